/*
 * Writes an ItemTrackerSyncBean into a ByteBuffer and reads it back. The layout is a one-byte
 * presence flag followed by five fields in a fixed order: date, deletedIds, isSync, syncToken,
 * updatedCreated. Scalar fields go through the inherited primitive codecs, and the two lists are
 * handed back to the main serializer with a GenerifiedClass naming their element type. The buffer
 * holds no field names, so deserialize must read the fields in exactly the order serialize writes
 * them.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.itemtracker.IItemTracker;
import com.dranero.fiz.api.itemtracker.ItemTrackerSyncBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

class ItemTrackerSyncBeanBeanSerializer extends ABeanSerializer<ItemTrackerSyncBean> {
	ItemTrackerSyncBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends ItemTrackerSyncBean> generifiedClass, ItemTrackerSyncBean value, ByteBuffer buffer)
			throws IOException, FizApiCodecException {

		// A null bean becomes a single 0 byte and nothing else. A non-null bean is prefixed with
		// 1, which deserialize tests before it reads any field.
		if (value == null) {
			buffer.put((byte) 0);
		} else {
			buffer.put((byte) 1);
			{
				java.util.Date date = value.getDate();
				primitiveDateCodec.setToBuffer(buffer, date);
			}
			{
				List<com.dranero.fiz.api.common.MetaId> deletedIds = value.getDeletedIds();
				// The list is described as List with element type MetaId bound to type variable
				// "E", so the main serializer knows how to encode each element. The read side
				// passes the same descriptor and the same false flag.
				this.mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(MetaId.class, "E", null, null) }), deletedIds, buffer, false);
			}
			{
				Boolean isSync = value.getIsSync();
				primitiveBooleanCodec.setToBuffer(buffer, isSync);
			}
			{
				String syncToken = value.getSyncToken();
				primitiveStringCodec.setToBuffer(buffer, syncToken);
			}
			{
				List<com.dranero.fiz.api.itemtracker.IItemTracker> updatedCreated = value.getUpdatedCreated();
				this.mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(IItemTracker.class, "E", null, null) }), updatedCreated, buffer, false);
			}
		}
	}

	@Override
	public ItemTrackerSyncBean deserialize(GenerifiedClass<? extends ItemTrackerSyncBean> generifiedClass, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// Only a 0 byte means null. Any other byte value is read as present, and the five fields
		// follow.
		if (buffer.get() == 0) {
			return null;
		} else {
			ItemTrackerSyncBean result = new ItemTrackerSyncBean();
			java.util.Date date;
			{
				date = (java.util.Date) primitiveDateCodec.getFromBuffer(buffer);
			}
			result.setDate(date);
			List<com.dranero.fiz.api.common.MetaId> deletedIds;
			{
				deletedIds = (List<com.dranero.fiz.api.common.MetaId>) this.mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(MetaId.class, "E", null, null) }), buffer, false);
			}
			result.setDeletedIds(deletedIds);
			boolean isSync;
			{
				// The decoded value is unboxed to a primitive boolean, so the codec must return a
				// non-null Boolean at this position.
				isSync = (boolean) primitiveBooleanCodec.getFromBuffer(buffer);
			}
			result.setIsSync(isSync);
			String syncToken;
			{
				syncToken = (String) primitiveStringCodec.getFromBuffer(buffer);
			}
			result.setSyncToken(syncToken);
			List<com.dranero.fiz.api.itemtracker.IItemTracker> updatedCreated;
			{
				updatedCreated = (List<com.dranero.fiz.api.itemtracker.IItemTracker>) this.mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(IItemTracker.class, "E", null, null) }), buffer, false);
			}
			result.setUpdatedCreated(updatedCreated);
			return result;
		}
	}

	/**
	 * Fixed numeric id that identifies this bean type to the codec framework.
	 */
	@Override
	public Integer getFizClassId() {
		return Integer.valueOf(1533985074);
	}

}
