/*
 * Builds a MealPlannerActivity without running its lifecycle, feeds it meal settings, recipes and,
 * through reflection, its private synced dish list, then checks the flat list getMealsBetween
 * returns and what MealPlannerUtils derives from the settings. The helpers build beans whose
 * MetaIds all share the middle value 1, so ids made in a test and in its expectations compare
 * equal by type and object id. The week test walks the list as date headers followed by meal rows
 * and works out its exact size.
 */
package com.draladex.app.mealplanner;

import android.app.Application;

import com.draladex.R;
import com.draladex.app.mealplanner.MealPlannerUtils.Companion.MealCompleteEnum;
import com.draladex.app.mealplanner.model.DateItem;
import com.draladex.app.mealplanner.model.Meal;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.MealSettingsBean;
import com.dranero.fiz.api.mealplanner.MealSettingsColumnBean;
import com.dranero.fiz.api.mealplanner.MealTypeEnum;
import com.dranero.fiz.api.mealplanner.RecipeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The week of the meal planner: a header per day, under it one row per meal type of the
 * settings with the names of its dishes, and the meal types of the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MealPlannerWeekTest {

	/**
	 * HTML placed between the dish names of one meal, so the expected names are markup, not plain
	 * text.
	 */
	private static final String SEPARATOR = "<font color='#BCBCC8'> | </font>";

	/**
	 * Built with get() only, so onCreate and the rest of the lifecycle never run.
	 */
	private MealPlannerActivity mActivity;

	private static MetaId id(MetaIdTypeEnum type, long objectId) {
		return new MetaId(type, 1L, objectId);
	}

	private static RecipeBean recipe(long objectId, String name) {
		RecipeBean recipe = new RecipeBean();
		recipe.setMetaId(id(MetaIdTypeEnum.recipe, objectId));
		recipe.setName(name);
		return recipe;
	}

	private static DishBean dish(long objectId, String date, MealTypeEnum type, long recipeObjectId) {
		DishBean dish = new DishBean();
		dish.setMetaId(id(MetaIdTypeEnum.dish, objectId));
		dish.setDate(date);
		dish.setType(type);
		dish.setRecipeId(id(MetaIdTypeEnum.recipe, recipeObjectId));
		return dish;
	}

	private static MealSettingsColumnBean column(MealTypeEnum type, String name) {
		MealSettingsColumnBean column = new MealSettingsColumnBean(type, true);
		column.setName(name);
		return column;
	}

	@Before
	public void setUp() {
		// Called only for its side effect, before the activity is built.
		AppPrefsHelper.get(RuntimeEnvironment.getApplication());
		mActivity = Robolectric.buildActivity(MealPlannerActivity.class).get();
		MealSettingsBean settings = new MealSettingsBean();
		// The columns are out of type order on purpose: DINNER before BREAKFAST, CUSTOM1 named
		// "Brunch" and CUSTOM2 with an empty name.
		settings.setColumns(new ArrayList<>(Arrays.asList(column(MealTypeEnum.DINNER, null), column(MealTypeEnum.BREAKFAST, null),
				column(MealTypeEnum.LUNCH, null), column(MealTypeEnum.CUSTOM1, "Brunch"), column(MealTypeEnum.CUSTOM2, ""))));
		mActivity.setSettings(settings);
	}

	/**
	 * syncedDishes is private, so it is set by reflection; renaming that field breaks this only at
	 * run time.
	 */
	private void setDishes(List<DishBean> dishes) throws Exception {
		Field field = MealPlannerActivity.class.getDeclaredField("syncedDishes");
		field.setAccessible(true);
		field.set(mActivity, dishes);
	}

	@Test
	public void theWeekGroupsTheDishesByDayAndMealType() throws Exception {
		// Recipes are added to the list getAllRecipes returns, so that must be the activity's own
		// list and not a copy.
		mActivity.getAllRecipes().addAll(Arrays.asList(recipe(1, "Pasta"), recipe(2, "Salad")));
		setDishes(Arrays.asList(
				dish(10, "2024-03-04", MealTypeEnum.DINNER, 1),
				dish(11, "2024-03-04", MealTypeEnum.BREAKFAST, 2),
				dish(12, "2024-03-04", MealTypeEnum.DINNER, 2),
				// its recipe is not loaded: no row
				dish(13, "2024-03-05", MealTypeEnum.LUNCH, 99),
				// outside the week [2024-03-04, 2024-03-11)
				dish(14, "2024-03-03", MealTypeEnum.LUNCH, 1),
				dish(15, "2024-03-11", MealTypeEnum.LUNCH, 1)));

		// The end date is exclusive, as the dish comments above assume.
		List<Object> items = mActivity.getMealsBetween("2024-03-04", "2024-03-11");

		// eight headers, the last one (the day after the week) ends the list for dropped meals
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		List<String> headers = new ArrayList<>();
		for (Object item : items) {
			if (item instanceof DateItem) {
				headers.add(format.format((DateItem) item));
			}
		}
		assertEquals(Arrays.asList("2024-03-04", "2024-03-05", "2024-03-06", "2024-03-07", "2024-03-08", "2024-03-09", "2024-03-10",
				"2024-03-11"), headers);
		// Ten items: eight headers plus breakfast and dinner of 2024-03-04; dish 13 has no loaded
		// recipe, and dishes 14 and 15 lie outside the week.
		assertEquals(10, items.size());

		// the meals of a day follow the order of the meal types, not of the settings
		Meal breakfast = (Meal) items.get(1);
		assertEquals(MealTypeEnum.BREAKFAST, breakfast.getType());
		assertEquals(mActivity.getString(R.string.mealplanner_type_breakfast), breakfast.getName());
		assertEquals("Salad", breakfast.getDishes());
		assertEquals(Arrays.asList(id(MetaIdTypeEnum.dish, 11)), breakfast.getDishesMetaIds());
		// The meal holds the very DateItem used as its header, not an equal copy.
		assertTrue(items.get(0) == breakfast.getDate());

		Meal dinner = (Meal) items.get(2);
		assertEquals(MealTypeEnum.DINNER, dinner.getType());
		// Both dinner dishes in dish order, 10 (Pasta) then 12 (Salad), joined by the separator.
		assertEquals("Pasta" + SEPARATOR + "Salad", dinner.getDishes());
		assertEquals(Arrays.asList(id(MetaIdTypeEnum.dish, 10), id(MetaIdTypeEnum.dish, 12)), dinner.getDishesMetaIds());

		// 2024-03-05 only has a dish of an unknown recipe
		assertTrue(items.get(3) instanceof DateItem);
		// The 2024-03-05 header is followed directly by the next header, so the day shows no meal
		// rows.
		assertTrue(items.get(4) instanceof DateItem);
	}

	@Test
	public void customMealTypesCountAndShowOnlyUnderTheirName() {
		// Reads back the settings given in setUp.
		MealSettingsBean settings = mActivity.getMealsSettings();
		// BREAKFAST, LUNCH, DINNER and the named CUSTOM1; the unnamed CUSTOM2 does not count
		assertEquals(4, MealPlannerUtils.Companion.getSettingsCount(settings));
		// A named custom type shows under its own name.
		assertEquals("Brunch", MealCompleteEnum.CUSTOM1.getNameForType(mActivity, settings));
		// A built-in type shows its string resource.
		assertEquals(mActivity.getString(R.string.mealplanner_type_lunch),
				MealCompleteEnum.LUNCH.getNameForType(mActivity, settings));
		// no SNACK column
		assertEquals("UNKNOWN", MealCompleteEnum.SNACK.getNameForType(mActivity, settings));
	}
}
