/*
 * Writes a TaskSuggestionSyncBean into a ByteBuffer and reads it back. After a one-byte presence
 * flag come isSync, listType, locale, suggestions and syncToken, always in that order. Scalar
 * fields go through the inherited primitive codecs, and the listType enum is written as its string
 * form. The suggestions list goes to mainSerializer together with a List<String> type descriptor.
 * deserialize reads the fields in exactly the write order, because the buffer has no field names.
 * getFizClassId reports 8011 for this bean type.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

class TaskSuggestionSyncBeanBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.task.TaskSuggestionSyncBean>
{

	TaskSuggestionSyncBeanBeanSerializer(AGeneratedSerializer mainSerializer)
	{
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.task.TaskSuggestionSyncBean> generifiedClass, com.dranero.fiz.api.task.TaskSuggestionSyncBean object, ByteBuffer buffer) throws IOException, FizApiCodecException
	{
		if (object == null)
		{
			// A lone 0 byte stands for a null bean; no field bytes follow it.
			buffer.put((byte) 0);
		} else
		{
			buffer.put((byte) 1);

			//SIMPLE BEAN
			//SIMPLE BEAN PROPERTY
			{
				Boolean property_isSync = object.getIsSync();

				//PROPERTY TYPE IS SIMPLE OBJECT
				primitiveBooleanCodec.setToBuffer(buffer, property_isSync);
			}
			//SIMPLE BEAN PROPERTY
			{
				com.dranero.fiz.api.task.TaskListTypeEnum property_listType_localvar = object.getListType();

				String property_listType;
				if (property_listType_localvar == null)
				{
					// A null enum is written as a null string, and deserialize turns it back into
					// null without calling valueOf.
					property_listType = null;
				} else
				{
					// Concatenation uses the enum's toString; deserialize maps the text back with
					// valueOf.
					property_listType = "" + property_listType_localvar;
				}

				//PROPERTY TYPE IS ENUM
				primitiveStringCodec.setToBuffer(buffer, property_listType);
			}
			//SIMPLE BEAN PROPERTY
			{
				String property_locale = object.getLocale();

				//PROPERTY TYPE IS SIMPLE OBJECT
				primitiveStringCodec.setToBuffer(buffer, property_locale);
			}
			//SIMPLE BEAN PROPERTY
			{
				List<String> property_suggestions = object.getSuggestions();

				//PROPERTY TYPE IS OBJECT
				mainSerializer.serialize(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass<?>[]
				{ GenerifiedClass.get(String.class, "E", null, null) }), property_suggestions, buffer, false);
			}
			//SIMPLE BEAN PROPERTY
			{
				String property_syncToken = object.getSyncToken();

				//PROPERTY TYPE IS SIMPLE OBJECT
				primitiveStringCodec.setToBuffer(buffer, property_syncToken);
			}
		}
	}

	@Override
	public com.dranero.fiz.api.task.TaskSuggestionSyncBean deserialize(GenerifiedClass<? extends com.dranero.fiz.api.task.TaskSuggestionSyncBean> generifiedClass, ByteBuffer buffer) throws IOException, FizApiCodecException
	{
		// Reads the presence flag written first by serialize; 0 ends decoding with a null result.
		byte isNull = buffer.get();
		if (isNull == 0)
		{
			return null;
		}
		com.dranero.fiz.api.task.TaskSuggestionSyncBean result = new com.dranero.fiz.api.task.TaskSuggestionSyncBean();

		// The reads follow the write order isSync, listType, locale, suggestions, syncToken;
		// reordering either side shifts every later field.
		Boolean property_isSync = primitiveBooleanCodec.getFromBuffer(buffer);
		result.setIsSync(property_isSync);
		String property_listType = primitiveStringCodec.getFromBuffer(buffer);
		// valueOf throws IllegalArgumentException if the stored text is not a TaskListTypeEnum
		// constant name.
		result.setListType(property_listType == null ? null : com.dranero.fiz.api.task.TaskListTypeEnum.valueOf(property_listType));
		String property_locale = primitiveStringCodec.getFromBuffer(buffer);
		result.setLocale(property_locale);
		// The descriptor must match the one used in serialize so that the bytes are read as a List
		// of String.
		List<String> property_suggestions = (List<String>) mainSerializer.deserialize(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass<?>[]
		{ GenerifiedClass.get(String.class, "E", null, null) }), buffer, false);
		result.setSuggestions(property_suggestions);
		String property_syncToken = primitiveStringCodec.getFromBuffer(buffer);
		result.setSyncToken(property_syncToken);
		return result;
	}

	@Override
	public Integer getFizClassId()
	{
		return 8011;
	}
}
