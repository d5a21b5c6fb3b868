/*
 * Drives the detail screens against pages served by Pages: Content_new's cleaned HTML and its ad
 * banner, its error dialog for an empty page, no dialog once the screen is gone, and Content's
 * marker-cut text.
 */
package com.fenvatro.c2012042318843;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Set;
import java.util.concurrent.CountDownLatch;

import net.youmi.android.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
	private static final String PAGE = "http://helper.example/html/GetAreaSource?id=BODY&url=http%3a%2f%2fwww.tour-site.example%2fa.asp";

	@Before
	public void pages() throws Exception {
		Pages.reset();
	}

	/**
	 * Builds the intent that list screens send: the page address, a title and an empty template.
	 */
	private static Intent detail(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", PAGE).putExtra("title", "线路详情")
				.putExtra("moban", "");
	}

	@Test
	public void contentNewShowsTheCleanedPageWithTheAdBanner() throws Exception {
		Pages.put(PAGE, "  <P>&ldquo;玉龙雪山&rdquo;&mdash;一日游</P>  <A href=\"/x\">详情</A><IMG data-original=\"http://img.example/a.jpg\">");
		Set<Thread> before = Pages.threads();
		ActivityController<Content_new> screen = Robolectric.buildActivity(Content_new.class, detail(Content_new.class)).setup();
		Content_new page = screen.get();
		WebView web = (WebView) page.findViewById(R.id.webView);
		// Polls until the WebView has received HTML through loadDataWithBaseURL, then returns that
		// HTML.
		String shown = Pages.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() == null ? null
				: shadowOf(web).getLastLoadDataWithBaseURL().data);
		// The expected HTML shows the leading spaces turned into line breaks, the entities
		// removed, the link reduced to its text and data-original turned into src.
		assertEquals("\n\n<P>玉龙雪山一日游</P>  详情<IMG src=\"http://img.example/a.jpg\">", shown);
		ViewGroup content = (ViewGroup) page.findViewById(android.R.id.content);
		// The ad banner is expected as the last child of the content frame.
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof AdView);
		// The loader is found by its anonymous-class name prefix among the threads started during
		// setup, then handed to Pages.leave with the screen.
		Thread loader = Pages.startedSince(before, Content_new.class.getName() + "$");
		Pages.leave(screen, loader);
	}

	@Test
	public void contentNewLeftWhileItLoadsShowsNoErrorDialogWhenTheLoadFails() throws Exception {
		// A one-count latch holds the page load until the screen has finished and been destroyed.
		Pages.gate = new CountDownLatch(1);
		Set<Thread> before = Pages.threads();
		ActivityController<Content_new> screen = Robolectric.buildActivity(Content_new.class, detail(Content_new.class)).setup();
		Thread loader = Pages.startedSince(before, Content_new.class.getName() + "$");
		screen.get().finish();
		screen.pause().stop().destroy();
		Pages.gate.countDown(); // no page: the load fails after the screen is gone
		Pages.awaitEnd(loader);
		// No dialog may be shown on the destroyed activity.
		assertNull(Pages.shownDialog(screen.get()));
	}

	@Test
	public void contentNewGivesItsErrorDialogForAnEmptyPage() throws Exception {
		Pages.put(PAGE, "");
		Content_new page = Robolectric.buildActivity(Content_new.class, detail(Content_new.class)).setup().get();
		// An empty page must yield the load-error dialog; its positive button is then expected to
		// finish the screen.
		AlertDialog error = Pages.awaitDialog(page);
		assertEquals(page.getString(R.string.fenvatro_loadContent_error), shadowOf(error).getMessage());
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Pages.await(() -> page.isFinishing() ? true : null);
	}

	@Test
	public void contentShowsTheTextBetweenItsMarkersAndBackClosesIt() throws Exception {
		// Only the text between the first start and end markers counts, so the footer is excluded;
		// the expected text shows the markup and double space turned into a line break and the
		// times entity into x.
		Pages.put(PAGE, "<HTML>start<B>第一天</B>  抵达&times;2 end<P>页脚</P>end</HTML>");
		Set<Thread> before = Pages.threads();
		ActivityController<Content> screen = Robolectric.buildActivity(Content.class, detail(Content.class).putExtra("start", "start")
				.putExtra("end", "end")).setup();
		Content page = screen.get();
		TextView text = (TextView) page.findViewById(R.id.content);
		Pages.await(() -> text.getText().length() == 0 ? null : true);
		assertEquals("第一天\n抵达x2 ", text.getText().toString());
		assertEquals("线路详情", ((TextView) page.findViewById(R.id.image_logo)).getText().toString());
		page.findViewById(R.id.back).performClick();
		assertTrue(page.isFinishing());
		Thread loader = Pages.startedSince(before, Content.class.getName() + "$");
		Pages.leave(screen, loader);

		// Contentnnn is checked only for the background drawable of its title bar.
		Contentnnn bar = Robolectric.buildActivity(Contentnnn.class, detail(Contentnnn.class)).setup().get();
		assertEquals(R.drawable.content_title_ddd01,
				shadowOf(bar.findViewById(R.id.image_logo).getBackground()).getCreatedFromResId());
	}
}
