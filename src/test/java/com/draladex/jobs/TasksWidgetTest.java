package com.draladex.jobs;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.RemoteViewsService.RemoteViewsFactory;
import android.widget.TextView;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.task.category.selector.CategorySelectorActivity;
import com.draladex.appwidget.TasksWidgetConfigureActivity;
import com.draladex.appwidget.TasksWidgetProvider;
import com.draladex.appwidget.TasksWidgetService;
import com.dranero.fiz.api.task.TaskBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The task-list widget: a widget added for a list, chosen on its configure screen, shows the list's tasks,
 * and ticking one from the widget completes it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksWidgetTest {

	@Test
	public void theWidgetShowsTheListsTasksAndTicksOne() throws Exception {
		AppDriver app = new AppDriver();
		try {
			TaskSteps.logIn(app, "Groceries", "Milk", "Eggs");
			app.waitFor(DashboardActivity.class);

			// the home screen places the widget and starts its configure screen
			Context context = DralaDexApplication.getApplication();
			ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
			int widgetId = widgets.createWidget(TasksWidgetProvider.class, R.layout.tasks_widget);
			Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(context, TasksWidgetConfigureActivity.class)
					.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			TasksWidgetConfigureActivity configuring = Robolectric.buildActivity(TasksWidgetConfigureActivity.class, configure).setup().get();
			app.shown = configuring;
			// with one circle, the screen goes on to the lists of that circle
			app.waitFor(CategorySelectorActivity.class);
			app.clickListItem("Groceries");
			app.waitUntil(() -> "Groceries".contentEquals(((TextView) widgets.getViewFor(widgetId).findViewById(R.id.appwidget_title)).getText()), "the list's name on the widget");
			// the list's tasks show, not the empty view
			assertEquals(View.VISIBLE, widgets.getViewFor(widgetId).findViewById(R.id.list_tasks).getVisibility());
			// the home screen keeps the widget
			assertEquals(Activity.RESULT_OK, shadowOf(configuring).getResultCode());

			ListView list = widgetList(app, TasksWidgetService.class, widgetId, R.id.list_tasks);
			List<String> shown = new ArrayList<>();
			for (int i = 0; i < list.getChildCount(); i++) {
				shown.add(((TextView) list.getChildAt(i).findViewById(R.id.txtText)).getText().toString());
			}
			shown.sort(null);
			assertEquals(List.of("Eggs", "Milk"), shown);

			// a tap on Milk's row sends the widget's click template, filled in with the row's intent
			int milk = AppDriver.rowOf(list, "Milk");
			list.performItemClick(list.getChildAt(milk), milk, list.getItemIdAtPosition(milk));
			app.waitUntil(() -> app.server.getStore().objectsOf(TaskBean.class).stream()
					.anyMatch(t -> "Milk".equals(t.getText()) && Boolean.TRUE.equals(t.getComplete())), "Milk completed on the server");
			assertEquals(false, app.server.getStore().objectsOf(TaskBean.class).stream()
					.anyMatch(t -> "Eggs".equals(t.getText()) && Boolean.TRUE.equals(t.getComplete())));
		} finally {
			app.stop();
		}
	}

	/** The widget's list as the home screen shows it: the rows that the app's service makes, laid out. */
	static ListView widgetList(AppDriver app, Class<? extends RemoteViewsService> service, int widgetId, int listId) throws Exception {
		Context context = DralaDexApplication.getApplication();
		Intent adapter = new Intent(context, service).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		RemoteViewsFactory factory = Robolectric.setupService(service).onGetViewFactory(adapter);
		List<RemoteViews> rows = new ArrayList<>();
		// the home screen's list adapter asks for the rows on a thread of its own, as the widget host's binder thread does
		FutureTask<Void> task = new FutureTask<>(() -> {
			factory.onCreate();
			factory.onDataSetChanged();
			for (int i = 0; i < factory.getCount(); i++) {
				rows.add(factory.getViewAt(i));
				rows.get(i).addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
			}
		}, null);
		new Thread(task).start();
		app.waitUntil(task::isDone, "the widget's rows");
		task.get();
		ListView list = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(widgetId).findViewById(listId);
		list.setAdapter(new ArrayAdapter<RemoteViews>(context, 0, rows) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return getItem(position).apply(context, parent);
			}
		});
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list;
	}
}
