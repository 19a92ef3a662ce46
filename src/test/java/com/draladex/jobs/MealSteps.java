package com.draladex.jobs;

import com.draladex.backend.cache.ApiClientRequestFactory;
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean;
import com.dranero.fiz.api.mealplanner.RecipeInputBean;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.ArrayList;
import java.util.List;

/** Steps that the meal planner and recipe job tests share. */
class MealSteps {

	/** Makes a free account premium (the meal planner and the recipe box are premium-only), then logs in. */
	static void logInPremium(AppDriver app) throws Exception {
		app.createAccount("bob@example.org", "right-pass", "Dupont");
		app.server.getStore().setPremium(app.server.getStore().findAccountId("bob@example.org"), true);
		app.logIn("bob@example.org", "right-pass");
	}

	/** Puts a recipe with these ingredients in the circle's recipe box through the logged-in app's client. */
	static RecipeBean addRecipe(String name, String... ingredients) throws Exception {
		RecipeInputBean input = new RecipeInputBean();
		input.setName(name);
		List<RecipeIngredientBean> list = new ArrayList<>();
		for (String ingredient : ingredients) {
			RecipeIngredientBean i = new RecipeIngredientBean();
			i.setName(ingredient);
			list.add(i);
		}
		input.setIngredientsList(list);
		IApiClientRequest request = ApiClientRequestFactory.newRequest();
		FutureResult<RecipeBean> recipe = request.getStub(IMealPlannerApiFutured.class).recipePut(input, null);
		request.doRequest();
		return recipe.get();
	}
}
