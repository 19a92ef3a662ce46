package com.draladex.jobs;

import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.app.event.detail.BirthdayDetailActivity;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.addressbook.IContactApiFutured;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Birthdays: a contact of the circle born on this day thirty years ago has a birthday today; the dashboard's
 * card tells it and opens its detail, dated today, and the calendar shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class BirthdayTest {

	@Test
	public void aContactsBirthdayShowsOnTheDashboardAndInTheCalendar() throws Exception {
		AppDriver app = new AppDriver();
		try {
			bornToday(app, "Hugo");
			DashboardActivity dashboard = app.waitFor(DashboardActivity.class);

			app.waitUntil(() -> "Hugo Blanc".contentEquals(((TextView) dashboard.findViewById(R.id.textTitle)).getText()), "the birthday card");
			app.click(R.id.conCallToAction);
			app.waitFor(BirthdayDetailActivity.class);
			app.waitUntil(() -> AppDriver.findText(app.shown.findViewById(R.id.txtBtdContent), "Birthday of Hugo Blanc") != null, "the birthday's detail");
			// dated today, this year's birthday, not the day he was born
			TextView date = app.shown.findViewById(R.id.txtBtdDate);
			assertEquals(DateTimeFormatter.ofPattern("EEE, MMM d, yyyy", Locale.US).format(LocalDate.now()), date.getText().toString());
			assertTrue(AppDriver.laidOut(date));
			app.shown.onBackPressed();
			app.shown = dashboard;

			app.clickTile(R.string.navigation_calendar);
			app.waitFor(EventBrowseActivity.class);
			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "Birthday of Hugo") != null, "the birthday in the calendar");
		} finally {
			app.stop();
		}
	}

	/** Gina's contact born on this day thirty years ago, then Gina logged in. */
	static FutureResult<IContact> bornToday(AppDriver app, String firstName) throws Exception {
		app.createAccount("gina@example.org", "gina-pass", "Roux");
		IApiClientRequest request = AppDriver.loggedRequest("gina@example.org", "gina-pass");
		Date born = Date.from(LocalDate.now().minusYears(30).atTime(12, 0).toInstant(ZoneOffset.UTC));
		FutureResult<IContact> contact = request.getStub(IContactApiFutured.class).create2(firstName, "Blanc", null, null, born, null, null, null, null, null);
		request.doRequest();
		app.logIn("gina@example.org", "gina-pass");
		return contact;
	}
}
