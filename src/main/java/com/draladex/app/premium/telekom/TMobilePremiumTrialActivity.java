/*
 * Shows a trial promotion dialog and sets WallActivity.SHOULD_SHOW_TUTORIAL to true whether the
 * user taps the positive button or presses back. The activity closes in both cases.
 */
package com.draladex.app.premium.telekom;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.wall.WallActivity;
import com.draladex.databinding.PremiumPromoDialogTmobileBinding;

public class TMobilePremiumTrialActivity extends BaseActivity {

	private static final String PREFIX = TMobilePremiumTrialActivity.class.getName() + ".";

	private PremiumPromoDialogTmobileBinding mBinding;

	private View.OnClickListener onPositiveClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			WallActivity.SHOULD_SHOW_TUTORIAL = true;
			TMobilePremiumTrialActivity.this.finish();
		}
	};

	@Override
	protected void onInitViews(Bundle savedInstanceState) {

		mBinding = DataBindingUtil.setContentView(thiz, R.layout.premium_promo_dialog_tmobile);

		mBinding.btnPositive.setOnClickListener(onPositiveClickListener);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Set after super.onBackPressed, so leaving with back ends in the same flag state as
		// tapping the positive button.
		WallActivity.SHOULD_SHOW_TUTORIAL = true;
	}
}
