/*
 * Writes a TaskSyncBean into a ByteBuffer and reads it back. After a one-byte presence flag come
 * date, deletedIds, isSync, syncToken and updatedCreated, in that fixed order. The date, boolean
 * and string fields go through the inherited primitive codecs. The two lists go to mainSerializer
 * with a type descriptor naming their element type, MetaId or TaskBean, so their elements are
 * encoded by the serializer registered for that type. deserialize must read the fields in exactly
 * the write order, since the buffer holds no field names. getFizClassId reports 379942320 for this
 * bean type.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

class TaskSyncBeanBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.task.TaskSyncBean>
{

	TaskSyncBeanBeanSerializer(AGeneratedSerializer mainSerializer)
	{
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.task.TaskSyncBean> generifiedClass, com.dranero.fiz.api.task.TaskSyncBean object, ByteBuffer buffer) throws IOException, FizApiCodecException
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
				Date property_date = object.getDate();

				//PROPERTY TYPE IS SIMPLE OBJECT
				primitiveDateCodec.setToBuffer(buffer, property_date);
			}
			//SIMPLE BEAN PROPERTY
			{
				List<com.dranero.fiz.api.common.MetaId> property_deletedIds = object.getDeletedIds();

				//PROPERTY TYPE IS OBJECT
				mainSerializer.serialize(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass<?>[]
				{ GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class, "E", null, null) }), property_deletedIds, buffer, false);
			}
			//SIMPLE BEAN PROPERTY
			{
				Boolean property_isSync = object.getIsSync();

				//PROPERTY TYPE IS SIMPLE OBJECT
				primitiveBooleanCodec.setToBuffer(buffer, property_isSync);
			}
			//SIMPLE BEAN PROPERTY
			{
				String property_syncToken = object.getSyncToken();

				//PROPERTY TYPE IS SIMPLE OBJECT
				primitiveStringCodec.setToBuffer(buffer, property_syncToken);
			}
			//SIMPLE BEAN PROPERTY
			{
				List<com.dranero.fiz.api.task.TaskBean> property_updatedCreated = object.getUpdatedCreated();

				//PROPERTY TYPE IS OBJECT
				mainSerializer.serialize(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass<?>[]
				{ GenerifiedClass.get(com.dranero.fiz.api.task.TaskBean.class, "E", null, null) }), property_updatedCreated, buffer, false);
			}
		}
	}

	@Override
	public com.dranero.fiz.api.task.TaskSyncBean deserialize(GenerifiedClass<? extends com.dranero.fiz.api.task.TaskSyncBean> generifiedClass, ByteBuffer buffer) throws IOException, FizApiCodecException
	{
		// Reads the presence flag written first by serialize; 0 returns null without reading
		// further.
		byte isNull = buffer.get();
		if (isNull == 0)
		{
			return null;
		}
		com.dranero.fiz.api.task.TaskSyncBean result = new com.dranero.fiz.api.task.TaskSyncBean();

		// The reads follow the write order date, deletedIds, isSync, syncToken, updatedCreated; a
		// mismatch on either side shifts every later field.
		Date property_date = primitiveDateCodec.getFromBuffer(buffer);
		result.setDate(property_date);
		// The unchecked cast depends on the descriptor matching the one used in serialize.
		List<com.dranero.fiz.api.common.MetaId> property_deletedIds = (List<com.dranero.fiz.api.common.MetaId>) mainSerializer.deserialize(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass<?>[]
		{ GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class, "E", null, null) }), buffer, false);
		result.setDeletedIds(property_deletedIds);
		Boolean property_isSync = primitiveBooleanCodec.getFromBuffer(buffer);
		result.setIsSync(property_isSync);
		String property_syncToken = primitiveStringCodec.getFromBuffer(buffer);
		result.setSyncToken(property_syncToken);
		// The same List of TaskBean descriptor as in serialize is needed here for the bytes to
		// line up.
		List<com.dranero.fiz.api.task.TaskBean> property_updatedCreated = (List<com.dranero.fiz.api.task.TaskBean>) mainSerializer.deserialize(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass<?>[]
		{ GenerifiedClass.get(com.dranero.fiz.api.task.TaskBean.class, "E", null, null) }), buffer, false);
		result.setUpdatedCreated(property_updatedCreated);
		return result;
	}

	@Override
	public Integer getFizClassId()
	{
		return 379942320;
	}
}
