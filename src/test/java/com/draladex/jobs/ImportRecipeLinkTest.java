package com.draladex.jobs;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.mealplanner.mealbox.MealBoxActivity;
import com.draladex.app.mealplanner.recipe.RecipeActivity;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

/**
 * Import a recipe from a web page: from the recipe box, the add button's "from a link" sheet and the keyboard's go
 * key, pressed twice as the import starts, put the page's recipe once in the circle's recipe box, which then opens
 * it. Needs premium (the recipe box is premium-only).
 */
@RunWith(RobolectricTestRunner.class)
public class ImportRecipeLinkTest {

	@Test
	public void theLinkedRecipeIsImportedOnce() throws Exception {
		HttpServer web = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		web.createContext("/lasagne", exchange -> {
			byte[] page = "<html><head><title>Lasagne</title></head><body></body></html>".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		web.start();
		AppDriver app = new AppDriver();
		try {
			MealSteps.logInPremium(app);
			app.waitFor(DashboardActivity.class);
			app.openTile(R.string.mealbox, MealBoxActivity.class);
			app.waitUntil(((DataActivity) app.shown)::isDataDisplayed, "the recipe box");
			app.click(R.id.btnAdd);
			ShadowDialog.getLatestDialog().findViewById(R.id.addWebRecipe).performClick();
			EditText link = ShadowDialog.getLatestDialog().findViewById(R.id.editText);
			link.setText("http://127.0.0.1:" + web.getAddress().getPort() + "/lasagne");
			link.onEditorAction(EditorInfo.IME_ACTION_GO);
			link.onEditorAction(EditorInfo.IME_ACTION_GO);

			app.waitFor(RecipeActivity.class);
			app.waitUntil(((DataActivity) app.shown)::isDataDisplayed, "the recipe");
			assertEquals("[Lasagne]", app.server.getStore().objectsOf(RecipeBean.class).stream().map(RecipeBean::getName).collect(Collectors.toList()).toString());
		} finally {
			app.stop();
			web.stop(0);
		}
	}
}
