/*
 * Calls a day-list fragment makes on its host to toggle refresh indicators, expand the week list
 * and report the first visible day.
 */
package com.draladex.app.event.browse.agenda.eventdaylist;

import com.draladex.backend.event.Day;

public interface EventDayListCallbacks {

    void setWeekListRefreshing(boolean isLoading);

    void setEventDayListRefreshing(boolean isLoading);

    boolean expandWeekList(boolean on, boolean animate, boolean smoothScroll);

    void onFirstVisibleDayChanged(final Day day);
}
