package com.dranero.fiz.core.codec;

import com.dranero.fiz.core.codec.serial.ISerializer;

/**
 * Looks up codec engines by format type. Overloads without engineQualifier leave the engine type
 * unspecified.
 */
public interface ICodecService {

	<INPUT, OUTPUT, FORMAT extends ICodecFormat<INPUT, OUTPUT>> ICodecEngine<FORMAT> getCodecEngine(GenerifiedClass<FORMAT> formatClass);

	/**
	 * 
	 * @param formatClass
	 * @param engineQualifier optional
	 * @return
	 */
	<INPUT, OUTPUT, FORMAT extends ICodecFormat<INPUT, OUTPUT>>  ICodecEngine<FORMAT> getCodecEngine(GenerifiedClass<FORMAT> formatClass, EngineType engineQualifier);

	public void initCodecConfiguration(ICodecConfiguration config);

	<INPUT, OUTPUT, FORMAT extends ICodecFormat<INPUT, OUTPUT>>  ICodecEngine<FORMAT> getCodecEngine(Class<FORMAT> formatClass);

	/**
	 * 
	 * @param formatClass
	 * @param engineQualifier optional
	 * @return
	 */
	<INPUT, OUTPUT, FORMAT extends ICodecFormat<INPUT, OUTPUT>>  ICodecEngine<FORMAT> getCodecEngine(Class<FORMAT> formatClass, EngineType engineQualifier);

	public ICodecConfiguration getCodecConfiguration();

	public IRegistrar getRegistrarByIntrospection();

	ISerializer getSerializer();

	/**
	 * Engine kinds selectable through engineQualifier.
	 */
	public static enum EngineType {
		/** need to have whole stream into memory before reading it */
		INMEMORY,
		/** streamed engine */
		STREAMED,
		/**
		 * generated engine. 
		 * Fastest, needed for client transient objects, and
		 * all types that are present into API
		 */
		STREAMED_GENERATED;
	}

}
