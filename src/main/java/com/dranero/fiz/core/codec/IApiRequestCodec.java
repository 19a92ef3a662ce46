/*
 * Declares the contract for turning API requests and responses into wire form and back. Requests
 * are encoded to name-to-value string maps or into a JSON object, and decoded from a parsed JSON
 * object or a request parameter map. Responses are encoded one at a time, or as a whole response
 * map, to JSON and decoded back. newRequest builds a client request over an IHttpClient. The
 * string constants give the parameter names and suffixes that implementations share.
 */
package com.dranero.fiz.core.codec;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.impl.ApiMethodModel;
import com.dranero.fiz.core.codec.impl.FizJSONObject;

import java.util.Map;

import org.json.simple.JSONObject;

/**
 * API DECLARATION
 */
public interface IApiRequestCodec {

	IApiClientRequest newRequest(IHttpClient connection);


	public final static String DOT = ".";
	public final static String FUTURED_SUFFIX = "Futured";

	public final static String API_PREFIX = "a";
	public final static String CALL = "call";
	public final static String SCOPE = "scope";
	public final static String TRANSACTIONAL_PARAM = "transactional";

	public final static String PARTNER_SCOPE_HTTP_HDR = "partnerScope";

	/**
	 * The result has the same Map of String to String shape that IHttpClient.doHttpCall accepts as
	 * query arguments.
	 */
	public Map<String, String> encodeRequest(String serverId, MetaId scope, Request request) throws FizApiCodecException;
	
	public Request decodeRequest(ApiMethodModel method, String methodExpected, String methodRequest, JSONObject parameters) throws FizApiCodecException;
	
	/**
	 * Overload that reads from a request parameter map instead of a parsed JSON object, with the
	 * call prefix passed alongside.
	 */
	public Request decodeRequest(String callPrefix, IRequestParamCodecFormat.IRequestParamMap parameters) throws FizApiCodecException;
	/**
	 * decode request in json representation
	 * @param requestAsObject
	 * @param methodName
	 * @return
	 */
	public Request decodeRequestFromJson(String methodName, JSONObject requestAsObject) throws FizApiCodecException;
	
	public String encodeOneResponseToJSON(Response r, boolean pretty) throws FizApiCodecException;
	public JSONObject encodeOneResponseToJSONObject(Response r, boolean pretty) throws FizApiCodecException;
	public FizJSONObject encodeOneResponseSuccessToJSONObject(Response r, boolean pretty) throws FizApiCodecException;
	public FizJSONObject encodeOneResponseErrorToJSONObject(Response r, boolean pretty) throws FizApiCodecException;

	public ResponseMap decodeResponseMapFromJSON(java.lang.String responseMapAsString) throws FizApiCodecException;
	public JSONObject encodeResponseMapToJSON(ResponseMap responseMap, boolean pretty) throws FizApiCodecException;
	public void encodeRequestToJson(JSONObject toObject, String serverId, MetaId scope, Request request) throws FizApiCodecException;


}
