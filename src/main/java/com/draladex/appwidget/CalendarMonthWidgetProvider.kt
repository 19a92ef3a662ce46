/*
 * Draws a month-calendar home-screen widget and handles taps on its previous, next, today and
 * add-event buttons. Each widget id keeps its displayed month and its family in AppWidgetUtils
 * preferences. updateAppWidget reads that month, builds the header and an empty day grid, and
 * pushes them at once. buildUpdate then loads calendars, settings, contacts and events through the
 * cache data access, and on the main-thread handler redraws the grid with event labels and pushes
 * it again. Button taps come back to onReceive as broadcasts carrying the target month, which is
 * saved before the widget is redrawn.
 */
package com.draladex.appwidget

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import com.draladex.R
import com.draladex.app.event.browse.EventBrowseActivity
import com.draladex.app.event.browse.month.DayMonthly
import com.draladex.app.event.browse.month.MonthlyCalendarDayComputer
import com.draladex.app.event.edit.EventEditActivity
import com.draladex.app.event.extensions.setFirstDayOfWeekFromSettings
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.event.Day
import com.draladex.backend.event.EventManager
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.DateTimeUtil
import com.draladex.util.FamilyUtil
import com.draladex.util.log.Log
import com.draladex.widget.setBackgroundColor
import com.draladex.widget.setText
import com.draladex.widget.setVisibleIf
import com.dranero.fiz.api.FizFamilyDoesNotExistException
import com.dranero.fiz.api.event.CalendarBean
import com.dranero.fiz.api.settings.ISettingsPerFamily

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

import kotlin.math.roundToInt

/**
 * Implementation of App Widget functionality.
 */
class CalendarMonthWidgetProvider : AppWidgetProvider() {

    /**
     * Bound to the main looper so the redraw after the asynchronous data load runs on the main
     * thread, not on the callback's thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Rebuilds each listed widget from its own stored month; the month preference is not reset
     * here, unlike refreshWidgets.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {

        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            // Drops the stored month and family preferences of each removed widget so a reused id
            // starts fresh.
            AppWidgetUtils.deletePref(context, appWidgetId)
        }
    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    /**
     * Intents without an action are ignored. All others are finally passed to the base
     * implementation, which dispatches the standard widget callbacks.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null || intent.action == null) {
            return
        }
        // 0 is kept as the widget id when the intent carries no extras.
        var appWidgetId = 0
        val extras = intent.extras
        // Default month is the first day of the current month, used when the intent carries no
        // MONTH_DAYCODE extra.
        val mCal = Calendar.getInstance()
        mCal.set(Calendar.DAY_OF_MONTH, mCal.getActualMinimum(Calendar.DAY_OF_MONTH))
        var monthDate: String? = DateTimeUtil.formatDayCode(mCal.time)
        // Family defaults to the app's current family scope. Bundle.getString with a default also
        // falls back to it when the FAMILY_ID key is absent.
        var family = MultiFamilyManager.get().familyScope
        if (extras != null) {
            try {
                appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            } catch (e: ClassCastException) {
                //OK
            }

            monthDate = extras.getString("MONTH_DAYCODE", monthDate)
            family = extras.getString(FAMILY_ID, MultiFamilyManager.get().familyScope)
        }
        when (intent.action) {
            AppWidgetManager.ACTION_APPWIDGET_UPDATE, AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED -> {
                // A generic update resets and redraws every widget of the matching family,
                // whatever widget id the intent names.
                refreshWidgets(context, family)
            }
            NEXT_CLICKED_ACTION, PREV_CLICKED_ACTION, TODAY_CLICKED_ACTION -> {
                // The month carried by the button's intent is saved first, because updateAppWidget
                // reads the month back from preferences.
                AppWidgetUtils.saveMonthPrefs(context, appWidgetId, monthDate)
                val appWidgetManager = AppWidgetManager.getInstance(context)

                updateAppWidget(context, appWidgetManager, appWidgetId)
                // Tells the list_events collection view that its data changed, so it is reloaded
                // along with the redraw.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.list_events)
            }
        }

        super.onReceive(context, intent)

    }

    private fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.calendar_month_widget)
        val mCal = Calendar.getInstance()
        mCal.set(Calendar.DAY_OF_MONTH, mCal.getActualMinimum(Calendar.DAY_OF_MONTH))
        // A widget with no saved month shows the current month, starting on its first day.
        var monthDate = AppWidgetUtils.loadMonthPref(context, appWidgetId)?: DateTimeUtil.formatDayCode(mCal.time)
        val tDay = Day(DateTimeUtil.getDateFromDayCode(monthDate))
        // The header is filled first and the grid second. The push below shows this synchronous
        // state, and buildUpdate may push a fuller version later from its callback.
        fillInHeader(views, context, appWidgetId, tDay)
        buildUpdate(views, context, appWidgetId, tDay, appWidgetManager)
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    private fun refreshWidgets(context: Context, familyId: String?) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Only instances of this provider are looked up, so other widget types are untouched.
        val widgets = appWidgetManager.getAppWidgetIds(
            ComponentName(context, CalendarMonthWidgetProvider::class.java))
        if (widgets != null && widgets.isNotEmpty()) {
            for (appWidgetId in widgets) {
                val pref = AppWidgetUtils.loadPref(context, appWidgetId, false)
                    // A null familyId matches every widget. Otherwise the widget's stored
                    // preference must equal it, ignoring case. For example, "Abc" matches a stored
                    // "abc".
                    if (familyId == null || familyId.equals(pref, ignoreCase = true)) {
                    // Clearing the saved month makes updateAppWidget fall back to the current
                    // month, so a refresh also returns the widget to today.
                    AppWidgetUtils.saveMonthPrefs(context, appWidgetId, null)
                    updateAppWidget(context, appWidgetManager, appWidgetId)
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.list_events)
                }
            }
        }
    }

    private fun fillInHeader(remoteViewsLayout: RemoteViews, context: Context, appWidgetId: Int, tDay: Day) {
        // The family label is shown only when more than one circle exists, and hidden otherwise by
        // the next line.
        if (AppWidgetUtils.getCirclesCounter(context) > 1) {
            remoteViewsLayout.setTextViewText(R.id.appwidget_family, AppWidgetUtils.loadPref(context, appWidgetId, true))
        }
        remoteViewsLayout.setVisibleIf(R.id.appwidget_family, AppWidgetUtils.getCirclesCounter(context) > 1)
        remoteViewsLayout.setTextViewText(R.id.appwidget_title, AppWidgetUtils.getMonthName(tDay))
        // From Lollipop on, the vector drawables are set as resources directly. Older versions get
        // bitmaps rendered from the vectors by AppWidgetUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            remoteViewsLayout.setImageViewResource(R.id.btn_previous, R.drawable.ic_arrow_left_24dp)
            remoteViewsLayout.setImageViewResource(R.id.btn_next, R.drawable.ic_arrow_right_24dp)
            remoteViewsLayout.setImageViewResource(R.id.btn_today, R.drawable.ic_today_30)
            remoteViewsLayout.setImageViewResource(R.id.btn_add_event, R.drawable.common_add_24dp)
        } else {
            remoteViewsLayout.setImageViewBitmap(R.id.btn_previous, AppWidgetUtils.getBitmapFromVector(context, R.drawable.ic_arrow_left_24dp))
            remoteViewsLayout.setImageViewBitmap(R.id.btn_next, AppWidgetUtils.getBitmapFromVector(context, R.drawable.ic_arrow_right_24dp))
            remoteViewsLayout.setImageViewBitmap(R.id.btn_today, AppWidgetUtils.getBitmapFromVector(context, R.drawable.ic_today_30))
            remoteViewsLayout.setImageViewBitmap(R.id.btn_add_event, AppWidgetUtils.getBitmapFromVector(context, R.drawable.common_add_24dp))
        }
        val pref = AppWidgetUtils.loadPref(context, appWidgetId, false)
        // With no stored preference the widget is not configured yet, so every header button opens
        // the configuration screen instead of navigating.
        if (pref == null) {
            val newCircleIntent = getNewCircleIntent(context, appWidgetId)
            remoteViewsLayout.setOnClickPendingIntent(R.id.btn_next, newCircleIntent)
            remoteViewsLayout.setOnClickPendingIntent(R.id.btn_previous, newCircleIntent)
            remoteViewsLayout.setOnClickPendingIntent(R.id.btn_today, newCircleIntent)
            remoteViewsLayout.setOnClickPendingIntent(R.id.btn_add_event, newCircleIntent)
        } else {
            //month+1
            var intent = Intent(context, CalendarMonthWidgetProvider::class.java)
            intent.action = NEXT_CLICKED_ACTION
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // The data URI is built from the action and widget id before the month extra is added.
            // This keeps each button's intent distinct per widget, and FLAG_UPDATE_CURRENT then
            // replaces the month extra on every redraw.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            // The target month is computed now and carried in the intent. onReceive just saves it,
            // so each tap moves one month from the month currently shown.
            intent.putExtra("MONTH_DAYCODE", DateTimeUtil.formatDayCode(tDay.nextMonth().toDate()))
            // The widget id is the request code, so pending intents of different widgets do not
            // replace each other.
            var pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            remoteViewsLayout.setOnClickPendingIntent(R.id.btn_next, pendingIntent)

            //month-1
            intent = Intent(context, CalendarMonthWidgetProvider::class.java)
            intent.action = PREV_CLICKED_ACTION
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            intent.putExtra("MONTH_DAYCODE", DateTimeUtil.formatDayCode(tDay.previousMonth().toDate()))
            pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            remoteViewsLayout.setOnClickPendingIntent(R.id.btn_previous, pendingIntent)

            //current month
            intent = Intent(context, CalendarMonthWidgetProvider::class.java)
            intent.action = TODAY_CLICKED_ACTION
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            val mCal = Calendar.getInstance()
            mCal.set(Calendar.DAY_OF_MONTH, mCal.getActualMinimum(Calendar.DAY_OF_MONTH))
            // Today always targets the first day of the real current month, whatever month is
            // displayed.
            intent.putExtra("MONTH_DAYCODE", DateTimeUtil.formatDayCode(mCal.time))
            pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            remoteViewsLayout.setOnClickPendingIntent(R.id.btn_today, pendingIntent)

            //new event
            intent = Intent(context, EventEditActivity::class.java)
            var mDT = Day(Calendar.getInstance())

            // New events default to today while the current month is shown. For another month they
            // default to the displayed day tDay. For example, viewing next March from February
            // presets tDay's date.
            if (mDT.month != tDay.month || mDT.year != tDay.year) {
                //The displayed month is not the current one, we add at the displayed day
                mDT = tDay
            }
            intent.putExtra(EventEditActivity.EXTRA_SELECTED_YEAR, mDT.year)
            intent.putExtra(EventEditActivity.EXTRA_SELECTED_MONTH, mDT.month)
            intent.putExtra(EventEditActivity.EXTRA_SELECTED_DAY, mDT.day)

            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            val stackBuilder = TaskStackBuilder.create(context)
            // The parent stack is added so Back from the editor returns into the app rather than
            // to the home screen.
            stackBuilder.addNextIntentWithParentStack(intent)
            pendingIntent = stackBuilder.getPendingIntent(appWidgetId, PendingIntent.FLAG_UPDATE_CURRENT)
            remoteViewsLayout.setOnClickPendingIntent(R.id.btn_add_event, pendingIntent)
            remoteViewsLayout.setViewVisibility(R.id.btn_add_event, View.VISIBLE)

        }
    }

    /**
     * Draws a placeholder grid at once, then loads data asynchronously and redraws with events.
     * The captured remoteViewsLayout is updated and pushed again from the handler.
     */
    private fun buildUpdate(remoteViewsLayout: RemoteViews, context: Context, appWidgetId: Int, currentDay: Day, appWidgetManager: AppWidgetManager) {
        val rsc = context.resources
        val familyId = AppWidgetUtils.loadFamilyIdPref(context, appWidgetId)
        val calendarPerMetaID = HashMap<String, CalendarBean>()

        val textColor = ContextCompat.getColor(context, R.color.black_85)
        // The first pass uses null settings, so labels and empty days use the device's default
        // first weekday until the family settings arrive.
        updateDayLabels(context, remoteViewsLayout, rsc, textColor, null)
        val days = MonthlyCalendarDayComputer.getEmptyDays(currentDay, null)
        updateDays(context, remoteViewsLayout, days, null)
        // With no family stored, tapping the grid opens configuration instead of the app.
        if (familyId == null) {
            //Add action of the remoteView (to add the first family)
            remoteViewsLayout.setOnClickPendingIntent(R.id.list_events, getNewCircleIntent(context, appWidgetId))

        } else {
            val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
            val dataAccess = DataAccessFactory.getDataAccess()

            // The calendar list and family settings share the outer request; their values are read
            // later through .current.
            val td = dataAccess.getCalendarList(request, CacheControl.CACHE_AND_NETWORK_IF_STALE, familyId)
            val sF = dataAccess.getSettingsPerFamily(request, CacheControl.CACHE_AND_NETWORK_IF_STALE, familyId)

            // The nested step runs only when the calendar list has a value. It then starts a
            // second request for the family list, contacts and events, and returns null otherwise.
            val data = request.setNestedRequest { cacheControl ->
                val circleList = td.current
                if (circleList != null) {
                    val listRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
                    val fL = dataAccess.getExtendedFamilyList(listRequest, CacheControl.CACHE_AND_NETWORK_IF_STALE)
                    val cCt = dataAccess.getContactList(listRequest, CacheControl.CACHE_AND_NETWORK_IF_STALE, familyId)

                    val eV = EventManager.get().getAllEventsForCalendars(listRequest, CacheControl.CACHE_AND_NETWORK_IF_STALE, familyId, circleList)

                    // Lookup table of calendars by metaId, built from own calendars, the linked
                    // calendars of each entry in the two grouped lists, family calendars and
                    // timetables. A later bean with a duplicate metaId overwrites an earlier one.
                    val calBeanList = ArrayList<CalendarBean>(td.current.mine)
                    val s = sF.current
                    for (calendarBean in td.current.googles) {
                        calBeanList.addAll(calendarBean.linked)
                    }
                    for (calendarBean in td.current.outlooks) {
                        calBeanList.addAll(calendarBean.linked)
                    }
                    calBeanList.addAll(td.current.families)

                    calBeanList.addAll(td.current.timetables)

                    for (bean in calBeanList) {
                        calendarPerMetaID.put(bean.metaId.toString(), bean)
                    }

                    // A null result means nothing to draw, so the placeholder grid stays.
                    listRequest.onResult { aBoolean ->
                        if (aBoolean == null) {
                            return@onResult
                        }
                        handler.post(object : Runnable {
                            override fun run() {
                                val events = eV.current
                                val extendedFam = FamilyUtil.getCurrentExtendedFamily(fL.current)
                                val contacts = cCt.current

                                if (events != null) {
                                    // The window runs from 7 days before to 43 days after
                                    // currentDay. This covers the leading and trailing days of the
                                    // other months shown in the grid.
                                    val mDTStart = currentDay.removeDays(7)
                                    val mDTEnd = currentDay.addDays(43)
                                    val filterEvents = EventManager.get().getEvents(events, null, mDTStart.toDate(), mDTEnd.toDate(), true)
                                    // Days are recomputed with the loaded settings so the grid's
                                    // first weekday matches the family setting used by the labels
                                    // below.
                                    val monthlyAllDaysEvent = MonthlyCalendarDayComputer.getEmptyDays(currentDay, s)
                                    val monthlyAllDays = ArrayList(monthlyAllDaysEvent)
                                    MonthlyCalendarDayComputer.markDaysWithEvents(monthlyAllDays, filterEvents, context, calendarPerMetaID, extendedFam, contacts)
                                    updateDayLabels(context, remoteViewsLayout, rsc, textColor, s)
                                    updateDays(context, remoteViewsLayout, monthlyAllDays, s)

                                    val widgetManager = AppWidgetManager.getInstance(context)
                                    try {
                                        // A RuntimeException from this push is caught, so the
                                        // click intent below is still attached and pushed.
                                        widgetManager.updateAppWidget(appWidgetId, remoteViewsLayout)
                                    } catch (e: RuntimeException) {
                                    }
                                }

                                // Tapping the grid opens the event browser in month view. This is
                                // set even when no events were loaded.
                                val intent = Intent(context, EventBrowseActivity::class.java)
                                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                                intent.putExtra("EXTRA_VIEW_TYPE", EventBrowseActivity.EventViewType.VIEW_MONTH)
                                intent.action = "$extendedFam _action_calendar"
                                val pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, 0)

                                remoteViewsLayout.setOnClickPendingIntent(R.id.list_events, pendingIntent)
                                appWidgetManager.updateAppWidget(appWidgetId, remoteViewsLayout)
                            }
                        })
                    }
                    listRequest
                } else {
                    null
                }
            }
            data.onResult { aBoolean -> if (aBoolean != null) Log.d("Some data $aBoolean for $remoteViewsLayout") }
            // If the family no longer exists, the widget's preferences are deleted, so the next
            // draw treats it as unconfigured.
            data.onException { e ->
                if (e is FizFamilyDoesNotExistException) {
                    AppWidgetUtils.deletePref(context, appWidgetId)
                }
                Log.e("Exception $e")
            }
            // Nothing above runs until doIt starts the request chain.
            data.doIt()
        }
    }

    /**
     * Writes seven one-letter weekday labels into label_0..label_6, starting from the first day of
     * the week. That day comes from calSettings when given, and from the locale otherwise.
     */
    private fun updateDayLabels(context: Context, views: RemoteViews, resources: Resources, textColor: Int, calSettings: ISettingsPerFamily?) {
        // shortWeekdays is indexed by Calendar.DAY_OF_WEEK values 1..7, so the get(DAY_OF_WEEK)
        // result can index it directly.
        val weekdays = DateFormatSymbols().shortWeekdays

        val cal = Calendar.getInstance()
        if (calSettings != null) {
            cal.setFirstDayOfWeekFromSettings(calSettings)
        }

        val dayNames = ArrayList<String>()

        // Moves forward to the next first weekday. For example, with Monday first and today
        // Wednesday, five days are added.
        while (cal.get(Calendar.DAY_OF_WEEK) != cal.firstDayOfWeek) {
            cal.add(Calendar.DAY_OF_MONTH, 1)
        }


        for (i in 0..6) {
            val day = weekdays[cal.get(Calendar.DAY_OF_WEEK)]
            // Only the first letter is kept, uppercased in the default locale. For example, "Mon"
            // becomes "M".
            dayNames.add(day.substring(0, 1).uppercase(Locale.getDefault()))
            cal.add(Calendar.DAY_OF_MONTH, 1)
        }
        val packageName = context.packageName
        for (i in 0..6) {
            // Views are looked up by name at runtime, so the layout must define ids label_0 to
            // label_6.
            val id = resources.getIdentifier("label_$i", "id", packageName)
            views.setTextColor(id, textColor)
            views.setText(id, dayNames[i])
        }

    }

    /**
     * Fills cells day_0..day_{n-1}, one per entry of days in order. Each cell gets a number view
     * and one label per event, and there is an optional column of week numbers.
     */
    private fun updateDays(context: Context, views: RemoteViews, days: List<DayMonthly>, calendarSettings: ISettingsPerFamily?) {
        val resources = context.resources
        val pN = context.packageName
        val n = days.size

        val textColor = ContextCompat.getColor(context, R.color.black_85)
        val textColorCurrMonth50p = adjustAlpha(textColor, 0.6f)

        val todayColor = ContextCompat.getColor(context, R.color.common_primary)
        val todayColor60p = adjustAlpha(todayColor, 0.6f)
        val todayColor8p = adjustAlpha(todayColor, 0.08f)

        // Week numbers are shown only when settings exist and enable them; null settings hide the
        // column.
        val showWeek = calendarSettings?.calendarWeekNb == true
        views.setVisibleIf(R.id.layoutWeeks, showWeek)
        if (showWeek) {
            // Starting from the first grid day, the six rows get consecutive week numbers, each
            // computed with the family's first weekday.
            val wCal = days[0].day.toCalendar()
            for (i in 1..6) {
                views.setText(resources.getIdentifier("week_num$i", "id", pN), wCal.setFirstDayOfWeekFromSettings(calendarSettings!!).get(Calendar.WEEK_OF_YEAR).toString())
                wCal.add(Calendar.WEEK_OF_YEAR, 1)
            }
        }

        for (i in 0 until n) {
            val dayMonthly = days[i]

            // Colour choice: today in this month gets the full primary colour; today outside it
            // gets primary at 60% alpha. Other days in this month get full black_85; other days
            // outside it get black_85 at 60% alpha.
            val iTextColor = if (dayMonthly.isThisMonth) {
                if (dayMonthly.isToday) {
                    todayColor
                } else {
                    textColor
                }
            } else {
                if (dayMonthly.isToday) {
                    todayColor60p
                } else {
                    textColorCurrMonth50p
                }
            }

            val id = resources.getIdentifier("day_$i", "id", pN)
            // Children are cleared first, because addView appends and repeated redraws would
            // otherwise stack duplicate numbers and events.
            views.removeAllViews(id)

            addDayNumber(context, views, dayMonthly, iTextColor, todayColor8p, id)

            for (eon in dayMonthly.dayEvents) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse,
                // which would stop this redraw.
                var backgroundColor = Color.parseColor(eon.color)
                var textEventColor = ContextCompat.getColor(context, R.color.common_white)
                // Events on days of the adjacent months are faded to 60% alpha, for both text and
                // background.
                if (!dayMonthly.isThisMonth) {
                    textEventColor = adjustAlpha(textEventColor, 0.6f)
                    backgroundColor = adjustAlpha(backgroundColor, 0.6f)
                }

                val cM = RemoteViews(pN, R.layout.calendar_widget_event_view)
                // Spaces become non-breaking spaces so a label is not wrapped across lines inside
                // the narrow cell.
                cM.setText(R.id.day_monthly_event_id, eon.text.replace(" ", "\u00a0"))
                cM.setTextColor(R.id.day_monthly_event_id, textEventColor)
                cM.setBackgroundColor(R.id.day_monthly_event_id, backgroundColor)
                views.addView(id, cM)
            }
        }
    }

    /**
     * Scales the alpha of a color by the given factor.
     *
     * @param color  Original color.
     * @param factor How much of the original alpha you want to keep. 0.6
     * = 60% of the current alpha.
     * @return The color with the adjusted alpha.
     */
    private fun adjustAlpha(color: Int, factor: Float): Int {
        // The alpha is scaled and rounded, and RGB are kept. For example, alpha 255 with factor
        // 0.6 gives 153, and with 0.08 gives 20.4, rounded to 20.
        val alpha = (Color.alpha(color) * factor).roundToInt()
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }

    /**
     * Today uses its own number layout and gets the faint todayCircle tint on the whole cell.
     * Other days get a white cell background, which resets a tint left from an earlier redraw.
     */
    private fun addDayNumber(context: Context, views: RemoteViews, day: DayMonthly, textColor: Int, todayCircle: Int, id: Int) {
        val pN = context.packageName
        val numberLayout: RemoteViews
        if (day.isToday) {
            numberLayout = RemoteViews(pN, R.layout.calendar_widget_number_view_today)
            views.setBackgroundColor(id, todayCircle)
            // day.day.day is the day of month shown in the cell.
            numberLayout.setText(R.id.day_monthly_number_id, day.day.day.toString())
            numberLayout.setTextColor(R.id.day_monthly_number_id, textColor)
        } else {
            numberLayout = RemoteViews(pN, R.layout.calendar_widget_number_view)
            views.setBackgroundColor(id, ContextCompat.getColor(context, R.color.common_white))
            numberLayout.setText(R.id.day_monthly_number_id, day.day.day.toString())
            numberLayout.setTextColor(R.id.day_monthly_number_id, textColor)
        }

        views.addView(id, numberLayout)
    }

    /**
     * Opens the configuration activity for this widget. The data URI built from the intent keeps
     * the pending intent separate per widget id, together with the request code.
     */
    private fun getNewCircleIntent(context: Context, appWidgetId: Int): PendingIntent {
        val intent = Intent(context, CalendarMonthWidgetConfigureActivity::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_CONFIGURE
        // Identify the widget
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        return PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    companion object Refresh {

        private const val MEDIUM_ALPHA = 0.6f
        const val FAMILY_ID = "FAMILY_ID"
        private const val PREV_CLICKED_ACTION = "com.draladex.appwidget.PREV_CLICKED_ACTION"
        private const val NEXT_CLICKED_ACTION = "com.draladex.appwidget.NEXT_CLICKED_ACTION"
        private const val TODAY_CLICKED_ACTION = "com.draladex.appwidget.TODAY_CLICKED_ACTION"
        private const val MONTH_DAYCODE = "MONTH_DAYCODE"

        /**
         * Sends an explicit update broadcast to this provider. onReceive then resets and redraws
         * every widget of the given family, or of the current family scope when familyId is null.
         * -1 means no widget id extra is added.
         */
        fun refreshWidget(context: Context, appWidgetId: Int, familyId: String?) {
            val refreshIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE,
                null,
                context, CalendarMonthWidgetProvider::class.java)
            if (appWidgetId != -1) {
                refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }
            if (familyId != null) {
                refreshIntent.putExtra(FAMILY_ID, familyId)
            }
            context.sendBroadcast(refreshIntent)
        }

    }
}
