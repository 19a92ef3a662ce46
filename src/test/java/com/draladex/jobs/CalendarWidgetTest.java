package com.draladex.jobs;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.event.detail.EventDetailActivity;
import com.draladex.appwidget.CalendarWidgetConfigureActivity;
import com.draladex.appwidget.CalendarWidgetProvider;
import com.draladex.appwidget.CalendarWidgetService;
import com.dranero.fiz.api.common.MetaId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The week calendar widget: a widget added for the circle shows this week's events of the circle; next and
 * previous switch the week; a row opens its event.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarWidgetTest {

	@Test
	public void theWidgetShowsTheWeeksEventsAndOpensOne() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			MetaId school = CheckInTest.createPlace("bob@example.org", "right-pass", "School");
			CalendarViewsTest.createEventAtNoon("bob@example.org", "right-pass", "Gym", 0, school);
			CalendarViewsTest.createEventAtNoon("bob@example.org", "right-pass", "Dentist", 7);
			app.logIn("bob@example.org", "right-pass");
			app.waitFor(DashboardActivity.class);

			// the home screen places the widget and starts its configure screen, where the user picks the circle
			Context context = DralaDexApplication.getApplication();
			ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
			int widgetId = widgets.createWidget(CalendarWidgetProvider.class, R.layout.calendar_widget);
			Activity configuring = app.start(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(context, CalendarWidgetConfigureActivity.class)
					.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
			app.clickListItem("Dupont");
			app.waitUntil(() -> "Dupont".contentEquals(((TextView) widgets.getViewFor(widgetId).findViewById(R.id.appwidget_title)).getText()), "the circle's name on the widget");
			assertEquals(Activity.RESULT_OK, shadowOf(configuring).getResultCode());

			ListView week = TasksWidgetTest.widgetList(app, CalendarWidgetService.class, widgetId, R.id.list_events);
			assertTrue(AppDriver.rowOf(week, "Gym") >= 0 && AppDriver.rowOf(week, "Dentist") < 0);
			// under its title, the row shows the place where the event is
			TextView where = week.getChildAt(AppDriver.rowOf(week, "Gym")).findViewById(R.id.txtSubtitle);
			assertEquals(View.VISIBLE, where.getVisibility());
			assertEquals("School", where.getText().toString());
			String thisWeek = dates(widgets, widgetId);
			widgets.getViewFor(widgetId).findViewById(R.id.btn_next).performClick();
			app.waitUntil(() -> !thisWeek.equals(dates(widgets, widgetId)), "next week on the widget");
			week = TasksWidgetTest.widgetList(app, CalendarWidgetService.class, widgetId, R.id.list_events);
			assertTrue(AppDriver.rowOf(week, "Dentist") >= 0 && AppDriver.rowOf(week, "Gym") < 0);
			widgets.getViewFor(widgetId).findViewById(R.id.btn_previous).performClick();
			app.waitUntil(() -> thisWeek.equals(dates(widgets, widgetId)), "this week again on the widget");
			week = TasksWidgetTest.widgetList(app, CalendarWidgetService.class, widgetId, R.id.list_events);

			// a tap on the row's event sends the widget's click template, filled in with the event
			week.getChildAt(AppDriver.rowOf(week, "Gym")).findViewById(R.id.conNormalEvent).performClick();
			EventDetailActivity detail = app.waitFor(EventDetailActivity.class);
			app.waitUntil(() -> AppDriver.findText(detail.getWindow().getDecorView(), "Gym") != null, "the event's detail");
		} finally {
			app.stop();
		}
	}

	/** The days of the week that the widget shows. */
	private static String dates(ShadowAppWidgetManager widgets, int widgetId) {
		return ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.appwidget_date)).getText().toString();
	}
}
