/*
 * Lists Sort_two records in single-text rows of the onelie layout, showing each item's
 * getSortName. The row's TextView is looked up once and kept in a Viewholder stored as the tag.
 * Each bind also prints the item's url and name, plus a fixed marker line, to standard output.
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

public class Apater_two extends BaseAdapter {
	private int xmlNUM;
	private AsyncImageLoader imageLoader = new AsyncImageLoader();
		
	private Context context;
	private ArrayList<Sort_two> sorts;
	private ListView listView;
	private LayoutInflater mylayoutInflater;
	
	
	/**
	 * Stores the caller's list by reference; getCount and getView read it on each call, so it must
	 * stay non-null.
	 */
	public Apater_two(Context context, ArrayList<Sort_two> sorts,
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
			convertView = mylayoutInflater.inflate(R.layout.onelie, null);
			viewholder = new Viewholder();
		viewholder.hotel_title1 = (TextView) convertView.findViewById(R.id.title00001);
			convertView.setTag(viewholder);
		} else {
			viewholder = (Viewholder) convertView.getTag();
		}
		// Set on every bind because a recycled row still holds the previous item's name.
		viewholder.hotel_title1.setText(sorts.get(position).getSortName());
		
		
		System.out.println("=========url=====>" + sorts.get(position).getUrl());
		System.out.println("=========name=====>"
				+ sorts.get(position).getSortName());
		System.out.println("==two33333===>");

		convertView.setBackgroundResource(R.drawable.button_hotel_bg);
		return convertView;
	}

	public class Viewholder {
		TextView hotel_title1;

		
	}

}
