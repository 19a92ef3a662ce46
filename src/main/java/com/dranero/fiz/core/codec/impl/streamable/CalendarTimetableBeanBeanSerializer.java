/*
 * Writes a CalendarTimetableBean into a ByteBuffer and reads it back: a presence byte, then
 * fifteen properties in a fixed order. Scalar properties (Boolean, String, MetaId, Long) go
 * straight through the inherited primitive codecs. Nested beans and collections (calendars,
 * rights, sharedMemberIds, timetable) go to mainSerializer with a GenerifiedClass describing their
 * type. The stream carries no field names, so the write order in serialize and the read order in
 * deserialize must stay identical.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.TimetableBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Set;

class CalendarTimetableBeanBeanSerializer
		extends
			ABeanSerializer<com.dranero.fiz.api.event.CalendarTimetableBean> {

	CalendarTimetableBeanBeanSerializer(AGeneratedSerializer serializer) {
		super(serializer);
	}

	@Override
	public void serialize(
			GenerifiedClass<? extends com.dranero.fiz.api.event.CalendarTimetableBean> gc,
			com.dranero.fiz.api.event.CalendarTimetableBean bean,
			ByteBuffer buffer) throws IOException, FizApiCodecException {
		// A null bean is written as the single byte 0 and nothing else.
		if (bean == null) {
			buffer.put((byte) 0);
			return;
		}
		buffer.put((byte) 1);
		// Properties are written in alphabetical order of their names, activated first and
		// timetable last.
		Boolean activated = bean.isActivated();
		primitiveBooleanCodec.setToBuffer(buffer, activated);
		List<com.dranero.fiz.api.event.CalendarBean> calendars = bean
				.getCalendars();
		// calendars is declared as a List, not a Collection, so the descriptor names List. The
		// read side uses the same descriptor and casts to a raw List.
		mainSerializer
				.serialize(
						GenerifiedClass.get(
								List.class,
								null,
								null,
								new GenerifiedClass<?>[]{GenerifiedClass.get(
										com.dranero.fiz.api.event.CalendarBean.class,
										"E", null, null)}), calendars, buffer,
						false);
		String color = bean.getColor();
		primitiveStringCodec.setToBuffer(buffer, color);
		MetaId familyId = bean.getFamilyId();
		primitiveMetaIdCodec.setToBuffer(buffer, familyId);
		String location = bean.getLocation();
		primitiveStringCodec.setToBuffer(buffer, location);
		MetaId metaId = bean.getMetaId();
		primitiveMetaIdCodec.setToBuffer(buffer, metaId);
		Boolean mine = bean.isMine();
		primitiveBooleanCodec.setToBuffer(buffer, mine);
		String name = bean.getName();
		primitiveStringCodec.setToBuffer(buffer, name);
		FizRightBean rights = bean.getRights();
		mainSerializer
				.serialize(
						GenerifiedClass
								.get(com.dranero.fiz.api.common.FizRightBean.class),
						rights, buffer, false);
		Boolean shared = bean.getShared();
		primitiveBooleanCodec.setToBuffer(buffer, shared);
		Long sharedByAccountId = bean.getSharedByAccountId();
		primitiveLongCodec.setToBuffer(buffer, sharedByAccountId);
		Set<Long> sharedMemberIds = bean.getSharedMemberIds();
		// A Set of Long ids; the element class is paired with E, the type variable of
		// java.util.Set.
		mainSerializer.serialize(
				GenerifiedClass.get(
						Set.class,
						null,
						null,
						new GenerifiedClass<?>[]{GenerifiedClass.get(
								java.lang.Long.class, "E", null, null)}),
				sharedMemberIds, buffer, false);
		Boolean sharedToAll = bean.isSharedToAll();
		primitiveBooleanCodec.setToBuffer(buffer, sharedToAll);
		String subtitle = bean.getSubtitle();
		primitiveStringCodec.setToBuffer(buffer, subtitle);
		TimetableBean timetable = bean.getTimetable();
		mainSerializer
				.serialize(
						GenerifiedClass
								.get(com.dranero.fiz.api.event.TimetableBean.class),
						timetable, buffer, false);
	}

	@Override
	public com.dranero.fiz.api.event.CalendarTimetableBean deserialize(
			GenerifiedClass<? extends com.dranero.fiz.api.event.CalendarTimetableBean> gc,
			ByteBuffer buffer) throws IOException, FizApiCodecException {
		// Any byte other than 0 is taken as present. An empty buffer makes ByteBuffer.get throw
		// BufferUnderflowException.
		boolean isNull = buffer.get() == (byte) 0;
		if (isNull) {
			return null;
		}
		com.dranero.fiz.api.event.CalendarTimetableBean bean = new com.dranero.fiz.api.event.CalendarTimetableBean();
		// Each getFromBuffer call moves the buffer past one value, so these reads must follow the
		// writes in serialize. For example, swapping the color and location reads would silently
		// exchange the two strings, since both use the same encoding.
		bean.setActivated(primitiveBooleanCodec.getFromBuffer(buffer));
		bean.setCalendars((List) mainSerializer.deserialize(
				GenerifiedClass
						.get(List.class,
								null,
								null,
								new GenerifiedClass<?>[]{GenerifiedClass
										.get(com.dranero.fiz.api.event.CalendarBean.class,
												"E", null, null)}), buffer,
						false));
		bean.setColor(primitiveStringCodec.getFromBuffer(buffer));
		bean.setFamilyId(primitiveMetaIdCodec.getFromBuffer(buffer));
		bean.setLocation(primitiveStringCodec.getFromBuffer(buffer));
		bean.setMetaId(primitiveMetaIdCodec.getFromBuffer(buffer));
		bean.setMine(primitiveBooleanCodec.getFromBuffer(buffer));
		bean.setName(primitiveStringCodec.getFromBuffer(buffer));
		bean.setRights((com.dranero.fiz.api.common.FizRightBean) mainSerializer
				.deserialize(
						GenerifiedClass
								.get(com.dranero.fiz.api.common.FizRightBean.class),
						buffer, false));
		bean.setShared(primitiveBooleanCodec.getFromBuffer(buffer));
		bean.setSharedByAccountId(primitiveLongCodec.getFromBuffer(buffer));
		bean.setSharedMemberIds((java.util.Set) mainSerializer.deserialize(
				GenerifiedClass
						.get(Set.class,
								null,
								null,
								new GenerifiedClass<?>[]{GenerifiedClass
										.get(java.lang.Long.class, "E", null, null)}),
				buffer, false));
		bean.setSharedToAll(primitiveBooleanCodec.getFromBuffer(buffer));
		bean.setSubtitle(primitiveStringCodec.getFromBuffer(buffer));
		bean.setTimetable((com.dranero.fiz.api.event.TimetableBean) mainSerializer
				.deserialize(
						GenerifiedClass.get(TimetableBean.class), buffer, false));
		return bean;
	}

	@Override
	public java.lang.Integer getFizClassId() {
		// Fixed identifier returned by this serializer; serialize does not write it into the
		// buffer.
		return 42;
	}

}
