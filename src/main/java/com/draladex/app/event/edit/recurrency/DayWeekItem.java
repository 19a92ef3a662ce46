/*
 * Models one weekday cell in the custom recurrence grid: a display label, the Calendar day number,
 * a two-letter code derived from that number, and a mutable selected flag. The constructor
 * computes the code once through getDayInServerFormat. The dialog joins the codes of selected
 * cells into its by-day string.
 */
package com.draladex.app.event.edit.recurrency;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;

public class DayWeekItem {

    /**
     * Lint-only annotation that limits annotated strings to the seven codes below; it is kept only
     * in source and is absent at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY})
    @interface DayWeek {
    }

    static final String SUNDAY = "SU";
    static final String MONDAY = "MO";
    static final String TUESDAY = "TU";
    static final String WEDNESDAY = "WE";
    static final String THURSDAY = "TH";
    static final String FRIDAY = "FR";
    static final String SATURDAY = "SA";

    private String dayLabel;
    private String dayForServer;
    private boolean isSelected;

    public int getIdxDayOfWeek() {
        return idxDayOfWeek;
    }

    /**
     * Calendar numbering from 1 for Sunday to 7 for Saturday; recalculateStartDate compares it
     * with the start weekday.
     */
    private int idxDayOfWeek;

    DayWeekItem(String dayLabel, int dayIdx) {
        this.dayLabel = dayLabel;
        this.idxDayOfWeek = dayIdx;
        this.dayForServer = getDayInServerFormat(dayIdx);
    }

    String getDayLabel() {
        return dayLabel;
    }

    String getDayForServer() {
        return dayForServer;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean val) {
        isSelected = val;
    }

    @Override
    public String toString() {
        return "DayWeekItem[" + "dayLabel=" + dayLabel + ", dayForServer=" + dayForServer + ", idxDayOfWeek=" + idxDayOfWeek + ", isSelected=" + isSelected + "]";
    }

    /**
     * Maps Calendar.SUNDAY through Calendar.SATURDAY to the codes above; any other number yields
     * null.
     */
    public static @DayWeek
    String getDayInServerFormat(int day) {
        final String returnValue;
        switch (day) {
            case Calendar.SUNDAY:
                returnValue = SUNDAY;
                break;
            case Calendar.MONDAY:
                returnValue = MONDAY;
                break;
            case Calendar.TUESDAY:
                returnValue = TUESDAY;
                break;
            case Calendar.WEDNESDAY:
                returnValue = WEDNESDAY;
                break;
            case Calendar.THURSDAY:
                returnValue = THURSDAY;
                break;
            case Calendar.FRIDAY:
                returnValue = FRIDAY;
                break;
            case Calendar.SATURDAY:
                returnValue = SATURDAY;
                break;
            default:
                returnValue = null;
                break;
        }
        return returnValue;
    }
}
