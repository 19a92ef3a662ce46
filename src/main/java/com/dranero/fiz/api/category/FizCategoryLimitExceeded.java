/*
 * Category error with encoding id 701, built on AFizApiUnattendedException through four forwarding
 * constructors, and differing from its base only in how isShowStacktrace answers.
 */
package com.dranero.fiz.api.category;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id=701)
public class FizCategoryLimitExceeded extends AFizApiUnattendedException {

	private static final long serialVersionUID = -535878885412534878L;

	public FizCategoryLimitExceeded() {
		super();
	}

	public FizCategoryLimitExceeded(String message, Throwable cause) {
		super(message, cause);
	}

	public FizCategoryLimitExceeded(String message) {
		super(message);
	}

	public FizCategoryLimitExceeded(Throwable cause) {
		super(cause);
	}

	/**
	 * Returns false for every instance, whichever constructor built it.
	 */
	@Override
	public boolean isShowStacktrace() {
		return false;
	}

}
