/*
 * Stand-in for the Android-Week-View fork's MonthLoader (its API is in no served version): a
 * WeekViewLoader whose periods are calendar months, asked of a MonthChangeListener.
 */
package com.alamkanak.weekview;

import java.util.Calendar;
import java.util.List;

public class MonthLoader implements WeekViewLoader {

    private final MonthChangeListener mListener;

    public MonthLoader(MonthChangeListener listener) {
        mListener = listener;
    }

    @Override
    public int toWeekViewPeriodIndex(Calendar day) {
        return day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH);
    }

    @Override
    public List<? extends WeekViewEvent> onLoad(int periodIndex) {
        return mListener.onMonthChange(Math.floorDiv(periodIndex, 12), Math.floorMod(periodIndex, 12));
    }

    public interface MonthChangeListener {

        /**
         * @param newMonth the month as a Calendar month index: 0 is January
         * @return the events to show in that month
         */
        List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth);
    }
}
