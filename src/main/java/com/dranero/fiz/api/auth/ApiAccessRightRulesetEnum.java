/*
 * Lists the fixed rulesets an API key can carry in its accessRightRuleset property.
 */
package com.dranero.fiz.api.auth;

/**
 * Determine what rights are granted
 */
public enum ApiAccessRightRulesetEnum
{
    /**
     * Ruleset values have no behaviour attached here.
     */
    CLIENTASUSER,

    LEGACY,

    WEB,

    SUPERADMIN,

    BROADCAST,

    NOAUTHENT,

    ORANGE,
    PROVISIONING_TPY,

    MOVISTAR,

    VERIZON,
    
    MEALPLANNER_ANONYMOUS_SHARING
}
