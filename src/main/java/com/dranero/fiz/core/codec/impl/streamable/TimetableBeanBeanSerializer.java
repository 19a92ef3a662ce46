/*
 * Converts a TimetableBean to and from a compact binary form in a ByteBuffer. Each bean starts
 * with a presence byte, and its fields follow in a fixed alphabetical order by property name.
 * Scalar fields go through the inherited primitive codecs. The nested recurrency descriptor and
 * rights objects are handed back to the main serializer. Because the format has no field names or
 * lengths, serialize and deserialize must read and write exactly the same sequence.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.event.TimetableBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;

/**
 * Registered against the main serializer it receives, which it calls back into for nested
 * bean-typed fields.
 */
class TimetableBeanBeanSerializer extends ABeanSerializer<TimetableBean> {
	

	TimetableBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends TimetableBean> expectedGenericParam, TimetableBean bean, ByteBuffer bb) throws IOException, FizApiCodecException {
		if (bean == null) {
			// A null bean becomes just the single byte 0, with no field data after it.
			bb.put((byte) 0);
		} else {
			bb.put((byte) 1);
			Long v_accountId_90 = bean.getAccountId();
			primitiveLongCodec.setToBuffer(bb, v_accountId_90);
			Boolean v_allDay_77 = bean.getAllDay();
			primitiveBooleanCodec.setToBuffer(bb, v_allDay_77);
			Integer v_calendarFirstDayOfWeek_107 = bean.getCalendarFirstDayOfWeek();
			primitiveIntegerCodec.setToBuffer(bb, v_calendarFirstDayOfWeek_107);
			String v_clientOpId_114 = bean.getClientOpId();
			primitiveStringCodec.setToBuffer(bb, v_clientOpId_114);
			Date v_creationDate_85 = bean.getCreationDate();
			primitiveDateCodec.setToBuffer(bb, v_creationDate_85);
			String v_emoji_87 = bean.getEmoji();
			primitiveStringCodec.setToBuffer(bb, v_emoji_87);
			Date v_endDate_78 = bean.getEndDate();
			primitiveDateCodec.setToBuffer(bb, v_endDate_78);
			Long v_familyId_91 = bean.getFamilyId();
			primitiveLongCodec.setToBuffer(bb, v_familyId_91);
			Date v_finishDate_79 = bean.getFinishDate();
			primitiveDateCodec.setToBuffer(bb, v_finishDate_79);
			Integer v_firstOccurrenceOffset_97 = bean.getFirstOccurrenceOffset();
			primitiveIntegerCodec.setToBuffer(bb, v_firstOccurrenceOffset_97);
			MetaId v_metaId_74 = bean.getMetaId();
			primitiveMetaIdCodec.setToBuffer(bb, v_metaId_74);
			String v_name_76 = bean.getName();
			primitiveStringCodec.setToBuffer(bb, v_name_76);
			RecurrencyDescriptor v_recurrencyDescriptor_81 = bean.getRecurrencyDescriptor();
			// Nested objects are written inline at this position by the main serializer, so the
			// descriptor's bytes sit between name and rights.
			mainSerializer.serialize(GenerifiedClass.get(RecurrencyDescriptor.class), v_recurrencyDescriptor_81, bb, false);
			FizRightBean v_rights_80 = bean.getRights();
			mainSerializer.serialize(GenerifiedClass.get(FizRightBean.class), v_rights_80, bb, false);
			Boolean v_showWeekends_88 = bean.getShowWeekends();
			primitiveBooleanCodec.setToBuffer(bb, v_showWeekends_88);
			Date v_startDate_75 = bean.getStartDate();
			primitiveDateCodec.setToBuffer(bb, v_startDate_75);
		}
	}

	@Override
	public TimetableBean deserialize(GenerifiedClass<? extends TimetableBean> expectedGenericParam, ByteBuffer bb) throws IOException, FizApiCodecException {
		byte isNotNullByte = bb.get();
		TimetableBean result = null;
		// Null case: result stays null, and only the presence byte has been consumed from the
		// buffer.
		if (isNotNullByte == 0) {
		} else {
			result = new TimetableBean();
			result.setAccountId(primitiveLongCodec.getFromBuffer(bb));
			result.setAllDay(primitiveBooleanCodec.getFromBuffer(bb));
			result.setCalendarFirstDayOfWeek(primitiveIntegerCodec.getFromBuffer(bb));
			result.setClientOpId(primitiveStringCodec.getFromBuffer(bb));
			result.setCreationDate(primitiveDateCodec.getFromBuffer(bb));
			result.setEmoji(primitiveStringCodec.getFromBuffer(bb));
			result.setEndDate(primitiveDateCodec.getFromBuffer(bb));
			result.setFamilyId(primitiveLongCodec.getFromBuffer(bb));
			result.setFinishDate(primitiveDateCodec.getFromBuffer(bb));
			result.setFirstOccurrenceOffset(primitiveIntegerCodec.getFromBuffer(bb));
			result.setMetaId(primitiveMetaIdCodec.getFromBuffer(bb));
			result.setName(primitiveStringCodec.getFromBuffer(bb));
			// The main serializer returns Object, so the nested results need the casts here and on
			// the next line.
			result.setRecurrencyDescriptor((RecurrencyDescriptor) mainSerializer.deserialize(GenerifiedClass.get(RecurrencyDescriptor.class), bb, false));
			result.setRights((FizRightBean) mainSerializer.deserialize(GenerifiedClass.get(FizRightBean.class), bb, false));
			result.setShowWeekends(primitiveBooleanCodec.getFromBuffer(bb));
			result.setStartDate(primitiveDateCodec.getFromBuffer(bb));
		}
		return result;
	}
	@Override
	public Integer getFizClassId() {
		return Integer.valueOf(39);
	}
}
