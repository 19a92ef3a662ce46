/*
 * Catalogue of premium features. Each enum constant bundles the Android resource ids (layout,
 * icons, title, body, colour and optional full-info page) that screens need to present one
 * feature. FEATURES holds the subset and order to be listed, which leaves out CALENDAR, VIDEO,
 * PICK_ME_UP, TEMP_LOCATION and REPEATING_TASKS. A constant is built by one of two constructors: a
 * short one for features with no sub-features, and a long one that also sets a full-info page and
 * its SubFeature entries.
 */
package com.draladex.app.premium;

import com.draladex.R;

import java.util.ArrayList;

public class Features {
	/**
	 * Shared, ordered list of the features to show; it is filled once when the class is first
	 * loaded.
	 */
	public static ArrayList<Feature> FEATURES;
	static {
		// The capacity argument only sizes the backing array at first; the list grows as needed
		// and ends up with ten entries.
		FEATURES = new ArrayList<>(6);
		FEATURES.add(Feature.MEAL_PLANNER);
		FEATURES.add(Feature.RECIPE_BOX);
		FEATURES.add(Feature.TIMETABLE);
		FEATURES.add(Feature.GOOGLE_CALENDAR);
		FEATURES.add(Feature.STORAGE);
		FEATURES.add(Feature.GEOTRACKING);
		FEATURES.add(Feature.DASHBOARD_TILES);
		FEATURES.add(Feature.GEOFENCING);
		FEATURES.add(Feature.VIDEO_AUDIO);
		FEATURES.add(Feature.ALL_CIRCLE);
	}


	/**
	 * Each constant's arguments follow constructor order: layout, icon, two-tone icon, title, body
	 * and colour, then optionally list title, full-info icon, cover, description and sub-features.
	 */
	public enum Feature {
		DASHBOARD_TILES(R.layout.premium_suggest_dashboard_reorder, R.drawable.premium_suggest_ic_dashboard_tiles_order,
				R.drawable.ic_premium_feature_twotone_tilesorder, R.string.premium_feature_dashboard_tiles_title, R.string.premium_feature_dashboard_tiles_body, R.color.premium_feature_do_not_color_icon),
		/**
		 * A layout id of 0, as here and in PICK_ME_UP and TEMP_LOCATION, means the constant
		 * supplies no suggestion page layout.
		 */
		CALENDAR(0, R.drawable.premium_suggest_ic_outlook_calendar, R.drawable.ic_premium_feature_twotone_calendarsync, R.string.premium_feature_connect_outlook_title, R.string.premium_feature_connect_outlook_body, R.color.premium_feature_do_not_color_icon),
		GOOGLE_CALENDAR(R.layout.premium_suggest_page_google_calendar, R.drawable.premium_suggest_ic_external_calendar_sync, R.drawable.ic_premium_feature_twotone_calendarsync,
				R.string.premium_feature_googlecalendar_title, R.string.premium_feature_googlecalendar_body, R.color.premium_feature_do_not_color_icon, R.string.subfeature_titlelist_calendarsyng, R.drawable.premium_feature_calendarsync_icon, R.drawable.premium_feature_calendarsync_cover, R.string.premium_feature_calendarsync_body, new SubFeature[] {SubFeature.GOOGLE_CALENDAR, SubFeature.OUTLOOK_CALENDAR}),
		GEOTRACKING(R.layout.premium_suggest_page_geotracking, R.drawable.premium_suggest_ic_geotracking, R.drawable.ic_premium_feature_twotone_location,
				R.string.premium_feature_geotracking_title, R.string.premium_feature_geotracking_body, R.color.premium_feature_do_not_color_icon, R.string.subfeature_titlelist_location, R.drawable.premium_feature_location_icon, R.drawable.premium_feature_location_cover,R.string.premium_feature_location_body, new SubFeature[] {SubFeature.LOCATION_SHARING, SubFeature.PLACE_ALERTS, SubFeature.TEMPORARY_SHARING, SubFeature.ONE_TAP_DIRECTIONS}),
		/**
		 * The same drawable is passed for both the icon and the two-tone icon, so both getters
		 * return one id.
		 */
		GEOFENCING(R.layout.premium_suggest_page_geofencing, R.drawable.premium_suggest_ic_geofencing, R.drawable.premium_suggest_ic_geofencing,
				R.string.premium_feature_geofencing_title, R.string.premium_feature_geofencing_body, R.color.premium_feature_do_not_color_icon),
		STORAGE(R.layout.premium_suggest_page_storage, R.drawable.premium_suggest_ic_storage, R.drawable.ic_premium_feature_twotone_extendedstorage,
				R.string.premium_feature_storage_title, R.string.premium_feature_storage_body, R.color.premium_feature_do_not_color_icon),
		MEAL_PLANNER(R.layout.premium_suggest_page_meal_planner, R.drawable.premium_feature_other_features_mealplanner, R.drawable.ic_premium_feature_twotone_mealplanner, R.string.premium_feature_meal_planner_title, R.string.premium_feature_meal_planner_body, R.color.premium_feature_do_not_color_icon, R.string.subfeature_titlelist_mealplanner,R.drawable.premium_feature_mealplanner_icon, R.drawable.premium_feature_mealplanner_cover, R.string.premium_feature_meal_planner_body, new SubFeature[] {SubFeature.WEEK_PLANNER, SubFeature.INGREDIENTS_TO_LIST, SubFeature.RECIPE_BOX, SubFeature.FAVORITE_RECIPE}),
		RECIPE_BOX(R.layout.premium_suggest_page_recipebox, R.drawable.premium_feature_other_features_recipebox, R.drawable.ic_premium_feature_twotone_recipes, R.string.mealbox, R.string.premium_feature_recipe_box_body,
				R.color.premium_feature_do_not_color_icon, R.string.subfeature_titlelist_recipebox, R.drawable.premium_feature_recipebox_icon, R.drawable.premium_feature_recipebox_cover, R.string.premium_feature_recipe_box_body, new SubFeature[]{SubFeature.TRANSFERT_TO_GROCERY, SubFeature.CUSTOM_RECIPE_CATEGORIES, SubFeature.MEALPLAN_IN_TAP}),
		TIMETABLE(R.layout.premium_suggest_page_timetable, R.drawable.premium_feature_other_features_timetable, R.drawable.ic_premium_feature_twotone_timetable, R.string.timetable_title, R.string.premium_feature_timetable_body, R.color.premium_feature_do_not_color_icon, R.string.subfeature_titlelist_timetable,R.drawable.premium_feature_timetable_icon, R.drawable.premium_feature_timetable_cover, R.string.premium_feature_timetable_body, new SubFeature[]{SubFeature.SCHEDULE_PLANNER, SubFeature.MULTI_WEEK, SubFeature.SHARED_SYNCED}),
		VIDEO_AUDIO(R.layout.premium_suggest_page_video_audio, R.drawable.premium_suggest_ic_video_audio, R.drawable.ic_premium_feature_twotone_audiovideo, R.string.premium_feature_audioVideo_title, R.string.premium_feature_audioVideo_body, R.color.premium_feature_do_not_color_icon),
		VIDEO(R.layout.premium_suggest_page_video, R.drawable.premium_info_video, R.drawable.premium_info_video,
				R.string.premium_feature_video_title, R.string.premium_feature_video_body, R.color.premium_feature_video),
		PICK_ME_UP(0, R.drawable.ic_pick_me_up, R.drawable.ic_pick_me_up,
				R.string.premium_feature_pick_me_up_title, R.string.premium_feature_pick_me_up_body, R.color.premium_feature_pick_me_up),
		TEMP_LOCATION(0, R.drawable.premium_suggest_ic_geotracking, R.drawable.premium_suggest_ic_geotracking,
				R.string.premium_feature_temp_location_title, R.string.premium_feature_temp_location_body, R.color.premium_feature_do_not_color_icon),
		ALL_CIRCLE(R.layout.premium_suggest_page_all_circle, R.drawable.common_family_24dp, R.drawable.common_family_24dp,
				R.string.premium_feature_all_circle_title, R.string.premium_feature_all_circle_body, R.color.common_primary),
		REPEATING_TASKS(R.layout.premium_suggest_page_repeating_tasks, R.drawable.premium_feature_other_features_repeating_tasks, R.drawable.ic_premium_feature_twotone_repeatingtask,
				R.string.premium_feature_repeating_tasks_title, R.string.premium_suggest_repeating_tasks_body, R.color.premium_feature_do_not_color_icon, R.string.subfeature_titlelist_repeating_tasks, R.drawable.premium_feature_repeatingtask_icon, R.drawable.premium_feature_repeatingtask_cover, R.string.premium_feature_repeating_tasks_body,
				new SubFeature[]{SubFeature.REGULAR_REPEATS, SubFeature.CUSTOM_REPEATS, SubFeature.VIEW_IN_CALENDAR, SubFeature.OFFLINE_REMINDERS}),
		/**
		 * The lone semicolon ends the constant list so that fields and constructors can follow.
		 */
		;



		/**
		 * Layout resource for the feature's suggestion page, or 0 when there is none.
		 */
		private final int mLayoutResId;

		/**
		 * Drawable id passed second to the constructor, distinct from the two-tone variant in
		 * mTwoTonesId.
		 */
		private final int mIconResId;

		private final int mTitleResId;

		private final int mBodyResId;

		/**
		 * Colour resource id; many constants pass premium_feature_do_not_color_icon here.
		 */
		private final int mColorResId;


		/**
		 * Never null: the short constructor sets an empty array, and the long one stores the
		 * caller's array.
		 */
		private final SubFeature[] mSubFeatures;

		/**
		 * This field and the three after it are filled only by the long constructor; the short one
		 * sets placeholder transparent and empty-string resources.
		 */
		private final int mFullInfoIcon;

		private final int mFullInfoCover;

		private final int mFullInfoDescription;

		private final int mFullInfoListTitle;

		private final int mTwoTonesId;

		/**
		 * Constructor for features with no sub-features. The full-info fields get transparent
		 * drawables and empty strings, so callers need no null checks.
		 */
		Feature(int layoutResId, int iconResId, int twoTonesId, int titleResId, int mBodyResId, int colorResId) {
			this.mLayoutResId = layoutResId;
			this.mIconResId = iconResId;
			this.mTitleResId = titleResId;
			this.mBodyResId = mBodyResId;
			this.mColorResId = colorResId;
			// A zero-length array rather than null, so callers can loop over getSubFeatures()
			// directly.
			this.mSubFeatures = new SubFeature[0];
			mFullInfoCover = R.drawable.transparent;
			mFullInfoDescription = R.string.empty_string;
			mFullInfoIcon = R.drawable.transparent;
			mFullInfoListTitle = R.string.empty_string;
			this.mTwoTonesId = twoTonesId;
		}

		/**
		 * The parameter order is list title, icon, cover, description, which differs from the
		 * field declaration order; a new constant must follow this order.
		 */
		Feature(int layoutResId, int iconResId, int twoTonesId, int titleResId, int mBodyResId, int colorResId, int fullInfoListTitle, int fullInfoIcon, int fullInfoCover, int fullInfoDescription, SubFeature[] subFeatures) {
			this.mLayoutResId = layoutResId;
			this.mIconResId = iconResId;
			this.mTitleResId = titleResId;
			this.mBodyResId = mBodyResId;
			this.mColorResId = colorResId;
			this.mSubFeatures = subFeatures;
			this.mFullInfoCover = fullInfoCover;
			this.mFullInfoDescription = fullInfoDescription;
			this.mFullInfoIcon = fullInfoIcon;
			this.mFullInfoListTitle = fullInfoListTitle;
			this.mTwoTonesId = twoTonesId;
		}

		public int getLayoutResId() {
			return mLayoutResId;
		}

		public int getIconResId() {
			return mIconResId;
		}

		public int getTitleResId() {
			return mTitleResId;
		}

		public int getBodyResId() {
			return mBodyResId;
		}

		public int getColorResId() {
			return mColorResId;
		}

		public int getFullInfoIcon() {
			return mFullInfoIcon;
		}

		public int getFullInfoCover() {
			return mFullInfoCover;
		}

		public int getFullInfoDescription() {
			return mFullInfoDescription;
		}

		public int getFullInfoListTitle() {
			return mFullInfoListTitle;
		}

		public int getTwoTonesId() {
			return mTwoTonesId;
		}

		/**
		 * Returns the array held by the constant itself, not a copy, so every caller shares it.
		 */
		public SubFeature[] getSubFeatures() {
			return mSubFeatures;
		}
	}
}
