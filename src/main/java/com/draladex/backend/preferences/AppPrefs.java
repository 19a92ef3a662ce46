/*
 * Keeps the app's settings, counters and one-time flags in the default SharedPreferences file and
 * exposes each entry as a family of typed methods. Every entry follows one pattern: the getter
 * checks contains for its key and returns an AppConstants default when the key is absent,
 * otherwise it reads the stored value. The contains method reports presence, and the put method
 * opens a fresh AppEditorWrapper through edit(), calls that editor's setter of the same name and
 * applies it. The set method forwards to put, the remove method deletes the key, and boolean
 * entries have both a get and an is name, where get calls is. One process-wide instance is reached
 * through get(Context), which creates it on the first call and returns it on every later one.
 */
package com.draladex.backend.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

import org.jraf.android.prefs.SharedPreferencesWrapper;

/**
 * The "all" token asks tools that honour it to silence every warning kind for the whole class, so
 * warnings about members written here will not surface in builds or the IDE.
 */
@SuppressWarnings("all")
public class AppPrefs extends SharedPreferencesWrapper {
	/**
	 * Null until the first call to get, then never reassigned or cleared anywhere in this class,
	 * so it holds the preferences of whichever context reached get first for the life of the
	 * process.
	 */
	private static AppPrefs sInstance;

	/**
	 * Get the singleton instance of {@link AppPrefs}.
	 * @param context
	 */
	public static AppPrefs get(Context context) {
		// Lazy creation: the instance exists only after the first call. Later calls ignore the
		// context argument, e.g. get(activity) after get(application) returns the instance built
		// from the application context; because the default preferences file is chosen by package
		// name, both contexts lead to the same file.
		if (sInstance == null) {
			// getWrapped is static, so this call is bound to AppPrefs.getWrapped at compile time;
			// a subclass that declares its own static getWrapped hides it but does not change what
			// get builds.
			sInstance = new AppPrefs(getWrapped(context));
		}
		return sInstance;
	}
	
	
	/**
	 * Get the wrapped {@link SharedPreferences}.
	 * @param context
	 */
	protected static SharedPreferences getWrapped(Context context) {
		// The default preferences file is the single per-package file the platform picks for the
		// context's package, the same one preference screens use, so any key string used below can
		// also be read or overwritten by other code that uses default preferences with that same
		// key.
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	/**
	 * Public, so code can wrap any SharedPreferences directly, such as one built for a test. Such
	 * an instance is separate from the singleton, and the two see each other's writes only when
	 * they wrap the same underlying preferences object.
	 */
	public AppPrefs(SharedPreferences sharedPreferences) {
		// The superclass holds the preferences; contains, getString, getBoolean, getInt, getLong,
		// getFloat and getStringSet used below are inherited reads that go to this object.
		super(sharedPreferences);
	}

		

	/**
	 * Covariant override: callers get the editor type that carries the named setters such as
	 * putDefaultTimetable, which every put method below depends on.
	 */
	@Override
	public AppEditorWrapper edit() {
		// Each call wraps a new platform editor, so changes staged on one returned editor are
		// invisible to another until applied. Every put and remove method below calls edit() on
		// its own and applies right away, so two calls in a row are two separate applies; to write
		// several entries as one batch, call edit() once, chain the setters and apply once.
		return new AppEditorWrapper(super.edit());
	}

	/**
	 * String template: it is absence of the key, not a null value, that selects the default. The
	 * null passed to getString comes back only if the key disappears between contains and
	 * getString. If the key holds a non-String value, the platform getString throws
	 * ClassCastException instead of returning the default.
	 */
	public String getDefaultTimetable() {
		if (!contains("DEFAULT_TIMETABLE")) {
			return AppConstants.DEFAULT_DEFAULT_TIMETABLE;
		}
		String v = getString("DEFAULT_TIMETABLE", null);
		return v;
	}
	/**
	 * Lets callers tell "never set" from "set to a value equal to the default"; the getter cannot,
	 * since both cases may return the same string.
	 */
	public boolean containsDefaultTimetable() {
		return contains("DEFAULT_TIMETABLE");
	}
	/**
	 * apply() updates the in-memory map at once and writes the file in the background, so
	 * getDefaultTimetable right after this already returns the new value, while the disk copy
	 * follows later. Returning this lets calls chain on the same instance.
	 */
	public AppPrefs putDefaultTimetable(String value) {
		edit().putDefaultTimetable(value).apply();
		return this;
	}
	/**
	 * Forwards to put with no extra step; every set method in this class does the same, so a
	 * change to a put method covers both names.
	 */
	public AppPrefs setDefaultTimetable(String value) {
		return putDefaultTimetable(value);
	}
	/**
	 * After this, containsDefaultTimetable is false and getDefaultTimetable returns
	 * AppConstants.DEFAULT_DEFAULT_TIMETABLE again. Removing differs from putting a value: only
	 * removal brings the default back.
	 */
	public AppPrefs removeDefaultTimetable() {
		edit().remove("DEFAULT_TIMETABLE").apply();
		return this;
	}
	/**
	 * Boolean template: the get name calls the is name, so both return the same value and only the
	 * is method holds the key string.
	 */
	public Boolean getNeedToShowPremiumRecoverDialog() {
		return isNeedToShowPremiumRecoverDialog();
	}
	/**
	 * When the key is missing the boxed AppConstants default is returned unchanged. Otherwise
	 * getBoolean reads the stored value; its false fallback applies only if the key disappears
	 * between the two calls. If the key holds a value of another type, the platform getBoolean
	 * throws ClassCastException rather than falling back.
	 */
	public Boolean isNeedToShowPremiumRecoverDialog() {
		if (!contains("PREF_NEED_TO_SHOW_PREMIUM_RECOVER_DIALOG")) {
			return AppConstants.DEFAULT_NEED_TO_SHOW_PREMIUM_RECOVER_DIALOG;
		}
		boolean v = getBoolean("PREF_NEED_TO_SHOW_PREMIUM_RECOVER_DIALOG", false);
		// Boolean.valueOf returns the shared TRUE or FALSE instances, so no object is made per
		// call and results compare with == as well as equals.
		return Boolean.valueOf(v);
	}
	public boolean containsNeedToShowPremiumRecoverDialog() {
		return contains("PREF_NEED_TO_SHOW_PREMIUM_RECOVER_DIALOG");
	}
	/**
	 * The boxed argument goes to the editor as is; whatever a null argument does is decided by
	 * that editor's setter, not here.
	 */
	public AppPrefs putNeedToShowPremiumRecoverDialog(Boolean value) {
		edit().putNeedToShowPremiumRecoverDialog(value).apply();
		return this;
	}
	public AppPrefs setNeedToShowPremiumRecoverDialog(Boolean value) {
		return putNeedToShowPremiumRecoverDialog(value);
	}
	/**
	 * Deleting the key is the only way to make isNeedToShowPremiumRecoverDialog return its
	 * AppConstants default again; putting false stores false, which need not equal that default.
	 */
	public AppPrefs removeNeedToShowPremiumRecoverDialog() {
		edit().remove("PREF_NEED_TO_SHOW_PREMIUM_RECOVER_DIALOG").apply();
		return this;
	}
	public Boolean getHasSeenOnHoldPremium() {
		return isHasSeenOnHoldPremium();
	}
	/**
	 * Method name and key text are split differently; keys are compared exactly and
	 * case-sensitively, so values already on disk are found only under the literal used in the
	 * get, contains and remove methods.
	 */
	public Boolean isHasSeenOnHoldPremium() {
		if (!contains("PREF_HAS_SEEN_ONHOLD_PREMIUM")) {
			return AppConstants.DEFAULT_HAS_SEEN_ON_HOLD_PREMIUM;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_ONHOLD_PREMIUM", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenOnHoldPremium() {
		return contains("PREF_HAS_SEEN_ONHOLD_PREMIUM");
	}
	/**
	 * For put and get to round-trip, the editor's putHasSeenOnHoldPremium has to write the same
	 * key string used above; renaming a key means changing every literal for the entry together.
	 */
	public AppPrefs putHasSeenOnHoldPremium(Boolean value) {
		edit().putHasSeenOnHoldPremium(value).apply();
		return this;
	}
	public AppPrefs setHasSeenOnHoldPremium(Boolean value) {
		return putHasSeenOnHoldPremium(value);
	}
	public AppPrefs removeHasSeenOnHoldPremium() {
		edit().remove("PREF_HAS_SEEN_ONHOLD_PREMIUM").apply();
		return this;
	}
	public Boolean getHideDishesInRecipeBox() {
		return isHideDishesInRecipeBox();
	}
	/**
	 * Same literal-key rule: the key spells RECIPEBOX as one word while the method name splits it,
	 * and changing the literal would make stored values unreachable.
	 */
	public Boolean isHideDishesInRecipeBox() {
		if (!contains("PREF_HIDE_DISHES_IN_RECIPEBOX")) {
			return AppConstants.DEFAULT_HIDE_DISHES_IN_RECIPE_BOX;
		}
		boolean v = getBoolean("PREF_HIDE_DISHES_IN_RECIPEBOX", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHideDishesInRecipeBox() {
		return contains("PREF_HIDE_DISHES_IN_RECIPEBOX");
	}
	/**
	 * One editor and one apply per call; calling several puts in a row, such as this one and
	 * putHideRecurrentTaskWarning, performs separate applies, and another reader in between can
	 * see the first change without the second.
	 */
	public AppPrefs putHideDishesInRecipeBox(Boolean value) {
		edit().putHideDishesInRecipeBox(value).apply();
		return this;
	}
	public AppPrefs setHideDishesInRecipeBox(Boolean value) {
		return putHideDishesInRecipeBox(value);
	}
	public AppPrefs removeHideDishesInRecipeBox() {
		edit().remove("PREF_HIDE_DISHES_IN_RECIPEBOX").apply();
		return this;
	}
	public Boolean getHideRecurrentTaskWarning() {
		return isHideRecurrentTaskWarning();
	}
	/**
	 * A flag that hides something: its state before any write comes entirely from
	 * AppConstants.DEFAULT_HIDE_RECURRENT_TASK_WARNING, which is what a fresh install or a remove
	 * call yields.
	 */
	public Boolean isHideRecurrentTaskWarning() {
		if (!contains("PREF_HIDE_RECURRENT_TASK_WARNING")) {
			return AppConstants.DEFAULT_HIDE_RECURRENT_TASK_WARNING;
		}
		boolean v = getBoolean("PREF_HIDE_RECURRENT_TASK_WARNING", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHideRecurrentTaskWarning() {
		return contains("PREF_HIDE_RECURRENT_TASK_WARNING");
	}
	/**
	 * prefs.putHideRecurrentTaskWarning(true).putHasSeenNewFeatureRecurrentTask(true) compiles
	 * because each put returns this, but it still runs two editors and two applies rather than one
	 * batch.
	 */
	public AppPrefs putHideRecurrentTaskWarning(Boolean value) {
		edit().putHideRecurrentTaskWarning(value).apply();
		return this;
	}
	public AppPrefs setHideRecurrentTaskWarning(Boolean value) {
		return putHideRecurrentTaskWarning(value);
	}
	public AppPrefs removeHideRecurrentTaskWarning() {
		edit().remove("PREF_HIDE_RECURRENT_TASK_WARNING").apply();
		return this;
	}
	public Boolean getHasSeenNewMealBoxMenu() {
		return isHasSeenNewMealBoxMenu();
	}
	/**
	 * Like each boolean getter, this one does not write the default back, so
	 * containsHasSeenNewMealBoxMenu stays false until something is put, no matter how often the
	 * flag is read.
	 */
	public Boolean isHasSeenNewMealBoxMenu() {
		if (!contains("PREF_HAS_SEEN_NEW_MEALBOX_MENU")) {
			return AppConstants.DEFAULT_HAS_SEEN_NEW_MEAL_BOX_MENU;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_NEW_MEALBOX_MENU", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenNewMealBoxMenu() {
		return contains("PREF_HAS_SEEN_NEW_MEALBOX_MENU");
	}
	public AppPrefs putHasSeenNewMealBoxMenu(Boolean value) {
		edit().putHasSeenNewMealBoxMenu(value).apply();
		return this;
	}
	public AppPrefs setHasSeenNewMealBoxMenu(Boolean value) {
		return putHasSeenNewMealBoxMenu(value);
	}
	public AppPrefs removeHasSeenNewMealBoxMenu() {
		edit().remove("PREF_HAS_SEEN_NEW_MEALBOX_MENU").apply();
		return this;
	}
	public Boolean getHasSeenNewFeatureTimetable() {
		return isHasSeenNewFeatureTimetable();
	}
	/**
	 * Reading is free of side effects: the getter never marks anything as seen; callers must call
	 * putHasSeenNewFeatureTimetable(true) themselves when that state should change.
	 */
	public Boolean isHasSeenNewFeatureTimetable() {
		if (!contains("PREF_HAS_SEEN_NEW_FEATURE_TIMETABLE")) {
			return AppConstants.DEFAULT_HAS_SEEN_NEW_FEATURE_TIMETABLE;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_NEW_FEATURE_TIMETABLE", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenNewFeatureTimetable() {
		return contains("PREF_HAS_SEEN_NEW_FEATURE_TIMETABLE");
	}
	public AppPrefs putHasSeenNewFeatureTimetable(Boolean value) {
		edit().putHasSeenNewFeatureTimetable(value).apply();
		return this;
	}
	public AppPrefs setHasSeenNewFeatureTimetable(Boolean value) {
		return putHasSeenNewFeatureTimetable(value);
	}
	public AppPrefs removeHasSeenNewFeatureTimetable() {
		edit().remove("PREF_HAS_SEEN_NEW_FEATURE_TIMETABLE").apply();
		return this;
	}
	public Boolean getHasSeenNewShareFeatureRecipeBox() {
		return isHasSeenNewShareFeatureRecipeBox();
	}
	/**
	 * Same pattern as the flags above; its key spells RECIPEBOX as one word, which must stay as is
	 * for existing data to be found.
	 */
	public Boolean isHasSeenNewShareFeatureRecipeBox() {
		if (!contains("PREF_HAS_SEEN_NEW_SHARE_FEATURE_RECIPEBOX")) {
			return AppConstants.DEFAULT_HAS_SEEN_NEW_SHARE_FEATURE_RECIPE_BOX;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_NEW_SHARE_FEATURE_RECIPEBOX", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenNewShareFeatureRecipeBox() {
		return contains("PREF_HAS_SEEN_NEW_SHARE_FEATURE_RECIPEBOX");
	}
	public AppPrefs putHasSeenNewShareFeatureRecipeBox(Boolean value) {
		edit().putHasSeenNewShareFeatureRecipeBox(value).apply();
		return this;
	}
	public AppPrefs setHasSeenNewShareFeatureRecipeBox(Boolean value) {
		return putHasSeenNewShareFeatureRecipeBox(value);
	}
	public AppPrefs removeHasSeenNewShareFeatureRecipeBox() {
		edit().remove("PREF_HAS_SEEN_NEW_SHARE_FEATURE_RECIPEBOX").apply();
		return this;
	}
	public Boolean getHasSeenNewFeatureAddDishSeeRecipe() {
		return isHasSeenNewFeatureAddDishSeeRecipe();
	}
	/**
	 * The key joins ADD and DISH as ADDDISH; only the literal matters for lookups, so the method
	 * name can change freely but the string cannot without losing stored values.
	 */
	public Boolean isHasSeenNewFeatureAddDishSeeRecipe() {
		if (!contains("PREF_HAS_SEEN_NEW_FEATURE_ADDDISH_SEE_RECIPE")) {
			return AppConstants.DEFAULT_HAS_SEEN_NEW_FEATURE_ADD_DISH_SEE_RECIPE;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_NEW_FEATURE_ADDDISH_SEE_RECIPE", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenNewFeatureAddDishSeeRecipe() {
		return contains("PREF_HAS_SEEN_NEW_FEATURE_ADDDISH_SEE_RECIPE");
	}
	public AppPrefs putHasSeenNewFeatureAddDishSeeRecipe(Boolean value) {
		edit().putHasSeenNewFeatureAddDishSeeRecipe(value).apply();
		return this;
	}
	public AppPrefs setHasSeenNewFeatureAddDishSeeRecipe(Boolean value) {
		return putHasSeenNewFeatureAddDishSeeRecipe(value);
	}
	public AppPrefs removeHasSeenNewFeatureAddDishSeeRecipe() {
		edit().remove("PREF_HAS_SEEN_NEW_FEATURE_ADDDISH_SEE_RECIPE").apply();
		return this;
	}
	public Boolean getHasSeenNewFeatureRecipeAddDishInspiration() {
		return isHasSeenNewFeatureRecipeAddDishInspiration();
	}
	/**
	 * A missing key, a removed key and a never-written key all read the same here:
	 * AppConstants.DEFAULT_HAS_SEEN_NEW_FEATURE_RECIPE_ADD_DISH_INSPIRATION.
	 */
	public Boolean isHasSeenNewFeatureRecipeAddDishInspiration() {
		if (!contains("PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADDDISH_INSPIRATION")) {
			return AppConstants.DEFAULT_HAS_SEEN_NEW_FEATURE_RECIPE_ADD_DISH_INSPIRATION;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADDDISH_INSPIRATION", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenNewFeatureRecipeAddDishInspiration() {
		return contains("PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADDDISH_INSPIRATION");
	}
	public AppPrefs putHasSeenNewFeatureRecipeAddDishInspiration(Boolean value) {
		edit().putHasSeenNewFeatureRecipeAddDishInspiration(value).apply();
		return this;
	}
	public AppPrefs setHasSeenNewFeatureRecipeAddDishInspiration(Boolean value) {
		return putHasSeenNewFeatureRecipeAddDishInspiration(value);
	}
	public AppPrefs removeHasSeenNewFeatureRecipeAddDishInspiration() {
		edit().remove("PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADDDISH_INSPIRATION").apply();
		return this;
	}
	public Boolean getHasSeenNewFeatureRecipeAddFromExternal() {
		return isHasSeenNewFeatureRecipeAddFromExternal();
	}
	/**
	 * Follows the boolean template: contains first, then getBoolean with a false fallback that is
	 * only reached if the key is removed concurrently.
	 */
	public Boolean isHasSeenNewFeatureRecipeAddFromExternal() {
		if (!contains("PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADD_FROM_EXTERNAL")) {
			return AppConstants.DEFAULT_HAS_SEEN_NEW_FEATURE_RECIPE_ADD_FROM_EXTERNAL;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADD_FROM_EXTERNAL", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenNewFeatureRecipeAddFromExternal() {
		return contains("PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADD_FROM_EXTERNAL");
	}
	public AppPrefs putHasSeenNewFeatureRecipeAddFromExternal(Boolean value) {
		edit().putHasSeenNewFeatureRecipeAddFromExternal(value).apply();
		return this;
	}
	public AppPrefs setHasSeenNewFeatureRecipeAddFromExternal(Boolean value) {
		return putHasSeenNewFeatureRecipeAddFromExternal(value);
	}
	public AppPrefs removeHasSeenNewFeatureRecipeAddFromExternal() {
		edit().remove("PREF_HAS_SEEN_NEW_FEATURE_RECIPE_ADD_FROM_EXTERNAL").apply();
		return this;
	}
	public Boolean getHasSeenNewFeatureMealBoxGetInspired() {
		return isHasSeenNewFeatureMealBoxGetInspired();
	}
	/**
	 * The key writes MEALBOX and GETINSPIRED as single words; keep the literal exactly as it is in
	 * all three places where it appears.
	 */
	public Boolean isHasSeenNewFeatureMealBoxGetInspired() {
		if (!contains("PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_GETINSPIRED")) {
			return AppConstants.DEFAULT_HAS_SEEN_NEW_FEATURE_MEAL_BOX_GET_INSPIRED;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_GETINSPIRED", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenNewFeatureMealBoxGetInspired() {
		return contains("PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_GETINSPIRED");
	}
	public AppPrefs putHasSeenNewFeatureMealBoxGetInspired(Boolean value) {
		edit().putHasSeenNewFeatureMealBoxGetInspired(value).apply();
		return this;
	}
	public AppPrefs setHasSeenNewFeatureMealBoxGetInspired(Boolean value) {
		return putHasSeenNewFeatureMealBoxGetInspired(value);
	}
	public AppPrefs removeHasSeenNewFeatureMealBoxGetInspired() {
		edit().remove("PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_GETINSPIRED").apply();
		return this;
	}
	public Boolean getHasSeenNewFeatureMealBoxRecipeOfTheWeek() {
		return isHasSeenNewFeatureMealBoxRecipeOfTheWeek();
	}
	/**
	 * Same template; the three literal occurrences for this entry (get, contains, remove) plus the
	 * editor's setter must agree for the entry to behave as one value.
	 */
	public Boolean isHasSeenNewFeatureMealBoxRecipeOfTheWeek() {
		if (!contains("PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_RECIPE_OF_THE_WEEK")) {
			return AppConstants.DEFAULT_HAS_SEEN_NEW_FEATURE_MEAL_BOX_RECIPE_OF_THE_WEEK;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_RECIPE_OF_THE_WEEK", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenNewFeatureMealBoxRecipeOfTheWeek() {
		return contains("PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_RECIPE_OF_THE_WEEK");
	}
	public AppPrefs putHasSeenNewFeatureMealBoxRecipeOfTheWeek(Boolean value) {
		edit().putHasSeenNewFeatureMealBoxRecipeOfTheWeek(value).apply();
		return this;
	}
	public AppPrefs setHasSeenNewFeatureMealBoxRecipeOfTheWeek(Boolean value) {
		return putHasSeenNewFeatureMealBoxRecipeOfTheWeek(value);
	}
	public AppPrefs removeHasSeenNewFeatureMealBoxRecipeOfTheWeek() {
		edit().remove("PREF_HAS_SEEN_NEW_FEATURE_MEALBOX_RECIPE_OF_THE_WEEK").apply();
		return this;
	}
	public Boolean getHasSeenNewFeatureMealplannerMealbox() {
		return isHasSeenNewFeatureMealplannerMealbox();
	}
	/**
	 * Returns a boxed Boolean, so callers unboxing with if
	 * (prefs.isHasSeenNewFeatureMealplannerMealbox()) rely on the stored value or the AppConstants
	 * default being non-null.
	 */
	public Boolean isHasSeenNewFeatureMealplannerMealbox() {
		if (!contains("PREF_HAS_SEEN_NEW_FEATURE_MEALPLANNER_MEALBOX")) {
			return AppConstants.DEFAULT_HAS_SEEN_NEW_FEATURE_MEALPLANNER_MEALBOX;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_NEW_FEATURE_MEALPLANNER_MEALBOX", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenNewFeatureMealplannerMealbox() {
		return contains("PREF_HAS_SEEN_NEW_FEATURE_MEALPLANNER_MEALBOX");
	}
	public AppPrefs putHasSeenNewFeatureMealplannerMealbox(Boolean value) {
		edit().putHasSeenNewFeatureMealplannerMealbox(value).apply();
		return this;
	}
	public AppPrefs setHasSeenNewFeatureMealplannerMealbox(Boolean value) {
		return putHasSeenNewFeatureMealplannerMealbox(value);
	}
	public AppPrefs removeHasSeenNewFeatureMealplannerMealbox() {
		edit().remove("PREF_HAS_SEEN_NEW_FEATURE_MEALPLANNER_MEALBOX").apply();
		return this;
	}
	public Boolean getHasSeenNewFeatureListVisibility() {
		return isHasSeenNewFeatureListVisibility();
	}
	/**
	 * Same boolean template; toggling it back to its first state requires
	 * removeHasSeenNewFeatureListVisibility rather than a put, unless the default happens to equal
	 * the value put.
	 */
	public Boolean isHasSeenNewFeatureListVisibility() {
		if (!contains("PREF_HAS_SEEN_NEW_FEATURE_LIST_VISIBILITY")) {
			return AppConstants.DEFAULT_HAS_SEEN_NEW_FEATURE_LIST_VISIBILITY;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_NEW_FEATURE_LIST_VISIBILITY", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenNewFeatureListVisibility() {
		return contains("PREF_HAS_SEEN_NEW_FEATURE_LIST_VISIBILITY");
	}
	public AppPrefs putHasSeenNewFeatureListVisibility(Boolean value) {
		edit().putHasSeenNewFeatureListVisibility(value).apply();
		return this;
	}
	public AppPrefs setHasSeenNewFeatureListVisibility(Boolean value) {
		return putHasSeenNewFeatureListVisibility(value);
	}
	public AppPrefs removeHasSeenNewFeatureListVisibility() {
		edit().remove("PREF_HAS_SEEN_NEW_FEATURE_LIST_VISIBILITY").apply();
		return this;
	}
	public Boolean getHasSeenNewFeatureRecurrentTask() {
		return isHasSeenNewFeatureRecurrentTask();
	}
	/**
	 * The get, is, contains, put, set and remove names here all act on the one key
	 * PREF_HAS_SEEN_NEW_FEATURE_RECURRENT_TASK.
	 */
	public Boolean isHasSeenNewFeatureRecurrentTask() {
		if (!contains("PREF_HAS_SEEN_NEW_FEATURE_RECURRENT_TASK")) {
			return AppConstants.DEFAULT_HAS_SEEN_NEW_FEATURE_RECURRENT_TASK;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_NEW_FEATURE_RECURRENT_TASK", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenNewFeatureRecurrentTask() {
		return contains("PREF_HAS_SEEN_NEW_FEATURE_RECURRENT_TASK");
	}
	public AppPrefs putHasSeenNewFeatureRecurrentTask(Boolean value) {
		edit().putHasSeenNewFeatureRecurrentTask(value).apply();
		return this;
	}
	public AppPrefs setHasSeenNewFeatureRecurrentTask(Boolean value) {
		return putHasSeenNewFeatureRecurrentTask(value);
	}
	public AppPrefs removeHasSeenNewFeatureRecurrentTask() {
		edit().remove("PREF_HAS_SEEN_NEW_FEATURE_RECURRENT_TASK").apply();
		return this;
	}
	public Boolean getHasSeenRecurrentTaskAnnouncement() {
		return isHasSeenRecurrentTaskAnnouncement();
	}
	/**
	 * The key says TASKS while the method name says Task; lookups use only the literal, so the
	 * plural must be kept.
	 */
	public Boolean isHasSeenRecurrentTaskAnnouncement() {
		if (!contains("PREF_HAS_SEEN_RECURRENT_TASKS_ANNOUNCEMENT")) {
			return AppConstants.DEFAULT_HAS_SEEN_RECURRENT_TASK_ANNOUNCEMENT;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_RECURRENT_TASKS_ANNOUNCEMENT", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenRecurrentTaskAnnouncement() {
		return contains("PREF_HAS_SEEN_RECURRENT_TASKS_ANNOUNCEMENT");
	}
	public AppPrefs putHasSeenRecurrentTaskAnnouncement(Boolean value) {
		edit().putHasSeenRecurrentTaskAnnouncement(value).apply();
		return this;
	}
	public AppPrefs setHasSeenRecurrentTaskAnnouncement(Boolean value) {
		return putHasSeenRecurrentTaskAnnouncement(value);
	}
	public AppPrefs removeHasSeenRecurrentTaskAnnouncement() {
		edit().remove("PREF_HAS_SEEN_RECURRENT_TASKS_ANNOUNCEMENT").apply();
		return this;
	}
	public Boolean getHasSeenMealPlannerTutorial() {
		return isHasSeenMealPlannerTutorial();
	}
	/**
	 * The key writes MEALPLANNER as one word while the method splits it; existing stored values
	 * live under the literal.
	 */
	public Boolean isHasSeenMealPlannerTutorial() {
		if (!contains("PREF_HAS_SEEN_MEALPLANNER_TUTORIAL")) {
			return AppConstants.DEFAULT_HAS_SEEN_MEAL_PLANNER_TUTORIAL;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_MEALPLANNER_TUTORIAL", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenMealPlannerTutorial() {
		return contains("PREF_HAS_SEEN_MEALPLANNER_TUTORIAL");
	}
	public AppPrefs putHasSeenMealPlannerTutorial(Boolean value) {
		edit().putHasSeenMealPlannerTutorial(value).apply();
		return this;
	}
	public AppPrefs setHasSeenMealPlannerTutorial(Boolean value) {
		return putHasSeenMealPlannerTutorial(value);
	}
	public AppPrefs removeHasSeenMealPlannerTutorial() {
		edit().remove("PREF_HAS_SEEN_MEALPLANNER_TUTORIAL").apply();
		return this;
	}
	public Boolean getHasSeenNewMealPlanner() {
		return isHasSeenNewMealPlanner();
	}
	/**
	 * Same boolean template; note that its key PREF_HAS_SEEN_NEW_MEALPLANNER is a prefix of other
	 * keys in this class, but keys match whole strings, so entries do not interfere with each
	 * other.
	 */
	public Boolean isHasSeenNewMealPlanner() {
		if (!contains("PREF_HAS_SEEN_NEW_MEALPLANNER")) {
			return AppConstants.DEFAULT_HAS_SEEN_NEW_MEAL_PLANNER;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_NEW_MEALPLANNER", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenNewMealPlanner() {
		return contains("PREF_HAS_SEEN_NEW_MEALPLANNER");
	}
	public AppPrefs putHasSeenNewMealPlanner(Boolean value) {
		edit().putHasSeenNewMealPlanner(value).apply();
		return this;
	}
	public AppPrefs setHasSeenNewMealPlanner(Boolean value) {
		return putHasSeenNewMealPlanner(value);
	}
	public AppPrefs removeHasSeenNewMealPlanner() {
		edit().remove("PREF_HAS_SEEN_NEW_MEALPLANNER").apply();
		return this;
	}
	/**
	 * The stored string is returned as is; any parsing into an order is left to callers, and a
	 * malformed stored value is not replaced by the default here, since only a missing key selects
	 * AppConstants.DEFAULT_DASHBOARD_ORDER.
	 */
	public String getDashboardOrder() {
		if (!contains("PREF_DASHBOARD_ORDER")) {
			return AppConstants.DEFAULT_DASHBOARD_ORDER;
		}
		String v = getString("PREF_DASHBOARD_ORDER", null);
		return v;
	}
	public boolean containsDashboardOrder() {
		return contains("PREF_DASHBOARD_ORDER");
	}
	public AppPrefs putDashboardOrder(String value) {
		edit().putDashboardOrder(value).apply();
		return this;
	}
	public AppPrefs setDashboardOrder(String value) {
		return putDashboardOrder(value);
	}
	public AppPrefs removeDashboardOrder() {
		edit().remove("PREF_DASHBOARD_ORDER").apply();
		return this;
	}
	/**
	 * Long template: the key is PREF_ACCOUNT_ID, not a name built from the method. When present,
	 * getLong returns the stored long boxed with Long.valueOf; the 0l fallback is reached only if
	 * the key is removed between the two calls.
	 */
	public Long getLoggedAccountId() {
		if (!contains("PREF_ACCOUNT_ID")) {
			return AppConstants.DEFAULT_LOGGED_ACCOUNT_ID;
		}
		long v = getLong("PREF_ACCOUNT_ID", 0l);
		return Long.valueOf(v);
	}
	public boolean containsLoggedAccountId() {
		return contains("PREF_ACCOUNT_ID");
	}
	/**
	 * Because the put applies immediately in memory, code that calls getLoggedAccountId right
	 * after putLoggedAccountId on any thread sees the new id, even before the file write
	 * completes.
	 */
	public AppPrefs putLoggedAccountId(Long value) {
		edit().putLoggedAccountId(value).apply();
		return this;
	}
	public AppPrefs setLoggedAccountId(Long value) {
		return putLoggedAccountId(value);
	}
	/**
	 * After removal the account id reads as AppConstants.DEFAULT_LOGGED_ACCOUNT_ID and
	 * containsLoggedAccountId is false, which lets callers test presence instead of comparing
	 * against a sentinel number.
	 */
	public AppPrefs removeLoggedAccountId() {
		edit().remove("PREF_ACCOUNT_ID").apply();
		return this;
	}
	/**
	 * Integer template. Example: after putVersionCode(57), containsVersionCode returns true and
	 * getVersionCode returns 57; after removeVersionCode, it returns
	 * AppConstants.DEFAULT_VERSION_CODE. A value stored as a long under this key would make getInt
	 * throw ClassCastException.
	 */
	public Integer getVersionCode() {
		if (!contains("PREF_VERSION_CODE")) {
			return AppConstants.DEFAULT_VERSION_CODE;
		}
		// getInt's 0 fallback is not the missing-key default; that path is handled by the contains
		// check above, so 0 only appears if the key is removed between the two calls.
		int v = getInt("PREF_VERSION_CODE", 0);
		return Integer.valueOf(v);
	}
	public boolean containsVersionCode() {
		return contains("PREF_VERSION_CODE");
	}
	public AppPrefs putVersionCode(Integer value) {
		edit().putVersionCode(value).apply();
		return this;
	}
	public AppPrefs setVersionCode(Integer value) {
		return putVersionCode(value);
	}
	public AppPrefs removeVersionCode() {
		edit().remove("PREF_VERSION_CODE").apply();
		return this;
	}
	/**
	 * The stored string is returned without checks or parsing; a missing key selects
	 * AppConstants.DEFAULT_REFERER_LINK.
	 */
	public String getRefererLink() {
		if (!contains("PREF_REFERERLINK")) {
			return AppConstants.DEFAULT_REFERER_LINK;
		}
		String v = getString("PREF_REFERERLINK", null);
		return v;
	}
	public boolean containsRefererLink() {
		return contains("PREF_REFERERLINK");
	}
	public AppPrefs putRefererLink(String value) {
		edit().putRefererLink(value).apply();
		return this;
	}
	public AppPrefs setRefererLink(String value) {
		return putRefererLink(value);
	}
	public AppPrefs removeRefererLink() {
		edit().remove("PREF_REFERERLINK").apply();
		return this;
	}
	public Boolean getHasSeenNewFIFA() {
		return isHasSeenNewFIFA();
	}
	/**
	 * Same boolean template as the flags above, keyed by PREF_HAS_SEEN_NEW_FIFA.
	 */
	public Boolean isHasSeenNewFIFA() {
		if (!contains("PREF_HAS_SEEN_NEW_FIFA")) {
			return AppConstants.DEFAULT_HAS_SEEN_NEW_FIFA;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_NEW_FIFA", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenNewFIFA() {
		return contains("PREF_HAS_SEEN_NEW_FIFA");
	}
	public AppPrefs putHasSeenNewFIFA(Boolean value) {
		edit().putHasSeenNewFIFA(value).apply();
		return this;
	}
	public AppPrefs setHasSeenNewFIFA(Boolean value) {
		return putHasSeenNewFIFA(value);
	}
	public AppPrefs removeHasSeenNewFIFA() {
		edit().remove("PREF_HAS_SEEN_NEW_FIFA").apply();
		return this;
	}
	/**
	 * Counter read: the key carries a _SECTION suffix the method name lacks. To count up, a caller
	 * reads and then puts value + 1, so a stored 2 becomes 3; nothing here locks between the read
	 * and the write, so two threads counting at once can both read 2 and both write 3.
	 */
	public Integer getTimesEnteredCalendar() {
		if (!contains("PREF_TIMES_ENTERED_CALENDAR_SECTION")) {
			return AppConstants.DEFAULT_TIMES_ENTERED_CALENDAR;
		}
		int v = getInt("PREF_TIMES_ENTERED_CALENDAR_SECTION", 0);
		return Integer.valueOf(v);
	}
	public boolean containsTimesEnteredCalendar() {
		return contains("PREF_TIMES_ENTERED_CALENDAR_SECTION");
	}
	/**
	 * Each increment is its own apply; counting in a loop of n steps performs n applies, whereas a
	 * single put of the final total performs one.
	 */
	public AppPrefs putTimesEnteredCalendar(Integer value) {
		edit().putTimesEnteredCalendar(value).apply();
		return this;
	}
	public AppPrefs setTimesEnteredCalendar(Integer value) {
		return putTimesEnteredCalendar(value);
	}
	public AppPrefs removeTimesEnteredCalendar() {
		edit().remove("PREF_TIMES_ENTERED_CALENDAR_SECTION").apply();
		return this;
	}
	public Boolean getHasSeenWalkthroughDashboard() {
		return isHasSeenWalkthroughDashboard();
	}
	/**
	 * The key is PREF_HAS_SEEN_DASHBOARD_WALKTHROUGH, a different word order from the method name;
	 * lookups use only the literal.
	 */
	public Boolean isHasSeenWalkthroughDashboard() {
		if (!contains("PREF_HAS_SEEN_DASHBOARD_WALKTHROUGH")) {
			return AppConstants.DEFAULT_HAS_SEEN_WALKTHROUGH_DASHBOARD;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_DASHBOARD_WALKTHROUGH", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenWalkthroughDashboard() {
		return contains("PREF_HAS_SEEN_DASHBOARD_WALKTHROUGH");
	}
	public AppPrefs putHasSeenWalkthroughDashboard(Boolean value) {
		edit().putHasSeenWalkthroughDashboard(value).apply();
		return this;
	}
	public AppPrefs setHasSeenWalkthroughDashboard(Boolean value) {
		return putHasSeenWalkthroughDashboard(value);
	}
	public AppPrefs removeHasSeenWalkthroughDashboard() {
		edit().remove("PREF_HAS_SEEN_DASHBOARD_WALKTHROUGH").apply();
		return this;
	}
	public Boolean getHasSeenNewPickmeup() {
		return isHasSeenNewPickmeup();
	}
	public Boolean isHasSeenNewPickmeup() {
		if (!contains("PREF_HAS_SEEN_NEW_PICKMEUP")) {
			return AppConstants.DEFAULT_HAS_SEEN_NEW_PICKMEUP;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_NEW_PICKMEUP", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenNewPickmeup() {
		return contains("PREF_HAS_SEEN_NEW_PICKMEUP");
	}
	public AppPrefs putHasSeenNewPickmeup(Boolean value) {
		edit().putHasSeenNewPickmeup(value).apply();
		return this;
	}
	public AppPrefs setHasSeenNewPickmeup(Boolean value) {
		return putHasSeenNewPickmeup(value);
	}
	public AppPrefs removeHasSeenNewPickmeup() {
		edit().remove("PREF_HAS_SEEN_NEW_PICKMEUP").apply();
		return this;
	}
	public Boolean getHasSeenNewCalendarMultiviews() {
		return isHasSeenNewCalendarMultiviews();
	}
	/**
	 * The method name and key share few words: this entry lives under
	 * PREF_HAS_SEEN_HINT_CALENDAR_MENU_VIEWS, and any other code using that key string reads and
	 * writes the same flag.
	 */
	public Boolean isHasSeenNewCalendarMultiviews() {
		if (!contains("PREF_HAS_SEEN_HINT_CALENDAR_MENU_VIEWS")) {
			return AppConstants.DEFAULT_HAS_SEEN_NEW_CALENDAR_MULTIVIEWS;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_HINT_CALENDAR_MENU_VIEWS", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenNewCalendarMultiviews() {
		return contains("PREF_HAS_SEEN_HINT_CALENDAR_MENU_VIEWS");
	}
	public AppPrefs putHasSeenNewCalendarMultiviews(Boolean value) {
		edit().putHasSeenNewCalendarMultiviews(value).apply();
		return this;
	}
	public AppPrefs setHasSeenNewCalendarMultiviews(Boolean value) {
		return putHasSeenNewCalendarMultiviews(value);
	}
	public AppPrefs removeHasSeenNewCalendarMultiviews() {
		edit().remove("PREF_HAS_SEEN_HINT_CALENDAR_MENU_VIEWS").apply();
		return this;
	}
	public Boolean getHasSeenCheckinHelp() {
		return isHasSeenCheckinHelp();
	}
	/**
	 * Key is PREF_HAS_SEEN_CHECKINHELP with CHECKINHELP as one word; keep the literal unchanged.
	 */
	public Boolean isHasSeenCheckinHelp() {
		if (!contains("PREF_HAS_SEEN_CHECKINHELP")) {
			return AppConstants.DEFAULT_HAS_SEEN_CHECKIN_HELP;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_CHECKINHELP", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenCheckinHelp() {
		return contains("PREF_HAS_SEEN_CHECKINHELP");
	}
	public AppPrefs putHasSeenCheckinHelp(Boolean value) {
		edit().putHasSeenCheckinHelp(value).apply();
		return this;
	}
	public AppPrefs setHasSeenCheckinHelp(Boolean value) {
		return putHasSeenCheckinHelp(value);
	}
	public AppPrefs removeHasSeenCheckinHelp() {
		edit().remove("PREF_HAS_SEEN_CHECKINHELP").apply();
		return this;
	}
	public Boolean getHasSeenMoveMapHint() {
		return isHasSeenMoveMapHint();
	}
	public Boolean isHasSeenMoveMapHint() {
		if (!contains("PREF_HAS_SEEN_MOVE_MAP_HINT")) {
			return AppConstants.DEFAULT_HAS_SEEN_MOVE_MAP_HINT;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_MOVE_MAP_HINT", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenMoveMapHint() {
		return contains("PREF_HAS_SEEN_MOVE_MAP_HINT");
	}
	public AppPrefs putHasSeenMoveMapHint(Boolean value) {
		edit().putHasSeenMoveMapHint(value).apply();
		return this;
	}
	public AppPrefs setHasSeenMoveMapHint(Boolean value) {
		return putHasSeenMoveMapHint(value);
	}
	public AppPrefs removeHasSeenMoveMapHint() {
		edit().remove("PREF_HAS_SEEN_MOVE_MAP_HINT").apply();
		return this;
	}
	public Boolean getHasSeenTutorial() {
		return isHasSeenTutorial();
	}
	/**
	 * This entry lives under PREF_HAS_VIEWED_WIZARD, not a key built from the method name, so
	 * searches for the method name will not find other code that uses the key string directly.
	 */
	public Boolean isHasSeenTutorial() {
		if (!contains("PREF_HAS_VIEWED_WIZARD")) {
			return AppConstants.DEFAULT_HAS_SEEN_TUTORIAL;
		}
		boolean v = getBoolean("PREF_HAS_VIEWED_WIZARD", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenTutorial() {
		return contains("PREF_HAS_VIEWED_WIZARD");
	}
	public AppPrefs putHasSeenTutorial(Boolean value) {
		edit().putHasSeenTutorial(value).apply();
		return this;
	}
	public AppPrefs setHasSeenTutorial(Boolean value) {
		return putHasSeenTutorial(value);
	}
	public AppPrefs removeHasSeenTutorial() {
		edit().remove("PREF_HAS_VIEWED_WIZARD").apply();
		return this;
	}
	public Boolean getHasSeenVerizonWelcome() {
		return isHasSeenVerizonWelcome();
	}
	/**
	 * Same boolean template as the flags above, keyed by PREF_HAS_SEEN_VERIZON_WELCOME.
	 */
	public Boolean isHasSeenVerizonWelcome() {
		if (!contains("PREF_HAS_SEEN_VERIZON_WELCOME")) {
			return AppConstants.DEFAULT_HAS_SEEN_VERIZON_WELCOME;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_VERIZON_WELCOME", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenVerizonWelcome() {
		return contains("PREF_HAS_SEEN_VERIZON_WELCOME");
	}
	public AppPrefs putHasSeenVerizonWelcome(Boolean value) {
		edit().putHasSeenVerizonWelcome(value).apply();
		return this;
	}
	public AppPrefs setHasSeenVerizonWelcome(Boolean value) {
		return putHasSeenVerizonWelcome(value);
	}
	public AppPrefs removeHasSeenVerizonWelcome() {
		edit().remove("PREF_HAS_SEEN_VERIZON_WELCOME").apply();
		return this;
	}
	public Boolean getForceTutorial() {
		return isForceTutorial();
	}
	/**
	 * Same boolean template; reading it never clears it, so once put to true it stays true across
	 * launches until a put of false or a remove.
	 */
	public Boolean isForceTutorial() {
		if (!contains("PREF_FORCE_TUTORIAL")) {
			return AppConstants.DEFAULT_FORCE_TUTORIAL;
		}
		boolean v = getBoolean("PREF_FORCE_TUTORIAL", false);
		return Boolean.valueOf(v);
	}
	public boolean containsForceTutorial() {
		return contains("PREF_FORCE_TUTORIAL");
	}
	public AppPrefs putForceTutorial(Boolean value) {
		edit().putForceTutorial(value).apply();
		return this;
	}
	public AppPrefs setForceTutorial(Boolean value) {
		return putForceTutorial(value);
	}
	public AppPrefs removeForceTutorial() {
		edit().remove("PREF_FORCE_TUTORIAL").apply();
		return this;
	}
	public Boolean getSimulateNoTelephony() {
		return isSimulateNoTelephony();
	}
	/**
	 * Only stores the flag; whatever acting on it means is up to the code that reads it.
	 */
	public Boolean isSimulateNoTelephony() {
		if (!contains("PREF_SIMULATE_NO_TELEPHONY")) {
			return AppConstants.DEFAULT_SIMULATE_NO_TELEPHONY;
		}
		boolean v = getBoolean("PREF_SIMULATE_NO_TELEPHONY", false);
		return Boolean.valueOf(v);
	}
	public boolean containsSimulateNoTelephony() {
		return contains("PREF_SIMULATE_NO_TELEPHONY");
	}
	public AppPrefs putSimulateNoTelephony(Boolean value) {
		edit().putSimulateNoTelephony(value).apply();
		return this;
	}
	public AppPrefs setSimulateNoTelephony(Boolean value) {
		return putSimulateNoTelephony(value);
	}
	public AppPrefs removeSimulateNoTelephony() {
		edit().remove("PREF_SIMULATE_NO_TELEPHONY").apply();
		return this;
	}
	public Boolean getHasSeenHintWallMessages() {
		return isHasSeenHintWallMessages();
	}
	/**
	 * Boolean template with key PREF_HAS_SEEN_HINT_WALL_MESSAGES; the get name forwards here.
	 */
	public Boolean isHasSeenHintWallMessages() {
		if (!contains("PREF_HAS_SEEN_HINT_WALL_MESSAGES")) {
			return AppConstants.DEFAULT_HAS_SEEN_HINT_WALL_MESSAGES;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_HINT_WALL_MESSAGES", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenHintWallMessages() {
		return contains("PREF_HAS_SEEN_HINT_WALL_MESSAGES");
	}
	public AppPrefs putHasSeenHintWallMessages(Boolean value) {
		edit().putHasSeenHintWallMessages(value).apply();
		return this;
	}
	public AppPrefs setHasSeenHintWallMessages(Boolean value) {
		return putHasSeenHintWallMessages(value);
	}
	public AppPrefs removeHasSeenHintWallMessages() {
		edit().remove("PREF_HAS_SEEN_HINT_WALL_MESSAGES").apply();
		return this;
	}
	public Boolean getHasSeenHintWallFamilyList() {
		return isHasSeenHintWallFamilyList();
	}
	public Boolean isHasSeenHintWallFamilyList() {
		if (!contains("PREF_HAS_SEEN_HINT_WALL_FAMILY_LIST")) {
			return AppConstants.DEFAULT_HAS_SEEN_HINT_WALL_FAMILY_LIST;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_HINT_WALL_FAMILY_LIST", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenHintWallFamilyList() {
		return contains("PREF_HAS_SEEN_HINT_WALL_FAMILY_LIST");
	}
	public AppPrefs putHasSeenHintWallFamilyList(Boolean value) {
		edit().putHasSeenHintWallFamilyList(value).apply();
		return this;
	}
	public AppPrefs setHasSeenHintWallFamilyList(Boolean value) {
		return putHasSeenHintWallFamilyList(value);
	}
	public AppPrefs removeHasSeenHintWallFamilyList() {
		edit().remove("PREF_HAS_SEEN_HINT_WALL_FAMILY_LIST").apply();
		return this;
	}
	public Boolean getHasSeenHintEventGoToTodayButton() {
		return isHasSeenHintEventGoToTodayButton();
	}
	/**
	 * Stored under PREF_HAS_SEEN_EVENT_BROWSE_GO_TO_TODAY_BUTTON, a longer name than the method
	 * suggests; the literal is what must stay stable.
	 */
	public Boolean isHasSeenHintEventGoToTodayButton() {
		if (!contains("PREF_HAS_SEEN_EVENT_BROWSE_GO_TO_TODAY_BUTTON")) {
			return AppConstants.DEFAULT_HAS_SEEN_HINT_EVENT_GO_TO_TODAY_BUTTON;
		}
		boolean v = getBoolean("PREF_HAS_SEEN_EVENT_BROWSE_GO_TO_TODAY_BUTTON", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenHintEventGoToTodayButton() {
		return contains("PREF_HAS_SEEN_EVENT_BROWSE_GO_TO_TODAY_BUTTON");
	}
	public AppPrefs putHasSeenHintEventGoToTodayButton(Boolean value) {
		edit().putHasSeenHintEventGoToTodayButton(value).apply();
		return this;
	}
	public AppPrefs setHasSeenHintEventGoToTodayButton(Boolean value) {
		return putHasSeenHintEventGoToTodayButton(value);
	}
	public AppPrefs removeHasSeenHintEventGoToTodayButton() {
		edit().remove("PREF_HAS_SEEN_EVENT_BROWSE_GO_TO_TODAY_BUTTON").apply();
		return this;
	}
	/**
	 * This string entry is stored under the key "TYPE". Anything else in the app that reads or
	 * writes the default preferences key "TYPE" shares this exact value, and
	 * removeOauthAccessToken deletes it for them too.
	 */
	public String getOauthAccessToken() {
		if (!contains("TYPE")) {
			return AppConstants.DEFAULT_OAUTH_ACCESS_TOKEN;
		}
		String v = getString("TYPE", null);
		return v;
	}
	public boolean containsOauthAccessToken() {
		return contains("TYPE");
	}
	/**
	 * The value is written to the default preferences file like every other entry, through the
	 * editor's putOauthAccessToken and apply().
	 */
	public AppPrefs putOauthAccessToken(String value) {
		edit().putOauthAccessToken(value).apply();
		return this;
	}
	public AppPrefs setOauthAccessToken(String value) {
		return putOauthAccessToken(value);
	}
	public AppPrefs removeOauthAccessToken() {
		edit().remove("TYPE").apply();
		return this;
	}
	/**
	 * Returned as the stored string with no format checks; callers that split or parse it must
	 * handle whatever was put.
	 */
	public String getSimulateMccMnc() {
		if (!contains("PREF_SIMULATE_MCC_MNC")) {
			return AppConstants.DEFAULT_SIMULATE_MCC_MNC;
		}
		String v = getString("PREF_SIMULATE_MCC_MNC", null);
		return v;
	}
	public boolean containsSimulateMccMnc() {
		return contains("PREF_SIMULATE_MCC_MNC");
	}
	public AppPrefs putSimulateMccMnc(String value) {
		edit().putSimulateMccMnc(value).apply();
		return this;
	}
	public AppPrefs setSimulateMccMnc(String value) {
		return putSimulateMccMnc(value);
	}
	public AppPrefs removeSimulateMccMnc() {
		edit().remove("PREF_SIMULATE_MCC_MNC").apply();
		return this;
	}
	/**
	 * Stored under PREF_DEVICE_ID. The getter does not create an id when none is stored: a missing
	 * key returns AppConstants.DEFAULT_UNIQUE_DEVICE_ID and writes nothing, so creating and
	 * storing an id is left to callers through putUniqueDeviceId.
	 */
	public String getUniqueDeviceId() {
		if (!contains("PREF_DEVICE_ID")) {
			return AppConstants.DEFAULT_UNIQUE_DEVICE_ID;
		}
		String v = getString("PREF_DEVICE_ID", null);
		return v;
	}
	public boolean containsUniqueDeviceId() {
		return contains("PREF_DEVICE_ID");
	}
	public AppPrefs putUniqueDeviceId(String value) {
		edit().putUniqueDeviceId(value).apply();
		return this;
	}
	public AppPrefs setUniqueDeviceId(String value) {
		return putUniqueDeviceId(value);
	}
	public AppPrefs removeUniqueDeviceId() {
		edit().remove("PREF_DEVICE_ID").apply();
		return this;
	}
	/**
	 * Long template; any change to this number happens only through putClientModifId or
	 * removeClientModifId, since nothing in this class computes it.
	 */
	public Long getClientModifId() {
		if (!contains("PREF_CLIENT_MODIF_ID")) {
			return AppConstants.DEFAULT_CLIENT_MODIF_ID;
		}
		long v = getLong("PREF_CLIENT_MODIF_ID", 0l);
		return Long.valueOf(v);
	}
	public boolean containsClientModifId() {
		return contains("PREF_CLIENT_MODIF_ID");
	}
	public AppPrefs putClientModifId(Long value) {
		edit().putClientModifId(value).apply();
		return this;
	}
	public AppPrefs setClientModifId(Long value) {
		return putClientModifId(value);
	}
	public AppPrefs removeClientModifId() {
		edit().remove("PREF_CLIENT_MODIF_ID").apply();
		return this;
	}
	/**
	 * Float template. A coordinate kept as a float is rounded to the float grid: between 32 and 64
	 * consecutive floats are 2^-18, about 0.0000038, apart, so a latitude of 48.8566 is stored
	 * within that step rather than exactly.
	 */
	public Float getLocationSavedLat() {
		if (!contains("PREF_LOCATION_SAVED_LAT")) {
			return AppConstants.DEFAULT_LOCATION_SAVED_LAT;
		}
		// getFloat's 0.0f fallback is only reached if the key is removed between the contains
		// check and this read; a missing key returns AppConstants.DEFAULT_LOCATION_SAVED_LAT
		// instead.
		float v = getFloat("PREF_LOCATION_SAVED_LAT", 0.0f);
		return Float.valueOf(v);
	}
	public boolean containsLocationSavedLat() {
		return contains("PREF_LOCATION_SAVED_LAT");
	}
	public AppPrefs putLocationSavedLat(Float value) {
		edit().putLocationSavedLat(value).apply();
		return this;
	}
	public AppPrefs setLocationSavedLat(Float value) {
		return putLocationSavedLat(value);
	}
	public AppPrefs removeLocationSavedLat() {
		edit().remove("PREF_LOCATION_SAVED_LAT").apply();
		return this;
	}
	/**
	 * Longitudes reach 180, where the float step is larger: between 128 and 256 consecutive floats
	 * are 2^-16, about 0.000015, apart, so precision there is about four times coarser than for
	 * latitudes between 32 and 64.
	 */
	public Float getLocationSavedLon() {
		if (!contains("PREF_LOCATION_SAVED_LON")) {
			return AppConstants.DEFAULT_LOCATION_SAVED_LON;
		}
		float v = getFloat("PREF_LOCATION_SAVED_LON", 0.0f);
		return Float.valueOf(v);
	}
	public boolean containsLocationSavedLon() {
		return contains("PREF_LOCATION_SAVED_LON");
	}
	/**
	 * Latitude, longitude and zoom are three separate entries, each put with its own editor and
	 * apply; a reader between the calls can see a new latitude with an old longitude unless all
	 * three are written on one editor from edit().
	 */
	public AppPrefs putLocationSavedLon(Float value) {
		edit().putLocationSavedLon(value).apply();
		return this;
	}
	public AppPrefs setLocationSavedLon(Float value) {
		return putLocationSavedLon(value);
	}
	public AppPrefs removeLocationSavedLon() {
		edit().remove("PREF_LOCATION_SAVED_LON").apply();
		return this;
	}
	/**
	 * Float template; zoom is stored and returned as given, with no range limits enforced here.
	 */
	public Float getLocationSavedZoom() {
		if (!contains("PREF_LOCATION_SAVED_ZOOM")) {
			return AppConstants.DEFAULT_LOCATION_SAVED_ZOOM;
		}
		float v = getFloat("PREF_LOCATION_SAVED_ZOOM", 0.0f);
		return Float.valueOf(v);
	}
	public boolean containsLocationSavedZoom() {
		return contains("PREF_LOCATION_SAVED_ZOOM");
	}
	public AppPrefs putLocationSavedZoom(Float value) {
		edit().putLocationSavedZoom(value).apply();
		return this;
	}
	public AppPrefs setLocationSavedZoom(Float value) {
		return putLocationSavedZoom(value);
	}
	public AppPrefs removeLocationSavedZoom() {
		edit().remove("PREF_LOCATION_SAVED_ZOOM").apply();
		return this;
	}
	/**
	 * String template; the stored text is returned without checks, and a missing key selects
	 * AppConstants.DEFAULT_NOTIFICATION_RING_TONE.
	 */
	public String getNotificationRingTone() {
		if (!contains("PREF_NOTIFICATION_RINGTONE")) {
			return AppConstants.DEFAULT_NOTIFICATION_RING_TONE;
		}
		String v = getString("PREF_NOTIFICATION_RINGTONE", null);
		return v;
	}
	public boolean containsNotificationRingTone() {
		return contains("PREF_NOTIFICATION_RINGTONE");
	}
	public AppPrefs putNotificationRingTone(String value) {
		edit().putNotificationRingTone(value).apply();
		return this;
	}
	public AppPrefs setNotificationRingTone(String value) {
		return putNotificationRingTone(value);
	}
	public AppPrefs removeNotificationRingTone() {
		edit().remove("PREF_NOTIFICATION_RINGTONE").apply();
		return this;
	}
	/**
	 * Stored under PREF_LAST_SYNC_EVENTS. Returned as the boxed long that was put; the unit is
	 * whatever callers use consistently when writing it.
	 */
	public Long getLastEventSyncDate() {
		if (!contains("PREF_LAST_SYNC_EVENTS")) {
			return AppConstants.DEFAULT_LAST_EVENT_SYNC_DATE;
		}
		long v = getLong("PREF_LAST_SYNC_EVENTS", 0l);
		return Long.valueOf(v);
	}
	public boolean containsLastEventSyncDate() {
		return contains("PREF_LAST_SYNC_EVENTS");
	}
	public AppPrefs putLastEventSyncDate(Long value) {
		edit().putLastEventSyncDate(value).apply();
		return this;
	}
	public AppPrefs setLastEventSyncDate(Long value) {
		return putLastEventSyncDate(value);
	}
	public AppPrefs removeLastEventSyncDate() {
		edit().remove("PREF_LAST_SYNC_EVENTS").apply();
		return this;
	}
	/**
	 * String template; the family name and family scope are separate entries, each applied
	 * separately when written with their own put methods.
	 */
	public String getCurrentFamilyScope() {
		if (!contains("PREF_CURRENT_FAMILY_SCOPE")) {
			return AppConstants.DEFAULT_CURRENT_FAMILY_SCOPE;
		}
		String v = getString("PREF_CURRENT_FAMILY_SCOPE", null);
		return v;
	}
	public boolean containsCurrentFamilyScope() {
		return contains("PREF_CURRENT_FAMILY_SCOPE");
	}
	public AppPrefs putCurrentFamilyScope(String value) {
		edit().putCurrentFamilyScope(value).apply();
		return this;
	}
	public AppPrefs setCurrentFamilyScope(String value) {
		return putCurrentFamilyScope(value);
	}
	public AppPrefs removeCurrentFamilyScope() {
		edit().remove("PREF_CURRENT_FAMILY_SCOPE").apply();
		return this;
	}
	/**
	 * String template keyed by PREF_CUSTO_ORANGE_PREF_TEST_COOKIE; the stored text is returned
	 * unchanged.
	 */
	public String getOrangeTestCookie() {
		if (!contains("PREF_CUSTO_ORANGE_PREF_TEST_COOKIE")) {
			return AppConstants.DEFAULT_ORANGE_TEST_COOKIE;
		}
		String v = getString("PREF_CUSTO_ORANGE_PREF_TEST_COOKIE", null);
		return v;
	}
	public boolean containsOrangeTestCookie() {
		return contains("PREF_CUSTO_ORANGE_PREF_TEST_COOKIE");
	}
	public AppPrefs putOrangeTestCookie(String value) {
		edit().putOrangeTestCookie(value).apply();
		return this;
	}
	public AppPrefs setOrangeTestCookie(String value) {
		return putOrangeTestCookie(value);
	}
	public AppPrefs removeOrangeTestCookie() {
		edit().remove("PREF_CUSTO_ORANGE_PREF_TEST_COOKIE").apply();
		return this;
	}
	public Boolean getIsOrangeBound() {
		return isIsOrangeBound();
	}
	/**
	 * Boolean template keyed by PREF_CUSTO_ORANGE_IS_ORANGE_BOUND; the get form is
	 * getIsOrangeBound, which forwards here.
	 */
	public Boolean isIsOrangeBound() {
		if (!contains("PREF_CUSTO_ORANGE_IS_ORANGE_BOUND")) {
			return AppConstants.DEFAULT_IS_ORANGE_BOUND;
		}
		boolean v = getBoolean("PREF_CUSTO_ORANGE_IS_ORANGE_BOUND", false);
		return Boolean.valueOf(v);
	}
	public boolean containsIsOrangeBound() {
		return contains("PREF_CUSTO_ORANGE_IS_ORANGE_BOUND");
	}
	public AppPrefs putIsOrangeBound(Boolean value) {
		edit().putIsOrangeBound(value).apply();
		return this;
	}
	public AppPrefs setIsOrangeBound(Boolean value) {
		return putIsOrangeBound(value);
	}
	public AppPrefs removeIsOrangeBound() {
		edit().remove("PREF_CUSTO_ORANGE_IS_ORANGE_BOUND").apply();
		return this;
	}
	public Boolean getHasOrangeUserClickedCancelInActivateWebview() {
		return isHasOrangeUserClickedCancelInActivateWebview();
	}
	/**
	 * Same boolean template; the key adds a PREF_CUSTO prefix and differs in word order from the
	 * method name.
	 */
	public Boolean isHasOrangeUserClickedCancelInActivateWebview() {
		if (!contains("PREF_CUSTO_ORANGE_USER_CLICKED_CANCEL_IN_ACTIVATE_WEBVIEW")) {
			return AppConstants.DEFAULT_HAS_ORANGE_USER_CLICKED_CANCEL_IN_ACTIVATE_WEBVIEW;
		}
		boolean v = getBoolean("PREF_CUSTO_ORANGE_USER_CLICKED_CANCEL_IN_ACTIVATE_WEBVIEW", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasOrangeUserClickedCancelInActivateWebview() {
		return contains("PREF_CUSTO_ORANGE_USER_CLICKED_CANCEL_IN_ACTIVATE_WEBVIEW");
	}
	public AppPrefs putHasOrangeUserClickedCancelInActivateWebview(Boolean value) {
		edit().putHasOrangeUserClickedCancelInActivateWebview(value).apply();
		return this;
	}
	public AppPrefs setHasOrangeUserClickedCancelInActivateWebview(Boolean value) {
		return putHasOrangeUserClickedCancelInActivateWebview(value);
	}
	public AppPrefs removeHasOrangeUserClickedCancelInActivateWebview() {
		edit().remove("PREF_CUSTO_ORANGE_USER_CLICKED_CANCEL_IN_ACTIVATE_WEBVIEW").apply();
		return this;
	}
	public Boolean getHasOrangeUserDissociatedAndNoneOption() {
		return isHasOrangeUserDissociatedAndNoneOption();
	}
	/**
	 * The key says HAS_DISSOCIATED_AND_HAD_OPTION_NONE while the method name is shorter; only the
	 * literal matters for lookups.
	 */
	public Boolean isHasOrangeUserDissociatedAndNoneOption() {
		if (!contains("PREF_CUSTO_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_NONE")) {
			return AppConstants.DEFAULT_HAS_ORANGE_USER_DISSOCIATED_AND_NONE_OPTION;
		}
		boolean v = getBoolean("PREF_CUSTO_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_NONE", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasOrangeUserDissociatedAndNoneOption() {
		return contains("PREF_CUSTO_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_NONE");
	}
	public AppPrefs putHasOrangeUserDissociatedAndNoneOption(Boolean value) {
		edit().putHasOrangeUserDissociatedAndNoneOption(value).apply();
		return this;
	}
	public AppPrefs setHasOrangeUserDissociatedAndNoneOption(Boolean value) {
		return putHasOrangeUserDissociatedAndNoneOption(value);
	}
	public AppPrefs removeHasOrangeUserDissociatedAndNoneOption() {
		edit().remove("PREF_CUSTO_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_NONE").apply();
		return this;
	}
	public Boolean getHasOrangeUserDissociatedAndOtherOption() {
		return isHasOrangeUserDissociatedAndOtherOption();
	}
	/**
	 * Paired with the entry above under a key ending in OTHER instead of NONE; the two flags are
	 * stored and applied independently, so nothing here keeps them from both being true.
	 */
	public Boolean isHasOrangeUserDissociatedAndOtherOption() {
		if (!contains("PREF_CUSTO_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_OTHER")) {
			return AppConstants.DEFAULT_HAS_ORANGE_USER_DISSOCIATED_AND_OTHER_OPTION;
		}
		boolean v = getBoolean("PREF_CUSTO_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_OTHER", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasOrangeUserDissociatedAndOtherOption() {
		return contains("PREF_CUSTO_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_OTHER");
	}
	public AppPrefs putHasOrangeUserDissociatedAndOtherOption(Boolean value) {
		edit().putHasOrangeUserDissociatedAndOtherOption(value).apply();
		return this;
	}
	public AppPrefs setHasOrangeUserDissociatedAndOtherOption(Boolean value) {
		return putHasOrangeUserDissociatedAndOtherOption(value);
	}
	public AppPrefs removeHasOrangeUserDissociatedAndOtherOption() {
		edit().remove("PREF_CUSTO_ORANGE_USER_HAS_DISSOCIATED_AND_HAD_OPTION_OTHER").apply();
		return this;
	}
	/**
	 * Integer counter under the camel-case key wallSeenCounter. Keys in this class mix upper-case
	 * and camel-case styles; each must be kept exactly, since SharedPreferences keys are
	 * case-sensitive.
	 */
	public Integer getWallSeenCounter() {
		if (!contains("wallSeenCounter")) {
			return AppConstants.DEFAULT_WALL_SEEN_COUNTER;
		}
		int v = getInt("wallSeenCounter", 0);
		return Integer.valueOf(v);
	}
	public boolean containsWallSeenCounter() {
		return contains("wallSeenCounter");
	}
	public AppPrefs putWallSeenCounter(Integer value) {
		edit().putWallSeenCounter(value).apply();
		return this;
	}
	public AppPrefs setWallSeenCounter(Integer value) {
		return putWallSeenCounter(value);
	}
	public AppPrefs removeWallSeenCounter() {
		edit().remove("wallSeenCounter").apply();
		return this;
	}
	public Boolean getSprintHasSeenTrialPopupBecauseSecondLaunch() {
		return isSprintHasSeenTrialPopupBecauseSecondLaunch();
	}
	/**
	 * Camel-case key matching the method's name; the trial-popup flags here are three independent
	 * keys with no shared state.
	 */
	public Boolean isSprintHasSeenTrialPopupBecauseSecondLaunch() {
		if (!contains("sprintHasSeenTrialPopupBecauseSecondLaunch")) {
			return AppConstants.DEFAULT_SPRINT_HAS_SEEN_TRIAL_POPUP_BECAUSE_SECOND_LAUNCH;
		}
		boolean v = getBoolean("sprintHasSeenTrialPopupBecauseSecondLaunch", false);
		return Boolean.valueOf(v);
	}
	public boolean containsSprintHasSeenTrialPopupBecauseSecondLaunch() {
		return contains("sprintHasSeenTrialPopupBecauseSecondLaunch");
	}
	public AppPrefs putSprintHasSeenTrialPopupBecauseSecondLaunch(Boolean value) {
		edit().putSprintHasSeenTrialPopupBecauseSecondLaunch(value).apply();
		return this;
	}
	public AppPrefs setSprintHasSeenTrialPopupBecauseSecondLaunch(Boolean value) {
		return putSprintHasSeenTrialPopupBecauseSecondLaunch(value);
	}
	public AppPrefs removeSprintHasSeenTrialPopupBecauseSecondLaunch() {
		edit().remove("sprintHasSeenTrialPopupBecauseSecondLaunch").apply();
		return this;
	}
	public Boolean getSprintHasSeenTrialPopupBecauseAccountIsReady() {
		return isSprintHasSeenTrialPopupBecauseAccountIsReady();
	}
	public Boolean isSprintHasSeenTrialPopupBecauseAccountIsReady() {
		if (!contains("sprintHasSeenTrialPopupBecauseAccountIsReady")) {
			return AppConstants.DEFAULT_SPRINT_HAS_SEEN_TRIAL_POPUP_BECAUSE_ACCOUNT_IS_READY;
		}
		boolean v = getBoolean("sprintHasSeenTrialPopupBecauseAccountIsReady", false);
		return Boolean.valueOf(v);
	}
	public boolean containsSprintHasSeenTrialPopupBecauseAccountIsReady() {
		return contains("sprintHasSeenTrialPopupBecauseAccountIsReady");
	}
	public AppPrefs putSprintHasSeenTrialPopupBecauseAccountIsReady(Boolean value) {
		edit().putSprintHasSeenTrialPopupBecauseAccountIsReady(value).apply();
		return this;
	}
	public AppPrefs setSprintHasSeenTrialPopupBecauseAccountIsReady(Boolean value) {
		return putSprintHasSeenTrialPopupBecauseAccountIsReady(value);
	}
	public AppPrefs removeSprintHasSeenTrialPopupBecauseAccountIsReady() {
		edit().remove("sprintHasSeenTrialPopupBecauseAccountIsReady").apply();
		return this;
	}
	public Boolean getSprintHasSeenTrialPopupBecauseStorageAlmostFull() {
		return isSprintHasSeenTrialPopupBecauseStorageAlmostFull();
	}
	public Boolean isSprintHasSeenTrialPopupBecauseStorageAlmostFull() {
		if (!contains("sprintHasSeenTrialPopupBecauseStorageAlmostFull")) {
			return AppConstants.DEFAULT_SPRINT_HAS_SEEN_TRIAL_POPUP_BECAUSE_STORAGE_ALMOST_FULL;
		}
		boolean v = getBoolean("sprintHasSeenTrialPopupBecauseStorageAlmostFull", false);
		return Boolean.valueOf(v);
	}
	public boolean containsSprintHasSeenTrialPopupBecauseStorageAlmostFull() {
		return contains("sprintHasSeenTrialPopupBecauseStorageAlmostFull");
	}
	public AppPrefs putSprintHasSeenTrialPopupBecauseStorageAlmostFull(Boolean value) {
		edit().putSprintHasSeenTrialPopupBecauseStorageAlmostFull(value).apply();
		return this;
	}
	public AppPrefs setSprintHasSeenTrialPopupBecauseStorageAlmostFull(Boolean value) {
		return putSprintHasSeenTrialPopupBecauseStorageAlmostFull(value);
	}
	public AppPrefs removeSprintHasSeenTrialPopupBecauseStorageAlmostFull() {
		edit().remove("sprintHasSeenTrialPopupBecauseStorageAlmostFull").apply();
		return this;
	}
	/**
	 * String-set template. The platform's getStringSet returns the store's own set, which must not
	 * be modified; to change it, copy into a new HashSet, change the copy and put the copy. A
	 * missing key returns AppConstants.DEFAULT_GEOFENCING_CURRENT_PLACES, the same object on every
	 * call.
	 */
	public Set<String> getGeofencingCurrentPlaces() {
		if (!contains("geofencingCurrentPlaces")) {
			return AppConstants.DEFAULT_GEOFENCING_CURRENT_PLACES;
		}
		Set<String> v = getStringSet("geofencingCurrentPlaces", null);
		return v;
	}
	public boolean containsGeofencingCurrentPlaces() {
		return contains("geofencingCurrentPlaces");
	}
	/**
	 * Putting the same set instance that getGeofencingCurrentPlaces returned after changing it in
	 * place is not a reliable way to save, for the reason above; put a new set.
	 */
	public AppPrefs putGeofencingCurrentPlaces(Set<String> value) {
		edit().putGeofencingCurrentPlaces(value).apply();
		return this;
	}
	public AppPrefs setGeofencingCurrentPlaces(Set<String> value) {
		return putGeofencingCurrentPlaces(value);
	}
	public AppPrefs removeGeofencingCurrentPlaces() {
		edit().remove("geofencingCurrentPlaces").apply();
		return this;
	}
	public Boolean getShouldRunGeotrackingService() {
		return isShouldRunGeotrackingService();
	}
	/**
	 * Boolean flag keyed by shouldRunGeotrackingService; it only stores the choice and starts or
	 * stops nothing itself.
	 */
	public Boolean isShouldRunGeotrackingService() {
		if (!contains("shouldRunGeotrackingService")) {
			return AppConstants.DEFAULT_SHOULD_RUN_GEOTRACKING_SERVICE;
		}
		boolean v = getBoolean("shouldRunGeotrackingService", false);
		return Boolean.valueOf(v);
	}
	public boolean containsShouldRunGeotrackingService() {
		return contains("shouldRunGeotrackingService");
	}
	public AppPrefs putShouldRunGeotrackingService(Boolean value) {
		edit().putShouldRunGeotrackingService(value).apply();
		return this;
	}
	public AppPrefs setShouldRunGeotrackingService(Boolean value) {
		return putShouldRunGeotrackingService(value);
	}
	public AppPrefs removeShouldRunGeotrackingService() {
		edit().remove("shouldRunGeotrackingService").apply();
		return this;
	}
	public Boolean getShouldRunGeofencingService() {
		return isShouldRunGeofencingService();
	}
	/**
	 * Same as the flag above, with its own key shouldRunGeofencingService; the two are written and
	 * applied separately.
	 */
	public Boolean isShouldRunGeofencingService() {
		if (!contains("shouldRunGeofencingService")) {
			return AppConstants.DEFAULT_SHOULD_RUN_GEOFENCING_SERVICE;
		}
		boolean v = getBoolean("shouldRunGeofencingService", false);
		return Boolean.valueOf(v);
	}
	public boolean containsShouldRunGeofencingService() {
		return contains("shouldRunGeofencingService");
	}
	public AppPrefs putShouldRunGeofencingService(Boolean value) {
		edit().putShouldRunGeofencingService(value).apply();
		return this;
	}
	public AppPrefs setShouldRunGeofencingService(Boolean value) {
		return putShouldRunGeofencingService(value);
	}
	public AppPrefs removeShouldRunGeofencingService() {
		edit().remove("shouldRunGeofencingService").apply();
		return this;
	}
	public Boolean getShouldRunAtHomeService() {
		return isShouldRunAtHomeService();
	}
	/**
	 * Boolean template with key shouldRunAtHomeService.
	 */
	public Boolean isShouldRunAtHomeService() {
		if (!contains("shouldRunAtHomeService")) {
			return AppConstants.DEFAULT_SHOULD_RUN_AT_HOME_SERVICE;
		}
		boolean v = getBoolean("shouldRunAtHomeService", false);
		return Boolean.valueOf(v);
	}
	public boolean containsShouldRunAtHomeService() {
		return contains("shouldRunAtHomeService");
	}
	public AppPrefs putShouldRunAtHomeService(Boolean value) {
		edit().putShouldRunAtHomeService(value).apply();
		return this;
	}
	public AppPrefs setShouldRunAtHomeService(Boolean value) {
		return putShouldRunAtHomeService(value);
	}
	public AppPrefs removeShouldRunAtHomeService() {
		edit().remove("shouldRunAtHomeService").apply();
		return this;
	}
	public Boolean getHasSeenMapEmptyFamilyPanel() {
		return isHasSeenMapEmptyFamilyPanel();
	}
	public Boolean isHasSeenMapEmptyFamilyPanel() {
		if (!contains("hasSeenMapEmptyFamilyPanel")) {
			return AppConstants.DEFAULT_HAS_SEEN_MAP_EMPTY_FAMILY_PANEL;
		}
		boolean v = getBoolean("hasSeenMapEmptyFamilyPanel", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenMapEmptyFamilyPanel() {
		return contains("hasSeenMapEmptyFamilyPanel");
	}
	public AppPrefs putHasSeenMapEmptyFamilyPanel(Boolean value) {
		edit().putHasSeenMapEmptyFamilyPanel(value).apply();
		return this;
	}
	public AppPrefs setHasSeenMapEmptyFamilyPanel(Boolean value) {
		return putHasSeenMapEmptyFamilyPanel(value);
	}
	public AppPrefs removeHasSeenMapEmptyFamilyPanel() {
		edit().remove("hasSeenMapEmptyFamilyPanel").apply();
		return this;
	}
	public Boolean getHasSeenHintWallInvite() {
		return isHasSeenHintWallInvite();
	}
	public Boolean isHasSeenHintWallInvite() {
		if (!contains("hasSeenHintWallInvite")) {
			return AppConstants.DEFAULT_HAS_SEEN_HINT_WALL_INVITE;
		}
		boolean v = getBoolean("hasSeenHintWallInvite", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenHintWallInvite() {
		return contains("hasSeenHintWallInvite");
	}
	public AppPrefs putHasSeenHintWallInvite(Boolean value) {
		edit().putHasSeenHintWallInvite(value).apply();
		return this;
	}
	public AppPrefs setHasSeenHintWallInvite(Boolean value) {
		return putHasSeenHintWallInvite(value);
	}
	public AppPrefs removeHasSeenHintWallInvite() {
		edit().remove("hasSeenHintWallInvite").apply();
		return this;
	}
	public Boolean getHasSeenHintLocationMapWhatsnew() {
		return isHasSeenHintLocationMapWhatsnew();
	}
	/**
	 * The key hasSeenHintLocationMapWhatsnew starts with hasSeenHintLocationMap, the key of
	 * another entry below, but keys match only as whole strings, so the two flags never affect
	 * each other.
	 */
	public Boolean isHasSeenHintLocationMapWhatsnew() {
		if (!contains("hasSeenHintLocationMapWhatsnew")) {
			return AppConstants.DEFAULT_HAS_SEEN_HINT_LOCATION_MAP_WHATSNEW;
		}
		boolean v = getBoolean("hasSeenHintLocationMapWhatsnew", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenHintLocationMapWhatsnew() {
		return contains("hasSeenHintLocationMapWhatsnew");
	}
	public AppPrefs putHasSeenHintLocationMapWhatsnew(Boolean value) {
		edit().putHasSeenHintLocationMapWhatsnew(value).apply();
		return this;
	}
	public AppPrefs setHasSeenHintLocationMapWhatsnew(Boolean value) {
		return putHasSeenHintLocationMapWhatsnew(value);
	}
	public AppPrefs removeHasSeenHintLocationMapWhatsnew() {
		edit().remove("hasSeenHintLocationMapWhatsnew").apply();
		return this;
	}
	public Boolean getHasSeenHintLocationMapInvite() {
		return isHasSeenHintLocationMapInvite();
	}
	public Boolean isHasSeenHintLocationMapInvite() {
		if (!contains("hasSeenHintLocationMapInvite")) {
			return AppConstants.DEFAULT_HAS_SEEN_HINT_LOCATION_MAP_INVITE;
		}
		boolean v = getBoolean("hasSeenHintLocationMapInvite", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenHintLocationMapInvite() {
		return contains("hasSeenHintLocationMapInvite");
	}
	public AppPrefs putHasSeenHintLocationMapInvite(Boolean value) {
		edit().putHasSeenHintLocationMapInvite(value).apply();
		return this;
	}
	public AppPrefs setHasSeenHintLocationMapInvite(Boolean value) {
		return putHasSeenHintLocationMapInvite(value);
	}
	public AppPrefs removeHasSeenHintLocationMapInvite() {
		edit().remove("hasSeenHintLocationMapInvite").apply();
		return this;
	}
	public Boolean getHasSeenHintLocationMapCheckin() {
		return isHasSeenHintLocationMapCheckin();
	}
	public Boolean isHasSeenHintLocationMapCheckin() {
		if (!contains("hasSeenHintLocationMapCheckin")) {
			return AppConstants.DEFAULT_HAS_SEEN_HINT_LOCATION_MAP_CHECKIN;
		}
		boolean v = getBoolean("hasSeenHintLocationMapCheckin", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenHintLocationMapCheckin() {
		return contains("hasSeenHintLocationMapCheckin");
	}
	public AppPrefs putHasSeenHintLocationMapCheckin(Boolean value) {
		edit().putHasSeenHintLocationMapCheckin(value).apply();
		return this;
	}
	public AppPrefs setHasSeenHintLocationMapCheckin(Boolean value) {
		return putHasSeenHintLocationMapCheckin(value);
	}
	public AppPrefs removeHasSeenHintLocationMapCheckin() {
		edit().remove("hasSeenHintLocationMapCheckin").apply();
		return this;
	}
	public Boolean getHasSeenHintLocationMapLocateMember() {
		return isHasSeenHintLocationMapLocateMember();
	}
	public Boolean isHasSeenHintLocationMapLocateMember() {
		if (!contains("hasSeenHintLocationMapLocateMember")) {
			return AppConstants.DEFAULT_HAS_SEEN_HINT_LOCATION_MAP_LOCATE_MEMBER;
		}
		boolean v = getBoolean("hasSeenHintLocationMapLocateMember", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenHintLocationMapLocateMember() {
		return contains("hasSeenHintLocationMapLocateMember");
	}
	public AppPrefs putHasSeenHintLocationMapLocateMember(Boolean value) {
		edit().putHasSeenHintLocationMapLocateMember(value).apply();
		return this;
	}
	public AppPrefs setHasSeenHintLocationMapLocateMember(Boolean value) {
		return putHasSeenHintLocationMapLocateMember(value);
	}
	public AppPrefs removeHasSeenHintLocationMapLocateMember() {
		edit().remove("hasSeenHintLocationMapLocateMember").apply();
		return this;
	}
	public Boolean getHasSeenHintLocationMapSharingMode() {
		return isHasSeenHintLocationMapSharingMode();
	}
	public Boolean isHasSeenHintLocationMapSharingMode() {
		if (!contains("hasSeenHintLocationMapSharingMode")) {
			return AppConstants.DEFAULT_HAS_SEEN_HINT_LOCATION_MAP_SHARING_MODE;
		}
		boolean v = getBoolean("hasSeenHintLocationMapSharingMode", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenHintLocationMapSharingMode() {
		return contains("hasSeenHintLocationMapSharingMode");
	}
	public AppPrefs putHasSeenHintLocationMapSharingMode(Boolean value) {
		edit().putHasSeenHintLocationMapSharingMode(value).apply();
		return this;
	}
	public AppPrefs setHasSeenHintLocationMapSharingMode(Boolean value) {
		return putHasSeenHintLocationMapSharingMode(value);
	}
	public AppPrefs removeHasSeenHintLocationMapSharingMode() {
		edit().remove("hasSeenHintLocationMapSharingMode").apply();
		return this;
	}
	public Boolean getHasSeenHintLocationMap() {
		return isHasSeenHintLocationMap();
	}
	/**
	 * Same boolean template; this key is a prefix of the location-map hint keys above, and
	 * removing it leaves those keys untouched.
	 */
	public Boolean isHasSeenHintLocationMap() {
		if (!contains("hasSeenHintLocationMap")) {
			return AppConstants.DEFAULT_HAS_SEEN_HINT_LOCATION_MAP;
		}
		boolean v = getBoolean("hasSeenHintLocationMap", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenHintLocationMap() {
		return contains("hasSeenHintLocationMap");
	}
	public AppPrefs putHasSeenHintLocationMap(Boolean value) {
		edit().putHasSeenHintLocationMap(value).apply();
		return this;
	}
	public AppPrefs setHasSeenHintLocationMap(Boolean value) {
		return putHasSeenHintLocationMap(value);
	}
	public AppPrefs removeHasSeenHintLocationMap() {
		edit().remove("hasSeenHintLocationMap").apply();
		return this;
	}
	public Boolean getHasSeenNewFeature() {
		return isHasSeenNewFeature();
	}
	/**
	 * The key hasSeenNewFeature is generic, and other code using the same string in default
	 * preferences would share this flag.
	 */
	public Boolean isHasSeenNewFeature() {
		if (!contains("hasSeenNewFeature")) {
			return AppConstants.DEFAULT_HAS_SEEN_NEW_FEATURE;
		}
		boolean v = getBoolean("hasSeenNewFeature", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenNewFeature() {
		return contains("hasSeenNewFeature");
	}
	public AppPrefs putHasSeenNewFeature(Boolean value) {
		edit().putHasSeenNewFeature(value).apply();
		return this;
	}
	public AppPrefs setHasSeenNewFeature(Boolean value) {
		return putHasSeenNewFeature(value);
	}
	public AppPrefs removeHasSeenNewFeature() {
		edit().remove("hasSeenNewFeature").apply();
		return this;
	}
	public Boolean getHasSeenRatingDialog() {
		return isHasSeenRatingDialog();
	}
	public Boolean isHasSeenRatingDialog() {
		if (!contains("hasSeenRatingDialog")) {
			return AppConstants.DEFAULT_HAS_SEEN_RATING_DIALOG;
		}
		boolean v = getBoolean("hasSeenRatingDialog", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenRatingDialog() {
		return contains("hasSeenRatingDialog");
	}
	public AppPrefs putHasSeenRatingDialog(Boolean value) {
		edit().putHasSeenRatingDialog(value).apply();
		return this;
	}
	public AppPrefs setHasSeenRatingDialog(Boolean value) {
		return putHasSeenRatingDialog(value);
	}
	public AppPrefs removeHasSeenRatingDialog() {
		edit().remove("hasSeenRatingDialog").apply();
		return this;
	}
	/**
	 * Long counter. Example: a stored 4 is returned as Long 4; a caller adding one puts 5 through
	 * putNumberOfShoutPosted, and the read and the put are separate calls, as with every counter
	 * in this class.
	 */
	public Long getNumberOfShoutPosted() {
		if (!contains("numberOfShoutPosted")) {
			return AppConstants.DEFAULT_NUMBER_OF_SHOUT_POSTED;
		}
		long v = getLong("numberOfShoutPosted", 0l);
		return Long.valueOf(v);
	}
	public boolean containsNumberOfShoutPosted() {
		return contains("numberOfShoutPosted");
	}
	public AppPrefs putNumberOfShoutPosted(Long value) {
		edit().putNumberOfShoutPosted(value).apply();
		return this;
	}
	public AppPrefs setNumberOfShoutPosted(Long value) {
		return putNumberOfShoutPosted(value);
	}
	public AppPrefs removeNumberOfShoutPosted() {
		edit().remove("numberOfShoutPosted").apply();
		return this;
	}
	/**
	 * Same long-counter pattern; the value only changes through its own put or remove method.
	 */
	public Long getNumberOfCheckinDone() {
		if (!contains("numberOfCheckinDone")) {
			return AppConstants.DEFAULT_NUMBER_OF_CHECKIN_DONE;
		}
		long v = getLong("numberOfCheckinDone", 0l);
		return Long.valueOf(v);
	}
	public boolean containsNumberOfCheckinDone() {
		return contains("numberOfCheckinDone");
	}
	public AppPrefs putNumberOfCheckinDone(Long value) {
		edit().putNumberOfCheckinDone(value).apply();
		return this;
	}
	public AppPrefs setNumberOfCheckinDone(Long value) {
		return putNumberOfCheckinDone(value);
	}
	public AppPrefs removeNumberOfCheckinDone() {
		edit().remove("numberOfCheckinDone").apply();
		return this;
	}
	/**
	 * Long counter keyed by numberOfEventParticipated; nothing here caps it or resets it
	 * automatically.
	 */
	public Long getNumberOfEventParticipated() {
		if (!contains("numberOfEventParticipated")) {
			return AppConstants.DEFAULT_NUMBER_OF_EVENT_PARTICIPATED;
		}
		long v = getLong("numberOfEventParticipated", 0l);
		return Long.valueOf(v);
	}
	public boolean containsNumberOfEventParticipated() {
		return contains("numberOfEventParticipated");
	}
	public AppPrefs putNumberOfEventParticipated(Long value) {
		edit().putNumberOfEventParticipated(value).apply();
		return this;
	}
	public AppPrefs setNumberOfEventParticipated(Long value) {
		return putNumberOfEventParticipated(value);
	}
	public AppPrefs removeNumberOfEventParticipated() {
		edit().remove("numberOfEventParticipated").apply();
		return this;
	}
	/**
	 * Long counter under numberOfTasksDone; a missing key returns
	 * AppConstants.DEFAULT_NUMBER_OF_TASKS_DONE and writes nothing.
	 */
	public Long getNumberOfTasksDone() {
		if (!contains("numberOfTasksDone")) {
			return AppConstants.DEFAULT_NUMBER_OF_TASKS_DONE;
		}
		long v = getLong("numberOfTasksDone", 0l);
		return Long.valueOf(v);
	}
	public boolean containsNumberOfTasksDone() {
		return contains("numberOfTasksDone");
	}
	public AppPrefs putNumberOfTasksDone(Long value) {
		edit().putNumberOfTasksDone(value).apply();
		return this;
	}
	public AppPrefs setNumberOfTasksDone(Long value) {
		return putNumberOfTasksDone(value);
	}
	public AppPrefs removeNumberOfTasksDone() {
		edit().remove("numberOfTasksDone").apply();
		return this;
	}
	/**
	 * Long counter; the 0l fallback in getLong applies only if the key is removed between contains
	 * and the read.
	 */
	public Long getNumberOfCommentsOrBestMoments() {
		if (!contains("numberOfCommentsOrBestMoments")) {
			return AppConstants.DEFAULT_NUMBER_OF_COMMENTS_OR_BEST_MOMENTS;
		}
		long v = getLong("numberOfCommentsOrBestMoments", 0l);
		return Long.valueOf(v);
	}
	public boolean containsNumberOfCommentsOrBestMoments() {
		return contains("numberOfCommentsOrBestMoments");
	}
	public AppPrefs putNumberOfCommentsOrBestMoments(Long value) {
		edit().putNumberOfCommentsOrBestMoments(value).apply();
		return this;
	}
	public AppPrefs setNumberOfCommentsOrBestMoments(Long value) {
		return putNumberOfCommentsOrBestMoments(value);
	}
	public AppPrefs removeNumberOfCommentsOrBestMoments() {
		edit().remove("numberOfCommentsOrBestMoments").apply();
		return this;
	}
	public Boolean getUseProxy() {
		return isUseProxy();
	}
	/**
	 * Boolean template keyed by useProxy; it only stores the setting.
	 */
	public Boolean isUseProxy() {
		if (!contains("useProxy")) {
			return AppConstants.DEFAULT_USE_PROXY;
		}
		boolean v = getBoolean("useProxy", false);
		return Boolean.valueOf(v);
	}
	public boolean containsUseProxy() {
		return contains("useProxy");
	}
	public AppPrefs putUseProxy(Boolean value) {
		edit().putUseProxy(value).apply();
		return this;
	}
	public AppPrefs setUseProxy(Boolean value) {
		return putUseProxy(value);
	}
	public AppPrefs removeUseProxy() {
		edit().remove("useProxy").apply();
		return this;
	}
	/**
	 * String template; the current family name is kept separately from the family scope entry and
	 * is not updated when that one changes.
	 */
	public String getCurrentFamilyName() {
		if (!contains("currentFamilyName")) {
			return AppConstants.DEFAULT_CURRENT_FAMILY_NAME;
		}
		String v = getString("currentFamilyName", null);
		return v;
	}
	public boolean containsCurrentFamilyName() {
		return contains("currentFamilyName");
	}
	public AppPrefs putCurrentFamilyName(String value) {
		edit().putCurrentFamilyName(value).apply();
		return this;
	}
	public AppPrefs setCurrentFamilyName(String value) {
		return putCurrentFamilyName(value);
	}
	public AppPrefs removeCurrentFamilyName() {
		edit().remove("currentFamilyName").apply();
		return this;
	}
	public Boolean getHasEngagementDataWasMigrated() {
		return isHasEngagementDataWasMigrated();
	}
	/**
	 * Boolean template; reading does not set it, so marking a migration as done needs an explicit
	 * putHasEngagementDataWasMigrated(true).
	 */
	public Boolean isHasEngagementDataWasMigrated() {
		if (!contains("hasEngagementDataWasMigrated")) {
			return AppConstants.DEFAULT_HAS_ENGAGEMENT_DATA_WAS_MIGRATED;
		}
		boolean v = getBoolean("hasEngagementDataWasMigrated", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasEngagementDataWasMigrated() {
		return contains("hasEngagementDataWasMigrated");
	}
	public AppPrefs putHasEngagementDataWasMigrated(Boolean value) {
		edit().putHasEngagementDataWasMigrated(value).apply();
		return this;
	}
	public AppPrefs setHasEngagementDataWasMigrated(Boolean value) {
		return putHasEngagementDataWasMigrated(value);
	}
	public AppPrefs removeHasEngagementDataWasMigrated() {
		edit().remove("hasEngagementDataWasMigrated").apply();
		return this;
	}
	/**
	 * Integer template; the number is stored and returned as given, with no range check, so
	 * callers decide what values mean and must reject bad ones themselves.
	 */
	public Integer getFirstDayOfWeek() {
		if (!contains("firstDayOfWeek")) {
			return AppConstants.DEFAULT_FIRST_DAY_OF_WEEK;
		}
		int v = getInt("firstDayOfWeek", 0);
		return Integer.valueOf(v);
	}
	public boolean containsFirstDayOfWeek() {
		return contains("firstDayOfWeek");
	}
	public AppPrefs putFirstDayOfWeek(Integer value) {
		edit().putFirstDayOfWeek(value).apply();
		return this;
	}
	public AppPrefs setFirstDayOfWeek(Integer value) {
		return putFirstDayOfWeek(value);
	}
	public AppPrefs removeFirstDayOfWeek() {
		edit().remove("firstDayOfWeek").apply();
		return this;
	}
	/**
	 * Integer template; the duration is returned in whatever unit callers put it, and a missing
	 * key gives AppConstants.DEFAULT_DEFAULT_EVENT_DURATION.
	 */
	public Integer getDefaultEventDuration() {
		if (!contains("defaultEventDuration")) {
			return AppConstants.DEFAULT_DEFAULT_EVENT_DURATION;
		}
		int v = getInt("defaultEventDuration", 0);
		return Integer.valueOf(v);
	}
	public boolean containsDefaultEventDuration() {
		return contains("defaultEventDuration");
	}
	public AppPrefs putDefaultEventDuration(Integer value) {
		edit().putDefaultEventDuration(value).apply();
		return this;
	}
	public AppPrefs setDefaultEventDuration(Integer value) {
		return putDefaultEventDuration(value);
	}
	public AppPrefs removeDefaultEventDuration() {
		edit().remove("defaultEventDuration").apply();
		return this;
	}
	public Boolean getIsVerizonLogged() {
		return isIsVerizonLogged();
	}
	/**
	 * Boolean template keyed by isVerizonLogged; the get form is getIsVerizonLogged.
	 */
	public Boolean isIsVerizonLogged() {
		if (!contains("isVerizonLogged")) {
			return AppConstants.DEFAULT_IS_VERIZON_LOGGED;
		}
		boolean v = getBoolean("isVerizonLogged", false);
		return Boolean.valueOf(v);
	}
	public boolean containsIsVerizonLogged() {
		return contains("isVerizonLogged");
	}
	public AppPrefs putIsVerizonLogged(Boolean value) {
		edit().putIsVerizonLogged(value).apply();
		return this;
	}
	public AppPrefs setIsVerizonLogged(Boolean value) {
		return putIsVerizonLogged(value);
	}
	public AppPrefs removeIsVerizonLogged() {
		edit().remove("isVerizonLogged").apply();
		return this;
	}
	public Boolean getIsSimulateBadNetwork() {
		return isIsSimulateBadNetwork();
	}
	/**
	 * Stored under SIMULATE_BAD_NETWORK, a key with no PREF_ prefix and no "is"; keep the literal
	 * exactly.
	 */
	public Boolean isIsSimulateBadNetwork() {
		if (!contains("SIMULATE_BAD_NETWORK")) {
			return AppConstants.DEFAULT_IS_SIMULATE_BAD_NETWORK;
		}
		boolean v = getBoolean("SIMULATE_BAD_NETWORK", false);
		return Boolean.valueOf(v);
	}
	public boolean containsIsSimulateBadNetwork() {
		return contains("SIMULATE_BAD_NETWORK");
	}
	public AppPrefs putIsSimulateBadNetwork(Boolean value) {
		edit().putIsSimulateBadNetwork(value).apply();
		return this;
	}
	public AppPrefs setIsSimulateBadNetwork(Boolean value) {
		return putIsSimulateBadNetwork(value);
	}
	public AppPrefs removeIsSimulateBadNetwork() {
		edit().remove("SIMULATE_BAD_NETWORK").apply();
		return this;
	}
	public Boolean getIsHolidayIcal() {
		return isIsHolidayIcal();
	}
	/**
	 * Boolean template keyed by isHolidayIcal.
	 */
	public Boolean isIsHolidayIcal() {
		if (!contains("isHolidayIcal")) {
			return AppConstants.DEFAULT_IS_HOLIDAY_ICAL;
		}
		boolean v = getBoolean("isHolidayIcal", false);
		return Boolean.valueOf(v);
	}
	public boolean containsIsHolidayIcal() {
		return contains("isHolidayIcal");
	}
	public AppPrefs putIsHolidayIcal(Boolean value) {
		edit().putIsHolidayIcal(value).apply();
		return this;
	}
	public AppPrefs setIsHolidayIcal(Boolean value) {
		return putIsHolidayIcal(value);
	}
	public AppPrefs removeIsHolidayIcal() {
		edit().remove("isHolidayIcal").apply();
		return this;
	}
	/**
	 * Unlike every other getter here, a missing key returns an empty string literal rather than an
	 * AppConstants default, so callers testing isEmpty cannot tell a missing key from an empty
	 * string that was put.
	 */
	public String getDeeplinkSaved() {
		if (!contains("deeplinkSaved")) {
			return "";
		}
		// When the key exists, the stored string is returned as is; the null fallback shows up
		// only if the key is removed between the two calls.
		String v = getString("deeplinkSaved", null);
		return v;
	}
	public boolean containsDeeplinkSaved() {
		return contains("deeplinkSaved");
	}
	public AppPrefs putDeeplinkSaved(String value) {
		edit().putDeeplinkSaved(value).apply();
		return this;
	}
	public AppPrefs setDeeplinkSaved(String value) {
		return putDeeplinkSaved(value);
	}
	public AppPrefs removeDeeplinkSaved() {
		edit().remove("deeplinkSaved").apply();
		return this;
	}
	public Boolean getIsDeeplinkChecked() {
		return isIsDeeplinkChecked();
	}
	/**
	 * Boolean template keyed by isDeeplinkChecked; it is stored apart from deeplinkSaved, so
	 * clearing one leaves the other in place.
	 */
	public Boolean isIsDeeplinkChecked() {
		if (!contains("isDeeplinkChecked")) {
			return AppConstants.DEFAULT_IS_DEEPLINK_CHECKED;
		}
		boolean v = getBoolean("isDeeplinkChecked", false);
		return Boolean.valueOf(v);
	}
	public boolean containsIsDeeplinkChecked() {
		return contains("isDeeplinkChecked");
	}
	public AppPrefs putIsDeeplinkChecked(Boolean value) {
		edit().putIsDeeplinkChecked(value).apply();
		return this;
	}
	public AppPrefs setIsDeeplinkChecked(Boolean value) {
		return putIsDeeplinkChecked(value);
	}
	public AppPrefs removeIsDeeplinkChecked() {
		edit().remove("isDeeplinkChecked").apply();
		return this;
	}
	public Boolean getHasSeenDTelekomTrialPopup() {
		return isHasSeenDTelekomTrialPopup();
	}
	/**
	 * Boolean template keyed by hasSeenDTelekomTrialPopup.
	 */
	public Boolean isHasSeenDTelekomTrialPopup() {
		if (!contains("hasSeenDTelekomTrialPopup")) {
			return AppConstants.DEFAULT_HAS_SEEN_DTELEKOM_TRIAL_POPUP;
		}
		boolean v = getBoolean("hasSeenDTelekomTrialPopup", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenDTelekomTrialPopup() {
		return contains("hasSeenDTelekomTrialPopup");
	}
	public AppPrefs putHasSeenDTelekomTrialPopup(Boolean value) {
		edit().putHasSeenDTelekomTrialPopup(value).apply();
		return this;
	}
	public AppPrefs setHasSeenDTelekomTrialPopup(Boolean value) {
		return putHasSeenDTelekomTrialPopup(value);
	}
	public AppPrefs removeHasSeenDTelekomTrialPopup() {
		edit().remove("hasSeenDTelekomTrialPopup").apply();
		return this;
	}
	/**
	 * Long template; as the name suggests the value is milliseconds, but nothing here checks or
	 * converts it.
	 */
	public Long getAnalyticsActivityLastWakeUpMillis() {
		if (!contains("analyticsActivityLastWakeUpMillis")) {
			return AppConstants.DEFAULT_ANALYTICS_ACTIVITY_LAST_WAKE_UP_MILLIS;
		}
		long v = getLong("analyticsActivityLastWakeUpMillis", 0l);
		return Long.valueOf(v);
	}
	public boolean containsAnalyticsActivityLastWakeUpMillis() {
		return contains("analyticsActivityLastWakeUpMillis");
	}
	public AppPrefs putAnalyticsActivityLastWakeUpMillis(Long value) {
		edit().putAnalyticsActivityLastWakeUpMillis(value).apply();
		return this;
	}
	public AppPrefs setAnalyticsActivityLastWakeUpMillis(Long value) {
		return putAnalyticsActivityLastWakeUpMillis(value);
	}
	public AppPrefs removeAnalyticsActivityLastWakeUpMillis() {
		edit().remove("analyticsActivityLastWakeUpMillis").apply();
		return this;
	}
	/**
	 * String-set template: the returned set is the store's own set, which must not be modified;
	 * for a missing key the same AppConstants.DEFAULT_PENDING_ACK_PUSH_MESSAGE_IDS object is
	 * returned each time.
	 */
	public Set<String> getPendingAckPushMessageIds() {
		if (!contains("pendingAckPushMessageIds")) {
			return AppConstants.DEFAULT_PENDING_ACK_PUSH_MESSAGE_IDS;
		}
		Set<String> v = getStringSet("pendingAckPushMessageIds", null);
		return v;
	}
	public boolean containsPendingAckPushMessageIds() {
		return contains("pendingAckPushMessageIds");
	}
	/**
	 * To add or remove ids, copy the current set into a new HashSet, change the copy and put it;
	 * two threads doing this at once can each miss the other's change, as the get and the put are
	 * separate calls.
	 */
	public AppPrefs putPendingAckPushMessageIds(Set<String> value) {
		edit().putPendingAckPushMessageIds(value).apply();
		return this;
	}
	public AppPrefs setPendingAckPushMessageIds(Set<String> value) {
		return putPendingAckPushMessageIds(value);
	}
	public AppPrefs removePendingAckPushMessageIds() {
		edit().remove("pendingAckPushMessageIds").apply();
		return this;
	}
	public Boolean getShouldExpandedCalendar() {
		return isShouldExpandedCalendar();
	}
	/**
	 * Boolean template keyed by shouldExpandedCalendar.
	 */
	public Boolean isShouldExpandedCalendar() {
		if (!contains("shouldExpandedCalendar")) {
			return AppConstants.DEFAULT_SHOULD_EXPANDED_CALENDAR;
		}
		boolean v = getBoolean("shouldExpandedCalendar", false);
		return Boolean.valueOf(v);
	}
	public boolean containsShouldExpandedCalendar() {
		return contains("shouldExpandedCalendar");
	}
	public AppPrefs putShouldExpandedCalendar(Boolean value) {
		edit().putShouldExpandedCalendar(value).apply();
		return this;
	}
	public AppPrefs setShouldExpandedCalendar(Boolean value) {
		return putShouldExpandedCalendar(value);
	}
	public AppPrefs removeShouldExpandedCalendar() {
		edit().remove("shouldExpandedCalendar").apply();
		return this;
	}
	/**
	 * Integer template; day, hour and minute of the reminder are three independent keys, each with
	 * its own AppConstants default, so a reader can see one changed and the others old unless all
	 * three are written on one editor from edit().
	 */
	public Integer getMealPlannerReminderDayOfWeek() {
		if (!contains("mealPlannerReminderDayOfWeek")) {
			return AppConstants.DEFAULT_MEAL_PLANNER_REMINDER_DAY_OF_WEEK;
		}
		int v = getInt("mealPlannerReminderDayOfWeek", 0);
		return Integer.valueOf(v);
	}
	public boolean containsMealPlannerReminderDayOfWeek() {
		return contains("mealPlannerReminderDayOfWeek");
	}
	public AppPrefs putMealPlannerReminderDayOfWeek(Integer value) {
		edit().putMealPlannerReminderDayOfWeek(value).apply();
		return this;
	}
	public AppPrefs setMealPlannerReminderDayOfWeek(Integer value) {
		return putMealPlannerReminderDayOfWeek(value);
	}
	public AppPrefs removeMealPlannerReminderDayOfWeek() {
		edit().remove("mealPlannerReminderDayOfWeek").apply();
		return this;
	}
	/**
	 * Integer hour, stored and returned as given with no range check.
	 */
	public Integer getMealPlannerReminderHour() {
		if (!contains("mealPlannerReminderHour")) {
			return AppConstants.DEFAULT_MEAL_PLANNER_REMINDER_HOUR;
		}
		int v = getInt("mealPlannerReminderHour", 0);
		return Integer.valueOf(v);
	}
	public boolean containsMealPlannerReminderHour() {
		return contains("mealPlannerReminderHour");
	}
	public AppPrefs putMealPlannerReminderHour(Integer value) {
		edit().putMealPlannerReminderHour(value).apply();
		return this;
	}
	public AppPrefs setMealPlannerReminderHour(Integer value) {
		return putMealPlannerReminderHour(value);
	}
	public AppPrefs removeMealPlannerReminderHour() {
		edit().remove("mealPlannerReminderHour").apply();
		return this;
	}
	/**
	 * Integer minute, stored as given; combined with the day and hour entries only by callers.
	 */
	public Integer getMealPlannerReminderMinute() {
		if (!contains("mealPlannerReminderMinute")) {
			return AppConstants.DEFAULT_MEAL_PLANNER_REMINDER_MINUTE;
		}
		int v = getInt("mealPlannerReminderMinute", 0);
		return Integer.valueOf(v);
	}
	public boolean containsMealPlannerReminderMinute() {
		return contains("mealPlannerReminderMinute");
	}
	public AppPrefs putMealPlannerReminderMinute(Integer value) {
		edit().putMealPlannerReminderMinute(value).apply();
		return this;
	}
	public AppPrefs setMealPlannerReminderMinute(Integer value) {
		return putMealPlannerReminderMinute(value);
	}
	public AppPrefs removeMealPlannerReminderMinute() {
		edit().remove("mealPlannerReminderMinute").apply();
		return this;
	}
	public Boolean getHasSeenLocationPopupInThisSession() {
		return isHasSeenLocationPopupInThisSession();
	}
	/**
	 * Despite the name, the flag lives in the persistent preferences file and survives restarts;
	 * nothing here clears it when a session ends, so callers must put false or remove it
	 * themselves.
	 */
	public Boolean isHasSeenLocationPopupInThisSession() {
		if (!contains("hasSeenLocationPopupInThisSession")) {
			return AppConstants.DEFAULT_HAS_SEEN_LOCATION_POPUP_IN_THIS_SESSION;
		}
		boolean v = getBoolean("hasSeenLocationPopupInThisSession", false);
		return Boolean.valueOf(v);
	}
	public boolean containsHasSeenLocationPopupInThisSession() {
		return contains("hasSeenLocationPopupInThisSession");
	}
	public AppPrefs putHasSeenLocationPopupInThisSession(Boolean value) {
		edit().putHasSeenLocationPopupInThisSession(value).apply();
		return this;
	}
	public AppPrefs setHasSeenLocationPopupInThisSession(Boolean value) {
		return putHasSeenLocationPopupInThisSession(value);
	}
	public AppPrefs removeHasSeenLocationPopupInThisSession() {
		edit().remove("hasSeenLocationPopupInThisSession").apply();
		return this;
	}
	/**
	 * Long template; a missing key gives AppConstants.DEFAULT_REMINDER_LAST_ALARM_FIRED_TIME, and
	 * nothing here compares it with the current time.
	 */
	public Long getReminderLastAlarmFiredTime() {
		if (!contains("reminderLastAlarmFiredTime")) {
			return AppConstants.DEFAULT_REMINDER_LAST_ALARM_FIRED_TIME;
		}
		long v = getLong("reminderLastAlarmFiredTime", 0l);
		return Long.valueOf(v);
	}
	public boolean containsReminderLastAlarmFiredTime() {
		return contains("reminderLastAlarmFiredTime");
	}
	public AppPrefs putReminderLastAlarmFiredTime(Long value) {
		edit().putReminderLastAlarmFiredTime(value).apply();
		return this;
	}
	public AppPrefs setReminderLastAlarmFiredTime(Long value) {
		return putReminderLastAlarmFiredTime(value);
	}
	public AppPrefs removeReminderLastAlarmFiredTime() {
		edit().remove("reminderLastAlarmFiredTime").apply();
		return this;
	}
	/**
	 * Integer template under PREF_INAPP_PURCHASE_RETRY_FLAG; although the name says flag, it is
	 * stored as an int, and a boolean written under this key would make getInt throw
	 * ClassCastException.
	 */
	public Integer getPrefInappPurchaseRetryFlag() {
		if (!contains("PREF_INAPP_PURCHASE_RETRY_FLAG")) {
			return AppConstants.DEFAULT_PREF_INAPP_PURCHASE_RETRY_FLAG;
		}
		int v = getInt("PREF_INAPP_PURCHASE_RETRY_FLAG", 0);
		return Integer.valueOf(v);
	}
	public boolean containsPrefInappPurchaseRetryFlag() {
		return contains("PREF_INAPP_PURCHASE_RETRY_FLAG");
	}
	public AppPrefs putPrefInappPurchaseRetryFlag(Integer value) {
		edit().putPrefInappPurchaseRetryFlag(value).apply();
		return this;
	}
	public AppPrefs setPrefInappPurchaseRetryFlag(Integer value) {
		return putPrefInappPurchaseRetryFlag(value);
	}
	public AppPrefs removePrefInappPurchaseRetryFlag() {
		edit().remove("PREF_INAPP_PURCHASE_RETRY_FLAG").apply();
		return this;
	}
}
