/*
 * Sends an authenticated GET to the app's API server that triggers MSISDN auto provisioning,
 * passing the device locale's country as a query parameter. Only success or failure matters,
 * because the response body is read and thrown away. One shared instance keeps a lazily created
 * OkHttpClient. The async variant runs the blocking call on the app's AsyncTask executor. It then,
 * on the main thread, queues a network-only reload of the logged account whatever the outcome was.
 */
package com.draladex.customization.sprint;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.draladex.Config;
import com.draladex.DralaDexApplication;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.HttpUtil;
import com.draladex.util.IoUtil;
import com.draladex.util.log.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

public class SprintManager {

    /**
     * Appended to the API URL of the HTTP client (the server setting every API call uses).
     */
    private static final String QUERY_CALL_MSISDN_AUTO_PROVISIONING = "?a00call=sprintmsisdnautoprovisionning&a00countryCode=%1$s";

    /**
     * These two constants together form the header "Authorization: Bearer <token>", where the
     * token is read from the app preferences on each call.
     */
    private static final String OAUTH_ACCESS_TOKEN_PARAM = "Authorization";
    private static final String OAUTH_ACCESS_TOKEN_VALUE_PREFIX = "Bearer ";

    /**
     * The instance is built eagerly and the constructor is private, so get() is the only way to
     * reach it.
     */
    private static final SprintManager INSTANCE = new SprintManager();
    private OkHttpClient okHttpClient;
    private boolean mMobileConnectionForced;

    static public SprintManager get() {
        return INSTANCE;
    }

    private SprintManager() {
    }

    /**
     * Make a call to the OAP to perform MSISDN auto provisioning.
     */
    public boolean callMsisdnAutoProvisioning(Context iContext) {
        // The client is created on the first call and then reused, but only the pre-Lollipop
        // branch below uses it.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        // With a French locale the country is "FR", so the request ends with "&a00countryCode=FR"
        // after the server URL.
        String countryCode = Locale.getDefault().getCountry();
        String urlStr = ApiClientRequestFactory.get().getClient().getServerUrl()
                + String.format(QUERY_CALL_MSISDN_AUTO_PROVISIONING, countryCode);
        InputStream in = null;
        HttpURLConnection urlConnection = null;
        try {
            // call that can force 3G in Lollipop
            URL url = new URL(urlStr);
            // From Lollipop on, HttpUtil opens the connection; per the comment above, that path
            // can force the mobile network. Older releases instead wrap the shared OkHttpClient in
            // an OkUrlFactory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                urlConnection = HttpUtil.openConnectionWith3g(iContext, urlStr);
            } else {
                OkUrlFactory urlFactory = new OkUrlFactory(okHttpClient);
                urlConnection = urlFactory.open(url);
            }
            // All headers must be set before getInputStream() sends the request, since
            // HttpURLConnection rejects header changes after connecting.
            urlConnection.setRequestProperty("partnerScope",
                    Config.HEADER_PARTNER_SCOPE.name());
            urlConnection.setRequestProperty(OAUTH_ACCESS_TOKEN_PARAM, OAUTH_ACCESS_TOKEN_VALUE_PREFIX + AppPrefsHelper.get(iContext).getOauthAccessToken());
            urlConnection.setRequestProperty("User-Agent", HttpUtil.HTTP_USER_AGENT);
            // perform get data
            in = urlConnection.getInputStream();
            // The body is read to the end so that the exchange completes. Success means the stream
            // was read fully; an HTTP error status makes getInputStream throw instead.
            IoUtil.readFully(in);
            return true;
        } catch (Exception e) {
            // Any failure ends here, including a bad URL, an I/O error or an error status, and the
            // method then returns false.
            Log.w(e, "Could not make the call to " + urlStr);
        } finally {
            IoUtil.close(in);
            // Errors thrown by disconnect are swallowed so that cleanup cannot replace the result
            // already chosen.
            try {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            } catch (Throwable t) {
                //ignore
            }
        }
        return false;
    }

    /**
     * The call runs off the main thread on the app's executor. onPostExecute ignores the result
     * and refreshes the account from the network either way.
     */
    public void asyncCallMsisdnAutoProvisioning(final Context context) {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... aParam) {
                callMsisdnAutoProvisioning(context);
                return null;
            }

            @Override
            protected void onPostExecute(Void aResult) {
                // to update cache
                CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
                // The request is first set up as a logged-account fetch that must come from the
                // network, then sent by doIt().
                DataAccessFactory.getDataAccess().getLoggedAccount(request, CacheControl.NETWORK);
                request.doIt();
            }

        };
        task.executeOnExecutor(DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR);
    }

}
