/*
 * Fetches one page of up to 40 cloud files for the key's id. In load-more mode, it continues from
 * the pagination token stored as the cached list's extra info. When a cached list has no token,
 * the end has been reached and null is returned without any request. With no cached list, it falls
 * back to the first page and clears the cached list before inserting. Only one cloud media type is
 * handled; any other type throws.
 */
package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.CacheResult;
import com.dranero.fiz.api.cloud.ICloudFile;
import com.dranero.fiz.api.common.SimplePaginatedCollection;
import com.dranero.fiz.api.common.SimplePaginationRequest;
import com.dranero.fiz.api.verizon.IVerizonMediaApi2Futured;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IListenableFuture;

import java.util.List;

public class NetworkCloudMediaList extends ANetworkPaginatedList<ICloudFile> {
    public static final int PAGE_SIZE = 40;

    public NetworkCloudMediaList(CacheKey key, boolean isLoadMore) {
        super(key);
        this.isLoadMore = isLoadMore;
    }

    boolean isLoadMore;

    @Override
    public IListenableFuture<? extends SimplePaginatedCollection<? extends ICloudFile>> retrieve(IApiClientRequest request,
            final CacheResult<List<ICloudFile>> cacheResult) {
        SimplePaginationRequest pagination = new SimplePaginationRequest();
        pagination.setCount(PAGE_SIZE);

        // Outside load-more no page id is set, and clearListInCacheBeforeInserting keeps its
        // inherited value.
        if (this.isLoadMore) {
            String paginationToken;
            if (cacheResult != null && cacheResult.getCurrentWrapped() != null) {
                paginationToken = cacheResult.getCurrentWrapped().getExtraInfo();
                if (paginationToken == null) {
                    isLoadMore = false;
                    return null;
                }
            } else {
                paginationToken = null;
                // No cached list to continue, so the request becomes a first-page fetch.
                isLoadMore = false;
            }

            pagination.setPageId(paginationToken);
            // A first-page fallback replaces the cached list, while a continued page is inserted
            // without clearing it.
            clearListInCacheBeforeInserting = !isLoadMore;
        }

        switch (key.getType()) {
            case CLOUD_MEDIA_VERIZON: {
                IVerizonMediaApi2Futured cloudMediaApi = request.getStub(IVerizonMediaApi2Futured.class);
                return cloudMediaApi.list(null, key.getId(), pagination);
            }
        }

        // Reached for every key type other than the one case above.
        throw new RuntimeException("invalid cloudtype");

    }
}
