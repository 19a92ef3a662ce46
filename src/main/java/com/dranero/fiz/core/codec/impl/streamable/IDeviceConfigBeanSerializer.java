/*
 * Writes an IDeviceConfig into a ByteBuffer as a fixed sequence of fields and reads it back in the
 * same order. A leading marker byte tells a null bean from a present one. After it, the string
 * properties go through the inherited string codec, the build timestamp through the long codec,
 * and the two enums travel as strings. deserialize gets a fresh bean from the codec
 * configuration's object factory and fills it field by field, so its read order must match the
 * write order exactly.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.device.DeviceModelTypeEnum;
import com.dranero.fiz.api.device.IDeviceConfig;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Serializer for the type com.dranero.fiz.api.device.IDeviceConfig
 */
class IDeviceConfigBeanSerializer extends ABeanSerializer<IDeviceConfig> {
    IDeviceConfigBeanSerializer(AGeneratedSerializer mainSerializer) {
        super(mainSerializer);
    }

    /**
     * Writes the twelve properties in a fixed order that deserialize mirrors. Adding, removing or
     * reordering a field here without the same change there shifts every later read onto the wrong
     * bytes.
     */
    @Override
    public void serialize(GenerifiedClass<? extends IDeviceConfig> generifiedParamType, IDeviceConfig bean, ByteBuffer buffer) throws IOException, FizApiCodecException {
        // marker byte: 0 for a null bean, 1 otherwise
        if (bean == null) {
            buffer.put((byte) 0);
            return;
        } else {
            buffer.put((byte) 1);
        }
        String beanAsserted;
        beanAsserted = bean.getMCC();
        primitiveStringCodec.setToBuffer(buffer, beanAsserted);
        beanAsserted = bean.getMNC();
        primitiveStringCodec.setToBuffer(buffer, beanAsserted);
        beanAsserted = bean.getApplicationVersion();
        primitiveStringCodec.setToBuffer(buffer, beanAsserted);
        // The boxed Long goes straight to the long codec, so that codec decides how a null
        // timestamp is encoded.
        Long longPrimitive = bean.getBuildTimestamp();
        primitiveLongCodec.setToBuffer(buffer, longPrimitive);
        beanAsserted = bean.getDeviceId();
        primitiveStringCodec.setToBuffer(buffer, beanAsserted);
        beanAsserted = bean.getLanguageSystem();
        primitiveStringCodec.setToBuffer(buffer, beanAsserted);
        DeviceModelTypeEnum beanLocalValue;
        beanLocalValue = bean.getModelType();
        // A null enum is written as a null string. Otherwise String.valueOf uses the constant's
        // toString, and deserialize reverses it with Enum.valueOf by constant name, so the two
        // agree only while toString yields the name.
        beanAsserted = beanLocalValue == null ? null : String.valueOf(beanLocalValue);
        primitiveStringCodec.setToBuffer(buffer, beanAsserted);
        beanAsserted = bean.getNativeAppId();
        primitiveStringCodec.setToBuffer(buffer, beanAsserted);
        beanAsserted = bean.getNotificationTokenId();
        primitiveStringCodec.setToBuffer(buffer, beanAsserted);
        PartnerTypeEnum beanLocalValue1;
        beanLocalValue1 = bean.getPartnerType();
        // This is the same null-preserving enum-to-string conversion as for modelType, applied to
        // the partner type.
        beanAsserted = beanLocalValue1 != null ? String.valueOf(beanLocalValue1) : null;
        primitiveStringCodec.setToBuffer(buffer, beanAsserted);
        beanAsserted = bean.getSystemName();
        primitiveStringCodec.setToBuffer(buffer, beanAsserted);
        beanAsserted = bean.getSystemVersion();
        primitiveStringCodec.setToBuffer(buffer, beanAsserted);
    }

    @Override
    public IDeviceConfig deserialize(GenerifiedClass<? extends IDeviceConfig> generifiedParamType, ByteBuffer buffer) throws IOException, FizApiCodecException {
        // Reads the marker byte written by serialize. A 0 returns null without reading further,
        // and any other value means a bean follows.
        boolean isNull = buffer.get() == 0;
        if(isNull){
            return null;
        }
        // The instance comes from the object factory keyed by the interface's fully qualified
        // name, so the factory's setup decides the concrete class.
        IDeviceConfig result = (IDeviceConfig) this.mainSerializer.getCodecConfiguration().getObjectFactory().get("com.dranero.fiz.api.device.IDeviceConfig");
        result.setMCC(primitiveStringCodec.getFromBuffer(buffer));
        result.setMNC(primitiveStringCodec.getFromBuffer(buffer));
        result.setApplicationVersion(primitiveStringCodec.getFromBuffer(buffer));
        result.setBuildTimestamp(primitiveLongCodec.getFromBuffer(buffer));
        result.setDeviceId(primitiveStringCodec.getFromBuffer(buffer));
        result.setLanguageSystem(primitiveStringCodec.getFromBuffer(buffer));
        String rawString;
        rawString = primitiveStringCodec.getFromBuffer(buffer);
        // A null string restores a null enum. A string that names no DeviceModelTypeEnum constant
        // makes Enum.valueOf throw IllegalArgumentException.
        result.setModelType(rawString == null ? null : Enum.valueOf(DeviceModelTypeEnum.class, rawString));
        result.setNativeAppId(primitiveStringCodec.getFromBuffer(buffer));
        result.setNotificationTokenId(primitiveStringCodec.getFromBuffer(buffer));
        String rawString1;
        rawString1 = primitiveStringCodec.getFromBuffer(buffer);
        result.setPartnerType(rawString1 != null ? Enum.valueOf(PartnerTypeEnum.class, rawString1) : null);
        result.setSystemName(primitiveStringCodec.getFromBuffer(buffer));
        result.setSystemVersion(primitiveStringCodec.getFromBuffer(buffer));
        return result;
    }
    /**
     * @return the fiz id for this class.
     */
    @Override
    public Integer getFizClassId() {
        return 2085180991;
    }


}
