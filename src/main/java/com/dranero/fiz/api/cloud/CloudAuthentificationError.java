/*
 * Defines the cloud-API exception for authentication failures, registered with the encoder under
 * the fixed id -401; each of its four constructors passes its arguments straight to the parent
 * cloud exception.
 */
package com.dranero.fiz.api.cloud;

import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = -401)
public class CloudAuthentificationError extends FizCloudApiException
{
	private static final long	serialVersionUID	= -6900171369882369471L;

	public CloudAuthentificationError()
	{
		super();
	}

	public CloudAuthentificationError(final String message, final Throwable cause)
	{
		super(message, cause);
	}

	public CloudAuthentificationError(final String message)
	{
		super(message);
	}

	public CloudAuthentificationError(final Throwable cause)
	{
		super(cause);
	}

}
