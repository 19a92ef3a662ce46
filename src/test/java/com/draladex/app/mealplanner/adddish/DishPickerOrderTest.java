/*
 * Sorts plain beans with each of the picker's three comparators and checks the result. Recipe
 * names and suggested recipe names, given out of order and in mixed case, must come out as "Apple
 * pie", "banana bread", "pizza". Categories with sorting indexes 3, 1, 2 must come out ascending.
 */
package com.draladex.app.mealplanner.adddish;

import com.dranero.fiz.api.mealplanner.CategoryBean;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.mealplanner.RecipeExternalBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The lists of the dish picker: the circle's and the suggested recipes by name whatever
 * the case, the circle's categories in their own order.
 */
public class DishPickerOrderTest {

	private static List<String> names(List<?> recipes) {
		List<String> names = new ArrayList<>();
		for (Object recipe : recipes) {
			// Any element that is not a RecipeBean is cast to RecipeExternalBean, so another type
			// here would throw ClassCastException.
			names.add(recipe instanceof RecipeBean ? ((RecipeBean) recipe).getName() : ((RecipeExternalBean) recipe).getName());
		}
		return names;
	}

	@Test
	public void recipesGoByNameAndCategoriesBySortingIndex() {
		List<RecipeBean> recipes = new ArrayList<>();
		List<RecipeExternalBean> suggested = new ArrayList<>();
		for (String name : Arrays.asList("pizza", "Apple pie", "banana bread")) {
			RecipeBean recipe = new RecipeBean();
			recipe.setName(name);
			recipes.add(recipe);
			RecipeExternalBean external = new RecipeExternalBean();
			external.setName(name);
			suggested.add(external);
		}
		// Each list gets its own comparator, one for the circle's recipes and one for suggested
		// ones, and both must agree on the order.
		recipes.sort(new RecipeBeanNameComparator<>());
		suggested.sort(new RecipeExternalBeanNameComparator<>());
		assertEquals(Arrays.asList("Apple pie", "banana bread", "pizza"), names(recipes));
		assertEquals(Arrays.asList("Apple pie", "banana bread", "pizza"), names(suggested));

		List<CategoryBean> categories = new ArrayList<>();
		for (long index : new long[] { 3L, 1L, 2L }) {
			CategoryBean category = new CategoryBean();
			category.setSortingIndex(index);
			categories.add(category);
		}
		categories.sort(new CategoryBeanComparator<>());
		assertEquals(Arrays.asList(1L, 2L, 3L), Arrays.asList(categories.get(0).getSortingIndex(), categories.get(1).getSortingIndex(),
				categories.get(2).getSortingIndex()));
	}
}
