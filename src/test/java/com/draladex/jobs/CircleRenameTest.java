package com.draladex.jobs;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.family.edit.FamilyEditActivity;
import com.draladex.app.family.manage.dispatch.FamilyManageDispatchActivity;
import com.draladex.app.family.pick.FamilyPickActivity;
import com.draladex.app.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Rename the circle (job O3): settings, manage circles, pick the circle, its profile; the new name is saved. */
@RunWith(RobolectricTestRunner.class)
public class CircleRenameTest {

	@Test
	public void renamingTheCircleSavesItsNewName() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("carol@example.org", "carol-pass", "Durand");
			app.logIn("carol@example.org", "carol-pass");
			app.waitFor(DashboardActivity.class);
			app.click(R.id.imageView2);

			app.waitFor(SettingsActivity.class);
			clickListItem(app, "Manage circles");
			app.waitFor(FamilyPickActivity.class);
			clickListItem(app, "Durand");
			app.waitFor(FamilyManageDispatchActivity.class);
			clickListItem(app, "Circle profile");

			FamilyEditActivity edit = app.waitFor(FamilyEditActivity.class);
			app.waitUntil(() -> "Durand".equals(text(app.shown.findViewById(R.id.edtName))), "the circle's name");
			app.type(R.id.edtName, "Durand-Petit");
			shadowOf(edit).clickMenuItem(R.id.action_save);

			// the screen closes once its progress dialog has shown the success for a while: the main looper's clock runs on
			app.waitUntil(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return edit.isFinishing();
			}, "the saved circle");
			long accountId = app.server.getStore().findAccountId("carol@example.org");
			assertEquals("Durand-Petit", app.server.getStore().familyNames(accountId).get(0));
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
