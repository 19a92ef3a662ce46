package com.dranero.fiz.api.billing;

/**
 * Define the payment provider of this credit (iTunes, Orange ...).
 */
public enum CreditPaymentTypeEnum {
    
    /** The system. */
    SYSTEM, 
 /** The test. */
 TEST, 
 /** The orange. */
 ORANGE, 
 /** The itunes. */
 ITUNES, 
 /** The gplaystore. */
 GPLAYSTORE, 
 /** The promo. */
 PROMO, 
 /** The sprint. */
 SPRINT, 
 /** The tmo topapps trial. */
 TMO_TOPAPPS_TRIAL, 
 /** The sprint trial. */
 SPRINT_TRIAL, 
 /** The provisionning api. */
 PROVISIONNING_API, 
 /** The movistar api. */
 MOVISTAR_API,
 /** The sprint promo oneyear. */
 SPRINT_PROMO_ONEYEAR,
 /** The telekom api. */
 TELEKOM_API, 
 /** The vivo api. */
 @Deprecated
 VIVO_API,
 /** The promo campaign. */
 PROMO_CAMPAIGN, 
 /** The itunes ios7. */
 ITUNES_IOS7, 
 /** The proximus integration. */
 PROXIMUS_INTEGRATION, 
 /** The something else. */
 SOMETHING_ELSE
}
