package com.dranero.fiz.api.event;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass
public interface IAttendee
{

	/**
	 * Return the account id, should never be null
	 */
	public Long getAccountId();
		
	/**
	 * Encoded without isNullable, unlike the two setters below. This matches the rule that the
	 * account id is never null.
	 */
	@Encodable
	public void setAccountId(Long accountId);

	 /**
     * Return the attendee response for the specific attendee, can be null
     */
    public AttendeeResponseEnum getAttendeeResponse();
        
    @Encodable(isNullable=true)
    public void setAttendeeResponse(AttendeeResponseEnum attendeeResponse);
    
    /**
	 * Return the status of the attendee, can be null
	 */
	public AttendeeStatusEnum getAttendeeStatus();

	@Encodable(isNullable=true)
    public void setAttendeeStatus(AttendeeStatusEnum attendeeStatus);
}
