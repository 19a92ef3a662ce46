/*
 * Shows an offers page in a WebView and treats navigation to a fixed return address as the sign
 * that the user has finished there. When that happens the page is hidden and three calls go out on
 * one shared request: a hub offer update, plus account state and the family list read from the
 * network. That request is then given to RequestWithDialog, which is set to finish the activity on
 * success. The progress view follows the page start and finish callbacks, and onDestroy detaches
 * and destroys the WebView.
 */
package com.draladex.app.premium.telefonica;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.log.Log;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;
import com.dranero.movistar.IMovistarApiFutured;

public class PremiumWebviewActivity extends BaseActivity {

	private static final String URI_OFFERS =
			"https://miportal.proteccion.movistar.com/hub/account/social/category-offers?return_url=http%3A%2F%2Fsample-app.example";

	/**
	 * Any URL starting with this prefix is intercepted rather than loaded.
	 */
	private static final String URI_REDIRECT_SUCCESS_OFFERS = "http://www.sample-app.example/";

	private WebView mWebView;

	private View mPgbLoading;

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		setContentView(R.layout.webview);
		mPgbLoading = findViewById(R.id.pgbLoading);
		mWebView = (WebView) findViewById(R.id.webView);

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
		webSettings.setDomStorageEnabled(true);

		mWebView.setWebViewClient(mWebViewClient);
		// Cookies are cleared before the first load, so the offers page starts without a session
		// left from an earlier visit.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeAllCookie();
		mWebView.loadUrl(URI_OFFERS);
	}

	@Override
	public void setLoading(final boolean pLoading) {
		// setLoading is public and may be called from any thread, so the visibility change is
		// posted to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mPgbLoading.setVisibility(pLoading ? View.VISIBLE : View.GONE);
			}
		});
	}

	private final WebViewClient mWebViewClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, String url) {
			// Returning true keeps the WebView from loading the return page, and every other URL
			// returns false and loads normally.
			if (url.startsWith(URI_REDIRECT_SUCCESS_OFFERS)) {
				// Hidden so the return page is not shown while the update runs.
				view.setVisibility(View.GONE);
				IApiClientRequest request = ApiClientRequestFactory.newRequest();
				CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
				DataAccess dataAccess = DataAccessFactory.getDataAccess();

				IMovistarApiFutured futured = request.getStub(IMovistarApiFutured.class);
				futured.updateHubOffer();
				dataAccess.getAccountState(cacheRequest, CacheControl.NETWORK);
				dataAccess.getExtendedFamilyList(cacheRequest, CacheControl.NETWORK);

				// On success every cache entry is marked stale, so later reads fetch again. A
				// failure is only logged.
				IFutureCallback<Boolean> futureCallback = new IFutureCallback<Boolean>() {
					@Override
					public void onResult(Boolean result) {
						// removing any cache since it may be obsolete
						dataAccess.markEverythingAsStale();
					}

					@Override
					public void onException(Exception ex) {
						Log.w(ex, "Could not call server");
					}
				};

				RequestWithDialog.getBuilder().messageOngoing().finishOnSuccess(true).callback(futureCallback, false).build()
						.doIt(thiz, cacheRequest);
				return true;
			}
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			setLoading(true);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			setLoading(false);
		}
	};

	@Override
	public void onDestroy() {
		if (mWebView != null) {
			((ViewGroup) mWebView.getParent()).removeAllViews();
			mWebView.destroy();
			mWebView = null;
		}
		super.onDestroy();
	}
}
