/*
 * Binds a codec engine to one format type FORMAT. Typed values are encoded into and decoded from a
 * FORMAT. On the server side, request maps are parsed and response maps are encoded. On the client
 * side, requests are opened through an IHttpClient.
 */
package com.dranero.fiz.core.codec;

import java.io.IOException;

public interface ICodecEngine<FORMAT extends ICodecFormat<?,?>> {

	/**
	 * Only for particular case !!
	 */
	public <T> T decode(GenerifiedClass<? extends T> c, FORMAT format, boolean isEndTagToRead) throws IOException, FizApiCodecException;

	public <T> void encode(GenerifiedClass<? extends T> t, final T encodableObject, FORMAT format) throws IOException, FizApiCodecException;
	
	/* server side only */
	public RequestMap parseRequest(FORMAT format, ResponseMap inError, String expectedCallPrefixIfHttpGetOrNull) throws IOException, FizApiCodecException;
	/* server side */
	public void encodeResponse(ResponseMap responseMap, FORMAT format) throws IOException, FizApiCodecException;
	
	/* client side */
	public IApiClientRequest newRequest(IHttpClient http);
	
	public String getName();
}
