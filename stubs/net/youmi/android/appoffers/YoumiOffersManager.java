/*
 * Plain stand-in for the offers SDK: init does nothing, showOffers shows a short notice that no
 * offers wall is available here.
 */
package net.youmi.android.appoffers;

import android.content.Context;
import android.widget.Toast;

public class YoumiOffersManager {

	public static void init(Context context, String appId, String appSecret) {
	}

	public static void showOffers(Context context, int type) {
		Toast.makeText(context, "此版本没有积分墙", Toast.LENGTH_SHORT).show();
	}
}
