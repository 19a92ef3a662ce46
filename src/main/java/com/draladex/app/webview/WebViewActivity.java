/*
 * Displays the URL carried as the starting intent's data string in a WebView, titled by the
 * EXTRA_TITLE extra. Links ending in ".pdf" are wrapped in a Google Docs viewer URL. Links with a
 * scheme other than http or https are dispatched to other apps. The progress view is toggled
 * through setLoading by the client's page start and finish callbacks, and onDestroy detaches and
 * destroys the WebView.
 */
package com.draladex.app.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    /**
     * Prefixing with the class name keeps the extra key distinct from other activities' keys, e.g.
     * "com.draladex.app.webview.WebViewActivity.EXTRA_TITLE".
     */
    private static final String PREFIX = WebViewActivity.class.getName() + '.';
    public static final String EXTRA_TITLE = PREFIX + "EXTRA_TITLE";

    private View mPgbLoading;
    private WebView mWebView;


    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onInitViews(Bundle savedInstanceState) {
        // set view
        setContentView(R.layout.webview);

        // title
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);

        // loading
        mPgbLoading = findViewById(R.id.pgbLoading);

        // webView
        mWebView = findViewById(R.id.webView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(mWebViewClient);
        // Despite the variable name, the data string is the URL to load, not markup.
        String htmlCode = getIntent().getDataString();

        // pdf files are shown through the Google Docs viewer
        if (htmlCode != null && htmlCode.endsWith(".pdf")) {
            mWebView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + htmlCode);
        } else {
            mWebView.loadUrl(htmlCode);
        }
    }

    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            // non-http links are handed to other apps
            if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                } catch (Exception ignore) {
                }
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
    public void setLoading(boolean loading) {
        // GONE rather than INVISIBLE also frees the progress view's layout space once the page
        // finishes.
        mPgbLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // remove from the parent if it is still their
            final ViewGroup parent = (ViewGroup) mWebView.getParent();
            // Clears every child of the parent layout, which detaches the WebView before destroy()
            // releases it.
            parent.removeAllViews();

            mWebView.destroy();
            // Nulling the field makes a repeated onDestroy skip the teardown.
            mWebView = null;
        }

        super.onDestroy();
    }
}
