package com.draladex.jobs;

import androidx.fragment.app.DialogFragment;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.timetables.TimeTableActivity;
import com.draladex.app.timetables.TimetableCreateWizard;
import com.draladex.util.dialog.AlertDialogFragment;
import com.dranero.fiz.api.event.TimetableBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.robolectric.Shadows.shadowOf;

/**
 * Delete a timetable (premium only: the account is made premium on the server first): the timetable menu's
 * reset entry offers the deletion; the server then holds no timetable and the screen asks for a new one (the wizard).
 */
@RunWith(RobolectricTestRunner.class)
public class TimetableDeleteTest {

	@Test
	public void theDeletedTimetableLeavesTheServerAndTheWizardOpens() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			app.server.getStore().setPremium(app.server.getStore().findAccountId("bob@example.org"), true);
			TimetableLessonAddTest.createTimetable("bob@example.org", "right-pass", "School");
			app.logIn("bob@example.org", "right-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.timetable_title);

			TimeTableActivity screen = app.waitFor(TimeTableActivity.class);
			app.waitUntil(screen::isDataDisplayed, "the timetable");
			shadowOf(screen).clickMenuItem(R.id.action_reset);
			app.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(AlertDialogFragment.FRAGMENT_TAG) != null, "the reset dialog");
			((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(AlertDialogFragment.FRAGMENT_TAG))
					.getDialog().findViewById(R.id.btnDeleteTimerable).performClick();

			app.waitFor(TimetableCreateWizard.class);
			app.waitUntil(() -> app.server.getStore().objectsOf(TimetableBean.class).isEmpty(), "the server to hold no timetable");
		} finally {
			app.stop();
		}
	}
}
