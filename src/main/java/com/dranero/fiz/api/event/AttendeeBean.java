/*
 * A mutable bean for one event attendee: an account id, a status and a response, each read and
 * written as given through IAttendee. It is Serializable and marked @EncodableClass.
 */
package com.dranero.fiz.api.event;

import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;

@EncodableClass
public class AttendeeBean implements IAttendee, Serializable {

	/**
	 * Changing this breaks Java deserialization of instances stored earlier.
	 */
	private static final long				serialVersionUID	= 258620145274574952L;
	private Long							accountId;
	/**
	 * May hold null, since AttendeeStatusEnum.fromOrdinal and AttendeeResponseEnum.fromOrdinal
	 * return null for a null ordinal.
	 */
	private AttendeeStatusEnum				attendeeStatus;
	private AttendeeResponseEnum			attendeeResponse;

	/** {@inheritDoc} */
	@Override
	public Long getAccountId() {
		return accountId;
	}

	/** {@inheritDoc} */
	@Override
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	/** {@inheritDoc} */
	@Override
	public AttendeeResponseEnum getAttendeeResponse() {
		return attendeeResponse;
	}

	/** {@inheritDoc} */
	@Override
	public void setAttendeeResponse(AttendeeResponseEnum attendeeResponse) {
		this.attendeeResponse = attendeeResponse;
	}

	/** {@inheritDoc} */
	@Override
	public AttendeeStatusEnum getAttendeeStatus() {
		return attendeeStatus;
	}

	/** {@inheritDoc} */
	@Override
	public void setAttendeeStatus(AttendeeStatusEnum attendeeStatus) {
		this.attendeeStatus = attendeeStatus;
	}

}
