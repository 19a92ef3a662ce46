/*
 * Base for validators bound to one TextView: every text edit makes the owning Validators recheck
 * the whole group and notify its listeners, and showErrors sets or clears the field's error and
 * moves focus to an invalid field. Subclasses define isValid.
 */
package com.draladex.util.validation;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public abstract class TextViewValidator extends Validator {
	protected String   mInvalidMessage;
	protected TextView mTextView;

	public TextViewValidator(TextView pTextView, String pInvalidMessage) {
		this.mInvalidMessage = pInvalidMessage;
		this.mTextView = pTextView;

		mTextView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable pS) {
				// Relies on addValidator having already set the owning group; the owner then
				// rechecks every member, not only this field.
				getValidators().dispatchToListeners();
			}
		});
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
		mTextView.post(new Runnable() {
			@Override
			public void run() {
				if (isValidTest) {
					mTextView.setError(null);
				} else {
					mTextView.setError(mInvalidMessage);
					mTextView.requestFocus();
				}
			}
		});
		return isValidTest;
	}
}
