/*
 * Writes an IReminder to a ByteBuffer as a presence byte followed by four fields, and reads them
 * back in the same order into a new ReminderBean. The two methods must stay in step: localId,
 * reminder type, reminder unit, then reminder value. Integers go through primitiveIntegerCodec,
 * and both enums go through primitiveStringCodec as text.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.ReminderBean;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * IReminder Codec class
 */
class IReminderBeanSerializer extends ABeanSerializer<IReminder> {
	/** Constructor **/
	IReminderBeanSerializer(AGeneratedSerializer engine) {
		super(engine);
	}

	@Override
	public void serialize(GenerifiedClass<? extends IReminder> gc, IReminder pojo, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// A null pojo is written as the single byte 0 with nothing after it; a present one gets a
		// 1 followed by its fields.
		if (null == pojo) {
			buffer.put((byte) 0);
			return;
		} else {
			buffer.put((byte) 1);
		}
		Integer localId = pojo.getLocalId();
		primitiveIntegerCodec.setToBuffer(buffer, localId);
		ReminderTypeEnum reminderType = pojo.getReminderType();
		// Each enum is written as its String.valueOf text, or as a null string when unset, and
		// deserialize maps the text back with Enum.valueOf.
		primitiveStringCodec.setToBuffer(buffer, null==reminderType ? null : String.valueOf(reminderType));
		ReminderUnitEnum reminderUnit = pojo.getReminderUnit();
		primitiveStringCodec.setToBuffer(buffer, null==reminderUnit ? null : String.valueOf(reminderUnit));
		Integer reminderValue = pojo.getReminderValue();
		primitiveIntegerCodec.setToBuffer(buffer, reminderValue);
	}

	@Override
	public IReminder deserialize(GenerifiedClass<? extends IReminder> gc, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// Any non-zero byte counts as present; a 0 returns null without reading any further bytes.
		boolean isNotNull = (buffer.get() != 0);
		if (!isNotNull) {
			return null;
		}
		// Always builds a ReminderBean, whatever subtype gc names.
		ReminderBean pojo = new ReminderBean();
		pojo.setLocalId(primitiveIntegerCodec.getFromBuffer(buffer));
		String reminderTypeStr = primitiveStringCodec.getFromBuffer(buffer);
		// Enum.valueOf throws IllegalArgumentException if the text names no ReminderTypeEnum
		// constant.
		pojo.setReminderType((null==reminderTypeStr) ? null : Enum.valueOf(ReminderTypeEnum.class, reminderTypeStr));
		String reminderUnitStr = primitiveStringCodec.getFromBuffer(buffer);
		pojo.setReminderUnit((null==reminderUnitStr) ? null : Enum.valueOf(ReminderUnitEnum.class, reminderUnitStr));
		pojo.setReminderValue(primitiveIntegerCodec.getFromBuffer(buffer));
		return pojo;
	}

	@Override
	public Integer getFizClassId() {
		return 453523494;
	}

}
