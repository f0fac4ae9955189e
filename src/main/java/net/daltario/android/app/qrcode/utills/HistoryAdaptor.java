/*
 * Builds history list rows from three parallel arrays, titletext, path (image files) and dates,
 * all indexed by the row position. getCount reads only titletext's length, so path and dates must
 * be at least that long. getView inflates a row the first time, caches its views in a
 * CustomViewHolder tag and reuses them afterwards. On each call it decodes the image at
 * path[position], sets the date and shortens the title.
 */
package net.daltario.android.app.qrcode.utills;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import net.daltario.android.app.qrcode.myconstants.MyContants;
import net.daltario.mobile.android.app.qrcode.comman.R;

public class HistoryAdaptor extends BaseAdapter{
	String [] path;
	String[] titletext;
	String[] dates;
	LayoutInflater inflater;
	String flag;
	public HistoryAdaptor(Context context,
			String[] titletext,String[] path,String flag,String[] dates) {
		
		inflater=LayoutInflater.from(context);
		this.titletext=titletext;
		this.path=path;
		this.flag=flag;
		this.dates=dates;
		
	}

	@Override
	public int getCount() {
		return titletext.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than row data, so a caller gets back an Integer equal
		// to the index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView myTextView = null;
		ImageView myImageView = null;              
		TextView txtdate=null;
		// A recycled row already carries the CustomViewHolder set in this branch, so its views
		// come from the tag instead of being looked up again.
		if(convertView==null)
		{
			convertView=inflater.inflate(R.layout.list_item_row, null);
			myTextView=(TextView) convertView.findViewById(R.id.txtTitle);
			
			myImageView=(ImageView) convertView.findViewById(R.id.imageView1);
			txtdate=(TextView) convertView.findViewById(R.id.txtdate);
			convertView.setTag(new CustomViewHolder(myTextView,myImageView,txtdate));
		}
		else {
			
			CustomViewHolder viewHolder = (CustomViewHolder) convertView.getTag();
			myTextView = viewHolder.getTitleTextView(); 
			myImageView=viewHolder.getMyImageView();
			txtdate=viewHolder.getTxtdate();
			
		}
		// Any exception, such as an index past the end of path or dates, is swallowed. The row is
		// then returned showing whatever text and image it held before, or the layout defaults for
		// a new row.
		try {
			
			System.out.println("Image Path="+path[position]);
			File imgFile = new  File(path[position]);
			
			// decodeFile returns null for a missing or unreadable file, and setImageBitmap(null)
			// below then clears the image.
			Bitmap	bmp=BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			txtdate.setText(dates[position]);
			String titleName ="";
			String text =titletext[position].replace(MyContants.Split_key, " ");
			// Titles longer than 25 characters keep their first 23 characters plus "...". A
			// 30-character title becomes 26 characters, while titles of 24 or 25 characters are
			// shown whole.
			if(text.length()>25)
			
			{
				 titleName =text.substring(0, 23)+"..." ;	
			}
				
				
				else
				{
					 titleName =text.replace(MyContants.Split_key, "") ;	
				}
			
	
			
			System.out.println(titleName);
			myTextView.setText(titleName);
			
			
			
			myImageView.setImageBitmap(bmp);
			System.gc();
			
		} catch (Exception e) {

			
			
		}
		return convertView;
	}

}
