/*
 * Binds Sort_three records to ListView rows that show two texts: getSortName on top and getjia
 * below. Each row is inflated from the red layout once, and its two TextViews are kept in a
 * Viewholder stored as the row's tag. Scrolling then reuses them instead of searching the view
 * tree again.
 */
package com.fenvatro.amyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatro.bean.Sort_three;
import com.fenvatro.c2012042318843.R;

import java.util.ArrayList;

public class Apater_red extends BaseAdapter {
	private int xmlNUM;
	private AsyncImageLoader imageLoader = new AsyncImageLoader();
		
	private Context context;
	private ArrayList<Sort_three> sorts;
	private ListView listView;
	private LayoutInflater mylayoutInflater;
	
	
	public Apater_red(Context context, ArrayList<Sort_three> sorts,
			ListView listView) {
		this.context = context;
		this.sorts = sorts;
		this.listView = listView;
		this.mylayoutInflater = LayoutInflater.from(context);
	}

	/**
	 * The list must be non-null; its current size is read on each call.
	 */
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
			convertView = mylayoutInflater.inflate(R.layout.red, null);
			viewholder = new Viewholder();
			// 红
		viewholder.shops_titles1 = (TextView) convertView.findViewById(R.id.title01);
			viewholder.shops_titles2 = (TextView) convertView.findViewById(R.id.title02);
			convertView.setTag(viewholder);
		} else {
			// A recycled row comes from an earlier call here, which stored its Viewholder as the
			// tag.
			viewholder = (Viewholder) convertView.getTag();
		}
		viewholder.shops_titles1.setText(sorts.get(position).getSortName());
		viewholder.shops_titles2.setText(sorts.get(position).getjia());

		convertView.setBackgroundResource(R.drawable.button_hotel_bg);
		
		return convertView;
	}

	public class Viewholder {
		// 红
		TextView shops_titles1;
		TextView shops_titles2;
		
	}

}
