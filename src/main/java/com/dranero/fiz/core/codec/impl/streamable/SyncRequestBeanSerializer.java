/*
 * Writes a SyncRequest as a presence byte followed by date, itemId and syncToken, each through its
 * primitive codec, and reads them back in the same order. A null request is the single byte 0; any
 * other first byte means the three fields follow.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.im.SyncRequest;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;

class SyncRequestBeanSerializer extends ABeanSerializer<SyncRequest> {
	SyncRequestBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends SyncRequest> gc, SyncRequest t, ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
		if (t == null) {
			byteBuffer.put((byte) 0);
			return;
		}
		byteBuffer.put((byte) 1);
		
		Date fdate = t.getDate();
		// Field order is the buffer layout: date, then itemId, then syncToken. Changing it here
		// without changing deserialize misreads every field from that point on.
		primitiveDateCodec.setToBuffer(byteBuffer, fdate);

		MetaId fitemId = t.getItemId();
		primitiveMetaIdCodec.setToBuffer(byteBuffer, fitemId);

		String fsyncToken = t.getSyncToken();
		primitiveStringCodec.setToBuffer(byteBuffer, fsyncToken);

	}

	@Override
	public SyncRequest deserialize(GenerifiedClass<? extends SyncRequest> gc, ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
		// Reading the presence byte advances the buffer, so the fields start right after it.
		if (byteBuffer.get() == 0) {
			return null;
		}
		SyncRequest t = new SyncRequest();

		Date fdate = primitiveDateCodec.getFromBuffer(byteBuffer);
		t.setDate(fdate);

		MetaId fitemId = primitiveMetaIdCodec.getFromBuffer(byteBuffer);
		t.setItemId(fitemId);

		String fsyncToken = primitiveStringCodec.getFromBuffer(byteBuffer);
		t.setSyncToken(fsyncToken);


		return t;
	}

	@Override
	public Integer getFizClassId() {
		return 817686795;
	}
}
