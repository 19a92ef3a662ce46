/*
 * Checks that calling disconnect on a new multipart request, before any connection or body exists,
 * leaves it reporting isDisconnected.
 */
package com.dranero.fiz.core.codec.impl;

import static org.junit.Assert.assertTrue;

import java.net.URL;

import org.junit.Test;

public class MultipartClientHttpRequestTest {

	@Test
	public void aRequestCancelledBeforeAnythingIsWrittenDisconnects() throws Exception {
		MultipartClientHttpRequest request = new MultipartClientHttpRequest(new URL("http://localhost:8080/api"));

		request.disconnect();

		assertTrue(request.isDisconnected());
	}
}
