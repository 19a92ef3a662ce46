package com.draladex.jobs;


import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.mealplanner.MealPlannerDialogActivity;
import com.draladex.app.mealplanner.mealbox.MealBoxActivity;
import com.draladex.app.mealplanner.recipe.RecipeActivity;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.MealTypeEnum;
import com.dranero.fiz.api.mealplanner.RecipeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Plan a recipe for a meal: from the recipe box, the recipe's "add to the meal planner" button, a day of
 * the planner's week and its lunch put a dish of that recipe in the plan. Needs premium (the recipe box and planning a
 * recipe are premium-only).
 */
@RunWith(RobolectricTestRunner.class)
public class PlanRecipeTest {

	@Test
	public void theRecipeIsADishOfThePickedMeal() throws Exception {
		AppDriver app = new AppDriver();
		try {
			MealSteps.logInPremium(app);
			app.waitFor(DashboardActivity.class);
			RecipeBean recipe = MealSteps.addRecipe("Pancakes", "flour", "milk");
			app.openTile(R.string.mealbox, MealBoxActivity.class);
			app.clickText("Pancakes");
			app.waitFor(RecipeActivity.class);
			app.waitUntil(() -> ((DataActivity) app.shown).isDataDisplayed(), "the recipe");

			app.click(R.id.btnAddToMealPlanner);
			app.waitFor(MealPlannerDialogActivity.class);
			MealSteps.addLunch(app);

			app.waitFor(RecipeActivity.class);
			app.waitUntil(() -> !app.server.getStore().objectsOf(DishBean.class).isEmpty(), "the planned dish");
			List<DishBean> dishes = app.server.getStore().objectsOf(DishBean.class);
			assertEquals(1, dishes.size());
			assertEquals(recipe.getMetaId(), dishes.get(0).getRecipeId());
			assertEquals("Pancakes", dishes.get(0).getName());
			assertEquals(MealTypeEnum.LUNCH, dishes.get(0).getType());
		} finally {
			app.stop();
		}
	}
}
