/*
 * Outcome of validating one input value: the value, an errors string and a Boolean valid flag.
 */
package com.dranero.fiz.api.web;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass
public class ValidationFieldResponse {

	public ValidationFieldResponse() {
	}

	/**
	 * valid becomes true only when errors is null; otherwise it stays null, not false. For
	 * example, ("abc", null) gives valid true, while ("abc", "too short") leaves valid null.
	 */
	public ValidationFieldResponse(String inputValue, String errors) {
		this.value = inputValue;
		this.errors = errors;
		if (errors == null) {
			this.valid = true;
		}
	}

	String value;
	String errors;
	Boolean valid;

	public String getValue() {
		return value;
	}

	@Encodable(isNullable = true)
	public void setValue(String field) {
		this.value = field;
	}

	/**
	 * Returns a Boolean that may be null, so unboxing it directly can throw.
	 */
	public Boolean isValid() {
		return valid;
	}

	@Encodable(isNullable = true)
	public void setValid(Boolean valid) {
		this.valid = valid;
	}

	public String getErrors() {
		return errors;
	}

	@Encodable(isNullable = true)
	public void setErrors(String errors) {
		this.errors = errors;
	}

}
