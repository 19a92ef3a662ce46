/*
 * Provides the shared encoding and decoding dispatch that generated streamable engines build on.
 * encodeOneParam walks a value by its declared type and sends primitives, maps, collections,
 * arrays and beans as events to an IStreamableCommandHandler, while subclasses supply bean
 * properties, enum lists and class ids. lookupDecode picks the decode handler for a type, and
 * newCollection creates the container that decoding fills. The primitive codec manager is built
 * once in the constructor from the configuration and is used in both directions.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.impl.BeanUtils;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;
import com.dranero.fiz.core.codec.impl.types.EnumPrimitiveCodec;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public abstract class AbstractStreamableGeneratedEngine implements IStreamableEngine {

	protected final ApiPrimitiveCodecManager apiPrimitiveCodecManager;

	protected final ICodecConfiguration codecConfiguration;

	public AbstractStreamableGeneratedEngine(ICodecConfiguration codecConfiguration) {
		this.codecConfiguration = codecConfiguration;
		// newApiPrimitiveCodecManager reads codecConfiguration and calls getEnumList, so the
		// configuration must be assigned before this line.
		this.apiPrimitiveCodecManager = newApiPrimitiveCodecManager();
	}

	public ApiPrimitiveCodecManager getApiPrimitiveCodecManager() {
		return apiPrimitiveCodecManager;
	}

	public ICodecConfiguration getCodecConfiguration() {
		return codecConfiguration;
	}

	protected ApiPrimitiveCodecManager newApiPrimitiveCodecManager() {
		ApiPrimitiveCodecManager newApiPrimitiveCodecManager = new ApiPrimitiveCodecManager();
		ICodecConfiguration cc = codecConfiguration;
		// Configured codecs are declared before the enum codecs, with one EnumPrimitiveCodec for
		// each type that getEnumList returns.
		Collection<IApiPrimitiveCodec<?>> customPrimitiveCodecs = cc.getPrimitiveCodecList();
		for (IApiPrimitiveCodec c : customPrimitiveCodecs) {
			newApiPrimitiveCodecManager.declarePrimitiveCodec(c);
		}

		Collection<Class<? extends Enum<?>>> enumList = getEnumList();
		for (Class<? extends Enum<?>> et : enumList) {
			newApiPrimitiveCodecManager.declarePrimitiveCodec(new EnumPrimitiveCodec(et, cc));
		}
		return newApiPrimitiveCodecManager;
	}

	public abstract void encodeBeanProperties(GenerifiedClass<?> gc, Object t, IStreamableCommandHandler handler)
			throws IOException, FizApiCodecException;

	public abstract Collection<Class<? extends Enum<?>>> getEnumList();

	public abstract int getFizClassId(Class<?> clazz) throws FizApiCodecException;

	@Override
	public <T> void encode(GenerifiedClass<? extends T> declaredType, T value, IStreamableCommandHandler handler, boolean isDynamic, boolean alreadyStarted) throws IOException, FizApiCodecException {
		// Public entry point with no string length limit.
		encodeOneParam(declaredType, value, handler, isDynamic, alreadyStarted, null);
	}

	@SuppressWarnings("unchecked")
	public void encodeOneParam(GenerifiedClass<?> declaredType, final Object value, IStreamableCommandHandler handler, boolean isDynamic, boolean alreadyStarted, Integer enforcedStringLength) throws IOException, FizApiCodecException {
		Class<?> javaClass = declaredType.getRawType();
		if (apiPrimitiveCodecManager.isPrimitive(javaClass)) {
			Object toWrite = value;
			// Trimming applies only when a limit of zero or more is given and the declared type is
			// exactly String. With a limit of 5, a 12-character string goes through trimToMax with
			// 5. A null limit or -1 writes the value unchanged.
			if (enforcedStringLength != null && enforcedStringLength > -1 && String.class.equals(javaClass)) {
				StringPrimitiveCodec stringCodec = (StringPrimitiveCodec) codecConfiguration.getObjectFactory().get(StringPrimitiveCodec.class);
				toWrite = stringCodec.trimToMax((String) value, enforcedStringLength);
			}
			handler.primitive(toWrite, javaClass);
		} else {
			GenerifiedClass<?>[] ft = declaredType.getTypeParameters();
			if (Map.class.isAssignableFrom(javaClass)) {
				final Map<?, ?> l = (Map<?, ?>) value;
				// A map must carry exactly a key type and a value type, because keys are encoded
				// with the first and values with the second.
				if (ft == null || ft.length != 2) {
					throw new FizRuntimeException("wrong type parameters for the map:" + declaredType);
				}
				GenerifiedClass<?> mapKeyType = ft[0];
				GenerifiedClass<?> mapValueType = ft[1];

				handler.startObject(null);
				for (Map.Entry<?, ?> entry : l.entrySet()) {
					// Each key becomes an object property name through the primitive codec for the
					// declared key type, so maps are written as objects rather than arrays.
					handler.startObjectProperty(apiPrimitiveCodecManager.encode(entry.getKey(), mapKeyType.getRawType()));
					if (entry.getValue() != null) {
						encodeOneParam(mapValueType, entry.getValue(), handler, isDynamic, false, enforcedStringLength);
					} else {
						// A null entry value is written as a null primitive typed as String
						// instead of recursing.
						handler.primitive(null, String.class);
					}
					handler.endObjectProperty();
				}
				handler.endObject();

			} else if (Collection.class.isAssignableFrom(javaClass)) {
				final Collection<?> l = (Collection<?>) value;
				GenerifiedClass<?> listType = ft[0];
				handler.startArray();
				for (Object v : l) {
					if (v != null) {

						encodeOneParam(listType, v, handler, isDynamic, false, enforcedStringLength);
					} else {
						handler.primitive(null, String.class);
					}
				}
				handler.endArray();
			} else if (javaClass.isArray()) {
				Class<?> arrayType = javaClass.getComponentType();
				GenerifiedClass<Object> componentType = GenerifiedClass.fromType(arrayType, declaredType);
				handler.startArray();
				for (Object v : (Object[]) value) {
					if (v != null) {
						encodeOneParam(componentType, v, handler, isDynamic, false, enforcedStringLength);
					} else {
						handler.primitive(null, String.class);
					}
				}
				handler.endArray();
			} else {
				Integer fizClassId = null;
				if (isDynamic) {
					// In dynamic mode the class id of the runtime class is written with
					// startObject, and properties are encoded for that runtime class rather than
					// for the declared one.
					fizClassId = getFizClassId(value.getClass());
				}

				// When alreadyStarted is true the caller has already opened the object, so only
				// the properties are written and the object is left open.
				if (!alreadyStarted) {
					handler.startObject(fizClassId);
				}

				encodeBeanProperties(isDynamic ? GenerifiedClass.get(value.getClass()) : (GenerifiedClass<Object>) declaredType, value, handler);
				if (!alreadyStarted) {
					handler.endObject();
				}
			}
		}
	}


	@Override
	@SuppressWarnings("unchecked")
	public <T> IStreamableCommandHandler lookupDecode(StackAndStreamableCommandDelegate handlerDelegate, GenerifiedClass<? extends T> todecodeType, boolean fromDynamic, boolean alreadyStart, IConsumer<T> resultConsumer) throws FizApiCodecException {
		Class<? extends T> javaClassType = todecodeType.getRawType();
		if (apiPrimitiveCodecManager.isPrimitive(javaClassType)) {
			return new BaseDecodeParamHandler(this, handlerDelegate, todecodeType, fromDynamic, alreadyStart, (IConsumer<Object>) resultConsumer, true);
		}
		if (Collection.class.isAssignableFrom(javaClassType) || javaClassType.isArray() || Map.class.isAssignableFrom(javaClassType)) {
			return new BaseDecodeParamHandler(this, handlerDelegate, todecodeType, fromDynamic, alreadyStart, (IConsumer<Object>) resultConsumer, true);
		}

		if (fromDynamic) {
			return new BaseDecodeParamHandler(this, handlerDelegate, todecodeType, fromDynamic, alreadyStart, (IConsumer<Object>) resultConsumer, true);
		} else {
			return lookupDecodeParamHandlerByGenerifiedClass(handlerDelegate, todecodeType, fromDynamic, alreadyStart, (IConsumer<Object>) resultConsumer, true);
		}
	}

	public abstract DecodeParamHandlerFactory lookupDecodeParamHandlerFactoryByGenerifiedClass(Class<?> rawType);

	public abstract BaseDecodeParamHandler lookupDecodeParamHandlerByFizClassId(StackAndStreamableCommandDelegate handlerDelegate, GenerifiedClass<?> declaredType, int fizBeanId, boolean fromDynamic, boolean alreadyStart, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) throws FizApiCodecException;

	/**
	 * Tries a factory registered for the exact raw type first, then each supertype or interface
	 * found by BeanUtils, in reverse of the order that sortInheritancyList returns. The first
	 * factory found builds the handler, and a type with no factory anywhere raises
	 * FizApiCodecException.
	 */
	public BaseDecodeParamHandler lookupDecodeParamHandlerByGenerifiedClass(StackAndStreamableCommandDelegate handlerDelegate, GenerifiedClass<?> todecodeType, boolean fromDynamic, boolean alreadyStart, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) throws FizApiCodecException {
		Class<?> rawType = todecodeType.getRawType();
		DecodeParamHandlerFactory generatedEngineDecodeFactory = lookupDecodeParamHandlerFactoryByGenerifiedClass(rawType);
		if (generatedEngineDecodeFactory != null) {
			return generatedEngineDecodeFactory.newDecodeParamHandler(handlerDelegate, todecodeType, fromDynamic, alreadyStart, resultConsumer, shallStopParsingWhenComplete);
		}

		// test interface et herited
		HashSet<Class<?>> allInheritancyList = new HashSet<Class<?>>();
		BeanUtils.buildAllInheritancyList(rawType, allInheritancyList);
		Deque<Class<?>> inerHeritedList = BeanUtils.sortInheritancyList(allInheritancyList);
		Iterator<Class<?>> iterator = inerHeritedList.descendingIterator();
		while (iterator.hasNext()) {
			Class<?> next = iterator.next();
			DecodeParamHandlerFactory inherithedDecodeParamHandlerfactory = lookupDecodeParamHandlerFactoryByGenerifiedClass(next);
			if (inherithedDecodeParamHandlerfactory != null) {
				return inherithedDecodeParamHandlerfactory.newDecodeParamHandler(handlerDelegate, todecodeType, fromDynamic, alreadyStart, resultConsumer, shallStopParsingWhenComplete);
			}
		}

		throw new FizApiCodecException(todecodeType + " not encodable");
	}

	@SuppressWarnings("unchecked")
	public static <T> Collection<T> newCollection(GenerifiedClass<?> declaredType) {
		Class<?> rawType = declaredType.getRawType();
		Collection<T> result = null;
		if (rawType.isInterface()) {
			if (List.class.isAssignableFrom(rawType)) {
				result = new ArrayList<T>();
			} else if (SortedSet.class.isAssignableFrom(rawType)) {
				result = new TreeSet<T>();
			} else if (Set.class.isAssignableFrom(rawType)) {
				GenerifiedClass<?> typeParameter = declaredType.getTypeParameters()[0];

				if (!typeParameter.getIsParameterizedType() && typeParameter.getRawType().isEnum()) {
					EnumSet newEnumSet = EnumSet.noneOf((Class<Enum>) typeParameter.getRawType());
					return newEnumSet;
				}

				result = new HashSet<T>();
			} else {
				result = new ArrayList<T>();
			}
		} else {
			try {
				result = (Collection<T>) rawType.newInstance();
			} catch (InstantiationException e) {
				throw new FizRuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new FizRuntimeException(e);
			}
		}
		return result;
	}

	/**
	 * Creates the decode handler for one bean type. Subclasses return a factory from
	 * lookupDecodeParamHandlerFactoryByGenerifiedClass, or null when the type has none.
	 */
	public interface DecodeParamHandlerFactory {
		BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate handlerDelegate, GenerifiedClass<?> todecodeType, boolean fromDynamic, boolean alreadyStart, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete);
	}

}
