/*
 * Converts object graphs to and from a format-specific representation by walking registered
 * property models, while an ICodec does the actual reading and writing of T. Encoding enters at
 * encodeOneParam, which sorts the value into one of three kinds: a primitive is turned into a
 * string by a registrar codec, an array or map goes through its mapper, and a complex object has
 * its getter values collected by fetchValuesFromInstance. Complex values are then written inline
 * by encodeParams or handed to codec.encodeComplex. Decoding in decodeOneParam mirrors this, and
 * instanciateObject builds complex objects through a no-arg constructor and setters. Each
 * encodeOneParam or decodeOneParam call pushes onto the context stack and pops that same element
 * in finally.
 */
package com.dranero.fiz.core.codec.impl.inmemory;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecDynamicModelNotFoundException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.config.CodecContext;
import com.dranero.fiz.core.codec.impl.BeanUtils;
import com.dranero.fiz.core.codec.impl.EncodableClassModel;
import com.dranero.fiz.core.codec.impl.EncodablePropertyModel;
import com.dranero.fiz.core.codec.impl.EngineStackElement;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;
import com.dranero.fiz.core.codec.impl.IMapOrArrayMapper;
import com.dranero.fiz.core.codec.impl.MapOrArrayModel;
import com.dranero.fiz.core.codec.impl.RegistrarImpl;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.tools.StringUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * T is the codec's representation type, passed through unchanged as currentApi to every codec
 * call.
 */
public class EngineInMemory<T> {
	private final RegistrarImpl registrar;

	private final ICodec<T> codec;

	/**
	 * Property name under which a dynamic property's integer class identifier is added during
	 * encoding; decoding obtains the id through codec.peekClassIdForComplex.
	 */
	public static final String CLASS_ID = "FiZClassId";

	public EngineInMemory(RegistrarImpl registrar, ICodec<T> codec) {
		this.registrar = registrar;
		this.codec = codec;
	}

	public RegistrarImpl getRegistrar() {
		return registrar;
	}

	public ICodec<T> getCodec() {
		return codec;
	}


	/**
	 * A null value returns before anything is pushed, so nothing is written; encodeParams has
	 * already rejected nulls for non-nullable properties.
	 */
	public void encodeOneParam(final CodecContext<T> context,
			final EncodablePropertyModel propertyModel, final Object currentValue, final T currentApi)
			throws FizApiCodecException {
		if (currentValue == null) {
			return;
		}
		final String name = propertyModel.getName();
		EncodableClassModel cmpClass;
		final EngineStackElement<T> stackElement = new EngineStackElement<T>(propertyModel, name, currentValue, currentApi);
		// The stack gives the codec and FizApiCodecException.getCodecContextMessage the current
		// path; the finally block below must remove exactly this element.
		context.getStack().push(stackElement);
		try {
			if (propertyModel.isDeprecated()) {
				// The true flag marks the encoding side; the decode paths pass false.
				context.getCodecConfiguration().propertyDeprecated(propertyModel, true);
			}
			EncodableClassModel classModelOfType = propertyModel.getClassModelOfType();
			if (classModelOfType == null) {
				throw new FizApiCodecException("Class not found ! You must annotate class:"
						+ currentValue.getClass() + " and register it (and eventually call it dynamic?)");
			}
			if (classModelOfType.isPrimitiveType()) {
				Class<?> cmnClass = classModelOfType.getDeclaringClass().getRawType();
				// Primitive raw types are swapped for their boxed class before the registrar
				// lookup, e.g. int becomes Integer.
				if (cmnClass.isPrimitive()) {
					cmnClass = BeanUtils.getPrimitiveBoxedClass(cmnClass);
				}
				final IApiPrimitiveCodec<Object> codecPrimitive = (IApiPrimitiveCodec<Object>) registrar.getPrimitiveCodec(cmnClass);
				String primitiveStr = codecPrimitive.encode(currentValue);
				// A max length of -1 means no limit; only String values are trimmed when encoding,
				// whereas decoding validates the length instead.
				if (propertyModel.getMaxUTF8length() > -1 && String.class.equals(cmnClass)) {
					primitiveStr = context.getCodecConfiguration().getObjectFactory()
					        .get(StringPrimitiveCodec.class).trimToMax(primitiveStr, propertyModel.getMaxUTF8length());
				}
				codec.encodePrimitive(context, this, currentApi, name, propertyModel, primitiveStr, currentValue);
			} else if (classModelOfType.getIsCustomModel()) {
				final MapOrArrayModel mapOrArrayModel = classModelOfType.getCustomModel();
				final IMapOrArrayMapper<?> mapperForMapOrArray = mapOrArrayModel.getMapper();
				if (mapOrArrayModel.isArray()) {
					final Collection<?> collection = mapperForMapOrArray.convertInstanceIfArray(mapOrArrayModel, currentValue);
					cmpClass = mapOrArrayModel.getArrayClass();
					try {
						codec.encodeCollection(context, this, currentApi, name, propertyModel, cmpClass,collection);
					} catch (Exception e) {
						// Codec errors that are already FizApiCodecException propagate unchanged;
						// anything else is wrapped with the context path, the collection, the
						// property and the component model.
						if (e instanceof FizApiCodecException) {
							throw (FizApiCodecException) e;
						}
						throw new FizRuntimeException(FizApiCodecException.getCodecContextMessage(context) + "Cannot "
								+ StringUtil.toStringSafe(collection) + " call encodeCollection on "
								+ propertyModel + " of " + cmpClass + " with key=" + name, e);
					}
				} else {
					final Map<?, ?> map = mapperForMapOrArray.convertInstanceIfMap(mapOrArrayModel, currentValue);
					final EncodableClassModel keyClassModel = mapOrArrayModel.getKeyClass();
					final EncodableClassModel valueClassModel = mapOrArrayModel.getValueClass();
					final IApiPrimitiveCodec<Object> keyCodec;
					// Only primitive key types are accepted; the key codec is looked up with the
					// raw declared class, without the boxing done for values.
					if (keyClassModel.isPrimitiveType()) {
						Class<?> cmnClass = keyClassModel.getDeclaringClass().getRawType();
						keyCodec = (IApiPrimitiveCodec<Object>) registrar.getPrimitiveCodec(cmnClass);
						try {
							codec.encodeMap(context, this, currentApi, name, propertyModel,
									keyClassModel, keyCodec, valueClassModel, map);
						} catch (Exception e) {
							if (e instanceof FizApiCodecException) {
								throw (FizApiCodecException) e;
							}
							throw new FizRuntimeException(FizApiCodecException.getCodecContextMessage(context) + "Cannot "
									+ StringUtil.toStringSafe(map) + " call encodeMap on "
									+ propertyModel + " / " + keyClassModel + " with key=" + name, e);
						}

					} else {
						throw new FizRuntimeException(
								"ApiRequestCodecImpl does not support encoding map whose key type is not a primitive");
					}
				}
			} else {
				// For dynamic properties the model comes from the runtime class, not the declared
				// one: if that class lacks @EncodableClass, only its direct superclass is checked.
				// Example: B extends A, B is unannotated, and A has useForDynamicEncoding=C, so
				// C's model is used.
				if (propertyModel.isDynamic()) {
					Class<?> clazz = currentValue.getClass();
					EncodableClass encodeAnnotation = clazz.getAnnotation(EncodableClass.class);
					if (encodeAnnotation == null) {
						clazz = clazz.getSuperclass();
						encodeAnnotation = clazz.getAnnotation(EncodableClass.class);
					}
					if (encodeAnnotation != null
							&& encodeAnnotation.useForDynamicEncoding() != Object.class) {
						clazz = encodeAnnotation.useForDynamicEncoding();
					}
					classModelOfType = registrar.getClassModelByClass(clazz);
					if (classModelOfType == null) {
						throw new FizApiCodecException(
								"The class "+clazz+" is not registered in the registrar. The system is not dynamic, "
								+"you must register all your classes before running the application. (this ensure metadata such as documentation can be properly generated ");
					}
				}
				if (classModelOfType.isDeprecated()) {
					context.getCodecConfiguration().classDeprecated(classModelOfType, true);
				}
				SortedMap<String, EncodablePropertyModel> properties = classModelOfType.getProperties();
				// Values are read before CLASS_ID is added, so no getter is called for the
				// synthetic property.
				final Map<EncodablePropertyModel, Object> values = fetchValuesFromInstance(context, properties, currentValue);
				if (propertyModel.isDynamic()) {
					final Integer classIdcomplex = classModelOfType.getIdentifier();
					// Dynamic encoding needs the class identifier from @EncodableClass, because
					// the decoder looks the model up by that id.
					if (classIdcomplex == null) {
						throw new FizApiCodecException(
								"cannot encode dynamically fizClassId, there is no defined id in @EncodableClass for class="
										+ classModelOfType.getDeclaringClass().getRawType());
					}
					final EncodableClassModel classIdModel = new EncodableClassModel(GenerifiedClass.get(Integer.class));
					final EncodablePropertyModel classIdProperty = new EncodablePropertyModel(CLASS_ID, false, false, -1, true,
							classIdModel, false, false);
					// The properties are copied into a new TreeMap so the class model's own map is
					// never altered by adding CLASS_ID.
					TreeMap<String, EncodablePropertyModel> map = new TreeMap<String, EncodablePropertyModel>(properties);
					map.put(CLASS_ID, classIdProperty);
					properties = map;
					values.put(classIdProperty, classIdcomplex);

				}
				// Inlined properties are written directly at the current level through
				// encodeParams instead of being wrapped by codec.encodeComplex.
				if (propertyModel.isInlined()) {
					encodeParams(context, stackElement, properties, values, currentApi);
				} else {
					codec.encodeComplex(context, this, stackElement, properties, values);
				}
			}
		} finally {
			// The pop runs even when encoding fails; on a mismatch, the exception thrown here
			// replaces any exception already in flight.
			final EngineStackElement<T> poppedElement = context.getStack().pop();
			if (poppedElement != stackElement) {
				throw new FizRuntimeException(
						"developer mistake: push and pop are not equilibred:poped=" + poppedElement + " and new=" + stackElement);
			}
		}
	}

	/**
	 * 
	 * @param rootElement
	 *            The current element if not instantiated if not inlined
	 */
	public void encodeParams(final CodecContext<T> context,
			final EngineStackElement<T> rootElement,
			final Map<String, EncodablePropertyModel> properties, final Map<EncodablePropertyModel, Object> values,
			final T currentApi) throws FizApiCodecException {
		// Properties are visited in the map's iteration order. On the server every property is
		// encoded, on the client only server inputs, which is the reverse of the filter in
		// decodeParams.
		for (final EncodablePropertyModel propertyModel : properties.values()) {
			if (context.getCodecConfiguration().isServer() || propertyModel.isServerinput()) {

				final Object currentValue = values.get(propertyModel);
				if (currentValue == null) {
					if (!propertyModel.isNullable()) {
						// The error names the simple class of the root element's value, or "rOOt"
						// when that value is null.
						final String name = rootElement.getValue() == null ? "rOOt" : rootElement.getValue()
								.getClass().getSimpleName();
						throw new FizApiCodecException("While encoding, missing value in " + name + " property "
								+ propertyModel.getName());
					}
				} else {
					encodeOneParam(context, propertyModel, currentValue, currentApi);
				}
			}
		}
	}

	/**
	 * Invokes each property's getter on instance; null results are stored too, and any getter
	 * failure aborts with a FizRuntimeException naming the getter.
	 */
	public Map<EncodablePropertyModel, Object> fetchValuesFromInstance(CodecContext<T> context,SortedMap<String, EncodablePropertyModel> properties,
			Object instance) {
		// A TreeMap keyed by EncodablePropertyModel needs those keys to be comparable;
		// encodeOneParam later adds CLASS_ID's value to this same map.
		final Map<EncodablePropertyModel, Object> values = new TreeMap<EncodablePropertyModel, Object>();
		for (final EncodablePropertyModel propertyModel : properties.values()) {
			Object value;
			try {
				value = propertyModel.getGetter().invoke(instance);
				values.put(propertyModel, value);
			} catch (Exception e) {
				throw new FizRuntimeException(FizApiCodecException.getCodecContextMessage(context)
						+ "Cannot "+StringUtil.toStringSafe(instance)+" call getter "+propertyModel.getGetter(),e);
			}

		}
		return values;
	}

	/**
	 * Decodes every property of {@code params}; on the server side only server inputs are decoded.
	 */
	public Map<EncodablePropertyModel, Object> decodeParams(final CodecContext<T> context, 
			final Map<String, EncodablePropertyModel> params, T currentApi) throws FizApiCodecException {
		// Properties skipped by the side filter are absent from the result, which
		// instanciateObject treats the same as a null value.
		final Map<EncodablePropertyModel, Object> args = new HashMap<EncodablePropertyModel, Object>();
		for (final Map.Entry<String, EncodablePropertyModel> entry : params.entrySet()) {
			if (!context.getCodecConfiguration().isServer() || entry.getValue().isServerinput()) {
				final EncodablePropertyModel para = entry.getValue();
				args.put(para, decodeOneParam(context, para, currentApi));
			}
		}
		return args;
	}

	@SuppressWarnings("unchecked")
	public Object decodeOneParam(final CodecContext<T> context, final EncodablePropertyModel propertyModel, T currentApi)
			throws FizApiCodecException {
		final String name = propertyModel.getName();
		EncodableClassModel arrayClass = null;
		Object value = null;
		// The stack element carries no value because nothing has been decoded yet.
		final EngineStackElement<T> stackElement = new EngineStackElement<T>(propertyModel, name, null, currentApi);
		context.getStack().push(stackElement);
		try {
			final EncodableClassModel classModelOfType = propertyModel.getClassModelOfType();
			if (classModelOfType == null) {
				throw new FizApiCodecException(
						"Class not found ! You must annotate class ??(cannot find classname) and register it (and eventually call it dynamic?)");
			}
			if (classModelOfType.isPrimitiveType()) {
				final String valueAsString = codec.decodePrimitive(context, this, currentApi, name, propertyModel);
				// A null string means the value is absent. It is an error only for a non-nullable
				// property that this side decodes, using the same filter as decodeParams.
				if (valueAsString == null) {
					if (!propertyModel.isNullable() && (!context.getCodecConfiguration().isServer() || propertyModel.isServerinput()) ) {
						throw new FizApiCodecException("In request, missing value in : " + propertyModel + FizApiCodecException.getCodecContextMessage(context) );
					}
				} else {
					if (propertyModel.isDeprecated()) {
						context.getCodecConfiguration().propertyDeprecated(propertyModel, false);
					}
					Class<?> cmpClass = propertyModel.getClassModelOfType().getDeclaringClass().getRawType();
					if (cmpClass.isPrimitive()) {
						cmpClass = BeanUtils.getPrimitiveBoxedClass(cmpClass);
					}
					final IApiPrimitiveCodec<Object> codecPrimitive = (IApiPrimitiveCodec<Object>) registrar.getPrimitiveCodec(cmpClass);
					// On decode an over-long String is validated rather than trimmed.
					if (propertyModel.getMaxUTF8length() > -1 && String.class.equals(cmpClass)) {
						context.getCodecConfiguration().getObjectFactory()
						.get(StringPrimitiveCodec.class).validate(valueAsString, propertyModel.getMaxUTF8length());
					}
					value = codecPrimitive.decode(valueAsString);
				}
			} else if (classModelOfType.getIsCustomModel()) {
				final MapOrArrayModel mapOrArrayModel = classModelOfType.getCustomModel();
				if (mapOrArrayModel.isArray()) {
					final IMapOrArrayMapper<Object> mapperForMapOrArray = (IMapOrArrayMapper<Object>) mapOrArrayModel
							.getMapper();
					final Collection<Object> collection = (Collection<Object>) mapperForMapOrArray
							.getInstanceIfArray(mapOrArrayModel);
					arrayClass = mapOrArrayModel.getArrayClass();
					// The codec fills the empty collection from the mapper and returns false when
					// the value is absent; on success the mapper converts the filled collection
					// into the property's own type.
					if (codec.decodeCollection(context, this, currentApi, name, propertyModel, arrayClass,collection)) {
						if (propertyModel.isDeprecated()) {
							context.getCodecConfiguration().propertyDeprecated(propertyModel, false);
						}
						value = mapperForMapOrArray.convertCollectionForUnmarshall(mapOrArrayModel, collection);
					} else if (!propertyModel.isNullable()) {
						throw new FizApiCodecException("In request, missing value in : " + name);
					}
				} else {
					final IMapOrArrayMapper<Object> mapperForMapOrArray = (IMapOrArrayMapper<Object>) mapOrArrayModel
							.getMapper();
					final Map<Object, Object> map = (Map<Object, Object>) mapperForMapOrArray
							.getInstanceIfMap(mapOrArrayModel);
					final EncodableClassModel valueClassModel = mapOrArrayModel.getValueClass();
					final EncodableClassModel keyClassModel = mapOrArrayModel.getKeyClass();
					final IApiPrimitiveCodec<?> keyCodec;
					if (keyClassModel.isPrimitiveType()) {
						final Class<?> cmnClass = keyClassModel.getDeclaringClass().getRawType();
						keyCodec = registrar.getPrimitiveCodec(cmnClass);
					} else {
						throw new FizApiCodecException(
								"ApiRequestCodecImpl does not support encoding map whose key type is not a primitive");
					}
					// The map handling follows the collection case: the codec fills the mapper's
					// empty map, and false means absent.
					if (codec.decodeMap(context, this, currentApi, name, propertyModel,
							keyClassModel, keyCodec, valueClassModel, map)) {

						if (propertyModel.isDeprecated()) {
							context.getCodecConfiguration().propertyDeprecated(propertyModel, false);
						}
						value = mapperForMapOrArray.convertMapForUnmarshall(mapOrArrayModel, map);
					} else if (!propertyModel.isNullable()) {
						throw new FizApiCodecException("In request, missing value in : " + name);
					}
				}
			} else {
				String classId = null;
				int finalClassId = 0;
				// The class id is read only for dynamic properties and decoded with the
				// registrar's Integer codec; finalClassId stays 0 when no id was found.
				if (propertyModel.isDynamic() && !classModelOfType.getIsCustomModel() && !classModelOfType.isPrimitiveType()) {
					classId = codec.peekClassIdForComplex(context, this, currentApi, name);
					if (classId == null) {
						if (!propertyModel.isNullable()) {
							throw new FizApiCodecException("missing " + CLASS_ID + " for decoding complex type " + name);
						}
					} else {
						finalClassId = registrar.getPrimitiveCodec(Integer.class).decode(
								classId);
					}
				}


				EncodableClassModel decodedClassModel = classModelOfType;

				if (propertyModel.isDynamic() && classId != null) {
					// The received id picks the concrete model; an unknown id raises
					// FizApiCodecDynamicModelNotFoundException carrying that id.
					final EncodableClassModel dynamicClassModel = registrar.getClassModelById(finalClassId);
					if (dynamicClassModel == null) {
						throw new FizApiCodecDynamicModelNotFoundException(
								finalClassId,
								"The dynamic model (id=" + finalClassId + ") is not found. It is implementing class "
										+ classModelOfType.getDeclaringClass().getRawType()
										+ ". A class with the same id must be defined using the "
										+ "annotation @EncodableClass(id=" + finalClassId
										+ ") or without the id but with exactly the same name as "
										+ "indicated in the documentation.");
					}
					decodedClassModel = dynamicClassModel;
				}

				// The registrar may map the class to another model; the decoded model is kept when
				// no implementation is returned or it is the same model.
				EncodableClassModel cm = registrar.getImplementation(decodedClassModel.getDeclaringClass().getRawType());
				if (cm == null || cm.equals(decodedClassModel)) {
					cm = decodedClassModel;
				}
				if (cm.isDeprecated()) {
					context.getCodecConfiguration().classDeprecated(cm, false);
				}
				final SortedMap<String, EncodablePropertyModel> properties = cm.getProperties();
				final Map<EncodablePropertyModel, Object> values;
				if (propertyModel.isInlined()) {
					values = decodeParams(context, properties, currentApi);
				} else {
					values = codec.decodeComplex(context, this, currentApi, name, propertyModel, properties);
				}
				// A null result from a nullable property falls through to instanciateObject, which
				// then returns null.
				if (values == null && !propertyModel.isNullable()) {
					throw new FizApiCodecException("In request, missing value in : " + name + FizApiCodecException.getCodecContextMessage(context));
				}
				value = instanciateObject(context, cm, values);
			}
		} finally {
			final EngineStackElement<T> poppedElement = context.getStack().pop();
			if (poppedElement != stackElement) {
				throw new FizRuntimeException("developer mistake: push and pop are not equilibred");
			}
		}
		return value;
	}

	/**
	 * Creates the instance with Class.newInstance, so the class needs an accessible no-arg
	 * constructor. It then calls the setter of each property found in values. A missing value
	 * fails only for a non-nullable property that this side decodes. A null values map yields null
	 * without creating anything.
	 */
	private Object instanciateObject(CodecContext<T> context, final EncodableClassModel cm,
			final Map<EncodablePropertyModel, Object> values) throws FizApiCodecException {
		if (values == null) {
			return null;
		}
		Object value;
		final Class<?> cl = cm.getDeclaringClass().getRawType();
		try {
			value = cl.newInstance();
		} catch (InstantiationException e) {
			throw new FizRuntimeException(FizApiCodecException.getCodecContextMessage(context)
					+"Cannot instanciate class " + cl, e);
		} catch (IllegalAccessException e) {
			throw new FizRuntimeException(FizApiCodecException.getCodecContextMessage(context)
					+"Cannot instanciate class " + cl, e);
		}
		for (final Map.Entry<String, EncodablePropertyModel> entry : cm.getProperties().entrySet()) {
			final EncodablePropertyModel ep = entry.getValue();
			// Every property must be a class property with a setter to call; otherwise decoding
			// stops with a FizRuntimeException.
			if (!ep.isOfAClass()) {
				throw new FizRuntimeException(FizApiCodecException.getCodecContextMessage(context)
						+ "Cannot decode " + cm.getDeclaringClass() + ", param "
						+ ep.getName() + " is not coming from a class");
			}
			final Object propertyValue = values.get(ep);
			if (propertyValue == null) {
				if (!ep.isNullable() && (!context.getCodecConfiguration().isServer() || ep.isServerinput())) {
					throw new FizApiCodecException(
							"In request (or response), missing value " + ep.getName());
				}
			} else {
				try {
					ep.getSetter().invoke(value, propertyValue);
				} catch (Exception e) {
					throw new FizRuntimeException(FizApiCodecException.getCodecContextMessage(context)
							+"Cannot instanciate class " + cl +" while calling "
							+ "setter "+ep.getSetter()+" with value "+propertyValue, e);
				}

			}
		}
		return value;
	}

}
