package com.draladex.backend.event;

import java.util.Objects;

/**
 * One row of a day by day agenda: an occurrence on its day, or a day without any (event is null).
 */
public class DayEvent {

    public final Day day;
    public final EventOccurrence event;

    public DayEvent(Day day) {
        this(day, null);
    }

    public DayEvent(Day day, EventOccurrence event) {
        this.day = day;
        this.event = event;
    }

    @Override
    public int hashCode() {
        return Objects.hash(day, event);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DayEvent)) return false;
        DayEvent other = (DayEvent) obj;
        return Objects.equals(day, other.day) && Objects.equals(event, other.event);
    }

    @Override
    public String toString() {
        return "DayEvent [" + day + ", " + event + "]";
    }
}
