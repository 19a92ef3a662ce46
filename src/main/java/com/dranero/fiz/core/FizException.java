package com.dranero.fiz.core;

/**
 * Root Exception class
 * regular Exception
 */
public class FizException extends Exception {
	private static final long serialVersionUID = -6136708312296147253L;
	/**
	 * Defaults to true, so an exception that was never muted shows its trace. FizRuntimeException
	 * reads this flag when it wraps one of these as its cause.
	 */
	private boolean showException = true;

	/** {@inheritDoc} */
	public FizException() {
		super();
	}

	/** {@inheritDoc} */
	public FizException(String msg) {
		super(msg);
	}

	/** {@inheritDoc} */
	public FizException(String msg, Throwable cause) {
		super(msg, cause);
	}

	/** {@inheritDoc} */
	public FizException(Throwable cause) {
		super(cause);
	}


	/**
	 * @return true unless it has been muted
	 */
	public boolean isShowStacktrace() {
		return showException;
	}


	/**
	 * @param showException
	 */
	public void setShowStacktrace(boolean showException) {
		this.showException = showException;
	}

}
