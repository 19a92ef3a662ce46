/*
 * Serializes an attendee bean into a ByteBuffer and reads it back. The layout is a presence byte
 * (0 for null, 1 otherwise), then accountId through the long codec, then the response and status
 * enums as strings. Deserialization reads the same three values in the same order into a new
 * AttendeeBean, so both methods must change together.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.event.AttendeeBean;
import com.dranero.fiz.api.event.AttendeeResponseEnum;
import com.dranero.fiz.api.event.AttendeeStatusEnum;
import com.dranero.fiz.api.event.IAttendee;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class IAttendeeBeanSerializer extends ABeanSerializer<IAttendee> {

	IAttendeeBeanSerializer(AGeneratedSerializer ags) {
		super(ags);
	}

	@Override
	public void serialize(GenerifiedClass<? extends IAttendee> genclass, IAttendee object,
			ByteBuffer outputByteBuffer) throws IOException, FizApiCodecException {

		// A null bean takes one byte and no field data.
		if (object == null) {
			outputByteBuffer.put((byte) 0);
		} else {
			outputByteBuffer.put((byte) 1);
			
			// The order accountId, attendeeResponse, attendeeStatus must match deserialize; a null
			// enum is written as a null string.
			final  Long accountId = object.getAccountId();
			primitiveLongCodec.setToBuffer(outputByteBuffer,  accountId);
			final AttendeeResponseEnum  attendeeResponse = object.getAttendeeResponse();
			final String attendeeResponse_s = attendeeResponse == null ?  null :  String.valueOf(attendeeResponse);
			primitiveStringCodec.setToBuffer(outputByteBuffer,  attendeeResponse_s);
			final AttendeeStatusEnum  attendeeStatus = object.getAttendeeStatus();
			final String attendeeStatus_s = attendeeStatus == null ?  null :  String.valueOf(attendeeStatus);
			primitiveStringCodec.setToBuffer(outputByteBuffer,  attendeeStatus_s);

		}

	}
	

	@Override
	public IAttendee deserialize(GenerifiedClass<? extends IAttendee>  genclass, ByteBuffer inputByteBuffer) throws IOException , FizApiCodecException {
		final byte flagForEmptyBean = inputByteBuffer.get();
		// Only 0 means null; any other presence byte is read as a present bean followed by its
		// three fields.
		if (flagForEmptyBean == 0) {
			return null;
		} else {
			// Always builds an AttendeeBean, whatever class genclass names.
			final  IAttendee theObject = new AttendeeBean();

			
			final  Long accountId= primitiveLongCodec.getFromBuffer(inputByteBuffer);
			theObject.setAccountId(accountId);
			
			final String attendeeResponse_s = primitiveStringCodec.getFromBuffer(inputByteBuffer);
			// A null string yields a null enum; otherwise Enum.valueOf throws
			// IllegalArgumentException if the string names no constant.
			final AttendeeResponseEnum  attendeeResponse = attendeeResponse_s == null ? null :  Enum.valueOf(AttendeeResponseEnum.class , attendeeResponse_s);
			theObject.setAttendeeResponse(attendeeResponse);
			
			final String attendeeStatus_s = primitiveStringCodec.getFromBuffer(inputByteBuffer);
			final AttendeeStatusEnum  attendeeStatus = attendeeStatus_s == null ? null :  Enum.valueOf(AttendeeStatusEnum.class , attendeeStatus_s);
			theObject.setAttendeeStatus(attendeeStatus);

			return theObject;
		}
	}

	@Override
	public Integer getFizClassId() {
		return 1365611895;
	}


}
