/*
 * Builds a tab button: the constructor inflates tab_button_view, adds it as a child of this layout
 * and sets the given drawable resource on its image.
 */
package com.fenvatro.c2012042318843;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class TabButton extends LinearLayout {
	public TabButton(final Context context, int resBack) {
		super(context);
		View v = LayoutInflater.from(context).inflate(R.layout.tab_button_view, null);
		
		this.addView(v);
		ImageView iv = (ImageView) v.findViewById(R.id.tab_button_img);
		iv.setImageResource(resBack);
		
	}

	
}
