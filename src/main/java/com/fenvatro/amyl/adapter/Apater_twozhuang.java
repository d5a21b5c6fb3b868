/*
 * Presents Sort_two records in single-text onelie rows, displaying each item's getUrl value as the
 * row text. Each bind logs the url, the name and a marker line to standard output. The TextView is
 * found once per inflated row and reused through a Viewholder stored as the row's tag.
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

public class Apater_twozhuang extends BaseAdapter {
	private int xmlNUM;
	private AsyncImageLoader imageLoader = new AsyncImageLoader();
		
	private Context context;
	private ArrayList<Sort_two> sorts;
	private ListView listView;
	private LayoutInflater mylayoutInflater;
	
	
	public Apater_twozhuang(Context context, ArrayList<Sort_two> sorts,
			ListView listView) {
		this.context = context;
		this.sorts = sorts;
		this.listView = listView;
		this.mylayoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Reflects the current size of the shared list, which must not be null.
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
			convertView = mylayoutInflater.inflate(R.layout.onelie, null);
			viewholder = new Viewholder();
		viewholder.hotel_title1 = (TextView) convertView.findViewById(R.id.title00001);
			convertView.setTag(viewholder);
		} else {
			// Reused rows were inflated here earlier and carry their Viewholder as the tag, so no
			// lookup is needed.
			viewholder = (Viewholder) convertView.getTag();
		}
		viewholder.hotel_title1.setText(sorts.get(position).getUrl());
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
