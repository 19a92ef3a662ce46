/*
 * Writes a LaunchpadConditionBean to a ByteBuffer as a fixed sequence of fields and reads it back
 * in the same sequence. A leading byte marks whether the bean is null. After it, scalars go
 * through the inherited primitive codecs, the opening-mode enum goes as a string, and the three
 * event collections go through mainSerializer with explicit generic descriptors. No field names or
 * tags are written, so serialize and deserialize must list the fields in exactly the same order
 * with matching codecs.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.launchpad.LaunchpadEvent;
import com.dranero.fiz.api.launchpad.LaunchpadOpeningEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Set;
import java.util.SortedSet;

class LaunchpadConditionBeanBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.launchpad.LaunchpadConditionBean> {

	LaunchpadConditionBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	/**
	 * A null bean produces the single byte 0. Otherwise byte 1 is followed by every field, each
	 * passed to its codec as it is, so null wrapper values are left to the codecs to encode.
	 */
	@Override
	public void serialize(GenerifiedClass< ? extends  com.dranero.fiz.api.launchpad.LaunchpadConditionBean> gc, com.dranero.fiz.api.launchpad.LaunchpadConditionBean v,
			ByteBuffer writer) throws IOException, FizApiCodecException {
		if(v == null)
			writer.put((byte) 0);
		else{
			writer.put((byte) 1);
		 // The field order from here on is the wire format. Inserting, removing or moving a line
		 // needs the same change in deserialize, or every later field is read with the wrong
		 // codec.
		 URI activityCover = v.getActivityCover();
		primitiveURICodec.setToBuffer(writer, activityCover);
		  Integer circleCount = v.getCircleCount();
		primitiveIntegerCodec.setToBuffer(writer, circleCount);
		  Boolean customAvatar = v.isCustomAvatar();
		primitiveBooleanCodec.setToBuffer(writer, customAvatar);
		  Boolean customFamilyCover = v.isCustomFamilyCover();
		primitiveBooleanCodec.setToBuffer(writer, customFamilyCover);
		  Boolean diduknowCoverShowable = v.isDiduknowCoverShowable();
		primitiveBooleanCodec.setToBuffer(writer, diduknowCoverShowable);
		  Boolean diduknowCreateCircleShowable = v.isDiduknowCreateCircleShowable();
		primitiveBooleanCodec.setToBuffer(writer, diduknowCreateCircleShowable);
		  Boolean diduknowGreetingsShowable = v.isDiduknowGreetingsShowable();
		primitiveBooleanCodec.setToBuffer(writer, diduknowGreetingsShowable);
		  Boolean diduknowPremiumOrangeShowable = v.isDiduknowPremiumOrangeShowable();
		primitiveBooleanCodec.setToBuffer(writer, diduknowPremiumOrangeShowable);
		  Boolean diduknowPremiumOrangeShowableForSubscriber = v.isDiduknowPremiumOrangeShowableForSubscriber();
		primitiveBooleanCodec.setToBuffer(writer, diduknowPremiumOrangeShowableForSubscriber);
		  Boolean diduknowPremiumShowable = v.isDiduknowPremiumShowable();
		primitiveBooleanCodec.setToBuffer(writer, diduknowPremiumShowable);
		  Boolean diduknowProfileShowable = v.isDiduknowProfileShowable();
		primitiveBooleanCodec.setToBuffer(writer, diduknowProfileShowable);
		  Integer eventDayCount = v.getEventDayCount();
		primitiveIntegerCodec.setToBuffer(writer, eventDayCount);
		  Integer eventMonthCount = v.getEventMonthCount();
		primitiveIntegerCodec.setToBuffer(writer, eventMonthCount);
		  Integer eventWeekCount = v.getEventWeekCount();
		primitiveIntegerCodec.setToBuffer(writer, eventWeekCount);
		  Boolean modifiedActivity = v.isModifiedActivity();
		primitiveBooleanCodec.setToBuffer(writer, modifiedActivity);
		  Boolean modifiedActivityThisMonth = v.isModifiedActivityThisMonth();
		primitiveBooleanCodec.setToBuffer(writer, modifiedActivityThisMonth);
		  Boolean modifiedActivityThisWeek = v.isModifiedActivityThisWeek();
		primitiveBooleanCodec.setToBuffer(writer, modifiedActivityThisWeek);
		  Boolean modifiedActivityToday = v.isModifiedActivityToday();
		primitiveBooleanCodec.setToBuffer(writer, modifiedActivityToday);
		  Integer nbInvite = v.getNbInvite();
		primitiveIntegerCodec.setToBuffer(writer, nbInvite);
		  Integer nbMember = v.getNbMember();
		primitiveIntegerCodec.setToBuffer(writer, nbMember);
		  Boolean newLikesInActivity = v.isNewLikesInActivity();
		primitiveBooleanCodec.setToBuffer(writer, newLikesInActivity);
		  LaunchpadOpeningEnum openingMode = v.getOpeningMode();
			// A null mode is written as a null string; otherwise the String.valueOf text of the
			// constant is written, which deserialize turns back into a constant with Enum.valueOf.
			String openingMode_String = openingMode == null ? null : String.valueOf(openingMode);
		primitiveStringCodec.setToBuffer(writer, openingMode_String);
		  Set<LaunchpadEvent> upcomingBirthdays = v.getUpcomingBirthdays();
		// Each collection goes through mainSerializer with a descriptor naming LaunchpadEvent as
		// element parameter E. upcomingBirthdays is the only one described as a plain Set.
		mainSerializer.serialize(GenerifiedClass.get(Set.class,null, null, GenerifiedClass.get(LaunchpadEvent.class, "E", null, null)), upcomingBirthdays, writer, false);
		  Set<LaunchpadEvent> upcomingEvents = v.getUpcomingEvents();
		// The getter for upcomingEvents returns a Set, but it is written with the SortedSet
		// descriptor so that it matches what deserialize reads.
		mainSerializer.serialize(GenerifiedClass.get(SortedSet.class,null, null, GenerifiedClass.get(LaunchpadEvent.class, "E", null, null)), upcomingEvents, writer, false);
		  SortedSet<LaunchpadEvent> upcomingTimetablesEvents = v.getUpcomingTimetablesEvents();
		mainSerializer.serialize(GenerifiedClass.get(SortedSet.class,null, null, GenerifiedClass.get(LaunchpadEvent.class, "E", null, null)), upcomingTimetablesEvents, writer, false);
		}
	}

	/**
	 * Reads the presence byte, then reads the fields in the order serialize wrote them and stores
	 * each one in a new bean through its setter.
	 */
	@Override
	public com.dranero.fiz.api.launchpad.LaunchpadConditionBean deserialize(GenerifiedClass< ? extends  com.dranero.fiz.api.launchpad.LaunchpadConditionBean> gc, ByteBuffer reader) throws IOException, FizApiCodecException {
		int readByte = reader.get();
		// Only 0 means null; any other byte value is taken as a present bean and the field reads
		// follow.
		if(readByte == 0) return null;
		com.dranero.fiz.api.launchpad.LaunchpadConditionBean toReturn = new  com.dranero.fiz.api.launchpad.LaunchpadConditionBean();
		toReturn.setActivityCover(primitiveURICodec.getFromBuffer(reader));
		toReturn.setCircleCount(primitiveIntegerCodec.getFromBuffer(reader));
		toReturn.setCustomAvatar(primitiveBooleanCodec.getFromBuffer(reader));
		toReturn.setCustomFamilyCover(primitiveBooleanCodec.getFromBuffer(reader));
		toReturn.setDiduknowCoverShowable(primitiveBooleanCodec.getFromBuffer(reader));
		toReturn.setDiduknowCreateCircleShowable(primitiveBooleanCodec.getFromBuffer(reader));
		toReturn.setDiduknowGreetingsShowable(primitiveBooleanCodec.getFromBuffer(reader));
		toReturn.setDiduknowPremiumOrangeShowable(primitiveBooleanCodec.getFromBuffer(reader));
		toReturn.setDiduknowPremiumOrangeShowableForSubscriber(primitiveBooleanCodec.getFromBuffer(reader));
		toReturn.setDiduknowPremiumShowable(primitiveBooleanCodec.getFromBuffer(reader));
		toReturn.setDiduknowProfileShowable(primitiveBooleanCodec.getFromBuffer(reader));
		toReturn.setEventDayCount(primitiveIntegerCodec.getFromBuffer(reader));
		toReturn.setEventMonthCount(primitiveIntegerCodec.getFromBuffer(reader));
		toReturn.setEventWeekCount(primitiveIntegerCodec.getFromBuffer(reader));
		toReturn.setModifiedActivity(primitiveBooleanCodec.getFromBuffer(reader));
		toReturn.setModifiedActivityThisMonth(primitiveBooleanCodec.getFromBuffer(reader));
		toReturn.setModifiedActivityThisWeek(primitiveBooleanCodec.getFromBuffer(reader));
		toReturn.setModifiedActivityToday(primitiveBooleanCodec.getFromBuffer(reader));
		toReturn.setNbInvite(primitiveIntegerCodec.getFromBuffer(reader));
		toReturn.setNbMember(primitiveIntegerCodec.getFromBuffer(reader));
		toReturn.setNewLikesInActivity(primitiveBooleanCodec.getFromBuffer(reader));
		String openingMode_String = primitiveStringCodec.getFromBuffer(reader);
		LaunchpadOpeningEnum openingMode;
		// Enum.valueOf throws IllegalArgumentException when the string names no
		// LaunchpadOpeningEnum constant, so an unknown mode fails the whole decode.
		if (openingMode_String == null)
			openingMode = null;
		else
			openingMode = Enum.valueOf(LaunchpadOpeningEnum.class, openingMode_String);
		toReturn.setOpeningMode(openingMode);
		// The three collection descriptors must be identical to those used in serialize.
		// upcomingEvents is read with the SortedSet descriptor, as its setter takes a SortedSet.
		toReturn.setUpcomingBirthdays((Set<LaunchpadEvent>) mainSerializer.deserialize(GenerifiedClass.get(Set.class,null, null, GenerifiedClass.get(LaunchpadEvent.class, "E", null, null)), reader, false));
		toReturn.setUpcomingEvents((SortedSet<LaunchpadEvent>) mainSerializer.deserialize(GenerifiedClass.get(SortedSet.class,null, null, GenerifiedClass.get(LaunchpadEvent.class, "E", null, null)), reader, false));
		toReturn.setUpcomingTimetablesEvents((SortedSet<LaunchpadEvent>) mainSerializer.deserialize(GenerifiedClass.get(SortedSet.class,null, null, GenerifiedClass.get(LaunchpadEvent.class, "E", null, null)), reader, false));
		return toReturn;
	}

	@Override
	public Integer getFizClassId() {
		return 473153915;
	}

}
