/*
 * Declares the contract through which the app reads and changes accounts, contacts, wall posts,
 * cloud storage, instant messages, events, tasks, timetables, categories, colors, media, places,
 * settings, invitations, credits and meal-planner data. Most methods take a CacheRequest as the
 * context of the call, and reads usually add a CacheControl. Results come back in a CacheResult
 * for one value or a CacheResultList for a collection. Many reads exist as overload pairs that
 * differ only by a trailing String tag. A few members work on cache entries or client modification
 * ids instead of server objects.
 */
package com.draladex.backend.cache;

import android.graphics.Bitmap;

import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.cacheimpl.WriteBackMedia;
import com.draladex.util.media.Media;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.InvitationReceivedBean;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.cloud.CloudSettings;
import com.dranero.fiz.api.cloud.ICloudAlbum;
import com.dranero.fiz.api.cloud.ICloudFile;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.CalendarGroupBean;
import com.dranero.fiz.api.event.EventInputBean;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyActionOptionEnum;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.event.TimetableBean;
import com.dranero.fiz.api.event.TimetableInputBean;
import com.dranero.fiz.api.im.IIMMessage;
import com.dranero.fiz.api.launchpad.LaunchpadBean;
import com.dranero.fiz.api.mealplanner.CategoryBean;
import com.dranero.fiz.api.mealplanner.CategoryInputBean;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.MealBean;
import com.dranero.fiz.api.mealplanner.MealInputBean;
import com.dranero.fiz.api.mealplanner.MealSettingsBean;
import com.dranero.fiz.api.mealplanner.MealTypeEnum;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.mealplanner.RecipeExternalBean;
import com.dranero.fiz.api.mealplanner.RecipeInputBean;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.media.MediaFilterFrontImage;
import com.dranero.fiz.api.media.MediaQuota;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.IPlaceGeofencing;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.settings.ISettingsPerFamily;
import com.dranero.fiz.api.settings.SettingsBean;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.task.TaskListBean;
import com.dranero.fiz.api.task.TaskListSettingsBean;
import com.dranero.fiz.api.task.TaskListTypeEnum;
import com.dranero.fiz.api.task.TaskSortingEnum;
import com.dranero.fiz.api.task.TaskSuggestionSyncBean;
import com.dranero.fiz.api.wall.AccountActivityBean;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.web.OpenGraphDataBean;
import com.dranero.fiz.color.ColorBean;
import com.dranero.fiz.color.ColorInputBean;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * An instance is handed out by DataAccessFactory.getDataAccess, which delegates to
 * CacheImpl2FactoryBridge.
 */
public interface DataAccess {

    /**
     * The overload below has the same return type and also passes a password.
     */
    CacheResult<AccountStateBean> getAccountState(CacheRequest cacheRequest, CacheControl cacheControl);

    /**
     * The password travels as a plain String alongside the usual request and cache control.
     */
    CacheResult<AccountStateBean> getAccountState(CacheRequest cacheRequest, CacheControl cacheControl, String password);

    /**
     * Takes no request, key or control, so it cannot be narrowed to one part of the data, and it
     * returns nothing.
     */
    void markEverythingAsStale();

    /**
     * Like markEverythingAsStale it takes no arguments and returns nothing; the two are separate
     * calls, so a caller that wants both effects must invoke each.
     */
    void clearAll();

    /**
     * The caller supplies both the request context and the cache control that governs how this
     * value is read.
     */
    CacheResult<IAccount> getLoggedAccount(CacheRequest cacheRequest, CacheControl cacheControl);

    CacheResult<FamilyAdminRightEnum> getLoggedAdminRight(CacheRequest cacheRequest, CacheControl cacheControl);

    /**
     * Same read as the overload above, with a tag string added.
     */
    CacheResult<FamilyAdminRightEnum> getLoggedAdminRight(CacheRequest cacheRequest, CacheControl cacheControl, String tag);

    <T> CacheResult<T> getServerKeyFromClientModifId(String clientModifId);

    /**
     * Answers with a bare boolean rather than a CacheResult, so it needs no request or cache
     * control.
     */
    boolean isMetaIdClientModif(MetaId metaId);

    /**
     * The second type argument of CacheResultList fixes the collection type as List; an overload
     * near the end adds a Boolean forceReload.
     */
    CacheResultList<IExtendedFamily, List<IExtendedFamily>> getExtendedFamilyList(CacheRequest cacheRequest, CacheControl cacheControl);

    /**
     * Takes only the request and the MetaId of the item, with no cache control and no result.
     */
    void markAsRead(CacheRequest cacheRequest, MetaId metaId);

    /**
     * The associatedProfile flag and an Android Bitmap for the profile picture are passed in the
     * same call as the contact, and the stored contact comes back in a CacheResult.
     */
    CacheResult<IContact> contactCreateOrUpdate(CacheRequest cacheRequest, IContact contact, boolean associatedProfile, Bitmap profilePicture);

    void contactDelete(CacheRequest cacheRequest, MetaId metaId);

    CacheResult<IContact> getContact(CacheRequest cacheRequest, CacheControl cacheControl, MetaId metaId);

    CacheResultList<IContact, List<IContact>> getContactList(CacheRequest cacheRequest, CacheControl cacheControl);

    /**
     * Same list read as the overload above, with a tag added.
     */
    CacheResultList<IContact, List<IContact>> getContactList(CacheRequest cacheRequest, CacheControl cacheControl, String tag);

    CacheResult<IWallMessage> getWallMessage(CacheRequest cacheRequest, CacheControl cacheControl, MetaId metaId);

    CacheResult<IWallMessage> getWallMessage(CacheRequest cacheRequest, CacheControl cacheControl, MetaId metaId, String tag);

    /**
     * profileId is a boxed Long, so callers may pass null; the tag comes before it in the
     * parameter order.
     */
    CacheResultList<IWallMessage, List<IWallMessage>> getWallMessageList(CacheRequest cacheRequest, CacheControl cacheControl, String tag, Long profileId);

    CacheResult<AccountActivityBean> getAccountActivityBean(CacheRequest cacheRequest, CacheControl cacheControl, Long profileId);

    void wallMessageDelete(CacheRequest cacheRequest, MetaId metaId);

    /**
     * Unlike most create-or-update methods, it takes only a target MetaId and the comment text,
     * not a full input bean.
     */
    CacheResult<IWallMessage> shoutCreateOrUpdate(CacheRequest cacheRequest, MetaId metaId, String comment);

    /**
     * Settings are kept per CloudTypeEnum, so the same type value selects them again in
     * getCloudSettings.
     */
    CacheResult<CloudSettings> cloudSettingsUpdate(CacheRequest cacheRequest, CloudSettings cloudSettings, CloudTypeEnum cloudType);

    CacheResult<CloudSettings> getCloudSettings(CacheRequest cacheRequest, CacheControl cacheControl, CloudTypeEnum cloudType);

    CacheResultList<ICloudAlbum, List<ICloudAlbum>> getCloudAlbumList(CacheRequest cacheRequest, CacheControl cacheControl, CloudTypeEnum cloudType);

    /**
     * Paging is driven by the CloudPaginationInterface argument, and subFolder narrows the listing
     * within the cloud type.
     */
    CacheResultList<ICloudFile, List<ICloudFile>> getCloudMediaList(CacheRequest cacheRequest, CacheControl cacheControl, String subFolder, CloudTypeEnum cloudType, CloudPaginationInterface pagination);

    /**
     * The thread is selected by threadMetaId, and the number of messages already seen is a
     * primitive long, so it can never be null.
     */
    CacheResultList<IMMessageBean, List<IMMessageBean>> getIMMoreMessages(CacheRequest cacheRequest, CacheControl cacheControl, MetaId threadMetaId, long seenMessageCount);

    /**
     * Returns void, so the medias list, the MetaId list passed as arrayList, the thread id and the
     * clientModifPrefix string are the whole input.
     */
    void uploadPics(CacheRequest cacheRequest, List<Media> medias, List<MetaId> arrayList, MetaId threadId, String clientModifPrefix);

    /**
     * The wildcard return lets an implementation return a subtype; callers can read the value as
     * IMThreadsAndMessages but cannot store into it.
     */
    CacheResult<? extends IMThreadsAndMessages> getIMThreadsAndMessages(CacheRequest cacheRequest, CacheControl cacheControl);

    CacheResult<IIMMessage> sendImMessage(CacheRequest cacheRequest, MetaId metaId, String message, Media media);

    /**
     * Returns a bare MetaId rather than a CacheResult, so the caller gets the new thread's id
     * straight away.
     */
    MetaId createThread(CacheRequest cacheRequest, List<IProfile> participants, IProfile logged);

    CacheResult<PremiumRightBean> getPremiumRightForIm(CacheRequest cacheRequest, CacheControl cacheControl);

    CacheResult<ISettingsPerFamily> getSettingsPerFamily(CacheRequest cacheRequest, CacheControl cacheControl);

    CacheResult<ISettingsPerFamily> getSettingsPerFamily(CacheRequest cacheRequest, CacheControl cacheControl, String tag);

    /**
     * Takes the whole ISettingsPerFamily object and returns the stored version wrapped in a
     * CacheResult.
     */
    CacheResult<ISettingsPerFamily> settingsPerFamilyUpdate(CacheRequest cacheRequest, ISettingsPerFamily settingsPerFamily);

    /**
     * Despite the list-style name, it returns one CalendarGroupBean, not a CacheResultList.
     */
    CacheResult<CalendarGroupBean> getCalendarList(CacheRequest cacheRequest, CacheControl cacheControl, String tag);

    /**
     * Events are narrowed by calendarId as well as by the tag.
     */
    CacheResultList<IEvent, List<IEvent>> getEventList(CacheRequest cacheRequest, CacheControl cacheControl, String tag, MetaId calendarId);

    CacheResult<IEvent> getEvent(CacheRequest cacheRequest, CacheControl cacheControl, MetaId metaId);

    CacheResult<IEvent> getBirthdayEvent(CacheRequest cacheRequest, CacheControl cacheControl, MetaId metaId);

    CacheResult<IEvent> getEvent(CacheRequest cacheRequest, CacheControl cacheControl, MetaId metaId, String tag);

    /**
     * Extends the tagged getEvent with an occurrenceId next to the event id; eventDelete takes the
     * same pairing.
     */
    CacheResult<IEvent> getEvent(CacheRequest cacheRequest, CacheControl cacheControl, MetaId eventId, String tag, MetaId occurrenceId);

    /**
     * visible is a boxed Boolean, so null is a legal argument.
     */
    CacheResult<String> getIcalVisibleUrl(CacheRequest cacheRequest, CacheControl cacheControl, String tag, Boolean visible);

    /**
     * Unlike the other writes in this interface, it takes a CacheControl and returns a CacheResult
     * holding a Boolean.
     */
    CacheResult<Boolean> removeIcalUrl(CacheRequest cacheRequest, CacheControl cacheControl, String tag);

    /**
     * The recurrency option and occurrence id let a delete target part of a recurring event rather
     * than the whole series.
     */
    void eventDelete(CacheRequest cacheRequest, MetaId metaId, RecurrencyActionOptionEnum recurrencyActionOption, MetaId occurrenceId);

    CacheResultList<ITaskList, List<ITaskList>> getListOfTaskList(CacheRequest cacheRequest, CacheControl cacheControl, String tag);

    CacheResult<ITaskList> getTaskList(CacheRequest cacheRequest, CacheControl cacheControl, MetaId metaId, String tag);

    /**
     * Shares its name with the method above but returns TaskBean items; Java picks between the two
     * by their parameters, so leaving out the MetaId selects this one.
     */
    CacheResultList<TaskBean,List<TaskBean>> getTaskList(CacheRequest cacheRequest, CacheControl cacheControl, String tag);

    CacheResult<TaskBean> getTask(CacheRequest cacheRequest, CacheControl cacheControl, MetaId metaId);

    CacheResult<TaskBean> getTask(CacheRequest cacheRequest, CacheControl cacheControl, MetaId metaId, String tag);

    CacheResult<TaskListSettingsBean> getTaskListSettings(CacheRequest cacheRequest, CacheControl cacheControl, String tag);
    /**
     * Almost every argument is boxed or a reference, so any of them may be null; profileIds is a
     * Set, so it cannot hold the same id twice.
     */
    CacheResult<TaskListBean> taskListCreateOrUpdate(CacheRequest cacheRequest,
                                                     String clientModifId,
                                                     Long ownerProfileId,
                                                     MetaId tasklistId,
                                                     String name,
                                                     String icon,
                                                     Boolean shared,
                                                     Set<Long> profileIds,
                                                     String tag,
                                                     Boolean hidden,
                                                     TaskSortingEnum sorting);

    void taskListDelete(CacheRequest cacheRequest, MetaId metaId);

    /**
     * profileId is a List of assignees here, while remindAt is a boxed Long.
     */
    CacheResult<TaskBean> taskCreate(CacheRequest cacheRequest, String tag, String name, List<Long> profileId, String icon, MetaId listId, Long remindAt);

    /**
     * Carries every task field in one call, including a reminder, a media item, a recurrency
     * descriptor and a primitive sync flag.
     */
    CacheResult<TaskBean> taskUpdate(CacheRequest cacheRequest, String clientModifId, MetaId metaId, Long profileId, String text, String icon, Date deadline, String tag, List<Long> assignedToProfileId, IReminder reminder, MetaId listId, Media media, boolean sync, RecurrencyDescriptor recurrencyDescriptor);

    /**
     * Both tasks are passed whole rather than by id, and the list is named by listId.
     */
    void taskChangeOrder(CacheRequest cacheRequest, MetaId listId, TaskBean identityTask, TaskBean alternateTask, String tag);

    void taskMarkComplete(CacheRequest cacheRequest, MetaId metaId, boolean complete, String tag);

    /**
     * Same shape as taskMarkComplete, but applied to the list named by metaId.
     */
    void taskMarkListComplete(CacheRequest cacheRequest, MetaId metaId, boolean complete, String tag);

    /**
     * Takes only the request and a tag, with no id.
     */
    void taskCloseList(CacheRequest cacheRequest, String tag);

    /**
     * Deletes several tasks in one call, passed as an array of MetaId.
     */
    void tasksDelete(CacheRequest cacheRequest, String tag, MetaId[] metaids);

    CacheResult<TaskSuggestionSyncBean> getTaskSuggestions(CacheRequest cacheRequest, CacheControl cacheControl, TaskListTypeEnum taskListType);

    /**
     * Adds a Locale to the three-argument form.
     */
    CacheResult<TaskSuggestionSyncBean> getTaskSuggestions(CacheRequest cacheRequest, CacheControl cacheControl, TaskListTypeEnum taskListType, Locale locale);

    CacheResult<ITaskList> getSuggestedTaskList(CacheRequest cacheRequest, CacheControl cacheControl, String tag);

    CacheResult<ITaskList> tasklistSuggestedCreateOrRefuse(CacheRequest cacheRequest, Long longExtra, boolean create, String string);

    /**
     * Unlike taskChangeOrder, which returns nothing, this returns the updated TaskListBean.
     */
    CacheResult<TaskListBean> tasklistChangeOrder(CacheRequest cacheRequest, MetaId listId, ITaskList identityTask, ITaskList alternateTask, String tag);

    CacheResultList<TimetableBean, List<TimetableBean>> getTimetableList(CacheRequest cacheRequest, CacheControl cacheControl, String tag);

    CacheResult<TimetableBean> getTimetable(CacheRequest cacheRequest, CacheControl cacheControl, MetaId metaId, String tag);

    /**
     * timetableId is a boxed Long, so callers may pass null.
     */
    CacheResult<TimetableBean> timetableCreateOrUpdate(CacheRequest cacheRequest, TimetableInputBean timetableInput, Long timetableId, String tag);

    CacheResultList<CategoryBean, List<CategoryBean>> getCategoryList(CacheRequest cacheRequest, CacheControl cacheControl, String tag);

    /**
     * An interface field is implicitly public, static and final, so this single FizFile, built
     * with true, is shared by every caller.
     */
    FizFile RESET_PICTURE_FIZFILE = new FizFile(true);

    /**
     * Both pictures are passed as java.io.File values, unlike the Bitmap used for contacts.
     */
    CacheResult<IFamily> familyUpdate(CacheRequest cacheRequest, MetaId familyId, String name, File namePicture, File coverPicture);

    /**
     * Takes a client id string, a family id and the input bean, plus a contact MetaId.
     */
    void categoryPut(CacheRequest cacheRequest, String clientId, Long familyId, CategoryInputBean categoryInput, MetaId contactId);

    void categoryDelete(CacheRequest cacheRequest, MetaId metaId);

    void colorPut(CacheRequest cacheRequest, String clientId, Long familyId, ColorInputBean colorInputBean);

    CacheResultList<ColorBean, List<ColorBean>> getColorList(CacheRequest cacheRequest, CacheControl cacheControl, String tag);

    /**
     * onlyOwner is a primitive boolean, while ownerProfileId and albumId are boxed Longs that may
     * be null.
     */
    CacheResultList<IMedia, List<IMedia>> getMediaList(CacheRequest cacheRequest, CacheControl cacheControl, Long ownerProfileId, boolean onlyOwner, Long albumId);

    /**
     * familyId is a String here, whereas other methods take a Long family id.
     */
    CacheResult<MediaQuota> getMediaQuota(CacheRequest cacheRequest, CacheControl cacheControl, String familyId);

    void mediaDelete(CacheRequest cacheRequest, MetaId mediaId);

    void messageDelete(CacheRequest cacheRequest, MetaId metaId);

    /**
     * Works on an ICacheEntry rather than a MetaId, as retryOfflineOperation does.
     */
    void cancelOfflineOperation(ICacheEntry cacheEntry);

    void retryOfflineOperation(ICacheEntry cacheEntry);

    CacheResult<OpenGraphDataBean> getOpenGraph(CacheRequest cacheRequest, CacheControl cacheControl, String url);

    // Comment

    void comment(CacheRequest cacheRequest, ICacheKey commentedOn, String comment);

    /**
     * The overload below takes a MetaId instead of an ICacheKey.
     */
    void bestMoment(CacheRequest cacheRequest, ICacheKey commentedOn, boolean isLiked);

    void bestMoment(CacheRequest cacheRequest, MetaId metaId, boolean like);

    /**
     * The target is named by an ICacheKey, and the comment itself by its MetaId.
     */
    void deleteComment(CacheRequest cacheRequest, ICacheKey commentedOn, MetaId commentMetaId);

    // Profile
    CacheResult<Map<MetaId, IProfile>> getProfileMap(CacheRequest cacheRequest, CacheControl cacheControl);

    CacheResult<Map<MetaId, IProfile>> getProfileMap(CacheRequest cacheRequest, CacheControl cacheControl, String string);

    /**
     * The picture is a File that is sent together with the place.
     */
    CacheResult<IPlace> placeCreateOrUpdate(CacheRequest cacheRequest, IPlace place, File picture);

    void placeDelete(CacheRequest cacheRequest, MetaId metaId);

    CacheResultList<IPlace, List<IPlace>> getPlaceList(CacheRequest cacheRequest, CacheControl cacheControl);

    CacheResultList<IPlace, List<IPlace>> getPlaceList(CacheRequest cacheRequest, CacheControl cacheControl, String string);

    CacheResult<IPlace> getPlace(CacheRequest cacheRequest, CacheControl cacheControl, MetaId metaId);

    CacheResult<IPlace> getPlace(CacheRequest cacheRequest, CacheControl cacheControl, MetaId metaId, String string);

    /**
     * Coordinates are boxed Integer values rather than floating point.
     */
    CacheResult<IWallMessage> checkinCreate(CacheRequest cacheRequest, MetaId targetMetaId, String place, String comment, Integer latitude, Integer longitude);

    /**
     * The result map is keyed by Long.
     */
    CacheResult<Map<Long, IPlaceGeofencing>> getPlaceGeofencingMap(CacheRequest cacheRequest, CacheControl cacheControl, MetaId placeId);

    CacheResult<Map<Long, IPlaceGeofencing>> getPlaceGeofencingMap(CacheRequest cacheRequest, CacheControl cacheControl, MetaId placeId, String tag);

    /**
     * Both enable flags are boxed Booleans, so either may be null.
     */
    CacheResult<IPlaceGeofencing> setGeofencingSettings(CacheRequest cacheRequest, MetaId placeId, Long profileId, Boolean enableOnEnter, Boolean enableOnLeave);

    /**
     * The parameter order differs here: the address comes before the CacheControl.
     */
    CacheResult<LaunchpadBean> getLaunchpad(CacheRequest cacheRequest, GeocodedAddress address, CacheControl cacheControl, boolean preferExternalPlaces);

    CacheResult<LocationDeviceFlags> getLocationDeviceFlag(CacheRequest cacheRequest, CacheControl cacheControl);

    /**
     * Takes the whole flags object and returns the stored version in a CacheResult.
     */
    CacheResult<LocationDeviceFlags> locationDeviceFlagUpdate(CacheRequest cacheRequest, LocationDeviceFlags locationDeviceFlag);

    CacheResultList<ILocation, List<ILocation>> getLocationList(CacheRequest cacheRequest, CacheControl cacheControl);

    CacheResult<SettingsBean> getSettingsUser(CacheRequest cacheRequest, CacheControl cacheControl);

    /**
     * Mirrors getSettingsUser, taking the whole SettingsBean and returning the stored result.
     */
    CacheResult<SettingsBean> settingsUserUpdate(CacheRequest cacheRequest, SettingsBean settings);

    CacheResultList<InvitationReceivedBean, List<InvitationReceivedBean>> getInvitationReceivedList(CacheRequest cacheRequest, CacheControl cacheControl);

    CacheResultList<IInvitation, List<IInvitation>> getInvitationList(CacheRequest cacheRequest, CacheControl cacheControl);

    void invitationDelete(CacheRequest cacheRequest, MetaId metaId);

    CacheResultList<ICredit, List<ICredit>> getCreditList(CacheRequest cacheRequest, CacheControl cacheControl, String tag);

    CacheResultList<RecipeBean, List<RecipeBean>> getMealPlannerRecipeList(CacheRequest cacheRequest, CacheControl cacheControl, String tag);

    CacheResultList<MealBean, List<MealBean>> getMealPlannerMealList(CacheRequest cacheRequest, CacheControl cacheControl, String tag);

    CacheResultList<RecipeExternalBean, List<RecipeExternalBean>> getMealPlannerRecipeExternalList(CacheRequest cacheRequest, CacheControl cacheControl, String tag);

    CacheResultList<DishBean, List<DishBean>> getMealPlannerDishList(CacheRequest cacheRequest, CacheControl cacheControl, String tag);

    /**
     * The CacheRequest is not the first argument here; the target date is a String and the dishes
     * are given as a MetaId list.
     */
    CacheResult<DishBean> mealPlannerMoveDishList(List<MetaId> metaId, String targetDate, MealTypeEnum targetMealType, CacheRequest cacheRequest, String tag);

    CacheResult<DishBean> mealPlannerDishCreate(CacheRequest cacheRequest, String clientId, Long familyId, MetaId metaId, MealTypeEnum mealType, String name);

    /**
     * Dates are passed as Strings, and the request comes last under the name request.
     */
    CacheResult<Boolean> mealPlannerClearDishRange(String startDate, String endDate, String startDay, CacheRequest request);

    /**
     * Like the clear method, but it adds a target date to copy the range to.
     */
    CacheResult<Boolean> mealPlannerCopyDishRange(String startDate, String endDate, String targetDate, String startDay, CacheRequest request);

    CacheResult<MealSettingsBean> getMealPlannerSettings(CacheRequest cacheRequest, CacheControl cacheControl, String tag);

    CacheResult<MealBean> mealPlannerMealCreateOrUpdate(CacheRequest cacheRequest, String clientId, Long familyId, MealInputBean mealInput);

    /**
     * Also receives the recipe's existing media as WriteBackMedia items.
     */
    CacheResult<RecipeBean> mealPlannerRecipeCreateOrUpdate(CacheRequest cacheRequest, String id, Long familyId, RecipeInputBean recipeInput, List<WriteBackMedia> originalMedias);

    void recipeDelete(CacheRequest cacheRequest, MetaId recipeId);

    /**
     * Deletes several dishes in one call, passed as a MetaId array.
     */
    void dishDelete(CacheRequest cacheRequest, MetaId[] dishIds);

    CacheResultList<MediaFilterFrontImage, List<MediaFilterFrontImage>> getMediaFilterFrontImageList(CacheRequest cacheRequest, CacheControl cacheControl);

    /**
     * forceReload is a boxed Boolean, so callers may pass null.
     */
    CacheResultList<IExtendedFamily, List<IExtendedFamily>> getExtendedFamilyList(CacheRequest cacheRequest, CacheControl cacheControl, Boolean forceReload);

    /**
     * Takes a Media to upload and an IMedia to remove, along with the boxed calendarId.
     */
    CacheResult<IEvent> eventCreateOrUpdate(CacheRequest cacheRequest, EventInputBean eventInput, Long calendarId, Media pictureToUpload, IMedia pictureToRemove);
}
