/*
 * Drives the server side of the in-memory JSON engine. It parses a body for one call path, puts a
 * hand-made Response for that call into the ResponseMap, encodes the map and returns the written
 * text. The two tests expect a bare call's result to be written on its own, with no wrapping
 * object.
 */
package com.dranero.fiz.core.codec.impl.inmemory;

import static org.junit.Assert.assertEquals;

import com.dranero.fiz.core.codec.ICodecEngine;
import com.dranero.fiz.core.codec.ICodecService;
import com.dranero.fiz.core.codec.IJsonCodecFormat;
import com.dranero.fiz.core.codec.ReaderWriterJsonCodecFormat;
import com.dranero.fiz.core.codec.Request;
import com.dranero.fiz.core.codec.Response;
import com.dranero.fiz.core.codec.ResponseMap;
import com.dranero.fiz.core.codec.config.CodecConfiguration;
import com.dranero.fiz.core.codec.impl.CodecServiceImpl;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

/**
 * The server half's answer to a single bare (no-chaining) call.
 */
public class CodecEngineJsonInMemoryTest {

	/** Parses a bare createfamily call, answers it with the given result and returns the written body. */
	private static String answerBareCall(Object result) throws Exception {
		CodecConfiguration configuration = new CodecConfiguration();
		configuration.setServer(true);
		CodecServiceImpl server = new CodecServiceImpl();
		server.initCodecConfiguration(configuration);
		ICodecEngine<IJsonCodecFormat> engine = server.getJsonEngine(ICodecService.EngineType.INMEMORY);

		ResponseMap responses = new ResponseMap();
		// The body holds only the call's parameters, while the call name comes from the path. The
		// single parsed request is taken from the request map.
		Request request = engine.parseRequest(new ReaderWriterJsonCodecFormat(new StringReader("{\"name\":\"Smith\"}"), new StringWriter()), responses, "/acc/createfamily")
				.getRequestMap().values().iterator().next();
		// The response is keyed by the request's own call prefix, so that encodeResponse pairs the
		// result with that call.
		responses.getResponseMap().put(request.getCallprefix(), new Response(request.getCallName(), request.getCallprefix(), result, null, null, request.getMethodModel()));
		StringWriter body = new StringWriter();
		ReaderWriterJsonCodecFormat output = new ReaderWriterJsonCodecFormat(null, body);
		// Without true primitives, longs are written as quoted strings, as JsonStreamableCodecTest
		// expects.
		output.setTruePrimitiveInJson(true);
		engine.encodeResponse(responses, output);
		return body.toString();
	}

	@Test
	public void aBareCallReturningALongWritesTheNumber() throws Exception {
		// 12345678901 is above Integer.MAX_VALUE (2147483647), so it can only come out unchanged
		// if it is written as a long.
		assertEquals("12345678901", answerBareCall(12345678901L));
	}

	@Test
	public void aBareCallReturningNullWritesNull() throws Exception {
		assertEquals("null", answerBareCall(null));
	}
}
