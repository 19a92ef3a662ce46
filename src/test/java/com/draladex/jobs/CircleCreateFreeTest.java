package com.draladex.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.family.pick.FamilyPickActivity;
import com.draladex.app.premium.suggest.PremiumSuggestActivity;
import com.draladex.app.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** Create another circle (job O2), free account: the app offers premium instead of the create screen. */
@RunWith(RobolectricTestRunner.class)
public class CircleCreateFreeTest {

	@Test
	public void aFreeAccountIsOfferedPremiumForASecondCircle() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("jade@example.org", "jade-pass", "Fontaine");
			app.logIn("jade@example.org", "jade-pass");
			app.waitFor(DashboardActivity.class);
			app.click(R.id.imageView2);

			app.waitFor(SettingsActivity.class);
			clickListItem(app, "Manage circles");
			app.waitFor(FamilyPickActivity.class);
			clickListItem(app, "Create a new circle");

			app.waitFor(PremiumSuggestActivity.class);
			assertEquals(Collections.singletonList("Fontaine"), app.server.getStore().familyNames(app.server.getStore().findAccountId("jade@example.org")));
		} finally {
			app.stop();
		}
	}

	/** Clicks the row of the shown list that shows this text, once the list shows it. */
	private static void clickListItem(AppDriver app, String label) throws Exception {
		int[] position = { -1 };
		app.waitUntil(() -> (position[0] = find(app, label)) >= 0, label);
		ListView list = app.shown.findViewById(android.R.id.list);
		list.performItemClick(list.getAdapter().getView(position[0], null, list), position[0], list.getAdapter().getItemId(position[0]));
	}

	private static int find(AppDriver app, String label) {
		ListView list = app.shown.findViewById(android.R.id.list);
		ListAdapter adapter = list == null ? null : list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (shows(adapter.getView(i, null, list), label)) {
				return i;
			}
		}
		return -1;
	}

	private static boolean shows(View view, String label) {
		if (view instanceof TextView) {
			return label.equals(text(view));
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), label)) {
				return true;
			}
		}
		return false;
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}
}
