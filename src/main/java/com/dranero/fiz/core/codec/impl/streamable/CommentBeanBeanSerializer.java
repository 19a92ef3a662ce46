/*
 * Serializes a comment bean to a byte buffer and back, writing a presence byte and then each field
 * in alphabetical order of its local name. Scalar fields go through the inherited primitive
 * codecs, and the mood enum is sent as a string. The mood map and the rights bean are delegated to
 * mainSerializer together with an explicit GenerifiedClass type description, so their nested
 * contents can be encoded. serialize and deserialize must visit the same fields in the same order,
 * because the buffer holds no field names.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Map;
import java.util.Set;

class CommentBeanBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.common.CommentBean> {

	CommentBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.common.CommentBean> gc, com.dranero.fiz.api.common.CommentBean originalBean, ByteBuffer buffer) throws IOException, FizApiCodecException {
		if (originalBean == null) {
			buffer.put((byte) 0x00);
			return;
		}
		
		// Marker for a present bean; deserialize treats every byte other than 0x00 as this marker.
		buffer.put((byte) 0x1);
		
		Long accountId = originalBean.getAccountId();
		primitiveLongCodec.setToBuffer(buffer, accountId);
	
		Boolean bestMoment = originalBean.getBestMoment();
		primitiveBooleanCodec.setToBuffer(buffer, bestMoment);
	
		String clientOpId = originalBean.getClientOpId();
		primitiveStringCodec.setToBuffer(buffer, clientOpId);
	
		MetaId commentId = originalBean.getCommentId();
		primitiveMetaIdCodec.setToBuffer(buffer, commentId);
	
		Date creationDate = originalBean.getCreationDate();
		primitiveDateCodec.setToBuffer(buffer, creationDate);
	
		MetaId metaId = originalBean.getMetaId();
		primitiveMetaIdCodec.setToBuffer(buffer, metaId);
	
		// The local modifDate holds the deprecated creation date; in both directions it sits after
		// metaId and before mood.
		Date modifDate = originalBean.getDeprecatedCreationDate();
		primitiveDateCodec.setToBuffer(buffer, modifDate);
	
	    com.dranero.fiz.api.wall.MoodEnum	mood = originalBean.getMood();
		// A null mood is written as a null string, which deserialize turns back into a null mood.
		// Otherwise the enum's toString value is written, and Enum.valueOf must accept that value
		// as a constant name on reading.
		String	moodS = null;
		if(mood != null) {
			moodS = String.valueOf(mood);
		}
		primitiveStringCodec.setToBuffer(buffer, moodS);
	
		Map<java.lang.Long,Set<com.dranero.fiz.api.wall.MoodEnum>> moodMap = originalBean.getMoodMap();
	
			// The GenerifiedClass tree describes Map<Long, Set<MoodEnum>> using the type variables
			// K, V and E, which gives mainSerializer the key and element types. deserialize
			// rebuilds the identical tree, and the two must stay in agreement.
			mainSerializer.serialize(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(java.lang.Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.wall.MoodEnum.class, "E", null, null)})}), moodMap, buffer, false);
	
		Boolean moodStarShortcut = originalBean.isMoodStarShortcut();
		primitiveBooleanCodec.setToBuffer(buffer, moodStarShortcut);
	
		FizRightBean rights = originalBean.getRights();
	
			// The rights bean is written as a nested object by mainSerializer, not by a primitive
			// codec.
			mainSerializer.serialize(GenerifiedClass.get(FizRightBean.class), rights, buffer, false);
	
		String text = originalBean.getText();
		primitiveStringCodec.setToBuffer(buffer, text);
	
		Date updatedDate = originalBean.getUpdatedDate();
		primitiveDateCodec.setToBuffer(buffer, updatedDate);
	}
	
	@Override
	public com.dranero.fiz.api.common.CommentBean deserialize(GenerifiedClass<? extends com.dranero.fiz.api.common.CommentBean> gc, ByteBuffer buffer) throws IOException, FizApiCodecException {
		byte hasObj = buffer.get();

		if (hasObj == 0x00) {
			return null;
		}

		com.dranero.fiz.api.common.CommentBean resultBean = new com.dranero.fiz.api.common.CommentBean();

		Long accountId = primitiveLongCodec.getFromBuffer(buffer);
		resultBean.setAccountId(accountId);

		Boolean bestMoment = primitiveBooleanCodec.getFromBuffer(buffer);
		resultBean.setBestMoment(bestMoment);

		String clientOpId = primitiveStringCodec.getFromBuffer(buffer);
		resultBean.setClientOpId(clientOpId);

		MetaId commentId = primitiveMetaIdCodec.getFromBuffer(buffer);
		resultBean.setCommentId(commentId);

		Date creationDate = primitiveDateCodec.getFromBuffer(buffer);
		resultBean.setCreationDate(creationDate);

		MetaId metaId = primitiveMetaIdCodec.getFromBuffer(buffer);
		resultBean.setMetaId(metaId);

		Date modifDate = primitiveDateCodec.getFromBuffer(buffer);
		resultBean.setDeprecatedCreationDate(modifDate);

		String moodS = primitiveStringCodec.getFromBuffer(buffer);
		com.dranero.fiz.api.wall.MoodEnum mood = null;
		if(moodS != null) {
			// Enum.valueOf throws IllegalArgumentException when the string names no MoodEnum
			// constant, for example data written under a constant name that no longer exists.
			mood = Enum.valueOf(com.dranero.fiz.api.wall.MoodEnum.class, moodS);
		}
		resultBean.setMood(mood);

		// The map is read back with the same type tree used when writing, so the nested decoding
		// mirrors serialize.
		Map<java.lang.Long,Set<com.dranero.fiz.api.wall.MoodEnum>> moodMap = mainSerializer.deserialize(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(java.lang.Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.wall.MoodEnum.class, "E", null, null)})}), buffer, false);
		resultBean.setMoodMap(moodMap);

		Boolean moodStarShortcut = primitiveBooleanCodec.getFromBuffer(buffer);
		resultBean.setMoodStarShortcut(moodStarShortcut);

		FizRightBean rights = mainSerializer.deserialize(GenerifiedClass.get(FizRightBean.class), buffer, false);
		resultBean.setRights(rights);

		String text = primitiveStringCodec.getFromBuffer(buffer);
		resultBean.setText(text);

		// updatedDate is the last field, which leaves the buffer positioned just past this bean's
		// bytes.
		Date updatedDate = primitiveDateCodec.getFromBuffer(buffer);
		resultBean.setUpdatedDate(updatedDate);

		return resultBean;
	}
	
	@Override
	public Integer getFizClassId() {
		return 0x5d12a356;
	}
}
