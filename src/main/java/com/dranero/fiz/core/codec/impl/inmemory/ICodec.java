/*
 * Defines the format-specific operations that EngineInMemory calls once it has classified a value
 * as primitive, collection, map or complex. Each method receives the engine, giving access to its
 * registrar and to its encode and decode methods for nested values. The engine reads absence from
 * the decode results: decodePrimitive returns null, decodeCollection or decodeMap return false,
 * and decodeComplex or peekClassIdForComplex return null.
 */
package com.dranero.fiz.core.codec.impl.inmemory;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.config.CodecContext;
import com.dranero.fiz.core.codec.impl.EncodableClassModel;
import com.dranero.fiz.core.codec.impl.EncodablePropertyModel;
import com.dranero.fiz.core.codec.impl.EngineStackElement;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;

import java.util.Collection;
import java.util.Map;
import java.util.SortedMap;

public interface ICodec<T> {

	/**
	 * 
	 * @param rootElement
	 *            The current element if not instantiated if not inlined
	 */
	public void encodeComplex(final CodecContext<T> context, final EngineInMemory<T> engine, final EngineStackElement<T> rootElement,
			final SortedMap<String, EncodablePropertyModel> properties, final Map<EncodablePropertyModel, Object> values)
			throws FizApiCodecException;

	/**
	 * The engine calls this only when the key type is primitive, so keyCodec is always a primitive
	 * codec for that key class.
	 */
	public void encodeMap(CodecContext<T> context, EngineInMemory<T> engine, T currentApi, String key, EncodablePropertyModel propertyAnnotation,
			EncodableClassModel keyClassModel, IApiPrimitiveCodec<Object> keyCodec, EncodableClassModel valueClassModel,
			Map<?, ?> map) throws FizApiCodecException;

	/**
	 * primitiveStr is already encoded and, for Strings with a max length, trimmed; currentValue is
	 * the original object.
	 */
	void encodePrimitive(CodecContext<T> context, EngineInMemory<T> engine, T currentApi, String key, EncodablePropertyModel propertyModel,
			String primitiveStr, Object currentValue) throws FizApiCodecException;

	void encodeCollection(CodecContext<T> context, EngineInMemory<T> engine, T currentApi, String key, EncodablePropertyModel propertyModel,
			EncodableClassModel componentClassModel, Collection<?> collection) throws FizApiCodecException;

	/**
	 * Decodes the values of a complex property; may return null when no value is present.
	 */
	public Map<EncodablePropertyModel, Object> decodeComplex(CodecContext<T> context, EngineInMemory<T> engine, T currentApi,
			String key, EncodablePropertyModel propertyModel, SortedMap<String, EncodablePropertyModel> properties) throws FizApiCodecException;

	/**
	 * Returns the class id as a string, which the engine decodes with the Integer codec; null
	 * means no id was present.
	 */
	public String peekClassIdForComplex(CodecContext<T> context, EngineInMemory<T> engine, T currentApi, String key)
   throws FizApiCodecException ;


	/**
	 * coll is an empty instance from the mapper to be filled; returning false tells the engine the
	 * value is absent.
	 */
	boolean decodeCollection(CodecContext<T> context, EngineInMemory<T> engine, T currentApi, String key,
			EncodablePropertyModel propertyModel,
			EncodableClassModel componentClassModel, Collection<Object> coll) throws FizApiCodecException;

	String decodePrimitive(CodecContext<T> context, EngineInMemory<T> engine, T currentApi, String key, EncodablePropertyModel propertyModel)
			throws FizApiCodecException;

	/**
	 * map is an empty instance from the mapper to be filled with decoded entries; false means
	 * absent.
	 */
	boolean decodeMap(CodecContext<T> context, EngineInMemory<T> engine, T currentApi, String key, EncodablePropertyModel propertyModel,
			EncodableClassModel keyClassModel, IApiPrimitiveCodec<?> keyCodec, EncodableClassModel valueClassModel,
			Map<Object, Object> map) throws FizApiCodecException;

}
