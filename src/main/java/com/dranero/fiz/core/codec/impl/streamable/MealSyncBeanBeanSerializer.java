/*
 * Binary form of MealSyncBean. It is a presence byte, then deletedIds as a list of MetaId, isSync,
 * syncToken, and updatedCreated as a list of MealBean. Both lists go through mainSerializer with a
 * List type whose argument E is set to the element class. The Boolean and String use the inherited
 * primitive codecs. deserialize reads the same four values in the same order into a new bean, and
 * with no field markers in the layout, any change to one method needs the same change in the
 * other.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

class MealSyncBeanBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.mealplanner.MealSyncBean> {

	MealSyncBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.mealplanner.MealSyncBean> gc, com.dranero.fiz.api.mealplanner.MealSyncBean value, ByteBuffer os) throws IOException, FizApiCodecException {
		if (value == null) {
			os.put((byte) 0);
			return;
		}
		// A non-null bean is marked with 1; a null bean is only the single 0 byte above.
		os.put((byte) 1);
		
		List<com.dranero.fiz.api.common.MetaId> deletedIds = value.getDeletedIds();
		// The list is passed as-is, null included, and its encoding is left to mainSerializer.
		mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), deletedIds, os, false);
		
		Boolean isSync = value.getIsSync();
		primitiveBooleanCodec.setToBuffer(os, isSync);
		
		String syncToken = value.getSyncToken();
		// syncToken sits between the Boolean and the second list, so its position depends on
		// isSync being written just before it.
		primitiveStringCodec.setToBuffer(os, syncToken);
		
		List<com.dranero.fiz.api.mealplanner.MealBean> updatedCreated = value.getUpdatedCreated();
		// updatedCreated uses MealBean as its element type, so mainSerializer writes each element
		// with that class.
		mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.mealplanner.MealBean.class, "E", null, null)}), updatedCreated, os, false);
	}

	@Override
	public com.dranero.fiz.api.mealplanner.MealSyncBean deserialize(GenerifiedClass<? extends com.dranero.fiz.api.mealplanner.MealSyncBean> gc, ByteBuffer input) throws IOException, FizApiCodecException {
		// a leading 0 byte marks a null bean
		String present = null;
		// Any nonzero first byte counts as present.
		present = (input.get() == (byte) 0) ? null : "";
		if (present == null) {
			return null;
		}
		com.dranero.fiz.api.mealplanner.MealSyncBean result = new com.dranero.fiz.api.mealplanner.MealSyncBean();
		
		// deletedIds is read first, with the same List of MetaId description used when writing.
		List<com.dranero.fiz.api.common.MetaId> deletedIds = mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), input, false);
		result.setDeletedIds(deletedIds);
		
		Boolean isSync = primitiveBooleanCodec.getFromBuffer(input);
		result.setIsSync(isSync);
		
		// The primitive reads must stay between the two list reads, exactly as written.
		String syncToken = primitiveStringCodec.getFromBuffer(input);
		result.setSyncToken(syncToken);
		
		List<com.dranero.fiz.api.mealplanner.MealBean> updatedCreated = mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.mealplanner.MealBean.class, "E", null, null)}), input, false);
		result.setUpdatedCreated(updatedCreated);
		
		return result;
	}

	@Override
	public Integer getFizClassId() {
		return 8007;
	}
}
