/*
 * Writes and reads InvitationReceivedBean as a fixed sequence in a ByteBuffer. The sequence starts
 * with one presence byte (0 for null, 1 otherwise) and is followed by each field in a set order.
 * Strings, booleans, the single URI and the enum go through the primitive codecs. The two media
 * lists, the nested invitation and the URI array go through mainSerializer. No names or markers
 * sit between fields, so deserialize must read in exactly the order serialize writes; any field
 * added, removed or moved has to change in both methods together.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.BlockingStatusEnum;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.InvitationReceivedBean;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;

class InvitationReceivedBeanBeanSerializer extends ABeanSerializer<InvitationReceivedBean> {

	InvitationReceivedBeanBeanSerializer(AGeneratedSerializer serializer) {
		super(serializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends InvitationReceivedBean> generifiedClass, InvitationReceivedBean data, ByteBuffer bb)
			throws IOException, FizApiCodecException {
		// A null bean takes a single 0 byte and nothing else; deserialize returns null on that
		// byte.
		if (data == null) {
			bb.put((byte) 0);
		} else {
			bb.put((byte) 1);
			BlockingStatusEnum blockingStatus = data.getBlockingStatus();
			// The enum is written as text. deserialize turns it back with Enum.valueOf, so the
			// text must be the constant's name. A null status is written as a null string and read
			// back as null.
			String blockingStatus_serKey = blockingStatus == null ? null : String.valueOf(blockingStatus);
			primitiveStringCodec.setToBuffer(bb, blockingStatus_serKey);
			Boolean coverDefault = data.isCoverDefault();
			primitiveBooleanCodec.setToBuffer(bb, coverDefault);
			List<? extends IMedia> coverMedias = data.getCoverMedias();
			// coverMedias and medias share the same List-of-IMedia type description, with element
			// variable "E".
			mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IMedia.class, "E", null, null)), coverMedias, bb, false);
			URI coverURI = data.getCoverURI();
			primitiveURICodec.setToBuffer(bb, coverURI);
			String familyName = data.getFamilyName();
			primitiveStringCodec.setToBuffer(bb, familyName);
			IInvitation invitation = data.getInvitation();
			mainSerializer.serialize(GenerifiedClass.get(IInvitation.class), invitation, bb, false);
			String inviterName = data.getInviterName();
			primitiveStringCodec.setToBuffer(bb, inviterName);
			List<? extends IMedia> medias = data.getMedias();
			mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IMedia.class, "E", null, null)), medias, bb, false);
			Boolean pictureDefault = data.isPictureDefault();
			primitiveBooleanCodec.setToBuffer(bb, pictureDefault);
			URI[] pictureURIs = data.getPictureURIs();
			mainSerializer.serialize(GenerifiedClass.get(URI[].class), pictureURIs, bb, false);
		}
	}

	@Override
	public InvitationReceivedBean deserialize(GenerifiedClass<? extends InvitationReceivedBean> generifiedClass, ByteBuffer bb) throws IOException,
			FizApiCodecException {
		// Only byte 0 means null; any other value is taken as present, and the fields follow.
		if (bb.get() == (byte) 0) {
			return null;
		} else {
			InvitationReceivedBean pojo = new InvitationReceivedBean();
			String blockingStatus_deserVal = primitiveStringCodec.getFromBuffer(bb);
			// Enum.valueOf throws IllegalArgumentException if the text is not the name of a
			// BlockingStatusEnum constant.
			pojo.setBlockingStatus(blockingStatus_deserVal == null ? null : Enum.valueOf(BlockingStatusEnum.class, blockingStatus_deserVal));
			pojo.setCoverDefault(primitiveBooleanCodec.getFromBuffer(bb));
			pojo.setCoverMedias(mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IMedia.class, "E", null, null)), bb,
					false));
			pojo.setCoverURI(primitiveURICodec.getFromBuffer(bb));
			pojo.setFamilyName(primitiveStringCodec.getFromBuffer(bb));
			pojo.setInvitation(mainSerializer.deserialize(GenerifiedClass.get(IInvitation.class), bb, false));
			pojo.setInviterName(primitiveStringCodec.getFromBuffer(bb));
			pojo.setMedias(mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IMedia.class, "E", null, null)), bb,
					false));
			pojo.setPictureDefault(primitiveBooleanCodec.getFromBuffer(bb));
			pojo.setPictureURIs(mainSerializer.deserialize(GenerifiedClass.get(URI[].class), bb, false));
			return pojo;
		}
	}

	/**
	 * Constant class id for this bean type, returned as is.
	 */
	@Override
	public Integer getFizClassId() {
		return 1424082571;
	}

}
