/*
 * Holds one dated occurrence of an item, recurring or not: its start and end, the all-day flag,
 * the item it came from and its position in the series. The position feeds a per-occurrence id,
 * and a null position marks an occurrence made without a recurrence rule.
 */
package com.draladex.backend.event;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.tools.recur.IHasRecurrency;

import java.io.Serializable;
import java.util.Date;

public class RecurrencyOccurrence implements Serializable {

    private final Date startDate;
    private final Date endDate;
    private final boolean allDay;
    private final IHasRecurrency hasRecurrency;
    /**
     * Zero-based position in the series; null when the occurrence was built without a recurrence
     * rule.
     */
    private final Integer occurenceIndex;

    /**
     * 
     * @param occurenceIndex
     *            occurrence Index starting at 0, null if recurrency pattern is none.
     */
    public RecurrencyOccurrence(IHasRecurrency hasRecurrency, Date startDate, Date endDate, boolean allDay, Integer occurenceIndex) {
        super();
        this.startDate = startDate;
        this.endDate = endDate;
        this.allDay = allDay;
        this.hasRecurrency = hasRecurrency;
        this.occurenceIndex = occurenceIndex;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public boolean getAllDay() {
        return allDay;
    }

    public IHasRecurrency getHasRecurrency() {
        return hasRecurrency;
    }

    public MetaId getMetaId() {
        return hasRecurrency.getMetaId();
    }

    public Integer getOccurenceIndex() {
        return occurenceIndex;
    }

    public MetaId getOccurenceMetaId() {
        // The per-occurrence id copies the item's type, owner and object parts and adds the index
        // as a long, so index 3 becomes 3L; without an index there is no such id.
        MetaId metaId = getMetaId();
        // never add the occurrence if we are not in occurrence mode.
        return occurenceIndex == null ? null : new MetaId(metaId.getType(), metaId.getOwnerId(), metaId.getObjectId(), Long.valueOf(occurenceIndex.longValue()));
    }

    public boolean isRecurrencyPatternNone() {
        return occurenceIndex == null;
    }

    @Override
    public String toString() {
        return "RecurrencyOccurence{" +
                "startDate=" + startDate +
                ", endDate=" + endDate +
                ", allDay=" + allDay +
                ", metaId=" + getMetaId() +
                ", occurenceIndex=" + occurenceIndex +
                '}';
    }
}
