/*
 * Encodes values into a ByteBuffer and decodes them, choosing a per-type IInternalSerializer
 * either from the declared GenerifiedClass (static mode) or from each value's runtime class behind
 * a leading tag byte (dynamic mode). The constructor builds primitive serializers from every
 * non-enum codec in the manager. Enum serializers are created on demand and cached. Map,
 * collection and array serializers are assembled on each lookup from element serializers found
 * recursively. Beans fall back to subclass lookups by class or by numeric id. The reader must pass
 * the same type and dynamic flag the writer used, since static mode writes no type tags at this
 * level.
 */
package com.dranero.fiz.core.codec.serial;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.impl.BeanUtils;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;
import com.dranero.fiz.core.codec.impl.streamable.AbstractStreamableGeneratedEngine;
import com.dranero.fiz.core.codec.impl.streamable.ApiPrimitiveCodecManager;
import com.dranero.fiz.core.codec.impl.types.EnumPrimitiveCodec;

import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public abstract class AGeneratedSerializer implements ISerializer {
	/**
	 * Inner (non-static) instance so it can read the primitive maps and call this object's
	 * lookups. It serves top-level dynamic calls and also acts as the element serializer inside
	 * dynamic maps, collections and arrays, so every element gets its own tag.
	 */
	protected final DynamicBeanSerializer dynamicBeanSerializer = new DynamicBeanSerializer();

	/**
	 * Filled only in the constructor and only read afterwards; keyed by each codec's encoding
	 * class, so a second codec for the same class would replace the first.
	 */
	private final Map<Class<?>, PrimitiveSerializer<?>> primitiveSerializersByClass =
			new HashMap<Class<?>, PrimitiveSerializer<?>>();
	/**
	 * Keyed by the codec's primitive id byte, which the dynamic writer emits after tag 2 and the
	 * dynamic reader uses to find the same serializer.
	 */
	private final Map<Byte, PrimitiveSerializer<?>> primitiveSerializersByCodecId =
			new HashMap<Byte, PrimitiveSerializer<?>>();
	
	/**
	 * Enum serializer cache, guarded by synchronizing on this map itself in
	 * getEnumSerializerByEnum.
	 */
	private final Map<Class<?>, EnumSerializer<?>> enumSerializersByClass = 
			new HashMap<Class<?>, EnumSerializer<?>>();
	private final Map<String, EnumSerializer<?>> enumSerializersByEnumId =
			new HashMap<String, EnumSerializer<?>>();
	

	protected final ICodecConfiguration codecConfiguration;
	
	protected final ApiPrimitiveCodecManager apiPrimitiveCodecManager;
	
	/**
	 * String codec reused for enum constant names and, in dynamic mode, for the enum class name.
	 */
	private final IApiPrimitiveCodec<String> stringPrimiviteCodec;
	

	public AGeneratedSerializer(ICodecConfiguration codecConfiguration,
			ApiPrimitiveCodecManager apiPrimitiveCodecManager) {

		this.codecConfiguration = codecConfiguration;

		this.apiPrimitiveCodecManager = apiPrimitiveCodecManager;
		
		// Each qualifying codec gets one PrimitiveSerializer stored in both maps, so a value found
		// by class when writing can be found by id when reading.
		for (IApiPrimitiveCodec<?> primCodec :
				apiPrimitiveCodecManager.getAllCodecs()) {
			
			//do not use directly the enum serialization through primitive serializers
			if (!(primCodec instanceof EnumPrimitiveCodec)) {
				PrimitiveSerializer<?> primitiveSerializer = new PrimitiveSerializer(primCodec);
				primitiveSerializersByClass.put(primCodec.getEncodingClass(), primitiveSerializer);
				primitiveSerializersByCodecId.put(primCodec.getPrimitiveId(), primitiveSerializer);
			}
		}
		
		this.stringPrimiviteCodec = apiPrimitiveCodecManager.getCodec(String.class);
	}

			
	/**
	 * Returns the cached serializer for this enum class, creating it on first request. The check
	 * and the put run under the map's lock, so concurrent callers share one instance.
	 */
	public EnumSerializer<?> getEnumSerializerByEnum(Class<Enum> enoom) {
		synchronized  (enumSerializersByClass) {
			EnumSerializer<?> result = enumSerializersByClass.get(enoom);
			if (result == null) {
				result = new EnumSerializer(stringPrimiviteCodec, enoom);
				enumSerializersByClass.put(enoom, result);
			}
			return result;
		}
	}

	public ApiPrimitiveCodecManager getApiPrimitiveCodecManager() {
		return apiPrimitiveCodecManager;
	}


	public ICodecConfiguration getCodecConfiguration() {
		return codecConfiguration;
	}

	
	@Override
	public <T> void serialize(GenerifiedClass<? extends T> fizClass, T object, ByteBuffer buffer, boolean dynamic)
							throws IOException, FizApiCodecException {
		// With dynamic set, the declared class plays no part in the choice and the dynamic
		// serializer tags the value by its runtime class. Otherwise the serializer comes from the
		// declared type and no tag is written here.
		IInternalSerializer<T> internalSerializer = 
				dynamic ?
						(IInternalSerializer<T>)dynamicBeanSerializer :
						lookupInternalSerializer(fizClass, dynamic);

		internalSerializer.serialize(fizClass, object, buffer);
	}
	
	
	@Override
	public <T> T deserialize(GenerifiedClass<? extends T> fizClass, ByteBuffer buffer, boolean dynamic)
							throws IOException, FizApiCodecException {
	
		
		// The dynamic flag and type must match those used when writing; reading a tagged stream
		// statically, or the reverse, misinterprets the bytes.
		IInternalSerializer<T> internalSerializer = 
				dynamic ?
						(IInternalSerializer<T>)dynamicBeanSerializer :
						lookupInternalSerializer(fizClass, dynamic);

		return internalSerializer.deserialize(fizClass, buffer);
	}

	
	/**
	 * Tries the exact raw class first, then every ancestor collected by BeanUtils, returning the
	 * first that has a bean serializer. Throws FizApiCodecException when none does.
	 */
	public <T> ABeanSerializer<T> lookupBeanSerializer(GenerifiedClass<? extends T> fizClass)
					throws FizApiCodecException {
		Class<? extends T> clazz = fizClass.getRawType();

		//is there a bean serializer exists for this bean?
		ABeanSerializer<T> beanSerializer = lookupBeanSerializerByClass(clazz);
		if (beanSerializer != null) {
			return beanSerializer;
		}
		
		//if null, may be there is a bean serializer for a super class
		Set<Class<?>> allAncestors = new HashSet<Class<?>>();
		BeanUtils.buildAllInheritancyList(clazz, allAncestors);

		LinkedList<Class<?>> sortedAncestors = BeanUtils.sortInheritancyList(allAncestors);

		//required to be in the proper order
		Iterator<Class<?>> revIterator = sortedAncestors.descendingIterator();

		while (revIterator.hasNext()) {
			Class<?> loopClass = revIterator.next();

			beanSerializer = lookupBeanSerializerByClass((Class) loopClass);
			if (beanSerializer != null) {
				return beanSerializer;
			}
		}
		
		//no beanSerializer found...
		throw new FizApiCodecException(fizClass + " not encodable");
	}

	
	/**
	 * Checks in a fixed order: primitive by exact class, then enum, then map, collection or array,
	 * then (dynamic only) the dynamic serializer, and last the bean lookup. Map is tested before
	 * Collection. Container serializers are built anew on every call rather than cached.
	 */
	private <T> IInternalSerializer<T> lookupInternalSerializer(
			GenerifiedClass<? extends T> fizClass, boolean dynamic) {
		Class<? extends T> clazz = fizClass.getRawType();
		
		//the easiest way is for primitive types
		if (primitiveSerializersByClass.containsKey(clazz)) {
			return (IInternalSerializer<T>)primitiveSerializersByClass.get(clazz);
		}

		if (Enum.class.isAssignableFrom(clazz)) {
			return (IInternalSerializer<T>)getEnumSerializerByEnum((Class)clazz);
		}
		
		if (Collection.class.isAssignableFrom(clazz) ||
			clazz.isArray() ||
			Map.class.isAssignableFrom(clazz)) { //collection?
			
			// In static mode, element serializers come from the type parameters. In dynamic mode
			// every element is tagged by the dynamic serializer instead, and the parameters go
			// unused.
			GenerifiedClass<?>[] typeParameters = fizClass.getTypeParameters();

			IInternalSerializer serializer;
			if (Map.class.isAssignableFrom(clazz)) { //map
				IInternalSerializer keySerializer;
				IInternalSerializer valueSerializer;

				if (dynamic == true) {
					keySerializer = dynamicBeanSerializer;
					valueSerializer = dynamicBeanSerializer;
				} else {
					// A static map needs exactly a key and a value type. For example,
					// Map<String,Integer> yields the String and Integer primitive serializers,
					// provided those codecs are registered.
					if (typeParameters == null || typeParameters.length != 2) {
						throw new FizRuntimeException("wrong type parameters for the map:" + fizClass);
					}
					GenerifiedClass<?> keyParameter = typeParameters[0];
					GenerifiedClass<?> valueParameters = typeParameters[1];

					keySerializer = lookupInternalSerializer(keyParameter, false);
					valueSerializer = lookupInternalSerializer(valueParameters, false);
				}
				serializer = new MapSerializer(keySerializer, valueSerializer);
				
			} else if (Collection.class.isAssignableFrom(clazz)) { //Collection
				
				IInternalSerializer valueSerializer;
				if (dynamic == true) {
					valueSerializer = dynamicBeanSerializer;
				} else {
					// The element type is the first type parameter, and the lookup recurses, so
					// List<List<Long>> builds one CollectionSerializer wrapping another.
					valueSerializer = lookupInternalSerializer(typeParameters[0], false);
				}
				
				serializer = new CollectionSerializer(fizClass, valueSerializer);
			} else if (clazz.isArray()) { //array
				
				IInternalSerializer valueSerializer;
				if (dynamic == true) {
					valueSerializer = dynamicBeanSerializer;
				} else {
					// The element serializer is found for the array's component type, resolved
					// against fizClass through GenerifiedClass.fromType.
					valueSerializer = lookupInternalSerializer(GenerifiedClass.fromType(clazz.getComponentType(), fizClass), false);
				}
				
				serializer = new ArraySerializer(clazz, valueSerializer);
			} else {
				throw new FizRuntimeException("no collection can be serialized");
			}
			return serializer;
		}
		
		//can be the dynamic serializer
		if (dynamic == true) {
				return (IInternalSerializer<T>)dynamicBeanSerializer;
		}
		
		//then it is a fiz structure
		try {
			return lookupBeanSerializer(fizClass);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	
	
	/**
	 * Writes an array exactly as a collection: the null marker byte, the int count, then the
	 * elements. An array and a collection with the same element serializer and elements therefore
	 * produce the same bytes.
	 */
	private static class ArraySerializer<V> implements IInternalSerializer<V[]> {
		final private Class<?> arrayType;

		private final CollectionSerializer<V> collectionSerializer;
		
		private ArraySerializer(Class<?> arrayType,
								IInternalSerializer<V> valueSerializer) {
			this.arrayType = arrayType;

			// The generic given here only reaches newCollection when reading; the element type
			// parameters used on each call are built from arrayType instead.
			this.collectionSerializer = 
					new CollectionSerializer<V>(
							GenerifiedClass.get(Collection.class, "E", "E", GenerifiedClass.get(String.class)),
							valueSerializer);
		}

		@Override
		public void serialize(GenerifiedClass<? extends V[]> fizClass, V[] object, ByteBuffer buffer)
				throws IOException, FizApiCodecException {
			// A null array becomes a null collection, so only the 0 marker byte is written;
			// Arrays.asList wraps the array without copying it.
			Collection<V> coll = object == null ? null : Arrays.asList(object);
			
			GenerifiedClass<?> collGeneric =
					GenerifiedClass.get(Collection.class, "E", "E",
										GenerifiedClass.get(arrayType.getComponentType()));

			this.collectionSerializer.serialize((GenerifiedClass<? extends Collection<V>>)collGeneric, coll, buffer);
		}
		
		@Override
		public V[] deserialize(GenerifiedClass<? extends V[]> fizClass,
				ByteBuffer buffer) throws IOException, FizApiCodecException {
			
			GenerifiedClass<?> collGeneric =
					GenerifiedClass.get(Collection.class, "E", "E",
										GenerifiedClass.get(arrayType.getComponentType()));

			Collection<V> collection = this.collectionSerializer.deserialize((GenerifiedClass<? extends Collection<V>>)collGeneric, buffer);
			
			if (collection == null) {
				return null;
			}
			
			// Copies into a fresh array of the component type. In dynamic mode arrayType is
			// Object[], so the result is an Object[] whatever array type was written.
			return collection.toArray((V[])Array.newInstance(arrayType.getComponentType(), collection.size()));
		}
	};


	/**
	 * Layout: a single byte 0 for null, or 1 followed by a ByteBuffer int count and then each
	 * element in iteration order. For example, two Integers with a static Integer element type
	 * write 1, the int 2, then two codec payloads.
	 */
	private static class CollectionSerializer<V> implements IInternalSerializer<Collection<V>> {
		/**
		 * indicates the class of the collection to instanciate. Must be a deerivated class of Collection
		 */
		final private GenerifiedClass<?> classOfCollection;

		private final IInternalSerializer<V> valueSerializer;
		
		private CollectionSerializer(GenerifiedClass<?> classOfCollection,
									IInternalSerializer<V> valueSerializer) {
			this.classOfCollection = classOfCollection;
			this.valueSerializer = valueSerializer;
		}

		@Override
		public void serialize(GenerifiedClass<? extends Collection<V>> fizClass, Collection<V> object, ByteBuffer buffer)
				throws IOException, FizApiCodecException {
			if (object == null) {
				buffer.put( // null
						(byte)0);
			} else {
				buffer.put( // not null
						(byte)1);
				buffer.putInt(object.size());
				
				// Every element is written with the first type parameter of fizClass, not its own
				// class; a dynamic element serializer still tags each one by runtime class.
				GenerifiedClass<?>[] typeParameters = fizClass.getTypeParameters();

				for (V value : object) {
					valueSerializer.serialize((GenerifiedClass<? extends V>)typeParameters[0], value, buffer);
				}
			}
		}
		
		@Override
		public Collection<V> deserialize(GenerifiedClass<? extends Collection<V>> fizClass,
				ByteBuffer buffer) throws IOException, FizApiCodecException {
			// Any nonzero first byte counts as present.
			boolean isNotNull = buffer.get() != 0;
			if (!isNotNull) {
				return null;
			}

			// The count is used as written; a negative count reads no elements.
			int count = buffer.getInt();

			// The concrete collection type comes from classOfCollection, not from fizClass.
			Collection<V> result = AbstractStreamableGeneratedEngine.newCollection(classOfCollection);
			
			GenerifiedClass<?>[] typeParameters = fizClass.getTypeParameters();

			for (int i = 0; i < count; i++) {
				result.add(valueSerializer.deserialize((GenerifiedClass<? extends V>)typeParameters[0], buffer));
			}

			return result;
		}
	}
	
	
	/**
	 * Same layout as collections, but each entry is written as its key then its value. Reading
	 * always builds a HashMap, so entry order is not kept and a repeated key keeps its last value.
	 */
	private static class MapSerializer<K,V> implements IInternalSerializer<Map<K, V>> {
		private final IInternalSerializer<K> keySerializer;
		private final IInternalSerializer<V> valueSerializer;
		
		private MapSerializer(IInternalSerializer<K> keySerializer, IInternalSerializer<V> valueSerializer) {
			this.keySerializer = keySerializer;
			this.valueSerializer = valueSerializer;
		}

		@Override
		public void serialize(GenerifiedClass<? extends Map<K, V>> fizClass, Map<K, V> object,
				ByteBuffer buffer) throws IOException, FizApiCodecException {
			if (object == null) {
				buffer.put( // null
						(byte)0);
			} else {
				buffer.put( // not null
						(byte)1);
				buffer.putInt(object.size());
				
				GenerifiedClass<?>[] typeParameters = fizClass.getTypeParameters();

				for (Map.Entry<K, V> entry : object.entrySet()) {
					keySerializer.serialize((GenerifiedClass<? extends K>)typeParameters[0], entry.getKey(), buffer);
					valueSerializer.serialize((GenerifiedClass<? extends V>)typeParameters[1], entry.getValue(), buffer);
				}
			}
		}
		
		@Override
		public Map<K, V> deserialize(GenerifiedClass<? extends Map<K, V>> fizClass,
				ByteBuffer buffer) throws IOException, FizApiCodecException {
			boolean isNotNull = buffer.get() != 0;

			if (!isNotNull) {
				return null;
			}

			int count = buffer.getInt();

			Map<K, V> result = new HashMap<K, V>();
			
			GenerifiedClass<?>[] typeParameters = fizClass.getTypeParameters();

			for (int i = 0; i < count; i++) {
				K key = keySerializer.deserialize((GenerifiedClass<? extends K>)typeParameters[0], buffer);
				V value = valueSerializer.deserialize((GenerifiedClass<? extends V>)typeParameters[1], buffer);
				result.put(key, value);
			}

			return result;
		}
	};
	

	/**
	 * Delegates straight to the codec and ignores fizClass; null values are handled however the
	 * codec handles them.
	 */
	private static class PrimitiveSerializer<T> implements IInternalSerializer<T> {
		private final IApiPrimitiveCodec<T> codec;
		
		private PrimitiveSerializer(IApiPrimitiveCodec<T> codec) {
			this.codec = codec;
		}

		@Override
		public void serialize(GenerifiedClass<? extends T> fizClass, T object, ByteBuffer buffer)
				throws IOException, FizApiCodecException {

			codec.setToBuffer(buffer, object);
		}
		
		@Override
		public T deserialize(GenerifiedClass<? extends T> fizClass, ByteBuffer buffer)
				throws IOException, FizApiCodecException {

			return codec.getFromBuffer(buffer);
		}

		/**
		 * Lets the dynamic writer emit the codec's primitive id after tag 2.
		 */
		public IApiPrimitiveCodec<?> getCodec() {
			return codec;
		}
	}
	
	
	/**
	 * Stores the constant's name through the string codec, passing null as a null string. Reading
	 * calls Enum.valueOf, which throws IllegalArgumentException if the name is not a constant of
	 * enumType.
	 */
	private static class EnumSerializer<T extends Enum<T>> implements IInternalSerializer<T> {
		private final Class<T> enumType;
		private final IApiPrimitiveCodec<String> stringPrimitiveCodec;
		
		private EnumSerializer(IApiPrimitiveCodec<String> stringPrimitiveCodec,
							   Class<T> enumType) {
			this.enumType = enumType;
			this.stringPrimitiveCodec = stringPrimitiveCodec;
		}

		@Override
		public void serialize(GenerifiedClass<? extends T> fizClass, T object, ByteBuffer buffer)
				throws IOException, FizApiCodecException {

			//the constant name is written, so that Enum.valueOf can read it back
			String value = object == null ? null : object.name();
			stringPrimitiveCodec.setToBuffer(buffer, value);
		}
		
		@Override
		public T deserialize(GenerifiedClass<? extends T> fizClass, ByteBuffer buffer)
				throws IOException, FizApiCodecException {

			String value  = stringPrimitiveCodec.getFromBuffer(buffer);

			return value == null ? null : Enum.valueOf(enumType, value);
		}

	}
	

	
	/**
	 * Prefixes every value with a tag byte: 1 null; 2 primitive plus codec id byte; 3 enum plus
	 * class name; 4 map; 5 collection; 6 array; 7 bean plus int fizClassId. The chosen
	 * serializer's payload follows. For example, a List holding "a" writes 5, then 1 and count 1
	 * from the collection serializer, then 2, the String codec's id and that codec's bytes for the
	 * element.
	 */
	private class DynamicBeanSerializer implements IInternalSerializer<Object> {
		@Override
		public void serialize(
				GenerifiedClass<? extends Object> fizClass, Object object, ByteBuffer buffer)
				throws IOException, FizApiCodecException {
			// Null is tag 1 alone, with no payload after it; this differs from the container
			// serializers, which mark null with 0.
			if (object == null) {
				buffer.put((byte)1);
				return;
			}

			Class<?> objectClass = object.getClass();

			IInternalSerializer iSerializer;
			//check if primitive
			GenerifiedClass<?> genericFizClass;
			// Checked in this order: primitive by exact class, enum, map before collection, array,
			// and anything else as a bean. A value that is both a Map and a Collection is
			// therefore tagged as a map.
			if (AGeneratedSerializer.this.primitiveSerializersByClass.containsKey(objectClass)) {
				//primitive object
				buffer.put((byte)2);
				genericFizClass = GenerifiedClass.get(objectClass);

				PrimitiveSerializer<?> primitiveSerializer = 
						(PrimitiveSerializer<?>)AGeneratedSerializer.this.lookupInternalSerializer(genericFizClass, true);
				iSerializer = primitiveSerializer;
				buffer.put(primitiveSerializer.getCodec().getPrimitiveId());
			} else
			if (Enum.class.isAssignableFrom(objectClass)) {
				//enum
				buffer.put((byte)3);
				// getDeclaringClass gives the enum type even for constants with their own bodies,
				// whose getClass is an anonymous subclass; that type's name is written so the
				// reader can load it.
				Class<?> enumClass = ((Enum<?>)object).getDeclaringClass();
				genericFizClass = GenerifiedClass.get(enumClass);

				iSerializer = (EnumSerializer)AGeneratedSerializer.this.lookupInternalSerializer(genericFizClass, true);
				
				//write the name of the enum
				AGeneratedSerializer.this.stringPrimiviteCodec.setToBuffer(buffer, enumClass.getName());
				
				
			} else
			if (Map.class.isAssignableFrom(objectClass)) {
				//map
				buffer.put((byte)4);
				// Maps, collections and arrays are written with Object element types, so every
				// key, value and element passes through this dynamic serializer and carries its
				// own tag.
				genericFizClass =
						GenerifiedClass.get(Map.class, "E", "E", GenerifiedClass.get(Object.class), GenerifiedClass.get(Object.class));
				
				iSerializer = AGeneratedSerializer.this.lookupInternalSerializer(genericFizClass, true);
					
			} else
			if (Collection.class.isAssignableFrom(objectClass)) {
				//collection
				genericFizClass = 
						GenerifiedClass.get(Collection.class, "E", "E", GenerifiedClass.get(Object.class));
				
				buffer.put((byte)5);

				iSerializer = AGeneratedSerializer.this.lookupInternalSerializer(genericFizClass, true);
			} else
			if (objectClass.isArray()) {
				//array
				genericFizClass =
						GenerifiedClass.get(new Object[0].getClass());
				
				buffer.put((byte)6);

				iSerializer = AGeneratedSerializer.this.lookupInternalSerializer(genericFizClass, true);
			} else {
				buffer.put((byte)7);

				genericFizClass = GenerifiedClass.get(object.getClass());
				
				// Beans are found by runtime class, including the ancestor fallback. They need a
				// numeric id because the reader finds the serializer by that id alone.
				ABeanSerializer beanSerializer = AGeneratedSerializer.this.lookupBeanSerializer(genericFizClass);
				iSerializer = beanSerializer;

				//write the fizClassId
				Integer fizClassId = beanSerializer.getFizClassId();
				if (fizClassId == null) {
					throw new FizRuntimeException("fizClassId is mandatory for dynamic serializer");
				}
				buffer.putInt(fizClassId.intValue());
			}

			// The tag and any header are already in the buffer; the payload follows them.
			iSerializer.serialize(genericFizClass, object, buffer);
		}

		@Override
		public Object deserialize(GenerifiedClass<? extends Object> fizClass,
				ByteBuffer buffer) throws IOException, FizApiCodecException {
			IInternalSerializer iSerializer;

			// In the primitive, enum and bean cases the caller's fizClass is passed on unchanged.
			// The container cases replace it with the same Object-typed generic used when writing,
			// so element reads are dynamic too.
			byte type = buffer.get();

			switch (type) {
			case (byte)1:
				//null
				return null;
			case (byte)2:
				//primitive
				byte primitiveId = buffer.get();
				iSerializer = AGeneratedSerializer.this.primitiveSerializersByCodecId.get(Byte.valueOf(primitiveId));
				break;
			case (byte)3:
				//enum
				//read the name of the enum
				String enumType = AGeneratedSerializer.this.stringPrimiviteCodec.getFromBuffer(buffer);

				Class objectClass;
				try {
					// Loads the named class without initializing it, using this class's loader,
					// and rejects non-enum classes before building a serializer.
					objectClass = Class.forName(enumType, false, AGeneratedSerializer.class.getClassLoader());
				} catch (ClassNotFoundException e) {
					throw new FizRuntimeException(e);
				}
				if (!Enum.class.isAssignableFrom(objectClass)) {
					throw new FizRuntimeException("not an enum type: " + enumType);
				}
				
				iSerializer = AGeneratedSerializer.this.getEnumSerializerByEnum(objectClass);
				break;
			case (byte)4:
				//map
				fizClass =
						GenerifiedClass.get(Map.class, "E", "E", GenerifiedClass.get(Object.class), GenerifiedClass.get(Object.class));

				iSerializer =
						AGeneratedSerializer.this.lookupInternalSerializer(
								GenerifiedClass.get(Map.class, "E", "E", GenerifiedClass.get(Object.class), GenerifiedClass.get(Object.class)),
								true);
				break;
			case (byte)5:
				//collection
				fizClass = 
						GenerifiedClass.get(Collection.class, "E", "E", GenerifiedClass.get(Object.class));

				iSerializer =
						AGeneratedSerializer.this.lookupInternalSerializer(
								GenerifiedClass.get(
								Collection.class, "E", "E", GenerifiedClass.get(Object.class)),
								true);
				break;
			case (byte)6:
				//array
				fizClass = GenerifiedClass.get(new Object[0].getClass());

				iSerializer =
						AGeneratedSerializer.this.lookupInternalSerializer(
								GenerifiedClass.get(new Object[0].getClass()),
								true);
				break;
			case (byte)7:
				//bean identified by its fizClassId
				int fizClassId = buffer.getInt();
				// The id-to-serializer mapping is left to the subclass through the abstract method
				// below.
				iSerializer = AGeneratedSerializer.this.lookupBeanSerializer(fizClassId);
				break;
			default:
				throw new FizRuntimeException("unknown dynamic serializer " + type);
			}

			return iSerializer.deserialize(fizClass, buffer);
		}
		
	}
	
	/**
	 * For dynamic data to round-trip, this must return the serializer whose getFizClassId equals
	 * the id written after tag 7.
	 */
	public abstract <T> ABeanSerializer<T> lookupBeanSerializer(int fizClassId)
							throws FizApiCodecException;

	/**
	 * Returns null when the exact class has no serializer; lookupBeanSerializer treats that null
	 * as the signal to try ancestors.
	 */
	public abstract  <T> ABeanSerializer<T> lookupBeanSerializerByClass(Class<? extends T> beanClass);
}
