/*
 * Unchecked API error with class id 505 that carries a PremiumRightFlagEnum value. That value is
 * encoded alongside the inherited debug message. Every constructor except the no-argument one
 * takes the flag first.
 */
package com.dranero.fiz.api;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;

@EncodableClass(id=505)
public class FizApiPremiumRequiredException extends AFizApiUnattendedException {
	
	private static final long serialVersionUID = 1830838623048425511L;

	/**
	 * Null after the no-argument constructor until setRightFlag is called.
	 */
	private PremiumRightFlagEnum rightFlag;
	
	public FizApiPremiumRequiredException() {
		super();
	}

	public FizApiPremiumRequiredException(PremiumRightFlagEnum rightFlag) {
		super();
		this.rightFlag = rightFlag;
	}

	public FizApiPremiumRequiredException(PremiumRightFlagEnum rightFlag, String debugMessage) {
		super(debugMessage);
		this.rightFlag = rightFlag;
	}

	public FizApiPremiumRequiredException(PremiumRightFlagEnum rightFlag, String debugMessage, Throwable cause) {
		super(debugMessage, cause);
		this.rightFlag = rightFlag;
	}

	public FizApiPremiumRequiredException(PremiumRightFlagEnum rightFlag, Throwable cause) {
		super(cause);
		this.rightFlag = rightFlag;
	}

	/**
	 * Also stores the inherited showStacktrace flag, which no other constructor here sets.
	 */
	public FizApiPremiumRequiredException(PremiumRightFlagEnum rightFlag, String debugMessage, boolean showStacktrace) {
		super(debugMessage);
		this.showStacktrace = showStacktrace;
		this.rightFlag = rightFlag;
	}

	public PremiumRightFlagEnum getRightFlag() {
		return rightFlag;
	}

	@Encodable
	public void setRightFlag(PremiumRightFlagEnum rightFlag) {
		this.rightFlag = rightFlag;
	}

}
