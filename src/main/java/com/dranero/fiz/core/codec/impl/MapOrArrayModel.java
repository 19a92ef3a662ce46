/*
 * Describes how an array, list or map type is encoded: its original generic type, the mapper that
 * handles it, and the models of its elements. Arrays and lists have only an element model. Maps
 * also have a value model, and whether that value model is present is the only thing that
 * separates the two kinds.
 */
package com.dranero.fiz.core.codec.impl;

import com.dranero.fiz.core.codec.GenerifiedClass;

/** 
 * An inner class that is used to describe an Array/List or a Map
 */
public class MapOrArrayModel {

	private final GenerifiedClass originalType;
	private final EncodableClassModel arrayClass;
	private final IMapOrArrayMapper<?> mapper;
	/**
	 * This field is null exactly for arrays and lists, and isArray and isMap rely on that.
	 */
	private final EncodableClassModel valueClass;


	//array/list constructor
	public MapOrArrayModel(GenerifiedClass originalType, IMapOrArrayMapper<?> mapper, EncodableClassModel arrayClass) {
		this.originalType = originalType;
		this.arrayClass = arrayClass;
		this.mapper = mapper;
		this.valueClass = null;
	}

	//map constructor
	public MapOrArrayModel(GenerifiedClass originalType, IMapOrArrayMapper<?> mapper
			, EncodableClassModel arrayClass, EncodableClassModel valueClass) {
		this.mapper = mapper;
		this.originalType = originalType;
		this.arrayClass = arrayClass;
		this.valueClass = valueClass;
	}

	public boolean isArray() {
		return valueClass == null;
	}

	public boolean isMap() {
		return valueClass != null;
	}

	public EncodableClassModel getArrayClass() {
		return arrayClass;
	}

	/**
	 * For maps, the key model is stored in the same field as the array element model.
	 */
	public EncodableClassModel getKeyClass() {
		return arrayClass;
	}

	public EncodableClassModel getValueClass() {
		return valueClass;
	}

	public GenerifiedClass getOriginalType() {
		return originalType;
	}

	public IMapOrArrayMapper<?> getMapper() {
		return mapper;
	}
}
