/*
 * Inflates the phone-number input screen, formats the entry as a phone number while typing and
 * requires it to be non-empty. Both the Continue button and the keyboard's editor action run the
 * validators and call the host's requestPin only when showErrors returns true. The host reads the
 * typed number with getMsisdn and moves focus with requestFocus; both rely on onCreateView having
 * set mEdtMsisdn.
 */
package com.draladex.app.sprint.msisdn;

import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.common.base.BaseFragment;
import com.draladex.util.ui.OnSingleClickListener;
import com.draladex.util.validation.Validators;

public class MsisdnFragment extends BaseFragment<MsisdnCallbacks> {
	private EditText mEdtMsisdn;
	private Validators mValidators;

	public static MsisdnFragment newInstance() {
		return new MsisdnFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sprint_msisdn_input, container, false);
		mValidators = Validators.newValidators();

		mEdtMsisdn = (EditText) view.findViewById(R.id.edtMsisdn);
		// The watcher inserts phone-number formatting characters, and getMsisdn returns them,
		// trimmed only at the ends.
		mEdtMsisdn.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
		mEdtMsisdn.setOnEditorActionListener(mMsisdnOnEditorActionListener);
		mValidators.addNotEmptyValidator(mEdtMsisdn);

		Button mBtnContinue = (Button) view.findViewById(R.id.btnContinue);
		mBtnContinue.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				// Runs every registered validator; the PIN request goes out only when showErrors
				// returns true.
				if (mValidators.showErrors()) {
					getCallbacks().requestPin();
				}
			}
		});

		return view;
	}

	public String getMsisdn() {
		return mEdtMsisdn.getText().toString().trim();
	}

	public void requestFocus() {
		mEdtMsisdn.requestFocus();
	}

	/**
	 * Handles every editor action like the Continue button, whatever actionId is.
	 */
	private final TextView.OnEditorActionListener mMsisdnOnEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (mValidators.showErrors()) {
				getCallbacks().requestPin();
			}
			// Returning true consumes the action, so the keyboard's default handling for it does
			// not run.
			return true;
		}
	};
}
