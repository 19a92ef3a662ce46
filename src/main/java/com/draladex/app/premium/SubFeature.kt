/*
 * Catalog of premium sub-features, where each constant pairs an icon drawable with a title string
 * resource and a description string resource. Constants are declared in runs that share a drawable
 * prefix (meal planner, recipe box, timetable, repeating task, calendar sync, location), and
 * values() and the ordinals follow this order. Nothing here resolves the resources; callers pass
 * the IDs to the Android resource APIs.
 */
package com.draladex.app.premium

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.draladex.R

/**
 * Each constant holds only resource IDs, so its text and icon follow the device's current
 * configuration whenever they are resolved.
 */
enum class SubFeature
{
	// Arguments go to the secondary constructor in the order icon, title, description. A new entry
	// needs all three, and inserting one mid-list shifts the ordinal of every entry after it.
	WEEK_PLANNER(R.drawable.premium_feature_mealplanner_feature_week, R.string.subfeature_title_weekplanner, R.string.subfeature_title_description_weekplanner),
	INGREDIENTS_TO_LIST(R.drawable.premium_feature_mealplanner_feature_shopping, R.string.subfeature_title_shoppinglist, R.string.subfeature_title_description_shoppinglist),
	RECIPE_BOX(R.drawable.premium_feature_mealplanner_feature_recipe, R.string.subfeature_title_recipebox, R.string.subfeature_title_description_recipebox),
	FAVORITE_RECIPE(R.drawable.premium_feature_mealplanner_feature_favourite, R.string.subfeature_title_web_recipe, R.string.subfeature_title_description_web_recipe),
	TRANSFERT_TO_GROCERY(R.drawable.premium_feature_recipebox_feature_shopping, R.string.subfeature_title_transfer_to_grocery, R.string.subfeature_title_description_transfer_to_grocery),
	CUSTOM_RECIPE_CATEGORIES(R.drawable.premium_feature_recipebox_feature_customcategories, R.string.subfeature_title_custom_recipe_categories, R.string.subfeature_title_description_custom_recipe_categories),
	MEALPLAN_IN_TAP(R.drawable.premium_feature_recipebox_feature_planner, R.string.subfeature_title_mealplan_in_a_tap, R.string.subfeature_title_description_mealplan_in_a_tap),
	SCHEDULE_PLANNER(R.drawable.premium_feature_timetable_feature_schedule, R.string.subfeature_title_schedule_planner, R.string.subfeature_title_description_schedule_planner),
	MULTI_WEEK(R.drawable.premium_feature_timetable_feature_week, R.string.subfeature_title_week_support, R.string.subfeature_title_description_week_support),
	SHARED_SYNCED(R.drawable.premium_feature_timetable_feature_shared_synced, R.string.subfeature_title_shared_synced, R.string.subfeature_title_description_shared_synced),
	REGULAR_REPEATS(R.drawable.premium_feature_repeatingtask_feature_custom, R.string.subfeature_title_regular_repeats_task, R.string.subfeature_description_regular_repeats_task),
	CUSTOM_REPEATS(R.drawable.premium_feature_repeatingtask_feature_regular, R.string.subfeature_title_custom_repeats_task, R.string.subfeature_description_custom_repeats_task),
	VIEW_IN_CALENDAR(R.drawable.premium_feature_repeatingtask_feature_calendar, R.string.subfeature_title_view_in_calendar_task, R.string.subfeature_description_view_in_calendar_task),
	OFFLINE_REMINDERS(R.drawable.premium_feature_repeatingtask_feature_offline, R.string.subfeature_title_offline_reminders_task, R.string.subfeature_description_offline_reminders_task),
	GOOGLE_CALENDAR(R.drawable.premium_feature_calendarsync_feature_google, R.string.subfeature_title_googlecal, R.string.subfeature_description_googlecal),
	OUTLOOK_CALENDAR(R.drawable.premium_feature_calendarsync_feature_outlook, R.string.subfeature_title_outlookcal, R.string.subfeature_description_outlookcal),
	LOCATION_SHARING(R.drawable.premium_feature_location_sharing, R.string.subfeature_title_location_sharing, R.string.subfeature_description_location_sharing),
	PLACE_ALERTS(R.drawable.premium_feature_location_place_alerts, R.string.subfeature_title_place_alerts, R.string.subfeature_description_place_alerts),
	TEMPORARY_SHARING(R.drawable.premium_feature_location_temporary_sharing, R.string.subfeature_title_temp_sharing, R.string.subfeature_description_temp_sharing),
	ONE_TAP_DIRECTIONS(R.drawable.premium_feature_location_directions, R.string.subfeature_title_onetap_directions, R.string.subfeature_description_onetap_directions);

	// The resource annotations let Android lint flag code that uses icon as a string or uses title
	// and description as drawables.
	@DrawableRes
	val icon: Int
	@StringRes
	val title: Int
	@StringRes
	val description: Int

	// With no primary constructor, this body is the only place the three vals are assigned, which
	// Kotlin requires because they have no initializers.
	constructor(icon: Int, title: Int, description: Int)
	{
		this.icon = icon
		this.title = title
		this.description = description
	}
}
