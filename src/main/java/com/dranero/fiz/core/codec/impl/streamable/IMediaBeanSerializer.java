/*
 * Writes an IMedia bean to a ByteBuffer and reads it back as a MediaBean, with no property names
 * in the bytes. A presence byte comes first, 0 for null and 1 otherwise, followed by each property
 * in a fixed sequence. Because of this, serialize and deserialize must visit the same properties
 * in the same order, or every later value is read from the wrong offset. Simple values go through
 * the primitive codecs from the base class, the nested mood map goes back through the main
 * serializer, and the two enums travel as strings.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.media.MediaContentState;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;

class IMediaBeanSerializer extends ABeanSerializer<IMedia> {
	
	IMediaBeanSerializer(AGeneratedSerializer serializer) {
		super(serializer);
	}

	@Override
	public Integer getFizClassId() {
		// Fixed constant returned for every call; it does not depend on the bean.
		return -2130819813;
	}

	@Override
	public void serialize(GenerifiedClass<? extends IMedia> gc, IMedia value, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// A null bean costs exactly one byte, the 0 marker, and nothing else is written.
		if(value == null)
		{
			buffer.put((byte)0);
			return;
		}
		// Marker 1 tells deserialize that the 18 property values follow.
		buffer.put((byte)1);
		{
			{
				// param : accountId
				Long propertyValue = value.getAccountId();
				// Values are written in alphabetical property order, and deserialize reads them in
				// that same order, so a new property must take the same position in both methods.
				primitiveLongCodec.setToBuffer(buffer,propertyValue);
			}
			{
				// param : bestMoment
				Boolean propertyValue = value.getBestMoment();
				primitiveBooleanCodec.setToBuffer(buffer,propertyValue);
			}
			{
				// param : color
				String propertyValue = value.getColor();
				primitiveStringCodec.setToBuffer(buffer,propertyValue);
			}
			{
				// param : creationDate
				java.util.Date propertyValue = value.getCreationDate();
				primitiveDateCodec.setToBuffer(buffer,propertyValue);
			}
			{
				// param : dataSize
				Long propertyValue = value.getDataSize();
				primitiveLongCodec.setToBuffer(buffer,propertyValue);
			}
			{
				// param : defaultMediaId
				String propertyValue = value.getDefaultMediaId();
				primitiveStringCodec.setToBuffer(buffer,propertyValue);
			}
			{
				// param : familyId
				MetaId propertyValue = value.getFamilyId();
				primitiveMetaIdCodec.setToBuffer(buffer,propertyValue);
			}
			{
				// param : mediaId
				MetaId propertyValue = value.getMediaId();
				primitiveMetaIdCodec.setToBuffer(buffer,propertyValue);
			}
			{
				// param : metaId
				MetaId propertyValue = value.getMetaId();
				primitiveMetaIdCodec.setToBuffer(buffer,propertyValue);
			}
			{
				// param : mimeType
				String propertyValue = value.getMimeType();
				primitiveStringCodec.setToBuffer(buffer,propertyValue);
			}
			{
				// param : moodMap
				java.util.Map<Long, java.util.Set<MoodEnum>> propertyValue = value.getMoodMap();
				// The map's full generic shape, Long keys mapped to sets of MoodEnum, is described
				// to the main serializer so it can encode the keys and element sets; deserialize
				// passes the identical descriptor and flag.
				mainSerializer.serialize(GenerifiedClass.get(Map.class, null, null, GenerifiedClass.get(Long.class, "K", null, null),GenerifiedClass.get(java.util.Set.class, "V", null, GenerifiedClass.get(MoodEnum.class, "E", null, null))), propertyValue, buffer, false);
			}
			{
				// param : name
				String propertyValue = value.getName();
				primitiveStringCodec.setToBuffer(buffer,propertyValue);
			}
			{
				// param : pictureUrl
				java.net.URI propertyValue = value.getPictureUrl();
				primitiveURICodec.setToBuffer(buffer,propertyValue);
			}
			{
				// param : pointedBy
				MetaId propertyValue = value.getPointedBy();
				primitiveMetaIdCodec.setToBuffer(buffer,propertyValue);
			}
			{
				// param : pointedByWhat
				MetaIdTypeEnum propertyValue = value.getPointedByWhat();
				// The enum is written as its String.valueOf text, with null kept as null, so it
				// goes through the same string codec as the plain string properties.
				String toEncode = propertyValue == null ? null : String.valueOf(propertyValue);
				primitiveStringCodec.setToBuffer(buffer,toEncode);
			}
			{
				// param : readyState
				MediaContentState propertyValue = value.getReadyState();
				String toEncode = propertyValue == null ? null : String.valueOf(propertyValue);
				primitiveStringCodec.setToBuffer(buffer,toEncode);
			}
			{
				// param : resolutionX
				Integer propertyValue = value.getResolutionX();
				primitiveIntegerCodec.setToBuffer(buffer,propertyValue);
			}
			{
				// param : resolutionY
				Integer propertyValue = value.getResolutionY();
				primitiveIntegerCodec.setToBuffer(buffer,propertyValue);
			}
		}
	}

	@Override
	public IMedia deserialize(GenerifiedClass<? extends IMedia> gc, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// Any nonzero marker counts as present: 0 returns null at once, while 1 goes on to read
		// every property.
		boolean isValueSet = buffer.get() == (byte) 0 ? false : true;
		if(!isValueSet)
			return null;
		
		// A MediaBean is built whatever subtype gc names, because gc is never consulted.
		IMedia value = new com.dranero.fiz.api.media.MediaBean();
		{
			// param : accountId
			Long decodedValue = primitiveLongCodec.getFromBuffer(buffer);
			value.setAccountId(decodedValue);

		}
		{
			// param : bestMoment
			Boolean decodedValue = primitiveBooleanCodec.getFromBuffer(buffer);
			value.setBestMoment(decodedValue);

		}
		{
			// param : color
			String decodedValue = primitiveStringCodec.getFromBuffer(buffer);
			value.setColor(decodedValue);

		}
		{
			// param : creationDate
			java.util.Date decodedValue = primitiveDateCodec.getFromBuffer(buffer);
			value.setCreationDate(decodedValue);

		}
		{
			// param : dataSize
			Long decodedValue = primitiveLongCodec.getFromBuffer(buffer);
			value.setDataSize(decodedValue);

		}
		{
			// param : defaultMediaId
			String decodedValue = primitiveStringCodec.getFromBuffer(buffer);
			value.setDefaultMediaId(decodedValue);

		}
		{
			// param : familyId
			MetaId decodedValue = primitiveMetaIdCodec.getFromBuffer(buffer);
			value.setFamilyId(decodedValue);

		}
		{
			// param : mediaId
			MetaId decodedValue = primitiveMetaIdCodec.getFromBuffer(buffer);
			value.setMediaId(decodedValue);

		}
		{
			// param : metaId
			MetaId decodedValue = primitiveMetaIdCodec.getFromBuffer(buffer);
			value.setMetaId(decodedValue);

		}
		{
			// param : mimeType
			String decodedValue = primitiveStringCodec.getFromBuffer(buffer);
			value.setMimeType(decodedValue);

		}
		{
			// param : moodMap
			java.util.Map<Long, java.util.Set<MoodEnum>> decodedValue = mainSerializer.deserialize(GenerifiedClass.get(Map.class, null, null, GenerifiedClass.get(Long.class, "K", null, null),GenerifiedClass.get(java.util.Set.class, "V", null, GenerifiedClass.get(MoodEnum.class, "E", null, null))), buffer, false);
			value.setMoodMap(decodedValue);

		}
		{
			// param : name
			String decodedValue = primitiveStringCodec.getFromBuffer(buffer);
			value.setName(decodedValue);

		}
		{
			// param : pictureUrl
			java.net.URI decodedValue = primitiveURICodec.getFromBuffer(buffer);
			value.setPictureUrl(decodedValue);

		}
		{
			// param : pointedBy
			MetaId decodedValue = primitiveMetaIdCodec.getFromBuffer(buffer);
			value.setPointedBy(decodedValue);

		}
		{
			// param : pointedByWhat
			String encoded = primitiveStringCodec.getFromBuffer(buffer);
			// Restores the enum by name. A string that matches no constant makes Enum.valueOf
			// throw IllegalArgumentException, which this method does not catch.
			com.dranero.fiz.api.common.MetaIdTypeEnum decodedValue = encoded == null ? null : Enum.valueOf(com.dranero.fiz.api.common.MetaIdTypeEnum.class, encoded);
			value.setPointedByWhat(decodedValue);

		}
		{
			// param : readyState
			String encoded = primitiveStringCodec.getFromBuffer(buffer);
			// Same name-based lookup as pointedByWhat, done against MediaContentState.
			com.dranero.fiz.api.media.MediaContentState decodedValue = encoded == null ? null : Enum.valueOf(com.dranero.fiz.api.media.MediaContentState.class, encoded);
			value.setReadyState(decodedValue);

		}
		{
			// param : resolutionX
			Integer decodedValue = primitiveIntegerCodec.getFromBuffer(buffer);
			value.setResolutionX(decodedValue);

		}
		{
			// param : resolutionY
			Integer decodedValue = primitiveIntegerCodec.getFromBuffer(buffer);
			value.setResolutionY(decodedValue);

		}
		// The bean is returned with all 18 properties set from the buffer.
		return value;
	}

}
