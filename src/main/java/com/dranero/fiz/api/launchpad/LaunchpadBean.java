/*
 * Launchpad data returned by the get methods of ILaunchpadApi. It holds an optional collection of
 * activity entries, then counters and a "new" flag for each section: lists, events, map, gallery,
 * contacts, family, meals, recipes, timetable and trackers. It also holds weather, the family
 * MetaId and a token. Each field is set through a setter annotated Encodable; only activities,
 * weather, the upcoming timetable event name and date, and token accept null. Int counters start
 * at 0 and flags at false until their setters run.
 */
package com.dranero.fiz.api.launchpad;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

@EncodableClass
public class LaunchpadBean implements Serializable {
	/**
	 * Same number as LaunchpadActivityBean's; the JVM compares it only within one class, so the
	 * two never interact.
	 */
	private static final long serialVersionUID = -176347323209732889L;

	/**
	 * Nullable; the setter keeps the caller's collection instance.
	 */
	private Collection<LaunchpadActivityBean> activities;

	/**
	 * Three counts for the list section, followed by its new flag; each later group follows the
	 * same pattern of counts and then a flag.
	 */
	private int listCount;
	private int listItemCount;
	private int listPendingItemCount;
	private boolean listSectionNew;

	/**
	 * Event counts over a day, a week and a month, matching the fields of the same names in
	 * LaunchpadConditionBean.
	 */
	private int eventDayCount;
	private int eventWeekCount;
	private int eventMonthCount;
	private boolean eventSectionNew;

	private int placeCount;
	private boolean mapSectionNew;

	/**
	 * Pictures and videos are counted apart, but they share the one gallery flag.
	 */
	private int pictureCount;
	private int videoCount;
	private boolean gallerySectionNew;

	private int contactCount;
	private boolean contactSectionNew;

	/**
	 * Family counts, plus the family MetaId, whose setter is declared non-nullable.
	 */
	private int familyMemberCount;
	private int familyPendingInvitationCount;
	private boolean familySectionNew;
	private MetaId familyId;

	/**
	 * Meals and recipes each have their own new flag, so either one can be flagged without the
	 * other.
	 */
	private boolean mealSectionNew;
	private int mealDayCount;
	private int mealWeekCount;
	private int recipeCount;
	private boolean recipeSectionNew;

	/**
	 * Nullable; it stays null when setWeather is never called or is given null.
	 */
	private WeatherBean weather;

	/**
	 * The upcoming event date and name are nullable and set separately, while timetableCount is a
	 * plain int.
	 */
	private boolean timetableSectionNew;
	private Date timetableUpcomingEventDate;
	private String timetableUpcomingEventName;
	private int timetableCount;

	private int trackerCount;
	private boolean trackerSectionNew;

	/**
	 * Nullable string; getlaunchpad3 takes a token parameter of the same type.
	 */
	private String token;

	public Collection<LaunchpadActivityBean> getActivities() {
		return activities;
	}

	@Encodable(isNullable = true)
	public void setActivities(Collection<LaunchpadActivityBean> activities) {
		this.activities = activities;
	}

	public int getListCount() {
		return listCount;
	}

	@Encodable
	public void setListCount(int listCount) {
		this.listCount = listCount;
	}

	public int getListItemCount() {
		return listItemCount;
	}

	@Encodable
	public void setListItemCount(int listItemCount) {
		this.listItemCount = listItemCount;
	}

	public int getListPendingItemCount() {
		return listPendingItemCount;
	}

	@Encodable
	public void setListPendingItemCount(int listPendingItemCount) {
		this.listPendingItemCount = listPendingItemCount;
	}

	public boolean isListSectionNew() {
		return listSectionNew;
	}

	@Encodable
	public void setListSectionNew(boolean listSectionNew) {
		this.listSectionNew = listSectionNew;
	}

	public int getEventDayCount() {
		return eventDayCount;
	}

	@Encodable
	public void setEventDayCount(int eventDayCount) {
		this.eventDayCount = eventDayCount;
	}

	public int getEventWeekCount() {
		return eventWeekCount;
	}

	@Encodable
	public void setEventWeekCount(int eventWeekCount) {
		this.eventWeekCount = eventWeekCount;
	}

	public int getEventMonthCount() {
		return eventMonthCount;
	}

	@Encodable
	public void setEventMonthCount(int eventMonthCount) {
		this.eventMonthCount = eventMonthCount;
	}

	public boolean isEventSectionNew() {
		return eventSectionNew;
	}

	@Encodable
	public void setEventSectionNew(boolean eventSectionNew) {
		this.eventSectionNew = eventSectionNew;
	}

	public int getPlaceCount() {
		return placeCount;
	}

	@Encodable
	public void setPlaceCount(int placeCount) {
		this.placeCount = placeCount;
	}

	public boolean isMapSectionNew() {
		return mapSectionNew;
	}

	@Encodable
	public void setMapSectionNew(boolean mapSectionNew) {
		this.mapSectionNew = mapSectionNew;
	}

	public int getPictureCount() {
		return pictureCount;
	}

	@Encodable
	public void setPictureCount(int pictureCount) {
		this.pictureCount = pictureCount;
	}

	public int getVideoCount() {
		return videoCount;
	}

	@Encodable
	public void setVideoCount(int videoCount) {
		this.videoCount = videoCount;
	}

	public boolean isGallerySectionNew() {
		return gallerySectionNew;
	}

	@Encodable
	public void setGallerySectionNew(boolean gallerySectionNew) {
		this.gallerySectionNew = gallerySectionNew;
	}

	public int getContactCount() {
		return contactCount;
	}

	@Encodable
	public void setContactCount(int contactCount) {
		this.contactCount = contactCount;
	}

	public boolean isContactSectionNew() {
		return contactSectionNew;
	}

	@Encodable
	public void setContactSectionNew(boolean contactSectionNew) {
		this.contactSectionNew = contactSectionNew;
	}

	public int getFamilyMemberCount() {
		return familyMemberCount;
	}

	public int getTrackerCount() {
		return trackerCount;
	}

	@Encodable
	public void setTrackerCount(int trackerCount) {
		this.trackerCount = trackerCount;
	}

	public boolean isTrackerSectionNew() {
		return trackerSectionNew;
	}

	@Encodable
	public void setTrackerSectionNew(boolean trackerSectionNew) {
		this.trackerSectionNew = trackerSectionNew;
	}

	@Encodable
	public void setFamilyMemberCount(int familyMemberCount) {
		this.familyMemberCount = familyMemberCount;
	}

	public int getFamilyPendingInvitationCount() {
		return familyPendingInvitationCount;
	}

	/**
	 * The parameter name says member, but the value is stored as the pending invitation count read
	 * by getFamilyPendingInvitationCount.
	 */
	@Encodable
	public void setFamilyPendingInvitationCount(int familyPendingMemberCount) {
		this.familyPendingInvitationCount = familyPendingMemberCount;
	}

	public boolean isFamilySectionNew() {
		return familySectionNew;
	}

	@Encodable
	public void setFamilySectionNew(boolean familySectionNew) {
		this.familySectionNew = familySectionNew;
	}

	public int getMealDayCount() {
		return mealDayCount;
	}

	@Encodable
	public void setMealDayCount(int mealDayCount) {
		this.mealDayCount = mealDayCount;
	}

	public int getMealWeekCount() {
		return mealWeekCount;
	}

	@Encodable
	public void setMealWeekCount(int mealWeekCount) {
		this.mealWeekCount = mealWeekCount;
	}

	public int getRecipeCount() {
		return recipeCount;
	}

	@Encodable
	public void setRecipeCount(int recipeCount) {
		this.recipeCount = recipeCount;
	}

	public boolean isMealSectionNew() {
		return mealSectionNew;
	}

	@Encodable
	public void setMealSectionNew(boolean mealSectionNew) {
		this.mealSectionNew = mealSectionNew;
	}

	public boolean isRecipeSectionNew() {
		return recipeSectionNew;
	}

	@Encodable
	public void setRecipeSectionNew(boolean recipeSectionNew) {
		this.recipeSectionNew = recipeSectionNew;
	}

	public MetaId getFamilyId() {
		return familyId;
	}

	/**
	 * Declared without isNullable, unlike weather and activities.
	 */
	@Encodable
	public void setFamilyId(MetaId familyId) {
		this.familyId = familyId;
	}

	public WeatherBean getWeather() {
		return weather;
	}

	@Encodable(isNullable = true)
	public void setWeather(WeatherBean weather) {
		this.weather = weather;
	}

	public String getTimetableUpcomingEventName() {
		return timetableUpcomingEventName;
	}

	/**
	 * Stores the upcoming event name despite the parameter's name; null is accepted.
	 */
	@Encodable(isNullable = true)
	public void setTimetableUpcomingEventName(String timetableEvents) {
		this.timetableUpcomingEventName = timetableEvents;
	}

	public Date getTimetableUpcomingEventDate() {
		return timetableUpcomingEventDate;
	}

	@Encodable(isNullable = true)
	public void setTimetableUpcomingEventDate(Date timetableUpcomingEventDate) {
		this.timetableUpcomingEventDate = timetableUpcomingEventDate;
	}

	public boolean isTimetableSectionNew() {
		return timetableSectionNew;
	}

	@Encodable
	public void setTimetableSectionNew(boolean timetableSectionNew) {
		this.timetableSectionNew = timetableSectionNew;
	}

	public int getTimetableCount() {
		return timetableCount;
	}

	@Encodable
	public void setTimetableCount(int timetableCount) {
		this.timetableCount = timetableCount;
	}

	public String getToken() {
		return token;
	}

	/**
	 * Accepts null, so a bean may carry no token.
	 */
	@Encodable(isNullable = true)
	public void setToken(String token) {
		this.token = token;
	}

}
