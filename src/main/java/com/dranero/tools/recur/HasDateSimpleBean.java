/*
 * A plain mutable IHasDate holding a MetaId, start and end dates and an all-day flag. It does no
 * validation of its own; EventTool.validateAndNormalizeDate can check and adjust the values later.
 * One constructor parses ISO strings through DateParser, while the other takes Date values
 * directly.
 */
package com.dranero.tools.recur;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.impl.types.DateParser;
import com.dranero.fiz.core.codec.impl.types.FizDateTimeParseException;

import java.util.Date;

public class HasDateSimpleBean implements IHasDate {
	private MetaId metaId;
	private Date startDate;
	private Date endDate;
	/**
	 * Nullable. EventTool.validateAndNormalizeDate fills it when null, with true when endDate is
	 * null.
	 */
	private Boolean allDay;

	public HasDateSimpleBean() {

	}

	/**
	 * @param startDateIso
	 *            start date in ISO format
	 * @param endDateIso
	 *            end date in ISO format
	 * @throws FizDateTimeParseException
	 *             if a date cannot be parsed
	 */
	public HasDateSimpleBean(String startDateIso, String endDateIso, Boolean allDay) throws FizDateTimeParseException {
		// Parsing happens in the constructor, so a bad string yields no object.
		this.startDate = DateParser.parseFromIso(startDateIso);
		this.endDate = DateParser.parseFromIso(endDateIso);
		this.allDay = allDay;
	}

	/**
	 * Stores the given Date references as they are, without copying.
	 */
	public HasDateSimpleBean(Date startDate, Date endDate, Boolean allDay) {
		this.startDate = startDate;
		this.endDate = endDate;
		this.allDay = allDay;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Boolean getAllDay() {
		return allDay;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setAllDay(Boolean allDay) {
		this.allDay = allDay;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MetaId getMetaId() {
		return metaId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setMetaId(MetaId metaId) {
		this.metaId = metaId;
	}

	@Override
	public String toString() {
		return "HasDateSimpleBean [allDay=" + allDay + ", startDate=" + startDate + ", endDate=" + endDate + ", metaId=" + metaId + "]";
	}
	

}
