package com.dranero.fiz.api.billing;

/**
 * The Enum CreditTypeEnum.
 */
public enum CreditTypeEnum {
    
    /** The quota. */
    QUOTA,
    
    /** The geoloc autotrack. */
    GEOLOC_AUTOTRACK,
    
    /** The orange premium. */
    ORANGE_PREMIUM, 
 /** The video. */
 VIDEO, 
 /** The draladex premium. */
 DRALADEX_PREMIUM,
 /** The sprint framilywall premium. */
 SPRINT_FRAMILYWALL_PREMIUM,
 /** The sprint framilywall premium plus. */
 SPRINT_FRAMILYWALL_PREMIUM_PLUS,
 /** The item tracker. */
 ITEM_TRACKER,
 /** The movistar geoloc freemium. */
 MOVISTAR_GEOLOC_FREEMIUM,
 /** The movistar geoloc premium. */
 MOVISTAR_GEOLOC_PREMIUM,
 /** The family member quota. */
 FAMILY_MEMBER_QUOTA,
 /** The telekom albania premium. */
 @Deprecated
 TELEKOM_ALBANIA_PREMIUM,
 /** The vivo premium. */
 @Deprecated
 VIVO_PREMIUM,
 /** The telekom austria premium. */
 TELEKOM_AUSTRIA_PREMIUM,
 /** The proximus premium. */
 PROXIMUS_PREMIUM,
 /** The something else. */
 SOMETHING_ELSE
}
