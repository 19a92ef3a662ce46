package com.draladex.jobs;

import androidx.fragment.app.DialogFragment;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.timetables.TimeTableActivity;
import com.draladex.app.timetables.TimetableCreateWizard;
import com.draladex.util.dialog.AlertDialogFragment;
import com.dranero.fiz.api.event.IEventApiFutured;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.event.TimetableBean;
import com.dranero.fiz.api.event.TimetableInputBean;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import static org.robolectric.Shadows.shadowOf;

/**
 * Delete a timetable (job M1, premium only: the account is made premium on the server first): the timetable menu's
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
			createTimetable("bob@example.org", "right-pass", "School");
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

	/** Creates a weekly timetable from today for a year in the account's circle on the server, with a client of its own. */
	private static void createTimetable(String email, String password, String name) throws Exception {
		IApiClientRequest request = AppDriver.loggedRequest(email, password);
		TimetableInputBean timetable = new TimetableInputBean();
		timetable.setName(name);
		timetable.setStartDate(new Date());
		timetable.setFinishDate(new Date(System.currentTimeMillis() + 365L * 86400000));
		timetable.setRecurrencyDescriptor(new RecurrencyDescriptor(RecurrencyEnum.WEEKLY, null, 1, null));
		request.getStub(IEventApiFutured.class).timetablePut(timetable);
		request.doRequest();
	}
}
