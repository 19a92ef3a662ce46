package com.draladex.jobs;

import android.app.Activity;

import com.draladex.R;
import com.draladex.app.mealplanner.mealbox.MealBoxActivity;
import com.draladex.app.mealplanner.recipe.EditRecipeActivity;
import com.dranero.fiz.api.mealplanner.RecipeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Create a recipe: from the dashboard's recipe box tile, the add button's "new recipe" and the recipe
 * editor put the recipe in the circle's recipe box, which then lists it; with the server out of reach, the editor
 * still hands the recipe, kept on the device to be sent later, to the recipe box. Needs premium (the recipe box is
 * premium-only).
 */
@RunWith(RobolectricTestRunner.class)
public class CreateRecipeTest {

	@Test
	public void theNewRecipeIsInTheRecipeBox() throws Exception {
		AppDriver app = new AppDriver();
		try {
			MealSteps.logInPremium(app);
			MealSteps.openNewRecipe(app);
			app.type(R.id.name, "Ratatouille");
			shadowOf(app.shown).clickMenuItem(R.id.action_save);

			app.waitFor(MealBoxActivity.class);
			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "Ratatouille") != null, "the recipe in the box");
			app.waitUntil(() -> app.server.getStore().objectsOf(RecipeBean.class).stream().anyMatch(r -> "Ratatouille".equals(r.getName())), "the recipe on the server");

			app.click(R.id.btnAdd);
			ShadowDialog.getLatestDialog().findViewById(R.id.addNormalRecipe).performClick();
			Activity editor = app.waitFor(EditRecipeActivity.class);
			app.type(R.id.name, "Tian");
			app.server.stop();
			shadowOf(editor).clickMenuItem(R.id.action_save);
			app.waitFor(MealBoxActivity.class);
			assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
			assertEquals("Tian", ((RecipeBean) shadowOf(editor).getResultIntent().getSerializableExtra("recipe")).getName());
		} finally {
			app.stop();
		}
	}
}
