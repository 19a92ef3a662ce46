/*
 * Holds a form's validators and combines them: the group is valid only when every member is, and
 * an empty group is valid. Factory methods build TextView validators for email, phone, password
 * and length rules, turning a message resource id into text, and register them so each text edit
 * calls dispatchToListeners. That method notifies listeners only on its first call or when the
 * result flips.
 */
package com.draladex.util.validation;

import android.widget.CheckBox;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.util.StringUtil;

import java.util.ArrayList;

public class Validators {
	/**
	 * Checked in insertion order; isValid and showErrors both stop at the first failing member.
	 */
	private ArrayList<Validator>         mValidators             = new ArrayList<Validator>(4);
	private ArrayList<ValidatorListener> mValidatorListenerList = new ArrayList<ValidatorListener>(1);

	/**
	 * Null until the first dispatch, so that dispatch always notifies; afterwards it holds the
	 * last reported result.
	 */
	private Boolean mCurrentlyValid;

	public static Validators newValidators() {
		return new Validators();
	}

	public boolean showErrors() {
		for (Validator validator : mValidators) {
			// Stopping here means only the first invalid field gets its error and focus; later
			// fields keep their earlier error state.
			if (!validator.showErrors()) {
				return false;
			}
		}
		return true;
	}

	public boolean isValid() {
		for (Validator validator : mValidators) {
			if (!validator.isValid()) {
				return false;
			}
		}
		return true;
	}

	public Validator addValidator(Validator pValidator) {
		pValidator.setValidators(this);
		mValidators.add(pValidator);
		return pValidator;
	}

	public Validator addEmailValidator(final TextView pTextView, final boolean pOptional, int pInvalidMessageResId) {
		// A resource id of 0 gives a null message, so setError clears the error text even when the
		// field is invalid.
		return addValidator(new TextViewValidator(pTextView, pInvalidMessageResId == 0 ? null : pTextView.getContext().getString(pInvalidMessageResId)) {
			@Override
			public boolean isValid() {
				String value = pTextView.getText().toString().trim();
				// Whitespace-only input trims to empty, so an optional field holding only spaces
				// also passes.
				if (pOptional && value.isEmpty()) {
					return true; // if optional and empty, consider it is valid
				} else {
					if (StringUtil.isValidEmail(value)) {
						return true;
					}
					return false;
				}
			}
		});
	}

	public Validator addEmailValidator(final TextView pTextView, final boolean pOptional) {
		return addEmailValidator(pTextView, pOptional, R.string.validation_email);
	}

	public Validator addEmailValidator(final TextView pTextView) {
		return addEmailValidator(pTextView, false);
	}

	public Validator addPhoneNumberValidator(final TextView pTextView, int pInvalidMessageResId) {
		return addValidator(new TextViewValidator(pTextView, pInvalidMessageResId == 0 ? null : pTextView.getContext().getString(pInvalidMessageResId)) {
			@Override
			public boolean isValid() {
				String value = pTextView.getText().toString().trim();
				return StringUtil.isValidPhoneNumber(value);
			}
		});
	}

	public Validator addPhoneNumberValidator(final TextView pTextView) {
		return addPhoneNumberValidator(pTextView, R.string.validation_phoneNumber);
	}

	public Validator addEmailOrPhoneNumberValidator(final TextView pTextView, int pInvalidMessageResId) {
		return addValidator(new TextViewValidator(pTextView, pInvalidMessageResId == 0 ? null : pTextView.getContext().getString(pInvalidMessageResId)) {
			@Override
			public boolean isValid() {
				String value = pTextView.getText().toString().trim();
				// Fails only when the text is neither a valid email nor a valid phone number.
				if (!StringUtil.isValidEmail(value) && !StringUtil.isValidPhoneNumber(value)) {
					return false;
				}
				return true;
			}
		});
	}

	public Validator addStrongPasswordValidator(final TextView pTextView, int pInvalidMessageResId) {
		return addValidator(new TextViewValidator(pTextView, pInvalidMessageResId == 0 ? null : pTextView.getContext().getString(pInvalidMessageResId)) {
			@Override
			public boolean isValid() {
				String value = pTextView.getText().toString().trim();
				return StringUtil.isValidPassword(value);
			}
		});
	}

	/**
	 * Valid when the trimmed text has at least pMinLength characters.
	 */
	public Validator addMinLengthValidator(final TextView pTextView, final int pMinLength, int pInvalidMessageResId) {
		return addValidator(new TextViewValidator(pTextView, pInvalidMessageResId == 0 ? null : pTextView.getContext().getString(pInvalidMessageResId)) {
			@Override
			public boolean isValid() {
				String value = pTextView.getText().toString().trim();
				// Example: pMinLength 3 with text " ab " trims to "ab", length 2, so it fails.
				if (value.length() < pMinLength) {
					return false;
				}
				return true;
			}
		});
	}

	public Validator addMinLengthAndHideValidator(final TextView pTextView, final int pMinLength, int pInvalidMessageResId, final CheckBox checkBox) {
		// Same length rule as addMinLengthValidator, but showErrors also shows the CheckBox when
		// valid and hides it when not.
		return addValidator(new CheckboxHideTextViewValidator(pTextView, pInvalidMessageResId == 0 ? null : pTextView.getContext().getString(pInvalidMessageResId), checkBox) {
			@Override
			public boolean isValid() {
				String value = pTextView.getText().toString().trim();
				if (value.length() < pMinLength) {
					return false;
				}
				return true;
			}
		});
	}

	/**
	 * Min length validator with a min length of 1.
	 */
	public Validator addNotEmptyValidator(final TextView pTextView, int pInvalidMessageResId) {
		return addMinLengthValidator(pTextView, 1, pInvalidMessageResId);
	}

	public Validator addNotEmptyValidator(final TextView pTextView) {
		return addMinLengthValidator(pTextView, 1, R.string.validation_notEmpty);
	}

	public void removeValidator(Validator pValidator) {
		// Only stops this group from checking the validator; its text watcher stays on the
		// TextView, so edits there still dispatch to this group.
		mValidators.remove(pValidator);
	}

	public void dispatchToListeners() {
		boolean valid = isValid();
		// Example: successive results true, true, false notify listeners with true, then nothing,
		// then false.
		if (mCurrentlyValid == null || valid != mCurrentlyValid) {
			for (ValidatorListener validatorListener : mValidatorListenerList) {
				validatorListener.onValidChanged(valid);
			}
			mCurrentlyValid = valid;
		}
	}

	/**
	 * Listeners are called in the order added; one added twice is called twice per change.
	 */
	public void addListener(ValidatorListener pEmailValidatorListerner) {
		mValidatorListenerList.add(pEmailValidatorListerner);
	}

	public void removeListener(ValidatorListener pEmailValidatorListerner) {
		mValidatorListenerList.remove(pEmailValidatorListerner);
	}

}
