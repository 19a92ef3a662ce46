/*
 * Hands out codec engines for the JSON and request-parameter formats, all built from one codec
 * configuration. The format class picks the engine family. The engine type then picks one of three
 * builds: a streamed engine made from the cached registrar and primitive codec manager, a
 * generated engine taken from the configuration's object factory, or an in-memory engine wrapped
 * around the registrar and a cached request codec. The configuration, registrar, primitive codec
 * manager and request codec are created lazily and cached under one lock. initCodecConfiguration
 * swaps the configuration and clears the other three, so they are rebuilt from the new one on next
 * use.
 */
package com.dranero.fiz.core.codec.impl;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.IApiRequestCodec;
import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.ICodecEngine;
import com.dranero.fiz.core.codec.ICodecFormat;
import com.dranero.fiz.core.codec.ICodecService;
import com.dranero.fiz.core.codec.IJsonCodecFormat;
import com.dranero.fiz.core.codec.IRegistrar;
import com.dranero.fiz.core.codec.IRequestParamCodecFormat;
import com.dranero.fiz.core.codec.config.CodecConfiguration;
import com.dranero.fiz.core.codec.impl.inmemory.CodecEngineJsonInMemory;
import com.dranero.fiz.core.codec.impl.inmemory.CodecEngineRequestParamInMemory;
import com.dranero.fiz.core.codec.impl.streamable.AbstractStreamableGeneratedEngine;
import com.dranero.fiz.core.codec.impl.streamable.ApiPrimitiveCodecManager;
import com.dranero.fiz.core.codec.impl.streamable.CodecEngineJsonStreamable;
import com.dranero.fiz.core.codec.impl.streamable.CodecEngineRequestParamStreamable;
import com.dranero.fiz.core.codec.impl.streamable.StreamableEngine;
import com.dranero.fiz.core.codec.serial.ISerializer;

public class CodecServiceImpl implements ICodecService {
	
	/**
	 * Cached registrar built from the current configuration; it is null until first use and again
	 * after initCodecConfiguration.
	 */
	private RegistrarImpl registrar = null;
	/**
	 * One monitor guards all four cached fields; Java monitors are reentrant, so the getters below
	 * can call one another while holding it.
	 */
	private final Object lockInitFizApiFactory = new Object();
	private ICodecConfiguration codecConfiguration;
	/**
	 * Built from the registrar's primitive codecs, so it can only be created once the registrar
	 * exists.
	 */
	private ApiPrimitiveCodecManager apiPrimitiveCodecManager = null;
	private IApiRequestCodec requestCodec;
	
	@Override
	public ICodecConfiguration getCodecConfiguration() {
		// When no configuration was supplied, a default one is created on the first call, with
		// enum decode-to-something-else turned on, and is reused afterwards.
		synchronized (lockInitFizApiFactory) {
			if (codecConfiguration == null) {
				CodecConfiguration cc = new CodecConfiguration();
				cc.setEnumDecodeToSomethingElse(true);
				codecConfiguration = cc;
			}
			return codecConfiguration;
		}
	}

	@Override
	public void initCodecConfiguration(ICodecConfiguration codecConfiguration) {
		// Clearing the derived caches makes the next call to the registrar, primitive manager or
		// request codec getter rebuild from the new configuration instead of returning objects
		// built from the old one. Passing null here makes getCodecConfiguration fall back to its
		// default.
		synchronized (lockInitFizApiFactory) {
			registrar = null;
			apiPrimitiveCodecManager = null;
			requestCodec = null;
			this.codecConfiguration = codecConfiguration;
		}
	}
	

	/**
	 * The registrar contains all encodableclasses and codecs for provided type
	 * This registrar setup can be modified using the configuration object
	 */
	private RegistrarImpl getRegistrarImpl() {
		synchronized (lockInitFizApiFactory) {
			if (registrar == null) {
				ICodecConfiguration cc = getCodecConfiguration();
				IntrospectorByAnnotation conf = new IntrospectorByAnnotation(cc);
				registrar = new RegistrarImpl(cc);
				// Each registration configurator in the configuration receives the fresh registrar
				// and the annotation introspector, and declares classes and codecs into it; this
				// runs once per registrar creation.
				for (ICodecConfiguration.IRegistrarConfigurator configurator : cc.getAllRegistrationConfigurator()) {
					configurator.configure(cc, registrar, conf);
				}
			}
			return registrar;
		}
	}
	
	/**
	 * this primitive codec can only be created after those codec have been declared using the API
	 */
	private ApiPrimitiveCodecManager getApiPrimitiveCodecManagerWithRegistrar() {
		synchronized (lockInitFizApiFactory) {
			if (apiPrimitiveCodecManager == null) {
				// Precondition: getRegistrarImpl must have run first, because this method never
				// creates the registrar itself.
				if (registrar == null) {
					throw new FizRuntimeException("this method need a registrar");
				}
				apiPrimitiveCodecManager = new ApiPrimitiveCodecManager();
				// Every primitive codec the registrar lists at this moment is declared into the
				// new manager; the manager is then cached, so this loop runs once per
				// configuration.
				for (IApiPrimitiveCodec<?> primitiveCodec : registrar.listPrimitiveCodecs()) {
					apiPrimitiveCodecManager.declarePrimitiveCodec(primitiveCodec);
				}
			}
			return apiPrimitiveCodecManager;
		}
	}
	
	/**
	 * return an implementation for the interface provided
	 * Default used is STREAMED_GENERATED
	 */
	@Override
	public <INPUT, OUTPUT, FORMAT extends ICodecFormat<INPUT, OUTPUT>> ICodecEngine<FORMAT> getCodecEngine(Class<FORMAT> codecFormatClass) {
		// Goes through the GenerifiedClass overload, which defaults to STREAMED_GENERATED.
		return getCodecEngine(GenerifiedClass.get(codecFormatClass));
	}
	
	@Override
	public <INPUT, OUTPUT, FORMAT extends ICodecFormat<INPUT, OUTPUT>> ICodecEngine<FORMAT> getCodecEngine(Class<FORMAT> codecFormatClass, EngineType et) {
		return getCodecEngine(GenerifiedClass.get(codecFormatClass), et);
	}


	/**
	 * return an implementation for the interface provided
	 * If a new format has to be added, it needs here an implementation
	 * Default used is STREAMED_GENERATED by default
	 */
	@Override
	public <INPUT, OUTPUT, FORMAT extends ICodecFormat<INPUT, OUTPUT>> ICodecEngine<FORMAT> getCodecEngine(GenerifiedClass<FORMAT> codecFormatClass) {
		//streaming by default
		return getCodecEngine(codecFormatClass, EngineType.STREAMED_GENERATED);
	}

	/**
	 * return an implementation for the interface provided
	 * If a new format has to be added, it needs here an implementation
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <INPUT, OUTPUT, FORMAT extends ICodecFormat<INPUT, OUTPUT>> ICodecEngine<FORMAT> getCodecEngine(GenerifiedClass<FORMAT> codecFormatClass, EngineType et) {
		// The JSON check comes first, so a format class assignable to both IJsonCodecFormat and
		// IRequestParamCodecFormat gets the JSON engine. The cast is unchecked because only the
		// raw type was tested.
		if (IJsonCodecFormat.class.isAssignableFrom(codecFormatClass.getRawType())) {
			return (ICodecEngine<FORMAT>) getJsonEngine(et);
		}
		else if (IRequestParamCodecFormat.class.isAssignableFrom(codecFormatClass.getRawType())) {
			return (ICodecEngine<FORMAT>) getRequestParamEngine(et);
		}
		else {
			// Any other format family has no engine here, and the failure surfaces when the engine
			// is requested.
			throw new FizRuntimeException("no engine implemented for " + codecFormatClass);
		}
	}
	
	private AbstractStreamableGeneratedEngine getGeneratedEngine() {
		// The generated engine comes from the configuration's object factory, not from the
		// registrar built here.
		return getCodecConfiguration().getObjectFactory().get(AbstractStreamableGeneratedEngine.class);
	}
	
	public ICodecEngine<IJsonCodecFormat> getJsonEngine(EngineType engineType) {
		switch (engineType) {
		case STREAMED:
			// The lock is held for the whole build so that the registrar and the primitive manager
			// come from the same configuration, even if initCodecConfiguration runs at the same
			// time. getRegistrarImpl is called first because the primitive manager getter throws
			// without a registrar. Each call returns new engine objects around the shared caches.
			synchronized (lockInitFizApiFactory) {
				RegistrarImpl registrar = getRegistrarImpl();
				StreamableEngine engine = new StreamableEngine(getCodecConfiguration(), getApiPrimitiveCodecManagerWithRegistrar(), registrar);
				return new CodecEngineJsonStreamable(getApiPrimitiveCodecManagerWithRegistrar(), getCodecConfiguration(), engine);
			}
		case STREAMED_GENERATED:
			AbstractStreamableGeneratedEngine generatedEngine = getGeneratedEngine();
			// Uses the generated engine's own primitive codec manager; this branch does not itself
			// touch the cached registrar or manager.
			return new CodecEngineJsonStreamable(generatedEngine.getApiPrimitiveCodecManager(), getCodecConfiguration(), generatedEngine);
		case INMEMORY:
			// In-memory engines share the cached registrar and the cached request codec.
			return new CodecEngineJsonInMemory(getRegistrarImpl(), getApiRequestCodecInMemory(), getCodecConfiguration());
		default:
			throw new FizRuntimeException("json engine for type " + engineType + " not implemented");
		}
	}
	public ICodecEngine<IRequestParamCodecFormat> getRequestParamEngine(EngineType engineType) {
		switch (engineType) {
		case STREAMED:
			synchronized (lockInitFizApiFactory) {
				RegistrarImpl registrar = getRegistrarImpl();
				StreamableEngine engine = new StreamableEngine(getCodecConfiguration(), getApiPrimitiveCodecManagerWithRegistrar(), registrar);
				// The request-param engine is layered over a JSON engine that shares the same
				// StreamableEngine and primitive codec manager.
				CodecEngineJsonStreamable jsonEngine = new CodecEngineJsonStreamable(getApiPrimitiveCodecManagerWithRegistrar(), getCodecConfiguration(), engine);
				return new CodecEngineRequestParamStreamable(getApiPrimitiveCodecManagerWithRegistrar(), getCodecConfiguration(), engine, jsonEngine);
			}
		case STREAMED_GENERATED:
			AbstractStreamableGeneratedEngine generatedEngine = getGeneratedEngine();
			CodecEngineJsonStreamable jsonEngine = new CodecEngineJsonStreamable(generatedEngine.getApiPrimitiveCodecManager(), getCodecConfiguration(), generatedEngine);
			return new CodecEngineRequestParamStreamable(generatedEngine.getApiPrimitiveCodecManager(), getCodecConfiguration(), generatedEngine, jsonEngine);
		case INMEMORY:
			return new CodecEngineRequestParamInMemory(getRegistrarImpl(), getApiRequestCodecInMemory(), getCodecConfiguration());
		default:
			throw new FizRuntimeException("json engine for type " + engineType + " not implemented");
		}
	}
	
	@Override
	public IRegistrar getRegistrarByIntrospection() {
		// The first call builds the registrar and runs every configured registration configurator.
		return getRegistrarImpl();
	}
	
	public IApiRequestCodec getApiRequestCodecInMemory() {
		synchronized (lockInitFizApiFactory) {
			// Built lazily from the registrar; getRegistrarImpl re-enters the same lock.
			if (requestCodec == null) {
				requestCodec = new ApiRequestCodecImpl(getCodecConfiguration(), getRegistrarImpl());
			}
			return requestCodec;
		}
	}


	@Override
	public ISerializer getSerializer() {
		return getCodecConfiguration().getObjectFactory().get(ISerializer.class);
	}

}
