/*
 * Logs in a premium account, adds a recipe and plans one dish of it for today's dinner through the
 * app's own request factory. It then opens the meal planner, waits for the dish, opens the reset
 * from the delete menu item and confirms it. The checks cover the server, where no dish is left,
 * the screen, where the dish text is gone, and the recipe itself, which has to remain.
 */
package com.draladex.jobs;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured;
import com.dranero.fiz.api.mealplanner.MealTypeEnum;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reset a week: the meal planner's reset, once confirmed, removes the dishes of the shown week from the plan and
 * from the screen. Needs premium (the meal planner is premium-only).
 */
@RunWith(RobolectricTestRunner.class)
public class ResetWeekTest {

	@Test
	public void theWeeksDishesAreGone() throws Exception {
		AppDriver app = new AppDriver();
		try {
			MealSteps.logInPremium(app);
			app.waitFor(DashboardActivity.class);
			RecipeBean recipe = MealSteps.addRecipe("Pancakes");
			IApiClientRequest request = ApiClientRequestFactory.newRequest();
			// LocalDate.toString gives the ISO yyyy-MM-dd text the planner call takes; planning
			// for today puts the dish on the current date.
			request.getStub(IMealPlannerApiFutured.class).createByRecipeId(recipe.getMetaId(), LocalDate.now().toString(), MealTypeEnum.DINNER, null);
			request.doRequest();
			MealSteps.openPlanner(app);
			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "Pancakes") != null, "the planned dish");

			// The delete menu item opens a dialog with the reset choices rather than acting at
			// once.
			shadowOf(app.shown).clickMenuItem(R.id.action_delete);
			app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, "the reset choices");
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

			// The store is waited on first, then the screen, which updates after the server
			// answers.
			app.waitUntil(() -> app.server.getStore().objectsOf(DishBean.class).isEmpty(), "the cleared plan");
			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "Pancakes") == null, "the cleared week");
			// Only dishes go: the "Pancakes" recipe stays in the store.
			assertTrue(app.server.getStore().objectsOf(RecipeBean.class).stream().anyMatch(r -> "Pancakes".equals(r.getName())));
		} finally {
			app.stop();
		}
	}
}
