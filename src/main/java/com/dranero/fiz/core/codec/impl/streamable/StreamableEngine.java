/*
 * Converts API values to and from a stream of structural events (objects, properties, arrays,
 * primitives), using class and property models from the registrar. Encoding recurses through
 * encodeOneParam and encodeParams, reading bean fields by getter and emitting events to an
 * IStreamableCommandHandler. Decoding uses a stack of DecodeOneParamHandler instances: each nested
 * object or array pushes a handler whose consumer pops it and passes the built value to the
 * handler below. getStub returns a proxy that encodes calls into a StreamableRequest instead of
 * running them. Checked codec and IO exceptions cross consumers as wrapper exceptions, which
 * unwrapException restores.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecDynamicModelNotFoundException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.impl.ApiMethodModel;
import com.dranero.fiz.core.codec.impl.BeanUtils;
import com.dranero.fiz.core.codec.impl.EncodableClassModel;
import com.dranero.fiz.core.codec.impl.EncodablePropertyModel;
import com.dranero.fiz.core.codec.impl.IMapOrArrayMapper;
import com.dranero.fiz.core.codec.impl.MapOrArrayModel;
import com.dranero.fiz.core.codec.impl.RegistrarImpl;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;
import com.dranero.fiz.core.future.IFunction;
import com.dranero.tools.StringUtil;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Its own fields are set once in the constructor. All per-decode state lives in
 * DecodeOneParamHandler instances on the decoder stack that the caller passes in.
 */
public class StreamableEngine implements IStreamableEngine {

	private static final boolean debug = false;

	/**
	 * Converts primitive map keys to their string form and back, because object property names in
	 * the stream are strings.
	 */
	private final ApiPrimitiveCodecManager apiPrimitiveCodecManager;
	/**
	 * Tells whether this side is the server, receives deprecation notices and supplies the
	 * StringPrimitiveCodec used for UTF-8 length limits.
	 */
	private final ICodecConfiguration codecConfiguration;
	/**
	 * Source of class models (by class, by fizClassId, by implementation) and of method models (by
	 * Method or by call name).
	 */
	private final RegistrarImpl registrar;

	public StreamableEngine(ICodecConfiguration codecConfiguration, ApiPrimitiveCodecManager apiPrimitiveCodecManager, RegistrarImpl registrar) {
		this.apiPrimitiveCodecManager = apiPrimitiveCodecManager;
		this.codecConfiguration = codecConfiguration;
		this.registrar = registrar;
	}
	
	@Override
	public  <T> void encode(GenerifiedClass<? extends T> classModel, T oneParam, IStreamableCommandHandler handler, boolean isDynamic, boolean isInlined) throws IOException, FizApiCodecException {
		EncodableClassModel model = registrar.getOrDeclareModel(classModel, null);
		// Wraps the root value in an unnamed property. By the argument order of the other
		// constructor calls, 1000 is its maximum UTF-8 length and true marks it as server input,
		// so a root string longer than that limit is trimmed before sending.
		EncodablePropertyModel property = new EncodablePropertyModel("", false, isDynamic, 1000, true, model, isInlined, false);
		encodeOneParam(property, oneParam, handler);
	}
	
	@Override
	public <T> IStreamableCommandHandler lookupDecode(StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<? extends T> classModel, boolean isDynamic, boolean isInlined, final IConsumer<T> resultConsumer) throws FizApiCodecException {
		EncodableClassModel model = registrar.getOrDeclareModel(classModel, null);
		EncodablePropertyModel property = new EncodablePropertyModel("", false, isDynamic, 1000, true, model, isInlined, false);
		// The root handler is built with shallStopParsingWhenComplete set, so once its value
		// reaches resultConsumer the event that delivered it returns false and parsing stops. It
		// is returned, not pushed onto decoderStack here.
		return new DecodeOneParamHandler(decoderStack, property, (IConsumer<Object>) (IConsumer) resultConsumer, true);
	}

	public void encodeOneParam(EncodablePropertyModel property, Object oneParam, IStreamableCommandHandler eh) throws IOException, FizApiCodecException {				
		// A null value emits nothing. For a map entry, the key's property events are still written
		// around this empty value.
		if (oneParam==null) {
			return;
		}
		String fieldKey = property.getName();
		
		if (property.isDeprecated()) {
			codecConfiguration.propertyDeprecated(property, true);
		}
		
		EncodableClassModel classModelOfType = property.getClassModelOfType();
		if (classModelOfType==null) {
			throw new FizApiCodecException("Class not found ! You must annotate class:"+oneParam.getClass()+" and register it (and eventually call it dynamic?)");
		}
		if (classModelOfType.isPrimitiveType()) {
			Object objectToSend = oneParam;
			// A negative limit disables trimming. A limit of zero or more cuts a String value down
			// to that UTF-8 length before it is sent.
			if ( (property.getMaxUTF8length()>-1) && ( String.class.equals(classModelOfType.getDeclaringClass().getRawType()) ) ) {
				// we trim the string to its maximum UTF-8 length
				objectToSend = codecConfiguration
						.getObjectFactory()
						.get(StringPrimitiveCodec.class)
						.trimToMax(
								(String)oneParam, 
								property.getMaxUTF8length());
			}
			eh.primitive(objectToSend, classModelOfType.getDeclaringClass().getRawType());
		}
		else if (classModelOfType.getIsCustomModel()) {
			MapOrArrayModel customModel = classModelOfType.getCustomModel();
			IMapOrArrayMapper<?> mapper = customModel.getMapper();
			if (customModel.isArray()) {
				eh.startArray();
				
				// The mapper adapts the instance to a Collection. All elements share one property
				// model built from the element class; it inherits the dynamic flag, length limit
				// and server-input flag, but is never inlined.
				Collection<?> collection = mapper.convertInstanceIfArray(customModel, oneParam);
				EncodableClassModel classModel = customModel.getArrayClass();
				try {
					EncodablePropertyModel property2 = new EncodablePropertyModel("", false, property.isDynamic(), property.getMaxUTF8length(), property.isServerinput(), classModel, false, false);						
					for (Object obj : collection) {
						if (obj!=null) {
							encodeOneParam(property2, obj, eh);
						}
						else {
							eh.primitive(null, String.class); // we are in an array, client must know it is a string
						}
					}
				}
				catch(Exception e) {
					// Only non-codec failures are wrapped, so a FizApiCodecException from a nested
					// element reaches the caller unchanged. The finally block still emits
					// endArray.
					if (e instanceof FizApiCodecException) {
						throw (FizApiCodecException) e;
					}
					throw new FizApiCodecException("Cannot "+StringUtil.toStringSafe(collection)+" call encodeCollection on "+property+" of "+classModel+" with key="+fieldKey, e);
				}
				finally {
					eh.endArray();
				}
			}
			else {
				Map<?,?> map = mapper.convertInstanceIfMap(customModel, oneParam);
				EncodableClassModel keyModel = customModel.getKeyClass();
				EncodableClassModel valueModel = customModel.getValueClass();
				// Keys must be primitive because each becomes a property name through
				// apiPrimitiveCodecManager. The check runs before startObject, so a rejected map
				// emits nothing.
				if (!keyModel.isPrimitiveType()) {
					throw new FizRuntimeException("ApiRequestCodecImpl does not support encoding map whose key type is not a primitive");
				}
				// Maps are written as objects with no fizClassId. On decode, startObject uses the
				// declared model to tell a map from a bean.
				eh.startObject(null);
				try {
					for (Entry<?,?> entry : map.entrySet()) {
						Object value = entry.getValue();
						String keyStr = apiPrimitiveCodecManager.encode(entry.getKey(), keyModel.getDeclaringClass().getRawType());
						eh.startObjectProperty(keyStr);
						try {
							// Each value gets a property model named after its encoded key, typed
							// with the map's value class.
							encodeOneParam(new EncodablePropertyModel(keyStr, false, property.isDynamic(), property.getMaxUTF8length(), property.isServerinput(), valueModel, false, false), value, eh);
						} finally {
							eh.endObjectProperty();
						}

					}
				}
				catch(Exception e) {
					if (e instanceof FizApiCodecException) {
						throw (FizApiCodecException) e;
					}
					throw new FizApiCodecException("Cannot "+StringUtil.toStringSafe(map)+" call encodeMap on "+property+" / "+keyModel+" with key="+fieldKey, e);
				}
				finally {
					eh.endObject();
				}
			}
		}
		else {
			
			// For dynamic properties the runtime class replaces the declared model. When the
			// runtime class has no @EncodableClass, its direct superclass is used in its place,
			// both for the annotation and for the registrar lookup. An unannotated subclass is
			// therefore encoded with its parent's model.
			if (property.isDynamic()) {
				Class<?> clazz = oneParam.getClass();							
				EncodableClass classAnnot = clazz.getAnnotation(EncodableClass.class);
				if (classAnnot==null) {
					clazz = clazz.getSuperclass();
					classAnnot = clazz.getAnnotation(EncodableClass.class); // may be defined on the parent class
				}
				// A useForDynamicEncoding value other than Object names the class whose model is
				// used instead.
				if (classAnnot!=null && classAnnot.useForDynamicEncoding()!=Object.class) {
					clazz = classAnnot.useForDynamicEncoding();
				}
				classModelOfType = registrar.getClassModelByClass(clazz);					
				if (classModelOfType==null) {
					throw new FizApiCodecException("The class "+clazz+" is not registered in the registrar. The system is not dynamic, you must register all your classes before running the application. (this ensure metadata such as documentation can be properly generated ");
				}
			}
			
			// Deprecation is reported for the model actually used, which for dynamic values is the
			// runtime one.
			if (classModelOfType.isDeprecated()) {
				codecConfiguration.classDeprecated(classModelOfType, true);
			}
		
			SortedMap<String, EncodablePropertyModel> properties = classModelOfType.getProperties();
			// All getters are invoked before any event for this object is emitted.
			Map<EncodablePropertyModel, Object> values = fetchValuesFromInstance(properties, oneParam);
			if (property.isInlined() && property.isDynamic()) {
				throw new FizApiCodecException("the model "+property+" cannot be inlined and dynamic at the same time");
			}
			// An inlined bean writes its properties straight into the enclosing object, with no
			// startObject or endObject of its own. On decode, findPropertyInInlinedModel and
			// instanciateObject undo this flattening.
			if (property.isInlined()) {
				encodeParams(properties, values, eh);
			}
			else {
				// The identifier is written only for dynamic properties, so the decoder can pick
				// the concrete model by fizClassId. Static properties send null.
				Integer identifier = null;
				if (property.isDynamic()) {
					identifier = classModelOfType.getIdentifier();
					if (identifier==null) {
						throw new FizApiCodecException("cannot encode dynamically fizClassId, there is no defined id in @EncodableClass for class="+classModelOfType.getDeclaringClass().getRawType());
					}
				}
				eh.startObject(identifier);
				try {
					encodeParams(properties, values, eh);
				}
				finally {
					eh.endObject();
				}
			}
		}
	}
	
	public void encodeParams(Map<String, EncodablePropertyModel> properties, Map<EncodablePropertyModel, Object> values, IStreamableCommandHandler eh) throws IOException, FizApiCodecException {
		// Properties are written in the iteration order of the map; for class models that map
		// comes from a SortedMap, so the order is by name.
		for (EncodablePropertyModel property : properties.values()) {
			// On the client, properties not marked as server input are left out entirely, while
			// the server writes everything. instanciateObject mirrors this: the server requires
			// only server-input values when decoding.
			if (!codecConfiguration.isServer() && !property.isServerinput()) {
				continue;
			}							
			Object oneParam = values.get(property);
			// A null value is simply absent from the stream when the property is nullable;
			// otherwise it is an error.
			if (oneParam==null) {
				if (property.isNullable()) {
					continue;
				}
				throw new FizApiCodecException("While encoding, missing value in "+property.getName()+" property "+property.getName());
			}
			// Inlined properties get no key of their own, and encodeOneParam then writes their
			// fields directly under this object.
			if (!property.isInlined()) {
				eh.startObjectProperty(property.getName());
			}
			try {
				encodeOneParam(property, oneParam, eh);
			}
			finally {
				if (!property.isInlined()) {
					eh.endObjectProperty();
				}
			}
		}		
	}
	/**
	 * Collects every property's getter result, nulls included, keyed by property model. The
	 * TreeMap uses natural ordering, so EncodablePropertyModel keys are compared with their own
	 * compareTo, both here and in the lookups in encodeParams.
	 */
	private Map<EncodablePropertyModel, Object> fetchValuesFromInstance(SortedMap<String, EncodablePropertyModel> properties, Object oneParam) {
		Map<EncodablePropertyModel, Object> ret = new TreeMap<>();
		for (EncodablePropertyModel property : properties.values()) {
			Object value = null;
			try {
				value = property.getGetter().invoke(oneParam);				
			}
			catch(Exception e) {
				// Any failure, including an exception thrown by the getter itself, becomes a
				// FizRuntimeException that names the getter.
				throw new FizRuntimeException("Cannot "+StringUtil.toStringSafe(oneParam)+" call getter "+property.getGetter(), e);
			}
			ret.put(property, value);
		}
		return ret;
	}
	
	/**
	 * Pushes a bean-mode handler: models resolves each incoming property key to its model, and
	 * resultConsumer receives the collected property-to-value map when the object ends.
	 */
	public final void pushDecodeBeanHandler(StackAndStreamableCommandDelegate delegate, IFunction<String, EncodablePropertyModel> models, final IConsumer<Map<EncodablePropertyModel, Object>> resultConsumer) {
		final DecodeOneParamHandler handler = new DecodeOneParamHandler(delegate, models, resultConsumer, false);
		delegate.push(handler);
	}
	
	/**
	 * Pushes a single-value handler for one value described by model; startArray uses it for array
	 * elements. It never stops parsing by itself.
	 */
	public void pushDecodeOneParamHandler(StackAndStreamableCommandDelegate delegate, EncodablePropertyModel model, final IConsumer<Object> resultConsumer) {
		final DecodeOneParamHandler handler = new DecodeOneParamHandler(delegate, model, resultConsumer, false);
		delegate.push(handler);
	}
	

	/**
	 * Builds an instance of the model's raw class from decoded property values. Class.newInstance
	 * requires an accessible no-argument constructor. A null map yields null.
	 */
	private Object instanciateObject(EncodableClassModel entityModel, Map<EncodablePropertyModel, Object> keyValues) throws FizApiCodecException {
		if (keyValues==null) {
			return null;
		}
		Class<?> classToRead = entityModel.getDeclaringClass().getRawType();		
		Object o;
		try {
			o = classToRead.newInstance();
		} catch (InstantiationException e) {
			throw new FizRuntimeException("Cannot instanciate class "+classToRead, e);
		} catch (IllegalAccessException e) {
			throw new FizRuntimeException("Cannot instanciate class "+classToRead, e);
		}
		for (Entry<String, EncodablePropertyModel> entry : entityModel.getProperties().entrySet()) {
			EncodablePropertyModel param = entry.getValue();
			if (!param.isOfAClass()) {
				throw new FizRuntimeException("Cannot decode "+entityModel.getDeclaringClass()+", param "+param.getName()+" is not coming from a class");
			}
			Object value;
			// An inlined property's fields were written flat into this same object, so its value
			// is built recursively from the same keyValues map rather than looked up. Such a value
			// is therefore never null.
			if (param.isInlined()) {
				EncodableClassModel classModel = param.getClassModelOfType();
				value = instanciateObject(classModel, keyValues);
			}
			else {
				value = keyValues.get(param);
			}
			// A missing non-nullable value always fails on the client. On the server it fails only
			// for server-input properties, matching the client-side omission in encodeParams.
			if (value==null && !param.isNullable() && (!codecConfiguration.isServer() || param.isServerinput()) ) {
				throw new FizApiCodecException("In request, missing value "+param.getName());
			}			
			// A null value leaves the setter uncalled, so the field keeps whatever the constructor
			// set.
			if (value!=null) {
				try {
					param.getSetter().invoke(o, value);
				} catch (Exception e) {
					throw new FizRuntimeException("Cannot instanciate class "+classToRead+" while calling setter "+param.getSetter()+" with value "+value, e);
				}
			}
		}
		return o;
	}

	@Override
	public<T> T getStub(Class<T> classApi, StreamableRequest<?,?,?> request) {
		// Interfaces annotated with @ApiInterface are used as they are. An interface whose name
		// ends in Futured must have an annotated twin without the suffix, and that twin's methods
		// are the ones registered.
		if (!classApi.isInterface()) {
			throw new FizRuntimeException("Stub are only interfaces");
		}
		final boolean futuredMode;

		// Gives the anonymous handler a final holder for the twin interface, which exists only in
		// futured mode.
		final AtomicReference<Class<?>> serviceClassRef = new AtomicReference<>();

		if (classApi.getAnnotation(ApiInterface.class) != null) {
			futuredMode = false;
		} else if (classApi.getName().endsWith("Futured")) {
			futuredMode = true;
			String name = classApi.getName();
			// For example, ServiceFutured leads to a lookup of Service in the same package.
			String serviceClassName = name.substring(0, name.length() - "Futured".length());
			try {
				serviceClassRef.set(Class.forName(serviceClassName));
			} catch (ClassNotFoundException e) {
				throw new FizRuntimeException("Futured interface " + name + " does not have a non-futured twin named:" + serviceClassName, e);
			}
			if (serviceClassRef.get().getAnnotation(ApiInterface.class)==null) {
				throw new FizRuntimeException("Non futured interface found "+serviceClassName+" does not have annotation @ApiInterface");
			}
		} else {
			throw new FizRuntimeException("Cannot get a stub on interface " + classApi + ", it is not a Futured interface and not implementing the annotation @ApiInterface");
		}
		
		// Create a callback object that performs some action upon calls.
		InvocationHandler handler = new InvocationHandler() {
			// Each call resolves the registered method model and encodes the arguments as the
			// properties of a new call in the request. It returns without waiting for any
			// response.
			public Object invoke(Object proxy, final Method action, Object[] arg) throws Throwable {
				Method targetMethod;
				Class<?> nonFuturedInterface;
				if (futuredMode) {
					if (!action.getReturnType().equals(FutureResult.class)) {
						throw new FizRuntimeException("wrong return type="+action.getReturnType()+" for a futured method"+action);
					}
					// The type argument X of FutureResult<X> is what the twin method must return.
					// For a parameterized X such as List<String>, only the raw List is compared.
					Type genReturnType = action.getGenericReturnType();
					if (!(genReturnType instanceof ParameterizedType)) {
						throw new FizRuntimeException("wrong generic type for return type of "+genReturnType+" in "+action);
					}
					Class<?> classReturned;
					Type[] actTypeArg = ((ParameterizedType)genReturnType).getActualTypeArguments();
					if (actTypeArg.length!=1) {
						throw new FizRuntimeException("wrong number in generic return type "+genReturnType+" actualtypearg="+actTypeArg+" of "+action);
					}
					else if (actTypeArg[0] instanceof Class) {
						classReturned = (Class<?>)(actTypeArg[0]);
					}
					else if (actTypeArg[0] instanceof ParameterizedType) {
						// this is a generic
						classReturned = (Class<?>)((ParameterizedType)actTypeArg[0]).getRawType();
					}
					else {
						throw new FizRuntimeException(" cannot cast correctly "+actTypeArg[0]+" from return type of "+genReturnType+" of "+action);
					}
					nonFuturedInterface = serviceClassRef.get();
					targetMethod = null;
					Method[] methods = nonFuturedInterface.getMethods();
					// A twin matches on name, exact parameter types and return type, with a
					// primitive return boxed first. So FutureResult<Integer> count(String) matches
					// int count(String).
					out: for (Method tested : methods) {
						if (tested.getName().equals(action.getName())
								&& Arrays.deepEquals(action.getParameterTypes(), tested.getParameterTypes())) {
							Class<?> testedClassReturned = tested.getReturnType();
							if (testedClassReturned.isPrimitive()) {
								testedClassReturned = BeanUtils.getPrimitiveBoxedClass(testedClassReturned);
							}
							if (classReturned.equals(testedClassReturned)) {
								targetMethod = tested;
								break out;
							}
						}
					}
					if (targetMethod==null) {
						throw new FizRuntimeException("The method "+action+" in futured interface does not have a counterpart in the non-futured interface "+nonFuturedInterface.getName());
					}
				}
				else {
					targetMethod = action;
				}
				ApiMethodModel methodModel = registrar.getMethod(targetMethod);
				if (methodModel==null) {
					throw new FizRuntimeException("the method "+action.getName()+" is not callable (not found in the registrar) in class "+action.toGenericString());
				}

				methodModel.isHttpsExpected();
				String callName = methodModel.getCallName();
				// Arguments are paired with parameter models by position, following the iteration
				// order of getParametersTypes(). More models than arguments raises the
				// ArrayIndexOutOfBoundsException that becomes a FizRuntimeException; extra
				// arguments are ignored.
				Map<EncodablePropertyModel, Object> allParams = new HashMap<EncodablePropertyModel, Object>();
				int i=0;
				for (EncodablePropertyModel param : methodModel.getParametersTypes().values()) {
					try {
						allParams.put(param, arg[i++]);
					} catch (ArrayIndexOutOfBoundsException e) {
						throw new FizRuntimeException("Invalid argument list for the model of the method "+action.getName()+" in class "+action.toGenericString(), e);
					}
				}
				// Each call gets its own delegate from the request. The parameters are encoded
				// through the delegate as wrapped by wrapThisStreamForDebug, and endCall then
				// closes the call.
				PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(callName, futuredMode);
				IStreamableCommandHandler eh;
				eh = DebugStreamableCommandDelegate.wrapThisStreamForDebug(codecConfiguration, delegate);
				encodeParams(methodModel.getParametersTypes(), allParams, eh);
				request.endCall(delegate);
				if (futuredMode) {
					FutureResult<Object> future = new FutureResult<>();
					// The unresolved future is handed to the request under its current call prefix
					// and returned to the caller.
					request.addFutureResult(request.getCallPrefix(), future);
					return future;
				}
				else if (targetMethod.getReturnType().isPrimitive()) {
					if (targetMethod.getReturnType()==boolean.class) {
						return false;
					}
					else if (targetMethod.getReturnType()==int.class) {
						return 0;
					}							
					else if (targetMethod.getReturnType()==long.class) {
						return (long)0;
					}							
					else if (targetMethod.getReturnType()==short.class) {
						return (short)0;
					}							
					else if (targetMethod.getReturnType()==byte.class) {
						return (byte)0;
					}							
					else if (targetMethod.getReturnType()==char.class) {
						return (char)0;
					}							
					else if (targetMethod.getReturnType()==float.class) {
						return (float)0.0;
					}							
					else if (targetMethod.getReturnType()==double.class) {
						return (double)0.0;
					}							
					else if (targetMethod.getReturnType()==void.class) {
						return void.class;
					}							
				}
				return null;
			}
		};
		// Create a proxy instance of the interface by providing the
		// proxy factory with a class loader, the array of interfaces it must
		// implement, and the callback object.
		return (T) Proxy.newProxyInstance(
				classApi.getClassLoader(), 
				new Class<?>[]{classApi}, 
				handler);
	}

	
	@Override
	@SuppressWarnings("unchecked")
	public <T> MethodReturnType<T> getReturnType(String callName) {
		// The returned object carries the declared return class and the dynamic flag, the same two
		// inputs that lookupDecode takes.
		ApiMethodModel method = registrar.getMethod(callName);
		return new MethodReturnType<>((GenerifiedClass<T>) method.getReturnModel().getDeclaringClass(), method.isDynamicReturnType());
	}
	
	/**
	 * Rethrows e as the most specific declared type. The wrapper checks come first because both
	 * wrappers extend FizRuntimeException; otherwise the FizRuntimeException branch would rethrow
	 * them still wrapped. Any other checked exception is wrapped in a new FizRuntimeException.
	 */
	public static void unwrapException(Exception e) throws FizApiCodecException, IOException, FizRuntimeException {
		if (e instanceof FizApiCodecWrapperException) {
			throw ((FizApiCodecWrapperException)e).getCodecException();
		}
		else if (e instanceof FizIOWrapperException) {
			throw ((FizIOWrapperException)e).getIOException();
		}
		else if (e instanceof FizApiCodecException) {
			throw (FizApiCodecException)e;
		}
		else if (e instanceof IOException) {
			throw (IOException)e;
		}
		else if (e instanceof FizRuntimeException) {
			throw (FizRuntimeException)e;
		}
		else if (e instanceof RuntimeException) {
			throw (RuntimeException)e;
		}
		// this one we don't know if it is unexpected
		throw new FizRuntimeException("rethrow unattended exception", e);
	}
	

	/**
	 * Lets an IOException travel as a FizRuntimeException; unwrapException rethrows the original.
	 */
	public static class FizIOWrapperException extends FizRuntimeException {
		private static final long serialVersionUID = -5885811542872962122L;
		private final IOException ioException;
		public FizIOWrapperException(IOException ioException) {
			super(ioException);
			this.ioException = ioException;
		}
		public IOException getIOException() {
			return ioException;
		}
	}

	/**
	 * The decode consumers use this to carry a FizApiCodecException out of accept; unwrapException
	 * rethrows the original.
	 */
	public static class FizApiCodecWrapperException extends FizRuntimeException {
		private static final long serialVersionUID = 7595294615098759898L;
		private final FizApiCodecException codecException;
		public FizApiCodecWrapperException(FizApiCodecException codecException) {
			super(codecException);
			this.codecException = codecException;
		}
		public FizApiCodecException getCodecException() {
			return codecException;
		}
	}
	

	/**
	 * Receives decode events in one of two modes, chosen by constructor. In single-value mode
	 * (models null) the one value it sees goes straight to resultConsumer. In bean mode (models
	 * set), model is replaced for each property key, the value waits in currentValue,
	 * endObjectProperty moves it into currentMap, and endObject hands currentMap to
	 * resultConsumer.
	 */
	private class DecodeOneParamHandler extends DefaultErrorStreamableCommandHandler {

		private final StackAndStreamableCommandDelegate decoderStack;

		/**
		 * The collection being filled while an array for this handler's value is open. endArray on
		 * the element handler reads it from here.
		 */
		private Collection<Object> currentCollection = null;
		private Object currentValue = null;
		/**
		 * Set once the root value has been delivered. The event methods return its negation, so
		 * false tells the parser to stop.
		 */
		private boolean parsingComplete = false;
		private EncodablePropertyModel model;
		private final IFunction<String, EncodablePropertyModel> models;
		private final Map<EncodablePropertyModel, Object> currentMap;
		private final IConsumer<Object> resultConsumer;
		/**
		 * True only for the root handler created by lookupDecode.
		 */
		private final boolean shallStopParsingWhenComplete;

		private DecodeOneParamHandler(StackAndStreamableCommandDelegate decoderStack, EncodablePropertyModel model, final IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
			this.decoderStack = decoderStack;
			this.model = model;
			this.models = null;
			this.currentMap = null;
			this.resultConsumer = resultConsumer;
			this.shallStopParsingWhenComplete = shallStopParsingWhenComplete;
		}

		private DecodeOneParamHandler(StackAndStreamableCommandDelegate decoderStack, IFunction<String, EncodablePropertyModel> models, final IConsumer<Map<EncodablePropertyModel, Object>> resultConsumer, boolean shallStopParsingWhenComplete) {
			this.decoderStack = decoderStack;
			this.model = null;
			this.models = models;
			this.currentMap = new HashMap<>();
			this.resultConsumer = (IConsumer)resultConsumer;
			this.shallStopParsingWhenComplete = shallStopParsingWhenComplete;
		}


		@Override
		public void startObject(final Integer fizClassId) throws IOException, FizApiCodecException {
			EncodableClassModel model2 = model.getClassModelOfType();
			if (model2.isPrimitiveType()) {
				throw new FizApiCodecException("expecting a bean here");
			}
			if (model2.getIsCustomModel()) {
				final MapOrArrayModel customModel = model2.getCustomModel();
				if (!customModel.isMap()) {
					throw new FizApiCodecException("cannot start { if attended type is an array");
				}
				final EncodableClassModel valueModel = customModel.getValueClass();
				final EncodableClassModel keyModel = customModel.getKeyClass();
				// this consumer converts the decoded entries into a new instance of the target map
				IConsumer<Map<EncodablePropertyModel, Object>> consumer = new IConsumer<Map<EncodablePropertyModel, Object>>() {
					@Override
					public void accept(Map<EncodablePropertyModel, Object> element) {
						DecodeOneParamHandler pop = (DecodeOneParamHandler) decoderStack.pop();
						// Keys arrive as property names and are converted back to the key type
						// through apiPrimitiveCodecManager, the reverse of encodeOneParam.
						Map<Object, Object> currentMap = (Map)customModel.getMapper().getInstanceIfMap(customModel);
						for (Entry<EncodablePropertyModel, Object> entry : element.entrySet()) {
							String key = entry.getKey().getName();
							Object realObjectKey;
							try {
								realObjectKey = apiPrimitiveCodecManager.decode(key, keyModel.getDeclaringClass().getRawType()); 
							} catch (FizApiCodecException e) {
								throw new FizApiCodecWrapperException(e); // in order to chain upon the caller
							}
							Object value = entry.getValue();
							currentMap.put(realObjectKey, value);
						}
						// In bean mode the map becomes the value of this handler's current
						// property. Otherwise it is the whole result, and for the root the nested
						// handler is flagged so that its endObject returns false.
						if (models!=null) {
							// we don't call the final consumer 
							currentValue = currentMap;
						}
						else {
							resultConsumer.accept((Object)currentMap);
							if (shallStopParsingWhenComplete) {
								pop.parsingComplete = true;
							}
						}
					}
				};
				
				IFunction<String, EncodablePropertyModel> models2 = new IFunction<String, EncodablePropertyModel>() {
					@Override
					public EncodablePropertyModel apply(String key) {
						// Every key is accepted, each getting a property model named after it and
						// typed with the map's value class.
						return new EncodablePropertyModel(key, false, model.isDynamic(), model.getMaxUTF8length(), model.isServerinput(), valueModel, false, false);
					}
				};
				
				pushDecodeBeanHandler(decoderStack, models2, consumer );
			}
			else {
				// A dynamic bean may name its concrete model by fizClassId, which replaces the
				// declared one. A missing id is accepted when the property is nullable, or on the
				// server for non-server-input properties; the declared model is then kept.
				if (model.isDynamic() && !model2.getIsCustomModel() && !model2.isPrimitiveType()) {
					if (fizClassId==null) {
						if (!model.isNullable() && (!codecConfiguration.isServer() || model.isServerinput())) {
							throw new FizApiCodecException("missing fizClassId for decoding complex type "+model);
						}
					}
					else {
						EncodableClassModel overridedModel = registrar.getClassModelById(fizClassId);
						if (overridedModel==null) {
							throw new FizApiCodecDynamicModelNotFoundException(
									fizClassId, 
									"The dynamic model (id="+fizClassId+") is not found. "
											+ "It is implementing class "+model2.getDeclaringClass().getRawType()
											+". A class with the same id must be defined using the annotation @EncodableClass(id="+fizClassId+") "
											+ "or without the id but with exactly the same name as indicated in the documentation.");
						}
						model2 = overridedModel;
					}
				}
				
				final EncodableClassModel _model2 = model2;
				final EncodableClassModel _model3;
				// The registrar may map the raw class to a different registered implementation
				// model. When it does, that model is instantiated and used to resolve property
				// keys.
				EncodableClassModel model3 = registrar.getImplementation(model2.getDeclaringClass().getRawType());
				if (model3!=null && !model3.equals(_model2)) {
					_model3 = model3;
				}
				else {
					_model3 = _model2;
				}
				
				IConsumer<Map<EncodablePropertyModel, Object>> consumer = new IConsumer<Map<EncodablePropertyModel, Object>>() {
					@Override
					public void accept(Map<EncodablePropertyModel, Object> element) {
						DecodeOneParamHandler pop = (DecodeOneParamHandler) decoderStack.pop();
						
						Object o;
						try {
							o = instanciateObject(_model3, element);
						} catch (FizApiCodecException e) {
							throw new FizApiCodecWrapperException(e); // in order to chain upon the caller
						}
						
						
						if (models!=null) {
							// we don't call the final consumer 
							currentValue = o;
						}
						else {
							resultConsumer.accept(o);
							if (shallStopParsingWhenComplete) {
								pop.parsingComplete = true;
							}
						}
					}
				};
				
				IFunction<String, EncodablePropertyModel> models2 = new IFunction<String, EncodablePropertyModel>() {
					@Override
					public EncodablePropertyModel apply(String key) {
						// Keys are resolved against the implementation model, including fields of
						// inlined children, matching how encodeParams flattens them.
						return findPropertyInInlinedModel(_model3, key);
					}
				};
				
				pushDecodeBeanHandler(decoderStack, models2, consumer );
			}
		}

		// finds a property by name in nested inlined composite models
		private EncodablePropertyModel findPropertyInInlinedModel(EncodableClassModel classModel, String propName) {
			// A direct property wins over a same-named one in an inlined child. Children are
			// searched depth-first in property order, and null comes back when nothing matches,
			// which startObjectProperty reports as an error.
			EncodablePropertyModel ret = classModel.getProperties().get(propName);
			if (ret!=null) {
				return ret;
			}
			for (EncodablePropertyModel child : classModel.getProperties().values()) {
				if (child.isInlined()) {
					ret = findPropertyInInlinedModel(child.getClassModelOfType(), propName);
					if (ret!=null) {
						return ret;
					}
				}
			}
			return ret;
		}
		
		@Override
		public Class<?> startArray() throws IOException, FizApiCodecException {
			EncodableClassModel model2 = model.getClassModelOfType();
			if (model2.isPrimitiveType()) {
				throw new FizApiCodecException("expecting an array instead of "+model);
			}
			if (!model2.getIsCustomModel()) {
				throw new FizApiCodecException("cannot start array if attended type is not a collection");				
			}
			MapOrArrayModel customModel = model2.getCustomModel();
			if (!customModel.isArray()) {
				throw new FizApiCodecException("cannot start array if attended type is a map");
			}
			currentCollection = (Collection<Object>) customModel.getMapper().getInstanceIfArray(customModel);			
			EncodablePropertyModel model3 = new EncodablePropertyModel(model.getName(), false, model.isDynamic(), model.getMaxUTF8length(), model.isServerinput(), customModel.getArrayClass(), false, false);

			final AtomicReference<IConsumer<Object>> subConsumer = new AtomicReference<IConsumer<Object>>(); // will be the subconsumer
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object element) {
					currentCollection.add(element);
				}
			};
			subConsumer.set(consumer);
			pushDecodeOneParamHandler(decoderStack, model3, consumer);
			if (customModel.getArrayClass().isPrimitiveType()) {
				return customModel.getArrayClass().getDeclaringClass().getRawType();
			}
			return null;
		}
		
		@Override
		public boolean endArray() throws IOException, FizApiCodecException { 
			decoderStack.pop(); // pop ourself
			DecodeOneParamHandler next = (DecodeOneParamHandler) decoderStack.peek(); // look at the next
			
			EncodableClassModel model2 = next.model.getClassModelOfType();
			if (model2.getIsCustomModel()==false) {
				throw new FizRuntimeException("bug -> depoped should be an array");
			}
			MapOrArrayModel customModel = model2.getCustomModel();
			if (!customModel.isArray()) {
				throw new FizApiCodecException("cannot stop array if attended type is a map");
			}
			// The mapper turns the filled collection into the declared array or collection type.
			Object results = customModel.getMapper().convertCollectionForUnmarshall(customModel, next.currentCollection);
			
			if (next.models!=null) {
				// we don't call the final consumer 
				next.currentValue = results;
			}
			else {
				next.resultConsumer.accept(results);
				// Completion is reported through this element handler's own return value, so
				// parsing stops after a root array is delivered.
				parsingComplete = next.shallStopParsingWhenComplete;
			}
			
			return !parsingComplete;
		}
		
		@Override
		public boolean primitive(Object value, Class<?> declaringClass) throws IOException, FizApiCodecException {
			EncodableClassModel model2 = model.getClassModelOfType();
			if (model.getMaxUTF8length()>-1 && String.class.equals(declaringClass)) {
				 // we may validate UTF-8 length
				codecConfiguration
				.getObjectFactory()
				.get(StringPrimitiveCodec.class)
				.validate(
						(String) value, 
						model.getMaxUTF8length());
			}
			if (value!=null && !model2.isPrimitiveType()) {
				throw new FizApiCodecException("not expecting a primitive here");
			}
			// In bean mode the value waits in currentValue for endObjectProperty. Otherwise it is
			// the result, and the root handler stops parsing after it.
			if (models!=null) {
				// we don't call the final consumer 
				currentValue = value;
			}
			else {
				resultConsumer.accept(value);
				parsingComplete = shallStopParsingWhenComplete;
			}
			return !parsingComplete;
		}

		@Override
		public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException { 
			model = models.apply(key);
			if (model==null) {
				throw new FizApiCodecException("property "+key+" not found");
			}
			EncodableClassModel srcModel = model.getClassModelOfType();
			if (srcModel.isPrimitiveType()) {
				return srcModel.getDeclaringClass().getRawType();
			}
			return null;
		}
		
		@Override
		public boolean endObjectProperty() throws IOException, FizApiCodecException {			
			// The pair is stored even when the value is null. Clearing model makes toString report
			// bean mode between properties.
			currentMap.put(model, currentValue);
			model = null; // we remove it
			return true;
		}
		
		@Override
		public boolean endObject() throws IOException, FizApiCodecException {
			// Hands the collected map to the consumer set up by the startObject that pushed this
			// handler. That consumer pops this handler and may set its parsingComplete, which is
			// why the flag is read only after accept.
			resultConsumer.accept(currentMap);
			return !parsingComplete;
		}

		@Override
		public String toString() {
			// Shows the current decode path from decoderStack, naming the current property when
			// one is set.
			if (model!=null) {
				return "decodeOneParamHandler key="+decoderStack.buildPathKey()+ " model="+model.getName() ;
			}
			return "decodeBeanParamHandler key="+decoderStack.buildPathKey()+" models="+models;
		}
	}

}
