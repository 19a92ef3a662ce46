/*
 * Signals an invalid token, tagged with encodable id 16. It can record which TokenTypeEnum was
 * involved, while its other constructors behave like plain AFizApiException constructors.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 16)
public class FizInvalidTokenException extends AFizApiException {


    private static final long serialVersionUID = 2432299001760771044L;
    /**
     * Null unless the message-and-type constructor or setTokenType supplies a value. The other
     * four constructors leave it null.
     */
    private TokenTypeEnum tokenType = null;

    public FizInvalidTokenException() {
    }

    public FizInvalidTokenException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public FizInvalidTokenException(final String message) {
        super(message);
    }

    /**
     * The only constructor that sets the token type; with this constructor, no cause can be
     * attached.
     */
    public FizInvalidTokenException(final String message, final TokenTypeEnum tokenType) {
        super(message);
        this.tokenType = tokenType;
    }

    public FizInvalidTokenException(final Throwable cause) {
        super(cause);
    }

    /**
     * @return the tokenType
     */
    public TokenTypeEnum getTokenType() {
        return tokenType;
    }

    /**
     * @param tokenType
     *            the tokenType to set
     */
    @Encodable(isNullable = true)
    public void setTokenType(final TokenTypeEnum tokenType) {
        // The setter is marked Encodable with isNullable true, which matches this field often
        // being null.
        this.tokenType = tokenType;
    }

}
