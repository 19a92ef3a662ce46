/*
 * Checks that a free account cannot open the meal planner. Tapping the meal planner tile on the
 * dashboard must open the premium offer, which names the meal planner as its feature and shows its
 * start button.
 */
package com.draladex.jobs;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.premium.Features;
import com.draladex.app.premium.suggest.PremiumSuggestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The meal planner is premium-only: on a free account its dashboard tile offers premium instead. */
@RunWith(RobolectricTestRunner.class)
public class MealPlannerNeedsPremiumTest {

	@Test
	public void aFreeAccountIsOfferedPremium() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			app.logIn("bob@example.org", "right-pass");
			app.waitFor(DashboardActivity.class);
			// openTile waits for the premium offer here, not for the meal planner.
			app.openTile(R.string.mealplanner_title, PremiumSuggestActivity.class);

			// The feature the offer shows is passed in the activity's intent, so the test checks
			// that it is the meal planner.
			assertEquals(Features.Feature.MEAL_PLANNER, app.shown.getIntent().getSerializableExtra(PremiumSuggestActivity.EXTRA_FEATURE_TO_SHOWCASE));
			// The offer's start button must be laid out, not just present in the layout.
			app.waitUntil(() -> AppDriver.laidOut(app.shown.findViewById(R.id.txtStart)), "the offer's start button");
		} finally {
			app.stop();
		}
	}
}
