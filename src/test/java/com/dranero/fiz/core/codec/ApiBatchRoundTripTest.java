/*
 * Runs a whole batch round trip in one JVM. Client stubs queue calls on an IApiClientRequest, and
 * doRequest hands the encoded form fields to a proxy IHttpClient. The server-side codec parses the
 * fields into Request objects, and a backend function given by the test answers each one. The
 * server encodes the responses as JSON, which the client decodes into each call's FutureResult.
 * The two CodecServiceImpl instances, one set up as server and one as client, exchange only that
 * field map and that JSON text, and parsed and fieldsFilter are instance fields that JUnit creates
 * anew for each test.
 */
package com.dranero.fiz.core.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.AccountBean;
import com.dranero.fiz.api.account.AccountIdentifierBean;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FizCredentialInvalidException;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountApi;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.account.IAccountLoginApiNewFutured;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.task.ITaskApiFutured;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.core.codec.config.CodecConfiguration;
import com.dranero.fiz.core.codec.impl.CodecServiceImpl;
import com.dranero.fiz.core.codec.impl.EncodablePropertyModel;

import java.io.BufferedReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * The app's client (generated *FuturedImplem stubs, request-param codec, streaming JSON parser)
 * against the library's in-memory server half (parseRequest, encodeResponse).
 */
public class ApiBatchRoundTripTest {

	/**
	 * The server-side codec parses the form fields and encodes the JSON reply inside the proxy.
	 */
	private final CodecServiceImpl server = codecService(true);
	/**
	 * The client-side codec provides the engine whose stubs, encoder and decoder the tests
	 * exercise.
	 */
	private final CodecServiceImpl client = codecService(false);

	/** Requests parsed by the server in the last exchange. */
	private final List<Request> parsed = new ArrayList<>();

	/** What happens to the form fields on their way to the server. */
	private Consumer<Map<String, String>> fieldsFilter = fields -> {
	};

	/**
	 * Builds a codec service whose configuration is marked as server or client and hands that
	 * configuration to initCodecConfiguration before returning the service.
	 */
	private static CodecServiceImpl codecService(boolean isServer) {
		CodecConfiguration configuration = new CodecConfiguration();
		configuration.setServer(isServer);
		CodecServiceImpl service = new CodecServiceImpl();
		service.initCodecConfiguration(configuration);
		return service;
	}

	/**
	 * A new client request whose HTTP call hands the form fields to the server half, which answers
	 * each parsed call with the response that the given function builds.
	 */
	private IApiClientRequest newRequest(Function<Request, Response> backend) {
		// Uses the streamed generated engine for the client, which three of the four tests go
		// through.
		return newRequest(backend, ICodecService.EngineType.STREAMED_GENERATED);
	}

	private IApiClientRequest newRequest(Function<Request, Response> backend, ICodecService.EngineType clientEngine) {
		// The HTTP client is a dynamic proxy, so each call reaches this handler by method name,
		// and any method it does not handle throws UnsupportedOperationException.
		IHttpClient http = (IHttpClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IHttpClient.class }, (proxy, method, args) -> {
			// the library's in-memory client hands over its configuration and reads the reply through the client
			if (method.getName().equals("setCodecConfiguration")) {
				return null;
			}
			if (method.getName().equals("readFully")) {
				// The reader's lines are joined with no separator, so the client gets the server's
				// JSON back as one string.
				return new BufferedReader((Reader) args[0]).lines().collect(Collectors.joining());
			}
			if (!method.getName().equals("doHttpCall")) {
				throw new UnsupportedOperationException(method.getName());
			}
			@SuppressWarnings("unchecked")
			Map<String, String> fields = new HashMap<>((Map<String, String>) args[0]);
			fieldsFilter.accept(fields);
			// responses is passed to parseRequest before any answer is added, so whatever
			// parseRequest puts there is encoded along with the backend's answers.
			ResponseMap responses = new ResponseMap();
			RequestMap requests = server.getRequestParamEngine(ICodecService.EngineType.INMEMORY)
					.parseRequest(new MapRequestParamCodecFormat(fields), responses, null);
			// Each parsed call is recorded in parsed and then answered under its call prefix, such
			// as a01.
			for (Request request : requests.getRequestMap().values()) {
				parsed.add(request);
				responses.getResponseMap().put(request.getCallprefix(), backend.apply(request));
			}
			StringWriter json = new StringWriter();
			// The server writes every response into the StringWriter, and the proxy returns that
			// text as a Reader for the client to decode.
			server.getJsonEngine(ICodecService.EngineType.INMEMORY).encodeResponse(responses, new ReaderWriterJsonCodecFormat(null, json));
			return new StringReader(json.toString());
		});
		// The client engine of the chosen type builds the request on top of the proxy, and the
		// stubs queue their calls until doRequest.
		return client.getCodecEngine(IRequestParamCodecFormat.class, clientEngine).newRequest(http);
	}

	/**
	 * Builds a successful Response for a parsed call. It keeps the call name, prefix and method
	 * model, carries the given result, and leaves the fourth argument null; the login case in the
	 * decoding test puts an exception there.
	 */
	private static Response result(Request request, Object result) {
		return new Response(request.getCallName(), request.getCallprefix(), result, null, null, request.getMethodModel());
	}

	/**
	 * Maps each parameter's property name to its value and skips nulls. Tests can then look
	 * arguments up by name, and an empty map means no non-null argument was sent.
	 */
	private static Map<String, Object> params(Request request) {
		Map<String, Object> values = new HashMap<>();
		for (Map.Entry<EncodablePropertyModel, Object> e : request.getParamValues().entrySet()) {
			if (e.getValue() != null) {
				values.put(e.getKey().getName(), e.getValue());
			}
		}
		return values;
	}

	@Test
	public void batchOfStubCallsIsParsedIntoTheSameCallsAndArguments() throws Exception {
		// The backend answers every call with a null result, since this test only looks at what
		// the server parsed.
		IApiClientRequest request = newRequest(r -> result(r, null));
		request.getStub(IAccountLoginApiNewFutured.class).generateAccessTokenByPassword(AccountIdentifierTypeEnum.Email, "alice@example.org", "FR", "secret",
				AccessTokenTypeEnum.Bearer, "device-1");
		request.getStub(IAccountApiFutured.class).getLoggedAccount();
		// setScope is called after the first two calls and before the task call. The login call is
		// later seen without a scope, and the task call is seen with family/12.
		request.setScope(MetaId.parse("family/12", true));
		// A fixed millisecond instant. It is compared by getTime after decoding, because the
		// decoded Date is a different object.
		Date dueDate = new Date(1614592800000L);
		request.getStub(ITaskApiFutured.class).create2("buy milk", "", dueDate, null, Arrays.asList(3L, 4L), null, MetaId.parse("tasklist/12_5", true), null, null,
				"op-1", null);
		// One doRequest sends all three queued calls in one exchange.
		request.doRequest();

		// Each queued stub call gives one parsed Request.
		assertEquals(3, parsed.size());
		Request login = parsed.get(0);
		// Prefixes number the calls in queue order, starting at a01.
		assertEquals("a01", login.getCallprefix());
		// The wire name is a lower-case tag followed by the lower-cased method name, here log2 and
		// generateaccesstokenbypassword.
		assertEquals("log2generateaccesstokenbypassword", login.getCallName());
		assertNull(login.getScope());
		Map<String, Object> loginParams = params(login);
		assertEquals(AccountIdentifierTypeEnum.Email, loginParams.get("type"));
		assertEquals("alice@example.org", loginParams.get("identifier"));
		assertEquals("FR", loginParams.get("countryCode"));
		assertEquals("secret", loginParams.get("password"));
		assertEquals(AccessTokenTypeEnum.Bearer, loginParams.get("tokentype"));
		assertEquals("device-1", loginParams.get("deviceId"));

		assertEquals("a02", parsed.get(1).getCallprefix());
		assertEquals("accgetloggedaccount", parsed.get(1).getCallName());
		// getLoggedAccount takes no arguments, so no non-null parameter is parsed.
		assertTrue(params(parsed.get(1)).isEmpty());

		Request task = parsed.get(2);
		assertEquals("taskcreate2", task.getCallName());
		// The scope set on the request arrives as the text family/12.
		assertEquals("family/12", task.getScope());
		Map<String, Object> taskParams = params(task);
		assertEquals("buy milk", taskParams.get("text"));
		// An empty description survives as an empty string; params drops only nulls.
		assertEquals("", taskParams.get("description"));
		assertEquals(dueDate.getTime(), ((Date) taskParams.get("dueDate")).getTime());
		// The assignee list arrives as a list of the same Long values.
		assertEquals(Arrays.asList(3L, 4L), taskParams.get("assignee"));
		assertEquals(MetaId.parse("tasklist/12_5", true), taskParams.get("taskListId"));
		assertEquals("op-1", taskParams.get("clientOpId"));
	}

	/**
	 * Answers four calls with an exception, an account, premium rights and a null. It checks that
	 * each FutureResult gets back its own result or exception, with every checked field intact.
	 */
	@Test
	public void responseIsDecodedIntoTheSameBeansAndExceptions() throws Exception {
		AccountIdentifierBean email = new AccountIdentifierBean();
		email.setAccountIdentifierId(7L);
		email.setTypeEnum(AccountIdentifierTypeEnum.Email);
		email.setValue("alice@example.org");
		email.setValidated(true);
		AccountBean account = new AccountBean();
		account.setAccountId(42L);
		account.setName("Alice");
		account.setTermsChecked(true);
		account.setCreationDate(new Date(1600000000000L));
		account.setAccountIdentifiers(Collections.singleton(email));
		PremiumRightBean rights = new PremiumRightBean();
		// every flag that the wire requires
		rights.setCanCreatePlace(PremiumRightFlagEnum.OK);
		rights.setCanFoundFamily(PremiumRightFlagEnum.OK);
		rights.setCanInvite(PremiumRightFlagEnum.KO_PREMIUM);
		rights.setCanLinkExternalCalendar(PremiumRightFlagEnum.OK);
		rights.setCanLinkGoogleCalendar(PremiumRightFlagEnum.OK);
		rights.setCanLinkOutlookCalendar(PremiumRightFlagEnum.OK);
		rights.setCanLinkiOSCalendar(PremiumRightFlagEnum.OK);
		rights.setLaunchpadOrderedTiles(PremiumRightFlagEnum.OK);
		rights.setMealPlannerFlag(PremiumRightFlagEnum.KO_HIDE);
		rights.setRecipeBoxFlag(PremiumRightFlagEnum.OK);
		rights.setRecipeCustomCategoriesFlag(PremiumRightFlagEnum.OK);
		rights.setRecipeExportToShoppingListFlag(PremiumRightFlagEnum.OK);
		rights.setRecipePlanInMealPlanner(PremiumRightFlagEnum.OK);
		rights.setRecurringTask(PremiumRightFlagEnum.OK);
		rights.setTimetable(PremiumRightFlagEnum.OK);
		// The credit id list is compared by equals after decoding.
		rights.setCreditIds(Arrays.asList(MetaId.parse("credit/42_9", true)));
		rights.setGeoLocAvailable(true);
		rights.setFamilyQuota(3);

		IApiClientRequest request = newRequest(r -> {
			switch (r.getCallName()) {
			case "log2generateaccesstokenbypassword":
				// The exception goes in the fourth constructor argument, and the result is null.
				return new Response(r.getCallName(), r.getCallprefix(), null, new FizCredentialInvalidException("bad credentials"), null, r.getMethodModel());
			case "accgetloggedaccount":
				return result(r, account);
			case "accgetpremium":
				return result(r, rights);
			default:
				return result(r, null);
			}
		});
		FutureResult<AccessTokenBean> token = request.getStub(IAccountLoginApiNewFutured.class).generateAccessTokenByPassword(AccountIdentifierTypeEnum.Email,
				"alice@example.org", "FR", "wrong", AccessTokenTypeEnum.Bearer, "device-1");
		FutureResult<IAccount> logged = request.getStub(IAccountApiFutured.class).getLoggedAccount();
		FutureResult<PremiumRightBean> premium = request.getStub(IAccountApiFutured.class).getPremiumRightBean();
		FutureResult<TaskBean> task = request.getStub(ITaskApiFutured.class).get(MetaId.parse("task/12_3", true));
		// One doRequest runs all four calls and fills every returned handle.
		request.doRequest();

		assertNull(token.getResult());
		// The credential error comes back through getAex, with the same class and message.
		assertEquals(FizCredentialInvalidException.class, token.getAex().getClass());
		assertEquals("bad credentials", token.getAex().getMessage());

		IAccount decoded = logged.getResult();
		// The decoded value typed as IAccount is an AccountBean.
		assertEquals(AccountBean.class, decoded.getClass());
		assertEquals(Long.valueOf(42L), decoded.getAccountId());
		assertEquals("Alice", decoded.getName());
		assertTrue(decoded.getTermsChecked());
		// Dates are compared by their millisecond values.
		assertEquals(account.getCreationDate().getTime(), decoded.getCreationDate().getTime());
		assertEquals(1, decoded.getAccountIdentifiers().size());
		assertEquals("alice@example.org", decoded.getAccountIdentifiers().iterator().next().getValue());
		// The single identifier keeps its value and its type.
		assertEquals(AccountIdentifierTypeEnum.Email, decoded.getAccountIdentifiers().iterator().next().getTypeEnum());

		PremiumRightBean decodedRights = premium.getResult();
		assertEquals(PremiumRightFlagEnum.KO_PREMIUM, decodedRights.getCanInvite());
		assertEquals(PremiumRightFlagEnum.KO_HIDE, decodedRights.getMealPlannerFlag());
		assertEquals(rights.getCreditIds(), decodedRights.getCreditIds());
		assertTrue(decodedRights.isGeoLocAvailable());
		// The 3L literal makes assertEquals compare as long.
		assertEquals(3L, decodedRights.getFamilyQuota());

		// The default branch answers the task get with null, and the future is still marked done
		// with a null result.
		assertTrue(task.isDone());
		assertNull(task.getResult());
	}

	/**
	 * Drops the task call's taskId field before the server sees it. It expects that call alone to
	 * fail with FizApiInvalidParameterException, while the account call in the same batch still
	 * succeeds.
	 */
	@Test
	public void aCallThatCannotBeDecodedFailsAloneWithInvalidParameter() throws Exception {
		AccountBean account = new AccountBean();
		account.setAccountId(42L);
		account.setName("Alice");
		account.setAccountIdentifiers(Collections.emptySet());
		// The backend answers every call it receives with the account.
		IApiClientRequest request = newRequest(r -> result(r, account));
		FutureResult<TaskBean> task = request.getStub(ITaskApiFutured.class).get(MetaId.parse("task/12_3", true));
		FutureResult<IAccount> logged = request.getStub(IAccountApiFutured.class).getLoggedAccount();
		// the required task id is lost on the way
		fieldsFilter = fields -> fields.remove("a01taskId");
		request.doRequest();

		// Only the account call was parsed, so the task call never reached the backend.
		assertEquals(1, parsed.size());
		assertEquals("accgetloggedaccount", parsed.get(0).getCallName());
		assertNull(task.getResult());
		// This failure is read through getUex, not through getAex as the credential error was.
		assertEquals(FizApiInvalidParameterException.class, task.getUex().getClass());
		// The other call in the batch still decodes normally.
		assertEquals(Long.valueOf(42L), logged.getResult().getAccountId());
	}

	/**
	 * On the in-memory client engine, takes a futured stub and then a plain stub of the same API.
	 * It checks that a call made through the futured stub afterwards still gets its result.
	 */
	@Test
	public void aFuturedStubTakenBeforeAPlainStubStillGetsItsResult() throws Exception {
		AccountBean account = new AccountBean();
		account.setAccountId(42L);
		account.setName("Alice");
		account.setAccountIdentifiers(Collections.emptySet());
		IApiClientRequest request = newRequest(r -> result(r, account), ICodecService.EngineType.INMEMORY);
		IAccountApiFutured futured = request.getStub(IAccountApiFutured.class);
		// The plain stub is only requested, never called. Taking it must not cut off the futured
		// stub taken earlier.
		request.getStub(IAccountApi.class);
		FutureResult<IAccount> logged = futured.getLoggedAccount();
		request.doRequest();

		// The call reached the server under its usual name.
		assertEquals("accgetloggedaccount", parsed.get(0).getCallName());
		// The futured call's handle holds the decoded account.
		assertEquals(Long.valueOf(42L), logged.getResult().getAccountId());
	}
}
