package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.PlaceSyncBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

/**
 * Binary layout: one presence byte, then date, deletedIds (List of MetaId), isSync, syncToken and
 * updatedCreated (List of IPlace), in that order.
 */
class PlaceSyncBeanBeanSerializer extends ABeanSerializer<PlaceSyncBean>{

	/** fizClassId = -1710402830*/
	PlaceSyncBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends PlaceSyncBean> gClass, PlaceSyncBean bean, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// Manages the null case
		if(bean == null){
			buffer.put((byte)0);
			return;
		}
		// Otherwise the object is not null so add a byte of value 1
		buffer.put((byte)1);
		// Save the date field
		Date date = bean.getDate();
		// Scalar fields go through the primitive codecs and lists through mainSerializer. Nothing
		// in the buffer marks which is which, so this order must stay in step with deserialize.
		primitiveDateCodec.setToBuffer(buffer, date);
		// Save the deletedIds field
		List<MetaId> deletedIds = bean.getDeletedIds();
		// The element type given here must match the one deserialize passes, or the list bytes are
		// read as a different type.
		mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), deletedIds, buffer, false);
		// Save the isSync field
		Boolean isSync = bean.getIsSync();
		primitiveBooleanCodec.setToBuffer(buffer, isSync);
		// Save the syncToken field
		String syncToken = bean.getSyncToken();
		primitiveStringCodec.setToBuffer(buffer, syncToken);
		// Save the updatedCreated field
		List<IPlace> updatedCreated = bean.getUpdatedCreated();
		mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(IPlace.class, "E", null, null)}), updatedCreated, buffer, false);
	}	

	/**
	 * Reads the fields back in exactly the order serialize wrote them. A leading 0 byte yields
	 * null after consuming only that byte.
	 */
	@Override
	public PlaceSyncBean deserialize(GenerifiedClass<? extends PlaceSyncBean> gClass, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// Manages the null case
		if(buffer.get() == 0){
			// The object is null
			return null;
		}
		// Create the bean to return
		PlaceSyncBean deserializedBean = new PlaceSyncBean();
		// Get the date field
		deserializedBean.setDate(primitiveDateCodec.getFromBuffer(buffer));
		// Get the deletedIds field
		deserializedBean.setDeletedIds(mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), buffer, false));
		// Get the isSync field
		deserializedBean.setIsSync(primitiveBooleanCodec.getFromBuffer(buffer).booleanValue());
		// Get the syncToken field
		deserializedBean.setSyncToken(primitiveStringCodec.getFromBuffer(buffer));
		// Get the updatedCreated field
		deserializedBean.setUpdatedCreated(mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(IPlace.class, "E", null, null)}), buffer, false));
		// The bean is done
		return deserializedBean;
	}

	@Override
	public Integer getFizClassId() {
		return -1710402830;
	}
}
