package com.draladex.jobs;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.mealplanner.mealbox.MealBoxActivity;
import com.draladex.app.mealplanner.recipe.RecipeActivity;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

/**
 * Import a recipe from a web page: from the recipe box, the add button's "from a link" sheet and the keyboard's go
 * key, pressed twice as the import starts, put the page's recipe once in the circle's recipe box, which then opens
 * it. Needs premium (the recipe box is premium-only).
 */
@RunWith(RobolectricTestRunner.class)
public class ImportRecipeLinkTest {

	@Test
	public void theLinkedRecipeIsImportedOnce() throws Exception {
		HttpServer web = MealSteps.lasagnePage();
		AppDriver app = new AppDriver();
		try {
			MealSteps.logInPremium(app);
			app.waitFor(DashboardActivity.class);
			app.openTile(R.string.mealbox, MealBoxActivity.class);
			app.waitUntil(((DataActivity) app.shown)::isDataDisplayed, "the recipe box");
			MealSteps.importLinkTwice(app, web);

			app.waitFor(RecipeActivity.class);
			app.waitUntil(((DataActivity) app.shown)::isDataDisplayed, "the recipe");
			assertEquals("[Lasagne]", app.server.getStore().objectsOf(RecipeBean.class).stream().map(RecipeBean::getName).collect(Collectors.toList()).toString());
		} finally {
			app.stop();
			web.stop(0);
		}
	}
}
