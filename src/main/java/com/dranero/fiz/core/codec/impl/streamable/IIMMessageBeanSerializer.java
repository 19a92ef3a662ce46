/*
 * Writes one instant message to a ByteBuffer in a fixed binary layout and reads it back. The
 * layout is a one-byte presence flag followed by the bean's eight fields, in the same order on
 * both sides. The media list is delegated to the main serializer and the type is stored as a
 * string. Nothing in the layout marks field boundaries, so serialize and deserialize must keep an
 * identical field order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.im.IIMMessage;
import com.dranero.fiz.api.im.IMMessageTypeEnum;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

class IIMMessageBeanSerializer extends ABeanSerializer<IIMMessage> {
    

    IIMMessageBeanSerializer(AGeneratedSerializer mainSerializer) {
        super(mainSerializer);
    }

    @Override
    public void serialize(GenerifiedClass<? extends IIMMessage> dynamicGc, IIMMessage value, ByteBuffer buffer) throws IOException, FizApiCodecException {
        if (value == null) {
            buffer.put((byte)0); // not null flag only, without the classid
            return;
        }
        buffer.put((byte)1); // not null flag only, without the classid
        // Fields are written in alphabetical order of their names, and any added field must go in
        // at the same position in deserialize.
        Date creationDate = (Date) value.getCreationDate();
        primitiveDateCodec.setToBuffer(buffer, creationDate);
        String externalId = (String) value.getExternalId();
        primitiveStringCodec.setToBuffer(buffer, externalId);
        Long fromId = (Long) value.getFromId();
        primitiveLongCodec.setToBuffer(buffer, fromId);
        List medias = (List) value.getMedias();
        // The list is described as List with type variable E bound to IMedia, so its elements are
        // encoded as IMedia; reading uses the same description and the same false flag.
        mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] {GenerifiedClass.get(IMedia.class, "E", null, null)}), medias, buffer, false);
        MetaId metaId = (MetaId) value.getMetaId();
        primitiveMetaIdCodec.setToBuffer(buffer, metaId);
        String text = (String) value.getText();
        primitiveStringCodec.setToBuffer(buffer, text);
        MetaId threadId = (MetaId) value.getThreadId();
        primitiveMetaIdCodec.setToBuffer(buffer, threadId);
        IMMessageTypeEnum type = (IMMessageTypeEnum)value.getType();
        // A null type is written as a null string, which deserialize turns back into a null type.
        String typeStr = null;
        if (type != null) {
            typeStr = String.valueOf(type);
        }
        primitiveStringCodec.setToBuffer(buffer, typeStr);
    }

    @Override
    public IIMMessage deserialize(GenerifiedClass<? extends IIMMessage> gc, ByteBuffer buffer)  throws IOException, FizApiCodecException {
        {
            byte notNullFlag = buffer.get();
            if (notNullFlag == 0) {
                return null;
            }
        }
        // A new bean comes from the configured object factory under the interface's full name, the
        // same key the decode handler uses.
        IIMMessage value = (IIMMessage) mainSerializer.getCodecConfiguration().getObjectFactory().get("com.dranero.fiz.api.im.IIMMessage");
        value.setCreationDate((Date) primitiveDateCodec.getFromBuffer(buffer));
        value.setExternalId((String) primitiveStringCodec.getFromBuffer(buffer));
        value.setFromId((Long) primitiveLongCodec.getFromBuffer(buffer));
        value.setMedias((List) mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] {GenerifiedClass.get(IMedia.class, "E", null, null)}), buffer, false));
        value.setMetaId((MetaId) primitiveMetaIdCodec.getFromBuffer(buffer));
        value.setText((String) primitiveStringCodec.getFromBuffer(buffer));
        value.setThreadId((MetaId) primitiveMetaIdCodec.getFromBuffer(buffer));
        String typeStr = (String) primitiveStringCodec.getFromBuffer(buffer);
        IMMessageTypeEnum type = null;
        if (typeStr != null) {
            // Enum.valueOf needs an exact constant name; a string that names no constant throws
            // IllegalArgumentException rather than a codec exception.
            type = Enum.<IMMessageTypeEnum>valueOf(IMMessageTypeEnum.class, typeStr);
        }
        value.setType(type);
        return value;
    }

    @Override
    public Integer getFizClassId() {
        return -883752934;
    }
}
