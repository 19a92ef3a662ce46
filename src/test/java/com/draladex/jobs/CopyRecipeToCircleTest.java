/*
 * Makes a premium account with a second circle through the API, then works in the app. It adds a
 * recipe with two ingredients, opens it from the recipe box and shares it. The share dialog must
 * offer the other circle, and picking it must leave a recipe on the server, owned by that circle,
 * whose ingredients match in order. copy finds a circle's recipe in the store by its owner id.
 */
package com.draladex.jobs;

import android.app.Dialog;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.mealplanner.mealbox.MealBoxActivity;
import com.draladex.app.mealplanner.recipe.RecipeActivity;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Copy a recipe to another circle: the recipe's share action, in an account of two circles, offers the other
 * circle, where the copy is made with the recipe's ingredients. Needs premium (the recipe box, and a second circle).
 */
@RunWith(RobolectricTestRunner.class)
public class CopyRecipeToCircleTest {

	@Test
	public void theCopyInTheOtherCircleHasTheIngredients() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			// Premium is set on the server before createFamily, which is sent as this account.
			app.server.getStore().setPremium(app.server.getStore().findAccountId("bob@example.org"), true);
			IApiClientRequest request = AppDriver.loggedRequest("bob@example.org", "right-pass");
			// The future holds the new circle's id once doRequest has run; it is used to find the
			// copy.
			FutureResult<Long> other = request.getStub(IAccountApiFutured.class).createFamily("Grandparents", null, null, null);
			request.doRequest();
			app.logIn("bob@example.org", "right-pass");
			app.waitFor(DashboardActivity.class);
			// The recipe is added while the dashboard shows, so the recipe box opened next can
			// list it.
			MealSteps.addRecipe("Pancakes", "Flour", "Eggs");
			app.openTile(R.string.mealbox, MealBoxActivity.class);
			app.clickText("Pancakes");
			app.waitFor(RecipeActivity.class);
			app.waitUntil(() -> ((DataActivity) app.shown).isDataDisplayed(), "the recipe");

			shadowOf(app.shown).clickMenuItem(R.id.actionShare);
			// The latest dialog is read again on each poll, and the wait holds until one contains
			// the other circle's name.
			app.waitUntil(() -> ShadowDialog.getLatestDialog() != null
					&& AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Grandparents") != null, "the other circle offered");
			Dialog circles = ShadowDialog.getLatestDialog();
			// The click goes to the row holding the name, found with row, rather than to the text
			// view itself.
			AppDriver.row(circles.getWindow().getDecorView(), "Grandparents").performClick();

			// Waits because the copy appears on the server only after the click; filtering by the
			// other circle's id picks out the copy.
			app.waitUntil(() -> copy(app, other.getResult()) != null, "the copy in the other circle");
			assertEquals(Arrays.asList("Flour", "Eggs"),
					copy(app, other.getResult()).getIngredientsList().stream().map(RecipeIngredientBean::getName).collect(Collectors.toList()));
		} finally {
			app.stop();
		}
	}

	/** The recipe of the circle on the server, or null. */
	private static RecipeBean copy(AppDriver app, long familyId) {
		// findFirst takes the first recipe whose family id has this owner id, or null when the
		// circle has none.
		return app.server.getStore().objectsOf(RecipeBean.class).stream().filter(r -> r.getFamilyId().getOwnerId() == familyId).findFirst().orElse(null);
	}
}
