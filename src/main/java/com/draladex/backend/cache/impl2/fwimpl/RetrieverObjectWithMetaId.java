/*
 * Fetches one object by its identifier: the cache key's id is parsed into a MetaId and sent
 * through the generic meta stub, and the returned future is cast to the caller's element type.
 */
package com.draladex.backend.cache.impl2.fwimpl;

import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.IMetaApiFutured;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import java.io.Serializable;

class RetrieverObjectWithMetaId<T extends IHasMetaId & Serializable> extends ANetworkSingleObject<T> {

	public RetrieverObjectWithMetaId(CacheKey pCacheKey) {
		super(pCacheKey);
	}

	@Override
	@SuppressWarnings("unchecked")
	public FutureResult<T> retrieve(IApiClientRequest request) {
		return (FutureResult<T>) (FutureResult) request.getStub(IMetaApiFutured.class).get(MetaId.parse(key.getId(), true));
	}
}
