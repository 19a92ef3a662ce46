package com.dranero.fiz.api.stub;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.util.Date;

/**
 * SMS stub bean
 */
@EncodableClass
public class SmsStubBean {

	/**
	 * Date is stored and returned by reference, not copied.
	 */
	Date date;
	String from;
	String to;
	String message;

	/**
	 * @return The SMS num using the message was sent from
	 */
	public String getFrom() {
		return from;
	}

	/**
	 * @see SmsStubBean#getFrom()
	 */
	@Encodable(isNullable = true)
	public void setFrom(String from) {
		this.from = from;
	}

	/**
	 * @return The recipient number
	 */
	public String getTo() {
		return to;
	}

	/**
	 * @see SmsStubBean#getTo()
	 */
	@Encodable(isNullable = true)
	public void setTo(String to) {
		this.to = to;
	}

	/**
	 * @return The message that was delivered
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @see SmsStubBean#getMessage()
	 */
	@Encodable
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return The date the message was delivered
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * @see SmsStubBean#getDate()
	 */	
	@Encodable
	public void setDate(Date date) {
		this.date = date;
	}

}
