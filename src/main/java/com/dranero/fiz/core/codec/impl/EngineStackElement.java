/*
 * Immutable record of one traversal step that pairs a property model with its key, its value and a
 * target of type T; the constructor sets each field once, and afterwards they are only read.
 */
package com.dranero.fiz.core.codec.impl;

public class EngineStackElement<T> {
	//note that no type data is available through the stack element
	private final EncodablePropertyModel model;
	private final String key;
	private final Object value;
	private final T target;
	
	public EngineStackElement(EncodablePropertyModel model, String key, Object value, T target) {
		super();
		this.model = model;
		this.key = key;
		this.value = value;
		this.target = target;
	}
	
	public EncodablePropertyModel getModel() {
		return model;
	}
	public String getKey() {
		return key;
	}
	public Object getValue() {
		return value;
	}
	public T getTarget() {
		return target;
	}	
}
