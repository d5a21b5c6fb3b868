/*
 * Shows Sort_three records in ListView rows of the red layout, with getSortName in the first text
 * and getjia in the second. Each item's url, name and jia are printed to standard output whenever
 * a row is bound. Row views are created once and reused through a Viewholder stored as the row
 * tag.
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

public class Apater_redchugjiudian extends BaseAdapter {
	private int xmlNUM;
	private AsyncImageLoader imageLoader = new AsyncImageLoader();
		
	private Context context;
	private ArrayList<Sort_three> sorts;
	private ListView listView;
	private LayoutInflater mylayoutInflater;
	
	
	/**
	 * Holds the caller's list by reference, so changes made to it appear once the adapter is
	 * notified.
	 */
	public Apater_redchugjiudian(Context context, ArrayList<Sort_three> sorts,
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
	 * Throws IndexOutOfBoundsException for a position outside 0 to getCount() minus one.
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
			convertView = mylayoutInflater.inflate(R.layout.red, null);
			viewholder = new Viewholder();
			// 红
		viewholder.shops_titles1 = (TextView) convertView.findViewById(R.id.title01);
			viewholder.shops_titles2 = (TextView) convertView.findViewById(R.id.title02);
			convertView.setTag(viewholder);
		} else {
			viewholder = (Viewholder) convertView.getTag();
		}
		viewholder.shops_titles1.setText(sorts.get(position).getSortName());
		viewholder.shops_titles2.setText(sorts.get(position).getjia());
		
		System.out.println("=========url=====>" + sorts.get(position).getUrl());
		System.out.println("=========name=====>"
				+ sorts.get(position).getSortName());
		System.out.println("=========jia=====>"
				+ sorts.get(position).getjia());

		// Reset on each bind so every reused row gets the same background.
		convertView.setBackgroundResource(R.drawable.button_hotel_bg);
		
		return convertView;
	}

	public class Viewholder {
		// 红
		TextView shops_titles1;
		TextView shops_titles2;
		
	}

}
