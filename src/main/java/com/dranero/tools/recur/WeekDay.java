package com.dranero.tools.recur;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One BYDAY entry of a recurrence rule (RFC 5545): a day of the week ("MO"), optionally with the
 * rank of that day in the month ("2MO" is the second Monday, "-1FR" the last Friday).
 */
public class WeekDay implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final WeekDay SU = new WeekDay("SU", 0);
	public static final WeekDay MO = new WeekDay("MO", 0);
	public static final WeekDay TU = new WeekDay("TU", 0);
	public static final WeekDay WE = new WeekDay("WE", 0);
	public static final WeekDay TH = new WeekDay("TH", 0);
	public static final WeekDay FR = new WeekDay("FR", 0);
	public static final WeekDay SA = new WeekDay("SA", 0);

	/** In the order of Calendar.SUNDAY (1) to Calendar.SATURDAY (7). */
	private static final WeekDay[] DAYS = { SU, MO, TU, WE, TH, FR, SA };

	private final String day;

	/** Rank of the day in the month, negative from the month's end; 0 for none. */
	private final int offset;

	private WeekDay(String day, int offset) {
		this.day = day;
		this.offset = offset;
	}

	/**
	 * @param value
	 *            a BYDAY entry such as "TU", "3TU", "+3TU" or "-1TU"
	 * @throws IllegalArgumentException
	 *             if the text is no such entry
	 */
	public WeekDay(String value) {
		String text = value.trim();
		if (text.length() < 2) {
			throw new IllegalArgumentException("invalid week day: " + value);
		}
		this.day = valueOfDay(text.substring(text.length() - 2)).day;
		String rank = text.substring(0, text.length() - 2);
		this.offset = rank.isEmpty() ? 0 : Integer.parseInt(rank);
	}

	/**
	 * The same day of the week as weekDay, with the given rank in the month.
	 */
	public WeekDay(WeekDay weekDay, int offset) {
		this(weekDay.day, offset);
	}

	private static WeekDay valueOfDay(String day) {
		for (WeekDay d : DAYS) {
			if (d.day.equals(day)) {
				return d;
			}
		}
		throw new IllegalArgumentException("invalid week day: " + day);
	}

	/**
	 * @param calendarDay
	 *            a Calendar.DAY_OF_WEEK value, Calendar.SUNDAY to Calendar.SATURDAY
	 * @return the day without rank
	 */
	public static WeekDay getDay(int calendarDay) {
		if (calendarDay < Calendar.SUNDAY || calendarDay > Calendar.SATURDAY) {
			throw new IllegalArgumentException("invalid day of week: " + calendarDay);
		}
		return DAYS[calendarDay - Calendar.SUNDAY];
	}

	/**
	 * @return the day of the week of the calendar's date, without rank ("TU")
	 */
	public static WeekDay getWeekDay(Calendar cal) {
		return getDay(cal.get(Calendar.DAY_OF_WEEK));
	}

	/**
	 * @return the day of the week of the calendar's date with its rank from the month's start
	 *         ("3TU" for the third Tuesday)
	 */
	public static WeekDay getMonthlyOffset(Calendar cal) {
		return new WeekDay(getWeekDay(cal), cal.get(Calendar.DAY_OF_WEEK_IN_MONTH));
	}

	/**
	 * @return the day of the week of the calendar's date with its rank from the month's end ("-1TU"
	 *         for the last Tuesday)
	 */
	public static WeekDay getNegativeMonthlyOffset(Calendar cal) {
		int daysAfter = cal.getActualMaximum(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH);
		return new WeekDay(getWeekDay(cal), -(daysAfter / 7 + 1));
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof WeekDay)) {
			return false;
		}
		WeekDay other = (WeekDay) o;
		return day.equals(other.day) && offset == other.offset;
	}

	@Override
	public int hashCode() {
		return day.hashCode() * 31 + offset;
	}

	/**
	 * @return the BYDAY text, e.g. "TU", "3TU" or "-1TU"
	 */
	@Override
	public String toString() {
		return offset == 0 ? day : offset + day;
	}
}
