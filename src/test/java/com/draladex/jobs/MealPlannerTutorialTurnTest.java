package com.draladex.jobs;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.mealplanner.mptutorial.MealPlannerTutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The meal planner's tutorial, shown on its first visit: after the device turns, the page's next button
 * still goes to the next page. Needs premium (the meal planner is premium-only).
 */
@RunWith(RobolectricTestRunner.class)
public class MealPlannerTutorialTurnTest {

	@Test
	public void theNextButtonStillTurnsThePageAfterTheDeviceTurns() throws Exception {
		AppDriver app = new AppDriver();
		try {
			MealSteps.logInPremium(app);
			app.waitFor(DashboardActivity.class);
			app.openTile(R.string.mealplanner_title, MealPlannerTutorialActivity.class);
			app.recreate();

			ViewPager pager = app.shown.findViewById(R.id.viewPager);
			for (int i = 0; i < pager.getChildCount(); i++) {
				View next = pager.getChildAt(i).findViewById(R.id.btnNext);
				if (AppDriver.laidOut(next)) {
					next.performClick();
					break;
				}
			}
			app.waitUntil(() -> pager.getCurrentItem() == 1, "the tutorial's second page");
		} finally {
			app.stop();
		}
	}
}
