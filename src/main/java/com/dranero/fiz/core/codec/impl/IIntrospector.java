/*
 * Builds models by reflection: class models for generified classes, interface models for API
 * classes, and name-keyed parameter models for a method. getClassModel also receives a Deque of
 * class models, named for endless-loop checking.
 */
package com.dranero.fiz.core.codec.impl;

import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.IRegistrar;

import java.lang.reflect.Method;
import java.util.Deque;
import java.util.LinkedHashMap;

public interface IIntrospector {
	/**
	 * A fixed parameter name used for inlined parameters.
	 */
	public static final String GENERATED_PARAM_NAME_FOR_INLINED = "ComDraneroFizGeneratedForInline";
	public EncodableClassModel getClassModel(GenerifiedClass<?> clazz, IRegistrar registrar, Deque<EncodableClassModel> checkForEndlessLoop);

	public ApiInterfaceModel getInterfaceModel(Class<?> clazz, IRegistrar registrar);

	public LinkedHashMap<String, EncodablePropertyModel> getParamOfMethodModel(Method method, IRegistrar registrar);
}
