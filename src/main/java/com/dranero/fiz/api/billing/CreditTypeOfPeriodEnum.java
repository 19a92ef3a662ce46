package com.dranero.fiz.api.billing;

/**
 * Enum CreditTypeOfPeriodEnum.
 */
public enum CreditTypeOfPeriodEnum {
    
    /** The monthly. */
    MONTHLY,
    
    /** The yearly. */
    YEARLY,
    
    /** The something else. */
    SOMETHING_ELSE
}
