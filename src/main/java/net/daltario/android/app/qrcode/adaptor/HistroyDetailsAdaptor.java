/*
 * Supplies list rows for HistoryPojo entries, each row showing the entry's result text, its time
 * string and an image decoded from its stored bytes. The constructor keeps the given list by
 * reference, and getCount and getView read it on every call, so the list's current size and
 * contents decide what is shown. getView inflates the row layout only when no recycled view is
 * passed in, and caches the three child views in a CustomViewHolder tag so reused rows skip the
 * lookups.
 */
package net.daltario.android.app.qrcode.adaptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.daltario.android.app.qrcode.historyMaintance.HistoryPojo;
import net.daltario.android.app.qrcode.utills.CustomViewHolder;
import net.daltario.mobile.android.app.qrcode.comman.R;

public class HistroyDetailsAdaptor extends BaseAdapter {

	ArrayList<HistoryPojo> historyPojoArrayList;
	LayoutInflater inflater;
	Context context;

	public HistroyDetailsAdaptor(Context context,
			ArrayList<HistoryPojo> historyPojoArrayList) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.historyPojoArrayList = historyPojoArrayList;

	}

	@Override
	public int getCount() {
		return historyPojoArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index rather than the HistoryPojo; the entry itself is read from
		// historyPojoArrayList by index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView titleTextView;
		ImageView my_image;
		TextView txtdate;
		// A null convertView means no recycled row exists, so one is inflated and tagged; the else
		// branch relies on every row built here carrying that tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.list_item_row, null);

			titleTextView = (TextView) convertView.findViewById(R.id.txtTitle);

			my_image = (ImageView) convertView.findViewById(R.id.imageView1);
			txtdate = (TextView) convertView.findViewById(R.id.txtdate);
			convertView.setTag(new CustomViewHolder(titleTextView, my_image,
					txtdate));

		} else {
			final CustomViewHolder viewHolder = (CustomViewHolder) convertView
					.getTag();
			titleTextView = viewHolder.getTitleTextView();
			my_image = viewHolder.getMyImageView();
			txtdate = viewHolder.getTxtdate();

		}
		titleTextView.setText(historyPojoArrayList.get(position)
				.getResultDetails());
		txtdate.setText(historyPojoArrayList.get(position).getTime());

		System.out.println(historyPojoArrayList.get(position).getScanImage());
		// The image is decoded again each time a row is bound; if the bytes cannot be decoded,
		// decodeByteArray returns null and the row shows no image.
		Bitmap bitmap = BitmapFactory.decodeByteArray(
				historyPojoArrayList.get(position).getScanImage(), 0,
				historyPojoArrayList.get(position).getScanImage().length);
		my_image.setImageBitmap(bitmap);
		
		
		System.gc();

		return convertView;
	}

}
