/*
 * Writes a TimeZoneDescription into a ByteBuffer and reads it back. After a one-byte presence flag
 * come timeZone, offset and text, each through its matching primitive codec. deserialize reads the
 * fields in exactly the same order, since the buffer holds no field names or lengths of its own.
 * getFizClassId reports 1267105885 for this type.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class TimeZoneDescriptionBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.web.TimeZoneDescription>
{

	TimeZoneDescriptionBeanSerializer(AGeneratedSerializer mainSerializer)
	{
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.web.TimeZoneDescription> generifiedClass, com.dranero.fiz.api.web.TimeZoneDescription object, ByteBuffer buffer) throws IOException, FizApiCodecException
	{
		if (object == null)
		{
			// A lone 0 byte stands for a null object; no field bytes follow it.
			buffer.put((byte) 0);
		} else
		{
			buffer.put((byte) 1);

			//SIMPLE BEAN
			//SIMPLE BEAN PROPERTY
			{
				java.util.TimeZone property_timeZone = object.getTimeZone();

				//PROPERTY TYPE IS SIMPLE OBJECT
				primitiveTimeZoneCodec.setToBuffer(buffer, property_timeZone);
			}
			//SIMPLE BEAN PROPERTY
			{
				Integer property_offset = object.getOffset();

				//PROPERTY TYPE IS SIMPLE OBJECT
				primitiveIntegerCodec.setToBuffer(buffer, property_offset);
			}
			//SIMPLE BEAN PROPERTY
			{
				String property_text = object.getText();

				//PROPERTY TYPE IS SIMPLE OBJECT
				primitiveStringCodec.setToBuffer(buffer, property_text);
			}
		}
	}

	@Override
	public com.dranero.fiz.api.web.TimeZoneDescription deserialize(GenerifiedClass<? extends com.dranero.fiz.api.web.TimeZoneDescription> generifiedClass, ByteBuffer buffer) throws IOException, FizApiCodecException
	{
		// Reads the presence flag written first by serialize; 0 returns null without reading the
		// fields.
		byte isNull = buffer.get();
		if (isNull == 0)
		{
			return null;
		}
		com.dranero.fiz.api.web.TimeZoneDescription result = new com.dranero.fiz.api.web.TimeZoneDescription();

		// The reads follow the write order timeZone, offset, text; changing either side alone
		// shifts every later field.
		java.util.TimeZone property_timeZone = primitiveTimeZoneCodec.getFromBuffer(buffer);
		result.setTimeZone(property_timeZone);
		Integer property_offset = primitiveIntegerCodec.getFromBuffer(buffer);
		result.setOffset(property_offset);
		String property_text = primitiveStringCodec.getFromBuffer(buffer);
		result.setText(property_text);
		return result;
	}

	@Override
	public Integer getFizClassId()
	{
		return 1267105885;
	}
}
