/*
 * Maps Java arrays to and from the collection form used by the codec. getCustomModel accepts only
 * array types and declares a model for the component type. On encode, convertInstanceIfArray
 * copies the array elements into a list. On decode, elements gather in the ArrayList from
 * getInstanceIfArray, and convertCollectionForUnmarshall copies them into a new array. The
 * map-related methods return null.
 */
package com.dranero.fiz.core.codec.impl.types;

import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.IRegistrar;
import com.dranero.fiz.core.codec.impl.EncodableClassModel;
import com.dranero.fiz.core.codec.impl.IIntrospector;
import com.dranero.fiz.core.codec.impl.IMapOrArrayMapper;
import com.dranero.fiz.core.codec.impl.MapOrArrayModel;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.Map;

public class ArrayCustomMapper implements IMapOrArrayMapper<Array> {

	@Override
	public MapOrArrayModel getCustomModel(GenerifiedClass<?> matchingRawClass, IRegistrar codec, IIntrospector introspector, Deque<EncodableClassModel> stack) {
		Class<?> clazz = matchingRawClass.getRawType();
		// Classes that are not arrays yield null.
		if (clazz.isArray()) {
			// The component type is registered through the codec before the model is built, e.g.
			// int[] declares a model for int; the stack is passed along unchanged.
			EncodableClassModel componentTypeModel = codec.getOrDeclareModel(GenerifiedClass.get(clazz.getComponentType()), introspector, stack);
			return new MapOrArrayModel(matchingRawClass, this, componentTypeModel);
		} else {
			return null;
		}
	}


	@Override
	public boolean isArray() {
		return true;
	}
	
	@Override
	public Collection<?> getInstanceIfArray(MapOrArrayModel model) {
		return new ArrayList<>();
	}

	@Override
	public Collection<?> convertInstanceIfArray(MapOrArrayModel model,
			Object instance) {
		// Array.getLength and Array.get also work on primitive arrays and box each element, e.g.
		// int[]{3, 4} becomes a list holding Integer 3 and 4.
		int length = Array.getLength(instance);
		List<Object> result = new ArrayList<>();
		for (int i = 0; i < length; i++) {
			Object object = Array.get(instance, i);
			result.add(object);
		}
		return result;
	}

	@Override
	public Object convertCollectionForUnmarshall(MapOrArrayModel model, Collection<?> collection) {
		// A null collection maps to a null array.
		if (collection == null) {
			return null;
		}
		int length = collection.size();
		// The new array is sized to the collection, so a 3-element list gives a length-3 array.
		// Array.set throws IllegalArgumentException if an element does not fit the element type,
		// including null into a primitive array.
		Object arrayInstance = Array.newInstance(model.getArrayClass().getDeclaringClass().getRawType(), length);
		int index = 0;
		for (Object object : collection) {
			Array.set(arrayInstance, index, object);
			index ++;
		}
		return arrayInstance;
	}

	@Override
	public Map<?, ?> getInstanceIfMap(MapOrArrayModel model) {
		return null;
	}


	@Override
	public Map<?, ?> convertInstanceIfMap(MapOrArrayModel model, Object instance) {
		return null;
	}

	@Override
	public Object convertMapForUnmarshall(MapOrArrayModel model, Map<?, ?> instance) {
		return null;
	}
	

}
