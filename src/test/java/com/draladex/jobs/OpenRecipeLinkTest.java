/*
 * Ann, in her own family, creates a recipe and gets its share link through the API. Bob's premium
 * account then logs in, the link is opened in the app, and the recipe screen must show the
 * ingredients laid out. Tapping add to meal box must put a second recipe in the server store with
 * the same ingredients in the same order, which the saved helper polls for.
 */
package com.draladex.jobs;

import android.view.View;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.mealplanner.recipe.RecipeActivity;
import com.dranero.fiz.api.common.TokenUrlBean;
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean;
import com.dranero.fiz.api.mealplanner.RecipeInputBean;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Open a shared recipe link and save the recipe: Ann, of another family, shares her recipe's link; on Bob's
 * phone the link opens the recipe with its ingredients, and saving it puts it, ingredients and all, in Bob's recipe box.
 * Needs premium (the recipe box is premium-only).
 */
@RunWith(RobolectricTestRunner.class)
public class OpenRecipeLinkTest {

	@Test
	public void theLinkOpensTheRecipeWhichIsSavedWithItsIngredients() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("ann@example.org", "ann-pass", "Martin");
			RecipeInputBean input = new RecipeInputBean();
			input.setName("Pancakes");
			input.setIngredientsList(Arrays.asList(ingredient("Flour"), ingredient("Eggs")));
			IApiClientRequest ann = AppDriver.loggedRequest("ann@example.org", "ann-pass");
			FutureResult<RecipeBean> recipe = ann.getStub(IMealPlannerApiFutured.class).recipePut(input, null);
			ann.doRequest();
			// The link call needs the recipe id from the put's result, so it goes in a new request
			// sent after the first one has returned.
			ann = AppDriver.loggedRequest("ann@example.org", "ann-pass");
			FutureResult<TokenUrlBean> link = ann.getStub(IMealPlannerApiFutured.class).getrecipelink(recipe.getResult().getMetaId());
			ann.doRequest();
			MealSteps.logInPremium(app);
			app.waitFor(DashboardActivity.class);

			app.openLink(link.getResult().getLink().toString());
			app.waitFor(RecipeActivity.class);
			app.waitUntil(() -> ((DataActivity) app.shown).isDataDisplayed() && AppDriver.findText(app.shown.getWindow().getDecorView(), "Eggs") != null, "the recipe's ingredients");
			View eggs = AppDriver.findText(app.shown.getWindow().getDecorView(), "Eggs");
			// A width and height above zero show that the ingredient was laid out on screen, not
			// only present in the view tree.
			assertTrue(eggs.getWidth() > 0 && eggs.getHeight() > 0);
			app.click(R.id.btnAddToMealBox);

			app.waitUntil(() -> saved(app) != null, "the recipe in Bob's box");
			// Comparing lists also checks that the ingredients kept their order.
			assertEquals(Arrays.asList("Flour", "Eggs"), saved(app).getIngredientsList().stream().map(RecipeIngredientBean::getName).collect(Collectors.toList()));
		} finally {
			app.stop();
		}
	}

	/**
	 * Builds an ingredient with only its name set, in the form the recipe input takes.
	 */
	private static RecipeIngredientBean ingredient(String name) {
		RecipeIngredientBean i = new RecipeIngredientBean();
		i.setName(name);
		return i;
	}

	/** The recipe in Bob's circle (Ann's is the first), or null. */
	private static RecipeBean saved(AppDriver app) {
		List<RecipeBean> recipes = app.server.getStore().objectsOf(RecipeBean.class);
		// With only Ann's recipe stored the size is 1 and null comes back, so the wait keeps
		// polling until Bob's copy appears.
		return recipes.size() > 1 ? recipes.get(1) : null;
	}
}
