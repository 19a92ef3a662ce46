package com.draladex.jobs;

import android.os.Looper;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.mealplanner.addtoshoppinglist.AddToShoppingActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.dranero.fiz.api.category.ICategoryApi;
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured;
import com.dranero.fiz.api.mealplanner.MealTypeEnum;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.task.TaskListBean;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Add the week's ingredients to a shopping list: from the meal planner's menu, the ingredients of the
 * dishes planned this week become tasks. Needs premium (the meal planner is premium-only).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddWeekToShoppingListTest {

	@Test
	public void theWeeksIngredientsBecomeTasks() throws Exception {
		AppDriver app = new AppDriver();
		try {
			MealSteps.logInPremium(app);
			app.waitFor(DashboardActivity.class);
			RecipeBean recipe = MealSteps.addRecipe("Pancakes", "flour", "milk");
			IApiClientRequest request = ApiClientRequestFactory.newRequest();
			request.getStub(IMealPlannerApiFutured.class).createByRecipeId(recipe.getMetaId(), LocalDate.now().toString(), MealTypeEnum.DINNER, null);
			request.doRequest();
			MealSteps.openPlanner(app);

			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "Pancakes") != null, "the planned dish");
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
			// the circle had no shopping list: the one made for the tasks is the app's own
			assertEquals(List.of(ICategoryApi.SHOPPING_LIST_TASK_CATNAME), app.server.getStore().objectsOf(TaskListBean.class).stream().map(TaskListBean::getName).collect(Collectors.toList()));
		} finally {
			app.stop();
		}
	}
}
