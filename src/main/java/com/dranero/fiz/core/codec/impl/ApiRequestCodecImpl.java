/*
 * Converts API calls between Java objects and two wire forms: flat string maps whose keys carry a
 * prefix, and JSON objects. Each public method fetches a MapStringStringCodec or JsonCodec from
 * the configuration's object factory and wraps it in a new EngineInMemory together with the
 * registrar. The engine then encodes or decodes values as directed by the ApiMethodModel that the
 * registrar returns for the call name. A response is a JSON object with "cn" for the call name
 * plus one of "r", "ex" or "un". A response map keys each response by its call id and may carry a
 * top-level "transaction":"aborted" marker.
 */
package com.dranero.fiz.core.codec.impl;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.FizApiUnknownErrorException;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecDynamicModelNotFoundException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.codec.IApiRequestCodec;
import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.IHttpClient;
import com.dranero.fiz.core.codec.IRequestParamCodecFormat;
import com.dranero.fiz.core.codec.Request;
import com.dranero.fiz.core.codec.Response;
import com.dranero.fiz.core.codec.ResponseMap;
import com.dranero.fiz.core.codec.config.CodecContext;
import com.dranero.fiz.core.codec.impl.inmemory.EngineInMemory;
import com.dranero.fiz.core.codec.impl.inmemory.ICodec;
import com.dranero.fiz.core.codec.impl.inmemory.JsonCodec;
import com.dranero.fiz.core.codec.impl.inmemory.MapStringStringCodec;
import com.dranero.fiz.core.codec.impl.inmemory.MapStringStringFormat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Besides the two final fields, each method creates its own engine and codec context. Nothing is
 * carried between calls except codec objects handed out by the factory, whose true-primitive
 * setting several methods change.
 */
class ApiRequestCodecImpl implements IApiRequestCodec {

    /**
     * Top-level key and value of the abort marker: written by encodeResponseMapToJSON and matched
     * by decodeResponseMapFromJSON.
     */
    public static final String TRANSACTION_JSON_KEY = "transaction";
    public static final String TRANSACTION_ABORTED_JSON_KEY = "aborted";

    private final ICodecConfiguration config;
    private final RegistrarImpl registrar;

    public ApiRequestCodecImpl(ICodecConfiguration configuration, RegistrarImpl registrar) {
        this.config = configuration;
        this.registrar = registrar;
    }

    /**
     * A mismatched server flag is only logged; decoding still goes ahead. Only the call name is
     * read from the stripped map, and the full prefixed map goes on to the private overload. For
     * example, with prefix "1_yay_", the entry {"1_yay_call":"ApiA/callX"} becomes
     * {"call":"ApiA/callX"}.
     */
    @Override
    public Request decodeRequest(String prefix, IRequestParamCodecFormat.IRequestParamMap mapStringString) throws FizApiCodecException {

        if (!config.isServer()) {
            config.log(Level.WARNING, "strange config, decoding a request with config.isServer==false");
        }

        Map<String, String> map = mapStringString.asUnmodifiableMap();
        Map<String, String> userRequest = stripPrefix(prefix, map);

        String callname = userRequest.get("call");
        // A missing call name and an empty one are both rejected before the registrar is
        // consulted.
        if (callname == null || callname.equals("")) {
            throw new FizApiCodecException("no parameter " + prefix + "call ahs been found in the request");
        }
        // A null model means the name was never registered, so there is no parameter list to
        // decode against.
        ApiMethodModel methodModel = registrar.getMethod(callname);
        if (methodModel == null) {
            throw new FizApiCodecException("The call " + callname + " is not registered");
        }

        return decodeRequest(prefix, methodModel, callname, map);
    }

    @Override
    public Request decodeRequestFromJson(String prefix, JSONObject jsonRequest) throws FizApiCodecException {

        if (!config.isServer()) {
            config.log(Level.WARNING, "strange config, decoding a request with config.isServer==false");
        }

        // The cast assumes a string value; a non-string "call" fails with ClassCastException
        // before the null check.
        String callname = (String) jsonRequest.get("call");
        if (callname == null || callname.equals("")) {
            throw new FizApiCodecException("no parameter callname call ahs been found in the request");
        }
        ApiMethodModel methodModel = registrar.getMethod(callname);
        if (methodModel == null) {
            throw new FizApiCodecException("The call " + callname + " is not registered");
        }

        // Note the argument order of the public JSON overload: model, call name, prefix, then the
        // JSON.
        return decodeRequest(methodModel, callname, prefix, jsonRequest);
    }

    /**
     * The map still holds prefixed keys; MapStringStringFormat receives the prefix, and the scope
     * lookup below adds it itself.
     */
    private Request decodeRequest(String prefix, ApiMethodModel methodModel, String callname, Map<String, String> map) throws FizApiCodecException {

        // map codec
        ICodec codec = config.getObjectFactory().get(MapStringStringCodec.class);

        // decode
        EngineInMemory engine = new EngineInMemory<>(registrar, codec);
        LinkedHashMap<String, EncodablePropertyModel> propertyName2Type = methodModel.getParametersTypes();
        MapStringStringFormat mapStringString = new MapStringStringFormat(prefix, map);

        CodecContext context = config.newCodecContext();
        // The false flag marks the decode direction; both encode paths pass true.
        if (methodModel.isDeprecated()) {
            config.apiDeprecated(methodModel, false);
        }
        // Parameter types come as a LinkedHashMap keyed by name, so the engine sees them in the
        // order the model gives.
        Map<EncodablePropertyModel, Object> paramValues = engine.decodeParams(context, propertyName2Type, mapStringString);
        // An absent scope entry gives a null context id on the Request.
        String contextId = map.get(prefix + "scope");
        return new Request(callname, prefix, contextId, methodModel, paramValues);
    }

    @Override
    public Request decodeRequest(ApiMethodModel methodModel, String callname, String prefix, JSONObject jsonRequest) throws FizApiCodecException {

        // json codec
        ICodec<FizJSONObject> codec = config.getObjectFactory().get(JsonCodec.class);

        // decode
        EngineInMemory<FizJSONObject> engine = new EngineInMemory<>(registrar, codec);
        LinkedHashMap<String, EncodablePropertyModel> propertyName2Type = methodModel.getParametersTypes();
        // Here the prefix takes no part in lookups: "call" and "scope" are read unprefixed, and
        // the prefix is only stored on the Request.
        FizJSONObject fizJsonRequest = new FizJSONObject(jsonRequest);
        CodecContext context = config.newCodecContext();
        if (methodModel.isDeprecated()) {
            config.apiDeprecated(methodModel, false);
        }
        Map<EncodablePropertyModel, Object> paramValues = engine.decodeParams(context, propertyName2Type, fizJsonRequest);
        Object contextIdObject = jsonRequest.get("scope");
        String contextId = null;
        // Only a string scope is kept; any other JSON type leaves the context id null.
        if (contextIdObject instanceof String) {
            contextId = (String) contextIdObject;
        }
        return new Request(callname, prefix, contextId, methodModel, paramValues);
    }

    /**
     * Easy helper method: takes a prefix and strip it of each metadata start
     *
     *
     * @param prefix eg "1_yay_"
     * @param mapStringString eg { "1_yay_call": "ApiA/callX" }
     */
    public Map<String, String> stripPrefix(String prefix, Map<String, String> mapStringString) {
        // With a null or empty prefix the same map instance comes back with every key kept.
        // Otherwise a new map holds only keys that start with the prefix, minus the prefix. Other
        // keys are dropped.
        if (prefix == null || prefix.equals("")) {
            return mapStringString;
        }
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> entry : mapStringString.entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                result.put(entry.getKey().substring(prefix.length()), entry.getValue());
            }
        }
        return result;
    }

    @Override
    public Map<String, String> encodeRequest(String prefix, MetaId metaId, Request request) throws FizApiCodecException {

        // Encoding is the client direction, so here a server configuration is the unusual case; it
        // is only logged.
        if (config.isServer()) {
            config.log(Level.WARNING, "strange config, encoding a request with config.isServer==true");
        }

        // generate the output String, String
        Map<String, String> map = new HashMap<>();
        ApiMethodModel mm = request.getMethodModel();

        String callname = request.getCallName();
        // The call name comes from the Request here, whereas the JSON path takes it from the
        // method model.
        map.put(prefix + "call", callname);

        // Scope is written only for a non-null metaId; decodeRequest reads it back from the same
        // prefixed key.
        if (metaId != null) {
            map.put(prefix + "scope", metaId.toString());
        }

        // map codec
        ICodec codec = config.getObjectFactory().get(MapStringStringCodec.class);

        // encode params
        EngineInMemory engine = new EngineInMemory<>(registrar, codec);
        // This format collects only the parameter entries. They are merged last, so a parameter
        // key equal to the call or scope key would replace it.
        MapStringStringFormat mapStringString = new MapStringStringFormat(prefix);
        CodecContext context = config.newCodecContext();
        if (mm.isDeprecated()) {
            // True marks the encode direction for the deprecation notice.
            config.apiDeprecated(mm, true);
        }
        engine.encodeParams(context, new EngineStackElement<>(null, null, null, null), mm.getParametersTypes(), request.getParamValues(), mapStringString);
        map.putAll(mapStringString.getMapStringString());

        return map;
    }

    @Override
    public void encodeRequestToJson(JSONObject jsonRequest, String prefixForFutureOptimization, MetaId metaId, Request request) throws FizApiCodecException {

        if (config.isServer()) {
            config.log(Level.WARNING, "strange config, encoding a request with config.isServer==true");
        }

        // A fresh object gets call, scope and parameters, and is then nested in the caller's
        // jsonRequest under prefixForFutureOptimization.
        JSONObject json = new JSONObject();
        ApiMethodModel mm = request.getMethodModel();

        json.put("call", mm.getCallName());
        if (metaId != null) {
            json.put("scope", metaId.toString());
        }

        // json codec
        JsonCodec jsonCodec = config.getObjectFactory().get(JsonCodec.class);
        // Requests always use true primitives, whatever the factory's codec was left set to by a
        // response method.
        jsonCodec.setTruePrimitiveInJson(true); // always true
        EngineInMemory<FizJSONObject> engine = new EngineInMemory<>(registrar, jsonCodec);
        CodecContext context = config.newCodecContext();
        if (mm.isDeprecated()) {
            config.apiDeprecated(mm, true);
        }

        // engine encode
        FizJSONObject fizJSON = new FizJSONObject(json);
        engine.encodeParams(context, new EngineStackElement<>(null, null, null, null), mm.getParametersTypes(), request.getParamValues(), fizJSON);
        // The caller's object receives only this one key; anything already in it is left as it
        // was.
        jsonRequest.put(prefixForFutureOptimization, json);
    }

    @Override
    public JSONObject encodeResponseMapToJSON(ResponseMap responseMap, boolean truePrimitive) throws FizApiCodecException {

        // json codec
        JsonCodec jsonCodec = config.getObjectFactory().get(JsonCodec.class);
        // The caller's choice is set on the factory's codec before the engine wraps it, so it
        // applies to every response in the map.
        jsonCodec.setTruePrimitiveInJson(truePrimitive);

        // json engine
        EngineInMemory<FizJSONObject> engine = new EngineInMemory<>(registrar, jsonCodec);

        JSONObject json = new JSONObject();
        // The marker needs both flags, so an aborted map that is not a grouped transaction writes
        // no marker.
        if (responseMap.isTransactionOnGroupedCalls() && responseMap.isTransactionAborted()) {
            json.put(TRANSACTION_JSON_KEY, TRANSACTION_ABORTED_JSON_KEY);
        }

        // One engine serves all entries, and each encoded response goes under its call id beside
        // the marker key.
        for (Map.Entry<String, Response> entry : responseMap.getResponseMap().entrySet()) {

            JSONObject jsonSingleResult = encodeOneResponseToJSONObject(engine, jsonCodec, entry.getValue(), entry.getKey());
            json.put(entry.getKey(), jsonSingleResult);
        }

        return json;
    }

    /**
     * Error responses get "ex" or "un" and successes get "r", always beside "cn". An error
     * response with neither exception flag set ends up with "cn" only.
     */
    protected JSONObject encodeOneResponseToJSONObject(EngineInMemory<FizJSONObject> engine, ICodec<FizJSONObject> jsonCodec, Response response, String callId) throws FizApiCodecException {
        try {
            JSONObject single = new JSONObject();
            single.put("cn", response.getCallname());
            if (response.isError()) {
                if (response.isApiException()) {
                    single.put("ex", getJSONError(engine, jsonCodec, response, callId).getObject());
                }
                if (response.isUnattendedException()) {
                    single.put("un", getJSONError(engine, jsonCodec, response, callId).getObject());
                }
            } else {
                single.put("r", getJSONResult(engine, jsonCodec, response, callId).getObject());
            }
            return single;
        } catch (Exception e) {
            if (e instanceof FizApiCodecException) {
                throw (FizApiCodecException) e;
            }
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new FizRuntimeException("Problem while encoding " + callId + ": " + response.getCallname(), e);
        }
    }

    protected FizJSONObject getJSONError(EngineInMemory<FizJSONObject> engine, ICodec<FizJSONObject> jsonCodec, Response response, String callId) throws FizApiCodecException {
        try {
            if (response.isApiException()) {
                // The model comes from the exception's runtime class and is declared on demand, so
                // a subclass is encoded with its own model. The decoder uses the AFizApiException
                // or AFizApiUnattendedException model with the same true flag.
                EncodableClassModel typeToBeEncoded = registrar.getOrDeclareModel(response.getApiException().getClass(), null);
                EncodablePropertyModel propertyModel = new EncodablePropertyModel("ex", true, true, -1, true, typeToBeEncoded, false, false);
                FizJSONObject json = new FizJSONObject(new JSONObject());
                CodecContext context = config.newCodecContext();
                engine.encodeOneParam(context, propertyModel, response.getApiException(), json);
                return json;

            } else if (response.isUnattendedException()) {

                EncodableClassModel typeToBeEncoded = registrar.getOrDeclareModel(response.getUnattendedException().getClass(), null);
                EncodablePropertyModel propertyModel = new EncodablePropertyModel("un", true, true, -1, true, typeToBeEncoded, false, false);
                FizJSONObject json = new FizJSONObject(new JSONObject());
                CodecContext context = config.newCodecContext();
                engine.encodeOneParam(context, propertyModel, response.getUnattendedException(), json);
                return json;
            } else {
                // This is a runtime exception, so the catch below rethrows it unchanged;
                // encodeOneResponseErrorToJSONObject reaches it when given a non-error response.
                throw new FizRuntimeException("wrong type of error for " + response);
            }
        } catch (Exception e) {
            if (e instanceof FizApiCodecException) {
                throw (FizApiCodecException) e;
            }
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new FizRuntimeException("Problem while encoding " + callId + ": " + response.getCallname(), e);
        }
    }

    protected FizJSONObject getJSONResult(EngineInMemory<FizJSONObject> engine, ICodec<FizJSONObject> jsonCodec, Response response, String callId) throws FizApiCodecException {
        try {
            String callname = response.getCallname();
            // The method model is looked up again by call name through the engine's registrar; a
            // call with no registered model fails here with a NullPointerException.
            ApiMethodModel methodModel = engine.getRegistrar().getMethod(callname);
            EncodableClassModel typeToBeEncoded = methodModel.getReturnModel();
            Object valueToBeEncoded = response.getResult();
            // The third flag follows the method's isDynamicReturnType, where the error encoders
            // always pass true; the decoder builds the same model for "r".
            EncodablePropertyModel propertyModel = new EncodablePropertyModel("r", true, methodModel.isDynamicReturnType(), -1, true, typeToBeEncoded, false, false);
            FizJSONObject json = new FizJSONObject(new JSONObject());
            CodecContext context = config.newCodecContext();
            engine.encodeOneParam(context, propertyModel, valueToBeEncoded, json);
            return json;
        } catch (Exception e) {
            if (e instanceof FizApiCodecException) {
                throw (FizApiCodecException) e;
            }
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new FizRuntimeException("Problem while encoding " + callId + ": " + response.getCallname(), e);
        }
    }

    @Override
    public String encodeOneResponseToJSON(Response response, boolean truePrimitive) throws FizApiCodecException {
        JSONObject json = encodeOneResponseToJSONObject(response, truePrimitive);
        return json.toJSONString();
    }

    @Override
    public JSONObject encodeOneResponseToJSONObject(Response response, boolean truePrimitive) throws FizApiCodecException {

        // json codec
        JsonCodec codec = config.getObjectFactory().get(JsonCodec.class);
        codec.setTruePrimitiveInJson(truePrimitive);
        EngineInMemory<FizJSONObject> engine = new EngineInMemory<>(registrar, codec);
        // The call id only appears in the messages of wrapped exceptions, so an empty one is
        // enough for a single response.
        String callId = "";
        return encodeOneResponseToJSONObject(engine, codec, response, callId);
    }

    @Override
    public FizJSONObject encodeOneResponseSuccessToJSONObject(Response response, boolean truePrimitive) throws FizApiCodecException {

        // json codec
        JsonCodec codec = config.getObjectFactory().get(JsonCodec.class);
        codec.setTruePrimitiveInJson(truePrimitive);
        EngineInMemory<FizJSONObject> engine = new EngineInMemory<>(registrar, codec);
        String callId = "";
        // Returns only the encoded result, with no "cn" envelope.
        return getJSONResult(engine, codec, response, callId);
    }

    @Override
    public FizJSONObject encodeOneResponseErrorToJSONObject(Response response, boolean truePrimitive) throws FizApiCodecException {

        // json codec
        JsonCodec codec = config.getObjectFactory().get(JsonCodec.class);
        codec.setTruePrimitiveInJson(truePrimitive);
        EngineInMemory<FizJSONObject> engine = new EngineInMemory<>(registrar, codec);
        String callId = "";
        // Returns the encoded exception alone; a response that is not an error raises
        // FizRuntimeException.
        return getJSONError(engine, codec, response, callId);
    }

    @Override
    public ResponseMap decodeResponseMapFromJSON(String json) throws FizApiCodecException {

        // json codec
        ICodec<FizJSONObject> codec = config.getObjectFactory().get(JsonCodec.class);

        // json engine
        EngineInMemory<FizJSONObject> engine = new EngineInMemory<>(registrar, codec);

        JSONParser parser = new JSONParser();
        JSONObject jsonResponses;
        try {
            // A syntax error is wrapped as FizApiCodecException; valid JSON whose top level is not
            // an object fails the cast with ClassCastException instead.
            jsonResponses = (JSONObject) parser.parse(json);
        } catch (ParseException e) {
            throw new FizApiCodecException(e);
        }
        ResponseMap responseMap = new ResponseMap();
        // Aborted stays false unless the "transaction" value is exactly the string "aborted".
        responseMap.setTransactionAborted(false);
        if (TRANSACTION_ABORTED_JSON_KEY
            .equals(jsonResponses.get(TRANSACTION_JSON_KEY))) {
            responseMap.setTransactionAborted(true);
        }

        Map<String, Response> responses = responseMap.getResponseMap();
        for (Object keyAsObject : jsonResponses.keySet()) {

            String readKey = (String) keyAsObject;
            Object jsonValueAsObject = jsonResponses.get(keyAsObject);
            // Only object values are responses, so the string-valued abort marker and any other
            // scalar entries are skipped.
            if (jsonValueAsObject instanceof JSONObject) {
                JSONObject jsonResponse = (JSONObject) jsonValueAsObject;

                String callname = (String) jsonResponse.get("cn");
                ApiMethodModel methodModel = registrar.getMethod(callname);

                // One unknown call name makes the whole map fail, with no partial result.
                if (methodModel == null) {
                    throw new FizApiCodecException("api callname=" + callname + " unknown or not registered");
                }

                Response response;
                // Keys are tried in the order r, un, ex, so an entry holding several is read as
                // the first one found.
                if (jsonResponse.containsKey("r")) {
                    // result
                    EncodableClassModel typeToBeEncoded = methodModel.getReturnModel();
                    EncodablePropertyModel propertyModel = new EncodablePropertyModel("r", true, methodModel.isDynamicReturnType(), -1, true, typeToBeEncoded, false, false);

                    FizJSONObject fizJson = new FizJSONObject((JSONObject) jsonResponse.get("r")); // decode
                    CodecContext context = config.newCodecContext();
                    Object decoded = engine.decodeOneParam(context, propertyModel, fizJson);
                    // Response constructor slots, in order: call name, call id, result, API
                    // exception, unattended exception, method model.
                    response = new Response(callname, readKey, decoded, null, null, methodModel);

                } else if (jsonResponse.containsKey("un")) {

                    // unattended exception
                    EncodableClassModel typeToBeDecoded = registrar.getClassModelByClass(AFizApiUnattendedException.class);
                    EncodablePropertyModel propertyModel = new EncodablePropertyModel("un", true, true, -1, true, typeToBeDecoded, false, false);

                    FizJSONObject fizJson = new FizJSONObject((JSONObject) jsonResponse.get("un")); // decode

                    try {
                        CodecContext context = config.newCodecContext();
                        Object decoded = engine.decodeOneParam(context, propertyModel, fizJson);
                        response = new Response(callname, readKey, null, null, (AFizApiUnattendedException) decoded, methodModel);
                    } catch (FizApiCodecDynamicModelNotFoundException e) {
                        // When the encoded class id has no registered model, the error becomes a
                        // FizApiUnknownErrorException carrying that id.
                        response = new Response(callname, readKey, null, null, new FizApiUnknownErrorException(e.getFizClassIdNotFound(), e), methodModel);
                    }

                } else if (jsonResponse.containsKey("ex")) {

                    // api exception
                    EncodableClassModel typeToBeDecoded = registrar.getClassModelByClass(AFizApiException.class);
                    EncodablePropertyModel propertyModel = new EncodablePropertyModel("ex", true, true, -1, true, typeToBeDecoded, false, false);

                    FizJSONObject fizJson = new FizJSONObject((JSONObject) jsonResponse.get("ex")); // decode
                    try {
                        CodecContext context = config.newCodecContext();
                        Object decoded = engine.decodeOneParam(context, propertyModel, fizJson);
                        response = new Response(callname, readKey, null, (AFizApiException) decoded, null, methodModel);
                    } catch (FizApiCodecDynamicModelNotFoundException e) {
                        // Even for an "ex" entry, the unknown-model fallback goes into the
                        // unattended-exception slot.
                        response = new Response(callname, readKey, null, null, new FizApiUnknownErrorException(e.getFizClassIdNotFound(), e), methodModel);
                    }
                } else {
                    throw new FizApiCodecException("for api " + callname + " cannot find either r, un or ex in JSON");
                }

                // Responses are stored under the top-level key they were read from, which is the
                // call id the encoder used.
                responses.put(readKey, response);
            }
        }

        return responseMap;
    }

    @Override
    public IApiClientRequest newRequest(IHttpClient httpClient) {
        // The client request gets this codec together with the same registrar and configuration.
        return new ApiClientRequestImpl(this, httpClient, registrar, config);
    }
}
