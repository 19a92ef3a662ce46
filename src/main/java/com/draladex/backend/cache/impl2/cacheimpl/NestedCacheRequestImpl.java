/*
 * Builds one future out of a main cache request and nested requests spawned from its results. Each
 * non-null result of the main request calls the factory: false spawns a "first" nested request
 * with CACHE_AND_NETWORK_IF_STALE, and true spawns a "second" one with NETWORK. A second request
 * waits until the first has finished, then starts from the completion handler of the first. Nested
 * results and exceptions are forwarded to this future. It completes only once the main request is
 * done and neither nested slot is in use. An exception from the main request is held back while
 * nested requests run. All slot fields and the done checks are guarded by nestedLock.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.impl2.IWriteBackObserver;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.future.ARepetableListenableFuture;
import com.dranero.fiz.core.future.IFunction;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

class NestedCacheRequestImpl extends ARepetableListenableFuture<Boolean> implements CacheRequest {

	final CacheRequest mainRequest;

	final IFunction<CacheControl, CacheRequest> nestedRequestFactory;

	/**
	 * Held by the main callbacks, the nested callbacks and the completion handlers, so slot checks
	 * and setResult, setException or setComplete happen as one step.
	 */
	final Object nestedLock = new Object();

	/**
	 * Running first nested request; set back to null by its completion handler, or left null when
	 * the factory returned nothing.
	 */
	CacheRequest nestedFirstReq = null;

	CacheRequest nestedSecondReq = null;

	/**
	 * Second-request builder stored while a first request is still running; it is called from the
	 * first's completion handler.
	 */
	Callable<CacheRequestImpl> spawnerForSecondRequest = null;

	private NestedCacheRequestImpl nestedNestedCacheRequestImpl = null;

	/**
	 * Main-request exception held while a nested request runs; reported when a nested request
	 * completes and this future is not yet done.
	 */
	Exception delayedException = null;

	/**
	 * Set by doItInThisThread so that nested requests are started in the same mode as the main
	 * one.
	 */
	Boolean doItInThisThread = false;

	NestedCacheRequestImpl(final CacheRequest mainRequest, final IFunction<CacheControl, CacheRequest> nestedRequestFactory) {
		super(true);
		this.mainRequest = mainRequest;
		this.nestedRequestFactory = nestedRequestFactory;
		this.mainRequest.addCallback(new IFutureCallback<Boolean>() {
			@Override
			public void onResult(final Boolean mainResult) {
				if (mainResult == null) {
					return;
				}

				// Example: the main request reports false then true. The first call spawns a
				// cache-or-stale request; the second call spawns a network request, or stores it
				// for later if the first is still running.
				final CacheControl requestControl = mainResult ? CacheControl.NETWORK : CacheControl.CACHE_AND_NETWORK_IF_STALE;
				final boolean isFirst = !mainResult;

				Callable<CacheRequestImpl> callable = () -> {
					// The factory result is cast to CacheRequestImpl, so a factory returning
					// another CacheRequest type fails here with ClassCastException.
					final CacheRequestImpl nestedReq = (CacheRequestImpl)NestedCacheRequestImpl.this.nestedRequestFactory.apply(requestControl); // can return null
					// (when no results in storage ...)
					if (nestedReq == null) {
						return null;
					}
					nestedReq.addCallback(new IFutureCallback<Boolean>() {
						@Override
						public void onResult(final Boolean nestedResult) {
							synchronized (NestedCacheRequestImpl.this.nestedLock) {
								if (!NestedCacheRequestImpl.this.isDone()) {
									// Each nested result is passed on to this future's listeners
									// unless this future is already done.
									setResult(nestedResult);
								}
							}
						}

						@Override
						public void onException(final Exception e) {
							synchronized (NestedCacheRequestImpl.this.nestedLock) {
								if (!NestedCacheRequestImpl.this.isDone()) {
									setException(e);
								}
							}
						}
					});
					// Runs when a nested request ends. It frees that request's slot and, if it was
					// the first, starts any stored second request. Then it either reports the held
					// exception or completes this future when nothing is left.
					nestedReq.onComplete(() -> {
						synchronized (NestedCacheRequestImpl.this.nestedLock) {
							// complete
							if (isFirst) {
								NestedCacheRequestImpl.this.nestedFirstReq = null;
							} else {
								NestedCacheRequestImpl.this.nestedSecondReq = null;
							}
							if (!NestedCacheRequestImpl.this.isDone()) {
								// on verifie les delayed request
								if (isFirst && NestedCacheRequestImpl.this.spawnerForSecondRequest != null) {
									if (NestedCacheRequestImpl.this.nestedSecondReq != null) {
										throw new RuntimeException("second nested req already spawned " + NestedCacheRequestImpl.this.nestedSecondReq);
									}
									try {
										NestedCacheRequestImpl.this.nestedSecondReq = NestedCacheRequestImpl.this.spawnerForSecondRequest.call();
									} catch (final Exception e1) {
										throw new FizRuntimeException(e1);
									}
									if (NestedCacheRequestImpl.this.nestedSecondReq == null) {
										// the factory had nothing to fetch
									} else if (NestedCacheRequestImpl.this.doItInThisThread) {
										NestedCacheRequestImpl.this.nestedSecondReq.doItInThisThread();
									} else {
										NestedCacheRequestImpl.this.nestedSecondReq.doIt();
									}
									NestedCacheRequestImpl.this.spawnerForSecondRequest = null;
								}
								// on regarde si une exception est survenue
								if (NestedCacheRequestImpl.this.delayedException != null) {
									setException(NestedCacheRequestImpl.this.delayedException);
									// on regarde si rien ne reste à faire
								} else if (NestedCacheRequestImpl.this.mainRequest.isDone() && NestedCacheRequestImpl.this.nestedFirstReq == null && NestedCacheRequestImpl.this.nestedSecondReq == null) {
									// complete
									setComplete();
								}
							}
						}
					});
					// IMPORTANT doIt launch in caller thread and callback works, to be sure it's OK
					return nestedReq;
				};

				// The callable only builds and wires the request; it is started here inside the
				// lock, in the caller's thread or not according to doItInThisThread.
				synchronized (NestedCacheRequestImpl.this.nestedLock) {
					if (isFirst) {
						if (NestedCacheRequestImpl.this.nestedFirstReq != null) {
							throw new RuntimeException("first nested req already spawned " + NestedCacheRequestImpl.this.nestedFirstReq);
						}
						try {
							NestedCacheRequestImpl.this.nestedFirstReq = callable.call();
						} catch (Exception e) {
							throw new FizRuntimeException(e);
						}
						if (NestedCacheRequestImpl.this.nestedFirstReq == null) {
							// the factory had nothing to fetch
						} else if (NestedCacheRequestImpl.this.doItInThisThread) {
							NestedCacheRequestImpl.this.nestedFirstReq.doItInThisThread();
						} else {
							NestedCacheRequestImpl.this.nestedFirstReq.doIt();
						}
					} else {
						// A second request starts at once only when no first request is running;
						// otherwise it is stored and started when the first completes.
						if (NestedCacheRequestImpl.this.nestedFirstReq == null) {
							// we can spawn the second request
							if (NestedCacheRequestImpl.this.nestedSecondReq != null) {
								throw new RuntimeException("second nested req already spawned " + NestedCacheRequestImpl.this.nestedSecondReq);
							}
							try {
								NestedCacheRequestImpl.this.nestedSecondReq = callable.call();
							} catch (Exception e) {
								throw new FizRuntimeException(e);
							}
							if (NestedCacheRequestImpl.this.nestedSecondReq == null) {
								// the factory had nothing to fetch
							} else if (NestedCacheRequestImpl.this.doItInThisThread) {
								NestedCacheRequestImpl.this.nestedSecondReq.doItInThisThread();
							} else {
								NestedCacheRequestImpl.this.nestedSecondReq.doIt();
							}
						} else {
							// we can delay request if there is a running request
							if (NestedCacheRequestImpl.this.spawnerForSecondRequest != null) {
								// Only one stored second request is allowed; a second true result
								// while one is waiting throws.
								throw new RuntimeException("second deplayed request already defined " + NestedCacheRequestImpl.this.spawnerForSecondRequest);
							}
							NestedCacheRequestImpl.this.spawnerForSecondRequest = callable;
						}
					}
				}
			}

			@Override
			public void onException(final Exception e) {
				synchronized (NestedCacheRequestImpl.this.nestedLock) {
					if (!NestedCacheRequestImpl.this.isDone()) {
						// si aucune request lancée, on throw immédiatement
						if (NestedCacheRequestImpl.this.nestedFirstReq == null && NestedCacheRequestImpl.this.nestedSecondReq == null) {
							setException(e);
						} else {
							NestedCacheRequestImpl.this.delayedException = e;
						}
					}
				}
			}
		});
		// completes once the main request is done and no nested request is running
		this.mainRequest.onComplete(() -> {
			// If a nested request is still running, its own completion handler completes this
			// future instead.
			synchronized (NestedCacheRequestImpl.this.nestedLock) {
				if (NestedCacheRequestImpl.this.nestedFirstReq == null && NestedCacheRequestImpl.this.nestedSecondReq == null) {
					if (!isDone()) {
						// on marque comme complete
						setComplete();
					}
				}
			}
		});
	}

	// ---------------- CacheRequest impl -----------------

	@Override
	public void doIt() {
		// Starts only the main request; nested requests are started from its result callbacks.
		this.mainRequest.doIt();
	}

	@Override
	public Boolean doItAndGet() throws InterruptedException, ExecutionException {
		doIt();
		return get();
	}

	@Override
	public void doItInThisThread() {
		// The flag is set before the main request starts, so callbacks that run synchronously in
		// this thread already see it.
		this.doItInThisThread = true;
		this.mainRequest.doItInThisThread();
	}

	@Override
	public void addObserver(final IWriteBackObserver observer) {
		// These settings cannot be applied to the combined request and always throw; they must be
		// set on the main request and on each nested request built by the factory.
		throw new UnsupportedOperationException("call addObserver manually on the main request, and on nested request in the factory");
	}

	@Override
	public boolean isStopAtFirstError() {
		throw new UnsupportedOperationException("call isStopAtFirstError manually on the main request or on nested request");
	}

	@Override
	public boolean isDeduplicatorDisabled() {
		throw new UnsupportedOperationException("call isDeduplicatorDisabled manually on the main request or on nested request");
	}

	@Override
	public void forceDeduplicatorDisabled() {
		throw new UnsupportedOperationException("call forceDeduplicatorDisabled manually on the main request, and on nested request in the factory");
	}

	@Override
	public CacheRequest setNestedRequest(final IFunction<CacheControl, CacheRequest> nestedRequestFactory) {
		// Only one further nesting level is allowed per instance. The new wrapper takes this
		// object as its main request, so the chains stack.
		if (this.nestedNestedCacheRequestImpl != null) {
			throw new IllegalStateException("can only associate one nested request");
		}
		final NestedCacheRequestImpl nestedNestedCacheRequestImpl = new NestedCacheRequestImpl(this, nestedRequestFactory);
		this.nestedNestedCacheRequestImpl = nestedNestedCacheRequestImpl;
		return nestedNestedCacheRequestImpl;
	}
}
