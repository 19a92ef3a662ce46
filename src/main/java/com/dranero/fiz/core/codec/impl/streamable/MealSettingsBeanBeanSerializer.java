/*
 * Binary form of MealSettingsBean. It is a presence byte, then canClear, columns,
 * defaultAddMealToListId, familyId, showWeekEnd and viewCalendar, in that order. The Booleans and
 * MetaIds go through the primitive codecs inherited from ABeanSerializer. The list of
 * MealSettingsColumnBean is handed to mainSerializer with a generic description of its element
 * type. deserialize reads the same sequence back, so the two methods must change together, since a
 * field written but not read would shift every later field.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

class MealSettingsBeanBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.mealplanner.MealSettingsBean> {

	MealSettingsBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.mealplanner.MealSettingsBean> gc, com.dranero.fiz.api.mealplanner.MealSettingsBean value, ByteBuffer os) throws IOException, FizApiCodecException {
		if (value == null) {
			os.put((byte) 0);
			return;
		}
		// Any non-null bean is marked with 1; a null bean is only the single 0 byte above.
		os.put((byte) 1);
		
		Boolean canClear = value.getCanClear();
		// canClear is a Boolean and is passed as-is, even when null; its encoding is left to
		// primitiveBooleanCodec.
		primitiveBooleanCodec.setToBuffer(os, canClear);
		
		List<com.dranero.fiz.api.mealplanner.MealSettingsColumnBean> columns = value.getColumns();
		// The list is described as List with one type argument named E bound to
		// MealSettingsColumnBean. deserialize builds the identical description.
		mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.mealplanner.MealSettingsColumnBean.class, "E", null, null)}), columns, os, false);
		
		com.dranero.fiz.api.common.MetaId defaultAddMealToListId = value.getDefaultAddMealToListId();
		// defaultAddMealToListId is written before familyId. Both are MetaIds, so swapping them on
		// one side only would exchange their values without any error.
		primitiveMetaIdCodec.setToBuffer(os, defaultAddMealToListId);
		
		com.dranero.fiz.api.common.MetaId familyId = value.getFamilyId();
		primitiveMetaIdCodec.setToBuffer(os, familyId);
		
		Boolean showWeekEnd = value.isShowWeekEnd();
		primitiveBooleanCodec.setToBuffer(os, showWeekEnd);
		
		Boolean viewCalendar = value.isViewCalendar();
		primitiveBooleanCodec.setToBuffer(os, viewCalendar);
	}

	@Override
	public com.dranero.fiz.api.mealplanner.MealSettingsBean deserialize(GenerifiedClass<? extends com.dranero.fiz.api.mealplanner.MealSettingsBean> gc, ByteBuffer input) throws IOException, FizApiCodecException {
		// a leading 0 byte marks a null bean
		String present = null;
		// Any nonzero first byte counts as present.
		present = (input.get() == (byte) 0) ? null : "";
		if (present == null) {
			return null;
		}
		com.dranero.fiz.api.mealplanner.MealSettingsBean result = new com.dranero.fiz.api.mealplanner.MealSettingsBean();
		
		// Reads follow serialize's write order exactly, starting with canClear.
		Boolean canClear = primitiveBooleanCodec.getFromBuffer(input);
		result.setCanClear(canClear);
		
		List<com.dranero.fiz.api.mealplanner.MealSettingsColumnBean> columns = mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.mealplanner.MealSettingsColumnBean.class, "E", null, null)}), input, false);
		result.setColumns(columns);
		
		// defaultAddMealToListId comes first, matching the MetaId order in serialize.
		com.dranero.fiz.api.common.MetaId defaultAddMealToListId = primitiveMetaIdCodec.getFromBuffer(input);
		result.setDefaultAddMealToListId(defaultAddMealToListId);
		
		com.dranero.fiz.api.common.MetaId familyId = primitiveMetaIdCodec.getFromBuffer(input);
		result.setFamilyId(familyId);
		
		// The two trailing Booleans come last, showWeekEnd before viewCalendar, as written.
		Boolean showWeekEnd = primitiveBooleanCodec.getFromBuffer(input);
		result.setShowWeekEnd(showWeekEnd);
		
		Boolean viewCalendar = primitiveBooleanCodec.getFromBuffer(input);
		result.setViewCalendar(viewCalendar);
		
		return result;
	}

	@Override
	public Integer getFizClassId() {
		return 1237740254;
	}
}
