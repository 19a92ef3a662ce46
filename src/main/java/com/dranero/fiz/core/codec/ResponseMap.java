/*
 * Mutable container for responses keyed by name in insertion order, plus three flags about the
 * transaction and chaining style, all false until set.
 */
package com.dranero.fiz.core.codec;

import java.util.LinkedHashMap;

public class ResponseMap {

	/**
	 * Starts empty rather than null; setResponseMap replaces the whole map instance, so a map
	 * fetched earlier through getResponseMap is no longer the one held.
	 */
	private LinkedHashMap<String, Response> responseMap = new LinkedHashMap<>();

	private boolean transactionAborted = false;
	private boolean transactionOnGroupedCalls = false;
	private boolean noChainingStyle = false;

	public LinkedHashMap<String, Response> getResponseMap() {
		return responseMap;
	}

	public void setResponseMap(LinkedHashMap<String, Response> responseMap) {
		this.responseMap = responseMap;
	}

	public boolean isTransactionAborted() {
		return transactionAborted;
	}

	public void setTransactionAborted(boolean transactionAborted) {
		this.transactionAborted = transactionAborted;
	}

	public boolean isTransactionOnGroupedCalls() {
		return transactionOnGroupedCalls;
	}

	public void setTransactionOnGroupedCalls(boolean transactionOnGroupedCalls) {
		this.transactionOnGroupedCalls = transactionOnGroupedCalls;
	}

	public boolean isNoChainingStyle() {
		return noChainingStyle;
	}

	public void setNoChainingStyle(boolean noChainingStyle) {
		this.noChainingStyle = noChainingStyle;
	}
}
