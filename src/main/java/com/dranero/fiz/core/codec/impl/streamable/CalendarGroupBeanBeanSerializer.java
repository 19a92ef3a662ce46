/*
 * Writes a CalendarGroupBean into a ByteBuffer and reads it back as a flat sequence. The sequence
 * is one presence byte followed by eight properties, each encoded through the mainSerializer
 * inherited from ABeanSerializer. The stream carries no field names, so a value's end is only
 * known by decoding it. serialize and deserialize must therefore visit the properties in the same
 * order: families, google, googles, mine, outlook, outlooks, suggested, timetables.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collection;

/**
 * Each nested value is described to mainSerializer by a GenerifiedClass. Collection descriptors
 * carry the element class paired with E, the type variable of java.util.Collection, so the nested
 * codec knows the type of each element.
 */
class CalendarGroupBeanBeanSerializer
		extends
			ABeanSerializer<com.dranero.fiz.api.event.CalendarGroupBean> {

	CalendarGroupBeanBeanSerializer(AGeneratedSerializer serializer) {
		super(serializer);
	}

	@Override
	public void serialize(
			GenerifiedClass<? extends com.dranero.fiz.api.event.CalendarGroupBean> gc,
			com.dranero.fiz.api.event.CalendarGroupBean bean,
			ByteBuffer buffer) throws IOException, FizApiCodecException {
		// A null bean costs exactly one byte, 0, and no property is written after it; deserialize
		// stops at that byte.
		if (bean == null) {
			buffer.put((byte) 0);
			return;
		}
		// Marker 1 means a bean follows. deserialize only compares against 0, so any other byte
		// would also be read as present.
		buffer.put((byte) 1);
		Collection<com.dranero.fiz.api.event.CalendarBean> families = bean
				.getFamilies();
		mainSerializer.serialize(
				GenerifiedClass.get(
						Collection.class,
						null,
						null,
						new GenerifiedClass<?>[]{GenerifiedClass.get(
								com.dranero.fiz.api.event.CalendarBean.class,
								"E", null, null)}), families, buffer, false);
		// google is a single CalendarBean rather than a collection, so its descriptor has no type
		// arguments. Its place between families and googles must match the read in deserialize.
		com.dranero.fiz.api.event.CalendarBean google = bean.getGoogle();
		mainSerializer.serialize(
				GenerifiedClass
						.get(com.dranero.fiz.api.event.CalendarBean.class),
				google, buffer, false);
		Collection<com.dranero.fiz.api.google.GoogleCredentialBean> googles = bean
				.getGoogles();
		mainSerializer
				.serialize(
						GenerifiedClass.get(
								Collection.class,
								null,
								null,
								new GenerifiedClass<?>[]{GenerifiedClass
										.get(com.dranero.fiz.api.google.GoogleCredentialBean.class,
												"E", null, null)}), googles,
						buffer, false);
		Collection<com.dranero.fiz.api.event.CalendarBean> mine = bean
				.getMine();
		mainSerializer.serialize(
				GenerifiedClass.get(
						Collection.class,
						null,
						null,
						new GenerifiedClass<?>[]{GenerifiedClass.get(
								com.dranero.fiz.api.event.CalendarBean.class,
								"E", null, null)}), mine, buffer, false);
		com.dranero.fiz.api.event.CalendarBean outlook = bean.getOutlook();
		mainSerializer.serialize(
				GenerifiedClass
						.get(com.dranero.fiz.api.event.CalendarBean.class),
				outlook, buffer, false);
		Collection<com.dranero.fiz.api.outlook.OutlookCredentialBean> outlooks = bean
				.getOutlooks();
		mainSerializer
				.serialize(
						GenerifiedClass.get(
								Collection.class,
								null,
								null,
								new GenerifiedClass<?>[]{GenerifiedClass
										.get(com.dranero.fiz.api.outlook.OutlookCredentialBean.class,
												"E", null, null)}), outlooks,
						buffer, false);
		Collection<com.dranero.fiz.api.event.CalendarBean> suggested = bean
				.getSuggested();
		mainSerializer.serialize(
				GenerifiedClass.get(
						Collection.class,
						null,
						null,
						new GenerifiedClass<?>[]{GenerifiedClass.get(
								com.dranero.fiz.api.event.CalendarBean.class,
								"E", null, null)}), suggested, buffer, false);
		Collection<com.dranero.fiz.api.event.CalendarTimetableBean> timetables = bean
				.getTimetables();
		// timetables is written last. A new property needs its write and its read at the same
		// position in both methods, or every later value is read from the wrong offset.
		mainSerializer.serialize(
				GenerifiedClass.get(
						Collection.class,
						null,
						null,
						new GenerifiedClass<?>[]{GenerifiedClass.get(
								com.dranero.fiz.api.event.CalendarTimetableBean.class,
								"E", null, null)}), timetables, buffer, false);
	}

	@Override
	public com.dranero.fiz.api.event.CalendarGroupBean deserialize(
			GenerifiedClass<? extends com.dranero.fiz.api.event.CalendarGroupBean> gc,
			ByteBuffer buffer) throws IOException, FizApiCodecException {
		// Consumes the presence byte. ByteBuffer.get throws BufferUnderflowException when no bytes
		// remain, so an exhausted buffer fails here instead of returning a bean.
		boolean isNull = buffer.get() == (byte) 0;
		if (isNull) {
			return null;
		}
		// Starts from a new empty bean and fills each property in the order serialize wrote them.
		com.dranero.fiz.api.event.CalendarGroupBean bean = new com.dranero.fiz.api.event.CalendarGroupBean();
		// The element type lives only in the descriptor. The result is cast to a raw Collection,
		// so its concrete class is whatever mainSerializer produces.
		bean.setFamilies(
				(Collection) mainSerializer.deserialize(GenerifiedClass.get(
						Collection.class,
						null,
						null,
						new GenerifiedClass<?>[]{GenerifiedClass.get(
								com.dranero.fiz.api.event.CalendarBean.class,
								"E", null, null)}), buffer, false));
		bean.setGoogle((com.dranero.fiz.api.event.CalendarBean) mainSerializer
				.deserialize(
						GenerifiedClass
								.get(com.dranero.fiz.api.event.CalendarBean.class),
						buffer, false));
		bean.setGoogles(
				(Collection) mainSerializer.deserialize(
						GenerifiedClass
								.get(Collection.class,
										null,
										null,
										new GenerifiedClass<?>[]{GenerifiedClass
												.get(com.dranero.fiz.api.google.GoogleCredentialBean.class,
														"E", null, null)}),
						buffer, false));
		bean.setMine(
				(Collection) mainSerializer.deserialize(GenerifiedClass.get(
						Collection.class,
						null,
						null,
						new GenerifiedClass<?>[]{GenerifiedClass.get(
								com.dranero.fiz.api.event.CalendarBean.class,
								"E", null, null)}), buffer, false));
		bean.setOutlook((com.dranero.fiz.api.event.CalendarBean) mainSerializer
				.deserialize(
						GenerifiedClass
								.get(com.dranero.fiz.api.event.CalendarBean.class),
						buffer, false));
		bean.setOutlooks(
				(Collection) mainSerializer
						.deserialize(
								GenerifiedClass
										.get(Collection.class,
												null,
												null,
												new GenerifiedClass<?>[]{GenerifiedClass
														.get(com.dranero.fiz.api.outlook.OutlookCredentialBean.class,
																"E", null, null)}),
								buffer, false));
		bean.setSuggested(
				(Collection) mainSerializer.deserialize(GenerifiedClass.get(
						Collection.class,
						null,
						null,
						new GenerifiedClass<?>[]{GenerifiedClass.get(
								com.dranero.fiz.api.event.CalendarBean.class,
								"E", null, null)}), buffer, false));
		bean.setTimetables(
				(Collection) mainSerializer.deserialize(GenerifiedClass.get(
						Collection.class,
						null,
						null,
						new GenerifiedClass<?>[]{GenerifiedClass.get(
								com.dranero.fiz.api.event.CalendarTimetableBean.class,
								"E", null, null)}), buffer, false));
		return bean;
	}

	@Override
	public java.lang.Integer getFizClassId() {
		// Fixed identifier returned by this serializer; neither serialize nor deserialize reads it
		// or writes it into the buffer.
		return 2123960023;
	}

}
