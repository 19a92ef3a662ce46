/*
 * A calendar that also carries a timetable. It keeps CalendarBean's metaId-based ordering and
 * class-sensitive equality, and has its own @EncodableClass id of 42.
 */
package com.dranero.fiz.api.event;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 42)
public class CalendarTimetableBean extends CalendarBean {

	private static final long	serialVersionUID	= 8943271761731980953L;
	private TimetableBean 		timetable;

	public TimetableBean getTimetable() {
		return timetable;
	}

	/**
	 * Non-nullable, unlike most CalendarBean setters.
	 */
	@Encodable
	public void setTimetable(TimetableBean timetable) {
		this.timetable = timetable;
	}

}
