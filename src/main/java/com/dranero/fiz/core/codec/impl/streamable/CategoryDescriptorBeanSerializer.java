/*
 * Writes a CategoryDescriptor to a ByteBuffer as a presence byte followed by name and then system,
 * and reads the same layout back into a new instance. Fields are read by position, so both methods
 * keep the same field order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class CategoryDescriptorBeanSerializer extends com.dranero.fiz.core.codec.serial.ABeanSerializer<com.dranero.fiz.api.category.CategoryDescriptor> {

    CategoryDescriptorBeanSerializer(AGeneratedSerializer rootSerializer) {
        super(rootSerializer);
    }

    @Override
    public void serialize(
            GenerifiedClass<? extends com.dranero.fiz.api.category.CategoryDescriptor> beanGenericClass,
            com.dranero.fiz.api.category.CategoryDescriptor bean, ByteBuffer out)
            throws IOException, FizApiCodecException {
        // Example: a null descriptor becomes the single byte 0, which deserialize reads back as
        // null. Otherwise byte 1 is followed by the name's string encoding and then the boolean.
        if (bean == null) {
            out.put((byte) 0);
            return;
        }
        out.put((byte) 1);

        // Field "name"
        String name = bean.getName();
        this.primitiveStringCodec.setToBuffer(out, name);

        // Field "system"
        Boolean system = bean.isSystem();
        this.primitiveBooleanCodec.setToBuffer(out, system);

    }

    @Override
    public com.dranero.fiz.api.category.CategoryDescriptor deserialize(
            GenerifiedClass<? extends com.dranero.fiz.api.category.CategoryDescriptor> beanGenericClass, ByteBuffer in)
            throws IOException, FizApiCodecException {
        // Any nonzero first byte means a descriptor follows.
        if (in.get() == 0) {
            return null;
        }

        com.dranero.fiz.api.category.CategoryDescriptor bean = new com.dranero.fiz.api.category.CategoryDescriptor();

        // Field "name"
        bean.setName((String) this.primitiveStringCodec.getFromBuffer(in));

        // Field "system"
        bean.setSystem(this.primitiveBooleanCodec.getFromBuffer(in).booleanValue());

        return bean;
    }

    @Override
    public Integer getFizClassId() {
        return 304354378;
    }
}
