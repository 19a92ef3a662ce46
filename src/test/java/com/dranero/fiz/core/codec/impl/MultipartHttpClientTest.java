/*
 * Runs MultipartHttpClient against a local JDK HttpServer that each test instance starts on a free
 * port. Each test puts its own handler on "/". The handlers record request bodies, refuse an
 * upload, or hold a request until the releaseServer latch opens. The tests cover resending files
 * after a reset connection, keeping each JSON call's files apart, failing an async call whose tus
 * upload is refused, and cancelling an async JSON call. After each test, the latch is released
 * before the server stops.
 */
package com.dranero.fiz.core.codec.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.config.CodecConfiguration;
import com.dranero.fiz.core.codec.impl.types.FizFileCodec;
import com.dranero.fiz.core.future.IListenableFuture;
import com.sun.net.httpserver.HttpServer;

import io.tus.java.client.TusClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class MultipartHttpClientTest {

	private final HttpServer server;
	/**
	 * Counted down in stopServer so that a handler still waiting on it in the cancel test wakes
	 * and closes its exchange.
	 */
	private final CountDownLatch releaseServer = new CountDownLatch(1);

	public MultipartHttpClientTest() throws Exception {
		// Port 0 lets the system pick a free port, which client() reads back through
		// getAddress().getPort().
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// A cached pool makes threads as needed, so a handler that blocks does not hold up other
		// exchanges.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	@After
	public void stopServer() {
		// Released before the server stops, so a handler parked on the latch returns instead of
		// staying blocked.
		releaseServer.countDown();
		server.stop(0);
	}

	private MultipartHttpClient client() {
		MultipartHttpClient client = new MultipartHttpClient();
		client.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api");
		return client;
	}

	/**
	 * Filled from server handler threads and read from the test thread, hence the synchronized
	 * wrapper.
	 */
	private final List<String> bodies = Collections.synchronizedList(new ArrayList<String>());

	/** A server that answers every call and keeps the body it received. */
	private void recordBodies() {
		server.createContext("/", exchange -> {
			// ISO-8859-1 maps each byte to exactly one char, so binary multipart parts still
			// become text that the contains checks can search.
			bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
			// The length 2 is the byte count of the "{}" body written next.
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("{}".getBytes(StandardCharsets.ISO_8859_1));
			exchange.close();
		});
	}

	/** The key of a new generated file, named name.jpg. */
	private static String generatedFile(String name) throws IOException {
		new CodecConfiguration(); // makes the file codec
		// Each call gets its own temporary directory, so the file keeps exactly the name name.jpg
		// that the tests look for in the multipart filename.
		File file = new File(Files.createTempDirectory("files").toFile(), name + ".jpg");
		file.deleteOnExit();
		Files.write(file.toPath(), new byte[] { 1, 2, 3 });
		// The tests put this key into a JSON or form value, then expect the file's name to show up
		// in the multipart body sent for that call.
		return FizFileCodec.getSingletonHack().encode(new FizFile(file));
	}

	@Test
	public void aCallRetriedAfterAConnectionResetSendsItsFileAgain() throws Exception {
		recordBodies();
		// the first request of each call is reset once its body is written
		MultipartHttpClient client = new MultipartHttpClient() {
			// Counts every connection this client opens across both calls. Because requests++
			// yields the old value, counts 0 and 2 get the fake connection and counts 1 and 3 get
			// a real one.
			int requests = 0;

			@Override
			public HttpURLConnection newHttpURLConnection(URL url) {
				if (requests++ % 2 == 1) {
					return super.newHttpURLConnection(url);
				}
				// The fake connection takes the whole body into a buffer that is thrown away, then
				// fails with a connection-reset message once the response is read. The client must
				// therefore retry and write the file again.
				return new HttpURLConnection(url) {
					@Override
					public OutputStream getOutputStream() {
						return new ByteArrayOutputStream();
					}

					@Override
					public String getResponseMessage() throws IOException {
						throw new IOException("recvfrom failed: ECONNRESET (Connection reset by peer)");
					}

					@Override
					public void connect() {
					}

					@Override
					public void disconnect() {
					}

					@Override
					public boolean usingProxy() {
						return false;
					}
				};
			}
		};
		client.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api");

		// Both the JSON path and the form path are checked, and each must get its file through on
		// the retry.
		client.doHttpCallJson("{\"a01picture\":\"" + generatedFile("jsonphoto") + "\"}", false).close();
		client.doHttpCall(Collections.singletonMap("a01picture", generatedFile("formphoto")), false).close();

		// Exactly two bodies are expected: the reset attempts never reach the server, and each
		// call's retry does.
		assertEquals(2, bodies.size());
		assertTrue(bodies.get(0).contains("filename=\"jsonphoto.jpg\""));
		assertTrue(bodies.get(1).contains("filename=\"formphoto.jpg\""));
	}

	@Test
	public void eachJsonCallSendsOnlyItsOwnFiles() throws Exception {
		recordBodies();
		// both calls are made before either is sent, as async calls are
		String first = "{\"a01picture\":\"" + generatedFile("first") + "\"}";
		String second = "{\"a01picture\":\"" + generatedFile("second") + "\"}";
		MultipartHttpClient client = client();

		client.doHttpCallJson(first, false).close();
		client.doHttpCallJson(second, false).close();

		assertTrue(bodies.get(0).contains("filename=\"first.jpg\""));
		assertFalse(bodies.get(0).contains("filename=\"second.jpg\""));
		assertTrue(bodies.get(1).contains("filename=\"second.jpg\""));
	}

	@Test
	public void anAsyncCallWhoseFileUploadIsRefusedFails() throws Exception {
		// the tus endpoint refuses the upload
		server.createContext("/", exchange -> {
			// A length of -1 sends the 400 status with no response body.
			exchange.sendResponseHeaders(400, -1);
			exchange.close();
		});
		new CodecConfiguration(); // makes the file codec
		File photo = File.createTempFile("photo", ".jpg");
		photo.deleteOnExit();
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
		MultipartHttpClient client = client();
		// With a TusClient and a session id set, the file goes through the tus upload that the
		// handler above refuses.
		client.setTusClient(new TusClient());
		client.setSessionId("session1");

		IListenableFuture<Reader> call = client.doHttpCallAsync(Collections.singletonMap("a01picture", FizFileCodec.getSingletonHack().encode(new FizFile(photo))), false);

		// The wait is bounded, so a future that never completes fails the isDone check instead of
		// hanging the test.
		call.joinUninterruptibly(10, TimeUnit.SECONDS);
		assertTrue("the call never ends", call.isDone());
		// The exact class is compared, so a subclass of FizRuntimeException would not pass.
		assertEquals(FizRuntimeException.class, call.getException().getClass());
	}

	@Test
	public void cancellingAnAsyncJsonCallStopsTheRequest() throws Exception {
		CountDownLatch received = new CountDownLatch(1);
		// the server takes the request and does not answer
		server.createContext("/", exchange -> {
			// Tells the test that the request has arrived, then holds the exchange open until
			// stopServer releases the latch.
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
		// Each async task runs on a thread of its own, and finished opens only after the task
		// returns, however it ended.
		client.setAsyncExecutor(run -> new Thread(() -> {
			run.run();
			finished.countDown();
		}).start());

		IListenableFuture<Reader> call = client.doHttpCallJsonAsync("{}", false);
		// The cancel comes only once the server holds the request, so it hits an open connection
		// rather than a call not yet sent.
		assertTrue(received.await(10, TimeUnit.SECONDS));
		call.cancel(true);

		// well before the client's own read timeout
		assertTrue(finished.await(5, TimeUnit.SECONDS));
	}
}
