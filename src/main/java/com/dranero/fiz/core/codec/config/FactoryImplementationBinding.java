/*
 * Pairs a key class and an implementation class with the Callable that produces instances.
 * ClientObjectFactoryImpl stores these bindings and calls newInstance on lookup.
 */
package com.dranero.fiz.core.codec.config;

import com.dranero.fiz.core.FizRuntimeException;

import java.util.concurrent.Callable;

public class FactoryImplementationBinding<K, I extends K> {
	private final Class<K> keyClass;
	private final Class<I> implementationClass;
	private final Callable<I> factory;
	
	public FactoryImplementationBinding(Class<K> keyClass, Class<I> implementationClass, Callable<I> factory) {
		super();
		this.keyClass = keyClass;
		this.implementationClass = implementationClass;
		this.factory = factory;
	}
	public Class<K> getKeyClass() {
		return keyClass;
	}
	public Class<I> getImplementationClass() {
		return implementationClass;
	}
	public Callable<I> getFactory() {
		return factory;
	}
	
	public I newInstance() {
		try {
			return factory.call();
		} catch (Exception e) {
			// Runtime exceptions pass through unchanged, while checked ones, such as reflective
			// failures inside a factory, are wrapped in FizRuntimeException.
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
			throw new FizRuntimeException(e);
		}
	}
	
	@Override
	public String toString() {
		return "FactoryImplementationBinding [keyClass=" + keyClass + ", implementationClass=" + implementationClass
				+ ", factory=" + factory + "]";
	}
	
}
