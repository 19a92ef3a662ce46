/*
 * Serializes a SimplePaginatedCollection as a presence byte followed by count, datas, nextPageId,
 * size and start, in that order. deserialize reads them back in the same order. The scalar fields
 * use the inherited Integer and String codecs. datas is delegated to mainSerializer with a
 * descriptor for a Collection whose element is IPromoCode tagged with type variable T. That
 * descriptor is passed through replaceFromParent with the caller's currentGenerifiedClass in both
 * directions, so read and write resolve the element type the same way.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.IPromoCode;
import com.dranero.fiz.api.common.SimplePaginatedCollection;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collection;

class SimplePaginatedCollectionBeanSerializer extends ABeanSerializer<SimplePaginatedCollection> {

    SimplePaginatedCollectionBeanSerializer(AGeneratedSerializer _mainSerializer) {
        super(_mainSerializer);
    }

    public void serialize(final GenerifiedClass<? extends SimplePaginatedCollection> currentGenerifiedClass, final SimplePaginatedCollection objectToSerialize, final ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
        if (objectToSerialize == null) {
            byteBuffer.put((byte) 0);
            return;
        }
        byteBuffer.put((byte) 1);
        Integer count = objectToSerialize.getCount();
        primitiveIntegerCodec.setToBuffer(byteBuffer, count);
        Collection datas = objectToSerialize.getDatas();
        // The descriptor is built fresh on each call and combined with currentGenerifiedClass
        // through replaceFromParent. Building the descriptor the same way on both sides keeps the
        // element encoding symmetric.
        mainSerializer.serialize(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IPromoCode.class, "E", "T", null)}).replaceFromParent(currentGenerifiedClass), datas, byteBuffer, false);
        String nextPageId = objectToSerialize.getNextPageId();
        primitiveStringCodec.setToBuffer(byteBuffer, nextPageId);
        Integer size = objectToSerialize.getSize();
        primitiveIntegerCodec.setToBuffer(byteBuffer, size);
        Integer start = objectToSerialize.getStart();
        primitiveIntegerCodec.setToBuffer(byteBuffer, start);
    }

    public SimplePaginatedCollection deserialize(final GenerifiedClass<? extends SimplePaginatedCollection> currentGenerifiedClass, final ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
        byte nullByte = byteBuffer.get();
        if (nullByte == (byte) 0) {
            return null;
        }
        // The instance is created with IPromoCode as its type argument. The element type actually
        // decoded still comes from the descriptor passed to mainSerializer.
        SimplePaginatedCollection result = new com.dranero.fiz.api.common.SimplePaginatedCollection<com.dranero.fiz.api.billing.IPromoCode>();
        Integer count = (Integer) primitiveIntegerCodec.getFromBuffer(byteBuffer);
        result.setCount(count);
        // The same descriptor and false flag as in serialize; the result is cast to a raw
        // Collection.
        Collection datas = (Collection) mainSerializer.deserialize(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IPromoCode.class, "E", "T", null)}).replaceFromParent(currentGenerifiedClass), byteBuffer, false);
        result.setDatas(datas);
        // nextPageId is read after datas, so the whole collection must be consumed from the buffer
        // before this read.
        String nextPageId = (String) primitiveStringCodec.getFromBuffer(byteBuffer);
        result.setNextPageId(nextPageId);
        Integer size = (Integer) primitiveIntegerCodec.getFromBuffer(byteBuffer);
        result.setSize(size);
        Integer start = (Integer) primitiveIntegerCodec.getFromBuffer(byteBuffer);
        result.setStart(start);
        return result;
    }

    /**
     * Returns a fixed int id for this bean type, autoboxed to Integer.
     */
    public Integer getFizClassId() {
        return -1530258860;
    }
}
