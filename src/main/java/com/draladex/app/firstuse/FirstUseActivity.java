/*
 * Runs the first-launch screen. It starts API factory initialisation in the background, plays a
 * logo intro animation, hosts the teaser fragment and offers sign-up and login buttons. Both
 * buttons start their screens for a result, and onActivityResult routes each outcome. An outcome
 * can hop between sign-up and login, open family creation or an info screen, show a terms dialog,
 * log out, or end on the home screen. The widget flag and widget id read in onInit decide whether
 * startHomeActivity opens home or hands a result back to the widget configuration screen. Paths
 * that leave the screen call finish, while cancellations keep the activity open.
 */
package com.draladex.app.firstuse;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import androidx.databinding.DataBindingUtil;

import com.draladex.Config;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.analytics.DralaDexEvent;
import com.draladex.analytics.IAnalyticPage;
import com.draladex.analytics.OrangeEvent;
import com.draladex.analytics.Page;
import com.draladex.app.account.create.AccountCreateActivity;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.dialog.DialogActivity;
import com.draladex.app.family.create.FamilyCreateActivity;
import com.draladex.app.firstuse.teaser.draladex.TeaserFragment;
import com.draladex.app.logout.LogoutHelper;
import com.draladex.app.main.MainActivity;
import com.draladex.app.sprint.login.LoginActivity;
import com.draladex.app.telefonica.accountandfamily.AccountAndFamilyInfoActivity;
import com.draladex.app.webview.WebViewActivity;
import com.draladex.appwidget.CalendarWidgetConfigureActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.databinding.FirstUseBinding;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.server.InitFizApiFactory;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

public class FirstUseActivity extends BaseActivity {

	/**
	 * Key under which the login result carries the account identifier, which is forwarded as the
	 * sync e-mail when family creation starts.
	 */
	public static final String EXTRA_ACCOUNT_IDENTIFIER = "EXTRA_ACCOUNT_IDENTIFIER";

	private FirstUseBinding mBinding;

	/**
	 * Sign-up and family creation both report under this code, so their results share one branch
	 * in onActivityResult.
	 */
	protected static final int REQUEST_NEW_FAMILY = 0;
	protected static final int REQUEST_LOGIN = 1;
    protected static final int REQUEST_DIALOG_CUSTO_SPECIFIC_TERMS = 2;

	private boolean mNiceAnimationPlayed;
	/**
	 * Read from the launch intent in onInit; when true, startHomeActivity returns a result to the
	 * widget configuration screen instead of opening home.
	 */
	private boolean mComesFromWidget;
	/**
	 * Holds AppWidgetManager.INVALID_APPWIDGET_ID when the launch intent carries no widget id; it
	 * is passed back unchanged in the widget result.
	 */
	private int mAppWidgetId;

	@Override
	protected IAnalyticPage[] getAnalyticsPage() {
		return new IAnalyticPage[]{ Page.FIRST_SCREEN };
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		// Initialisation runs off the main thread and nothing here waits for it to finish.
		runOnBackgroundThread(() -> {
			InitFizApiFactory.init();
		});

		AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.FIRST_SCREEN));

		mComesFromWidget = getIntent().getBooleanExtra(CalendarWidgetConfigureActivity.INTENT_FROM_WIDGET, false);
		mAppWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		mBinding = DataBindingUtil.setContentView(this, R.layout.first_use);

		// With this config flag set, sign-up is hidden and the login button gets the standalone
		// first-use button background.
		if (Config.ENABLE_TELEFONICA_AUTH) {
			mBinding.btnSignUp.setVisibility(View.GONE);
			mBinding.btnLogin.setBackgroundResource(R.drawable.shape_button_first_use);
		}

		mBinding.imgBackground.setVisibility(View.VISIBLE);
		mNiceAnimationPlayed = true;
		// Posting to the background view defers the animation until after the current layout work
		// on the main thread.
		mBinding.imgBackground.post(new Runnable() {
			@Override
			public void run() {
				startNiceAnimation();
			}
		});

		// replace installs a fresh teaser in the conTeaser container on every onInitViews call.
		TeaserFragment teaserFragment = TeaserFragment.newInstance();
		getSupportFragmentManager().beginTransaction().replace(R.id.conTeaser, teaserFragment).commit();
	}

	public void onNewFamilyClicked(View v) {
		AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.ACCOUNT_CREATION, DralaDexEvent.Action.A_STARTING_SIGNUP,
				DralaDexEvent.Label.STARTING_SIGNUP, 1));

		AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_SIGN_UP));

		// The result comes back under REQUEST_NEW_FAMILY, where code 1 redirects to login.
		startActivityForResult(new Intent(thiz, AccountCreateActivity.class), REQUEST_NEW_FAMILY);
	}

	public void onLoginClicked(View v) {
		AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.LOGIN, Event.Action.LOGIN, Event.Label.LOGIN));

		AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_LOGIN));

		// The result comes back under REQUEST_LOGIN, where code 1 redirects to sign-up.
		startActivityForResult(new Intent(thiz, LoginActivity.class), REQUEST_LOGIN);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result codes 1 and 2 are screen-specific and distinct from RESULT_OK (-1) and
		// RESULT_CANCELED (0).
		switch (requestCode) {
			case REQUEST_NEW_FAMILY:
				switch (resultCode) {
					case Activity.RESULT_CANCELED:
						return;
					case 1:
						onLoginClicked(null);
						break;
					// Any other code, such as RESULT_OK, opens the home screen with the welcome
					// bottom sheet flag and closes this screen.
					default:
						startActivity(Config.getHomeActivityIntent(thiz)
								.putExtra("EXTRA_DISPLAY_WELCOME_BOTTOMSHEET", true));
						finish();
						break;
				}
				break;
			case REQUEST_LOGIN:
				if (resultCode == Activity.RESULT_CANCELED) {
					return; // dont finish() activity
				} else if (resultCode == 1) {
					onNewFamilyClicked(null);
				} else if (resultCode == 2 && !Config.ENABLE_TELEFONICA_AUTH) {
					Intent acceptFamilyTermsIntent = new Intent(thiz, FamilyCreateActivity.class);
					acceptFamilyTermsIntent.putExtra(FamilyCreateActivity.EXTRA_EMAIL_FOR_SYNC_ACCOUNT, data.getStringExtra(EXTRA_ACCOUNT_IDENTIFIER));
					acceptFamilyTermsIntent.putExtra(FamilyCreateActivity.EXTRA_IS_FIRST_FAMILY, true);
					startActivityForResult(acceptFamilyTermsIntent, REQUEST_NEW_FAMILY);
				} else if (resultCode == 2) {
					Intent infoIntent = new Intent(thiz, AccountAndFamilyInfoActivity.class);
					infoIntent.putExtras(data.getExtras());
					startActivity(infoIntent);
					finish();
				} else if (data != null) {
					IAccount account = (IAccount) data.getSerializableExtra(LoginActivity.EXTRA_ACCOUNT);
					ensureCustoSpecificTermsChecked(account);
				} else {
					startHomeActivity();
				}
				break;

			case REQUEST_DIALOG_CUSTO_SPECIFIC_TERMS:
				// Code 2 or a cancel logs the user out, code 1 accepts the terms, and any other
				// code is ignored with this screen left open.
				switch (resultCode) {
					case 2:
					case Activity.RESULT_CANCELED: {
						// Cancel: logout
						LogoutHelper.get().logout();
						break;
					}

					case 1: {
						// OK
						callCustoSpecificTermsChecked();
						break;
					}
				}
				break;
		}
	}

    /**
     * The null family-terms flag is replaced by false only on the account object passed in. When
     * the other terms flag is unchecked, the terms dialog is shown first; otherwise the user goes
     * home.
     */
    private void ensureCustoSpecificTermsChecked(IAccount account) {

        if (account.getTermsProximusFamilyChecked() == null) {
            account.setTermsProximusFamilyChecked(false);
        }

        if (!account.getTermsSprintChecked()) {
            showCustoSpecificTermsDialog();
        } else {
            startHomeActivity();
        }
    }

    /**
     * Builds a generic dialog screen with its own layout, a title and two messages. The second
     * message carries an intent that opens the terms URL in a web view, and the dialog's result
     * returns under REQUEST_DIALOG_CUSTO_SPECIFIC_TERMS.
     */
    protected void showCustoSpecificTermsDialog() {
        Intent intent = new Intent(thiz, DialogActivity.class);
        intent.putExtra(DialogActivity.EXTRA_LAYOUT, R.layout.sprint_dialog_ensure_terms);
        intent.putExtra(DialogActivity.EXTRA_TITLE, getString(R.string.firstUse_ensureTermsAtLogin_dialog_title));
        intent.putExtra(DialogActivity.EXTRA_MESSAGE1, getString(R.string.firstUse_ensureTermsAtLogin_dialog_message1));
        intent.putExtra(DialogActivity.EXTRA_MESSAGE2, getString(R.string.firstUse_ensureTermsAtLogin_dialog_message2));

        Intent dialogIntent = new Intent(thiz, WebViewActivity.class);
        dialogIntent.setData(Uri.parse(getString(R.string.url_termsAndConditions)));
        dialogIntent.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.terms_title));
        intent.putExtra(DialogActivity.EXTRA_MESSAGE2_INTENT, dialogIntent);
        intent.putExtra(DialogActivity.EXTRA_BUTTON_NEGATIVE, getString(R.string.common_cancel));
        intent.putExtra(DialogActivity.EXTRA_BUTTON_POSITIVE, getString(R.string.firstUse_ensureTermsAtLogin_dialog_positive));
        startActivityForResult(intent, REQUEST_DIALOG_CUSTO_SPECIFIC_TERMS);
    }

	/**
	 * Sends setTerms with only the fourth argument set to true and the rest null. It runs through
	 * RequestWithDialog with the ongoing message. On success the user goes home; on failure the
	 * exception is only logged and this screen stays open.
	 */
	private void callCustoSpecificTermsChecked() {
		IApiClientRequest request = ApiClientRequestFactory.newRequest(null);
		request.getStub(IAccountApiFutured.class).setTerms(null, null, null, true, null);

		IFutureCallback<Boolean> termsCallback = new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean result) {
				startHomeActivity();
			}

			@Override
			public void onException(Exception e) {
				Log.w(e, "onException");
			}
		};

		RequestWithDialog.getBuilder()
				.messageOngoing()
				.callback(termsCallback)
				.build()
				.doIt(this, request);

	}

	private void startHomeActivity() {
		// For a widget launch, the intent returned as RESULT_OK carries the widget id back. In
		// both branches finish then closes this screen.
		if (mComesFromWidget) {
			Intent resultValue = new Intent(FirstUseActivity.this, CalendarWidgetConfigureActivity.class);
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			setResult(RESULT_OK, resultValue);
		} else {
			MainActivity.startHomeActivity(FirstUseActivity.this, false);
		}
		finish();
	}

	/**
	 * Runs in sequence: the logo fades in over 1000 ms, then the logo background grows over 800 ms
	 * while the logo fades out over 300 ms, and finally the overlay is removed and the teaser and
	 * buttons slide in over 400 ms.
	 */
	private void startNiceAnimation() {
		// Returning true consumes every touch on the overlay, so the controls underneath cannot be
		// tapped until the overlay is gone.
		mBinding.animView.setOnTouchListener((v, event) -> true);

		Animation animGrow = AnimationUtils.loadAnimation(thiz, R.anim.grow_logo_background_firstuse);
		Animation animFadeIn = AnimationUtils.loadAnimation(thiz, android.R.anim.fade_in);
		Animation animationFadeOut = AnimationUtils.loadAnimation(thiz, android.R.anim.fade_out);
		final Animation animationFadeOutLogo = AnimationUtils.loadAnimation(thiz, android.R.anim.fade_out);
		final Animation animationFadeInBtns = AnimationUtils.loadAnimation(thiz, R.anim.slide_in_from_right_and_alpha);

		animGrow.setDuration(800);
		animGrow.setInterpolator(new DecelerateInterpolator());

		animationFadeOut.setDuration(400);
		animationFadeOutLogo.setDuration(300);
		animFadeIn.setDuration(1000);
		animationFadeInBtns.setDuration(400);
		animFadeIn.setInterpolator(new DecelerateInterpolator());

		// Both views start hidden so they appear only through their own animations.
		mBinding.logoBackground.setVisibility(View.INVISIBLE);
		mBinding.conTeaserAndButtons.setVisibility(View.INVISIBLE);

		animGrow.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mBinding.imgLogo.startAnimation(animationFadeOutLogo);
				mBinding.imgLogo.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Removing the overlay also removes the touch blocker set at the start of the
				// animation.
				mBinding.animView.setVisibility(View.GONE);
				mBinding.conTeaserAndButtons.startAnimation(animationFadeInBtns);
				mBinding.conTeaserAndButtons.setVisibility(View.VISIBLE);

				// Let the window draw the system bar backgrounds instead of a translucent status bar
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					Window window = getWindow();
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				}

				setTheme(R.style.Theme_DralaDex2_NoActionBar);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		animFadeIn.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The grow step starts only after the logo has fully faded in, which chains the
				// two animations.
				mBinding.logoBackground.startAnimation(animGrow);
				mBinding.logoBackground.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		// Starting the logo fade-in kicks off the whole chain; each later step is started from the
		// previous step's end listener.
		mBinding.imgLogo.startAnimation(animFadeIn);
	}




}
