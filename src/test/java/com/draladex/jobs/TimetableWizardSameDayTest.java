/*
 * Creates a timetable through the wizard with its end date set to the same day as its start, the
 * end picked before the start. After the name page, two Next clicks lead to the dates. The start
 * date is read from the wizard's input and split into UTC fields. The end picker is set to those
 * fields and confirmed. After the clock has moved on, the start picker is confirmed unchanged, so
 * the two picks fall at distinct instants. A last Next must still open the timetable screen and
 * leave a timetable named School on the server.
 */
package com.draladex.jobs;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.timetables.TimeTableActivity;
import com.draladex.app.timetables.TimetableCreateWizard;
import com.dranero.fiz.api.event.CalendarUtil;
import com.draladex.widget.RoundedButtonWithIcon;
import com.dranero.fiz.api.event.TimetableBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static com.draladex.jobs.TimetableCreateTest.clickOnPage;
import static com.draladex.jobs.TimetableCreateTest.page;
import static org.junit.Assert.assertEquals;

/**
 * Create a timetable that ends on the day it starts: the end date is picked first, then the same day as the
 * start a moment later; the wizard takes the two and the server gets the timetable.
 */
@RunWith(RobolectricTestRunner.class)
public class TimetableWizardSameDayTest {

	@Test
	public void aTimetableEndingOnItsStartDayIsCreated() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			app.server.getStore().setPremium(app.server.getStore().findAccountId("bob@example.org"), true);
			app.logIn("bob@example.org", "right-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.timetable_title);

			TimetableCreateWizard wizard = app.waitFor(TimetableCreateWizard.class);
			app.waitUntil(() -> page(app) != null, "the wizard's first page");
			((RoundedButtonWithIcon) page(app).findViewById(R.id.editNameEmoji)).getEditTextView().setText("School");
			clickOnPage(app, R.id.btnNext);
			clickOnPage(app, R.id.btnNext);

			// A UTC calendar gives the year, month and day of the start as CalendarUtil.UTC counts
			// them. A default-zone calendar could give a neighbouring day for times near midnight.
			Calendar start = Calendar.getInstance(CalendarUtil.UTC);
			start.setTime(wizard.getTimetableInput().getStartDate());
			clickOnPage(app, R.id.btnEndDate);
			DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
			end.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
			end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			long picked = System.currentTimeMillis();
			// Waits until the clock is more than 5 ms past the end pick.
			app.waitUntil(() -> System.currentTimeMillis() > picked + 5, "a moment");
			// The start picker is confirmed with its date as shown, without updateDate.
			clickOnPage(app, R.id.btnStartDate);
			((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			clickOnPage(app, R.id.btnNext);

			app.waitFor(TimeTableActivity.class);
			// The first timetable in the server store proves that the wizard accepted the equal
			// dates.
			assertEquals("School", app.server.getStore().objectsOf(TimetableBean.class).get(0).getName());
		} finally {
			app.stop();
		}
	}
}
