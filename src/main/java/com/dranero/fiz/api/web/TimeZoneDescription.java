/*
 * Entry of the time-zone list returned by the web API: a TimeZone sent under key id, its offset
 * and display text.
 */
package com.dranero.fiz.api.web;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.util.TimeZone;

@EncodableClass
public class TimeZoneDescription {

	TimeZone timeZone;
	/**
	 * offset is a primitive int, so it reads 0 when never set, and its setter is not marked
	 * nullable.
	 */
	int offset;
	String text;

	public TimeZone getTimeZone() {
		return timeZone;
	}

	@Encodable("id")
	public void setTimeZone(TimeZone timeZone) {
		this.timeZone = timeZone;
	}

	public String getText() {
		return text;
	}

	@Encodable("text")
	public void setText(String datetext) {
		this.text = datetext;
	}

	public int getOffset() {
		return offset;
	}

	@Encodable("offset")
	public void setOffset(int offset) {
		this.offset = offset;
	}

}
