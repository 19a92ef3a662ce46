/*
 * Writes a GoogleCredentialBean to a ByteBuffer and reads it back. The stream holds no field
 * names, so serialize and deserialize must handle the same fields in the same order: credentialId,
 * linkable, linked, name. A leading byte of 0 means a null bean and 1 means a present one. Scalar
 * fields go through the inherited primitive codecs, and the two collections go through
 * mainSerializer with a GenerifiedClass that names the collection and its element type.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.google.GoogleCredentialBean;
import com.dranero.fiz.api.google.GoogleLinkableCalendarBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collection;

class GoogleCredentialBeanBeanSerializer extends ABeanSerializer<GoogleCredentialBean>
{
	GoogleCredentialBeanBeanSerializer(AGeneratedSerializer main)
	{
		super(main);
	}
	@Override
	public void serialize(final GenerifiedClass<? extends GoogleCredentialBean> streamedClass, GoogleCredentialBean bean, ByteBuffer buffer) throws IOException, FizApiCodecException
	{
		if (bean == null)
		{
			buffer.put((byte)0);
			return;
		}
		// Presence marker; deserialize treats any byte other than 0 as a present bean.
		buffer.put((byte)1);
		
		MetaId credentialId = bean.getCredentialId();
		
		primitiveMetaIdCodec.setToBuffer(buffer, credentialId);
		
		Collection<GoogleLinkableCalendarBean> linkable = bean.getLinkable();
		
		// GoogleLinkableCalendarBean is given as Collection's "E" type parameter, so
		// mainSerializer receives the element type along with the collection.
		mainSerializer.serialize(GenerifiedClass.get(Collection.class, null, null, GenerifiedClass.get(GoogleLinkableCalendarBean.class, "E", null, null)), linkable, buffer, false);
		
		Collection<CalendarBean> linked = bean.getLinked();
		
		mainSerializer.serialize(GenerifiedClass.get(Collection.class, null, null, GenerifiedClass.get(CalendarBean.class, "E", null, null)), linked, buffer, false);
		
		String name = bean.getName();
		
		primitiveStringCodec.setToBuffer(buffer, name);
	}
	@Override
	public GoogleCredentialBean deserialize(final GenerifiedClass<? extends GoogleCredentialBean> streamedClass, ByteBuffer buffer) throws IOException, FizApiCodecException
	{
		// Checking null
		if (buffer.get() == 0)
		{
			return null;
		}
		// Building bean
		GoogleCredentialBean bean = new GoogleCredentialBean();
		
		MetaId credentialId = primitiveMetaIdCodec.getFromBuffer(buffer);
		
		bean.setCredentialId(credentialId);
		
		// Uses the same GenerifiedClass and false argument as the matching write in serialize,
		// keeping each read paired with its write.
		Collection<GoogleLinkableCalendarBean> linkable = mainSerializer.deserialize(GenerifiedClass.get(Collection.class, null, null, GenerifiedClass.get(GoogleLinkableCalendarBean.class, "E", null, null)), buffer, false);
		
		bean.setLinkable(linkable);
		
		Collection<CalendarBean> linked = mainSerializer.deserialize(GenerifiedClass.get(Collection.class, null, null, GenerifiedClass.get(CalendarBean.class, "E", null, null)), buffer, false);
		
		bean.setLinked(linked);
		
		String name = primitiveStringCodec.getFromBuffer(buffer);
		
		bean.setName(name);
		
		return bean;
	}
	/**
	 * Fixed id for this bean class, returned unchanged on each call.
	 */
	@Override
	public Integer getFizClassId()
	{
		return Integer.valueOf(467796378);
	}
}
