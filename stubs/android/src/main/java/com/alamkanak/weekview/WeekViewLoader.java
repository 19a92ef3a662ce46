/*
 * Stand-in for the Android-Week-View fork's WeekViewLoader (its API is in no served version):
 * gives a WeekView the events of one period of days.
 */
package com.alamkanak.weekview;

import java.util.Calendar;
import java.util.List;

public interface WeekViewLoader {

    /**
     * @return the index of the period that holds this day
     */
    int toWeekViewPeriodIndex(Calendar day);

    /**
     * @return the events of that period; they may reach outside it
     */
    List<? extends WeekViewEvent> onLoad(int periodIndex);
}
