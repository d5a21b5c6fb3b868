/*
 * Plain stand-in for the offers SDK's points account: no offers are done here, so there are no
 * points.
 */
package net.youmi.android.appoffers;

import android.content.Context;

public class YoumiPointsManager {

	public static int queryPoints(Context context) {
		return 0;
	}
}
