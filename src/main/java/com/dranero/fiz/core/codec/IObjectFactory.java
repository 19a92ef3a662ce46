package com.dranero.fiz.core.codec;

/**
 * simple facility to create un-existing object in codec, or to initialize
 * object created by the codec.
 */
public interface IObjectFactory {
	/** to initialize Json object generation by the codec */
	public <T> T get(Class<T> c);
	/** 
	 * contextual generation by codec, based on a internal id, that can be
	 * for example passed, from the encoder (client or server) and decoder (respectively server or client)
	 */
	public Object get(String objectFactoryInternal);
}
