/*
 * Carries the fields a client sends to create or change an event, as a mutable bean of nullable
 * fields. Every accessor reads or writes one field, and getEventId/setEventId are a second name
 * for metaId. A bean can be built from existing data in two ways. The copy constructor copies
 * another input bean field by field. copyFrom builds one from an IEvent without its metaId,
 * turning a numeric color id into a color MetaId and media URLs into FizFile objects. isSameDates
 * compares the date fields with an event, treating fields left unset here as matching.
 */
package com.dranero.fiz.api.event;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.IHasClientSideOperationId;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.color.IColorable;
import com.dranero.fiz.color.IColorablePersistent;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.tools.recur.IHasDate;
import com.dranero.tools.recur.IHasRecurrency;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * This is what the user sends to create or modify a event on the server.
 */
@EncodableClass(id = 1660334400)
public class EventInputBean  implements IHasMetaId, IHasDate, IHasClientSideOperationId, IColorable, Serializable, IHasRecurrency
{
	private static final long serialVersionUID = 7745137530440341359L;
	
	private MetaId metaId;// Unique Id of the object
	private EventTypeEnum eventType;
	private MetaId calendarId;// The calendar id associated with the object
	private MetaId placeId;
	private Date startDate;
	private Date endDate;
	private String description;
	private Boolean allDay;
	private FizFile[] picture;
	private IReminder reminder;
	private List<? extends IReminder> reminderList;
	private Set<? extends IAttendee> attendees;
	/**
	 * Boxed, so unlike the primitive flags in EventBean these can be null; the copy constructor
	 * passes them through without defaulting.
	 */
	private Boolean isToAll;
	private Boolean isprivate;
	private String color;
	private MetaId colorId;
	private RecurrencyDescriptor recurrency;
	private String where;
	private String text;
	private String clientOpId;

	public EventInputBean()
	{
		
	}
	
	/**
	 * Shallow copy: dates, the picture array and the collections are shared with the source rather
	 * than duplicated, so mutating a Date in one bean changes the other. colorId and clientOpId
	 * are not copied and stay null.
	 */
	public EventInputBean(EventInputBean e)
	{
		this.setMetaId(e.getMetaId());
		this.setCalendarId(e.getCalendarId());
		this.setEventType(e.getEventType());
		this.setPlaceId(e.getPlaceId());
		this.setWhere(e.getWhere());
		this.setStartDate(e.getStartDate());
		this.setEndDate(e.getEndDate());
		this.setText(e.getText());
		this.setDescription(e.getDescription());
		this.setAllDay(e.getAllDay());
		this.setReminder(e.getReminder());
		this.setReminderList(e.getReminderList());
		this.setAttendee(e.getAttendee());
		this.setRecurrencyDescriptor(e.getRecurrencyDescriptor());
		this.setToAll(e.isToAll());
		this.setPrivate(e.getPrivate());
		this.setColor(e.getColor());
		this.setPicture(e.getPicture());		
	}
	
	@Override
	public MetaId getMetaId()
	{
		return this.metaId;
	}

	@Encodable(isNullable=true)
	@Override
	public void setMetaId(MetaId metaId)
	{
		this.metaId = metaId;
	}

	/**
	 * Same field as getMetaId; both names read and write metaId.
	 */
	public MetaId getEventId()
	{
		return this.metaId;
	}

	@Encodable(isNullable=true)
	public void setEventId(MetaId metaId)
	{
		this.metaId = metaId;
	}

	public EventTypeEnum getEventType()
	{
		return eventType;
	}

	@Encodable(isNullable=true,value="type")
	public void setEventType(EventTypeEnum type)
	{
		this.eventType = type;
	}

	public MetaId getPlaceId()
	{
		return this.placeId;
	}

	@Encodable(isNullable=true)
	public void setPlaceId(MetaId placeId)
	{
		this.placeId = placeId;
	}

	public String getWhere()
	{
		return this.where;
	}

	@Encodable(isNullable=true)
	public void setWhere(String where)
	{
		this.where = where;
	}

	@Override
	public Date getStartDate()
	{
		return this.startDate;
	}

	@Override
	@Encodable(isNullable=true)
	public void setStartDate(Date startDate)
	{
		this.startDate = startDate;
	}

	@Override
	public Date getEndDate()
	{
		return this.endDate;
	}

	@Override
	@Encodable(isNullable=true)
	public void setEndDate(Date endDate)
	{
		this.endDate = endDate;
	}

	public String getText()
	{
		return this.text;
	}

	/**
	 * The annotation sets maxUTF8length to 500 here and to 5000 for description; the setter body
	 * itself does no length check.
	 */
	@Encodable(isNullable=true, maxUTF8length=500)
	public void setText(String text)
	{
		this.text = text;
	}

	public String getDescription()
	{
		return this.description;
	}
	
	@Encodable(isNullable=true, maxUTF8length=5000)
	public void setDescription(String description)
	{
		this.description=description;
	}
	
	@Override
	public Boolean getAllDay()
	{
		return allDay;
	}

	@Override
	@Encodable(isNullable=true)
	public void setAllDay(Boolean allDay)
	{
		this.allDay = allDay;
	}

	public IReminder getReminder()
	{
		return this.reminder;
	};
	
	@Encodable(isNullable=true)
	public void setReminder(IReminder reminder)
	{
		this.reminder = reminder;
	}

	public List<? extends IReminder> getReminderList()
	{
		return reminderList;
	}

	@Encodable(isNullable=true)
	public void setReminderList(List<? extends IReminder> reminderList)
	{
		this.reminderList = reminderList;
	}

	public Set<? extends IAttendee> getAttendee()
	{
		return this.attendees;
	}

	@Encodable(isNullable=true)
	public void setAttendee(Set<? extends IAttendee> attendees)
	{
		this.attendees = attendees;
	}
	
	@Override
	public RecurrencyDescriptor getRecurrencyDescriptor()
	{
		return this.recurrency;
	}

	/**
	 * Set the recurrency attribute
	 */
	@Override
	@Encodable(isNullable=true, isInlined=true)
	public void setRecurrencyDescriptor(RecurrencyDescriptor recurrency)
	{
		this.recurrency=recurrency;
	}

	public Boolean isToAll()
	{
		return this.isToAll;
	}

	@Encodable(isNullable=true, value="isToAll")
	public void setToAll(Boolean isToAll)
	{
		this.isToAll = isToAll;
	}

	public Boolean getPrivate()
	{
		return this.isprivate;
	}

	@Encodable(isNullable=true)
	public void setPrivate(Boolean isprivate)
	{
		this.isprivate = isprivate;
	}

	@Override
	public String getColor()
	{
		return this.color;
	}

	@Override
	@Encodable(isNullable=true)
	public void setColor(String color)
	{
		this.color = color;
	}

	public FizFile[] getPicture()
	{
		return this.picture;
	}

	@Encodable(isNullable=true)
	public void setPicture(FizFile[] picture)
	{
		this.picture = picture;
	}

	@Override
	public MetaId getColorId()
	{
		return this.colorId;
	}

	@Override
	@Encodable(isNullable=true)
	public void setColorId(MetaId colorId)
	{
		this.colorId = colorId;
	}

	public MetaId getCalendarId()
	{
		return calendarId;
	}
	
	@Encodable(isNullable=true)
	public void setCalendarId(MetaId calendarId)
	{
		this.calendarId = calendarId;
	}
	
	@Override
	public String getClientOpId() {
	    return clientOpId;
	}
	
	@Override
	public void setClientOpId(String clientOpId) {
	    this.clientOpId = clientOpId;
	}
	
	/**
	 * A field left null on this bean counts as matching whatever the event holds, while a set
	 * field must equal the event's value exactly. For example, with allDay null and equal start
	 * dates, a different end date still returns false. If all three fields are null, the event is
	 * never read and the result is true.
	 */
	public boolean isSameDates(IEvent event) {
		if(allDay != null && !allDay.equals(event.getAllDay()))
			return false;
		if(startDate != null && !startDate.equals(event.getStartDate()))
			return false;
	
		if(endDate != null && !endDate.equals(event.getEndDate()))
			return false;

		return true;
	}
	
	/**
	 * Creates a new input bean from the given event. The metaId is not copied.
	 */
	public static EventInputBean copyFrom(IEvent event) 
	{
		EventInputBean eventInputBean = new EventInputBean();
		// metaId and clientOpId are never set, so the returned bean has no identity until the
		// caller assigns one.
		eventInputBean.setCalendarId(event.getCalendarId());
		eventInputBean.setEventType(event.getEventType());
		eventInputBean.setPlaceId(event.getPlaceId());
		eventInputBean.setWhere(event.getWhere());
		eventInputBean.setStartDate(event.getStartDate());
		eventInputBean.setEndDate(event.getEndDate());
		eventInputBean.setText(event.getText());
		eventInputBean.setDescription(event.getDescription());
		eventInputBean.setAllDay(event.getAllDay());
		eventInputBean.setReminder(event.getReminder());
		eventInputBean.setReminderList(event.getReminderList());
		eventInputBean.setAttendee(event.getAttendees());
		eventInputBean.setRecurrencyDescriptor(event.getRecurrencyDescriptor());
		// IEvent's isToAll and isPrivate return primitives, so after boxing the copy always holds
		// a non-null value for both.
		eventInputBean.setToAll(event.isToAll());
		eventInputBean.setPrivate(event.isPrivate());
		eventInputBean.setColor(event.getColor());

		// Only IColorablePersistent events carry a numeric color id. It becomes a color MetaId
		// that takes its owner from the event's own metaId, so the event's metaId must be non-null
		// whenever that id is set.
		if(event instanceof IColorablePersistent) {
			IColorablePersistent persistent = (IColorablePersistent) event;
			Long colorIdLong = persistent.getColorIdLong();
			if(colorIdLong != null)
				eventInputBean.setColorId(new MetaId(MetaIdTypeEnum.color, event.getMetaId().getOwnerId(), colorIdLong));
		}
			
		// A null media list leaves picture null, while an empty list yields an empty array.
		List<? extends IMedia> iMedias = event.getMedias();
		if(iMedias != null) {
			FizFile[]medias = new FizFile[iMedias.size()];
			for (int i = 0; i < iMedias.size(); i++) {
				try {
					// URI.toURL throws MalformedURLException, an IOException, when no URL handler
					// exists, and IllegalArgumentException for a relative URI, which is not caught
					// here; any failure aborts the whole copy.
					medias[i] = new FizFile(iMedias.get(i).getPictureUrl().toURL());
				} catch (IOException e) {
					// propagate returns the throwable to throw, which must be unchecked, letting
					// the IOException leave this method without a throws clause.
					throw FizRuntimeException.propagate(e);
				}
			}
			eventInputBean.setPicture(medias);
		}
		
		return eventInputBean;
	}

	@Override
	public String toString()
	{
		return "EventInputBean [metaId=" + metaId + ", startDate=" + startDate + ", endDate=" + endDate + ", allDay=" + allDay + ", isToAll=" + isToAll + "]";
	}

}
