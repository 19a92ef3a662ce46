/*
 * Sends requests to a server as multipart HTTP requests, either as form parameters or as a JSON
 * payload with file attachments, blocking or on an executor behind a cancellable future. Each
 * request gets a new HttpURLConnection with an Authorization header, the partner scope, user agent
 * and extra headers, then the JSESSIONID cookie; the session id returned by the server is stored
 * for later calls. The session id is state shared by all callers: while none is known, a lock
 * makes first calls run one at a time. Files with a local copy are sent through a tus upload first
 * when a tus client is set, and the resulting upload URL is sent in their place. The blocking
 * paths go through redoHttpCall, which retries once after resetting the client when the
 * IOException message mentions ECONNRESET.
 */
package com.dranero.fiz.core.codec.impl;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.AHttpClient;
import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.IHttpClient;
import com.dranero.fiz.core.codec.impl.types.FizFileCodec;
import com.dranero.fiz.core.future.ARepetableListenableFuture;
import com.dranero.fiz.core.future.IListenableFuture;
import com.dranero.tools.Base64;

import io.tus.java.client.ProtocolException;
import io.tus.java.client.TusClient;
import io.tus.java.client.TusExecutor;
import io.tus.java.client.TusUpload;
import io.tus.java.client.TusUploader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

public class MultipartHttpClient extends AHttpClient implements IHttpClient {
	/**
	 * Held for the whole request while no session id is known, so concurrent first callers wait
	 * for the session cookie of the first response instead of each opening a session of its own.
	 */
	private final Lock sessionIdLock = new ReentrantLock();
	private String clientId, clientSecret;
	private String authorizationHeader;
	private Map<String, String> additionalHeaders;
	public static final String TUS_UPLOAD_SERVER_PATH = "tusupload";
	private String userAgent;

	/**
	 * Default runner for the async calls; a cached pool creates threads as needed. It can be
	 * replaced through setAsyncExecutor.
	 */
	private Executor asyncExecutor = Executors.newCachedThreadPool();
	private TusClient tusClient;
	private String sessionId;
	private PartnerTypeEnum partnerScope = null;
	/**
	 * Set only on the worker thread of doHttpCallJsonAsync, so that doHttpCallJsonInternal can
	 * publish the request it builds to the reference the future's cancel reads.
	 */
	private final ThreadLocal<AtomicReference<MultipartClientHttpRequest>> currentJsonRequest = new ThreadLocal<AtomicReference<MultipartClientHttpRequest>>();

	private static final String AUTHORIZATION_HEADER = "Authorization";
	public static final String OAUTH_ACCESS_TOKEN_VALUE_PREFIX = "Bearer ";

	public MultipartHttpClient(PartnerTypeEnum partnerScope, String clientId, String clientSecret) {
		// The Family scope is stored as null, so no partnerScope header is sent for it.
		if (partnerScope != PartnerTypeEnum.Family) {
			this.partnerScope = partnerScope;
		}
		this.clientId = clientId;
		this.clientSecret = clientSecret;
	}

	public MultipartHttpClient() {
		// No scope and no credentials: no Basic header is sent unless credentials or an
		// authorization header are set later.
		this(null, null, null);
	}

	public TusClient getTusClient() {
		return tusClient;
	}

	public void setTusClient(TusClient tusClient) {
		this.tusClient = tusClient;
	}

	/**
	 * 
	 * @return the client executor which is used to do asynchrone operations
	 */
	public Executor getAsyncExecutor() {
		return asyncExecutor;
	}

	/**
	 * set the client executor
	 * 
	 * @param asyncExecutor
	 */
	public void setAsyncExecutor(Executor asyncExecutor) {
		this.asyncExecutor = asyncExecutor;
	}

	public String getOAuthClientId() {
		return clientId;
	}

	public String getOAuthClientSecret() {
		return clientSecret;
	}

	@Override
	public void setOAuthClientId(String clientId, String clientSecret) {
		this.clientId = clientId;
		this.clientSecret = clientSecret;
	}

	@Override
	public synchronized String getSessionId() {
		return sessionId;
	}

	/**
	 * Forgets the session id, so that the next call does not send a JSESSIONID
	 * cookie and gets a new session from the server.
	 */
	@Override
	public synchronized void resetSession() {
		sessionId = null;
	}

	protected synchronized void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * we append the server id to the sessionid, like if it was given by the
	 * server
	 * 
	 * @see com.dranero.fiz.core.codec.AHttpClient#setServerId(java.lang.String)
	 */
	@Override
	public synchronized void setServerId(String serverId) {
		// A null id, or one equal to getServerId(), leaves the session id unchanged.
		if (serverId == null)
			return;
		if (serverId.equals(getServerId()))
			return;
		// Without a session id or without a dot in it, a fixed prefix followed by the server id
		// becomes the session id.
		if (sessionId == null || sessionId.equals("") || sessionId.indexOf(".") == -1) {
			sessionId = "6310A2059D19BF6133FF68B84CD68652." + serverId;
		} else {
			// Keeps everything up to and including the first dot and replaces the rest:
			// "ABC.node1" with server id "node2" becomes "ABC.node2".
			sessionId = sessionId.substring(0, sessionId.indexOf(".") + 1) + serverId;
		}
	}

	public synchronized void setAuthorizationHeader(String authorizationHeader) {
		this.authorizationHeader = authorizationHeader;
	}

	public synchronized String getAuthorizationHeader() {
		return authorizationHeader;
	}

	@Override
	public synchronized void setOAuthBearerAccessToken(String accessToken) {
		// A null token clears the header, so requests fall back to Basic auth when both the client
		// id and secret are set.
		if (accessToken == null) {
			this.authorizationHeader = null;
		} else {
			// For example, token "xyz" gives the header value "Bearer xyz".
			this.authorizationHeader = OAUTH_ACCESS_TOKEN_VALUE_PREFIX + accessToken;
		}
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public void setAdditionalHeaders(Map<String, String> additionalHeaders) {
		this.additionalHeaders = additionalHeaders;
	}

	public Map<String, String> getAdditionalHeaders() {
		return additionalHeaders;
	}

	public void setPartnerScope(PartnerTypeEnum partnerScope) {
		this.partnerScope = partnerScope;
	}

	public PartnerTypeEnum getPartnerScope() {
		return partnerScope;
	}

	/**
	 * builds the multipart request with its headers
	 * 
	 * @param parameters
	 *            all the request parameters
	 * @param https
	 *            whether the https server url is used
	 * @return the multipart request
	 * @throws IOException
	 *             an I/O error occurred
	 */
	protected MultipartClientHttpRequest getMultipartClientHttpRequest(Map<String, String> parameters, boolean https)
			throws IOException {
		// Only the connection headers are set here; the parameters are only logged, and
		// sendRequestAndGetResponse adds them to the body.
		try {
			// Sort parameters by name for logging
			Map<String, String> sortedParameters = new TreeMap<String, String>(parameters);

			StringBuilder logSb = null;
			Iterator<Map.Entry<String, String>> sit = sortedParameters.entrySet().iterator();
			while (sit.hasNext()) {
				Map.Entry<String, String> entry = sit.next();
				String value = entry.getValue();
				// Masks these two values in the log line only; the real values are still added to
				// the request later.
				if (entry.getKey().equals("client_secret") || entry.getKey().equals("password")) {
					value = "**pwdremoved**";
				}
				String putStr = URLEncoder.encode(entry.getKey(), "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8");

				if (logSb == null) {
					logSb = new StringBuilder(putStr);
				} else {
					logSb.append("&");
					logSb.append(putStr);
				}
			}
			ICodecConfiguration configuration = getCodecConfiguration();
			if (configuration != null) {
				// With no parameters logSb stays null, and String.valueOf logs the text "null".
				configuration.log(Level.INFO, String.valueOf(logSb));
			}

			URL url = new URL(https ? getHttpsServerUrl() : getServerUrl());
			HttpURLConnection connection = newHttpURLConnection(url);

			String aclientId = clientId;
			String aclientSecret = clientSecret;
			// perform injection only if authorization header is not set (we could have used
			// BEARER TOKEN as well)
			String abasic = getAuthorizationHeader();
			// A stored authorization header takes precedence; Basic auth is used only when both
			// the client id and the client secret are non-null.
			if (abasic != null) {
				connection.setRequestProperty(AUTHORIZATION_HEADER, abasic);
			} else if (aclientId != null && aclientSecret != null) {
				// For example, id "app" and secret "s" give "app:s", which is passed through
				// Base64.encodeString and prefixed with "Basic ".
				String up = aclientId + ":" + aclientSecret;
				String encoded = Base64.encodeString(up);
				String basicAuth = "Basic " + encoded;
				connection.setRequestProperty(AUTHORIZATION_HEADER, basicAuth);
			}

			if (partnerScope != null) {
				connection.setRequestProperty("partnerScope", partnerScope.name());
			}

			if (userAgent != null) {
				connection.setRequestProperty("User-Agent", userAgent);
			}

			if (additionalHeaders != null) {
				for (Map.Entry<String, String> headerEntry : additionalHeaders.entrySet()) {
					// These are set last, and setRequestProperty replaces an earlier value, so an
					// entry such as "User-Agent" here overrides the one set above.
					connection.setRequestProperty(headerEntry.getKey(), headerEntry.getValue());
				}
			}

			return new MultipartClientHttpRequest(connection);
		} catch (IOException e) {
			// The client is reset and the same exception is rethrown, so redoHttpCall can decide
			// whether to retry.
			resetHttpClient();
			throw e;
		}

	}

	/**
	 * Adds the parameters to the request, sends it, and returns a reader over the response body
	 * decoded with its charset. Returns null when the request was disconnected or cancelled, or
	 * when an OutOfMemoryError is caught while the response is being handled.
	 */
	protected Reader sendRequestAndGetResponse(Map<String, String> parameters, MultipartClientHttpRequest request, boolean https)
			throws IOException {
		boolean unlockSessionIdLock = false;
		// the files taken from the codec, given back if the request fails so a retry sends them
		Map<String, FizFile> takenFiles = new HashMap<String, FizFile>();
		try {
			// prevents multiple thread doing the first call in the same time
			// not optimal but this should append once
			if (getSessionId() == null) {
				// Checking the id and then locking is not atomic; two callers may both take the
				// lock, but they then run one after the other. The flag makes sure the finally
				// block releases the lock only when this call took it.
				unlockSessionIdLock = true;
				sessionIdLock.lock();
			}
			try {
				String sessionId = getSessionId();
				if (sessionId != null) {
					// if we have a session id, forward it to the Server
					request.setCookie("JSESSIONID", sessionId);
				}
				for (Map.Entry<String, String> entry : parameters.entrySet()) {
					// Each value is checked against the file codec; a non-null result means the
					// value refers to a file, and it is recorded under that value so it can be put
					// back if the request fails.
					FizFile fizFile = FizFileCodec.getSingletonHack().decodeClient(entry.getValue());
					if (fizFile != null) {
						takenFiles.put(entry.getValue(), fizFile);
						if (fizFile.isEmpty()) {
							// An empty file is sent as the literal "$empty" rather than as an
							// attachment.
							request.addParameter(entry.getKey(), "$empty");
						} else {
							// A local file is uploaded through tus first, and only its upload URL
							// is sent. prepareTusClient throws an IOException when there is no
							// session id, so this path fails on a call made before any session
							// exists.
							if (fizFile.getLocalFile() != null && getTusClient() != null) {
								String uploaderUrl = tusUpload(fizFile, https);
								request.addParameter(entry.getKey(), uploaderUrl);
							} else {
								// Otherwise the file goes into the multipart body as an
								// attachment.
								request.addParameter(entry.getKey(), fizFile);
							}
						}
					} else {
						request.addParameter(entry.getKey(), entry.getValue());
					}
				}
				Map<String, List<String>> responseHeaders = new HashMap<String, List<String>>();
				// A request disconnected by cancel before sending returns null, and the async
				// caller turns that into a cancellation.
				if (request.isDisconnected())
					return null;
				// close sends the body and fills responseHeaders; a null stream means the request
				// was cancelled.
				InputStream list = request.close(responseHeaders);
				if (list == null)
					return null; // cancelled
				try {
					String contentType = null;

					// Only the first Content-Type value is read.
					List<String> contentTypes = responseHeaders.get("Content-Type");
					if (contentTypes != null)
						contentType = contentTypes.get(0);

					String encoding = "ISO-8859-1"; // default based on RFC-2616
					if (contentType != null) {
						int posEncoding = contentType.indexOf("charset=");
						// For "text/html; charset=UTF-8", charset= starts at 11, so the name
						// starts at 19 and runs to the end: "UTF-8". A charset= at index 0 is not
						// recognized because of the > 0 test.
						if (posEncoding > 0) {
							posEncoding = posEncoding + 8;
							int posEncodingEnd = contentType.indexOf(";", posEncoding);
							if (posEncodingEnd > -1) {
								encoding = contentType.substring(posEncoding, posEncodingEnd);
							} else {
								encoding = contentType.substring(posEncoding);
							}
						}

					}

					// keeps the session id given by the server for the next calls
					List<String> cookies = responseHeaders.get("Set-Cookie");
					if (cookies != null) {
						for (String cookie : cookies) {
							// For "JSESSIONID=ABC.node1; Path=/", the value up to the first ';' is
							// kept: "ABC.node1". If several JSESSIONID cookies are present, the
							// last one wins.
							if (cookie.startsWith("JSESSIONID=")) {
								int cookieEnd = cookie.indexOf(";");
								setSessionId(cookie.substring("JSESSIONID=".length(), cookieEnd > -1 ? cookieEnd : cookie.length()));
							}
						}
					}

					return new InputStreamReader(list, encoding);

				} catch (OutOfMemoryError pEx) {
					ICodecConfiguration configuration = getCodecConfiguration();
					if (configuration != null) {
						configuration.log(Level.SEVERE, "Could not read the whole response in memory! Returning an empty string", pEx);
					}
					return null;
				}
			} finally {
				if (unlockSessionIdLock) {
					sessionIdLock.unlock();
				}
			}
		} catch (IOException e) {
			// Only on IOException are the taken files put back into the codec's generated-file
			// map, so a retry that decodes the same values finds them again.
			FizFileCodec.getSingletonHack().getGeneratedFizfile().putAll(takenFiles);
			resetHttpClient();
			throw e;
		}
	}

	/**
	 * Runs the call once. A tus ProtocolException is wrapped in a FizRuntimeException. An
	 * IOException whose message contains ECONNRESET causes exactly one more run after resetting
	 * the client; any other IOException, or a failure of the second run, is thrown to the caller.
	 */
	protected <T> T redoHttpCall(RunnableIOException<T> run) throws IOException {
		try {
			return run.run();
		} catch (ProtocolException ex) {
			throw FizRuntimeException.propagate(ex);
		} catch (IOException ex) {
			String msg = ex.getMessage();
			// A null message makes econnReset null, so such exceptions are never retried.
			String econnReset = msg == null ? null : "ECONNRESET";
			if (econnReset != null && msg.indexOf(econnReset) != -1) {
				ICodecConfiguration configuration = getCodecConfiguration();
				if (configuration != null) {
					configuration.log(Level.SEVERE,
							"First IOException while performing a request, doing a second one to test socket forgotten in the pool");
				}
				// we TEST if the pooled connection could be used !
				resetHttpClient();
				try {
					return run.run();
				} catch (ProtocolException e) {
					throw FizRuntimeException.propagate(e);
				}
			}
			throw ex;

		}
	}

	@Override
	public Reader doHttpCall(final Map<String, String> parameters, final boolean https) throws IOException {
		return redoHttpCall(new RunnableIOException<Reader>() {
			@Override
			public Reader run() throws IOException {
				// Each attempt builds a new connection and request, because a sent request cannot
				// be sent again.
				MultipartClientHttpRequest mhr = getMultipartClientHttpRequest(parameters, https);
				// sending the http request
				return sendRequestAndGetResponse(parameters, mhr, https);
			}
		});
	}

	@Override
	public IListenableFuture<Reader> doHttpCallAsync(final Map<String, String> parameters, final boolean https) {
		// Holds the request of the current attempt; a retry replaces it, so cancel always
		// disconnects the latest one.
		final AtomicReference<MultipartClientHttpRequest> multipartClientHttpRequest = new AtomicReference<MultipartClientHttpRequest>();
		final ARepetableListenableFuture<Reader> futureResult = new ARepetableListenableFuture<Reader>(false) {
			@Override
			public boolean cancel(boolean mayInterruptIfRunning) {
				// disconnects the running request, if there is one
				MultipartClientHttpRequest req = multipartClientHttpRequest.get();
				if (req != null) {
					try {
						// A failure to disconnect is ignored, and cancellation of the future still
						// goes ahead.
						req.disconnect();
					} catch (IOException e) {
					}
				}
				return super.cancel(mayInterruptIfRunning);
			}
		};

		// runs the request on the async executor
		asyncExecutor.execute(new Runnable() {

			@Override
			public void run() {
				try {
					Reader reader = redoHttpCall(new RunnableIOException<Reader>() {
						@Override
						public Reader run() throws IOException {
							MultipartClientHttpRequest mhr = getMultipartClientHttpRequest(parameters, https);
							// Published before sending, so a cancel that arrives during the upload
							// or the send can disconnect this request.
							multipartClientHttpRequest.set(mhr);
							// sending the http request
							return sendRequestAndGetResponse(parameters, mhr, https);
						}
					});
					if (reader == null) {
						// A null reader means the request was disconnected; the isDone check keeps
						// an already cancelled future from being given a second outcome.
						if (!futureResult.isDone()) {
							futureResult.setException(new Exception("Request was cancelled"));
						}
					} else {
						// The reader is handed to the future, and its consumer reads the response
						// stream from there.
						futureResult.setResult(reader);
					}
				} catch (IOException pE) {
					if (!futureResult.isDone()) {
						futureResult.setException(pE);
					}
				} catch (RuntimeException pE) {
					if (!futureResult.isDone()) {
						futureResult.setException(pE);
					}
				}

			}
		});
		return futureResult;
	}

	@Override
	public Reader doHttpCallJson(final String pJson, final boolean https) throws IOException {
		// the generated files whose keys this json holds are taken once, so a retry sends them
		// again and another call does not send them
		final Map<String, FizFile> files = new HashMap<String, FizFile>();
		// Generated files whose key appears in quotes in the JSON are moved out of the shared map
		// into this call's map; for example key f1 matches {"file":"f1"}. This is done once before
		// the retries, so a retry sends the same files.
		Map<String, FizFile> generatedFizfile = FizFileCodec.getSingletonHack().getGeneratedFizfile();
		// Synchronizing on the map keeps other callers from changing it while entries are iterated
		// and removed.
		synchronized (generatedFizfile) {
			Iterator<Map.Entry<String, FizFile>> it = generatedFizfile.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, FizFile> entry = it.next();
				if (pJson.contains("\"" + entry.getKey() + "\"")) {
					files.put(entry.getKey(), entry.getValue());
					it.remove();
				}
			}
		}
		return redoHttpCall(new RunnableIOException<Reader>() {
			@Override
			public Reader run() throws IOException {
				return doHttpCallJsonInternal(pJson, files, https);
			}
		});
	}

	/**
	 * Builds its own connection with the same header rules as getMultipartClientHttpRequest, then
	 * sends the JSON plus the given files as one multipart request and returns the decoded
	 * response reader, or null when the request was cancelled.
	 */
	protected Reader doHttpCallJsonInternal(String pJson, Map<String, FizFile> files, boolean https) throws IOException {
		ICodecConfiguration configuration = getCodecConfiguration();
		if (configuration != null) {
			configuration.log(Level.INFO, String.valueOf(pJson));
		}

		URL url = new URL(https ? getHttpsServerUrl() : getServerUrl());
		HttpURLConnection connection = newHttpURLConnection(url);

		String aclientId = clientId;
		String aclientSecret = clientSecret;
		// perform injection only if authorization header is not set (we could have used
		// BEARER TOKEN as well)
		String abasic = getAuthorizationHeader();
		if (abasic != null) {
			connection.setRequestProperty(AUTHORIZATION_HEADER, abasic);
		} else if (aclientId != null && aclientSecret != null) {
			String up = aclientId + ":" + aclientSecret;
			String encoded = Base64.encodeString(up);
			String basicAuth = "Basic " + encoded;
			connection.setRequestProperty(AUTHORIZATION_HEADER, basicAuth);
		}

		if (partnerScope != null) {
			connection.setRequestProperty("partnerScope", partnerScope.name());
		}

		if (userAgent != null) {
			connection.setRequestProperty("User-Agent", userAgent);
		}

		if (additionalHeaders != null) {
			for (Map.Entry<String, String> headerEntry : additionalHeaders.entrySet()) {
				connection.setRequestProperty(headerEntry.getKey(), headerEntry.getValue());
			}
		}

		MultipartClientHttpRequest multipartReq = new MultipartClientHttpRequest(connection);
		AtomicReference<MultipartClientHttpRequest> requestRef = currentJsonRequest.get();
		if (requestRef != null) {
			// A reference exists only on the async worker thread; publishing the request there
			// lets the future's cancel disconnect it.
			requestRef.set(multipartReq);
		}

		boolean unlockSessionIdLock = false;
		// prevents multiple thread doing the first call in the same time
		// not optimal but this should append once
		if (getSessionId() == null) {
			unlockSessionIdLock = true;
			// The same first-call lock as the form path, so the JSON and form calls share one
			// session.
			sessionIdLock.lock();
		}
		try {
			String sessionId = getSessionId();
			if (sessionId != null) {
				// if we have a session id, forward it to the Server
				multipartReq.setCookie("JSESSIONID", sessionId);
			}

			// the generated files of this call are sent as attachments of the multipart request
			for (Map.Entry<String, FizFile> entry : files.entrySet()) {
				// Each file goes into the body under its generated key, the same key the JSON
				// refers to.
				multipartReq.addParameter(entry.getKey(), entry.getValue());
			}

			multipartReq.setJsonPayload(pJson);

			Map<String, List<String>> responseHeaders = new HashMap<String, List<String>>();
			if (multipartReq.isDisconnected())
				return null;
			InputStream is = multipartReq.close(responseHeaders);
			if (is == null)
				return null; // cancelled

			String contentType = null;

			List<String> contentTypes = responseHeaders.get("Content-Type");
			if (contentTypes != null)
				contentType = contentTypes.get(0);

			// The same charset rule as in sendRequestAndGetResponse: ISO-8859-1 unless the first
			// Content-Type value names another charset.
			String encoding = "ISO-8859-1"; // default based on RFC-2616
			if (contentType != null) {
				int posEncoding = contentType.indexOf("charset=");
				if (posEncoding > 0) {
					posEncoding = posEncoding + 8;
					int posEncodingEnd = contentType.indexOf(";", posEncoding);
					if (posEncodingEnd > -1) {
						encoding = contentType.substring(posEncoding, posEncodingEnd);
					} else {
						encoding = contentType.substring(posEncoding);
					}
				}

			}

			// keeps the session id given by the server for the next calls
			List<String> cookies = responseHeaders.get("Set-Cookie");
			if (cookies != null) {
				for (String cookie : cookies) {
					if (cookie.startsWith("JSESSIONID=")) {
						int cookieEnd = cookie.indexOf(";");
						// The stored session id is replaced by the one in each JSESSIONID cookie,
						// so the next call, including a tus upload, sends it.
						setSessionId(cookie.substring("JSESSIONID=".length(), cookieEnd > -1 ? cookieEnd : cookie.length()));
					}
				}
			}

			return new InputStreamReader(is, encoding);
		} finally {
			if (unlockSessionIdLock) {
				sessionIdLock.unlock();
			}
		}
	}

	@Override
	public IListenableFuture<Reader> doHttpCallJsonAsync(final String pJson, final boolean https) {
		final AtomicReference<MultipartClientHttpRequest> multipartClientHttpRequest = new AtomicReference<MultipartClientHttpRequest>();
		final ARepetableListenableFuture<Reader> futureResult = new ARepetableListenableFuture<Reader>(false) {
			@Override
			public boolean cancel(boolean mayInterruptIfRunning) {
				// disconnects the running request, if there is one
				MultipartClientHttpRequest req = multipartClientHttpRequest.get();
				if (req != null) {
					try {
						req.disconnect();
					} catch (IOException e) {
					}
				}
				return super.cancel(mayInterruptIfRunning);
			}
		};

		// runs the request on the async executor
		asyncExecutor.execute(new Runnable() {

			@Override
			public void run() {
				// Must be set before doHttpCallJson runs on this thread.
				currentJsonRequest.set(multipartClientHttpRequest);
				try {
					Reader reader = doHttpCallJson(pJson, https);
					if (reader == null) {
						if (!futureResult.isDone()) {
							futureResult.setException(new Exception("Request was cancelled"));
						}
					} else {
						futureResult.setResult(reader);
					}
				} catch (IOException pE) {
					if (!futureResult.isDone()) {
						futureResult.setException(pE);
					}
				} finally {
					// Removed in finally so a pooled thread does not keep the reference for a
					// later task.
					currentJsonRequest.remove();
				}

			}
		});
		return futureResult;
	}

	/**
	 * upload a file using the java tus client
	 * 
	 * @param fizFile
	 * @param https
	 * @return the upload url of the file
	 */
	protected String tusUpload(final FizFile fizFile, final boolean https) throws IOException {
		TusClient tusClient = getTusClient();
		prepareTusClient(tusClient, https);

		TusUpload upload = newTusUpload(fizFile, tusClient);
		final AtomicReference<String> uploaderUrl = new AtomicReference<String>();
		final RunnableIOException<Void> tusRun = newTusRunnable(tusClient, upload, uploaderUrl);

		// Create a new TusExecutor which retries the upload attempts
		TusExecutor executor = new TusExecutor() {
			@Override
			protected void makeAttempt() throws ProtocolException, IOException {
				ICodecConfiguration configuration = getCodecConfiguration();
				if (configuration != null) {
					configuration.log(Level.INFO, "Making TUS attempt for file" + fizFile);
				}
				try {
					tusRun.run();
				} catch (IOException e) {
					if (configuration != null) {
						configuration.log(Level.WARNING, "Error while Making TUS attempt for file" + fizFile, e);
					}
					throw e;
				} catch (ProtocolException e) {
					if (configuration != null) {
						configuration.log(Level.WARNING, "Error while Making TUS attempt for file" + fizFile, e);
					}
					throw e;
				}
			}
		};
		try {
			executor.makeAttempts();
		} catch (ProtocolException pE) {
			throw FizRuntimeException.propagate(pE);
		}

		return uploaderUrl.get();
	}

	protected void prepareTusClient(TusClient tusClient, boolean https) throws IOException {
		// make sure the cookies and the authorization are sent by the tus client

		String sessionId = getSessionId();
		// Uploads need the session cookie, so a client with no session id cannot upload.
		if (sessionId == null || sessionId.equals("")) {
			throw new IOException("cannot upload a file without a sessionid");
		}

		String authorizationHeader = getAuthorizationHeader();
		Map<String, String> existingHeaders = tusClient.getHeaders();
		if (existingHeaders == null) {
			existingHeaders = new HashMap<String, String>();
		}
		// the existing headers map may be unmodifiable, in that case a copy is used
		try {
			if (sessionId != null && !sessionId.equals("")) {
				existingHeaders.put("Cookie", "JSESSIONID=" + sessionId);
			}
			if (authorizationHeader != null) {
				existingHeaders.put(AUTHORIZATION_HEADER, authorizationHeader);
			}
		} catch (UnsupportedOperationException pE) {
			existingHeaders = new HashMap<String, String>();
			existingHeaders.putAll(tusClient.getHeaders());
			if (sessionId != null && !sessionId.equals("")) {
				existingHeaders.put("Cookie", "JSESSIONID=" + sessionId);
			}
			if (authorizationHeader != null) {
				existingHeaders.put(AUTHORIZATION_HEADER, authorizationHeader);
			}
		}
		// Setting the map back is needed for the copy, and it is harmless when the map is the
		// client's own.
		tusClient.setHeaders(existingHeaders);
		String serverUrl = https ? getHttpsServerUrl() : getServerUrl();
		// the last three characters of the server url are replaced by the tus path
		String tusServerUrl = serverUrl.substring(0, serverUrl.length() - 3) + TUS_UPLOAD_SERVER_PATH;
		tusClient.setUploadCreationURL(new URL(tusServerUrl));
	}

	/**
	 * Builds the upload from the local file and sends the mime type and file name as tus metadata.
	 */
	protected TusUpload newTusUpload(FizFile fizFile, TusClient tusClient) throws IOException {
		TusUpload upload = new TusUpload(fizFile.getLocalFile());

		Map<String, String> metadata = new HashMap<String, String>();
		metadata.put("mimetype", fizFile.getMimeType());
		metadata.put("filename", fizFile.getFileName());
		upload.setMetadata(metadata);
		return upload;
	}

	protected RunnableIOException<Void> newTusRunnable(final TusClient client, final TusUpload upload,
			final AtomicReference<String> resultUrl) {
		return new RunnableIOException<Void>() {
			@Override
			public Void run() throws IOException, ProtocolException {
				// Create a new TusUploader based on the given TusUpload object.
				final TusUploader uploader = client.resumeOrCreateUpload(upload);

				// Each uploadChunk call sends at most 65535 bytes.
				uploader.setChunkSize(65535);

				// Upload the file chunk-by-chunk.
				do {
					// to display nice logs
					long totalBytes = upload.getSize();
					long bytesUploaded = uploader.getOffset();
					// For example, 131070 bytes of 262140 gives 50.0; an empty file gives NaN,
					// which is only logged.
					double progress = (double) bytesUploaded / totalBytes * 100;

					ICodecConfiguration configuration = getCodecConfiguration();
					if (configuration != null) {
						configuration.log(Level.INFO, "TUS uploaded " + bytesUploaded + "/" + totalBytes + " = percent " + progress + " (not the one on the ui)");
					}
				} while (uploader.uploadChunk() > -1);

				// Allow the HTTP connection to be closed and cleaned up
				uploader.finish();

				// The URL is set only after finish, so tusUpload returns null if this point is
				// never reached.
				resultUrl.set(uploader.getUploadURL().toString());
				return null;
			}
		};
	}

	/**
	 * Allows ProtocolException next to IOException, so tus runs and HTTP calls share redoHttpCall
	 * and the TusExecutor attempt.
	 */
	public interface RunnableIOException<T> {
		T run() throws IOException, ProtocolException;

	}

}
