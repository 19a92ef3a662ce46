/*
 * Writes a MediaListBean to a ByteBuffer and reads it back in binary form. serialize emits a
 * presence byte followed by accountId, familyId and the media list in a fixed order. deserialize
 * reads the same fields in the same order, so the two methods must be changed together. The
 * paginated media list is delegated to mainSerializer with IMedia as its element type.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.media.MediaListBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class MediaListBeanBeanSerializer extends ABeanSerializer<MediaListBean> {

	MediaListBeanBeanSerializer(AGeneratedSerializer serializer) {
		super(serializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends MediaListBean> fieldClass, MediaListBean bean, ByteBuffer bb) throws IOException, FizApiCodecException {
		if (bean == null) {
			// A single 0 byte stands for a null bean, and nothing else is written.
			bb.put((byte) 0);
		} else {
			bb.put((byte) 1);
			Long fieldLong = bean.getAccountId();
			primitiveLongCodec.setToBuffer(bb, fieldLong);
			MetaId fieldMetaId = bean.getFamilyId();
			primitiveMetaIdCodec.setToBuffer(bb, fieldMetaId);
			PaginatedCollection<? extends IMedia> fieldPaginatedCollection = bean.getMediaList();
			// The declared type, a PaginatedCollection of IMedia, must match the one passed in
			// deserialize, or the bytes would be read back as a different type.
			mainSerializer.serialize(GenerifiedClass.get(PaginatedCollection.class,null,null, GenerifiedClass.get(IMedia.class, "T", null, null)), fieldPaginatedCollection, bb, false);
		}
	}

	@Override
	public MediaListBean deserialize(GenerifiedClass<? extends MediaListBean> fieldClass, ByteBuffer bb) throws IOException, FizApiCodecException {
		MediaListBean bean;
		byte type = bb.get();
		// Any byte other than 0 is taken as a present bean, not just 1.
		if (type == 0) {
			bean = null;
		} else {
			bean = new MediaListBean();
			Long fieldLong = primitiveLongCodec.getFromBuffer(bb);
			bean.setAccountId(fieldLong);
			MetaId fieldMetaId = primitiveMetaIdCodec.getFromBuffer(bb);
			bean.setFamilyId(fieldMetaId);
			PaginatedCollection<? extends IMedia> fieldPaginatedCollection = mainSerializer.deserialize(GenerifiedClass.get(PaginatedCollection.class, null, null, GenerifiedClass.get(IMedia.class, "T", null, null)), bb, false);
			bean.setMediaList(fieldPaginatedCollection);
		}
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		return 1594873248;
	}

}
