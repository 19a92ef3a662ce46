/*
 * Writes a GoogleLinkableCalendarBean as a presence byte followed by color, googleId, linked and
 * name, and deserialize reads them back in that order. Changing the order in one method and not
 * the other shifts every later field. A null bean is written as the single byte 0 and is read back
 * as null.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.google.GoogleLinkableCalendarBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class GoogleLinkableCalendarBeanBeanSerializer extends ABeanSerializer<GoogleLinkableCalendarBean>
{
	GoogleLinkableCalendarBeanBeanSerializer(AGeneratedSerializer main)
	{
		super(main);
	}
	@Override
	public void serialize(final GenerifiedClass<? extends GoogleLinkableCalendarBean> streamedClass, GoogleLinkableCalendarBean bean, ByteBuffer buffer) throws IOException, FizApiCodecException
	{
		if (bean == null)
		{
			buffer.put((byte)0);
			return;
		}
		buffer.put((byte)1);
		
		String color = bean.getColor();
		
		primitiveStringCodec.setToBuffer(buffer, color);
		
		String googleId = bean.getGoogleId();
		
		primitiveStringCodec.setToBuffer(buffer, googleId);
		
		// Third field in the stream, between googleId and name, as in deserialize.
		Boolean linked = bean.isLinked();
		
		primitiveBooleanCodec.setToBuffer(buffer, linked);
		
		String name = bean.getName();
		
		primitiveStringCodec.setToBuffer(buffer, name);
	}
	@Override
	public GoogleLinkableCalendarBean deserialize(final GenerifiedClass<? extends GoogleLinkableCalendarBean> streamedClass, ByteBuffer buffer) throws IOException, FizApiCodecException
	{
		// Checking null
		if (buffer.get() == 0)
		{
			// A marker of 0 means nothing more was written for this bean, so no field reads
			// follow.
			return null;
		}
		// Building bean
		GoogleLinkableCalendarBean bean = new GoogleLinkableCalendarBean();
		
		String color = primitiveStringCodec.getFromBuffer(buffer);
		
		bean.setColor(color);
		
		String googleId = primitiveStringCodec.getFromBuffer(buffer);
		
		bean.setGoogleId(googleId);
		
		Boolean linked = primitiveBooleanCodec.getFromBuffer(buffer);
		
		bean.setLinked(linked);
		
		String name = primitiveStringCodec.getFromBuffer(buffer);
		
		bean.setName(name);
		
		return bean;
	}
	/**
	 * Constant id for this bean class, different from the ids returned by the other serializers
	 * here.
	 */
	@Override
	public Integer getFizClassId()
	{
		return Integer.valueOf(1766869737);
	}
}
