/*
 * Writes a MessageSyncBean to a ByteBuffer and reads it back. After a presence byte, serialize
 * writes the date, the deleted ids list, the isSync flag, the sync token and the list of updated
 * or created messages. deserialize reads them in the same order. Simple values go through the
 * Date, Boolean and String codecs, while both lists go to mainSerializer with their element type,
 * so a change to the field order or to an element type must be made in both methods.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.im.IIMMessage;
import com.dranero.fiz.api.im.MessageSyncBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

class MessageSyncBeanBeanSerializer extends ABeanSerializer<MessageSyncBean> {

	MessageSyncBeanBeanSerializer(AGeneratedSerializer serializer) {
		super(serializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends MessageSyncBean> fieldClass, MessageSyncBean bean, ByteBuffer bb) throws IOException, FizApiCodecException {
		if (bean == null) {
			// A null bean is written as the single byte 0.
			bb.put((byte) 0);
		} else {
			bb.put((byte) 1);
			Date fieldDate = bean.getDate();
			primitiveDateCodec.setToBuffer(bb, fieldDate);
			List<MetaId> fieldList = bean.getDeletedIds();
			mainSerializer.serialize(GenerifiedClass.get(List.class,null,null, GenerifiedClass.get(MetaId.class, "E", null, null)), fieldList, bb, false);
			Boolean fieldBoolean = bean.getIsSync();
			primitiveBooleanCodec.setToBuffer(bb, fieldBoolean);
			String fieldString = bean.getSyncToken();
			primitiveStringCodec.setToBuffer(bb, fieldString);
			List<IIMMessage> fieldMessageList = bean.getUpdatedCreated();
			// The element type is IIMMessage here and MetaId for deletedIds; the same pair must be
			// given to deserialize.
			mainSerializer.serialize(GenerifiedClass.get(List.class,null,null, GenerifiedClass.get(IIMMessage.class, "E", null, null)), fieldMessageList, bb, false);
		}
	}

	@Override
	public MessageSyncBean deserialize(GenerifiedClass<? extends MessageSyncBean> fieldClass, ByteBuffer bb) throws IOException, FizApiCodecException {
		MessageSyncBean bean;
		byte type = bb.get();
		// Any non-zero byte means a bean follows.
		if (type == 0) {
			bean = null;
		} else {
			bean = new MessageSyncBean();
			Date fieldDate = primitiveDateCodec.getFromBuffer(bb);
			bean.setDate(fieldDate);
			List<MetaId> fieldList = mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(MetaId.class, "E", null, null)), bb, false);
			bean.setDeletedIds(fieldList);
			// Read after deletedIds because serialize writes isSync after that list.
			Boolean fieldBoolean = primitiveBooleanCodec.getFromBuffer(bb);
			bean.setIsSync(fieldBoolean);
			String fieldString = primitiveStringCodec.getFromBuffer(bb);
			bean.setSyncToken(fieldString);
			List<IIMMessage> fieldMessageList = mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IIMMessage.class, "E", null, null)), bb, false);
			bean.setUpdatedCreated(fieldMessageList);
		}
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		return 1618477554;
	}

}
