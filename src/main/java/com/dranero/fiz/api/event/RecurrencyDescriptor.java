/*
 * Describes how an event repeats, in one of two forms. The first is a RecurrencyEnum kind with an
 * end date, interval, end occurrence and a sorted set of deleted occurrence indices. The second is
 * an rrule string with sorted exdate and rdate sets. The enum-based constructors run
 * repairRecurrency after filling the fields; the rrule constructor does not, and leaves recurrency
 * null. The setters are encodable, and several use recurrency-prefixed wire names.
 */
package com.dranero.fiz.api.event;

import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.core.FizRuntimeException;

import java.io.Serializable;
import java.util.Date;
import java.util.SortedSet;
import java.util.TreeSet;

@EncodableClass
public class RecurrencyDescriptor implements Serializable {
    private static final long serialVersionUID = 9157200904186623887L;
    private RecurrencyEnum recurrency;
    private Date endDate;
    private Integer endOccurence;
    private Integer interval;
    /**
     * Starts as an empty TreeSet, but the one- and two-argument enum constructors pass null
     * through the four-argument one and replace it with null.
     */
    private SortedSet<Integer> recurrencyDeletedOccurence = new TreeSet<Integer>();

    private String byDay;
    private String rrule;
    private SortedSet<Date> exdate;
    private SortedSet<Date> rdate;

    public RecurrencyDescriptor() {
    }

    public RecurrencyDescriptor(RecurrencyEnum recurrency, Date endDate, Integer interval, SortedSet<Integer> recurrencyDeletedOccurence) {
        // Recurrency must be set before the end date, because setEndDate reads it to decide
        // whether to keep the date.
        setRecurrency(recurrency);
        setEndDate(endDate);
        setInterval(interval);
        setRecurrencyDeletedOccurence(recurrencyDeletedOccurence);
        repairRecurrency();
    }

    public RecurrencyDescriptor(String rrule, SortedSet<Date> exdate) {
        setRrule(rrule);
        setExdate(exdate);
    }

    public RecurrencyDescriptor(RecurrencyEnum recurrency) {
        this(recurrency, null, null, null);
    }

    public RecurrencyDescriptor(RecurrencyEnum recurrency, Date endDate) {
        this(recurrency, endDate, null, null);
    }

    @Encodable(isNullable = true, value = "recurrency")
    public void setRecurrency(RecurrencyEnum recurrency) {
        // Null is stored as NONE, so after this setter the field is never null; only the
        // no-argument and rrule constructors leave it null.
        this.recurrency = recurrency == null ? RecurrencyEnum.NONE : recurrency;
    }

    public RecurrencyEnum getRecurrency() {
        return recurrency;
    }

    @Encodable(isNullable = true, value = "recurrencyEndDate")
    public void setEndDate(Date endDate) {
        // Drops the date when recurrency is NONE. While recurrency is still null, the date is
        // kept: setEndDate(d) followed by setRecurrency(NONE) leaves d stored until
        // repairRecurrency clears it.
        this.endDate = (recurrency == RecurrencyEnum.NONE) ? null : endDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    @Encodable(isNullable = true, value = "recurrencyInterval")
    public void setInterval(Integer interval) {
        this.interval = interval;
    }

    public Integer getInterval() {
        return interval;
    }

    @Encodable(isNullable = true, value = "recurrencyDeletedOccurence")
    public void setRecurrencyDeletedOccurence(SortedSet<Integer> recurrencyDeletedOccurence) {
        this.recurrencyDeletedOccurence = recurrencyDeletedOccurence;
    }

    public SortedSet<Integer> getRecurrencyDeletedOccurence() {
        return recurrencyDeletedOccurence;
    }

    public Integer getEndOccurence() {
        return endOccurence;
    }

    @Encodable(isNullable = true)
    public void setEndOccurence(Integer endOccurence) {
        this.endOccurence = endOccurence;
    }

    public String getRrule() {
        return rrule;
    }

    @Encodable(isNullable = true)
    public void setRrule(String rrule) {
        this.rrule = rrule;
    }

    public SortedSet<Date> getExdate() {
        return exdate;
    }

    @Encodable(isNullable = true)
    public void setExdate(SortedSet<Date> exdate) {
        this.exdate = exdate;
    }

    public SortedSet<Date> getRdate() {
        return rdate;
    }

    @Encodable(isNullable = true)
    public void setRdate(SortedSet<Date> rdate) {
        this.rdate = rdate;
    }

    public String getByDay() {
        return byDay;
    }

    @Encodable(isNullable = true)
    public void setByDay(String byDay) {
        this.byDay = byDay;
    }

    /**
     * Normalizes the interval for each kind. NONE clears both end date and interval, and BIWEEKLY
     * forces 2 whatever was set. The other listed kinds raise a null or below-1 interval to 1, so
     * WEEKLY with 0 becomes 1. SOMETHING_ELSE keeps its interval, which makes it the only kind
     * that can reach the final check below 1: interval 0 then throws
     * FizApiInvalidParameterException.
     */
    public void repairRecurrency() {
        RecurrencyEnum rec = getRecurrency();

        if (rec == null) {
            rec = RecurrencyEnum.NONE;
            setRecurrency(rec);
        }

        switch (rec) {
            case NONE:
                setEndDate(null);
                setInterval(null);
                break;
            case BIWEEKLY:
                setInterval(2);
                break;
            case MONTHLY:
            case YEARLY:
            case DAILY:
            case DAYWEEK:
            case WEEKLY:
                if (getInterval() == null || getInterval() < 1) {
                    setInterval(1);
                }
                break;
            case SOMETHING_ELSE:
                break;
            default:
                // Reached only for RecurrencyEnum constants not listed above.
                throw new FizRuntimeException("unknown recurrency type");
        }
        if (getInterval() != null && getInterval() < 1) {
            throw new FizApiInvalidParameterException("in recurrency, interval cannot be < 1");
        }
    }

    @Override
    public String toString() {
        // Leaves out rrule, exdate, rdate and byDay, so a descriptor built from an rrule prints
        // with a null kind and interval.
        return "Recurrency[" + recurrency + ", int=" + interval + ", untilDate=" + endDate + ", untilIdx=" + endOccurence + ", except=" + recurrencyDeletedOccurence + "]";
    }

}
