// Stand-in of the app's backend server: the calendar calls (IEventApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.addressbook.IPerson;
import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.event.AttendeeBean;
import com.dranero.fiz.api.event.AttendeeResponseEnum;
import com.dranero.fiz.api.event.AttendeeStatusEnum;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.CalendarGroupBean;
import com.dranero.fiz.api.event.CalendarTimetableBean;
import com.dranero.fiz.api.event.EventInputBean;
import com.dranero.fiz.api.event.EventSyncBean;
import com.dranero.fiz.api.event.EventTypeEnum;
import com.dranero.fiz.api.event.FizApiDistinctOccurenceIntersectException;
import com.dranero.fiz.api.event.IAttendee;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyActionOptionEnum;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.event.TimetableBean;
import com.dranero.fiz.api.event.TimetableInputBean;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.color.ColorBean;
import com.dranero.tools.recur.RecurToolFactory;

import java.net.URI;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * The methods of IEventApi that the app calls. Each circle has its calendar (calendar/circle id)
 * and its timetables (each a calendar of its own); an event is stored once with its repetition,
 * which the app lays out into occurrences. An occurrence is named by the event's id with the
 * occurrence's number as its meta part.
 */
public class EventApi {

	private static final long WEEK = 7;

	private final Beans beans;
	private final Store store;
	private final ColorApi colors;
	private final MetaApi meta;

	EventApi(Beans beans, ColorApi colors, MetaApi meta) {
		this.beans = beans;
		this.store = beans.store;
		this.colors = colors;
		this.meta = meta;
	}

	static TimeZone timeZone(Store.Account a) {
		return a.timeZone != null ? a.timeZone : TimeZone.getDefault();
	}

	// ------------------------------------------------------------------------------- events

	public IEvent create(EventInputBean input) throws FizMediaQuotaExceededException, FizApiDistinctOccurenceIntersectException {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		Dynamic.Event e = newEvent(f, context.account(), calendar(f, input.getCalendarId()), input.getEventType());
		apply(f, e, input, true);
		store.putMeta(e.getEventId(), e, f.id, e.getCalendarId());
		notify(f, e, PushTypeEnum.New_Event);
		return e;
	}

	/**
	 * Changes an event: all of it, or from an occurrence (the input's id names it) one occurrence
	 * (which becomes an event of its own) or the occurrences from it on (a new series).
	 */
	public IEvent update(RecurrencyActionOptionEnum option, EventInputBean input)
			throws FizMediaQuotaExceededException, FizApiDistinctOccurenceIntersectException {
		CallContext context = CallContext.get();
		Dynamic.Event master = event(input.getMetaId());
		Store.Family f = context.familyOf(master.getEventId());
		Integer index = occurrence(master, input.getMetaId());
		TimeZone tz = timeZone(context.account());
		if (index != null && (option == RecurrencyActionOptionEnum.OnlyOne || option == RecurrencyActionOptionEnum.OnlyAfter)) {
			Dynamic.Event part = newEvent(f, store.accounts.get(master.getAccountId()), master.getCalendarId(), master.getEventType());
			if (option == RecurrencyActionOptionEnum.OnlyOne) {
				input.setRecurrencyDescriptor(new RecurrencyDescriptor(RecurrencyEnum.NONE));
			} else if (input.getRecurrencyDescriptor() == null) {
				RecurrencyDescriptor rec = copy(master.getRecurrencyDescriptor());
				rec.setRrule(null);
				input.setRecurrencyDescriptor(rec);
			}
			if (input.getPicture() == null) {
				part.setMedias(beans.copyMedia(f, part.getEventId(), master.getMedias()));
			}
			apply(f, part, input, true);
			if (option == RecurrencyActionOptionEnum.OnlyOne) {
				Recurrence.exclude(master, index, tz);
			} else {
				Recurrence.endBefore(master, index, tz);
			}
			store.putMeta(part.getEventId(), part, f.id, part.getCalendarId());
			if (!Recurrence.hasOccurrences(master, tz)) {
				MetaApi.remove(store, master.getEventId());
			} else {
				changed(master, UserActionEnum.UPDATED);
			}
			notify(f, part, PushTypeEnum.Update_Event);
			return part;
		}
		apply(f, master, input, false);
		store.touch(master.getEventId());
		notify(f, master, PushTypeEnum.Update_Event);
		return master;
	}

	public List<RecurrencyActionOptionEnum> updateOption(EventInputBean input) {
		return deleteOption(input.getMetaId());
	}

	/** What a change of the event or occurrence may reach. */
	public List<RecurrencyActionOptionEnum> deleteOption(MetaId id) {
		Dynamic.Event e = event(id);
		Integer index = occurrence(e, id);
		if (index == null) {
			return Collections.singletonList(RecurrencyActionOptionEnum.All);
		}
		if (index <= Recurrence.first(e.getRecurrencyDescriptor())) {
			return Arrays.asList(RecurrencyActionOptionEnum.OnlyOne, RecurrencyActionOptionEnum.All);
		}
		return Arrays.asList(RecurrencyActionOptionEnum.OnlyOne, RecurrencyActionOptionEnum.OnlyAfter, RecurrencyActionOptionEnum.All);
	}

	public boolean delete(RecurrencyActionOptionEnum option, MetaId... ids) {
		TimeZone tz = timeZone(CallContext.get().account());
		for (MetaId id : ids) {
			Dynamic.Event e = event(id);
			Integer index = occurrence(e, id);
			if (index != null && option == RecurrencyActionOptionEnum.OnlyOne) {
				Recurrence.exclude(e, index, tz);
			} else if (index != null && option == RecurrencyActionOptionEnum.OnlyAfter) {
				Recurrence.endBefore(e, index, tz);
			} else {
				MetaApi.remove(store, e.getEventId());
				continue;
			}
			if (Recurrence.hasOccurrences(e, tz)) {
				changed(e, UserActionEnum.UPDATED);
			} else {
				MetaApi.remove(store, e.getEventId());
			}
		}
		return true;
	}

	/** The events of a calendar of one of the account's circles, as the account may see them. */
	public EventSyncBean listforSync(String syncToken, Date date, MetaId calendarId, Boolean attendeeIds) {
		CallContext context = CallContext.get();
		Store.Family f = calendarId != null && calendarId.getType() == MetaIdTypeEnum.calendar
				? context.family(new MetaId(MetaIdTypeEnum.family, calendarId.getOwnerId()))
				: context.family();
		MetaId list = calendarId != null ? calendarId : new MetaId(MetaIdTypeEnum.calendar, f.id);
		long me = context.account().id;
		EventSyncBean bean = meta.sync(new EventSyncBean(), MetaIdTypeEnum.event, f.id, list, syncToken, o -> visible((IEvent) o, me));
		bean.setCalendarId(list);
		if (list.equals(new MetaId(MetaIdTypeEnum.calendar, f.id))) {
			// the birthdays are built, not among the stored events: each sync carries them all, and drops those of the contacts deleted or without one now
			List<IEvent> birthdays = birthdays(f, context.account());
			bean.getUpdatedCreated().addAll(birthdays);
			Set<MetaId> gone = new HashSet<>();
			for (MetaId id : store.deletedMetaObjects.keySet()) {
				if (id.getType() == MetaIdTypeEnum.contact && id.getOwnerId() == f.id) {
					gone.add(new MetaId(MetaIdTypeEnum.event, f.id, id.getObjectId()));
				}
			}
			for (IContact c : store.objects(f.id, MetaIdTypeEnum.contact, IContact.class)) {
				gone.add(new MetaId(MetaIdTypeEnum.event, f.id, c.getMetaId().getObjectId()));
			}
			birthdays.forEach(e -> gone.remove(e.getEventId()));
			if (bean.getIsSync()) {
				bean.getDeletedIds().addAll(gone);
			}
		}
		return bean;
	}

	/** A private event is seen by its author and its attendees only. */
	static boolean visible(IEvent e, long accountId) {
		return !e.isPrivate() || e.getAccountId() == accountId || e.getAttendeeIds() != null && e.getAttendeeIds().contains(accountId);
	}

	/**
	 * The birthday of a contact of the circle, or of a member (the member editor asks with the
	 * account's id), as a yearly event; null if it has no birth date.
	 */
	public IEvent getBirthDay(MetaId contactId) throws FizApiModelDoesNotExistException {
		CallContext context = CallContext.get();
		boolean member = contactId != null && contactId.getType() == MetaIdTypeEnum.account;
		Store.Account owner = member ? store.accounts.get(contactId.getOwnerId()) : null;
		if (member && (owner == null || !context.family().members.containsKey(owner.id))) {
			throw new FizApiModelDoesNotExistException("no member " + contactId);
		}
		return member ? birthday(context.family(), owner, beans.profile(owner, context.account()))
				: birthday(context.familyOf(contactId), null, context.object(contactId, IContact.class));
	}

	/** The birthdays of the circle's members and contacts, as the account sees them. */
	List<IEvent> birthdays(Store.Family f, Store.Account viewer) {
		List<IEvent> res = new ArrayList<>();
		for (long id : f.members.keySet()) {
			res.add(birthday(f, store.accounts.get(id), beans.profile(store.accounts.get(id), viewer)));
		}
		for (IContact c : store.objects(f.id, MetaIdTypeEnum.contact, IContact.class)) {
			res.add(birthday(f, null, c));
		}
		res.removeIf(e -> e == null);
		return res;
	}

	/** The kept birthday (see below) that an id names, built again as the logged account sees it; null if there is none now. */
	Store.MetaObject birthday(MetaId id) {
		Store.Family f = store.families.get(id.getOwnerId());
		Store.Account member = f != null && f.members.containsKey(id.getObjectId()) ? store.accounts.get(id.getObjectId()) : null;
		Store.MetaObject contact = store.metaObjects.get(new MetaId(MetaIdTypeEnum.contact, id.getOwnerId(), id.getObjectId()));
		IEvent e = member != null ? birthday(f, member, beans.profile(member, CallContext.get().account()))
				: f != null && contact != null && contact.object instanceof IContact ? birthday(f, null, (IContact) contact.object) : null;
		return e == null ? null : store.birthdays.get(id);
	}

	/**
	 * The birthday of a member (its account and profile) or of a contact (no account) of the circle,
	 * as a yearly all-day event of the circle's calendar from its next day; null if it has no birth
	 * date. A member's names it by its account id, a contact's by the contact's id. Each one built
	 * is kept by its id (Store.birthdays), and the next built takes its comments and moods.
	 */
	private Dynamic.Event birthday(Store.Family f, Store.Account member, IPerson person) {
		if (person.getBirthDate() == null) {
			return null;
		}
		IContact contact = member == null ? (IContact) person : null;
		Dynamic.Event e = newEvent(f, member != null ? member : store.accounts.get(contact.getAccountId()),
				new MetaId(MetaIdTypeEnum.calendar, f.id), member != null ? EventTypeEnum.BIRTHDAY_ACCOUNT : EventTypeEnum.BIRTHDAY);
		e.setEventId(new MetaId(MetaIdTypeEnum.event, f.id, member != null ? member.id : contact.getMetaId().getObjectId()));
		e.setEventMasterId(e.getEventId());
		String name = ((person.getFirstName() == null ? "" : person.getFirstName()) + " "
				+ (person.getLastName() == null ? "" : person.getLastName())).trim();
		e.setText(name);
		e.setRefPersonId(member != null ? String.valueOf(member.id) : contact.getMetaId().toString());
		e.setRefPersonName(name);
		// the app shows its start as its date: today or later where the account is, the day the dashboard's card tells
		LocalDate today = LocalDate.now(timeZone(CallContext.get().account()).toZoneId());
		LocalDate birth = person.getBirthDate().toInstant().atZone(ZoneOffset.UTC).toLocalDate().withYear(today.getYear());
		e.setStartDate(Date.from((birth.isBefore(today) ? birth.plusYears(1) : birth).atStartOfDay(ZoneOffset.UTC).toInstant()));
		e.setEndDate(new Date(e.getStartDate().getTime() + 86400000L - 1000L));
		e.setAllDay(true);
		RecurrencyDescriptor rec = new RecurrencyDescriptor(RecurrencyEnum.YEARLY);
		rec.setInterval(1);
		rec.setRrule("FREQ=YEARLY;INTERVAL=1");
		rec.setRecurrencyDeletedOccurence(new TreeSet<>());
		e.setRecurrencyDescriptor(rec);
		e.setEditable(false);
		e.setToAll(true);
		e.setModifDate(new Date());
		e.setPictureURI(person.getPictureURIs() == null || person.getPictureURIs().length == 0 ? null : person.getPictureURIs()[0]);
		e.setMedias(person.getMedias() == null ? new ArrayList<>() : person.getMedias());
		Store.MetaObject kept = store.birthdays.computeIfAbsent(e.getEventId(), id -> new Store.MetaObject());
		if (kept.object != null) {
			e.setComments(((IEvent) kept.object).getComments());
			e.setMoodMap(((IEvent) kept.object).getMoodMap());
		}
		kept.object = e;
		kept.familyId = f.id;
		return e;
	}

	/** The address of the circle's calendar as an iCalendar feed: a new one with refresh, else the one made (null if none). */
	public URI icalvisibleurl(Boolean refresh) {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		long me = context.account().id;
		String token = f.icalTokens.get(me);
		if (Boolean.TRUE.equals(refresh)) {
			token = store.newToken();
			f.icalTokens.put(me, token);
		} else if (token == null) {
			return null;
		}
		return Beans.uri(context.baseUrl + "/" + ICalendar.PATH + "/" + token + ".ics");
	}

	public boolean icalvisibleurldelete() {
		CallContext context = CallContext.get();
		return context.family().icalTokens.remove(context.account().id) != null;
	}

	private Dynamic.Event newEvent(Store.Family f, Store.Account author, MetaId calendarId, EventTypeEnum type) {
		Dynamic.Event e = new Dynamic.Event();
		e.setEventId(store.newMetaId(MetaIdTypeEnum.event, f.id));
		e.setEventMasterId(e.getEventId());
		e.setAccountId(author.id);
		e.setFamilyId(f.metaId());
		e.setCalendarId(calendarId);
		e.setEventType(type);
		e.setCreationDate(new Date());
		e.setComments(new TreeSet<IComment>());
		e.setMoodMap(new HashMap<>());
		e.setMedias(new ArrayList<>());
		e.setAttendees(new HashSet<IAttendee>());
		e.setAttendeeIds(new HashSet<>());
		e.setReminderList(new ArrayList<IReminder>());
		e.setEditable(true);
		return e;
	}

	/** Sets what the input gives: all of it for a new event, what it holds otherwise. */
	private void apply(Store.Family f, Dynamic.Event e, EventInputBean input, boolean creating)
			throws FizMediaQuotaExceededException, FizApiDistinctOccurenceIntersectException {
		CallContext context = CallContext.get();
		TimeZone tz = timeZone(context.account());
		if (creating || input.getStartDate() != null) {
			RecurToolFactory.getEventTool().validateAndNormalizeDate(input, true);
			e.setStartDate(input.getStartDate());
			e.setEndDate(input.getEndDate());
			e.setAllDay(input.getAllDay());
		}
		if (creating || input.getRecurrencyDescriptor() != null) {
			input.setStartDate(e.getStartDate());
			input.setEndDate(e.getEndDate());
			input.setAllDay(e.getAllDay());
			e.setRecurrencyDescriptor(Recurrence.normalize(input, input.getRecurrencyDescriptor(), tz));
		}
		if (creating || input.getText() != null) {
			e.setText(input.getText());
		}
		e.setDescription(input.getDescription());
		e.setWhere(input.getWhere());
		e.setPlaceId(MetaId.$EMPTY.equals(input.getPlaceId()) ? null : input.getPlaceId());
		if (input.getCalendarId() != null) {
			e.setCalendarId(calendar(f, input.getCalendarId()));
			store.putMeta(e.getEventId(), e, f.id, e.getCalendarId());
		}
		if (input.getPrivate() != null) {
			e.setPrivate(input.getPrivate());
		}
		if (creating || input.getAttendee() != null || input.isToAll() != null) {
			Set<IAttendee> attendees = new HashSet<>();
			Set<Long> ids = new HashSet<>();
			if (input.getAttendee() != null) {
				for (IAttendee a : input.getAttendee()) {
					if (a.getAccountId() != null && f.members.containsKey(a.getAccountId()) && ids.add(a.getAccountId())) {
						AttendeeBean bean = new AttendeeBean();
						bean.setAccountId(a.getAccountId());
						bean.setAttendeeStatus(a.getAttendeeStatus() != null ? a.getAttendeeStatus() : AttendeeStatusEnum.ATTENDEE);
						bean.setAttendeeResponse(a.getAttendeeResponse() != null ? a.getAttendeeResponse() : AttendeeResponseEnum.PENDING);
						attendees.add(bean);
					}
				}
			}
			e.setAttendees(attendees);
			e.setAttendeeIds(ids);
			e.setToAll(input.isToAll() != null ? input.isToAll() : ids.isEmpty());
		}
		if (creating || input.getReminder() != null || input.getReminderList() != null) {
			e.setReminder(input.getReminder());
			List<IReminder> reminders = new ArrayList<>();
			if (input.getReminderList() != null) {
				reminders.addAll(input.getReminderList());
			} else if (input.getReminder() != null) {
				reminders.add(input.getReminder());
			}
			e.setReminderList(reminders);
		}
		if (input.getColorId() != null || input.getColor() != null) {
			ColorBean color = input.getColorId() != null ? colorOf(f, input.getColorId()) : colors.byCode(f, input.getColor());
			e.setColorInfo(color);
			e.setColorIdLong(color == null ? null : color.getMetaId().getObjectId());
			e.setColor(color != null ? color.getCc() : "$empty".equals(input.getColor()) ? null : input.getColor());
		}
		if (input.getPicture() != null) {
			e.setMedias(beans.media(f, e.getEventId(), input.getPicture(), e.getMedias()));
			e.setPictureURI(e.getMedias().isEmpty() ? null : e.getMedias().get(0).getPictureUrl());
		}
		changed(e, creating ? UserActionEnum.CREATED : UserActionEnum.UPDATED);
	}

	private ColorBean colorOf(Store.Family f, MetaId id) {
		try {
			return colors.resolve(f, id);
		} catch (FizApiModelDoesNotExistException e) {
			throw new FizApiInvalidParameterException("no colour " + id);
		}
	}

	private void changed(Dynamic.Event e, UserActionEnum action) {
		Date now = new Date();
		e.setModifDate(now);
		e.setLastAction(action);
		e.setLastActionDate(now);
		e.setLastActionAuthor(CallContext.get().account().id);
		store.touch(e.getEventId());
	}

	/** Tells the members that the event reaches (its attendees, or all) that it is new or changed. */
	private void notify(Store.Family f, IEvent e, PushTypeEnum type) {
		long me = CallContext.get().account().id;
		beans.pushMembers(f, me, e.isToAll() ? null : e.getAttendeeIds(), type, e.getText(), e.getEventId(),
				new MetaId(MetaIdTypeEnum.account, me).toString());
	}

	/** The stored event that an id (of the event or of one of its occurrences) names. */
	private Dynamic.Event event(MetaId id) {
		if (id == null) {
			throw new FizApiInvalidParameterException("no event id");
		}
		try {
			return CallContext.get().object(new MetaId(id.getType(), id.getOwnerId(), id.getObjectId()), Dynamic.Event.class);
		} catch (FizApiModelDoesNotExistException e) {
			throw new FizApiInvalidParameterException("no event " + id);
		}
	}

	/** The occurrence that an id names, if the event repeats. */
	private static Integer occurrence(IEvent e, MetaId id) {
		return id.getMetaContent() != null && Recurrence.repeats(e.getRecurrencyDescriptor()) ? id.getMetaContent().intValue() : null;
	}

	private static RecurrencyDescriptor copy(RecurrencyDescriptor rec) {
		RecurrencyDescriptor res = new RecurrencyDescriptor(rec.getRecurrency(), rec.getEndDate(), rec.getInterval(), new TreeSet<>());
		res.setByDay(rec.getByDay());
		res.setEndOccurence(rec.getEndOccurence());
		return res;
	}

	/** The calendar of the circle that an event goes to: its own, or one of its timetables. */
	private MetaId calendar(Store.Family f, MetaId id) {
		if (id == null || id.getType() == MetaIdTypeEnum.calendar && id.getOwnerId() == f.id) {
			return new MetaId(MetaIdTypeEnum.calendar, f.id);
		}
		if (id.getType() == MetaIdTypeEnum.calendarTimetable && store.objects(f.id, MetaIdTypeEnum.calendarTimetable, TimetableBean.class)
				.stream().anyMatch(t -> t.getMetaId().equals(id))) {
			return id;
		}
		throw new FizApiInvalidParameterException("no calendar " + id + " in this circle");
	}

	// ---------------------------------------------------------------------------- calendars

	/**
	 * The calendars the account sees from the circle of the scope: the circle's own (and its list
	 * of tasks with withtask), those of its other circles, its linked external calendars and the
	 * circle's timetables, each as the account set it (shown, colour, name).
	 */
	public CalendarGroupBean calList(Boolean withTask, Boolean withMeal, Boolean withFolder) {
		CallContext context = CallContext.get();
		Store.Account me = context.account();
		Store.Family f = context.family();
		CalendarGroupBean group = new CalendarGroupBean();
		List<CalendarBean> mine = new ArrayList<>();
		mine.add(calendarBean(me, f, new CalendarBean(), new MetaId(MetaIdTypeEnum.calendar, f.id), f.name, true));
		if (Boolean.TRUE.equals(withTask)) {
			mine.add(calendarBean(me, f, new CalendarBean(), new MetaId(MetaIdTypeEnum.calendarTask, f.id), null, true));
		}
		List<CalendarBean> families = new ArrayList<>();
		for (Store.Family other : store.familiesOf(me.id)) {
			if (other.id != f.id) {
				families.add(calendarBean(me, other, new CalendarBean(), new MetaId(MetaIdTypeEnum.calendar, other.id), other.name, false));
			}
		}
		List<CalendarTimetableBean> timetables = new ArrayList<>();
		for (TimetableBean t : store.objects(f.id, MetaIdTypeEnum.calendarTimetable, TimetableBean.class)) {
			CalendarTimetableBean bean = calendarBean(me, f, new CalendarTimetableBean(), t.getMetaId(), t.getName(), true);
			bean.setTimetable(t);
			timetables.add(bean);
		}
		group.setMine(mine);
		group.setFamilies(families);
		group.setSuggested(new ArrayList<>());
		group.setTimetables(timetables);
		group.setGoogles(new ArrayList<>(me.googleCredentials.values()));
		group.setOutlooks(new ArrayList<>(me.outlookCredentials.values()));
		List<CalendarBean> linked = new ArrayList<>();
		me.googleCredentials.values().forEach(c -> linked.addAll(c.getLinked()));
		me.outlookCredentials.values().forEach(c -> linked.addAll(c.getLinked()));
		for (CalendarBean cal : linked) {
			calendarBean(me, store.families.get(cal.getMetaId().getOwnerId()), cal, cal.getMetaId(), cal.getName(), true);
		}
		return group;
	}

	private <C extends CalendarBean> C calendarBean(Store.Account me, Store.Family f, C bean, MetaId id, String name, boolean shown) {
		CalendarBean set = me.calendars.get(id);
		bean.setMetaId(id);
		bean.setFamilyId(f.metaId());
		bean.setName(set != null && set.getName() != null ? set.getName() : name);
		bean.setColor(set != null ? set.getColor() : null);
		bean.setActivated(set != null ? set.isActivated() : shown);
		bean.setSharedToAll(set != null ? set.isSharedToAll() : Boolean.TRUE);
		bean.setSharedMemberIds(set != null && set.getSharedMemberIds() != null ? set.getSharedMemberIds() : new HashSet<>());
		bean.setMine(f.id == CallContext.get().family().id);
		FizRightBean rights = new FizRightBean();
		rights.setCanUpdate(true);
		rights.setCanDelete(id.getType() == MetaIdTypeEnum.calendarTimetable);
		bean.setRights(rights);
		return bean;
	}

	/** Keeps how the account shows a calendar: name, colour, shown, shared with. */
	public boolean calupdate(CalendarBean calendar) {
		CalendarBean set = settings(calendar.getMetaId());
		if (calendar.getName() != null) {
			set.setName(calendar.getName());
		}
		set.setColor("$empty".equals(calendar.getColor()) ? null : calendar.getColor());
		set.setActivated(calendar.isActivated());
		set.setSharedToAll(calendar.isSharedToAll());
		set.setSharedMemberIds(calendar.getSharedMemberIds());
		return true;
	}

	public boolean calActivate(MetaId calendarId, Boolean activate, Boolean share, String color, String name) {
		CalendarBean set = settings(calendarId);
		if (activate != null) {
			set.setActivated(activate);
		}
		if (share != null) {
			set.setSharedToAll(share);
		}
		if (color != null) {
			set.setColor("$empty".equals(color) ? null : color);
		}
		if (name != null) {
			set.setName(name);
		}
		return true;
	}

	private CalendarBean settings(MetaId calendarId) {
		Store.Account me = CallContext.get().account();
		return me.calendars.computeIfAbsent(calendarId, id -> {
			CalendarBean bean = new CalendarBean();
			bean.setActivated(true);
			bean.setSharedToAll(true);
			return bean;
		});
	}

	/** Removes a timetable with its events, or unlinks an external calendar. */
	public boolean calDelete(MetaId calendarId) throws FizApiModelDoesNotExistException {
		CallContext context = CallContext.get();
		Store.Account me = context.account();
		if (calendarId.getType() == MetaIdTypeEnum.calendarTimetable) {
			context.object(calendarId, TimetableBean.class);
			MetaApi.remove(store, calendarId);
		} else if (me.googleCredentials.remove(calendarId) == null && me.outlookCredentials.remove(calendarId) == null) {
			me.googleCredentials.values().forEach(c -> c.getLinked().removeIf(l -> l.getMetaId().equals(calendarId)));
			me.outlookCredentials.values().forEach(c -> c.getLinked().removeIf(l -> l.getMetaId().equals(calendarId)));
		}
		me.calendars.remove(calendarId);
		return true;
	}

	// ---------------------------------------------------------------------------- timetables

	/**
	 * Creates or changes a timetable: a period (its weeks are the slices) that repeats until its
	 * finish date; its lessons are events of its own calendar, in the period.
	 */
	public TimetableBean timetablePut(TimetableInputBean input) throws FizApiInvalidParameterException, FizApiDistinctOccurenceIntersectException {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		TimetableBean t;
		if (input.getMetaId() == null) {
			t = new TimetableBean();
			t.setMetaId(store.newMetaId(MetaIdTypeEnum.calendarTimetable, f.id));
			t.setAccountId(context.account().id);
			t.setFamilyId(f.id);
			t.setCreationDate(new Date());
			t.setClientOpId(input.getClientOpId());
		} else {
			try {
				t = context.object(input.getMetaId(), TimetableBean.class);
			} catch (FizApiModelDoesNotExistException e) {
				throw new FizApiInvalidParameterException("no timetable " + input.getMetaId());
			}
		}
		if (input.getName() != null) {
			t.setName(input.getName());
		}
		if (input.getEmoji() != null) {
			t.setEmoji(input.getEmoji());
		}
		if (input.getStartDate() != null) {
			t.setStartDate(input.getStartDate());
		}
		if (input.getEndDate() != null) {
			t.setEndDate(input.getEndDate());
		} else if (t.getStartDate() != null) {
			// the app sends no end: the first period is the weeks of the cycle, to the last second of its last day
			RecurrencyDescriptor rec = input.getRecurrencyDescriptor() != null ? input.getRecurrencyDescriptor() : t.getRecurrencyDescriptor();
			int weeks = rec != null && rec.getInterval() != null ? rec.getInterval() : 1;
			t.setEndDate(new Date(startOfDay(t.getStartDate()).getTime() + weeks * WEEK * 86400000L - 1000));
		}
		if (input.getFinishDate() != null) {
			t.setFinishDate(input.getFinishDate());
		}
		if (input.getCalendarFirstDayOfWeek() != null) {
			t.setCalendarFirstDayOfWeek(input.getCalendarFirstDayOfWeek());
		} else if (t.getCalendarFirstDayOfWeek() == null && t.getStartDate() != null) {
			// its weeks start on the weekday of its start (Monday 1 to Sunday 7)
			t.setCalendarFirstDayOfWeek(t.getStartDate().toInstant().atZone(timeZone(context.account()).toZoneId()).getDayOfWeek().getValue());
		}
		if (input.getShowWeekends() != null) {
			t.setShowWeekends(input.getShowWeekends());
		}
		if (input.getFirstOccurrenceOffset() != null) {
			t.setFirstOccurrenceOffset(input.getFirstOccurrenceOffset());
		}
		if (t.getStartDate() == null || t.getEndDate() == null || !t.getEndDate().after(t.getStartDate())) {
			throw new FizApiInvalidParameterException("a timetable needs a start date before its end date");
		}
		t.setStartDate(startOfDay(t.getStartDate()));
		if (input.getRecurrencyDescriptor() != null) {
			t.setRecurrencyDescriptor(Recurrence.normalize(t, input.getRecurrencyDescriptor(), timeZone(context.account())));
		} else if (t.getRecurrencyDescriptor() == null) {
			t.setRecurrencyDescriptor(new RecurrencyDescriptor(RecurrencyEnum.NONE));
		}
		t.setModifDate(new Date());
		FizRightBean rights = new FizRightBean();
		rights.setCanUpdate(true);
		rights.setCanDelete(true);
		t.setRights(rights);
		store.putMeta(t.getMetaId(), t, f.id, null);
		return t;
	}

	/** Copies the lessons of a week of the timetable over another of its weeks. */
	public boolean timetableCopySlice(MetaId timetableId, int srcSlice, int destSlice) throws FizMediaQuotaExceededException {
		TimetableBean t = timetable(timetableId);
		Store.Family f = CallContext.get().familyOf(timetableId);
		timetableResetSlice(timetableId, destSlice);
		for (Dynamic.Event e : slice(t, srcSlice)) {
			Dynamic.Event copy = newEvent(f, store.accounts.get(e.getAccountId()), e.getCalendarId(), e.getEventType());
			long shift = (destSlice - srcSlice) * WEEK * 86400000L;
			copy.setText(e.getText());
			copy.setDescription(e.getDescription());
			copy.setWhere(e.getWhere());
			copy.setPlaceId(e.getPlaceId());
			copy.setStartDate(new Date(e.getStartDate().getTime() + shift));
			copy.setEndDate(e.getEndDate() == null ? null : new Date(e.getEndDate().getTime() + shift));
			copy.setAllDay(e.getAllDay());
			copy.setRecurrencyDescriptor(e.getRecurrencyDescriptor() == null ? null : copy(e.getRecurrencyDescriptor()));
			if (copy.getRecurrencyDescriptor() != null && Recurrence.repeats(copy.getRecurrencyDescriptor())) {
				copy.getRecurrencyDescriptor().setRrule(e.getRecurrencyDescriptor().getRrule());
			}
			copy.setAttendees(e.getAttendees());
			copy.setAttendeeIds(e.getAttendeeIds());
			copy.setToAll(e.isToAll());
			copy.setPrivate(e.isPrivate());
			copy.setReminder(e.getReminder());
			copy.setReminderList(e.getReminderList());
			copy.setColor(e.getColor());
			copy.setColorInfo(e.getColorInfo());
			copy.setColorIdLong(e.getColorIdLong());
			copy.setMedias(beans.copyMedia(f, copy.getEventId(), e.getMedias()));
			copy.setPictureURI(copy.getMedias().isEmpty() ? null : copy.getMedias().get(0).getPictureUrl());
			changed(copy, UserActionEnum.CREATED);
			store.putMeta(copy.getEventId(), copy, f.id, copy.getCalendarId());
		}
		return true;
	}

	/** Deletes the lessons of a week of the timetable. */
	public boolean timetableResetSlice(MetaId timetableId, int slice) {
		for (Dynamic.Event e : slice(timetable(timetableId), slice)) {
			MetaApi.remove(store, e.getEventId());
		}
		return true;
	}

	private TimetableBean timetable(MetaId id) {
		try {
			return CallContext.get().object(id, TimetableBean.class);
		} catch (FizApiModelDoesNotExistException e) {
			throw new FizApiInvalidParameterException("no timetable " + id);
		}
	}

	/** The events of a timetable whose day falls in one of its weeks (counted from its start day). */
	private List<Dynamic.Event> slice(TimetableBean t, int slice) {
		TimeZone tz = timeZone(CallContext.get().account());
		long first = t.getStartDate().toInstant().atZone(ZoneOffset.UTC).toLocalDate().toEpochDay();
		List<Dynamic.Event> res = new ArrayList<>();
		for (Dynamic.Event e : store.children(t.getMetaId(), Dynamic.Event.class)) {
			long day = e.getStartDate().toInstant().atZone(Boolean.TRUE.equals(e.getAllDay()) ? ZoneOffset.UTC : tz.toZoneId())
					.toLocalDate().toEpochDay();
			if (Math.floorDiv(day - first, WEEK) == slice) {
				res.add(e);
			}
		}
		return res;
	}

	/** A timetable's period starts at the start of a day (in UTC, as all-day dates are). */
	private static Date startOfDay(Date date) {
		return Date.from(date.toInstant().atZone(ZoneOffset.UTC).toLocalDate().atStartOfDay(ZoneOffset.UTC).toInstant());
	}
}
