/*
 * One dated launchpad item: an optional first name, an event MetaId and a start date. Its natural
 * order sorts by start date and then by event id, which is what the TreeSets in
 * LaunchpadConditionBean use.
 */
package com.dranero.fiz.api.launchpad;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;

import java.io.Serializable;
import java.util.Date;

@EncodableClass
public class LaunchpadEvent implements Serializable, Comparable<LaunchpadEvent> {
	private static final long serialVersionUID = 8003605019457375300L;

	private String firstname;
	private MetaId eventId;
	private Date startDate;

	public String getFirstname() {
		return firstname;
	}

	@Encodable(isNullable = true)
	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public MetaId getEventId() {
		return eventId;
	}

	@Encodable
	public void setEventId(MetaId eventId) {
		this.eventId = eventId;
	}

	public Date getStartDate() {
		return startDate;
	}

	@Encodable
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	@Override
	public int compareTo(LaunchpadEvent event) {
		// When start dates are equal, the MetaId order decides; two events with the same date and
		// ids a and b therefore sort as a before b and both stay in a TreeSet. A null start date
		// on either side throws NullPointerException.
		if (startDate.equals(event.startDate)) {
			return eventId.compareTo(event.eventId);
		}
		return startDate.compareTo(event.startDate);
	}

	@Override
	public String toString() {
		return "LaunchpadEvent [firstname=" + firstname + ", eventId=" + eventId + ", startDate=" + startDate + "]";
	}
}
