package com.dranero.tools.recur;

import com.dranero.fiz.api.event.RecurrencyDescriptor;

import java.util.Calendar;
import java.util.Date;

public interface IIntervalRecurrentFactory {

	/**
	 * The calendar's time zone is where occurrences are computed; EventTool passes UTC for all-day
	 * items.
	 */
	AIntervalRecurrent newIntervalRecurrent(IHasDate evt, RecurrencyDescriptor rec, Calendar eventTimeZoneCal);

	AIntervalRecurrent newIntervalRecurrent(Date startDate, Date endDate, Calendar eventTimeZoneCal, RecurrencyDescriptor rec, boolean allDay);

}
