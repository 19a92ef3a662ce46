/*
 * Checked API exception declared by the admin methods that change rights, remove, delete or wipe;
 * all four constructors pass their arguments straight to AFizApiException.
 */
package com.dranero.fiz.api.admin;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * Gives the class the explicit encoding id 7, where the other encodable classes here set none.
 */
@EncodableClass(id = 7)
public class FizNotEnougthRightException extends AFizApiException
{
	private static final long serialVersionUID = 7796147982172945295L;

	public FizNotEnougthRightException()
	{
		super();
	}

	public FizNotEnougthRightException(String message)
	{
		super(message);
	}

	public FizNotEnougthRightException(Throwable cause)
	{
		super(cause);
	}

	public FizNotEnougthRightException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
