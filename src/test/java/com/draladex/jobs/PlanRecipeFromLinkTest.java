package com.draladex.jobs;

import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.mealplanner.mealdetails.MealDetailsActivity;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

/**
 * Plan a recipe from a web page: from a day's lunch, the dish picker's add button, its "from a link" sheet and the
 * keyboard's go key, pressed twice as the import starts, put the page's recipe once in the circle's recipe box and
 * in that meal. Needs premium (the meal planner is premium-only).
 */
@RunWith(RobolectricTestRunner.class)
public class PlanRecipeFromLinkTest {

	@Test
	public void theLinkedRecipeIsImportedOnceAndPlanned() throws Exception {
		HttpServer web = MealSteps.lasagnePage();
		AppDriver app = new AppDriver();
		try {
			MealSteps.logInPremium(app);
			app.waitFor(DashboardActivity.class);
			MealSteps.openPlanner(app);
			MealSteps.openDishPicker(app);
			MealSteps.importLinkTwice(app, web);

			app.waitFor(MealDetailsActivity.class);
			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "Lasagne") != null, "the meal's dish");
			assertEquals("[Lasagne]", app.server.getStore().objectsOf(RecipeBean.class).stream().map(RecipeBean::getName).collect(Collectors.toList()).toString());
		} finally {
			app.stop();
			web.stop(0);
		}
	}
}
