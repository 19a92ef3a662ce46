/*
 * Signals that an invitation already exists and carries that invitation's MetaId, tagged with
 * encodable id 19. Every constructor except the empty one takes the id as its last argument, after
 * any message and cause, which is the reverse of FizApiAccIdentifierInvalidException, where the
 * info comes first.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;

@EncodableClass(id = 19)
public class FizInvitationAlreadyExistException extends AFizApiException {
    private static final long serialVersionUID = -4908454592130308792L;
    /**
     * Null after the empty constructor, or when a caller passes null. The nullable Encodable
     * setter allows that value.
     */
    private MetaId invitationId;

    public FizInvitationAlreadyExistException() {
    }

    /**
     * Sets only the id; message and cause come from the parent's no-argument constructor.
     */
    public FizInvitationAlreadyExistException(final MetaId invitationId) {
        this.invitationId = invitationId;
    }

    /**
     * @param message
     */
    public FizInvitationAlreadyExistException(final String message, final MetaId invitationId) {
        super(message);
        this.invitationId = invitationId;
    }

    /**
     * @param cause
     */
    public FizInvitationAlreadyExistException(final Throwable cause, final MetaId invitationId) {
        // The cause comes first here, so this signature does not clash with the message-and-id
        // constructor.
        super(cause);
        this.invitationId = invitationId;
    }

    /**
     * @param message
     * @param cause
     */
    public FizInvitationAlreadyExistException(final String message, final Throwable cause, final MetaId invitationId) {
        super(message, cause);
        this.invitationId = invitationId;
    }

    /**
     * @return the invitationId
     */
    public MetaId getInvitationId() {
        return invitationId;
    }

    /**
     * @param invitationId
     *            the invitationId to set
     */
    @Encodable(isNullable = true)
    public void setInvitationId(final MetaId invitationId) {
        this.invitationId = invitationId;
    }

}
