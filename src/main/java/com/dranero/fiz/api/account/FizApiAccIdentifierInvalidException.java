/*
 * Signals that an account identifier is invalid and carries the AccountIdentifierInfo it concerns.
 * It is tagged with encodable id 21 and serves as the base of the email and MSISDN variants. Each
 * constructor except the empty one takes the info as its first argument and stores it after the
 * parent constructor has run.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 21)
public class FizApiAccIdentifierInvalidException extends AFizApiException {
    private static final long serialVersionUID = 7637285304045628291L;
    /**
     * Stays null after the empty constructor until setIdentifierInfo is called.
     */
    private AccountIdentifierInfo identifierInfo;

    public FizApiAccIdentifierInvalidException() {
    }

    public FizApiAccIdentifierInvalidException(final AccountIdentifierInfo infos) {
        this.identifierInfo = infos;
    }

    public FizApiAccIdentifierInvalidException(final AccountIdentifierInfo info, final String message, final Throwable cause) {
        super(message, cause);
        this.identifierInfo = info;
    }

    public FizApiAccIdentifierInvalidException(final AccountIdentifierInfo info, final String message) {
        super(message);
        this.identifierInfo = info;
    }

    public FizApiAccIdentifierInvalidException(final AccountIdentifierInfo info, final Throwable cause) {
        super(cause);
        this.identifierInfo = info;
    }

    public AccountIdentifierInfo getIdentifierInfo() {
        return identifierInfo;
    }

    /**
     * Marked Encodable without isNullable, unlike the nullable setters in FizInvalidTokenException
     * and FizInvitationAlreadyExistException.
     */
    @Encodable
    public void setIdentifierInfo(final AccountIdentifierInfo accountIdentifierInfo) {
        this.identifierInfo = accountIdentifierInfo;
    }
}
