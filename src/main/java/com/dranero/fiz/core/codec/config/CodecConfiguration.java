/*
 * Holds the codec settings and the ClientObjectFactoryImpl exposed through getObjectFactory. The
 * constructor registers three registrar configurators. It binds a singleton for the meta-id codec
 * and one for the file codec, and lazy factories for the generated streamable engine and the
 * generated serializer. The engine and serializer are built by reflection from configurable class
 * names on first request and are then reused. It also supplies the built-in primitive codec list
 * and creates CodecContext objects. It formats request parameters for log messages with sensitive
 * values masked, and logs deprecation notices.
 */
package com.dranero.fiz.core.codec.config;

import com.dranero.fiz.api.FizApiDeprecatedException;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.IRequestParamCodecFormat;
import com.dranero.fiz.core.codec.impl.ApiMethodModel;
import com.dranero.fiz.core.codec.impl.EncodableClassModel;
import com.dranero.fiz.core.codec.impl.EncodablePropertyModel;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;
import com.dranero.fiz.core.codec.impl.streamable.AbstractStreamableGeneratedEngine;
import com.dranero.fiz.core.codec.impl.streamable.ApiPrimitiveCodecManager;
import com.dranero.fiz.core.codec.impl.types.BooleanPrimitiveCodec;
import com.dranero.fiz.core.codec.impl.types.DatePrimitiveCodec;
import com.dranero.fiz.core.codec.impl.types.FizFileCodec;
import com.dranero.fiz.core.codec.impl.types.FloatPrimitiveCodec;
import com.dranero.fiz.core.codec.impl.types.IntegerPrimitiveCodec;
import com.dranero.fiz.core.codec.impl.types.JSONObjectPrimitiveCodec;
import com.dranero.fiz.core.codec.impl.types.LongPrimitiveCodec;
import com.dranero.fiz.core.codec.impl.types.MetaIdPrimitiveCodec;
import com.dranero.fiz.core.codec.impl.types.ShortPrimitiveCodec;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.codec.impl.types.TimeZonePrimitiveCodec;
import com.dranero.fiz.core.codec.impl.types.URIPrimitiveCodec;
import com.dranero.fiz.core.codec.serial.ISerializer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class CodecConfiguration implements ICodecConfiguration {
	
	/**
	 * These classes are loaded reflectively and must have the constructors looked up in
	 * getGeneratedEngineInstance and in the ISerializer factory.
	 */
	public final static String STREAMABLE_GENERATED_ENGINE_CLASSNAME = "com.dranero.fiz.core.codec.impl.streamable.StreamableGeneratedEngine";
	public final static String SERIALIZER_GENERATED_CLASSNAME = "com.dranero.fiz.core.codec.impl.streamable.GeneratedSerializer";

	private final ClientObjectFactoryImpl objectFactory;
	private final List<IRegistrarConfigurator> allRegistrarConfigurator;
	private boolean isServer = false;
	private boolean isEnumDecodeToSomethingElse = true;

	/**
	 * Static, so the first CodecConfiguration created builds the FizFileCodec and every later
	 * instance binds that same object.
	 */
	private static FizFileCodec fizFileCodecClient;
	/**
	 * Cached after the first successful reflective build and null until then.
	 */
	private AbstractStreamableGeneratedEngine generatedEngineInstance;
	/**
	 * Once false, requesting the engine throws, and no method in this class sets it back to true.
	 */
	private boolean generatedEngineAllowed = true; // can be disabled explicitly
	private String streamableGeneratedEngineClassName = STREAMABLE_GENERATED_ENGINE_CLASSNAME;
	private String serializerGeneratedClassName = SERIALIZER_GENERATED_CLASSNAME;
	
	private final PrimitiveAndMapperRegistrarConfig primitiveAndMapperRegistrarConfig;
	private final FizApiRegistrarConfig fizApiRegistrarConfig;
	private final FizBeanImplementationBindingConfig fizBeanImplementationBindingConfig;
	
	/**
	 * Built lazily by the ISerializer factory registered in the constructor, then reused.
	 */
	private ISerializer generatedSerializerInstance;
		
	public CodecConfiguration() {
		this.objectFactory = new ClientObjectFactoryImpl();
		this.allRegistrarConfigurator = new ArrayList<IRegistrarConfigurator>();
		this.primitiveAndMapperRegistrarConfig = new PrimitiveAndMapperRegistrarConfig();
		this.fizApiRegistrarConfig = new FizApiRegistrarConfig();
		// Receives this before the object-factory bindings below are made, so initDefault runs
		// while the factory holds none of them.
		this.fizBeanImplementationBindingConfig = new FizBeanImplementationBindingConfig(this);
		this.fizBeanImplementationBindingConfig.initDefault();
		
		// getAllRegistrationConfigurator returns this list in this order, and
		// addRegistrationConfigurator appends after these three.
		this.allRegistrarConfigurator.add(this.primitiveAndMapperRegistrarConfig);
		this.allRegistrarConfigurator.add(this.fizApiRegistrarConfig);
		this.allRegistrarConfigurator.add(this.fizBeanImplementationBindingConfig);
		
		// bindSingleton refuses duplicates, so this key can only be rebound by calling bindFactory
		// with allowReplace true.
		objectFactory.bindSingleton(MetaIdPrimitiveCodec.class, new MetaIdPrimitiveCodec(this));
		
		// allowReplace is true, so any binding already under the key is replaced instead of
		// throwing, and the callable defers building the engine until the first get.
		objectFactory.bindFactory(AbstractStreamableGeneratedEngine.class, AbstractStreamableGeneratedEngine.class, true, new Callable<AbstractStreamableGeneratedEngine>() {
			@Override
			public AbstractStreamableGeneratedEngine call() throws Exception {
				return getGeneratedEngineInstance();
			}
		});
		
		objectFactory.bindFactory(ISerializer.class, ISerializer.class, true, new Callable<ISerializer>() {
			@Override
			public ISerializer call() throws Exception {
				// Built once; the engine is fetched first because the serializer constructor takes
				// its ApiPrimitiveCodecManager, and a serializer already built is returned even
				// after the engine is disabled.
				if (generatedSerializerInstance == null) {
					ApiPrimitiveCodecManager apiPrimitiveCodecManager = getGeneratedEngineInstance().getApiPrimitiveCodecManager();
					Constructor<?> constructor = Class.forName(getSerializerGeneratedClassName()).getConstructor(ICodecConfiguration.class, ApiPrimitiveCodecManager.class);
					// CodecConfiguration.this is needed because a bare this would refer to the
					// anonymous Callable.
					generatedSerializerInstance = (ISerializer) constructor.newInstance(CodecConfiguration.this, apiPrimitiveCodecManager);
				}
				return generatedSerializerInstance;
			}

		});
		
		initFizFileBinding();
	}
	
	private AbstractStreamableGeneratedEngine getGeneratedEngineInstance() throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException {
		// Checked before the cache, so after disableGeneratedEngine even an engine that was
		// already built is no longer handed out.
		if (! this.generatedEngineAllowed) {
			throw new FizRuntimeException("you cannot use the generated fizlib engine when overriding javabean implementation in FactoryImplementationBindings");
		}
		if (generatedEngineInstance == null) {
			// The named class needs a public constructor taking ICodecConfiguration; reflective
			// failures propagate as checked exceptions, which FactoryImplementationBinding wraps
			// in FizRuntimeException.
			Constructor<?> constructor = Class.forName(getStreamableGeneratedEngineClassName()).getConstructor(ICodecConfiguration.class);
			generatedEngineInstance = (AbstractStreamableGeneratedEngine) constructor.newInstance(CodecConfiguration.this);
		}
		return generatedEngineInstance;
	}
	
	public void disableGeneratedEngine() {
		this.generatedEngineAllowed = false;
	}

	public String getStreamableGeneratedEngineClassName() {
		return streamableGeneratedEngineClassName;
	}

	/**
	 * Only takes effect if called before the engine is first built, because the instance is cached
	 * after that.
	 */
	public void setStreamableGeneratedEngineClassName(String streamableGeneratedEngineClassName) {
		this.streamableGeneratedEngineClassName = streamableGeneratedEngineClassName;
	}

	public String getSerializerGeneratedClassName() {
		return serializerGeneratedClassName;
	}

	/**
	 * Likewise only effective before the serializer is first built.
	 */
	public void setSerializerGeneratedClassName(String serializerGeneratedClassName) {
		this.serializerGeneratedClassName = serializerGeneratedClassName;
	}

	protected void initFizFileBinding() {
		if (fizFileCodecClient == null) {
			fizFileCodecClient = new FizFileCodec();
		}
		// bindSingleton throws on a duplicate key, so this can run only once per object factory.
		objectFactory.bindSingleton(FizFileCodec.class, fizFileCodecClient);
	}

	@Override
	public Collection<IRegistrarConfigurator> getAllRegistrationConfigurator() {
		return this.allRegistrarConfigurator;
	}
	
	public PrimitiveAndMapperRegistrarConfig getPrimitiveAndMapperRegistrarConfig() {
		return primitiveAndMapperRegistrarConfig;
	}

	public FizApiRegistrarConfig getFizApiRegistrarConfig() {
		return fizApiRegistrarConfig;
	}

	public FizBeanImplementationBindingConfig getFizBeanImplementationBindingConfig() {
		return fizBeanImplementationBindingConfig;
	}

	@Override
	public Collection<IApiPrimitiveCodec<?>> getPrimitiveCodecList() {
		// Each call builds a new list. Codecs without a binding come from their no-argument
		// constructor each time, while FizFileCodec and MetaIdPrimitiveCodec are the bound
		// singletons.
		final List<IApiPrimitiveCodec<?>> builtins = new ArrayList<IApiPrimitiveCodec<?>>();
		
		builtins.add(this.getObjectFactory().get(StringPrimitiveCodec.class));
		builtins.add(this.getObjectFactory().get(DatePrimitiveCodec.class));
		builtins.add(this.getObjectFactory().get(TimeZonePrimitiveCodec.class));
		builtins.add(this.getObjectFactory().get(URIPrimitiveCodec.class));
		builtins.add(this.getObjectFactory().get(FloatPrimitiveCodec.class));
		builtins.add(this.getObjectFactory().get(LongPrimitiveCodec.class));
		builtins.add(this.getObjectFactory().get(IntegerPrimitiveCodec.class));
		builtins.add(this.getObjectFactory().get(ShortPrimitiveCodec.class));
		builtins.add(this.getObjectFactory().get(BooleanPrimitiveCodec.class));
		builtins.add(this.getObjectFactory().get(FizFileCodec.class));
		builtins.add(this.getObjectFactory().get(MetaIdPrimitiveCodec.class));
		builtins.add(this.getObjectFactory().get(JSONObjectPrimitiveCodec.class));
		
		return builtins;
	}
	
	public void addRegistrationConfigurator(IRegistrarConfigurator registrarConfigurator) {
		this.allRegistrarConfigurator.add(registrarConfigurator);
	}
	
	@Override
	public boolean isServer() {
		return isServer;
	}

	public void setServer(boolean isServer) {
		this.isServer = isServer;
	}

	@Override
	public boolean isEnumDecodeToSomethingElse() {
		return isEnumDecodeToSomethingElse;
	}

	public void setEnumDecodeToSomethingElse(boolean isEnumDecodeToSomethingElse) {
		this.isEnumDecodeToSomethingElse = isEnumDecodeToSomethingElse;
	}

	@Override
	public ClientObjectFactoryImpl getObjectFactory() {
		return this.objectFactory;
	}

	@Override
	public <T> CodecContext<T> newCodecContext() {
		return new CodecContext<T>(this);
	}

	@Override
	public void log(Level logLevel, String message) {
		// The logger is named after the runtime class, so a subclass logs under its own name.
		Logger.getLogger(this.getClass().getName()).log(logLevel, message);
	}

	@Override
	public void log(Level logLevel, String message, Throwable e) {
		Logger.getLogger(this.getClass().getName()).log(logLevel, message, e);
	}

	@Override
	public String formatParam(IRequestParamCodecFormat.IRequestParamMap params) {
		// No headers are passed, so only the request parameters appear.
		return formatParam(params.asUnmodifiableMap(), null);
	}
	
	/**
	 * Builds "?k=v&..." in map iteration order. Values for keys ending in "password", or equal to
	 * "client_secret" or "key" (alone or as the last dotted segment), are masked. Example: {a=1, user_password=x} gives
	 * "?a=1&user_password=*private*". Headers appear only if their key contains "scope" or
	 * "partnerScope".
	 */
	public static String formatParam(Map<String, String> params, Map<String, String> headers) {
		StringBuilder formattedMessage = new StringBuilder(512);
		formattedMessage.append("?");
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				String key = entry.getKey();
				formattedMessage.append(key);
				formattedMessage.append("=");
				// Matching is case-sensitive. Any key ending in password, such as user_password,
				// is masked. key and client_secret match only whole or after a dot, so a.key is
				// masked but apikey is not.
				if (key.endsWith("password") || key.equals("client_secret") || key.endsWith(".client_secret")
						|| key.equals("key") || key.endsWith(".key")) {
					formattedMessage.append("*private*");
				}
				else {
					formattedMessage.append(entry.getValue());
				}
				formattedMessage.append("&");
			}
		}
		if (headers != null) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				String key = entry.getKey();
				// contains is case-sensitive, so the lowercase scope test does not match
				// partnerScope, which the second test catches.
				if (key.contains("scope") || key.contains("partnerScope")) {
					formattedMessage.append(key);
					formattedMessage.append("=");
					formattedMessage.append(entry.getValue());
					formattedMessage.append("&");
				}
			}
		}
		// Drops the trailing '&', or the lone '?' when no entry was written, so null or empty
		// inputs give an empty string.
		formattedMessage.setLength(formattedMessage.length() - 1);
		return formattedMessage.toString();
	}
	
	@Override
	public String formatParam(JSONObject requestParams) {
		return formatParamsJson(requestParams, null);
	}
	
	/**
	 * Flattened keys go into a HashMap, so the output order is not the JSON order. Example:
	 * {"a":{"b":1},"c":[true,{"d":null}]} gives a.b=1, c.0=true and c.1.d=null in some order.
	 */
	public static String formatParamsJson(JSONObject requestParams, Map<String, String> params) {
		Map<String, String> flattenMap = new HashMap<String, String>();
		flattenJson("", flattenMap, requestParams);
		return formatParam(flattenMap, params);
	}
	
	private static void flattenJson(String key, Map<String, String> flattenMap, JSONObject json) {
		if (json == null) {
			return;
		}
		for (Object param : json.keySet()) {
			String paramName = (String) param;
			Object obj = json.get(paramName);
			if (obj instanceof JSONObject) {
				flattenJson(key + paramName + ".", flattenMap, (JSONObject) obj);
			}
			else if(obj instanceof JSONArray) {
				flattenJson(key + paramName + ".", flattenMap, (JSONArray) obj);
			} else {
				// Leaves, null included, are stored as text via String.valueOf, and a flattened
				// key that repeats overwrites the earlier value.
				flattenMap.put(key + paramName, String.valueOf(obj));
			}
		}
	}
	
	/**
	 * Only reached with a non-null array, from the object overload or from itself, and each
	 * element's index becomes its path segment.
	 */
	private static void flattenJson(String key, Map<String, String> flatternMap, JSONArray arr) {
		for (int i = 0, len = arr.size(); i < len; i++) {
			Object obj = arr.get(i);
			if (obj instanceof JSONObject) {
				flattenJson(key + String.valueOf(i) + ".", flatternMap, (JSONObject) obj);
			}
			else if(obj instanceof JSONArray) {
				flattenJson(key + String.valueOf(i) + ".", flatternMap, (JSONArray) obj);
			} else {
				flatternMap.put(key + String.valueOf(i), String.valueOf(obj));
			}
		}
	}
	
	@Override
	public void propertyDeprecated(EncodablePropertyModel epm, boolean encoding) throws FizApiDeprecatedException {
		// Example: property foo with setter setFoo while encoding gives "FIZ ENCODING DEPRECATED
		// PROPERTY foo (java=setFoo ) ".
		String key = getApiDeprecatedPrefix(encoding) + 
				"PROPERTY " + epm.getName();
		if (epm.getSetter() != null)
			key += " (java=" + epm.getSetter().getName() + " ) ";
		handleDeprecated(key, encoding);
	}

	@Override
	public void classDeprecated(EncodableClassModel ecm, boolean encoding) throws FizApiDeprecatedException {
		handleDeprecated(getApiDeprecatedPrefix(encoding) 
				+ "CLASS " + ecm.getDeclaringClass(), encoding);
	}

	@Override
	public void apiDeprecated(ApiMethodModel amm, boolean encoding) throws FizApiDeprecatedException {
		handleDeprecated(getApiDeprecatedPrefix(encoding) + 
				"API " + amm.getCallName() + " (java=" + amm.getRpcMethod().getName() + " ) ", encoding);
	}
	
	/**
	 * The base version logs at SEVERE only when encoding, keeps decoding deprecations silent and
	 * throws nothing, though overrides may throw FizApiDeprecatedException.
	 */
	protected void handleDeprecated(String logMessage, boolean encoding) throws FizApiDeprecatedException {
		if (encoding) {
			Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, logMessage);
		}
	}

	public void initJavaUtilLogging() {
		try {
			// reset removes the handlers from every logger, root included, before a single console
			// handler is attached.
			LogManager.getLogManager().reset();
			
			// In the pattern, field 1 is the timestamp, 4 the level padded to seven characters, 5
			// the message and 6 any throwable.
			System.setProperty("java.util.logging.SimpleFormatter.format"
					, "%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS.%1$tL %4$-7s %5$s %6$s%n");
			
			ConsoleHandler consoleHandler = new ConsoleHandler();
			consoleHandler.setLevel(Level.ALL);
			consoleHandler.setFormatter(new SimpleFormatter());
			Logger rootLogger = Logger.getLogger("");
			// Root at FINEST and handler at ALL, so every record down to FINEST reaches the
			// console.
			rootLogger.setLevel(Level.FINEST);
			rootLogger.addHandler(consoleHandler);
		} catch(Exception e) {
			// Failures are printed to standard error rather than thrown.
			e.printStackTrace();
		}
	}
	
	protected String getApiDeprecatedPrefix(boolean encoding) {
		return encoding ? "FIZ ENCODING DEPRECATED " : "FIZ DECODING DEPRECATED ";
	}
	
}
