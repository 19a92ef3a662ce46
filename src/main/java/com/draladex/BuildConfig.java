package com.draladex;

/**
 * Build constants of the app (what the Android build generates from its build file).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.draladex";
    public static final String BUILD_TYPE = "release";

    /**
     * The translations the app ships (resource qualifiers); LanguageActivity offers them besides the default language.
     */
    public static final String[] TRANSLATION_ARRAY = {"en", "fr", "de", "es", "pt-rBR"};

    /**
     * Year shown in the copyright line of the about screen.
     */
    public static final int buildYear = 2023;
}
