/*
 * Adapts a map-like or collection-like type for encoding. isArray tells whether the map methods or
 * the collection methods apply, and getCustomModel builds the model the other methods take.
 * Instances are created or converted to a Map or Collection for marshalling, then rebuilt from a
 * Map or Collection when unmarshalling.
 */
package com.dranero.fiz.core.codec.impl;

import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.IRegistrar;

import java.util.Collection;
import java.util.Deque;
import java.util.Map;

public interface IMapOrArrayMapper<T>{

	boolean isArray();

	MapOrArrayModel getCustomModel(GenerifiedClass<?> clazz, IRegistrar registrar, IIntrospector instrospector, Deque<EncodableClassModel> checkForEndlessLoop);

	Map<?, ?> getInstanceIfMap(MapOrArrayModel modelBean);

	Collection<?> getInstanceIfArray(MapOrArrayModel modelBean);

	Map<?, ?> convertInstanceIfMap(MapOrArrayModel modelBean, Object instance);

	Collection<?> convertInstanceIfArray(MapOrArrayModel modelBean, Object instance);

	Object convertMapForUnmarshall(MapOrArrayModel modelBean, Map<?, ?> mapAsObjectofObject);

	Object convertCollectionForUnmarshall(MapOrArrayModel modelBean, Collection<?> mapAsObjectCollection);

}
