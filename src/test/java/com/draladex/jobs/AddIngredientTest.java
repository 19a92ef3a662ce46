package com.draladex.jobs;

import android.os.Looper;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.mealplanner.mealbox.MealBoxActivity;
import com.draladex.app.mealplanner.recipe.AddIngredientsActivity;
import com.draladex.app.mealplanner.recipe.RecipeActivity;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Add an ingredient to a recipe: from the recipe box, the recipe's ingredients button and the ingredients
 * screen save the ingredient in the recipe at once, and the recipe shows it. Needs premium (the recipe box is
 * premium-only).
 */
@RunWith(RobolectricTestRunner.class)
public class AddIngredientTest {

	@Test
	public void theIngredientIsSavedInTheRecipe() throws Exception {
		AppDriver app = new AppDriver();
		try {
			MealSteps.logInPremium(app);
			app.waitFor(DashboardActivity.class);
			// The recipe is made through MealSteps, not through the screens, and its meta id is
			// what ingredients() later matches on.
			RecipeBean recipe = MealSteps.addRecipe("Pancakes");
			app.openTile(R.string.mealbox, MealBoxActivity.class);
			app.clickText("Pancakes");
			app.waitFor(RecipeActivity.class);
			// The ingredients button is tapped only once the loaded recipe is displayed.
			app.waitUntil(() -> ((DataActivity) app.shown).isDataDisplayed(), "the recipe");

			app.click(R.id.btnAddIngredient);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the icon's animation
			app.waitFor(AddIngredientsActivity.class);
			app.type(R.id.editIngredient, "flour");
			app.click(R.id.buttonAdd);
			// Reads the server's store again at each step, so the save is seen while the
			// ingredients screen is still open. The name was typed as flour, and the next
			// assertion expects it stored as Flour.
			app.waitUntil(() -> ingredients(app, recipe).size() == 1, "the saved ingredient");
			assertEquals("Flour", ingredients(app, recipe).get(0).getName());

			app.shown.onBackPressed();
			app.waitFor(RecipeActivity.class);
			// Only a shown text view counts, so this fails if the ingredient is stored but absent
			// from the recipe screen.
			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "Flour") != null, "the recipe's ingredient");
		} finally {
			app.stop();
		}
	}

	/**
	 * Looks up the stored recipe by meta id afresh on each call. get() throws if the store holds
	 * no recipe with that id.
	 */
	private static List<RecipeIngredientBean> ingredients(AppDriver app, RecipeBean recipe) {
		return app.server.getStore().objectsOf(RecipeBean.class).stream().filter(r -> r.getMetaId().equals(recipe.getMetaId()))
				.findFirst().get().getIngredientsList();
	}
}
