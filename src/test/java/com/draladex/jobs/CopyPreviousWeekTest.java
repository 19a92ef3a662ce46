package com.draladex.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured;
import com.dranero.fiz.api.mealplanner.MealTypeEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Copy the previous week: the planner's copy puts the dishes of the week before the shown one on the same days
 * of the shown week, and nothing else. Needs premium (the meal planner is premium-only).
 */
@RunWith(RobolectricTestRunner.class)
public class CopyPreviousWeekTest {

	@Test
	public void thePreviousWeeksDishesComeToTheShownWeek() throws Exception {
		AppDriver app = new AppDriver();
		try {
			MealSteps.logInPremium(app);
			app.waitFor(DashboardActivity.class);
			// the planner shows the week of today, from the locale's first day of the week
			Calendar first = Calendar.getInstance();
			while (first.get(Calendar.DAY_OF_WEEK) != first.getFirstDayOfWeek()) {
				first.add(Calendar.DATE, -1);
			}
			LocalDate week = LocalDate.of(first.get(Calendar.YEAR), first.get(Calendar.MONTH) + 1, first.get(Calendar.DAY_OF_MONTH));
			IApiClientRequest request = ApiClientRequestFactory.newRequest();
			request.getStub(IMealPlannerApiFutured.class).createByRecipeId(MealSteps.addRecipe("Pancakes").getMetaId(), week.minusDays(7).toString(), MealTypeEnum.DINNER, null);
			request.getStub(IMealPlannerApiFutured.class).createByRecipeId(MealSteps.addRecipe("Soup").getMetaId(), week.minusDays(1).toString(), MealTypeEnum.DINNER, null);
			request.getStub(IMealPlannerApiFutured.class).createByRecipeId(MealSteps.addRecipe("Salad").getMetaId(), week.toString(), MealTypeEnum.DINNER, null);
			request.doRequest();
			MealSteps.openPlanner(app);
			app.waitUntil(() -> shows(app.shown.getWindow().getDecorView(), "Salad"), "the shown week's dish");

			shadowOf(app.shown).clickMenuItem(R.id.actionCopy);
			app.waitUntil(() -> app.server.getStore().objectsOf(DishBean.class).size() >= 5, "the copies");
			assertEquals(new HashSet<>(Arrays.asList("Pancakes " + week.minusDays(7), "Soup " + week.minusDays(1), "Salad " + week, "Pancakes " + week, "Soup " + week.plusDays(6))),
					app.server.getStore().objectsOf(DishBean.class).stream().map(d -> d.getName() + " " + d.getDate()).collect(Collectors.toSet()));
			app.waitUntil(() -> shows(app.shown.getWindow().getDecorView(), "Pancakes"), "the copied dish in the shown week");
			// the day's dinner names its two dishes with a grey bar between them, not with its markup
			assertFalse(shows(app.shown.getWindow().getDecorView(), "<font"));
		} finally {
			app.stop();
		}
	}

	/** Whether a shown text of the view or its children names this dish (a meal's text names all its dishes). */
	private static boolean shows(View view, String dish) {
		if (view instanceof TextView && view.isShown() && view.getWidth() > 0 && ((TextView) view).getText().toString().contains(dish)) {
			return true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), dish)) {
				return true;
			}
		}
		return false;
	}
}
