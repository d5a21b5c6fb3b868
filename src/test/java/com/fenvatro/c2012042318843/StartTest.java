/*
 * Launches the KhlxsActivity tab screen under Robolectric and checks that it builds five tabs
 * tagged tab1 to tab5, with tab1 selected, each showing a TabButton and opening one home screen
 * class in order.
 */
package com.fenvatro.c2012042318843;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherBuildsFiveTabsThatOpenTheHomeScreens() {
		// setup() takes the screen through create, start and resume, so its tab host is built
		// before it is read.
		KhlxsActivity start = Robolectric.buildActivity(KhlxsActivity.class).setup().get();
		ShadowTabHost tabs = Shadows.shadowOf(start.getTabHost());
		assertEquals("tab1", tabs.getCurrentTabSpec().getTag());
		Class<?>[] screens = { Mainone.class, Maintwo.class, Mainthree.class, Mainfour.class, Mainfive.class };
		for (int i = 0; i < 5; i++) {
			ShadowTabHost.ShadowTabSpec spec = Shadows.shadowOf(tabs.getSpecByTag("tab" + (i + 1)));
			assertTrue(spec.getIndicatorAsView() instanceof TabButton);
			Intent intent = spec.getContentAsIntent();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// Only tabs 2 to 4 (i = 1 to 3) carry an "id" extra equal to i, so for i = 2 the tab3
			// intent opens Mainthree with id 2; tab1 and tab5 carry none, so the read falls back
			// to -1.
			assertEquals(i >= 1 && i <= 3 ? i : -1, intent.getIntExtra("id", -1));
		}
	}
}
