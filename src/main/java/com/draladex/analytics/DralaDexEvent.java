/*
 * Describes one category, action and label event that is sent to Google Analytics only; its
 * Firebase hook returns without logging anything. The label is held either as a Label constant or
 * as free text, and each constructor sets at most one of the two. toGoogle turns enum names into
 * report text with StringUtil.stringToAnalytics, replaces the APPPLUS action with a fixed text,
 * and builds an event hit with an optional numeric value. One static flag switches every instance
 * on or off at once.
 */
package com.draladex.analytics;

import com.draladex.analytics.impl.FirebaseAnalyticsHelper;
import com.draladex.analytics.impl.GoogleAnalyticsHelper;
import com.draladex.util.StringUtil;
import com.draladex.util.log.Log;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class DralaDexEvent extends AAnalyticEvent {

    public static enum Category {
        PREMIUM_INTIATOR, @Deprecated PREMIUM_FUNNEL, PREMIUM_FLOW, INVITE_MEMBER, CARD, CALENDAR, GREETINGS, ACCOUNT_CREATION, USER_ACTIVITY, WIDGET
    }

    public static enum Action {
        START_TRIAL, A_OPEN_PREMIUM, B_START_TRIAL, @Deprecated A_PREMIUM_TRIAL, B_PREMIUM_PURCHASE, ANDROID_TRIAL_FROM_PREMIUM, ANDROID_TRIAL_FROM_MEALPLANNER, ANDROID_TRIAL_FROM_RECIPEBOX,
        ANDROID_TRIAL_FROM_TIMETABLE, ANDROID_TRIAL_FROM_TASKREPEAT, ANDROID_TRIAL_FROM_CALENDARSYNC, A_ADD_MEMBER, B_INVITATION_COMPLETED, C_JOIN_START, D_JOIN_COMPLETED, E_INSTALL_AFTER_INVITATION,
        A_STARTING_SIGNUP, B_ACCOUNT_CREATED, C_CIRCLE_CREATED, SWITCH_TO_LOGIN, LISTS, CALENDAR, MAP, MESSAGE, GALLERY, CONTACT, PREMIUM,
        APPPLUS, TRUST_BADGE, MY_PROXIMUS, MY_FAMILY, SETTINGS, ACTIVITY, GREETING, MEAL_PLANNER, RECIPE_BOX, TIMETABLE, INSTALL, SHARE_GREETINGS_BUTTON, SHARE_GREETINGS_ICON,
        TODAY, FILTER_MEMBERS, VIEWS_CALENDAR, ADD_MEAL, ADD_INGREDIENT, ADD_RECIPE, ADD_TIMETABLE, UNKNOWN_IDENTIFIER

    }

    public static enum Label {
        CALENDAR_HOOK, LOCATION_HOOK, SAFE_ZONE_HOOK, STORAGE_HOOK, SOS_HOOK, VIDEO_MESSAGING_HOOK, ONE4ALL_HOOK, GO_PREMIUM, ADD_VIDEO_HOOK, CONNECT_CAL_HOOK,
        SETTINGS_HOOK, STORAGE_SPACE_HOOK, STARTING_SIGNUP, ADD_VIDEO_MESSAGE_HOOK, TAKEN, CANCEL, FROM_COVER_ICON, FROM_LOCATION, FROM_FAMILY_MAIN_MENU, FROM_FAMILY_PAGE_ICON,
        FROM_FAMILY_PAGE_TEXT, FROM_NEW_MESSAGE, FROM_CIRCLE_ICON, FROM_FIRST_SCREEN, FROM_LOCATION_SECTION, WITH_AVATAR, WITHOUT_AVATAR, WITH_COVER, WITHOUT_COVER, SWITCH_TO_LOGIN, PHONEBOOK_SMS_INVITATION,
        FROM_PHONEBOOK_SMS_INVITE, PHONEBOOK_EMAIL_INVITATION, MANUAL_INVITATION, MANUAL_SMS_INVITATION, MANUAL_EMAIL_INVITATION, MANUAL_LOGIN_INVITATION, FROM_SMS_INVITE, FROM_NEW_MESSAGEEMAIL_INVITE, FROM_EMAIL_INVITE, ANDROID,
        MAP, MESSAGE, CONTACT, PREMIUM, APPPLUS, TRUST_BADGE, MY_FAMILY, SETTINGS, GO_ACTIVITY, GO_INVITATION, GO_CALENDAR, GO_AVATAR, GO_COVER, GO_CIRCLE,
        GO_NOTIFICATION, SHARE, LIST, AGENDA, MONTH, TODAY, MEMBERS, UNKNOWN_IDENTIFIER
    }

    /**
     * Shared by all instances: after disable(), isEnabled returns false for every DralaDexEvent,
     * and the composite helper's trackEvent drops them before any backend sees them.
     */
    private static boolean enabled = true;

    private final Category category;

    private final Action action;

    /**
     * Free-text label; when it is non-null, toGoogle uses it and ignores the enum label.
     */
    private final String labelStr;

    private final Label label;

    /**
     * Optional event value; null means the hit is built without calling setValue.
     */
    private final Integer value;

    /**
     * When true, toGoogle upper-cases the label text instead of passing it through
     * stringToAnalytics.
     */
    private final boolean forceLabelUpperCase;

    public DralaDexEvent(final Category category, final Action action, final Label label, final Integer value) {
        this.category = category;
        this.action = action;
        this.labelStr = null;
        this.label = label;
        this.value = value;
        this.forceLabelUpperCase = false;
    }

    public DralaDexEvent(final Category category, final Action action, final String label, final Integer value) {
        this.category = category;
        this.action = action;
        this.labelStr = label;
        this.label = null;
        this.value = value;
        this.forceLabelUpperCase = false;
    }

    /**
     * This is the only constructor that can set forceLabelUpperCase to true; the other two always
     * leave it false.
     */
    public DralaDexEvent(final Category category, final Action action, final String label, final Integer value, final boolean forceLabelUpperCase) {
        this.category = category;
        this.action = action;
        this.labelStr = label;
        this.label = null;
        this.value = value;
        this.forceLabelUpperCase = forceLabelUpperCase;
    }

    public static void enable() {
        enabled = true;
    }

    public static void disable() {
        DralaDexEvent.enabled = false;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void toGoogle(final GoogleAnalyticsHelper helper) {
        // Checked before any strings are built, so a disabled Google helper skips all the
        // conversion work.
        if (!helper.isEnabled()) {
            return;
        }
        // The text label wins; only when it is null is the enum name converted, and a null enum
        // passes null to stringToAnalytics.
        String labelNewStr = this.labelStr;
        if (labelNewStr == null) {
            labelNewStr = StringUtil.stringToAnalytics(this.label == null ? null
                    : this.label.name());
        }
        String categoryStr = StringUtil.stringToAnalytics(this.category == null ? null
                : this.category.name());
        String actionStr = StringUtil.stringToAnalytics(this.action == null ? null
                : this.action.name());
        // the APPPLUS action is reported as "App+"
        if (this.action == DralaDexEvent.Action.APPPLUS) {
            actionStr = "App+";
        }
        if (forceLabelUpperCase) {
            // Only text-label events can reach this branch, so caller text is sent as given but
            // upper-cased; e.g. a label of "abc" is sent as "ABC".
            labelNewStr = labelNewStr.toUpperCase();
        } else {
            // An enum label has already been converted once above, so it goes through
            // stringToAnalytics a second time here, while a text label is converted only here.
            labelNewStr = StringUtil.stringToAnalytics(labelNewStr);
        }
        // A failure inside this block, from getting the tracker through sending, is logged as a
        // warning and not rethrown to the caller.
        try {
            final Tracker tracker = helper.getTracker();

            // events are sent without a screen name
            tracker.setScreenName(null);
            final HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                    .setCategory(categoryStr).setAction(actionStr)
                    .setLabel(labelNewStr);
            // e.g. a value of 5 is sent as the hit's value, while null leaves the hit without one.
            if (this.value != null) {
                builder.setValue(this.value);
            }
            tracker.send(builder.build());
        } catch (final Throwable e) {
            Log.w(e, "An exception occurred while calling Google Analytics");
        }
    }

    @Override
    public void toFirebase(final FirebaseAnalyticsHelper helper) {
        if (!helper.isEnabled()) {
            return;
        }
        // NOT SUPPORTED
    }
}
