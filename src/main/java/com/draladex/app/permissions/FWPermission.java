/*
 * Describes each runtime permission group the app asks for: an icon, a title and an explanation
 * text as resource ids, plus the Android permission strings that must all be granted. The
 * permission manager checks and requests each group through its permission strings, the rationale
 * dialog and empty screens show its icon and texts, and the constant name is the key under which
 * the "already asked" flag is stored.
 */
package com.draladex.app.permissions;

import android.Manifest;

import com.draladex.R;

public enum FWPermission {
    /**
     * Several location constants carry the same coarse and fine permission pair and differ only in
     * the icon and texts shown, so granting one of them also grants the others.
     */
    LOCATION(R.drawable.ic_permission_location, R.string.permission_rationale_location_title, R.string.permission_rationale_location_description,
            new String[] {Manifest.permission.ACCESS_COARSE_LOCATION , Manifest.permission.ACCESS_FINE_LOCATION}),

    FOREGROUND_LOCATION(R.drawable.ic_permission_location_foreground, R.string.permission_rationale_foreground_location_title, R.string.permission_rationale_foreground_location_description,
            new String[] {Manifest.permission.ACCESS_COARSE_LOCATION , Manifest.permission.ACCESS_FINE_LOCATION}),

    GEOFENCING_GEOTRACKING(R.drawable.ic_permission_location, R.string.permission_rationale_geofencing_geolock_title, R.string.permission_rationale_geofencing_geolock_description,
            new String[] {Manifest.permission.ACCESS_COARSE_LOCATION , Manifest.permission.ACCESS_FINE_LOCATION}),

    GEOFENCING_GEOTRACKING_BACKGROUND(R.drawable.ic_permission_location, R.string.permission_rationale_geofencing_geolock_title, R.string.permission_rationale_geofencing_geolock_background_description,
            new String[] {Manifest.permission.ACCESS_COARSE_LOCATION , Manifest.permission.ACCESS_FINE_LOCATION}),

    BACKGROUND_FOREGROUND_LOCATION(R.drawable.ic_permission_location, R.string.permission_rationale_background_location_title, R.string.permission_rationale_background_location_message,
            new String[] { Manifest.permission.ACCESS_COARSE_LOCATION , Manifest.permission.ACCESS_FINE_LOCATION}),

    /**
     * The only constant that asks for background location; it holds just that one permission, so a
     * check on it says nothing about coarse or fine access.
     */
    BACKGROUND_LOCATION(R.drawable.ic_permission_location, R.string.permission_rationale_background_location_title, R.string.permission_rationale_background_location_message,
            new String[] { Manifest.permission.ACCESS_BACKGROUND_LOCATION }),

    CALENDAR(R.drawable.ic_permission_calendar, R.string.permission_rationale_calendar_title, R.string.permission_rationale_calendar_description,
            new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}),

    CONTACT(R.drawable.ic_permission_empty_screen_contact, R.string.permission_rationale_contact_title, R.string.permission_rationale_contact_description,
            new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}),

    STORAGE(R.drawable.ic_permission_empty_screen_photo, R.string.permission_rationale_storage_title, R.string.permission_rationale_storage_description,
            new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE}),

    /**
     * Asks for external storage along with the microphone, so this group counts as granted only
     * when both are allowed.
     */
    RECORD_AUDIO(R.drawable.ic_permission_audio, R.string.permission_rationale_record_audio_title, R.string.permission_rationale_record_audio_description,
            new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}),

    SMS(R.drawable.ic_permission_sms, R.string.permission_rationale_invite_title, R.string.permission_rationale_invite_description,
            new String[]{Manifest.permission.SEND_SMS});

    /**
     * Drawable resource id shown by the rationale sheet and by empty screens.
     */
    private final int icon;
    private final int title;
    /**
     * String resource id of the explanation; for CALENDAR the rationale dialog fills it with the
     * application name as a format argument.
     */
    private final int explicitText;
    /**
     * Every entry must be granted for the group to count as granted; the order is the order passed
     * to the system request.
     */
    private final String[] androidPermissions;

    FWPermission(int icon, int title, int explicitText, String[] permissions) {
        this.icon = icon;
        this.title = title;
        this.explicitText = explicitText;
        this.androidPermissions = permissions;
    }

    public int getExplicitMessage() {
        return explicitText;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Returns the stored array instance itself, so any change made through it is seen by every
     * later check and request for this constant.
     */
    public String[] getAndroidPermissions() {
        return androidPermissions;
    }
}
