/*
 * Carries one account's premium entitlements to the client as a flat set of properties with no
 * logic between them: each @Encodable setter stores its argument and the matching getter returns
 * it unchanged. Feature gates use PremiumRightFlagEnum, on/off capabilities use boolean or
 * Boolean, and limits use int and long. Nothing here keeps related fields consistent, such as a
 * popup flag and its popup type, or the credit list and the single credit id, so whoever fills the
 * bean sets them together.
 */
package com.dranero.fiz.api.auth;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.orange.OrangeOptionsEnum;

import java.io.Serializable;
import java.util.List;

/**
 * What the logged account may use in the current family: one flag per premium feature
 * ({@link PremiumRightFlagEnum}: allowed, shown as premium, or hidden), the availability of the
 * operator features and the credits that give them.
 */
@EncodableClass
public class PremiumRightBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Paired in meaning with nameOfPremiumProvider, but neither is derived from the other, so a
	 * caller sets both; either may stay null.
	 */
	private Long accountIdOfPremiumProvider;
	/**
	 * Primitive booleans like this one start false, and a false that was never set cannot be told
	 * apart from one that was.
	 */
	private boolean audio;
	/**
	 * Each PremiumRightFlagEnum field holds OK, KO_PREMIUM, KO_LIMIT, KO_HIDE or SOMETHING_ELSE,
	 * or null if its setter was never called. A switch over a null enum throws
	 * NullPointerException, so readers check for null first.
	 */
	private PremiumRightFlagEnum canAcceptInvitation;
	private PremiumRightFlagEnum canActivatePanicButton;
	private PremiumRightFlagEnum canCreatePlace;
	private PremiumRightFlagEnum canFoundFamily;
	private PremiumRightFlagEnum canInvite;
	private PremiumRightFlagEnum canLinkExternalCalendar;
	private PremiumRightFlagEnum canLinkGoogleCalendar;
	private PremiumRightFlagEnum canLinkOutlookCalendar;
	private PremiumRightFlagEnum canLinkiOSCalendar;
	/**
	 * The getter returns this very list, so adding to the returned list changes the bean.
	 */
	private List<MetaId> creditIds;
	private boolean fWPremiumMemberSubscriber;
	private boolean fWPremiumPopup;
	/**
	 * Starts at 0, like the two int limits below. Every setter stores its number without a range
	 * check, so negative values are kept as given.
	 */
	private long familyQuota;
	/**
	 * Boolean wrapper fields like this one have three states (true, false, and null for not set),
	 * and each of their setters carries isNullable = true.
	 */
	private Boolean geoFencingActivated;
	private Boolean geoFencingAvailable;
	private Boolean geoLocAutotrackActivated;
	private boolean geoLocAvailable;
	private Boolean glympse;
	/**
	 * This field is a Boolean and the next one a boolean, so only the first can be null; both
	 * getters use the get prefix, not is.
	 */
	private Boolean isDTelecom;
	private boolean isDTelecomPremium;
	private boolean itemTrackerAvailable;
	private PremiumRightFlagEnum launchpadOrderedTiles;
	private PremiumRightFlagEnum mealPlannerFlag;
	/**
	 * Both credit-state fields take CreditTypeEnum, the type PromoCodeCampaignBean uses for its
	 * credit type, and both are null until set.
	 */
	private CreditTypeEnum movistarCreditState;
	private CreditTypeEnum movistarFounderCreditState;
	private MovistarMemberStatusEnum movistarMemberStatus;
	private String nameOfPremiumProvider;
	/**
	 * This popup flag and the popup type field below are set separately; a true flag with a null
	 * type, or the reverse, is stored as given.
	 */
	private boolean orangePremiumPopup;
	private OrangeOptionsEnum orangePremiumPopupType;
	private boolean photoHD;
	private PremiumRightFlagEnum recipeBoxFlag;
	private PremiumRightFlagEnum recipeCustomCategoriesFlag;
	private PremiumRightFlagEnum recipeExportToShoppingListFlag;
	private PremiumRightFlagEnum recipePlanInMealPlanner;
	private PremiumRightFlagEnum recurringTask;
	private Boolean tasksAvailable;
	/**
	 * Field, getter and setter all spell technicalLimiFamilies this way, so the property name
	 * built from the accessors matches; renaming only one of them breaks the pair.
	 */
	private int technicalLimiFamilies;
	private int technicalLimitMembers;
	private PremiumRightFlagEnum timetable;
	private boolean videoAvailable;
	private Boolean vivoPremium;
	/**
	 * A single credit id kept beside creditIds; the bean does not check that it belongs to that
	 * list.
	 */
	private MetaId yourCreditId;

	public Long getAccountIdOfPremiumProvider() {
		return accountIdOfPremiumProvider;
	}

	/**
	 * Takes a boxed Long, so null is a valid stored value, unlike the primitive long familyQuota.
	 */
	@Encodable(isNullable = true)
	public void setAccountIdOfPremiumProvider(Long accountIdOfPremiumProvider) {
		this.accountIdOfPremiumProvider = accountIdOfPremiumProvider;
	}

	public boolean isAudio() {
		return audio;
	}

	@Encodable
	public void setAudio(boolean audio) {
		this.audio = audio;
	}

	public PremiumRightFlagEnum getCanAcceptInvitation() {
		return canAcceptInvitation;
	}

	@Encodable(isNullable = true)
	public void setCanAcceptInvitation(PremiumRightFlagEnum canAcceptInvitation) {
		this.canAcceptInvitation = canAcceptInvitation;
	}

	public PremiumRightFlagEnum getCanActivatePanicButton() {
		return canActivatePanicButton;
	}

	@Encodable(isNullable = true)
	public void setCanActivatePanicButton(PremiumRightFlagEnum canActivatePanicButton) {
		this.canActivatePanicButton = canActivatePanicButton;
	}

	public PremiumRightFlagEnum getCanCreatePlace() {
		return canCreatePlace;
	}

	@Encodable
	public void setCanCreatePlace(PremiumRightFlagEnum canCreatePlace) {
		this.canCreatePlace = canCreatePlace;
	}

	public PremiumRightFlagEnum getCanFoundFamily() {
		return canFoundFamily;
	}

	@Encodable
	public void setCanFoundFamily(PremiumRightFlagEnum canFoundFamily) {
		this.canFoundFamily = canFoundFamily;
	}

	public PremiumRightFlagEnum getCanInvite() {
		return canInvite;
	}

	@Encodable
	public void setCanInvite(PremiumRightFlagEnum canInvite) {
		this.canInvite = canInvite;
	}

	public PremiumRightFlagEnum getCanLinkExternalCalendar() {
		return canLinkExternalCalendar;
	}

	@Encodable
	public void setCanLinkExternalCalendar(PremiumRightFlagEnum canLinkExternalCalendar) {
		this.canLinkExternalCalendar = canLinkExternalCalendar;
	}

	public PremiumRightFlagEnum getCanLinkGoogleCalendar() {
		return canLinkGoogleCalendar;
	}

	@Encodable
	public void setCanLinkGoogleCalendar(PremiumRightFlagEnum canLinkGoogleCalendar) {
		this.canLinkGoogleCalendar = canLinkGoogleCalendar;
	}

	public PremiumRightFlagEnum getCanLinkOutlookCalendar() {
		return canLinkOutlookCalendar;
	}

	@Encodable
	public void setCanLinkOutlookCalendar(PremiumRightFlagEnum canLinkOutlookCalendar) {
		this.canLinkOutlookCalendar = canLinkOutlookCalendar;
	}

	public PremiumRightFlagEnum getCanLinkiOSCalendar() {
		return canLinkiOSCalendar;
	}

	@Encodable
	public void setCanLinkiOSCalendar(PremiumRightFlagEnum canLinkiOSCalendar) {
		this.canLinkiOSCalendar = canLinkiOSCalendar;
	}

	public List<MetaId> getCreditIds() {
		return creditIds;
	}

	/**
	 * Keeps the caller's list itself, so later changes the caller makes to that list show through
	 * getCreditIds.
	 */
	@Encodable
	public void setCreditIds(List<MetaId> creditIds) {
		this.creditIds = creditIds;
	}

	public boolean isFWPremiumMemberSubscriber() {
		return fWPremiumMemberSubscriber;
	}

	@Encodable
	public void setFWPremiumMemberSubscriber(boolean fWPremiumMemberSubscriber) {
		this.fWPremiumMemberSubscriber = fWPremiumMemberSubscriber;
	}

	public boolean isFWPremiumPopup() {
		return fWPremiumPopup;
	}

	@Encodable
	public void setFWPremiumPopup(boolean fWPremiumPopup) {
		this.fWPremiumPopup = fWPremiumPopup;
	}

	public long getFamilyQuota() {
		return familyQuota;
	}

	/**
	 * Takes a long, although the member and family limits are int. A value above
	 * Integer.MAX_VALUE, e.g. 3000000000, fits here but would not fit those fields.
	 */
	@Encodable
	public void setFamilyQuota(long familyQuota) {
		this.familyQuota = familyQuota;
	}

	public Boolean getGeoFencingActivated() {
		return geoFencingActivated;
	}

	@Encodable(isNullable = true)
	public void setGeoFencingActivated(Boolean geoFencingActivated) {
		this.geoFencingActivated = geoFencingActivated;
	}

	/**
	 * Returns a Boolean under an is prefix; unboxing a null result into boolean throws
	 * NullPointerException, and the other Boolean getters with an is prefix behave the same.
	 */
	public Boolean isGeoFencingAvailable() {
		return geoFencingAvailable;
	}

	@Encodable(isNullable = true)
	public void setGeoFencingAvailable(Boolean geoFencingAvailable) {
		this.geoFencingAvailable = geoFencingAvailable;
	}

	public Boolean isGeoLocAutotrackActivated() {
		return geoLocAutotrackActivated;
	}

	@Encodable(isNullable = true)
	public void setGeoLocAutotrackActivated(Boolean geoLocAutotrackActivated) {
		this.geoLocAutotrackActivated = geoLocAutotrackActivated;
	}

	public boolean isGeoLocAvailable() {
		return geoLocAvailable;
	}

	@Encodable
	public void setGeoLocAvailable(boolean geoLocAvailable) {
		this.geoLocAvailable = geoLocAvailable;
	}

	public Boolean isGlympse() {
		return glympse;
	}

	@Encodable(isNullable = true)
	public void setGlympse(Boolean glympse) {
		this.glympse = glympse;
	}

	public Boolean getIsDTelecom() {
		return isDTelecom;
	}

	@Encodable(isNullable = true)
	public void setIsDTelecom(Boolean isDTelecom) {
		this.isDTelecom = isDTelecom;
	}

	public boolean getIsDTelecomPremium() {
		return isDTelecomPremium;
	}

	@Encodable
	public void setIsDTelecomPremium(boolean isDTelecomPremium) {
		this.isDTelecomPremium = isDTelecomPremium;
	}

	public boolean getItemTrackerAvailable() {
		return itemTrackerAvailable;
	}

	@Encodable
	public void setItemTrackerAvailable(boolean itemTrackerAvailable) {
		this.itemTrackerAvailable = itemTrackerAvailable;
	}

	public PremiumRightFlagEnum getLaunchpadOrderedTiles() {
		return launchpadOrderedTiles;
	}

	@Encodable
	public void setLaunchpadOrderedTiles(PremiumRightFlagEnum launchpadOrderedTiles) {
		this.launchpadOrderedTiles = launchpadOrderedTiles;
	}

	public PremiumRightFlagEnum getMealPlannerFlag() {
		return mealPlannerFlag;
	}

	@Encodable
	public void setMealPlannerFlag(PremiumRightFlagEnum mealPlannerFlag) {
		this.mealPlannerFlag = mealPlannerFlag;
	}

	/**
	 * Returns null until a state is set; no default CreditTypeEnum value is chosen here.
	 */
	public CreditTypeEnum getMovistarCreditState() {
		return movistarCreditState;
	}

	@Encodable(isNullable = true)
	public void setMovistarCreditState(CreditTypeEnum movistarCreditState) {
		this.movistarCreditState = movistarCreditState;
	}

	public CreditTypeEnum getMovistarFounderCreditState() {
		return movistarFounderCreditState;
	}

	@Encodable(isNullable = true)
	public void setMovistarFounderCreditState(CreditTypeEnum movistarFounderCreditState) {
		this.movistarFounderCreditState = movistarFounderCreditState;
	}

	public MovistarMemberStatusEnum getMovistarMemberStatus() {
		return movistarMemberStatus;
	}

	@Encodable(isNullable = true)
	public void setMovistarMemberStatus(MovistarMemberStatusEnum movistarMemberStatus) {
		this.movistarMemberStatus = movistarMemberStatus;
	}

	public String getNameOfPremiumProvider() {
		return nameOfPremiumProvider;
	}

	@Encodable(isNullable = true)
	public void setNameOfPremiumProvider(String nameOfPremiumProvider) {
		this.nameOfPremiumProvider = nameOfPremiumProvider;
	}

	/**
	 * A primitive flag that reads false until set, whatever the popup type field holds.
	 */
	public boolean isOrangePremiumPopup() {
		return orangePremiumPopup;
	}

	@Encodable
	public void setOrangePremiumPopup(boolean orangePremiumPopup) {
		this.orangePremiumPopup = orangePremiumPopup;
	}

	public OrangeOptionsEnum getOrangePremiumPopupType() {
		return orangePremiumPopupType;
	}

	/**
	 * Accepts null, which is also the value before any call, whatever the popup flag holds.
	 */
	@Encodable(isNullable = true)
	public void setOrangePremiumPopupType(OrangeOptionsEnum orangePremiumPopupType) {
		this.orangePremiumPopupType = orangePremiumPopupType;
	}

	public boolean isPhotoHD() {
		return photoHD;
	}

	@Encodable
	public void setPhotoHD(boolean photoHD) {
		this.photoHD = photoHD;
	}

	public PremiumRightFlagEnum getRecipeBoxFlag() {
		return recipeBoxFlag;
	}

	@Encodable
	public void setRecipeBoxFlag(PremiumRightFlagEnum recipeBoxFlag) {
		this.recipeBoxFlag = recipeBoxFlag;
	}

	public PremiumRightFlagEnum getRecipeCustomCategoriesFlag() {
		return recipeCustomCategoriesFlag;
	}

	@Encodable
	public void setRecipeCustomCategoriesFlag(PremiumRightFlagEnum recipeCustomCategoriesFlag) {
		this.recipeCustomCategoriesFlag = recipeCustomCategoriesFlag;
	}

	public PremiumRightFlagEnum getRecipeExportToShoppingListFlag() {
		return recipeExportToShoppingListFlag;
	}

	@Encodable
	public void setRecipeExportToShoppingListFlag(PremiumRightFlagEnum recipeExportToShoppingListFlag) {
		this.recipeExportToShoppingListFlag = recipeExportToShoppingListFlag;
	}

	public PremiumRightFlagEnum getRecipePlanInMealPlanner() {
		return recipePlanInMealPlanner;
	}

	@Encodable
	public void setRecipePlanInMealPlanner(PremiumRightFlagEnum recipePlanInMealPlanner) {
		this.recipePlanInMealPlanner = recipePlanInMealPlanner;
	}

	public PremiumRightFlagEnum getRecurringTask() {
		return recurringTask;
	}

	@Encodable
	public void setRecurringTask(PremiumRightFlagEnum recurringTask) {
		this.recurringTask = recurringTask;
	}

	public Boolean isTasksAvailable() {
		return tasksAvailable;
	}

	/**
	 * Stores true, false or null; for callers that check it, a null here is distinct from false.
	 */
	@Encodable(isNullable = true)
	public void setTasksAvailable(Boolean tasksAvailable) {
		this.tasksAvailable = tasksAvailable;
	}

	public int getTechnicalLimiFamilies() {
		return technicalLimiFamilies;
	}

	@Encodable
	public void setTechnicalLimiFamilies(int technicalLimiFamilies) {
		this.technicalLimiFamilies = technicalLimiFamilies;
	}

	/**
	 * Reads 0 until set; nothing here compares it with an actual member count.
	 */
	public int getTechnicalLimitMembers() {
		return technicalLimitMembers;
	}

	@Encodable
	public void setTechnicalLimitMembers(int technicalLimitMembers) {
		this.technicalLimitMembers = technicalLimitMembers;
	}

	public PremiumRightFlagEnum getTimetable() {
		return timetable;
	}

	@Encodable
	public void setTimetable(PremiumRightFlagEnum timetable) {
		this.timetable = timetable;
	}

	public boolean isVideoAvailable() {
		return videoAvailable;
	}

	@Encodable
	public void setVideoAvailable(boolean videoAvailable) {
		this.videoAvailable = videoAvailable;
	}

	public Boolean isVivoPremium() {
		return vivoPremium;
	}

	@Encodable(isNullable = true)
	public void setVivoPremium(Boolean vivoPremium) {
		this.vivoPremium = vivoPremium;
	}

	/**
	 * Returns the single credit id, possibly null, with no tie to the list from getCreditIds.
	 */
	public MetaId getYourCreditId() {
		return yourCreditId;
	}

	@Encodable(isNullable = true)
	public void setYourCreditId(MetaId yourCreditId) {
		this.yourCreditId = yourCreditId;
	}
}
