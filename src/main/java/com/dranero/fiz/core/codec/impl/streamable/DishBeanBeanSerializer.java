/*
 * Writes a DishBean to a ByteBuffer in binary form and reads it back. Both directions start with
 * one presence byte, 0 for null and 1 otherwise. The fields then follow in a fixed order:
 * accountId, date, familyId, metaId, name, recipeId, rights, sortingIndex and type. serialize and
 * deserialize must keep exactly the same order and codecs, because this code writes no field names
 * or markers, so reading depends only on position.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.MealTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class DishBeanBeanSerializer extends ABeanSerializer<DishBean> {

	DishBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends DishBean> gClass, DishBean param, ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
		if (param == null) {
			// A null bean takes a single 0 byte and no field data.
			byteBuffer.put((byte) 0);
		}
		else {
			byteBuffer.put((byte) 1);

			Long accountId = param.getAccountId();
			primitiveLongCodec.setToBuffer(byteBuffer, accountId);

			String date = param.getDate();
			primitiveStringCodec.setToBuffer(byteBuffer, date);

			MetaId familyId = param.getFamilyId();
			primitiveMetaIdCodec.setToBuffer(byteBuffer, familyId);

			MetaId metaId = param.getMetaId();
			primitiveMetaIdCodec.setToBuffer(byteBuffer, metaId);

			String name = param.getName();
			primitiveStringCodec.setToBuffer(byteBuffer, name);

			MetaId recipeId = param.getRecipeId();
			primitiveMetaIdCodec.setToBuffer(byteBuffer, recipeId);

			FizRightBean rights = param.getRights();
			// rights is a nested bean, so it goes through the main serializer instead of a
			// primitive codec.
			this.mainSerializer.serialize(GenerifiedClass.get(FizRightBean.class), rights, byteBuffer,false);

			Long sortingIndex = param.getSortingIndex();
			primitiveLongCodec.setToBuffer(byteBuffer, sortingIndex);

			MealTypeEnum type = param.getType();
			// The enum is written as its String.valueOf text; a null type is written as a null
			// string.
			String mealTypeEnum  = (type == null ? null : String.valueOf(type));
			primitiveStringCodec.setToBuffer(byteBuffer, mealTypeEnum);
		}
	}

	@Override
	public DishBean deserialize(GenerifiedClass<? extends DishBean> gClass, ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
		byte isNull = byteBuffer.get();
		// Only 0 means null; any other byte is read as a present bean.
		if (isNull == (byte) 0) {
			return null;
		}
		else {
			DishBean result = new DishBean();

			result.setAccountId(primitiveLongCodec.getFromBuffer(byteBuffer));

			result.setDate(primitiveStringCodec.getFromBuffer(byteBuffer));

			result.setFamilyId(primitiveMetaIdCodec.getFromBuffer(byteBuffer));

			result.setMetaId(primitiveMetaIdCodec.getFromBuffer(byteBuffer));

			result.setName(primitiveStringCodec.getFromBuffer(byteBuffer));

			result.setRecipeId(primitiveMetaIdCodec.getFromBuffer(byteBuffer));

			// Must be read at the same point where rights was written, between recipeId and
			// sortingIndex, or every later field would be read from the wrong bytes.
			result.setRights((FizRightBean) this.mainSerializer.deserialize(GenerifiedClass.get(FizRightBean.class),byteBuffer,false));

			result.setSortingIndex(primitiveLongCodec.getFromBuffer(byteBuffer));

			String fromBuffer = primitiveStringCodec.getFromBuffer(byteBuffer);
			MealTypeEnum mealTypeEnum = null;
			if (fromBuffer != null) {
				// Enum.valueOf throws IllegalArgumentException if the text read is not a constant
				// name of MealTypeEnum; a null string leaves the type null.
				mealTypeEnum = Enum.valueOf(MealTypeEnum.class, fromBuffer);
			}
			result.setType(mealTypeEnum);

			return result;
		}
	}

	@Override
	public Integer getFizClassId() {
		return 8005;
	}
}
