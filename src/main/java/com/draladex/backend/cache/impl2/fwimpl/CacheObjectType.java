package com.draladex.backend.cache.impl2.fwimpl;

import com.dranero.fiz.api.common.MetaIdTypeEnum;

/**
 * Type of cache object. <br>
 * Warning: names are stored as strings in cache keys and must not change.
 */
public enum CacheObjectType {
    // Read the following before adding a new item :
    // //////////////////////////////////////////////
    // - Avoid having object that are both list and singleton if possible. For example EXTENDED_FAMILY is singleton and has list value built inside it instead.
    // - syncable should imply generic meta api
    // - indicate which MetaIdTypeEnum id generate the cache object.

    //           Enum         metaIdType       familyRelated  list     generic   syncable
    FAMILY(MetaIdTypeEnum.family, true, false, false, false),
    /**
     * The only family-typed list, and it is not family-related even though its MetaId type is
     * family.
     */
    EXTENDED_FAMILY(MetaIdTypeEnum.family, false, true, false, false),
    /**
     * In this table every syncable type is also generic, and every generic type is also a list.
     */
    CONTACT(MetaIdTypeEnum.contact, true, true, true, true),
    ACCOUNT(MetaIdTypeEnum.account, false, false, false, false),
    /**
     * getMetaIdType returns null for this and every other type declared with a null MetaId type,
     * so callers must handle null.
     */
    ACCOUNT_STATE(null, true, false, false, false),
    ADMIN_RIGHT(null, true, false, false, false),
    PROFILE_MAP(MetaIdTypeEnum.profile, true, false, false, false),
    INVITATION(MetaIdTypeEnum.invitation, true, true, false, false),
    INVITATION_RECEIVED(null, true, true, false, false),
    EVENT(MetaIdTypeEnum.event, true, true, true, true),
    EXT_CALENDAR_LIST(null, true, false, false, false),
    ACTIVITY(null, true, true, false, false),
    PLACE(MetaIdTypeEnum.place, true, true, true, true),
    MEDIA_QUOTA(null, true, false, false, false),
    TASK(MetaIdTypeEnum.task, true, true, true, true),
    TASKLIST(MetaIdTypeEnum.taskList, true, true, true, false),
    CATEGORY(MetaIdTypeEnum.category, true, true, true, false),
    WALL_MESSAGE(MetaIdTypeEnum.wall, true, true, false, false),
    /**
     * familyRelated is false here, which matches CacheKeyFactory building IM_THREAD and IM_MESSAGE
     * client-modif keys with a null family.
     */
    IM_THREAD(MetaIdTypeEnum.imThread, false, false, false, false), // no family id
    IM_MESSAGE(MetaIdTypeEnum.message, false, false, false, false),
    SETTINGS(MetaIdTypeEnum.settingsFamily, true, false, false, false),
    SETTINGS_USER(MetaIdTypeEnum.settings, false, false, false, false),
    PREMIUM_RIGHT_FOR_IM(null, true, false, false, false),
    MEDIA(MetaIdTypeEnum.media, true, true, false, false),
    MEDIA_FRONT_IMAGE(null, true, true, false, false),
    LOCATION(MetaIdTypeEnum.location, true, true, false, false),
    PLACE_GEOFENCING_MAP(null, true, false, false, false),
    PLACE_GEOFENCING(null, true, false, false, false),
    LOCATION_DEVICE_FLAGS(null, false, false, false, false),
    EVENT_BIRTHDAY(null, true, true, false, false), // this is NOT a singleton
    OPEN_GRAPH(null, false, true, false, false),
    CLOUD_SETTINGS_VERIZON(null, false, false, false, false),
    ORANGECLOUD_ID(null, true, false, false, false),
    CLOUD_MEDIA_VERIZON(null, true, true, false, false),
    CLOUD_ALBUM_VERIZON(null, true, true, false, false),
    TMO_TRIAL_PREMIUM_TOP_APPS(null, false, false, false, false),
    TASKLIST_SUGGESTED(null, true, false, false, false),
    LAUNCHPAD(null, true, false, false, false),
    MEALPLANNER_DISH(MetaIdTypeEnum.dish, true, true, true, true),
    MEALPLANNER_SETTINGS(null, true, false, false, false),
    MEALPLANNER_RECIPE(MetaIdTypeEnum.recipe, true, true, true, true),
    MEALPLANNER_RECIPE_EXTERNAL(MetaIdTypeEnum.externalRecipe, true, true, true, true),
    MEALPLANNER_MEAL(MetaIdTypeEnum.meal, true, true, true, true),
    COLOR(MetaIdTypeEnum.color, true, true, true, false),
    ICAL_VISIBLE_URL(null, true, false, false, false),
    TASKLIST_SUGGESTIONS(null, false, true, false, false),
    TASKLIST_SETTINGS(null, true, false, false, false),
    TIMETABLE(MetaIdTypeEnum.calendarTimetable, true, true, true, true),
    CREDIT(MetaIdTypeEnum.credit, true, true, false, false),

    /**
     * The semicolon ends the constant list, so new constants go above it.
     */
    ;

    private final MetaIdTypeEnum mMetaIdType;

    private final boolean mGenericMetaApi;

    private final boolean mSyncable;

    private final boolean mFamilyRelated;

    private final boolean mList;

    /**
     * @param metaIdTypeEnum
     * @param familyRelated
     * @param isList
     * @param generic
     * @param syncable
     */
    private CacheObjectType(final MetaIdTypeEnum metaIdTypeEnum, final boolean familyRelated,
            final boolean isList, final boolean generic, final boolean syncable) {
        // The arguments follow the column order of the table header. The booleans are positional,
        // so swapping two compiles but changes their meaning.
        mGenericMetaApi = generic;
        mSyncable = syncable;
        mMetaIdType = metaIdTypeEnum;
        mList = isList;
        mFamilyRelated = familyRelated;
    }

    /**
     * @return the mMetaIdType
     */
    public MetaIdTypeEnum getMetaIdType() {
        return mMetaIdType;
    }

    /**
     * @return the mSyncable
     */
    public boolean isSyncable() {
        return mSyncable;
    }

    /**
     * @return the mGenericMetaApi
     */
    public boolean isGenericMetaApi() {
        return mGenericMetaApi;
    }

    /**
     * There is no separate singleton flag. Every non-list type counts as a singleton, and
     * EVENT_BIRTHDAY is not one only because it is a list.
     */
    public boolean isSingleton() {
        return !mList;
    }

    /**
     * @return the mFamilyRelated
     */
    public boolean isFamilyRelated() {
        return mFamilyRelated;
    }

    /**
     * @return the mList
     */
    public boolean isList() {
        return mList;
    }

}
