package com.dranero.tools.recur;

import com.dranero.fiz.api.common.IHasMetaId;

import java.util.Date;

/**
 * Event, task or anything that has a start and/or end date
 */
public interface IHasDate extends IHasMetaId {
	/**
	 * @param allDay
	 *            : used to Tell occurence are with or without time. Can remain null when get on Event.
	 */
	void setAllDay(Boolean allDay);

	/**
	 * Null means undated. Once normalized, a non-null start always comes with a non-null end.
	 */
	Date getStartDate();

	void setStartDate(Date startDate);

	Date getEndDate();

	void setEndDate(Date endDate);

	Boolean getAllDay();

}
