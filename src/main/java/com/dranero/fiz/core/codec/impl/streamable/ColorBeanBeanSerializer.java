/*
 * Writes a ColorBean to a ByteBuffer and reads it back in a fixed binary layout. The layout is a
 * presence byte, then accountId, cc, colorSystem as a string, metaId, name, the nested rights
 * bean, and sortingIndex. The fields carry no tags, so serialize and deserialize must keep exactly
 * the same order; adding or reordering a field means changing both.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.color.ColorBean;
import com.dranero.fiz.color.ColorSystemEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class ColorBeanBeanSerializer extends ABeanSerializer<ColorBean> {

	ColorBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends ColorBean> gc, ColorBean beanToSerialize, ByteBuffer bb) throws IOException, FizApiCodecException {
		// A leading 0 byte marks a null bean and a 1 byte marks a present one, and deserialize
		// reads this byte first and stops on 0.
		if (beanToSerialize == null) {
			bb.put((byte) 0);
			return;
		}
		bb.put((byte) 1);

		Long accountId = beanToSerialize.getAccountId();
		primitiveLongCodec.setToBuffer(bb, accountId);

		String cc = beanToSerialize.getCc();
		primitiveStringCodec.setToBuffer(bb, cc);

		ColorSystemEnum colorSystem = beanToSerialize.getColorSystem();
		// The enum is written as its string form and read back with valueOf, so the two match only
		// while the enum's toString returns the constant name.
		String colorSystem2bb = colorSystem == null ? null : String.valueOf(colorSystem);
		primitiveStringCodec.setToBuffer(bb, colorSystem2bb);

		MetaId metaId = beanToSerialize.getMetaId();
		primitiveMetaIdCodec.setToBuffer(bb, metaId);

		String name = beanToSerialize.getName();
		primitiveStringCodec.setToBuffer(bb, name);

		FizRightBean rights = beanToSerialize.getRights();
		// The nested rights bean is written by the main serializer, which writes its own layout
		// inline at this point in the buffer.
		mainSerializer.serialize(GenerifiedClass.get(FizRightBean.class), rights, bb, false);

		Long sortingIndex = beanToSerialize.getSortingIndex();
		primitiveLongCodec.setToBuffer(bb, sortingIndex);
	}

	@Override
	public ColorBean deserialize(GenerifiedClass<? extends ColorBean> gc, ByteBuffer bb) throws IOException, FizApiCodecException {
		byte typeMarker = bb.get();
		if (typeMarker == 0) { // object is null => no deser
			return null;
		}
		ColorBean result = new ColorBean();

		Long accountId = primitiveLongCodec.getFromBuffer(bb);
		result.setAccountId(accountId);

		String cc = primitiveStringCodec.getFromBuffer(bb);
		result.setCc(cc);

		String colorSystem = primitiveStringCodec.getFromBuffer(bb);
		ColorSystemEnum colorSystemValue = colorSystem == null ? null : ColorSystemEnum.valueOf(colorSystem);
		result.setColorSystem(colorSystemValue);

		MetaId metaId = primitiveMetaIdCodec.getFromBuffer(bb);
		result.setMetaId(metaId);

		String name = primitiveStringCodec.getFromBuffer(bb);
		result.setName(name);

		// The rights bean must be read at the same position it was written, between name and
		// sortingIndex.
		FizRightBean rights = mainSerializer.deserialize(GenerifiedClass.get(FizRightBean.class), bb, false);
		result.setRights(rights);

		long sortingIndex = primitiveLongCodec.getFromBuffer(bb);
		result.setSortingIndex(sortingIndex);
		return result;
	}


	@Override
	public Integer getFizClassId() {
		return 35;
	}

}
