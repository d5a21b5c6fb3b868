/*
 * Dialog whose onCreate inflates the about layout and makes its close view dismiss the dialog.
 */
package com.fenvatro.c2012042318843;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * The about box opened from Mainone; its close button dismisses it.
 */
public class AboutDialog extends Dialog {

	public AboutDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_dialog);
		// The about layout must hold a view with this id; otherwise findViewById returns null and
		// this call throws.
		findViewById(R.id.about_close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
