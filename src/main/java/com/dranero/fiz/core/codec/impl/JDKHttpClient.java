/*
 * Sends form-encoded POST requests through HttpURLConnection to the inherited plain or HTTPS
 * server URL and returns the response body as a Reader. A JSESSIONID cookie read from responses is
 * stored in sessionid and sent back on later calls, so calls on one instance share a session until
 * resetSession. The async variant runs the call synchronously and wraps the result in a finished
 * future. The JSON and OAuth operations throw.
 */
package com.dranero.fiz.core.codec.impl;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.AHttpClient;
import com.dranero.fiz.core.codec.IHttpClient;
import com.dranero.fiz.core.future.FinishedFuture;
import com.dranero.fiz.core.future.IListenableFuture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** 
 * Class that handle the calls using the Http api from JDK.
 */
public class JDKHttpClient extends AHttpClient implements IHttpClient {

	/**
	 * Holds the session cookie value. It is null when no session exists, and then no Cookie header
	 * is sent.
	 */
	String sessionid = null;

	@Override
	public String getSessionId() {
		return sessionid;
	}

	public void setSessionId(String sessionid) {
		this.sessionid = sessionid;
	}

	@Override
	public void resetSession() {
		sessionid = null;
	}

	@Override
	public Reader doHttpCall(Map<String, String> post, boolean https) throws IOException {

		StringBuilder b = new StringBuilder();
		// Builds k1=v1&k2=v2 with each key and value URL-encoded as UTF-8. For example, {"a
		// b":"c&d"} gives a+b=c%26d.
		for (Map.Entry<String, String> param : post.entrySet()) {
			String sentValue = URLEncoder.encode(param.getKey(), "UTF-8") + "=" + URLEncoder.encode(param.getValue(), "UTF-8");

			if (b.length() == 0)
				b = new StringBuilder(sentValue);
			else {
				b.append("&");
				b.append(sentValue);
			}
		}

		URL url;
		if (https) {
			url = new URL(httpsServerUrl);
		}
		else {
			url = new URL(serverUrl);
		}

		HttpURLConnection conn = (HttpURLConnection) url.openConnection();

		if (sessionid != null) {
			conn.setRequestProperty("Cookie", "JSESSIONID=" + sessionid);
		}

		conn.setRequestMethod("POST");


		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

		InputStream is = null;
		conn.setDoOutput(true);
		conn.setDoInput(true);

		OutputStreamWriter writer = null;


		// URLEncoder output is ASCII only, so the writer's default charset does not change the
		// bytes sent.
		writer = new OutputStreamWriter(conn.getOutputStream());

		// getInputStream throws an IOException for HTTP error statuses. The error body is then
		// read and put into the rethrown message.
		try {
			writer.write(b.toString());
			writer.flush();
			is = conn.getInputStream();
		}
		catch (IOException ioe) {
			is = conn.getErrorStream();
			StringBuilder body = new StringBuilder();
			if (is != null) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(is));
				String res;
				while ((res = reader.readLine()) != null) {
					body.append(res + "\n");
				}
				reader.close();
			}
			System.out.println(body);
			throw new IOException("SERVER ERROR:" + body + ioe.getMessage());
		}

		// pick up the session id from the response cookies
		for (int i = 1; true; i++) {
			String headerName = conn.getHeaderFieldKey(i);
			if (headerName == null)
				break;
			if (headerName.equals("Set-Cookie")) {
				String cookie = conn.getHeaderField(i);
				// Cookie attributes are dropped. For example, JSESSIONID=abc; Path=/ gives the
				// name JSESSIONID and the value abc.
				int end = cookie.indexOf(";");
				if (end != -1)
					cookie = cookie.substring(0, end);
				String cookieName = cookie.substring(0, cookie.indexOf("="));
				String cookieValue = cookie.substring(cookie.indexOf("=") + 1, cookie.length());
				if (cookieName.equals("JSESSIONID")) {
					sessionid = cookieValue;
					System.out.println("SET JSESSIONID");
				}
			}
		}
		// The caller owns this reader and must close it. The reader decodes with the platform
		// default charset.
		return new InputStreamReader(is);
	}

	@Override
	public IListenableFuture<Reader> doHttpCallAsync(Map<String, String> map, boolean https) {
		// The call blocks the caller. A failure becomes a finished future holding the exception
		// instead of being thrown.
		Reader sync = null;
		try {
			sync = doHttpCall(map, https);
		}
		catch (IOException e) {
			return new FinishedFuture<Reader>(e);
		}
		return new FinishedFuture<Reader>(sync);
	}

	@Override
	public IListenableFuture<Reader> doHttpCallJsonAsync(String map, boolean https) {
		throw new FizRuntimeException("not implemented");
	}

	@Override
	public Reader doHttpCallJson(String jsonParam, boolean httpsMandatory) throws IOException {
		throw new FizRuntimeException("not implemented");
	}

	@Override
	public void setOAuthBearerAccessToken(String tokenAsString) {
		throw new FizRuntimeException("not implemented");
	}

	@Override
	public void setOAuthClientId(String login, String password) {
		throw new FizRuntimeException("not implemented");
	}
}
