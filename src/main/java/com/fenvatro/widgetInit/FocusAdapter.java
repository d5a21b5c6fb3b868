/*
 * Endless gallery adapter: every position maps onto the picture array by remainder, so the views
 * cycle through the pictures in order.
 */
package com.fenvatro.widgetInit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Focus gallery over the given pictures, repeated so the gallery can keep flinging forward.
 */
public class FocusAdapter extends BaseAdapter {
	private Context context;
	private int[] pics;

	public FocusAdapter(Context context, int[] pics) {
		this.context = context;
		this.pics = pics;
	}

	/**
	 * Reports the largest int so the gallery never reaches an end; the array holds the real
	 * picture count.
	 */
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv = new ImageView(context);
		// Wraps the position: with five pictures, position 7 shows pics[2]; an empty array would
		// make the remainder throw.
		iv.setImageResource(pics[position % pics.length]);
		iv.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT,
				Gallery.LayoutParams.WRAP_CONTENT));
		return iv;
	}
}
