/*
 * Runs a rating prompt. The user picks a star value and submits it, and the screen switches to a
 * feedback view for ratings under 4 or a store view for 4 and above. The yes and store buttons
 * then start a feedback email for ratings under 4 or open the store listing otherwise. The close,
 * no and yes buttons each finish the activity, and opening the screen records in app preferences
 * that the rating dialog has been seen.
 */
package com.draladex.app.rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.databinding.ActivityRatingBinding;
import com.draladex.util.support.SupportUtil;
import com.draladex.widget.CustomRatingView;
import com.dranero.fiz.api.account.IAccount;

public class RatingActivity extends BaseActivity implements CustomRatingView.RatingListener {

	private ActivityRatingBinding mBinding;

	/**
	 * Holds the last positive rating received. It stays 0 until one arrives, and the yes button
	 * treats 0 as under 4.
	 */
	private int mRate;

	private IAccount mLoggedAccount;

	@Override
	protected void onInitViews(Bundle savedInstanceState) {

		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_rating);
		mBinding.icoClose.setOnClickListener(mCloseClickListener);
		mBinding.btnRateNo.setOnClickListener(mCloseClickListener);
		mBinding.btnRateOk.setOnClickListener(mOnYesButtonClickLister);
		mBinding.btnRateOnStore.setOnClickListener(mOnYesButtonClickLister);
		mBinding.txtRatingQuestion.setTypeface(Typeface.DEFAULT_BOLD);
		mBinding.txtRatingMessage.setText(getString(R.string.rating_main_message, getApplicationName(thiz)));

		// Recorded as soon as the views are set up, so the dialog counts as seen even if it is
		// closed without a rating.
		AppPrefsHelper.get(thiz).putHasSeenRatingDialog(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null if the caller sent no account. It is only read when the feedback mail is built.
		mLoggedAccount = (IAccount) getIntent().getSerializableExtra("loggedAccount");
	}

	private final View.OnClickListener mCloseClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@Override
	public void OnRateChanged(int newValue) {

		// A value of 0 or less disables submit and drops its listener, so nothing can be submitted
		// before a star is chosen.
		if (newValue > 0) {
			mRate = newValue;
			mBinding.btnSubmitRate.setEnabled(true);
			// The listener reads mRate when it is clicked, so a change made after this point is
			// still the value submitted.
			mBinding.btnSubmitRate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					submitRate(mRate);
				}
			});
		} else {
			mBinding.btnSubmitRate.setEnabled(false);
			mBinding.btnSubmitRate.setOnClickListener(null);
		}
	}

	private final View.OnClickListener mOnYesButtonClickLister = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			/** 3 stars or less send mail */
			if (mRate < 4) {
				SupportUtil supportUtil = new SupportUtil();
				Intent emailIntent = supportUtil.createRatingMailIntent(thiz, true, mLoggedAccount);
				startActivity(emailIntent);

			} else {
				/** 4 stars or more open store */
				try {
					// The market scheme opens the store app. If no activity handles it, the web
					// store page opens instead.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.example.app")));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.app")));
				}
			}
			// Runs after either branch. For example, mRate 3 starts the mail and mRate 5 opens the
			// store, and both then close the prompt.
			finish();
		}
	};

	private void submitRate(int newValue) {

		/** 3 stars or less show feedback buttons */
		if (newValue < 4) {
			showFeedback();

			/** 4 stars or more show you to stores */
		} else {
			showStore();
		}
	}

	public static String getApplicationName(Context context) {
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		int stringId = applicationInfo.labelRes;
		// labelRes is 0 when the label is a literal string rather than a resource, so
		// nonLocalizedLabel is used then.
		return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
	}

	private void showFeedback() {

		mBinding.txtRatingTitle.setText(R.string.rating_feedback_title);
		mBinding.txtRatingMessage.setText(getString(R.string.rating_feedback_message, getApplicationName(thiz)));
		mBinding.txtRatingQuestion.setText(R.string.rating_feedback_question);

		mBinding.txtRatingMessage.setTypeface(Typeface.DEFAULT);
		mBinding.txtRatingQuestion.setTypeface(Typeface.DEFAULT_BOLD);

		mBinding.conYesNoButton.setVisibility(View.VISIBLE);
		mBinding.btnSubmitRate.setVisibility(View.GONE);
		// Hiding the rating bar and submit button leaves the yes/no pair as the only way forward.
		mBinding.ratingBar.setVisibility(View.GONE);
	}

	private void showStore() {

		mBinding.txtRatingTitle.setText(R.string.rating_store_title);
		mBinding.txtRatingMessage.setText(R.string.rating_store_message);
		mBinding.txtRatingQuestion.setText(R.string.rating_store_question);

		mBinding.txtRatingMessage.setTypeface(Typeface.DEFAULT_BOLD);
		mBinding.txtRatingQuestion.setTypeface(Typeface.DEFAULT);

		mBinding.btnSubmitRate.setVisibility(View.GONE);
		mBinding.btnRateOnStore.setVisibility(View.VISIBLE);
		mBinding.ratingBar.setListenerEnabled(false);
	}
}
