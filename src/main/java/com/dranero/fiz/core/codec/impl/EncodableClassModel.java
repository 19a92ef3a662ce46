package com.dranero.fiz.core.codec.impl;

import com.dranero.fiz.core.codec.GenerifiedClass;

import java.util.Collection;
import java.util.Collections;
import java.util.SortedMap;

/**
 * represent an encodable bean with generics, 
 * each property has an encodable type (integer, decimal, date, bean, etc)
 *
 */
public class EncodableClassModel implements Comparable<EncodableClassModel> {
	private ApiDocumentationItem documentation = new ApiDocumentationItem();
	
	private final GenerifiedClass<?> declaringClass;
	private final boolean isPrimitive;
	private final SortedMap<String, EncodablePropertyModel> properties;
	private final MapOrArrayModel customModel;//used for Map or Array

	//is it important to keep the order means what is on the wire is on the list
	//for inlined classes, don't use identifier
	private final Integer identifier;
	//before using dynamic, which object is concerned, the property could have a setter to be sure we can set the final value
	private final Class<?> useForDynamicEncoding;//the class can be used even if not registered
	private final boolean isDeprecated;

	/**
	 * creates an encodable model for a primitive type
	 */
	public EncodableClassModel(GenerifiedClass<?> declaringClass) {
		this.declaringClass = declaringClass;
		this.isDeprecated = false;
		this.isPrimitive = true;
		this.properties = null;
		this.customModel = null;
		this.identifier = null;
		this.useForDynamicEncoding = null;
	}
	
	/**
	 * creates an encodable model for inlined class
	 */
	public EncodableClassModel(GenerifiedClass<?> declaringClass, MapOrArrayModel customModel) {
		//null identifier = not registered
		this.declaringClass = declaringClass;
		this.isPrimitive = false;
		this.isDeprecated = false;
		this.customModel = customModel;
		this.properties = null;
		this.identifier = null;
		this.useForDynamicEncoding = null;
	}

	public EncodableClassModel(Integer identifier, GenerifiedClass<?> declaringClass, SortedMap<String, EncodablePropertyModel> properties, boolean isDeprecated, Class<?> useForDynamicEncoding) {
		super();
		this.declaringClass = declaringClass;
		// The property map is wrapped read-only here. The full constructor below stores the map as
		// given.
		this.properties = Collections.unmodifiableSortedMap(properties);
		this.identifier = identifier;
		this.isDeprecated = isDeprecated;
		this.useForDynamicEncoding = useForDynamicEncoding;
		this.isPrimitive = false;
		this.customModel = null;
	}

	public EncodableClassModel(SortedMap<String, EncodablePropertyModel> properties, GenerifiedClass<?> declaringClass, boolean isPrimitive, boolean isDeprecated, MapOrArrayModel customModel, Integer identifier, Class<?> useForDynamicEncoding, ApiDocumentationItem documentation) {
		super();
		// The map is kept as passed, so later changes by the caller show through, and null is
		// accepted.
		this.properties = properties;
		this.declaringClass = declaringClass;
		this.isPrimitive = isPrimitive;
		this.isDeprecated = isDeprecated;
		this.customModel = customModel;
		this.identifier = identifier;
		this.documentation = documentation;
		this.useForDynamicEncoding = useForDynamicEncoding;
	}

	
	public SortedMap<String, EncodablePropertyModel> getProperties() {
		return properties;
	}
	/**
	 * Primitive and map or array models have null properties, so calling this on them throws
	 * NullPointerException.
	 */
	public Collection<EncodablePropertyModel> getPropertiesList() {
		return properties.values();
	}
	public GenerifiedClass<?> getDeclaringClass() {
		return declaringClass;
	}
	
	public boolean isPrimitiveType() {
		return isPrimitive;
	}
	
	public Class<?> getPrimitiveBoxedClass() {
		if (isPrimitive) {
			Class<?> cl = getDeclaringClass().getRawType();
			// Java primitives such as int go through BeanUtils. Other raw types, such as String,
			// are returned unchanged. Non-primitive models get null.
			return cl.isPrimitive() ? BeanUtils.getPrimitiveBoxedClass(cl) : cl;
		}
		return null;
	}

	
	public boolean getIsCustomModel() {
		return customModel != null;
	}
	
	public MapOrArrayModel getCustomModel() {
		return customModel;
	}
	
	
	//is it important to keep the order means what is on the wire is on the list
	public Integer getIdentifier() {
		return identifier;
	}
	
	
	public Class<?> getUseForDynamicEncoding() {
		return useForDynamicEncoding;
	}

	public boolean isException() {
		// True for every Exception subclass, including RuntimeException. Error and other
		// Throwables give false.
		return Exception.class.isAssignableFrom(getDeclaringClass().getRawType());
	}
	
	public boolean isDeprecated() {
		return isDeprecated;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Identity rests only on declaringClass, so two models of the same generified class are
		// equal whatever their properties or identifier.
		result = prime * result + ((declaringClass == null) ? 0 : declaringClass.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		EncodableClassModel other = (EncodableClassModel) obj;
		if (declaringClass == null) {
			if (other.declaringClass != null) return false;
		} else if (!declaringClass.equals(other.declaringClass)) return false;
		return true;
	}

	@Override
	public int compareTo(EncodableClassModel o) {
		// Ordering uses only the raw canonical name and ignores generic arguments, so models that
		// are not equal can compare as 0. Anonymous and local classes have no canonical name.
		return declaringClass.getRawType().getCanonicalName().compareTo(o.declaringClass.getRawType().getCanonicalName());
	}

	@Override
	public String toString() {
		return "EncodableClassModel [declaringClass=" + declaringClass + ", properties=" + properties + ", isPrimitive=" + isPrimitive + ", customModel=" + customModel + ", identifier=" + identifier + "]";
	}

	public ApiDocumentationItem getDocumentation() {
		return documentation;
	}

	public void setDocumentation(ApiDocumentationItem documentation) {
		this.documentation = documentation;
	}
	
	
}
