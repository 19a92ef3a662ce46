package com.draladex.backend.cache.impl2.cacheimpl;

import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.impl2.CacheControlBean;
import com.draladex.backend.cache.impl2.ICache;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheOperation;
import com.draladex.util.StringUtil;
import com.draladex.util.log.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * A network request may be initiated while a first request is ongoing and with the same properties, if CacheControlMode is set
 * (not null).
 * <p>
 * 2 modes :
 * <ul>
 * <li>force wait network result before executing request
 * <li>if cache already available and useCache(true) -> deduplicate the network orders but reply directly to request, if useCache false
 * -> wait network result and deliver when OK
 */
class CacheOperationsDeduplicator {
	
	private final Map<DeduplicatorKey, OngoingOperation> ongoingNetworkTasksDedup;
	/**
	 * Longest time a registered request may stay unstarted before a replacement request is started
	 * for the same key.
	 */
	private static final long START_TIMEOUT_MS = 10 * 1000L; // 10 sec
	/**
	 * A started request older than this is treated as leaked, and its key is dropped.
	 */
	private static final long KILL_TIMEOUT_MS = 5 * 60 * 1000L; // 5min
	
	CacheOperationsDeduplicator() {
		ongoingNetworkTasksDedup = new HashMap<>();
	}
	
	/**
	 * Registers the operation on the request, either as a new ongoing operation or attached to an ongoing one with the same key, and returns the shared CacheResult.
	 * Returns NULL when the operation only waits for concurrent ones (WAIT_CONCURRENT) and none is ongoing.
	 */
	public <T, R extends CacheResult<T>, N extends Runnable & Closeable> R deduplicate(CacheRequestImpl<N> currentRequest, ICacheOperation<T, R, N> currentOperation) {
		// this is good time to cleanup :)
		cleanNonStartedRequest();
		
		// Fake operations report CacheOperationsDeduplicator as their cache type. Refusing them
		// keeps a waiting placeholder from being deduplicated against another ongoing operation.
		if (currentOperation.getCacheType().equals(CacheOperationsDeduplicator.class) ) {
			throw new RuntimeException("cannot deduplicate a deduplicator ! op=" + currentOperation);
		}
		
		OngoingOperation ongoingOperation;
		R result;
		
		// Built from the operation's cache key and cache type, so only operations matching on both
		// are merged.
		DeduplicatorKey key = new DeduplicatorKey(currentOperation);
		synchronized (ongoingNetworkTasksDedup) {
			ongoingOperation = ongoingNetworkTasksDedup.get(key);
			if (ongoingOperation == null) {
				// WAIT_CONCURRENT only waits for others and never starts work, so with nothing
				// ongoing the caller gets null and no operation is registered.
				if ( currentOperation.getCacheControlBean().getCacheControl() == CacheControl.WAIT_CONCURRENT) {
					return null;
				}
				// nothing ongoing: add this one as a new ongoing request
				result = currentRequest.registerRequestOperation(currentOperation);
				ongoingOperation = new OngoingOperation(key, currentRequest, currentOperation, result);
				ongoingNetworkTasksDedup.put(key, ongoingOperation);
				
			} else {
				// Attach to an existing task
				
				if (currentRequest.equals(ongoingOperation.getOriginalRequest())) {
					throw new RuntimeException("The same request " + currentRequest + " already registered op=" + currentOperation + " to this ongoing=" + ongoingOperation);
				}
					
				// If the current request already sits somewhere in the chain the ongoing operation
				// waits on, attaching it would make it wait on itself and never finish. It is
				// registered on its own instead, without being recorded as ongoing.
				if ( isKeyAlreadyDepending(currentRequest, ongoingOperation)) {
					return currentRequest.registerRequestOperation(currentOperation);
				}
				
				// Measured from the original request's creation, not from when the current request
				// arrived.
				long duration = System.currentTimeMillis() - ongoingOperation.getOriginalRequest().getCreateTime();
				
				boolean newNetworkRequired = false;
				
				// check ongoing request not too long
				if ( duration > KILL_TIMEOUT_MS
						&& ongoingOperation.getOriginalRequest().isExecutionStarted()
						) 
				{
					
					ongoingNetworkTasksDedup.remove(key).getDeduplicatorTerminator().doNotRemoveFromOngoingOnFinalOp();
					// good remove this death request.
					
					result = currentRequest.registerRequestOperation(currentOperation);
					String msg = "Deduplicated OPERATIONLEAK for key=" + key + ", ongoing for too long=" + duration + " ms, original op=" + ongoingOperation.getOriginalOperation()+ " original request since:" + (System.currentTimeMillis() - ongoingOperation.getOriginalRequest().getCreateTime()) + " ongoing=" + ongoingOperation + " executed by=" + ongoingOperation.getOriginalRequest().getExecutingThreadName() + " \n\r\n\r FULL DUMP \n\r\n\r" + fullThreadDump(ongoingOperation);
					Exception ex = new RuntimeException(msg, ongoingOperation.getOriginalRequest().getAsyncSourceStacktrace());
					Log.e(ex, "DEDUPLICATOR LEAK, removing deduplicated key:" + key);
					return result;
				}
				
				CacheControl ongoingCacheControl = ongoingOperation.getOriginalOperation().getCacheControlBean().getCacheControl();
				CacheControl currentCacheControl = currentOperation.getCacheControlBean().getCacheControl();

				// The original was created over 10 s ago and still has not started. A new request
				// replaces it instead of attaching more waiters to it.
				if (duration > START_TIMEOUT_MS && !ongoingOperation.getOriginalRequest().isExecutionStarted()) {
					Log.w(ongoingOperation.getOriginalRequest().getAsyncSourceStacktrace(), "Deduplicated REQUESTLEAK for key=" + key + " ongoing NOT STARTED for too long=" + duration + " ms,  original op=" + ongoingOperation.getOriginalOperation() + " original request since:" + (System.currentTimeMillis() - ongoingOperation.getOriginalRequest().getCreateTime()) + " ongoing=" + ongoingOperation + " created by=" + ongoingOperation.getOriginalRequest().getExecutingThreadName());
					
					newNetworkRequired = true;
				} else if (currentCacheControl == CacheControl.WAIT_CONCURRENT) {
					// Thi request is waiting all previous, so no need to create a new
				} else if (currentCacheControl == CacheControl.INVALIDATE) {
					// An ongoing non-INVALIDATE operation may have fetched data from before the
					// invalidation, so a separate request is started. When both invalidate, the
					// second one only needs the cache.
					if (ongoingCacheControl != CacheControl.INVALIDATE) {
						// don't like to re-invalidate with a NETWORK just finished, execute new request
						newNetworkRequired = true;
					} else {
						// we create a sub request with CACHE only, no need to invalidate, (it should be useless normally, cache should already be over-invalidated by the precedent task)
						currentCacheControl = CacheControl.CACHE;
						
						//TODO case ongoing: NETWORK, current : INVALIDATE: ?? does it create a infinite loop ?? 
					}
				} else if (ongoingCacheControl == CacheControl.CACHE) {
					// TODO I do not understand the potential use of immediate cache with String instead of the versatile Callbackable... I do only return object and not a callback saying cache is over.
					if (currentCacheControl == CacheControl.CACHE) {
						// we whant cache, so consider it done already
						
					}
					else if (!ongoingOperation.getDeduplicatorTerminator().isCacheStepFinished()) {
						// still in cacheStep, Synchonize it, force other computing.
						
						// we whant NETWORK or mode superior : always take the best mode possible
						if (currentCacheControl == CacheControl.NETWORK) {
							// user asked for more than cache only, so on deduplication he whant the network performed for sure
							currentCacheControl = CacheControl.CACHE_AND_NETWORK_FORCE;
						}
						// The original operation is still in its cache step, so it is upgraded to
						// the stronger mode. A plain NETWORK is raised to CACHE_AND_NETWORK_FORCE
						// so that the attached request is sure to see a network fetch.
						ongoingOperation.getOriginalOperation().updateCacheControlMode(currentCacheControl);
					} else {
						// this cache performed its cache already, we want maybe network (else it's already done)
						// return the OK to the other immediately, and start a new request
						newNetworkRequired = true;
					}
				} else if (ongoingCacheControl == CacheControl.CACHE_AND_NETWORK_IF_STALE) {
					if (currentCacheControl == CacheControl.CACHE || currentCacheControl == CacheControl.CACHE_AND_NETWORK_IF_STALE) {
						// whant cache etc... no max age given so consider it satisfying, user want to display something immediatly
						
					} else if (!ongoingOperation.getDeduplicatorTerminator().isCacheStepFinished()) {
						// still in cacheStep, Synchonize it, force other computing.
						
						// we whant NETWORK or mode superior : always take the best mode possible
						if (currentCacheControl == CacheControl.NETWORK) {
							// user asked for more than cache only, so on deduplication he whant the network performed for sure
							currentCacheControl = CacheControl.CACHE_AND_NETWORK_FORCE;
						}
						ongoingOperation.getOriginalOperation().updateCacheControlMode(currentCacheControl);
						
					} else {
						// this cache performed its cache already, we want maybe network (else it's already done)
						// return the OK to the other immediately, and start a new request
						newNetworkRequired = true;
					}
				} else {
					// currentCacheControl = CacheControl.NETWORK and inferior : just wait a little, others network are not longer we execute in parralle.
				}
				
				if (newNetworkRequired) {
					result = currentRequest.registerRequestOperation(currentOperation);
					// add this one as the new ongoing request
					ongoingOperation = new OngoingOperation(key, currentRequest, currentOperation, result);
					// the replaced ongoing operation must not remove the key when it finishes
					ongoingNetworkTasksDedup.put(key, ongoingOperation).getDeduplicatorTerminator().doNotRemoveFromOngoingOnFinalOp();
					// The key stay but the new requester is the new one.
				}
				else {

					// Kept only for logging the count in toString.
					ongoingOperation.addDeduplicatedRequest(currentRequest);

					// The current request receives a placeholder operation whose steps block on
					// the original's terminator. Its result is the original's shared result rather
					// than one of its own.
					currentRequest.registerRequestOperation(ongoingOperation.getDeduplicatorTerminator().newFakeCacheRequestOperation(currentOperation));
					
					// immediatly return deduplicated request as it's put into the pool. NO! but not way to inform request is ok, 
					// else copy the callback from original request to this one or use the callbacks of this one 
					result = (R) ongoingOperation.getOriginalResult();
				}
				
			} // end already ongoing found
		}
		return result;
	}
	
	/**
	 * Walks the original request's operations and follows each fake operation to the ongoing
	 * operation it waits on, recursively. Returns true as soon as the current request appears
	 * anywhere in that chain.
	 */
	private boolean isKeyAlreadyDepending(CacheRequestImpl<?> currentRequest, OngoingOperation ongoingOperation) {
		CacheRequestImpl<?> originalRequest = ongoingOperation.getOriginalRequest();
		if (originalRequest.equals(currentRequest)) {
			return true;
		}
		
		for (CacheRequestImpl.CacheRequestOperationsAndInfos<?> cacheRequestOperationsAndInfos : originalRequest.getCacheRequestOperations()) {
			if (cacheRequestOperationsAndInfos.op instanceof DeduplicatorTerminator.DedupCacheOperationFake) {
				if ( isKeyAlreadyDepending(currentRequest, ((DeduplicatorTerminator.DedupCacheOperationFake)cacheRequestOperationsAndInfos.op).getDeduplicatorTerminator().getOngoingOperation()) ) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	  * clean all still not started requests 
	  */
	private void cleanNonStartedRequest() {
		// Requests get twice the start timeout, 20 000 ms, before they are removed and restarted
		// here.
		long toleranceMs = 2 * START_TIMEOUT_MS;
		long now = System.currentTimeMillis();
		// Starts at now and drops to the creation time of the oldest removed request. If nothing
		// is removed it stays at now and no pause happens.
		long longduration = System.currentTimeMillis();
		synchronized (ongoingNetworkTasksDedup) {
			Set<DeduplicatorKey> toGC = new HashSet<>();
			for (Map.Entry<DeduplicatorKey, OngoingOperation> entry : ongoingNetworkTasksDedup.entrySet()) {
				OngoingOperation op = entry.getValue();
				long duration = now - op.getOriginalRequest().getCreateTime();
				if (duration > toleranceMs && !op.getOriginalRequest().isExecutionStarted()) {
					toGC.add(entry.getKey());
				}
			} // end for
			
			for (DeduplicatorKey task : toGC) {
				OngoingOperation op = ongoingNetworkTasksDedup.remove(task);
				Log.w(op.getOriginalRequest().getAsyncSourceStacktrace(), "Deduplicated REQUESTLEAK for key=" + task + " ongoing NOT STARTED for too long=16843160 ms,  original op=" + op.getOriginalOperation() + " original request since:" + (System.currentTimeMillis() - op.getOriginalRequest().getCreateTime()) + " ongoing=" + op + " created by=" + op.getOriginalRequest().getExecutingThreadName() + " at ");
				
				// Tracks the oldest creation time among the removed entries.
				if (op.getOriginalRequest().getCreateTime() < longduration) {
					longduration = op.getOriginalRequest().getCreateTime();
				}
				// restart now
				op.getOriginalRequest().doIt();
			}
		} // end sync On dedup map
		
		// Example: the oldest removed request was created 6 min ago, which is more than 5 min, so
		// this thread pauses 40 s. The pause happens outside the lock, so other threads keep using
		// the map.
		if (now - longduration > KILL_TIMEOUT_MS) {
			// if something is too long not started maybe the exector is over to many task, give it some time to execute them
			try {
				Thread.sleep(40 * 1000L);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
	
	private String fullThreadDump(OngoingOperation op) {
		final StringBuilder sb = new StringBuilder();
		sb.append("OPERATION DEPENDENCY GRAPH:\n\r");
		
		class Printer {
			void print(OngoingOperation op, int depth) {
				// Depth grows by 2 per level, so printing stops after about 20 nested levels. This
				// also ends the output if the dependency graph loops.
				if (depth > 40) {
					sb.append("!!!!!!!!!!!!!!!!!!overflow the recursion");
					return;
				}
				
				// Indentation is one space per depth unit.
				String rep = StringUtil.repeat(' ', depth);
				sb.append(rep + "Op=" + op + " Thread=" + op.getOriginalRequest().getExecutingThreadName() + " { ");
				
				boolean notfirst = false;
				CacheRequestImpl<?> r = op.getOriginalRequest();
				for (CacheRequestImpl.CacheRequestOperationsAndInfos<?> cacheRequestOperationsAndInfos : r.getCacheRequestOperations()) {
					// Only real operations other than the original are listed here. Fake
					// operations are printed below as nested children.
					if ( !(cacheRequestOperationsAndInfos.op instanceof DeduplicatorTerminator.DedupCacheOperationFake) && !cacheRequestOperationsAndInfos.op.equals(op.getOriginalOperation()) ) {
						if (notfirst) {
							sb.append(",");
						}
						else 
						{
							notfirst = true;
						}
						sb.append(cacheRequestOperationsAndInfos.op);
					}
				}
				sb.append(" } ");
				for (CacheRequestImpl.CacheRequestOperationsAndInfos<?> cacheRequestOperationsAndInfos : r.getCacheRequestOperations()) {
					if (cacheRequestOperationsAndInfos.op instanceof DeduplicatorTerminator.DedupCacheOperationFake) {
						print(((DeduplicatorTerminator.DedupCacheOperationFake)cacheRequestOperationsAndInfos.op).getDeduplicatorTerminator().getOngoingOperation(),  depth + 2);
					}  
				}
				sb.append("\n\r");
			}
		}
		new Printer().print(op, 0);
		sb.append("---------------------------\n\r");
		sb.append("\n\r");
		
		return sb.toString();
	}
	
	/** 
	 Key to be able to know if the previous key is ongoing so we can be redirected to the ongoing task 
	 */
	private static class DeduplicatorKey implements Serializable {
		private final ICacheKey key;
		private final Class<?> operationClass;
		
		public DeduplicatorKey(ICacheKey key, Class<?> operationClass) {
			this.key = key;
			this.operationClass = operationClass;
		}
		
		public DeduplicatorKey(ICacheOperation<?, ?, ?> operation) {
			this(operation.getKey(), operation.getCacheType());
		}
		
		public ICacheKey getKey() {
			return key;
		}
		
		public Class<?> getOperationClass() {
			return operationClass;
		}
		
		/**
		 * Two keys match only when both the cache key and the operation class are equal. The same
		 * cache key used by different operation classes is never deduplicated.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			
			DeduplicatorKey that = (DeduplicatorKey) o;
			
			if (!key.equals(that.key)) return false;
			return operationClass.equals(that.operationClass);
			
		}
		
		@Override
		public int hashCode() {
			int result = key.hashCode();
			result = 31 * result + operationClass.hashCode();
			return result;
		}
		
		@Override
		public String toString() {
			return "{key=" + key + ", op=" + operationClass.getSimpleName() + "}";
		}
	}
	
	/**
	 * to keep track of all attached (waiting/deduplicated) requests to the initial request and its related tasks. 
	 */
	private class OngoingOperation implements Serializable {
		private final List<CacheRequestImpl<?>> deduplicatedRequests;
		
		private final DeduplicatorKey key;
		private final CacheRequestImpl<?> originalRequest;
		private final ICacheOperation<?, ?, ?> originalOperation;
		private final CacheResult<?> originalResult;
		private final DeduplicatorTerminator callback;
		
		public OngoingOperation(DeduplicatorKey key, CacheRequestImpl<?> originalRequest, ICacheOperation<?, ?, ?> originalOperation, CacheResult<?> originalResult) {
			deduplicatedRequests = new ArrayList<>();
			this.key = key;
			this.originalRequest = originalRequest;
			this.originalOperation = originalOperation;
			this.originalResult = originalResult;
			// Each ongoing operation gets its own terminator. It is registered on the original
			// request so that success or failure always reaches finalOp and frees the key.
			this.callback = new DeduplicatorTerminator(this);
			// add the callback to the request. It must always be called so we catch the end of request AND be able to delete the request from the deduplication table at OK end
			originalRequest.addCacheRequestStateCallback(callback);
		}
		
		public CacheRequestImpl<?> getOriginalRequest() {
			return originalRequest;
		}
		
		public ICacheOperation<?, ?, ?> getOriginalOperation() {
			return originalOperation;
		}
		
		public CacheResult<?> getOriginalResult() {
			return originalResult;
		}
		
		public void addDeduplicatedRequest(CacheRequestImpl<?> currentRequest) {
			deduplicatedRequests.add(currentRequest);
		}
		
		public List<CacheRequestImpl<?>> getDeduplicatedRequests() {
			return deduplicatedRequests;
		}
		
		public DeduplicatorKey getKey() {
			return key;
		}
		
		public DeduplicatorTerminator getDeduplicatorTerminator() {
			return callback;
		}
		
		@Override
		public String toString() {
			// -1 when there is no original request.
			long duration = getOriginalRequest() != null ? System.currentTimeMillis() - getOriginalRequest().getCreateTime() : -1L;
			return "OngoingOperation{" +
					"key=" + key +
					", originalRequest=" + originalRequest +
					", originalOperation=" + originalOperation +
					", originalResult=" + originalResult +
					", duration=" + duration +
					", deduplicatedRequests=" + deduplicatedRequests.size() +
					'}';
		}
		
	}
	
	/**
	  * Callback attached to the original request to follow its state and release the deduplicated requests.
	  */
	private class DeduplicatorTerminator <N extends Runnable & Closeable> implements ICacheRequestStateCallback {
		private final OngoingOperation ongoingOperation;
		private boolean cacheStepFinished;
		private boolean requestFinished;
		private Exception exceptionToPropagate;
		private boolean deduplicatorCallbackDefuncted;
		private boolean isNetworkPerformed;
		
		DeduplicatorTerminator(OngoingOperation ongoingOperation) {
			deduplicatorCallbackDefuncted = false;
			cacheStepFinished = false;
			exceptionToPropagate = null;
			isNetworkPerformed = false;
			requestFinished = false;
			this.ongoingOperation = ongoingOperation;
		}
		
		public OngoingOperation getOngoingOperation() {
			return ongoingOperation;
		}
		
		public void doNotRemoveFromOngoingOnFinalOp() {
			deduplicatorCallbackDefuncted = true;
		}
		
		@Override
		public void onSuccess(boolean isNetworkPerformed) {
			// there may have been concurrent requests when this one was performed and maybe already ONE one finished while this is finishing so we must synchronize, remember ;-)
			synchronized (ongoingNetworkTasksDedup) {
				this.isNetworkPerformed = isNetworkPerformed;
				finalOp();
			}
		}
		
		@Override
		public void onException(Exception e) {
			// there may have been concurrent requests when this one was performed and maybe already ONE one finished while this is finishing so we must synchonize, remember ;-)
			synchronized (ongoingNetworkTasksDedup) {
				exceptionToPropagate = e;
				// on error release immediatly
				finalOp();
			}
		}
		
		@Override
		public void onRequestStarted() {
		}
		
		/**
		 * Sets both flags so that every waiting placeholder wakes up, even if onCacheStepFinished
		 * was never called. notifyAll is used because several deduplicated requests can wait on
		 * the same map.
		 */
		private void finalOp() {
			synchronized (ongoingNetworkTasksDedup) {
				cacheStepFinished = true;
				requestFinished = true;
				// Only the operation still owning the key removes it. A replaced operation leaves
				// the newer entry in place.
				if (!deduplicatorCallbackDefuncted) {
					ongoingNetworkTasksDedup.remove(ongoingOperation.getKey());
				}
				ongoingNetworkTasksDedup.notifyAll();
			}
		}
		
		@Override
		public void onCacheStepFinished(boolean success) {
			// release the deduplicated requests waiting for the cache step
			synchronized (ongoingNetworkTasksDedup) {
				cacheStepFinished = true;
				ongoingNetworkTasksDedup.notifyAll();
			}
		}
		
		public boolean isCacheStepFinished() {
			synchronized (ongoingNetworkTasksDedup) {
				return cacheStepFinished;
			}
		}
		
		public ICacheOperation<Object, CacheResult<Object>, N> newFakeCacheRequestOperation(final ICacheOperation currentOperation) {
			return new DedupCacheOperationFake(currentOperation.getCacheControlBean().getCacheControl());
		}
		
		private class DedupCacheOperationFake implements ICacheOperation<Object, CacheResult<Object>, N> {
			private CacheControl cacheControl;
			
			private DedupCacheOperationFake(CacheControl cacheControl) {
				this.cacheControl = cacheControl;
			}
			
			DeduplicatorTerminator<?> getDeduplicatorTerminator() {
				return DeduplicatorTerminator.this;
			}
			
			@Override
			public Class<CacheOperationsDeduplicator> getCacheType() {
				return CacheOperationsDeduplicator.class;
			}
			
			/**
			 * Blocks until the original's cache step ends. It reports a cache hit only when this
			 * request's mode allows cache and the shared result holds a value.
			 */
			@Override
			public boolean cacheStep() {
				// wait the end of the cache step of the original task and get its result !
				synchronized (ongoingNetworkTasksDedup) {
					while (!cacheStepFinished) {
						try {
							// wait releases the map's monitor, which lets the terminator callbacks
							// take it and set the flags.
							ongoingNetworkTasksDedup.wait();
						} catch (InterruptedException e) {
							// interrupted, do not continue, do not consider it throw...
							throw new RuntimeException("unprocessable interrupt exception from deduplicator, aborting deduplicated request", e);
						}
					}
				}
				// TODO: in case of strict mode and exception, we wish we would have the option to propagate it maybe
				
				if ( cacheControl == CacheControl.CACHE || cacheControl == CacheControl.CACHE_AND_NETWORK_IF_STALE || cacheControl == CacheControl.CACHE_AND_NETWORK_FORCE) {
					// cache allowed for this request: it is served when the original result holds a value
					return ongoingOperation.getOriginalResult().getCurrent() != null;
				}
				
				// NETWORK and any other mode not listed above are never satisfied by the cache
				// step.
				return false;
			}
			
			/**
			 * Blocks until the original request finishes. It returns whether the original reached
			 * the network, so this request does no network work of its own.
			 */
			@Override
			public boolean prepareStep(Runnable r) {
				// wait the end of the original task
				synchronized (ongoingNetworkTasksDedup) {
					while (!requestFinished) {
						try {
							ongoingNetworkTasksDedup.wait();
						} catch (InterruptedException e) {
							// interrupted, do not continue, do not consider it throw...
							throw new RuntimeException("unprocessable interrupt exception from deduplicator, aborting deduplicated request", e);
						}
					}
				}
				// min effort. We delegate the cache to the original request. so if was only cache, well cache won't be done twice...
				return isNetworkPerformed;
			}
			
			@Override
			public boolean isExtraPrepareRequired() throws ExecutionException {
				return false;
			}
			
			@Override
			public void preExecuteStep() {
			}
			
			/**
			 * Blocks until the original finishes, then hands its failure to this request.
			 * ExecutionException and RuntimeException are rethrown as they are; any other
			 * exception is wrapped in an ExecutionException.
			 */
			@Override
			public void parseStep() throws ExecutionException {
				// wait the end of the original task
				synchronized (ongoingNetworkTasksDedup) {
					
					while (!requestFinished) {
						try {
							ongoingNetworkTasksDedup.wait();
						} catch (InterruptedException e) {
							// interrupted, do not continue, do not consider it throw...
							throw new RuntimeException("unprocessable interrupt exception from deduplicator, aborting deduplicated request", e);
						}
					}
					// re-throw exception, conforming to the dedup policy.
					if ( exceptionToPropagate != null ) {
						// ExecutionException and RuntimeException keep their own type; any other
						// exception is wrapped.
						if ( exceptionToPropagate instanceof ExecutionException) {
							throw (ExecutionException) exceptionToPropagate;
						} else if ( exceptionToPropagate instanceof RuntimeException) {
							throw (RuntimeException) exceptionToPropagate;
						} else {
							throw new ExecutionException("dedup rethrow error", exceptionToPropagate);
						}
					}
					
				}// end synchronized
			}
			
			@Override
			public ICacheKey getKey() {
				// A placeholder reports the cache key of the operation it waits on.
				return ongoingOperation.getKey().getKey();
			}
			
			@Override
			public void updateCacheControlMode(CacheControl updatedMode) {
			}
			
			@Override
			public CacheResult<Object> registerRequest(ICache cache, long createTime, long executionTimeout) {
				return null;
			}
			
			@Override
			public CacheControlBean<?> getCacheControlBean() {
				return null;
			}
			
			@Override
			public CacheResult<Object> getResult() {
				return null;
			}
			
			@Override
			public void close() throws IOException {
			}
		}
	}
	
}
