/*
 * Writes an EventSyncBean into a ByteBuffer, and reads it back, as a flat run of fields with no
 * names or lengths between them. A presence byte comes first, then calendar id, date, deleted ids,
 * sync flag, sync token and updated or created events. Scalars go through the inherited primitive
 * codecs, and the two lists go back to the main serializer. The reader consumes bytes strictly in
 * the writer's order, so a field added, removed or moved on one side must change the other the
 * same way.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.EventSyncBean;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

class EventSyncBeanBeanSerializer extends ABeanSerializer<EventSyncBean> {

    EventSyncBeanBeanSerializer(final AGeneratedSerializer serializer) {
        super(serializer);
    }

    @Override
    public Integer getFizClassId() {
	return 706324869;
    }

    @Override
    public void serialize(final GenerifiedClass<? extends EventSyncBean> gc, final EventSyncBean bean, final ByteBuffer buffer) throws IOException, FizApiCodecException {
	// A null bean is written as the single byte 0 and nothing else; any other bean starts with 1,
	// which deserialize checks before reading fields.
	if (bean == null) {
	    buffer.put((byte) 0);
	    return;
	} else {
	    buffer.put((byte) 1);
	}

	MetaId  calendarId = bean.getCalendarId();
	primitiveMetaIdCodec.setToBuffer(buffer, calendarId);
	Date  date = bean.getDate();
	primitiveDateCodec.setToBuffer(buffer, date);
	List<MetaId>  deletedIds = bean.getDeletedIds();
	// The list is described as List with a MetaId element type, so the main serializer can choose
	// how to encode each element.
	this.mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(MetaId.class, "E", null, null)) , deletedIds, buffer, false);
	Boolean  isSync = bean.getIsSync();
	primitiveBooleanCodec.setToBuffer(buffer, isSync);
	String  syncToken = bean.getSyncToken();
	primitiveStringCodec.setToBuffer(buffer, syncToken);
	List<IEvent>  updatedCreated = bean.getUpdatedCreated();
	this.mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IEvent.class, "E", null, null)) , updatedCreated, buffer, false);
    }
    
    @Override
    public EventSyncBean deserialize(final GenerifiedClass<? extends EventSyncBean> gc, final ByteBuffer buffer) throws IOException, FizApiCodecException {
    // This reads the presence byte; 0 means the whole bean was null and none of its field bytes
    // follow.
    byte firstByte = buffer.get();
	if (firstByte == 0) {
	    return null;
	}
	EventSyncBean bean = new EventSyncBean();
	bean.setCalendarId(primitiveMetaIdCodec.getFromBuffer(buffer));
	bean.setDate(primitiveDateCodec.getFromBuffer(buffer));
	    bean.setDeletedIds(this.mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(MetaId.class, "E", null, null)) , buffer, false));
	bean.setIsSync(primitiveBooleanCodec.getFromBuffer(buffer).booleanValue());
	bean.setSyncToken(primitiveStringCodec.getFromBuffer(buffer));
	    bean.setUpdatedCreated(this.mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IEvent.class, "E", null, null)) , buffer, false));
	
	return bean;
    }


}
