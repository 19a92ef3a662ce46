/*
 * Holds the reply to a forgotten-password request: the identifier the caller asked about and the
 * profile the information was sent to. It is tagged EncodableClass but, unlike FamilyMemberBean,
 * does not implement Serializable.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.profile.IProfile;

@EncodableClass
public class ForgotPasswordResponseBean {

    /**
     * Package-private, so code in the same package can write it directly without going through the
     * setter.
     */
    String requestedIdentifier;
    /**
     * Its setter is marked Encodable with isNullable true, while the setter for
     * requestedIdentifier is not, so only this field is declared as possibly null.
     */
    IProfile infoSentTo;

    /**
     * @return the requestedIdentifier
     */
    public String getRequestedIdentifier() {
        return this.requestedIdentifier;
    }

    /**
     * @param requestedIdentifier
     *            the requestedIdentifier to set
     */
    @Encodable
    public void setRequestedIdentifier(final String requestedIdentifier) {
        this.requestedIdentifier = requestedIdentifier;
    }

    /**
     * @return the infoSentTo
     */
    public IProfile getInfoSentTo() {
        return infoSentTo;
    }

    /**
     * @param infoSentTo
     *            the infoSentTo to set
     */
    @Encodable(isNullable = true)
    public void setInfoSentTo(final IProfile infoSentTo) {
        this.infoSentTo = infoSentTo;
    }
}
