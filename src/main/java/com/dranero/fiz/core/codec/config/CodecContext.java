/*
 * Holds the state made by each newCodecContext call: a stack of EngineStackElement entries and
 * attribute maps keyed by arbitrary objects, tied to the configuration that created it.
 */
package com.dranero.fiz.core.codec.config;

import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.impl.EngineStackElement;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class CodecContext<T> {
	private final Map<Object, Map<String, Object>> mapsOfAttributes = new HashMap<Object, Map<String, Object>>();
	
	private final Stack<EngineStackElement<T>> stack;
	private final ICodecConfiguration codecConfiguration;
	
	/**
	 * Package-private, so code outside this package must obtain a context elsewhere, such as
	 * through newCodecContext.
	 */
	CodecContext(ICodecConfiguration codecConfiguration) {
		this.stack = new Stack<EngineStackElement<T>>();
		this.codecConfiguration = codecConfiguration;
	}

	public ICodecConfiguration getCodecConfiguration() {
		return codecConfiguration;
	}

	public Map<String, Object> getCodecAttributesMap(Object key) {
		Map<String, Object> attributesMap = this.mapsOfAttributes.get(key);
		
		// Created on first request and kept, so later calls with an equal key return the same
		// mutable map; HashMap also allows a null key.
		if (attributesMap == null) {
			attributesMap = new HashMap<String, Object>();
			this.mapsOfAttributes.put(key, attributesMap);
		}
		
		return attributesMap;
	}

	public Stack<EngineStackElement<T>> getStack() {
		return stack;
	}
	
}
