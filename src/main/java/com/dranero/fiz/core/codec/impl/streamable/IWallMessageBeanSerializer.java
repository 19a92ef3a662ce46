/*
 * Writes and reads an IWallMessage as a flat binary record in a ByteBuffer: a one-byte presence
 * marker, then every field in one fixed order with no names or tags between them. Scalar fields
 * (longs, booleans, strings, dates, MetaIds and the JSON extra object) go through the primitive
 * codecs inherited from ABeanSerializer. Collections and nested beans are handed back to the main
 * serializer with a GenerifiedClass that spells out their full generic type. Enum fields travel as
 * strings. Because nothing in the stream labels a field, deserialize must read in exactly the
 * order serialize writes, so any field added, removed or moved on one side only shifts every later
 * read.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.RefObjectActionEnum;
import com.dranero.fiz.api.wall.RefObjectTypeEnum;
import com.dranero.fiz.api.wall.WallMessageBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.FizJSONObject;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * Fields are written in alphabetical order of their keys, the same key order that
 * IWallMessageDecodeParamHandler tests in its property dispatch.
 */
class IWallMessageBeanSerializer extends ABeanSerializer<IWallMessage> {

	/**
	 * The main serializer passed here is what the field code later calls as mainSerializer for
	 * every collection and nested bean.
	 */
	IWallMessageBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}
	
	/**
	 * The fizGenerifiedClass argument is not read, so the same layout is written for every
	 * IWallMessage implementation.
	 */
	@Override
	public void serialize(GenerifiedClass<? extends IWallMessage> fizGenerifiedClass, IWallMessage object, ByteBuffer streamBuffer) throws IOException, FizApiCodecException {
		// A null message is encoded as the single byte 0 and nothing else. A present one starts
		// with 1, and deserialize uses that byte to decide whether any fields follow.
		if (object == null) {
			streamBuffer.put((byte) 0);
			return;
		}
		streamBuffer.put((byte) 1);
		// accountId
		Long bIAccountId = object.getAccountId();
		this.primitiveLongCodec.setToBuffer(streamBuffer, bIAccountId);	
		// bestMoment
		Boolean bIBestMoment = object.getBestMoment();
		this.primitiveBooleanCodec.setToBuffer(streamBuffer, bIBestMoment);	
		// clientOpId
		String bIClientOpId = object.getClientOpId();
		this.primitiveStringCodec.setToBuffer(streamBuffer, bIClientOpId);	
		// comments
		SortedSet bIComments = object.getComments();
			// Comments are described as a SortedSet whose element type parameter E is IComment.
			// The allowNull flag passed here must match the one deserialize passes for the same
			// field, or the two sides may disagree on the bytes present.
			mainSerializer.serialize(
			/* instance of */ GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[] { 
											GenerifiedClass.get(com.dranero.fiz.api.common.IComment.class, "E", null, null)}), bIComments, streamBuffer,
			/* allowNull */ false);
		// creationDate
		Date bICreationDate = object.getCreationDate();
		this.primitiveDateCodec.setToBuffer(streamBuffer, bICreationDate);	
		// editable
		Boolean bIEditable = object.getEditable();
		this.primitiveBooleanCodec.setToBuffer(streamBuffer, bIEditable);	
		// event
		IEvent bIEvent = object.getEvent();
			mainSerializer.serialize(
			/* instance of */ GenerifiedClass.get(com.dranero.fiz.api.event.IEvent.class), bIEvent, streamBuffer,
			/* allowNull */ false);
		// extra
		FizJSONObject bIExtra = object.getExtraReferences();
		this.primitiveFizJSONObjectCodec.setToBuffer(streamBuffer, bIExtra);	
		// familyId
		MetaId bIFamilyId = object.getFamilyId();
		this.primitiveMetaIdCodec.setToBuffer(streamBuffer, bIFamilyId);	
		// medias
		List<? extends IMedia> bIMedias = object.getMedias();
			mainSerializer.serialize(
			/* instance of */ GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] { 
											GenerifiedClass.get(com.dranero.fiz.api.media.IMedia.class, "E", null, null)}), bIMedias, streamBuffer,
			/* allowNull */ false);
		// metaId
		MetaId bIMetaId = object.getMetaId();
		this.primitiveMetaIdCodec.setToBuffer(streamBuffer, bIMetaId);	
		// modifDate
		Date bIModifDate = object.getModifDate();
		this.primitiveDateCodec.setToBuffer(streamBuffer, bIModifDate);	
		// moodMap
		Map bIMoodMap = object.getMoodMap();
			// The mood map type is nested two levels deep: keys K are Long and values V are Sets
			// of MoodEnum. deserialize builds an identical GenerifiedClass tree so both sides
			// agree on the element codecs.
			mainSerializer.serialize(
			/* instance of */ GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[] {
											GenerifiedClass.get(Long.class, "K", null, null), 
											GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[] { 
											GenerifiedClass.get(com.dranero.fiz.api.wall.MoodEnum.class, "E", null, null)})}), bIMoodMap, streamBuffer,
			/* allowNull */ false);
		// moodStarShortcut
		Boolean bIMoodStarShortcut = object.isMoodStarShortcut();
		this.primitiveBooleanCodec.setToBuffer(streamBuffer, bIMoodStarShortcut);	
		// nested
		IHasMetaId bINested = object.getNested();
			// nested is the only field sent with allowNull true, both here and in deserialize.
			mainSerializer.serialize(
			/* instance of */ GenerifiedClass.get(com.dranero.fiz.api.common.IHasMetaId.class), bINested, streamBuffer,
			/* allowNull */ true);
		// pictureURIs
		URI[] bIPictureURIs = object.getPictureURIs();
			mainSerializer.serialize(
			/* instance of */ GenerifiedClass.get(java.net.URI[].class), bIPictureURIs, streamBuffer,
			/* allowNull */ false);
		// place
		IPlace bIPlace = object.getPlace();
			mainSerializer.serialize(
			/* instance of */ GenerifiedClass.get(com.dranero.fiz.api.place.IPlace.class), bIPlace, streamBuffer,
			/* allowNull */ false);
		// postAccountId
		Long bIPostAccountId = object.getPostAccountId();
		this.primitiveLongCodec.setToBuffer(streamBuffer, bIPostAccountId);	
		// refAction
		RefObjectActionEnum bIRefAction = object.getRefObjectAction();
		// The enum is converted to text with String.valueOf, and a null enum stays a null string
		// so the string codec records its absence. deserialize converts back with Enum.valueOf on
		// the constant name, so a constant FOO must come out here as "FOO".
		String bIRefActionString = null;
		if (bIRefAction != null) {
			bIRefActionString = String.valueOf(bIRefAction);
		}
		this.primitiveStringCodec.setToBuffer(streamBuffer, bIRefActionString);	
		// refId
		MetaId bIRefId = object.getRefObjectId();
		this.primitiveMetaIdCodec.setToBuffer(streamBuffer, bIRefId);	
		// refType
		RefObjectTypeEnum bIRefType = object.getRefObjectType();
		String bIRefTypeString = null;
		if (bIRefType != null) {
			bIRefTypeString = String.valueOf(bIRefType);
		}
		this.primitiveStringCodec.setToBuffer(streamBuffer, bIRefTypeString);	
		// rights
		FizRightBean bIRights = object.getRights();
			mainSerializer.serialize(
			/* instance of */ GenerifiedClass.get(com.dranero.fiz.api.common.FizRightBean.class), bIRights, streamBuffer,
			/* allowNull */ false);
		// sortingDate
		Date bISortingDate = object.getSortingDate();
		this.primitiveDateCodec.setToBuffer(streamBuffer, bISortingDate);	
		// text
		String bIText = object.getText();
		this.primitiveStringCodec.setToBuffer(streamBuffer, bIText);	
		// wallMessageId
		MetaId bIWallMessageId = object.getWallMessageId();
		// This is the last field, and no terminator follows, so the next bytes in the buffer
		// belong to whatever the caller writes after this message.
		this.primitiveMetaIdCodec.setToBuffer(streamBuffer, bIWallMessageId);
	}

	/**
	 * Every read below must line up one-for-one with a write in serialize, in the same order and
	 * through the same codec.
	 */
	@Override
	public IWallMessage deserialize(GenerifiedClass<? extends IWallMessage> fizGenerifiedClass, ByteBuffer streamBuffer) throws IOException, FizApiCodecException {
		// Only 0 means null; any other marker byte is treated as a present message, not just 1.
		byte t = streamBuffer.get();
		if (t == 0) {
			return null;
		}
		// A WallMessageBean is always built, whatever subtype fizGenerifiedClass names.
		IWallMessage result = new WallMessageBean();
		result.setAccountId(this.primitiveLongCodec.getFromBuffer(streamBuffer));
		result.setBestMoment(this.primitiveBooleanCodec.getFromBuffer(streamBuffer));
		result.setClientOpId(this.primitiveStringCodec.getFromBuffer(streamBuffer));
		// The main serializer returns Object, so each collection or bean result is cast, with raw
		// types for the collections.
		result.setComments((SortedSet) mainSerializer.deserialize(
			/* instance of */ GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[] { 
								 GenerifiedClass.get(com.dranero.fiz.api.common.IComment.class, "E", null, null)}), streamBuffer, 
			/* allowNull */ false));
		result.setCreationDate(this.primitiveDateCodec.getFromBuffer(streamBuffer));
		result.setEditable(this.primitiveBooleanCodec.getFromBuffer(streamBuffer));
		result.setEvent((IEvent) mainSerializer.deserialize(
			/* instance of */ GenerifiedClass.get(com.dranero.fiz.api.event.IEvent.class), streamBuffer, 
			/* allowNull */ false));
		result.setExtraReferences(this.primitiveFizJSONObjectCodec.getFromBuffer(streamBuffer));
		result.setFamilyId(this.primitiveMetaIdCodec.getFromBuffer(streamBuffer));
		result.setMedias((List) mainSerializer.deserialize(
			/* instance of */ GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] { 
								 GenerifiedClass.get(com.dranero.fiz.api.media.IMedia.class, "E", null, null)}), streamBuffer, 
			/* allowNull */ false));
		result.setMetaId(this.primitiveMetaIdCodec.getFromBuffer(streamBuffer));
		result.setModifDate(this.primitiveDateCodec.getFromBuffer(streamBuffer));
		result.setMoodMap((Map) mainSerializer.deserialize(
			/* instance of */ GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[] { 
								 GenerifiedClass.get(Long.class, "K", null, null),
								 GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[] { 
								 GenerifiedClass.get(com.dranero.fiz.api.wall.MoodEnum.class, "E", null, null)})}), streamBuffer, 
			/* allowNull */ false));
		result.setMoodStarShortcut(this.primitiveBooleanCodec.getFromBuffer(streamBuffer));
		result.setNested((IHasMetaId) mainSerializer.deserialize(
			/* instance of */ GenerifiedClass.get(com.dranero.fiz.api.common.IHasMetaId.class), streamBuffer, 
			/* allowNull */ true));
		// pictureURIs is read as a URI array directly, so no Collection-to-array conversion is
		// needed here.
		result.setPictureURIs((URI[]) mainSerializer.deserialize(
			/* instance of */ GenerifiedClass.get(java.net.URI[].class), streamBuffer, 
			/* allowNull */ false));
		result.setPlace((IPlace) mainSerializer.deserialize(
			/* instance of */ GenerifiedClass.get(com.dranero.fiz.api.place.IPlace.class), streamBuffer, 
			/* allowNull */ false));
		result.setPostAccountId(this.primitiveLongCodec.getFromBuffer(streamBuffer));
		String rrefAction = this.primitiveStringCodec.getFromBuffer(streamBuffer);
		RefObjectActionEnum rrefActionObject = null;
		if (rrefAction != null) {
			// Enum.valueOf throws IllegalArgumentException if the stored name matches no constant,
			// which aborts the whole read.
			rrefActionObject = RefObjectActionEnum.valueOf(RefObjectActionEnum.class, rrefAction);
		}
		result.setRefObjectAction(rrefActionObject);
		result.setRefObjectId(this.primitiveMetaIdCodec.getFromBuffer(streamBuffer));
		String rrefType = this.primitiveStringCodec.getFromBuffer(streamBuffer);
		RefObjectTypeEnum rrefTypeObject = null;
		if (rrefType != null) {
			// Same string-to-enum step as refAction: null stays null, and an unknown name throws.
			rrefTypeObject = RefObjectTypeEnum.valueOf(RefObjectTypeEnum.class, rrefType);
		}
		result.setRefObjectType(rrefTypeObject);
		result.setRights((FizRightBean) mainSerializer.deserialize(
			/* instance of */ GenerifiedClass.get(com.dranero.fiz.api.common.FizRightBean.class), streamBuffer, 
			/* allowNull */ false));
		result.setSortingDate(this.primitiveDateCodec.getFromBuffer(streamBuffer));
		result.setText(this.primitiveStringCodec.getFromBuffer(streamBuffer));
		// Reading stops right after the last field, leaving the buffer position at the first byte
		// after this message.
		result.setWallMessageId(this.primitiveMetaIdCodec.getFromBuffer(streamBuffer));
		return result;
	}

	@Override
	public Integer getFizClassId() {
		// This id is returned for every instance.
		return 8001;
	}
}
