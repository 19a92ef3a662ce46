/*
 * Holds a reusable, mutable year, month and day that can be loaded from a Day, a Calendar or a
 * Date and compared in calendar order. When loaded from a Calendar or Date, the month uses
 * Calendar's zero-based numbering, which toString shifts by one. One private Calendar is reused by
 * setFromTime and toCalendar, so calls on one instance must not run concurrently.
 */
package com.draladex.backend.event;

import java.util.Calendar;
import java.util.Date;

public class MutableDay{
    
    private int year;
    private int month;
    private int day;
    /**
     * Created with the default time zone and locale. setFromTime and toCalendar interpret fields
     * in that zone.
     */
    private Calendar cal = Calendar.getInstance();

    public void setFromDay(Day d) {
        year=d.getYear();
        month=d.getMonth();
        day=d.getDay();
    }
    public void setFromCal(Calendar d) {
        year=d.get(Calendar.YEAR);
        month=d.get(Calendar.MONTH);
        day=d.get(Calendar.DAY_OF_MONTH);
    }
    public void setFromTime(Date time) {
        // The day taken is the local date of the instant in the default zone.
        cal.setTime(time);
        year=cal.get(Calendar.YEAR);
        month=cal.get(Calendar.MONTH);
        day=cal.get(Calendar.DAY_OF_MONTH);
    }
    public int getYear() {
        return year;
    }
    public void setYear(int year) {
        this.year = year;
    }
    public int getMonth() {
        return month;
    }
    public void setMonth(int month) {
        this.month = month;
    }
    public int getDay() {
        return day;
    }
    public void setDay(int day) {
        this.day = day;
    }

    public boolean before(MutableDay d) {
        // Compares year, then month, then day. For example, equal years with months 2 and 3 return
        // true without reading the day. Fully equal days return false.
        if (year<d.year) {
            return true;
        }else if (year>d.year) {
            return false;
        }
        
        if (month<d.month) {
            return true;
        }else if (month>d.month) {
            return false;
        }
        return day<d.day;
    }
    public Day toDay() {
        return new Day(year,month,day);
    }

    public Calendar toCalendar() {
        // Sets the time to midnight with zero milliseconds. The clone keeps the returned object
        // from changing when cal is reused later.
        cal.set(year, month, day, 0, 0,0);
        cal.set(Calendar.MILLISECOND, 0);
        return (Calendar) cal.clone();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + day;
        result = prime * result + month;
        result = prime * result + year;
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // A Day with the same three values counts as equal, even though the classes differ.
        if (obj instanceof Day) {
            Day cobj = (Day)obj;
            if (day != cobj.getDay()) return false;
            if (month != cobj.getMonth()) return false;
            if (year != cobj.getYear()) return false;
            return true;
        }
        if (getClass() != obj.getClass()) return false;
        MutableDay other = (MutableDay) obj;
        if (day != other.day) return false;
        if (month != other.month) return false;
        if (year != other.year) return false;
        return true;
    }
    @Override
    public String toString() {
        // Adds one to the zero-based month for display, so month 0 prints as 1.
        return "MutableDay [" + year + "-" + (month + 1) + "-" + day + "]";
    }
    
    


}
