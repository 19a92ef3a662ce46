/*
 * Catalogs every push notification kind with fixed delivery traits: whether it touches the wall,
 * whether it is transparent, which of Android and iOS support it, whether it is collapsible, and
 * an optional iOS category identifier. Each constant passes those six values to the private
 * constructor in that order. The getters hand the values back unchanged, so callers branch on the
 * flags rather than on the constant itself. SOMETHING_ELSE carries all-false flags and no
 * category.
 */
package com.dranero.fiz.api.push;

/**
 * All push types FIZ
 */
public enum PushTypeEnum {

    /**
     * Arguments follow the constructor order: wallIncidence, transparent, androidSupported,
     * iosSupported, isCollapsible, iOsCategoryIdentifier; this one is a wall push for both
     * platforms with an iOS category set.
     */
    New_Checkin(true, false, true, true, false, "checkin"),

    New_Message(false, false, true, true, false, "newmessage"),

    /**
     * A null last argument means no iOS category, so getiOsCategoryIdentifier returns null for
     * this constant and for most of those below.
     */
    New_Event(true, false, true, true, false, null),

    Update_Event(true, false, true, true, false, null),

    Comment_Event(true, false, true, true, false, null),

    Comment_Checkin(true, false, true, true, false, null),

    New_Picture(true, false, true, true, false, null),

    Comment_Picture(true, false, true, true, false, null),

    Event_Reminder(true, false, true, true, false, null),

    /**
     * This deprecated constant and the deprecated location and party-call entries further down are
     * off for both Android and iOS; Task_Reminder on the same line is a separate, active constant.
     */
    @Deprecated
    NewLocationSubscriber(true, false, false, false, false, null), Task_Reminder(true, false, true, true, false, null),

    New_Task(true, false, true, true, false, null),

    Update_Task(true, false, true, true, false, null),

    Comment_Task(true, false, true, true, false, null),

    QuotaAlmostExceeded(true, false, true, true, false, null),

    QuotaExceeded(true, false, true, true, false, null),

    PremiumLost(true, false, true, true, false, null),

    FamilyInvitation(true, false, true, true, false, null),

    @Deprecated
    LocationRequestAccepted(true, false, false, false, false, null), @Deprecated
    LocationRequestRejected(true, false, false, false, false, null), @Deprecated
    PartyCallConfCreated(true, false, false, false, false, null), @Deprecated
    PartyCallJoined(true, false, false, false, false, null), @Deprecated
    PartyCallLeft(true, false, false, false, false, null),

    New_Status(true, false, true, true, false, null),

    Comment_Status(true, false, true, true, false, null),

    Member_Joined(true, false, true, true, false, null),

    Complete_Task(true, false, true, true, false, null),

    New_Multiple_Picture(true, false, true, true, false, null),

    Multiple_Picture_Comment(true, false, true, true, false, null),

    @Deprecated
    KidsAtHome(false, false, true, true, false, null),

    GeoFencingIn(false, false, true, true, false, "geofencein"),

    GeoFencingOut(false, false, true, true, false, null),

    GeolocAutotrackRequest(false, false, true, true, false, "locrequest"),

    GeolocAutotrackAccepted(false, false, true, true, false, null),

    GeolocAutotrackDeclined(false, false, true, true, false, null),

    GeolocAutotrackTemporaryStarted(false, false, true, true, false, "autotracktemporarystart"),

    GeolocAutotrackTemporaryFinished(false, false, true, true, false, null),

    AlarmPanicButton(false, false, true, true, false, "sosalert"),

    AlamPanicCleared(false, false, true, true, false, null),

    GeolocFencingRequest(false, false, true, true, false, null),

    /**
     * The fencing-new-place and position refresh constants are the only ones that are transparent
     * and collapsible while supported on both platforms.
     */
    GeolocFencingNewPlace(false, true, true, true, true, null),

    GeolocPositionRefreshRequest(false, true, true, true, true, null),

    GeolocPositionRefreshResponse(false, true, true, true, true, null),

    GeolocPositionRefreshError(false, true, true, true, true, null),

    GeolocPickMeUpRequest(false, false, true, true, false, "pickmeuprequest"),

    GeolocPickMeUpResponse(false, false, true, true, false, "pickmeupresponse"),

    SprintTrialMiddle(false, false, true, true, false, null),

    SprintTrialEnd(false, false, true, true, false, null),

    SprintPromoOneYearEnd(false, false, true, true, false, null), @Deprecated
    AmyVoiceMessage(true, false, true, true, false, null), @Deprecated
    AmyMissedCall(true, false, true, true, false, null),

    /**
     * The item tracker constants are transparent but supported on neither platform, so checks on
     * isAndroidSupported or isIosSupported reject them.
     */
    ItemTrackerAdded(false, true, false, false, false, null),

    ItemTrackerLost(false, true, false, false, false, null),

    ItemTrackerFound(false, true, false, false, false, null),

    /**
     * Every flag is false and there is no category, the same traits as SOMETHING_ELSE.
     */
    CommentMarkedAsBestMoment(false, false, false, false, false, null),

    CategoryAdded(false, false, true, true, false, null),

    TaskListAdded(true, false, true, true, false, "tasklistadded"),

    TaskListCommmented(true, false, true, true, false, "tasklistcommmented"),

    /**
     * Transparent and collapsible but Android-only; UnhandlePush below is the mirror case and is
     * iOS-only.
     */
    PersistentPushWakeUp(false, true, true, false, true, null),

    @Deprecated
    UnhandlePush(false, true, false, true, true, null),

    Promo(false, false, true, true, false, null),

    /**
     * PremiumGracePeriod, PremiumOnHold and PremiumRecovered are split across these lines; all
     * three are Android-only, off the wall and not collapsible.
     */
    TaskListContentModified(true, false, true, true, false, "tasklistcontentmodified"), PremiumGracePeriod(false,
                                                                                                           false, true,
    false, false, null), PremiumOnHold(false, false, true, false, false, null), PremiumRecovered(false, false, true,
                                                                                                 false, false, null),

    /**
     * Catch-all with every trait off; the codec configuration in InitFizApiFactory turns on enum
     * decoding to something else and its comment links to this constant.
     */
    SOMETHING_ELSE(false, false, false, false, false, null);

    private final boolean wallIncidence;

    private final String iOsCategoryIdentifier;

    private final boolean transparent;

    private final boolean androidSupported;

    private final boolean iosSupported;

    private final boolean isCollapsible;

    /**
     * The parameter order differs from the field order: transparent comes second and the category
     * identifier last, so new constants must follow this signature rather than the fields.
     */
    private PushTypeEnum(boolean wallIncidence, boolean transparent, boolean androidSupported, boolean iosSupported,
                         boolean isCollapsible, String iOsCategoryIdentifier) {
        this.wallIncidence = wallIncidence;
        this.iOsCategoryIdentifier = iOsCategoryIdentifier;
        this.transparent = transparent;
        this.androidSupported = androidSupported;
        this.iosSupported = iosSupported;
        this.isCollapsible = isCollapsible;
    }

    public boolean hasWallIncidence() {
        return wallIncidence;
    }

    public String getiOsCategoryIdentifier() {
        return iOsCategoryIdentifier;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public boolean isAndroidSupported() {
        return androidSupported;
    }

    public boolean isIosSupported() {
        return iosSupported;
    }

    public boolean isCollapsible() {
        return isCollapsible;
    }
}
