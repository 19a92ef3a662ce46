package com.dranero.fiz.api.push;

/**
 * PREMIUM_FEATURE is the target that uses PromoPushExtraPayload's feature highlight.
 */
public enum PromoPushScreenTarget {
    LAUNCHPAD,

    WALL,

    /**
     * Screen displayed to promote premium features.
     */
    PREMIUM_SUGGEST,

    /**
     * Screen used to open screen depending on the feature to highlight
     */
    PREMIUM_FEATURE
}
