/*
 * Acts as a helper that the main DataActivity drives through onInit, onLoadData, onDataLoaded,
 * onActivityResult and onDestroy. onLoadData adds cache lookups to the caller's request. When that
 * request completes, its callback copies the account, account state, family list, media quota and
 * locations into volatile fields. onDataLoaded then reads those fields to pick at most one of
 * several popups: premium trial, rating, location request or promo. The mFirstTime flag separates
 * the first pass from later reloads. Purchase outcomes come back asynchronously through
 * mPremiumCallback, and trial confirmations come back through onActivityResult.
 */
package com.draladex.app.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spanned;

import androidx.appcompat.app.AlertDialog;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.dialog.DialogActivity;
import com.draladex.app.location.request.LocationRequestCallActivity;
import com.draladex.app.premium.PremiumFizFactory;
import com.draladex.app.premium.PremiumFizInfo;
import com.draladex.app.premium.PremiumFizInterface;
import com.draladex.app.premium.PremiumFizInterfaceCallback;
import com.draladex.app.premium.PremiumFizPurchaseResult;
import com.draladex.app.premium.SprintPremiumInterface;
import com.draladex.app.premium.sprint.SprintPremiumTrialActivity;
import com.draladex.app.premium.telekom.TMobilePremiumTrialActivity;
import com.draladex.app.rating.RatingActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.customization.sprint.SprintManager;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.AccountUtil;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.exception.ExceptionUtil;
import com.draladex.util.handler.HandlerUtil;
import com.draladex.util.html.HtmlUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.FizApplicationVersionIncompatibleException;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum;
import com.dranero.fiz.api.media.MediaQuota;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds per-activity state between a data load and the popup decisions made after it; the premium
 * interface gets its callback in onInit and is released in onDestroy.
 */
public class MainActivityCompanion {

	/**
	 * Request id shared by every premium result dialog built in the purchase callback.
	 */
	private static final int DIALOG_PREMIUM = 6481;
	public static final int REQUEST_ORANGE_ACTIVATION = 6480;
	private static final int REQUEST_SPRINT_PREMIUM_TRIAL = 6483;
	/**
	 * Minimum account age in days for the account-ready trial condition.
	 */
	private static final int SPRINT_TRIAL_DAYS_SINCE_ACCOUNT_CREATION = 30;
	/**
	 * Share of the family quota used at or above which storage counts as almost full; for example,
	 * 6 of 10 units gives 0.6 and qualifies.
	 */
	private static final double SPRINT_TRIAL_STORAGE_ALMOST_FULL = 0.60;
	/**
	 * Static, so the guarded block at the end of onLoadData runs once per process rather than once
	 * per companion.
	 */
	private static boolean orangeActivationChecked = false;

	private DataActivity mainActivity;
	/**
	 * Written by the request callback and read later on the UI thread, hence volatile; null until
	 * the first load completes.
	 */
	private volatile IAccount mLoggedAccount;
	private volatile List<IExtendedFamily> mExFamilyList;
	private volatile AccountStateBean mAccountState;
	private volatile Map<Long, ILocation> mLocationByAccountId;
	private volatile MediaQuota mMediaQuota;
	/**
	 * Gate for the promo popup; showPremiumPromoPopupIfNeeded clears it, so each true value yields
	 * one display.
	 */
	private boolean mPremiumPromoResult = false;
	/**
	 * True until the first onDataLoaded pass ends; a successful auto-provisioning sets it again so
	 * the next load takes the first-pass path.
	 */
	private boolean mFirstTime = true;
	private boolean isTablet;
	/**
	 * onInit and onDestroy both guard this against null.
	 */
	private PremiumFizInterface mPremiumFizInterface = PremiumFizFactory.get();
	/**
	 * Counts auto-provisioning attempts for this companion; capped at 10.
	 */
	private int mSprintMsisdnAutoProvisioningCount;
	/**
	 * Set when the rating screen is scheduled and not reset here, so each companion schedules it
	 * at most once.
	 */
	private boolean isRatingShowing;
	private final PremiumFizInterfaceCallback mPremiumCallback = new PremiumFizInterfaceCallback() {
		@Override
		public void setPurchaseFizInfo(final PremiumFizInfo fizInfoP) {
			// Only two states act. Trial starts the trial screen, whose result is handled in
			// onActivityResult; system error clears the second-launch seen flag so that condition
			// can fire on a later check.
			switch (fizInfoP.getPurchaseState()) {
			case SUBSCRIPTION_TRIAL:
				// Display the trial popup
				Intent intent = new Intent(mainActivity, SprintPremiumTrialActivity.class);
				intent.putExtra(SprintPremiumTrialActivity.EXTRA_PRICE, fizInfoP.getMonthlyPrice());
				// Terms are displayed only when the billing implementation class is assignable to
				// the interface checked here.
				intent.putExtra(SprintPremiumTrialActivity.EXTRA_DISPLAY_TERMS,
						SprintPremiumInterface.class.isAssignableFrom(fizInfoP.getBillingImplementation()));
				mainActivity.startActivityForResult(intent, REQUEST_SPRINT_PREMIUM_TRIAL);
				break;
			case SYSTEM_ERROR:
				AppPrefsHelper.get(mainActivity).putSprintHasSeenTrialPopupBecauseSecondLaunch(false);
				break;
			default:
				break;
			}
		}

		@Override
		public void setPurchaseResult(final PremiumFizPurchaseResult result) {
			switch (result) {
			case SUCCESS:
				// invalidate stale data
				DataAccessFactory.getDataAccess().markEverythingAsStale();
				// reload loadData
				mainActivity.requestLoadData(CacheControl.NETWORK);

				// The reload is requested before the dialog appears, so fresh premium data loads
				// behind it.
				AlertDialogFragment.newInstance(DIALOG_PREMIUM)
					.view(R.layout.premium_suggest_success_dialog)
					.positiveButton(R.string.common_got_it)
					.show(mainActivity);
				break;
			case GENERIC_FAILURE:
				AlertDialogFragment.newInstance(DIALOG_PREMIUM)
					.title(R.string.premium_suggest_failed_title)
					.message(R.string.premium_suggest_failed_message)
					.positiveButton(R.string.common_got_it)
					.show(mainActivity);
				break;
			case NEED_TO_WAIT:
				KeyboardUtil.hideKeyboard(mainActivity);
				Spanned text = HtmlUtil.fromHtml(mainActivity, R.string.premium_successPurchaseDialog_text_pleaseWait);
				AlertDialogFragment.newInstance(DIALOG_PREMIUM)
					.message(text)
					.positiveButton(R.string.common_ok)
					.show(mainActivity);
				break;
			default:
				break;
			}
		}
	};

	public MainActivityCompanion(final DataActivity activity) {
		mainActivity = activity;
	}

	public void onInit(final Bundle savedInstanceState) {
		// Each init raises the wall counter that the trial check compares against 2 for its
		// second-start condition.
		AppPrefsHelper.get(mainActivity).incrementWallSeenCounter();
		if (mPremiumFizInterface != null) {
			mPremiumFizInterface.onActivityInit(mainActivity, mPremiumCallback);
		}
	}

	public void onDestroy() {
		if (mPremiumFizInterface != null) {
			mPremiumFizInterface.onDestroy();
		}
	}

	/**
	 * Only queues lookups on the caller's request; the fields change only when the request
	 * completes and the callback below runs.
	 */
	public void onLoadData(final CacheRequest request, final DataAccess dataAccess, final CacheControl cacheControl, final CacheResult<IAccount> loggedAccount,
						   final CacheResult<AccountStateBean> accountState, final CacheResult<List<IExtendedFamily>> extendedFamilyList) {
		// AtomicReference lets the callback read a value set only on the first pass; on later
		// passes it stays null and mMediaQuota keeps the first-load value.
		final AtomicReference<CacheResult<MediaQuota>> mediaQuotaResult = new AtomicReference<>();
		if (mFirstTime) {
			mediaQuotaResult.set(dataAccess.getMediaQuota(request, cacheControl, MultiFamilyManager.get().getFamilyScope()));

		}
		final CacheResult<List<ILocation>> locationList = dataAccess.getLocationList(request, cacheControl);
		request.addCallback(new IFutureCallback<Boolean>() {

			@Override
			public void onResult(final Boolean result) {
				// A null result means the request was cancelled, and the stored fields keep their
				// previous values.
				if (result == null) {
					return; // request cancelled
				}
				mLoggedAccount = loggedAccount.getCurrent();
				mAccountState = accountState.getCurrent();
				mExFamilyList = extendedFamilyList.getCurrent();
				if (mediaQuotaResult.get() != null) {
					mMediaQuota = mediaQuotaResult.get().getCurrent();
				}
				// The map is filled first and then published in one volatile write; if two
				// locations share an account id, the later one wins.
				final Map<Long, ILocation> locationByAccountId = new HashMap<>();
				for (final ILocation l : locationList.getCurrent()) {
					locationByAccountId.put(l.getAccountId(), l);
				}
				mLocationByAccountId = locationByAccountId;
			}

			@Override
			public void onException(final Exception e) {
				Log.w(e, "onLoadData");
				// A version-incompatible error anywhere in the cause chain gets the blocking
				// update dialog instead of the activity's generic handler.
				if (ExceptionUtil.hasCause(e, FizApplicationVersionIncompatibleException.class)) {
					showNeedUpdateDialog();
				} else {
					mainActivity.onLoadDataException(e);
				}
			}

		});

		if (mFirstTime && !orangeActivationChecked) {
			orangeActivationChecked = true;
			mainActivity.runOnBackgroundThread(new Runnable() {

				@Override
				public void run() {
				}

			});
		}
	}

	public void onDataLoaded() {
		isTablet = mainActivity.getResources().getBoolean(R.bool.isTablet);

		// On the first pass, the promo check runs after one second, and the location request runs
		// only when the trial check returns false. On later passes, the rating popup takes
		// priority if not yet seen, and otherwise the location request runs.
		if (mFirstTime) {
			HandlerUtil.postDelayed(new Runnable() {

				@Override
				public void run() {
					showTutorialOrPopupIfNeeded();
				}
			}, 1000);
			if (showSprintPremiumTrialPopupIfNeeded() == false) {
				showLocationRequestIfNeeded();
			}
		} else {
			// When the rating popup gets scheduled, the location request is skipped for this pass.
			if (AppPrefsHelper.get(mainActivity).getHasSeenRatingDialog() == false && showRatingPopupIfNeeded() == true) {
			} else {
				showLocationRequestIfNeeded();
			}
		}

		// Cleared last, so every check above sees the first-pass value.
		mFirstTime = false;
	}

	/**
	 * Make geolocation request if necessary
	 */
	private void showLocationRequestIfNeeded() {
		// Null until at least one load has completed.
		if (mLocationByAccountId == null) {
			return;
		}
		List<IExtendedFamilyMember> exFamilyMembersNeedGeolocPerm = new ArrayList<IExtendedFamilyMember>(mLocationByAccountId.size());
		for (ILocation location : mLocationByAccountId.values()) {
			// Any pending state other than NEVER counts, and the member is looked up in the
			// current extended family.
			if (location.getAuthRequestPending() != GeolocSharingEnum.NEVER) {
				exFamilyMembersNeedGeolocPerm.add(FamilyUtil.getCurrentExtendedFamily(mExFamilyList)
						.getMember(location.getAccountId()));
			}
		}
		if (exFamilyMembersNeedGeolocPerm.isEmpty()) {
			return;
		}
		// Force LocationRequestCall for one family member
		IExtendedFamilyMember exFamilyMember = exFamilyMembersNeedGeolocPerm.iterator().next();
		// start the location request dialog
		Intent intent = new Intent(mainActivity, LocationRequestCallActivity.class);
		// Only the first member found gets a request; HashMap iteration order decides which, and
		// others wait for later passes.
		intent.setAction(LocationRequestCallActivity.ACTION_DIALOG);
		IntentUtil.setProfile(intent, exFamilyMember);
		IntentUtil.setId(intent, exFamilyMember.getAccountId());
		mainActivity.startActivity(intent);
	}

	/**
	 * Show the rating popup if the conditions are met
	 *
	 * @return true if popin do show, false else
	 */
	private boolean showRatingPopupIfNeeded() {
		// Counts as connected only when an active network exists and is connected or connecting.
		ConnectivityManager cm = (ConnectivityManager) mainActivity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		boolean hasConnection = false;
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			hasConnection = true;
		}

		AppPrefsHelper pref = AppPrefsHelper.get(mainActivity);

		// Tablets never qualify. Phones need combined activity of at least 6; for example, 2
		// shouts, 3 check-ins and 1 comment give 6 and qualify.
		boolean activitySufficient = !isTablet &&
				pref.getNumberOfShoutPosted() + pref.getNumberOfCheckinDone() + pref.getNumberOfEventParticipated()
						+ pref.getNumberOfTasksDone() + pref.getNumberOfCommentsOrBestMoments() >= 6;

		// Show the pop up if internet connection and enough activity
		if (hasConnection && activitySufficient && !isRatingShowing) {
			isRatingShowing = true;
			// Returns true at once, although the rating screen with the logged account starts one
			// second later.
			HandlerUtil.postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent editIntent = new Intent(mainActivity, RatingActivity.class);
					editIntent.putExtra("loggedAccount", mLoggedAccount);
					mainActivity.startActivity(editIntent);
				}
			}, 1000);

			return true;
		}

		return false;
	}

	private boolean showSprintPremiumTrialPopupIfNeeded() {
		final boolean hasSprintIdentifier = AccountUtil.hasSprintIdentifier(mLoggedAccount);

		/// Sprint Msisdn auto-provisioning call
		if (!hasSprintIdentifier && EnvironmentUtil.getCurrentNetworkOperator(mainActivity, true) == EnvironmentUtil.NetworkOperator.US_SPRINT) {
			if (mSprintMsisdnAutoProvisioningCount < 10) {
				mSprintMsisdnAutoProvisioningCount++;
				new AsyncTask<Void, Void, Boolean>() {

					@Override
					protected Boolean doInBackground(final Void... params) {
						return SprintManager.get().callMsisdnAutoProvisioning(mainActivity);
					}

					@Override
					protected void onPostExecute(final Boolean isSuccess) {
						if (isSuccess) {
							mFirstTime = true;
							mainActivity.requestLoadData(CacheControl.NETWORK);
						}
					}
				}.executeOnExecutor(DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR);
			}
		}
		/// End of msisdn auto-provisioning call
		if (mAccountState == null) {
			return false;
		}

		/// Premium points
		boolean alreadyPremium =
				mAccountState.getPremium().isFWPremiumPopup()
				|| mAccountState.getPremium().isOrangePremiumPopup()
				|| mAccountState.getPremium().getIsDTelecomPremium();
		if (alreadyPremium) {
			return false;
		}
		/// End of premium points

		/// Second start
		boolean isSecondStart = hasSprintIdentifier || AppPrefsHelper.get(mainActivity).getWallSeenCounter() >= 2;
		if (isSecondStart) {
			if (AppPrefsHelper.get(mainActivity).getSprintHasSeenTrialPopupBecauseSecondLaunch()) {
				isSecondStart = false;
			} else {
				AppPrefsHelper.get(mainActivity).putSprintHasSeenTrialPopupBecauseSecondLaunch(true);
			}
		}
		/// End of second start

		/// Account is ready
		boolean accountIsReady = false;
		Date creationDate = mLoggedAccount.getCreationDate();
		if (creationDate != null) {
			/// we check for account creation more than 30 days ago
			long daysSinceCreation = DateTimeUtil.getNbDaysBetween(creationDate, new Date());
			accountIsReady = daysSinceCreation >= SPRINT_TRIAL_DAYS_SINCE_ACCOUNT_CREATION;

			/// Validate fact that account is ready only once
			if (accountIsReady) {
				if (!AppPrefsHelper.get(mainActivity).getSprintHasSeenTrialPopupBecauseAccountIsReady()) {
					AppPrefsHelper.get(mainActivity).putSprintHasSeenTrialPopupBecauseAccountIsReady(true);
				} else {
					accountIsReady = false;
				}
			}
		}
		/// End of Account is ready

		/// Storage almost full
		boolean storageAlmostFull = (double)mMediaQuota.getFamilyUsed() / (double)mMediaQuota.getFamilyQuota() >= SPRINT_TRIAL_STORAGE_ALMOST_FULL;
		if (storageAlmostFull) {
			if (AppPrefsHelper.get(mainActivity).getSprintHasSeenTrialPopupBecauseStorageAlmostFull()) {
				storageAlmostFull = false;
			} else {
				AppPrefsHelper.get(mainActivity).putSprintHasSeenTrialPopupBecauseStorageAlmostFull(true);
			}
		}
		/// End of storage almost full

		if (!(isSecondStart || accountIsReady || storageAlmostFull)) {
			return false;
		}

		// Check if trial is active for the account
		mPremiumFizInterface.initPurchaseInfo();
		return true;
	}

	private boolean showTutorialOrPopupIfNeeded() {
		// The promo result is ignored, and this always returns false.
		showPremiumPromoPopupIfNeeded();
		mainActivity.isFinishing();
		return false;
	}

	private boolean showPremiumPromoPopupIfNeeded() {
		if (mPremiumPromoResult == false) {
			return false;
		}

		// reset the flag so the promo is shown only once
		mPremiumPromoResult = false;

		Intent intent = null;
		// The operator check uses false here, unlike the trial check, which passes true.
		if (EnvironmentUtil.NetworkOperator.DE_TMOBILE_TELEKOM == EnvironmentUtil.getCurrentNetworkOperator(mainActivity, false)) {
			intent = new Intent(mainActivity, TMobilePremiumTrialActivity.class);
		} else {
			intent = new Intent(mainActivity, DialogActivity.class);
			intent.putExtra(DialogActivity.EXTRA_LAYOUT, R.layout.premium_promo_dialog);
			intent.putExtra(DialogActivity.EXTRA_BUTTON_POSITIVE, mainActivity.getString(R.string.common_ok));
		}

		mainActivity.startActivity(intent);
		// Refresh Account and ExtendedFamilyList to remove Premium pop-up
		CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		DataAccess dataAccess = DataAccessFactory.getDataAccess();
		dataAccess.getAccountState(request, CacheControl.NETWORK);
		dataAccess.getExtendedFamilyList(request, CacheControl.NETWORK);
		mainActivity.requestLoadData(CacheControl.NETWORK);
		request.doIt();

		return true;
	}

	private void showNeedUpdateDialog() {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(mainActivity);
		dialog.setTitle(R.string.splash_needUpdateDialg_title);
		dialog.setMessage(R.string.splash_needUpdateDialg_message);
		// The dialog can't be dismissed; OK opens a chooser for the store link and finishes the
		// activity.
		dialog.setCancelable(false);
		dialog.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mainActivity.getString(R.string.store_link)));
				mainActivity.startActivity(Intent.createChooser(i, null));
				mainActivity.finish();
			}
		});
		// Posted to the UI thread because onException may run on another thread.
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog.show();
			}
		});
	}

	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Result code 1001 from the trial screen starts a monthly purchase with zero and null
		// arguments.
		if (requestCode == REQUEST_SPRINT_PREMIUM_TRIAL && resultCode == 1001) {
			/// Subscribe to SPRINT Trial
			mPremiumFizInterface.startPurchase(0, CreditTypeOfPeriodEnum.MONTHLY, null, null);
		}
	}

}
