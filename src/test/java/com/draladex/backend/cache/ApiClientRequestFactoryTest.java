/*
 * Robolectric tests that API requests from ApiClientRequestFactory reach the URL in the API URL
 * system property, carrying the stored OAuth token and the chosen family scope. Each test starts a
 * JDK HttpServer on a free loopback port that records every call as "METHOD URI", the
 * Authorization header and the body on three lines, and answers "{}". The property is pointed at
 * that server and the factory's client is reset, both in setUp and again in tearDown. Calls are
 * made through a getLoggedAccount stub and checked as multipart form fields.
 */
package com.draladex.backend.cache;

import android.content.Context;

import com.draladex.Config;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.multifamily.MultiFamilyManager;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Every call goes to the server of the API URL setting, in the scope of the circle and with the
 * token of the logged account.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientRequestFactoryTest {

    private HttpServer mServer;
    /**
     * Written from the server's handler thread and read from the test thread, hence a thread-safe
     * list.
     */
    private final List<String> mRequests = new CopyOnWriteArrayList<>();
    private Context mContext;

    @Before
    public void setUp() throws Exception {
        mContext = RuntimeEnvironment.getApplication();
        // Port 0 lets the system choose a free port; the backlog of 0 selects the system default.
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // getFirst gives null when no Authorization header was sent, and string concatenation
            // turns that into the text "null", which afterLogoutNoTokenIsSent relies on.
            mRequests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n"
                    + exchange.getRequestHeaders().getFirst("Authorization") + "\n" + body);
            byte[] response = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, response.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response);
            }
        });
        mServer.start();
        // The URL uses the port actually bound, read after start, with /api as the path the tests
        // expect.
        System.setProperty(Config.API_URL_PROPERTY,
                "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + mServer.getAddress().getPort() + "/api");
        // Reset after the property is set, so the client built next uses this server.
        ApiClientRequestFactory.get().resetClient();
    }

    @After
    public void tearDown() {
        mServer.stop(0);
        System.clearProperty(Config.API_URL_PROPERTY);
        // Reset again so a later test does not keep a client aimed at the stopped server.
        ApiClientRequestFactory.get().resetClient();
    }

    /**
     * Queues one getLoggedAccount call on the request, sends it, and returns the latest recorded
     * exchange; the stub's own return value is ignored.
     */
    private String call(IApiClientRequest request) throws Exception {
        request.getStub(IAccountApiFutured.class).getLoggedAccount();
        request.doRequest();
        return mRequests.get(mRequests.size() - 1);
    }

    /**
     * Finds the multipart part named name, skips its headers up to the first blank line (CRLF
     * CRLF) and checks that its value starts with value; for a part 'name="a01scope"' followed by
     * CRLF CRLF and "family/12", the split gives "family/12..." and the check passes. The contains
     * test runs first, so a missing field returns false instead of failing on indexOf returning
     * -1.
     */
    private static boolean sendsField(String request, String name, String value) {
        return request.contains("name=\"" + name + "\"") && request.substring(request.indexOf("name=\"" + name + "\"")).split("\r\n\r\n", 2)[1].startsWith(value);
    }

    @Test
    public void aCallGoesToTheSettingServerInTheCircleWithTheAccountToken() throws Exception {
        AppPrefsHelper.get(mContext).putOauthAccessToken("token-1");
        // The token is put into the preferences, then resetOauthToken is called so the factory
        // takes the new one.
        ApiClientRequestFactory.get().resetOauthToken();
        MultiFamilyManager.get().setFamilyScope("family/12", false);

        // newRequest() with no argument takes the current family scope set just above.
        String request = call(ApiClientRequestFactory.newRequest());
        // Posted to the /api path, with the stored token behind the Bearer prefix.
        assertTrue(request, request.startsWith("POST /api\nBearer token-1\n"));
        assertTrue(request, sendsField(request, "a01call", "accgetloggedaccount"));
        assertTrue(request, sendsField(request, "a01scope", "family/12"));

        // calls out of any circle (login, device) carry no scope
        assertFalse(call(ApiClientRequestFactory.newRequest(null)).contains("a01scope"));
    }

    @Test
    public void afterLogoutNoTokenIsSent() throws Exception {
        AppPrefsHelper.get(mContext).putOauthAccessToken("token-1");
        ApiClientRequestFactory.get().resetOauthToken();
        AppPrefsHelper.get(mContext).removeOauthAccessToken();
        // Removing the token is again followed by resetOauthToken, so the factory drops the token
        // it took earlier.
        ApiClientRequestFactory.get().resetOauthToken();

        assertEquals("null", call(ApiClientRequestFactory.newRequest(null)).split("\n")[1]);
    }
}
