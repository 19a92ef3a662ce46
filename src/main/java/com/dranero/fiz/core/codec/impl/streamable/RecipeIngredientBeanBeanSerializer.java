/*
 * Encodes a RecipeIngredientBean into a ByteBuffer as a presence byte followed by its five fields,
 * and decodes the same layout back into a new bean. Strings go through primitiveStringCodec and
 * the id goes through primitiveMetaIdCodec. The sequence of codec calls in serialize and
 * deserialize therefore has to match field for field.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

// Binary serializer for RecipeIngredientBean; fields are written in the
// order complementData, metaId, name, quantity, unit.
class RecipeIngredientBeanBeanSerializer extends ABeanSerializer<RecipeIngredientBean> {

	RecipeIngredientBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends RecipeIngredientBean> expectedReturnType, RecipeIngredientBean toSerialize, ByteBuffer toBuffer) throws IOException, FizApiCodecException {
		// Be careful: null value (theres a null flag at the beginning)

		if(toSerialize == null) {
			// A null bean writes only 0x00 and returns, so deserialize stops after reading one
			// byte.
			toBuffer.put((byte)0x00);
			return;
		}

		toBuffer.put((byte)0x01);

		String v_complementData = toSerialize.getComplementData();
		primitiveStringCodec.setToBuffer(toBuffer, v_complementData);

		// metaId is the only non-String field and uses the MetaId codec; changing its position on
		// one side only would misread it and every field after it.
		MetaId v_metaId = toSerialize.getMetaId();
		primitiveMetaIdCodec.setToBuffer(toBuffer, v_metaId);

		String v_name = toSerialize.getName();
		primitiveStringCodec.setToBuffer(toBuffer, v_name);

		String v_quantity = toSerialize.getQuantity();
		primitiveStringCodec.setToBuffer(toBuffer, v_quantity);

		String v_unit = toSerialize.getUnit();
		primitiveStringCodec.setToBuffer(toBuffer, v_unit);
	}

	@Override
	public RecipeIngredientBean deserialize(GenerifiedClass<? extends RecipeIngredientBean> expectedReturnType, ByteBuffer fromBuffer) throws IOException, FizApiCodecException {
		byte isNull = fromBuffer.get();

		// Any non-zero flag is treated as a present bean.
		if (isNull == 0x00) {
			return null;
		}

		// The bean is created before any field is read; if a read throws, the partial bean is
		// dropped along with the exception.
		RecipeIngredientBean bean = new RecipeIngredientBean();

		String v_complementData = primitiveStringCodec.getFromBuffer(fromBuffer);
		bean.setComplementData(v_complementData);

		MetaId v_metaId = primitiveMetaIdCodec.getFromBuffer(fromBuffer);
		bean.setMetaId(v_metaId);

		String v_name = primitiveStringCodec.getFromBuffer(fromBuffer);
		bean.setName(v_name);

		String v_quantity = primitiveStringCodec.getFromBuffer(fromBuffer);
		bean.setQuantity(v_quantity);

		String v_unit = primitiveStringCodec.getFromBuffer(fromBuffer);
		bean.setUnit(v_unit);

		return bean;
	}

	@Override
	public Integer getFizClassId() {
		return 372469954;
	}

}
