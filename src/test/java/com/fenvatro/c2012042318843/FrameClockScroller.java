package com.fenvatro.c2012042318843;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.Scroller;

import java.time.Duration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's clock stands still while its looper runs, so the focus galleries' timed fling
 * would scroll forever: here each scroll step lets one 16 ms display frame pass.
 */
@Implements(Scroller.class)
public class FrameClockScroller {
	@RealObject
	private Scroller real;

	@Implementation
	protected boolean computeScrollOffset() {
		ShadowSystemClock.advanceBy(Duration.ofMillis(16));
		return reflector(ScrollerReflector.class, real).computeScrollOffset();
	}

	@ForType(Scroller.class)
	interface ScrollerReflector {
		@Direct
		boolean computeScrollOffset();
	}
}
