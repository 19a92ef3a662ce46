/*
 * Lets a calendar list adapter report a checked calendar and ask whether to show detail arrows.
 */
package com.draladex.app.event.browse;

import com.dranero.fiz.api.event.CalendarBean;

public interface CalendarListAdapterCallbacks {

    void onCalendarChecked(CalendarBean calendar);

    boolean shouldShowArrowDetails();
}
