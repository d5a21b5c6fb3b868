/*
 * Binds Sort_three records to cells of a GridView, each showing the getjia text and an image
 * loaded from getUrl. Cells are inflated once and their views reused through a Viewholder kept as
 * the cell's tag. The image comes from the adapter's AsyncImageLoader, and a late result is
 * matched back to its cell by URL tag within the GridView passed to the constructor.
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

public class Apater_grid extends BaseAdapter {
	private int xmlNUM;
	private AsyncImageLoader imageLoader = new AsyncImageLoader();

	private Context context;
	private ArrayList<Sort_three> sorts;
	private GridView listView;
	private LayoutInflater mylayoutInflater;

	public Apater_grid(Context context, 
			ArrayList<Sort_three> sorts, GridView listView) {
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

	/**
	 * Uses the position as the ID, so IDs shift when items are added or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		Viewholder viewholder = null;
		if (convertView == null) {
			convertView = mylayoutInflater.inflate(
					R.layout.list_lists_itemstupian, null);
			viewholder = new Viewholder();
			viewholder.hotel_img = (ImageView) convertView
					.findViewById(R.id.grid_img);
			viewholder.hotel_title1 = (TextView) convertView
					.findViewById(R.id.grid_title);
			convertView.setTag(viewholder);
		} else {
			viewholder = (Viewholder) convertView.getTag();
		}
		viewholder.hotel_title1.setText(sorts.get(position).getjia());
		String dizhi = sorts.get(position).getUrl();
		// Tagging before the load lets the callback find the cell by URL. A cell rebound to
		// another URL no longer matches, so the late image is dropped.
		viewholder.hotel_img.setTag(dizhi);

		Drawable cachedImage = imageLoader.loadDrawable(dizhi,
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

		viewholder.hotel_img.setImageDrawable(cachedImage);
		return convertView;
	}

	public class Viewholder {
		ImageView hotel_img;
		TextView hotel_title1;
	}

}
