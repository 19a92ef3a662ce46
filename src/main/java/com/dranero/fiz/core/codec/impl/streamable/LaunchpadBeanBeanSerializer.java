/*
 * Writes a LaunchpadBean as a presence byte followed by its thirty-three properties, and reads it
 * back field by field in the same alphabetical order. Most properties are Integer counts, Boolean
 * flags, a MetaId, a Date and two strings, all handled by the inherited primitive codecs. The two
 * nested values, the activities collection and the weather bean, go to mainSerializer with a
 * GenerifiedClass describing their type, and they are written into the same buffer between the
 * surrounding fields. serialize and deserialize share no state and agree only by position.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.launchpad.LaunchpadActivityBean;
import com.dranero.fiz.api.launchpad.LaunchpadBean;
import com.dranero.fiz.api.launchpad.WeatherBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Date;

/**
 * Positional codec for LaunchpadBean. mainSerializer and the primitive codecs are not declared
 * here, and the constructor only passes its argument to ABeanSerializer.
 */
class LaunchpadBeanBeanSerializer extends ABeanSerializer<LaunchpadBean> {

	LaunchpadBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends LaunchpadBean> generifiedClass, LaunchpadBean objectToSerialize, ByteBuffer outputBuffer) throws IOException, FizApiCodecException {
		// Same presence marker as LaunchpadActivityBeanBeanSerializer: a lone 0 for null,
		// otherwise 1 followed by the fields.
		if (objectToSerialize == null) {
			outputBuffer.put((byte) 0);
			return;
		} else {
			outputBuffer.put((byte) 1);
		}
		Collection<LaunchpadActivityBean> collection_activities = objectToSerialize.getActivities();

		// The descriptor names Collection with one type argument, LaunchpadActivityBean, bound to
		// the variable E. deserialize builds an identical descriptor, and the two must stay in
		// step or the collection is read back as a different type. The trailing false is passed
		// the same way on both sides.
		mainSerializer.serialize(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(LaunchpadActivityBean.class, "E", null, null)}), collection_activities, outputBuffer, false);

		// Counts are Integer objects and flags are Boolean objects, handed to the codecs without
		// unboxing, so a null getter result reaches the codec as null rather than failing here.
		Integer int_contactCount = objectToSerialize.getContactCount();

		primitiveIntegerCodec.setToBuffer(outputBuffer, int_contactCount);

		Boolean boolean_contactSectionNew = objectToSerialize.isContactSectionNew();

		primitiveBooleanCodec.setToBuffer(outputBuffer, boolean_contactSectionNew);

		Integer int_eventDayCount = objectToSerialize.getEventDayCount();

		primitiveIntegerCodec.setToBuffer(outputBuffer, int_eventDayCount);

		Integer int_eventMonthCount = objectToSerialize.getEventMonthCount();

		primitiveIntegerCodec.setToBuffer(outputBuffer, int_eventMonthCount);

		Boolean boolean_eventSectionNew = objectToSerialize.isEventSectionNew();

		primitiveBooleanCodec.setToBuffer(outputBuffer, boolean_eventSectionNew);

		Integer int_eventWeekCount = objectToSerialize.getEventWeekCount();

		primitiveIntegerCodec.setToBuffer(outputBuffer, int_eventWeekCount);

		MetaId metaid_familyId = objectToSerialize.getFamilyId();

		// familyId is the only MetaId in this bean. It sits in its alphabetical slot between
		// eventWeekCount and familyMemberCount, and deserialize must use the MetaId codec at the
		// same point.
		primitiveMetaIdCodec.setToBuffer(outputBuffer, metaid_familyId);

		Integer int_familyMemberCount = objectToSerialize.getFamilyMemberCount();

		primitiveIntegerCodec.setToBuffer(outputBuffer, int_familyMemberCount);

		Integer int_familyPendingInvitationCount = objectToSerialize.getFamilyPendingInvitationCount();

		primitiveIntegerCodec.setToBuffer(outputBuffer, int_familyPendingInvitationCount);

		Boolean boolean_familySectionNew = objectToSerialize.isFamilySectionNew();

		primitiveBooleanCodec.setToBuffer(outputBuffer, boolean_familySectionNew);

		Boolean boolean_gallerySectionNew = objectToSerialize.isGallerySectionNew();

		primitiveBooleanCodec.setToBuffer(outputBuffer, boolean_gallerySectionNew);

		Integer int_listCount = objectToSerialize.getListCount();

		primitiveIntegerCodec.setToBuffer(outputBuffer, int_listCount);

		Integer int_listItemCount = objectToSerialize.getListItemCount();

		primitiveIntegerCodec.setToBuffer(outputBuffer, int_listItemCount);

		Integer int_listPendingItemCount = objectToSerialize.getListPendingItemCount();

		primitiveIntegerCodec.setToBuffer(outputBuffer, int_listPendingItemCount);

		Boolean boolean_listSectionNew = objectToSerialize.isListSectionNew();

		primitiveBooleanCodec.setToBuffer(outputBuffer, boolean_listSectionNew);

		Boolean boolean_mapSectionNew = objectToSerialize.isMapSectionNew();

		primitiveBooleanCodec.setToBuffer(outputBuffer, boolean_mapSectionNew);

		Integer int_mealDayCount = objectToSerialize.getMealDayCount();

		primitiveIntegerCodec.setToBuffer(outputBuffer, int_mealDayCount);

		Boolean boolean_mealSectionNew = objectToSerialize.isMealSectionNew();

		primitiveBooleanCodec.setToBuffer(outputBuffer, boolean_mealSectionNew);

		Integer int_mealWeekCount = objectToSerialize.getMealWeekCount();

		primitiveIntegerCodec.setToBuffer(outputBuffer, int_mealWeekCount);

		Integer int_pictureCount = objectToSerialize.getPictureCount();

		primitiveIntegerCodec.setToBuffer(outputBuffer, int_pictureCount);

		Integer int_placeCount = objectToSerialize.getPlaceCount();

		primitiveIntegerCodec.setToBuffer(outputBuffer, int_placeCount);

		Integer int_recipeCount = objectToSerialize.getRecipeCount();

		primitiveIntegerCodec.setToBuffer(outputBuffer, int_recipeCount);

		Boolean boolean_recipeSectionNew = objectToSerialize.isRecipeSectionNew();

		primitiveBooleanCodec.setToBuffer(outputBuffer, boolean_recipeSectionNew);

		Integer int_timetableCount = objectToSerialize.getTimetableCount();

		primitiveIntegerCodec.setToBuffer(outputBuffer, int_timetableCount);

		Boolean boolean_timetableSectionNew = objectToSerialize.isTimetableSectionNew();

		primitiveBooleanCodec.setToBuffer(outputBuffer, boolean_timetableSectionNew);

		Date date_timetableUpcomingEventDate = objectToSerialize.getTimetableUpcomingEventDate();

		// With no names in the stream, swapping two fields of the same type does not fail but
		// silently swaps their values. For example, exchanging the timetableUpcomingEventName and
		// token writes below would give each the other's string on read.
		primitiveDateCodec.setToBuffer(outputBuffer, date_timetableUpcomingEventDate);

		String string_timetableUpcomingEventName = objectToSerialize.getTimetableUpcomingEventName();

		primitiveStringCodec.setToBuffer(outputBuffer, string_timetableUpcomingEventName);

		String string_token = objectToSerialize.getToken();

		primitiveStringCodec.setToBuffer(outputBuffer, string_token);

		Integer int_trackerCount = objectToSerialize.getTrackerCount();

		primitiveIntegerCodec.setToBuffer(outputBuffer, int_trackerCount);

		Boolean boolean_trackerSectionNew = objectToSerialize.isTrackerSectionNew();

		primitiveBooleanCodec.setToBuffer(outputBuffer, boolean_trackerSectionNew);

		Integer int_videoCount = objectToSerialize.getVideoCount();

		primitiveIntegerCodec.setToBuffer(outputBuffer, int_videoCount);

		WeatherBean weatherbean_weather = objectToSerialize.getWeather();

		// weather comes last alphabetically, so it is the final value written. A new property
		// sorting after it would follow this nested value on both sides.
		mainSerializer.serialize(GenerifiedClass.get(WeatherBean.class), weatherbean_weather, outputBuffer, false);

	}

	@Override
	public LaunchpadBean deserialize(GenerifiedClass<? extends LaunchpadBean> generifiedClass, ByteBuffer inputBuffer) throws IOException, FizApiCodecException {
		// Any nonzero presence byte means a bean follows; 0 returns null without reading further.
		if (inputBuffer.get() == 0) {
			return null;
		}
		LaunchpadBean deserObject = new LaunchpadBean();
		// Rebuilt with the same Collection-of-LaunchpadActivityBean descriptor as in serialize and
		// read first, before contactCount, matching the write order.
		deserObject.setActivities(mainSerializer.deserialize(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(LaunchpadActivityBean.class, "E", null, null)}), inputBuffer, false));
		// Each read below must use the same codec as the matching write. For example, reading
		// contactSectionNew with the Integer codec where a Boolean was written would misread it
		// and every field after it.
		deserObject.setContactCount(primitiveIntegerCodec.getFromBuffer(inputBuffer));
		deserObject.setContactSectionNew(primitiveBooleanCodec.getFromBuffer(inputBuffer));
		deserObject.setEventDayCount(primitiveIntegerCodec.getFromBuffer(inputBuffer));
		deserObject.setEventMonthCount(primitiveIntegerCodec.getFromBuffer(inputBuffer));
		deserObject.setEventSectionNew(primitiveBooleanCodec.getFromBuffer(inputBuffer));
		deserObject.setEventWeekCount(primitiveIntegerCodec.getFromBuffer(inputBuffer));
		deserObject.setFamilyId(primitiveMetaIdCodec.getFromBuffer(inputBuffer));
		deserObject.setFamilyMemberCount(primitiveIntegerCodec.getFromBuffer(inputBuffer));
		deserObject.setFamilyPendingInvitationCount(primitiveIntegerCodec.getFromBuffer(inputBuffer));
		deserObject.setFamilySectionNew(primitiveBooleanCodec.getFromBuffer(inputBuffer));
		deserObject.setGallerySectionNew(primitiveBooleanCodec.getFromBuffer(inputBuffer));
		deserObject.setListCount(primitiveIntegerCodec.getFromBuffer(inputBuffer));
		deserObject.setListItemCount(primitiveIntegerCodec.getFromBuffer(inputBuffer));
		deserObject.setListPendingItemCount(primitiveIntegerCodec.getFromBuffer(inputBuffer));
		deserObject.setListSectionNew(primitiveBooleanCodec.getFromBuffer(inputBuffer));
		deserObject.setMapSectionNew(primitiveBooleanCodec.getFromBuffer(inputBuffer));
		deserObject.setMealDayCount(primitiveIntegerCodec.getFromBuffer(inputBuffer));
		deserObject.setMealSectionNew(primitiveBooleanCodec.getFromBuffer(inputBuffer));
		deserObject.setMealWeekCount(primitiveIntegerCodec.getFromBuffer(inputBuffer));
		deserObject.setPictureCount(primitiveIntegerCodec.getFromBuffer(inputBuffer));
		deserObject.setPlaceCount(primitiveIntegerCodec.getFromBuffer(inputBuffer));
		deserObject.setRecipeCount(primitiveIntegerCodec.getFromBuffer(inputBuffer));
		deserObject.setRecipeSectionNew(primitiveBooleanCodec.getFromBuffer(inputBuffer));
		deserObject.setTimetableCount(primitiveIntegerCodec.getFromBuffer(inputBuffer));
		deserObject.setTimetableSectionNew(primitiveBooleanCodec.getFromBuffer(inputBuffer));
		// The Date codec here matches the single Date written for timetableUpcomingEventDate,
		// followed by the two string reads in the same order as the writes.
		deserObject.setTimetableUpcomingEventDate(primitiveDateCodec.getFromBuffer(inputBuffer));
		deserObject.setTimetableUpcomingEventName(primitiveStringCodec.getFromBuffer(inputBuffer));
		deserObject.setToken(primitiveStringCodec.getFromBuffer(inputBuffer));
		deserObject.setTrackerCount(primitiveIntegerCodec.getFromBuffer(inputBuffer));
		deserObject.setTrackerSectionNew(primitiveBooleanCodec.getFromBuffer(inputBuffer));
		deserObject.setVideoCount(primitiveIntegerCodec.getFromBuffer(inputBuffer));
		// weather is read last through mainSerializer with the same WeatherBean descriptor used in
		// serialize, closing the field sequence.
		deserObject.setWeather(mainSerializer.deserialize(GenerifiedClass.get(WeatherBean.class), inputBuffer, false));

		return deserObject;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed id returned on every call. Neither method writes or reads it in the buffer.
		return 950698351;
	}

}
