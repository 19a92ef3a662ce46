/*
 * Writes a CategoryInputBean to a ByteBuffer and reads it back. The layout is a presence byte,
 * then clientOpId, emoji, metaId and name in that order, each through an inherited primitive
 * codec. The bytes carry no field names, so deserialize reads in exactly the order serialize
 * writes.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class CategoryInputBeanBeanSerializer extends com.dranero.fiz.core.codec.serial.ABeanSerializer<com.dranero.fiz.api.mealplanner.CategoryInputBean> {

    CategoryInputBeanBeanSerializer(AGeneratedSerializer rootSerializer) {
        super(rootSerializer);
    }

    @Override
    public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.mealplanner.CategoryInputBean> beanGenericClass,
            com.dranero.fiz.api.mealplanner.CategoryInputBean bean, ByteBuffer out) throws IOException, FizApiCodecException {
        // A null bean is written as the single byte 0, which deserialize returns as null;
        // otherwise byte 1 precedes the fields.
        if (bean == null) {
            out.put((byte) 0);
            return;
        }
        out.put((byte) 1);

        // Field "clientOpId"
        String clientOpId = bean.getClientOpId();
        this.primitiveStringCodec.setToBuffer(out, clientOpId);

        // Field "emoji"
        String emoji = bean.getEmoji();
        this.primitiveStringCodec.setToBuffer(out, emoji);

        // Field "metaId"
        com.dranero.fiz.api.common.MetaId metaId = bean.getMetaId();
        // metaId goes through the dedicated MetaId codec, between the emoji and name strings.
        this.primitiveMetaIdCodec.setToBuffer(out, metaId);

        // Field "name"
        String name = bean.getName();
        this.primitiveStringCodec.setToBuffer(out, name);

    }

    @Override
    public com.dranero.fiz.api.mealplanner.CategoryInputBean deserialize(
            GenerifiedClass<? extends com.dranero.fiz.api.mealplanner.CategoryInputBean> beanGenericClass, ByteBuffer in)
            throws IOException, FizApiCodecException {
        // Any nonzero first byte is treated as a present bean.
        if (in.get() == 0) {
            return null;
        }

        // Only the four serialized fields are set; anything else stays as the constructor left it.
        com.dranero.fiz.api.mealplanner.CategoryInputBean bean = new com.dranero.fiz.api.mealplanner.CategoryInputBean();

        // Field "clientOpId"
        bean.setClientOpId((String) this.primitiveStringCodec.getFromBuffer(in));

        // Field "emoji"
        bean.setEmoji((String) this.primitiveStringCodec.getFromBuffer(in));

        // Field "metaId"
        bean.setMetaId((com.dranero.fiz.api.common.MetaId) this.primitiveMetaIdCodec.getFromBuffer(in));

        // Field "name"
        bean.setName((String) this.primitiveStringCodec.getFromBuffer(in));

        return bean;
    }

    @Override
    public Integer getFizClassId() {
        // Returns a constant id for this bean type rather than one derived from the class.
        return 36;
    }
}
