/*
 * Checks that the Sprint auto-provisioning call reaches the API server configured on the shared
 * client, over the network handed to the mobile-network callback. A loopback HTTP server records
 * each request's method, URI and Authorization header. A helper thread waits for the code under
 * test to register a network callback, then reports a fake network as available. The second test
 * uses a fake network that only records the URL it is asked to open, to check the https scheme is
 * kept. The shared client's server URL and the default locale are restored after each test.
 */
package com.draladex.customization.sprint;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Sprint MSISDN auto-provisioning call goes over the mobile network to the API server
 * that every other call uses.
 */
@RunWith(RobolectricTestRunner.class)
public class SprintManagerTest {

	/**
	 * Started fresh for each test on a loopback ephemeral port.
	 */
	private HttpServer mServer;
	/**
	 * Written by the server's handler thread and read by the test thread, hence a copy-on-write
	 * list.
	 */
	private final List<String> mCalls = new CopyOnWriteArrayList<>();
	private Locale mDefault;

	@Before
	public void setUp() throws Exception {
		mDefault = Locale.getDefault();
		// A fixed US locale makes the countryCode sent in the query predictable.
		Locale.setDefault(Locale.US);
		// Port 0 lets the system choose a free port, and the chosen port is read back through
		// getAddress.
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Records one line per request, then answers 200 with a zero length argument, which means
		// a chunked body, and closes the exchange.
		mServer.createContext("/", exchange -> {
			mCalls.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Authorization"));
			exchange.sendResponseHeaders(200, 0);
			exchange.close();
		});
		mServer.start();
	}

	@After
	public void tearDown() {
		mServer.stop(0);
		Locale.setDefault(mDefault);
	}

	@Test
	public void theCallGoesToTheApiServerOverTheMobileNetwork() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		// The client is shared through a singleton, so its URL is saved here and put back in
		// finally.
		String apiUrl = ApiClientRequestFactory.get().getClient().getServerUrl();
		ApiClientRequestFactory.get().getClient().setServerUrl("http://localhost:" + mServer.getAddress().getPort() + "/api");
		// The bearer token read by the call comes from this preference, as the expected header
		// shows.
		AppPrefsHelper.get(context).putOauthAccessToken("token-1");

		// the mobile network comes up once the call asks for it; this stand-in of the device's radio
		// opens its connections on the host's network
		final Network mobile = new Network(100) {
			@Override
			public URLConnection openConnection(URL url) throws IOException {
				// Opens the connection on the host's network, so the request reaches the loopback
				// server.
				return url.openConnection();
			}
		};
		Thread network = bringUp(context, mobile);

		try {
			assertTrue(SprintManager.get().callMsisdnAutoProvisioning(context));
		} finally {
			// Joining before restoring the URL keeps the helper thread from outliving the test.
			network.join();
			ApiClientRequestFactory.get().getClient().setServerUrl(apiUrl);
		}

		assertEquals(1, mCalls.size());
		// Exactly one GET with the call name, the country code and the bearer token must reach the
		// server.
		assertEquals("GET /api?a00call=sprintmsisdnautoprovisionning&a00countryCode=US Bearer token-1", mCalls.get(0));
	}

	@Test
	public void anHttpsApiServerIsCalledOverHttps() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		String apiUrl = ApiClientRequestFactory.get().getClient().getServerUrl();
		// Only the scheme matters here. Nothing listens for TLS on this port, and the fake network
		// never connects.
		ApiClientRequestFactory.get().getClient().setServerUrl("https://localhost:" + mServer.getAddress().getPort() + "/api");
		final List<URL> opened = new CopyOnWriteArrayList<>();
		// this stand-in of the device's radio only notes the address it is asked to open
		final Network mobile = new Network(100) {
			@Override
			public URLConnection openConnection(URL url) throws IOException {
				opened.add(url);
				// Failing every open stops the call right after the URL is recorded. The call's
				// result is not checked.
				throw new IOException("not connected");
			}
		};
		Thread network = bringUp(context, mobile);
		try {
			SprintManager.get().callMsisdnAutoProvisioning(context);
		} finally {
			network.join();
			ApiClientRequestFactory.get().getClient().setServerUrl(apiUrl);
		}

		assertEquals(1, opened.size());
		// The URL handed to the network keeps the configured https scheme.
		assertEquals("https", opened.get(0).getProtocol());
	}

	/** Brings the mobile network up once the call asks for it. */
	private static Thread bringUp(Context context, final Network mobile) {
		// Polls the shadow connectivity manager for up to 10 seconds, yielding between checks,
		// until a network callback has been registered. It then calls onAvailable with the given
		// network on each registered callback. If none appears before the deadline, the loop finds
		// no callbacks and the thread just ends.
		final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		Thread network = new Thread(() -> {
			long deadline = System.currentTimeMillis() + 10000;
			while (shadowOf(cm).getNetworkCallbacks().isEmpty() && System.currentTimeMillis() < deadline) {
				Thread.yield();
			}
			for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
				callback.onAvailable(mobile);
			}
		});
		network.start();
		return network;
	}
}
