/*
 * Checks each list screen reached from a home button, plus screens reached only with a sibling's
 * extras: each page is built from the screen's own template, so the first row and its detail link
 * can be predicted. Then it covers the missing-page, empty-page and left-while-loading paths, the
 * grid's image loading and the grid intents of the hotel menus.
 */
package com.fenvatro.c2012042318843;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

	@Before
	public void pages() throws Exception {
		Pages.reset();
	}

	/** The intent a home or menu screen's entry starts. */
	private static Intent opened(Class<? extends Activity> home, int entry) {
		// Each call builds a new home screen, so getNextStartedActivity returns this click's
		// intent.
		Activity screen = Robolectric.buildActivity(home).setup().get();
		screen.findViewById(entry).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	/** A sibling's extras for a screen no button reaches. */
	private static Intent as(Intent sibling, Class<? extends Activity> screen) {
		// Keeps every extra of the sibling and only swaps the target class.
		return new Intent(sibling).setClass(RuntimeEnvironment.getApplication(), screen);
	}

	private static String address(Intent intent) {
		// The Neiye_four entry puts its address under url1, the other entries under url.
		return intent.hasExtra("url1") ? intent.getStringExtra("url1") : intent.getStringExtra("url");
	}

	/** rows copies of the screen's own template, each &need; filled with rNfK, the row and field. */
	private static void servePage(Intent intent, int rows) {
		StringBuilder page = new StringBuilder("<HTML><BODY>\n");
		for (int row = 0; row < rows; row++) {
			// The template's lazy wildcards are removed, and the limit of -1 keeps a trailing
			// empty part, so a template ending in &need; still gets its last field.
			String[] parts = intent.getStringExtra("moban").replace(".*?", "").split("&need;", -1);
			page.append(parts[0]);
			// Example: parts a, b and an empty one give row 0 as a, r0f0, b, r0f1, with fields
			// counted from zero.
			for (int field = 1; field < parts.length; field++) {
				page.append("r" + row + "f" + (field - 1)).append(parts[field]);
			}
			page.append('\n');
		}
		// Served under the screen's own address and wrapped in HTML and BODY, with one template
		// copy per line.
		Pages.put(address(intent), page.append("</BODY></HTML>").toString());
	}

	/**
	 * intent, rows its loader needs, then the first row as shown: view id and text, and what a tap
	 * on it opens: the address's end and the title (null where the screen has no tap).
	 */
	private static Object[][] screens() {
		// These intents are reused for screens that no button opens, which get their extras
		// through as().
		Intent redLines = opened(Maintwo.class, R.id.button01);
		Intent titleFirst = opened(Mainthree.class, R.id.button06);
		Intent routes = opened(Mainthree.class, R.id.button01);
		Intent news = opened(Mainthree.class, R.id.button02);
		// Each expected text names a row and a field: r16f1 for the 22-row entry means that screen
		// shows row 16 first, and url=r1f1 means field 1 of the second row becomes the detail
		// address.
		return new Object[][] {
				{ redLines, 3, R.id.title01, "r0f1", "url=r0f0", "r0f1" },
				{ opened(Maintwo.class, R.id.button03), 10, R.id.title00001, "r1f1", "url=r1f0", "r1f1" },
				{ as(redLines, RedActivity_two.class), 3, R.id.title02, "r0f2", "url=r0f0", "r0f1" },
				{ opened(Mainfive.class, R.id.button02), 10, R.id.title00001, "r1f1", "url=r1f0", "r1f1" },
				{ opened(Maintwo.class, R.id.button04), 19, R.id.title00001, "r0f1", "url=r0f0", "r0f1" },
				{ opened(Maintwo.class, R.id.button02), 19, R.id.title00001, "r0f1", "url=r0f0", "r0f1" },
				{ opened(Mainfive.class, R.id.button05), 2, R.id.title00001, "r0f1", "url=r0f0", "r0f1" },
				{ opened(Mainthree.class, R.id.button03), 12, R.id.title00001, "r2f1", "url=r2f0", "r2f1" },
				{ opened(Mainfour.class, R.id.button03), 22, R.id.title00001, "r16f1", "url=r16f0", "r16f1" },
				{ opened(Mainfour.class, R.id.button05), 2, R.id.title00001, "r0f1", "url=r0f0", "r0f1" },
				{ titleFirst, 2, R.id.title00001, "r0f0", "url=r0f1", "r0f0" },
				{ as(opened(Maintwo.class, R.id.button02), Fengjingchuguo.class), 2, R.id.title00001, "r0f1", "url=r0f0", "r0f1" },
				{ as(titleFirst, Neiye_chuguozhuanti.class), 19, R.id.title00001, "r0f0", "url=r0f1", "r0f0" },
				{ routes, 2, R.id.title02, "r0f2", "url=r0f0", "r0f1" },
				{ news, 28, R.id.title01, "r1f2", "url=r1f1", "r1f2" },
				{ opened(Mainfive.class, R.id.button07), 28, R.id.title02, "r1f0", "url=r1f1", "r1f2" },
				{ opened(Maintwo.class, R.id.button06), 28, R.id.title01, "r1f2", "url=r1f1", "r1f2" },
				{ as(routes, Chuguozixunjiudian.class), 10, R.id.title01, "r0f1", "url=r0f0", "r0f1" },
				{ as(news, NeiyeActivity.class), 28, R.id.hotel_title2, "r1f2", null, null },
				{ opened(Mainfive.class, R.id.button04), 2, R.id.hotel_title1, "r1f2", "url=r1f1", "r1f2" },
				{ opened(Mainfive.class, R.id.button03), 1, R.id.hotel_title, "r0f2", "url=r0f1", "r0f2" },
				{ as(news, Neiye_lie.class), 28, R.id.hotel_title, "r1f2", null, null }, };
	}

	@SuppressWarnings("unchecked")
	private static ActivityController<? extends Activity> build(Intent intent) throws Exception {
		// Instantiates the class named in the intent and runs it to resumed with that intent.
		return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
				.setup();
	}

	/** The thread that the screen's onCreate started to load its page. */
	private static Thread loader(Set<Thread> before, Intent intent) throws Exception {
		// Matches the screen's anonymous inner classes by name prefix, among only the threads
		// started since the snapshot.
		return Pages.startedSince(before, intent.getComponent().getClassName() + "$");
	}

	@Test
	public void eachListScreenShowsItsPageAndATapOpensTheRowsDetailPage() throws Exception {
		for (Object[] row : screens()) {
			Intent intent = (Intent) row[0];
			String screenName = intent.getComponent().getShortClassName();
			// The page is served before the screen is built, since onCreate starts the load.
			servePage(intent, (Integer) row[1]);
			Set<Thread> before = Pages.threads();
			ActivityController<? extends Activity> controller = build(intent);
			Activity screen = controller.get();
			AbsListView list = (AbsListView) screen.findViewById(R.id.listView_title);
			// Waits until the loader has set an adapter, then inflates row 0 directly instead of
			// relying on layout.
			Adapter rows = Pages.await(() -> list.getAdapter());
			View first = rows.getView(0, null, list);
			assertEquals(screenName, row[3], ((TextView) first.findViewById((Integer) row[2])).getText().toString());
			// A null address end marks screens whose rows have no tap; those are checked only for
			// their text.
			if (row[4] != null) {
				list.performItemClick(first, 0, 0);
				Intent detail = shadowOf(screen).getNextStartedActivity();
				assertEquals(screenName, Content_new.class.getName(), detail.getComponent().getClassName());
				// The detail address must end with url= and the row's link field, with the row's
				// title and an empty template, matching what Content_new reads.
				assertTrue(screenName + " " + detail.getStringExtra("url"), detail.getStringExtra("url").endsWith((String) row[4]));
				assertEquals(screenName, row[5], detail.getStringExtra("title"));
				assertEquals("", detail.getStringExtra("moban"));
			}
			// The screen and its loader thread go to Pages.leave before the next row starts.
			Pages.leave(controller, loader(before, intent));
		}
	}

	/** The capture library rewrites one class link, whose '?' is plain text, to its photo page. */
	@Test
	public void theClassLinkInARowOpensItsPhotoPage() throws Exception {
		String classLink = "http://www.scenic-tours.example/scenery/ShowClass.asp?ClassID=111";
		for (Object[] row : screens()) {
			Intent intent = (Intent) row[0];
			String screenName = intent.getComponent().getShortClassName();
			if (!Arrays.asList(".Neiye_fengjing", ".Fengjingchuguo", ".Guoneijingdtwo", ".Chuguoneijingdtwo").contains(screenName)) {
				continue;
			}
			servePage(intent, (Integer) row[1]);
			String page = new String(Pages.pages.get(address(intent)), StandardCharsets.UTF_8);
			// Every field-0 value becomes the class link, since these screens use field 0 as the
			// row's link.
			Pages.put(address(intent), page.replaceAll("r\\d+f0", classLink));
			Activity screen = build(intent).get();
			AbsListView list = (AbsListView) screen.findViewById(R.id.listView_title);
			Adapter rows = Pages.await(() -> list.getAdapter());
			list.performItemClick(rows.getView(0, null, list), 0, 0);
			String detail = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
			// The expected end is the photo page address, form-encoded with a leading space after
			// url=, not the class link itself.
			assertTrue(screenName + " " + detail, detail.endsWith("url="
					+ URLEncoder.encode(" http://www.scenic-tours.example/scenery/ShowPhoto.asp?PhotoID=3035", "UTF-8")));
		}
	}

	/**
	 * Builds the screen from a page the caller has already prepared, then expects a dialog with
	 * the given title prefix whose positive button both dismisses it and finishes the screen.
	 */
	private static void assertErrorDialogCloses(Intent intent, String screenName) throws Exception {
		Set<Thread> before = Pages.threads();
		ActivityController<? extends Activity> controller = build(intent);
		Activity screen = controller.get();
		AlertDialog error = Pages.awaitDialog(screen);
		assertTrue(screenName, shadowOf(error).getTitle().toString().startsWith("网络信号异常"));
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Pages.await(() -> screen.isFinishing() && !error.isShowing() ? true : null);
		Pages.leave(controller, loader(before, intent));
	}

	@Test
	public void eachListScreenTakesItsErrorPathWhenThePageIsMissingOrMatchesNothing() throws Exception {
		for (Object[] row : screens()) {
			Intent intent = (Intent) row[0];
			String screenName = intent.getComponent().getShortClassName();
			// Removing the address makes the fetch fail outright.
			Pages.pages.remove(address(intent));
			assertErrorDialogCloses(intent, screenName + " unreachable");
			// RedActivity and RedActivity_two show an empty list for an empty page unless num is 2.
			if (!(screenName.startsWith(".RedActivity") && intent.getIntExtra("num", 0) != 2)) {
				// A page with a body but no match for the template is the second error case.
				Pages.put(address(intent), "<HTML><BODY>nothing here</BODY></HTML>");
				assertErrorDialogCloses(intent, screenName + " empty");
			}
		}
	}

	@Test
	public void eachListScreenLeftWhileItLoadsShowsNoErrorDialogWhenTheLoadFails() throws Exception {
		for (Object[] row : screens()) {
			Intent intent = (Intent) row[0];
			// A fresh latch for each row holds that row's load until the screen is destroyed.
			Pages.gate = new CountDownLatch(1);
			Set<Thread> before = Pages.threads();
			ActivityController<? extends Activity> controller = build(intent);
			Thread loader = loader(before, intent);
			controller.get().finish();
			controller.pause().stop().destroy();
			Pages.gate.countDown(); // no page: the load fails after the screen is gone
			// Waits for the loader to finish its failed load before looking for any dialog.
			Pages.awaitEnd(loader);
			assertNull(intent.getComponent().getShortClassName(), Pages.shownDialog(controller.get()));
		}
	}

	@Test
	public void gridImagesArriveThroughTheImageLoader() throws Exception {
		Intent hotels = opened(Mainfive.class, R.id.button03);
		// Fills the first placeholder with an image address and every later one with x, giving a
		// single-cell grid.
		Pages.put(address(hotels), hotels.getStringExtra("moban").replace(".*?", "").replaceFirst("&need;", "http://img.example/h1.png")
				.replace("&need;", "x"));
		// The image address answers with the app's own logo bytes, so Drawable.createFromStream
		// has a real PNG to decode.
		Pages.pages.put("http://img.example/h1.png", Files.readAllBytes(Paths.get("src/main/res/drawable/logo.png")));
		Activity grid = build(hotels).get();
		AbsListView cells = (AbsListView) grid.findViewById(R.id.listView_title);
		// The ImageView's tag must be the image address; the drawable arrives later, once
		// AsyncImageLoader's callback runs on the main thread.
		ImageView picture = Pages.await(() -> cells.getChildCount() == 0 ? null : (ImageView) cells.getChildAt(0).findViewById(R.id.hotel_img));
		assertEquals("http://img.example/h1.png", picture.getTag());
		Pages.await(() -> picture.getDrawable());
	}

	@Test
	public void eachHotelMenuEntryOpensTheGridWithItsExtras() {
		Set<String> addresses = new HashSet<String>();
		int[] entries = { R.id.titles1, R.id.titles2, R.id.titles3, R.id.titles4, R.id.titles5, R.id.titles6, R.id.titles7,
				R.id.titles8, R.id.titles9 };
		for (Class<? extends Activity> menu : new Class[] { Neiye_jiudian.class, Neiye_jiudianguonei.class }) {
			// Neiye_jiudian has six hotel entries and Neiye_jiudianguonei has nine, and both use
			// the leading ids of the titles list.
			for (int i = 0; i < (menu == Neiye_jiudian.class ? 6 : 9); i++) {
				Intent grid = opened(menu, entries[i]);
				assertEquals(Neiye_grid.class.getName(), grid.getComponent().getClassName());
				assertEquals(menu == Neiye_jiudian.class ? 4 : 5, grid.getIntExtra("num", 0));
				// Each grid template must contain an href whose value is the placeholder.
				assertTrue(grid.getStringExtra("moban").contains("href=\"&need;\""));
				// Set.add returns false on a repeat, so each entry across both menus must send a
				// different address.
				assertTrue(addresses.add(grid.getStringExtra("url")));
			}
		}
	}
}
