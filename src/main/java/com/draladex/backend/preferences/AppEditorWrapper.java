/*
 * Stages typed writes to one SharedPreferences file through a chainable editor, with one trio of
 * methods per stored setting. Each putX maps its argument to a fixed key string: null removes that
 * key, and any other value is unboxed and written with the matching typed putter inherited from
 * EditorWrapper. Each setX forwards to its putX, and each removeX deletes the same key, so
 * putX(null), setX(null) and removeX() all leave the same state. Every method returns this, so
 * calls can be chained. Nothing here calls commit or apply, so the staged changes are saved only
 * when the caller does.
 */
package com.draladex.backend.preferences;

import android.content.SharedPreferences;

import java.util.Set;

import org.jraf.android.prefs.EditorWrapper;

/**
 * Declares no fields of its own. Every write goes through putString, putBoolean, putInt, putLong,
 * putFloat, putStringSet and remove, which are inherited from EditorWrapper and built around the
 * editor handed to the constructor.
 */
public class AppEditorWrapper extends EditorWrapper {
    /**
     * The editor is passed unchanged to EditorWrapper. Changes staged through this wrapper land in
     * that editor's pending batch, and per the SharedPreferences.Editor contract they reach the
     * file only when commit or apply runs on it.
     */
    public AppEditorWrapper(SharedPreferences.Editor editor) {
        super(editor);
    }

    /**
     * Only null deletes the key. Any non-null String, including an empty one, is stored as a
     * present value, so a reader's default applies only after null or removeDefaultTimetable.
     */
    public AppEditorWrapper putDefaultTimetable(String defaultTimetable) {
        // The null test comes before any write, so a caller can pass whatever it holds. For
        // example, putDefaultTimetable(null) leaves no DEFAULT_TIMETABLE entry, and a later
        // getString returns the default the reader supplies.
        if (defaultTimetable == null) {
            remove("DEFAULT_TIMETABLE");
        } else {
            putString("DEFAULT_TIMETABLE", defaultTimetable);
        }
        // Returning this allows chaining. For example,
        // putDefaultTimetable("a").putDashboardOrder("b") stages both keys on the same editor, and
        // one later commit or apply saves them together.
        return this;
    }

    /**
     * Identical in effect to putDefaultTimetable, including the rule that null removes the key.
     * Either name works in a chain.
     */
    public AppEditorWrapper setDefaultTimetable(String defaultTimetable) {
        return putDefaultTimetable(defaultTimetable);
    }

    /**
     * Has the same effect as putDefaultTimetable(null). Removing a key that is not stored leaves
     * the file unchanged once committed.
     */
    public AppEditorWrapper removeDefaultTimetable() {
        remove("DEFAULT_TIMETABLE");
        return this;
    }

    /**
     * The parameter is a boxed Boolean so that null can mean removal. The null check runs before
     * putBoolean unboxes the value, and that order keeps a null argument from raising a
     * NullPointerException.
     */
    public AppEditorWrapper putNeedToShowPremiumRecoverDialog(Boolean needToShow) {
        if (needToShow == null) {
            remove("PREF_NEED_TO_SHOW_PREMIUM_RECOVER_DIALOG");
        } else {
            // Stored as a boolean, so this key must be read back with getBoolean.
            // SharedPreferences getters throw ClassCastException when the key holds a value of
            // another type.
            putBoolean("PREF_NEED_TO_SHOW_PREMIUM_RECOVER_DIALOG", needToShow);
        }
        return this;
    }

    public AppEditorWrapper setNeedToShowPremiumRecoverDialog(Boolean needToShow) {
        return putNeedToShowPremiumRecoverDialog(needToShow);
    }

    public AppEditorWrapper removeNeedToShowPremiumRecoverDialog() {
        remove("PREF_NEED_TO_SHOW_PREMIUM_RECOVER_DIALOG");
        return this;
    }

    /**
     * Boolean flags here follow a three-way rule. TRUE stores true, FALSE stores false, and null
     * removes the key so that a read returns the reader's default. A stored false would hide that
     * default.
     */
    public AppEditorWrapper putHasSeenOnHoldPremium(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("PREF_HAS_SEEN_ONHOLD_PREMIUM");
        } else {
            putBoolean("PREF_HAS_SEEN_ONHOLD_PREMIUM", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenOnHoldPremium(Boolean hasSeen) {
        return putHasSeenOnHoldPremium(hasSeen);
    }

    public AppEditorWrapper removeHasSeenOnHoldPremium() {
        remove("PREF_HAS_SEEN_ONHOLD_PREMIUM");
        return this;
    }

    public AppEditorWrapper putHideDishesInRecipeBox(Boolean shouldHide) {
        if (shouldHide == null) {
            remove("PREF_HIDE_DISHES_IN_RECIPEBOX");
        } else {
            putBoolean("PREF_HIDE_DISHES_IN_RECIPEBOX", shouldHide);
        }
        return this;
    }

    public AppEditorWrapper setHideDishesInRecipeBox(Boolean shouldHide) {
        return putHideDishesInRecipeBox(shouldHide);
    }

    public AppEditorWrapper removeHideDishesInRecipeBox() {
        remove("PREF_HIDE_DISHES_IN_RECIPEBOX");
        return this;
    }

    /**
     * The key string is the only link to the code that reads this flag. Changing it here alone
     * leaves values saved under the old key unread, and readers would then see their default on
     * existing installs.
     */
    public AppEditorWrapper putHideRecurrentTaskWarning(Boolean value) {
        if (value == null) {
            remove("PREF_HIDE_RECURRENT_TASK_WARNING");
        } else {
            putBoolean("PREF_HIDE_RECURRENT_TASK_WARNING", value);
        }
        return this;
    }

    public AppEditorWrapper setHideRecurrentTaskWarning(Boolean value) {
        return putHideRecurrentTaskWarning(value);
    }

    public AppEditorWrapper removeHideRecurrentTaskWarning() {
        remove("PREF_HIDE_RECURRENT_TASK_WARNING");
        return this;
    }

    public AppEditorWrapper putHasSeenNewMealBoxMenu(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("PREF_HAS_SEEN_NEW_MEALBOX_MENU");
        } else {
            putBoolean("PREF_HAS_SEEN_NEW_MEALBOX_MENU", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenNewMealBoxMenu(Boolean hasSeen) {
        return putHasSeenNewMealBoxMenu(hasSeen);
    }

    public AppEditorWrapper removeHasSeenNewMealBoxMenu() {
        remove("PREF_HAS_SEEN_NEW_MEALBOX_MENU");
        return this;
    }

    public AppEditorWrapper putHasSeenNewFeatureTimetable(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("PREF_HAS_SEEN_NEW_FEATURE_TIMETABLE");
        } else {
            putBoolean("PREF_HAS_SEEN_NEW_FEATURE_TIMETABLE", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenNewFeatureTimetable(Boolean hasSeen) {
        return putHasSeenNewFeatureTimetable(hasSeen);
    }

    public AppEditorWrapper removeHasSeenNewFeatureTimetable() {
        remove("PREF_HAS_SEEN_NEW_FEATURE_TIMETABLE");
        return this;
    }

    /**
     * Each new-feature flag has its own key. Marking one seen changes no other flag, so several
     * can be staged in one chain and saved by a single commit or apply.
     */
    public AppEditorWrapper putHasSeenNewShareFeatureRecipeBox(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("PREF_HAS_SEEN_NEW_SHARE_FEATURE_RECIPEBOX");
        } else {
            putBoolean("PREF_HAS_SEEN_NEW_SHARE_FEATURE_RECIPEBOX", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenNewShareFeatureRecipeBox(Boolean hasSeen) {
        return putHasSeenNewShareFeatureRecipeBox(hasSeen);
    }

    public AppEditorWrapper removeHasSeenNewShareFeatureRecipeBox() {
        remove("PREF_HAS_SEEN_NEW_SHARE_FEATURE_RECIPEBOX");
        return this;
    }

    public AppEditorWrapper putHasSeenNewFeatureAddDishSeeRecipe(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("PREF_HAS_SEEN_NEW_FEATURE_ADDDISH_SEE_RECIPE");
        } else {
            putBoolean("PREF_HAS_SEEN_NEW_FEATURE_ADDDISH_SEE_RECIPE", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenNewFeatureAddDishSeeRecipe(Boolean hasSeen) {
        return putHasSeenNewFeatureAddDishSeeRecipe(hasSeen);
    }

    public AppEditorWrapper removeHasSeenNewFeatureAddDishSeeRecipe() {
        remove("PREF_HAS_SEEN_NEW_FEATURE_ADDDISH_SEE_RECIPE");
        return this;
    }

    public AppEditorWrapper putHasSeenNewFeatureRecipeAddDishInspiration(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADDDISH_INSPIRATION");
        } else {
            putBoolean("PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADDDISH_INSPIRATION", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenNewFeatureRecipeAddDishInspiration(Boolean hasSeen) {
        return putHasSeenNewFeatureRecipeAddDishInspiration(hasSeen);
    }

    public AppEditorWrapper removeHasSeenNewFeatureRecipeAddDishInspiration() {
        remove("PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADDDISH_INSPIRATION");
        return this;
    }

    public AppEditorWrapper putHasSeenNewFeatureRecipeAddFromExternal(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADD_FROM_EXTERNAL");
        } else {
            putBoolean("PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADD_FROM_EXTERNAL", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenNewFeatureRecipeAddFromExternal(Boolean hasSeen) {
        return putHasSeenNewFeatureRecipeAddFromExternal(hasSeen);
    }

    public AppEditorWrapper removeHasSeenNewFeatureRecipeAddFromExternal() {
        remove("PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADD_FROM_EXTERNAL");
        return this;
    }

    public AppEditorWrapper putHasSeenNewFeatureMealBoxGetInspired(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_GETINSPIRED");
        } else {
            putBoolean("PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_GETINSPIRED", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenNewFeatureMealBoxGetInspired(Boolean hasSeen) {
        return putHasSeenNewFeatureMealBoxGetInspired(hasSeen);
    }

    public AppEditorWrapper removeHasSeenNewFeatureMealBoxGetInspired() {
        remove("PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_GETINSPIRED");
        return this;
    }

    public AppEditorWrapper putHasSeenNewFeatureMealBoxRecipeOfTheWeek(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_RECIPE_OF_THE_WEEK");
        } else {
            putBoolean("PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_RECIPE_OF_THE_WEEK", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenNewFeatureMealBoxRecipeOfTheWeek(Boolean hasSeen) {
        return putHasSeenNewFeatureMealBoxRecipeOfTheWeek(hasSeen);
    }

    public AppEditorWrapper removeHasSeenNewFeatureMealBoxRecipeOfTheWeek() {
        remove("PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_RECIPE_OF_THE_WEEK");
        return this;
    }

    public AppEditorWrapper putHasSeenNewFeatureMealplannerMealbox(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("PREF_HAS_SEEN_NEW_FEATURE_MEALPLANNER_MEALBOX");
        } else {
            putBoolean("PREF_HAS_SEEN_NEW_FEATURE_MEALPLANNER_MEALBOX", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenNewFeatureMealplannerMealbox(Boolean hasSeen) {
        return putHasSeenNewFeatureMealplannerMealbox(hasSeen);
    }

    public AppEditorWrapper removeHasSeenNewFeatureMealplannerMealbox() {
        remove("PREF_HAS_SEEN_NEW_FEATURE_MEALPLANNER_MEALBOX");
        return this;
    }

    public AppEditorWrapper putHasSeenNewFeatureListVisibility(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("PREF_HAS_SEEN_NEW_FEATURE_LIST_VISIBILITY");
        } else {
            putBoolean("PREF_HAS_SEEN_NEW_FEATURE_LIST_VISIBILITY", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenNewFeatureListVisibility(Boolean hasSeen) {
        return putHasSeenNewFeatureListVisibility(hasSeen);
    }

    public AppEditorWrapper removeHasSeenNewFeatureListVisibility() {
        remove("PREF_HAS_SEEN_NEW_FEATURE_LIST_VISIBILITY");
        return this;
    }

    public AppEditorWrapper putHasSeenNewFeatureRecurrentTask(Boolean seen) {
        if (seen == null) {
            remove("PREF_HAS_SEEN_NEW_FEATURE_RECURRENT_TASK");
        } else {
            putBoolean("PREF_HAS_SEEN_NEW_FEATURE_RECURRENT_TASK", seen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenNewFeatureRecurrentTask(Boolean seen) {
        return putHasSeenNewFeatureRecurrentTask(seen);
    }

    public AppEditorWrapper removeHasSeenNewFeatureRecurrentTask() {
        remove("PREF_HAS_SEEN_NEW_FEATURE_RECURRENT_TASK");
        return this;
    }

    /**
     * The stored key spells TASKS in the plural, unlike the method name. Readers must look the
     * value up by the key string exactly as written here.
     */
    public AppEditorWrapper putHasSeenRecurrentTaskAnnouncement(Boolean seen) {
        if (seen == null) {
            remove("PREF_HAS_SEEN_RECURRENT_TASKS_ANNOUNCEMENT");
        } else {
            putBoolean("PREF_HAS_SEEN_RECURRENT_TASKS_ANNOUNCEMENT", seen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenRecurrentTaskAnnouncement(Boolean seen) {
        return putHasSeenRecurrentTaskAnnouncement(seen);
    }

    public AppEditorWrapper removeHasSeenRecurrentTaskAnnouncement() {
        remove("PREF_HAS_SEEN_RECURRENT_TASKS_ANNOUNCEMENT");
        return this;
    }

    public AppEditorWrapper putHasSeenMealPlannerTutorial(Boolean seen) {
        if (seen == null) {
            remove("PREF_HAS_SEEN_MEALPLANNER_TUTORIAL");
        } else {
            putBoolean("PREF_HAS_SEEN_MEALPLANNER_TUTORIAL", seen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenMealPlannerTutorial(Boolean seen) {
        return putHasSeenMealPlannerTutorial(seen);
    }

    public AppEditorWrapper removeHasSeenMealPlannerTutorial() {
        remove("PREF_HAS_SEEN_MEALPLANNER_TUTORIAL");
        return this;
    }

    /**
     * Stored under PREF_HAS_SEEN_NEW_MEALPLANNER, a key separate from the meal planner tutorial
     * flag above. Setting one leaves the other as it was.
     */
    public AppEditorWrapper putHasSeenNewMealPlanner(Boolean seen) {
        if (seen == null) {
            remove("PREF_HAS_SEEN_NEW_MEALPLANNER");
        } else {
            putBoolean("PREF_HAS_SEEN_NEW_MEALPLANNER", seen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenNewMealPlanner(Boolean seen) {
        return putHasSeenNewMealPlanner(seen);
    }

    public AppEditorWrapper removeHasSeenNewMealPlanner() {
        remove("PREF_HAS_SEEN_NEW_MEALPLANNER");
        return this;
    }

    /**
     * The order string is stored verbatim, with no format check. Any structure the reading side
     * expects has to be produced by the caller before this call.
     */
    public AppEditorWrapper putDashboardOrder(String order) {
        if (order == null) {
            remove("PREF_DASHBOARD_ORDER");
        } else {
            putString("PREF_DASHBOARD_ORDER", order);
        }
        return this;
    }

    public AppEditorWrapper setDashboardOrder(String order) {
        return putDashboardOrder(order);
    }

    public AppEditorWrapper removeDashboardOrder() {
        remove("PREF_DASHBOARD_ORDER");
        return this;
    }

    /**
     * Written with putLong under PREF_ACCOUNT_ID, a key that does not repeat the method name. For
     * example, putLoggedAccountId(7L) stores long 7, which must be read with getLong; getInt on
     * this key would throw ClassCastException.
     */
    public AppEditorWrapper putLoggedAccountId(Long accountId) {
        if (accountId == null) {
            remove("PREF_ACCOUNT_ID");
        } else {
            putLong("PREF_ACCOUNT_ID", accountId);
        }
        return this;
    }

    public AppEditorWrapper setLoggedAccountId(Long accountId) {
        return putLoggedAccountId(accountId);
    }

    /**
     * Gives the same result as putLoggedAccountId(null). After commit, a reader of PREF_ACCOUNT_ID
     * gets only its own default.
     */
    public AppEditorWrapper removeLoggedAccountId() {
        remove("PREF_ACCOUNT_ID");
        return this;
    }

    /**
     * Written with putInt, so the value keeps the int range. For example, putVersionCode(120)
     * stores int 120. Reading it with getLong would throw ClassCastException.
     */
    public AppEditorWrapper putVersionCode(Integer versionCode) {
        if (versionCode == null) {
            remove("PREF_VERSION_CODE");
        } else {
            putInt("PREF_VERSION_CODE", versionCode);
        }
        return this;
    }

    public AppEditorWrapper setVersionCode(Integer versionCode) {
        return putVersionCode(versionCode);
    }

    public AppEditorWrapper removeVersionCode() {
        remove("PREF_VERSION_CODE");
        return this;
    }

    /**
     * Stored as a plain String with no parsing or validation. Null removes it, and any other value
     * replaces the previous one entirely.
     */
    public AppEditorWrapper putRefererLink(String refererLink) {
        if (refererLink == null) {
            remove("PREF_REFERERLINK");
        } else {
            putString("PREF_REFERERLINK", refererLink);
        }
        return this;
    }

    public AppEditorWrapper setRefererLink(String refererLink) {
        return putRefererLink(refererLink);
    }

    public AppEditorWrapper removeRefererLink() {
        remove("PREF_REFERERLINK");
        return this;
    }

    public AppEditorWrapper putHasSeenNewFIFA(Boolean status) {
        if (status == null) {
            remove("PREF_HAS_SEEN_NEW_FIFA");
        } else {
            putBoolean("PREF_HAS_SEEN_NEW_FIFA", status);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenNewFIFA(Boolean status) {
        return putHasSeenNewFIFA(status);
    }

    public AppEditorWrapper removeHasSeenNewFIFA() {
        remove("PREF_HAS_SEEN_NEW_FIFA");
        return this;
    }

    /**
     * Writes the count it is given rather than adding to the stored one. To count one more visit,
     * a caller reads the current value, adds one and passes the result: a stored 3 becomes 4 only
     * if 4 is passed.
     */
    public AppEditorWrapper putTimesEnteredCalendar(Integer times) {
        if (times == null) {
            remove("PREF_TIMES_ENTERED_CALENDAR_SECTION");
        } else {
            putInt("PREF_TIMES_ENTERED_CALENDAR_SECTION", times);
        }
        return this;
    }

    public AppEditorWrapper setTimesEnteredCalendar(Integer times) {
        return putTimesEnteredCalendar(times);
    }

    public AppEditorWrapper removeTimesEnteredCalendar() {
        remove("PREF_TIMES_ENTERED_CALENDAR_SECTION");
        return this;
    }

    public AppEditorWrapper putHasSeenWalkthroughDashboard(Boolean status) {
        if (status == null) {
            remove("PREF_HAS_SEEN_DASHBOARD_WALKTHROUGH");
        } else {
            putBoolean("PREF_HAS_SEEN_DASHBOARD_WALKTHROUGH", status);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenWalkthroughDashboard(Boolean status) {
        return putHasSeenWalkthroughDashboard(status);
    }

    public AppEditorWrapper removeHasSeenWalkthroughDashboard() {
        remove("PREF_HAS_SEEN_DASHBOARD_WALKTHROUGH");
        return this;
    }

    public AppEditorWrapper putHasSeenNewPickmeup(Boolean status) {
        if (status == null) {
            remove("PREF_HAS_SEEN_NEW_PICKMEUP");
        } else {
            putBoolean("PREF_HAS_SEEN_NEW_PICKMEUP", status);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenNewPickmeup(Boolean status) {
        return putHasSeenNewPickmeup(status);
    }

    public AppEditorWrapper removeHasSeenNewPickmeup() {
        remove("PREF_HAS_SEEN_NEW_PICKMEUP");
        return this;
    }

    /**
     * The key refers to a calendar menu views hint and does not match the method name. Code
     * reading this flag must use PREF_HAS_SEEN_HINT_CALENDAR_MENU_VIEWS as written.
     */
    public AppEditorWrapper putHasSeenNewCalendarMultiviews(Boolean status) {
        if (status == null) {
            remove("PREF_HAS_SEEN_HINT_CALENDAR_MENU_VIEWS");
        } else {
            putBoolean("PREF_HAS_SEEN_HINT_CALENDAR_MENU_VIEWS", status);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenNewCalendarMultiviews(Boolean status) {
        return putHasSeenNewCalendarMultiviews(status);
    }

    public AppEditorWrapper removeHasSeenNewCalendarMultiviews() {
        remove("PREF_HAS_SEEN_HINT_CALENDAR_MENU_VIEWS");
        return this;
    }

    public AppEditorWrapper putHasSeenCheckinHelp(Boolean status) {
        if (status == null) {
            remove("PREF_HAS_SEEN_CHECKINHELP");
        } else {
            putBoolean("PREF_HAS_SEEN_CHECKINHELP", status);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenCheckinHelp(Boolean status) {
        return putHasSeenCheckinHelp(status);
    }

    public AppEditorWrapper removeHasSeenCheckinHelp() {
        remove("PREF_HAS_SEEN_CHECKINHELP");
        return this;
    }

    public AppEditorWrapper putHasSeenMoveMapHint(Boolean status) {
        if (status == null) {
            remove("PREF_HAS_SEEN_MOVE_MAP_HINT");
        } else {
            putBoolean("PREF_HAS_SEEN_MOVE_MAP_HINT", status);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenMoveMapHint(Boolean status) {
        return putHasSeenMoveMapHint(status);
    }

    public AppEditorWrapper removeHasSeenMoveMapHint() {
        remove("PREF_HAS_SEEN_MOVE_MAP_HINT");
        return this;
    }

    /**
     * Stored under PREF_HAS_VIEWED_WIZARD rather than a key named after the method. Any reader of
     * this flag has to use that string.
     */
    public AppEditorWrapper putHasSeenTutorial(Boolean status) {
        if (status == null) {
            remove("PREF_HAS_VIEWED_WIZARD");
        } else {
            putBoolean("PREF_HAS_VIEWED_WIZARD", status);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenTutorial(Boolean status) {
        return putHasSeenTutorial(status);
    }

    public AppEditorWrapper removeHasSeenTutorial() {
        remove("PREF_HAS_VIEWED_WIZARD");
        return this;
    }

    public AppEditorWrapper putHasSeenVerizonWelcome(Boolean status) {
        if (status == null) {
            remove("PREF_HAS_SEEN_VERIZON_WELCOME");
        } else {
            putBoolean("PREF_HAS_SEEN_VERIZON_WELCOME", status);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenVerizonWelcome(Boolean status) {
        return putHasSeenVerizonWelcome(status);
    }

    public AppEditorWrapper removeHasSeenVerizonWelcome() {
        remove("PREF_HAS_SEEN_VERIZON_WELCOME");
        return this;
    }

    /**
     * Only records the flag. Whether a stored true changes what is shown is decided wherever the
     * key is read, not in this class.
     */
    public AppEditorWrapper putForceTutorial(Boolean status) {
        if (status == null) {
            remove("PREF_FORCE_TUTORIAL");
        } else {
            putBoolean("PREF_FORCE_TUTORIAL", status);
        }
        return this;
    }

    public AppEditorWrapper setForceTutorial(Boolean status) {
        return putForceTutorial(status);
    }

    public AppEditorWrapper removeForceTutorial() {
        remove("PREF_FORCE_TUTORIAL");
        return this;
    }

    /**
     * Only stages a boolean. Nothing in this class acts on it, so a simulated state exists only as
     * far as the reading code applies it.
     */
    public AppEditorWrapper putSimulateNoTelephony(Boolean status) {
        if (status == null) {
            remove("PREF_SIMULATE_NO_TELEPHONY");
        } else {
            putBoolean("PREF_SIMULATE_NO_TELEPHONY", status);
        }
        return this;
    }

    public AppEditorWrapper setSimulateNoTelephony(Boolean status) {
        return putSimulateNoTelephony(status);
    }

    public AppEditorWrapper removeSimulateNoTelephony() {
        remove("PREF_SIMULATE_NO_TELEPHONY");
        return this;
    }

    public AppEditorWrapper putHasSeenHintWallMessages(Boolean status) {
        if (status == null) {
            remove("PREF_HAS_SEEN_HINT_WALL_MESSAGES");
        } else {
            putBoolean("PREF_HAS_SEEN_HINT_WALL_MESSAGES", status);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenHintWallMessages(Boolean status) {
        return putHasSeenHintWallMessages(status);
    }

    public AppEditorWrapper removeHasSeenHintWallMessages() {
        remove("PREF_HAS_SEEN_HINT_WALL_MESSAGES");
        return this;
    }

    public AppEditorWrapper putHasSeenHintWallFamilyList(Boolean status) {
        if (status == null) {
            remove("PREF_HAS_SEEN_HINT_WALL_FAMILY_LIST");
        } else {
            putBoolean("PREF_HAS_SEEN_HINT_WALL_FAMILY_LIST", status);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenHintWallFamilyList(Boolean status) {
        return putHasSeenHintWallFamilyList(status);
    }

    public AppEditorWrapper removeHasSeenHintWallFamilyList() {
        remove("PREF_HAS_SEEN_HINT_WALL_FAMILY_LIST");
        return this;
    }

    /**
     * The key adds an event browsing part that the method name lacks. Readers have to use
     * PREF_HAS_SEEN_EVENT_BROWSE_GO_TO_TODAY_BUTTON exactly.
     */
    public AppEditorWrapper putHasSeenHintEventGoToTodayButton(Boolean status) {
        if (status == null) {
            remove("PREF_HAS_SEEN_EVENT_BROWSE_GO_TO_TODAY_BUTTON");
        } else {
            putBoolean("PREF_HAS_SEEN_EVENT_BROWSE_GO_TO_TODAY_BUTTON", status);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenHintEventGoToTodayButton(Boolean status) {
        return putHasSeenHintEventGoToTodayButton(status);
    }

    public AppEditorWrapper removeHasSeenHintEventGoToTodayButton() {
        remove("PREF_HAS_SEEN_EVENT_BROWSE_GO_TO_TODAY_BUTTON");
        return this;
    }

    /**
     * The token is written under the key "TYPE", which does not follow the naming of the other
     * keys. Any reader of the token has to use "TYPE", and any other write to "TYPE" in the same
     * file replaces this value.
     */
    public AppEditorWrapper putOauthAccessToken(String token) {
        if (token == null) {
            remove("TYPE");
        } else {
            putString("TYPE", token);
        }
        return this;
    }

    public AppEditorWrapper setOauthAccessToken(String token) {
        return putOauthAccessToken(token);
    }

    /**
     * Deletes the "TYPE" entry. That is the only key this method touches, whatever other
     * token-related data may be stored elsewhere.
     */
    public AppEditorWrapper removeOauthAccessToken() {
        remove("TYPE");
        return this;
    }

    /**
     * The string is stored as given, with no length or digit check. Any format the reading side
     * expects must be ensured by the caller.
     */
    public AppEditorWrapper putSimulateMccMnc(String mccMnc) {
        if (mccMnc == null) {
            remove("PREF_SIMULATE_MCC_MNC");
        } else {
            putString("PREF_SIMULATE_MCC_MNC", mccMnc);
        }
        return this;
    }

    public AppEditorWrapper setSimulateMccMnc(String mccMnc) {
        return putSimulateMccMnc(mccMnc);
    }

    public AppEditorWrapper removeSimulateMccMnc() {
        remove("PREF_SIMULATE_MCC_MNC");
        return this;
    }

    /**
     * Stored under PREF_DEVICE_ID. Once removed, nothing in this class creates a new value, so a
     * reader then receives its own default until something writes the key again.
     */
    public AppEditorWrapper putUniqueDeviceId(String id) {
        if (id == null) {
            remove("PREF_DEVICE_ID");
        } else {
            putString("PREF_DEVICE_ID", id);
        }
        return this;
    }

    public AppEditorWrapper setUniqueDeviceId(String id) {
        return putUniqueDeviceId(id);
    }

    public AppEditorWrapper removeUniqueDeviceId() {
        remove("PREF_DEVICE_ID");
        return this;
    }

    /**
     * Written with putLong, so the full signed 64-bit range is kept. Reading this key with getInt
     * would throw ClassCastException.
     */
    public AppEditorWrapper putClientModifId(Long id) {
        if (id == null) {
            remove("PREF_CLIENT_MODIF_ID");
        } else {
            putLong("PREF_CLIENT_MODIF_ID", id);
        }
        return this;
    }

    public AppEditorWrapper setClientModifId(Long id) {
        return putClientModifId(id);
    }

    public AppEditorWrapper removeClientModifId() {
        remove("PREF_CLIENT_MODIF_ID");
        return this;
    }

    /**
     * A float keeps about seven significant digits. For latitudes between 32 and 64 degrees, the
     * step between neighbouring floats is 2^-18, about 3.8e-6 degrees or roughly 0.4 m, so finer
     * positions are rounded when stored.
     */
    public AppEditorWrapper putLocationSavedLat(Float val) {
        if (val == null) {
            remove("PREF_LOCATION_SAVED_LAT");
        } else {
            putFloat("PREF_LOCATION_SAVED_LAT", val);
        }
        return this;
    }

    public AppEditorWrapper setLocationSavedLat(Float val) {
        return putLocationSavedLat(val);
    }

    public AppEditorWrapper removeLocationSavedLat() {
        remove("PREF_LOCATION_SAVED_LAT");
        return this;
    }

    /**
     * For longitudes of magnitude 64 to 128 degrees, the float step doubles to 2^-17, about 7.6e-6
     * degrees. Latitude and longitude are separate keys, so writing one without the other leaves a
     * mismatched pair until both are staged and committed.
     */
    public AppEditorWrapper putLocationSavedLon(Float val) {
        if (val == null) {
            remove("PREF_LOCATION_SAVED_LON");
        } else {
            putFloat("PREF_LOCATION_SAVED_LON", val);
        }
        return this;
    }

    public AppEditorWrapper setLocationSavedLon(Float val) {
        return putLocationSavedLon(val);
    }

    public AppEditorWrapper removeLocationSavedLon() {
        remove("PREF_LOCATION_SAVED_LON");
        return this;
    }

    /**
     * Zoom uses the same float type as the coordinates but its own key. Removing the latitude and
     * longitude keys does not remove the zoom.
     */
    public AppEditorWrapper putLocationSavedZoom(Float val) {
        if (val == null) {
            remove("PREF_LOCATION_SAVED_ZOOM");
        } else {
            putFloat("PREF_LOCATION_SAVED_ZOOM", val);
        }
        return this;
    }

    public AppEditorWrapper setLocationSavedZoom(Float val) {
        return putLocationSavedZoom(val);
    }

    public AppEditorWrapper removeLocationSavedZoom() {
        remove("PREF_LOCATION_SAVED_ZOOM");
        return this;
    }

    /**
     * Stored as a String with no check that it names an existing tone. Null removes the key, so a
     * reader falls back to its own default.
     */
    public AppEditorWrapper putNotificationRingTone(String val) {
        if (val == null) {
            remove("PREF_NOTIFICATION_RINGTONE");
        } else {
            putString("PREF_NOTIFICATION_RINGTONE", val);
        }
        return this;
    }

    public AppEditorWrapper setNotificationRingTone(String val) {
        return putNotificationRingTone(val);
    }

    public AppEditorWrapper removeNotificationRingTone() {
        remove("PREF_NOTIFICATION_RINGTONE");
        return this;
    }

    /**
     * Stores any Long with no unit or range check, and readers get back exactly the number
     * written. For example, 1000 stays 1000 whatever unit the caller meant, so writer and reader
     * must agree on the unit.
     */
    public AppEditorWrapper putLastEventSyncDate(Long val) {
        if (val == null) {
            remove("PREF_LAST_SYNC_EVENTS");
        } else {
            putLong("PREF_LAST_SYNC_EVENTS", val);
        }
        return this;
    }

    public AppEditorWrapper setLastEventSyncDate(Long val) {
        return putLastEventSyncDate(val);
    }

    public AppEditorWrapper removeLastEventSyncDate() {
        remove("PREF_LAST_SYNC_EVENTS");
        return this;
    }

    /**
     * The scope and the family name set through putCurrentFamilyName are separate keys. Changing
     * one does not touch the other, and staging both in one chain keeps the pair consistent after
     * a single commit or apply.
     */
    public AppEditorWrapper putCurrentFamilyScope(String val) {
        if (val == null) {
            remove("PREF_CURRENT_FAMILY_SCOPE");
        } else {
            putString("PREF_CURRENT_FAMILY_SCOPE", val);
        }
        return this;
    }

    public AppEditorWrapper setCurrentFamilyScope(String val) {
        return putCurrentFamilyScope(val);
    }

    public AppEditorWrapper removeCurrentFamilyScope() {
        remove("PREF_CURRENT_FAMILY_SCOPE");
        return this;
    }

    /**
     * Stored as a plain String under a key that differs from the method name. Null removes the
     * key, as for every other String setting.
     */
    public AppEditorWrapper putOrangeTestCookie(String val) {
        if (val == null) {
            remove("PREF_CUSTO_ORANGE_PREF_TEST_COOKIE");
        } else {
            putString("PREF_CUSTO_ORANGE_PREF_TEST_COOKIE", val);
        }
        return this;
    }

    public AppEditorWrapper setOrangeTestCookie(String val) {
        return putOrangeTestCookie(val);
    }

    public AppEditorWrapper removeOrangeTestCookie() {
        remove("PREF_CUSTO_ORANGE_PREF_TEST_COOKIE");
        return this;
    }

    public AppEditorWrapper putIsOrangeBound(Boolean val) {
        if (val == null) {
            remove("PREF_CUSTO_ORANGE_IS_ORANGE_BOUND");
        } else {
            putBoolean("PREF_CUSTO_ORANGE_IS_ORANGE_BOUND", val);
        }
        return this;
    }

    public AppEditorWrapper setIsOrangeBound(Boolean val) {
        return putIsOrangeBound(val);
    }

    public AppEditorWrapper removeIsOrangeBound() {
        remove("PREF_CUSTO_ORANGE_IS_ORANGE_BOUND");
        return this;
    }

    public AppEditorWrapper putHasOrangeUserClickedCancelInActivateWebview(Boolean val) {
        if (val == null) {
            remove("PREF_CUSTO_ORANGE_USER_CLICKED_CANCEL_IN_ACTIVATE_WEBVIEW");
        } else {
            putBoolean("PREF_CUSTO_ORANGE_USER_CLICKED_CANCEL_IN_ACTIVATE_WEBVIEW", val);
        }
        return this;
    }

    public AppEditorWrapper setHasOrangeUserClickedCancelInActivateWebview(Boolean val) {
        return putHasOrangeUserClickedCancelInActivateWebview(val);
    }

    public AppEditorWrapper removeHasOrangeUserClickedCancelInActivateWebview() {
        remove("PREF_CUSTO_ORANGE_USER_CLICKED_CANCEL_IN_ACTIVATE_WEBVIEW");
        return this;
    }

    /**
     * This flag and the one set by putHasOrangeUserDissociatedAndOtherOption use independent keys.
     * Nothing here clears one when the other is set, so both can be stored as true at once.
     */
    public AppEditorWrapper putHasOrangeUserDissociatedAndNoneOption(Boolean val) {
        if (val == null) {
            remove("PREF_CUSTO_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_NONE");
        } else {
            putBoolean("PREF_CUSTO_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_NONE", val);
        }
        return this;
    }

    public AppEditorWrapper setHasOrangeUserDissociatedAndNoneOption(Boolean val) {
        return putHasOrangeUserDissociatedAndNoneOption(val);
    }

    public AppEditorWrapper removeHasOrangeUserDissociatedAndNoneOption() {
        remove("PREF_CUSTO_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_NONE");
        return this;
    }

    public AppEditorWrapper putHasOrangeUserDissociatedAndOtherOption(Boolean val) {
        if (val == null) {
            remove("PREF_CUSTO_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_OTHER");
        } else {
            putBoolean("PREF_CUSTO_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_OTHER", val);
        }
        return this;
    }

    public AppEditorWrapper setHasOrangeUserDissociatedAndOtherOption(Boolean val) {
        return putHasOrangeUserDissociatedAndOtherOption(val);
    }

    public AppEditorWrapper removeHasOrangeUserDissociatedAndOtherOption() {
        remove("PREF_CUSTO_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_OTHER");
        return this;
    }

    /**
     * The key is the camelCase string wallSeenCounter, unlike the PREF_ keys above. The method
     * writes the int total it is given, so a caller that counts views reads, adds and writes the
     * total back.
     */
    public AppEditorWrapper putWallSeenCounter(Integer counter) {
        if (counter == null) {
            remove("wallSeenCounter");
        } else {
            putInt("wallSeenCounter", counter);
        }
        return this;
    }

    public AppEditorWrapper setWallSeenCounter(Integer counter) {
        return putWallSeenCounter(counter);
    }

    public AppEditorWrapper removeWallSeenCounter() {
        remove("wallSeenCounter");
        return this;
    }

    /**
     * Each of the three trial popup flags that follow has its own key. Marking one seen leaves the
     * other two unchanged, and each must be removed separately to reset it.
     */
    public AppEditorWrapper putSprintHasSeenTrialPopupBecauseSecondLaunch(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("sprintHasSeenTrialPopupBecauseSecondLaunch");
        } else {
            putBoolean("sprintHasSeenTrialPopupBecauseSecondLaunch", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setSprintHasSeenTrialPopupBecauseSecondLaunch(Boolean hasSeen) {
        return putSprintHasSeenTrialPopupBecauseSecondLaunch(hasSeen);
    }

    public AppEditorWrapper removeSprintHasSeenTrialPopupBecauseSecondLaunch() {
        remove("sprintHasSeenTrialPopupBecauseSecondLaunch");
        return this;
    }

    public AppEditorWrapper putSprintHasSeenTrialPopupBecauseAccountIsReady(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("sprintHasSeenTrialPopupBecauseAccountIsReady");
        } else {
            putBoolean("sprintHasSeenTrialPopupBecauseAccountIsReady", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setSprintHasSeenTrialPopupBecauseAccountIsReady(Boolean hasSeen) {
        return putSprintHasSeenTrialPopupBecauseAccountIsReady(hasSeen);
    }

    public AppEditorWrapper removeSprintHasSeenTrialPopupBecauseAccountIsReady() {
        remove("sprintHasSeenTrialPopupBecauseAccountIsReady");
        return this;
    }

    public AppEditorWrapper putSprintHasSeenTrialPopupBecauseStorageAlmostFull(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("sprintHasSeenTrialPopupBecauseStorageAlmostFull");
        } else {
            putBoolean("sprintHasSeenTrialPopupBecauseStorageAlmostFull", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setSprintHasSeenTrialPopupBecauseStorageAlmostFull(Boolean hasSeen) {
        return putSprintHasSeenTrialPopupBecauseStorageAlmostFull(hasSeen);
    }

    public AppEditorWrapper removeSprintHasSeenTrialPopupBecauseStorageAlmostFull() {
        remove("sprintHasSeenTrialPopupBecauseStorageAlmostFull");
        return this;
    }

    /**
     * The set goes to putStringSet with no check that its elements are valid JSON. An empty set is
     * stored as present, while only null removes the key.
     */
    public AppEditorWrapper putGeofencingCurrentPlaces(Set<String> setOfJsonStringFormat) {
        if (setOfJsonStringFormat == null) {
            remove("geofencingCurrentPlaces");
        } else {
            putStringSet("geofencingCurrentPlaces", setOfJsonStringFormat);
        }
        return this;
    }

    public AppEditorWrapper setGeofencingCurrentPlaces(Set<String> setOfJsonStringFormat) {
        return putGeofencingCurrentPlaces(setOfJsonStringFormat);
    }

    public AppEditorWrapper removeGeofencingCurrentPlaces() {
        remove("geofencingCurrentPlaces");
        return this;
    }

    /**
     * This and the next two service flags only record a boolean under separate keys. None of these
     * methods starts or stops anything.
     */
    public AppEditorWrapper putShouldRunGeotrackingService(Boolean shouldRun) {
        if (shouldRun == null) {
            remove("shouldRunGeotrackingService");
        } else {
            putBoolean("shouldRunGeotrackingService", shouldRun);
        }
        return this;
    }

    public AppEditorWrapper setShouldRunGeotrackingService(Boolean shouldRun) {
        return putShouldRunGeotrackingService(shouldRun);
    }

    public AppEditorWrapper removeShouldRunGeotrackingService() {
        remove("shouldRunGeotrackingService");
        return this;
    }

    public AppEditorWrapper putShouldRunGeofencingService(Boolean shouldRun) {
        if (shouldRun == null) {
            remove("shouldRunGeofencingService");
        } else {
            putBoolean("shouldRunGeofencingService", shouldRun);
        }
        return this;
    }

    public AppEditorWrapper setShouldRunGeofencingService(Boolean shouldRun) {
        return putShouldRunGeofencingService(shouldRun);
    }

    public AppEditorWrapper removeShouldRunGeofencingService() {
        remove("shouldRunGeofencingService");
        return this;
    }

    public AppEditorWrapper putShouldRunAtHomeService(Boolean shouldRun) {
        if (shouldRun == null) {
            remove("shouldRunAtHomeService");
        } else {
            putBoolean("shouldRunAtHomeService", shouldRun);
        }
        return this;
    }

    public AppEditorWrapper setShouldRunAtHomeService(Boolean shouldRun) {
        return putShouldRunAtHomeService(shouldRun);
    }

    public AppEditorWrapper removeShouldRunAtHomeService() {
        remove("shouldRunAtHomeService");
        return this;
    }

    /**
     * Stores a seen flag under hasSeenMapEmptyFamilyPanel. Null removes it, like every other
     * Boolean here.
     */
    public AppEditorWrapper putHasSeenMapEmptyFamilyPanel(Boolean emptyFamilyPanel) {
        if (emptyFamilyPanel == null) {
            remove("hasSeenMapEmptyFamilyPanel");
        } else {
            putBoolean("hasSeenMapEmptyFamilyPanel", emptyFamilyPanel);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenMapEmptyFamilyPanel(Boolean emptyFamilyPanel) {
        return putHasSeenMapEmptyFamilyPanel(emptyFamilyPanel);
    }

    public AppEditorWrapper removeHasSeenMapEmptyFamilyPanel() {
        remove("hasSeenMapEmptyFamilyPanel");
        return this;
    }

    public AppEditorWrapper putHasSeenHintWallInvite(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("hasSeenHintWallInvite");
        } else {
            putBoolean("hasSeenHintWallInvite", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenHintWallInvite(Boolean hasSeen) {
        return putHasSeenHintWallInvite(hasSeen);
    }

    public AppEditorWrapper removeHasSeenHintWallInvite() {
        remove("hasSeenHintWallInvite");
        return this;
    }

    public AppEditorWrapper putHasSeenHintLocationMapWhatsnew(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("hasSeenHintLocationMapWhatsnew");
        } else {
            putBoolean("hasSeenHintLocationMapWhatsnew", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenHintLocationMapWhatsnew(Boolean hasSeen) {
        return putHasSeenHintLocationMapWhatsnew(hasSeen);
    }

    public AppEditorWrapper removeHasSeenHintLocationMapWhatsnew() {
        remove("hasSeenHintLocationMapWhatsnew");
        return this;
    }

    public AppEditorWrapper putHasSeenHintLocationMapInvite(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("hasSeenHintLocationMapInvite");
        } else {
            putBoolean("hasSeenHintLocationMapInvite", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenHintLocationMapInvite(Boolean hasSeen) {
        return putHasSeenHintLocationMapInvite(hasSeen);
    }

    public AppEditorWrapper removeHasSeenHintLocationMapInvite() {
        remove("hasSeenHintLocationMapInvite");
        return this;
    }

    public AppEditorWrapper putHasSeenHintLocationMapCheckin(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("hasSeenHintLocationMapCheckin");
        } else {
            putBoolean("hasSeenHintLocationMapCheckin", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenHintLocationMapCheckin(Boolean hasSeen) {
        return putHasSeenHintLocationMapCheckin(hasSeen);
    }

    public AppEditorWrapper removeHasSeenHintLocationMapCheckin() {
        remove("hasSeenHintLocationMapCheckin");
        return this;
    }

    public AppEditorWrapper putHasSeenHintLocationMapLocateMember(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("hasSeenHintLocationMapLocateMember");
        } else {
            putBoolean("hasSeenHintLocationMapLocateMember", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenHintLocationMapLocateMember(Boolean hasSeen) {
        return putHasSeenHintLocationMapLocateMember(hasSeen);
    }

    public AppEditorWrapper removeHasSeenHintLocationMapLocateMember() {
        remove("hasSeenHintLocationMapLocateMember");
        return this;
    }

    public AppEditorWrapper putHasSeenHintLocationMapSharingMode(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("hasSeenHintLocationMapSharingMode");
        } else {
            putBoolean("hasSeenHintLocationMapSharingMode", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenHintLocationMapSharingMode(Boolean hasSeen) {
        return putHasSeenHintLocationMapSharingMode(hasSeen);
    }

    public AppEditorWrapper removeHasSeenHintLocationMapSharingMode() {
        remove("hasSeenHintLocationMapSharingMode");
        return this;
    }

    /**
     * The general map hint key is separate from the specific location map hint keys above. Setting
     * it sets none of them, and removing it clears none of them.
     */
    public AppEditorWrapper putHasSeenHintLocationMap(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("hasSeenHintLocationMap");
        } else {
            putBoolean("hasSeenHintLocationMap", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenHintLocationMap(Boolean hasSeen) {
        return putHasSeenHintLocationMap(hasSeen);
    }

    public AppEditorWrapper removeHasSeenHintLocationMap() {
        remove("hasSeenHintLocationMap");
        return this;
    }

    /**
     * Uses the single key hasSeenNewFeature, which is distinct from every
     * PREF_HAS_SEEN_NEW_FEATURE_ key earlier in the class. Writing one never affects the others.
     */
    public AppEditorWrapper putHasSeenNewFeature(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("hasSeenNewFeature");
        } else {
            putBoolean("hasSeenNewFeature", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenNewFeature(Boolean hasSeen) {
        return putHasSeenNewFeature(hasSeen);
    }

    public AppEditorWrapper removeHasSeenNewFeature() {
        remove("hasSeenNewFeature");
        return this;
    }

    public AppEditorWrapper putHasSeenRatingDialog(Boolean hasSeen) {
        if (hasSeen == null) {
            remove("hasSeenRatingDialog");
        } else {
            putBoolean("hasSeenRatingDialog", hasSeen);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenRatingDialog(Boolean hasSeen) {
        return putHasSeenRatingDialog(hasSeen);
    }

    public AppEditorWrapper removeHasSeenRatingDialog() {
        remove("hasSeenRatingDialog");
        return this;
    }

    /**
     * Like the four counters after it, this writes a Long total and does not increment. To record
     * a sixth shout, a caller reads 5 and passes 6; passing null deletes the count rather than
     * zeroing it.
     */
    public AppEditorWrapper putNumberOfShoutPosted(Long counter) {
        if (counter == null) {
            remove("numberOfShoutPosted");
        } else {
            putLong("numberOfShoutPosted", counter);
        }
        return this;
    }

    public AppEditorWrapper setNumberOfShoutPosted(Long counter) {
        return putNumberOfShoutPosted(counter);
    }

    public AppEditorWrapper removeNumberOfShoutPosted() {
        remove("numberOfShoutPosted");
        return this;
    }

    /**
     * A removed counter and a counter stored as 0 differ. After removal, getLong returns the
     * reader's default, while a stored 0 returns 0.
     */
    public AppEditorWrapper putNumberOfCheckinDone(Long counter) {
        if (counter == null) {
            remove("numberOfCheckinDone");
        } else {
            putLong("numberOfCheckinDone", counter);
        }
        return this;
    }

    public AppEditorWrapper setNumberOfCheckinDone(Long counter) {
        return putNumberOfCheckinDone(counter);
    }

    public AppEditorWrapper removeNumberOfCheckinDone() {
        remove("numberOfCheckinDone");
        return this;
    }

    public AppEditorWrapper putNumberOfEventParticipated(Long counter) {
        if (counter == null) {
            remove("numberOfEventParticipated");
        } else {
            putLong("numberOfEventParticipated", counter);
        }
        return this;
    }

    public AppEditorWrapper setNumberOfEventParticipated(Long counter) {
        return putNumberOfEventParticipated(counter);
    }

    public AppEditorWrapper removeNumberOfEventParticipated() {
        remove("numberOfEventParticipated");
        return this;
    }

    public AppEditorWrapper putNumberOfTasksDone(Long counter) {
        if (counter == null) {
            remove("numberOfTasksDone");
        } else {
            putLong("numberOfTasksDone", counter);
        }
        return this;
    }

    public AppEditorWrapper setNumberOfTasksDone(Long counter) {
        return putNumberOfTasksDone(counter);
    }

    public AppEditorWrapper removeNumberOfTasksDone() {
        remove("numberOfTasksDone");
        return this;
    }

    public AppEditorWrapper putNumberOfCommentsOrBestMoments(Long counter) {
        if (counter == null) {
            remove("numberOfCommentsOrBestMoments");
        } else {
            putLong("numberOfCommentsOrBestMoments", counter);
        }
        return this;
    }

    public AppEditorWrapper setNumberOfCommentsOrBestMoments(Long counter) {
        return putNumberOfCommentsOrBestMoments(counter);
    }

    public AppEditorWrapper removeNumberOfCommentsOrBestMoments() {
        remove("numberOfCommentsOrBestMoments");
        return this;
    }

    /**
     * Only records the flag. Whether network traffic goes through a proxy depends on code that
     * reads useProxy.
     */
    public AppEditorWrapper putUseProxy(Boolean useProxy) {
        if (useProxy == null) {
            remove("useProxy");
        } else {
            putBoolean("useProxy", useProxy);
        }
        return this;
    }

    public AppEditorWrapper setUseProxy(Boolean useProxy) {
        return putUseProxy(useProxy);
    }

    public AppEditorWrapper removeUseProxy() {
        remove("useProxy");
        return this;
    }

    /**
     * Stores the display name as given. It is not derived from or checked against the scope stored
     * by putCurrentFamilyScope.
     */
    public AppEditorWrapper putCurrentFamilyName(String name) {
        if (name == null) {
            remove("currentFamilyName");
        } else {
            putString("currentFamilyName", name);
        }
        return this;
    }

    public AppEditorWrapper setCurrentFamilyName(String name) {
        return putCurrentFamilyName(name);
    }

    public AppEditorWrapper removeCurrentFamilyName() {
        remove("currentFamilyName");
        return this;
    }

    /**
     * Removing this flag, rather than storing false, returns the key to whatever default the
     * reader passes to getBoolean.
     */
    public AppEditorWrapper putHasEngagementDataWasMigrated(Boolean value) {
        if (value == null) {
            remove("hasEngagementDataWasMigrated");
        } else {
            putBoolean("hasEngagementDataWasMigrated", value);
        }
        return this;
    }

    public AppEditorWrapper setHasEngagementDataWasMigrated(Boolean value) {
        return putHasEngagementDataWasMigrated(value);
    }

    public AppEditorWrapper removeHasEngagementDataWasMigrated() {
        remove("hasEngagementDataWasMigrated");
        return this;
    }

    /**
     * The Integer is stored unchanged, with no range check. Values such as 0, 8 or -1 are kept as
     * given, and their meaning is left to the reading code.
     */
    public AppEditorWrapper putFirstDayOfWeek(Integer firstDayOfWeek) {
        if (firstDayOfWeek == null) {
            remove("firstDayOfWeek");
        } else {
            putInt("firstDayOfWeek", firstDayOfWeek);
        }
        return this;
    }

    public AppEditorWrapper setFirstDayOfWeek(Integer firstDayOfWeek) {
        return putFirstDayOfWeek(firstDayOfWeek);
    }

    public AppEditorWrapper removeFirstDayOfWeek() {
        remove("firstDayOfWeek");
        return this;
    }

    /**
     * The duration is a plain int with no unit attached. For example, 60 stays 60, so writer and
     * reader must agree on whether it counts minutes or something else.
     */
    public AppEditorWrapper putDefaultEventDuration(Integer defaultEventDuration) {
        if (defaultEventDuration == null) {
            remove("defaultEventDuration");
        } else {
            putInt("defaultEventDuration", defaultEventDuration);
        }
        return this;
    }

    public AppEditorWrapper setDefaultEventDuration(Integer defaultEventDuration) {
        return putDefaultEventDuration(defaultEventDuration);
    }

    public AppEditorWrapper removeDefaultEventDuration() {
        remove("defaultEventDuration");
        return this;
    }

    public AppEditorWrapper putIsVerizonLogged(Boolean isVerizonLogged) {
        if (isVerizonLogged == null) {
            remove("isVerizonLogged");
        } else {
            putBoolean("isVerizonLogged", isVerizonLogged);
        }
        return this;
    }

    public AppEditorWrapper setIsVerizonLogged(Boolean isVerizonLogged) {
        return putIsVerizonLogged(isVerizonLogged);
    }

    public AppEditorWrapper removeIsVerizonLogged() {
        remove("isVerizonLogged");
        return this;
    }

    /**
     * The key is SIMULATE_BAD_NETWORK, with neither the PREF_ prefix nor the Is of the method
     * name.
     */
    public AppEditorWrapper putIsSimulateBadNetwork(Boolean simulateBadNetwork) {
        if (simulateBadNetwork == null) {
            remove("SIMULATE_BAD_NETWORK");
        } else {
            putBoolean("SIMULATE_BAD_NETWORK", simulateBadNetwork);
        }
        return this;
    }

    public AppEditorWrapper setIsSimulateBadNetwork(Boolean simulateBadNetwork) {
        return putIsSimulateBadNetwork(simulateBadNetwork);
    }

    public AppEditorWrapper removeIsSimulateBadNetwork() {
        remove("SIMULATE_BAD_NETWORK");
        return this;
    }

    public AppEditorWrapper putIsHolidayIcal(Boolean isHolidayIcalLoaded) {
        if (isHolidayIcalLoaded == null) {
            remove("isHolidayIcal");
        } else {
            putBoolean("isHolidayIcal", isHolidayIcalLoaded);
        }
        return this;
    }

    public AppEditorWrapper setIsHolidayIcal(Boolean isHolidayIcalLoaded) {
        return putIsHolidayIcal(isHolidayIcalLoaded);
    }

    public AppEditorWrapper removeIsHolidayIcal() {
        remove("isHolidayIcal");
        return this;
    }

    /**
     * The saved deeplink and the checked flag below are independent keys. Removing the link leaves
     * isDeeplinkChecked as it was unless the caller removes or resets it too.
     */
    public AppEditorWrapper putDeeplinkSaved(String deeplink) {
        if (deeplink == null) {
            remove("deeplinkSaved");
        } else {
            putString("deeplinkSaved", deeplink);
        }
        return this;
    }

    public AppEditorWrapper setDeeplinkSaved(String deeplink) {
        return putDeeplinkSaved(deeplink);
    }

    public AppEditorWrapper removeDeeplinkSaved() {
        remove("deeplinkSaved");
        return this;
    }

    public AppEditorWrapper putIsDeeplinkChecked(Boolean isDeeplinkChecked) {
        if (isDeeplinkChecked == null) {
            remove("isDeeplinkChecked");
        } else {
            putBoolean("isDeeplinkChecked", isDeeplinkChecked);
        }
        return this;
    }

    public AppEditorWrapper setIsDeeplinkChecked(Boolean isDeeplinkChecked) {
        return putIsDeeplinkChecked(isDeeplinkChecked);
    }

    public AppEditorWrapper removeIsDeeplinkChecked() {
        remove("isDeeplinkChecked");
        return this;
    }

    public AppEditorWrapper putHasSeenDTelekomTrialPopup(Boolean value) {
        if (value == null) {
            remove("hasSeenDTelekomTrialPopup");
        } else {
            putBoolean("hasSeenDTelekomTrialPopup", value);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenDTelekomTrialPopup(Boolean value) {
        return putHasSeenDTelekomTrialPopup(value);
    }

    public AppEditorWrapper removeHasSeenDTelekomTrialPopup() {
        remove("hasSeenDTelekomTrialPopup");
        return this;
    }

    /**
     * Null and zero behave differently. putAnalyticsActivityLastWakeUpMillis(0L) stores 0, while
     * null deletes the key so a reader's default applies.
     */
    public AppEditorWrapper putAnalyticsActivityLastWakeUpMillis(Long wakeUpMillis) {
        if (wakeUpMillis == null) {
            remove("analyticsActivityLastWakeUpMillis");
        } else {
            putLong("analyticsActivityLastWakeUpMillis", wakeUpMillis);
        }
        return this;
    }

    public AppEditorWrapper setAnalyticsActivityLastWakeUpMillis(Long wakeUpMillis) {
        return putAnalyticsActivityLastWakeUpMillis(wakeUpMillis);
    }

    public AppEditorWrapper removeAnalyticsActivityLastWakeUpMillis() {
        remove("analyticsActivityLastWakeUpMillis");
        return this;
    }

    /**
     * Replaces the whole stored set rather than merging. To add one id, a caller passes a set
     * holding all wanted ids. A set obtained from getStringSet must not be modified in place under
     * the SharedPreferences contract, so the new set should be a fresh one.
     */
    public AppEditorWrapper putPendingAckPushMessageIds(Set<String> pendingAckPushMessageIds) {
        if (pendingAckPushMessageIds == null) {
            remove("pendingAckPushMessageIds");
        } else {
            putStringSet("pendingAckPushMessageIds", pendingAckPushMessageIds);
        }
        return this;
    }

    public AppEditorWrapper setPendingAckPushMessageIds(Set<String> pendingAckPushMessageIds) {
        return putPendingAckPushMessageIds(pendingAckPushMessageIds);
    }

    public AppEditorWrapper removePendingAckPushMessageIds() {
        remove("pendingAckPushMessageIds");
        return this;
    }

    /**
     * Stored as a boolean under shouldExpandedCalendar. Null removes it so a reader's default
     * applies.
     */
    public AppEditorWrapper putShouldExpandedCalendar(Boolean shouldExpandedCalendar) {
        if (shouldExpandedCalendar == null) {
            remove("shouldExpandedCalendar");
        } else {
            putBoolean("shouldExpandedCalendar", shouldExpandedCalendar);
        }
        return this;
    }

    public AppEditorWrapper setShouldExpandedCalendar(Boolean shouldExpandedCalendar) {
        return putShouldExpandedCalendar(shouldExpandedCalendar);
    }

    public AppEditorWrapper removeShouldExpandedCalendar() {
        remove("shouldExpandedCalendar");
        return this;
    }

    /**
     * Day, hour and minute are three separate int keys with no range checks, so an hour of 25 is
     * stored as 25. A reminder at 9:30 on day 2 takes put calls with 2, 9 and 30, staged together
     * before one commit or apply.
     */
    public AppEditorWrapper putMealPlannerReminderDayOfWeek(Integer mealPlannerReminderDayOfWeek) {
        if (mealPlannerReminderDayOfWeek == null) {
            remove("mealPlannerReminderDayOfWeek");
        } else {
            putInt("mealPlannerReminderDayOfWeek", mealPlannerReminderDayOfWeek);
        }
        return this;
    }

    public AppEditorWrapper setMealPlannerReminderDayOfWeek(Integer mealPlannerReminderDayOfWeek) {
        return putMealPlannerReminderDayOfWeek(mealPlannerReminderDayOfWeek);
    }

    public AppEditorWrapper removeMealPlannerReminderDayOfWeek() {
        remove("mealPlannerReminderDayOfWeek");
        return this;
    }

    public AppEditorWrapper putMealPlannerReminderHour(Integer mealPlannerReminderHour) {
        if (mealPlannerReminderHour == null) {
            remove("mealPlannerReminderHour");
        } else {
            putInt("mealPlannerReminderHour", mealPlannerReminderHour);
        }
        return this;
    }

    public AppEditorWrapper setMealPlannerReminderHour(Integer mealPlannerReminderHour) {
        return putMealPlannerReminderHour(mealPlannerReminderHour);
    }

    public AppEditorWrapper removeMealPlannerReminderHour() {
        remove("mealPlannerReminderHour");
        return this;
    }

    /**
     * Completes the reminder time with the day and hour keys. Removing only this key leaves the
     * other two stored.
     */
    public AppEditorWrapper putMealPlannerReminderMinute(Integer mealPlannerReminderMinute) {
        if (mealPlannerReminderMinute == null) {
            remove("mealPlannerReminderMinute");
        } else {
            putInt("mealPlannerReminderMinute", mealPlannerReminderMinute);
        }
        return this;
    }

    public AppEditorWrapper setMealPlannerReminderMinute(Integer mealPlannerReminderMinute) {
        return putMealPlannerReminderMinute(mealPlannerReminderMinute);
    }

    public AppEditorWrapper removeMealPlannerReminderMinute() {
        remove("mealPlannerReminderMinute");
        return this;
    }

    /**
     * Persisted in the preferences file like every other key, and nothing in this class clears it
     * automatically. It keeps its value until removed or overwritten.
     */
    public AppEditorWrapper putHasSeenLocationPopupInThisSession(Boolean hasSeenLocationPopupInThisSession) {
        if (hasSeenLocationPopupInThisSession == null) {
            remove("hasSeenLocationPopupInThisSession");
        } else {
            putBoolean("hasSeenLocationPopupInThisSession", hasSeenLocationPopupInThisSession);
        }
        return this;
    }

    public AppEditorWrapper setHasSeenLocationPopupInThisSession(Boolean hasSeenLocationPopupInThisSession) {
        return putHasSeenLocationPopupInThisSession(hasSeenLocationPopupInThisSession);
    }

    public AppEditorWrapper removeHasSeenLocationPopupInThisSession() {
        remove("hasSeenLocationPopupInThisSession");
        return this;
    }

    /**
     * Stored as a long with no unit or range check. Null removes it so that a reader sees its
     * default.
     */
    public AppEditorWrapper putReminderLastAlarmFiredTime(Long reminderLastAlarmFiredTime) {
        if (reminderLastAlarmFiredTime == null) {
            remove("reminderLastAlarmFiredTime");
        } else {
            putLong("reminderLastAlarmFiredTime", reminderLastAlarmFiredTime);
        }
        return this;
    }

    public AppEditorWrapper setReminderLastAlarmFiredTime(Long reminderLastAlarmFiredTime) {
        return putReminderLastAlarmFiredTime(reminderLastAlarmFiredTime);
    }

    public AppEditorWrapper removeReminderLastAlarmFiredTime() {
        remove("reminderLastAlarmFiredTime");
        return this;
    }

    /**
     * Although named a flag, this is stored with putInt, so any int value is kept as it is. For
     * example, 2 is stored as 2, not narrowed to 0 or 1.
     */
    public AppEditorWrapper putPrefInappPurchaseRetryFlag(Integer prefInappPurchaseRetryFlag) {
        if (prefInappPurchaseRetryFlag == null) {
            remove("PREF_INAPP_PURCHASE_RETRY_FLAG");
        } else {
            putInt("PREF_INAPP_PURCHASE_RETRY_FLAG", prefInappPurchaseRetryFlag);
        }
        return this;
    }

    public AppEditorWrapper setPrefInappPurchaseRetryFlag(Integer prefInappPurchaseRetryFlag) {
        return putPrefInappPurchaseRetryFlag(prefInappPurchaseRetryFlag);
    }

    /**
     * Has the same effect as putPrefInappPurchaseRetryFlag(null). Like every other change staged
     * here, the removal is saved only when the caller commits or applies the editor.
     */
    public AppEditorWrapper removePrefInappPurchaseRetryFlag() {
        remove("PREF_INAPP_PURCHASE_RETRY_FLAG");
        return this;
    }
}
