/*
 * Defines a registry that takes custom mappers, primitive codecs, services and implementations,
 * each with an introspector where the method asks for one. It then exposes API method models by
 * name and encodable class models by type.
 */
package com.dranero.fiz.core.codec;

import com.dranero.fiz.core.codec.impl.ApiMethodModel;
import com.dranero.fiz.core.codec.impl.EncodableClassModel;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;
import com.dranero.fiz.core.codec.impl.IIntrospector;
import com.dranero.fiz.core.codec.impl.IMapOrArrayMapper;

import java.util.Collection;
import java.util.Deque;

public interface IRegistrar {
	public abstract <T> void declareCustomMapper(IMapOrArrayMapper<T> raw);

	public abstract <T> void declarePrimitiveCodec(IApiPrimitiveCodec<T> iApiPrimitiveCodec);

	public abstract void declareService(Class<?> service, IIntrospector inspector);

	public abstract Collection<String> getMethodNames();

	public abstract ApiMethodModel getMethod(String apiName);

	public abstract void declareImplementation(Class<?> service, Class<?> in, IIntrospector inspector,
			boolean declareActionMethods);

	public abstract EncodableClassModel getOrDeclareModel(Class<?> type, IIntrospector introspector);

	public abstract EncodableClassModel getOrDeclareModel(GenerifiedClass<?> type, IIntrospector introspector);

	/**
	 * This overload also takes a Deque of encodable class models, which the two shorter overloads
	 * do not accept.
	 */
	public abstract EncodableClassModel getOrDeclareModel(GenerifiedClass<?> type, IIntrospector introspector,
			Deque<EncodableClassModel> modelStack);

}
