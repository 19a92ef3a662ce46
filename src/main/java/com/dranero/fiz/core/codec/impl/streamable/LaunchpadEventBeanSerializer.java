/*
 * Writes a LaunchpadEvent to a ByteBuffer and reads it back. A presence byte comes first, then
 * eventId, firstname and startDate through the primitive codecs, in the same order on both sides.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.launchpad.LaunchpadEvent;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;

@SuppressWarnings("all")
class LaunchpadEventBeanSerializer extends ABeanSerializer<LaunchpadEvent> {

	LaunchpadEventBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends LaunchpadEvent> paramType, LaunchpadEvent bean, ByteBuffer buffer) throws IOException, FizApiCodecException {
		if (bean == null) {
			// A null bean is encoded as the single byte 0 with no fields after it.
			buffer.put((byte) 0);
		} else {
			buffer.put((byte) 1);
			MetaId eventId = bean.getEventId();
			primitiveMetaIdCodec.setToBuffer(buffer, (eventId == null) ? null : eventId);
			String firstname = bean.getFirstname();
			primitiveStringCodec.setToBuffer(buffer, (firstname == null) ? null : firstname);
			Date startDate = bean.getStartDate();
			primitiveDateCodec.setToBuffer(buffer, (startDate == null) ? null : startDate);
		}
	}

	@Override
	public LaunchpadEvent deserialize(GenerifiedClass<? extends LaunchpadEvent> paramType, ByteBuffer buffer) throws IOException, FizApiCodecException {
		LaunchpadEvent bean;
		byte nullByte = buffer.get();
		// Only a 0 byte yields null; any other byte value, not just 1, is treated as a present
		// bean whose three fields follow.
		if (nullByte == 0) {
			bean = null;
		} else {
			bean = new LaunchpadEvent();
			// Fields are read in exactly the order serialize wrote them; reordering either side
			// shifts every following value.
			bean.setEventId((primitiveMetaIdCodec.getFromBuffer(buffer)));
			bean.setFirstname((primitiveStringCodec.getFromBuffer(buffer)));
			bean.setStartDate((primitiveDateCodec.getFromBuffer(buffer)));
		}
		return bean;
	}

	@Override
	public Integer getFizClassId() {
		// Fixed identifier returned for this serializer on every call.
		return 729218894;
	}

}
