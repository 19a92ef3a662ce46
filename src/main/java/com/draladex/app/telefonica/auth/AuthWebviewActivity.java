/*
 * Runs an operator OAuth sign-in inside a WebView and then logs the user into the app. onLoadData
 * fetches a client id, onDataLoaded opens the authorize page, and the WebViewClient intercepts
 * redirects to call generateAccessToken with either an auth code or the stored hub refresh token.
 * If the hub reports no valid subscription, the refresh token is kept in mHubRefreshToken and the
 * offers page is loaded, whose redirect triggers a second token exchange. On success, login stores
 * the token, fetches the account, sets up push, sync, crash and analytics identity, sets the
 * activity result and asks about the "other device", whose buttons decide how the activity
 * finishes.
 */
package com.draladex.app.telefonica.auth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draladex.Config;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.common.data.LoadDataControl;
import com.draladex.app.location.geofencing.GeofencingManager;
import com.draladex.app.location.geotracking.GeotrackingManager;
import com.draladex.applicationmanagement.FcmFirebaseInstanceIdService;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.event.ReminderManager;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.crashlytics.CrashlyticsHelper;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.sync.AccountHelper;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;
import com.dranero.fiz.core.future.IListenableFuture;
import com.dranero.movistar.IMovistarApiFutured;
import com.dranero.movistar.MovistarLoginHubBean;

import java.io.Reader;

/**
 * Login through the operator's OAuth webview: 1. get the client id 2. open the webview with URI_AUTH 3. when
 * URI_REDIRECT_SUCCESS_AUTH is reached, generate an access token from the received auth code 4a. on failure, finish
 * 4b. if the subscription is not OK, open the webview with URI_OFFERS; when URI_REDIRECT_SUCCESS_OFFERS is reached,
 * generate an access token again with the hub refresh token 4c. if the subscription is OK, log in with the returned
 * access token.
 */
public class AuthWebviewActivity extends DataActivity implements AlertDialogListener {

	/**
	 * The %1$s placeholder is filled with mClientId by String.format in onDataLoaded.
	 */
	private static final String URI_AUTH = "https://portal.example/oauth/authorize?response_type=code&client_id=%1$s&scope=public";
	private static final String URI_REDIRECT_SUCCESS_AUTH = "";
	/**
	 * Loaded only when the hub answer says the subscription is not OK.
	 */
	private static final String URI_OFFERS = "https://portal.example/hub/account/social/category-offers?return_url=http%3A%2F%2Fapp.example";
	/**
	 * Matched with startsWith, so any URL under this prefix ends the offers step and starts a
	 * refresh-token exchange.
	 */
	private static final String URI_REDIRECT_SUCCESS_OFFERS = "http://www.app.example/";

	private static final String PREFIX = AuthWebviewActivity.class.getName() + '.';

	/**
	 * Set instead of RESULT_OK when the hub says a family must still be created, with
	 * EXTRA_EXISTING_EMAIL in the result intent.
	 */
	public static final int RESULT_START_ACCOUNT_AND_FAMILY_INFO_ACTIVITY = 2;

	/** Existing email returned with {@link #RESULT_START_ACCOUNT_AND_FAMILY_INFO_ACTIVITY} */
	public static final String EXTRA_EXISTING_EMAIL = PREFIX + "EXTRA_EXISTING_EMAIL";

	private WebView mWebView;
	private View mPgbLoading;
	private String mClientId;
	/**
	 * Filled from the hub answer when the subscription is not OK, and read when the offers
	 * redirect is intercepted; it stays null until then.
	 */
	private String mHubRefreshToken;
	private boolean mShowWebview;

	private final WebViewClient mWebViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true keeps the WebView from loading the redirect itself. The code comes
			// from the "code" query parameter and is passed on as is, even when absent.
			if (url.contains(URI_REDIRECT_SUCCESS_AUTH)) {
				final Uri uri = Uri.parse(url);
				String authCode = uri.getQueryParameter("code");
				generateAccessToken(authCode, null);
				return true;
			}
			if (url.startsWith(URI_REDIRECT_SUCCESS_OFFERS)) {
				generateAccessToken(null, mHubRefreshToken);
				return true;
			}
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Shows the spinner for every page start; onPageFinished and a cancelled SSL load hide
			// it again.
			setLoading(true);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			setLoading(false);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			if (Config.FLAG_IGNORE_SSL_ERRORS_IN_WEBVIEW) {
				// SSL errors are ignored only when configured to
				handler.proceed();
			} else {
				// Cancelling stops the page load, so the spinner is hidden here, since the page
				// that failed leaves it showing.
				handler.cancel();
				setLoading(false);
			}
		}
	};

	@Override
	public LoadDataControl getLoadDataControl() {
		// Chooses ON_CREATE as the loading mode the DataActivity base uses for onLoadData.
		return LoadDataControl.ON_CREATE;
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		setContentView(R.layout.webview);

		mPgbLoading = findViewById(R.id.pgbLoading);
		mWebView = (WebView) findViewById(R.id.webView);
		WebSettings webSettings = mWebView.getSettings();
		// JavaScript and DOM storage are enabled for the portal's login pages, while form data and
		// passwords are not stored by the WebView.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
		webSettings.setDomStorageEnabled(true);
		mWebView.setWebViewClient(mWebViewClient);
		// clear web view cookie
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Cookies are wiped each time the views are built, so the portal cannot resume an earlier
		// session and asks for credentials again.
		cookieManager.removeAllCookie();
	}

	@Override
	public void onLoadData(CacheControl cacheControl) {
		IApiClientRequest req = ApiClientRequestFactory.newRequest();
		// invoke getClientId API first
		final FutureResult clientIdResult = req.getStub(IMovistarApiFutured.class).getClientId();
		IListenableFuture<Reader> doRequestAsync;
		try {
			// If encoding the request fails, the error is reported and no callback is registered,
			// so onDataLoaded is not reached through this path.
			doRequestAsync = req.doRequestAsync();
		} catch (FizApiCodecException e) {
			onLoadDataException(e);
			return;
		}
		doRequestAsync.addCallback(new IFutureCallback<Reader>() {

			@Override
			public void onResult(Reader result) {
				// mClientId is set before notifyDataLoaded so that onDataLoaded can format
				// URI_AUTH with it.
				mClientId = (String) clientIdResult.getResult();
				notifyDataLoaded();
			}

			@Override
			public void onException(Exception exception) {
				Log.w(exception, "onLoadData");
				onLoadDataException(exception);
			}
		});
	}

	@Override
	public void onDataLoaded() {
		// open the oAuth login webview
		String url = String.format(URI_AUTH, mClientId);
		mWebView.loadUrl(url);
	}

	private void generateAccessToken(String authCode, String refreshToken) {
		// new request to generate an access token through the hub
		IApiClientRequest request = ApiClientRequestFactory.newRequest(null);
		// Exactly one token source is given per call: the auth redirect passes the code with a
		// null refresh token, the offers redirect passes null and mHubRefreshToken. The unique
		// device id is sent along.
		final FutureResult loginHubResult = request.getStub(IMovistarApiFutured.class).generateAccessTokenByHub(authCode, refreshToken, AccessTokenTypeEnum.Bearer,
				EnvironmentUtil.getUniqueDeviceId(thiz));
		final IFutureCallback callback = new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean result) {
				// The useful answer is read from loginHubResult; the Boolean passed to onResult is
				// not used.
				MovistarLoginHubBean loginHubOutput = (MovistarLoginHubBean) loginHubResult.getResult();
				if (loginHubOutput.isSubscriptionOk()) {
					boolean needFamilyCreation = loginHubOutput.isNeedFamilyCreation();
					String existingEmail = loginHubOutput.getExistingEmail();
					login(loginHubOutput.getDralaDexAccessToken(), needFamilyCreation, existingEmail);
				} else {
					mHubRefreshToken = loginHubOutput.getRefreshTokenHub();
					// Loading the offers page is posted to the UI thread because WebView methods
					// must be called there.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mShowWebview = true;
							mWebView.loadUrl(URI_OFFERS);
						}
					});
				}
			}

			@Override
			public void onException(Exception exception) {
				Log.w(exception, "Could not generate access token");
				// Any failure of the token exchange ends the activity without setting a result.
				finish();
			}
		};
		RequestWithDialog.Builder dialogBuilder = RequestWithDialog.getBuilder().messageOngoing().callback(callback, false);
		RequestWithDialog dialog = dialogBuilder.build();
		dialog.doIt(thiz, request);
	}

	private void login(final AccessTokenBean tokenBean, final boolean needFamilyCreation, final String existingEmail) {
		// initialize new auth token
		ApiClientRequestFactory.get().resetOauthToken();
		String oAuthAccessToken = tokenBean.getAccessToken();
		AppPrefsHelper.get(thiz).putOauthAccessToken(oAuthAccessToken);

		// new request to initialize the account
		IApiClientRequest request = ApiClientRequestFactory.newRequest(null);
		final FutureResult loggedAccountResult = request.getStub(IAccountApiFutured.class).getLoggedAccount();
		DataAccessFactory.newCacheRequest(request);
		DataAccessFactory.getDataAccess();
		final IFutureCallback callback = new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean result) {
				// register account locally
				AppPrefsHelper.get(thiz).putLoggedAccountId(Long.valueOf(tokenBean.getAccountId()));

				// The family scope is only set up when the user already has a family; a failure
				// there is logged and the login carries on.
				if (!needFamilyCreation) {
					try {
						MultiFamilyManager.get().initializeFamilyScope();
					} catch (Exception e) {
						Log.e(e, "Could not initialize family scope");
					}
				}
				// register device for push
				FcmFirebaseInstanceIdService.registerForPushToken(getApplicationContext(), false);
				// Register sync account
				final IAccount accountResult = (IAccount) loggedAccountResult.getResult();
				// A separate thread sleeps 25000 ms (25 seconds) before creating the sync account,
				// so the UI thread is not blocked, using the account name captured above.
				new Thread() {
					@Override
					public void run() {
						// delay the creation of the sync account
						SystemClock.sleep(25000);
						AccountHelper.get().createSyncAccount(accountResult.getName());
					}
				}.start();
				// set user name for crash logs
				CrashlyticsHelper.get().setUserIdentifier(tokenBean.getAccountId() + "/" + accountResult.getName());
				// set user id for analytics
				AnalyticsHelperFactory.get().setUserId(tokenBean.getAccountId());

				// fire reminder changed
				ReminderManager.get().fireReminderChanged(true);

				// The result is only stored here; the activity stays open until the user answers
				// the "other device" dialog.
				if (needFamilyCreation) {
					Intent intent = new Intent();
					intent.putExtra(EXTRA_EXISTING_EMAIL, existingEmail);
					setResult(RESULT_START_ACCOUNT_AND_FAMILY_INFO_ACTIVITY, intent);
				} else {
					setResult(RESULT_OK);
				}
				showOtherDeviceDialog();
			}

			@Override
			public void onException(Exception exception) {
				Log.w(exception, "Could not login");
				finish();
			}
		};

		RequestWithDialog.Builder dialogBuilder = RequestWithDialog.getBuilder().messageOngoing().callback(callback, false);
		RequestWithDialog dialog = dialogBuilder.build();
		dialog.doIt(thiz, request);
	}

	@Override
	public void setLoading(final boolean loading) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Posted to the UI thread because the WebViewClient callbacks and the request
				// callbacks call setLoading.
				mPgbLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
			}
		});
	}

	/** Prevent activity leak. */
	@Override
	public void onDestroy() {
		if (mWebView != null) {
			// remove webview and destroy it to prevent leak
			ViewGroup parentWebView = (ViewGroup) mWebView.getParent();
			// Removes every child of the WebView's parent, then destroys the WebView; clearing
			// mWebView makes a second call skip this block.
			parentWebView.removeAllViews();
			mWebView.destroy();
			mWebView = null;
		}
		super.onDestroy();
	}

	// ================================================================

	private static final int DIALOG_OTHER_DEVICE = 0;

	/** "Other device" alert dialog. */
	private void showOtherDeviceDialog() {
		// Shown only after a successful login; its id routes the button clicks below.
		AlertDialogFragment.newInstance(DIALOG_OTHER_DEVICE).title(R.string.location_map_otherDeviceDialog_title) //
				.message(R.string.location_map_otherDeviceDialog_message) //
				.positiveButton(R.string.location_map_otherDeviceDialog_positive) //
				.negativeButton(R.string.common_cancel) //
				.show(thiz);
	}

	/** Clicked on the positive button in "other device" dialog. */
	@Override
	public void onDialogClickPositive(int id, Object payload) {
		switch (id) {
		case DIALOG_OTHER_DEVICE:
			// update local device id
			CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
			DataAccess dataAccess = DataAccessFactory.getDataAccess();
			LocationDeviceFlags localDeviceFlags = new LocationDeviceFlags();
			localDeviceFlags.setLocationDeviceId(EnvironmentUtil.getUniqueDeviceId(thiz));
			dataAccess.locationDeviceFlagUpdate(cacheRequest, localDeviceFlags);

			// finishOnSuccess closes the activity once the flag update succeeds, after onResult
			// restarts tracking and geofencing; messageFail has the helper show a message on
			// failure.
			RequestWithDialog.getBuilder().messageFail().callback(new IFutureCallback<Boolean>() {
				@Override
				public void onResult(Boolean pResult) {
					// update background services (location, geofencing)
					GeotrackingManager.startStopService(thiz, false, false, null, 0);
					GeofencingManager.startStopService(thiz, false, true, 0);
				}
				@Override
				public void onException(Exception pException) {
				}
			}).messageOngoing().finishOnSuccess(true).build().doIt(thiz, cacheRequest);
			break;
		default:
			break;
		}
	}

	/** Clicked on "cancel" in "other device" dialog. */
	@Override
	public void onDialogClickNegative(int id, Object payload) {
		// Cancelling finishes right away; the result set in login's callback is still delivered to
		// the caller.
		finish();
	}

	/**
	 * No list dialogs are shown by this activity, so list clicks are ignored.
	 */
	@Override
	public void onDialogClickListItem(int id, int which, Object payload) {
	}

}
