/*
 * Declares the app's persisted settings as annotated fields that the jraf prefs library reads to
 * build typed SharedPreferences access; the class itself holds no logic. Each field's boxed type
 * picks the kind of value stored (Boolean, Integer, Long, Float, String or a String set). A
 * Default annotation gives the value used when the key is absent, and @Name fixes the stored key
 * to one of the string constants declared at the bottom. Those constants are compile-time strings,
 * which is what lets annotations use them even though they are declared after the fields. Stored
 * data is found by key string, so editing a constant's value or renaming an unnamed field detaches
 * it from values already saved on devices.
 */
package com.draladex.backend.preferences;

import java.util.Set;

import org.jraf.android.prefs.DefaultBoolean;
import org.jraf.android.prefs.DefaultFloat;
import org.jraf.android.prefs.DefaultInt;
import org.jraf.android.prefs.DefaultLong;
import org.jraf.android.prefs.DefaultString;
import org.jraf.android.prefs.DefaultStringSet;
import org.jraf.android.prefs.Name;

/**
 * Preference values of the app, persisted in SharedPreferences through the jraf prefs library.
 * Some key names are kept as they are for backward compatibility.
 */
public class App {

	/**
	 * Stored under the PREF_ACCOUNT_ID key with no default annotation, so there is no declared
	 * fallback when no account has been saved yet; readers must allow for an absent value.
	 */
	@Name(PREF_ACCOUNT_ID)
	Long loggedAccountId;

	String currentFamilyName;

	/**
	 * Like most flags in this class, this one falls back to false, so until code stores true the
	 * matching screen counts as not yet seen.
	 */
	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_VERIZON_WELCOME)
	Boolean hasSeenVerizonWelcome;

	@DefaultBoolean(false)
	Boolean hasSeenRatingDialog;
	
	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_ONHOLD_PREMIUM)
    Boolean hasSeenOnHoldPremium;

	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_MOVE_MAP_HINT)
	Boolean hasSeenMoveMapHint;

	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_MEALPLANNER_TUTORIAL)
	Boolean hasSeenMealPlannerTutorial;

	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_DASHBOARD_WALKTHROUGH)
	Boolean hasSeenWalkthroughDashboard;

	@DefaultBoolean(false)
	Boolean hasSeenNewFeature;

	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADDDISH_INSPIRATION)
	Boolean hasSeenNewFeatureRecipeAddDishInspiration;
	
	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_NEW_FEATURE_ADDDISH_SEE_RECIPE)
	Boolean hasSeenNewFeatureAddDishSeeRecipe;

	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_NEW_FEATURE_MEALPLANNER_MEALBOX)
	Boolean hasSeenNewFeatureMealplannerMealbox;

	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_NEW_FEATURE_RECURRENT_TASK)
	Boolean hasSeenNewFeatureRecurrentTask;

    @DefaultBoolean(false)
    @Name(PREF_HAS_SEEN_RECURRENT_TASKS_ANNOUNCEMENT)
    Boolean hasSeenRecurrentTaskAnnouncement;

	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_RECIPE_OF_THE_WEEK)
	Boolean hasSeenNewFeatureMealBoxRecipeOfTheWeek;

    @DefaultBoolean(false)
    @Name(PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_GETINSPIRED)
    Boolean hasSeenNewFeatureMealBoxGetInspired;
	
	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_NEW_FEATURE_LIST_VISIBILITY)
	Boolean hasSeenNewFeatureListVisibility;

	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADD_FROM_EXTERNAL)
	Boolean hasSeenNewFeatureRecipeAddFromExternal;
	
	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_NEW_FEATURE_TIMETABLE)
	Boolean hasSeenNewFeatureTimetable;
	
	/**
	 * A counter rather than a flag: it reads as 0 when nothing is stored.
	 */
	@DefaultInt(0)
	@Name(PREF_TIMES_ENTERED_CALENDAR_SECTION)
	Integer timesEnteredCalendar;

	/**
	 * The constant for this key holds PREF_HAS_SEEN_EVENT_BROWSE_GO_TO_TODAY_BUTTON, which matches
	 * neither the field nor the constant name; keep that string unchanged or values already saved
	 * are no longer found.
	 */
	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_HINT_EVENT_GO_TO_TODAY_BUTTON)
	Boolean hasSeenHintEventGoToTodayButton;

	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_HINT_WALL_FAMILY_LIST)
	Boolean hasSeenHintWallFamilyList;

	@DefaultBoolean(false)
	Boolean hasSeenHintWallInvite;

    @DefaultBoolean(false)
    Boolean hasSeenHintLocationMapLocateMember;
    @DefaultBoolean(false)
    Boolean hasSeenHintLocationMapSharingMode;
    @DefaultBoolean(false)
    Boolean hasSeenHintLocationMapCheckin;
    @DefaultBoolean(false)
    Boolean hasSeenHintLocationMapInvite;
    @DefaultBoolean(false)
    Boolean hasSeenHintLocationMapWhatsnew;
	
	@DefaultBoolean(false)
	Boolean hasSeenHintLocationMap;
	@DefaultBoolean(false)
	Boolean hasSeenMapEmptyFamilyPanel;
	@DefaultBoolean(false)
	Boolean hasSeenLocationPopupInThisSession;
	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_HINT_WALL_MESSAGES)
	Boolean hasSeenHintWallMessages;
	/**
	 * The key string behind this constant is PREF_HAS_VIEWED_WIZARD, so tutorial-seen state is
	 * read from and written to that entry.
	 */
	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_TUTORIAL)
	Boolean hasSeenTutorial;
	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_CHECKINHELP)
	Boolean hasSeenCheckinHelp;
	@DefaultBoolean(false)
	Boolean hasSeenDTelekomTrialPopup;
	
	@DefaultBoolean(false)
	@Name(PREF_HIDE_DISHES_IN_RECIPEBOX)
	Boolean hideDishesInRecipeBox; 

	@DefaultBoolean(false)
	@Name(PREF_HIDE_RECURRENT_TASK_WARNING)
	Boolean hideRecurrentTaskWarning;
	
	@DefaultBoolean(false)
	Boolean hasEngagementDataWasMigrated;

	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_NEW_MEALPLANNER)
	Boolean hasSeenNewMealPlanner;
	@DefaultBoolean(false)
	@Name(PREF_NEED_TO_SHOW_PREMIUM_RECOVER_DIALOG)
	Boolean needToShowPremiumRecoverDialog;
	
	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_NEW_MEALBOX_MENU)
	Boolean hasSeenNewMealBoxMenu;
	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_NEW_FIFA)
	Boolean hasSeenNewFIFA;
	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_NEW_PICKMEUP)
	Boolean hasSeenNewPickmeup;
	
	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_NEW_SHARE_FEATURE_RECIPEBOX)
	Boolean hasSeenNewShareFeatureRecipeBox;
	
	/**
	 * A Long with no default annotation, so nothing is supplied when the key has never been
	 * written.
	 */
	@Name(PREF_CLIENT_MODIF_ID)
	Long clientModifId;

	/**
	 * The only boolean in this class that falls back to true, so the calendar counts as expanded
	 * until false is stored.
	 */
	@DefaultBoolean(true)
	Boolean shouldExpandedCalendar;

	/**
	 * These three service flags each default to false and use separate field-derived keys, so each
	 * can be switched on without affecting the others.
	 */
	@DefaultBoolean(false)
	Boolean shouldRunGeofencingService;
	@DefaultBoolean(false)
	Boolean shouldRunGeotrackingService;
	@DefaultBoolean(false)
	Boolean shouldRunAtHomeService;

	/**
	 * The simulation settings here use three different patterns: a false default, no default for
	 * the MCC/MNC string, and a bad-network key that drops the usual prefix.
	 */
	@DefaultBoolean(false)
	@Name(PREF_SIMULATE_NO_TELEPHONY)
	Boolean simulateNoTelephony;
	@Name(PREF_SIMULATE_MCC_MNC)
	String simulateMccMnc;
	/**
	 * Stored under SIMULATE_BAD_NETWORK, without the PREF_ prefix most other keys use, while the
	 * field adds an is prefix; neither name predicts the key.
	 */
	@DefaultBoolean(false)
	@Name(PREF_SIMULATE_BAD_NETWORK)
	Boolean isSimulateBadNetwork;
	
	/**
	 * A millisecond-style Long that falls back to 0 when absent.
	 */
	@DefaultLong(0L)
	Long analyticsActivityLastWakeUpMillis;

	@Name(PREF_CURRENT_FAMILY_SCOPE)
	String currentFamilyScope;

	/** The saved deeplink. */
	@DefaultString("")
	String deeplinkSaved;

	@DefaultBoolean(false)
	Boolean isDeeplinkChecked;
	
	@Name(PREF_REFERERLINK)
	String refererLink;
	
	/**
	 * Falls back to -1 rather than 0, so code can tell a never-stored value apart from a stored 0.
	 */
	@DefaultLong(-1L)
	@Name(PREF_LAST_SYNC_EVENTS)
	Long lastEventSyncDate;

	@DefaultStringSet({})
	Set<String> geofencingCurrentPlaces;

	/** Holds the last time we fired a reminder */
	@DefaultLong(0L)
	Long reminderLastAlarmFiredTime;

	@DefaultBoolean(false)
	Boolean isVerizonLogged;

	Boolean isHolidayIcal;
	
	@Name(PREF_NOTIFICATION_RINGTONE)
	String notificationRingTone;

	/**
	 * defaultEventDuration falls back to 2 and firstDayOfWeek to 0 when nothing is stored; the
	 * annotations fix only these numbers, not their meaning.
	 */
	@DefaultInt(2)
	Integer defaultEventDuration;
	@DefaultInt(0)
	Integer firstDayOfWeek;

	/** The dashboard item order preference */
	@Name(PREF_DASHBOARD_ORDER)
	String dashboardOrder;

	@DefaultBoolean(false)
	@Name(PREF_ORANGE_USER_CLICKED_CANCEL_IN_ACTIVATE_WEBVIEW)
	Boolean hasOrangeUserClickedCancelInActivateWebview;
	/**
	 * Its key is the string TYPE, unrelated to the field name; changing this constant's string
	 * leaves any stored token behind under the former key.
	 */
	@Name(PREF_OAUTH_ACCESS_TOKEN)
	String oauthAccessToken;
	@DefaultBoolean(false)
	@Name(PREF_ORANGE_IS_ORANGE_BOUND)
	Boolean isOrangeBound;
	@DefaultBoolean(false)
	@Name(PREF_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_NONE)
	Boolean hasOrangeUserDissociatedAndNoneOption;
	@DefaultBoolean(false)
	@Name(PREF_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_OTHER)
	Boolean hasOrangeUserDissociatedAndOtherOption;

	//The Orange preference test cookie/header
	@Name(PREF_ORANGE_PREF_TEST_COOKIE)
	String orangeTestCookie;

	/**
	 * The key string is PREF_DEVICE_ID, shorter than the constant name, so searching stored data
	 * for the constant name finds nothing.
	 */
	@Name(PREF_UNIQUE_DEVICE_ID)
	String uniqueDeviceId;

	/**
	 * An Integer with no default annotation, so an install that never stored it has no declared
	 * value.
	 */
	@Name(PREF_VERSION_CODE)
	Integer versionCode;

	/**
	 * Latitude, longitude and zoom each fall back to 0.0F and live under separate keys, so they
	 * are read and written one at a time.
	 */
	@DefaultFloat(0.0F)
	@Name(PREF_LOCATION_SAVED_LAT)
	Float locationSavedLat;
	@DefaultFloat(0.0F)
	@Name(PREF_LOCATION_SAVED_LON)
	Float locationSavedLon;
	@DefaultFloat(0.0F)
	@Name(PREF_LOCATION_SAVED_ZOOM)
	Float locationSavedZoom;

	@DefaultBoolean(false)
	Boolean sprintHasSeenTrialPopupBecauseStorageAlmostFull;
	@DefaultBoolean(false)
	Boolean sprintHasSeenTrialPopupBecauseSecondLaunch;
	@DefaultBoolean(false)
	Boolean sprintHasSeenTrialPopupBecauseAccountIsReady;

	/**
	 * Stored as an Integer defaulting to 0 rather than as a Boolean, so it can hold more than two
	 * states.
	 */
	@DefaultInt(0)
	@Name(PREF_INAPP_PURCHASE_RETRY_FLAG)
	Integer prefInappPurchaseRetryFlag;

	@DefaultBoolean(false)
	Boolean useProxy;

	/**
	 * The key constant here is DEFAULT_TIMETABLE, whose string has no PREF_ prefix.
	 */
	@Name(DEFAULT_TIMETABLE)
	String defaultTimetable;

	/**
	 * Falls back to an empty set, so code can add or remove message ids without first checking for
	 * an absent set.
	 */
	@DefaultStringSet({})
	Set<String> pendingAckPushMessageIds;

	Integer wallSeenCounter;

	/**
	 * Reminder day, hour and minute each default to 0 and are stored under separate keys, so they
	 * are read and written independently.
	 */
	@DefaultInt(0)
	Integer mealPlannerReminderDayOfWeek;
	@DefaultInt(0)
	Integer mealPlannerReminderHour;
	@DefaultInt(0)
	Integer mealPlannerReminderMinute;

	/* TUTORIAL */

	@DefaultBoolean(false)
	@Name(PREF_FORCE_TUTORIAL)
	Boolean forceTutorial;

	/* STATS - ANALYTICS */
	
	@DefaultBoolean(false)
	@Name(PREF_HAS_SEEN_HINT_CALENDAR_MENU_VIEWS)
	Boolean hasSeenNewCalendarMultiviews;
	
	@DefaultLong(0)
	Long numberOfTasksDone;
	@DefaultLong(0)
	Long numberOfCheckinDone;
	@DefaultLong(0)
	Long numberOfEventParticipated;
	@DefaultLong(0)
	Long numberOfShoutPosted;
	@DefaultLong(0)
	Long numberOfCommentsOrBestMoments;

	private static final String PREF_FORCE_TUTORIAL = "PREF_FORCE_TUTORIAL";	// Used in jraf-generated Note: PREF_HAS_VIEWED_WIZARD still used for tutorial seen 
	/**
	 * Key constants are private, so only this class's annotations refer to them; the string value,
	 * not the constant name, is what ends up stored, and the two may differ.
	 */
	private static final String PREF_ACCOUNT_ID = "PREF_ACCOUNT_ID";	// Used in jraf-generated
	private static final String PREF_CLIENT_MODIF_ID = "PREF_CLIENT_MODIF_ID";	// Used in jraf-generated
	public static final String PREF_NOTIFICATION_RINGTONE_SILENT = "PREF_NOTIFICATION_RINGTONE_SILENT";
	private static final String PREF_DASHBOARD_ORDER = "PREF_DASHBOARD_ORDER"; // Used in jraf-generated
	private static final String DEFAULT_TIMETABLE = "DEFAULT_TIMETABLE"; // Used in jraf-generated
	private static final String PREF_SIMULATE_NO_TELEPHONY = "PREF_SIMULATE_NO_TELEPHONY"; // Used in jraf-generated
	private static final String PREF_SIMULATE_MCC_MNC = "PREF_SIMULATE_MCC_MNC"; // Used in jraf-generated
	private static final String PREF_SIMULATE_BAD_NETWORK = "SIMULATE_BAD_NETWORK"; // Used in jraf-generated
	private static final String PREF_HAS_SEEN_HINT_EVENT_GO_TO_TODAY_BUTTON = "PREF_HAS_SEEN_EVENT_BROWSE_GO_TO_TODAY_BUTTON"; // Used in jraf-generated
	private static final String PREF_HAS_SEEN_HINT_WALL_MESSAGES = "PREF_HAS_SEEN_HINT_WALL_MESSAGES"; // Used in jraf-generated
	private static final String PREF_REFERERLINK = "PREF_REFERERLINK";
	private static final String PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADD_FROM_EXTERNAL = "PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADD_FROM_EXTERNAL";
	private static final String PREF_LAST_SYNC_EVENTS = "PREF_LAST_SYNC_EVENTS";
	private static final String PREF_INAPP_PURCHASE_RETRY_FLAG = "PREF_INAPP_PURCHASE_RETRY_FLAG";
	private static final String PREF_HAS_SEEN_MOVE_MAP_HINT = "PREF_HAS_SEEN_MOVE_MAP_HINT";
	private static final String PREF_HAS_SEEN_MEALPLANNER_TUTORIAL = "PREF_HAS_SEEN_MEALPLANNER_TUTORIAL";
	private static final String PREF_HAS_SEEN_DASHBOARD_WALKTHROUGH = "PREF_HAS_SEEN_DASHBOARD_WALKTHROUGH";
	private static final String PREF_HAS_SEEN_VERIZON_WELCOME = "PREF_HAS_SEEN_VERIZON_WELCOME";
    private static final String PREF_HAS_SEEN_ONHOLD_PREMIUM = "PREF_HAS_SEEN_ONHOLD_PREMIUM";
	private static final String PREF_HAS_SEEN_NEW_FEATURE_ADDDISH_SEE_RECIPE = "PREF_HAS_SEEN_NEW_FEATURE_ADDDISH_SEE_RECIPE";
	private static final String PREF_HAS_SEEN_NEW_FIFA = "PREF_HAS_SEEN_NEW_FIFA";
	private static final String PREF_HAS_SEEN_NEW_PICKMEUP = "PREF_HAS_SEEN_NEW_PICKMEUP";
	private static final String PREF_HAS_SEEN_NEW_SHARE_FEATURE_RECIPEBOX = "PREF_HAS_SEEN_NEW_SHARE_FEATURE_RECIPEBOX";
	private static final String PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_RECIPE_OF_THE_WEEK = "PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_RECIPE_OF_THE_WEEK";	// Note: PREF_HAS_VIEWED_WIZARD already used for wizard seen
    private static final String PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_GETINSPIRED = "PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_GETINSPIRED";	// Note: PREF_HAS_VIEWED_WIZARD already used for wizard seen
	private static final String PREF_HAS_SEEN_NEW_FEATURE_LIST_VISIBILITY = "PREF_HAS_SEEN_NEW_FEATURE_LIST_VISIBILITY";	// Note: PREF_HAS_VIEWED_WIZARD already used for wizard seen
	private static final String PREF_HAS_SEEN_NEW_FEATURE_TIMETABLE = "PREF_HAS_SEEN_NEW_FEATURE_TIMETABLE";	// Note: PREF_HAS_VIEWED_WIZARD already used for wizard seen
	private static final String PREF_HIDE_RECURRENT_TASK_WARNING = "PREF_HIDE_RECURRENT_TASK_WARNING";
	private static final String PREF_HIDE_DISHES_IN_RECIPEBOX = "PREF_HIDE_DISHES_IN_RECIPEBOX";
	private static final String PREF_HAS_SEEN_NEW_FEATURE_MEALPLANNER_MEALBOX = "PREF_HAS_SEEN_NEW_FEATURE_MEALPLANNER_MEALBOX";
	private static final String PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADDDISH_INSPIRATION = "PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADDDISH_INSPIRATION";
	private static final String PREF_HAS_SEEN_NEW_FEATURE_RECURRENT_TASK = "PREF_HAS_SEEN_NEW_FEATURE_RECURRENT_TASK";
    private static final String PREF_HAS_SEEN_RECURRENT_TASKS_ANNOUNCEMENT = "PREF_HAS_SEEN_RECURRENT_TASKS_ANNOUNCEMENT";
	private static final String PREF_NEED_TO_SHOW_PREMIUM_RECOVER_DIALOG = "PREF_NEED_TO_SHOW_PREMIUM_RECOVER_DIALOG"; // Used in jraf-generated
	/**
	 * These keys insert a CUSTO segment after PREF_ that the constant names leave out, so the
	 * stored keys are longer than the names suggest.
	 */
	private static final String PREF_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_NONE = "PREF_CUSTO_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_NONE"; // Used in jraf-generated
	private static final String PREF_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_OTHER = "PREF_CUSTO_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_OTHER"; // Used in jraf-generated
	private static final String PREF_HAS_SEEN_CHECKINHELP = "PREF_HAS_SEEN_CHECKINHELP"; // Used in jraf-generated
	private static final String PREF_HAS_SEEN_HINT_CALENDAR_MENU_VIEWS = "PREF_HAS_SEEN_HINT_CALENDAR_MENU_VIEWS"; // Used in jraf-generated
	private static final String PREF_HAS_SEEN_NEW_MEALBOX_MENU = "PREF_HAS_SEEN_NEW_MEALBOX_MENU"; // Used in jraf-generated
	private static final String PREF_ORANGE_USER_CLICKED_CANCEL_IN_ACTIVATE_WEBVIEW = "PREF_CUSTO_ORANGE_USER_CLICKED_CANCEL_IN_ACTIVATE_WEBVIEW"; // Used in jraf-generated
	private static final String PREF_ORANGE_IS_ORANGE_BOUND = "PREF_CUSTO_ORANGE_IS_ORANGE_BOUND"; // Used in jraf-generated
	private static final String PREF_ORANGE_PREF_TEST_COOKIE = "PREF_CUSTO_ORANGE_PREF_TEST_COOKIE"; // Used in jraf-generated
	private static final String PREF_CURRENT_FAMILY_SCOPE = "PREF_CURRENT_FAMILY_SCOPE"; // Used in jraf-generated
	private static final String PREF_VERSION_CODE = "PREF_VERSION_CODE"; // Used in jraf-generated
	private static final String PREF_UNIQUE_DEVICE_ID = "PREF_DEVICE_ID"; // Used in jraf-generated
	private static final String PREF_LOCATION_SAVED_LAT = "PREF_LOCATION_SAVED_LAT"; // Used in jraf-generated
	private static final String PREF_LOCATION_SAVED_LON = "PREF_LOCATION_SAVED_LON"; // Used in jraf-generated
	private static final String PREF_LOCATION_SAVED_ZOOM = "PREF_LOCATION_SAVED_ZOOM"; // Used in jraf-generated
	private static final String PREF_HAS_SEEN_TUTORIAL = "PREF_HAS_VIEWED_WIZARD"; // Used in jraf-generated
	private static final String PREF_HAS_SEEN_NEW_MEALPLANNER = "PREF_HAS_SEEN_NEW_MEALPLANNER"; // Used in jraf-generated
	private static final String PREF_HAS_SEEN_HINT_WALL_FAMILY_LIST = "PREF_HAS_SEEN_HINT_WALL_FAMILY_LIST"; // Used in jraf-generated
	private static final String PREF_TIMES_ENTERED_CALENDAR_SECTION = "PREF_TIMES_ENTERED_CALENDAR_SECTION"; // Used in jraf-generated
	private static final String PREF_NOTIFICATION_RINGTONE = "PREF_NOTIFICATION_RINGTONE"; // Used in jraf-generated
	private static final String PREF_OAUTH_ACCESS_TOKEN = "TYPE"; // Used in jraf-generated

	/* CUSTOM - ORANGE AUTH */

	private static final String PREF_CUSTO_ORANGE_AUTH_PREFIX = "PREF_CUSTO_ORANGE_AUTH.";
	/**
	 * Built by concatenating the shared prefix with a suffix, e.g. the prefix (ending in a dot)
	 * followed by accountStatus; both parts are constant strings, so the result stays a
	 * compile-time constant. These are package-private and not bound to any field here.
	 */
	static final String PREF_ORANGE_AUTH_ACCOUNT_STATUS = PREF_CUSTO_ORANGE_AUTH_PREFIX + "accountStatus";
	static final String PREF_ORANGE_AUTH_CALL_STATUS_OK = PREF_CUSTO_ORANGE_AUTH_PREFIX + "callStatusOk";
	static final String PREF_ORANGE_AUTH_ISE2 = PREF_CUSTO_ORANGE_AUTH_PREFIX + "ise2";
	static final String PREF_ORANGE_AUTH_OPTION = PREF_CUSTO_ORANGE_AUTH_PREFIX + "option";

}
