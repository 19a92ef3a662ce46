/*
 * Encodes objects to JSON and decodes them from JSON by driving a streamable engine through a JSON
 * streamable codec. It also builds client requests whose JSON body is written step by step and
 * then sent over HTTP. The codec is cached against the last format instance in two mutable fields,
 * which encode, decode and newRequest all share. Encoding opens a document, lets the engine write
 * events to a path-tracking writer, then closes the document. Decoding goes the other way: the
 * parser feeds events through a key tracker, an optional debug wrapper and a handler stack, and
 * the root decoder hands its value to a consumer. A request keeps a root object open from
 * construction until it is sent.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.ByteBufferJsonCodecFormat;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.ICodecEngine;
import com.dranero.fiz.core.codec.IHttpClient;
import com.dranero.fiz.core.codec.IJsonCodecFormat;
import com.dranero.fiz.core.codec.RequestMap;
import com.dranero.fiz.core.codec.ResponseMap;
import com.dranero.fiz.core.future.ARepetableListenableFuture;
import com.dranero.fiz.core.future.IConsumer;
import com.dranero.fiz.core.future.IFutureCallback;
import com.dranero.fiz.core.future.IListenableFuture;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * This component is mainly a wrapper to call the `IStreamableEngine`<br>
 * <br>
 * It must insure that the encoder linked to the `IStreamableEngine` is invoking the handler in the right order to create a valid format<br>
 * <br>
 * It must insure that the `IStreamableEngine` decode is interpreting the order of the JSON to create objects<br>
 * 
 */
public class CodecEngineJsonStreamable implements ICodecEngine<IJsonCodecFormat> {


	private final ICodecConfiguration codecConfig;

	private final ApiPrimitiveCodecManager apiPrimitiveCodecManager;

	/**
	 * Cached codec and the format instance it was built for; both are replaced whenever a
	 * different format instance is passed to getStreamableCodec.
	 */
	private JsonStreamableCodec jsonStreamableCodec;

	private final IStreamableEngine streamableEngine;

	private IJsonCodecFormat jsonCodecFormat;

	public CodecEngineJsonStreamable(ApiPrimitiveCodecManager apiPrimitiveCodecManager, ICodecConfiguration codecConfig, IStreamableEngine streamableEngine) {
		this.apiPrimitiveCodecManager = apiPrimitiveCodecManager;
		this.codecConfig = codecConfig;
		this.streamableEngine = streamableEngine;
	}

	@Override
	public String getName() {
		return streamableEngine.getClass().getSimpleName();
	}

	/**
	 * The check compares references, not equals: two calls with the same format object return the
	 * same codec, while an equal but distinct format rebuilds it. Because newRequest always passes
	 * a fresh format, each request replaces the cached codec and format.
	 */
	public JsonStreamableCodec getStreamableCodec(IJsonCodecFormat jsonCodecFormat) {
		if (jsonCodecFormat == this.jsonCodecFormat) { // reuse the codec built for the same format instance
			return jsonStreamableCodec;
		}
		this.jsonCodecFormat = jsonCodecFormat;
		jsonStreamableCodec = new JsonStreamableCodec(jsonCodecFormat.getParser(), apiPrimitiveCodecManager);
		// The codec copies the format's primitive setting once, when it is built, so later changes
		// to the same format instance are not picked up.
		jsonStreamableCodec.setTruePrimitiveInJson(jsonCodecFormat.isTruePrimitiveInJson());
		return jsonStreamableCodec;
	}

	@Override
	public <T> void encode(GenerifiedClass<? extends T> gc, T object, IJsonCodecFormat format) throws IOException, FizApiCodecException {
		JsonStreamableCodec jsonStreamableCodec = getStreamableCodec(format);
		// The writer wraps the format output and records the current key path, and that path is
		// used in the error message below.
		PathKeyTrackerStreamableCommandDelegate jsonWriter = jsonStreamableCodec.write(format.getOutput());

		jsonWriter.startDocument();

		try {
			streamableEngine.encode(gc, object, jsonWriter, false, false);
		} catch (FizApiCodecException e) {
			String errMsgPath = jsonWriter.buildPathKey();
			FizApiCodecException ex = new FizApiCodecException("error key=" + errMsgPath + " for " + e.getMessage(), e.getCause());
			ex.setStackTrace(e.getStackTrace());
			throw ex;
		}

		jsonWriter.endDocument();
	}

	@Override
	public <T> T decode(GenerifiedClass<? extends T> gc, IJsonCodecFormat jsonCodecFormat, boolean isNullable) throws IOException, FizApiCodecException {
		JsonStreamableCodec jsonStreamableCodec = getStreamableCodec(jsonCodecFormat);

		// Parse events are sent to the handler on top of this stack, and errors go to the default
		// error handler; the root decoder must be pushed before parsing starts.
		StackAndStreamableCommandDelegate commandDelegate = new StackAndStreamableCommandDelegate(codecConfig, new DefaultErrorStreamableCommandHandler());


		// The anonymous consumer needs an effectively final holder; if the decoder never calls the
		// consumer, decode returns null.
		final AtomicReference<T> result = new AtomicReference<>();
		IConsumer<T> resultConsumer = new IConsumer<T>() {
			@Override
			public void accept(T currentValue) {
				result.set(currentValue);
			}
		};

		IStreamableCommandHandler jsonDecoder = streamableEngine.lookupDecode(commandDelegate, gc, isNullable, false, resultConsumer);
		commandDelegate.push(jsonDecoder);

		// Depending on the configuration this may return a debug wrapper around the stack
		// delegate, and the key tracker below feeds whichever handler comes back.
		IStreamableCommandHandler newStreamForDebug = DebugStreamableCommandDelegate.wrapThisStreamForDebug(codecConfig, commandDelegate);

		PathKeyTrackerStreamableCommandDelegate keyTracker = new PathKeyTrackerStreamableCommandDelegate(newStreamForDebug);
		// For a primitive root type the tracker is given the raw class, because the input then
		// holds a bare value rather than an object.
		if (apiPrimitiveCodecManager.isPrimitive(gc.getRawType())) {
			keyTracker.setPrimitiveClass(gc.getRawType());
		}
		jsonStreamableCodec.parse(jsonCodecFormat.getInput(), keyTracker, true);

		return result.get();
	}

	@Override
	public IApiClientRequest newRequest(IHttpClient httpClient) {
		// Each request gets its own buffer-backed format, so its body is kept separate from other
		// requests.
		ByteBufferJsonCodecFormat jsonCodecFormat = new ByteBufferJsonCodecFormat();

		IStreamableCodec<Reader, Writer> streamableCodec = getStreamableCodec(jsonCodecFormat);

		PathKeyTrackerStreamableCommandDelegate jsonGenerator;
		try {
			jsonGenerator = streamableCodec.write(jsonCodecFormat.getOutput());
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		}

		return new JsonStreamableRequest(codecConfig, httpClient, streamableEngine, apiPrimitiveCodecManager, this, jsonCodecFormat, jsonGenerator);
	}


	/**
	 * Not supported by this engine.
	 */
	@Override
	public RequestMap parseRequest(IJsonCodecFormat reader, ResponseMap responseMap, String keyForStackDebug) throws IOException, FizApiCodecException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void encodeResponse(ResponseMap responseMap, IJsonCodecFormat writer) throws IOException, FizApiCodecException {
		// Encoding responses is not supported by this engine either.
		throw new UnsupportedOperationException();
	}


	/**
	 * A request whose parameters are written to getOutput as properties of a single JSON object;
	 * the object stays open until finishDocument runs at send time.
	 */
	public static class JsonStreamableRequest extends StreamableRequest<Reader, Writer, IJsonCodecFormat> {

		private final ByteBufferJsonCodecFormat jsonCodecFormat;
		private final PathKeyTrackerStreamableCommandDelegate jsonStreamableWriter;

		public JsonStreamableRequest(ICodecConfiguration codecConfig, IHttpClient httpClient, IStreamableEngine streamableEngine, ApiPrimitiveCodecManager apiPrimitiveCodecManager,
				CodecEngineJsonStreamable jsonEngine, ByteBufferJsonCodecFormat jsonCodecFormat, PathKeyTrackerStreamableCommandDelegate jsonStreamableWriter) {
			super(codecConfig, httpClient, streamableEngine, apiPrimitiveCodecManager, jsonEngine);
			this.jsonCodecFormat = jsonCodecFormat;
			this.jsonStreamableWriter = jsonStreamableWriter;
			try {
				// The root object is opened with no class id, and finishDocument closes it and
				// then the document, in the reverse order.
				jsonStreamableWriter.startDocument();
				jsonStreamableWriter.startObject(null);
			} catch (FizApiCodecException e) {
				throw new FizRuntimeException(e);
			} catch (IOException e) {
				throw new FizRuntimeException(e);
			}
		}

		@Override
		public PathKeyTrackerStreamableCommandDelegate getOutput() {
			return jsonStreamableWriter;
		}

		/**
		 * Closes the root object and the document, then closes the format so that toJsonString can
		 * read the finished body; it runs first in both doRequest and doRequestAsync.
		 */
		void finishDocument() {
			try {
				jsonStreamableWriter.endObject();
				jsonStreamableWriter.endDocument();
				jsonCodecFormat.close();
			} catch (FizApiCodecException e) {
				throw new RuntimeException(e);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public void doRequest() throws IOException, FizApiCodecException {
			finishDocument();
			String json = jsonCodecFormat.toJsonString();
			// contains an open stream
			Reader reader = httpClient.doHttpCallJson(json, https);
			// A null reader means there is no response body, so parsing is skipped.
			if (reader == null) {
				return;
			}
			// The reader is closed whether parsing succeeds or throws; any failure while closing
			// is ignored so it does not hide the parse outcome.
			try {
				parseResponse(reader);
			} finally {
				try {
					reader.close();
				} catch (Exception e) {
					// swallow
				}
			}
		}

		@Override
		public IListenableFuture<Reader> doRequestAsync() throws FizApiCodecException {
			finishDocument();
			String json = jsonCodecFormat.toJsonString();

			IListenableFuture<Reader> httpAsync = httpClient.doHttpCallJsonAsync(json, https);
			// Cancelling is forwarded to the HTTP future, and this future is marked cancelled only
			// when that cancel succeeds.
			final ARepetableListenableFuture<Reader> result = new ARepetableListenableFuture<Reader>() {
				@Override
				public boolean cancel(boolean mayInterruptIfRunning) {
					boolean cancel = httpAsync.cancel(mayInterruptIfRunning);
					if (cancel) {
						super.cancel(mayInterruptIfRunning);
					}
					return cancel;
				}
			};

			// When the HTTP response arrives, the response is parsed on the callback's thread
			// before the returned future completes.
			httpAsync.addCallback(new IFutureCallback<Reader>() {
				@Override
				public void onResult(Reader reader) {
					try {
						parseResponse(reader);
					} catch (FizApiCodecException e) {
						result.setException(e);
					} catch (IOException e) {
						result.setException(e);
					}
					// If parsing failed, the result is already completed with the exception, so
					// the reader is closed instead of being set as the result.
					if (result.isDone() == false) {
						result.setResult(reader);
					} else if (reader != null) {
						try {
							reader.close();
						} catch (Exception e) {
							// swallow
						}
					}

				}

				@Override
				public void onException(Exception e) {
					// An HTTP failure completes the returned future with that exception, and no
					// parsing happens.
					result.setException(e);
				}
			});
			return result;
		}

	}

}
