package com.dranero.fiz.api.auth;

/**
 * State of one premium feature for the logged account: usable (OK), shown but reserved to premium
 * accounts (KO_PREMIUM), at its limit for this account (KO_LIMIT), or not shown at all (KO_HIDE).
 */
public enum PremiumRightFlagEnum {
    OK, KO_PREMIUM, KO_LIMIT, KO_HIDE, SOMETHING_ELSE;

}
