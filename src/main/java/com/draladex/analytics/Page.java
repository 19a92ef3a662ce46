package com.draladex.analytics;

/**
 * The pages tracked by analytics. One flag, set by {@link #enable()}, is shared by every page.
 */
public enum Page implements IAnalyticPage {
    FIRST_SCREEN,
    LOGIN_SCREEN,
    SIGN_UP_PROFILE_SCREEN,
    SETUP_CIRCLE_SCREEN,
    INVITE_SCREEN,
    MANUAL_INVITE_SCREEN,
    SPRINT_PREMIUM_TRIAL_POPUP;

    private static boolean enabled = false;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public static void enable() {
        enabled = true;
    }
}
