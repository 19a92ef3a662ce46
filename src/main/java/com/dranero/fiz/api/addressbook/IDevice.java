/*
 * Encodable contract for one device entry on a contact. An entry has a DeviceTypeEnum, a value
 * capped at 45 UTF-8 bytes and a MetaId. Only the id setter is marked nullable.
 */
package com.dranero.fiz.api.addressbook;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;

@EncodableClass
public interface IDevice {
    public DeviceTypeEnum getDeviceType();
    
    @Encodable
    public void setDeviceType(DeviceTypeEnum  mobile);

    public String getValue();
    
    @Encodable(maxUTF8length = 45)
    public void setValue(String value);

    public MetaId getDeviceId();
    
    @Encodable(isNullable = true)
    public void setDeviceId(MetaId deviceId);
}
