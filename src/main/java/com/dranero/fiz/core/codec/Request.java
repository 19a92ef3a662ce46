/*
 * Holds one parsed API call: its name and prefix, its scope, the method model it targets and the
 * argument values keyed by property model. All fields are set once in the constructor.
 */
package com.dranero.fiz.core.codec;

import com.dranero.fiz.core.codec.impl.ApiMethodModel;
import com.dranero.fiz.core.codec.impl.EncodablePropertyModel;

import java.util.Map;

public class Request {

	private final ApiMethodModel methodModel;
	private final String callprefix;
	private final String scope;
	private final Map<EncodablePropertyModel, Object> paramValues;
	private final String callname;

	public Request(String callname, String callprefix, String scope, ApiMethodModel method, Map<EncodablePropertyModel,Object> params) {
		
		this.methodModel = method;
		this.callprefix = callprefix;
		this.scope = scope;
		// Stores the caller's map, not a copy.
		this.paramValues = params;
		this.callname = callname;
	}

	public ApiMethodModel getMethodModel() {
		return methodModel;
	}
	
	public Map<EncodablePropertyModel, Object> getParamValues() {
		return paramValues;
	}
	
	public String getCallName() {
		return callname;
	}

	@Override
	public String toString() {
		// Prints only the call name, so callname x gives api/x.
		return "api/"+callname;
	}

	public String getScope() {
		return scope;
	}

	public String getCallprefix() {
		return callprefix;
	}

}
