/*
 * Binds Sort_three records to ListView rows of two texts, getSortName and getjia, and prints each
 * item's url, jia and name to standard output on every bind. Each row is inflated once and its
 * TextViews are kept in a Viewholder set as the tag. Reused rows are refreshed in place.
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

public class MyApater extends BaseAdapter {
	private int xmlNUM;
	private AsyncImageLoader imageLoader = new AsyncImageLoader();
		
	private Context context;
	private ArrayList<Sort_three> sorts;
	private ListView listView;
	private LayoutInflater mylayoutInflater;
	
	
	/**
	 * Takes no list view; it needs only a context for the inflater and the caller's list, which it
	 * holds by reference.
	 */
	public MyApater(Context context, ArrayList<Sort_three> sorts) {
		this.context = context;
		this.sorts = sorts;
		this.mylayoutInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return sorts.size();
	}

	public Object getItem(int position) {

		return sorts.get(position);
	}

	/**
	 * IDs equal positions, so they change when the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		Viewholder viewholder = null;
	
				if (convertView == null) {
					convertView = mylayoutInflater.inflate(R.layout.list_lists_items, null);
					viewholder = new Viewholder();
					viewholder.hotel_title1 = (TextView) convertView.findViewById(R.id.hotel_title1);
					 
					viewholder.hotel_title2 = (TextView) convertView.findViewById(R.id.hotel_title2);
					
					convertView.setTag(viewholder);
				} else {
					viewholder = (Viewholder) convertView.getTag();
				}
				viewholder.hotel_title1.setText(sorts.get(position).getSortName());

				viewholder.hotel_title2.setText(sorts.get(position).getjia());			

			System.out.println("=========url=========" + sorts.get(position).getUrl());
			System.out.println("=========src=========" + sorts.get(position).getjia());
			System.out.println("=========name=========" + sorts.get(position).getSortName());
			
		// Set on every bind so each reused row gets the list background.
		convertView.setBackgroundResource(R.drawable.list_images_bg);
		return convertView;
	}

	public class Viewholder {
		TextView hotel_title1;	
		TextView hotel_title2;
		
	}

}
