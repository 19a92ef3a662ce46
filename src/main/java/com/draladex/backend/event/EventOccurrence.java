/*
 * Represents one dated instance of an existing IEvent. Start, end and the all-day flag are stored
 * locally and fixed at construction. Nearly every other getter and setter forwards to the wrapped
 * event, so a write through any occurrence changes the shared original and shows up in every
 * occurrence built from it. getMetaId builds a per-occurrence id from the original's id plus the
 * occurrence index. The multi-day flags, multi-day dates and start-date cache are only stored
 * here, for callers to set and read. Equality and hashing use only the original's MetaId and the
 * start date.
 */
package com.draladex.backend.event;

import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.event.EventTypeEnum;
import com.dranero.fiz.api.event.IAttendee;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.color.ColorBean;

import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

public class EventOccurrence implements IEvent {
    /**
     * Target of every delegated call and of hashCode and equals. It must be non-null, or those
     * methods throw NullPointerException.
     */
    private final IEvent mOriginalEvent;

    /**
     * Final, like mEndDate and mAllDay. The matching setters throw instead of forwarding, so these
     * values stay as the constructor received them.
     */
    private final Date mStartDate;

    private final Date mEndDate;

    private final boolean mAllDay;

    /**
     * Null means getMetaId returns the original's id unchanged. Changing it through
     * setOccurenceIndex alters getMetaId but not equals or hashCode.
     */
    private Integer mOccurrenceIndex;

    /**
     * Nothing in this class derives this flag, the other two flags or the two multi-day dates from
     * mStartDate and mEndDate. They stay false or null until a caller sets them.
     */
    private boolean mMultiDayStart;

    private boolean mMultiDayEnd;

    private boolean mMultiDay;

    private Date mEndDateOccurenceWhenMultiDay;

    private Date mStartDateOccurenceWhenMultiDay;
    /**
     * EventOccurrence cache
     */
    private Long localStartDateCache;

    /**
     * The Date arguments are stored by reference, not copied. Later changes the caller makes to
     * those Date objects show through getStartDate and getEndDate, and they also change hashCode.
     */
    public EventOccurrence(IEvent original, Date d_start, Date d_end, boolean allDay, Integer occurrenceIndex) {
        mOriginalEvent = original;
        mStartDate = d_start;
        mEndDate = d_end;
        mAllDay = allDay;
        mOccurrenceIndex = occurrenceIndex;
    }

    @Override
    public MetaId getMetaId() {
        // Builds a new MetaId on every call from the original's type, owner and object id, with
        // the index widened to Long as the fourth argument. For example, an original with owner 7
        // and object 42 and index 3 gives MetaId(type, 7, 42, 3L).
        if (mOccurrenceIndex != null) {
            return new MetaId(mOriginalEvent.getMetaId().getType(), mOriginalEvent.getMetaId().getOwnerId(),
                    mOriginalEvent.getMetaId().getObjectId(), Long.valueOf(mOccurrenceIndex.intValue()));
        }
        // With no index, the original's own MetaId object is returned, so the occurrence and the
        // original share it.
        return getOriginalMetaId();
    }

    public MetaId getOriginalMetaId() {
        // Always the wrapped event's unindexed id, even when getMetaId returns an indexed one.
        return mOriginalEvent.getMetaId();
    }

    public boolean isMultiDayStart() {
        return mMultiDayStart;
    }

    public void setMultiDayStart(boolean multiDayStart) {
        mMultiDayStart = multiDayStart;
    }

    public boolean isMultiDayEnd() {
        return mMultiDayEnd;
    }

    public void setMultiDayEnd(boolean multiDayEnd) {
        mMultiDayEnd = multiDayEnd;
    }

    public void setMultiDay(boolean multiDay) {
        mMultiDay = multiDay;
    }

    public boolean isMultiDay() {
        return mMultiDay;
    }

    public Date getEndDateOccurenceWhenMultiDay() {
        return mEndDateOccurenceWhenMultiDay;
    }

    public void setEndDateOccurenceWhenMultiDay(Date endDateOccurenceWhenMultiDay) {
        mEndDateOccurenceWhenMultiDay = endDateOccurenceWhenMultiDay;
    }

    public Date getStartDateOccurenceWhenMultiDay() {
        return mStartDateOccurenceWhenMultiDay;
    }

    public void setStartDateOccurenceWhenMultiDay(Date startDateOccurenceWhenMultiDay) {
        mStartDateOccurenceWhenMultiDay = startDateOccurenceWhenMultiDay;
    }

    public IEvent getOriginalEvent() {
        return mOriginalEvent;
    }

    @Override
    public Date getStartDate() {
        return mStartDate;
    }

    public Date getStartDateException() {
        // Returns the same value as getStartDate.
        return mStartDate;
    }

    @Override
    public Date getEndDate() {
        return mEndDate;
    }

    @Override
    public void setMetaId(MetaId metaId) {
        // Replaces the original's id. Afterwards getMetaId derives from the new id, and hashCode
        // and equals change for every occurrence of this original. That can strand occurrences
        // already placed in hash-based collections.
        mOriginalEvent.setMetaId(metaId);
    }

    @Override
    public Map<Long, Set<MoodEnum>> getMoodMap() {
        return mOriginalEvent.getMoodMap();
    }

    @Override
    public Boolean getBestMoment() {
        return mOriginalEvent.getBestMoment();
    }

    @Override
    public MetaId getEventId() {
        return mOriginalEvent.getEventId();
    }

    @Override
    public MetaId getEventMasterId() {
        return mOriginalEvent.getEventMasterId();
    }

    @Override
    public Boolean isMoodStarShortcut() {
        return mOriginalEvent.isMoodStarShortcut();
    }

    @Override
    public Long getAccountId() {
        return mOriginalEvent.getAccountId();
    }

    @Override
    public MetaId getPlaceId() {
        return mOriginalEvent.getPlaceId();
    }

    @Override
    public String getWhere() {
        return mOriginalEvent.getWhere();
    }

    @Override
    public String getRefPersonId() {
        return mOriginalEvent.getRefPersonId();
    }

    @Override
    public String getRefPersonName() {
        return mOriginalEvent.getRefPersonName();
    }

    @Override
    public Integer getOccurenceIndex() {
        // Reads the local index, not any index the original holds.
        return mOccurrenceIndex;
    }

    @Override
    public UserActionEnum getLastAction() {
        return mOriginalEvent.getLastAction();
    }

    @Override
    public void setLastAction(UserActionEnum lastAction) {
        mOriginalEvent.setLastAction(lastAction);
    }

    @Override
    public Date getLastActionDate() {
        return mOriginalEvent.getLastActionDate();
    }

    @Override
    public void setLastActionDate(Date lastActionDate) {
        mOriginalEvent.setLastActionDate(lastActionDate);

    }

    @Override
    public Long getLastActionAuthor() {
        return mOriginalEvent.getLastActionAuthor();
    }

    @Override
    public void setLastActionAuthor(Long lastActionAuthor) {
        mOriginalEvent.setLastActionAuthor(lastActionAuthor);

    }

    @Override
    public String getText() {
        return mOriginalEvent.getText();
    }

    @Override
    public String getDescription() {
        return mOriginalEvent.getDescription();
    }

    @Override
    public EventTypeEnum getEventType() {
        return mOriginalEvent.getEventType();
    }

    @Override
    public SortedSet<? extends IComment> getComments() {
        return mOriginalEvent.getComments();
    }

    @Override
    public Date getModifDate() {
        return mOriginalEvent.getModifDate();
    }

    @Override
    public URI getPictureURI() {
        return mOriginalEvent.getPictureURI();
    }

    @Override
    public Boolean getAllDay() {
        // Returns the flag given to the constructor, which can differ from the original event's
        // own all-day value.
        return mAllDay;
    }

    @Override
    public Boolean getEditable() {
        return mOriginalEvent.getEditable();
    }

    @Override
    public IReminder getReminder() {
        // Forwards to the original, matching setReminder.
        return mOriginalEvent.getReminder();
    }

    @Override
    public void setReminderList(List<? extends IReminder> reminders) {
        mOriginalEvent.setReminderList(reminders);
    }

    @Override
    public List<? extends IReminder> getReminderList() {
        return mOriginalEvent.getReminderList();
    }

    @Override
    public Set<? extends IAttendee> getAttendees() {
        return mOriginalEvent.getAttendees();
    }

    @Override
    public RecurrencyDescriptor getRecurrencyDescriptor() {
        return mOriginalEvent.getRecurrencyDescriptor();
    }

    @Override
    public boolean isToAll() {
        return mOriginalEvent.isToAll();
    }

    @Override
    public void setMoodMap(Map<Long, Set<MoodEnum>> moodMap) {
        mOriginalEvent.setMoodMap(moodMap);
    }

    @Override
    public void setBestMoment(Boolean bestMoment) {
        mOriginalEvent.setBestMoment(bestMoment);

    }

    @Override
    public void setEventId(MetaId eventId) {
        mOriginalEvent.setEventId(eventId);
    }

    @Override
    public void setEventMasterId(MetaId eventMasterId) {
        mOriginalEvent.setEventMasterId(eventMasterId);
    }

    @Override
    public void setMoodStarShortcut(Boolean moodStarShortcut) {
        mOriginalEvent.setMoodStarShortcut(moodStarShortcut);

    }

    @Override
    public void setAccountId(Long accountId) {
        mOriginalEvent.setAccountId(accountId);
    }

    @Override
    public void setPlaceId(MetaId placeId) {
        mOriginalEvent.setPlaceId(placeId);

    }

    @Override
    public void setWhere(String where) {
        mOriginalEvent.setWhere(where);
    }

    @Override
    public void setRefPersonId(String refPersonId) {
        mOriginalEvent.setRefPersonId(refPersonId);
    }

    @Override
    public void setRefPersonName(String refPersonName) {
        mOriginalEvent.setRefPersonName(refPersonName);

    }

    @Override
    public void setOccurenceIndex(Integer occurenceIndex) {
        // Updates only this occurrence; the original is not touched.
        mOccurrenceIndex = occurenceIndex;

    }

    @Override
    public void setStartDate(Date startDate) {
        // Unlike most setters, this does not forward to the original. Every call fails at runtime.
        throw new UnsupportedOperationException("startDate is final");
    }

    @Override
    public void setEndDate(Date endDate) {
        throw new UnsupportedOperationException("endDate is final");
    }

    @Override
    public void setText(String text) {
        mOriginalEvent.setText(text);
    }

    @Override
    public void setDescription(String description) {
        mOriginalEvent.setDescription(description);
    }

    @Override
    public void setEventType(EventTypeEnum eventType) {
        mOriginalEvent.setEventType(eventType);

    }

    @Override
    public void setComments(SortedSet<? extends IComment> comments) {
        mOriginalEvent.setComments(comments);
    }

    @Override
    public void setModifDate(Date modifDate) {
        mOriginalEvent.setModifDate(modifDate);
    }

    @Override
    public void setPictureURI(URI pictureURI) {
        mOriginalEvent.setPictureURI(pictureURI);

    }

    @Override
    public void setAllDay(Boolean allDay) {
        // Fails on every call, like setStartDate and setEndDate, because mAllDay is final.
        throw new UnsupportedOperationException("allDay is final");
    }

    @Override
    public void setEditable(Boolean editable) {
        mOriginalEvent.setEditable(editable);
    }

    @Override
    public void setReminder(IReminder reminder) {
        mOriginalEvent.setReminder(reminder);
    }

    @Override
    public void setAttendees(Set<? extends IAttendee> attendees) {
        mOriginalEvent.setAttendees(attendees);
    }

    @Override
    public void setRecurrencyDescriptor(RecurrencyDescriptor recurrencyDescriptor) {
        mOriginalEvent.setRecurrencyDescriptor(recurrencyDescriptor);
    }

    @Override
    public void setToAll(boolean toAll) {
        mOriginalEvent.setToAll(toAll);
    }

    @Override
    public boolean isPrivate() {
        return mOriginalEvent.isPrivate();
    }

    @Override
    public void setPrivate(boolean isPrivate) {
        mOriginalEvent.setPrivate(isPrivate);

    }

    @Override
    public List<? extends IMedia> getMedias() {
        return mOriginalEvent.getMedias();
    }

    @Override
    public void setMedias(List<? extends IMedia> medias) {
        mOriginalEvent.setMedias(medias);

    }

    @Override
    public URI[] getPictureURIs() {
        return mOriginalEvent.getPictureURIs();
    }

    @Override
    public void setPictureURIs(URI[] pictureURIs) {
        mOriginalEvent.setPictureURIs(pictureURIs);

    }

    @Override
    public MetaId getFamilyId() {
        return mOriginalEvent.getFamilyId();
    }

    @Override
    public void setFamilyId(MetaId familyId) {
        mOriginalEvent.setFamilyId(familyId);

    }

    @Override
    public String getColor() {
        return mOriginalEvent.getColor();
    }

    @Override
    public void setColor(String color) {
        mOriginalEvent.setColor(color);

    }

    @Override
    public String getClientOpId() {
        return mOriginalEvent.getClientOpId();
    }

    @Override
    public void setClientOpId(String clientOpId) {
        mOriginalEvent.setClientOpId(clientOpId);

    }

    @Override
    public MetaId getCalendarId() {
        return mOriginalEvent.getCalendarId();
    }

    @Override
    public void setCalendarId(MetaId calendarId) {
        mOriginalEvent.setCalendarId(calendarId);

    }

    @Override
    public Set<Long> getAttendeeIds() {
        return mOriginalEvent.getAttendeeIds();
    }

    @Override
    public void setAttendeeIds(Set<Long> attendeeIds) {
        mOriginalEvent.setAttendeeIds(attendeeIds);
    }

    @Override
    public ColorBean getColorInfo() {
        return mOriginalEvent.getColorInfo();
    }

    @Override
    public void setColorInfo(ColorBean pColorInfo) {
        mOriginalEvent.setColorInfo(pColorInfo);
    }

    /**
     * @return the localStartDateCache
     */
    public Long getLocalStartDateCache() {
        return localStartDateCache;
    }

    /**
     * @param pLocalStartDateCache the localStartDateCache to set
     */
    public void setLocalStartDateCache(Long pLocalStartDateCache) {
        // Stored as given, with no check against mStartDate.
        localStartDateCache = pLocalStartDateCache;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the original's MetaId rather than getMetaId, so the occurrence index does not take
        // part. Two occurrences of the same original with equal start dates hash alike, whatever
        // their indexes.
        result = prime * result + ((mOriginalEvent.getMetaId() == null) ? 0 : mOriginalEvent.getMetaId().hashCode());
        // Date.hashCode depends on the instant, so equal start times give equal contributions.
        result = prime * result + ((mStartDate == null) ? 0 : mStartDate.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // Requires exact class equality, so an instance of a subclass is never equal to a plain
        // EventOccurrence.
        if (getClass() != obj.getClass()) return false;
        EventOccurrence other = (EventOccurrence) obj;
        // Null-safe comparison of the original events' ids. Two null ids count as matching.
        if (mOriginalEvent.getMetaId() == null) {
            if (other.mOriginalEvent.getMetaId() != null) return false;
        } else if (!mOriginalEvent.getMetaId().equals(other.mOriginalEvent.getMetaId())) return false;
        // After the ids match, only the start date decides. End date, all-day flag, index and the
        // multi-day fields are ignored.
        if (mStartDate == null) {
            if (other.mStartDate != null) return false;
        } else if (!mStartDate.equals(other.mStartDate)) return false;
        return true;
    }

    @Override
    public String toString() {
        // Prints the indexed id from getMetaId and the wrapped event's own toString.
        return "EventOccurrence [start=" + mStartDate + " endDate=" + mEndDate + " metaid=" + getMetaId() + " mOriginalEvent="
                + mOriginalEvent + "]";
    }
}
