/*
 * Holds seven consecutive Days, starting at the date of the given Calendar. The constructor steps
 * a clone of the Calendar, so the caller's instance is never moved. getDay takes 0 to 6, counted
 * from the starting day rather than a fixed weekday, and contains compares each stored day with
 * equals.
 */
package com.draladex.backend.event;

import java.util.Calendar;

public class Week {

    private final Day mDays[] = new Day[7];

    public Week(Calendar pCalendar) {
        Calendar cal = (Calendar) pCalendar.clone();
        for (int i = 0; i < 7; i++) {
            mDays[i] = new Day(cal);
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public Day getDay(int pDay) {
        // An index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
        return mDays[pDay];
    }

    public Day getFirstDay() {
        return mDays[0];
    }

    public Day getLastDay() {
        return mDays[6];
    }

    @Override
    public String toString() {
        final StringBuilder d = new StringBuilder();
        for (Day day : mDays) {
            d.append(day).append(", ");
        }
        return "Week [mDays=" + d + "]";
    }

    public boolean contains(Day pDay) {
        for (Day d : mDays) {
            if (d.equals(pDay)) {
                return true;
            }
        }
        return false;
    }
}
