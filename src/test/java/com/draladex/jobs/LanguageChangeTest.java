/*
 * Checks that choosing French in the settings is stored and applied after the app restarts, and
 * that choosing the default language clears it again. Each pass goes through the same steps: open
 * the settings, open the language row, tap a language, then confirm the restart dialog. After each
 * restart, the test checks the stored language preference and the locale of the activity now
 * shown.
 */
package com.draladex.jobs;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.settings.SettingsActivity;
import com.draladex.app.settings.language.LanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Change the language: settings, language, French, restart; the app keeps French and runs in it, until the default is chosen again. */
@RunWith(RobolectricTestRunner.class)
public class LanguageChangeTest {

	@Test
	public void choosingFrenchIsKeptAndAppliedAfterTheRestart() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("fay@example.org", "fay-pass", "Blanc");
			app.logIn("fay@example.org", "fay-pass");
			app.waitFor(DashboardActivity.class);
			// On the dashboard, this view opens the settings, as the next wait shows.
			app.click(R.id.imageView2);

			app.waitFor(SettingsActivity.class);
			ListView list = app.shown.findViewById(android.R.id.list);
			// A one-element array lets the lambda store the row it found; a plain local would have
			// to be effectively final.
			int[] row = { -1 };
			app.waitUntil(() -> (row[0] = AppDriver.rowOf(list, "Language")) >= 0, "the language row");
			// The row's view comes from the adapter, and performItemClick on it acts like a tap
			// that fires the list's item listener.
			list.performItemClick(list.getAdapter().getView(row[0], null, list), row[0], row[0]);

			app.waitFor(LanguageActivity.class);
			RecyclerView languages = app.shown.findViewById(R.id.recycler);
			View[] french = { null };
			app.waitUntil(() -> (french[0] = AppDriver.findText(languages, "Français", false)) != null, "the languages");
			((View) french[0].getParent()).performClick();
			// The restart dialog shows up asynchronously; the test waits until it exists and has
			// its confirm button.
			app.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnDeleteTimerable) != null, "the restart dialog");
			// The first dialog is kept so that the second pass can tell a new dialog apart from
			// this one.
			Dialog restart = ShadowDialog.getLatestDialog();
			restart.findViewById(R.id.btnDeleteTimerable).performClick();

			app.waitFor(DashboardActivity.class);
			DralaDexApplication application = (DralaDexApplication) DralaDexApplication.getApplication();
			// The chosen language is stored as "fr" under SELECTED_LANGUAGE in the language
			// preferences file.
			assertEquals("fr", application.getSharedPreferences(DralaDexApplication.PREF_LANGUAGE_FILE, 0).getString(DralaDexApplication.SELECTED_LANGUAGE, null));
			assertEquals(new Locale("fr"), app.shown.getResources().getConfiguration().locale);

			// the default language again: the app runs in the system's language once more
			app.click(R.id.imageView2);
			app.waitFor(SettingsActivity.class);
			app.clickListItem("Language");
			app.waitFor(LanguageActivity.class);
			RecyclerView again = app.shown.findViewById(R.id.recycler);
			View[] byDefault = { null };
			app.waitUntil(() -> (byDefault[0] = AppDriver.findText(again, "Default", false)) != null, "the languages");
			((View) byDefault[0].getParent()).performClick();
			// getLatestDialog still returns the first dialog until a new one shows, so the test
			// waits until it returns a different dialog.
			app.waitUntil(() -> ShadowDialog.getLatestDialog() != restart && ShadowDialog.getLatestDialog().findViewById(R.id.btnDeleteTimerable) != null, "the restart dialog");
			ShadowDialog.getLatestDialog().findViewById(R.id.btnDeleteTimerable).performClick();
			app.waitFor(DashboardActivity.class);
			// Choosing the default removes the stored value, so getString falls back to null.
			assertNull(application.getSharedPreferences(DralaDexApplication.PREF_LANGUAGE_FILE, 0).getString(DralaDexApplication.SELECTED_LANGUAGE, null));
			// With nothing stored, the activity's locale is the system's locale again.
			assertEquals(Resources.getSystem().getConfiguration().locale, app.shown.getResources().getConfiguration().locale);
		} finally {
			app.stop();
		}
	}
}
