package com.draladex.jobs;

import android.view.View;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.mealplanner.mealbox.MealBoxActivity;
import com.draladex.app.mealplanner.mealbox.SearchMealActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search the recipe box by an ingredient: a search for an ingredient finds the recipe that holds it, and not
 * the others. Needs premium (the recipe box is premium-only).
 */
@RunWith(RobolectricTestRunner.class)
public class IngredientSearchTest {

	@Test
	public void aSearchForAnIngredientFindsItsRecipe() throws Exception {
		AppDriver app = new AppDriver();
		try {
			MealSteps.logInPremium(app);
			app.waitFor(DashboardActivity.class);
			MealSteps.addRecipe("Pancakes", "Flour", "Eggs");
			MealSteps.addRecipe("Salad", "Lettuce");
			app.openTile(R.string.mealbox, MealBoxActivity.class);
			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "Salad") != null, "the recipes");
			shadowOf(app.shown).clickMenuItem(R.id.action_search);

			app.waitFor(SearchMealActivity.class);
			// the results follow the typed text, once the recipes have loaded
			app.waitUntil(() -> {
				app.type(R.id.btnEnter, "eggs");
				return AppDriver.findText(app.shown.getWindow().getDecorView(), "Pancakes") != null;
			}, "the recipe found");
			View found = AppDriver.findText(app.shown.getWindow().getDecorView(), "Pancakes");
			assertTrue(found.getWidth() > 0 && found.getHeight() > 0);
			assertNull(AppDriver.findText(app.shown.getWindow().getDecorView(), "Salad"));
		} finally {
			app.stop();
		}
	}
}
