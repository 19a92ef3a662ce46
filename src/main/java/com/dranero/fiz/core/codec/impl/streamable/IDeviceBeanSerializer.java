/*
 * Writes and reads a device bean as a flat binary record in a ByteBuffer: a presence byte, then
 * the device id, the device type as text, and the value string. deserialize reads them back in
 * exactly that order into a new DeviceBean.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.addressbook.DeviceBean;
import com.dranero.fiz.api.addressbook.DeviceTypeEnum;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class IDeviceBeanSerializer extends ABeanSerializer<IDevice> {

    IDeviceBeanSerializer(AGeneratedSerializer serializer) {
        super(serializer);
    }

    @Override
    public void serialize(GenerifiedClass<? extends IDevice> requestedGenerifiedClasse, IDevice value, ByteBuffer out) throws IOException, FizApiCodecException {
        // 0 marks a null bean, 1 a present one
        if (value == null) {
            out.put((byte) 0);
        } else {
            out.put((byte) 1);
        }
        if (value != null) {
            MetaId deviceId = value.getDeviceId();
            primitiveMetaIdCodec.setToBuffer(out, deviceId);
            // The enum is written as its String.valueOf text and null stays null so the reader can
            // restore it; deserialize converts the text back with Enum.valueOf, which throws
            // IllegalArgumentException for text that names no constant.
            DeviceTypeEnum deviceType = value.getDeviceType();
            String deviceTypeTmp = null;
            if (deviceType != null) {
                deviceTypeTmp = String.valueOf(deviceType);
            }
            primitiveStringCodec.setToBuffer(out, deviceTypeTmp);
            String valueTmp = value.getValue();
            primitiveStringCodec.setToBuffer(out, valueTmp);
        }
    }

    @Override
    public IDevice deserialize(GenerifiedClass<? extends IDevice> requestedGenerifiedClasse, ByteBuffer in) throws IOException, FizApiCodecException {
        IDevice res = null;
        // Only 0 means a null bean; any other byte is read as present, and the three fields
        // follow.
        byte isLimit = in.get();
        if (isLimit == 0) {
            return null;
        }
        res = new DeviceBean();
        res.setDeviceId(primitiveMetaIdCodec.getFromBuffer(in));
        String deviceTypeTmp = primitiveStringCodec.getFromBuffer(in);
        res.setDeviceType(deviceTypeTmp == null ? null : Enum.valueOf(DeviceTypeEnum.class, deviceTypeTmp));
        res.setValue(primitiveStringCodec.getFromBuffer(in));
        return res;
    }

    @Override
    public Integer getFizClassId() {
        // Returns a constant identifier for this bean type.
        return 11902257;
    }
}
