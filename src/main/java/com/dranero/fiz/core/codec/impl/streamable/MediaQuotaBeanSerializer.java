/*
 * Writes a MediaQuota to a ByteBuffer and reads it back. After a presence byte, serialize writes
 * familyQuota, familyRemain and familyUsed as Longs through one shared codec, then writes the
 * usedByOwner map through mainSerializer. deserialize reads them back in exactly that order.
 * Because the three Longs share one codec and carry no field names, swapping two of them on only
 * one side would silently exchange their values.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.media.MediaQuota;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;

class MediaQuotaBeanSerializer extends ABeanSerializer<MediaQuota> {

	MediaQuotaBeanSerializer(AGeneratedSerializer serializer) {
		super(serializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends MediaQuota> fieldClass, MediaQuota bean, ByteBuffer bb) throws IOException, FizApiCodecException {
		if (bean == null) {
			// A null quota is written as the single byte 0.
			bb.put((byte) 0);
		} else {
			bb.put((byte) 1);
			Long fieldLong = bean.getFamilyQuota();
			primitiveLongCodec.setToBuffer(bb, fieldLong);
			Long fieldLongRemain = bean.getFamilyRemain();
			primitiveLongCodec.setToBuffer(bb, fieldLongRemain);
			Long fieldLongUsed = bean.getFamilyUsed();
			primitiveLongCodec.setToBuffer(bb, fieldLongUsed);
			Map<Long,Long> fieldMap = bean.getUsedByOwner();
			// Key and value types are both Long and must match the ones given in deserialize.
			mainSerializer.serialize(GenerifiedClass.get(Map.class,null,null, GenerifiedClass.get(Long.class, "K", null, null),GenerifiedClass.get(Long.class, "V", null, null)), fieldMap, bb, false);
		}
	}

	@Override
	public MediaQuota deserialize(GenerifiedClass<? extends MediaQuota> fieldClass, ByteBuffer bb) throws IOException, FizApiCodecException {
		MediaQuota bean;
		byte type = bb.get();
		// Only 0 means null; any other byte is read as a present quota.
		if (type == 0) {
			bean = null;
		} else {
			bean = new MediaQuota();
			Long fieldLong = primitiveLongCodec.getFromBuffer(bb);
			bean.setFamilyQuota(fieldLong);
			Long fieldLongRemain = primitiveLongCodec.getFromBuffer(bb);
			bean.setFamilyRemain(fieldLongRemain);
			Long fieldLongUsed = primitiveLongCodec.getFromBuffer(bb);
			bean.setFamilyUsed(fieldLongUsed);
			Map<Long,Long> fieldMap = mainSerializer.deserialize(GenerifiedClass.get(Map.class, null, null, GenerifiedClass.get(Long.class, "K", null, null),GenerifiedClass.get(Long.class, "V", null, null)), bb, false);
			bean.setUsedByOwner(fieldMap);
		}
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		return 1336001042;
	}

}
