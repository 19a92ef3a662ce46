// Stand-in of the app's backend server: the dashboard calls (ILaunchpadApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.EventTypeEnum;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.TimetableBean;
import com.dranero.fiz.api.launchpad.CallToActionIconEnum;
import com.dranero.fiz.api.launchpad.CallToActionTypeEnum;
import com.dranero.fiz.api.launchpad.LaunchpadActivityBean;
import com.dranero.fiz.api.launchpad.LaunchpadBean;
import com.dranero.fiz.api.launchpad.LaunchpadConditionBean;
import com.dranero.fiz.api.launchpad.ScreenSeenKeyEnum;
import com.dranero.fiz.api.launchpad.SectionEnum;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.task.TaskListBean;
import com.dranero.fiz.api.wall.IWallMessage;

import java.net.URI;
import java.text.DateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.stream.Collectors;

/** The methods of ILaunchpadApi that the app calls: the dashboard of the scope's circle. */
public class LaunchpadApi {

	/** The colour of a card that nothing colours. */
	private static final String DEFAULT_COLOR = "#607D8B";

	private final Beans beans;
	private final Store store;

	private final EventApi events;

	LaunchpadApi(Beans beans, EventApi events) {
		this.beans = beans;
		this.store = beans.store;
		this.events = events;
	}

	/**
	 * The circle's counters (what is due today, this week, this month...); a section is new when
	 * something in it changed since it was last opened. With actions, the cards of those kinds that
	 * the circle's data gives.
	 */
	public LaunchpadBean getlaunchpad2(GeocodedAddress address, LaunchpadConditionBean conditions,
			Collection<CallToActionTypeEnum> actions) {
		CallContext context = CallContext.get();
		Store.Account me = context.account();
		Store.Family f = context.family();
		TimeZone tz = EventApi.timeZone(me);
		ZonedDateTime today = ZonedDateTime.now(tz.toZoneId()).truncatedTo(ChronoUnit.DAYS);
		ZonedDateTime week = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
		ZonedDateTime month = today.withDayOfMonth(1);
		LaunchpadBean bean = new LaunchpadBean();
		bean.setFamilyId(f.metaId());
		bean.setFamilyMemberCount(f.members.size());
		bean.setFamilyPendingInvitationCount(f.invitations.size());
		List<TaskListBean> lists = store.objects(f.id, MetaIdTypeEnum.taskList, TaskListBean.class).stream()
				.filter(l -> TaskApi.visible(l, me.id)).collect(Collectors.toList());
		List<TaskBean> tasks = lists.stream().flatMap(l -> store.children(l.getMetaId(), TaskBean.class).stream()).collect(Collectors.toList());
		bean.setListCount(lists.size());
		bean.setListItemCount(tasks.size());
		bean.setListPendingItemCount((int) tasks.stream().filter(t -> !Boolean.TRUE.equals(t.getComplete())).count());
		bean.setListSectionNew(isNew(me, f, SectionEnum.LIST, MetaIdTypeEnum.taskList, MetaIdTypeEnum.task));
		List<IEvent> events = store.children(new MetaId(MetaIdTypeEnum.calendar, f.id), IEvent.class).stream()
				.filter(e -> EventApi.visible(e, me.id)).collect(Collectors.toList());
		bean.setEventDayCount(occurrences(events, today, today.plusDays(1), tz));
		bean.setEventWeekCount(occurrences(events, week, week.plusWeeks(1), tz));
		bean.setEventMonthCount(occurrences(events, month, month.plusMonths(1), tz));
		bean.setEventSectionNew(isNew(me, f, SectionEnum.CALENDAR, MetaIdTypeEnum.event));
		bean.setPlaceCount(count(f, MetaIdTypeEnum.place));
		bean.setMapSectionNew(isNew(me, f, SectionEnum.MAP, MetaIdTypeEnum.place));
		List<IMedia> media = store.objects(f.id, MetaIdTypeEnum.media, IMedia.class);
		bean.setPictureCount((int) media.stream().filter(m -> m.getMimeType() == null || !m.getMimeType().startsWith("video")).count());
		bean.setVideoCount(media.size() - bean.getPictureCount());
		bean.setGallerySectionNew(isNew(me, f, SectionEnum.GALLERY, MetaIdTypeEnum.media));
		bean.setContactCount(count(f, MetaIdTypeEnum.contact));
		bean.setContactSectionNew(isNew(me, f, SectionEnum.CONTACT, MetaIdTypeEnum.contact));
		bean.setTrackerCount(count(f, MetaIdTypeEnum.itemTracker));
		bean.setRecipeCount(count(f, MetaIdTypeEnum.recipe));
		List<DishBean> dishes = store.objects(f.id, MetaIdTypeEnum.dish, DishBean.class);
		bean.setMealDayCount((int) dishes.stream().filter(d -> d.getDate().equals(today.toLocalDate().toString())).count());
		bean.setMealWeekCount((int) dishes.stream().filter(d -> d.getDate().compareTo(week.toLocalDate().toString()) >= 0
				&& d.getDate().compareTo(week.plusWeeks(1).toLocalDate().toString()) < 0).count());
		bean.setMealSectionNew(isNew(me, f, SectionEnum.MEALPLANNER, MetaIdTypeEnum.meal, MetaIdTypeEnum.dish));
		bean.setRecipeSectionNew(isNew(me, f, SectionEnum.RECIPEBOX, MetaIdTypeEnum.recipe));
		bean.setTimetableCount(count(f, MetaIdTypeEnum.calendarTimetable));
		bean.setTimetableSectionNew(isNew(me, f, SectionEnum.TIMETABLE, MetaIdTypeEnum.calendarTimetable));
		nextLesson(bean, f, tz);
		bean.setActivities(actions == null ? null : activities(f, me, actions, events, tz));
		return bean;
	}

	private static int occurrences(List<IEvent> events, ZonedDateTime from, ZonedDateTime to, TimeZone tz) {
		Date start = Date.from(from.toInstant()), end = Date.from(to.toInstant());
		return events.stream().mapToInt(e -> Recurrence.starts(e, start, end, tz).size()).sum();
	}

	/**
	 * The next lesson of the circle's timetables: a lesson of the period comes back with each
	 * repetition of the timetable, until its finish date.
	 */
	private void nextLesson(LaunchpadBean bean, Store.Family f, TimeZone tz) {
		Date now = new Date();
		for (TimetableBean t : store.objects(f.id, MetaIdTypeEnum.calendarTimetable, TimetableBean.class)) {
			List<IEvent> lessons = store.children(t.getMetaId(), IEvent.class);
			for (int j = 0; j < 1000 && !lessons.isEmpty(); j++) {
				Date period = j == 0 ? t.getStartDate() : Recurrence.repeats(t.getRecurrencyDescriptor()) ? Recurrence.start(t, j, tz) : null;
				if (period == null || t.getFinishDate() != null && period.after(t.getFinishDate())) {
					break;
				}
				long shift = period.getTime() - t.getStartDate().getTime();
				for (IEvent e : lessons) {
					Date at = new Date(e.getStartDate().getTime() + shift);
					if (at.after(now) && (bean.getTimetableUpcomingEventDate() == null || at.before(bean.getTimetableUpcomingEventDate()))) {
						bean.setTimetableUpcomingEventDate(at);
						bean.setTimetableUpcomingEventName(e.getText());
					}
				}
				if (bean.getTimetableUpcomingEventDate() != null && bean.getTimetableUpcomingEventDate().before(period)) {
					break;
				}
			}
		}
	}

	/**
	 * The dashboard's cards, from the circle's data: its next event, its members' next birthday,
	 * the last post of another member, greeting cards and what the account or the circle lacks
	 * (members, a cover, a picture) as long as the account has not seen the matching hint.
	 */
	private List<LaunchpadActivityBean> activities(Store.Family f, Store.Account me, Collection<CallToActionTypeEnum> actions,
			List<IEvent> events, TimeZone tz) {
		CallContext context = CallContext.get();
		Locale locale = me.locale != null ? Locale.forLanguageTag(me.locale.replace('_', '-')) : Locale.getDefault();
		DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale);
		format.setTimeZone(tz);
		URI circleCover = f.cover != null ? f.cover : f.picture != null ? f.picture : Beans.uri(context.baseUrl + "/mediadefault/cover");
		List<LaunchpadActivityBean> res = new ArrayList<>();
		Date now = new Date();
		if (actions.contains(CallToActionTypeEnum.EVENT_VIEW)) {
			IEvent next = null;
			Date nextAt = null;
			for (IEvent e : events) {
				List<Date> starts = Recurrence.starts(e, now, new Date(now.getTime() + 366L * 86400000L), tz);
				if (!starts.isEmpty() && (nextAt == null || starts.get(0).before(nextAt))) {
					next = e;
					nextAt = starts.get(0);
				}
			}
			if (next != null) {
				res.add(card(CallToActionTypeEnum.EVENT_VIEW, CallToActionIconEnum.CALENDAR, next.getText(), format.format(nextAt),
						next.getPictureURI() != null ? next.getPictureURI() : circleCover, next.getColor(), next.getEventId(), null));
			}
		}
		if (actions.contains(CallToActionTypeEnum.BIRTHDAY_VIEW)) {
			IEvent next = null;
			LocalDate nextAt = null;
			LocalDate today = LocalDate.now(tz.toZoneId());
			for (IEvent e : this.events.birthdays(f, me)) {
				LocalDate birth = e.getStartDate().toInstant().atZone(java.time.ZoneOffset.UTC).toLocalDate();
				LocalDate at = birth.withYear(today.getYear());
				if (at.isBefore(today)) {
					at = at.plusYears(1);
				}
				if (nextAt == null || at.isBefore(nextAt)) {
					next = e;
					nextAt = at;
				}
			}
			if (next != null) {
				DateFormat day = DateFormat.getDateInstance(DateFormat.LONG, locale);
				day.setTimeZone(TimeZone.getTimeZone("UTC"));
				Store.Account member = next.getEventType() == EventTypeEnum.BIRTHDAY_ACCOUNT ? store.accounts.get(Long.valueOf(next.getRefPersonId())) : null;
				URI picture = member != null ? beans.avatar(member, me) : next.getPictureURI();
				res.add(card(CallToActionTypeEnum.BIRTHDAY_VIEW, CallToActionIconEnum.CAKE, member != null ? beans.firstName(member, me) : next.getText(),
						day.format(Date.from(nextAt.atStartOfDay(java.time.ZoneOffset.UTC).toInstant())),
						picture != null ? picture : circleCover, member != null ? member.color : null, next.getEventId(), null));
			}
		}
		if (actions.contains(CallToActionTypeEnum.WALL_VIEW)) {
			store.objects(f.id, MetaIdTypeEnum.wall, IWallMessage.class).stream().filter(m -> m.getAccountId() != me.id)
					.max(Comparator.comparing(IWallMessage::getSortingDate)).ifPresent(m -> {
						Store.Account author = store.accounts.get(m.getAccountId());
						URI cover = m.getPictureURIs() != null && m.getPictureURIs().length > 0 ? m.getPictureURIs()[0] : circleCover;
						res.add(card(CallToActionTypeEnum.WALL_VIEW, CallToActionIconEnum.SMILE, beans.firstName(author, me),
								m.getText() != null ? m.getText() : format.format(m.getCreationDate()), cover, author.color, m.getMetaId(), null));
					});
		}
		if (actions.contains(CallToActionTypeEnum.SEND_CARD) && !me.screensSeen.contains(ScreenSeenKeyEnum.diduknowgreetings)) {
			res.add(card(CallToActionTypeEnum.SEND_CARD, CallToActionIconEnum.SEND, f.name, f.name, circleCover, null, f.metaId(),
					ScreenSeenKeyEnum.diduknowgreetings));
		}
		if (actions.contains(CallToActionTypeEnum.INVITE) && f.members.size() == 1) {
			res.add(card(CallToActionTypeEnum.INVITE, CallToActionIconEnum.INVITE, f.name, f.name, circleCover, null, f.metaId(), null));
		}
		if (actions.contains(CallToActionTypeEnum.FAMILY_COVER) && f.cover == null && !me.screensSeen.contains(ScreenSeenKeyEnum.diduknowfamilycover)) {
			res.add(card(CallToActionTypeEnum.FAMILY_COVER, CallToActionIconEnum.CAMERA, f.name, f.name, circleCover, null, f.metaId(),
					ScreenSeenKeyEnum.diduknowfamilycover));
		}
		if (actions.contains(CallToActionTypeEnum.PROFILE_EDIT) && me.picture == null && !me.screensSeen.contains(ScreenSeenKeyEnum.diduknowprofile)) {
			res.add(card(CallToActionTypeEnum.PROFILE_EDIT, CallToActionIconEnum.PEOPLE, me.name(), me.name() != null ? me.name() : "", circleCover,
					me.color, new MetaId(MetaIdTypeEnum.account, me.id), ScreenSeenKeyEnum.diduknowprofile));
		}
		if (res.isEmpty() && actions.contains(CallToActionTypeEnum.CALENDAR)) {
			res.add(card(CallToActionTypeEnum.CALENDAR, CallToActionIconEnum.CALENDAR, f.name, format.format(now), circleCover, null,
					new MetaId(MetaIdTypeEnum.calendar, f.id), null));
		}
		return res;
	}

	private static LaunchpadActivityBean card(CallToActionTypeEnum action, CallToActionIconEnum icon, String title, String text, URI cover,
			String color, MetaId target, ScreenSeenKeyEnum seen) {
		LaunchpadActivityBean card = new LaunchpadActivityBean();
		card.setAction(action);
		card.setActionIcon(icon);
		card.setTitle(title);
		card.setText(text != null ? text : "");
		card.setCover(cover);
		card.setDarkenCover(true);
		card.setColor(color != null ? color : DEFAULT_COLOR);
		card.setActionBackgroundColor(color != null ? color : DEFAULT_COLOR);
		card.setActionMetaId(target);
		card.setScreenSeenKeyEnum(seen);
		return card;
	}

	private int count(Store.Family f, MetaIdTypeEnum type) {
		return (int) store.metaObjects.entrySet().stream()
				.filter(e -> e.getKey().getType() == type && e.getValue().familyId != null && e.getValue().familyId == f.id).count();
	}

	private boolean isNew(Store.Account me, Store.Family f, SectionEnum section, MetaIdTypeEnum... types) {
		long seen = me.sectionClicks.getOrDefault(section, 0L);
		return store.metaObjects.entrySet().stream().anyMatch(e -> e.getValue().familyId != null && e.getValue().familyId == f.id
				&& e.getValue().changed > seen && java.util.Arrays.asList(types).contains(e.getKey().getType()));
	}

	public boolean clicksection(SectionEnum section, Date visitdate) {
		CallContext.get().account().sectionClicks.put(section, store.changeCounter);
		return true;
	}

	public boolean hasseen(ScreenSeenKeyEnum screen, Boolean clear) {
		Store.Account me = CallContext.get().account();
		if (Boolean.TRUE.equals(clear)) {
			me.screensSeen.remove(screen);
		} else {
			me.screensSeen.add(screen);
		}
		return true;
	}
}
