/*
 * Smoke run that resolves the launcher activity, prints the intents of its five tabs and renders
 * both the launcher and its current tab to PNG files.
 */
package com.fenvatro.c2012042318843;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.app.TabActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Starts the app as the launcher would, under Robolectric (see README): the launcher activity from
 * the manifest, then the first tab's activity from that tab's own intent. Prints the tabs and saves
 * each screen as target/screen-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Takes the first match from the package manager; with no launcher activity in the
		// manifest, get(0) throws.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0);
		Activity home = build(launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
		// The launcher must be a TabActivity whose tabs are tagged tab1 to tab5; a missing tag
		// makes getSpecByTag return null.
		ShadowTabHost tabs = Shadows.shadowOf(((TabActivity) home).getTabHost());
		for (int i = 1; i <= 5; i++) {
			Intent tab = Shadows.shadowOf(tabs.getSpecByTag("tab" + i)).getContentAsIntent();
			System.out.println("tab" + i + " -> " + tab.getComponent().getShortClassName() + " " + tab.getExtras());
		}
		build(Shadows.shadowOf(tabs.getCurrentTabSpec()).getContentAsIntent());
	}

	@SuppressWarnings("unchecked")
	private static Activity build(Intent intent) throws Exception {
		// Loads the screen's class from the intent's component, so the intent must name an
		// explicit class.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		View screen = activity.getWindow().getDecorView();
		// setup() has already laid out the decor view; createBitmap rejects a zero width or
		// height.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		String file = "target/screen-" + type.getSimpleName() + ".png";
		// Writes under target/, which must already exist for the stream to open.
		FileOutputStream out = new FileOutputStream(file);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("started " + type.getSimpleName() + ", saved " + file);
		return activity;
	}
}
