/*
 * Fetches an authorization address from the backend, opens it in a WebView and waits for the
 * sign-in redirect, then hands the code in that redirect to ExternalCalendarListActivity. The
 * views are built in onInitViews, and the load runs at creation. onLoadData sends one asynchronous
 * request, and its success callback stores the address and calls notifyDataLoaded. onDataLoaded
 * then loads that address. The WebView client watches every navigation, toggles the progress view
 * as pages start and finish, and catches the redirect.
 */
package com.draladex.app.event.browse.rightmenu.connectoutlook;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draladex.Config;
import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.common.data.LoadDataControl;
import com.draladex.app.event.browse.rightmenu.connectgoogle.ExternalCalendarListActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.outlook.IOutlookApiFutured;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;
import com.dranero.fiz.core.future.IListenableFuture;

import java.io.Reader;
import java.net.URI;

public class OutlookConnectActivity extends DataActivity {

	/**
	 * Any URL that contains this path anywhere is treated as the successful sign-in redirect.
	 */
	private static final String URI_REDIRECT_SUCCESS_AUTH = "/outlook/" + Config.HEADER_PARTNER_SCOPE.name();
	private View mPgbLoading;
	private WebView mWebView;
	private URI mOutlookAuthUri;
	/**
	 * Installed on the WebView in onInitViews, so it sees both the first page load and every later
	 * navigation.
	 */
	private final WebViewClient mWebViewClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			boolean result;
			// On the redirect, the "code" query parameter is forwarded to the calendar list
			// screen, and it is null if the parameter is absent. FLAG_ACTIVITY_FORWARD_RESULT
			// passes any result this activity was started for on to the new screen, and finish
			// drops the login page. Returning true stops the WebView from loading the redirect
			// itself, while false lets every other URL load normally.
			if (url.contains(URI_REDIRECT_SUCCESS_AUTH)) {
				Uri uri = Uri.parse(url);
				String authorizationCode = uri.getQueryParameter("code");
				Intent intent = new Intent(thiz, ExternalCalendarListActivity.class);
				intent.putExtra("isGoogle", false);
				intent.putExtra("authorizationCode", authorizationCode);
				intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				startActivity(intent);
				finish();
				result = true;
			} else {
				result = false;
			}
			return result;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			setLoading(true);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			setLoading(false);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
		}

	};

	@Override
	public LoadDataControl getLoadDataControl() {
		return LoadDataControl.ON_CREATE;
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		setContentView(R.layout.webview);

		setTitle(getString(R.string.events_connect_my_outlook_calendar));

		mPgbLoading = findViewById(R.id.pgbLoading);

		mWebView = findViewById(R.id.webView);
		WebSettings webSettings = mWebView.getSettings();
		//noinspection SetJavaScriptEnabled
		webSettings.setJavaScriptEnabled(true);
		mWebView.setWebViewClient(mWebViewClient);

		// Creates the cookie sync instance for this context before any page is loaded.
		CookieSyncManager.createInstance(this);

	}

	@Override
	public void onLoadData(CacheControl cacheControl) {
		final IApiClientRequest request = ApiClientRequestFactory.newRequest();
		// The stub call only records the auth-URI call on the request. Its value is read from
		// outlookAuthUri after the request's future succeeds.
		final FutureResult<URI> outlookAuthUri = request.getStub(IOutlookApiFutured.class).getAuthUri();
		final IListenableFuture<Reader> future;
		try {
			future = request.doRequestAsync();
		} catch (FizApiCodecException exc) {
			// An encoding failure is reported through the same path as a failed network call, and
			// the callback is never attached.
			onLoadDataException(exc);
			return;
		}
		future.addCallback(new IFutureCallback<Reader>() {

			@Override
			public void onResult(Reader reader) {
				// The Reader is not read here, because the URI comes from the FutureResult that
				// was bound to the stub call.
				mOutlookAuthUri = outlookAuthUri.getResult();
				notifyDataLoaded();
			}

			@Override
			public void onException(Exception exc) {
				Log.w(exc, "onLoadData");
				onLoadDataException(exc);
			}
		});
	}

	@Override
	public void onDataLoaded() {
		// Relies on onResult having set mOutlookAuthUri before notifyDataLoaded.
		String url = mOutlookAuthUri.toString();
		mWebView.loadUrl(url);
	}

	@Override
	public void setLoading(final boolean loading) {
		// Posted to the UI thread so this method can be called from any thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mPgbLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	public void onDestroy() {
		// Removes every child of the WebView's parent, not only the WebView, and then destroys it.
		// Setting the field to null makes a second call skip this block.
		if (mWebView != null) {
			((ViewGroup) mWebView.getParent()).removeAllViews();
			mWebView.destroy();
			mWebView = null;
		}
		super.onDestroy();
	}

}
