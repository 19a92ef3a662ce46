/*
 * A TextView validator that also shows the given CheckBox while the field is valid and makes it
 * invisible, keeping its space, while it is not; subclasses supply the isValid rule.
 */
package com.draladex.util.validation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public abstract class CheckboxHideTextViewValidator extends TextViewValidator {
	protected CheckBox mCheckBox;

	public CheckboxHideTextViewValidator(TextView pTextView, String pInvalidMessage, CheckBox checkBox) {
		super(pTextView, pInvalidMessage);
		this.mCheckBox = checkBox;
	}

	@Override
	public abstract boolean isValid();

	@Override
	public String getInvalidMessage() {
		return mInvalidMessage;
	}

	@Override
	public boolean showErrors() {
		// test validity now, and update the views in a posted runnable
		final boolean isValidTest = isValid();
		// The result is captured before posting, so the later view update reflects the text as it
		// was when showErrors was called.
		mTextView.post(new Runnable() {
			@Override
			public void run() {
				if (isValidTest) {
					mTextView.setError(null);
					mCheckBox.setVisibility(View.VISIBLE);
				} else {
					mTextView.setError(mInvalidMessage);
					mTextView.requestFocus();
					mCheckBox.setVisibility(View.INVISIBLE);
				}
			}
		});
		return isValidTest;
	}
}
