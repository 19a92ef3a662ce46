package com.dranero.fiz.api.billing;

/**
 * The Enum CreditStatusEnum.
 */
public enum CreditStatusEnum {
    
    /** The active. */
    ACTIVE, 
 /** The inactive. */
 INACTIVE,
 /** The something else. */
 SOMETHING_ELSE
}
