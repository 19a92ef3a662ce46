/*
 * Writes a DishSyncBean to a ByteBuffer and reads it back. The layout is a presence byte, 0 for
 * null and 1 otherwise, then deletedIds, isSync, syncToken and updatedCreated in that fixed order.
 * The two lists go through the main serializer with GenerifiedClass descriptions of a List whose
 * element type E is MetaId and DishBean respectively, while the Boolean and the String use
 * primitive codecs. Reading must match the write order exactly, because this code writes no field
 * names and depends only on position.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.DishSyncBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

class DishSyncBeanBeanSerializer extends ABeanSerializer<DishSyncBean> {

	DishSyncBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends DishSyncBean> gClass, DishSyncBean param, ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
		if (param == null) {
			// A null bean is written as a single 0 byte with no fields.
			byteBuffer.put((byte) 0);
		}
		else {
			byteBuffer.put((byte) 1);

            List<MetaId> deletedIds = param.getDeletedIds();
            // deletedIds is written first, and deserialize reads it first with the same MetaId
            // list description.
            this.mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(MetaId.class, "E", null, null)), deletedIds, byteBuffer,false);

            Boolean isSync = param.getIsSync();
            primitiveBooleanCodec.setToBuffer(byteBuffer, isSync);

            String syncToken = param.getSyncToken();
            primitiveStringCodec.setToBuffer(byteBuffer, syncToken);

            List<DishBean> updatedCreated = param.getUpdatedCreated();
            this.mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(DishBean.class, "E", null, null)), updatedCreated, byteBuffer,false);
		}
	}

	@Override
	public DishSyncBean deserialize(GenerifiedClass<? extends DishSyncBean> gClass, ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
		byte isNull = byteBuffer.get();
		// Only 0 means null; any other byte means the four fields follow.
		if (isNull == (byte) 0) {
			return null;
		}
		else {
			DishSyncBean result = new DishSyncBean();

			result.setDeletedIds((List<MetaId> ) this.mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(MetaId.class, "E", null, null)),byteBuffer,false));

			result.setIsSync(primitiveBooleanCodec.getFromBuffer(byteBuffer));

			result.setSyncToken(primitiveStringCodec.getFromBuffer(byteBuffer));

			// Read last, matching updatedCreated being written last.
			result.setUpdatedCreated((List<DishBean> ) this.mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(DishBean.class, "E", null, null)),byteBuffer,false));

			return result;
		}
	}

	@Override
	public Integer getFizClassId() {
		return 8003;
	}
}
