/*
 * Signals that an API key could not be found. Each of its four constructors passes its message and
 * cause unchanged to AFizApiException. The encodable id 10 gives this exception type a fixed
 * identifier when it is encoded.
 */
package com.dranero.fiz.api.auth;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * Exception that is thrown when an API key cannot be found
 */
@EncodableClass( id = 10 )
public class FizApiKeyNotFoundException extends AFizApiException
{
    /**
     * Fixed so serialized instances stay readable.
     */
    private static final long serialVersionUID = -3557879296573956928L;

    public FizApiKeyNotFoundException()
    {
        super();
    }

    public FizApiKeyNotFoundException( final String message, final Throwable cause )
    {
        super( message, cause );
    }

    public FizApiKeyNotFoundException( final String message )
    {
        super( message );
    }

    public FizApiKeyNotFoundException( final Throwable cause )
    {
        super( cause );
    }
}
