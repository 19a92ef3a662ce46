/*
 * Checks two rules of ARepetableListenableFuture. A timed get on a future that is never completed
 * throws TimeoutException. An exception set after cancel leaves the future cancelled rather than
 * in error.
 */
package com.dranero.fiz.core.future;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.Test;

public class ARepetableListenableFutureTest {

	@Test(expected = TimeoutException.class)
	public void aGetWhoseTimeRunsOutThrows() throws Exception {
		new ARepetableListenableFuture<String>().get(10, TimeUnit.MILLISECONDS);
	}

	@Test
	public void anErrorAfterCancelIsDropped() {
		ARepetableListenableFuture<String> future = new ARepetableListenableFuture<String>();
		future.cancel(true);

		future.setException(new Exception("connection closed by the cancel"));

		assertTrue(future.isCancelled());
		assertFalse(future.isError());
	}
}
