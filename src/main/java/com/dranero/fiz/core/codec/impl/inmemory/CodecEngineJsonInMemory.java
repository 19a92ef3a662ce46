/*
 * Converts between Java values and JSON text with json-simple, holding the whole document in
 * memory before writing it or after reading it. Single values go through EngineInMemory with a
 * root property model, using class models that must already be in the registrar because they are
 * only looked up here. For RPC traffic, parseRequest turns a body of numbered entries a0, a1 and
 * so on into an ordered RequestMap. encodeResponse writes the response map back, either in full
 * or, for a single call made in the no-chaining style, as the bare result or error.
 */
package com.dranero.fiz.core.codec.impl.inmemory;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.codec.IApiRequestCodec;
import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.ICodecEngine;
import com.dranero.fiz.core.codec.IHttpClient;
import com.dranero.fiz.core.codec.IJsonCodecFormat;
import com.dranero.fiz.core.codec.Request;
import com.dranero.fiz.core.codec.RequestMap;
import com.dranero.fiz.core.codec.Response;
import com.dranero.fiz.core.codec.ResponseMap;
import com.dranero.fiz.core.codec.config.CodecContext;
import com.dranero.fiz.core.codec.impl.ApiClientRequestImpl;
import com.dranero.fiz.core.codec.impl.EncodableClassModel;
import com.dranero.fiz.core.codec.impl.EncodablePropertyModel;
import com.dranero.fiz.core.codec.impl.FizJSONObject;
import com.dranero.fiz.core.codec.impl.RegistrarImpl;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class CodecEngineJsonInMemory implements ICodecEngine<IJsonCodecFormat> {
    private final RegistrarImpl registrar;
    private final ICodecConfiguration codecConfig;
    private final IApiRequestCodec requestCodec;

    public CodecEngineJsonInMemory(RegistrarImpl registrar, IApiRequestCodec codec, ICodecConfiguration codecConfig) {
        this.registrar = registrar;
        this.codecConfig = codecConfig;
        this.requestCodec = codec;
    }

    @Override
    public IApiClientRequest newRequest(IHttpClient httpClient) {
        // Marks the request as JSON-encoded; the cast requires requestCodec to return an
        // ApiClientRequestImpl.
        ApiClientRequestImpl req = (ApiClientRequestImpl) requestCodec.newRequest(httpClient);
        req.setEncodedInJson(true);
        return req;
    }

    @Override
    public String getName() {
        return CodecEngineJsonInMemory.class.getSimpleName();
    }

    @Override
    public <T> void encode(GenerifiedClass<? extends T> clazz, T value, IJsonCodecFormat codecFormat) throws IOException, FizApiCodecException {
        // A fresh context and JsonCodec for each call, so no encoding state is shared between
        // calls; the true-primitive flag comes from the format.
        CodecContext context = codecConfig.newCodecContext();
        JsonCodec codec = new JsonCodec();
        codec.setTruePrimitiveInJson(codecFormat.isTruePrimitiveInJson());
        EngineInMemory ime = new EngineInMemory<>(registrar, codec);

        // Only looked up, never declared, so the type must be registered before it is encoded.
        EncodableClassModel clazzModel = registrar.getClassModelByGenerifiedClass(clazz);
        EncodablePropertyModel prop = new EncodablePropertyModel("", false, false, -1, true, clazzModel, true, false);
        JSONObject out = new JSONObject();
        FizJSONObject fizObj = new FizJSONObject(out);
        // The value is encoded as a root property with an empty name into an empty JSON object,
        // whose text is then written to the format's output.
        ime.encodeOneParam(context, prop, value, fizObj);
        codecFormat.getOutput().write(fizObj.toJSON());
    }

    @Override
    public <T> T decode(GenerifiedClass<? extends T> clazz, IJsonCodecFormat codecFormat, boolean required) throws IOException, FizApiCodecException {
        CodecContext context = codecConfig.newCodecContext();
        JsonCodec codec = new JsonCodec();
        codec.setTruePrimitiveInJson(codecFormat.isTruePrimitiveInJson());
        EngineInMemory ime = new EngineInMemory<>(registrar, codec);

        EncodableClassModel clazzModel = registrar.getClassModelByGenerifiedClass(clazz);
        // Same root property as in encode, except that the required flag comes from the caller.
        EncodablePropertyModel prop = new EncodablePropertyModel("", false, required, -1, true, clazzModel, true, false);
        JSONParser par = new JSONParser();
        JSONObject object;
        try {
            // The input must hold a JSON object at the top level; parse errors are rethrown as
            // FizApiCodecException.
            object = (JSONObject) par.parse(codecFormat.getInput());
        } catch (ParseException ex) {
            throw new FizApiCodecException("error parse json from IJsonCodecFormat", ex);
        }
        return (T) ime.decodeOneParam(context, prop, new FizJSONObject(object));
    }

    @Override
    public RequestMap parseRequest(IJsonCodecFormat codecFormat, ResponseMap responseMap, String postRequest) throws IOException, FizApiCodecException {
        JSONObject json = null;
        Reader reader = codecFormat.getInput();
        JSONParser parser = codecFormat.getParser();
        try {
            json = (JSONObject) parser.parse(reader);
        } catch (ParseException ex) {
            throw new FizApiCodecException("cannot parse json", ex);
        } finally {
            try {
                reader.close();
            } catch (IOException ignore) {
            }
        }
        boolean noChain = false;
        // A non-empty postRequest means a single call addressed by path: the body becomes entry
        // a00, and its call is the path with every slash removed, e.g. /user/get gives userget.
        // The scope and transactional keys below are then read from the wrapper, so both are null
        // in this mode.
        if (postRequest != null && !"".equals(postRequest)) {
            JSONObject topObj = new JSONObject();
            topObj.put("a00", json);
            json.put("call", postRequest.replace("/", ""));
            json = topObj;
            noChain = true;
        }
        responseMap.setNoChainingStyle(noChain);
        Map<String, Response> callerr = responseMap.getResponseMap();
        // The TreeMap orders requests by entry number numerically, so a2 comes before a10.
        Map<Integer, Request> reqtmap = new TreeMap<>();
        Map<String, String> reqscopemap = new HashMap<>();
        String defaultScope = (String) json.get("scope");
        String trans = (String) json.get("transactional");
        // Only the text true, in any case, enables transactions; a missing key or any other value
        // gives false.
        boolean transb = "true".equalsIgnoreCase(trans);
        responseMap.setTransactionOnGroupedCalls(transb);

        Iterator it = json.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) it.next();
            String prefsw = entry.getKey();
            // An entry key is a followed by at most two characters that must parse as a
            // non-negative integer: a0 to a99 and a00 qualify, while a, ab and a-1 are skipped.
            // Both a0 and a00 give 0, so only one of them stays in reqtmap.
            if (prefsw.startsWith("a") && prefsw.length() <= 3) {
                String entryNumber = prefsw.substring(1);//on number, up to 100 entry
                Integer numberEntry = null;
                try {
                    numberEntry = Integer.valueOf(entryNumber);
                } catch (NumberFormatException ex) {
                }
                if (numberEntry != null && numberEntry >= 0) {
                    JSONObject obj = (JSONObject) entry.getValue();
                    // Entries without a call are ignored and get no error response.
                    if (obj.get("call") != null) {
                        try {
                            // A failed decode does not stop parsing: the entry gets an error
                            // response under its prefix in the response map and is left out of the
                            // request map, and codec errors are wrapped as invalid-parameter
                            // exceptions.
                            reqtmap.put(numberEntry, requestCodec.decodeRequestFromJson(prefsw, obj));
                        } catch (AFizApiUnattendedException ex) {
                            codecConfig.log(Level.WARNING, "Cannot decode json request callprefix=" + prefsw + codecConfig.formatParam(obj) + " ||| " + ex.getMessage());
                            callerr.put(prefsw, new Response(null, prefsw, null, null, ex, null));
                        } catch (FizApiCodecException ex) {
                            codecConfig.log(Level.WARNING, "Cannot decode json request callprefix=" + prefsw + codecConfig.formatParam(obj) + " ||| " + ex.getMessage());
                            callerr.put(prefsw, new Response(null, prefsw, null, null, new FizApiInvalidParameterException(ex), null));
                        }
                        // An entry's own scope overrides the top-level default, and it is recorded
                        // even when decoding failed.
                        if (obj.containsKey("scope")) {
                            reqscopemap.put(prefsw, (String) obj.get("scope"));
                        } else if (defaultScope != null) {
                            reqscopemap.put(prefsw, defaultScope);
                        }
                    }
                }
            }
        }
        LinkedHashMap<String, Request> reqlist = new LinkedHashMap<>();
        // Re-keyed by call prefix while keeping the numeric order.
        for (Map.Entry<Integer, Request> entry : reqtmap.entrySet()) {
            reqlist.put(entry.getValue().getCallprefix(), entry.getValue());
        }
        return new RequestMap(reqlist, defaultScope, transb);
    }

    @Override
    public void encodeResponse(ResponseMap respmap, IJsonCodecFormat codecFormat) throws IOException, FizApiCodecException {
        FizJSONObject str;
        // Text for a bare number or null, which FizJSONObject cannot hold; written instead of str.
        String bare = null;
        boolean noChain = respmap.isNoChainingStyle();
        // Output is unwrapped only when there is exactly one response and the request used the
        // no-chaining style; otherwise the full response map is encoded.
        if (respmap.getResponseMap().size() == 1 && noChain) {
            Response resp = respmap.getResponseMap().values().iterator().next();
            if (resp.isError()) {
                if (resp.isApiException()) {
                    // Only the member under ex, for API exceptions, or un, for unattended ones, of
                    // the encoded error is written, without its envelope.
                    FizJSONObject jsonError = requestCodec.encodeOneResponseErrorToJSONObject(resp, codecFormat.isTruePrimitiveInJson());
                    // cannot access our json object directly but we can play a little smart
                    str = new FizJSONObject((JSONObject) jsonError.getObject().get("ex"));
                } else if (resp.isUnattendedException()) {
                    FizJSONObject jsonError = requestCodec.encodeOneResponseErrorToJSONObject(resp, codecFormat.isTruePrimitiveInJson());
                    // cannot access our json object directly but we can play a little smart
                    str = new FizJSONObject((JSONObject) jsonError.getObject().get("un"));
                } else {
                    throw new FizRuntimeException("wrong type of error for " + resp);
                }
            } else {
                FizJSONObject jsonSucc = requestCodec.encodeOneResponseSuccessToJSONObject(resp, codecFormat.isTruePrimitiveInJson());
                // The success payload sits under r, and its JSON type picks the output form below.
                Object jsonResult = jsonSucc.getObject().get("r");
                if (jsonResult instanceof JSONObject) {
                    str = new FizJSONObject((JSONObject) jsonResult);
                } else if (jsonResult instanceof JSONArray) {
                    str = new FizJSONObject((JSONArray) jsonResult);
                } else if (jsonResult instanceof Boolean) {
                    // Booleans become the literal true or false.
                    str = new FizJSONObject(((Boolean) jsonResult).booleanValue() ? "true" : "false");
                } else if (jsonResult instanceof Number || jsonResult == null) {
                    str = null;
                    // E.g. a result of 42 is written as 42, and null as null.
                    bare = String.valueOf(jsonResult);
                } else if (jsonResult instanceof String) {
                    // Strings are wrapped in double quotes, so abc is written as "abc".
                    str = new FizJSONObject("\"" + jsonResult.toString() + "\"");
                } else {
                    // Only Boolean, Number and String scalars and null are handled. Any other
                    // type throws here.
                    throw new FizApiCodecException("cannot ouput json primitive type:" + jsonResult.getClass() + " of " + jsonResult);
                }
            }
        } else {
            str = new FizJSONObject(requestCodec.encodeResponseMapToJSON(respmap, codecFormat.isTruePrimitiveInJson()));
        }
        Writer wr = codecFormat.getOutput();
        try {
            // The writer is closed after writing, even if the write fails, and close errors are
            // ignored.
            wr.write(bare != null ? bare : str.toJSON());
        } finally {
            try {
                wr.close();
            } catch (IOException ignore) {
            }
        }
    }
}
