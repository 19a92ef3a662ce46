// Stand-in of the app's backend server: the HTTP side (Jetty), its API endpoint and tus uploads.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.FizApiUnattendedExceptionDefaultImpl;
import com.dranero.fiz.api.account.ExtendedFamilyBean;
import com.dranero.fiz.api.account.IAccountApi;
import com.dranero.fiz.api.account.IAccountLoginApiNew;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IFamilyApi;
import com.dranero.fiz.api.addressbook.IContactApi;
import com.dranero.fiz.api.admin.IAdminApi;
import com.dranero.fiz.api.billing.ICreditApi;
import com.dranero.fiz.api.common.IMetaApi;
import com.dranero.fiz.api.device.IDeviceConfigApi;
import com.dranero.fiz.api.event.IEventApi;
import com.dranero.fiz.api.google.IGoogleApi;
import com.dranero.fiz.api.im.IIMApi;
import com.dranero.fiz.api.launchpad.ILaunchpadApi;
import com.dranero.fiz.api.mealplanner.IMealPlannerApi;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.IMediaAlbumAPi;
import com.dranero.fiz.api.outlook.IOutlookApi;
import com.dranero.fiz.api.place.IGeoApi;
import com.dranero.fiz.api.place.ILocationApi;
import com.dranero.fiz.api.place.IPlaceApi;
import com.dranero.fiz.api.profile.IProfileApi;
import com.dranero.fiz.api.proximus.IProximusApi;
import com.dranero.fiz.api.settings.ISettingsApi;
import com.dranero.fiz.api.sprint.ISprintApi;
import com.dranero.fiz.api.task.ITaskApi;
import com.dranero.fiz.api.verizon.IVerizonMediaApi2;
import com.dranero.fiz.api.wall.IWallMessageApi;
import com.dranero.fiz.api.web.IWebApi;
import com.dranero.fiz.color.IColorApi;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.ICodecEngine;
import com.dranero.fiz.core.codec.ICodecService;
import com.dranero.fiz.core.codec.IJsonCodecFormat;
import com.dranero.fiz.core.codec.IRequestParamCodecFormat;
import com.dranero.fiz.core.codec.MapRequestParamCodecFormat;
import com.dranero.fiz.core.codec.ReaderWriterJsonCodecFormat;
import com.dranero.fiz.core.codec.Request;
import com.dranero.fiz.core.codec.RequestMap;
import com.dranero.fiz.core.codec.Response;
import com.dranero.fiz.core.codec.ResponseMap;
import com.dranero.fiz.core.codec.config.CodecConfiguration;
import com.dranero.fiz.core.codec.impl.CodecServiceImpl;
import com.dranero.fiz.core.codec.impl.EncodablePropertyModel;
import com.dranero.fiz.core.codec.impl.types.FizFileCodec;
import com.dranero.fiz.core.codec.impl.types.IFizFileDecoders;
import com.dranero.movistar.IMovistarApi;
import com.dranero.orange.IOrangeApi;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jetty.http.HttpCookie;
import org.eclipse.jetty.http.MultiPart;
import org.eclipse.jetty.http.MultiPartConfig;
import org.eclipse.jetty.http.MultiPartFormData;
import org.eclipse.jetty.io.Content;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.util.Fields;

/**
 * A small working replacement of the app's backend, listening on 127.0.0.1:
 * <ul>
 * <li>POST /api: a batch of calls as multipart form fields (aNNcall, aNNscope, aNN&lt;param&gt;),
 * decoded and answered in JSON with the project's own codec (its in-memory server side), the calls
 * run in order against the I*Api implementations of this package;</li>
 * <li>/tusupload: tus 1.0.0 uploads (create, PATCH sent as POST with X-HTTP-Method-Override, HEAD),
 * and GET of an upload's URL serves the file back;</li>
 * <li>/ical/&lt;token&gt;.ics: a circle's calendar as an iCalendar feed;</li>
 * <li>/operator/&lt;partner&gt;/authorize: stand-in of an operator's sign-in page;</li>
 * <li>/signin/&lt;service&gt;: stand-in of an outside service's sign-in page (Outlook, Verizon cloud, Google with its
 * token endpoint /signin/google/token).</li>
 * </ul>
 * Usage: StandInServer &lt;port&gt;
 */
public class StandInServer {

	private static final String SESSION_COOKIE = "JSESSIONID";

	private final Store store = new Store();
	private final Server server;
	private final ServerConnector connector;
	private final ICodecEngine<IRequestParamCodecFormat> requestEngine;
	private final ICodecEngine<IJsonCodecFormat> responseEngine;
	/** The implementation of each API interface, by interface. */
	private final Map<Class<?>, Object> implementations = new HashMap<>();

	public StandInServer(int port) {
		CodecConfiguration configuration = new CodecConfiguration() {
			@Override
			protected void handleDeprecated(String logMessage, boolean encoding) {
				// the app still sends and reads deprecated fields: nothing to report
			}
		};
		configuration.setServer(true);
		// The library's registrar declares IVerizonMediaApi but not IVerizonMediaApi2, which the app
		// calls: the server declares it (unless a later library does).
		configuration.addRegistrationConfigurator((config, registrar, introspector) -> {
			try {
				registrar.declareService(IVerizonMediaApi2.class, introspector);
			} catch (com.dranero.fiz.core.FizRuntimeException alreadyDeclared) {
				// declared by the library itself
			}
		});
		configuration.getFizBeanImplementationBindingConfig().addImplementationBinding(IExtendedFamily.class,
				ExtendedFamilyBean.class, true, ExtendedFamilyBean::new);
		CodecServiceImpl codecService = new CodecServiceImpl();
		codecService.initCodecConfiguration(configuration);
		requestEngine = codecService.getRequestParamEngine(ICodecService.EngineType.INMEMORY);
		responseEngine = codecService.getJsonEngine(ICodecService.EngineType.INMEMORY);
		FizFileCodec.getSingletonHack().addSpecificDecoder(new UrlFileDecoder());

		Beans beans = new Beans(store);
		implement(IAccountApi.class, new AccountApi(beans));
		implement(IAccountLoginApiNew.class, new AccountLoginApi(beans));
		implement(IFamilyApi.class, new FamilyApi(beans));
		implement(IProfileApi.class, new ProfileApi(beans));
		implement(ISettingsApi.class, new SettingsApi(beans));
		MetaApi meta = new MetaApi(beans);
		implement(IMetaApi.class, meta);
		implement(IDeviceConfigApi.class, new DeviceConfigApi(store));
		implement(IAdminApi.class, new AdminApi(beans));
		implement(IProximusApi.class, new ProximusApi(beans));
		implement(IMovistarApi.class, new MovistarApi(beans));
		ColorApi colors = new ColorApi(store);
		implement(IColorApi.class, colors);
		EventApi events = new EventApi(beans, colors, meta);
		meta.events = events;
		implement(IEventApi.class, events);
		implement(ILaunchpadApi.class, new LaunchpadApi(beans, events));
		TaskApi tasks = new TaskApi(beans, meta);
		implement(ITaskApi.class, tasks);
		WebApi web = new WebApi();
		implement(IWebApi.class, web);
		implement(IMealPlannerApi.class, new MealPlannerApi(beans, tasks, web));
		WallMessageApi wall = new WallMessageApi(beans, meta);
		beans.wall = wall;
		implement(IWallMessageApi.class, wall);
		implement(ILocationApi.class, new LocationApi(beans, wall));
		implement(IPlaceApi.class, new PlaceApi(beans));
		implement(IGeoApi.class, new GeoApi(store));
		implement(IIMApi.class, new IMApi(beans));
		implement(IMediaAlbumAPi.class, new MediaAlbumApi(beans));
		implement(IContactApi.class, new ContactApi(beans));
		implement(IGoogleApi.class, new GoogleApi(store));
		implement(IOutlookApi.class, new OutlookApi(store));
		implement(ISprintApi.class, new SprintApi());
		implement(ICreditApi.class, new CreditApi());
		implement(IVerizonMediaApi2.class, new VerizonMediaApi(store));
		implement(IOrangeApi.class, new OrangeApi(store));

		server = new Server();
		connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		connector.setPort(port);
		server.addConnector(connector);
		server.setHandler(new Handler.Abstract() {
			@Override
			public boolean handle(org.eclipse.jetty.server.Request request, org.eclipse.jetty.server.Response response,
					Callback callback) throws Exception {
				String path = org.eclipse.jetty.server.Request.getPathInContext(request);
				try {
					if (path.equals("/api")) {
						handleApi(request, response, callback);
					} else if (path.startsWith("/" + TUS_PATH)) {
						handleTus(request, response, callback, path.substring(TUS_PATH.length() + 1));
					} else if (path.startsWith("/" + ICalendar.PATH + "/") && path.endsWith(".ics")) {
						String feed;
						synchronized (store) {
							feed = ICalendar.feed(store, path.substring(ICalendar.PATH.length() + 2, path.length() - 4));
						}
						if (feed == null) {
							return false;
						}
						response.getHeaders().put("Content-Type", "text/calendar; charset=UTF-8");
						response.write(true, ByteBuffer.wrap(feed.getBytes(StandardCharsets.UTF_8)), callback);
					} else if (path.startsWith("/" + SIGN_IN_PATH + "/")) {
						handleSignIn(request, response, callback, path.substring(SIGN_IN_PATH.length() + 2));
					} else if (path.startsWith("/operator/")) {
						handleOperator(request, response, callback, path.substring("/operator/".length()));
					} else {
						return false;
					}
				} catch (Exception e) {
					e.printStackTrace(System.out); // Jetty answers 500
					throw e;
				}
				return true;
			}
		});
	}

	/**
	 * Registers the implementation of an API interface. It holds only the methods the app calls,
	 * each with the interface method's name and parameters; the others answer "not implemented".
	 */
	private void implement(Class<?> api, Object implementation) {
		for (Method m : implementation.getClass().getDeclaredMethods()) {
			if (java.lang.reflect.Modifier.isPublic(m.getModifiers())) {
				try {
					api.getMethod(m.getName(), m.getParameterTypes());
				} catch (NoSuchMethodException e) {
					throw new IllegalStateException(m + " is not a method of " + api, e);
				}
			}
		}
		implementations.put(api, implementation);
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: StandInServer <port>");
			System.exit(2);
		}
		StandInServer server = new StandInServer(Integer.parseInt(args[0]));
		server.start();
		System.out.println("stand-in backend listening on http://127.0.0.1:" + server.getPort() + "/api");
		server.server.join();
	}

	public void start() throws Exception {
		server.start();
	}

	public void stop() throws Exception {
		server.stop();
	}

	/** The port it listens on (the chosen one, or the one the system gave for port 0). */
	public int getPort() {
		return connector.getLocalPort();
	}

	public Store getStore() {
		return store;
	}

	private static String baseUrl(org.eclipse.jetty.server.Request request) {
		return request.getHttpURI().getScheme() + "://" + org.eclipse.jetty.server.Request.getServerName(request) + ":"
				+ org.eclipse.jetty.server.Request.getServerPort(request);
	}

	// ---------------------------------------------------------------------------------- the API

	private void handleApi(org.eclipse.jetty.server.Request request, org.eclipse.jetty.server.Response response,
			Callback callback) throws Exception {
		String base = baseUrl(request);
		Map<String, String> params = new LinkedHashMap<>();
		String contentType = request.getHeaders().get("Content-Type");
		if (contentType != null && contentType.startsWith("multipart/form-data")) {
			MultiPartConfig config = new MultiPartConfig.Builder().maxMemoryPartSize(Long.MAX_VALUE).maxParts(1000).build(); // the app's batches may exceed Jetty's 100 fields
			try (MultiPartFormData.Parts parts = MultiPartFormData.getParts(request, request, contentType, config)) {
				for (MultiPart.Part part : parts) {
					if (part.getFileName() == null) {
						params.put(part.getName(), part.getContentAsString(StandardCharsets.UTF_8));
					} else {
						// a file sent in the form instead of with tus: kept like an upload
						String id = store.newToken();
						String mime = part.getHeaders().get("Content-Type");
						byte[] bytes = Content.Source.asInputStream(part.createContentSource()).readAllBytes();
						Store.Upload upload = new Store.Upload(bytes.length, mime, part.getFileName());
						upload.bytes.write(bytes);
						store.uploads.put(id, upload);
						params.put(part.getName(), base + "/" + TUS_PATH + "/" + id);
					}
				}
			}
		}
		String sessionId = null;
		for (HttpCookie cookie : org.eclipse.jetty.server.Request.getCookies(request)) {
			if (cookie.getName().equals(SESSION_COOKIE)) {
				sessionId = cookie.getValue();
			}
		}
		// the client may change what follows the dot (its sticky server id)
		String sessionKey = sessionId == null ? null : sessionId.split("\\.")[0];
		if (sessionKey == null || sessionKey.isEmpty()) {
			sessionKey = store.newToken();
			response.getHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + sessionKey + ".node0; Path=/");
		}
		String authorization = request.getHeaders().get("Authorization");
		String bearer = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;

		String json = runBatch(params, base, sessionKey, bearer);
		response.setStatus(200);
		response.getHeaders().put("Content-Type", "application/json; charset=UTF-8");
		response.write(true, ByteBuffer.wrap(json.getBytes(StandardCharsets.UTF_8)), callback);
	}

	/** Decodes the calls, runs them in order as the context's account, and encodes their answers. */
	private String runBatch(Map<String, String> params, String baseUrl, String sessionKey, String bearer)
			throws IOException, FizApiCodecException {
		synchronized (store) {
			CallContext context = new CallContext(store, baseUrl, sessionKey, bearer);
			ResponseMap responses = new ResponseMap();
			RequestMap requests = requestEngine.parseRequest(new MapRequestParamCodecFormat(params), responses, null);
			CallContext.set(context);
			try {
				for (Map.Entry<String, Request> entry : requests.getRequestMap().entrySet()) {
					Request call = entry.getValue();
					context.scope = call.getScope() != null ? call.getScope() : requests.getScope();
					responses.getResponseMap().put(entry.getKey(), run(call));
				}
			} finally {
				CallContext.set(null);
			}
			try {
				return encode(responses);
			} catch (FizApiCodecException e) {
				// an answer the codec refuses is turned into an error, the others are kept
				for (Map.Entry<String, Response> entry : responses.getResponseMap().entrySet()) {
					ResponseMap single = new ResponseMap();
					single.getResponseMap().put(entry.getKey(), entry.getValue());
					try {
						encode(single);
					} catch (FizApiCodecException refused) {
						System.out.println("  " + entry.getKey() + " cannot be encoded: " + refused.getMessage());
						entry.setValue(new Response(entry.getValue().getCallname(), entry.getKey(), null, null,
								new FizApiUnattendedExceptionDefaultImpl(refused.getMessage()), null));
					}
				}
				return encode(responses);
			}
		}
	}

	private String encode(ResponseMap responses) throws IOException, FizApiCodecException {
		StringWriter writer = new StringWriter();
		responseEngine.encodeResponse(responses, new ReaderWriterJsonCodecFormat(null, writer));
		return writer.toString();
	}

	private Response run(Request call) {
		Method method = call.getMethodModel().getRpcMethod();
		Object implementation = implementations.get(method.getDeclaringClass());
		Object result = null;
		Throwable error = null;
		try {
			if (implementation == null) {
				throw new NoSuchMethodException(method.toString());
			}
			Method target = implementation.getClass().getMethod(method.getName(), method.getParameterTypes());
			List<Object> args = new java.util.ArrayList<>();
			for (EncodablePropertyModel parameter : call.getMethodModel().getParametersTypes().values()) {
				args.add(call.getParamValues().get(parameter));
			}
			result = target.invoke(implementation, args.toArray());
		} catch (NoSuchMethodException e) {
			error = new FizApiUnattendedExceptionDefaultImpl("the stand-in server does not implement " + call.getCallName());
		} catch (InvocationTargetException e) {
			error = e.getCause();
		} catch (IllegalAccessException e) {
			error = e;
		}
		System.out.println(call.getCallprefix() + " " + call.getCallName() + (error == null ? "" : " -> " + error));
		if (error instanceof AFizApiException) {
			return new Response(call.getCallName(), call.getCallprefix(), null, (AFizApiException) error, null, call.getMethodModel());
		}
		if (error != null) {
			if (!(error instanceof AFizApiUnattendedException)) {
				error.printStackTrace(System.out);
				error = new FizApiUnattendedExceptionDefaultImpl(String.valueOf(error), error);
			}
			return new Response(call.getCallName(), call.getCallprefix(), null, null, (AFizApiUnattendedException) error, call.getMethodModel());
		}
		return new Response(call.getCallName(), call.getCallprefix(), result, null, null, call.getMethodModel());
	}

	// --------------------------------------------------------------------------------- uploads

	static final String TUS_PATH = "tusupload";

	private void handleTus(org.eclipse.jetty.server.Request request, org.eclipse.jetty.server.Response response,
			Callback callback, String rest) throws IOException {
		String method = request.getHeaders().get("X-HTTP-Method-Override");
		if (method == null) {
			method = request.getMethod();
		}
		String id = rest.startsWith("/") ? rest.substring(1) : rest;
		Store.Upload upload = store.uploads.get(id);
		response.getHeaders().put("Tus-Resumable", "1.0.0");
		// The request's Tus-Resumable header is never read, so every client version is served
		// alike, whereas a tus 1.0.0 server answers 412 Precondition Failed, with Tus-Version, to
		// a version it does not support.
		if (method.equals("POST") && id.isEmpty()) {
			Map<String, String> metadata = new HashMap<>();
			String header = request.getHeaders().get("Upload-Metadata");
			for (String pair : header == null ? new String[0] : header.split(",")) {
				String[] kv = pair.trim().split(" ");
				metadata.put(kv[0], kv.length > 1 ? new String(Base64.getDecoder().decode(kv[1]), StandardCharsets.UTF_8) : "");
			}
			String newId = store.newToken();
			// Only Upload-Length gives the size here. A creation that sends Upload-Defer-Length
			// instead, as tus's creation-defer-length extension allows, has no Upload-Length, so
			// Long.parseLong(null) throws NumberFormatException and the handler rethrows it, which
			// Jetty answers with 500.
			store.uploads.put(newId, new Store.Upload(Long.parseLong(request.getHeaders().get("Upload-Length")),
					metadata.get("mimetype"), metadata.get("filename")));
			response.setStatus(201);
			response.getHeaders().put("Location", baseUrl(request) + "/" + TUS_PATH + "/" + newId);
			response.write(true, null, callback);
		} else if (upload == null) {
			org.eclipse.jetty.server.Response.writeError(request, response, callback, 404);
		} else if (method.equals("HEAD")) {
			response.getHeaders().put("Upload-Offset", String.valueOf(upload.bytes.size()));
			response.getHeaders().put("Upload-Length", String.valueOf(upload.length));
			response.getHeaders().put("Cache-Control", "no-store");
			response.write(true, null, callback);
		} else if (method.equals("PATCH")) {
			synchronized (upload) {
				if (Long.parseLong(request.getHeaders().get("Upload-Offset")) != upload.bytes.size()) {
					org.eclipse.jetty.server.Response.writeError(request, response, callback, 409);
					return;
				}
				// The body is appended whatever its Content-Type, unlike the tus protocol, under
				// which a server answers 415 to a PATCH whose Content-Type is not
				// application/offset+octet-stream.
				upload.bytes.write(Content.Source.asInputStream(request).readAllBytes());
				response.setStatus(204);
				response.getHeaders().put("Upload-Offset", String.valueOf(upload.bytes.size()));
			}
			response.write(true, null, callback);
		} else if (method.equals("GET")) {
			response.getHeaders().put("Content-Type", upload.mimeType != null ? upload.mimeType : "application/octet-stream");
			response.write(true, ByteBuffer.wrap(upload.bytes.toByteArray()), callback);
		} else {
			org.eclipse.jetty.server.Response.writeError(request, response, callback, 405);
		}
	}

	/**
	 * Server side of the file fields: an http(s) URL (an upload of this server, or any other image
	 * the app names) stays that URL, without fetching it.
	 */
	private static class UrlFileDecoder implements IFizFileDecoders {
		@Override
		public boolean canDecode(String value) {
			return value.startsWith("http://") || value.startsWith("https://");
		}

		@Override
		public FizFile decode(String value) throws FizApiCodecException {
			try {
				String mime = URLConnection.guessContentTypeFromName(value);
				return new FizFile(new URL(value), mime != null ? mime : "application/octet-stream");
			} catch (IOException e) {
				throw new FizApiCodecException(e);
			}
		}
	}

	// ------------------------------------------------------------------------ operator sign-in

	/**
	 * Stand-in of an operator's sign-in page (the real one can't be had here): it signs in one
	 * subscriber per visit and sends the browser back to the app with a sign-in code, as the
	 * operator does.
	 */
	private void handleOperator(org.eclipse.jetty.server.Request request, org.eclipse.jetty.server.Response response,
			Callback callback, String rest) {
		String[] parts = rest.split("/");
		com.dranero.fiz.api.account.PartnerTypeEnum partner;
		try {
			partner = com.dranero.fiz.api.account.PartnerTypeEnum.valueOf(parts[0]);
		} catch (IllegalArgumentException e) {
			org.eclipse.jetty.server.Response.writeError(request, response, callback, 404);
			return;
		}
		String code = store.newToken();
		synchronized (store) {
			store.operatorCodes.put(code, partner);
		}
		org.eclipse.jetty.server.Response.sendRedirect(request, response, callback,
				baseUrl(request) + "/operator/" + partner + "/" + ProximusApi.REDIRECT_PAGE + "?code=" + code);
	}

	// ------------------------------------------------------------ outside services' sign-in

	static final String SIGN_IN_PATH = "signin";

	/**
	 * Stand-in of the sign-in page of an outside service that the app opens in a web view or a
	 * browser. Outlook's and Google's ask which account signs in (a form sent back to the page),
	 * Verizon cloud's signs in at once. It then sends the browser back with a code, as the service
	 * does: to the address given as back, whose login call takes the code, or for Google (OAuth 2.0)
	 * to the app's redirect_uri with the request's state; the app exchanges the code for tokens at
	 * /signin/google/token.
	 */
	private void handleSignIn(org.eclipse.jetty.server.Request request, org.eclipse.jetty.server.Response response, Callback callback,
			String service) throws Exception {
		if (service.equals("google/token")) {
			handleGoogleToken(request, response, callback);
			return;
		}
		Fields query = org.eclipse.jetty.server.Request.extractQueryParameters(request);
		String back = query.getValue("back");
		String redirect = query.getValue("redirect_uri");
		// For Google only redirect_uri is required, while Google's authorization endpoint also
		// refuses a request without client_id or response_type.
		if (service.equals("google") ? redirect == null : back == null || !back.startsWith(baseUrl(request) + "/")) {
			org.eclipse.jetty.server.Response.writeError(request, response, callback, 400);
			return;
		}
		String account = query.getValue("account");
		if ((account == null || account.isBlank()) && !service.equals("verizon")) {
			StringBuilder form = new StringBuilder("<!DOCTYPE html><html><body><form method=\"get\">");
			for (Fields.Field field : query) {
				form.append("<input type=\"hidden\" name=\"").append(html(field.getName())).append("\" value=\"").append(html(field.getValue())).append("\">");
			}
			form.append("<label>Account <input type=\"email\" name=\"account\"></label> <button>Sign in</button></form></body></html>");
			response.getHeaders().put("Content-Type", "text/html; charset=UTF-8");
			response.write(true, ByteBuffer.wrap(form.toString().getBytes(StandardCharsets.UTF_8)), callback);
			return;
		}
		String code = store.newToken();
		synchronized (store) {
			store.signInCodes.put(code, service);
			if (account != null) {
				store.signInAccounts.put(code, account.trim());
			}
		}
		String state = query.getValue("state");
		org.eclipse.jetty.server.Response.sendRedirect(request, response, callback, back != null ? back + code
				: redirect + "?code=" + code + (state != null ? "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8) : ""));
	}

	/** Stand-in of Google's token endpoint: gives tokens for the account signed in with the code of its page. */
	private void handleGoogleToken(org.eclipse.jetty.server.Request request, org.eclipse.jetty.server.Response response, Callback callback)
			throws Exception {
		Fields form = org.eclipse.jetty.server.Request.getParameters(request);
		String code = form.getValue("code");
		String account, access = store.newToken(), refresh = store.newToken();
		synchronized (store) {
			// Only an authorization_code grant is served, and client_id, client_secret and
			// redirect_uri are not checked, unlike Google's token endpoint. A grant_type of
			// refresh_token, which Google answers with a new access token, gets invalid_grant
			// here.
			account = code != null && "authorization_code".equals(form.getValue("grant_type")) && "google".equals(store.signInCodes.remove(code))
					? store.signInAccounts.remove(code) : null;
			if (account != null) {
				store.googleTokens.put(access, account);
				store.googleTokens.put(refresh, account);
			}
		}
		String json = account == null ? "{\"error\":\"invalid_grant\"}"
				: "{\"access_token\":\"" + access + "\",\"token_type\":\"Bearer\",\"expires_in\":3600,\"refresh_token\":\"" + refresh + "\"}";
		response.setStatus(account == null ? 400 : 200);
		response.getHeaders().put("Content-Type", "application/json; charset=UTF-8");
		response.write(true, ByteBuffer.wrap(json.getBytes(StandardCharsets.UTF_8)), callback);
	}

	private static String html(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
