/*
 * Carries the outcome of one API call: its name and prefix, a result, an optional API exception,
 * an optional unattended exception and the method model. The is-methods test which exceptions are
 * non-null.
 */
package com.dranero.fiz.core.codec;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.core.codec.impl.ApiMethodModel;

public class Response {

	private final Object result; 
	private final String callPrefix;
	private final AFizApiException apiException;
	private final AFizApiUnattendedException unattendedException;
	private final String callname;
	private final ApiMethodModel model;
	
	public Response(String callname, String callPrefix, Object result,
			AFizApiException verifyCastClazz,
			AFizApiUnattendedException rwee, ApiMethodModel model) {
		
		this.result = result;
		this.callPrefix = callPrefix;
		// The constructor argument verifyCastClazz is kept as the API exception and rwee as the
		// unattended exception.
		this.apiException = verifyCastClazz;
		this.unattendedException = rwee;
		this.callname = callname;
		this.model = model;
	}

	public Object getResult () {
		return result;
	}

	public AFizApiUnattendedException getUnattendedException() {
		return unattendedException;
	}

	public AFizApiException getApiException() {
		return apiException;
	}
	
	public String getCallname() {
		return callname;
	}

	public String getCallPrefix() {
		return callPrefix;
	}

	public boolean isError() {
		// True when either exception is set, whatever the result holds; a response with a null
		// result and no exception is not an error.
		return (apiException != null || unattendedException != null);
	}

	public boolean isApiException() {
		return apiException != null;
	}

	public boolean isUnattendedException() {
		return unattendedException != null;
	}

	@Override
	public String toString() {
		// The call prefix is not printed.
		return "Response [callname=" + callname + ", result=" + result
				+ ", unattendedException=" + unattendedException
				+ ", apiException=" + apiException + ", model=" + model + "]";
	}

}
