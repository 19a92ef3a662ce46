/*
 * Writes a ReminderBean to a ByteBuffer and reads it back. The four fields follow a one-byte
 * presence marker in a fixed order: localId, reminderType, reminderUnit, reminderValue. The two
 * enums travel as strings and the integers go through the integer codec. serialize and deserialize
 * must keep the same field order, because no names are stored to realign a misread buffer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.event.ReminderBean;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class ReminderBeanBeanSerializer extends ABeanSerializer<ReminderBean> {

	ReminderBeanBeanSerializer(AGeneratedSerializer pSerializer) {
		super(pSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends ReminderBean> pClazz, ReminderBean pO, ByteBuffer pDest) throws IOException, FizApiCodecException {
		if (pO == null) { //all serializers must write this null/NOT-null identifier
			pDest.put((byte) 0);
			return;
		}
		// Marker 1 means the bean's fields follow.
		pDest.put((byte) 1);

		Integer _localId = pO.getLocalId();
		primitiveIntegerCodec.setToBuffer(pDest, _localId);

		ReminderTypeEnum _reminderType = pO.getReminderType();
		// The enum is written as its String.valueOf text, with null kept as null. Reading it back
		// with Enum.valueOf works only while that text matches the constant name.
		String __reminderType = (_reminderType == null) ? null : String.valueOf(_reminderType);
		primitiveStringCodec.setToBuffer(pDest, __reminderType);

		ReminderUnitEnum _reminderUnit = pO.getReminderUnit();
		String __reminderUnit = (_reminderUnit == null) ? null : String.valueOf(_reminderUnit);
		primitiveStringCodec.setToBuffer(pDest, __reminderUnit);

		Integer _reminderValue = pO.getReminderValue();
		// reminderValue is written last, so deserialize reads it last.
		primitiveIntegerCodec.setToBuffer(pDest, _reminderValue);

	}

	@Override
	public ReminderBean deserialize(GenerifiedClass<? extends ReminderBean> pClazz, ByteBuffer pSrc) throws IOException, FizApiCodecException {
		// Any nonzero marker byte is taken to mean a bean is present.
		if (pSrc.get() == 0) { //null instance case: all serializers must read this null/NOT-null identifier
			return null;
		}
		ReminderBean _res = new ReminderBean();

		Integer _localId = primitiveIntegerCodec.getFromBuffer(pSrc);
		_res.setLocalId(_localId);

		String __reminderType = primitiveStringCodec.getFromBuffer(pSrc);
		// Enum.valueOf throws IllegalArgumentException if the stored text names no
		// ReminderTypeEnum constant; the same holds for the unit below.
		ReminderTypeEnum _reminderType = (__reminderType == null) ? null : Enum.valueOf(ReminderTypeEnum.class, __reminderType);
		_res.setReminderType(_reminderType);

		String __reminderUnit = primitiveStringCodec.getFromBuffer(pSrc);
		ReminderUnitEnum _reminderUnit = (__reminderUnit == null) ? null : Enum.valueOf(ReminderUnitEnum.class, __reminderUnit);
		_res.setReminderUnit(_reminderUnit);

		Integer _reminderValue = primitiveIntegerCodec.getFromBuffer(pSrc);
		_res.setReminderValue(_reminderValue);

		return _res;
	}

	@Override
	public Integer getFizClassId() {
		// A constant identifier reported for this serializer's bean type.
		return 1844334363;
	}
}
