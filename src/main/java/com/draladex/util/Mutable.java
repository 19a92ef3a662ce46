package com.draladex.util;

/**
 * A value that an anonymous class or lambda can set for its enclosing method.
 */
public class Mutable<T> {
	private T mValue;

	public Mutable(T p_value) {
		mValue = p_value;
	}

	public T get() {
		return mValue;
	}

	public void set(T p_value) {
		mValue = p_value;
	}
}
