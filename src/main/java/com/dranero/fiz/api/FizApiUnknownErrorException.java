/*
 * Unchecked error that records an int class id, read back through getClassIdOfErrorNotFound,
 * together with the usual debug message and cause. It has no encodable class annotation of its own
 * and always asks for the stack trace.
 */
package com.dranero.fiz.api;

public class FizApiUnknownErrorException extends AFizApiUnattendedException {
	
	private static final long serialVersionUID = 3486231274162815143L;

	/**
	 * Package-private with no setter, so only the constructors and same-package code can change
	 * it.
	 */
	int classIdOfErrorNotFound;

	public FizApiUnknownErrorException(int classIdOfErrorNotFound) {
		super();
		this.classIdOfErrorNotFound = classIdOfErrorNotFound;
	}

	public FizApiUnknownErrorException(int classIdOfErrorNotFound, String debugMessage, Throwable cause) {
		super(debugMessage, cause);
		this.classIdOfErrorNotFound = classIdOfErrorNotFound;
	}

	public FizApiUnknownErrorException(int classIdOfErrorNotFound, String debugMessage) {
		super(debugMessage);
		this.classIdOfErrorNotFound = classIdOfErrorNotFound;
	}

	public FizApiUnknownErrorException(int classIdOfErrorNotFound, Throwable cause) {
		super(cause);
		this.classIdOfErrorNotFound = classIdOfErrorNotFound;
	}

	public int getClassIdOfErrorNotFound() {
		return classIdOfErrorNotFound;
	}

	@Override
	public boolean isShowStacktrace() {
		return true;
	}
}
