/*
 * Routes each app launch to its first screen. On init it starts API setup on a background thread,
 * then reads the Play install referrer when the referrer-checked preference is exactly false, or
 * else the launch intent, and saves any deeplink found into preferences. A deeplink carrying a TK
 * token, seen while no account is logged in, triggers a token login first. goIfLoggedOrNot then
 * sends logged-out users to first use and logged-in users through a family-scope upgrade check to
 * startHomeActivity. startHomeActivity reads the intent data or the saved deeplink, picks the
 * target screen from the last path segment, and finishes the caller. Preferences hold the shared
 * state: the saved deeplink, the referrer-checked flag, the access token and the logged account
 * id.
 */
package com.draladex.app.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.draladex.Config;
import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.analytics.DralaDexEvent;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.app.firstuse.FirstUseActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.logout.LogoutHelper;
import com.draladex.app.mealplanner.recipe.RecipeActivity;
import com.draladex.app.message.thread.list.ThreadListActivity;
import com.draladex.app.task.category.list.CategoryListActivity;
import com.draladex.applicationmanagement.FcmFirebaseInstanceIdService;
import com.draladex.applicationmanagement.UpgradeHelper;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.event.ReminderManager;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.crashlytics.CrashlyticsHelper;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.multifamily.MultifamilyUpgradeCallbacks;
import com.draladex.sync.AccountHelper;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.StringUtil;
import com.draladex.util.dialog.NewDialogUtil;
import com.draladex.util.exception.ExceptionUtil;
import com.draladex.util.log.Log;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.dranero.fiz.api.FizAccountDoesNotExistException;
import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.account.FizCredentialInvalidException;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.account.IAccountLoginApiNewFutured;
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured;
import com.dranero.fiz.api.server.InitFizApiFactory;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This activity is the main activity of the app. When the app is launched it's the activity started and it's role is to launch the home activity.
 */
public class MainActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener, NewDialogUtil.DialogListener {

	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; the product is computed in int, where it fits,
	 * and then widened to long.
	 */
	private static final long		APP_BLOCK_DURATION_MS		= 24 * 60 * 60 * 1000;

	public static final String		GO_TO_SUBSCRIBE				= "goToSubscribe";

	private GoogleApiClient			mGoogleApiClient;

	/**
	 * @return true if the url host is "dumblink.com" or its path starts with "/DP"
	 * @category Deeplink
	 */
	public static boolean isDeeplink(Uri data) {
		// The path is logged only when a host exists; a host-less URI logs the text "null".
		Log.d("deeplink %s", data.getHost() == null ? "null" : data.getPath());
		// && binds tighter than ||, so this reads (host equals the fixed host) OR (path is
		// non-null and starts with "/DP"); either alone qualifies. For example, any host with path
		// "/DPx" passes. Both comparisons are case-sensitive.
		return data.getHost() != null && data.getHost().equals("dumblink.com") || data.getPath() != null && (data.getPath().startsWith("/DP"));
	}

	// -------------------------------------------------------------------
	// TOOL METHODS / LISTENER
	// -------------------------------------------------------------------

	/**
	 * Return a hashmap from a String query that looks like " ?key1=value1&key2=value2 "
	 *
	 * @category Deeplink
	 * @param query
	 *            The string query
	 */
	public static Map<String, String> getHashMapFromQuery(String query) {
		// LinkedHashMap keeps the query's parameter order; a repeated key keeps its first position
		// but takes the last value, so "a=1&a=2" yields a→2.
		final Map<String, String> mapToFill = new LinkedHashMap<>();

		// A null query, or one with no '=' anywhere, returns an empty map, never null.
		if (query != null && query.contains("=")) {
			final String[] params = query.split("&");
			for (final String param : params) {
				// Splitting at the first '=' keeps later ones in the value: "k=a=b" gives key k,
				// value "a=b". A bare "flag" with no '=' is dropped, so "flag&x=1" yields only x.
				final int iParam = param.indexOf("=");
				if (iParam < 0) {
					// parameter without value
					continue;
				}
				try {
					// URLDecoder turns '+' into a space and %XX escapes into characters; a
					// malformed escape throws IllegalArgumentException, which is not caught here.
					mapToFill.put(URLDecoder.decode(param.substring(0, iParam), "UTF-8"), URLDecoder.decode(param.substring(iParam + 1), "UTF-8"));
				} catch (final UnsupportedEncodingException e) {
					// UTF-8 is a charset every Java runtime must support, so this branch is not
					// reached in practice; it only converts the checked exception to a runtime
					// one.
					throw new FizRuntimeException("cannot encode deeplink, error", e);
				}
			}
		}
		return mapToFill;
	}

	/**
	 * Start home activity depending on the context (deeplink ?) or simply start it empty. This is a tool method to launch dashboard from various activity or fragment(select space)
	 *
	 * @category Deeplink
	 * @param activity
	 *            The activity that will start the home activity
	 * @param isFromFirstUse
	 *            if user has created one space, go to first navigation Tuto
	 */
	public static void startHomeActivity(final Activity activity, boolean isFromFirstUse) {

		// Intent data wins; the saved preference is consulted only when the launch intent carries
		// no URI.
		Uri data = activity.getIntent().getData();

		if (data == null) {
			// Check deeplink from play store
			String dataStringFromPreferences = AppPrefsHelper.get(activity).getDeeplinkSaved();
			Log.i("No deeplink in intent, check prefs = " + dataStringFromPreferences);
			if (dataStringFromPreferences != null) {
				// The saved value is removed before parsing, so the same deeplink is not replayed
				// on a later launch even if parsing fails.
				AppPrefsHelper.get(activity).removeDeeplinkSaved();
				try {
					data = Uri.parse(dataStringFromPreferences);
				} catch (Exception e) {
					// not important, data stays null or uri value
				}
			}
		}

		Log.i("StartHomeActivity deeplink %s", data);

		Class<?> classActivity;

		// A URI that fails isDeeplink is ignored and the home class is used.
		if (data != null && isDeeplink(data)) {

			// Avoid looping : clear deeplink
			AppPrefsHelper.get(activity).removeDeeplinkSaved();
			Log.i("removed pref deeplink" + data);

			// getEncodedQuery returns the raw query without the leading '?'; decoding happens in
			// getHashMapFromQuery.
			Map<String, String> hashMap = getHashMapFromQuery(data.getEncodedQuery());
			// The last path segment picks the target by exact, case-sensitive match; no segment or
			// an unknown one opens the home class. Example: a deeplink ending in "/calendar?fid=7"
			// opens EventBrowseActivity after family scope 7 is set.
			if (data.getLastPathSegment() == null) {
				classActivity = Config.getHomeActivityClass();
			} else if (data.getLastPathSegment().contentEquals("map")) {
				classActivity = LocationMapActivity.class;
			} else if (data.getLastPathSegment().contentEquals("orangeetmoi")) {
				classActivity = Config.getHomeActivityClass();
			} else if (data.getLastPathSegment().contentEquals("im")) {
				classActivity = ThreadListActivity.class;
			} else if (data.getLastPathSegment().contentEquals("orangeetmoiloc")) {
				classActivity = LocationMapActivity.class;
			} else if (data.getLastPathSegment().contentEquals("calendar")) {
				classActivity = EventBrowseActivity.class;
			} else if (data.getLastPathSegment().contentEquals("list")) {
				classActivity = CategoryListActivity.class;
			} else if (data.getLastPathSegment().contentEquals("recipeSharing")) {
				// The Tv parameter is the share token; the recipe is fetched through a call that
				// needs no logged-in session.
				Log.i("Sharing recipe with token " + hashMap.get("Tv"));
				IApiClientRequest req = ApiClientRequestFactory.newRequest();
				final FutureResult<?> future = req.getStub(IMealPlannerApiFutured.class).notConnectedRecipe(hashMap.get("Tv"), null);
				// Runs when the async request completes: on error it opens home, otherwise it
				// opens RecipeActivity with the result as a Serializable extra, so the result must
				// implement Serializable or the cast throws.
				future.onComplete(() -> {
					if (future.isError()) {
						activity.startActivity(new Intent(activity, Config.getHomeActivityClass()));
						activity.finish();
						return;
					}
					Intent intentParam = new Intent(activity, RecipeActivity.class);
					intentParam.putExtra("recipe", (Serializable) future.getResult());
					intentParam.putExtra("IS_SHARED_UNSAVED", true);
					activity.startActivity(intentParam);
					activity.finish();
				});
				// If sending fails at the codec level, the callback never runs, so the fallback to
				// home is done here instead.
				try {
					req.doRequestAsync();
				} catch (FizApiCodecException e) {
					Log.e("Error receiving sharing", e);
					activity.startActivity(new Intent(activity, Config.getHomeActivityClass()));
					activity.finish();
				}
				// The early return leaves navigation to the callback, so the fid scope change and
				// tutorial extra below do not apply to shared recipes.
				return;

			} else {
				// Avoid opening other views that aren't in dumblink default project
				classActivity = Config.getHomeActivityClass();
			}

			if (!"recipeSharing".equals(data.getLastPathSegment())) {
				String fidToSet = hashMap.get("fid");
				if (fidToSet != null) {
					// Switching family scope before the target starts means the opened screen
					// shows data of the family given in the deeplink.
					MultiFamilyManager.get().setFamilyScope(fidToSet, true, false);
				}
			}
		} else {
			classActivity = Config.getHomeActivityClass();
		}

		Log.d("StartHomeActivity class toload %s", classActivity.getCanonicalName());
		Intent intent = new Intent(activity, classActivity);
		// The tutorial flag travels only to the chosen target screen, whichever class was picked
		// above.
		if (isFromFirstUse) {
			intent.putExtra("DASHBOARD_EXTRA_DISPLAY_TUTORIAL", true);
		}

		activity.startActivity(intent);
		// Finishing the caller means Back from the target screen does not return to it.
		activity.finish();
	}

	// -------------------------------------------------------------------
	// ACTIVITY LIFECYCLE
	// -------------------------------------------------------------------

	@Override
	protected boolean shouldFixAnimations() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);

		// API setup runs in parallel with the checks below; nothing in this method waits for it to
		// finish.
		runOnBackgroundThread(new Runnable() {
			@Override
			public void run() {
				InitFizApiFactory.init();
			}
		});

		AppPrefsHelper helper = AppPrefsHelper.get(this);
		Boolean isDeeplinkReferrerChecked = helper.getIsDeeplinkChecked();
		boolean isLogged = helper.containsLoggedAccountId();

		// Only an explicit FALSE takes the referrer path; TRUE or a null value goes to the intent
		// check.
		if (Boolean.FALSE.equals(isDeeplinkReferrerChecked)) {
			checkDeepLinkInReferrerAsync(isLogged);
		} else {
			checkDeepLinkInIntent(isLogged);
		}
	}

	private void checkDeepLinkInReferrerAsync(final boolean isLogged) {
		Log.i("Check google play referer api");
		InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
		DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR.execute(() -> {
			referrerClient.startConnection(new InstallReferrerStateListener() {
				@Override
				public void onInstallReferrerSetupFinished(int responseCode) {
					// Every branch ends the connection and then navigates, through login or
					// goIfLoggedOrNot. Only OK and FEATURE_NOT_SUPPORTED set the checked flag, so
					// other codes, such as a busy or unavailable service, leave it for the
					// referrer to be queried on the next launch.
					switch (responseCode) {
						case InstallReferrerClient.InstallReferrerResponse.OK:
							ReferrerDetails response;
							try {
								// On RemoteException the flag stays unset, so the referrer is
								// retried on the next launch, and the user continues without a
								// deeplink.
								response = referrerClient.getInstallReferrer();
							} catch (RemoteException e) {
								Log.e(e, "cannot use referrer api");
								referrerClient.endConnection();
								goIfLoggedOrNot(isLogged);
								return;
							}

							String referrerUrl = response.getInstallReferrer();

							Log.i("Response google play referer api received = " + referrerUrl);

							// Store into google analytics installreferrer receiver.
							trackInstallReferrerForGoogleAnalytics(referrerUrl);

							// The flag is set before processing, so later launches take the intent
							// path even if the steps below fail.
							AppPrefsHelper.get(MainActivity.this).setIsDeeplinkChecked(true);
							// Referrer parameters take priority: intent parameters are added below
							// only for keys the referrer lacks.
							Map<String, String> params = getHashMapFromQuery(referrerUrl);

							// If a deeplink is also found in the current intent, complete the referrer params with its missing values
							Uri data = getIntent().getData();
							Log.i("Deeplink intent double check in addition to play referrer check, data=%s", data);
							String tp = null;
							if (data != null && isDeeplink(data)) {
								Log.i("Deeplink intent found in addition, completing deeplink info, data=%s", data);
								Map<String, String> paramsOfIntent = getHashMapFromQuery(data.getEncodedQuery());
								for (Map.Entry<String, String> entry : paramsOfIntent.entrySet()) {
									if (!params.containsKey(entry.getKey())) {
										params.put(entry.getKey(), entry.getValue());
									}
								}
								// When an intent deeplink exists and the referrer gave no tp, the
								// intent's last path segment becomes the screen; otherwise tp
								// comes from params, which may by then hold an intent-only tp.
								if (StringUtil.isNullOrEmpty(params.get("tp"))) {
									// Nothing in refererer api intent, use lastpathsegement
									tp = data.getLastPathSegment();
								}
							}
							if (StringUtil.isNullOrEmpty(tp)) {
								// No lastpathsegement? : use the one from referrer params
								tp = params.get("tp");
							}
							// Save in prefs, the deeplink is loaded when the home activity starts
							String deeplinkSaved = "http://dumblink.com/" + (StringUtil.isNullOrEmpty(tp) ? "home" : tp) + "?" + referrerUrl;
							// The saved URI uses the tp segment, or "home" when empty, with the
							// raw referrer string as query, so intent-only parameters merged above
							// are not saved. Example: referrer "tp=map&fid=3" is saved with path
							// "/map" and query "tp=map&fid=3", which startHomeActivity later
							// routes to LocationMapActivity.
							AppPrefsHelper.get(MainActivity.this).putDeeplinkSaved(deeplinkSaved);
							Log.i("Saved dumblink from referer = " + deeplinkSaved);

							// Track install event
							AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.INVITE_MEMBER, DralaDexEvent.Action.E_INSTALL_AFTER_INVITATION, DralaDexEvent.Label.ANDROID, 1));

							// A TK token causes a login only when no account is logged in; a
							// logged-in user keeps the current session.
							String token = params.get("TK");
							String fid = params.get("fid");
							Log.i("referrer token ! " + (token != null) + " " + fid);
							if (token != null && !isLogged) {
								loginWithDeepLinkToken(token, fid);
							} else {
								goIfLoggedOrNot(isLogged);
							}

							referrerClient.endConnection();
							break;
						case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
							AppPrefsHelper.get(MainActivity.this).setIsDeeplinkChecked(true);
							referrerClient.endConnection();
							goIfLoggedOrNot(isLogged);
							break;
						default:
							referrerClient.endConnection();
							goIfLoggedOrNot(isLogged);
							break;

					}
				}

				@Override
				public void onInstallReferrerServiceDisconnected() {
				}
			});
		});
	}

	/**
	 * Replays the referrer to the analytics campaign receiver by calling onReceive directly with a
	 * synthetic INSTALL_REFERRER intent, posted to the main looper where receivers normally run.
	 */
	final void trackInstallReferrerForGoogleAnalytics(final String referrerUrl) {
		new Handler(getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				CampaignTrackingReceiver receiver = new CampaignTrackingReceiver();
				Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
				intent.putExtra("referrer", referrerUrl);
				receiver.onReceive(getApplicationContext(), intent);
			}
		});
	}

	private void checkDeepLinkInIntent(final boolean isLogged) {
		Log.i("Referrer intent check, onCreate getIntent()=%s", StringUtil.toString(getIntent()));
		// startHomeActivity later reads this same intent data directly and clears the saved copy
		// once the deeplink is used.
		Uri data = getIntent().getData();
		Log.i("Referrer intent check, data=%s", data);
		if (data != null && isDeeplink(data)) {

			Log.i("Referrer intent saved in pref, data=%s", data);
			// Save in prefs, the deeplink is loaded when the home activity starts
			AppPrefsHelper.get(this).putDeeplinkSaved(data.toString());

			Map<String, String> params = getHashMapFromQuery(data.getEncodedQuery());
			// Same rule as the referrer path: the token triggers a login only when no account is
			// logged in.
			String token = params.get("TK");
			String fid = params.get("fid");
			Log.i("Referrer intent check, TOKENNNN ! " + (token != null) + " " + fid);
			if (token != null && !isLogged) {
				loginWithDeepLinkToken(token, fid);
			} else {
				goIfLoggedOrNot(isLogged);
			}

		} else {
			goIfLoggedOrNot(isLogged);
		}
	}

	final void loginWithDeepLinkToken(final String token, final String fid) {
		Log.i("Referrer login with token ! " + (token != null) + " " + fid);

		AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.LOGIN, Event.Action.LOGIN, Event.Label.LOGIN));

		// Do not reuse previous access_token or authentication header.
		ApiClientRequestFactory.get().resetOauthToken();

		// The token call and the logged-account call are both made on this one request object,
		// which RequestWithDialog sends at the end; the callback then checks each future
		// separately.
		final IApiClientRequest request = ApiClientRequestFactory.newRequest(null);

		final FutureResult<AccessTokenBean> accessTokenBeanResult = request.getStub(IAccountLoginApiNewFutured.class)
				.generateAccessTokenByDeepLinkToken(token, AccessTokenTypeEnum.Bearer, EnvironmentUtil.getUniqueDeviceId(thiz));

		final FutureResult<IAccount> account = request.getStub(IAccountApiFutured.class).getLoggedAccount();

		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean onSuccess) {
				Log.i("Referrer login success");

				// Only a failed token call aborts the login; a failed account lookup just leaves
				// the identifier null.
				if (accessTokenBeanResult.isError()) {
					onException(accessTokenBeanResult.getException());
					return;
				}

				AccessTokenBean result = accessTokenBeanResult.getResult();
				// save user credential
				final String accessToken = result.getAccessToken();
				// The token and account id are stored before the OAuth token reset below, so later
				// requests use the new credentials.
				AppPrefsHelper.get(thiz).putOauthAccessToken(accessToken);
				AppPrefsHelper.get(thiz).putLoggedAccountId(Long.valueOf(result.getAccountId()));

				// Needed to have a multifamily scope filled at runtime.
				ApiClientRequestFactory.get().resetOauthToken();
				// Reinit family scope + deeplink
				try {
					// A family-scope failure is logged and the login continues.
					MultiFamilyManager.get().initializeFamilyScope();
					MultiFamilyManager.get().setFamilyScope(fid);
				} catch (Exception e) {
					Log.e(e, "Could not initialize family scope");
				}

				String identifier = account.isError() ? null : account.getResult().getName();

				// Set up notifications
				FcmFirebaseInstanceIdService.registerForPushToken(getApplicationContext(), false);

				final String finalaccountIdentifier = identifier;
				// A separate thread waits 25,000 ms, 25 s, before creating the sync account, and
				// creates none when the account name is unknown.
				new Thread() {
					public void run() {
						// delay the sync account creation
						SystemClock.sleep(25000);
						if (finalaccountIdentifier != null) {
							AccountHelper.get().createSyncAccount(finalaccountIdentifier);
						}
					}
				}.start();

				// String concatenation turns a null identifier into text, so account 42 with a
				// failed lookup is recorded as "42/null".
				CrashlyticsHelper.get().setUserIdentifier(result.getAccountId() + "/" + identifier);
				AnalyticsHelperFactory.get().setUserId(result.getAccountId());

				ReminderManager.get().fireReminderChanged(true);

				// A successful login continues as logged in, through the upgrade check, to the
				// home screen.
				goIfLoggedOrNot(true);
			}

			@Override
			public void onException(final Exception e) {
				// Display error
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						Log.i(e, "Referrer login failure");

						// Network causes are checked first; then credential errors from the token
						// call. Any other failure shows no message but is still logged and tracked
						// only in the raw logs below.
						if (ExceptionUtil.hasCause(e, IOException.class)) {
							AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.LOGIN, Event.Action.JOIN, Event.Label.FAILED_NO_NETWORK));
							errorMessage(e);
						} else if (accessTokenBeanResult.getException() != null) {
							if (ExceptionUtil.hasCause(accessTokenBeanResult.getException(), FizAccountNotFoundException.class, FizAccountDoesNotExistException.class,
									FizCredentialInvalidException.class)) {
								AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.LOGIN, Event.Action.JOIN, Event.Label.FAILED_BAD_CREDENTIALS));
								errorMessage(accessTokenBeanResult.getException());
							}
						}
						android.util.Log.e("ErrorLoginMessage", String.valueOf(e.getMessage()));
						android.util.Log.e("ErrorLoginLocalized", String.valueOf(e.getLocalizedMessage()));
						android.util.Log.e("ErrorLoginStacktrace", "Stack", e);
						// Only this session error routes to first use; in every case the activity
						// then finishes.
						if (e.getMessage() != null && e.getMessage().contains("FizAccountNotFoundInSessionException")) {
							// Delete deeplink
							goIfLoggedOrNot(false);
						}

						finish();

					}
				});
			}
		};

		// showErrorOnFail(false) keeps the helper silent on failure, so onException above is the
		// only error handling; the dialog shows the logging-in message while the request runs.
		RequestWithDialog.getBuilder()//
				.messageOngoing(R.string.login_loggingIn)//
				.callback(callback, false)//
				.showErrorOnFail(false)//
				.build()//
				.doIt(this.thiz, request);
	}

	/**
	 * Logged-out users go to first use; logged-in users go through the upgrade check and then
	 * home.
	 */
	final void goIfLoggedOrNot(boolean isLogged) {

		if (!isLogged) {
			firstUse();
		} else {
			checkUpgrade();
		}
	}

	// -------------------------------------------------------------------
	// UTIL METHODS
	// -------------------------------------------------------------------

	/**
	 * This method is done for creating a new account the first time the app is launched.
	 */
	private void firstUse() {
		// Finishing removes this launcher activity from the back stack.
		Intent i = new Intent(this, FirstUseActivity.class);
		startActivity(i);
		finish();
	}

	/**
	 * This method check ensure the family scope is correctly filled with one id
	 */
	private void checkUpgrade() {
		// Crash and analytics user ids are set only when an account id is stored.
		Long accountId = AppPrefsHelper.get(this).getLoggedAccountId();
		if (accountId != null) {
			final String accountIdString = accountId.toString();
			CrashlyticsHelper.get().setUserIdentifier(accountIdString);
			AnalyticsHelperFactory.get().setUserId(accountIdString);
		}
		// On success the home screen opens without the tutorial; on failure all local data is
		// cleared and the user restarts at first use.
		UpgradeHelper.ensureFamilyScope(this, new MultifamilyUpgradeCallbacks() {
			@Override
			public void onUpgradeSuccess() {
				startHomeActivity(MainActivity.this, false);
			}

			@Override
			public void onUpgradeFail() {
				LogoutHelper.get().clearAllData();
				firstUse();
				finish();
			}
		});
	}

	// --------------------------------------
	// Google API methods
	// --------------------------------------
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// not implemented
	}

	@Override
	public void onDismiss() {
		// not implemented

	}

	@Override
	public void onNegativeButtonClick() {
		// not implemented
	}

	@Override
	public void onPositiveButtonClick() {
		// not implemented
	}

	@Override
	public void onPositiveButtonClick(String text) {
		// not implemented
	}

	@Override
	public void onPositiveButtonClick(String text, String otherText) {
		// not implemented
	}
}
