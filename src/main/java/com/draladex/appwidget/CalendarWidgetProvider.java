/*
 * Draws each home-screen calendar widget and reacts to its clicks: a header showing the stored
 * title and a seven-day range, plus a list of events supplied by CalendarWidgetService. Clicks on
 * the week arrows come back to this provider as broadcasts; onReceive stores the new week offset
 * and redraws both the header and the list. Clicks on a list row arrive as EVENT_CLICKED_ACTION
 * and open the matching detail screen. Per-widget state (family, title, week offset) lives in
 * AppWidgetUtils preferences keyed by widget id, so every draw must go through updateAppWidget
 * with the right id.
 */
package com.draladex.appwidget;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.draladex.R;
import com.draladex.app.event.detail.BirthdayDetailActivity;
import com.draladex.app.event.detail.EventDetailActivity;
import com.draladex.app.event.edit.EventEditActivity;
import com.draladex.app.task.detail.TaskDetailActivity;
import com.draladex.app.timetables.TimetableEventDetailActivity;
import com.draladex.backend.event.Day;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.IntentUtil;
import com.dranero.fiz.api.common.MetaId;

import java.util.Calendar;
import java.util.Objects;
import java.util.Random;

/**
 * Implementation of App Widget functionality.
 */
public class CalendarWidgetProvider extends AppWidgetProvider {

   /**
    * Custom broadcast actions this provider sends to itself from the widget's buttons and list
    * rows; onReceive switches on them.
    */
   static final String NEXT_CLICKED_ACTION  = "com.draladex.appwidget.NEXT_CLICKED_ACTION";
   static final String PREV_CLICKED_ACTION  = "com.draladex.appwidget.PREV_CLICKED_ACTION";
   static final String EVENT_CLICKED_ACTION = "com.draladex.appwidget.EVENT_CLICKED_ACTION";
   /**
    * Extra key a clicked row carries to choose the detail screen; the values handled are
    * "timetable", "task", "birthday" and "event".
    */
   static final String EVENT_TYPE = "com.draladex.appwidget.EVENT_TYPE";

   /**
    * Redraws every requested widget but leaves its stored week offset alone, so a widget keeps the
    * week it was paged to.
    */
   @Override
   public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
      // There may be multiple widgets active, so update all of them
      for (final int appWidgetId : appWidgetIds) {
         updateAppWidget(context, appWidgetManager, appWidgetId);
      }
      super.onUpdate(context, appWidgetManager, appWidgetIds);
   }

   @Override
   public void onEnabled(final Context context) {
      // Enter relevant functionality for when the first widget is created
   }

   @Override
   public void onDisabled(final Context context) {
      // Enter relevant functionality for when the last widget is disabled
   }

   @Override
   public void onDeleted(final Context context, final int[] appWidgetIds) {
      // Drops the stored family, title and week data of each removed widget so a reused id starts
      // unconfigured.
      for (final int id : appWidgetIds) {
         AppWidgetUtils.deletePref(context, id);
      }
   }

   /**
    * Builds a fresh RemoteViews and replaces the widget's whole layout; also called by
    * CalendarWidgetConfigureActivity once a family is picked and by onReceive after paging.
    */
   static void updateAppWidget(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId) {

      // Construct the RemoteViews object
      final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.calendar_widget);
      fillInHeader(views, context, appWidgetId);
      fillInList(views, context, appWidgetId);

      // Instruct the widget manager to update the widget
      appWidgetManager.updateAppWidget(appWidgetId, views);
   }

   /**
    * The title comes from the widget's stored preference (loadPref with true); the same call with
    * false returns the family meta id used by fillInList.
    */
   private static void fillInHeader(final RemoteViews views, final Context context, final int appWidgetId) {
      //fill in text remote views with widget's pref data
      views.setTextViewText(R.id.appwidget_title, AppWidgetUtils.loadPref(context, appWidgetId, true));

      //fill in date remote view
      final int pageIndex = AppWidgetUtils.loadWeekPref(context, appWidgetId);
      // The range starts at the current week's first day shifted by whole weeks: with pageIndex 2
      // it starts 14 days later, with -1 seven days earlier.
      Day day = DateTimeUtil.getFirstDayOfCurrentWeek();
      if (pageIndex != 0) {
         //reset day ref with plussed pageIndex 'weeks'
         day = day.addDays(pageIndex * 7);
      }
      // Adding 6 days makes the shown range cover exactly seven days, first to last inclusive.
      final Day endDayToShow = day.addDays(6);
      final StringBuilder dateString = new StringBuilder(DateUtils.formatDateTime(context, day.toCalendar().getTimeInMillis(), DateUtils.FORMAT_ABBREV_MONTH));
      dateString.append(" - ");
      dateString.append(DateUtils.formatDateTime(context, endDayToShow.toCalendar().getTimeInMillis(), DateUtils.FORMAT_ABBREV_MONTH));
      views.setTextViewText(R.id.appwidget_date, dateString);

      // fill up arrows and bookmark buttons
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         // From Lollipop on the vector drawables are set as resources; older versions get bitmaps
         // built by AppWidgetUtils.getBitmapFromVector instead.
         views.setImageViewResource(R.id.btn_previous, R.drawable.ic_arrow_left_24dp);
         views.setImageViewResource(R.id.btn_next, R.drawable.ic_arrow_right_24dp);
         views.setImageViewResource(R.id.btn_add_event, R.drawable.ic_wall_addevent);
      } else {
         views.setImageViewBitmap(R.id.btn_previous, AppWidgetUtils.getBitmapFromVector(context, R.drawable.ic_arrow_left_24dp));
         views.setImageViewBitmap(R.id.btn_next, AppWidgetUtils.getBitmapFromVector(context, R.drawable.ic_arrow_right_24dp));
         views.setImageViewBitmap(R.id.btn_add_event, AppWidgetUtils.getBitmapFromVector(context, R.drawable.ic_wall_addevent));
      }

      // ON CLICK NEXT
      final Intent intentNext = new Intent(context, CalendarWidgetProvider.class);
      // The action tells onReceive this was a paging click and also keeps the next and previous
      // pending intents distinct from each other.
      intentNext.setAction(NEXT_CLICKED_ACTION);
      intentNext.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
      // Encoding the intent, widget id included, into its data URI makes pending intents of
      // different widgets compare unequal, so FLAG_UPDATE_CURRENT does not overwrite another
      // widget's button.
      intentNext.setData(Uri.parse(intentNext.toUri(Intent.URI_INTENT_SCHEME)));
      // Added after the data URI, so the week index is not part of it; FLAG_UPDATE_CURRENT instead
      // replaces the extra on each redraw. From week 0 the next button carries 1.
      intentNext.putExtra("WEEK_INDEX", pageIndex + 1);
      final PendingIntent nextIntent = PendingIntent.getBroadcast(context, appWidgetId, intentNext, PendingIntent.FLAG_UPDATE_CURRENT);
      views.setOnClickPendingIntent(R.id.btn_next, nextIntent);

      // ON CLICK PREVIOUS
      final Intent intentPrev = new Intent(context, CalendarWidgetProvider.class);
      intentPrev.setAction(PREV_CLICKED_ACTION);
      intentPrev.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
      intentPrev.setData(Uri.parse(intentPrev.toUri(Intent.URI_INTENT_SCHEME)));
      // From week 0 the previous button carries -1; onReceive stores whatever index the clicked
      // button carries.
      intentPrev.putExtra("WEEK_INDEX", pageIndex - 1);
      final PendingIntent prevIntent = PendingIntent.getBroadcast(context, appWidgetId, intentPrev, PendingIntent.FLAG_UPDATE_CURRENT);
      views.setOnClickPendingIntent(R.id.btn_previous, prevIntent);

		// ON CLICK ADD
		final Intent addEventIntent = new Intent(context, EventEditActivity.class);
		// The add screen opens preset to today's date, whichever week the widget is showing.
		final Day today = new Day(Calendar.getInstance());
		addEventIntent.putExtra(EventEditActivity.EXTRA_SELECTED_YEAR, today.getYear());
		addEventIntent.putExtra(EventEditActivity.EXTRA_SELECTED_MONTH, today.getMonth());
		addEventIntent.putExtra(EventEditActivity.EXTRA_SELECTED_DAY, today.getDay());
		addEventIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		final TaskStackBuilder builder = TaskStackBuilder.create(context);
		// Builds the back stack from the edit screen's declared parent, so leaving the editor
		// returns into the app rather than straight to the home screen.
		builder.addNextIntentWithParentStack(addEventIntent);
		final PendingIntent pendingIntent = builder.getPendingIntent(appWidgetId, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.btn_add_event, pendingIntent);
		views.setViewVisibility(R.id.btn_add_event, View.VISIBLE);
   }

   /**
    * Connects the list to CalendarWidgetService and decides between the event list and a prompt to
    * reconfigure when the widget has no stored family.
    */
   static void fillInList(final RemoteViews views, final Context context, final int appWidgetId) {

      // Set up the intent that starts the CalendarWidgetService, which will provide the data for the collection.
      final Intent serviceIntent = new Intent(context, CalendarWidgetService.class);
      serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
      // A data URI unique per widget id makes the system bind a separate views factory for each
      // widget instead of sharing one.
      serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
      serviceIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

      views.setRemoteAdapter(R.id.list_events, serviceIntent);
      // Once the adapter reports no items the system shows R.id.empty_view in place of the list.
      views.setEmptyView(R.id.list_events, R.id.empty_view);
      // Family configured for this widget, if any
      String famMetaId = AppWidgetUtils.loadPref(context, appWidgetId, false);

      // If no family found -> ask for reset
      if (famMetaId == null){
         // Restart the choose family Activity (so the user can choose again)
         // Create intent to Reconfigure
         final Intent intent = new Intent(context, CalendarWidgetConfigureActivity.class);
         // Tapping the reset prompt reopens the configure activity for this same widget id so the
         // user can choose a family again.
         intent.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
         intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
         intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
         final PendingIntent restartIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
         views.setTextViewText(R.id.empty_view, context.getString(R.string.appwidget_reset));
         views.setOnClickPendingIntent(R.id.empty_view, restartIntent);
         views.setViewVisibility(R.id.empty_view, View.VISIBLE);
         views.setViewVisibility(R.id.list_events, View.GONE);
      }
      else{
         // Empty text
         views.setTextViewText(R.id.empty_view, context.getResources().getString(R.string.event_listItem_txtEmptyEvent));
         // With a family stored, the empty view only carries the no-events text and stays hidden
         // until the adapter reports no rows.
         views.setViewVisibility(R.id.empty_view, View.GONE);
         views.setViewVisibility(R.id.list_events, View.VISIBLE);
         //initTemplate
         final Intent eventClickIntent = new Intent(context, CalendarWidgetProvider.class);
         eventClickIntent.setAction(CalendarWidgetProvider.EVENT_CLICKED_ACTION);
         eventClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
         eventClickIntent.setData(Uri.parse(eventClickIntent.toUri(Intent.URI_INTENT_SCHEME)));
         // Each row's fill-in intent merges its extras into this template, so onReceive gets the
         // event ids and type from the clicked row.
         final PendingIntent eventClickPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, eventClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
         views.setPendingIntentTemplate(R.id.list_events, eventClickPendingIntent);
      }
   }

   @Override
   public void onReceive(final Context context, final Intent intent) {
      // A null intent is ignored, and super.onReceive is skipped too.
      if (intent == null)
         return;

      final Bundle extras = intent.getExtras();
      // Widget id and week index both fall back to 0 when the broadcast has no extras.
      int id=0,weekIndex=0;
      if (extras != null) {
         id = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
         weekIndex = extras.getInt("WEEK_INDEX", 0);
      }

      // An intent with no action makes requireNonNull throw instead of reaching the switch.
      switch (Objects.requireNonNull(intent.getAction())) {
         case NEXT_CLICKED_ACTION:
         case PREV_CLICKED_ACTION:
            {
               // Stores the index the button carried, then redraws the header and asks the list
               // factory to reload for the new week.
               AppWidgetUtils.saveWeekPrefs(context, id, weekIndex);

               final AppWidgetManager manager = AppWidgetManager.getInstance(context);
               CalendarWidgetProvider.updateAppWidget(context, manager, id);
               manager.notifyAppWidgetViewDataChanged(id, R.id.list_events);
               break;
            }
         case EVENT_CLICKED_ACTION:
            {
               final String clickedFam = AppWidgetUtils.loadPref(context, id, false);
               final String currentFam = MultiFamilyManager.get().getFamilyScope();
               // If the widget's family differs from the app's current family scope, the scope is
               // switched before the detail screen opens.
               if (clickedFam != null && !clickedFam.equals(currentFam)){
                  // Switch to the right family
                  MultiFamilyManager.get().setFamilyScope(clickedFam);
               }
               //goToEvent
               final String eventType;
               if(extras != null ) {
                  // A row without a type is treated as a plain event.
                  eventType = extras.getString(EVENT_TYPE, "event");
               }
               else
                  eventType = "event";
               Intent launchIntent;
               switch (eventType) {
                  case "timetable":
                     launchIntent = new Intent(context, TimetableEventDetailActivity.class);
                     // Timetable entries also get the calendar id from the row and are opened
                     // read-only.
                     launchIntent.putExtra("timetable", MetaId.parse(extras.getString("EXTRA_CALENDAR_ID"), true));
                     launchIntent.putExtra("forceNotEditable", true);
                     break;
                  case "task":
                     launchIntent = new Intent(context, TaskDetailActivity.class);
                     break;
                  case "birthday":
                     launchIntent = new Intent(context, BirthdayDetailActivity.class);
                     break;
                  case "event":
                     launchIntent = new Intent(context, EventDetailActivity.class);
                     break;
                  // An unrecognised type falls back to the event detail screen.
                  default:
                     launchIntent = new Intent(context, EventDetailActivity.class);
                     break;

               }

               // The master id and the occurrence id are both parsed from the row's extras.
               IntentUtil.setId(launchIntent, MetaId.parse(extras.getString("EXTRA_EVENT_MASTER_ID"), true));
               launchIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
               launchIntent.putExtra(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID, MetaId.parse(extras.getString(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID, null), true));
               // started from a non-activity context
               launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               // The action varies between one of 100 strings such as "42_action"; the target
               // screen is still chosen by the explicit class.
               launchIntent.setAction(new Random().nextInt(100) + "_action");
               context.startActivity(launchIntent);
               break;
            }
            //updates all widgets
         case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
            {
               // A system update broadcast refreshes every widget and resets each one to the
               // current week; super.onReceive then also dispatches it to onUpdate.
               CalendarWidgetProvider.refreshWidgets(context, null);
               break;
            }
         default:
            break;
      }

      // Standard widget broadcasts are passed on so AppWidgetProvider can route them to onUpdate,
      // onDeleted and the other callbacks.
      super.onReceive(context, intent);
   }

   /**
    * With a null metaId every widget is redrawn; otherwise only widgets whose stored family
    * matches ignoring case, so widgets with no stored family are skipped.
    */
   public static void refreshWidgets(final Context context, final String metaId) {
      final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
      final int ids[] = appWidgetManager.getAppWidgetIds(new ComponentName(context, CalendarWidgetProvider.class));
      if (ids != null) {
         if (ids.length > 0) {
            for (final int id : ids) {
               final String prefWidgetFamMetaId = AppWidgetUtils.loadPref(context, id, false);
               if (metaId == null || metaId.equalsIgnoreCase(prefWidgetFamMetaId)) {
                  // refresh all widgets, or only those showing the given family
                  AppWidgetUtils.saveWeekPrefs(context, id, 0);
                  CalendarWidgetProvider.updateAppWidget(context, appWidgetManager, id);
                  appWidgetManager.notifyAppWidgetViewDataChanged(id, R.id.list_events);

               }
            }
         }
      }
   }

}
