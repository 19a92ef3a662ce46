/*
 * Unchecked API error with class id 5020 that carries paramName, maxlength and truncatedProposal.
 * All three are encoded next to the inherited debug message through their annotated setters. The
 * no-argument constructor leaves them at their defaults for the setters to fill.
 */
package com.dranero.fiz.api;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id=5020)
public class FizApiStringTooLongException extends AFizApiUnattendedException {
	
	private static final long serialVersionUID = 1830838623048425511L;

	private String paramName;
	
	/**
	 * Defaults to 0 after the no-argument constructor. It is a primitive and its setter is not
	 * marked nullable, unlike the two string fields.
	 */
	private int maxlength;
	
	private String truncatedProposal;
	
	public FizApiStringTooLongException() {
		super();
	}

	public FizApiStringTooLongException(String debugMessage, String paramName, int maxlength, String truncatedProposal) {
		super(debugMessage);
		this.paramName = paramName;
		this.maxlength = maxlength;
		this.truncatedProposal = truncatedProposal;
	}

	public String getParamName() {
		return paramName;
	}

	@Encodable(isNullable = true)
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public int getMaxlength() {
		return maxlength;
	}

	@Encodable
	public void setMaxlength(int maxlength) {
		this.maxlength = maxlength;
	}

	public String getTruncatedProposal() {
		return truncatedProposal;
	}

	@Encodable(isNullable = true)
	public void setTruncatedProposal(String truncatedProposal) {
		this.truncatedProposal = truncatedProposal;
	}
}
