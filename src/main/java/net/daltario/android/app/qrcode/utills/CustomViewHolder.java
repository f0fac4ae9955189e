/*
 * Holds the three views of one history row (title, image and date), so HistoryAdaptor can attach
 * it as a recycled row's tag and get the views back without another findViewById. The constructor
 * sets all three, and each setter replaces one.
 */
package net.daltario.android.app.qrcode.utills;

import android.widget.ImageView;
import android.widget.TextView;

public class CustomViewHolder {


	private TextView titleTextView;
	private ImageView myImageView;
	private TextView txtdate;
	
	
	
	public ImageView getMyImageView() {
		return myImageView;
	}

	public TextView getTxtdate() {
		return txtdate;
	}

	public void setTxtdate(TextView txtdate) {
		this.txtdate = txtdate;
	}

	public void setMyImageView(ImageView myImageView) {
		this.myImageView = myImageView;
	}

	public CustomViewHolder(TextView txtTitle,ImageView myImageView,TextView txtdate) {
		this.titleTextView=txtTitle;
		this.myImageView=myImageView;
		this.txtdate=txtdate;
		
	}

	public TextView getTitleTextView() {
		return titleTextView;
	}

	public void setTitleTextView(TextView titleTextView) {
		this.titleTextView = titleTextView;
	}


	
}
