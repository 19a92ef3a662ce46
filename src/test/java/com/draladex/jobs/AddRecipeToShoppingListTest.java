package com.draladex.jobs;

import android.os.Looper;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.mealplanner.addtoshoppinglist.AddToShoppingActivity;
import com.draladex.app.mealplanner.mealbox.MealBoxActivity;
import com.draladex.app.mealplanner.recipe.RecipeActivity;
import com.dranero.fiz.api.task.TaskBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Add a recipe's ingredients to a shopping list: from the recipe box, the recipe's menu and the ingredients
 * screen make a task of each ingredient. Needs premium (the recipe box and the export to a list are premium-only).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddRecipeToShoppingListTest {

	@Test
	public void eachIngredientBecomesATask() throws Exception {
		AppDriver app = new AppDriver();
		try {
			MealSteps.logInPremium(app);
			app.waitFor(DashboardActivity.class);
			MealSteps.addRecipe("Pancakes", "flour", "milk");
			app.openTile(R.string.mealbox, MealBoxActivity.class);

			app.clickText("Pancakes");
			app.waitFor(RecipeActivity.class);
			app.waitUntil(() -> ((DataActivity) app.shown).isDataDisplayed(), "the recipe");
			shadowOf(app.shown).clickMenuItem(R.id.actionAddToShopping);
			app.waitFor(AddToShoppingActivity.class);
			app.waitUntil(() -> ((DataActivity) app.shown).isDataDisplayed(), "the ingredients");
			// with text measured as drawn (native graphics), the rows stay on screen below the count line
			app.waitUntil(() -> AppDriver.laidOut(AppDriver.findText(app.shown.getWindow().getDecorView(), "milk")), "the ingredient rows on screen");
			app.click(R.id.fabAddToShopping);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the button's animation, then the call

			app.waitUntil(() -> app.server.getStore().objectsOf(TaskBean.class).size() == 2, "the tasks");
			List<String> tasks = app.server.getStore().objectsOf(TaskBean.class).stream().map(TaskBean::getText).sorted().collect(Collectors.toList());
			assertEquals(List.of("flour", "milk"), tasks);
		} finally {
			app.stop();
		}
	}
}
