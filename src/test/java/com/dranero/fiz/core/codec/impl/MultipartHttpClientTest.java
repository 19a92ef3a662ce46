package com.dranero.fiz.core.codec.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.config.CodecConfiguration;
import com.dranero.fiz.core.codec.impl.types.FizFileCodec;
import com.dranero.fiz.core.future.IListenableFuture;
import com.sun.net.httpserver.HttpServer;

import io.tus.java.client.TusClient;

import java.io.File;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class MultipartHttpClientTest {

	private final HttpServer server;
	private final CountDownLatch releaseServer = new CountDownLatch(1);

	public MultipartHttpClientTest() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	@After
	public void stopServer() {
		releaseServer.countDown();
		server.stop(0);
	}

	private MultipartHttpClient client() {
		MultipartHttpClient client = new MultipartHttpClient();
		client.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api");
		return client;
	}

	@Test
	public void anAsyncCallWhoseFileUploadIsRefusedFails() throws Exception {
		// the tus endpoint refuses the upload
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(400, -1);
			exchange.close();
		});
		new CodecConfiguration(); // makes the file codec
		File photo = File.createTempFile("photo", ".jpg");
		photo.deleteOnExit();
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
		MultipartHttpClient client = client();
		client.setTusClient(new TusClient());
		client.setSessionId("session1");

		IListenableFuture<Reader> call = client.doHttpCallAsync(Collections.singletonMap("a01picture", FizFileCodec.getSingletonHack().encode(new FizFile(photo))), false);

		call.joinUninterruptibly(10, TimeUnit.SECONDS);
		assertTrue("the call never ends", call.isDone());
		assertEquals(FizRuntimeException.class, call.getException().getClass());
	}

	@Test
	public void cancellingAnAsyncJsonCallStopsTheRequest() throws Exception {
		CountDownLatch received = new CountDownLatch(1);
		// the server takes the request and does not answer
		server.createContext("/", exchange -> {
			received.countDown();
			try {
				releaseServer.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			exchange.close();
		});
		CountDownLatch finished = new CountDownLatch(1);
		MultipartHttpClient client = client();
		client.setAsyncExecutor(run -> new Thread(() -> {
			run.run();
			finished.countDown();
		}).start());

		IListenableFuture<Reader> call = client.doHttpCallJsonAsync("{}", false);
		assertTrue(received.await(10, TimeUnit.SECONDS));
		call.cancel(true);

		// well before the client's own read timeout
		assertTrue(finished.await(5, TimeUnit.SECONDS));
	}
}
