/*
 * Converts a PremiumRightBean to and from a ByteBuffer as one presence byte followed by a fixed
 * sequence of property values. serialize writes each property in a set order, turning every enum
 * into a string and handing the credit id list to the shared main serializer. deserialize reads
 * the same positions in the same order and fills a fresh bean through its setters. Apart from the
 * inherited primitive codecs and main serializer the two methods share no state, so the byte
 * layout alone ties them together, and any change to one side must be mirrored on the other.
 * getFizClassId reports a fixed id for this bean class.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.auth.MovistarMemberStatusEnum;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;
import com.dranero.orange.OrangeOptionsEnum;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Codec for one bean type, built on ABeanSerializer, which supplies the primitive codecs and
 * mainSerializer used below; instances are created within this package only, since the class and
 * constructor are package-private.
 */
class PremiumRightBeanBeanSerializer extends ABeanSerializer<PremiumRightBean> {

  /**
   * The given serializer is passed up to ABeanSerializer; both methods later reach it as
   * mainSerializer to encode and decode the nested creditIds list.
   */
  PremiumRightBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
    super(mainSerializer);
  }

  @Override
  public void serialize(GenerifiedClass<? extends PremiumRightBean> gClass, PremiumRightBean bean, ByteBuffer buffer)
      throws IOException, FizApiCodecException {
    // A null bean is written as the single byte 0 and nothing else, so it occupies exactly one
    // byte; deserialize turns that byte straight back into null without reading further.
    if (bean == null) {
      buffer.put((byte) 0);
      return;
    }
    // The marker 1 tells deserialize that a full run of property values follows.
    buffer.put((byte) 1);
    Long accountIdOfPremiumProvider = bean.getAccountIdOfPremiumProvider();
    // From here on the write order is the wire format: deserialize reads positions, not names, so
    // reordering, inserting or removing a line here without the same change in deserialize shifts
    // every later value onto the wrong property.
    primitiveLongCodec.setToBuffer(buffer, accountIdOfPremiumProvider);
    Boolean audio = bean.isAudio();
    primitiveBooleanCodec.setToBuffer(buffer, audio);
    PremiumRightFlagEnum canAcceptInvitation = bean.getCanAcceptInvitation();
    // The null check matters because String.valueOf on a null object yields the text "null", which
    // Enum.valueOf would later reject; keeping null lets the string codec record absence instead.
    String canAcceptInvitationEnumName = canAcceptInvitation == null ? null : String.valueOf(canAcceptInvitation);
    primitiveStringCodec.setToBuffer(buffer, canAcceptInvitationEnumName);
    PremiumRightFlagEnum canActivatePanicButton = bean.getCanActivatePanicButton();
    String canActivatePanicButtonEnumName = canActivatePanicButton == null ? null : String.valueOf(canActivatePanicButton);
    primitiveStringCodec.setToBuffer(buffer, canActivatePanicButtonEnumName);
    PremiumRightFlagEnum canCreatePlace = bean.getCanCreatePlace();
    String canCreatePlaceEnumName = canCreatePlace == null ? null : String.valueOf(canCreatePlace);
    primitiveStringCodec.setToBuffer(buffer, canCreatePlaceEnumName);
    PremiumRightFlagEnum canFoundFamily = bean.getCanFoundFamily();
    String canFoundFamilyEnumName = canFoundFamily == null ? null : String.valueOf(canFoundFamily);
    primitiveStringCodec.setToBuffer(buffer, canFoundFamilyEnumName);
    PremiumRightFlagEnum canInvite = bean.getCanInvite();
    String canInviteEnumName = canInvite == null ? null : String.valueOf(canInvite);
    primitiveStringCodec.setToBuffer(buffer, canInviteEnumName);
    // The calendar link flags follow the same enum-to-string pattern, each written as its own
    // string slot in this fixed order.
    PremiumRightFlagEnum canLinkExternalCalendar = bean.getCanLinkExternalCalendar();
    String canLinkExternalCalendarEnumName = canLinkExternalCalendar == null ? null : String.valueOf(canLinkExternalCalendar);
    primitiveStringCodec.setToBuffer(buffer, canLinkExternalCalendarEnumName);
    PremiumRightFlagEnum canLinkGoogleCalendar = bean.getCanLinkGoogleCalendar();
    String canLinkGoogleCalendarEnumName = canLinkGoogleCalendar == null ? null : String.valueOf(canLinkGoogleCalendar);
    primitiveStringCodec.setToBuffer(buffer, canLinkGoogleCalendarEnumName);
    PremiumRightFlagEnum canLinkOutlookCalendar = bean.getCanLinkOutlookCalendar();
    String canLinkOutlookCalendarEnumName = canLinkOutlookCalendar == null ? null : String.valueOf(canLinkOutlookCalendar);
    primitiveStringCodec.setToBuffer(buffer, canLinkOutlookCalendarEnumName);
    PremiumRightFlagEnum canLinkiOSCalendar = bean.getCanLinkiOSCalendar();
    String canLinkiOSCalendarEnumName = canLinkiOSCalendar == null ? null : String.valueOf(canLinkiOSCalendar);
    primitiveStringCodec.setToBuffer(buffer, canLinkiOSCalendarEnumName);
    List<MetaId> creditIds = bean.getCreditIds();
    // The descriptor states a List whose element type variable E is bound to MetaId; deserialize
    // builds the identical descriptor so the main serializer decodes what it encoded here.
    mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(MetaId.class, "E", null, null) }),
        creditIds, buffer, false);
    // After the list, simple Boolean properties resume, each passed to the boolean codec as the
    // boxed value the getter returns.
    Boolean fwPremiumMemberSubscriber = bean.isFWPremiumMemberSubscriber();
    primitiveBooleanCodec.setToBuffer(buffer, fwPremiumMemberSubscriber);
    Boolean fwPremiumPopup = bean.isFWPremiumPopup();
    primitiveBooleanCodec.setToBuffer(buffer, fwPremiumPopup);
    // familyQuota goes through the long codec, the same one used for accountIdOfPremiumProvider at
    // the start.
    Long familyQuota = bean.getFamilyQuota();
    primitiveLongCodec.setToBuffer(buffer, familyQuota);
    Boolean geoFencingActivated = bean.getGeoFencingActivated();
    primitiveBooleanCodec.setToBuffer(buffer, geoFencingActivated);
    Boolean geoFencingAvailable = bean.isGeoFencingAvailable();
    primitiveBooleanCodec.setToBuffer(buffer, geoFencingAvailable);
    Boolean geoLocAutotrackActivated = bean.isGeoLocAutotrackActivated();
    primitiveBooleanCodec.setToBuffer(buffer, geoLocAutotrackActivated);
    Boolean geoLocAvailable = bean.isGeoLocAvailable();
    primitiveBooleanCodec.setToBuffer(buffer, geoLocAvailable);
    Boolean glympse = bean.isGlympse();
    primitiveBooleanCodec.setToBuffer(buffer, glympse);
    // This pair is read with getIsDTelecom and getIsDTelecomPremium rather than is-style getters;
    // the values still land in consecutive boolean slots.
    Boolean isDTelecom = bean.getIsDTelecom();
    primitiveBooleanCodec.setToBuffer(buffer, isDTelecom);
    Boolean isDTelecomPremium = bean.getIsDTelecomPremium();
    primitiveBooleanCodec.setToBuffer(buffer, isDTelecomPremium);
    Boolean itemTrackerAvailable = bean.getItemTrackerAvailable();
    primitiveBooleanCodec.setToBuffer(buffer, itemTrackerAvailable);
    PremiumRightFlagEnum launchpadOrderedTiles = bean.getLaunchpadOrderedTiles();
    String launchpadOrderedTilesEnumName = launchpadOrderedTiles == null ? null : String.valueOf(launchpadOrderedTiles);
    primitiveStringCodec.setToBuffer(buffer, launchpadOrderedTilesEnumName);
    PremiumRightFlagEnum mealPlannerFlag = bean.getMealPlannerFlag();
    String mealPlannerFlagEnumName = mealPlannerFlag == null ? null : String.valueOf(mealPlannerFlag);
    primitiveStringCodec.setToBuffer(buffer, mealPlannerFlagEnumName);
    // These two properties use CreditTypeEnum rather than PremiumRightFlagEnum, so deserialize
    // must resolve their names against that enum class or the lookup fails.
    CreditTypeEnum movistarCreditState = bean.getMovistarCreditState();
    String movistarCreditStateEnumName = movistarCreditState == null ? null : String.valueOf(movistarCreditState);
    primitiveStringCodec.setToBuffer(buffer, movistarCreditStateEnumName);
    CreditTypeEnum movistarFounderCreditState = bean.getMovistarFounderCreditState();
    String movistarFounderCreditStateEnumName = movistarFounderCreditState == null ? null : String.valueOf(movistarFounderCreditState);
    primitiveStringCodec.setToBuffer(buffer, movistarFounderCreditStateEnumName);
    MovistarMemberStatusEnum movistarMemberStatus = bean.getMovistarMemberStatus();
    String movistarMemberStatusEnumName = movistarMemberStatus == null ? null : String.valueOf(movistarMemberStatus);
    primitiveStringCodec.setToBuffer(buffer, movistarMemberStatusEnumName);
    // A plain String property is written as is, with no enum conversion.
    String nameOfPremiumProvider = bean.getNameOfPremiumProvider();
    primitiveStringCodec.setToBuffer(buffer, nameOfPremiumProvider);
    Boolean orangePremiumPopup = bean.isOrangePremiumPopup();
    primitiveBooleanCodec.setToBuffer(buffer, orangePremiumPopup);
    // OrangeOptionsEnum is another enum type, stored by its string form like the others.
    OrangeOptionsEnum orangePremiumPopupType = bean.getOrangePremiumPopupType();
    String orangePremiumPopupTypeEnumName = orangePremiumPopupType == null ? null : String.valueOf(orangePremiumPopupType);
    primitiveStringCodec.setToBuffer(buffer, orangePremiumPopupTypeEnumName);
    Boolean photoHD = bean.isPhotoHD();
    primitiveBooleanCodec.setToBuffer(buffer, photoHD);
    PremiumRightFlagEnum recipeBoxFlag = bean.getRecipeBoxFlag();
    String recipeBoxFlagEnumName = recipeBoxFlag == null ? null : String.valueOf(recipeBoxFlag);
    primitiveStringCodec.setToBuffer(buffer, recipeBoxFlagEnumName);
    PremiumRightFlagEnum recipeCustomCategoriesFlag = bean.getRecipeCustomCategoriesFlag();
    String recipeCustomCategoriesFlagEnumName = recipeCustomCategoriesFlag == null ? null : String.valueOf(recipeCustomCategoriesFlag);
    primitiveStringCodec.setToBuffer(buffer, recipeCustomCategoriesFlagEnumName);
    PremiumRightFlagEnum recipeExportToShoppingListFlag = bean.getRecipeExportToShoppingListFlag();
    String recipeExportToShoppingListFlagEnumName = recipeExportToShoppingListFlag == null ? null : String.valueOf(recipeExportToShoppingListFlag);
    primitiveStringCodec.setToBuffer(buffer, recipeExportToShoppingListFlagEnumName);
    PremiumRightFlagEnum recipePlanInMealPlanner = bean.getRecipePlanInMealPlanner();
    String recipePlanInMealPlannerEnumName = recipePlanInMealPlanner == null ? null : String.valueOf(recipePlanInMealPlanner);
    primitiveStringCodec.setToBuffer(buffer, recipePlanInMealPlannerEnumName);
    PremiumRightFlagEnum recurringTask = bean.getRecurringTask();
    String recurringTaskEnumName = recurringTask == null ? null : String.valueOf(recurringTask);
    primitiveStringCodec.setToBuffer(buffer, recurringTaskEnumName);
    Boolean tasksAvailable = bean.isTasksAvailable();
    primitiveBooleanCodec.setToBuffer(buffer, tasksAvailable);
    // The getter name getTechnicalLimiFamilies is used as it stands; its Integer goes through the
    // integer codec, as does technicalLimitMembers next.
    Integer technicalLimitFamilies = bean.getTechnicalLimiFamilies();
    primitiveIntegerCodec.setToBuffer(buffer, technicalLimitFamilies);
    Integer technicalLimitMembers = bean.getTechnicalLimitMembers();
    primitiveIntegerCodec.setToBuffer(buffer, technicalLimitMembers);
    PremiumRightFlagEnum timetable = bean.getTimetable();
    String timetableEnumName = timetable == null ? null : String.valueOf(timetable);
    primitiveStringCodec.setToBuffer(buffer, timetableEnumName);
    Boolean videoAvailable = bean.isVideoAvailable();
    primitiveBooleanCodec.setToBuffer(buffer, videoAvailable);
    Boolean vivoPremium = bean.isVivoPremium();
    primitiveBooleanCodec.setToBuffer(buffer, vivoPremium);
    // The last slot holds a MetaId written with its dedicated codec; nothing is written after it,
    // so the bean's encoding ends here.
    MetaId yourCreditId = bean.getYourCreditId();
    primitiveMetaIdCodec.setToBuffer(buffer, yourCreditId);
  }

  @Override
  public PremiumRightBean deserialize(GenerifiedClass<? extends PremiumRightBean> gClass, ByteBuffer buffer)
      throws IOException, FizApiCodecException {
    // Only the value 0 means null; any other byte value, not just 1, is taken as a present bean
    // and reading continues with the properties.
    byte nullityByte = buffer.get();
    if (nullityByte == 0) {
      return null;
    }
    // A new bean is built with the no-argument constructor and filled by setters in exactly the
    // order serialize wrote the values.
    PremiumRightBean bean = new PremiumRightBean();
    // The first value read is the long written first by serialize; each later read consumes the
    // next slot, since relative ByteBuffer reads advance the position.
    bean.setAccountIdOfPremiumProvider(primitiveLongCodec.getFromBuffer(buffer));
    // booleanValue() unboxes before the setter, so this slot must decode to a non-null Boolean.
    bean.setAudio(primitiveBooleanCodec.getFromBuffer(buffer).booleanValue());
    String canAcceptInvitationEnumName = primitiveStringCodec.getFromBuffer(buffer);
    // Enum.valueOf needs the exact constant name and throws IllegalArgumentException for any name
    // the enum does not declare; a null string maps back to a null property, mirroring the null
    // check in serialize. The round trip holds while the enum's toString, used by String.valueOf
    // on the write side, returns the constant's name.
    PremiumRightFlagEnum canAcceptInvitationEnum =
        (canAcceptInvitationEnumName == null) ? null : Enum.valueOf(PremiumRightFlagEnum.class, canAcceptInvitationEnumName);
    bean.setCanAcceptInvitation(canAcceptInvitationEnum);
    String canActivatePanicButtonEnumName = primitiveStringCodec.getFromBuffer(buffer);
    PremiumRightFlagEnum canActivatePanicButtonEnum =
        (canActivatePanicButtonEnumName == null) ? null : Enum.valueOf(PremiumRightFlagEnum.class, canActivatePanicButtonEnumName);
    bean.setCanActivatePanicButton(canActivatePanicButtonEnum);
    String canCreatePlaceEnumName = primitiveStringCodec.getFromBuffer(buffer);
    PremiumRightFlagEnum canCreatePlaceEnum =
        (canCreatePlaceEnumName == null) ? null : Enum.valueOf(PremiumRightFlagEnum.class, canCreatePlaceEnumName);
    bean.setCanCreatePlace(canCreatePlaceEnum);
    String canFoundFamilyEnumName = primitiveStringCodec.getFromBuffer(buffer);
    // Same decode step as above, kept on one line; only the target setter differs.
    PremiumRightFlagEnum canFoundFamilyEnum = (canFoundFamilyEnumName == null) ? null : Enum.valueOf(PremiumRightFlagEnum.class, canFoundFamilyEnumName);
    bean.setCanFoundFamily(canFoundFamilyEnum);
    String canInviteEnumName = primitiveStringCodec.getFromBuffer(buffer);
    PremiumRightFlagEnum canInviteEnum = (canInviteEnumName == null) ? null : Enum.valueOf(PremiumRightFlagEnum.class, canInviteEnumName);
    bean.setCanInvite(canInviteEnum);
    String canLinkExternalCalendarEnumName = primitiveStringCodec.getFromBuffer(buffer);
    PremiumRightFlagEnum canLinkExternalCalendarEnum =
        (canLinkExternalCalendarEnumName == null) ? null : Enum.valueOf(PremiumRightFlagEnum.class, canLinkExternalCalendarEnumName);
    bean.setCanLinkExternalCalendar(canLinkExternalCalendarEnum);
    String canLinkGoogleCalendarEnumName = primitiveStringCodec.getFromBuffer(buffer);
    PremiumRightFlagEnum canLinkGoogleCalendarEnum =
        (canLinkGoogleCalendarEnumName == null) ? null : Enum.valueOf(PremiumRightFlagEnum.class, canLinkGoogleCalendarEnumName);
    bean.setCanLinkGoogleCalendar(canLinkGoogleCalendarEnum);
    String canLinkOutlookCalendarEnumName = primitiveStringCodec.getFromBuffer(buffer);
    PremiumRightFlagEnum canLinkOutlookCalendarEnum =
        (canLinkOutlookCalendarEnumName == null) ? null : Enum.valueOf(PremiumRightFlagEnum.class, canLinkOutlookCalendarEnumName);
    bean.setCanLinkOutlookCalendar(canLinkOutlookCalendarEnum);
    String canLinkiOSCalendarEnumName = primitiveStringCodec.getFromBuffer(buffer);
    PremiumRightFlagEnum canLinkiOSCalendarEnum =
        (canLinkiOSCalendarEnumName == null) ? null : Enum.valueOf(PremiumRightFlagEnum.class, canLinkiOSCalendarEnumName);
    bean.setCanLinkiOSCalendar(canLinkiOSCalendarEnum);
    // The descriptor repeats the one used in serialize, and the cast to List<MetaId> is unchecked,
    // relying on the main serializer returning a list built from that descriptor.
    List<MetaId> creditIds =
        (List<MetaId>) mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null,
            new GenerifiedClass<?>[] { GenerifiedClass.get(MetaId.class, "E", null, null) }), buffer, false);
    bean.setCreditIds(creditIds);
    // Two boolean slots are unboxed in a row here, matching the two writes after creditIds in
    // serialize.
    bean.setFWPremiumMemberSubscriber(primitiveBooleanCodec.getFromBuffer(buffer).booleanValue());
    bean.setFWPremiumPopup(primitiveBooleanCodec.getFromBuffer(buffer).booleanValue());
    // longValue() unboxes the decoded Long, so the familyQuota slot must decode to a non-null
    // value.
    bean.setFamilyQuota(primitiveLongCodec.getFromBuffer(buffer).longValue());
    // These setters take the decoded Boolean as returned, without calling booleanValue().
    bean.setGeoFencingActivated(primitiveBooleanCodec.getFromBuffer(buffer));
    bean.setGeoFencingAvailable(primitiveBooleanCodec.getFromBuffer(buffer));
    bean.setGeoLocAutotrackActivated(primitiveBooleanCodec.getFromBuffer(buffer));
    bean.setGeoLocAvailable(primitiveBooleanCodec.getFromBuffer(buffer).booleanValue());
    bean.setGlympse(primitiveBooleanCodec.getFromBuffer(buffer));
    // isDTelecom is passed boxed, while isDTelecomPremium on the next line is unboxed first.
    bean.setIsDTelecom(primitiveBooleanCodec.getFromBuffer(buffer));
    bean.setIsDTelecomPremium(primitiveBooleanCodec.getFromBuffer(buffer).booleanValue());
    bean.setItemTrackerAvailable(primitiveBooleanCodec.getFromBuffer(buffer).booleanValue());
    String launchpadOrderedTilesEnumName = primitiveStringCodec.getFromBuffer(buffer);
    PremiumRightFlagEnum launchpadOrderedTilesEnum =
        (launchpadOrderedTilesEnumName == null) ? null : Enum.valueOf(PremiumRightFlagEnum.class, launchpadOrderedTilesEnumName);
    bean.setLaunchpadOrderedTiles(launchpadOrderedTilesEnum);
    String mealPlannerFlagEnumName = primitiveStringCodec.getFromBuffer(buffer);
    PremiumRightFlagEnum mealPlannerFlagEnum =
        (mealPlannerFlagEnumName == null) ? null : Enum.valueOf(PremiumRightFlagEnum.class, mealPlannerFlagEnumName);
    bean.setMealPlannerFlag(mealPlannerFlagEnum);
    String movistarCreditStateEnumName = primitiveStringCodec.getFromBuffer(buffer);
    // The name is resolved against CreditTypeEnum, the type serialize read from
    // getMovistarCreditState.
    CreditTypeEnum movistarCreditStateEnum = (movistarCreditStateEnumName == null) ? null : Enum.valueOf(CreditTypeEnum.class, movistarCreditStateEnumName);
    bean.setMovistarCreditState(movistarCreditStateEnum);
    String movistarFounderCreditStateEnumName = primitiveStringCodec.getFromBuffer(buffer);
    CreditTypeEnum movistarFounderCreditStateEnum =
        (movistarFounderCreditStateEnumName == null) ? null : Enum.valueOf(CreditTypeEnum.class, movistarFounderCreditStateEnumName);
    bean.setMovistarFounderCreditState(movistarFounderCreditStateEnum);
    String movistarMemberStatusEnumName = primitiveStringCodec.getFromBuffer(buffer);
    MovistarMemberStatusEnum movistarMemberStatusEnum =
        (movistarMemberStatusEnumName == null) ? null : Enum.valueOf(MovistarMemberStatusEnum.class, movistarMemberStatusEnumName);
    bean.setMovistarMemberStatus(movistarMemberStatusEnum);
    // The provider name is read back as a plain string, with null preserved as whatever the string
    // codec returns.
    bean.setNameOfPremiumProvider(primitiveStringCodec.getFromBuffer(buffer));
    bean.setOrangePremiumPopup(primitiveBooleanCodec.getFromBuffer(buffer).booleanValue());
    String orangePremiumPopupTypeEnumName = primitiveStringCodec.getFromBuffer(buffer);
    // OrangeOptionsEnum is resolved the same way, so an unrecognised name throws
    // IllegalArgumentException here.
    OrangeOptionsEnum orangePremiumPopupTypeEnum =
        (orangePremiumPopupTypeEnumName == null) ? null : Enum.valueOf(OrangeOptionsEnum.class, orangePremiumPopupTypeEnumName);
    bean.setOrangePremiumPopupType(orangePremiumPopupTypeEnum);
    bean.setPhotoHD(primitiveBooleanCodec.getFromBuffer(buffer).booleanValue());
    String recipeBoxFlagEnumName = primitiveStringCodec.getFromBuffer(buffer);
    PremiumRightFlagEnum recipeBoxFlagEnum =
        (recipeBoxFlagEnumName == null) ? null : Enum.valueOf(PremiumRightFlagEnum.class, recipeBoxFlagEnumName);
    bean.setRecipeBoxFlag(recipeBoxFlagEnum);
    String recipeCustomCategoriesFlagEnumName = primitiveStringCodec.getFromBuffer(buffer);
    PremiumRightFlagEnum recipeCustomCategoriesFlagEnum =
        (recipeCustomCategoriesFlagEnumName == null) ? null : Enum.valueOf(PremiumRightFlagEnum.class, recipeCustomCategoriesFlagEnumName);
    bean.setRecipeCustomCategoriesFlag(recipeCustomCategoriesFlagEnum);
    String recipeExportToShoppingListFlagEnumName = primitiveStringCodec.getFromBuffer(buffer);
    PremiumRightFlagEnum recipeExportToShoppingListFlagEnum =
        (recipeExportToShoppingListFlagEnumName == null) ? null : Enum.valueOf(PremiumRightFlagEnum.class, recipeExportToShoppingListFlagEnumName);
    bean.setRecipeExportToShoppingListFlag(recipeExportToShoppingListFlagEnum);
    String recipePlanInMealPlannerEnumName = primitiveStringCodec.getFromBuffer(buffer);
    PremiumRightFlagEnum recipePlanInMealPlannerEnum =
        (recipePlanInMealPlannerEnumName == null) ? null : Enum.valueOf(PremiumRightFlagEnum.class, recipePlanInMealPlannerEnumName);
    bean.setRecipePlanInMealPlanner(recipePlanInMealPlannerEnum);
    String recurringTaskEnumName = primitiveStringCodec.getFromBuffer(buffer);
    PremiumRightFlagEnum recurringTaskEnum =
        (recurringTaskEnumName == null) ? null : Enum.valueOf(PremiumRightFlagEnum.class, recurringTaskEnumName);
    bean.setRecurringTask(recurringTaskEnum);
    // tasksAvailable is set from the boxed Boolean, unlike photoHD a few lines up.
    bean.setTasksAvailable(primitiveBooleanCodec.getFromBuffer(buffer));
    // Both technical limits are unboxed with intValue(), so their slots must decode to non-null
    // Integers.
    bean.setTechnicalLimiFamilies(primitiveIntegerCodec.getFromBuffer(buffer).intValue());
    bean.setTechnicalLimitMembers(primitiveIntegerCodec.getFromBuffer(buffer).intValue());
    String timetableEnumName = primitiveStringCodec.getFromBuffer(buffer);
    PremiumRightFlagEnum timetableEnum = (timetableEnumName == null) ? null : Enum.valueOf(PremiumRightFlagEnum.class, timetableEnumName);
    bean.setTimetable(timetableEnum);
    bean.setVideoAvailable(primitiveBooleanCodec.getFromBuffer(buffer).booleanValue());
    bean.setVivoPremium(primitiveBooleanCodec.getFromBuffer(buffer));
    // This is the final read; afterwards the buffer position sits just past this bean's bytes,
    // ready for whatever the caller reads next.
    bean.setYourCreditId(primitiveMetaIdCodec.getFromBuffer(buffer));
    return bean;
  }

  /**
   * Returns the same constant on every call; the value is fixed for this bean class and is
   * independent of the bean contents.
   */
  @Override
  public Integer getFizClassId() {
    return 1644231115;
  }
}
