/*
 * Writes and reads a MealSettingsColumnBean as a presence byte followed by display, name, timeSlot
 * and type. The enum travels as a string. serialize writes String.valueOf of the constant, or
 * null. deserialize turns a non-null string back with Enum.valueOf, which matches by constant name
 * and throws IllegalArgumentException when nothing matches. Both methods share this field order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class MealSettingsColumnBeanBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.mealplanner.MealSettingsColumnBean> {

	MealSettingsColumnBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.mealplanner.MealSettingsColumnBean> gc, com.dranero.fiz.api.mealplanner.MealSettingsColumnBean value, ByteBuffer os) throws IOException, FizApiCodecException {
		if (value == null) {
			os.put((byte) 0);
			return;
		}
		// A non-null bean is marked with 1 before its fields.
		os.put((byte) 1);
		
		Boolean display = value.isDisplay();
		primitiveBooleanCodec.setToBuffer(os, display);
		
		String name = value.getName();
		primitiveStringCodec.setToBuffer(os, name);
		
		// timeSlot follows name, and both use the same string codec, so their order must match
		// deserialize.
		String timeSlot = value.getTimeSlot();
		primitiveStringCodec.setToBuffer(os, timeSlot);
		
		com.dranero.fiz.api.mealplanner.MealTypeEnum type = value.getType();
		String typestr = null;
		// A null type stays a null string, so the reader restores null rather than looking up a
		// constant.
		if (type != null) {
			typestr = String.valueOf(type);
		}
		primitiveStringCodec.setToBuffer(os, typestr);
	}

	@Override
	public com.dranero.fiz.api.mealplanner.MealSettingsColumnBean deserialize(GenerifiedClass<? extends com.dranero.fiz.api.mealplanner.MealSettingsColumnBean> gc, ByteBuffer input) throws IOException, FizApiCodecException {
		// a leading 0 byte marks a null bean
		String present = null;
		// Any nonzero first byte counts as present.
		present = (input.get() == (byte) 0) ? null : "";
		if (present == null) {
			return null;
		}
		com.dranero.fiz.api.mealplanner.MealSettingsColumnBean result = new com.dranero.fiz.api.mealplanner.MealSettingsColumnBean();
		
		// Reads follow the write order: display, name, timeSlot, then the type string.
		Boolean display = primitiveBooleanCodec.getFromBuffer(input);
		result.setDisplay(display);
		
		String name = primitiveStringCodec.getFromBuffer(input);
		result.setName(name);
		
		String timeSlot = primitiveStringCodec.getFromBuffer(input);
		result.setTimeSlot(timeSlot);
		
		String typeStr = primitiveStringCodec.getFromBuffer(input);
		com.dranero.fiz.api.mealplanner.MealTypeEnum type = null;
		// The null check keeps Enum.valueOf from being called with null, which would throw.
		if (typeStr != null) {
			type = Enum.valueOf(com.dranero.fiz.api.mealplanner.MealTypeEnum.class, typeStr);
		}
		result.setType(type);
		
		return result;
	}

	@Override
	public Integer getFizClassId() {
		return 1733581655;
	}
}
