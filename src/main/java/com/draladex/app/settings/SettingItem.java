/*
 * Holds the display data and action for one row of the settings list, as public fields that
 * SettingsAdapter reads directly. Each constructor fills a different subset: each sets at most one
 * of intent and runnable, and at most one of subtitle and subtitleString.
 */
package com.draladex.app.settings;

import android.content.Intent;

import com.draladex.R;

public class SettingItem {

    /**
     * String resource id for the title; SettingsAdapter also compares it with
     * R.string.settings_alerts to decide whether the row gets a switch.
     */
    public int title;
    /**
     * Boxed so that null means no subtitle resource; the adapter tries this before subtitleString.
     */
    public Integer subtitle;
    public String subtitleString;
    /**
     * Shows this row's section separator and hides the divider of the row above it.
     */
    public boolean showSeparator;
    public int drawableRes;
    /**
     * Color resource id. Constructors that take no color leave it 0, except the two that take a
     * subtitle but no color, which set common_secondary.
     */
    public int colorResId;
    public Intent intent;
    public Runnable runnable;
    /**
     * When true, the adapter shows drawableRes in an ImageView instead of an IconView and uses a
     * different title color. No constructor sets it.
     */
    public boolean isVerizonCloud;

    public SettingItem() {
    }

    public SettingItem(int title, boolean showSeparator, int drawableRes) {
        this.title = title;
        this.showSeparator = showSeparator;
        this.drawableRes = drawableRes;
    }

    public SettingItem(Intent intent, int title, boolean showSeparator, int drawableRes) {
        this.intent = intent;
        this.title = title;
        this.showSeparator = showSeparator;
        this.drawableRes = drawableRes;
    }

    public SettingItem(Intent intent, int title, int subtitle, boolean showSeparator, int drawableRes, int colorResId) {
        this.intent = intent;
        this.title = title;
        this.subtitle = subtitle;
        this.showSeparator = showSeparator;
        this.drawableRes = drawableRes;
        this.colorResId = colorResId;
    }

    public SettingItem(Runnable runnable, int title, int subtitle, boolean showSeparator, int drawableRes, int colorResId) {
        this.runnable = runnable;
        this.title = title;
        this.subtitle = subtitle;
        this.showSeparator = showSeparator;
        this.drawableRes = drawableRes;
        this.colorResId = colorResId;
    }

    public SettingItem(Intent intent, int title, int subtitle, boolean showSeparator, int drawableRes) {
        this.intent = intent;
        this.title = title;
        this.subtitle = subtitle;
        this.showSeparator = showSeparator;
        this.drawableRes = drawableRes;
        this.colorResId = R.color.common_secondary;
    }

    public SettingItem(Intent intent, int title, String subtitleString, boolean showSeparator, int drawableRes) {
        this.intent = intent;
        this.title = title;
        this.subtitleString = subtitleString;
        this.showSeparator = showSeparator;
        this.drawableRes = drawableRes;
        this.colorResId = R.color.common_secondary;
    }


    public SettingItem(Runnable runnable, int title, boolean showSeparator, int drawableRes) {
        this.runnable = runnable;
        this.title = title;
        this.showSeparator = showSeparator;
        this.drawableRes = drawableRes;
    }
}
