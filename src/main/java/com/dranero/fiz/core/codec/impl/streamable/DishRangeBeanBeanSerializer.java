/*
 * Writes a DishRangeBean to a ByteBuffer as a presence byte, 0 for null and 1 otherwise, followed
 * by from, list and to, and reads it back in the same order. The list goes through the main
 * serializer with a GenerifiedClass that describes a List whose element parameter E is DishBean,
 * so the element type is given both when writing and when reading.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.DishRangeBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

class DishRangeBeanBeanSerializer extends ABeanSerializer<DishRangeBean> {

	DishRangeBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends DishRangeBean> gClass, DishRangeBean param, ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
		if (param == null) {
			byteBuffer.put((byte) 0);
		}
		else {
			byteBuffer.put((byte) 1);

            String from = param.getFrom();
            primitiveStringCodec.setToBuffer(byteBuffer, from);

            List<DishBean> list = param.getList();
            // deserialize builds the same List-of-DishBean description at the same position,
            // between from and to; changing one side alone would misread the rest of the buffer.
            this.mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(DishBean.class, "E", null, null)), list, byteBuffer,false);

            String to = param.getTo();
            primitiveStringCodec.setToBuffer(byteBuffer, to);
		}
	}

	@Override
	public DishRangeBean deserialize(GenerifiedClass<? extends DishRangeBean> gClass, ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
		byte isNull = byteBuffer.get();
		// Only 0 means null; any other byte means the three fields follow.
		if (isNull == (byte) 0) {
			return null;
		}
		else {
			DishRangeBean result = new DishRangeBean();

			result.setFrom(primitiveStringCodec.getFromBuffer(byteBuffer));

			result.setList((List<DishBean> ) this.mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(DishBean.class, "E", null, null)),byteBuffer,false));

			result.setTo(primitiveStringCodec.getFromBuffer(byteBuffer));

			return result;
		}
	}

	@Override
	public Integer getFizClassId() {
		return 1533985075;
	}
}
