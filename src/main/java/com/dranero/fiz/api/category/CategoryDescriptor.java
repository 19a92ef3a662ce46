/*
 * Holds a category's name and system flag for encoding, built from a name or an ICategory, or in
 * bulk by the two static factories, which each return a new ArrayList in the input's iteration
 * order.
 */
package com.dranero.fiz.api.category;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@EncodableClass
public class CategoryDescriptor implements Serializable {
	private static final long serialVersionUID = 1556739666698175917L;
	String name;
	boolean system = false;
	
	public CategoryDescriptor() {
	}
	
	/**
	 * Copies only the name; system stays false whatever the source category reports.
	 */
	public CategoryDescriptor(ICategory category) {
		this.name = category.getName();
	}
	
	public CategoryDescriptor(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
	
	@Encodable
	public void setName(String name) {
		this.name = name;
	}

	public boolean isSystem() {
		return system;
	}

	@Encodable
	public void setSystem(boolean system) {
		this.system = system;
	}
	
	public static List<CategoryDescriptor> fromString(Collection<String> categories) {
		List<CategoryDescriptor> ret = new ArrayList<CategoryDescriptor>();
		// A null collection yields an empty list; null or duplicate strings each still become a
		// descriptor.
		if( categories != null ) {
			for(String cat : categories ) {
				ret.add(new CategoryDescriptor(cat));
			}
		}
		return ret;
	}

	public static List<CategoryDescriptor> fromCategory(Collection<ICategory> categories ) {
		List<CategoryDescriptor> ret = new ArrayList<CategoryDescriptor>();
		// No null check here, so a null collection throws NullPointerException.
		for(ICategory cat : categories ) {
			ret.add(new CategoryDescriptor(cat));
		}
		return ret;
	}
}
