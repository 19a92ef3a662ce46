/*
 * Writes a RecipeExternalSyncBean into a ByteBuffer and reads it back in the same layout: one
 * presence byte, then the fields in a fixed sequence with no names or tags added here. Scalar
 * fields go through the primitive codecs inherited from ABeanSerializer. The two lists are
 * delegated to mainSerializer together with their element types. Because the layout carries no
 * field names, serialize and deserialize must touch exactly the same sequence.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.RecipeExternalBean;
import com.dranero.fiz.api.mealplanner.RecipeExternalSyncBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

// Binary serializer for RecipeExternalSyncBean; fields are written in the
// order deletedIds, isSync, syncToken, updatedCreated.
class RecipeExternalSyncBeanBeanSerializer extends ABeanSerializer<RecipeExternalSyncBean> {

	RecipeExternalSyncBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends RecipeExternalSyncBean> expectedReturnType, RecipeExternalSyncBean toSerialize, ByteBuffer toBuffer) throws IOException, FizApiCodecException {
		// Be careful: null value (theres a null flag at the beginning)

		if(toSerialize == null) {
			// A null bean costs exactly one byte, 0x00, and no field data follows.
			toBuffer.put((byte)0x00);
			return;
		}

		// Marker 0x01 tells deserialize that field data comes next.
		toBuffer.put((byte)0x01);

		List<MetaId> v_deletedIds = toSerialize.getDeletedIds();
		mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), v_deletedIds, toBuffer, false);

		// isSync is written through primitiveBooleanCodec and, on the read side, is held in a
		// primitive boolean variable before setIsSync.
		Boolean v_isSync = toSerialize.getIsSync();
		primitiveBooleanCodec.setToBuffer(toBuffer, v_isSync);

		String v_syncToken = toSerialize.getSyncToken();
		primitiveStringCodec.setToBuffer(toBuffer, v_syncToken);

		List<RecipeExternalBean> v_updatedCreated = toSerialize.getUpdatedCreated();
		mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(RecipeExternalBean.class, "E", null, null)}), v_updatedCreated, toBuffer, false);
	}

	@Override
	public RecipeExternalSyncBean deserialize(GenerifiedClass<? extends RecipeExternalSyncBean> expectedReturnType, ByteBuffer fromBuffer) throws IOException, FizApiCodecException {
		byte isNull = fromBuffer.get();

		// Only 0x00 means null; any other byte value is read as a present bean.
		if (isNull == 0x00) {
			return null;
		}

		// Each read advances fromBuffer, so the calls below must stay in the same sequence as in
		// serialize.
		RecipeExternalSyncBean bean = new RecipeExternalSyncBean();

		List<MetaId> v_deletedIds = mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}),  fromBuffer, false);
		bean.setDeletedIds(v_deletedIds);

		boolean v_isSync = primitiveBooleanCodec.getFromBuffer(fromBuffer);
		bean.setIsSync(v_isSync);

		String v_syncToken = primitiveStringCodec.getFromBuffer(fromBuffer);
		bean.setSyncToken(v_syncToken);

		List<RecipeExternalBean> v_updatedCreated = mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(RecipeExternalBean.class, "E", null, null)}),  fromBuffer, false);
		bean.setUpdatedCreated(v_updatedCreated);

		return bean;
	}

	@Override
	public Integer getFizClassId() {
		return 8010;
	}

}
