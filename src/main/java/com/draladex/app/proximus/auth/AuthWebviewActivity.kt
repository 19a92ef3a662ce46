/*
 * Shows a Proximus login or subscription page in a WebView and turns the page's final redirect
 * into a signed-in DralaDex account. onLoadData gets both start URIs in one batched request, and
 * onDataLoaded opens one of them, chosen by the EXTRA_IS_SUBSCRIBE intent flag. The WebViewClient
 * catches the redirect and reads its code parameter. generateAccessToken trades that code for a
 * token, and login then stores the token, fetches the account and returns it with RESULT_OK. Any
 * failed step finishes the activity with no result set. onInitViews must run before onDataLoaded,
 * setLoading and onDestroy, because it sets up the lateinit mWebView and the progress view.
 */
package com.draladex.app.proximus.auth

import android.graphics.Bitmap
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.draladex.Config
import com.draladex.R
import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.app.common.data.DataActivity
import com.draladex.app.common.data.LoadDataControl
import com.draladex.app.location.geofencing.GeofencingManager
import com.draladex.app.location.geotracking.GeotrackingManager
import com.draladex.app.sprint.login.LoginActivity
import com.draladex.applicationmanagement.FcmFirebaseInstanceIdService
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.event.ReminderManager
import com.draladex.backend.preferences.AppPrefsHelper
import com.draladex.crashlytics.CrashlyticsHelper
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.sync.AccountHelper
import com.draladex.util.EnvironmentUtil
import com.draladex.util.RequestWithDialog
import com.draladex.util.dialog.AlertDialogFragment
import com.draladex.util.dialog.AlertDialogListener
import com.draladex.util.log.Log
import com.dranero.fiz.api.account.AccessTokenBean
import com.dranero.fiz.api.account.AccessTokenTypeEnum
import com.dranero.fiz.api.account.IAccountApiFutured
import com.dranero.fiz.api.place.LocationDeviceFlags
import com.dranero.fiz.api.proximus.IProximusApiFutured
import com.dranero.fiz.core.codec.FizApiCodecException
import com.dranero.fiz.core.codec.IApiClientRequest
import com.dranero.fiz.core.future.IFutureCallback
import com.dranero.fiz.core.future.IListenableFuture
import java.io.Reader
import java.io.Serializable
import java.net.MalformedURLException
import java.net.URI

/**
 * Display webview with authorization request to Proximus website.
 * Wait until Proximus website redirect to a specific URI, containing auth code.
 * Then, generate access token to DralaDex API.
 */
class AuthWebviewActivity : DataActivity(), AlertDialogListener {
  /**
   * Spinner that is shown while a page loads. setLoading uses it with !!, so setLoading must not
   * run before onInitViews sets it.
   */
  private var mPgbLoading: View? = null

  private lateinit var mWebView: WebView
  /**
   * Both URIs are set from the same response in onLoadData. If that load fails they stay null, and
   * onDataLoaded then opens nothing.
   */
  private var mAuthUri: URI? = null
  private var mSubscribeUri: URI? = null
  /**
   * Read from the intent in onInitViews. It is true only when the caller asks for the subscribe
   * page.
   */
  private var isSubscribe: Boolean = false

  private val mWebViewClient: WebViewClient = object : WebViewClient() {
    // The check is a substring match on the whole URL. For example,
    // ".../proximusauth.php?code=abc" calls generateAccessToken("abc") and returns true, so the
    // redirect page itself never loads. If the code parameter is missing, the method returns false
    // and the WebView loads the URL normally.
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
      if (url.contains(URI_REDIRECT_SUCCESS_AUTH)) {
        val uri = Uri.parse(url)
        val code = uri.getQueryParameter("code") ?: return false
        generateAccessToken(code)
        return true
      }
      return false
    }

    // Page start and finish switch the spinner on and off through setLoading, which posts the
    // change to the UI thread.
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
      setLoading(true)
    }

    override fun onPageFinished(view: WebView, url: String) {
      setLoading(false)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
      super.onReceivedSslError(view, handler, error)
    }
  }

  override fun getLoadDataControl(): LoadDataControl = LoadDataControl.ON_CREATE

  override fun onInitViews(savedInstanceState: Bundle?) {
    setContentView(R.layout.webview)
    isSubscribe = intent.getBooleanExtra(EXTRA_IS_SUBSCRIBE, false)
    mPgbLoading = findViewById(R.id.pgbLoading)
    mWebView = findViewById(R.id.webView)
    // JavaScript and DOM storage are turned on for the remote site. Saving form data and passwords
    // is turned off, so the WebView does not keep credentials typed into the page.
    val settings = mWebView.settings
    if (settings != null) {
      settings.javaScriptEnabled = true
    }
    if (settings != null) {
      settings.saveFormData = false
    }
    if (settings != null) {
      settings.savePassword = false
    }
    if (settings != null) {
      settings.domStorageEnabled = true
    }
    mWebView.webViewClient = mWebViewClient
    // Cookies are accepted, but all existing ones are removed first, so each time this screen
    // starts it has no earlier web session. The legacy CookieSyncManager is created before
    // CookieManager is used.
    CookieSyncManager.createInstance(this)
    val cookieManager = CookieManager.getInstance()
    cookieManager.setAcceptCookie(true)
    cookieManager.removeAllCookie()
  }

  override fun onLoadData(cacheControl: CacheControl) {
    val request: IApiClientRequest = ApiClientRequestFactory.newRequest()
    // Both stub calls are registered on the same request, and doRequestAsync sends them together.
    // Their results are only ready once the shared callback runs. The Reader it receives is not
    // used.
    val authUri = request.getStub(IProximusApiFutured::class.java).getAuthUri(null, null)
    val subscribeUri = request.getStub(IProximusApiFutured::class.java).getSubscribeUri(null, null)
    var future: IListenableFuture<Reader>
    try {
      future = request.doRequestAsync()
    } catch (e: FizApiCodecException) {
      onLoadDataException(e)
      return
    }
    future.addCallback(object : IFutureCallback<Reader?> {
      override fun onResult(resultStr: Reader?) {
        mAuthUri = authUri.result
        mSubscribeUri = subscribeUri.result
        notifyDataLoaded()
      }

      override fun onException(e: Exception) {
        Log.w(e, "onLoadData")
        onLoadDataException(e)
      }
    })
  }

  /**
   * toURL throws MalformedURLException for a URI that is not absolute or has an unknown scheme.
   * That exception is only printed, which leaves the WebView blank.
   */
  override fun onDataLoaded() {
    try {
      if (isSubscribe) {
        if (mSubscribeUri != null) {
          mWebView.loadUrl(mSubscribeUri!!.toURL().toString())
        }
      } else {
        if (mAuthUri != null) {
          mWebView.loadUrl(mAuthUri!!.toURL().toString())
        }
      }
    } catch (e: MalformedURLException) {
      e.printStackTrace()
    }
  }

  /**
   * Sends the code, the Bearer token type and this device's unique id, with a progress message
   * shown meanwhile. The token is read from tokenBeanFutureResult inside the callback, not from
   * the Boolean result. On failure the activity finishes without calling setResult.
   */
  private fun generateAccessToken(hubAuthorizationCode: String) {
    val request: IApiClientRequest = ApiClientRequestFactory.newRequest(null)
    val tokenBeanFutureResult = request.getStub(IProximusApiFutured::class.java)
        .generateaccesstokenfoundfamily(hubAuthorizationCode,
            AccessTokenTypeEnum.Bearer,
            EnvironmentUtil.getUniqueDeviceId(this))
    val callback: IFutureCallback<Boolean> = object : IFutureCallback<Boolean> {
      override fun onResult(result: Boolean?) {
        val tokenBean = tokenBeanFutureResult.result
        login(tokenBean)
      }

      override fun onException(e: Exception) {
        Log.w(e, "Could not generate access token")
        finish()
      }
    }
    RequestWithDialog.getBuilder().messageOngoing().callback(callback, false).build().doIt(this,
        request)
  }

  /**
   * The OAuth token is reset and the new one stored before the account request is built.
   */
  private fun login(tokenBean: AccessTokenBean) {
    ApiClientRequestFactory.get().resetOauthToken()
    val accessToken = tokenBean.accessToken
    AppPrefsHelper.get(this).putOauthAccessToken(accessToken)
    val request: IApiClientRequest = ApiClientRequestFactory.newRequest(null)
    val account = request.getStub(IAccountApiFutured::class.java).loggedAccount
    val callback: IFutureCallback<Boolean> = object : IFutureCallback<Boolean> {
      // All these steps run only after the account request succeeds. A failure in
      // initializeFamilyScope is printed and the steps go on.
      override fun onResult(result: Boolean?) {
        // Put logged account id
        AppPrefsHelper.get(this@AuthWebviewActivity)
            .putLoggedAccountId(tokenBean.accountId.toLong())

        // initialize scope family
        try {
          MultiFamilyManager.get().initializeFamilyScope()
        } catch (e: Exception) {
          e.printStackTrace()
        }
        FcmFirebaseInstanceIdService.registerForPushToken(applicationContext,
            false)
        val loggedAccount = account.result

        // Wait before creating the sync account
        object : Thread() {
          override fun run() {
            // Waits 25 seconds (1000 * 25 ms) on a separate thread, so the UI is not blocked. The
            // thread goes on running after the activity finishes, and it keeps only loggedAccount.
            SystemClock.sleep(1000 * 25)
            val accountHelper = AccountHelper.get()
            accountHelper.createSyncAccount(loggedAccount.getName())
          }
        }.start()
        // Update Crashlytics user identification
        CrashlyticsHelper.get().setUserIdentifier(tokenBean.accountId.toString() + "/" + loggedAccount.getName())
        AnalyticsHelperFactory.get().setUserId(tokenBean.accountId)
        ReminderManager.get().fireReminderChanged(true)
        val intent = Intent()
        // The caller gets the account as a Serializable under LoginActivity.EXTRA_ACCOUNT.
        intent.putExtra(LoginActivity.EXTRA_ACCOUNT, account.result as Serializable)
        setResult(RESULT_OK, intent)
        finish()
      }

      override fun onException(e: Exception) {
        Log.w(e, "Could not login")
        finish()
      }
    }
    RequestWithDialog.getBuilder().messageOngoing().callback(callback, false).build().doIt(this,
        request)
  }

  /**
   * Posts to the UI thread, because the WebViewClient callbacks that call this are not assumed to
   * run there.
   */
  override fun setLoading(loading: Boolean) {
    runOnUiThread(object : Runnable {
      override fun run() {
        mPgbLoading!!.visibility = if (loading) View.VISIBLE else View.GONE
      }
    })
  }

  override fun onDestroy() {
    // The WebView is taken out of its parent before destroy(). removeAllViews also removes any
    // other children of that parent.
    val parent: ViewGroup = mWebView.getParent() as ViewGroup
    parent.removeAllViews()
    mWebView.destroy()
    super.onDestroy()
  }

  private fun showOtherDeviceDialog() {
    AlertDialogFragment.newInstance(DIALOG_OTHER_DEVICE)
        .title(R.string.location_map_otherDeviceDialog_title)
        .message(R.string.location_map_otherDeviceDialog_message)
        .positiveButton(R.string.location_map_otherDeviceDialog_positive)
        .negativeButton(R.string.common_cancel)
        .show(this)
  }

  /**
   * For the other-device dialog, marks this device as the location device through a cached
   * request. On success it stops geotracking and all geofences, and finishOnSuccess(true) then
   * closes the activity. Errors are left to RequestWithDialog's fail message, since onException is
   * empty.
   */
  override fun onDialogClickPositive(tag: Int, payload: Any) {
    if (tag == DIALOG_OTHER_DEVICE) {
      val newRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
      val dataAccess = DataAccessFactory.getDataAccess()
      val flags = LocationDeviceFlags()
      flags.setLocationDeviceId(EnvironmentUtil.getUniqueDeviceId(this))
      dataAccess.locationDeviceFlagUpdate(newRequest, flags)
      val onsuccess: IFutureCallback<Boolean> = object : IFutureCallback<Boolean> {
        override fun onResult(result: Boolean?) {
          // Stop tracking
          GeotrackingManager.startStopService(this@AuthWebviewActivity, false, false, null, 0)

          // Stop all geofences
          GeofencingManager.startStopService(this@AuthWebviewActivity, false, true, 0)
        }

        override fun onException(e: Exception) {}
      }
      RequestWithDialog.getBuilder().messageFail().callback(onsuccess).messageOngoing()
          .finishOnSuccess(true).build().doIt(this, newRequest)
    }
  }

  /**
   * A negative click closes the activity whatever the dialog tag is.
   */
  override fun onDialogClickNegative(tag: Int, payload: Any) {
    finish()
  }

  override fun onDialogClickListItem(tag: Int, index: Int, payload: Any) {}

  companion object {
    private const val DIALOG_OTHER_DEVICE = 0
    /**
     * Matched with contains() against every URL the WebView is about to load.
     */
    private const val URI_REDIRECT_SUCCESS_AUTH = "proximusauth.php" // this is a unique pattern in
    // redirect URI.
    const val EXTRA_IS_SUBSCRIBE = "EXTRA_IS_SUBSCRIBE"
  }
}
