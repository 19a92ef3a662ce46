package com.dranero.fiz.core.codec;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.future.IListenableFuture;

import java.io.IOException;
import java.io.Reader;

/**
 * Client-side request, created from an IHttpClient by a codec engine or request codec.
 */
public interface IApiClientRequest {
	/**
	 * set to true to start a transaction on server side before doing all the
	 * requests
	 */
	public void setTransactional(boolean transactional);
	public boolean isTransactional();

	/**
	 * 
	 * @throws IOException
	 * @throws FizApiCodecException
	 */
	public void doRequest()
			throws IOException, FizApiCodecException;

	/**
	 * 
	 * @return
	 * @throws FizApiCodecException
	 */
	public IListenableFuture<Reader> doRequestAsync()
			throws FizApiCodecException;

	/**
	 * @return build before a doRequest() call is done
	 */
	public ResponseMap getResponseMap();

	<T> T getStub(Class<T> stub);

	/**
	 * return true is there is no request to do
	 * 
	 * @return
	 */
	public boolean isEmpty();
	
	/**
	 * @see CALL, SCOPE parameter
	 */
	public void setCallPrefix(String callPrefix);
	/**
	 * @see CALL, SCOPE parameter
	 */
	public String getCallPrefix();
	
	/**
	 * Scope for the request, paired with the SCOPE parameter the way the call prefix is paired
	 * with CALL.
	 */
	public void setScope(MetaId scope);
	public MetaId getScope();
}
