/*
 * Converts objects to and from flat string-to-string request parameter maps, and splits an
 * incoming parameter set into indexed calls. encode and decode each build a fresh EngineInMemory
 * over a MapStringStringCodec, starting from a root property model with an empty name, and copy
 * entries between the engine's map format and the caller's parameter map. parseRequest collects
 * two-digit indexes from parameters shaped like aNNcall, may turn a call name taken from the URL
 * into the a00 call, then decodes each indexed call through the request codec. A decode failure is
 * stored as an error response in the ResponseMap instead of being thrown, and responses cannot be
 * encoded in this format.
 */
package com.dranero.fiz.core.codec.impl.inmemory;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.codec.IApiRequestCodec;
import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.ICodecEngine;
import com.dranero.fiz.core.codec.IHttpClient;
import com.dranero.fiz.core.codec.IRequestParamCodecFormat;
import com.dranero.fiz.core.codec.MapRequestParamCodecFormat;
import com.dranero.fiz.core.codec.Request;
import com.dranero.fiz.core.codec.RequestMap;
import com.dranero.fiz.core.codec.Response;
import com.dranero.fiz.core.codec.ResponseMap;
import com.dranero.fiz.core.codec.config.CodecContext;
import com.dranero.fiz.core.codec.impl.ApiClientRequestImpl;
import com.dranero.fiz.core.codec.impl.EncodableClassModel;
import com.dranero.fiz.core.codec.impl.EncodablePropertyModel;
import com.dranero.fiz.core.codec.impl.RegistrarImpl;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Level;

/**
 * In memory codec engine for the request parameter format.
 * {@see ICodecEngine}
 */
public class CodecEngineRequestParamInMemory implements ICodecEngine<IRequestParamCodecFormat> {

	private final RegistrarImpl registrar;
	private final IApiRequestCodec requestCodec;
	private final ICodecConfiguration codecConfig;

	public CodecEngineRequestParamInMemory(RegistrarImpl registrar, IApiRequestCodec requestCodec, ICodecConfiguration codecConfig) {
		this.registrar = registrar;
		this.requestCodec = requestCodec;
		this.codecConfig = codecConfig;
	}

    @Override
    public String getName() {
        return CodecEngineRequestParamInMemory.class.getSimpleName();
    }

	@Override
	public IApiClientRequest newRequest(IHttpClient httpClient) {
		// The cast needs the request codec to return an ApiClientRequestImpl, otherwise a
		// ClassCastException is thrown; the request is then marked as not JSON encoded.
		ApiClientRequestImpl res = (ApiClientRequestImpl) requestCodec.newRequest(httpClient);
		res.setEncodedInJson(false);
		return res;
	}

	@Override
	public <T> void encode(GenerifiedClass<? extends T> genClazz, T obj, IRequestParamCodecFormat fmt) throws IOException, FizApiCodecException {

		MapStringStringCodec theCodec = new MapStringStringCodec();
		EngineInMemory thisEngine = new EngineInMemory<>(registrar, theCodec);

		CodecContext ctx = codecConfig.newCodecContext();

        EncodableClassModel clazzMdl = registrar.getClassModelByGenerifiedClass(genClazz);
        // The object is treated as an unnamed root property built from its class model; nullable
        // is false here, whereas decode passes the caller's isNullable.
        EncodablePropertyModel pntMdl = new EncodablePropertyModel("", false, false, -1, true, clazzMdl, true, false);
		MapStringStringFormat fmtReq = new MapStringStringFormat("");
		thisEngine.encodeOneParam(ctx, pntMdl, obj, fmtReq);
		IRequestParamCodecFormat.IRequestParamMap fmtIRequestParamMap = fmt.getOutput();
		// Entries are copied into the output only after the whole object has been encoded.
		for(Map.Entry<String, String> e : fmtReq.getMapStringString().entrySet()) {
			fmtIRequestParamMap.putParameter(e.getKey(), e.getValue());
		}
	}

	@Override
	public <T> T decode(GenerifiedClass<? extends T> genClazz, IRequestParamCodecFormat fmt, boolean isNullable) throws IOException, FizApiCodecException {
		MapStringStringCodec theCodec = new MapStringStringCodec();
		EngineInMemory thisEngine = new EngineInMemory<>(registrar, theCodec);
		CodecContext ctx = codecConfig.newCodecContext();

        EncodableClassModel clazzMdl = registrar.getClassModelByGenerifiedClass(genClazz);
        EncodablePropertyModel pntMdl = new EncodablePropertyModel("", false, isNullable, -1, true, clazzMdl, true, false);

		MapStringStringFormat fmtReq = new MapStringStringFormat("");
		IRequestParamCodecFormat.IRequestParamMap fmtIRequestParamMap = fmt.getInput();
		// Every input parameter is copied into the engine's map before decoding starts; the
		// returned value is cast to T without a check.
		for(String k : fmtIRequestParamMap.getParameterNames()) {
			fmtReq.getMapStringString().put(k, fmtIRequestParamMap.getParameter(k));
		}
		return (T) thisEngine.decodeOneParam(ctx, pntMdl, fmtReq);
	}

	@Override
	public RequestMap parseRequest(IRequestParamCodecFormat fmt, ResponseMap resMap, String userCallNamePath) throws IOException, FizApiCodecException {
		LinkedHashMap<String, Request> parsedReqs = new LinkedHashMap<>();
		IRequestParamCodecFormat.IRequestParamMap in = fmt.getInput();
		Collection<String> fmtReqParams = in.getParameterNames();
		SortedSet<Integer> chainings = new TreeSet<Integer>();
		Integer defaultCall = null;

		//collect the indexes of the prefixed calls (aNNcall parameters).
		for(String p : fmtReqParams) {
			Integer k = null;
			// Requiring length above 3 leaves at least one character after the two index digits.
			// For example "a03call" gives "03", so 3, kept only if a03call exists; "a1xcall" fails
			// parsing and is skipped; "a-1call" parses to -1 and is rejected by the k >= 0 test.
			if(p.startsWith("a") && p.length() > 3) {
				String i = p.substring(1, 3);
				try {
					k = Integer.valueOf(i);
				} catch (NumberFormatException e) {
				}
				if(k != null && k >= 0) {
					if(in.getParameter("a"+i+"call") != null && !chainings.contains(k)) {
						chainings.add(k);
					}
				}
			}
		}

		if(userCallNamePath != null) {
			// Slashes are stripped, so a path of only slashes counts as no URL call.
			String path = userCallNamePath.replace("/", "");
			if(!"".equals(path)) {
				if(!chainings.isEmpty()) {
					// The TreeSet keeps indexes ascending, so first() is the smallest; if it is 0
					// the URL call would collide with an explicit a00 call.
					defaultCall = chainings.first();
				}
				if(defaultCall != null && defaultCall == 0) {
					throw new FizApiInvalidParameterException("there is a a00callname in the parameter and also a callname in the url. normally the callname in the url uses a00 index. conflict");
				}

				//the call named in the url becomes the a00 request: non prefixed parameters are copied with the a00 prefix, and a00call is set to the url call name.
				Map<String, String> defReq = new HashMap<>();
				// The map starts with every original parameter. Names not of the aNN form also get
				// an a00 copy: "x" becomes "a00x", and "abcd" becomes "a00abcd" because "bc" is
				// not a number. Names like "a01x" are left as they are.
				defReq.putAll(in.asUnmodifiableMap());
				for(String p : in.getParameterNames()) {
					boolean add = false;
					if(p.startsWith("a") && p.length() > 3) {
						String i = p.substring(1, 3);
						try {
							Integer.valueOf(i);
						} catch (NumberFormatException e) {
							add = true;
						}
					} else {
						add = true;
					}
					if(add) {
						defReq.put("a00"+p, in.getParameter(p));
					}
				}
				// Set last, so it replaces any a00call produced by the copying loop.
				defReq.put("a00call", path);
				Request decodedReq = decodeRequestAndManageErrors("a00", new MapRequestParamCodecFormat.RequestParamMap(defReq, true), resMap.getResponseMap());
				if(decodedReq != null) {
					// If the decoded request has an empty call prefix, it is rebuilt with "a00" so
					// its key and prefix agree.
					parsedReqs.put("a00", !"".equals(decodedReq.getCallprefix()) ? decodedReq : new Request(decodedReq.getCallName(), "a00", decodedReq.getScope(), decodedReq.getMethodModel(), decodedReq.getParamValues()));
				}
			}
		}

		resMap.setNoChainingStyle(false);
		// Only the value "true", in any letter case, enables transactions; a missing parameter
		// gives false.
		final boolean transactional = "true".equalsIgnoreCase(in.getParameter("transactional"));
		resMap.setTransactionOnGroupedCalls(transactional);

		String scope = in.getParameter("scope");

		for(Integer i : chainings) {
			String prefix;
			// The two-digit prefix is rebuilt from the index, for example 3 gives "a03" and 42
			// gives "a42".
			if(i < 10) {
				prefix = "a0"+String.valueOf(i);
			} else {
				prefix = "a"+String.valueOf(i);
			}
			// Requests go into the LinkedHashMap after any URL a00 call, in ascending index order.
			Request decodedReq = decodeRequestAndManageErrors(prefix, in, resMap.getResponseMap());
			if(decodedReq != null) {
				parsedReqs.put(prefix, decodedReq);
			}
		}

		return new RequestMap(parsedReqs, scope, transactional);
	}

	/**
	 * Returns null after recording a failure, so callers skip that prefix; the error Response is
	 * stored under the same prefix, and exceptions of other types propagate.
	 */
	private Request decodeRequestAndManageErrors(String prefix, IRequestParamCodecFormat.IRequestParamMap in, LinkedHashMap<String, Response> resMap) {
		try {
			return requestCodec.decodeRequest(prefix, in);
		} catch (AFizApiUnattendedException e) {
			String apiCall = in.getParameter(prefix+"call");
			codecConfig.log(Level.WARNING, "Cannot decode request api="+apiCall+" callprefix="+prefix+codecConfig.formatParam(in)+" ||| "+e.getMessage());
			resMap.put(prefix, new Response(apiCall, prefix, null, null, e, null));
		} catch (FizApiCodecException e) {
			String apiCall = in.getParameter(prefix+"call");
			codecConfig.log(Level.WARNING, "Cannot decode request api="+apiCall+" callprefix="+prefix+codecConfig.formatParam(in)+" ||| "+e.getMessage());
			// Codec failures are wrapped as FizApiInvalidParameterException before being stored.
			resMap.put(prefix, new Response(apiCall, prefix, null, null, new FizApiInvalidParameterException(e), null));
		}
		return null;
	}

	@Override
	public void encodeResponse(ResponseMap responseMap, IRequestParamCodecFormat fmt) throws IOException, FizApiCodecException {
		// Every call throws, because this engine encodes only requests.
		throw new UnsupportedOperationException("response are only in json format");
	}

}
