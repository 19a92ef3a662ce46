/*
 * Abstract base for HTTP clients that holds the codec configuration and the plain and HTTPS server
 * URLs, derives a server id from the session id, and opens connections through one lazily built
 * OkHttpClient shared by all calls on the instance. Single-argument call methods forward to their
 * two-argument forms with false, and readFully drains a response reader into one string.
 */
package com.dranero.fiz.core.codec;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.future.IListenableFuture;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Base class for http clients
 */
public abstract class AHttpClient implements IHttpClient {
	
	protected ICodecConfiguration codecConfiguration;
	protected String serverUrl = "http://localhost:8080/api";
	protected String httpsServerUrl = "http://localhost:8080/api";

	private OkHttpClient okHttpClient;
	
	public ICodecConfiguration getCodecConfiguration() {
		return codecConfiguration;
	}

	@Override
	public void setCodecConfiguration(ICodecConfiguration codecConfiguration) {
		this.codecConfiguration = codecConfiguration;
	}

	public String getServerUrl() {
		return serverUrl;
	}
	@Override
	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
	

	public String getHttpsServerUrl() {
		return httpsServerUrl;
	}

	@Override
	public void setHttpsServerUrl(String httpsServerUrl) {
		this.httpsServerUrl = httpsServerUrl;
	}

	@Override
	public String getServerId() {
		// The id is whatever follows the first dot of the session id, e.g. "abc.node1" gives
		// "node1" and "a.b.c" gives "b.c"; a null or empty session id, or one without a dot, gives
		// null.
		final String jsessionId = getSessionId();
		if (jsessionId != null && !jsessionId.equals("")) {
			final int indexOf = jsessionId.indexOf(".");
			if (indexOf==-1) {
				return null;
			} else {
				return jsessionId.substring(indexOf+1);
			}
		}
		return null;
	}

	@Override
	public synchronized void setServerId(String serverIdFromCookie) {
		throw new FizRuntimeException("not implemented");
	}


	@Override
	public Reader doHttpCall(Map<String, String> request) throws IOException {
		// Forwards to the two-argument form with false, as doHttpCallAsync does below.
		return doHttpCall(request, false);
	}

	@Override
	public IListenableFuture<Reader> doHttpCallAsync(Map<String, String> request) {
		return doHttpCallAsync(request, false);
	}

	/**
	 * @param url requested for a new URL Connection
	 * @return new HttpURLConnection
	 */
	public HttpURLConnection newHttpURLConnection(URL url) {
		final OkHttpClient client;
		// Creating and reading the field under the lock gives concurrent first callers the same
		// client, while the connection itself is opened outside the lock.
		synchronized (this) {
			if (okHttpClient == null) {
				okHttpClient = new OkHttpClient();
			}
			client = okHttpClient;
		}

		return new OkUrlFactory(client).open(url);
	}	
	
	/**
	 * After a reset the next newHttpURLConnection builds a new client; connections opened before
	 * keep the old one.
	 */
	public synchronized void resetHttpClient() {
		okHttpClient = null;
	}	
	
	@Override
	public String readFully(Reader reader) throws IOException {
		BufferedReader bufreader = new BufferedReader(reader);
		try {
			final StringBuilder result = new StringBuilder();
		    String line;
			// readLine drops line terminators, so "a\nb" comes back as "ab".
			while ((line = bufreader.readLine()) != null) { 
				result.append(line);
			}
			return result.toString();
		} finally {
			// Closing the buffered reader also closes the passed reader, even when reading fails.
			bufreader.close();
		}
	}
}
