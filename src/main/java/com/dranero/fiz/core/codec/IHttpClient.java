package com.dranero.fiz.core.codec;

import com.dranero.fiz.core.future.IListenableFuture;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

public interface IHttpClient {
	/**
	 * Plain and HTTPS server addresses are configured separately.
	 */
	public void setServerUrl(String url);
	public void setHttpsServerUrl(String httpsUrl);
	public String getServerId();
	public void setServerId(String serverId);
	
	/**
	 * Set OAuth Bearer AccessToken
	 * 
	 * @param accessToken
	 */
	public void setOAuthBearerAccessToken(String accessToken);

	public void setOAuthClientId(String clientId, String clientSecret);

	
	/**
	 * 
	 * @param queryArgs
	 * @return
	 * @throws IOException
	 */
	public Reader doHttpCall(Map<String,String >queryArgs) throws IOException;
	/**
	 * isPost selects POST over GET. The one-argument form leaves the method to the implementation.
	 */
	public Reader doHttpCall(Map<String,String >queryArgs, boolean isPost) throws IOException;

	/**
	 * 
	 * @param queryArgs
	 * @return
	 */
	public IListenableFuture<Reader> doHttpCallAsync(Map<String,String >queryArgs);
	public IListenableFuture<Reader> doHttpCallAsync(Map<String,String >queryArgs, boolean isPost);
	
	public String getSessionId();
	/* use it only per Request, because a session is not thread-safe
	 * (interacting with session updated threadLocalValueMap)
	 */
	public void resetSession();

	/**
	 * @param requestJson
	 * @return
	 * @throws IOException 
	 */
	public Reader doHttpCallJson(String requestJson, boolean isBatch) throws IOException;

	/**
	 * @see IHttpClient#doHttpCallJson(String, boolean)
	 */
	public IListenableFuture<Reader> doHttpCallJsonAsync(String requestJson, boolean isBatch);
	/**
	 * Reads the whole reader into one String.
	 */
	public String readFully(Reader in) throws IOException;

	void setCodecConfiguration(ICodecConfiguration codecConfiguration);
}
