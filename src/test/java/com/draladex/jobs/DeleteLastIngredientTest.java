package com.draladex.jobs;

import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.mealplanner.recipe.AddIngredientsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Delete an ingredient in the recipe editor: once its last ingredient is deleted, the ingredients screen
 * of a new recipe shows its empty screen again, which offers to add one. Needs premium (the recipe box is premium-only).
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteLastIngredientTest {

	@Test
	public void theEmptyScreenIsBackOnceTheLastIngredientIsDeleted() throws Exception {
		AppDriver app = new AppDriver();
		try {
			MealSteps.logInPremium(app);
			MealSteps.openNewRecipe(app);
			app.click(R.id.btnAddIngredient);

			app.waitFor(AddIngredientsActivity.class);
			app.type(R.id.editIngredient, "flour");
			app.click(R.id.buttonAdd);
			RecyclerView ingredients = app.shown.findViewById(R.id.recycler);
			app.waitUntil(() -> ingredients.getChildCount() == 1 && AppDriver.laidOut(ingredients.getChildAt(0)), "the ingredient");
			ingredients.getChildAt(0).findViewById(R.id.delete).performClick();
			app.waitUntil(() -> ingredients.getAdapter().getItemCount() == 0, "the ingredient deleted");
			assertTrue(AppDriver.laidOut(app.shown.findViewById(R.id.emptyScreen)));
		} finally {
			app.stop();
		}
	}
}
