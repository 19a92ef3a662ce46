/*
 * Stand-in for the event class of the Android-Week-View fork the app was built with (its API is
 * in no served version): one event that a WeekView shows, from its start to its end time, or in
 * the all-day row.
 */
package com.alamkanak.weekview;

import java.util.Calendar;

public class WeekViewEvent {

    private String mIdentifier;
    private String mName;
    private String mLocation;
    private Calendar mStartTime;
    private Calendar mEndTime;
    private int mColor;
    private boolean mAllDay;

    public WeekViewEvent() {
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public void setIdentifier(String identifier) {
        mIdentifier = identifier;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public Calendar getStartTime() {
        return mStartTime;
    }

    public void setStartTime(Calendar startTime) {
        mStartTime = startTime;
    }

    public Calendar getEndTime() {
        return mEndTime;
    }

    public void setEndTime(Calendar endTime) {
        mEndTime = endTime;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public boolean isAllDay() {
        return mAllDay;
    }

    public void setAllDay(boolean allDay) {
        mAllDay = allDay;
    }
}
