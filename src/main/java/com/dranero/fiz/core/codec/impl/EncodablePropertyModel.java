/*
 * Describes one property of an encodable type: its wire name, an optional bean name with getter
 * and setter, nullability, a UTF-8 length limit and the class model of its value. Apart from the
 * documentation item, its fields are fixed at construction. Equality, hashing and ordering use the
 * wire name alone, so two properties with the same name count as equal whatever their types.
 */
package com.dranero.fiz.core.codec.impl;

import com.dranero.fiz.core.FizRuntimeException;

import java.lang.reflect.Method;

public class EncodablePropertyModel implements Comparable<EncodablePropertyModel>{
	// the standard property name
	private final String name;
	//the property name inside the related java bean, if the property is realated to one
	private String beanPropertyName = null;
	private Method getter = null;
	private Method setter = null;
	
	private final boolean isNullable;
	private final boolean serverinput;

	private final boolean isDynamic;
	private final boolean isInlined;
	private final boolean isExtends;
	private final boolean isDeprecated;
	private final boolean selfReferenced;
	

	private final EncodableClassModel classModelOfType;

	
	/**
	 * Limit on the property's UTF-8 encoded length, stored as given with no range check.
	 */
	private final int maxUTF8length;
	
	private ApiDocumentationItem documentation = new ApiDocumentationItem();

	public EncodablePropertyModel(String name, String beanPropertyName, Method getter, Method setter, 
			boolean isNullable, boolean isDynamic, int maxUTF8length, boolean serverinput, EncodableClassModel classModelOfType,
			boolean isInlined, boolean isExtends, boolean isDeprecated, boolean selfReferenced) {
		super();
		
		//check model validity
		if (isInlined && isDynamic) {
			// The pair is rejected here, so no model built through this constructor is both
			// inlined and dynamic.
			throw new FizRuntimeException("the model "+name+" cannot be inlined and dynamic at the same time");
		}
		
		this.name = name;
		this.beanPropertyName = beanPropertyName;
		this.getter = getter;
		this.setter = setter;
		this.isNullable = isNullable;
		this.maxUTF8length = maxUTF8length;
		this.serverinput = serverinput;
		this.classModelOfType = classModelOfType;
		this.isDynamic = isDynamic;
		this.isInlined = isInlined;
		this.isExtends = isExtends;
		this.isDeprecated = isDeprecated;
		this.selfReferenced = selfReferenced;
	}
	
	/**
	 * register an inline custom property, used as independant value (OutOfBox)
	 * for the normal property, use the other constructor
	 */
	public EncodablePropertyModel(String name, boolean isNullable, boolean isDynamic, int maxUTF8length, boolean serverinput, EncodableClassModel classModelOfType, boolean isInlined, boolean isDeprecated) {
		// In this out-of-box variant the bean name, getter and setter stay null, so isOfAClass
		// returns false; isExtends and selfReferenced are always false.
		super();
		this.name = name;
		this.isNullable = isNullable;
		this.isDynamic = isDynamic;
		this.maxUTF8length = maxUTF8length;
		this.serverinput = serverinput;
		this.isInlined = isInlined;
		this.classModelOfType = classModelOfType;
		this.isExtends = false;
		this.isDeprecated = isDeprecated;
		this.selfReferenced = false;
	}


	public String getName() {
		return name;
	}
	
	public Method getGetter() {
		return getter;
	}
	
	
	public Method getSetter() {
		return setter;
	}
	
	public String getBeanPropertyName() {
		return beanPropertyName;
	}
	public boolean isOfAClass() {
		// The bean name alone marks a bean-backed property; getter and setter are not consulted.
		return beanPropertyName != null;
	}


	public boolean isNullable() {
		return isNullable;
	}
	
	
	public boolean isDynamic() {
		return isDynamic;
	}

	
	public int getMaxUTF8length() {
		return maxUTF8length;
	}
	
	public boolean isServerinput() {
		return serverinput;
	}
	
	public EncodableClassModel getClassModelOfType() {
		return classModelOfType;
	}

	public boolean isInlined() {
		return isInlined;
	}

	public boolean isExtends() {
		return isExtends;
	}

	public boolean isDeprecated() {
		return isDeprecated;
	}
	
	public boolean isSelfReferenced() {
		return selfReferenced;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash uses only the name, matching equals, so a hash set keeps just one of two
		// properties that share a name even if their types differ.
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		EncodablePropertyModel other = (EncodablePropertyModel) obj;
		if (name == null) {
			if (other.name != null) return false;
		} else if (!name.equals(other.name)) return false;
		return true;
	}


	@Override
	public String toString() {
		String v;
		// Self-referenced properties get a MYSELF prefix before the declaring class of their type.
		if (isSelfReferenced()) {
			v = "MYSELF " + classModelOfType.getDeclaringClass().toString();
		}
		else {
			v = classModelOfType.getDeclaringClass().toString();
		}
		return "EncodablePropertyModel [name=" + name + ", beanPropertyName=" + beanPropertyName + ", getter=" + getter + ", setter=" + setter + ", isNullable=" + isNullable + ", isDynamic=" + isDynamic + ", classModelOfType="+v+"]";
	}

	public ApiDocumentationItem getDocumentation() {
		return documentation;
	}

	public void setDocumentation(ApiDocumentationItem documentation) {
		this.documentation = documentation;
	}

	@Override
	public int compareTo(EncodablePropertyModel o) {
		// Sorts alphabetically by wire name, for example "age" before "name", which agrees with
		// equals because both use only the name.
		return this.name.compareTo(o.name);
	}

	
}
