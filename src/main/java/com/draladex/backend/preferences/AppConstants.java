/*
 * Defines the setting keys and their default values as public static final constants, grouped by
 * name in KEY_ and DEFAULT_ pairs. Each default's boxed type (Boolean, Integer, Long, Float,
 * String or Set<String>) matches the kind of value its key names, and because the types are boxed,
 * several defaults are null. The class holds no logic and no instance state, so there is no call
 * order to respect. The key strings follow two naming styles: an upper-case PREF_ prefix and plain
 * camelCase.
 */
package com.draladex.backend.preferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but every member is
 * static, so an instance carries nothing of its own.
 */
public class AppConstants {

    /**
     * Unlike the rest of the class, this block lists its eighteen keys first and its eighteen
     * defaults after them, so a new entry here needs a line in both halves, matched by name rather
     * than by position.
     */
    public static final String KEY_NEED_TO_SHOW_PREMIUM_RECOVER_DIALOG = "PREF_NEED_TO_SHOW_PREMIUM_RECOVER_DIALOG";
    public static final String KEY_HAS_SEEN_ON_HOLD_PREMIUM = "PREF_HAS_SEEN_ONHOLD_PREMIUM";
    /**
     * The key strings often join words that the constant names separate, as RECIPEBOX here; the
     * string is what gets compared, so it must stay exactly as written even when it looks
     * inconsistent with the name.
     */
    public static final String KEY_HIDE_DISHES_IN_RECIPE_BOX = "PREF_HIDE_DISHES_IN_RECIPEBOX";
    public static final String KEY_HIDE_RECURRENT_TASK_WARNING = "PREF_HIDE_RECURRENT_TASK_WARNING";
    public static final String KEY_HAS_SEEN_NEW_MEAL_BOX_MENU = "PREF_HAS_SEEN_NEW_MEALBOX_MENU";
    public static final String KEY_HAS_SEEN_NEW_FEATURE_TIMETABLE = "PREF_HAS_SEEN_NEW_FEATURE_TIMETABLE";
    public static final String KEY_HAS_SEEN_NEW_SHARE_FEATURE_RECIPE_BOX = "PREF_HAS_SEEN_NEW_SHARE_FEATURE_RECIPEBOX";
    public static final String KEY_HAS_SEEN_NEW_FEATURE_ADD_DISH_SEE_RECIPE = "PREF_HAS_SEEN_NEW_FEATURE_ADDDISH_SEE_RECIPE";
    public static final String KEY_HAS_SEEN_NEW_FEATURE_RECIPE_ADD_DISH_INSPIRATION = "PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADDDISH_INSPIRATION";
    public static final String KEY_HAS_SEEN_NEW_FEATURE_RECIPE_ADD_FROM_EXTERNAL = "PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADD_FROM_EXTERNAL";
    public static final String KEY_HAS_SEEN_NEW_FEATURE_MEAL_BOX_GET_INSPIRED = "PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_GETINSPIRED";
    public static final String KEY_HAS_SEEN_NEW_FEATURE_MEAL_BOX_RECIPE_OF_THE_WEEK = "PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_RECIPE_OF_THE_WEEK";
    public static final String KEY_HAS_SEEN_NEW_FEATURE_MEALPLANNER_MEALBOX = "PREF_HAS_SEEN_NEW_FEATURE_MEALPLANNER_MEALBOX";
    public static final String KEY_HAS_SEEN_NEW_FEATURE_LIST_VISIBILITY = "PREF_HAS_SEEN_NEW_FEATURE_LIST_VISIBILITY";
    public static final String KEY_HAS_SEEN_NEW_FEATURE_RECURRENT_TASK = "PREF_HAS_SEEN_NEW_FEATURE_RECURRENT_TASK";
    /**
     * The string says TASKS in the plural while the constant says TASK; renaming the constant
     * changes nothing at run time, but editing the string changes the key value itself.
     */
    public static final String KEY_HAS_SEEN_RECURRENT_TASK_ANNOUNCEMENT = "PREF_HAS_SEEN_RECURRENT_TASKS_ANNOUNCEMENT";
    public static final String KEY_HAS_SEEN_MEAL_PLANNER_TUTORIAL = "PREF_HAS_SEEN_MEALPLANNER_TUTORIAL";
    /**
     * This key breaks from the PREF_ upper-case style of its block and uses a camelCase string
     * instead.
     */
    public static final String KEY_HAS_SEEN_DTELEKOM_TRIAL_POPUP = "hasSeenDTelekomTrialPopup";
    /**
     * This default comes first among the defaults although its key comes last among the keys,
     * which is why the two halves must be matched by name.
     */
    public static final Boolean DEFAULT_HAS_SEEN_DTELEKOM_TRIAL_POPUP = false;
    public static final Boolean DEFAULT_NEED_TO_SHOW_PREMIUM_RECOVER_DIALOG = false;
    public static final Boolean DEFAULT_HAS_SEEN_ON_HOLD_PREMIUM = false;
    public static final Boolean DEFAULT_HIDE_DISHES_IN_RECIPE_BOX = false;
    public static final Boolean DEFAULT_HIDE_RECURRENT_TASK_WARNING = false;
    public static final Boolean DEFAULT_HAS_SEEN_NEW_MEAL_BOX_MENU = false;
    public static final Boolean DEFAULT_HAS_SEEN_NEW_FEATURE_TIMETABLE = false;
    public static final Boolean DEFAULT_HAS_SEEN_NEW_SHARE_FEATURE_RECIPE_BOX = false;
    public static final Boolean DEFAULT_HAS_SEEN_NEW_FEATURE_ADD_DISH_SEE_RECIPE = false;
    public static final Boolean DEFAULT_HAS_SEEN_NEW_FEATURE_RECIPE_ADD_DISH_INSPIRATION = false;
    public static final Boolean DEFAULT_HAS_SEEN_NEW_FEATURE_RECIPE_ADD_FROM_EXTERNAL = false;
    public static final Boolean DEFAULT_HAS_SEEN_NEW_FEATURE_MEAL_BOX_GET_INSPIRED = false;
    public static final Boolean DEFAULT_HAS_SEEN_NEW_FEATURE_MEAL_BOX_RECIPE_OF_THE_WEEK = false;
    public static final Boolean DEFAULT_HAS_SEEN_NEW_FEATURE_MEALPLANNER_MEALBOX = false;
    public static final Boolean DEFAULT_HAS_SEEN_NEW_FEATURE_LIST_VISIBILITY = false;
    public static final Boolean DEFAULT_HAS_SEEN_NEW_FEATURE_RECURRENT_TASK = false;
    public static final Boolean DEFAULT_HAS_SEEN_RECURRENT_TASK_ANNOUNCEMENT = false;
    public static final Boolean DEFAULT_HAS_SEEN_MEAL_PLANNER_TUTORIAL = false;

    /**
     * This pair sits apart from the block above but follows the same false-by-default pattern.
     */
    public static final String KEY_HAS_SEEN_NEW_MEAL_PLANNER = "PREF_HAS_SEEN_NEW_MEALPLANNER";
    public static final Boolean DEFAULT_HAS_SEEN_NEW_MEAL_PLANNER = false;

    public static final String KEY_DASHBOARD_ORDER = "PREF_DASHBOARD_ORDER";
    /**
     * A null String default, so callers reading it must handle null before calling String methods
     * on the result.
     */
    public static final String DEFAULT_DASHBOARD_ORDER = null;
    public static final String KEY_LOGGED_ACCOUNT_ID = "PREF_ACCOUNT_ID";
    /**
     * The Long and Integer defaults set to null here mean "no value" rather than zero, and
     * unboxing them to long or int throws NullPointerException.
     */
    public static final Long DEFAULT_LOGGED_ACCOUNT_ID = null;
    public static final String KEY_VERSION_CODE = "PREF_VERSION_CODE";
    public static final Integer DEFAULT_VERSION_CODE = null;
    public static final String KEY_DEEPLINK_SAVED = "deeplinkSaved";
    /**
     * Unlike most String defaults in this class, this one is non-null, so it can be used directly
     * without a null check.
     */
    public static final String DEFAULT_DEEPLINK_SAVED = "";
    public static final String KEY_REFERER_LINK = "PREF_REFERERLINK";
    public static final String DEFAULT_REFERER_LINK = null;
    public static final String KEY_HAS_SEEN_NEW_FIFA = "PREF_HAS_SEEN_NEW_FIFA";
    public static final Boolean DEFAULT_HAS_SEEN_NEW_FIFA = false;
    /**
     * The string adds _SECTION, which the constant name leaves out, and the counter starts at a
     * non-null 0, unlike the null Integer default of KEY_WALL_SEEN_COUNTER.
     */
    public static final String KEY_TIMES_ENTERED_CALENDAR = "PREF_TIMES_ENTERED_CALENDAR_SECTION";
    public static final Integer DEFAULT_TIMES_ENTERED_CALENDAR = 0;
    public static final String KEY_HAS_SEEN_WALKTHROUGH_DASHBOARD = "PREF_HAS_SEEN_DASHBOARD_WALKTHROUGH";
    public static final Boolean DEFAULT_HAS_SEEN_WALKTHROUGH_DASHBOARD = false;
    public static final String KEY_HAS_SEEN_NEW_PICKMEUP = "PREF_HAS_SEEN_NEW_PICKMEUP";
    public static final Boolean DEFAULT_HAS_SEEN_NEW_PICKMEUP = false;
    /**
     * The constant speaks of multiviews while the stored string speaks of a menu-views hint; the
     * code relies on the string alone.
     */
    public static final String KEY_HAS_SEEN_NEW_CALENDAR_MULTIVIEWS = "PREF_HAS_SEEN_HINT_CALENDAR_MENU_VIEWS";
    public static final Boolean DEFAULT_HAS_SEEN_NEW_CALENDAR_MULTIVIEWS = false;
    public static final String KEY_HAS_SEEN_CHECKIN_HELP = "PREF_HAS_SEEN_CHECKINHELP";
    public static final Boolean DEFAULT_HAS_SEEN_CHECKIN_HELP = false;
    public static final String KEY_HAS_SEEN_MOVE_MAP_HINT = "PREF_HAS_SEEN_MOVE_MAP_HINT";
    public static final Boolean DEFAULT_HAS_SEEN_MOVE_MAP_HINT = false;
    /**
     * The key value names a wizard while the constant names a tutorial; both refer to the same
     * single string.
     */
    public static final String KEY_HAS_SEEN_TUTORIAL = "PREF_HAS_VIEWED_WIZARD";
    public static final Boolean DEFAULT_HAS_SEEN_TUTORIAL = false;
    public static final String KEY_HAS_SEEN_VERIZON_WELCOME = "PREF_HAS_SEEN_VERIZON_WELCOME";
    public static final Boolean DEFAULT_HAS_SEEN_VERIZON_WELCOME = false;
    public static final String KEY_FORCE_TUTORIAL = "PREF_FORCE_TUTORIAL";
    public static final Boolean DEFAULT_FORCE_TUTORIAL = false;
    public static final String KEY_SIMULATE_NO_TELEPHONY = "PREF_SIMULATE_NO_TELEPHONY";
    public static final Boolean DEFAULT_SIMULATE_NO_TELEPHONY = false;
    public static final String KEY_HAS_SEEN_HINT_WALL_MESSAGES = "PREF_HAS_SEEN_HINT_WALL_MESSAGES";
    public static final Boolean DEFAULT_HAS_SEEN_HINT_WALL_MESSAGES = false;
    public static final String KEY_HAS_SEEN_HINT_WALL_FAMILY_LIST = "PREF_HAS_SEEN_HINT_WALL_FAMILY_LIST";
    public static final Boolean DEFAULT_HAS_SEEN_HINT_WALL_FAMILY_LIST = false;
    public static final String KEY_HAS_SEEN_HINT_EVENT_GO_TO_TODAY_BUTTON = "PREF_HAS_SEEN_EVENT_BROWSE_GO_TO_TODAY_BUTTON";
    public static final Boolean DEFAULT_HAS_SEEN_HINT_EVENT_GO_TO_TODAY_BUTTON = false;
    /**
     * The key's value does not follow the constant's name at all, so anything keyed by it is keyed
     * by this exact short string; keeping the string unchanged is what keeps it matching.
     */
    public static final String KEY_OAUTH_ACCESS_TOKEN = "TYPE";
    /**
     * A null default, so the absence of a value is represented by null, not by an empty string.
     */
    public static final String DEFAULT_OAUTH_ACCESS_TOKEN = null;
    public static final String KEY_SIMULATE_MCC_MNC = "PREF_SIMULATE_MCC_MNC";
    public static final String DEFAULT_SIMULATE_MCC_MNC = null;
    public static final String KEY_UNIQUE_DEVICE_ID = "PREF_DEVICE_ID";
    public static final String DEFAULT_UNIQUE_DEVICE_ID = null;
    public static final String KEY_CLIENT_MODIF_ID = "PREF_CLIENT_MODIF_ID";
    public static final Long DEFAULT_CLIENT_MODIF_ID = null;
    /**
     * The latitude, longitude and zoom defaults are all 0f, so a value read back as 0f cannot, on
     * its own, be told apart from the default.
     */
    public static final String KEY_LOCATION_SAVED_LAT = "PREF_LOCATION_SAVED_LAT";
    public static final Float DEFAULT_LOCATION_SAVED_LAT = 0f;
    public static final String KEY_LOCATION_SAVED_LON = "PREF_LOCATION_SAVED_LON";
    public static final Float DEFAULT_LOCATION_SAVED_LON = 0f;
    public static final String KEY_LOCATION_SAVED_ZOOM = "PREF_LOCATION_SAVED_ZOOM";
    public static final Float DEFAULT_LOCATION_SAVED_ZOOM = 0f;
    public static final String KEY_NOTIFICATION_RING_TONE = "PREF_NOTIFICATION_RINGTONE";
    public static final String DEFAULT_NOTIFICATION_RING_TONE = null;
    public static final String KEY_LAST_EVENT_SYNC_DATE = "PREF_LAST_SYNC_EVENTS";
    /**
     * The -1 sentinel differs from the 0L used by the other Long defaults, such as
     * DEFAULT_REMINDER_LAST_ALARM_FIRED_TIME, so a check written for one of them does not carry
     * over to this one.
     */
    public static final Long DEFAULT_LAST_EVENT_SYNC_DATE = Long.valueOf(-1);
    public static final String KEY_CURRENT_FAMILY_SCOPE = "PREF_CURRENT_FAMILY_SCOPE";
    public static final String DEFAULT_CURRENT_FAMILY_SCOPE = null;
    public static final String KEY_ORANGE_TEST_COOKIE = "PREF_CUSTO_ORANGE_PREF_TEST_COOKIE";
    public static final String DEFAULT_ORANGE_TEST_COOKIE = null;
    public static final String KEY_IS_ORANGE_BOUND = "PREF_CUSTO_ORANGE_IS_ORANGE_BOUND";
    public static final Boolean DEFAULT_IS_ORANGE_BOUND = false;
    public static final String KEY_HAS_ORANGE_USER_CLICKED_CANCEL_IN_ACTIVATE_WEBVIEW = "PREF_CUSTO_ORANGE_USER_CLICKED_CANCEL_IN_ACTIVATE_WEBVIEW";
    public static final Boolean DEFAULT_HAS_ORANGE_USER_CLICKED_CANCEL_IN_ACTIVATE_WEBVIEW = false;
    public static final String KEY_HAS_ORANGE_USER_DISSOCIATED_AND_NONE_OPTION = "PREF_CUSTO_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_NONE";
    public static final Boolean DEFAULT_HAS_ORANGE_USER_DISSOCIATED_AND_NONE_OPTION = false;
    public static final String KEY_HAS_ORANGE_USER_DISSOCIATED_AND_OTHER_OPTION = "PREF_CUSTO_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_OTHER";
    public static final Boolean DEFAULT_HAS_ORANGE_USER_DISSOCIATED_AND_OTHER_OPTION = false;
    /**
     * Although it is a counter, its default is null rather than 0, so arithmetic on an unset value
     * fails when unboxed, whereas DEFAULT_TIMES_ENTERED_CALENDAR would start cleanly at 0.
     */
    public static final String KEY_WALL_SEEN_COUNTER = "wallSeenCounter";
    public static final Integer DEFAULT_WALL_SEEN_COUNTER = null;
    public static final String KEY_SPRINT_HAS_SEEN_TRIAL_POPUP_BECAUSE_SECOND_LAUNCH = "sprintHasSeenTrialPopupBecauseSecondLaunch";
    public static final Boolean DEFAULT_SPRINT_HAS_SEEN_TRIAL_POPUP_BECAUSE_SECOND_LAUNCH = false;
    public static final String KEY_SPRINT_HAS_SEEN_TRIAL_POPUP_BECAUSE_ACCOUNT_IS_READY = "sprintHasSeenTrialPopupBecauseAccountIsReady";
    public static final Boolean DEFAULT_SPRINT_HAS_SEEN_TRIAL_POPUP_BECAUSE_ACCOUNT_IS_READY = false;
    public static final String KEY_SPRINT_HAS_SEEN_TRIAL_POPUP_BECAUSE_STORAGE_ALMOST_FULL = "sprintHasSeenTrialPopupBecauseStorageAlmostFull";
    public static final Boolean DEFAULT_SPRINT_HAS_SEEN_TRIAL_POPUP_BECAUSE_STORAGE_ALMOST_FULL = false;
    /**
     * The matching Set default is declared final, which fixes only the reference: the HashSet
     * stays mutable, and a single instance is shared by every use of the constant.
     */
    public static final String KEY_GEOFENCING_CURRENT_PLACES = "geofencingCurrentPlaces";
    /** This default is a truly empty set, as DEFAULT_PENDING_ACK_PUSH_MESSAGE_IDS is. */
    public static final Set<String> DEFAULT_GEOFENCING_CURRENT_PLACES = new HashSet<String>(Arrays.asList(new String[0]));
    public static final String KEY_SHOULD_RUN_GEOTRACKING_SERVICE = "shouldRunGeotrackingService";
    public static final Boolean DEFAULT_SHOULD_RUN_GEOTRACKING_SERVICE = false;
    public static final String KEY_SHOULD_RUN_GEOFENCING_SERVICE = "shouldRunGeofencingService";
    public static final Boolean DEFAULT_SHOULD_RUN_GEOFENCING_SERVICE = false;
    public static final String KEY_SHOULD_RUN_AT_HOME_SERVICE = "shouldRunAtHomeService";
    public static final Boolean DEFAULT_SHOULD_RUN_AT_HOME_SERVICE = false;
    public static final String KEY_HAS_SEEN_MAP_EMPTY_FAMILY_PANEL = "hasSeenMapEmptyFamilyPanel";
    public static final Boolean DEFAULT_HAS_SEEN_MAP_EMPTY_FAMILY_PANEL = false;
    public static final String KEY_HAS_SEEN_HINT_WALL_INVITE = "hasSeenHintWallInvite";
    public static final Boolean DEFAULT_HAS_SEEN_HINT_WALL_INVITE = false;
    public static final String KEY_HAS_SEEN_HINT_LOCATION_MAP_WHATSNEW = "hasSeenHintLocationMapWhatsnew";
    public static final Boolean DEFAULT_HAS_SEEN_HINT_LOCATION_MAP_WHATSNEW = false;
    public static final String KEY_HAS_SEEN_HINT_LOCATION_MAP_INVITE = "hasSeenHintLocationMapInvite";
    public static final Boolean DEFAULT_HAS_SEEN_HINT_LOCATION_MAP_INVITE = false;
    public static final String KEY_HAS_SEEN_HINT_LOCATION_MAP_CHECKIN = "hasSeenHintLocationMapCheckin";
    public static final Boolean DEFAULT_HAS_SEEN_HINT_LOCATION_MAP_CHECKIN = false;
    public static final String KEY_HAS_SEEN_HINT_LOCATION_MAP_LOCATE_MEMBER = "hasSeenHintLocationMapLocateMember";
    public static final Boolean DEFAULT_HAS_SEEN_HINT_LOCATION_MAP_LOCATE_MEMBER = false;
    public static final String KEY_HAS_SEEN_HINT_LOCATION_MAP_SHARING_MODE = "hasSeenHintLocationMapSharingMode";
    public static final Boolean DEFAULT_HAS_SEEN_HINT_LOCATION_MAP_SHARING_MODE = false;
    public static final String KEY_HAS_SEEN_HINT_LOCATION_MAP = "hasSeenHintLocationMap";
    public static final Boolean DEFAULT_HAS_SEEN_HINT_LOCATION_MAP = false;
    public static final String KEY_HAS_SEEN_NEW_FEATURE = "hasSeenNewFeature";
    public static final Boolean DEFAULT_HAS_SEEN_NEW_FEATURE = false;
    public static final String KEY_HAS_SEEN_RATING_DIALOG = "hasSeenRatingDialog";
    public static final Boolean DEFAULT_HAS_SEEN_RATING_DIALOG = false;
    /**
     * The counters in this group all default to 0L, so incrementing from an unset value starts at
     * 1 without a null check.
     */
    public static final String KEY_NUMBER_OF_SHOUT_POSTED = "numberOfShoutPosted";
    public static final Long DEFAULT_NUMBER_OF_SHOUT_POSTED = 0L;
    public static final String KEY_NUMBER_OF_CHECKIN_DONE = "numberOfCheckinDone";
    public static final Long DEFAULT_NUMBER_OF_CHECKIN_DONE = 0L;
    public static final String KEY_NUMBER_OF_EVENT_PARTICIPATED = "numberOfEventParticipated";
    public static final Long DEFAULT_NUMBER_OF_EVENT_PARTICIPATED = 0L;
    public static final String KEY_NUMBER_OF_TASKS_DONE = "numberOfTasksDone";
    public static final Long DEFAULT_NUMBER_OF_TASKS_DONE = 0L;
    public static final String KEY_NUMBER_OF_COMMENTS_OR_BEST_MOMENTS = "numberOfCommentsOrBestMoments";
    public static final Long DEFAULT_NUMBER_OF_COMMENTS_OR_BEST_MOMENTS = 0L;
    public static final String KEY_USE_PROXY = "useProxy";
    public static final Boolean DEFAULT_USE_PROXY = false;
    public static final String KEY_CURRENT_FAMILY_NAME = "currentFamilyName";
    public static final String DEFAULT_CURRENT_FAMILY_NAME = null;
    /**
     * The constant and its string both read "has ... was"; the string must stay exactly as written
     * to keep matching.
     */
    public static final String KEY_HAS_ENGAGEMENT_DATA_WAS_MIGRATED = "hasEngagementDataWasMigrated";
    public static final Boolean DEFAULT_HAS_ENGAGEMENT_DATA_WAS_MIGRATED = false;
    /**
     * Both Integer defaults here are non-null (0 and 2) and unbox without throwing; the unit and
     * numbering behind these numbers are not defined in this class.
     */
    public static final String KEY_FIRST_DAY_OF_WEEK = "firstDayOfWeek";
    public static final Integer DEFAULT_FIRST_DAY_OF_WEEK = 0;
    public static final String KEY_DEFAULT_EVENT_DURATION = "defaultEventDuration";
    public static final Integer DEFAULT_DEFAULT_EVENT_DURATION = 2;
    public static final String KEY_IS_VERIZON_LOGGED = "isVerizonLogged";
    public static final Boolean DEFAULT_IS_VERIZON_LOGGED = false;
    /**
     * The string drops the PREF_ prefix and the IS_ that the constant name carries.
     */
    public static final String KEY_IS_SIMULATE_BAD_NETWORK = "SIMULATE_BAD_NETWORK";
    public static final Boolean DEFAULT_IS_SIMULATE_BAD_NETWORK = false;
    public static final String KEY_HAS_SEEN_LOCATION_POPUP_IN_THIS_SESSION = "hasSeenLocationPopupInThisSession";
    public static final Boolean DEFAULT_HAS_SEEN_LOCATION_POPUP_IN_THIS_SESSION = false;
    public static final String KEY_IS_HOLIDAY_ICAL = "isHolidayIcal";
    /**
     * This is the one Boolean default set to null, so the setting has three states (true, false
     * and unset), and unboxing it to boolean throws NullPointerException.
     */
    public static final Boolean DEFAULT_IS_HOLIDAY_ICAL = null;
    /**
     * The reminder day, hour and minute all default to 0, so an unset reminder reads as day 0 at
     * 0:00.
     */
    public static final String KEY_MEAL_PLANNER_REMINDER_DAY_OF_WEEK = "mealPlannerReminderDayOfWeek";
    public static final Integer DEFAULT_MEAL_PLANNER_REMINDER_DAY_OF_WEEK = 0;
    public static final String KEY_MEAL_PLANNER_REMINDER_HOUR = "mealPlannerReminderHour";
    public static final Integer DEFAULT_MEAL_PLANNER_REMINDER_HOUR = 0;
    public static final String KEY_MEAL_PLANNER_REMINDER_MINUTE = "mealPlannerReminderMinute";
    public static final Integer DEFAULT_MEAL_PLANNER_REMINDER_MINUTE = 0;
    public static final String KEY_REMINDER_LAST_ALARM_FIRED_TIME = "reminderLastAlarmFiredTime";
    public static final Long DEFAULT_REMINDER_LAST_ALARM_FIRED_TIME = 0L;
    /**
     * The key value itself begins with DEFAULT_, yet it is a key, and its own default is the null
     * on the next line.
     */
    public static final String KEY_DEFAULT_TIMETABLE = "DEFAULT_TIMETABLE";
    public static final String DEFAULT_DEFAULT_TIMETABLE = null;
    public static final String KEY_IS_DEEPLINK_CHECKED = "isDeeplinkChecked";
    public static final Boolean DEFAULT_IS_DEEPLINK_CHECKED = false;
    /**
     * Although named a flag, its type is Integer with a default of 0, so it can hold values other
     * than 0 and 1.
     */
    public static final String KEY_PREF_INAPP_PURCHASE_RETRY_FLAG = "PREF_INAPP_PURCHASE_RETRY_FLAG";
    public static final Integer DEFAULT_PREF_INAPP_PURCHASE_RETRY_FLAG = 0;
    public static final String KEY_SHOULD_EXPANDED_CALENDAR = "shouldExpandedCalendar";
    /**
     * The only Boolean default in the class that is true; every other one is false, except
     * DEFAULT_IS_HOLIDAY_ICAL, which is null.
     */
    public static final Boolean DEFAULT_SHOULD_EXPANDED_CALENDAR = true;
    /**
     * Like DEFAULT_REMINDER_LAST_ALARM_FIRED_TIME, this millisecond time defaults to 0L, not to
     * the -1 used by DEFAULT_LAST_EVENT_SYNC_DATE.
     */
    public static final String KEY_ANALYTICS_ACTIVITY_LAST_WAKE_UP_MILLIS = "analyticsActivityLastWakeUpMillis";
    public static final Long DEFAULT_ANALYTICS_ACTIVITY_LAST_WAKE_UP_MILLIS = 0L;
    public static final String KEY_PENDING_ACK_PUSH_MESSAGE_IDS = "pendingAckPushMessageIds";
    /**
     * The HashSet constructor copies the elements of the fixed-size list returned by Arrays.asList
     * without keeping the list, so the resulting set accepts add and remove; because the one
     * instance is shared through the constant, such a change is seen by every reader.
     */
    public static final Set<String> DEFAULT_PENDING_ACK_PUSH_MESSAGE_IDS = new HashSet<String>(Arrays.asList(new String[0]));
}
