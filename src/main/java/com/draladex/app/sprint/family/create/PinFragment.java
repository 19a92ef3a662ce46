/*
 * Shows a PIN input, checks that it is not empty and reports the result to its PinCallbacks host.
 * onCreateView creates the binding and validators that the other methods use, so none of them
 * works before the view exists. The keyboard action and the continue click both go through
 * onContinueClicked, while "not received" goes straight to the host.
 */
package com.draladex.app.sprint.family.create;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.app.common.base.BaseFragment;
import com.draladex.databinding.SprintFamilyCreatePinBinding;
import com.draladex.util.validation.Validators;

public class PinFragment extends BaseFragment<PinCallbacks>
{
	
	public static PinFragment newInstance()
	{
		return new PinFragment();
	}
	
	// -----------------------------------------------------------------------------------------------
	// Variables
	// -----------------------------------------------------------------------------------------------
	private SprintFamilyCreatePinBinding mBinding;
	
	private Validators mValidators;
	
	/**
	 * Treats any editor action, whatever its actionId, as a continue click, and returns true so
	 * that the event is consumed.
	 */
	private final TextView.OnEditorActionListener mPinOnEditorActionListener = new TextView.OnEditorActionListener()
	{
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
		{
			onContinueClicked(null);
			return true;
		}
	};
	
	// -----------------------------------------------------------------------------------------------
	// Constructor
	// -----------------------------------------------------------------------------------------------
	
	/**
	 * Default constructor.
	 */
	public PinFragment()
	{
	
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// inflate view
		mBinding = DataBindingUtil.inflate(inflater, R.layout.sprint_family_create_pin, container, false);
		// Exposes this fragment to the layout binding, which lets the layout call the click
		// handlers below.
		mBinding.setFragment(this);
		
		mValidators = Validators.newValidators();
		
		// pin
		mBinding.edtPin.setOnEditorActionListener(mPinOnEditorActionListener);
		// Non-empty is the only rule applied to the PIN.
		mValidators.addNotEmptyValidator(mBinding.edtPin);
		
		// return root view
		return mBinding.getRoot();
	}
	
	// -----------------------------------------------------------------------------------------------
	// Helpers
	// -----------------------------------------------------------------------------------------------
	
	public void requestFocus()
	{
		// Needs mBinding, so it must only be called after onCreateView.
		mBinding.edtPin.requestFocus();
	}
	
	// -----------------------------------------------------------------------------------------------
	// Clicks
	// -----------------------------------------------------------------------------------------------
	
	public void onContinueClicked(View view)
	{
		// The host is only called when showErrors returns true, so an empty field produces shown
		// errors and no callback.
		if (mValidators.showErrors()) {
			getCallbacks().onPinEntered(mBinding.edtPin.getText().toString());
		}
	}
	
	public void onNotReceivedClicked(View view)
	{
		// Calls the host with no validation, so it works even when the field is empty.
		getCallbacks().onPinNotReceived();
	}
}
