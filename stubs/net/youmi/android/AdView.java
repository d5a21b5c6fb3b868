/*
 * Plain stand-in for the ad SDK's banner view: an empty view, no ads are fetched or shown.
 */
package net.youmi.android;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}
}
