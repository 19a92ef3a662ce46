package com.draladex.jobs;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.app.event.browse.rightmenu.CalendarDetailActivity;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.CalendarGroupBean;
import com.dranero.fiz.api.event.IEventApiFutured;
import com.dranero.fiz.api.outlook.IOutlookApiFutured;
import com.dranero.fiz.api.outlook.OutlookCredentialBean;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Manage calendars: the right menu tells the circle's default reminder (30 minutes before); from it, Fay
 * shares her linked Outlook calendar with Gus only (not Hana) and gives it a colour, which the server keeps and the
 * calendar shows again on reopening; her circle's calendar offers an iCal link, made when she asks for it, whose feed
 * the server serves.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarManageTest {

	@Test
	public void aLinkedCalendarSharedWithOneMemberStaysSoAndTheCircleCalendarGetsAnICalLink() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("fay@example.org", "fay-pass", "Leroy");
			IApiClientRequest fay = AppDriver.loggedRequest("fay@example.org", "fay-pass");
			fay.getStub(IAccountApiFutured.class).inviteToFamily("gus", "gus-pass", FamilyRoleTypeEnum.Son, null, "Gus", null, null, null, null, null, null, null);
			fay.getStub(IAccountApiFutured.class).inviteToFamily("hana", "hana-pass", FamilyRoleTypeEnum.Daughter, null, "Hana", null, null, null, null, null, null, null);
			fay.doRequest();
			long gus = app.server.getStore().findAccountId("gus");
			linkOutlook("fay@example.org", "fay-pass", "fay@outlook.com");
			app.logIn("fay@example.org", "fay-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.navigation_calendar);
			EventBrowseActivity calendar = ExternalCalendarLinkTest.openRightMenu(app);
			// its settings are further down the menu
			View setting = calendar.findViewById(R.id.btnDefaultReminder);
			setting.requestRectangleOnScreen(new Rect(0, 0, setting.getWidth(), setting.getHeight()), true);
			TextView reminder = calendar.findViewById(R.id.txtReminderDefaultValue);
			app.waitUntil(() -> AppDriver.laidOut(reminder), "the default reminder");
			assertEquals("30 minutes before", reminder.getText().toString());

			CalendarDetailActivity detail = openDetail(app, "fay@outlook.com");
			// a linked calendar is shared with the whole circle until told otherwise
			View share = detail.findViewById(R.id.recyclerShare);
			app.waitUntil(() -> AppDriver.findText(share, "Hana") != null, "the members to share with");
			shareTo(share, detail.getString(R.string.task_list_sharing_options_family)).performClick();
			app.waitUntil(() -> !shareTo(share, "Gus").isChecked(), "no member ticked");
			shareTo(share, "Gus").performClick();
			colour(detail).findViewById(R.id.imgCalendarColor).performClick();
			String red = String.format("#%06X", 0xFFFFFF & detail.getResources().getIntArray(R.array.color_list)[0]);
			close(app, calendar);
			app.waitUntil(() -> Set.of(gus).equals(linked("fay@example.org", "fay-pass").getSharedMemberIds()), "the calendar shared with Gus");
			assertEquals(red, linked("fay@example.org", "fay-pass").getColor());

			CalendarDetailActivity reopened = openDetail(app, "fay@outlook.com");
			View shared = reopened.findViewById(R.id.recyclerShare);
			app.waitUntil(() -> AppDriver.findText(shared, "Hana") != null, "the members it is shared with");
			assertEquals(reopened.getString(R.string.calendar_shared), ((TextView) reopened.findViewById(R.id.txtSharedStatusInfo)).getText().toString());
			assertTrue(shareTo(shared, "Gus").isChecked());
			assertFalse(shareTo(shared, "Hana").isChecked());
			assertTrue(colour(reopened).findViewById(R.id.checkbox).isShown());
			close(app, calendar);

			CalendarDetailActivity circle = openDetail(app, "Leroy");
			TextView url = circle.findViewById(R.id.txtICalUrl);
			assertTrue(circle.findViewById(R.id.txtICalGenerate).isShown());
			app.click(R.id.txtICalGenerate);
			app.waitUntil(() -> url.isShown() && url.getText().length() > 0, "the iCal link");
			String feed = new String(new URL(url.getText().toString()).openStream().readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(feed.startsWith("BEGIN:VCALENDAR"));
		} finally {
			app.stop();
		}
	}

	/** Opens the detail of the calendar with this name from the right menu, once it is displayed. */
	private static CalendarDetailActivity openDetail(AppDriver app, String name) throws Exception {
		app.clickText(name);
		CalendarDetailActivity detail = app.waitFor(CalendarDetailActivity.class);
		app.waitUntil(detail::isDataDisplayed, "the calendar's detail");
		return detail;
	}

	/**
	 * Leaves the shown calendar detail, which saves it (its dialog closes a second after its success), and waits until the
	 * right menu has drawn its calendars again as it reloads them then.
	 */
	private static void close(AppDriver app, EventBrowseActivity calendar) throws Exception {
		RecyclerView others = calendar.findViewById(R.id.recyclerOtherCalendars);
		Object drawn = others.getAdapter();
		app.shown.onBackPressed();
		app.waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return app.shown == calendar && others.getAdapter() != drawn;
		}, "the calendars reloaded");
	}

	/** The sharing switch of the row with this name. */
	private static Switch shareTo(View list, String name) {
		return ((View) AppDriver.findText(list, name).getParent()).findViewById(R.id.swiShareTo);
	}

	/** The first colour of the palette. */
	private static View colour(CalendarDetailActivity detail) {
		return ((RecyclerView) detail.findViewById(R.id.recycler)).getChildAt(0);
	}

	/** The account links its Outlook account's calendar from another device, playing the browser on the sign-in page. */
	private static void linkOutlook(String email, String password, String account) throws Exception {
		IApiClientRequest request = AppDriver.loggedRequest(email, password);
		FutureResult<URI> page = request.getStub(IOutlookApiFutured.class).getAuthUri();
		request.doRequest();
		String back = ExternalCalendarLinkTest.signIn(page.getResult().toString(), account);
		request = AppDriver.loggedRequest(email, password);
		FutureResult<OutlookCredentialBean> credential = request.getStub(IOutlookApiFutured.class).login(Uri.parse(back).getQueryParameter("code"));
		request.doRequest();
		request = AppDriver.loggedRequest(email, password);
		request.getStub(IOutlookApiFutured.class).selectcalendar(credential.getResult().getCredentialId(), List.of(account));
		request.doRequest();
	}

	/** The linked calendar as the server lists it to the account. */
	private static CalendarBean linked(String email, String password) {
		IApiClientRequest request = AppDriver.loggedRequest(email, password);
		FutureResult<CalendarGroupBean> group = request.getStub(IEventApiFutured.class).calList(true, false, true);
		try {
			request.doRequest();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return group.getResult().getOutlooks().iterator().next().getLinked().iterator().next();
	}
}
