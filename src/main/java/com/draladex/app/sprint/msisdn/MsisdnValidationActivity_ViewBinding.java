/*
 * Binds the two container views of a MsisdnValidationActivity to its fields by resource id, and
 * unbind clears them so the activity keeps no view references.
 */
package com.draladex.app.sprint.msisdn;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draladex.R;

public class MsisdnValidationActivity_ViewBinding implements Unbinder {
	private MsisdnValidationActivity target;

	public MsisdnValidationActivity_ViewBinding(MsisdnValidationActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public MsisdnValidationActivity_ViewBinding(MsisdnValidationActivity target, View source) {
		this.target = target;

		target.mConMsisdn = Utils.findRequiredView(source, R.id.conMsisdn, "field 'mConMsisdn'");
		target.mConPin = Utils.findRequiredView(source, R.id.conPin, "field 'mConPin'");
	}

	@Override
	public void unbind() {
		MsisdnValidationActivity target = this.target;
		// A second unbind throws, because the first one already cleared the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mConMsisdn = null;
		target.mConPin = null;
	}
}
