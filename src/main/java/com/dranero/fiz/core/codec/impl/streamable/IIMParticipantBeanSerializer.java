/*
 * Converts an IIMParticipant to and from a binary layout in a ByteBuffer: a presence byte, then
 * each property in a fixed order with no keys between them. serialize writes scalars through the
 * inherited primitive codecs and hands the media list and the picture URI array to mainSerializer.
 * deserialize reads the same sequence back into a bean obtained from the codec configuration's
 * object factory. Values are identified only by position, so the write order in serialize and the
 * read order in deserialize must stay identical, and adding, removing or reordering a property
 * breaks reading of data written before the change.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.im.IIMParticipant;
import com.dranero.fiz.api.im.ParticipantStatusEnum;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

class IIMParticipantBeanSerializer extends ABeanSerializer<IIMParticipant> {

	IIMParticipantBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends IIMParticipant> gc, IIMParticipant obj, ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
		// A null participant is written as the single byte 0 and nothing follows it; deserialize
		// tests this byte first.
		if (obj == null) {
			byteBuffer.put((byte)0);
		} else {
			// Byte 1 marks a present bean; the fields after it follow the same order as the setter
			// calls in deserialize.
			byteBuffer.put((byte)1);
			String accountFirstname = obj.getAccountFirstname();
			primitiveStringCodec.setToBuffer(byteBuffer, accountFirstname);
			Long accountId = obj.getAccountId();
			primitiveLongCodec.setToBuffer(byteBuffer, accountId);
			List<? extends IMedia> accountMedias = obj.getAccountMedias();
			// The descriptor here is List with element IMedia bound to parameter E, and the read
			// side passes the same descriptor so the nested data is decoded with the same shape.
			mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IMedia.class, "E", null, null)), accountMedias, byteBuffer, false);
			Boolean accountPictureDefault = obj.isAccountPictureDefault();
			primitiveBooleanCodec.setToBuffer(byteBuffer, accountPictureDefault);
			URI[] accountPictureURIs = obj.getAccountPictureURIs();
			mainSerializer.serialize(GenerifiedClass.get(URI[].class), accountPictureURIs, byteBuffer, false);
			String color = obj.getColor();
			primitiveStringCodec.setToBuffer(byteBuffer, color);
			Boolean isInFamily = obj.getIsInFamily();
			primitiveBooleanCodec.setToBuffer(byteBuffer, isInFamily);
			Boolean isLogguedAccount = obj.getIsLogguedAccount();
			primitiveBooleanCodec.setToBuffer(byteBuffer, isLogguedAccount);
			Date lastReadMessageDate = obj.getLastReadMessageDate();
			primitiveDateCodec.setToBuffer(byteBuffer, lastReadMessageDate);
			Date lastReceivedMessageDate = obj.getLastReceivedMessageDate();
			primitiveDateCodec.setToBuffer(byteBuffer, lastReceivedMessageDate);
			Date lastSentMessageDate = obj.getLastSentMessageDate();
			primitiveDateCodec.setToBuffer(byteBuffer, lastSentMessageDate);
			ParticipantStatusEnum participantStatus = obj.getParticipantStatus();
			// The status is written as a string, and a null status stays null. deserialize
			// rebuilds it with Enum.valueOf, which matches constant names, so the written text has
			// to be the constant's name.
			primitiveStringCodec.setToBuffer(byteBuffer, participantStatus == null ? null : String.valueOf(participantStatus));
		}
	}

	@Override
	public IIMParticipant deserialize(GenerifiedClass<? extends IIMParticipant> gc, ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
		if (byteBuffer.get() == 0) {
			return null;
		} else {
			// The bean comes from the object factory, looked up by the interface's fully qualified
			// name rather than built with a constructor. The cast throws ClassCastException if the
			// factory returns another type.
			IIMParticipant mainBean = (IIMParticipant)mainSerializer.getCodecConfiguration().getObjectFactory().get("com.dranero.fiz.api.im.IIMParticipant");
			mainBean.setAccountFirstname(primitiveStringCodec.getFromBuffer(byteBuffer));
			mainBean.setAccountId(primitiveLongCodec.getFromBuffer(byteBuffer));
			mainBean.setAccountMedias(mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IMedia.class, "E", null, null)), byteBuffer, false));
			mainBean.setAccountPictureDefault(primitiveBooleanCodec.getFromBuffer(byteBuffer));
			mainBean.setAccountPictureURIs(mainSerializer.deserialize(GenerifiedClass.get(URI[].class), byteBuffer, false));
			mainBean.setColor(primitiveStringCodec.getFromBuffer(byteBuffer));
			mainBean.setIsInFamily(primitiveBooleanCodec.getFromBuffer(byteBuffer));
			mainBean.setIsLogguedAccount(primitiveBooleanCodec.getFromBuffer(byteBuffer));
			mainBean.setLastReadMessageDate(primitiveDateCodec.getFromBuffer(byteBuffer));
			mainBean.setLastReceivedMessageDate(primitiveDateCodec.getFromBuffer(byteBuffer));
			mainBean.setLastSentMessageDate(primitiveDateCodec.getFromBuffer(byteBuffer));
			{
				String str = primitiveStringCodec.getFromBuffer(byteBuffer);
				// A null string restores a null status; a string that names no
				// ParticipantStatusEnum constant makes Enum.valueOf throw
				// IllegalArgumentException.
				mainBean.setParticipantStatus(str == null ? null : Enum.valueOf(ParticipantStatusEnum.class, str));
			}
			return mainBean;
		}
	}

	@Override
	public Integer getFizClassId() {
		return -1624981411;
	}

}
