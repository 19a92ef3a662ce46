/*
 * Static entry point that hands out the DataAccess instance and converts between CacheRequest and
 * IApiClientRequest, delegating each of its three methods to CacheImpl2FactoryBridge.
 */
package com.draladex.backend.cache;

import com.draladex.backend.cache.impl2.fwimpl.CacheImpl2FactoryBridge;
import com.dranero.fiz.core.codec.IApiClientRequest;

public class DataAccessFactory
{

	public static DataAccess getDataAccess()
	{
		return CacheImpl2FactoryBridge.getDataAccess();
	}

	public static CacheRequest newCacheRequest(IApiClientRequest clientRequest)
	{
		return CacheImpl2FactoryBridge.newCacheRequest(clientRequest);
	}

	public static IApiClientRequest getClientRequestFromCacheRequest(CacheRequest cacheRequest)
	{
		return CacheImpl2FactoryBridge.getClientRequestFromCacheRequest(cacheRequest);
	}

}
