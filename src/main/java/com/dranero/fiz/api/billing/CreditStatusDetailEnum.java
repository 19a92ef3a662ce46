package com.dranero.fiz.api.billing;

/**
 * The Enum CreditStatusDetail.
 */
public enum CreditStatusDetailEnum {
    
    /** The active. */
    ACTIVE, 
 /** The trial. */
 TRIAL, 
 /** The cancelled. */
 CANCELLED, 
 /** The in grace. */
 IN_GRACE, 
 /** The on hold. */
 ON_HOLD, 
 /** The paused. */
 PAUSED, 
 /** The expired. */
 EXPIRED,
 /** The something else. */
 SOMETHING_ELSE
}
