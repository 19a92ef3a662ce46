/*
 * Result returned by most IOrangeApi operations. It holds the DralaDex account id, the ISE2, a
 * DralaDex auth token, the option and a changed flag. Only the setters carry @Encodable.
 */
package com.dranero.orange;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;

@EncodableClass
public class OrangeIntegrationStatusBean implements Serializable {

	private static final long serialVersionUID = -8467075265689453622L;

	// DralaDex account identifier
	private String draladexAccountId;

	// Orange identifier
	private String ISE2;

	// DralaDex authentication token
	private String dralaDexAuthToken;

	// Option (subscribed / bundled / none)
	private OrangeOptionsEnum option;

	// Indicate if the draladexAccountId has changed
	private Boolean changed;

	public String getDraladexAccountId() {
		return this.draladexAccountId;
	}

	/**
	 * Unlike the token, option and changed setters, this setter and setISE2 do not mark their
	 * value as nullable.
	 */
	@Encodable
	public void setDraladexAccountId(final String draladexAccountId) {
		this.draladexAccountId = draladexAccountId;
	}

	public String getISE2() {
		return this.ISE2;
	}

	/**
	 * The label is given explicitly as "ISE2", where the other setters leave it unnamed.
	 */
	@Encodable("ISE2")
	public void setISE2(final String ISE2) {
		this.ISE2 = ISE2;
	}

	public String getDralaDexAuthToken() {
		return this.dralaDexAuthToken;
	}

	/**
	 * Parameter spelling differs from the field name's casing, but it is stored unchanged.
	 */
	@Encodable(isNullable = true)
	public void setDralaDexAuthToken(final String draladexAuthToken) {
		this.dralaDexAuthToken = draladexAuthToken;
	}

	public OrangeOptionsEnum getOption() {
		return this.option;
	}

	@Encodable(isNullable = true)
	public void setOption(final OrangeOptionsEnum option) {
		this.option = option;
	}

	public Boolean getChanged() {
		return this.changed;
	}

	@Encodable(isNullable = true)
	public void setChanged(final Boolean changed) {
		this.changed = changed;
	}
}
