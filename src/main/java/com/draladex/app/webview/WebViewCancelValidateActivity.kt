/*
 * Shows a page in a WebView, with the title and the accept and cancel labels taken from the
 * intent, and returns RESULT_OK or RESULT_CANCELED to the caller. The client hands links with
 * other schemes to other apps and drives the loading indicator. choiceMade and linkOpened decide
 * what onPause does: leaving through an opened link keeps the screen, leaving without a choice
 * logs the user out, and every other pause finishes it.
 */
package com.draladex.app.webview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.draladex.R
import com.draladex.app.common.base.BaseActivity
import com.draladex.app.dialog.DialogActivity
import com.draladex.app.logout.LogoutHelper
import com.draladex.databinding.ActivityWebviewAcceptCancelBinding

class WebViewCancelValidateActivity : BaseActivity() {
    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            var handled = false
            // Only http and https stay in the WebView; other schemes such as mailto: or tel: go to
            // ACTION_VIEW and count as handled even when no app can open them.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                handled = true
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    view.context.startActivity(intent)
                    // Set after the start succeeds, so the pause that follows keeps this screen;
                    // onResume clears it again on return.
                    linkOpened = true
                } catch (ignored: Exception) {
                }
            }
            return handled
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            setLoading(true)
        }

        override fun onPageFinished(view: WebView, url: String) {
            setLoading(false)
        }
    }

    var choiceMade = false

    private var linkOpened = false

    override fun onResume() {
        super.onResume()
        linkOpened = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityWebviewAcceptCancelBinding>(this, R.layout.activity_webview_accept_cancel)
        val url = intent.dataString
        binding.title.text = intent.extras?.getString(DialogActivity.EXTRA_TITLE)
        val webSettings: WebSettings = binding.webView.getSettings()
        webSettings.javaScriptEnabled = true
        webSettings.saveFormData = false
        webSettings.domStorageEnabled = true
        binding.webView.webViewClient = mWebViewClient
        // PDF addresses are loaded inside an embedded online document viewer; any other address is
        // loaded directly.
        if (url != null && url.endsWith(".pdf")) {
            binding.webView.loadUrl("https://docs.google.com/gview?embedded=true&url=$url")
        } else {
            binding.webView.loadUrl(url)
        }
        binding.btnAccept.text = intent.extras?.getString(DialogActivity.EXTRA_BUTTON_POSITIVE)
        binding.btnAccept.setOnClickListener {
            setResult(Activity.RESULT_OK)
            // Set before finish, so the onPause that follows neither logs out nor treats the exit
            // as unanswered.
            choiceMade = true
            finish()
        }
        binding.btnCancel.text = intent.extras?.getString(DialogActivity.EXTRA_BUTTON_NEGATIVE)
        binding.btnCancel.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            choiceMade = true
            finish()
        }
    }

    override fun onBackPressed() {
        // Back counts as a cancel choice, so leaving this way does not log the user out.
        choiceMade = true
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        if (linkOpened) {
            // Another app was opened from a link in the page; keep this screen for the return
            return
        }
        if (!choiceMade) {
            // Paused without pressing one of the buttons: log the user out
            LogoutHelper.get().logout(false)
        }
        // Any other pause ends this screen, choice or not, so it cannot be resumed later.
        finish()
    }
}
