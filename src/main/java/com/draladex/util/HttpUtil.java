/*
 * Runs HTTP GET requests and returns the response headers together with a body stream. The public
 * entry points open a connection, either normally or over a cellular network that is requested
 * through ConnectivityManager. They then hand it to the private getAsStream, which applies
 * timeouts, headers and error mapping. The returned stream wraps the connection's stream, and
 * closing it disconnects the connection, so callers must close it.
 */
package com.draladex.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.draladex.DralaDexApplication;
import com.draladex.util.log.Log;
import com.dranero.fiz.core.future.ARepetableListenableFuture;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class HttpUtil {

	private static final String HTTP_HEADER_CONTENT_TYPE = "Content-Type";
	private static final String HTTP_HEADER_ACCEPT = "Accept";
	private static final String HTTP_HEADER_COOKIE = "Cookie";
	private static final String HTTP_HEADER_REFERER = "Referer";
	private static final String HTTP_HEADER_USER_AGENT = "User-Agent";
	/**
	 * Built once, when the class loads, from the JVM http.agent property followed by " DralaDex/"
	 * and the app's version code. It is sent as User-Agent on every request.
	 */
	public static final String HTTP_USER_AGENT = System.getProperties().getProperty("http.agent") + " DralaDex/" + DralaDexApplication.getApplicationManager().getVersionCode();

	/**
	 * Options for HTTP GET request
	 */
	public static class Options {

		/**
		 * Optional, if specified instead of to its default value
		 */
		public String contentType;
		/**
		 * Optional, if specified instead of to its default value
		 */
		public String accept;
		/**
		 * Optional, default to no value
		 */
		public String referer;
		/**
		 * Optional, default to no value
		 */
		public String cookie;

	}

	/**
	 * Filled only by the private getAsStream. The caller owns inputStream and must close it to
	 * release the connection.
	 */
	public static class HttpResponse {

		/**
		 * The stream of response result
		 */
		public InputStream inputStream;
		/**
		 * HTTP(S) response header
		 */
		public Map<String, List<String>> headers;

	}

	/**
	 * Construct the HTTP(S) request according to specified options.
	 * 
	 * @param url
	 *            The URL of the resource on the network
	 * @param options
	 *            Options for HTTP GET request
	 * @throws IOException
	 *             If something bad occurs...
	 */
	public static HttpResponse getAsStream(String url, Options options) throws IOException {
		URL urlCnx = new URL(url);
		HttpURLConnection cnx = (HttpURLConnection) urlCnx.openConnection();
		return getAsStream(cnx, url, options);
	}

	/**
	 * Construct the HTTP(S) request according to specified options using only 3G neworks.
	 * 
	 * @param url
	 *            The URL of the resource on the network
	 * @param options
	 *            Options for HTTP GET request
	 * @throws IOException
	 *             If something bad occurs...
	 */
	public static HttpResponse getAsStream3g(Context context, String url, Options options) throws IOException {

		// Network requests by transport type exist only from Lollipop on. Older devices fall back
		// to a plain connection.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			URL urlCnx = new URL(url);
			HttpURLConnection cnx = openConnectionWith3g(context, url);

			// A null connection means no cellular network was obtained, so the request still goes
			// out over the default route.
			if (cnx == null) {
				Log.e("The 3g is not available, using normal urlcnx for url=" + url);
				return HttpUtil.getAsStream(url, options);
			}
			return getAsStream(cnx, url, options);
		} else {
			Log.i("The force-3g formerly known as hipri is not available for version =" + Build.VERSION.SDK_INT + ", using normal urlcnx for url=" + url);
			return HttpUtil.getAsStream(url, options);
		}

	}

	/**
	 * Asks for a network with internet capability over cellular transport, and waits up to 30
	 * seconds for the callback to deliver it. It returns null on a SecurityException, an interrupt
	 * or a timeout, and the caller treats null as cellular not available.
	 */
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static HttpURLConnection openConnectionWith3g(Context context, String url) throws IOException {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkRequest.Builder builder = new NetworkRequest.Builder();
		builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
		builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
		NetworkRequest request = builder.build();

		final ARepetableListenableFuture<Network> networkFuture = new ARepetableListenableFuture<Network>(false);

		final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {

			@Override
			public void onAvailable(Network network) {
				try {
					// Any exception from storing the result is swallowed. The wait below then ends
					// by timeout.
					networkFuture.setResult(network);
				} catch (Exception e) {
					// Don't care
				}
			}
		};

		if (cm != null) {
			try {
				// A SecurityException is thrown when the app lacks the permission to request
				// networks.
				cm.requestNetwork(request, callback);
			} catch (SecurityException e) {
				Log.e(e, "Cannot use 3g, use normal cnx");
				return null;
			}
		}
		Network network;
		try {
			// Blocks the calling thread, for up to 30 seconds, so this must not run on the main
			// thread.
			network = networkFuture.get(30, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			return null;
		} catch (ExecutionException e) {
			// A failure inside the future is unwrapped and rethrown unchecked, so it is not an
			// IOException for callers.
			throw new RuntimeException(e.getCause());
		} catch (TimeoutException e) {
			return null;
		} finally {
			if (cm != null) {
				// Runs on every exit path, so the network request made above does not outlive this
				// call.
				cm.unregisterNetworkCallback(callback);
			}
		}

		URL urlCnx = new URL(url);
		HttpURLConnection cnx = null;
		if (network != null) {
			// The connection is bound to that cellular network instead of the default route.
			cnx = (HttpURLConnection) network.openConnection(urlCnx);
		} else {
			return null;
		}
		return cnx;
	}

	/**
	 * Configures the connection and returns a wrapped stream. When opening the body fails, it
	 * rethrows the original IOException if no status code can be read. Otherwise it throws a new
	 * IOException naming the code. For example, a 404 gives "Server replied with code 404".
	 */
	private static HttpResponse getAsStream(HttpURLConnection cnx, String url, Options options) throws IOException {

		// Connect timeout 30 s, read timeout 60 s, both in milliseconds.
		cnx.setConnectTimeout(30000);
		cnx.setReadTimeout(60000);
		cnx.setDoInput(true);
		cnx.setRequestMethod("GET");
		if (options.contentType != null) {
			cnx.setRequestProperty(HTTP_HEADER_CONTENT_TYPE, options.contentType);
		}
		if (options.accept != null) {
			cnx.setRequestProperty(HTTP_HEADER_ACCEPT, options.accept);
		}
		if (options.referer != null) {
			cnx.setRequestProperty(HTTP_HEADER_REFERER, options.referer);
		}
		if (options.cookie != null) {
			cnx.setRequestProperty(HTTP_HEADER_COOKIE, options.cookie);
		}
		// Options can set four headers, but not User-Agent, which is always overwritten with the
		// app value.
		cnx.setRequestProperty(HTTP_HEADER_USER_AGENT, HTTP_USER_AGENT);
		cnx.setUseCaches(false);

		InputStream is;
		// getInputStream throws for error statuses, so the status code is fetched separately to
		// report it.
		try {
			is = cnx.getInputStream();
		} catch (IOException e) {
			int code;
			try {
				code = cnx.getResponseCode();
			} catch (IOException e2) {
				// If reading the code fails and the message mentions authentication, it is
				// reported as 401.
				if (e2.getMessage() != null && e2.getMessage().contains("authentication")) {
					code = HttpURLConnection.HTTP_UNAUTHORIZED;
				} else {
					Log.w(e, "getAsStream Could not get response code");
					code = -1;
				}
			}
			// -1 marks that no code was available. In both branches the connection is disconnected
			// before throwing.
			if (code == -1) {
				cnx.disconnect();
				throw e;
			} else {
				cnx.disconnect();
				Log.w(e, "getAsStream Could not get " + url);
				throw new IOException("Server replied with code " + code);
			}
		}
		final InputStream inputStream = is;
		HttpResponse response = new HttpResponse();

		// response headers
		response.headers = cnx.getHeaderFields();

		// Delegates every call to the connection's stream. The reason for wrapping it is close(),
		// which also disconnects the connection.
		response.inputStream = new InputStream() {

			@Override
			public int read() throws IOException {
				return inputStream.read();
			}

			@Override
			public int available() throws IOException {
				return inputStream.available();
			}

			@Override
			public void mark(int readlimit) {
				inputStream.mark(readlimit);
			}

			@Override
			public boolean markSupported() {
				return inputStream.markSupported();
			}

			@Override
			public void reset() throws IOException {
				inputStream.reset();
			}

			@Override
			public int read(byte[] buffer) throws IOException {
				return inputStream.read(buffer);
			}

			@Override
			public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
				return inputStream.read(buffer, byteOffset, byteCount);
			}

			@Override
			public long skip(long byteCount) throws IOException {
				return inputStream.skip(byteCount);
			}

			@Override
			public void close() throws IOException {
				inputStream.close();
				cnx.disconnect();
			}
		};
		return response;

	}

	public static HttpResponse getAsStream(String url) throws IOException {
		return getAsStream(url, new Options());
	}

}
