/*
 * Builds one batched request by writing each call as a property keyed by a call prefix, then reads
 * the matching response into a ResponseMap and, in futured mode, into the registered
 * FutureResults. Callers pair addCall with endCall and write each call's parameters in between
 * through the delegate that getOutput supplies. callnameByCallPrefix is filled while encoding and
 * checked while parsing, so parseResponse must run on the same instance that encoded the calls.
 * The first addCall fixes futured or plain mode for the whole request.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.ICodecFormat;
import com.dranero.fiz.core.codec.IHttpClient;
import com.dranero.fiz.core.codec.ReaderWriterJsonCodecFormat;
import com.dranero.fiz.core.codec.Response;
import com.dranero.fiz.core.codec.ResponseMap;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Warning this is not thread safe because of the cursor, so create a new instance if needed for multithreaded usage
 */
public abstract class StreamableRequest<INPUT, OUTPUT, FORMAT extends ICodecFormat<INPUT, OUTPUT>> implements IApiClientRequest {
	/**
	 * In futured mode addCall generates this; otherwise it is whatever setCallPrefix last stored.
	 * parseResponse uses its own local variable of the same name instead.
	 */
	protected String currentCallPrefix;
	protected MetaId currentScope;
	/**
	 * Replaced by a new ResponseMap on each parseResponse, and null until the first parse.
	 */
	protected ResponseMap responseMap;

	/**
	 * Counter behind the generated prefixes; it starts at 0, so the first futured call becomes
	 * a01.
	 */
	protected int currentCallNumber = 0;

	protected boolean https = false;
	protected boolean transactional = false;
	/**
	 * Mode fixed by the first addCall. Later calls must match it, and parseResponse uses it to
	 * decide whether to complete futures.
	 */
	private boolean currentFuturedMode = false;
	
	// true until the first call is added
	protected boolean empty = true;

	// for futured mode decode
	protected Map<String, FutureResult<Object>> futureResultsByCurrentCallPrefix = new HashMap<>();

	// for futured/not future encode
	protected Map<String, String> callnameByCallPrefix = new HashMap<>();
	
	protected final ICodecConfiguration codecConfiguration;
	protected final IHttpClient httpClient;
	protected final IStreamableEngine streamableEngine;
	protected final ApiPrimitiveCodecManager primitiveCodecManager;
	protected final CodecEngineJsonStreamable jsonCodecEngine;


	public StreamableRequest(ICodecConfiguration codecConfiguration, IHttpClient httpClient, IStreamableEngine streamableEngine,
			ApiPrimitiveCodecManager primitiveCodecManager, CodecEngineJsonStreamable jsonCodecEngine) {
		this.codecConfiguration = codecConfiguration;
		this.httpClient = httpClient;
		
		this.streamableEngine = streamableEngine;
		this.primitiveCodecManager = primitiveCodecManager;
		this.jsonCodecEngine = jsonCodecEngine;
	}

	public abstract PathKeyTrackerStreamableCommandDelegate getOutput();

	
	/**
	 * Opens a call entry and returns the delegate so the caller can write parameters before
	 * endCall. If the same prefix is used twice, callnameByCallPrefix keeps only the later call
	 * name.
	 */
	public PathKeyTrackerStreamableCommandDelegate addCall(String callName, boolean futuredMode) throws FizApiCodecException, IOException {
		PathKeyTrackerStreamableCommandDelegate output = getOutput();

		// The first call decides the mode, and a later call in the other mode is rejected before
		// anything is written.
		if (empty) {
			empty = false;
			currentFuturedMode = futuredMode;
		} else {
			// cannot mix both nonfuture and future interface
			if (currentFuturedMode != futuredMode) {
				throw new FizApiCodecException("not cannot mix nonFutureMode and Future interfaces");
			}
		}

		if (futuredMode) {
			// a01, a02, ...
			currentCallNumber++;
			// Pads to two digits: call 3 gives a03 and call 12 gives a12. From 100 on the prefix
			// simply grows, as in a100.
			if (currentCallNumber < 10) {
				currentCallPrefix = "a0" + String.valueOf(currentCallNumber);
			} else {
				currentCallPrefix = "a" + String.valueOf(currentCallNumber);
			}
		}
		// The response parser rejects any returned prefix missing from this map and uses the name
		// to build each Response.
		callnameByCallPrefix.put(currentCallPrefix, callName);
		output.startObjectProperty(currentCallPrefix);
		
		// The call object stays open so parameters can be added; endCall closes it and then the
		// prefix property.
		output.startObject(null);

		output.startObjectProperty("call");
		output.primitive(callName, String.class);
		output.endObjectProperty();

		// The scope field persists, so it is written into every call added while it stays set.
		if (currentScope != null) {
			output.startObjectProperty("scope");
			output.primitive(currentScope, MetaId.class);
			output.endObjectProperty();
		}
		
		return output;
	}
	
	/**
	 * Must follow each addCall on the delegate it returned, closing the call object and then the
	 * prefix property, the reverse of the order addCall opened them.
	 */
	public void endCall(PathKeyTrackerStreamableCommandDelegate delegate) throws FizApiCodecException, IOException {
		delegate.endObject();
		delegate.endObjectProperty();
	}

	/**
	 * Parses the response stream call by call, fills the response map and, in futured mode,
	 * completes the future results.
	 */
	public void parseResponse(Reader reader) throws FizApiCodecException, IOException {
		// One parser is shared by the handler-driven parse and by jsonFormat, so the codec engine
		// reads the value exactly where the handler stopped.
		JSONParser parser = new JSONParser();
		ReaderWriterJsonCodecFormat jsonFormat = new ReaderWriterJsonCodecFormat(reader, null);
		jsonFormat.setParser(parser);

		// we do here 1 code path for Future/NonFuture
		responseMap = new ResponseMap();
		// Local alias that shadows the field; puts go into the map of the new ResponseMap.
		Map<String,Response> responseMap = this.responseMap.getResponseMap();

		ResponseStreamableJsonParser handler = new ResponseStreamableJsonParser(callnameByCallPrefix, streamableEngine);
		String currentCallPrefix = "";
		// Each pass either stops at an inner r, ex or un entry with the prefix still set, or runs
		// to the end of the document with the prefix null, which ends the loop.
		while (currentCallPrefix != null) {
			try {
				// The resume flag makes json-simple continue from wherever the previous pass or
				// the codec engine left the reader.
				parser.parse(reader, handler, true);
			} catch (ParseException pe) {
				throw new FizApiCodecException("cannot parse json correcly", pe);
			}
	
				currentCallPrefix = handler.getCurrentCallPrefix();
				if (currentCallPrefix != null) {
					IStreamableEngine.MethodReturnType methodReturnType = handler.getCurrentReturnType();
					// Decodes only the stopped entry's value, using the type the handler chose:
					// the call's return type for r, or the exception classes for ex and un.
					Object result = jsonCodecEngine.decode(methodReturnType.t, jsonFormat, methodReturnType.isDynamic);
					// The decoded object goes into the one slot matching the current section. Each
					// cast runs only when its flag is set, and only then was the value decoded as
					// that exception class.
					Response response = new Response(callnameByCallPrefix.get(currentCallPrefix),
							currentCallPrefix, 
							handler.isR()?result:null,
							handler.isEx()?(AFizApiException) result:null,
							handler.isUn()?(AFizApiUnattendedException) result:null,
							null);
		
					responseMap.put(currentCallPrefix, response);
		
	
					// Every prefix in the response needs a FutureResult registered through
					// addFutureResult before parsing, because the lookup result is used directly.
					if (currentFuturedMode) {
						FutureResult<Object> futureResult = futureResultsByCurrentCallPrefix.get(currentCallPrefix);
						if (response.isApiException()) {
							futureResult.setAex(response.getApiException());
						} else if (response.isUnattendedException()) {
							futureResult.setUex(response.getUnattendedException());
						} else {
							futureResult.setResult(response.getResult());
						}
					}
				}
		}

		// if futuredMode set null and done to all results for which
		// there is no response (result or except or api except or unattended except)
		if (currentFuturedMode) {
			for (FutureResult<Object> futureResult : futureResultsByCurrentCallPrefix.values()) {
				if (!futureResult.isDone()) {
					futureResult.setResult(null);
				}
			}
		}
	}

	
	
	/**
	 * Event handler for the json-simple streaming parser that tracks the root object, one entry
	 * per call prefix, and the r, ex and un sections inside it. A section key seen the first time
	 * only marks the section; the same key nested inside it holds the value, so the handler
	 * records the decode type and returns false. For {"a01":{"call":"x","r":{"r":5}}} the parser
	 * stops at the inner r, the engine decodes 5, and later end events clear isR and then the
	 * prefix.
	 */
	private static class ResponseStreamableJsonParser extends DefaultJSONContentHandler {
		private String currentCallName;
		private IStreamableEngine.MethodReturnType<Object> currentReturnType;

		/**
		 * Name of the open plain property such as call or scope, or null when none is open.
		 */
		private String otherPropertiesKey;

		public IStreamableEngine.MethodReturnType<Object> getCurrentReturnType() {
			return currentReturnType;
		}
		
		/**
		 * True while inside the root object; a startObject with no prefix set can only be the
		 * root.
		 */
		private boolean inMainDoc = false;
		private String currentCallPrefix = null;
		/**
		 * isR, isEx and isUn mark the outer section, and the flags ending in 2 mark the inner
		 * entry whose value the codec engine decodes.
		 */
		private boolean isR = false;
		private boolean isR2 = false;
		private boolean isEx = false;
		private boolean isEx2 = false;
		private boolean isUn = false;
		private boolean isUn2 = false;
		private final Map<String, String> callnameByCallPrefix;
		private final IStreamableEngine streamableEngine;

		public ResponseStreamableJsonParser(Map<String, String> callnameByCallPrefix, IStreamableEngine streamableEngine) {
			this.callnameByCallPrefix = callnameByCallPrefix;
			this.streamableEngine = streamableEngine;
		}
		
		public String getCurrentCallPrefix() {
			return currentCallPrefix;
		}

		public boolean isR() {
			return isR;
		}

		public boolean isEx() {
			return isEx;
		}

		public boolean isUn() {
			return isUn;

		}

		@Override
		public boolean startObject() throws ParseException, IOException {
			if (!inMainDoc) {
				if (currentCallPrefix == null) {
					inMainDoc = true;
				}
			}
			return true;
		}
		@Override
		public boolean endObject() throws ParseException, IOException {
			if (isR2 || isEx2 || isUn2) {
				// json-simple gives no endObjectEntry for the entry whose plain value stopped the parser
				endObjectEntry();
			}
			// leaving the main document
			if (inMainDoc) {
				// Only the end of the root has no prefix set, so object ends inside a call leave
				// this flag unchanged.
				if (currentCallPrefix == null) {
					inMainDoc = false;
				}
			}
		    return true;
		}
		@Override
		public boolean startObjectEntry(String key) throws ParseException, IOException {
			if (!inMainDoc) {
				throw new ParseException(1, "object entry "+key+" without startObject inMainDoc==false");
			}
			// With no prefix open, a key at this depth is a call prefix and must be one this
			// request wrote.
			if (currentCallPrefix == null) {
				currentCallPrefix = key;
				currentCallName = callnameByCallPrefix.get(key);
				if (currentCallName == null) {
					throw new ParseException(1, "unknown callprefix "+key + " for this request");
				}
			} else if (key.equals("r")) {
				if (isR) {
					if (isR2) {
						throw new ParseException(1, "object r already within 2 r");
					}
					isR2 = true;
					// The return type is looked up by the call name mapped to this prefix.
					currentReturnType = streamableEngine.getReturnType(currentCallName);
					// return false stops the parser here so the value of r can be decoded by the codec engine
					return false;
				} else {
					isR = true;
				}
			} else if (key.equals("ex")) {
				if (isEx) {
					if (isEx2) {
						throw new ParseException(1, "object ex already within 2");
					}
					isEx2 = true;
					// Unlike r, the decode type here does not depend on the call.
					currentReturnType = new IStreamableEngine.MethodReturnType<Object>(GenerifiedClass.get(AFizApiException.class), true);
					return false;
				} else {
					isEx = true;
				}
			} else if (key.equals("un")) {
				if (isUn) {
					if (isUn2) {
						throw new ParseException(1, "object un already within 2");
					}
					isUn2 = true;
					currentReturnType = new IStreamableEngine.MethodReturnType<Object>(GenerifiedClass.get(AFizApiUnattendedException.class), true);
					return false;
				} else {
					isUn = true;
				}
			} else {
				// A second plain key while one is still open means a nested object inside a
				// property, which is rejected.
				if (otherPropertiesKey != null) {
					throw new ParseException(1, "we do not allow complex properties in a axx");
				}
				otherPropertiesKey = key;
			}
		    return true;
		}
	
		@Override
		public boolean endObjectEntry() throws ParseException, IOException {
			// Checks run from the innermost state outward: the inner value entry, then the
			// section, then a plain property, and only when nothing else is open does the end
			// close the call prefix.
			if (isUn2) {
				isUn2 = false;
				return true;
			}
			if (isUn && otherPropertiesKey == null) {
				isUn = false;
				return true;
			}
			if (isEx2) {
				isEx2 = false;
				return true;
			}
			if (isEx && otherPropertiesKey == null) {
				isEx = false;
				return true;
			}
			
			if (isR2) {
				isR2 = false;
				return true;
			}
						
			// handle plain prop
			if (otherPropertiesKey != null) {
				otherPropertiesKey = null;
				return true;
			}
			
			if (isR) {
				isR = false;
				return true;
			}
			if (currentCallPrefix == null) {
				throw new ParseException(1, "unexpected end property token");
			}
			currentCallPrefix = null;
			return true;
		}
	}

	public boolean isHttps() {
		return https;
	}

	public void setHttps(boolean https) {
		this.https = https;
	}

	@Override
	public void setCallPrefix(String callPrefix) {
		this.currentCallPrefix = callPrefix;
	}

	@Override
	public String getCallPrefix() {
		return currentCallPrefix;
	}

	@Override
	public void setScope(MetaId scope) {
		this.currentScope = scope;
	}

	@Override
	public MetaId getScope() {
		return currentScope;
	}

	@Override
	public boolean isTransactional() {
		return transactional;
	}

	@Override
	public void setTransactional(boolean transactional) {
		this.transactional = transactional;
	}

	@Override
	public boolean isEmpty() {
		return empty;
	}

	@Override
	public <T> T getStub(Class<T> clazz) {
		return streamableEngine.getStub(clazz, this);
	}
	
	/**
	 * Registered per prefix so parseResponse can complete it, and cast to FutureResult<Object> so
	 * a result of any type can be set.
	 */
	@SuppressWarnings("unchecked")
	public void addFutureResult(String currentCallPrefix, FutureResult<?> futureResult) {
		futureResultsByCurrentCallPrefix.put(currentCallPrefix, (FutureResult<Object>) futureResult);
	}
	
	public FutureResult<?> getFutureResult(String callPrefix) {
		return futureResultsByCurrentCallPrefix.get(callPrefix);
	}

	@Override
	public ResponseMap getResponseMap() {
		// Null until parseResponse has run.
		return responseMap;
	}

	public ICodecConfiguration getCodecConfiguration() {
		return codecConfiguration;
	}

}
