/*
 * Bundles a group of named requests with the scope they share and whether the group is
 * transactional; all three are fixed at construction.
 */
package com.dranero.fiz.core.codec;

import java.util.LinkedHashMap;

public class RequestMap {

	
	/**
	 * Insertion order keeps the requests in the order given.
	 */
	private final LinkedHashMap<String, Request> requestMap;
	private final String scope;
	private final boolean transactional;

	public RequestMap(LinkedHashMap<String, Request> requestMap, String scope, boolean transactional) {
		
		this.requestMap = requestMap;
		this.scope = scope;
		this.transactional = transactional;
	}
	
	public LinkedHashMap<String, Request> getRequestMap() {
		return requestMap;
	}
	
	public String getScope() {
		return scope;
	}

	public boolean isTransactional() {
		return transactional;
	}

}
