package com.dranero.fiz.core.codec;

import com.dranero.fiz.api.FizApiDeprecatedException;
import com.dranero.fiz.core.codec.config.CodecContext;
import com.dranero.fiz.core.codec.impl.ApiMethodModel;
import com.dranero.fiz.core.codec.impl.EncodableClassModel;
import com.dranero.fiz.core.codec.impl.EncodablePropertyModel;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;
import com.dranero.fiz.core.codec.impl.IIntrospector;

import java.util.Collection;
import java.util.logging.Level;

import org.json.simple.JSONObject;

/**
 * DOC API
 * 
 * Provide configuration option that need to be used at compile time, in order
 * to ease introspection and avoid recreating them at runtime.
 * 
 */
public interface ICodecConfiguration {

	/**
	 * A configurator to be used statically at compile time to avoid Field/method runtime introspection
	 *
	 */
	public interface IRegistrarConfigurator {
		/**
		 * Declares mappings on the registrar up front so fields and methods need not be found by
		 * introspection at runtime.
		 */
		public void configure(ICodecConfiguration config, IRegistrar reg, IIntrospector introspector);
	}
	
	public boolean isServer();
	
	public IObjectFactory getObjectFactory();

	/**
	 * Renders request parameters as a string, from either the parameter-map form or the JSON form.
	 */
	public String formatParam(IRequestParamCodecFormat.IRequestParamMap instance);
	public String formatParam(JSONObject instance);
	
	public Collection<IApiPrimitiveCodec<?>> getPrimitiveCodecList();
	
	public Collection<IRegistrarConfigurator> getAllRegistrationConfigurator();
	
	public void log(Level level, String msg);
	public void log(Level level, String msg, Throwable e);
	
	public boolean isEnumDecodeToSomethingElse();
	/**
	 * Called when deprecated methods, classes or properties are used; each may throw
	 * FizApiDeprecatedException.
	 */
	public void apiDeprecated(ApiMethodModel apiMethodModel, boolean ignoreError) throws FizApiDeprecatedException;
	public void classDeprecated(EncodableClassModel classModel, boolean ignoreError) throws FizApiDeprecatedException;
	public void propertyDeprecated(EncodablePropertyModel propertyModel, boolean ignoreError) throws FizApiDeprecatedException;
	<T>  CodecContext<T> newCodecContext();
	
	
}
