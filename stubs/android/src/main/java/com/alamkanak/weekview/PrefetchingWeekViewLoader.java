/*
 * Stand-in for the Android-Week-View fork's PrefetchingWeekViewLoader (its API is in no served
 * version): loads the months on either side of the asked month with it, so the days just
 * outside the month have their events when the view shows them.
 */
package com.alamkanak.weekview;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PrefetchingWeekViewLoader implements WeekViewLoader {

    private final MonthLoader mLoader;

    public PrefetchingWeekViewLoader(MonthLoader loader) {
        mLoader = loader;
    }

    @Override
    public int toWeekViewPeriodIndex(Calendar day) {
        return mLoader.toWeekViewPeriodIndex(day);
    }

    @Override
    public List<? extends WeekViewEvent> onLoad(int periodIndex) {
        List<WeekViewEvent> events = new ArrayList<>();
        for (int period = periodIndex - 1; period <= periodIndex + 1; period++) {
            List<? extends WeekViewEvent> loaded = mLoader.onLoad(period);
            if (loaded != null) {
                events.addAll(loaded);
            }
        }
        return events;
    }
}
