/*
 * Error with encoding id 700, declared by ICategoryApi's update, add, remove and delete; its four
 * constructors only forward to AFizApiException.
 */
package com.dranero.fiz.api.category;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 700)
public class FizCategoryDoesNotExist extends AFizApiException {

	private static final long serialVersionUID = -5358788549333534878L;

	public FizCategoryDoesNotExist() {
		super();
	}

	public FizCategoryDoesNotExist(String message, Throwable cause) {
		super(message, cause);
	}

	public FizCategoryDoesNotExist(String message) {
		super(message);
	}

	public FizCategoryDoesNotExist(Throwable cause) {
		super(cause);
	}

}
