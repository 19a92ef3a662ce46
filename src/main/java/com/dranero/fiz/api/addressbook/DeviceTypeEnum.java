/*
 * Kinds of entry an IDevice can hold, from phone numbers and email to fax and pager.
 */
package com.dranero.fiz.api.addressbook;

public enum DeviceTypeEnum {
	PHONE,
	EMAIL,
	MOBILE,
	PHONE_HOME,
	PHONE_WORK,
	FAX_HOME,
	FAX_WORK,
	PAGER,
	OTHER,
	SOMETHING_ELSE;
}
