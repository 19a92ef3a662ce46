/*
 * Extends the week view library's event type so that each drawn block keeps the EventOccurrence it
 * was built from, and click handlers can read back the source occurrence.
 */
package com.draladex.app.event.browse.week;

import com.alamkanak.weekview.WeekViewEvent;
import com.draladex.backend.event.EventOccurrence;

public class EventOccurenceWeekview extends WeekViewEvent {
    private EventOccurrence occurrence;

    public EventOccurrence getOccurrence() {
        return occurrence;
    }

    public void setOccurrence(EventOccurrence occurrence) {
        this.occurrence = occurrence;
    }
}
