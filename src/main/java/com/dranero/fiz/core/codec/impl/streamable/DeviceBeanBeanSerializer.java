/*
 * Writes a DeviceBean to a ByteBuffer and reads it back: a one-byte presence flag, then deviceId
 * as a MetaId, deviceType as its string form and value as a string, each through the base class's
 * primitive codecs. The buffer carries no field names, so deserialize must read the fields in
 * exactly the order serialize writes them.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.addressbook.DeviceBean;
import com.dranero.fiz.api.addressbook.DeviceTypeEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class DeviceBeanBeanSerializer extends ABeanSerializer<DeviceBean> {

    DeviceBeanBeanSerializer(AGeneratedSerializer agse) {
        super(agse);
    }

    @Override
    public void serialize(GenerifiedClass<? extends DeviceBean> gc, DeviceBean value, ByteBuffer sb) throws IOException, FizApiCodecException {
        // A null bean is written as the single byte 0 with no fields after it.
        if (value == null) {
            sb.put((byte) 0);
            return;
        }
        sb.put((byte) 1);
        {
            MetaId tmp = value.getDeviceId();
            super.primitiveMetaIdCodec.setToBuffer(sb, tmp);
        }
        {
            DeviceTypeEnum value0 = value.getDeviceType();
            // String.valueOf calls the enum's toString, which gives the constant name unless
            // overridden; that is the form DeviceTypeEnum.valueOf expects on read. A null type is
            // written as a null string.
            String tmp = value0 == null ? null : String.valueOf(value0);
            super.primitiveStringCodec.setToBuffer(sb, tmp);
        }
        {
            String tmp = value.getValue();
            super.primitiveStringCodec.setToBuffer(sb, tmp);
        }
    }

    @Override
    public DeviceBean deserialize(GenerifiedClass<? extends DeviceBean> gc, @SuppressWarnings("unused") ByteBuffer bb) throws IOException, FizApiCodecException {
        byte isnotnull = bb.get();
        // Only 0 means null; any other flag byte is read as a present bean.
        if (isnotnull == 0) return null;
        DeviceBean returned = new DeviceBean();
        {
            MetaId value = super.primitiveMetaIdCodec.getFromBuffer(bb);
            returned.setDeviceId(value);
        }
        {
            String value0 = super.primitiveStringCodec.getFromBuffer(bb);
            // A name with no matching constant makes valueOf throw IllegalArgumentException.
            DeviceTypeEnum value = value0 == null ?  null : DeviceTypeEnum.valueOf(value0);
            returned.setDeviceType(value);
        }
        {
            String value = super.primitiveStringCodec.getFromBuffer(bb);
            returned.setValue(value);
        }
        return returned;
    }

    @Override
    public Integer getFizClassId() {
        return Integer.valueOf(896072146);
    }
}
