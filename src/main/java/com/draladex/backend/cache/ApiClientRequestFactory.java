package com.draladex.backend.cache;

import com.draladex.Config;
import com.draladex.DralaDexApplication;
import com.draladex.backend.net.AndroidMultipartHttpClient;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.HttpUtil;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.server.InitFizApiFactory;
import com.dranero.fiz.core.codec.IApiClientRequest;

/**
 * Makes the requests to the backend. They all go through one HTTP client (and so one session),
 * made on first use: it calls the API URL of {@link Config#getApiUrl()} as the partner of
 * {@link Config#HEADER_PARTNER_SCOPE}, with the access token of the logged account.
 */
public class ApiClientRequestFactory {

    private static final ApiClientRequestFactory INSTANCE = new ApiClientRequestFactory();

    private AndroidMultipartHttpClient mClient;

    public static ApiClientRequestFactory get() {
        return INSTANCE;
    }

    /**
     * @return a request in the scope of the current family (no scope when none is selected)
     */
    public static IApiClientRequest newRequest() {
        return newRequest(MultiFamilyManager.get().getFamilyScope());
    }

    /**
     * @param familyScope id of the family the calls are made in; null (or no family) for calls out of
     *                    any family (login, logout, device)
     */
    public static IApiClientRequest newRequest(String familyScope) {
        IApiClientRequest request = InitFizApiFactory.getApiRequestCodec().newRequest(get().getClient());
        if (familyScope != null && !MultiFamilyManager.NO_FAMILY_SCOPE.equals(familyScope)) {
            request.setScope(MetaId.parse(familyScope, true));
        }
        return request;
    }

    public synchronized AndroidMultipartHttpClient getClient() {
        if (mClient == null) {
            AndroidMultipartHttpClient client = new AndroidMultipartHttpClient(DralaDexApplication.getApplication(), Config.HEADER_PARTNER_SCOPE, null, null);
            String apiUrl = Config.getApiUrl();
            if (apiUrl != null) {
                client.setServerUrl(apiUrl);
                client.setHttpsServerUrl(apiUrl);
            }
            client.setCodecConfiguration(InitFizApiFactory.getCodecConfiguration());
            client.setUserAgent(HttpUtil.HTTP_USER_AGENT);
            client.setOAuthBearerAccessToken(getOAuthAccessToken());
            mClient = client;
        }
        return mClient;
    }

    /**
     * Drops the client (and its session): the next request makes a new one.
     */
    public synchronized void resetClient() {
        mClient = null;
    }

    /**
     * @return the access token of the logged account, null when logged out
     */
    public String getOAuthAccessToken() {
        return AppPrefsHelper.get(DralaDexApplication.getApplication()).getOauthAccessToken();
    }

    /**
     * Makes the client send the access token now saved (or none, once it was removed).
     */
    public synchronized void resetOauthToken() {
        if (mClient != null) {
            mClient.setOAuthBearerAccessToken(getOAuthAccessToken());
        }
    }
}
