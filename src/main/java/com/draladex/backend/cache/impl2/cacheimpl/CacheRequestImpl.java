/*
 * Runs a batch of cache operations as one request and resolves this future with the outcome.
 * Operations are registered before start, then execute runs phases in a fixed order: cacheStep
 * under the cache lock, preExecuteStep without it, prepareStep filling the shared network request,
 * one or more network runs, then parseStep. Every per-operation step inside those locked phases
 * also holds a per-cache-unit token, except for operations whose cache type is
 * CacheOperationsDeduplicator. State callbacks hear of start, cache-step outcome, success or
 * exception, and a finally block closes every operation and every network request used.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.impl2.ICacheOperation;
import com.draladex.backend.cache.impl2.ICacheRequestNet;
import com.draladex.backend.cache.impl2.IWriteBackObserver;
import com.draladex.util.exception.ExceptionUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.core.future.ARepetableListenableFuture;
import com.dranero.fiz.core.future.IFunction;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * N is the network request: run performs the call, and Closeable lets execute release every
 * instance it used once the request ends.
 */
public class CacheRequestImpl<N extends Runnable & Closeable>
		extends ARepetableListenableFuture<Boolean>
		implements ICacheRequestNet<N>
{
	/**
	 * Only reported through isStopAtFirstError here; execute itself does not consult it.
	 */
	private boolean stopAtFirstError = true;
	@SuppressWarnings("null")
	private final Cache<N> cache;
	/**
	 * Copied from the cache at construction and replaceable through setLock; doIt reads the field
	 * only when the queued task runs, doItInThisThread reads it at call time.
	 */
	private CacheLock lock;

	/**
	 * Replaced during execution when operations ask for an extra prepare round, hence the
	 * synchronized getter; replaced instances are kept in a local list in execute so they still
	 * get closed.
	 */
	private N networkRequest;
	private final boolean forceNetworkCall;
	private boolean deduplicatorDisabled;
	/**
	 * Kept in registration order, which every phase in execute follows; registerRequestOperation
	 * keeps the keys unique.
	 */
	private final List<CacheRequestOperationsAndInfos<N>> cacheRequestOperations;
	private final List<ICacheRequestStateCallback> stateCallbacks = new ArrayList<ICacheRequestStateCallback>();

	/**
	 * Set under synchronization by ensureOnlyOnce; once true, no operations can be registered and
	 * no second start is allowed.
	 */
	private boolean executionStarted = false;
	/**
	 * cacheStepFinished and executionFinished are only reported by toString; the latter is set in
	 * execute's finally block whatever the outcome.
	 */
	private boolean cacheStepFinished = false;
	private boolean executionFinished = false;
	private final long createTime;
	private String executingThreadName;
	/**
	 * Lets failure reports point at where the request was created; getAsyncSourceStacktrace
	 * prefers the execution trace once one exists.
	 */
	private final Exception createDebugStacktrace;
	private Exception executeDebugStacktrace;
	/**
	 * At execute start every operation key is added to every observer before they are handed to
	 * the write-back UI manager.
	 */
	private List<WriteBackUIObserver> observers = new ArrayList<WriteBackUIObserver>();

	private NestedCacheRequestImpl nestedCacheRequestImpl = null;


	public CacheRequestImpl(final Cache<N> cache, final N networkRequest, final boolean stopAtFirstError, final boolean deduplicatorDisabled, final boolean forceNetworkCall) {
		super(true);
		this.stopAtFirstError = stopAtFirstError;
		this.deduplicatorDisabled = deduplicatorDisabled;
		this.cache = cache;
		this.lock = cache.getLock();
		this.networkRequest = networkRequest;
		this.forceNetworkCall = forceNetworkCall;
		this.cacheRequestOperations = new ArrayList<CacheRequestOperationsAndInfos<N>>();
		this.createTime = System.currentTimeMillis();
		this.createDebugStacktrace = new Exception("CacheRequestImpl [Constructor]");
	}

	public void addCacheRequestStateCallback(final ICacheRequestStateCallback callback) {
		this.stateCallbacks.add(callback);
	}

	public List<ICacheRequestStateCallback> getCacheRequestStateCallback() {
		return this.stateCallbacks;
	}

	public Cache<N> getCache() {
		return this.cache;
	}

	/**
	 * may change, so will synchronize when returning it
	 */
	@Override
	public synchronized N getNetworkRunnable() {
		return this.networkRequest;
	}

	@Override
	public boolean isStopAtFirstError() {
		return this.stopAtFirstError;
	}

	@Override
	public void forceDeduplicatorDisabled() {
		this.deduplicatorDisabled = true;
	}

	@Override
	public boolean isDeduplicatorDisabled() {
		return this.deduplicatorDisabled;
	}

	public long getCreateTime() {
		return this.createTime;
	}

	/** @return for debugging purpose, the stacktrace of the execution start if started, otherwise the one of the creation */
	public Exception getAsyncSourceStacktrace() {
		// The field is read once into a local so the null check and the returned value refer to
		// the same trace.
		final Exception stackTrace = this.executeDebugStacktrace;
		return stackTrace != null ? stackTrace : this.createDebugStacktrace;
	}

	public String getExecutingThreadName() {
		return this.executingThreadName;
	}

	public CacheLock getLock() {
		return this.lock;
	}

	public void setLock(final CacheLock lock) {
		this.lock = lock;
	}

	/**
	 * Fails with RuntimeException once started and with IllegalArgumentException on a key equal to
	 * an already registered one, found by a linear scan. The operation registers itself with the
	 * cache, its caching timeout and expire timestamp, and its result object goes straight back to
	 * the caller. If registerRequest throws, the operation is not added to the list.
	 */
	public <T, R extends CacheResult<T>> R registerRequestOperation(final ICacheOperation<T, R, N> operation) {
		if (this.executionStarted) {
			throw new RuntimeException("cannot add operations to a request when it is started already");
		}
		for (final CacheRequestOperationsAndInfos<N> oldOp : this.cacheRequestOperations) {
			if (oldOp.op.getKey().equals(operation.getKey())) {
				throw new IllegalArgumentException("Cache operation key=" + operation.getKey() + " already registered for cache request:" + this);
			}
		}

		final R result = operation.registerRequest(this.cache, this.cache.getCachingTimeout(), this.cache.getCacheExpireTimestamp());

		final CacheRequestOperationsAndInfos<N> wrapper = new CacheRequestOperationsAndInfos<N>(operation);
		this.cacheRequestOperations.add(wrapper);
		return result;
	}

	public List<CacheRequestOperationsAndInfos<N>> getCacheRequestOperations() {
		return this.cacheRequestOperations;
	}

	/**
	 * Execution will be asynchronously in the cache executor.
	 */
	@Override
	public void doIt() {
		// ensureOnlyOnce throws in the caller's thread before anything is queued, so a second
		// start never reaches the executor.
		ensureOnlyOnce();
		this.cache.getCacheExecutor().execute(() -> execute(this.lock));
	}

	@Override
	public Boolean doItAndGet() throws InterruptedException, ExecutionException {
		doIt();
		// get blocks until the executor task has settled this future.
		return get();
	}

	/**
	 * Execution will be in current thread.
	 */
	@Override
	public void doItInThisThread() {
		ensureOnlyOnce();
		this.executionStarted = true;
		execute(this.lock);
	}

	/**
	 * Synchronized so two concurrent starts cannot both pass the check; the loser gets the
	 * original start's trace as cause.
	 */
	private synchronized void ensureOnlyOnce() {
		if (this.executionStarted) {
			throw new IllegalStateException("Request already started (cause is the original start)", getAsyncSourceStacktrace());
		}
		this.executionStarted = true;
		this.executeDebugStacktrace = new Exception("CacheRequestImpl [Execution]");
	}

	@Override
	public void addObserver(final IWriteBackObserver observer) {
		this.observers.add(new WriteBackUIObserver(observer));
	}

	@Override
	public CacheRequest setNestedRequest(final IFunction<CacheControl, CacheRequest> nestedType) {
		// A second call throws, so at most one nested request is ever tied to this one.
		if (this.nestedCacheRequestImpl != null) {
			throw new IllegalStateException("can only associate one nested request");
		}
		this.nestedCacheRequestImpl = new NestedCacheRequestImpl(this, nestedType);
		return this.nestedCacheRequestImpl;
	}

	public boolean isExecutionStarted() {
		return this.executionStarted;
	}

	/**
	 * Runs the cache step, the prepare steps, the network request(s) and the parse step of all operations.
	 */
	@SuppressWarnings("null")
	protected void execute(final CacheLock lock) {
		this.executingThreadName = Thread.currentThread().getName();
		List<Runnable> oldNetworkRequests = new ArrayList<Runnable>();
		// forceNetworkCall seeds this flag so the network runs even when no prepareStep asks for
		// it.
		boolean shouldNetExecute = this.forceNetworkCall;

		// for cache report
		for (final WriteBackUIObserver obs : this.observers) {
			for (final CacheRequestOperationsAndInfos<N> op : this.cacheRequestOperations) {
				obs.addKey(op.op.getKey());
			}
		}

		this.cache.getWriteBackUIManager().registerObservers(this.observers);

		// An empty operation list counts as not complete from cache: with no operations and no
		// forced call the request ends through setResult(null, true).
		boolean isCompleteFromCache = !this.cacheRequestOperations.isEmpty();

		// Set to the operation whose step threw, so the error report uses that operation's
		// registration trace instead of the request's.
		CacheRequestOperationsAndInfos<N> currentOperation = null;
		try {
			try {
				lock.lock();
				try {
					for (final ICacheRequestStateCallback cb : this.stateCallbacks) {
						cb.onRequestStarted();
					}

					// check if all entries are fresh enough
					for (final CacheRequestOperationsAndInfos<N> opInfos : this.cacheRequestOperations) {
						Object token = null;
						if (!opInfos.op.getCacheType().equals(CacheOperationsDeduplicator.class)) {
							// The per-unit token is released in the finally below even if the step
							// throws, so a failing operation never keeps its cache unit locked.
							token = lock.lockByCacheUnit(opInfos.op.getKey().getCacheUnitIdAsString());
						}
						boolean cacheAllowed = false;
						try {
							// A single false marks the whole request as not complete from cache;
							// for example with three operations, one false is enough to force the
							// later phases to decide on the network.
							cacheAllowed = opInfos.op.cacheStep();
						} catch (final Exception ex) {
							currentOperation = opInfos;
							throw ex;
						} finally {
							if (token != null) {
								lock.unlockByCacheUnit(token);
							}
						}
						if (!cacheAllowed) {
							isCompleteFromCache = false;
						}
					}

					for (final ICacheRequestStateCallback cb : this.stateCallbacks) {
						cb.onCacheStepFinished(isCompleteFromCache);
					}

					if (isCompleteFromCache) {
						// The result is set here, while the lock is held and before any network
						// work; later phases still run and may settle the future again.
						setResult(false);
					}

					this.cacheStepFinished = true;
				} finally {
					lock.unlock();
				}

				// preExecuteStep runs with neither the cache lock nor per-unit tokens held.
				for (final CacheRequestOperationsAndInfos<N> opInfos : this.cacheRequestOperations) {
					try {
						opInfos.op.preExecuteStep();
					} catch (final Exception ex) {
						currentOperation = opInfos;
						throw ex;
					}
				}

				// prepare the network request
				lock.lock();
				try {
					for (final CacheRequestOperationsAndInfos<N> opInfos : this.cacheRequestOperations) {
						Object token = null;
						if (!opInfos.op.getCacheType().equals(CacheOperationsDeduplicator.class)) {
							token = lock.lockByCacheUnit(opInfos.op.getKey().getCacheUnitIdAsString());
						}
						boolean networkNeeded = false;
						try {
							// Every operation writes into the same shared network request; any
							// single true makes the network run.
							networkNeeded = opInfos.op.prepareStep(this.networkRequest);
						} catch (final Exception ex) {
							currentOperation = opInfos;
							throw ex;
						} finally {
							if (token != null) {
								lock.unlockByCacheUnit(token);
							}
						}
						if (networkNeeded) {
							shouldNetExecute = true;
						}
					}
				} finally {
					lock.unlock();
				}

				// run the network request, again with a new request as long as operations need extra prepare steps
				boolean networkExecuted = false;
				// The request runs without the lock; afterwards each operation is asked whether it
				// needs another prepare. Example: operations A and B, only A needs more; a fresh
				// request is built, only A prepares it, and another round follows only if A
				// returns true.
				while (shouldNetExecute) {
					this.networkRequest.run();
					lock.lock();
					try {
						List<CacheRequestOperationsAndInfos<N>> opsToPrepareMore = null;
						for (final CacheRequestOperationsAndInfos<N> opInfos : this.cacheRequestOperations) {
							Object token = null;
							if (!opInfos.op.getCacheType().equals(CacheOperationsDeduplicator.class)) {
								token = lock.lockByCacheUnit(opInfos.op.getKey().getCacheUnitIdAsString());
							}
							boolean extraPrepareRequired = false;
							try {
								extraPrepareRequired = opInfos.op.isExtraPrepareRequired();
							} catch (final Exception ex) {
								currentOperation = opInfos;
								throw ex;
							} finally {
								if (token != null) {
									lock.unlockByCacheUnit(token);
								}
							}
							if (extraPrepareRequired) {
								if (opsToPrepareMore == null) {
									opsToPrepareMore = new ArrayList<CacheRequestOperationsAndInfos<N>>();
								}
								opsToPrepareMore.add(opInfos);
							}
						}
						if (opsToPrepareMore != null) {
							// Queued for closing before replacement; if newAsyncRequest throws,
							// the field stays null and the finally block's null check skips it.
							oldNetworkRequests.add(this.networkRequest);
							synchronized (this) {
								this.networkRequest = null;
								this.networkRequest = this.cache.getNetworkAccessProvider().newAsyncRequest();
							}
							// Reset so that only the re-prepared operations decide whether another
							// round runs; a fresh request nobody fills is still closed at the end.
							shouldNetExecute = false;
							for (final CacheRequestOperationsAndInfos<N> opInfos : opsToPrepareMore) {
								Object token = null;
								if (!opInfos.op.getCacheType().equals(CacheOperationsDeduplicator.class)) {
									token = lock.lockByCacheUnit(opInfos.op.getKey().getCacheUnitIdAsString());
								}
								try {
									// The loop goes on if any re-prepared operation in
									// opsToPrepareMore returns true.
									shouldNetExecute |= opInfos.op.prepareStep(this.networkRequest);
								} catch (final Exception ex) {
									currentOperation = opInfos;
									throw ex;
								} finally {
									if (token != null) {
										lock.unlockByCacheUnit(token);
									}
								}
							}
						} else {
							shouldNetExecute = false;
						}
					} finally {
						lock.unlock();
					}
					networkExecuted = true;
				}

				lock.lock();
				try {
					// parseStep runs for every operation whether or not the network was used.
					for (final CacheRequestOperationsAndInfos<N> opInfos : this.cacheRequestOperations) {
						Object token = null;
						if (!opInfos.op.getCacheType().equals(CacheOperationsDeduplicator.class)) {
							token = lock.lockByCacheUnit(opInfos.op.getKey().getCacheUnitIdAsString());
						}
						try {
							opInfos.op.parseStep();
						} catch (final Exception ex) {
							currentOperation = opInfos;
							throw ex;
						} finally {
							if (token != null) {
								lock.unlockByCacheUnit(token);
							}
						}
					}

					for (final ICacheRequestStateCallback cb : this.stateCallbacks) {
						cb.onSuccess(networkExecuted);
					}

					// Three outcomes: network ran gives setResult(true, true); no network and
					// everything from cache gives setComplete after the earlier setResult(false);
					// otherwise setResult(null, true).
					if (networkExecuted) {
						setResult(true, true);
					} else {
						if (isCompleteFromCache) {
							setComplete();
						} else {
							setResult(null, true);
						}
					}
				} finally {
					lock.unlock();
				}
			} catch (final Exception e) {
				// Callbacks receive the raw exception, before any unwrapping below.
				for (final ICacheRequestStateCallback cb : this.stateCallbacks) {
					cb.onException(e);
				}

				final Exception exception;
				// An ExecutionException is replaced by its Exception cause; any other exception
				// whose cause is an IOException is replaced by that IOException, so a
				// RuntimeException wrapping an IOException is reported as the IOException.
				if (e instanceof ExecutionException) {
					final Throwable cause = e.getCause();
					if (cause instanceof Exception) {
						// transforming ExecutionException into a more meaningful exception
						exception = (Exception) cause;
					} else {
						exception = e;
					}
				} else {
					if (e.getCause() != null && IOException.class.isAssignableFrom(e.getCause().getClass())) {
						exception = (IOException) e.getCause();
					} else {
						exception = e;
					}
				}

				// The failure is chained as root cause of the operation's registration trace, or
				// of the request's start trace, and the log line includes its age in milliseconds.
				if (currentOperation != null) {
					addSuperInitialExceptionCause(exception, currentOperation.insertStacktrace);
					Log.w(currentOperation.insertStacktrace, "Exception while performing network request id=" + this.toString() + "Operation Inserted " + (System.currentTimeMillis() - currentOperation.insertTime) + " ms ago");
				} else {
					final Exception executeInitStacktrace = getAsyncSourceStacktrace();
					addSuperInitialExceptionCause(exception, executeInitStacktrace);
					Log.w(executeInitStacktrace, "Exception while performing network request id=" + this.toString() + "Request created " + (System.currentTimeMillis() - this.createTime) + " ms ago");
				}

				// If the future already holds a result, for example set after a fully cached cache
				// step, it cannot fail again, so an IllegalStateException describing the existing
				// result or exception is thrown instead.
				if (!isDone()) {
					setException(exception, currentOperation != null ? currentOperation.insertStacktrace : getAsyncSourceStacktrace());
				} else {
					final StringBuilder sb = new StringBuilder("CacheRequestImpl already finished, cannot call onException again.");
					if (isError()) {
						sb.append(" Existing exception=" + ExceptionUtil.dumpException(getExceptionRaw()));
					} else {
						sb.append(" Existing result=" + getResultRaw());
					}
					sb.append("\n\r ExtraException=");
					throw new IllegalStateException(sb.toString(), currentOperation != null ? currentOperation.insertStacktrace : getAsyncSourceStacktrace());
				}
			}

			// must happen in case of success, but also on failure (autoclosing of any Closeable)
		} finally {
			// Each close failure is only logged so the remaining operations and network requests
			// still get closed.
			this.executionFinished = true;
			for (final CacheRequestOperationsAndInfos<N> op : this.cacheRequestOperations) {
				try {
					op.op.close();
				} catch (final Exception e) {
					Log.e(e, "Error while autoclosing op: " + op.op);
				}
			}

			if (this.networkRequest != null) {
				oldNetworkRequests.add(this.networkRequest);
			}

			for (final Runnable oldRun : oldNetworkRequests) {
				try {
					((Closeable) oldRun).close();
				} catch (final Throwable e) {
					Log.w(e, "Exception while closing network access request");
				}
			}
		}
	}

	public void setException(final Exception exception, final Exception cause) {
		// API exceptions and IOException only fail the future; any other exception fails it and
		// then escapes as the given trace, wrapped in a RuntimeException unless it already is one.
		if (exception instanceof AFizApiException
				|| exception instanceof AFizApiUnattendedException
				|| exception instanceof IOException) {
			super.setException(exception);
		} else {
			super.setException(exception);
			// rethrown after the result waiters have been notified with the exception
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else {
				throw new RuntimeException(cause);
			}
		}
	}

	private void addSuperInitialExceptionCause(final Exception exception, final Exception deepestCause) {
		// attach the exception as cause of the deepest cause of the given stacktrace
		Throwable rootCause = deepestCause;
		while (rootCause.getCause() != null)
			rootCause = rootCause.getCause();
		try {
			// initCause throws IllegalStateException when the root's cause was already
			// initialized, for instance when the same trace served an earlier failure; then the
			// trace is only logged.
			rootCause.initCause(exception);
		} catch (final IllegalStateException e) {
			Log.e(deepestCause, "Stacktrace of creation of operation  that caused the CacheRequest to fails (cannot add it to the " + rootCause.getMessage() + " exception...)");
		}
	}

	@Override
	public String toString() {
		// The identity hash tells instances apart in logs, since the class does not override
		// hashCode.
		return "CacheRequestImpl{" +
				"id=" + System.identityHashCode(this) +
				", executionStarted=" + this.executionStarted +
				", cacheStepFinished=" + this.cacheStepFinished +
				", executionFinished=" + this.executionFinished +
				'}';
	}

	/**
	 * Records when and from where an operation was registered; execute uses both only when
	 * reporting a failure of that operation.
	 */
	static class CacheRequestOperationsAndInfos<N extends Runnable & Closeable> {
		public final ICacheOperation<?, ?, N> op;
		public final long insertTime;
		public final Exception insertStacktrace;

		private CacheRequestOperationsAndInfos(final ICacheOperation<?, ?, N> op) {
			this.op = op;
			this.insertTime = System.currentTimeMillis();
			this.insertStacktrace = new Exception("ICacheOperation [Added]");
		}
	}
}
