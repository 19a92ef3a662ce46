/*
 * Maps key classes to factories so objects can be obtained by class or by class name. get(String)
 * resolves the name through a cache of Class.forName results, then get(Class) uses a registered
 * FactoryImplementationBinding or, without one, the class's no-argument constructor.
 */
package com.dranero.fiz.core.codec.config;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.IObjectFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class ClientObjectFactoryImpl implements IObjectFactory {
	/**
	 * Lookup is by exact class, so a binding under an interface is not found when asking for an
	 * implementing class.
	 */
	private final Map<Class<?>, FactoryImplementationBinding<?, ?>> keyedFactories = new HashMap<Class<?>, FactoryImplementationBinding<?, ?>>();
	private final Map<String, Class<?>> classCache = new HashMap<String, Class<?>>();
	private final Object lock = new Object();
	
	@Override
	public Object get(String className) {
		return this.get(this.getClassForName(className));
	}
	
	private Class<?> getClassForName(String className) {
		synchronized (lock) {
			Class<?> clazzCached = classCache.get(className);
			if (clazzCached != null) {
				return clazzCached;
			}
			Class<?> clazz;
			try {
				// Failed lookups are not cached, so an unknown name is tried again, and wrapped in
				// FizRuntimeException, on every call.
				clazz = Class.forName(className);
			} catch (ClassNotFoundException e) {
				throw new FizRuntimeException(e);
			}
			classCache.put(className, clazz);
			return clazz;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T get(Class<T> clz) {
		synchronized (lock) {
			FactoryImplementationBinding<T, ?> factoryBinding = (FactoryImplementationBinding<T, ?>) keyedFactories.get(clz);
			if (factoryBinding != null) {
				// The factory runs while the lock is held, so a slow factory delays other lookups.
				return factoryBinding.newInstance();
			}
		}
		try {
			// Unbound classes get a new instance on each call and need an accessible no-argument
			// constructor; failures are wrapped.
			return clz.newInstance();
		} catch (InstantiationException e) {
			throw new FizRuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new FizRuntimeException(e);
		}
	}
	
	public <K, I extends K> void bind(final Class<K> keyClass, final Class<I> implClass) {
		this.bindFactory(keyClass, implClass, new Callable<I>() {
			@Override
			public I call() throws Exception {
				// Each get on keyClass creates a fresh implClass instance.
				return implClass.newInstance();
			}
			
		});
	}
	
	@SuppressWarnings("unchecked")
	public <K, I extends K> void bindSingleton(final Class<K> keyClass, final I objectInstance) {
		// The runtime class of the instance becomes the implementation class, every get returns
		// that same object, and a key that is already bound throws.
		bindFactory(keyClass, (Class<I>) objectInstance.getClass(), false, new Callable<I>() {
			@Override
			public I call() throws Exception {
				return objectInstance;
			}
			
		});
	}

	
	public <K, I extends K> void bindFactory(Class<K> keyClass, Class<I> implClass, Callable<I> factory) {
		bindFactory(keyClass, implClass, false, factory);
	}

	public <K, I extends K> void bindFactory(Class<K> keyClass, Class<I> implClass, boolean allowReplace, Callable<I> factory) {
		if (this.keyedFactories.containsKey(keyClass) && ! allowReplace) {
			throw new FizRuntimeException("duplicate " + keyClass + " in ObjectFactory");
		}
		this.keyedFactories.put(keyClass, new FactoryImplementationBinding<K, I>(keyClass, implClass, factory));
	}

	/**
	 * With allowReplace false an existing binding is kept silently, where bindFactory would throw;
	 * with true the binding is replaced.
	 */
	public <K, I extends K> void bindFactoryIfAbsent(Class<K> keyClass, Class<I> implClass, boolean allowReplace, Callable<I> factory) {
		if (this.keyedFactories.containsKey(keyClass) && ! allowReplace) {
			return;
		}
		this.keyedFactories.put(keyClass, new FactoryImplementationBinding<K, I>(keyClass, implClass, factory));
	}
	
	@SuppressWarnings("unchecked")
	public <K, I extends K> FactoryImplementationBinding<K, I> getBinding(Class<K> key) {
		return (FactoryImplementationBinding<K, I>) this.keyedFactories.get(key);
	}
}
