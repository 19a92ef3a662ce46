package com.dranero.fiz.api.billing;

/**
 * Enum CreditAutoRenewType.
 */
public enum CreditAutoRenewType {
    
    /** The none. */
    NONE, 
 /** The auto. */
 AUTO, 
 /** The something else. */
 SOMETHING_ELSE
}
