/*
 * Binds a list of Sort_four records to ListView rows showing two text fields and an image from
 * getSrc. getView inflates a row once, keeps its views in a Viewholder stored as the row's tag,
 * and rebinds them on each call. Images come from a per-adapter AsyncImageLoader, and late results
 * are routed back through the ListView given to the constructor.
 */
package com.fenvatro.amyl.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatro.bean.Sort_four;
import com.fenvatro.c2012042318843.R;

import java.util.ArrayList;

public class Apater_four extends BaseAdapter {

	private int xmlNUM;
	private AsyncImageLoader imageLoader = new AsyncImageLoader();
	private Context context;
	private ArrayList<Sort_four> sorts;
	private ListView listView;
	private LayoutInflater mylayoutInflater;

	public Apater_four(Context context, ArrayList<Sort_four> sorts,
			ListView listView) {
		this.context = context;
		this.sorts = sorts;
		this.listView = listView;
		this.mylayoutInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return sorts.size();
	}

	public Object getItem(int position) {

		return sorts.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		Viewholder viewholder = null;

		if (convertView == null) {
			convertView = mylayoutInflater.inflate(R.layout.list_four, null);
			viewholder = new Viewholder();
			viewholder.hotel_img = (ImageView) convertView
					.findViewById(R.id.hotel_img);
			viewholder.hotel_title1 = (TextView) convertView
					.findViewById(R.id.hotel_title1);
			viewholder.hotel_title2 = (TextView) convertView
					.findViewById(R.id.hotel_title2);
			convertView.setTag(viewholder);
		} else {
			viewholder = (Viewholder) convertView.getTag();
		}
		viewholder.hotel_title2.setText(sorts.get(position).getEnglish());
		viewholder.hotel_title1.setText(sorts.get(position).getSortName());
		// The URL is set as the tag before loading so the callback can find this row with
		// findViewWithTag. If the row has since been rebound to another URL, the lookup returns
		// null and the late image is dropped instead of landing in the wrong row.
		viewholder.hotel_img.setTag(sorts.get(position).getSrc());
		Drawable cachedImage = imageLoader.loadDrawable(sorts.get(position)
				.getSrc(), new AsyncImageLoader.ImageCallback() {

			public void imageLoaded(Drawable imageDrawable, String imageUrl) {

				ImageView imageViewByTag = (ImageView) listView
						.findViewWithTag(imageUrl);
				if (imageViewByTag != null) {
					imageViewByTag.setImageDrawable(imageDrawable);
				}
			}

		});
		// Set on every bind so a recycled row does not keep the previous item's picture.
		viewholder.hotel_img.setImageDrawable(cachedImage);
		convertView.setBackgroundResource(R.drawable.list_images_bg);
		return convertView;

	}

	public class Viewholder {

		ImageView hotel_img;
		TextView hotel_title1;
		TextView hotel_title2;
	}

}
