package com.draladex.jobs;

import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.mealplanner.mealbox.MealBoxActivity;
import com.draladex.app.mealplanner.mealbox.RecipeCategoriesManagementActivity;
import com.dranero.fiz.api.mealplanner.CategoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Add a recipe category: from the recipe box, its menu's category management and the categories screen's add button make
 * a category of the circle, which the screen then lists. Needs premium (the recipe box and own categories are
 * premium-only).
 */
@RunWith(RobolectricTestRunner.class)
public class AddRecipeCategoryTest {

	@Test
	public void theNewCategoryIsListed() throws Exception {
		AppDriver app = new AppDriver();
		try {
			MealSteps.logInPremium(app);
			app.waitFor(DashboardActivity.class);
			app.openTile(R.string.mealbox, MealBoxActivity.class);
			app.waitUntil(() -> ((DataActivity) app.shown).isDataDisplayed(), "the recipe box");
			RecyclerView chips = app.shown.findViewById(R.id.recyclerCategList);
			app.waitUntil(() -> chips.getChildCount() > 0 && AppDriver.laidOut(chips.getChildAt(0)), "the category chips");
			shadowOf(app.shown).clickMenuItem(R.id.actionManageCateg);
			app.waitFor(RecipeCategoriesManagementActivity.class);

			shadowOf(app.shown).clickMenuItem(R.id.action_add_list);
			app.type(R.id.edtInput1, "Desserts");
			app.click(R.id.icCheck);

			app.waitUntil(() -> app.server.getStore().objectsOf(CategoryBean.class).stream().anyMatch(c -> "Desserts".equals(c.getName())), "the category");
			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "Desserts") != null, "the listed category");
			assertTrue(app.shown instanceof RecipeCategoriesManagementActivity);
		} finally {
			app.stop();
		}
	}
}
