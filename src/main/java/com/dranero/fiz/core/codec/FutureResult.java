package com.dranero.fiz.core.codec;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.core.future.ARepetableListenableFuture;

/**
 * @param <V>
 */
public class FutureResult<V> extends ARepetableListenableFuture<V> {

	AFizApiException aex;
	AFizApiUnattendedException uex;
	public FutureResult() {
		super(false);
	}

	public V getResult() {
		return getResultRaw();
	}

	/**
	 * @return the aex
	 */
	public AFizApiException getAex() {
		return aex;
	}

	/**
	 * @param aex the aex to set
	 */
	public void setAex(AFizApiException aex) {
		// Keeps the typed exception for getAex and also passes it to setException on the base
		// future. setUex does the same for its own type.
		this.aex = aex;
		this.setException(aex);
	}
	
	/**
	 * @return the uex
	 */
	public AFizApiUnattendedException getUex() {
		return uex;
	}

	/**
	 * @param uex the uex to set
	 */
	public void setUex(AFizApiUnattendedException uex) {
		this.uex = uex;
		this.setException(uex);
	}


}
