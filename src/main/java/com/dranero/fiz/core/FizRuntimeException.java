package com.dranero.fiz.core;

/**
 * @see java.lang.RuntimeException
 */
public class FizRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1213231423412341L;

	/**
	 * Display strackTrace of this Exception.
	 */
	protected Boolean showStacktrace = null;

	/**
	 * Both flags stay null unless a flagged constructor or a setter sets them. Null means the
	 * value is taken from the cause, so any constructor with a boolean fixes the value and skips
	 * that lookup.
	 */
	protected Boolean redmineReport = null;

	/**
	 * {@inheritDoc}
	 */
	public FizRuntimeException() {
		super();
	}

	/**
	 * {@inheritDoc}
	 */
	public FizRuntimeException(String msg) {
		super(msg);
	}

	/**
	 * {@inheritDoc}
	 */
	public FizRuntimeException(String msg, Throwable cause) {
		super(msg, cause);
	}

	/**
	 * @param msg
	 * @param cause
	 * @param showTrace
	 */
	public FizRuntimeException(String msg, Throwable cause, boolean showTrace ) {
		super(msg, cause);
		// The single-flag constructors give the report flag the same value as the trace flag.
		this.showStacktrace = Boolean.valueOf(showTrace);
		this.redmineReport = Boolean.valueOf(showTrace);
	}

	/**
	 * @param msg
	 * @param cause
	 * @param showTrace displays the stacktrace if true
	 * @param redmineReport report in Redmine if true
	 */
	public FizRuntimeException(String msg, Throwable cause, boolean showTrace, boolean redmineReport ) {
		super(msg, cause);
		this.showStacktrace = Boolean.valueOf(showTrace);
		this.redmineReport = Boolean.valueOf(redmineReport);

	}
	/**
	 * @param msg
	 * @param showTrace
	 */
	public FizRuntimeException(String msg, boolean showTrace) {
		super(msg);
		this.showStacktrace = Boolean.valueOf(showTrace);
		this.redmineReport = Boolean.valueOf(showTrace);
	}
	/**
	 * {@inheritDoc}
	 */
	public FizRuntimeException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param cause
	 * @param showStacktrace
	 */
	public FizRuntimeException(Throwable cause, boolean showStacktrace) {
		super(cause);
		this.showStacktrace = Boolean.valueOf(showStacktrace);
		this.redmineReport = Boolean.valueOf(showStacktrace);
	}

	/**
	 * Display strackTrace of this Exception.
	 * @return the explicit value if set, else the one of the cause, else true
	 */
	public boolean isShowStacktrace() {
		// When unset, the value comes from a Fiz cause and recurses down a chain of
		// FizRuntimeException causes until one has an explicit value. Any other cause, or no
		// cause, gives true.
		if (showStacktrace == null) {
			final Throwable cause = this.getCause();
			if (cause != null) {
				if (cause instanceof FizRuntimeException) {
					return ((FizRuntimeException) cause).isShowStacktrace();
				} else if (cause instanceof FizException) {
					return ((FizException) cause).isShowStacktrace();
				}
				
			}
			return true;
		} else {
			return showStacktrace.booleanValue();
		}
	}

	/**
	 * report in Redmine if true
	 * @return the explicit value if set, else the one of the cause, else true
	 */
	public boolean isRedmineReport() {
		// Unset means the value is taken from a Fiz cause; with no cause, or a cause of another
		// type, the result is true.
		if (redmineReport == null) {
			final Throwable cause = this.getCause();
			if (cause != null ) {
				if (cause instanceof FizRuntimeException) {
					return ((FizRuntimeException) cause).isRedmineReport();
				} else if (cause instanceof FizException) {
					return ((FizException) cause).isShowStacktrace();
				}
			}
			return true;
		} else {
			return redmineReport.booleanValue();
		}
	}

	/**
	 * display the stacktrace
	 * @return this primitive Object
	 */
	public Boolean getShowStacktrace() {
		return showStacktrace;
	}

	/**
	 * @param stacktrace display the stacktrace
	 */
	public void setShowStacktrace(Boolean stacktrace) {
		this.showStacktrace = stacktrace;
	}

	/**
	 * report in Redmine if true
	 * @return this primitive Object
	 */
	public Boolean getRedmineReport() {
		return redmineReport;
	}

	/**
	 * @param redmineReport report in Redmine if true
	 */
	public void setRedmineReport(Boolean redmineReport) {
		this.redmineReport = redmineReport;
	}
	
	/**
	 * raw exceptions wrapping
	 * @param e throwable to wrap in Runtime Exception
	 * @return Runtime exception
	 */
	public static RuntimeException propagate(final Throwable e) throws RuntimeException {
		// Always throws. The return type only lets callers write "throw propagate(e)" so the
		// compiler sees the branch end. Unchecked exceptions pass through unchanged; checked ones
		// are wrapped with no explicit flags, so their flags follow the wrapped exception.
		if (e instanceof RuntimeException) {
			throw (RuntimeException) e;
		} else {
			throw new FizRuntimeException(e);
		}
	}

}
