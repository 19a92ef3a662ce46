/*
 * Converts a TimetableInputBean to and from the same kind of positional binary layout used for
 * TimetableBean. A presence byte is followed by the fields in alphabetical property order. This
 * bean carries fewer fields: no accountId, creationDate, familyId or rights. The recurrency
 * descriptor is again delegated to the main serializer. Reads and writes must follow one identical
 * sequence, since the bytes carry no field names.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.event.TimetableInputBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;

class TimetableInputBeanBeanSerializer extends ABeanSerializer<TimetableInputBean> {
	

	TimetableInputBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends TimetableInputBean> expectedGenericParam, TimetableInputBean bean, ByteBuffer bb) throws IOException, FizApiCodecException {
		if (bean == null) {
			bb.put((byte) 0);
		} else {
			bb.put((byte) 1);
			Boolean v_allDay_78 = bean.getAllDay();
			primitiveBooleanCodec.setToBuffer(bb, v_allDay_78);
			Integer v_calendarFirstDayOfWeek_108 = bean.getCalendarFirstDayOfWeek();
			primitiveIntegerCodec.setToBuffer(bb, v_calendarFirstDayOfWeek_108);
			String v_clientOpId_115 = bean.getClientOpId();
			primitiveStringCodec.setToBuffer(bb, v_clientOpId_115);
			String v_emoji_88 = bean.getEmoji();
			primitiveStringCodec.setToBuffer(bb, v_emoji_88);
			Date v_endDate_80 = bean.getEndDate();
			primitiveDateCodec.setToBuffer(bb, v_endDate_80);
			Date v_finishDate_81 = bean.getFinishDate();
			primitiveDateCodec.setToBuffer(bb, v_finishDate_81);
			Integer v_firstOccurrenceOffset_98 = bean.getFirstOccurrenceOffset();
			primitiveIntegerCodec.setToBuffer(bb, v_firstOccurrenceOffset_98);
			MetaId v_metaId_76 = bean.getMetaId();
			primitiveMetaIdCodec.setToBuffer(bb, v_metaId_76);
			String v_name_77 = bean.getName();
			primitiveStringCodec.setToBuffer(bb, v_name_77);
			RecurrencyDescriptor v_recurrencyDescriptor_83 = bean.getRecurrencyDescriptor();
			// The descriptor is written in place by the main serializer, between name and
			// showWeekends.
			mainSerializer.serialize(GenerifiedClass.get(RecurrencyDescriptor.class), v_recurrencyDescriptor_83, bb, false);
			Boolean v_showWeekends_89 = bean.getShowWeekends();
			primitiveBooleanCodec.setToBuffer(bb, v_showWeekends_89);
			Date v_startDate_82 = bean.getStartDate();
			primitiveDateCodec.setToBuffer(bb, v_startDate_82);
		}
	}

	@Override
	public TimetableInputBean deserialize(GenerifiedClass<? extends TimetableInputBean> expectedGenericParam, ByteBuffer bb) throws IOException, FizApiCodecException {
		byte isNotNullByte = bb.get();
		TimetableInputBean result = null;
		// Null case leaves result as null after consuming only the presence byte.
		if (isNotNullByte == 0) {
		} else {
			result = new TimetableInputBean();
			result.setAllDay(primitiveBooleanCodec.getFromBuffer(bb));
			result.setCalendarFirstDayOfWeek(primitiveIntegerCodec.getFromBuffer(bb));
			result.setClientOpId(primitiveStringCodec.getFromBuffer(bb));
			result.setEmoji(primitiveStringCodec.getFromBuffer(bb));
			result.setEndDate(primitiveDateCodec.getFromBuffer(bb));
			result.setFinishDate(primitiveDateCodec.getFromBuffer(bb));
			result.setFirstOccurrenceOffset(primitiveIntegerCodec.getFromBuffer(bb));
			result.setMetaId(primitiveMetaIdCodec.getFromBuffer(bb));
			result.setName(primitiveStringCodec.getFromBuffer(bb));
			result.setRecurrencyDescriptor((RecurrencyDescriptor) mainSerializer.deserialize(GenerifiedClass.get(RecurrencyDescriptor.class), bb, false));
			result.setShowWeekends(primitiveBooleanCodec.getFromBuffer(bb));
			result.setStartDate(primitiveDateCodec.getFromBuffer(bb));
		}
		return result;
	}
	@Override
	public Integer getFizClassId() {
		return Integer.valueOf(41);
	}
}
