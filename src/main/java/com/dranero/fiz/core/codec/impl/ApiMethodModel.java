/*
 * Describes one callable API method: the reflected method, its name, ordered parameter models,
 * return and exception models, and flags for deprecation, HTTPS and a dynamic return type.
 * ApiClientRequestImpl gets it from the registrar, pairs proxy arguments with getParametersTypes
 * in order, uses getCallName as the request's method name and isHttpsExpected to choose the
 * transport.
 */
package com.dranero.fiz.core.codec.impl;

import com.dranero.fiz.core.codec.GenerifiedClass;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.SortedSet;

public class ApiMethodModel  {

	private final Method rpcMethod;
	private final String name;
	/**
	 * Insertion order is the order the proxy uses to pair argument i with a parameter model, so it
	 * must match the Java parameter order.
	 */
	private final LinkedHashMap<String, EncodablePropertyModel> parametersTypes;
	private final EncodableClassModel returnModel;
	private ApiDocumentationItem returnTypeDocumentation = new ApiDocumentationItem();
	private final SortedSet<EncodableClassModel> exceptions;
	private final ApiInterfaceModel definingInterface;
	private ApiDocumentationItem documentation = new ApiDocumentationItem();
	private final boolean isDeprecated;
	private final boolean isHttpsExpected;
	private final boolean dynamicReturnType;
	/**
	 * Kept separately from returnModel and passed in as its own constructor argument.
	 */
	private final GenerifiedClass returnType;
	
	public ApiMethodModel(ApiInterfaceModel definingInterface, Method rpcMethod, String name, LinkedHashMap<String, EncodablePropertyModel> parametersTypes, EncodableClassModel returnType, 
			GenerifiedClass returnTypeModel,
			SortedSet<EncodableClassModel> exceptions, boolean dynamicReturnType, boolean isDeprecated, boolean isHttpsExpected) {
		super();
		this.definingInterface = definingInterface;
		this.rpcMethod = rpcMethod;
		this.parametersTypes = parametersTypes;
		this.returnModel = returnType;
		this.name = name;
		this.exceptions = exceptions;
		this.dynamicReturnType = dynamicReturnType;
		this.isDeprecated = isDeprecated;
		this.isHttpsExpected = isHttpsExpected;
		this.returnType = returnTypeModel;
	}

	public ApiInterfaceModel getDefiningInterface() {
		return definingInterface;
	}

	public Method getRpcMethod() {
		return rpcMethod;
	}

	public String getName() {
		return name;
	}

	public boolean isDeprecated() {
		// A method is deprecated when it is flagged itself or when its defining interface is
		// deprecated; it has no interface when definingInterface is null.
		if (definingInterface!=null && definingInterface.isDeprecated()) return true;
		return isDeprecated;
	}

	public boolean isHttpsExpected() {
		return isHttpsExpected;
	}

	public LinkedHashMap<String, EncodablePropertyModel> getParametersTypes() {
		return parametersTypes;
	}

	public Collection<EncodablePropertyModel> getParametersTypesList() {
		return parametersTypes.values();
	}

	
	public EncodableClassModel getReturnModel() {
		return returnModel;
	}

	public SortedSet<EncodableClassModel> getExceptions() {
		return exceptions;
	}

	public String getCallName() {
		// The interface name and method name are joined with no separator, e.g. "user" and "Get"
		// give "userGet".
		return this.definingInterface.getName()+getName();
	}
	
	public GenerifiedClass getReturnType() {
		return returnType;
	}

	public boolean isDynamicReturnType() {
		return dynamicReturnType;
	}

	@Override
	public String toString() {
		return "ApiMethodModel [rpcMethod=" + rpcMethod + ", name=" + name + ", parametersTypes=" + parametersTypes + ", returnModel=" + returnModel + ", exceptions="+ exceptions + "]";
	}

	public ApiDocumentationItem getDocumentation() {
		return documentation;
	}

	public void setDocumentation(ApiDocumentationItem documentation) {
		this.documentation = documentation;
	}

	public ApiDocumentationItem getReturnTypeDocumentation() {
		return returnTypeDocumentation;
	}

	public void setReturnTypeDocumentation(
			ApiDocumentationItem returnTypeDocumentation) {
		this.returnTypeDocumentation = returnTypeDocumentation;
	}
	
	/**
	 * Gives the Java source text of a default return for the method's return type, the same values
	 * the proxy returns in non-futured mode: e.g. "return 0l;" for long, a bare "return;" for
	 * void, and "return null;" for any object type.
	 */
	public String getJavaReturnStatement() {
		Class<?>  clazz = this.rpcMethod.getReturnType();
		if (clazz.isPrimitive()){
			if (clazz == boolean.class) return "return false;";
			if (clazz == int.class) return "return 0;";
			if (clazz == long.class) return "return 0l;";
			if (clazz == short.class) return "return (short) 0;";
			if (clazz == byte.class) return "return (byte) 0;";
			if (clazz == char.class) return "return (char) 0;";
			if (clazz == float.class) return "return 0f;";
			if (clazz == double.class) return "return 0d;";
			if (clazz == void.class) return "return;";
		}
		return "return null;";
	}
	
}
