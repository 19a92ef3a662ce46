/*
 * Tracks paging state for a cloud list: callers set the fully-loaded flag directly, while the
 * chance of more pages is signalled only by a non-null next-page marker.
 */
package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.CloudPaginationInterface;

public class CloudPaginationInterfaceImpl implements CloudPaginationInterface {

    /**
     * True once the list has been fully loaded.
     */
    private boolean mFullyLoaded;

    private boolean mAppendToCache;

    /**
     * nextPageToken.
     */
    private String mNextPageIdToRequest;

    @Override
    public boolean isFullyLoaded() {
        return mFullyLoaded;
    }

    @Override
    public void setFullyLoaded(final boolean loaded) {
        mFullyLoaded = loaded;
    }

    @Override
    public boolean isLoadMore() {
        // Nothing in this class clears the marker once it is set, so after setLoadMore this stays
        // true.
        return mNextPageIdToRequest != null;
    }

    public void setLoadMore() {
        // only a non-null value matters
        if (mNextPageIdToRequest == null) {
            // A marker that is already set is left unchanged.
            mNextPageIdToRequest = "any string will work here";
        }
    }
}
