/*
 * Describes one category, action and label event with its own enums, and reports it to both Google
 * Analytics and Firebase. For Google, enum names are converted with StringUtil.stringToAnalytics
 * and sent as an event hit with no screen name. For Firebase, the raw action and label names go
 * into a bundle, and the action name also serves as the Firebase event name. The label is held
 * either as a Label constant or as free text, and each backend uses whichever one is set. A static
 * flag switches every instance on or off together, and AnalyticsHelperFactory turns it on when it
 * first builds the shared helper.
 */
package com.draladex.analytics;

import android.os.Bundle;

import com.draladex.analytics.impl.FirebaseAnalyticsHelper;
import com.draladex.analytics.impl.GoogleAnalyticsHelper;
import com.draladex.util.StringUtil;
import com.draladex.util.log.Log;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Event extends AAnalyticEvent {

    /**
     * Class-wide switch read by isEnabled; while it is false, the composite helper drops every
     * Event before any backend sees it.
     */
    private static boolean enabled = true;

    private final Category category;

    private final Action action;

    /**
     * Free-text label; each constructor sets either this or label, and the other stays null.
     */
    private final String labelStr;

    private final Label  label;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public static void enable() {
        enabled = true;
    }

    public static void disable() {
        Event.enabled = false;
    }

    public Event(final Category category, final Action action,
                 final String label) {
        this.category = category;
        this.action = action;
        this.labelStr = label;
        this.label = null;
    }

    public Event(final Category category, final Action action,
                 final Label label) {
        this.category = category;
        this.action = action;
        this.labelStr = null;
        this.label = label;
    }

    @Override
    public void toGoogle(final GoogleAnalyticsHelper helper) {
        // The label is resolved before the enabled check, so this conversion runs even when the
        // Google helper is off; the text label takes priority over the enum.
        String labelNewStr = this.labelStr;
        if (labelNewStr == null) {
            labelNewStr = StringUtil.stringToAnalytics(this.label == null ? null
                    : this.label.name());
        }
        if (!helper.isEnabled()) {
            return;
        }
        // A null category or action is passed to stringToAnalytics as null instead of failing
        // here.
        final String categoryStr = StringUtil
                .stringToAnalytics(this.category == null ? null
                        : this.category.name());
        final String actionStr = StringUtil
                .stringToAnalytics(this.action == null ? null : this.action
                        .name());
        // A failure while getting the tracker or sending the hit is logged as a warning and
        // swallowed.
        try {
            final Tracker tracker = helper.getTracker();
            // events are sent without a screen name
            tracker.setScreenName(null);
            // Unlike DralaDexEvent, this hit never carries a numeric value.
            tracker.send(new HitBuilders.EventBuilder()
                            .setCategory(categoryStr).setAction(actionStr)
                            .setLabel(labelNewStr).build()
            );
        } catch (final Throwable e) {
            Log.w(e, "An exception occurred while calling Google Analytics");
        }
    }

    @Override
    public void toFirebase(final FirebaseAnalyticsHelper helper) {
        if (!helper.isEnabled()) {
            return;
        }

        // Firebase receives raw enum names with no stringToAnalytics conversion; a null category
        // or action throws NullPointerException here, outside the try block, so the exception
        // reaches the caller.
        final String eventCategory = this.category.name();
        final String eventAction = this.action.name();
        String eventLabel = null;
        // The enum label is checked first here, whereas toGoogle checks the text first; because
        // each constructor sets only one of them, both paths pick the same label, and with neither
        // set LABEL is null.
        if (this.label != null) {
            eventLabel = this.label.name();
        } else {
            eventLabel = this.labelStr;
        }
        try {
            final Bundle bundle = new Bundle();
            bundle.putString("ACTION", eventAction);
            bundle.putString("LABEL", eventLabel);
            // The action name is both the event name and the ACTION parameter; e.g. Action.LOGIN
            // with Label.OK logs event "LOGIN" with ACTION=LOGIN and LABEL=OK.
            helper.getFirebaseAnalytics().logEvent(eventAction, bundle);
        } catch (final Throwable e) {
            Log.w(e, "An exception occurred while calling Firebase Analytics");
        }

    }

    /**
     * Google receives these names after conversion, while the Firebase bundle carries no category
     * at all.
     */
    public static enum Category {
        LOGIN, WALL, @Deprecated MENU, PREMIUM, @Deprecated CALENDAR, @Deprecated TASKS, @Deprecated INVITATION, PIN_VALIDATION, CUSTOMIZE_PROFILE,
        INVITE_MEMBER, CUSTOMIZE_INVITEE_AVATAR, @Deprecated MAIN_MENU, USER_ACTIVITY, ORANGE_ACTIVATION, @Deprecated SPRINT_USER_CHECK, APP_SYNC
    }

    public static enum Action {
        JOIN, ORANGE_ACTIVATE, LOGOUT, ADD, @Deprecated POST, @Deprecated INVITATION_SMS, CHECK_IDENTIFIER, CHECK_VALIDATED_MSISDN, LOGIN,
        REQUEST_PIN, REQUEST_PIN_NOT_RECEIVED, VALIDATE_PIN, UNKNOWN_IDENTIFIER, CHANGE_PHOTO, MAIN_ADD_ICON, INVITATION_DONE, INVITE_MANUALLY,
        GO_PHONEBOOK, COMPLETING_INVITATION, B_INVITATION_COMPLETED, STARTING_SESSION, SPRINT_PREMIUM_TRIAL_POPUP, ADD_MEMBER,
        CALENDAR, LOCATION, LISTS, CONTACTS, PREFERENCES, ADD_CALENDAR, ADD_TASK, ADD_PHOTO, ADD_CHECKIN, ADD_NOTE, ADD_LIST, ADD_MESSAGE,
        ORANGE_ACTIVATED, ORANGE_NOT_ACTIVATED, IS_SPRINT_USER, IS_ON_SPRINT_NETWORK, GALLERY, ACTIVITY
    }

    public static enum Label {
        FAILED_NO_NETWORK, FAILED_BAD_CREDENTIALS, ACTIVATE, CANCEL, LOGOUT, CHECKIN, PICTURE, EVENT, TASK, TASK_LIST,
        @Deprecated INVITATION_SMS,
        CHECK_IDENTIFIER, CHECK_VALIDATED_MSISDN, STARTING_SESSION, REQUEST_PIN, REQUEST_PIN_NOT_RECEIVED, VALIDATE_PIN, UNKNOWN_VALID_IDENTIFIER, LOGIN,
        CHANGE_PHOTO, PHOTO_CHANGED, ACCOUNT_CREATED, SELECT_MANUALLY, GO_PHONEBOOK, MANUAL_SMS_INVITE, MANUAL_EMAIL_INVITE, SMS_INVITATION_COMPLETED,
        MANUAL_EMAIL_INVITATION, MANUAL_SMS_INVITATION,
        PHONEBOOK_EMAIL_INVITATION, PHONEBOOK_SMS_INVITATION, EXISTING_ACCOUNT_INVITE, FROM_FIRST_SCREEN, NO_INVITATION, WITH_INVITATION,
        CALENDAR, LOCATION, LISTS, CONTACTS, PREFERENCES, FROM_ACTIVITY_BAR, FROM_CALENDAR_SECTION, FROM_TASKS_SECTION, FROM_GALLERY_SECTION,
        FROM_LOCATION_SECTION, FROM_MESSAGE_SECTION, FROM_NOTIFICATION, FROM_TIMETABLE, TAKEN, OK, ALREADY_EXISTS, UNKNOWN, SERVER_ERROR, YES, NO, ERROR,
        GALLERY, ACTIVITY, SYNC_UNKNOWN, SYNC_PERIODIC, SYNC_FROMAPP
    }

}
