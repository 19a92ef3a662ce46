/*
 * Describes Map types to the codec as map models and supplies map instances during unmarshalling.
 * getCustomModel accepts only types whose raw class is a Map, and builds a model from the key and
 * value models that the registrar returns for the two type parameters. The other methods are the
 * map side of a shared map-or-array contract. The map hooks pass data through or create a HashMap,
 * while the array hooks return null or their input unchanged, matching isArray reporting false.
 */
package com.dranero.fiz.core.codec.impl.types;

import com.dranero.fiz.core.codec.FizApiIntrospectorException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.IRegistrar;
import com.dranero.fiz.core.codec.impl.EncodableClassModel;
import com.dranero.fiz.core.codec.impl.IIntrospector;
import com.dranero.fiz.core.codec.impl.IMapOrArrayMapper;
import com.dranero.fiz.core.codec.impl.MapOrArrayModel;

import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * for Maps
 * 
 */
public class MapCustomMapper implements IMapOrArrayMapper<Map<?, ?>> {

	@Override
	public MapOrArrayModel getCustomModel(GenerifiedClass<?> type, IRegistrar pr, IIntrospector introspector, Deque<EncodableClassModel> introspectionStack) {
		// Null means the type is not a map and no model is built.
		if (!Map.class.isAssignableFrom(type.getRawType())) {
			return null;
		}
		// A raw Map, or one whose type arguments did not resolve to exactly two, is rejected
		// because both key and value types are needed below.
		if (type.getTypeParameters() == null || type.getTypeParameters().length != 2) {
			throw new FizApiIntrospectorException("non-generified map for type " + type);
		}
		GenerifiedClass<?> keyType = type.getTypeParameters()[0];
		GenerifiedClass<?> valueType = type.getTypeParameters()[1];
		// The key model is declared before the value model, and both calls share the introspection
		// stack handed in by the caller.
		EncodableClassModel keyM = pr.getOrDeclareModel(keyType, introspector, introspectionStack);
		EncodableClassModel valueM = pr.getOrDeclareModel(valueType, introspector, introspectionStack);
		return new MapOrArrayModel(type, this, keyM, valueM);
	}

	@Override
	public boolean isArray() {
		return false;
	}

	@Override
	public Object convertMapForUnmarshall(MapOrArrayModel m, Map<?, ?> map) {
		return map;
	}

	@Override
	public Map<?, ?> getInstanceIfMap(MapOrArrayModel m) {
		// Each call returns a fresh HashMap, so entry order from the input is not kept.
		return new HashMap<Object, Object>();
	}

	@Override
	public Object convertCollectionForUnmarshall(MapOrArrayModel m, Collection<?> coll) {
		return coll;
	}

	@Override
	public Collection<?> getInstanceIfArray(MapOrArrayModel m) {
		return null;
	}


	
	@Override
	public Map<?, ?> convertInstanceIfMap(MapOrArrayModel m, Object obj) {
		return (Map<?, ?>)obj;
	}

	@Override
	public Collection<?> convertInstanceIfArray(MapOrArrayModel m, Object obj) {
		return null;
	}

	
}
