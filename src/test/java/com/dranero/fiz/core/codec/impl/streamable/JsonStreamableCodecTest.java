/*
 * Encodes a list of lists of longs with the generated streaming JSON engine and checks that commas
 * separate the inner arrays. The format keeps its default setting, so the longs come out quoted.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import static org.junit.Assert.assertEquals;

import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.ICodecService;
import com.dranero.fiz.core.codec.IJsonCodecFormat;
import com.dranero.fiz.core.codec.ReaderWriterJsonCodecFormat;
import com.dranero.fiz.core.codec.config.CodecConfiguration;
import com.dranero.fiz.core.codec.impl.CodecServiceImpl;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The streaming JSON writer.
 */
public class JsonStreamableCodecTest {

	@Test
	public void innerArraysAreSeparatedByCommas() throws Exception {
		CodecServiceImpl codecService = new CodecServiceImpl();
		codecService.initCodecConfiguration(new CodecConfiguration());
		StringWriter json = new StringWriter();
		List<List<Long>> lists = Arrays.asList(Arrays.asList(1L, 2L), Arrays.asList(3L));

		// The GenerifiedClass tree spells out List<List<Long>> by hand, with E naming each List's
		// type parameter, because the runtime value alone carries no element types.
		codecService.getJsonEngine(ICodecService.EngineType.STREAMED_GENERATED).encode(
				GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(List.class, "E", null, new GenerifiedClass[] { GenerifiedClass.get(Long.class, "E", null, null) }) }),
				lists, new ReaderWriterJsonCodecFormat(null, json));

		assertEquals("[[\"1\",\"2\"],[\"3\"]]", json.toString());
	}
}
