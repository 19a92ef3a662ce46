package com.draladex.backend.cache;

/**
 * Paging state of a cloud media list.
 */
public interface CloudPaginationInterface {

    /**
     * @return true to fetch the next page, false to fetch from the start
     */
    boolean isLoadMore();

    boolean isFullyLoaded();

    void setFullyLoaded(boolean fullyLoaded);
}
