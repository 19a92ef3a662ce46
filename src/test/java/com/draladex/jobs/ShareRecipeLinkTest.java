package com.draladex.jobs;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.main.MainActivity;
import com.draladex.app.mealplanner.mealbox.MealBoxActivity;
import com.draladex.app.mealplanner.recipe.RecipeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Share a recipe's public link: the recipe's share action, in a one-circle account, hands the share chooser a
 * link to the recipe that the app opens. Needs premium (the recipe box is premium-only).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareRecipeLinkTest {

	@Test
	public void theChooserGetsTheRecipesLink() throws Exception {
		AppDriver app = new AppDriver();
		try {
			MealSteps.logInPremium(app);
			app.waitFor(DashboardActivity.class);
			MealSteps.addRecipe("Pancakes");
			app.openTile(R.string.mealbox, MealBoxActivity.class);
			app.clickText("Pancakes");
			app.waitFor(RecipeActivity.class);
			app.waitUntil(() -> ((DataActivity) app.shown).isDataDisplayed(), "the recipe");

			shadowOf(app.shown).clickMenuItem(R.id.actionShare);
			app.waitUntil(() -> app.sentOut.stream().anyMatch(started -> Intent.ACTION_CHOOSER.equals(started.getAction())), "the share chooser");
			Intent chooser = app.sentOut.stream().filter(started -> Intent.ACTION_CHOOSER.equals(started.getAction())).findFirst().get();
			String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
			// a link that the app opens: its manifest sends it to MainActivity, which reads the recipe's token in it
			Uri link = Uri.parse(text.substring(0, text.indexOf(' ')));
			ResolveInfo opener = app.shown.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE), 0);
			assertEquals(MainActivity.class.getName(), opener.activityInfo.name);
			assertEquals("recipeSharing", link.getLastPathSegment());
			assertNotNull(link.getQueryParameter("Tv"));
		} finally {
			app.stop();
		}
	}
}
