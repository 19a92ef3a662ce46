/*
 * One validation rule: isValid checks it and showErrors also reflects it in the UI, while
 * Validators.addValidator sets the owning group.
 */
package com.draladex.util.validation;

public abstract class Validator {

	private Validators mValidators;

	public void setValidators(Validators pValidators) {
		this.mValidators = pValidators;
	}

	public Validators getValidators() {
		return mValidators;
	}

	public abstract boolean isValid();

	public abstract boolean showErrors();

	public String getInvalidMessage() {
		return null;
	}
}
