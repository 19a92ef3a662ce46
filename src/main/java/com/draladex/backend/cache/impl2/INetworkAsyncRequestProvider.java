/*
 * Supplies new runnable, closeable request objects for asynchronous network work.
 */
package com.draladex.backend.cache.impl2;

import java.io.Closeable;

public interface INetworkAsyncRequestProvider<N extends Runnable & Closeable> {

	N newAsyncRequest();
}
