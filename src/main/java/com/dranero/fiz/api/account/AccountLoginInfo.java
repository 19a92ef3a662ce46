/*
 * Login-time bean holding the account id, a family-membership flag, several terms-acceptance flags
 * and an optional auto-login token. Every setter is marked @Encodable, and only the deprecated
 * terms flag and the token are marked nullable. The primitive flags start as false until their
 * setters run.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * login info of account
 */
@EncodableClass
public class AccountLoginInfo {

    /**
     * user identifier
     */
    private Long accountId;

    /**
     * check if account is linked to a family
     */
    private boolean hasFamily;

    /**
     * Account owner terms checkbox state
     */
    private boolean termsChecked;

    /**
     * Deprecated
     */
    private Boolean termsHtcChecked = true;

    /**
     * Family place checkbox state
     */
    private boolean termsOrangeFamilyPlaceChecked;

    private boolean termsSprintChecked;

    private boolean termsProximusFamily;

    /**
     * auto login token
     */
    private String genericAutoLoginToken;

    public Long getAccountId() {
        return accountId;
    }

    @Encodable
    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public boolean getHasFamily() {
        return hasFamily;
    }

    @Encodable
    public void setHasFamily(boolean hasFamily) {
        this.hasFamily = hasFamily;
    }

    public boolean getTermsChecked() {
        return termsChecked;
    }

    @Encodable
    public void setTermsChecked(boolean termsChecked) {
        this.termsChecked = termsChecked;
    }

    /**
     * Returns the wrapper Boolean, which starts as true from its field initializer rather than
     * false, and can become null because its setter is marked nullable.
     */
    @Deprecated
    public Boolean getTermsHtcChecked() {
        return termsHtcChecked;
    }

    @Deprecated
    @Encodable(isNullable = true)
    public void setTermsHtcChecked(Boolean termsHtcChecked) {
        this.termsHtcChecked = termsHtcChecked;
    }

    public boolean getTermsOrangeFamilyPlaceChecked() {
        return termsOrangeFamilyPlaceChecked;
    }

    @Encodable
    public void setTermsOrangeFamilyPlaceChecked(boolean termsOrangeFamilyPlaceChecked) {
        this.termsOrangeFamilyPlaceChecked = termsOrangeFamilyPlaceChecked;
    }

    public boolean getTermsSprintChecked() {
        return termsSprintChecked;
    }

    @Encodable
    public void setTermsSprintChecked(boolean termsSprintChecked) {
        this.termsSprintChecked = termsSprintChecked;
    }

    /**
     * The accessors end in Checked but the backing field does not, so a search for the field name
     * alone will not find this accessor pair.
     */
    public boolean getTermsProximusFamilyChecked() {
        return termsProximusFamily;
    }

    @Encodable
    public void setTermsProximusFamilyChecked(boolean termsProximusFamily) {
        this.termsProximusFamily = termsProximusFamily;
    }

    /**
     * The accessor spells Autologin with a lowercase l, unlike the field genericAutoLoginToken it
     * reads.
     */
    public String getGenericAutologinToken() {
        return genericAutoLoginToken;
    }

    @Encodable(isNullable = true)
    public void setGenericAutologinToken(String genericAutoLoginToken) {
        this.genericAutoLoginToken = genericAutoLoginToken;
    }

}
