package com.draladex.backend.event;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * A day (year, month, day of month) in the default time zone. Month is zero-based as in
 * Calendar.MONTH. Immutable: the methods that move it give a new Day. Equal to a MutableDay holding
 * the same day, with the same hash code.
 */
public class Day implements Serializable, Comparable<Day> {

    private static final long serialVersionUID = 1L;

    private final int year;
    private final int month;
    private final int day;

    public Day(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public Day(Calendar calendar) {
        this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public Day(Date date) {
        this(date.getTime());
    }

    public Day(long timeInMillis) {
        this(calendarOf(timeInMillis));
    }

    private static Calendar calendarOf(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return calendar;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * @return a new Calendar at midnight starting this day (out-of-range fields roll over)
     */
    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, 0, 0, 0);
        return calendar;
    }

    /**
     * @return midnight starting this day
     */
    public Date toDate() {
        return toCalendar().getTime();
    }

    /**
     * @param nbDays days to add, negative to go back
     */
    public Day addDays(int nbDays) {
        Calendar calendar = toCalendar();
        calendar.add(Calendar.DAY_OF_MONTH, nbDays);
        return new Day(calendar);
    }

    public Day removeDays(int nbDays) {
        return addDays(-nbDays);
    }

    public Day nextDay() {
        return addDays(1);
    }

    public Day previousDay() {
        return addDays(-1);
    }

    /**
     * @return the same day of the next month, or its last day when it has fewer days
     */
    public Day nextMonth() {
        Calendar calendar = toCalendar();
        calendar.add(Calendar.MONTH, 1);
        return new Day(calendar);
    }

    /**
     * @return the same day of the previous month, or its last day when it has fewer days
     */
    public Day previousMonth() {
        Calendar calendar = toCalendar();
        calendar.add(Calendar.MONTH, -1);
        return new Day(calendar);
    }

    public boolean isToday() {
        return equals(new Day(Calendar.getInstance()));
    }

    public boolean isTomorrow() {
        return equals(new Day(Calendar.getInstance()).nextDay());
    }

    public boolean isThisYear() {
        return year == Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Strict: an equal day is neither before nor after.
     */
    public boolean before(Day other) {
        if (year != other.year) {
            return year < other.year;
        }
        if (month != other.month) {
            return month < other.month;
        }
        return day < other.day;
    }

    public boolean after(Day other) {
        return other.before(this);
    }

    @Override
    public int compareTo(Day other) {
        return before(other) ? -1 : (after(other) ? 1 : 0);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + day;
        result = prime * result + month;
        result = prime * result + year;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof MutableDay) {
            return obj.equals(this);
        }
        if (!(obj instanceof Day)) return false;
        Day other = (Day) obj;
        return day == other.day && month == other.month && year == other.year;
    }

    @Override
    public String toString() {
        return "Day [" + year + "-" + (month + 1) + "-" + day + "]";
    }
}
