/*
 * Exercises the home screens under Robolectric: Mainone's picture gallery, switcher, search and
 * about box, the focus galleries' dots, the ending of each timer, every home button's intent, the
 * menu, the update check and each layout's dial button.
 */
package com.fenvatro.c2012042318843;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Before
	public void pages() throws Exception {
		Pages.reset();
	}

	/**
	 * Runs create, start and resume with the default intent, which carries no extras.
	 */
	private static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/**
	 * Reads back the drawable resource the shadow recorded, so pictures can be compared by
	 * resource id.
	 */
	private static int resourceOf(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	@Test
	public void mainoneGalleryAdvancesAndItsSelectionDrivesTheSwitcherAndATappedItemGetsItsBackground() throws Exception {
		Mainone home = start(Mainone.class);
		Gallery gallery = (Gallery) home.findViewById(R.id.gallery1);
		Pages.await(() -> gallery.getSelectedItemPosition() == 2 ? true : null); // the first auto-advance
		// ImgaAdapter has five pictures, so position 5 wraps to index 0 and the switcher should
		// show the first radio picture.
		gallery.setSelection(5);
		// Idling the main looper delivers the selection callbacks before the switcher is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Robolectric's ViewAnimator shadow keeps its own shown child, so look at both pictures.
		ImageSwitcher switcher = (ImageSwitcher) home.findViewById(R.id.imageSwitcher1);
		List<Integer> shown = new ArrayList<Integer>();
		for (int i = 0; i < switcher.getChildCount(); i++) {
			Drawable picture = ((ImageView) switcher.getChildAt(i)).getDrawable();
			// A child without a drawable counts as 0, so the list still holds one entry per child.
			shown.add(picture == null ? 0 : resourceOf(picture));
		}
		assertTrue(shown.toString(), shown.contains(R.drawable.gallery_radio_01));

		View item = gallery.getSelectedView();
		// The click is expected to give the tapped view the changed item background.
		gallery.performItemClick(item, 1, 1);
		assertEquals(R.drawable.gallery_item_change2, resourceOf(item.getBackground()));
	}

	@Test
	public void searchOpensTheTypedAddressInSearch() {
		Mainone home = start(Mainone.class);
		((EditText) home.findViewById(R.id.zd_et)).setText(" tours ");
		home.findViewById(R.id.zd_kk).performClick();
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(Search.class.getName(), opened.getComponent().getClassName());
		// The captured intent is replayed into Search, which loads its url extra into the WebView.
		Search search = Robolectric.buildActivity(Search.class, opened).setup().get();
		assertEquals("http://go.example/tours", shadowOf((android.webkit.WebView) search.findViewById(R.id.web1)).getLastLoadedUrl());
	}

	@Test
	public void aboutOpensAndCloses() {
		Mainone home = start(Mainone.class);
		home.findViewById(R.id.button_about).performClick();
		// The latest dialog must be an AboutDialog that is showing; its close view then dismisses
		// it.
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about instanceof AboutDialog && about.isShowing());
		about.findViewById(R.id.about_close).performClick();
		assertFalse(about.isShowing());
	}

	@Test
	public void focusGalleryFlingsOnItsOwnAndItsSelectionChecksTheMatchingDot() throws Exception {
		// Each of these screens has a focus gallery with six dots, so position 7 wraps to 7 % 6 =
		// 1 and the dot whose id is 1 is checked.
		for (Class<? extends Activity> screen : new Class[] { Maintwo.class, Mainthree.class, Mainfour.class }) {
			Activity home = start(screen);
			Gallery gallery = (Gallery) home.findViewById(R.id.focusGallery);
			Pages.await(() -> gallery.getSelectedItemPosition() == 1 ? true : null); // the first auto-fling
			gallery.setSelection(7);
			shadowOf(android.os.Looper.getMainLooper()).idle();
			RadioGroup dots = (RadioGroup) home.findViewById(R.id.galleryRaidoGroup);
			assertEquals(6, dots.getChildCount());
			assertEquals(1, dots.getCheckedRadioButtonId());
		}
	}

	@Test
	public void eachGalleryTimerEndsWithItsScreen() throws Exception {
		// For each home screen, the TimerThread started during setup is located by its class name
		// and passed with the controller to Pages.leave.
		for (Class<? extends Activity> screen : new Class[] { Mainone.class, Maintwo.class, Mainthree.class, Mainfour.class }) {
			Set<Thread> before = Pages.threads();
			ActivityController<? extends Activity> home = Robolectric.buildActivity(screen).setup();
			Thread timer = Pages.startedSince(before, "java.util.TimerThread");
			Pages.leave(home, timer);
		}
	}

	/** home screen, button, screen it opens, then the extras it puts: key, value, ... ("*" any address) */
	private static final Object[][] BUTTONS = {
			{ Maintwo.class, R.id.button01, RedActivity.class, "url", "*", "moban", "*", "num", 5 },
			{ Maintwo.class, R.id.button02, Neiye_fengjingtwo.class, "url", "*", "moban", "*", "num", 1 },
			{ Maintwo.class, R.id.button03, RedActivity.class, "url", "*", "moban", "*", "num", 2 },
			{ Maintwo.class, R.id.button04, Neiye_fengjing.class, "url", "*", "moban", "*", "num", 3 },
			{ Maintwo.class, R.id.button05, Neiye_jiudian.class },
			{ Maintwo.class, R.id.button06, Chuguozixunzhuang.class, "url", "*", "moban", "*", "num", 5 },
			{ Mainthree.class, R.id.button01, Chuguoluxian.class, "url", "*", "moban", "*", "num", 0 },
			{ Mainthree.class, R.id.button02, Chuguozixun.class, "url", "*", "moban", "*", "num", 1 },
			{ Mainthree.class, R.id.button03, Guoneijingdtwo.class, "url", "*", "moban", "*", "num", 2 },
			{ Mainthree.class, R.id.button04, Chuguozixungongl.class, "url", "*", "moban", "*", "num", 1 },
			{ Mainthree.class, R.id.button05, Neiye_jiudianguonei.class },
			{ Mainthree.class, R.id.button06, Chuguotwo.class, "url", "*", "moban", "*", "num", 5 },
			{ Mainfour.class, R.id.button01, Chuguoluxian.class, "url", "*", "moban", "*", "num", 0 },
			{ Mainfour.class, R.id.button02, Chuguozixun.class, "url", "*", "moban", "*", "num", 1 },
			{ Mainfour.class, R.id.button03, Chuguoneijingdtwo.class, "url", "*", "moban", "*", "num", 2 },
			{ Mainfour.class, R.id.button04, Chuguozixungongl.class, "url", "*", "moban", "*", "num", 0 },
			{ Mainfour.class, R.id.button05, Chuguojiudiannn.class, "url", "*", "moban", "*", "num", 4 },
			{ Mainfour.class, R.id.button06, Chuguotwo.class, "url", "*", "moban", "*", "num", 5 },
			{ Mainfive.class, R.id.button01, Content_new.class, "url", "*", "title", "旅行社简介", "moban", "" },
			{ Mainfive.class, R.id.button02, Remenjingdian.class, "url", "*", "moban", "*", "num", 2 },
			{ Mainfive.class, R.id.button03, Neiye_grid.class, "url", "*", "moban", "*", "num", 2 },
			{ Mainfive.class, R.id.button04, Neiye_four.class, "url1", "*", "moban", "*", "title", "高尔夫游", "sum", 3 },
			{ Mainfive.class, R.id.button05, Neiye_shangwuhy.class, "url", "*", "moban", "*", "sum", 3 },
			{ Mainfive.class, R.id.button06, RedActivity.class, "url", "*", "moban", "*", "num", 5 },
			{ Mainfive.class, R.id.button07, Chuguozixungongl.class, "url", "*", "moban", "*", "sum", 5 },
			{ Mainfive.class, R.id.button08, Content_new.class, "url", "*", "title", "联系方式", "moban", "" },
			{ Mainfive.class, R.id.button09, Content_new.class, "url", "*", "title", "付款方式", "moban", "" }, };

	@SuppressWarnings("unchecked")
	@Test
	public void eachHomeButtonOpensItsScreenWithTheExtrasTheCodePuts() {
		// Each row opens its home screen fresh, so a previous click's started intent never leaks
		// into the next row.
		for (Object[] row : BUTTONS) {
			Activity home = start((Class<? extends Activity>) row[0]);
			home.findViewById((Integer) row[1]).performClick();
			Intent opened = shadowOf(home).getNextStartedActivity();
			String where = row[0] + " button " + row[1];
			assertEquals(where, ((Class<?>) row[2]).getName(), opened.getComponent().getClassName());
			// A button that puts no extras yields null extras, which count as zero keys.
			int keys = opened.getExtras() == null ? 0 : opened.getExtras().size();
			// Keys and values follow the class, the id and the target, so a row of nine entries
			// expects three extras and a row of three expects none.
			assertEquals(where, (row.length - 3) / 2, keys);
			for (int i = 3; i < row.length; i += 2) {
				Object value = opened.getExtras().get((String) row[i]);
				if ("*".equals(row[i + 1])) {
					assertTrue(where + " " + row[i], ((String) value).startsWith("http://") || ((String) value).contains("&need;"));
				} else {
					assertEquals(where + " " + row[i], row[i + 1], value);
				}
			}
		}
	}

	@Test
	public void menuShowsNoPointsAndReachesTheOffersStandIn() throws Exception {
		Maintwo home = start(Maintwo.class);
		// Menu item 1 is expected to open a dialog reporting zero points; item 2 only raises a
		// toast.
		shadowOf(home).clickMenuItem(1);
		assertEquals("您的积分是:0", shadowOf(Pages.awaitDialog(home)).getMessage());
		shadowOf(home).clickMenuItem(2);
		assertEquals("此版本没有积分墙", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void updateCheckOffersANewerVersionAndOtherwiseSpeaksOnlyFromTheMenu() throws Exception {
		Mainfive home = start(Mainfive.class);
		// The up-to-date message appears only on UpdateCheck's menu path, so item 3 must run that
		// path.
		shadowOf(home).clickMenuItem(3);
		AlertDialog upToDate = Pages.awaitDialog(home);
		assertEquals("当前已是最新版本", shadowOf(upToDate).getMessage());
		upToDate.dismiss();

		// With no pages at all, the version fetch fails, and on the menu path that failure shows
		// the network-error string.
		Pages.pages.clear();
		shadowOf(home).clickMenuItem(3);
		assertEquals(home.getString(R.string.fenvatro_net_error), shadowOf(Pages.awaitDialog(home)).getMessage());

		// Serves versionCode 2 and a download address; the test needs 2 to exceed the installed
		// versionCode so that a newer version is found.
		Pages.put(Pages.VERSION_FILE, "2\nhttp://helper.example/c2012042318843-2.apk\n");
		// A plain start uses the quiet check, which still speaks because a newer version exists.
		Mainone started = start(Mainone.class);
		AlertDialog newer = Pages.awaitDialog(started);
		newer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The yes button's listener runs through the main looper, so the looper is idled before
		// the started intent is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent download = shadowOf(started).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://helper.example/c2012042318843-2.apk", download.getDataString());
	}

	/**
	 * Depth-first search for the first Button labelled with the dial text, visiting children in
	 * index order; returns null when none exists.
	 */
	static View dialButton(View view) {
		if (view instanceof Button && "拨打电话".equals(((TextView) view).getText().toString())) {
			return view;
		}
		// The instanceof test in the loop condition keeps plain views from being cast, so a leaf
		// ends its branch with null.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = dialButton(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void theDialButtonOfEachLayoutOpensTheDialerWithTheScreensNumber() {
		// Each screen is paired with the tel: data its dial button must send.
		Object[][] screens = { { Maintwo.class, "tel:4000-000-000" }, { Mainfive.class, "tel:4000-000-000" },
				{ Neiye_jiudian.class, "tel:555-0100" }, { Neiye_jiudianguonei.class, "tel:4000-000-000" },
				{ RedActivity.class, "tel:4000-123-456" }, { Neiye_grid.class, "tel:555-0100" },
				{ Content_new.class, "tel:555-0100" }, { NeiyeActivity.class, "tel:4000-000-000" },
				{ Neiye_lie.class, "tel:4000-000-000" } };
		for (Object[] row : screens) {
			@SuppressWarnings("unchecked")
			Activity screen = start((Class<? extends Activity>) row[0]);
			View button = dialButton(screen.getWindow().getDecorView());
			Rect shown = new Rect();
			// The visible rectangle's height equals the button's only when no part of it is
			// clipped; a missing button throws here.
			assertTrue(row[0] + " shows its dial button whole",
					button.getGlobalVisibleRect(shown) && button.getHeight() > 0 && shown.height() == button.getHeight());
			button.performClick();
			Intent dial = shadowOf(screen).getNextStartedActivity();
			assertEquals(row[0].toString(), Intent.ACTION_DIAL, dial.getAction());
			assertEquals(row[1], dial.getDataString());
		}
	}
}
