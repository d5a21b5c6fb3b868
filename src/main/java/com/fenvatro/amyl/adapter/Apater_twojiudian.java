/*
 * Shows Sort_two records as single-line rows of the onelie layout, titled with getSortName, and
 * prints each item's url and name to standard output as rows are bound. One TextView per row is
 * cached in a Viewholder kept as the row tag, so reused rows skip the view lookup.
 */
package com.fenvatro.amyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatro.bean.Sort_two;
import com.fenvatro.c2012042318843.R;

import java.util.ArrayList;

public class Apater_twojiudian extends BaseAdapter {
	private int xmlNUM;
	private AsyncImageLoader imageLoader = new AsyncImageLoader();
		
	private Context context;
	private ArrayList<Sort_two> sorts;
	private ListView listView;
	private LayoutInflater mylayoutInflater;
	
	
	/**
	 * Keeps a reference to the caller's list, so it sees later changes once notified.
	 */
	public Apater_twojiudian(Context context, ArrayList<Sort_two> sorts,
			ListView listView) {
		this.context = context;
		this.sorts = sorts;
		this.listView = listView;
		this.mylayoutInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return sorts.size();
	}

	/**
	 * Returns the record itself; an out-of-range position throws IndexOutOfBoundsException.
	 */
	public Object getItem(int position) {

		return sorts.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		Viewholder viewholder = null;
		if (convertView == null) {			
			convertView = mylayoutInflater.inflate(R.layout.onelie, null);
			viewholder = new Viewholder();
		viewholder.hotel_title1 = (TextView) convertView.findViewById(R.id.title00001);
			convertView.setTag(viewholder);
		} else {
			viewholder = (Viewholder) convertView.getTag();
		}
		viewholder.hotel_title1.setText(sorts.get(position).getSortName());
		System.out.println("=========url=====>" + sorts.get(position).getUrl());
		System.out.println("=========name=====>"
				+ sorts.get(position).getSortName());

		// Applied on each bind, so reused rows keep the same background.
		convertView.setBackgroundResource(R.drawable.button_hotel_bg);
		return convertView;
	}

	public class Viewholder {
		TextView hotel_title1;

		
	}

}
