package com.fenvatro.amyl.adapter;

import android.content.Context;

import com.fenvatro.c2012042318843.R;
import com.fenvatro.widgetInit.FocusAdapter;

/**
 * Mainone's picture gallery: the five pictures repeat, so the auto-advance never runs out.
 */
public class ImgaAdapter extends FocusAdapter {

	public ImgaAdapter(Context context) {
		super(context, new int[] { R.drawable.gallery_pic01, R.drawable.gallery_pic02,
				R.drawable.gallery_pic03, R.drawable.gallery_pic04, R.drawable.gallery_pic05 });
	}
}
