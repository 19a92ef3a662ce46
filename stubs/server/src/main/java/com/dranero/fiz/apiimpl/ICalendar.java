// Stand-in of the app's backend server: a circle's calendar as an iCalendar feed (evticalvisibleurl).
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.RecurrencyDescriptor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

/** The events that an account sees in a circle's calendar, in RFC 5545 form, for a feed's token. */
final class ICalendar {

	static final String PATH = "ical";

	private ICalendar() {
	}

	/** The feed of a token (the last part of the feed's address, without .ics); null if none. */
	static String feed(Store store, String token) {
		for (Store.Family f : store.families.values()) {
			for (Map.Entry<Long, String> e : f.icalTokens.entrySet()) {
				if (e.getValue().equals(token) && f.members.containsKey(e.getKey())) {
					return feed(store, f, e.getKey());
				}
			}
		}
		return null;
	}

	private static String feed(Store store, Store.Family f, long accountId) {
		StringBuilder ics = new StringBuilder("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//stand-in backend//EN\r\n");
		line(ics, "X-WR-CALNAME", f.name);
		MetaId calendar = new MetaId(MetaIdTypeEnum.calendar, f.id);
		for (IEvent e : store.children(calendar, IEvent.class)) {
			if (!EventApi.visible(e, accountId)) {
				continue;
			}
			boolean allDay = Boolean.TRUE.equals(e.getAllDay());
			ics.append("BEGIN:VEVENT\r\n");
			line(ics, "UID", e.getEventId() + "@stand-in");
			ics.append("DTSTAMP:").append(format(e.getModifDate() != null ? e.getModifDate() : new Date(), false)).append("\r\n");
			ics.append(allDay ? "DTSTART;VALUE=DATE:" : "DTSTART:").append(format(e.getStartDate(), allDay)).append("\r\n");
			if (e.getEndDate() != null) {
				Date end = allDay ? new Date(e.getEndDate().getTime() + 1000L) : e.getEndDate();
				ics.append(allDay ? "DTEND;VALUE=DATE:" : "DTEND:").append(format(end, allDay)).append("\r\n");
			}
			line(ics, "SUMMARY", e.getText());
			line(ics, "DESCRIPTION", e.getDescription());
			line(ics, "LOCATION", e.getWhere());
			RecurrencyDescriptor rec = e.getRecurrencyDescriptor();
			if (Recurrence.repeats(rec) && rec.getRrule() != null) {
				ics.append("RRULE:").append(rec.getRrule()).append("\r\n");
				if (rec.getExdate() != null) {
					for (Date d : rec.getExdate()) {
						ics.append(allDay ? "EXDATE;VALUE=DATE:" : "EXDATE:").append(format(d, allDay)).append("\r\n");
					}
				}
			}
			ics.append("END:VEVENT\r\n");
		}
		return ics.append("END:VCALENDAR\r\n").toString();
	}

	private static void line(StringBuilder ics, String name, String text) {
		if (text != null && !text.isEmpty()) {
			ics.append(name).append(':').append(text.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,")
					.replace("\r", "").replace("\n", "\\n")).append("\r\n");
		}
	}

	private static String format(Date date, boolean allDay) {
		SimpleDateFormat format = new SimpleDateFormat(allDay ? "yyyyMMdd" : "yyyyMMdd'T'HHmmss'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}
}
