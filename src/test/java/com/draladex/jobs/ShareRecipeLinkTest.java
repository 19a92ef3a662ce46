package com.draladex.jobs;

import android.content.Intent;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.mealplanner.mealbox.MealBoxActivity;
import com.draladex.app.mealplanner.recipe.RecipeActivity;
import com.dranero.fiz.api.mealplanner.RecipeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Share a recipe's public link (job L6): the recipe's share action, in a one-circle account, hands the recipe's link to
 * the share chooser. Needs premium (the recipe box is premium-only).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareRecipeLinkTest {

	@Test
	public void theChooserGetsTheRecipesLink() throws Exception {
		AppDriver app = new AppDriver();
		try {
			MealSteps.logInPremium(app);
			app.waitFor(DashboardActivity.class);
			RecipeBean recipe = MealSteps.addRecipe("Pancakes");
			app.openTile(R.string.mealbox, MealBoxActivity.class);
			app.clickText("Pancakes");
			app.waitFor(RecipeActivity.class);
			app.waitUntil(() -> ((DataActivity) app.shown).isDataDisplayed(), "the recipe");

			shadowOf(app.shown).clickMenuItem(R.id.actionShare);
			app.waitUntil(() -> app.sentOut.stream().anyMatch(started -> Intent.ACTION_CHOOSER.equals(started.getAction())), "the share chooser");
			Intent chooser = app.sentOut.stream().filter(started -> Intent.ACTION_CHOOSER.equals(started.getAction())).findFirst().get();
			String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
			assertTrue(text, text.contains("/DP/recipe?TK=") && text.contains("rid=" + recipe.getMetaId()));
		} finally {
			app.stop();
		}
	}
}
