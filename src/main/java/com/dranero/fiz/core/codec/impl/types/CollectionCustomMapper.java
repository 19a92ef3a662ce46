/*
 * Maps Collection types to and from the codec's array-style model. getCustomModel accepts any
 * Collection subtype and declares a model for its first type parameter. On decode,
 * getInstanceIfArray picks a concrete collection to fill. The convert methods pass instances
 * through unchanged, since a Collection already has the form the codec needs.
 */
package com.dranero.fiz.core.codec.impl.types;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.IRegistrar;
import com.dranero.fiz.core.codec.impl.EncodableClassModel;
import com.dranero.fiz.core.codec.impl.IIntrospector;
import com.dranero.fiz.core.codec.impl.IMapOrArrayMapper;
import com.dranero.fiz.core.codec.impl.MapOrArrayModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class CollectionCustomMapper implements IMapOrArrayMapper<Collection<?>> {



	@Override
	public MapOrArrayModel getCustomModel(GenerifiedClass<?> matchingRawClass, IRegistrar codec, IIntrospector introspector, Deque<EncodableClassModel> stack) {
		Class<?> clazz = matchingRawClass.getRawType();
		if (Collection.class.isAssignableFrom(clazz)) {
			// The element model comes from the first type parameter, e.g. List<String> declares a
			// model for String.
			GenerifiedClass<?> parameterizedType = matchingRawClass.getTypeParameters()[0];
			EncodableClassModel listOrderedElementsModel = codec.getOrDeclareModel(parameterizedType, introspector, stack);
			return new MapOrArrayModel(
					matchingRawClass , this, listOrderedElementsModel);
		} else {
			return null;
		}

	}

	@Override
	public boolean isArray() {
		return false;
	}

	@Override
	public Collection<?> getInstanceIfArray(MapOrArrayModel model) {
		Class<?> clazz = model.getOriginalType().getRawType();
		// For interface types a default implementation is chosen in order: List gives ArrayList,
		// SortedSet gives TreeSet, any other Set gives EnumSet or HashSet, and anything else gives
		// ArrayList. SortedSet must be tested before Set because every SortedSet is also a Set.
		if (clazz.isInterface()) {
			if (List.class.isAssignableFrom(clazz)) {
				return new ArrayList<Object>();
			} else if (SortedSet.class.isAssignableFrom(clazz)) {
				return new TreeSet<Object>();
			} else if (Set.class.isAssignableFrom(clazz)) {
				GenerifiedClass<?> memberClass = model.getOriginalType().getTypeParameters()[0];
				// A non-parameterized enum element type gets an empty EnumSet, e.g. a Set of
				// WeatherEnum becomes EnumSet.noneOf(WeatherEnum.class); every other element type
				// falls through to HashSet.
				if ((!memberClass.getIsParameterizedType()) && memberClass.getRawType().isEnum()) {
					return EnumSet.noneOf((Class) (memberClass.getRawType()));
				}
				return new HashSet<Object>();
			} else {
				return new ArrayList<Object>();
			}
		} else {
			try {
				// Concrete classes are built through Class.newInstance, which needs an accessible
				// no-argument constructor; both checked failures are wrapped in
				// FizRuntimeException.
				return (Collection<?>)(model.getOriginalType().getRawType().newInstance());
			} catch (InstantiationException e) {
				throw new FizRuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new FizRuntimeException(e);
			}
		}
	}

	@Override
	public Collection<?> convertInstanceIfArray(MapOrArrayModel model,
			Object instance) {
		// This is a cast, not a copy, so the caller gets the same collection instance.
		return (Collection<?>) instance;
	}

	@Override
	public Object convertCollectionForUnmarshall(MapOrArrayModel model, Collection<?> columns) {
		return columns;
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
		return instance;
	}


}
