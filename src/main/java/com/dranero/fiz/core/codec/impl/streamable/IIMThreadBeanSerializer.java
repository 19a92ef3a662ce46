/*
 * Writes and reads an IIMThread as a presence byte followed by its eight properties in a fixed
 * order. Scalars, dates and the MetaId go through the inherited primitive codecs, and the
 * participant list is handed to mainSerializer with a List of IIMParticipant descriptor.
 * deserialize must consume the fields in exactly the order serialize writes them, since nothing
 * but position separates them.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.im.IIMParticipant;
import com.dranero.fiz.api.im.IIMThread;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

class IIMThreadBeanSerializer extends ABeanSerializer<IIMThread> {

	IIMThreadBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends IIMThread> gc, IIMThread obj, ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
		// A null thread becomes the single byte 0; deserialize returns null when it reads that
		// byte back.
		if (obj == null) {
			byteBuffer.put((byte)0);
		} else {
			// Byte 1 marks a present thread; the field sequence after it must match the setter
			// order in deserialize.
			byteBuffer.put((byte)1);
			String clientOpId = obj.getClientOpId();
			primitiveStringCodec.setToBuffer(byteBuffer, clientOpId);
			Boolean isMultiFamily = obj.getIsMultiFamily();
			primitiveBooleanCodec.setToBuffer(byteBuffer, isMultiFamily);
			Integer messageCount = obj.getMessageCount();
			primitiveIntegerCodec.setToBuffer(byteBuffer, messageCount);
			Date messageListModifDate = obj.getMessageListModifDate();
			primitiveDateCodec.setToBuffer(byteBuffer, messageListModifDate);
			MetaId metaId = obj.getMetaId();
			primitiveMetaIdCodec.setToBuffer(byteBuffer, metaId);
			List<? extends IIMParticipant> participants = obj.getParticipants();
			// The element type IIMParticipant is bound to parameter E. The participants read in
			// deserialize uses the same descriptor, so the nested bytes are interpreted the same
			// way.
			mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IIMParticipant.class, "E", null, null)), participants, byteBuffer, false);
			Date sortingDate = obj.getSortingDate();
			primitiveDateCodec.setToBuffer(byteBuffer, sortingDate);
			Integer unreadCount = obj.getUnreadCount();
			primitiveIntegerCodec.setToBuffer(byteBuffer, unreadCount);
		}
	}

	@Override
	public IIMThread deserialize(GenerifiedClass<? extends IIMThread> gc, ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
		if (byteBuffer.get() == 0) {
			return null;
		} else {
			// The instance comes from the object factory, looked up by the interface name, and is
			// cast to IIMThread.
			IIMThread mainBean = (IIMThread)mainSerializer.getCodecConfiguration().getObjectFactory().get("com.dranero.fiz.api.im.IIMThread");
			mainBean.setClientOpId(primitiveStringCodec.getFromBuffer(byteBuffer));
			mainBean.setIsMultiFamily(primitiveBooleanCodec.getFromBuffer(byteBuffer));
			mainBean.setMessageCount(primitiveIntegerCodec.getFromBuffer(byteBuffer));
			mainBean.setMessageListModifDate(primitiveDateCodec.getFromBuffer(byteBuffer));
			mainBean.setMetaId(primitiveMetaIdCodec.getFromBuffer(byteBuffer));
			mainBean.setParticipants(mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IIMParticipant.class, "E", null, null)), byteBuffer, false));
			mainBean.setSortingDate(primitiveDateCodec.getFromBuffer(byteBuffer));
			mainBean.setUnreadCount(primitiveIntegerCodec.getFromBuffer(byteBuffer));
			return mainBean;
		}
	}

	@Override
	public Integer getFizClassId() {
		return 1698643863;
	}

}
