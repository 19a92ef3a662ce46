package com.draladex.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.draladex.backend.event.Day;
import com.dranero.fiz.api.event.IEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time formatting and arithmetic.
 * <p>
 * Dates without time of day (all-day events, birthdays) are kept by the server at midnight GMT of
 * their day: {@link #getCalendarTranslatingTimeZoneFromGmt(Date)} and
 * {@link #getCalendarTranslatingTimeZoneToGmt(Date, boolean)} move them to and from the same day
 * and time in the device's time zone.
 */
public class DateTimeUtil {
	/**
	 * Format of the day codes: the day first, so that substring(3) is the month.
	 */
	private static final String DAY_CODE_FORMAT = "dd-MM-yyyy";

	private static final TimeZone GMT = TimeZone.getTimeZone("GMT");

	private DateTimeUtil() {
	}

	/*
	 * Time zones
	 */

	/**
	 * @return the time in the local time zone that shows the same date and time of day as the
	 * given date shows in GMT
	 */
	public static long getCalendarTranslatingTimeZoneFromGmt(Date p_gmtDate) {
		return translate(p_gmtDate, GMT, TimeZone.getDefault(), false);
	}

	/**
	 * @param p_startOfDay true to take midnight of the day, false to keep the time of day
	 * @return the time in GMT that shows the same date (and time of day) as the given date shows
	 * in the local time zone
	 */
	public static long getCalendarTranslatingTimeZoneToGmt(Date p_localDate, boolean p_startOfDay) {
		return translate(p_localDate, TimeZone.getDefault(), GMT, p_startOfDay);
	}

	private static long translate(Date p_date, TimeZone p_from, TimeZone p_to, boolean p_startOfDay) {
		Calendar from = Calendar.getInstance(p_from);
		from.setTime(p_date);
		Calendar to = Calendar.getInstance(p_to);
		to.clear();
		if (p_startOfDay) {
			to.set(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
		} else {
			to.set(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH),
					from.get(Calendar.HOUR_OF_DAY), from.get(Calendar.MINUTE), from.get(Calendar.SECOND));
			to.set(Calendar.MILLISECOND, from.get(Calendar.MILLISECOND));
		}
		return to.getTimeInMillis();
	}

	/*
	 * Day codes
	 */

	/**
	 * @return the local day of the date as a day code such as "05-01-2021", null for a null date
	 */
	public static String formatDayCode(Date p_date) {
		return p_date == null ? null : new SimpleDateFormat(DAY_CODE_FORMAT, Locale.US).format(p_date);
	}

	public static String formatDayCode(long p_time) {
		return formatDayCode(new Date(p_time));
	}

	/**
	 * @return local midnight of the day of the code, null when it is not a day code
	 */
	public static Date getDateFromDayCode(String p_dayCode) {
		if (p_dayCode == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(DAY_CODE_FORMAT, Locale.US).parse(p_dayCode);
		} catch (ParseException e) {
			return null;
		}
	}

	/*
	 * Days
	 */

	/**
	 * @param p_inGmt compare the days in GMT rather than in the local time zone
	 */
	public static boolean isSameDay(long p_time1, long p_time2, boolean p_inGmt) {
		Calendar c1 = Calendar.getInstance(p_inGmt ? GMT : TimeZone.getDefault());
		c1.setTimeInMillis(p_time1);
		Calendar c2 = Calendar.getInstance(p_inGmt ? GMT : TimeZone.getDefault());
		c2.setTimeInMillis(p_time2);
		return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * @return the number of local days from the day of the first date to the day of the second,
	 * negative when the second is the earlier
	 */
	public static int getNbDaysBetween(Date p_from, Date p_to) {
		Calendar from = Calendar.getInstance();
		from.setTime(p_from);
		Calendar to = Calendar.getInstance();
		to.setTime(p_to);
		// counted on the same days in UTC, so that a change of daylight saving time counts no hour
		long fromDay = Date.UTC(from.get(Calendar.YEAR) - 1900, from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		long toDay = Date.UTC(to.get(Calendar.YEAR) - 1900, to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		return (int) ((toDay - fromDay) / DateUtils.DAY_IN_MILLIS);
	}

	/**
	 * @return the first day of the current week, as the locale starts weeks
	 */
	public static Day getFirstDayOfCurrentWeek() {
		Calendar calendar = Calendar.getInstance();
		int offset = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
		calendar.add(Calendar.DAY_OF_MONTH, -offset);
		return new Day(calendar);
	}

	/**
	 * @return the age in full years today of someone born on the given day
	 */
	public static int getAge(Calendar p_birthDate) {
		Calendar today = Calendar.getInstance();
		int age = today.get(Calendar.YEAR) - p_birthDate.get(Calendar.YEAR);
		if (today.get(Calendar.MONTH) < p_birthDate.get(Calendar.MONTH)
				|| (today.get(Calendar.MONTH) == p_birthDate.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < p_birthDate.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return age;
	}

	/**
	 * @param p_gmtBirthDate a birth date at midnight GMT
	 * @return the number of days from today to the next birthday, 0 on the birthday; a birthday on
	 * 29 February is on 1 March in other years
	 */
	public static int getNbDaysBeforeBirthday(Date p_gmtBirthDate) {
		Calendar birth = Calendar.getInstance();
		birth.setTimeInMillis(getCalendarTranslatingTimeZoneFromGmt(p_gmtBirthDate));
		Calendar today = Calendar.getInstance();
		Calendar next = Calendar.getInstance();
		next.clear();
		next.set(today.get(Calendar.YEAR), birth.get(Calendar.MONTH), 1);
		next.add(Calendar.DAY_OF_MONTH, birth.get(Calendar.DAY_OF_MONTH) - 1);
		int days = getNbDaysBetween(today.getTime(), next.getTime());
		if (days < 0) {
			next.clear();
			next.set(today.get(Calendar.YEAR) + 1, birth.get(Calendar.MONTH), 1);
			next.add(Calendar.DAY_OF_MONTH, birth.get(Calendar.DAY_OF_MONTH) - 1);
			days = getNbDaysBetween(today.getTime(), next.getTime());
		}
		return days;
	}

	/*
	 * Formatting
	 */

	/**
	 * @return the time relative to now with its time of day, such as "5 minutes ago" or
	 * "Yesterday, 10:00"
	 */
	public static String formatRelativeDateTime(Context p_context, long p_time) {
		return DateUtils.getRelativeDateTimeString(p_context, p_time, DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS,
				DateUtils.FORMAT_ABBREV_ALL).toString();
	}

	/**
	 * @return the day relative to today, such as "Today", "Yesterday" or "3 days ago", else the
	 * date
	 */
	public static String formatRelativeDate(Context p_context, long p_time) {
		return DateUtils.getRelativeTimeSpanString(p_time, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS,
				DateUtils.FORMAT_ABBREV_ALL).toString();
	}

	/**
	 * @return the time of day for today, the day of the week within the last week, else the date
	 */
	public static String formatRelativeDateForThreadList(Context p_context, long p_time) {
		long now = System.currentTimeMillis();
		if (isSameDay(p_time, now, false)) {
			return DateUtils.formatDateTime(p_context, p_time, DateUtils.FORMAT_SHOW_TIME);
		}
		if (p_time < now && now - p_time < DateUtils.WEEK_IN_MILLIS) {
			return DateUtils.formatDateTime(p_context, p_time, DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY);
		}
		return DateUtils.formatDateTime(p_context, p_time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
	}

	/**
	 * @return the date without year, such as "Jan 5" in English
	 */
	public static String formatDateNoYear(Date p_date) {
		String pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMd");
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(p_date);
	}

	public static String formatDateNoYear(long p_time) {
		return formatDateNoYear(new Date(p_time));
	}

	/**
	 * @param p_gmtBirthDate a birth date at midnight GMT
	 * @return the birth date with its year
	 */
	public static String formatBirthday(Context p_context, Date p_gmtBirthDate) {
		return DateUtils.formatDateTime(p_context, getCalendarTranslatingTimeZoneFromGmt(p_gmtBirthDate),
				DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
	}

	/**
	 * @return the day of the event's start, with the time unless it lasts all day
	 */
	public static String formatDateForEvent(Context p_context, IEvent p_event) {
		if (Boolean.TRUE.equals(p_event.getAllDay())) {
			return DateUtils.formatDateTime(p_context, getCalendarTranslatingTimeZoneFromGmt(p_event.getStartDate()),
					DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL);
		}
		return DateUtils.formatDateTime(p_context, p_event.getStartDate().getTime(),
				DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
	}

	/**
	 * @return the start of the event relative to now for a reminder, or its day if it lasts all
	 * day
	 */
	public static String formatDateForEventNotification(Context p_context, IEvent p_event) {
		if (Boolean.TRUE.equals(p_event.getAllDay())) {
			return formatDateForEvent(p_context, p_event);
		}
		return formatRelativeDateTime(p_context, p_event.getStartDate().getTime());
	}

	/**
	 * @return the day and time of a task's occurrence
	 */
	public static String formatDateForTaskOccurrence(Context p_context, long p_time) {
		return DateUtils.formatDateTime(p_context, p_time,
				DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
	}

	/**
	 * @return the days and times from the event's start to its end, or its days if it lasts all
	 * day
	 */
	public static String formatTimeForEventOnWall(Context p_context, IEvent p_event) {
		Date end = p_event.getEndDate() != null ? p_event.getEndDate() : p_event.getStartDate();
		if (Boolean.TRUE.equals(p_event.getAllDay())) {
			return DateUtils.formatDateRange(p_context, getCalendarTranslatingTimeZoneFromGmt(p_event.getStartDate()),
					getCalendarTranslatingTimeZoneFromGmt(end), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL);
		}
		return DateUtils.formatDateRange(p_context, p_event.getStartDate().getTime(), end.getTime(),
				DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
	}

	/**
	 * @param p_withSeconds whether the seconds are shown too
	 * @return a duration such as "45 min", "2h" or "1h30"
	 */
	public static String formatDurationHoursMinutes(Context p_context, long p_durationMillis, boolean p_withSeconds) {
		long totalSeconds = Math.max(p_durationMillis, 0) / 1000;
		long hours = totalSeconds / 3600;
		long minutes = (totalSeconds % 3600) / 60;
		long seconds = totalSeconds % 60;
		String result;
		if (hours == 0) {
			result = minutes + " min";
		} else if (minutes == 0 && !p_withSeconds) {
			result = hours + "h";
		} else {
			result = String.format(Locale.US, "%dh%02d", hours, minutes);
		}
		return p_withSeconds ? result + String.format(Locale.US, " %02ds", seconds) : result;
	}

	/**
	 * @return a count-down or stop-watch time such as "05:07" or "1:05:07"
	 */
	public static String formatChronoTime(long p_seconds) {
		return DateUtils.formatElapsedTime(p_seconds);
	}

	/**
	 * @return a playing position such as "5:07"
	 */
	public static String formatMinutesSeconds(long p_seconds) {
		return String.format(Locale.US, "%d:%02d", p_seconds / 60, p_seconds % 60);
	}

	/**
	 * @return the time of day with seconds, for logs
	 */
	public static String formatTimeDebug(Date p_date) {
		return p_date == null ? "null" : new SimpleDateFormat("HH:mm:ss", Locale.US).format(p_date);
	}
}
