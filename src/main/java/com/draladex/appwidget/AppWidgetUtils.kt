/*
 * Keeps per-widget settings in one private SharedPreferences file, keyed by the widget id, and
 * provides bitmap and month-label helpers for the widgets. Each setting is stored under
 * "appwidget_" plus the id, with a suffix per kind: none for the family id, "_fam" for its name,
 * "_date" for the shown week or month, and "_list" for the task list. For example, widget 7's
 * family name is under "appwidget_7_fam". Save methods write through apply(), so a change is
 * visible in memory at once and reaches disk later. Load methods return null or 0 when a key is
 * absent, and deletePref clears one widget's keys.
 */
package com.draladex.appwidget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.annotation.DrawableRes
import com.draladex.backend.event.Day
import com.draladex.util.BitmapUtil
import com.draladex.util.DateTimeUtil
import com.dranero.fiz.api.common.MetaId
import java.text.DateFormatSymbols
import java.util.Calendar
import kotlin.jvm.JvmStatic

object AppWidgetUtils {
    private const val PREF_NAME = "com.draladex.appwidget.CalendarWidgetProvider"
    private const val PREF_FAMILY_KEY = "appwidget_"
    private const val PREF_CIRCLES_COUNTER = "appwidget_circles_counter"
    private val MONTHS = DateFormatSymbols().months
    private val MONTHS_ABBREV = DateFormatSymbols().shortMonths
    /**
     * 251 months: the current one plus 125 on each side, used by getMonths.
     */
    private const val PREFILLED_MONTHS = 125 * 2 + 1

    //
    // SharedPrefs
    //
    @JvmStatic
    fun savePref(context: Context, appWidgetId: Int, famId: String, famName: String) {
        // The family id and its display name go into one editor, so they are applied together.
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
        prefs.putString(PREF_FAMILY_KEY + appWidgetId, famId)
        prefs.putString("$PREF_FAMILY_KEY${appWidgetId}_fam", famName)
        prefs.apply()
    }

    @JvmStatic
    fun loadPref(context: Context, appWidgetId: Int, isFamName: Boolean): String? {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // isFamName picks the display-name key; otherwise it reads the family id key, which is the
        // same key loadFamilyIdPref reads.
        return if (isFamName) {
            prefs.getString("$PREF_FAMILY_KEY${appWidgetId}_fam", null)
        } else {
                prefs.getString(PREF_FAMILY_KEY + appWidgetId, null)
            }
    }

    @JvmStatic
    fun saveWeekPrefs(context: Context, appWidgetId: Int, counter: Int) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
        // The week position is stored as an Int; loadWeekPref returns 0 when nothing was saved.
        prefs.putInt("$PREF_FAMILY_KEY${appWidgetId}_date", counter)
        prefs.apply()
    }

    @JvmStatic
    fun loadWeekPref(context: Context, appWidgetId: Int): Int {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return prefs.getInt("$PREF_FAMILY_KEY${appWidgetId}_date", 0)
    }

    @JvmStatic
    fun saveMonthPrefs(context: Context, appWidgetId: Int, targetDateCode: String?) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
        // A null targetDateCode is written as null, which SharedPreferences treats as removing the
        // key.
        prefs.putString("$PREF_FAMILY_KEY${appWidgetId}_date", targetDateCode)
        prefs.apply()
    }

    @JvmStatic
    fun loadMonthPref(context: Context, appWidgetId: Int): String? {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return prefs.getString("$PREF_FAMILY_KEY${appWidgetId}_date", null)
    }

    @JvmStatic
    fun loadFamilyIdPref(context: Context, appWidgetId: Int): String? {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return prefs.getString(PREF_FAMILY_KEY + appWidgetId, null)
    }

    @JvmStatic
    fun saveListPref(context: Context, appWidgetId: Int, listId: String?) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
        // Passing null clears the chosen list; ChangeListDialogWidgetActivity does this when the
        // list no longer exists.
        prefs.putString("$PREF_FAMILY_KEY${appWidgetId}_list", listId)
        prefs.apply()
    }

    @JvmStatic
    fun loadListPref(context: Context, appWidgetId: Int): MetaId? {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return MetaId.parse(prefs.getString("$PREF_FAMILY_KEY${appWidgetId}_list", null), false)
    }

    @JvmStatic
    fun deletePref(context: Context, appWidgetId: Int) {
        // All removals share one editor, so they are applied together in a single apply().
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
        prefs.remove(PREF_FAMILY_KEY + appWidgetId)
        prefs.remove("$PREF_FAMILY_KEY${appWidgetId}_fam")
        prefs.remove("$PREF_FAMILY_KEY${appWidgetId}_date")
        prefs.remove("$PREF_FAMILY_KEY${appWidgetId}_list_name")
        prefs.remove("$PREF_FAMILY_KEY${appWidgetId}_list")
        prefs.apply()
    }

    //
    // Bitmap helpers
    //

    /** Renders the view into a bitmap at its measured size. */
    @JvmStatic
    fun getBitmapFromView(view: View): Bitmap {
        // UNSPECIFIED lets the view take the size it wants with no parent limit. Both measure and
        // layout must run before draw, otherwise the view has no size or position and draws
        // nothing.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // createBitmap throws if either measured dimension is zero.
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun getBitmapFromVector(context: Context, @DrawableRes vectorResId: Int): Bitmap {
        val vectorDrawable = BitmapUtil.getDrawable(context.resources, vectorResId, null)
        // The bitmap takes the drawable's intrinsic size and the bounds are set to fill it; a
        // drawable with no intrinsic size (-1) makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return bitmap
    }

    //
    // Dates
    //
    @JvmStatic
    fun getMonths(code: Day): List<String> {
        val days = mutableListOf<String>()

        val initialCal = code.toCalendar()
        // Moving to the first day means every code produced is the first of its month, whatever
        // day code falls on.
        initialCal?.set(Calendar.DATE, initialCal.getActualMinimum(Calendar.DATE))
        // i runs from -125 to 125, giving 251 codes oldest first, with the month of code at index
        // 125.
        for (i in -PREFILLED_MONTHS / 2..PREFILLED_MONTHS / 2) {
            // Each step clones the first-of-month calendar, so offsets never accumulate; the !!
            // throws if toCalendar returned null.
            val c = (initialCal?.clone() as Calendar?)!!
            c.add(Calendar.MONTH, i)
            days.add(DateTimeUtil.formatDayCode(c.time))
        }
        return days
    }

    @JvmStatic
    fun getMonthName(currentDay: Day): String {
        // A date in the current year shows the full month name alone; other years show the
        // abbreviated name followed by the year.
        return if (currentDay.isThisYear) {
            MONTHS[currentDay.month]
        } else {
            var monthName = MONTHS_ABBREV[currentDay.month]

            // Add a dot after the abbreviated month if the locale doesn't add it. Happens with english/americans
            if (!monthName.endsWith(".") && monthName != MONTHS[currentDay.month]) {
                // The comparison with the full name skips months whose short form equals the full
                // one, such as May in English, so they get no dot.
                monthName += "."
            }

            "$monthName ${currentDay.year}"
        }
    }

    //
    // Circles counter
    //
    @JvmStatic
    fun saveCirclesCounter(context: Context, count: Int) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
        // One global count, not keyed by widget id.
        prefs.putInt(PREF_CIRCLES_COUNTER, count)
        prefs.apply()
    }

    @JvmStatic
    fun getCirclesCounter(context: Context): Int {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // Returns 0 until a count has been saved.
        return prefs.getInt(PREF_CIRCLES_COUNTER, 0)
    }
}
