/*
 * Encodes objects to request-parameter maps and decodes them from such maps through the same
 * streamable engine that the JSON engine uses. A single RequestParamStreamableCodec is created in
 * the constructor and returned for every format. Encoding writes engine events through an optional
 * debug wrapper into a path-tracking writer. Decoding routes parse events through a key tracker
 * into a handler stack whose root decoder fills a result holder. Requests collect their parameters
 * in a map format and send that map over HTTP. The asynchronous path also fails the returned
 * future when any call inside the parsed response reports an error.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.ICodecEngine;
import com.dranero.fiz.core.codec.IHttpClient;
import com.dranero.fiz.core.codec.IRequestParamCodecFormat;
import com.dranero.fiz.core.codec.MapRequestParamCodecFormat;
import com.dranero.fiz.core.codec.RequestMap;
import com.dranero.fiz.core.codec.ResponseMap;
import com.dranero.fiz.core.future.ARepetableListenableFuture;
import com.dranero.fiz.core.future.IConsumer;
import com.dranero.fiz.core.future.IFunction;
import com.dranero.fiz.core.future.IFutureCallback;
import com.dranero.fiz.core.future.IListenableFuture;

import java.io.IOException;
import java.io.Reader;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

public class CodecEngineRequestParamStreamable implements ICodecEngine<IRequestParamCodecFormat> {

	private final RequestParamStreamableCodec requestParamStreamableCodec;


	private final ICodecConfiguration codecConfig;

	private final ApiPrimitiveCodecManager apiPrimitiveCodecManager;

	/**
	 * Exposes getStreamableCodec as a function from format to codec.
	 */
	private final IFunction<IRequestParamCodecFormat, IStreamableCodec<IRequestParamCodecFormat.IRequestParamMap, IRequestParamCodecFormat.IRequestParamMap>> streamableCodecProvider;

	private final IStreamableEngine streamableEngine;

	private final CodecEngineJsonStreamable codecEngineJsonStreamable;

	public CodecEngineRequestParamStreamable(ApiPrimitiveCodecManager apiPrimitiveCodecManager, ICodecConfiguration codecConfig, IStreamableEngine streamableEngine,
			CodecEngineJsonStreamable codecEngineJsonStreamable) {
		this.apiPrimitiveCodecManager = apiPrimitiveCodecManager;
		this.codecConfig = codecConfig;
		this.streamableEngine = streamableEngine;
		this.codecEngineJsonStreamable = codecEngineJsonStreamable;

		this.streamableCodecProvider = new IFunction<IRequestParamCodecFormat, IStreamableCodec<IRequestParamCodecFormat.IRequestParamMap, IRequestParamCodecFormat.IRequestParamMap>>() {
			@Override
			public IStreamableCodec<IRequestParamCodecFormat.IRequestParamMap, IRequestParamCodecFormat.IRequestParamMap> apply(IRequestParamCodecFormat param) {
				return getStreamableCodec(param);
			}
		};

		requestParamStreamableCodec = new RequestParamStreamableCodec(apiPrimitiveCodecManager);
	}

	@Override
	public String getName() {
		return streamableEngine.getClass().getSimpleName();
	}

	/**
	 * The argument is ignored: every format, including each new request's map format, gets the one
	 * codec built in the constructor.
	 */
	public RequestParamStreamableCodec getStreamableCodec(IRequestParamCodecFormat requestParamCodecFormat) {
		return requestParamStreamableCodec;
	}


	@Override
	public <T> void encode(GenerifiedClass<? extends T> gc, T object, IRequestParamCodecFormat codecFormat) throws IOException, FizApiCodecException {
		RequestParamStreamableCodec streamable = getStreamableCodec(codecFormat);

		PathKeyTrackerStreamableCommandDelegate rpWriter = streamable.write(codecFormat.getOutput());
		// Events pass through the debug wrapper when the configuration enables it, but the error
		// path is read from rpWriter directly, which is the writer under that wrapper.
		IStreamableCommandHandler handlerWriter = DebugStreamableCommandDelegate.wrapThisStreamForDebug(codecConfig, rpWriter);

		rpWriter.startDocument();
		try {
			streamableEngine.encode(gc, object, handlerWriter, false, false);
		} catch (FizApiCodecException e) {
			// The exception is rebuilt with the failing key path as a prefix, and it keeps the
			// cause and the stack trace; endDocument is skipped.
			String errMsgPath = rpWriter.buildPathKey();
			FizApiCodecException ex = new FizApiCodecException("error key=" + errMsgPath + " for " + e.getMessage(), e.getCause());
			ex.setStackTrace(e.getStackTrace());
			throw ex;
		}
		rpWriter.endDocument();
	}

	@Override
	public <T> T decode(GenerifiedClass<? extends T> gc, IRequestParamCodecFormat codecFormat, boolean isNullable) throws IOException, FizApiCodecException {
		RequestParamStreamableCodec streamable = getStreamableCodec(codecFormat);

		// The root decoder from the engine is pushed onto this stack, and parse events go to
		// whichever handler is on top.
		StackAndStreamableCommandDelegate rpParser = new StackAndStreamableCommandDelegate(codecConfig, new DefaultErrorStreamableCommandHandler());

		// The consumer stores the decoded value here; if it is never called, decode returns null.
		final AtomicReference<T> result = new AtomicReference<>();
		IConsumer<T> resultConsumer = new IConsumer<T>() {
			public void accept(T currentValue) {
				result.set(currentValue);
			}
		};

		IStreamableCommandHandler rpDecoder = streamableEngine.lookupDecode(rpParser, gc, isNullable, false, resultConsumer);
		rpParser.push(rpDecoder);

		PathKeyTrackerStreamableCommandDelegate keyTracker = new PathKeyTrackerStreamableCommandDelegate(rpParser);
		// Unlike the JSON engine, no debug wrapper is placed between the key tracker and the stack
		// here.
		streamable.parse(codecFormat.getInput(), keyTracker, false);

		return result.get();
	}

	@Override
	public IApiClientRequest newRequest(IHttpClient httpClient) {
		// Each request gets a fresh map format, and its writer is bound to that map's output.
		MapRequestParamCodecFormat codecFormat = new MapRequestParamCodecFormat();
		RequestParamStreamableCodec streamable = getStreamableCodec(codecFormat);

		PathKeyTrackerStreamableCommandDelegate rpWriter;
		try {
			rpWriter = streamable.write(codecFormat.getOutput());
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		}

		// The JSON engine is handed to the base request along with this request's map format and
		// writer.
		return new RequestParamStreamableRequest(codecConfig, httpClient, streamableEngine, apiPrimitiveCodecManager, codecEngineJsonStreamable, codecFormat, rpWriter);
	}

	@Override
	public RequestMap parseRequest(IRequestParamCodecFormat body, ResponseMap responseMap, String keyForStackDebug) throws IOException, FizApiCodecException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void encodeResponse(ResponseMap responseMap, IRequestParamCodecFormat body) throws IOException, FizApiCodecException {
		throw new UnsupportedOperationException();
	}




	/**
	 * A request whose parameters are written through getOutput straight into a map; no document or
	 * root object is opened or closed around them, and the map is sent as an unmodifiable view.
	 */
	public static class RequestParamStreamableRequest extends StreamableRequest<IRequestParamCodecFormat.IRequestParamMap, IRequestParamCodecFormat.IRequestParamMap, IRequestParamCodecFormat> {

		private final MapRequestParamCodecFormat rpCodecFormat; // the RequestParam payload is built in the format
		private final PathKeyTrackerStreamableCommandDelegate rpStreamableWriter;

		public RequestParamStreamableRequest(ICodecConfiguration codecConfig, IHttpClient httpClient, IStreamableEngine streamableEngine, ApiPrimitiveCodecManager apiPrimitiveCodecManager,
				CodecEngineJsonStreamable jsonEngine, MapRequestParamCodecFormat codecFormat, PathKeyTrackerStreamableCommandDelegate rpStreamableWriter) {
			super(codecConfig, httpClient, streamableEngine, apiPrimitiveCodecManager, jsonEngine);
			this.rpCodecFormat = codecFormat;
			this.rpStreamableWriter = rpStreamableWriter;
		}

		@Override
		public PathKeyTrackerStreamableCommandDelegate getOutput() {
			return rpStreamableWriter;
		}


		@Override
		public void doRequest() throws IOException, FizApiCodecException {
			// A null reader means there is no response to parse; otherwise the reader is closed
			// after parsing, even when parsing throws.
			Reader reader = httpClient.doHttpCall(rpCodecFormat.getOutput().asUnmodifiableMap(), https);
			if (reader == null) {
				return;
			}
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
			// The async call gets the same unmodifiable view of the parameter map as the
			// synchronous path.
			IListenableFuture<Reader> httpAsync = httpClient.doHttpCallAsync(rpCodecFormat.getOutput().asUnmodifiableMap(), https);
			final ARepetableListenableFuture<Reader> result = new ARepetableListenableFuture<Reader>() {
				@Override
				public boolean cancel(boolean mayInterruptIfRunning) {
					// Only a successful cancel of the HTTP future also cancels the returned
					// future.
					boolean cancel = httpAsync.cancel(mayInterruptIfRunning);
					if (cancel) {
						super.cancel(mayInterruptIfRunning);
					}
					return cancel;
				}
			};

			httpAsync.addCallback(new IFutureCallback<Reader>() {
				@Override
				public void onResult(Reader reader) {
					try {
						parseResponse(reader);
						// As in ApiClientRequestImpl.parseResponse, the first call's exception
						// fails the whole request.
						for (FutureResult<Object> call : new TreeMap<>(futureResultsByCurrentCallPrefix).values()) {
							if (call.isError() && !result.isDone()) {
								result.setException(call.getException());
							}
						}
					} catch (FizApiCodecException e) {
						result.setException(e);
					} catch (IOException e) {
						result.setException(e);
					}
					// A parse failure or a call's exception has already completed the result, so
					// the reader is set only after a successful parse of successful calls.
					if (result.isDone() == false) {
						result.setResult(reader);
					} else {
						try {
							reader.close();
						} catch (Exception e) {
							// swallow
						}
					}

				}

				@Override
				public void onException(Exception e) {
					// An HTTP failure completes the returned future directly, and no parsing
					// happens.
					result.setException(e);
				}
			});
			return result;
		}

	}

}
