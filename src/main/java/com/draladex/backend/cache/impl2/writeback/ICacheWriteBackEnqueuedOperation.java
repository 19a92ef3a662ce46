package com.draladex.backend.cache.impl2.writeback;

import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.ICache;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheKeyFactory;
import com.draladex.backend.cache.impl2.ICacheOperation;
import com.dranero.fiz.core.future.IConsumer;

import java.io.Closeable;
import java.io.Serializable;
import java.util.Map;

/**
 * A queued write back operation. It is Serializable, so everything it holds must be serializable
 * too.
 */
public interface ICacheWriteBackEnqueuedOperation<T, R extends CacheResult<T>, N extends Runnable & Closeable> extends Serializable {
    /**
     * Serializable so that success callbacks can be stored with the operation that holds them.
     */
    public static interface ISuccessCallback<T> extends IConsumer<T>, Serializable {
    }

    /**
     * Receives each new progress value. It is not Serializable.
     */
    public static interface IProgressCallback {
        void onProgressChanged(long progress);
    }

    /**
     * To avoid conflict between operations<br>
     * Identifies the write back job of this operation.
     */
    ICacheKey getClientModifIdKey();

    /**
     * When returning an instance of the associated cache operation, the pending cache also most be filled so that it can be used when onSuccess and brodcasting refreshed to UI (if is BroadcastRefreshToUi())
     */
    ICacheOperation<T, R, N> getServerOp(ICache<N> cache, Map<ICacheKey, ICacheKey> deletePendingRequest);

    /**
     * Runs the success callbacks registered with {@link #onSuccess(ISuccessCallback)}.
     * 
     * @param r
     *            the result passed to each callback
     */
    void executeOnSuccess(R r);

    /**
     * Registers a callback run by {@link #executeOnSuccess}.
     */
    void onSuccess(ISuccessCallback<R> r);

    /**
     * The abstract base keeps these callbacks in a set, so duplicates are ignored.
     */
    void addProgressCallback(IProgressCallback callback);

    void removeProgressCallback(IProgressCallback callback);

    void removeAllCallback();

    /**
     * If true, a refresh to UI will be requested on {@link #executeOnSuccess} and once more (as usual) when results are available. If not, it won't be called on {@link #executeOnSuccess}
     */
    boolean isBroadcastRefreshToUi();

    /**
     * If true, a call to IRollbackCallback will be fired in case of error with new result data (PendingOperationException).
     */
    boolean isCallRollbackInCaseOfError();

    /**
     * The cache can store the previous values before modifying them. The server operation can modify this data. In case of error in the server a rollback can occurs. To avoid to be blocked in a
     * wrong situation.
     */
    void rollbackPendingOp(ICacheKeyFactory writeBackKeyFactory, ICache<N> cache, Map<ICacheKey, ICacheKey> deletePendingRequest);

    /**
     * Returns the entry holding the locally applied pending data, or null when no operation is
     * pending or nothing is stored for it.
     */
    CacheEntry<T> getPendingCacheResult(ICacheKeyFactory writeBackKeyFactory, ICache<N> cache, Map<ICacheKey, ICacheKey> deletePendingRequest);

    /**
     * @see #addProgressCallback(IProgressCallback)
     * @return <code>true</code> if the operation supports progress and progress can be queried using #getCurrentProgress
     */
    boolean isProgressSupported();

    /**
     * @return progress of operation. Is meaningful only if {@link #isProgressSupported()} returns true. Default is 1.
     */
    long getCurrentProgress();

    /**
     * The operation is represented by a weight. Default is 1.
     * @return weight of operation
     */
    long getWeight();

    /**
     * For progress, weight is used to represent a position in operation list. This mean weight represent the number of handled object.
     * Since the last object takes some time to be handled, its position is currently <code>getWeight() - 1</code>.
     * When the last object is in process, and after, the progress will be greater than the {@link #getWeight()} ,
     * because progress is a point in the itemized list, where weight is a length.
     * To avoid to see 101% or more to the user in the UI, an operation tare must be added.<br/>
     * In the UI, we can consider only progress / total weight or total weight + tare to avoid the 101%.
     * @return tare added to the weight of the operation. Default is 1.
     */
    long getWeightTare();
}
