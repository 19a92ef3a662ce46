/*
 * Keeps per-device location flags as a mutable bean: the device id and whether the location
 * service is counted as active for that device.
 */
package com.dranero.fiz.api.place;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;

@EncodableClass
public class LocationDeviceFlags implements Serializable{

	private static final long serialVersionUID = -3694979420148309991L;
	
	/**
	 * Starts as true, so a new instance reports active until the setter changes it. Being a
	 * Boolean, it can also hold null, so callers that unbox isLocationServiceActive() must handle
	 * that case.
	 */
	private Boolean locationServiceActive = true; // defines if the location identified by the deviceId is considered as accurate
	private String deviceId;

	public Boolean isLocationServiceActive() {
		return locationServiceActive;
	}
	
	@Encodable(isNullable = true)
	public void setLocationServiceActive(Boolean locationServiceActive) {
		this.locationServiceActive = locationServiceActive;
	}
	
	public String getLocationDeviceId() {
		return deviceId;
	}
	
	@Encodable(isNullable = true)
	public void setLocationDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	@Override
	public String toString() {
		return "LocationDeviceFlags [locationServiceActive="
				+ locationServiceActive + ", deviceId=" + deviceId + "]";
	}
	
	
}
