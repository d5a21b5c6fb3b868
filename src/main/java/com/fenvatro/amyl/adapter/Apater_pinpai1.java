/*
 * Binds Sort_three records to GridView cells, with the getjia text as the title and an image from
 * getUrl, and logs each item's fields to standard output on every bind. Views are inflated once
 * per cell and reused via a Viewholder stored as the tag. Images come from the adapter's
 * AsyncImageLoader, and late results go to whichever ImageView in the GridView still carries the
 * matching URL tag.
 */
package com.fenvatro.amyl.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatro.bean.Sort_three;
import com.fenvatro.c2012042318843.R;

import java.util.ArrayList;

public class Apater_pinpai1 extends BaseAdapter {
	private int xmlNUM;
	private AsyncImageLoader imageLoader = new AsyncImageLoader();
	private Context context;
	private ArrayList<Sort_three> sorts;
	private GridView listView;
	private LayoutInflater mylayoutInflater;

	public Apater_pinpai1(Context context, ArrayList<Sort_three> sorts,
			GridView listView) {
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
			// Inflated without a parent, so the root layout parameters from the XML are not
			// applied and the GridView supplies its own.
			convertView = mylayoutInflater.inflate(R.layout.list_pinpai1, null);
			viewholder = new Viewholder();
			viewholder.shops_img = (ImageView) convertView
					.findViewById(R.id.hotel_img);
			viewholder.shops_titles = (TextView) convertView
					.findViewById(R.id.hotel_title);
			
			convertView.setTag(viewholder);
		} else {
			viewholder = (Viewholder) convertView.getTag();
		}
		viewholder.shops_titles.setText(sorts.get(position).getjia());

		System.out.println("=========src=====>" + sorts.get(position).getUrl());
		System.out.println("=========name=====>"
				+ sorts.get(position).getjia());
		System.out.println("=========url=====>"
				+ sorts.get(position).getSortName());

		String src = sorts.get(position).getUrl();
		// The tag must be set before loadDrawable so the callback can locate this cell. After the
		// cell is recycled to another URL the lookup misses and the stale image is discarded.
		viewholder.shops_img.setTag(src);

		Drawable cachedImage = imageLoader.loadDrawable(src,
				new AsyncImageLoader.ImageCallback() {

					public void imageLoaded(Drawable imageDrawable,
							String imageUrl) {

						ImageView imageViewByTag = (ImageView) listView
								.findViewWithTag(imageUrl);
						if (imageViewByTag != null) {
							imageViewByTag.setImageDrawable(imageDrawable);
						}
					}

				});
		// Assigned on every bind so a reused cell loses the previous item's image.
		viewholder.shops_img.setImageDrawable(cachedImage);

		convertView.setBackgroundResource(R.drawable.button_hotel_bg);
		return convertView;
	}

	public class Viewholder {
		ImageView shops_img;
		TextView shops_titles;
		TextView shops_price;

	}

}
