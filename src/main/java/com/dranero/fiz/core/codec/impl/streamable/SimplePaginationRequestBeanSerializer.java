/*
 * Encodes a SimplePaginationRequest as a presence byte (0 for null, 1 otherwise), followed by
 * count as an Integer and pageId as a String. deserialize reads the same three items back in the
 * same order into a new instance. Both fields use codecs inherited from ABeanSerializer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.SimplePaginationRequest;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class SimplePaginationRequestBeanSerializer extends ABeanSerializer<SimplePaginationRequest> {

    SimplePaginationRequestBeanSerializer(AGeneratedSerializer _mainSerializer) {
        super(_mainSerializer);
    }

    /**
     * A null request writes only the byte 0. Otherwise the byte 1 comes first, then count, then
     * pageId. currentGenerifiedClass is not read here.
     */
    public void serialize(final GenerifiedClass<? extends SimplePaginationRequest> currentGenerifiedClass, final SimplePaginationRequest objectToSerialize, final ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
        if (objectToSerialize == null) {
            byteBuffer.put((byte) 0);
            return;
        }
        byteBuffer.put((byte) 1);
        Integer count = objectToSerialize.getCount();
        primitiveIntegerCodec.setToBuffer(byteBuffer, count);
        String pageId = objectToSerialize.getPageId();
        primitiveStringCodec.setToBuffer(byteBuffer, pageId);
    }

    /**
     * Only a marker byte of 0 yields null. Any other value causes count and then pageId to be read
     * from the buffer.
     */
    public SimplePaginationRequest deserialize(final GenerifiedClass<? extends SimplePaginationRequest> currentGenerifiedClass, final ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
        byte nullByte = byteBuffer.get();
        if (nullByte == (byte) 0) {
            return null;
        }
        SimplePaginationRequest result = new com.dranero.fiz.api.common.SimplePaginationRequest();
        Integer count = (Integer) primitiveIntegerCodec.getFromBuffer(byteBuffer);
        result.setCount(count);
        String pageId = (String) primitiveStringCodec.getFromBuffer(byteBuffer);
        result.setPageId(pageId);
        return result;
    }

    /**
     * Returns a fixed integer id for this bean type, boxed to Integer.
     */
    public Integer getFizClassId() {
        return (Integer) 652176954;
    }
}
