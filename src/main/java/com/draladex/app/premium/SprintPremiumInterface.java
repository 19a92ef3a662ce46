/*
 * Billing backend that first asks the server, through the fiz client, whether a trial or an
 * immediate subscription is possible. When neither is, it delegates to GooglePlayPremiumInterface.
 * initPurchaseInfo stores the answer in mPremiumFizInfoFromSprintApis and mUseGoogle, and
 * startPurchase reads both, so a purchase must follow a completed initPurchaseInfo. Server answers
 * are posted to the UI thread of the activity saved by onActivityInit before they reach the
 * caller's callback. Lifecycle calls are forwarded to the Google Play delegate.
 */
package com.draladex.app.premium;

import android.app.Application;

import com.draladex.app.common.base.BaseActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum;
import com.dranero.fiz.api.sprint.ISprintApiFutured;
import com.dranero.fiz.api.sprint.SprintPremiumInfo;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;
import com.dranero.fiz.core.future.IListenableFuture;

import java.io.Reader;

/**
 * class to access sprint apis through fiz
 */
public class SprintPremiumInterface implements PremiumFizInterface {

	private BaseActivity mParentActivity;

	private PremiumFizInterfaceCallback mCallback;

	/**
	 * Last server-derived offer; startPurchase picks the server call from its purchase state.
	 */
	private PremiumFizInfo mPremiumFizInfoFromSprintApis;

	private GooglePlayPremiumInterface mGooglePlayPremiumInterface = new GooglePlayPremiumInterface();

	/**
	 * Set to true only when the server allows neither trial nor purchase; nothing in this class
	 * resets it.
	 */
	private boolean mUseGoogle = false;

	@Override
	public void onApplicationStart(Application application) {
		mGooglePlayPremiumInterface.onApplicationStart(application);
	}

	@Override
	public void onActivityInit(final BaseActivity parentActivity, final PremiumFizInterfaceCallback cb) {
		this.mParentActivity = parentActivity;
		this.mCallback = cb;
		// The delegate receives the caller's callback itself, so Google Play results go straight
		// to the caller.
		mGooglePlayPremiumInterface.onActivityInit(parentActivity, cb);

	}

	private PremiumFizInterfaceCallback mGooglePlayCallback = new PremiumFizInterfaceCallback() {

		@Override
		public void setPurchaseFizInfo(PremiumFizInfo info) {
			mCallback.setPurchaseFizInfo(info);
		}

		@Override
		public void setPurchaseResult(PremiumFizPurchaseResult result) {
			mCallback.setPurchaseResult(result);
		}
	};

	@Override
	public void initPurchaseInfo() {
		// first we need to call sprint web api to see if we can start trial period

		final IApiClientRequest request = ApiClientRequestFactory.newRequest();
		// sprintPremiumInfo is read only inside onResult, after the request sent below has
		// completed.
		final FutureResult<SprintPremiumInfo> sprintPremiumInfo = request.getStub(ISprintApiFutured.class).checkTrialPeriod();

		IFutureCallback<Reader> futureCallback = new IFutureCallback<Reader>() {

			@Override
			public void onException(Exception ex) {
				Log.e(ex, "Could not call checkTrialPeriod");
				// show a message to the user
				mPremiumFizInfoFromSprintApis = new PremiumFizInfo("", null, null, null, null, null, PremiumFizPurchaseState.SYSTEM_ERROR, SprintPremiumInterface.class);
				// Posted through runOnUiThread so that the caller's callback runs on the
				// activity's UI thread.
				mParentActivity.runOnUiThread(new Runnable() {

					public void run() {
						mCallback.setPurchaseFizInfo(mPremiumFizInfoFromSprintApis);
					}
				});

			}

			@Override
			public void onResult(Reader result) {
				SprintPremiumInfo premiumInfo = sprintPremiumInfo.getResult();

				// Trial takes priority: trial true and purchase true gives SUBSCRIPTION_TRIAL;
				// trial false and purchase true gives SUBSCRIPTION_IMMEDIATE; both false goes to
				// Google Play.
				if (premiumInfo.getTrialPossible() || premiumInfo.getPurchasePossible()) {
					if (premiumInfo.getTrialPossible()) {
						mPremiumFizInfoFromSprintApis = new PremiumFizInfo(sprintPremiumInfo.getResult().getPrice(), null, null, null, null, null,
								PremiumFizPurchaseState.SUBSCRIPTION_TRIAL, SprintPremiumInterface.class);
					} else {
						mPremiumFizInfoFromSprintApis = new PremiumFizInfo(sprintPremiumInfo.getResult().getPrice(), null, null, null, null, null,
								PremiumFizPurchaseState.SUBSCRIPTION_IMMEDIATE, SprintPremiumInterface.class);
					}
					mParentActivity.runOnUiThread(new Runnable() {
						public void run() {
							mCallback.setPurchaseFizInfo(mPremiumFizInfoFromSprintApis);
						}
					});
				} else {
					// Set before delegating so that a later startPurchase goes to Google Play;
					// mPremiumFizInfoFromSprintApis is left unchanged here, and the delegate
					// reports its own info.
					mUseGoogle = true;
					// call Google Interface
					mGooglePlayPremiumInterface.initPurchaseInfo();
				}

			}

		};
		try {
			// The callback is attached only after the checkTrialPeriod call has been queued on the
			// same request.
			request.doRequestAsync().addCallback(futureCallback);
		} catch (FizApiCodecException e) {
			// A codec failure is rethrown unchecked, so it reaches the caller of initPurchaseInfo
			// instead of the callback.
			throw new FizRuntimeException("abnormal error, let's crash", e);
		}
	}

	@Override
	public void onDestroy() {
		mGooglePlayPremiumInterface.onDestroy();
	}

	@Override
	public void startPurchase(int userId, CreditTypeOfPeriodEnum creditTypeOfPeriod, String androidSku, String pseudoGoogleJWT) {
		if (mUseGoogle) {
			// The delegate always receives MONTHLY, whatever creditTypeOfPeriod was passed.
			mGooglePlayPremiumInterface.startPurchase(userId, CreditTypeOfPeriodEnum.MONTHLY, androidSku, pseudoGoogleJWT);
		} else {
			IFutureCallback<Reader> futureCallback = new IFutureCallback<Reader>() {

				@Override
				public void onException(Exception ex) {
					Log.e(ex, "error from server while launching sprint premium");
					// show a message to the user
					mParentActivity.runOnUiThread(new Runnable() {

						public void run() {
							mCallback.setPurchaseResult(PremiumFizPurchaseResult.GENERIC_FAILURE);
						}
					});

				}

				@Override
				public void onResult(Reader result) {
					mParentActivity.runOnUiThread(new Runnable() {
						public void run() {
							// Any completed response counts as SUCCESS; the returned Reader is not
							// inspected.
							mCallback.setPurchaseResult(PremiumFizPurchaseResult.SUCCESS);
						}
					});
				}

			};
			final IApiClientRequest request = ApiClientRequestFactory.newRequest();
			IListenableFuture<Reader> future = null;
			// Requires a completed initPurchaseInfo, since it reads the stored offer; for any
			// state other than trial or immediate, no call is added before the request is sent.
			if (mPremiumFizInfoFromSprintApis.getPurchaseState() == PremiumFizPurchaseState.SUBSCRIPTION_TRIAL) {
				// Success is judged only by the request completing, not by this call's result.
				request.getStub(ISprintApiFutured.class).startTrialPeriod(); //we do not care about the returned value
			} else if (mPremiumFizInfoFromSprintApis.getPurchaseState() == PremiumFizPurchaseState.SUBSCRIPTION_IMMEDIATE) {
				request.getStub(ISprintApiFutured.class).subscribePremium(CreditTypeEnum.SPRINT_FRAMILYWALL_PREMIUM);
			}

			try {
				// If this throws, future stays null and failure is reported straight away, so the
				// check below attaches the callback only to a launched request.
				future = request.doRequestAsync();
			} catch (FizApiCodecException e) {
				Log.e(e, "error while launching sprint premium");

				mParentActivity.runOnUiThread(new Runnable() {

					public void run() {
						mCallback.setPurchaseResult(PremiumFizPurchaseResult.GENERIC_FAILURE);
					}
				});
			}

			if (future != null) {
				future.addCallback(futureCallback);
			}

		}
	}
}
