/*
 * Converts java.util.Date values to and from text and a tagged binary form, and keeps an "empty"
 * date apart from null. Text decoding returns FizDate instances. The empty case is carried by the
 * FizDate flag, not by the time value.
 */
package com.dranero.fiz.core.codec.impl.types;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;

import java.nio.ByteBuffer;
import java.util.Date;

public class DatePrimitiveCodec implements IApiPrimitiveCodec<Date> {

	@Override
	public Date decode(String val) throws FizApiCodecException {
		try {
			// The empty marker is checked before the length test so it never reaches the ISO
			// parser; the result has time 0 and the empty flag set.
			if(val.equals(FizDate.FIZ_EMPTY_DATE)){
				FizDate fizDate = new FizDate(new Date(0L));
				fizDate.setEmptyDate(true);
				return fizDate;
			}
			if (val.length() < 4) {
				// It has less than 4 chars and we know even years are between
				// 1000 and 9999 (4 digits). So that means this value is not a
				// valid date.
				throw new FizApiCodecException(val + " is not a valid Date");
			}
			Date date = DateParser.parseFromIso(val);
			return new FizDate(date);
		} catch (FizDateTimeParseException e) {
			throw new FizApiCodecException("Cannot parse date val=" + val, e);
		}
	}

	@Override
	public String encode(Date date) {
		if(FizDate.isDateEmpty(date)){
			return FizDate.FIZ_EMPTY_DATE;
		}
		return DateParser.getIsoDate(date);
	}

	@Override
	public Class<Date> getEncodingClass() {
		return Date.class;
	}

	@Override
	public void setToBuffer(ByteBuffer buffer, Date value) {
		// Layout is one tag byte: 0 for null, 1 for empty, or 2 followed by 8 bytes of epoch
		// milliseconds; getFromBuffer reads in the same order.
		if (value == null) {
			buffer.put((byte) 0);
		} else if (FizDate.isDateEmpty(value)) {
			buffer.put((byte) 1);
		} else {
			buffer.put((byte) 2);
			buffer.putLong(value.getTime());
		}

	}

	@Override
	public Date getFromBuffer(ByteBuffer bb) {
		byte iCheck = bb.get();
		if (iCheck == 0) {
			return null;
		}
		if (iCheck == 1) {
			return FizDate.generateEmptyDate();
		}
		
		if (iCheck != 2) {
			throw new FizRuntimeException("wrong date type=" + iCheck);
		}
		// Only tag 2 carries a time, and it comes back as a plain Date rather than a FizDate.
		long l = bb.getLong();
		return new Date(l);
	}

	@Override
	public byte getPrimitiveId() {
		return (byte) 0x01;
	}

}
