/*
 * Fetches a login page address from the backend, shows it in a WebView, and waits for the page to
 * navigate to a callback address that carries an authorization code. onInit reads the caller's
 * options, onInitViews configures the WebView, and onLoadData requests the address asynchronously;
 * once data is reported loaded, onDataLoaded opens it. The WebViewClient intercepts the callback,
 * and proceedAuth sends the code to the backend login call and records the logged-in flag in
 * preferences. On success, the activity either finishes directly or first shows a confirmation
 * dialog whose result onActivityResult handles.
 */
package com.draladex.app.cloud.settings.verizon;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.dialog.DialogActivity;
import com.draladex.app.media.set.post.MediaPostActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.databinding.CloudLoginVerizonBinding;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.TaskDialog;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.verizon.IVerizonMediaApi2Futured;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;
import com.dranero.fiz.core.future.IListenableFuture;

import java.io.Reader;

public class VerizonCloudLoginActivity extends DataActivity  {

    /**
     * Prefixing keys with the fully qualified class name keeps this activity's extras apart from
     * same-named extras of other components.
     */
    private static final String PREFIX = VerizonCloudLoginActivity.class.getName() + ".";
    /**
     * When true, a successful login opens a confirmation dialog and the activity stays open until
     * that dialog returns; it defaults to false if absent.
     */
    public static final String EXTRA_SHOW_SUCCESS_DIALOG = PREFIX + "EXTRA_SHOW_SUCCESS_DIALOG"; // boolean

    /**
     * Matched in onActivityResult to recognise the return from the success dialog.
     */
    private static final int REQUEST_LOGIN_SUCCESS_POPUP = 0;

    /**
     * Marker searched for in each navigated URL; everything after it is taken as the code, so any
     * later query parameters stay attached to it.
     */
    private static final String URI_CONTAINS_CODE = "verizoncallback.html?code=";

    private CloudLoginVerizonBinding mBinding;

    private boolean mShowSuccessDialog;
    /**
     * Written by the load callback; it stays null when the load fails, and onDataLoaded then loads
     * nothing.
     */
    private String mWebViewUrl;

    @Override
    protected void onInit(Bundle pSavedInstanceState) {
        // Missing extra means no success dialog, so the activity finishes on success.
        mShowSuccessDialog = getIntent().getBooleanExtra(EXTRA_SHOW_SUCCESS_DIALOG, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onInitViews(Bundle pSavedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.cloud_login_verizon);

        WebSettings webSettings = mBinding.webView.getSettings();
        // The login page gets JavaScript and DOM storage, while the WebView is told not to save
        // form data or passwords typed into it.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);

        // Without this client, the callback URL would be loaded as a normal page and the code
        // would never be extracted.
        mBinding.webView.setWebViewClient(mWebViewClient);
    }

    @Override
    public void onLoadData(CacheControl pCacheControl) {
        IApiClientRequest request = ApiClientRequestFactory.newRequest();
        // The stub call registers the webviewurl call on this request and returns a future that is
        // read only after the request completes.
        final FutureResult<String> urlFuture = request.getStub(IVerizonMediaApi2Futured.class).webviewurl();
        IListenableFuture<Reader> voidResult;
        try {
            // An encoding failure is reported synchronously, so the method returns before any
            // callback is attached.
            voidResult = request.doRequestAsync();
        } catch (FizApiCodecException e) {
            onLoadDataException(e);
            return;
        }
        // attach callback on the request future to be alerted when the response is received
        voidResult.addCallback(new IFutureCallback<Reader>() {

            @Override
            public void onResult(Reader pResult) {
                // The whole request can complete while this single call failed, so the call's own
                // future is checked before its result is used.
                if (urlFuture.isError()) {
                    onLoadDataException(urlFuture.getException());
                    return;
                }
                mWebViewUrl = urlFuture.getResult();
                notifyDataLoaded();
            }

            @Override
            public void onException(Exception pException) {
                Log.w(pException, "onLoadData");
                onLoadDataException(pException);
            }
        });
    }

    @Override
    public void onDataLoaded() {
        if (mWebViewUrl != null) {
            mBinding.webView.loadUrl(mWebViewUrl);
        }
    }

    @Override
    protected void onDestroy() {
        // removeAllViews empties the WebView's parent, so every sibling in that container is also
        // removed before the WebView is destroyed.
        if (mBinding.webView != null) {
            ((ViewGroup) mBinding.webView.getParent()).removeAllViews();
            mBinding.webView.destroy();
        }
        super.onDestroy();
    }

    private final WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the callback page; any other URL
            // returns false and loads normally.
            if (url.contains(URI_CONTAINS_CODE)) {
                String code = url.substring(url.indexOf(URI_CONTAINS_CODE) + URI_CONTAINS_CODE.length());
                proceedAuth(code);
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The loading indicator is on from the start of each page load until onPageFinished
            // turns it off.
            setLoading(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            setLoading(false);
        }
    };

    /**
     * Sends the code through a progress dialog; an error, a null result or false all count as
     * failure and store the logged-in flag as false.
     */
    private void proceedAuth(final String pCode) {
        IApiClientRequest request = ApiClientRequestFactory.newRequest();
        final FutureResult<Boolean> res = request.getStub(IVerizonMediaApi2Futured.class).login(pCode);

        IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {

            @Override
            public void onResult(Boolean pResult) {
                if (res.isError() == true || res.getResult() == null || res.getResult().booleanValue() == false) {
                    errorMessage(R.string.cloud_login_verizon_login_fail);
                    AppPrefsHelper.get(thiz).putIsVerizonLogged(false);
                } else {
                    AppPrefsHelper.get(thiz).putIsVerizonLogged(true);
                    // With the dialog requested, the activity is not finished here;
                    // onActivityResult decides what follows once the dialog closes.
                    if (mShowSuccessDialog == true) {
                        Intent intent = new Intent(thiz, DialogActivity.class);
                        intent.putExtra(DialogActivity.EXTRA_LAYOUT, R.layout.cloud_login_verizon_success_dialog);
                        intent.putExtra(DialogActivity.EXTRA_BUTTON_POSITIVE, getString(R.string.cloud_login_verizon_success_positive));
                        startActivityForResult(intent, REQUEST_LOGIN_SUCCESS_POPUP);
                    }
                    // in any case return RESULT_OK
                    setResult(RESULT_OK);
                }
            }

            @Override
            public void onException(Exception e) {}
        };

        RequestWithDialog.Builder builder = RequestWithDialog.getBuilder()
                .messageOngoing(R.string.cloud_login_verizon_login_ongoing)
                .messageSuccess(R.string.cloud_login_verizon_login_success)
                .colorResource(R.color.verizon_primary)
                .successType(TaskDialog.Type.DONE_CLOUD_VERIZON)
                .callback(callback);
        // Without the success dialog there is nothing left to wait for, so the builder is told to
        // finish the activity after success.
        if (mShowSuccessDialog == false)
            builder.finishOnSuccess(true);
        builder.build().doIt(thiz, request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled dialog just closes this screen; any other result opens the media post screen
        // with the cloud view shown, then closes this one.
        if (requestCode == REQUEST_LOGIN_SUCCESS_POPUP) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else {
                Intent mediaIntent = new Intent(thiz, MediaPostActivity.class);
                mediaIntent.putExtra(MediaPostActivity.EXTRA_SHOW_CLOUD, true);
                startActivity(mediaIntent);
                finish();
            }
            return;
        }
    }

}
