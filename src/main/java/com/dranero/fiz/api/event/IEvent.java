/*
 * Defines the read and write contract of a calendar event for the encoding layer. Each property
 * has a getter and a setter, and only the setters carry @Encodable, whose flags say whether the
 * value may be null or is inlined. The interface joins the mood, meta id, media, date, comment,
 * last action, recurrence and reminder contracts into one type. Several inherited accessors are
 * restated with @Override so they can carry their own encoding flags. Deprecated attendee and
 * picture members are still part of the contract.
 */
package com.dranero.fiz.api.event;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.ICommentable;
import com.dranero.fiz.api.common.IHasLastAction;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.IMoodable;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IHasMedia;
import com.dranero.fiz.color.ColorBean;
import com.dranero.tools.recur.IHasDate;
import com.dranero.tools.recur.IHasRecurrency;

import java.io.Serializable;
import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.Set;

@EncodableClass(id = -2137700399)
public interface IEvent extends IMoodable, IHasMetaId, IHasMedia, IHasDate, Serializable, ICommentable,
        IHasLastAction, IHasRecurrency, IHasReminder {
    @Override
    public Long getAccountId();

    public MetaId getEventId();

    @Encodable
    public void setAccountId(Long pAccoutId);

    @Deprecated
    public Set<? extends IAttendee> getAttendees();

    @Deprecated
    @Encodable
    public void setAttendees(Set<? extends IAttendee> pAttendeeInput);

    @Override
    public List<? extends IReminder> getReminderList();

    public Set<Long> getAttendeeIds();

    @Encodable(isNullable = true)
    public void setAttendeeIds(Set<Long> attendees);

    @Override
    public Boolean getAllDay();

    @Override
    @Encodable
    public void setAllDay(Boolean pAllDay);

    public String getDescription();

    @Encodable(isNullable = true)
    public void setDescription(String pDescription);

    @Override
    public Date getEndDate();

    @Override
    @Encodable(isNullable = true)
    public void setEndDate(Date endDate);

    public String getRefPersonId();

    @Encodable(isNullable = true)
    public void setRefPersonId(String pRefPersonId);

    public String getRefPersonName();

    @Encodable(isNullable = true)
    public void setRefPersonName(String pRefPersonName);

    public MetaId getPlaceId();

    @Encodable(isNullable = true)
    public void setPlaceId(MetaId pPlaceId);

    @Deprecated
    public URI getPictureURI();

    @Encodable(isNullable = true)
    @Deprecated
    public void setPictureURI(URI pPictureURI);

    @Override
    public Date getStartDate();

    @Override
    @Encodable
    public void setStartDate(Date startDate);

    public String getText();

    @Encodable(isNullable = true)
    public void setText(String pText);

    /**
     * A single reminder sits here beside the list from IHasReminder; the two are declared
     * separately and nothing in this contract ties them together.
     */
    @Encodable(isNullable = true)
    public void setReminder(IReminder pReminder);

    public IReminder getReminder();

    @Override
    @Encodable(isInlined = true)
    public void setRecurrencyDescriptor(RecurrencyDescriptor recurrencyDescr);

    @Override
    public RecurrencyDescriptor getRecurrencyDescriptor();

    public Boolean getEditable();

    @Encodable(isNullable = true)
    public void setEditable(Boolean edt);

    public String getWhere();

    @Encodable(isNullable = true)
    public void setWhere(String where);

    /**
     * Primitive boolean, so private and toAll always have a value, unlike the nullable Boolean
     * editable flag.
     */
    public boolean isPrivate();

    @Encodable
    public void setEventMasterId(MetaId parentId);

    public MetaId getEventMasterId();

    public String getColor();

    /**
     * Color is exposed twice, as a hex string and as a ColorBean, through separate nullable
     * setters.
     */
    public ColorBean getColorInfo();

    public boolean isToAll();

    @Encodable
    public void setPrivate(boolean isPrivate);

    public MetaId getCalendarId();

    @Encodable
    public void setCalendarId(MetaId calendarId);

    public EventTypeEnum getEventType();
    
    @Encodable(isNullable = true)
    public void setEventType(EventTypeEnum eventType);

    public MetaId getFamilyId();

    @Encodable
    public void setFamilyId(MetaId familyIdent);

    @Encodable
    public void setEventId(MetaId eventIdent);

    public Date getModifDate();

    @Encodable
    public void setModifDate(Date modifDate);

    /**
     * The occurrence index is a nullable Integer, so an event may carry no index.
     */
    @Encodable(isNullable = true)
    public void setOccurenceIndex(Integer occurenceIdx);

    public Integer getOccurenceIndex();

    @Encodable
    @Override
    public void setReminderList(List<? extends IReminder> reminderList);

    @Encodable(isNullable = true)
    public void setColor(String pColorHex);

    @Encodable(isNullable = true)
    public void setColorInfo(ColorBean pColorInfo);

    @Encodable
    public void setToAll(boolean toAll);

}
