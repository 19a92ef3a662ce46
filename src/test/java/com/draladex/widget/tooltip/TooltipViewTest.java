/*
 * Shows a tooltip under a button and dismisses it. It then shows the activity's tooltip again,
 * above the button with new content, and checks the result. The tooltip must be visible and fully
 * opaque, hold only the new view at child index 1, and have released the first content view. Each
 * two-second idle of the main looper lets timed work posted by show or dismiss run before the next
 * step.
 */
package com.draladex.widget.tooltip;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TooltipViewTest {

	@Test
	public void aTooltipShownAgainAfterADismissIsOpaqueAndHoldsOnlyItsNewContent() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Button button = new Button(activity);
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(button, new FrameLayout.LayoutParams(200, 100));
		// Idling lets the button be laid out before it is used as an anchor.
		shadowOf(Looper.getMainLooper()).idle();

		TextView first = new TextView(activity);
		TooltipView.getTooltip(activity).setShowcase(button, first, TooltipView.Placement.BELOW, false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TooltipView.dismiss(activity);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		// The tooltip is fetched again after the dismiss and shown with new content.
		TooltipView tooltip = TooltipView.getTooltip(activity);
		TextView second = new TextView(activity);
		tooltip.setShowcase(button, second, TooltipView.Placement.ABOVE, false);
		assertEquals(View.VISIBLE, tooltip.getVisibility());
		// An alpha of exactly 1, with zero tolerance, rules out a tooltip left partly faded by the
		// earlier dismiss.
		assertEquals(1f, tooltip.getAlpha(), 0f);
		// Index 1 of the container must be the new content.
		assertEquals(second, tooltip.getTooltipContainer().getChildAt(1));
		// The first content view has no parent, so it was removed rather than kept next to the new
		// one.
		assertNull(first.getParent());
	}
}
