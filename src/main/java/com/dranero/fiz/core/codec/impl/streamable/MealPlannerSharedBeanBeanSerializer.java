/*
 * Writes and reads a MealPlannerSharedBean as a binary ByteBuffer record. The record is a presence
 * byte (0 for null, 1 otherwise), then range, then settings, each delegated to mainSerializer with
 * its declared class. Nothing in the stream names the fields, so deserialize must read them in
 * exactly the order serialize writes them. Adding or reordering a field means changing both
 * methods together.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class MealPlannerSharedBeanBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.mealplanner.MealPlannerSharedBean> {

	MealPlannerSharedBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.mealplanner.MealPlannerSharedBean> gc, com.dranero.fiz.api.mealplanner.MealPlannerSharedBean value, ByteBuffer os) throws IOException, FizApiCodecException {
		if (value == null) {
			os.put((byte) 0);
			return;
		}
		// A non-null bean gets a 1 byte so the reader can tell it apart from the 0 written for
		// null.
		os.put((byte) 1);
		
		com.dranero.fiz.api.mealplanner.DishRangeBean range = value.getRange();
		// range is written before settings, and deserialize reads them in that same order with the
		// same false argument.
		mainSerializer.serialize(GenerifiedClass.get(com.dranero.fiz.api.mealplanner.DishRangeBean.class), range, os, false);
		
		com.dranero.fiz.api.mealplanner.MealSettingsBean settings = value.getSettings();
		mainSerializer.serialize(GenerifiedClass.get(com.dranero.fiz.api.mealplanner.MealSettingsBean.class), settings, os, false);
	}

	@Override
	public com.dranero.fiz.api.mealplanner.MealPlannerSharedBean deserialize(GenerifiedClass<? extends com.dranero.fiz.api.mealplanner.MealPlannerSharedBean> gc, ByteBuffer input) throws IOException, FizApiCodecException {
		// a leading 0 byte marks a null bean
		String present = null;
		// Any byte other than 0 counts as present, not only the 1 that serialize writes.
		present = (input.get() == (byte) 0) ? null : "";
		if (present == null) {
			return null;
		}
		// The bean is created before its fields are read, so a failure while reading a nested
		// value leaves no partial result returned.
		com.dranero.fiz.api.mealplanner.MealPlannerSharedBean result = new com.dranero.fiz.api.mealplanner.MealPlannerSharedBean();
		
		com.dranero.fiz.api.mealplanner.DishRangeBean range = mainSerializer.deserialize(GenerifiedClass.get(com.dranero.fiz.api.mealplanner.DishRangeBean.class), input, false);
		result.setRange(range);
		
		// settings is read second because serialize writes it after range.
		com.dranero.fiz.api.mealplanner.MealSettingsBean settings = mainSerializer.deserialize(GenerifiedClass.get(com.dranero.fiz.api.mealplanner.MealSettingsBean.class), input, false);
		result.setSettings(settings);
		
		return result;
	}

	@Override
	public Integer getFizClassId() {
		return 1951963537;
	}
}
