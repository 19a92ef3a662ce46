package com.dranero.fiz.api.device;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The model type a device config is reduced to.
 */
public class DeviceModelTypeEnumTest {

	@Test
	public void everyIphoneVariantFlattensToIphone() {
		assertEquals(DeviceModelTypeEnum.Iphone, DeviceModelTypeEnum.Iphone_mifamily.flattenForConfig());
	}
}
