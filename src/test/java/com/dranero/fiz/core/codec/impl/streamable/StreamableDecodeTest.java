/*
 * Decodes values with the STREAMED_GENERATED engines of a CodecServiceImpl. Each test places one
 * awkward item and checks that the decoder reads past it without losing or shifting its
 * neighbours. The items are a null map value, a leading null in a list round-tripped through
 * request parameters, and a plain property before a nested exception. The exception reply is read
 * through a generated API stub whose HTTP client is a proxy.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import static org.junit.Assert.assertEquals;

import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.IAccountLoginApiNewFutured;
import com.dranero.fiz.api.admin.AdminRightBean;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.codec.ICodecEngine;
import com.dranero.fiz.core.codec.ICodecService;
import com.dranero.fiz.core.codec.IHttpClient;
import com.dranero.fiz.core.codec.IRequestParamCodecFormat;
import com.dranero.fiz.core.codec.MapRequestParamCodecFormat;
import com.dranero.fiz.core.codec.ReaderWriterJsonCodecFormat;
import com.dranero.fiz.core.codec.config.CodecConfiguration;
import com.dranero.fiz.core.codec.impl.CodecServiceImpl;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Values decoded by the streaming engines.
 */
public class StreamableDecodeTest {

	/**
	 * JUnit 4 makes a new test instance for each test, so each test gets a freshly configured
	 * service.
	 */
	private final CodecServiceImpl codecService = codecService();

	private static CodecServiceImpl codecService() {
		CodecServiceImpl service = new CodecServiceImpl();
		service.initCodecConfiguration(new CodecConfiguration());
		return service;
	}

	@Test
	public void aMapEntryWithANullValueKeepsTheMap() throws Exception {
		// K and V name Map's type parameters. The JSON keys are strings, so "1" and "2" must be
		// turned into Long keys.
		Map<Long, String> decoded = codecService.getJsonEngine(ICodecService.EngineType.STREAMED_GENERATED).decode(
				GenerifiedClass.get(Map.class, null, null, GenerifiedClass.get(Long.class, "K", null), GenerifiedClass.get(String.class, "V", null)),
				new ReaderWriterJsonCodecFormat(new StringReader("{\"1\":null,\"2\":\"two\"}"), null), false);

		Map<Long, String> expected = new HashMap<>();
		expected.put(1L, null);
		expected.put(2L, "two");
		// HashMap equality needs key 1 to be present with a null value, not missing.
		assertEquals(expected, decoded);
	}

	@Test
	public void aListWithALeadingNullKeepsItsIndexes() throws Exception {
		AdminRightBean rights = new AdminRightBean();
		// Arrays.asList accepts null. With null at index 0, 5 must stay at index 1 once the list
		// is encoded into parameters and decoded back.
		rights.setAdministrators(Arrays.asList(null, 5L));
		rights.setOthers(Arrays.asList(7L));
		MapRequestParamCodecFormat params = new MapRequestParamCodecFormat();
		ICodecEngine<IRequestParamCodecFormat> engine = codecService.getCodecEngine(IRequestParamCodecFormat.class, ICodecService.EngineType.STREAMED_GENERATED);
		// Encoding fills params, which then serves as the decode input, so the test covers both
		// directions.
		engine.encode(GenerifiedClass.get(AdminRightBean.class), rights, params);

		AdminRightBean decoded = engine.decode(GenerifiedClass.get(AdminRightBean.class), params, false);

		assertEquals(Arrays.asList(null, 5L), decoded.getAdministrators());
		assertEquals(Arrays.asList(7L), decoded.getOthers());
	}

	@Test
	public void anExceptionAfterAPlainPropertyOfItsWrapperIsDecoded() throws Exception {
		// note is a plain property placed before ex in the wrapper, so the decoder has to get past
		// it and still reach the nested exception.
		String json = "{\"a01\":{\"cn\":\"log2generateaccesstokenbypassword\",\"ex\":{\"note\":\"1\",\"ex\":{\"FiZClassId\":\"3\",\"message\":\"bad credentials\"}}}}";
		// Every method of the proxy returns a new reader over this same JSON, so doRequest gets
		// the canned reply without any network.
		IHttpClient http = (IHttpClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IHttpClient.class }, (proxy, method, args) -> new StringReader(json));
		IApiClientRequest request = codecService.getCodecEngine(IRequestParamCodecFormat.class, ICodecService.EngineType.STREAMED_GENERATED).newRequest(http);
		// The returned FutureResult is only read after doRequest has run.
		FutureResult<AccessTokenBean> token = request.getStub(IAccountLoginApiNewFutured.class).generateAccessTokenByPassword(AccountIdentifierTypeEnum.Email,
				"alice@example.org", "FR", "wrong", AccessTokenTypeEnum.Bearer, "device-1");

		request.doRequest();

		// The message comes from the innermost ex object of the reply.
		assertEquals("bad credentials", token.getAex().getMessage());
	}
}
