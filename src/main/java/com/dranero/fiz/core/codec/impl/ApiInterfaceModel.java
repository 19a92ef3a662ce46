/*
 * Holds the model of one API interface: its Java interface, API name, method models, deprecation
 * flag and documentation.
 */
package com.dranero.fiz.core.codec.impl;

import java.util.List;

public class ApiInterfaceModel {

	private final Class<?> definingInterface;
	private final String name;
	private final List<ApiMethodModel> methods;

	private ApiDocumentationItem documentation = new ApiDocumentationItem();
	/**
	 * Read by ApiMethodModel.isDeprecated, so every method of a deprecated interface counts as
	 * deprecated.
	 */
	private final boolean isDeprecated;
	
	
	public ApiInterfaceModel(Class<?> definingInterface, String name, List<ApiMethodModel> methods, boolean isDeprecated) {
		super();
		this.definingInterface = definingInterface;
		this.name = name;
		this.methods = methods;
		this.isDeprecated = isDeprecated;
	}

	public Class<?> getDefiningInterface() {
		return definingInterface;
	}

	public String getName() {
		return name;
	}

	public List<ApiMethodModel> getMethods() {
		return methods;
	}

	public boolean isDeprecated() {
		return isDeprecated;
	}

	@Override
	public String toString() {
		// Documentation and the deprecation flag are left out of this text.
		return "ApiInterfaceModel [definingInterface=" + definingInterface + ", name=" + name + ", methods=" + methods + "]";
	}

	public ApiDocumentationItem getDocumentation() {
		return documentation;
	}

	public void setDocumentation(ApiDocumentationItem documentation) {
		this.documentation = documentation;
	}
	 
}
