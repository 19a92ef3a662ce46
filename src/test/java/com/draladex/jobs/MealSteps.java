package com.draladex.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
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

	/** Taps the dashboard tile with this title until its screen opens (the tile does nothing until the rights load). */
	static void openTile(AppDriver app, int title, Class<? extends Activity> screen) throws Exception {
		String text = app.shown.getString(title);
		RecyclerView tiles = app.shown.findViewById(R.id.recycler);
		app.waitUntil(() -> {
			if (screen.isInstance(app.shown)) {
				return true;
			}
			for (int i = 0; i < tiles.getChildCount(); i++) {
				if (text.contentEquals(((TextView) tiles.getChildAt(i).findViewById(R.id.textView)).getText())) {
					tiles.getChildAt(i).findViewById(R.id.cardView2).performClick();
				}
			}
			return false;
		}, screen.getSimpleName());
	}

	/** Waits until this text shows, then taps the view that holds it. */
	static void clickText(AppDriver app, String text) throws Exception {
		app.waitUntil(() -> findText(app.shown.getWindow().getDecorView(), text) != null, text);
		View view = findText(app.shown.getWindow().getDecorView(), text);
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** The shown view with this text, or null. */
	static View findText(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
