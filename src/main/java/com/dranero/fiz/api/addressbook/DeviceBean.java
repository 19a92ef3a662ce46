/*
 * Keeps a device type, a text value and a MetaId for one entry of a contact's device set. Setters
 * store exactly what they get and getters return it, and nothing ties the format of the value to
 * the type.
 */
package com.dranero.fiz.api.addressbook;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;

import java.io.Serializable;

/**
 * One phone number or address of a person, with its type.
 */
@EncodableClass
public class DeviceBean implements IDevice, Serializable {
	private static final long serialVersionUID = 1L;
	private DeviceTypeEnum deviceType;
	private String value;
	private MetaId deviceId;

	@Override
	public DeviceTypeEnum getDeviceType() {
		return deviceType;
	}

	@Override
	public void setDeviceType(DeviceTypeEnum deviceType) {
		this.deviceType = deviceType;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public MetaId getDeviceId() {
		return deviceId;
	}

	@Override
	public void setDeviceId(MetaId deviceId) {
		this.deviceId = deviceId;
	}
}
