/*
 * Writes a DeviceConfigBean to a ByteBuffer as a one-byte presence flag followed by twelve fields
 * in a fixed order, and reads them back in the same order. Strings and the build timestamp go
 * through the base class's primitive string and long codecs. The two enum fields, model type and
 * partner type, are stored in their string form and turned back with valueOf. No field names are
 * written, so both methods must list the fields identically; adding, removing or reordering one in
 * only one method shifts every later field.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.device.DeviceConfigBean;
import com.dranero.fiz.api.device.DeviceModelTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class DeviceConfigBeanBeanSerializer extends ABeanSerializer<DeviceConfigBean> {

    DeviceConfigBeanBeanSerializer(AGeneratedSerializer agse) {
        super(agse);
    }

    @Override
    public void serialize(GenerifiedClass<? extends DeviceConfigBean> gc, DeviceConfigBean value, ByteBuffer sb) throws IOException, FizApiCodecException {
        // A null bean is written as the single byte 0; a present one starts with 1.
        if (value == null) {
            sb.put((byte) 0);
            return;
        }
        sb.put((byte) 1);
        {
            String tmp = value.getMCC();
            super.primitiveStringCodec.setToBuffer(sb, tmp);
        }
        {
            String tmp = value.getMNC();
            super.primitiveStringCodec.setToBuffer(sb, tmp);
        }
        {
            String tmp = value.getApplicationVersion();
            super.primitiveStringCodec.setToBuffer(sb, tmp);
        }
        {
            Long tmp = value.getBuildTimestamp();
            // The only field written with the long codec; deserialize must read it with the same
            // codec at the same position, fourth after the flag.
            super.primitiveLongCodec.setToBuffer(sb, tmp);
        }
        {
            String tmp = value.getDeviceId();
            super.primitiveStringCodec.setToBuffer(sb, tmp);
        }
        {
            String tmp = value.getLanguageSystem();
            super.primitiveStringCodec.setToBuffer(sb, tmp);
        }
        {
            DeviceModelTypeEnum value0 = value.getModelType();
            // String.valueOf uses the enum's toString, the constant name unless overridden, which
            // valueOf reverses on read; a null enum is kept as a null string.
            String tmp = value0 == null ? null : String.valueOf(value0);
            super.primitiveStringCodec.setToBuffer(sb, tmp);
        }
        {
            String tmp = value.getNativeAppId();
            super.primitiveStringCodec.setToBuffer(sb, tmp);
        }
        {
            String tmp = value.getNotificationTokenId();
            super.primitiveStringCodec.setToBuffer(sb, tmp);
        }
        {
            PartnerTypeEnum value0 = value.getPartnerType();
            // Same encoding as the model type, applied to the partner type.
            String tmp = value0 == null ? null : String.valueOf(value0);
            super.primitiveStringCodec.setToBuffer(sb, tmp);
        }
        {
            String tmp = value.getSystemName();
            super.primitiveStringCodec.setToBuffer(sb, tmp);
        }
        {
            String tmp = value.getSystemVersion();
            super.primitiveStringCodec.setToBuffer(sb, tmp);
        }
    }

    @Override
    public DeviceConfigBean deserialize(GenerifiedClass<? extends DeviceConfigBean> gc, @SuppressWarnings("unused") ByteBuffer bb) throws IOException, FizApiCodecException {
        byte isnotnull = bb.get();
        // Only a 0 flag yields null; any other byte is read as a present bean.
        if (isnotnull == 0) return null;
        DeviceConfigBean returned = new DeviceConfigBean();
        {
            String value = super.primitiveStringCodec.getFromBuffer(bb);
            returned.setMCC(value);
        }
        {
            String value = super.primitiveStringCodec.getFromBuffer(bb);
            returned.setMNC(value);
        }
        {
            String value = super.primitiveStringCodec.getFromBuffer(bb);
            returned.setApplicationVersion(value);
        }
        {
            // Read fourth, matching the write order: after the flag come the MCC, MNC and
            // application version strings, then this long.
            Long value = super.primitiveLongCodec.getFromBuffer(bb);
            returned.setBuildTimestamp(value);
        }
        {
            String value = super.primitiveStringCodec.getFromBuffer(bb);
            returned.setDeviceId(value);
        }
        {
            String value = super.primitiveStringCodec.getFromBuffer(bb);
            returned.setLanguageSystem(value);
        }
        {
            String value0 = super.primitiveStringCodec.getFromBuffer(bb);
            // A null string gives a null model type; a name with no matching constant makes
            // valueOf throw IllegalArgumentException.
            DeviceModelTypeEnum value = value0 == null ?  null : DeviceModelTypeEnum.valueOf(value0);
            returned.setModelType(value);
        }
        {
            String value = super.primitiveStringCodec.getFromBuffer(bb);
            returned.setNativeAppId(value);
        }
        {
            String value = super.primitiveStringCodec.getFromBuffer(bb);
            returned.setNotificationTokenId(value);
        }
        {
            String value0 = super.primitiveStringCodec.getFromBuffer(bb);
            // Decoded the same way as the model type.
            PartnerTypeEnum value = value0 == null ?  null : PartnerTypeEnum.valueOf(value0);
            returned.setPartnerType(value);
        }
        {
            String value = super.primitiveStringCodec.getFromBuffer(bb);
            returned.setSystemName(value);
        }
        {
            String value = super.primitiveStringCodec.getFromBuffer(bb);
            returned.setSystemVersion(value);
        }
        return returned;
    }

    @Override
    public Integer getFizClassId() {
        return Integer.valueOf(611520720);
    }
}
