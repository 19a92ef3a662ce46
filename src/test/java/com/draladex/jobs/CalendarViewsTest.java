package com.draladex.jobs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.alamkanak.weekview.WeekView;
import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.app.event.browse.agenda.eventdayweek.WeekListRecyclerFragment;
import com.draladex.app.event.browse.agenda.eventdayweek.WeekRecyclerAdapter;
import com.draladex.app.event.browse.month.MonthView;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.EventInputBean;
import com.dranero.fiz.api.event.IEventApiFutured;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browse the calendar: the toolbar shows the month once; the day list's week strip shows its days; an event
 * of today at a place, made on the server, is listed with its place in the day list, then drawn in the month grid and
 * in the week view, as the user switches the calendar to each of them from its view menu; a keyword search that finds
 * nothing in its first half year back shows the earlier matches, in date order; when the device turns, the week strip
 * of the screen it ends stops its thread.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarViewsTest {

	@Test
	public void theEventShowsInTheMonthAndWeekViews() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			MetaId school = CheckInTest.createPlace("bob@example.org", "right-pass", "School");
			createEventAtNoon("bob@example.org", "right-pass", "Gym", 0, school);
			// both before the half year back that a search first looks through
			createEventAtNoon("bob@example.org", "right-pass", "Dentist first", -220);
			createEventAtNoon("bob@example.org", "right-pass", "Dentist again", -210);
			app.logIn("bob@example.org", "right-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.navigation_calendar);

			EventBrowseActivity calendar = app.waitFor(EventBrowseActivity.class);
			app.waitUntil(calendar::isDataDisplayed, "the calendar's data");
			// the day list's week strip shows today among its days, once its loading pane is gone
			WeekListRecyclerFragment strip = calendar.getEventWeekListFragment();
			String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
			app.waitUntil(() -> !strip.getLoadingPane().isShown() && AppDriver.laidOut(AppDriver.findText(strip.getRecyclerView(), today)), "the week strip's days");
			// the toolbar shows the month once: in the layout's title view, with no title of the toolbar's own beside it
			TextView month = calendar.findViewById(R.id.txttitle).findViewById(R.id.title);
			app.waitUntil(() -> AppDriver.laidOut(month) && Arrays.stream(new DateFormatSymbols().getMonths()).anyMatch(m -> !m.isEmpty() && month.getText().toString().startsWith(m)), "the month in the toolbar");
			Toolbar toolbar = calendar.findViewById(R.id.toolbar);
			assertTrue("the toolbar's own title: " + toolbar.getTitle(), TextUtils.isEmpty(toolbar.getTitle()));
			// the day list shows the event and, under its title, the place where it is
			View list = calendar.findViewById(R.id.conEventList);
			app.waitUntil(() -> AppDriver.laidOut(AppDriver.findText(list, "Gym")), "the event in the day list");
			View row = (View) AppDriver.findText(list, "Gym").getParent();
			assertEquals("School", ((TextView) row.findViewById(R.id.txtSubtitle)).getText().toString());
			shadowOf(calendar).clickMenuItem(R.id.month);
			app.waitUntil(() -> drawnText(calendar.getWindow().getDecorView(), MonthView.class).contains("Gym"), "the event in the month grid");
			shadowOf(calendar).clickMenuItem(R.id.sevenDays);
			app.waitUntil(() -> drawnText(calendar.getWindow().getDecorView(), WeekView.class).contains("Gym"), "the event in the week view");
			// a search finds nothing in its first half year back; the earlier matches then come in date order
			MenuItem search = toolbar.getMenu().findItem(R.id.action_search);
			search.expandActionView();
			((SearchView) search.getActionView()).setQuery("Dentist", true);
			View results = calendar.findViewById(R.id.conSearchEventList);
			app.waitUntil(() -> AppDriver.laidOut(results.findViewById(R.id.txtSearchEventListBefore)), "the search's button for earlier events");
			results.findViewById(R.id.txtSearchEventListBefore).performClick();
			app.waitUntil(() -> AppDriver.laidOut(AppDriver.findText(results, "Dentist first")) && AppDriver.laidOut(AppDriver.findText(results, "Dentist again")), "both matches");
			int[] first = new int[2], again = new int[2];
			AppDriver.findText(results, "Dentist first").getLocationOnScreen(first);
			AppDriver.findText(results, "Dentist again").getLocationOnScreen(again);
			assertTrue("Dentist first at " + first[1] + ", Dentist again at " + again[1], first[1] < again[1]);
			// back to the day list, the device turns: the new screen's week strip is filled, and the old one's thread has ended
			shadowOf(calendar).clickMenuItem(R.id.list);
			long strips = weekStripThreads();
			app.recreate();
			EventBrowseActivity turned = app.waitFor(EventBrowseActivity.class);
			app.waitUntil(() -> turned.getEventWeekListFragment().getRecyclerView().getAdapter() != null && weekStripThreads() == strips, "the turned screen's week strip, and no thread of the old one");
		} finally {
			app.stop();
		}
	}

	static void createEventAtNoon(String email, String password, String title, int days) throws Exception {
		createEventAtNoon(email, password, title, days, null);
	}

	/** Creates an event from noon to one o'clock, this many days from today, at the place (null: none), in the account's circle on the server, with a client of its own. */
	static void createEventAtNoon(String email, String password, String title, int days, MetaId placeId) throws Exception {
		IApiClientRequest request = AppDriver.loggedRequest(email, password);
		Calendar noon = Calendar.getInstance();
		noon.add(Calendar.DAY_OF_YEAR, days);
		noon.set(Calendar.HOUR_OF_DAY, 12);
		noon.set(Calendar.MINUTE, 0);
		EventInputBean event = new EventInputBean();
		event.setText(title);
		event.setStartDate(noon.getTime());
		event.setEndDate(new java.util.Date(noon.getTimeInMillis() + 3600000));
		event.setAllDay(false);
		event.setPlaceId(placeId);
		request.getStub(IEventApiFutured.class).create(event);
		request.doRequest();
	}

	/** How many week strips' threads run. */
	private static long weekStripThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals(WeekRecyclerAdapter.class.getName())).count();
	}

	/** The text that the shown views of this class draw. */
	private static String drawnText(View view, Class<? extends View> type) {
		if (type.isInstance(view) && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0) {
			StringBuilder text = new StringBuilder();
			view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
				@Override
				public void drawText(CharSequence chars, int start, int end, float x, float y, Paint paint) {
					text.append(chars.subSequence(start, end)).append('\n');
				}

				@Override
				public void drawText(String chars, float x, float y, Paint paint) {
					text.append(chars).append('\n');
				}

				@Override
				public void drawTextRun(char[] chars, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, Paint paint) {
					text.append(chars, index, count).append('\n');
				}

				@Override
				public void drawTextRun(CharSequence chars, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
					text.append(chars.subSequence(start, end)).append('\n');
				}
			});
			return text.toString();
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text.append(drawnText(((ViewGroup) view).getChildAt(i), type));
		}
		return text.toString();
	}
}
