package com.draladex.jobs;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.mealplanner.adddish.SearchDishActivity;
import com.draladex.app.mealplanner.mealdetails.MealDetailsActivity;
import com.draladex.applicationmanagement.ApplicationBackgroundJobId;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.MealTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Plan a dish for a day's meal: from the dashboard's meal planner tile, a day's add button, its lunch,
 * and a new dish typed in the dish picker put the dish in that meal, which then shows it. Needs premium (the meal
 * planner is premium-only).
 */
@RunWith(RobolectricTestRunner.class)
public class PlanDishTest {

	@Test
	public void theNewDishIsInTheDaysLunch() throws Exception {
		AppDriver app = new AppDriver();
		try {
			MealSteps.logInPremium(app);
			app.waitFor(DashboardActivity.class);
			MealSteps.openPlanner(app);

			MealSteps.openDishPicker(app);
			app.click(R.id.btnEnter);
			app.waitFor(SearchDishActivity.class);
			app.type(R.id.btnEnter, "Pizza");
			app.click(R.id.btnCreateDish);

			app.waitFor(MealDetailsActivity.class);
			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "Pizza") != null, "the meal's dish");
			// the app's write-back run may end just as the dish is queued: its scheduled job, which the system starts later, sends it then
			app.waitUntil(() -> {
				app.runScheduledJob(ApplicationBackgroundJobId.WriteBackCache);
				return !app.server.getStore().objectsOf(DishBean.class).isEmpty();
			}, "the dish on the server");
			List<DishBean> dishes = app.server.getStore().objectsOf(DishBean.class);
			assertEquals(1, dishes.size());
			assertEquals("Pizza", dishes.get(0).getName());
			assertEquals(MealTypeEnum.LUNCH, dishes.get(0).getType());
		} finally {
			app.stop();
		}
	}
}
