/*
 * Conditions that describe the client's state when a launchpad is requested, or that the condition
 * call returns. They cover the opening mode, which activity changed and when, custom avatar and
 * family cover, event counts, member and invite counts, the circle count, and sorted sets of
 * upcoming birthdays, events and timetable entries. The sets start as TreeSets, so
 * LaunchpadEvent.compareTo decides both their order and which entries count as duplicates. Setters
 * replace each set with the caller's instance rather than copying it. The "diduknow" setters take
 * a nullable Boolean; most of them fold null to false, but the two premium-orange ones store the
 * value as given.
 */
package com.dranero.fiz.api.launchpad;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;
import java.net.URI;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

@EncodableClass
public class LaunchpadConditionBean implements Serializable {
	private static final long serialVersionUID = 366572783977793565L;

	/**
	 * Defaults to OTHERS rather than null, so an unset bean still has an opening mode.
	 */
	private LaunchpadOpeningEnum openingMode = LaunchpadOpeningEnum.OTHERS;

	private boolean modifiedActivity = false;
	private boolean modifiedActivityToday = false;
	private boolean modifiedActivityThisWeek = false;
	private boolean modifiedActivityThisMonth = false;

	private boolean customAvatar = false;
	private boolean customFamilyCover = false;

	private int eventDayCount = 0;
	private int eventWeekCount = 0;
	private int eventMonthCount = 0;
	private URI activityCover;
	private boolean newLikesInActivity = false;

	private int nbMember = 0;
	private int nbInvite = 0;
	/**
	 * Adding an event runs LaunchpadEvent.compareTo, which throws NullPointerException when a
	 * start date is null, so every event put into these sets needs a start date.
	 */
	private Set<LaunchpadEvent> upcomingBirthdays = new TreeSet<LaunchpadEvent>();
	private Set<LaunchpadEvent> upcomingEvents = new TreeSet<LaunchpadEvent>();
	private SortedSet<LaunchpadEvent> upcomingTimetables = new TreeSet<LaunchpadEvent>();

	/**
	 * Starts at 1, not 0, so an unset bean reports one circle.
	 */
	private int circleCount = 1;

	private boolean diduknowProfileShowable;
	private boolean diduknowCoverShowable;
	private boolean diduknowCreateCircleShowable;
	private boolean diduknowPremiumShowable;
	/**
	 * These three are Boolean objects with no initializer, so they read null until set.
	 */
	private Boolean diduknowPremiumOrangeShowable;
	private Boolean diduknowPremiumOrangeShowableForSubscriber;
	private Boolean diduknowGreetingsShowable;

	public LaunchpadOpeningEnum getOpeningMode() {
		return openingMode;
	}

	@Encodable
	public void setOpeningMode(LaunchpadOpeningEnum openingMode) {
		this.openingMode = openingMode;
	}

	public boolean isModifiedActivity() {
		return modifiedActivity;
	}

	@Encodable
	public void setModifiedActivity(boolean modifiedActivity) {
		this.modifiedActivity = modifiedActivity;
	}

	public boolean isModifiedActivityToday() {
		return modifiedActivityToday;
	}

	@Encodable
	public void setModifiedActivityToday(boolean modifiedActivityToday) {
		this.modifiedActivityToday = modifiedActivityToday;
	}

	public boolean isModifiedActivityThisWeek() {
		return modifiedActivityThisWeek;
	}

	@Encodable
	public void setModifiedActivityThisWeek(boolean modifiedActivityThisWeek) {
		this.modifiedActivityThisWeek = modifiedActivityThisWeek;
	}

	public boolean isModifiedActivityThisMonth() {
		return modifiedActivityThisMonth;
	}

	@Encodable
	public void setModifiedActivityThisMonth(boolean modifiedActivityThisMonth) {
		this.modifiedActivityThisMonth = modifiedActivityThisMonth;
	}

	public URI getActivityCover() {
		return activityCover;
	}

	@Encodable(isNullable = true)
	public void setActivityCover(URI activityCover) {
		this.activityCover = activityCover;
	}

	public boolean isNewLikesInActivity() {
		return newLikesInActivity;
	}

	@Encodable
	public void setNewLikesInActivity(boolean newLikesInActivity) {
		this.newLikesInActivity = newLikesInActivity;
	}

	public int getNbMember() {
		return nbMember;
	}

	@Encodable
	public void setNbMember(int nbMember) {
		this.nbMember = nbMember;
	}

	public int getNbInvite() {
		return nbInvite;
	}

	@Encodable
	public void setNbInvite(int nbInvite) {
		this.nbInvite = nbInvite;
	}

	public Set<LaunchpadEvent> getUpcomingBirthdays() {
		return upcomingBirthdays;
	}

	/**
	 * Takes any Set, so after this call the birthdays keep whatever ordering the caller's set
	 * uses; null is stored as is.
	 */
	@Encodable(isNullable = true)
	public void setUpcomingBirthdays(Set<LaunchpadEvent> upcomingBirthdays) {
		this.upcomingBirthdays = upcomingBirthdays;
	}

	public Set<LaunchpadEvent> getUpcomingEvents() {
		return upcomingEvents;
	}

	/**
	 * Takes a SortedSet even though the getter returns a plain Set.
	 */
	@Encodable(isNullable = true)
	public void setUpcomingEvents(SortedSet<LaunchpadEvent> upcomingEvents) {
		this.upcomingEvents = upcomingEvents;
	}

	public SortedSet<LaunchpadEvent> getUpcomingTimetablesEvents() {
		return upcomingTimetables;
	}

	@Encodable(isNullable = true)
	public void setUpcomingTimetablesEvents(SortedSet<LaunchpadEvent> upcomingTimetables) {
		this.upcomingTimetables = upcomingTimetables;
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

	public boolean isCustomAvatar() {
		return customAvatar;
	}

	@Encodable
	public void setCustomAvatar(boolean customAvatar) {
		this.customAvatar = customAvatar;
	}

	public boolean isCustomFamilyCover() {
		return customFamilyCover;
	}

	@Encodable
	public void setCustomFamilyCover(boolean customFamilyCover) {
		this.customFamilyCover = customFamilyCover;
	}

	public int getCircleCount() {
		return circleCount;
	}

	@Encodable
	public void setCircleCount(int circleCount) {
		this.circleCount = circleCount;
	}

	/**
	 * Boxes the primitive field, so this getter never returns null.
	 */
	public Boolean isDiduknowProfileShowable() {
		return diduknowProfileShowable;
	}

	@Encodable(isNullable = true)
	public void setDiduknowProfileShowable(Boolean showable) {
		// Compares against Boolean.TRUE, so a null argument stores false; for example, passing
		// null makes isDiduknowProfileShowable return false.
		this.diduknowProfileShowable = showable == Boolean.TRUE;
	}

	public Boolean isDiduknowCoverShowable() {
		return diduknowCoverShowable;
	}

	@Encodable(isNullable = true)
	public void setDiduknowCoverShowable(Boolean showable) {
		this.diduknowCoverShowable = showable == Boolean.TRUE;
	}

	public Boolean isDiduknowCreateCircleShowable() {
		return diduknowCreateCircleShowable;
	}

	@Encodable(isNullable = true)
	public void setDiduknowCreateCircleShowable(Boolean showable) {
		this.diduknowCreateCircleShowable = showable == Boolean.TRUE;
	}

	public Boolean isDiduknowPremiumShowable() {
		return diduknowPremiumShowable;
	}

	@Encodable(isNullable = true)
	public void setDiduknowPremiumShowable(Boolean showable) {
		this.diduknowPremiumShowable = showable == Boolean.TRUE;
	}

	public Boolean isDiduknowPremiumOrangeShowable() {
		return diduknowPremiumOrangeShowable;
	}

	@Encodable(isNullable = true)
	public void setDiduknowPremiumOrangeShowable(Boolean diduknowPremiumOrangeShowable) {
		// Stored without conversion, so the getter can return null after null is passed in.
		this.diduknowPremiumOrangeShowable = diduknowPremiumOrangeShowable;
	}

	public Boolean isDiduknowPremiumOrangeShowableForSubscriber() {
		return diduknowPremiumOrangeShowableForSubscriber;
	}

	@Encodable(isNullable = true)
	public void setDiduknowPremiumOrangeShowableForSubscriber(Boolean diduknowPremiumOrangeShowableForSubscriber) {
		this.diduknowPremiumOrangeShowableForSubscriber = diduknowPremiumOrangeShowableForSubscriber;
	}

	/**
	 * Returns null until the setter runs, because the field has no initializer.
	 */
	public Boolean isDiduknowGreetingsShowable() {
		return diduknowGreetingsShowable;
	}

	@Encodable(isNullable = true)
	public void setDiduknowGreetingsShowable(Boolean showable) {
		// Folds null to false, so once this setter has run the getter no longer returns null.
		this.diduknowGreetingsShowable = showable == Boolean.TRUE;
	}
}
