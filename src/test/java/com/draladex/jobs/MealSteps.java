package com.draladex.jobs;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.mealplanner.MealPlannerActivity;
import com.draladex.app.mealplanner.adddish.AddDishActivity;
import com.draladex.app.mealplanner.mealdetails.MealDetailsActivity;
import com.draladex.app.mealplanner.mealbox.MealBoxActivity;
import com.draladex.app.mealplanner.mptutorial.MealPlannerTutorialActivity;
import com.draladex.app.mealplanner.recipe.EditRecipeActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean;
import com.dranero.fiz.api.mealplanner.RecipeInputBean;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.codec.FutureResult;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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

	/** From the dashboard, opens the recipe box from its tile and, through its add button, the editor of a new recipe. */
	static void openNewRecipe(AppDriver app) throws Exception {
		app.waitFor(DashboardActivity.class);
		app.openTile(R.string.mealbox, MealBoxActivity.class);
		app.waitUntil(((DataActivity) app.shown)::isDataDisplayed, "the recipe box");
		app.click(R.id.btnAdd);
		ShadowDialog.getLatestDialog().findViewById(R.id.addNormalRecipe).performClick();
		app.waitFor(EditRecipeActivity.class);
	}

	/** From the dashboard, opens the meal planner from its tile and leaves its tutorial (shown on the first visit only). */
	static void openPlanner(AppDriver app) throws Exception {
		app.openTile(R.string.mealplanner_title, MealPlannerActivity.class);
		Activity planner = app.shown;
		app.waitFor(MealPlannerTutorialActivity.class);
		app.shown.onBackPressed();
		app.shown = planner;
	}

	/** Taps a day's add button on the shown week and picks the lunch in the dialog of meal types, once it lists them. */
	static void addLunch(AppDriver app) throws Exception {
		app.waitUntil(() -> app.shown.findViewById(R.id.btnAddMeal) != null, "the week's days");
		app.click(R.id.btnAddMeal);
		String lunch = app.shown.getString(R.string.mealplanner_type_lunch);
		app.waitUntil(() -> AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), lunch) != null, "the meal types");
		View row = AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), lunch);
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		row.performClick();
	}

	/** Adds a lunch on the shown week and waits for the dish picker that opens over the new meal, its category chips laid out. */
	static void openDishPicker(AppDriver app) throws Exception {
		addLunch(app);
		MealDetailsActivity meal = app.waitFor(MealDetailsActivity.class);
		// the meal's own load, which draws its dishes again, is done before a dish is added
		app.waitUntil(meal::isDataDisplayed, "the meal");
		app.waitFor(AddDishActivity.class);
		RecyclerView chips = app.shown.findViewById(R.id.recyclerCategList);
		app.waitUntil(() -> chips.getChildCount() > 0 && AppDriver.laidOut(chips.getChildAt(0)), "the category chips");
	}

	/** Serves on this machine a web page whose title is Lasagne, the recipe that an import from its link finds. */
	static HttpServer lasagnePage() throws IOException {
		HttpServer web = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		web.createContext("/lasagne", exchange -> {
			byte[] page = "<html><head><title>Lasagne</title></head><body></body></html>".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		web.start();
		return web;
	}

	/** Taps the add button, then the "from a link" sheet, types the page's link and presses the keyboard's go key twice. */
	static void importLinkTwice(AppDriver app, HttpServer web) throws Exception {
		app.click(R.id.btnAdd);
		ShadowDialog.getLatestDialog().findViewById(R.id.addWebRecipe).performClick();
		EditText link = ShadowDialog.getLatestDialog().findViewById(R.id.editText);
		link.setText("http://127.0.0.1:" + web.getAddress().getPort() + "/lasagne");
		link.onEditorAction(EditorInfo.IME_ACTION_GO);
		link.onEditorAction(EditorInfo.IME_ACTION_GO);
	}
}
