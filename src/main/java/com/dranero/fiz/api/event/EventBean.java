/*
 * Holds the server's view of one event, including presentation data such as color, moods,
 * comments, media and the last user action, behind the IEvent and IColorablePersistent getters and
 * setters. Each accessor reads or writes one private field. The exceptions are getMetaId and
 * setMetaId, which go through the eventId accessors so both names share one field, and the
 * bestMoment and moodStarShortcut setters, which turn null into false. Identity rests on eventId
 * alone, since equals and hashCode read no other field. A bean therefore should not have its
 * eventId changed while it sits in a hash-based collection.
 */
package com.dranero.fiz.api.event;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.annotation.Generator;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.color.ColorBean;
import com.dranero.fiz.color.IColorablePersistent;

import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * This is the response class for all useful event informations
 * (plus all informations for presentations).
 **/
@EncodableClass
public class EventBean implements IEvent, IColorablePersistent
{
	@SuppressWarnings("unused")
    private static final long serialVersionUID = -3335346650228953483L;

	/**
	 * Backs both the eventId and metaId accessors, and is the only field that equals and hashCode
	 * read.
	 */
	private MetaId eventId;
	private MetaId eventMasterId;
	private MetaId calendarId;
	private MetaId placeId;
	private MetaId familyId; 
	private EventTypeEnum eventType;
	private Long accountId;
	private String where;
	private String refPersonId;
	private String text;
	private Date startDate;
	private Date endDate;
	private Date modifDate;
	private Date creationDate;
	/**
	 * isToAll and isPrivate are primitives, so they read false until set; editable, by contrast,
	 * is a Boolean and can be null.
	 */
	private boolean isToAll;
	private boolean isPrivate;
	private Boolean editable;
	/**
	 * Stored as a primitive although the accessors use Boolean, so getAllDay never returns null
	 * and reads false until set, and setAllDay(null) throws NullPointerException when the argument
	 * is unboxed.
	 */
	private boolean allDay;
	private Integer occurenceIndex;
	private String refPersonName;
	private RecurrencyDescriptor recurrency;
	private String description;
	/**
	 * Color is kept in three independent fields: a string, a ColorBean and a numeric id. No setter
	 * updates the others, and EventInputBean.copyFrom reads only the string and the numeric id.
	 */
	private String color;
	private ColorBean colorBean;
	private Long colorIdLong;
	/**
	 * attendees and attendeeIds are separate fields; setting one leaves the other as it was.
	 */
	private Set<? extends IAttendee> attendees;
	private Set<Long> attendeeIds;
	private Map<Long, Set<MoodEnum>> moodMap;
	/**
	 * Primitive, so getBestMoment always returns TRUE or FALSE, never null.
	 */
	private boolean 					 bestMoment;
	
	private boolean moodStarShortcut;
	
	/**
	 * The single reminder and reminderList are stored independently of each other.
	 */
	private IReminder reminder;
	private List<? extends IReminder> reminderList;
	private List<? extends IMedia> medias;
	/**
	 * lastAction, lastActionDate and lastActionAuthor are set separately, and nothing here keeps
	 * them consistent with each other or with modifDate.
	 */
	private UserActionEnum lastAction;
	private Date lastActionDate;
	private Long lastActionAuthor;
	
	/**
	 * Exposed through getComments and setComments rather than accessors named after the field;
	 * ordering comes from the SortedSet the caller supplies.
	 */
	private SortedSet<? extends IComment> eventComments;
	
	@Override
	public Long getAccountId()
	{
		return accountId;
	}

	@Override
	public void setAccountId(Long accountId)
	{
		this.accountId = accountId;
	}

	/**
	 * Return the description attribute
	 */
	@Override
	public String getDescription()
	{
		return this.description;
	}
	
	/**
	 * Set the description attribute
	 */
	@Override
	public void setDescription(String description)
	{
		this.description=description;
	}	
	
	/**
	 * Return the startDate attribute
	 */
	@Override
	public Date getStartDate()
	{
		return this.startDate;
	}

	/**
	 * Set the startDate attribute
	 */
	@Override
	public void setStartDate(Date startDate)
	{
		this.startDate=startDate;
	}	
	
	/**
	 * Return the endDate attribute
	 */
	@Override
	public Date getEndDate()
	{
		return this.endDate;
	}

	/**
	 * Set the endDate attribute
	 */
	@Override
	public void setEndDate(Date endDate)
	{
		this.endDate=endDate;
	}

	@Override
	public MetaId getEventId()
	{
		return eventId;
	}

	@Override
	public void setEventId(MetaId eventId)
	{
		this.eventId = eventId;
	}
	
	/**
	 * Delegates to getEventId rather than reading the field, so an override of getEventId in a
	 * subclass also changes what getMetaId returns.
	 */
	@Override
	public MetaId getMetaId()
	{
		return this.getEventId();
	}

	@Override
	public void setMetaId(MetaId metaId)
	{
		this.setEventId(metaId);
	}
	
	@Override
	public MetaId getEventMasterId()
	{
		return eventMasterId;
	}

	@Override
	public void setEventMasterId(MetaId eventMasterId)
	{
		this.eventMasterId = eventMasterId;
	}

	/**
	 * Return the eventType attribute
	 */
	@Override
	public EventTypeEnum getEventType()
	{
		return this.eventType;
	}
	
	/**
	 * Set the eventType attribute
	 */
	@Override
	public void setEventType(EventTypeEnum eventType)
	{
		this.eventType=eventType;
	}

	/**
	 * Return the this.modifDate attribute
	 */
	@Override
	public Date getModifDate()
	{
		return this.modifDate;
	}
	
	/**
	 * Set the this.modifDate attribute
	 */
	@Override
	public void setModifDate(Date modifDate)
	{
		this.modifDate=modifDate;
	}
	
	public Date getCreationDate()
	{
		return creationDate;
	}

	public void setCreationDate(Date creationDate)
	{
		this.creationDate = creationDate;
	}
	
	/**
	 * A single picture URI; the deprecated array accessors below neither read nor write it.
	 */
	private URI pictureURI;
	
	@Override
	public URI getPictureURI()
	{
		return pictureURI;
	}

	@Override
	public void setPictureURI(URI pictureURI)
	{
		this.pictureURI = pictureURI;
	}
	
	@Override
	@Deprecated
	public URI[] getPictureURIs()
	{
		return null;
	}

	/**
	 * Discards its argument, so a value set through setPictureURIs always reads back as null from
	 * getPictureURIs.
	 */
	@Override
	@Deprecated
	@Encodable(isNullable=true)
	public void setPictureURIs(URI[] pictureURI)
	{
		// Deprecated
	}
	
	@Override
	public MetaId getPlaceId()
	{
		return this.placeId;
	}
	
	@Override
	public void setPlaceId(MetaId placeId)
	{
		this.placeId = placeId;
	}

	@Override
	public String getWhere()
	{
		return this.where;
	}

	@Override
	public void setWhere(String where)
	{
		this.where = where;
	}
	
	@Override
	public String getRefPersonId()
	{
		return refPersonId;
	}

	@Override
	public void setRefPersonId(String refPersonId)
	{
		this.refPersonId = refPersonId;
	}
	
	/**
	 * Return the this.text attribute
	 */
	@Override
	public String getText()
	{
		return this.text;
	}
	
	/**
	 * Set the this.text attribute
	 */
	@Override
	@Generator("com.dranero.fiz.apiimpl.event.EventTextGenerator")
	public void setText(String text)
	{
		// The Generator annotation on this setter names its generator class by a string, so the
		// compiler does not check that the class exists or keep the reference in step with
		// renames.
		this.text=text;
	}

	@Override
	public SortedSet<? extends IComment> getComments()
	{
		return this.eventComments;
	}

	@Override
	public void setComments(SortedSet<? extends IComment> comments)
	{
		this.eventComments=comments;
	}

	@Override
	public Boolean getAllDay()
	{
		return allDay;
	}

	@Override
	public void setAllDay(Boolean allDay)
	{
		this.allDay = allDay;
	}

	@Override
	public String getRefPersonName()
	{
		return refPersonName;
	}

	@Override
	public void setRefPersonName(String refPersonName)
	{
		this.refPersonName = refPersonName;
	}

	@Override
	public Integer getOccurenceIndex()
	{
		return occurenceIndex;
	}

	@Override
	public void setOccurenceIndex(Integer occurenceIndex)
	{
		this.occurenceIndex = occurenceIndex;
	}

	@Override
	public Boolean getEditable()
	{
		return editable;
	}

	@Override
	public void setEditable(Boolean editatable)
	{
		this.editable = editatable;
	}

	@Override
	public IReminder getReminder()
	{
		return reminder;
	}

	@Override
	public void setReminder(IReminder reminder)
	{
		this.reminder = reminder;
	}

	@Override
	public List<? extends IReminder> getReminderList()
	{
		return reminderList;
	}

	@Override
	public void setReminderList(List<? extends IReminder> reminderList)
	{
		this.reminderList = reminderList;
	}

	@Override
	public String getColor()
	{
		return this.color;
	}

	@Override
	public void setColor(String color)
	{
		this.color = color;
	}

	@Override
	public ColorBean getColorInfo()
	{
		return this.colorBean;
	}
	
	@Override
	@Generator("com.dranero.fiz.apiimpl.color.ColorBeanGenerator")
	public void setColorInfo(ColorBean colorBean)
	{
		this.colorBean = colorBean;
	}

	/**
	 * The numeric color id; EventInputBean.copyFrom wraps it in a color MetaId whose owner comes
	 * from this event's metaId.
	 */
	@Override
	public Long getColorIdLong()
	{
		return colorIdLong;
	}

	@Override
	public void setColorIdLong(Long colorId)
	{
		this.colorIdLong = colorId;
	}
	
	
	@Override
	public Set<? extends IAttendee> getAttendees()
	{
		return attendees;
	}

	@Override
	public void setAttendees(Set<? extends IAttendee> attendeeSet)
	{
		this.attendees = attendeeSet;
	}

	@Override
	public Set<Long> getAttendeeIds()
	{
		return this.attendeeIds;
	}

	@Override
	public void setAttendeeIds(Set<Long> attendees)
	{
		this.attendeeIds = attendees;
	}

	@Override
	public Map<Long, Set<MoodEnum>> getMoodMap()
	{
		return moodMap;
	}

	@Override
	public void setMoodMap(Map<Long, Set<MoodEnum>> moodMap)
	{
		this.moodMap = moodMap;
	}

	@Override
	public Boolean getBestMoment()
	{
		return bestMoment;
	}

	@Override
	public void setBestMoment(Boolean bestMoment)
	{
		// Boolean.TRUE.equals maps both null and FALSE to false, so a null is never unboxed into
		// the primitive field; for example, setBestMoment(null) leaves getBestMoment() returning
		// FALSE.
		this.bestMoment = Boolean.TRUE.equals(bestMoment);
	}

	@Override
	public Boolean isMoodStarShortcut()
	{
		return this.moodStarShortcut;
	}

	@Override
	@Generator(value="com.dranero.fiz.apiimpl.wall.WallMessageMoodStarShortcutGenerator")
	public void setMoodStarShortcut(Boolean moodStarShortcut)
	{
		// Same null-to-false mapping as setBestMoment.
		this.moodStarShortcut = Boolean.TRUE.equals(moodStarShortcut);
	}

	@Override
	public MetaId getCalendarId()
	{
		return this.calendarId;
	}

	@Override
	public void setCalendarId(MetaId calendarId)
	{
		this.calendarId = calendarId;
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
	@Generator("com.dranero.fiz.model.event.RecurrencyDescriptorFillerGenerator")
	public void setRecurrencyDescriptor(RecurrencyDescriptor recurrency)
	{
		this.recurrency=recurrency;
	}


	@Override
	public boolean isToAll()
	{
		return this.isToAll;
	}

	@Override
	public void setToAll(boolean allFamily)
	{
		this.isToAll=allFamily;
		
	}
	
	@Override
	public boolean isPrivate()
	{
		return isPrivate;
	}
	
	@Override
	public void setPrivate(boolean isPrivate)
	{
		this.isPrivate = isPrivate;
	}

	@Override
	public List<? extends IMedia> getMedias()
	{
		return this.medias;
	}

	@Override
	public void setMedias(List<? extends IMedia> mediaPresentationList)
	{
		this.medias = mediaPresentationList;
	}

	@Override
	public MetaId getFamilyId()
	{
		return familyId;
	}

	@Override
	public void setFamilyId(MetaId familyId)
	{
		this.familyId = familyId;
	}
	
	@Override
	public UserActionEnum getLastAction()
	{
		return lastAction;
	}
	
	@Override
	public void setLastAction(UserActionEnum lastAction)
	{
		this.lastAction=lastAction;
	}

	@Override
	public Date getLastActionDate()
	{
		return lastActionDate;
	}
	
	@Override
	public void setLastActionDate(Date lastActionDate)
	{
		this.lastActionDate=lastActionDate;
	}

	@Override
	public Long getLastActionAuthor()
	{
		return lastActionAuthor;
	}
	
	@Override
	public void setLastActionAuthor(Long lastActionAuthor)
	{
		this.lastActionAuthor=lastActionAuthor;
	}
	
	private String clientOpId;
	
	@Override
	public String getClientOpId() {
	    return clientOpId;
	}
	
	@Override
	public void setClientOpId(String clientOpId) {
	    this.clientOpId = clientOpId;
	}
	
	/**
	 * Uses getClass rather than instanceof, so an instance of a subclass is never equal to a plain
	 * EventBean even with the same eventId. Two beans whose eventId is null are equal to each
	 * other whatever their other fields hold.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		EventBean other = (EventBean) obj;
		return eventId != null ? eventId.equals(other.eventId) : other.eventId == null;
	}

	/**
	 * Returns 0 for a null eventId, matching equals, which treats all beans with a null id as
	 * equal.
	 */
	@Override
	public int hashCode()
	{
		return eventId != null ? eventId.hashCode() : 0;
	}

	/**
	 * Prints only a few identifying fields; attendees, comments, media and the other collections
	 * are left out.
	 */
	@Override
	public String toString()
	{
		return "EventBean [eventId=" + eventId + ", accountId=" + accountId + ", placeId=" + placeId + ", text=" + text + ", startDate=" + startDate + ", endDate=" + endDate + ", editable=" + editable + "]";
	}
}
