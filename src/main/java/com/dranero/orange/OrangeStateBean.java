/*
 * Encodable state of the Orange service. It carries the EUID, an option, and a deprecated legacy
 * ISE2, and each setter accepts null.
 */
package com.dranero.orange;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;

@EncodableClass
public class OrangeStateBean implements Serializable {

	private static final long serialVersionUID = -4924847335157846560L;

	// optional legacy ISE2 identifier
	private String ISE2;

	// service unique identifier
	private String euid;

	// service option
	private OrangeOptionsEnum option;

	/**
	 * This getter and setter are deprecated in favour of the EUID accessors; both still read and
	 * write the ISE2 field.
	 */
	@Deprecated
	public String getISE2() {
		return this.ISE2;
	}

	@Deprecated
	@Encodable(isNullable = true)
	public void setISE2(final String ISE2) {
		this.ISE2 = ISE2;
	}

	public String getEuid() {
		return this.euid;
	}

	/**
	 * The field is named euid but the parameter is named EUID; the value is stored unchanged.
	 */
	@Encodable(isNullable = true)
	public void setEuid(final String EUID) {
		this.euid = EUID;
	}

	public OrangeOptionsEnum getOption() {
		return this.option;
	}

	@Encodable(isNullable = true)
	public void setOption(final OrangeOptionsEnum option) {
		this.option = option;
	}
}
