package com.dranero.fiz.core.codec.impl.streamable;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

/**
 * Encodes beans into an IStreamableCommandHandler, with one encodeBeanProperties overload per bean
 * type. Each property is wrapped in a startObjectProperty/endObjectProperty pair. Properties go
 * out in alphabetical order of their wire names, not of their getter names. A required property
 * that is null throws FizApiCodecException, but the properties already written stay in the
 * handler, so a failure leaves a partly written object behind.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {
  /**
   * Wire names differ from the getters here: the credit type goes out as "credittype", the account
   * id as "draladexAccountId" and the first name as "name". Credit type, email and family name
   * are optional and are skipped when null. Account id, locale, customer id, first name, phone
   * number and timezone are required.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, com.dranero.movistar.MovistarSubscriptionBean bean, IStreamableCommandHandler handler) throws IOException,
     FizApiCodecException {
    // movistarCreditType
    if (bean.getMovistarCreditType() != null) {
      handler.startObjectProperty("credittype");
      encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.billing.CreditTypeEnum.class), bean.getMovistarCreditType(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // email
    if (bean.getEmail() != null) {
      handler.startObjectProperty("email");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getEmail(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // familyName
    if (bean.getFamilyName() != null) {
      handler.startObjectProperty("family_name");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getFamilyName(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // Each required property is checked before its startObjectProperty, so a null value throws
    // without leaving an unclosed property open.
    if (bean.getAccountId() == null) {
      throw new FizApiCodecException("property draladexAccountId is null");
    }
    // accountId
    handler.startObjectProperty("draladexAccountId");
    encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getLocale() == null) {
      throw new FizApiCodecException("property locale is null");
    }
    // locale
    handler.startObjectProperty("locale");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getLocale(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getMovistarCustomerId() == null) {
      throw new FizApiCodecException("property movistarCustomerId is null");
    }
    // movistarCustomerId
    handler.startObjectProperty("movistarCustomerId");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getMovistarCustomerId(), handler, false, false, -1);
    handler.endObjectProperty();
    // The message uses the wire key "name", not the getter name getFirstname.
    if (bean.getFirstname() == null) {
      throw new FizApiCodecException("property name is null");
    }
    // firstname
    handler.startObjectProperty("name");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getFirstname(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getPhoneNumber() == null) {
      throw new FizApiCodecException("property phone_number is null");
    }
    // phoneNumber
    handler.startObjectProperty("phone_number");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getPhoneNumber(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getTimezone() == null) {
      throw new FizApiCodecException("property timezone is null");
    }
    // timezone
    handler.startObjectProperty("timezone");
    encodeOneParam(GenerifiedClass.get(java.util.TimeZone.class), bean.getTimezone(), handler, false, false, -1);
    handler.endObjectProperty();
  }
  /**
   * Every recurrence property is optional. A null one is left out entirely rather than written as
   * null, so a bean with all fields null encodes to no properties.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, com.dranero.fiz.api.event.RecurrencyDescriptor bean, IStreamableCommandHandler handler) throws IOException,
     FizApiCodecException {
    // byDay
    if (bean.getByDay() != null) {
      handler.startObjectProperty("byDay");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getByDay(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // endOccurence
    if (bean.getEndOccurence() != null) {
      handler.startObjectProperty("endOccurence");
      encodeOneParam(GenerifiedClass.get(Integer.class), bean.getEndOccurence(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // exdate
    if (bean.getExdate() != null) {
      handler.startObjectProperty("exdate");
      // The element type is passed as a GenerifiedClass bound to type variable "E". This tells the
      // encoder what erasure strips from SortedSet. exdate and rdate share the same SortedSet of
      // Date shape.
      encodeOneParam(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Date.class, "E", null, null)}), bean.getExdate(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // rdate
    if (bean.getRdate() != null) {
      handler.startObjectProperty("rdate");
      encodeOneParam(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Date.class, "E", null, null)}), bean.getRdate(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // recurrency
    if (bean.getRecurrency() != null) {
      handler.startObjectProperty("recurrency");
      encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.task.RecurrencyEnum.class), bean.getRecurrency(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // recurrencyDeletedOccurence
    if (bean.getRecurrencyDeletedOccurence() != null) {
      handler.startObjectProperty("recurrencyDeletedOccurence");
      // Deleted occurrences are described as Integer elements, not dates, unlike exdate and rdate.
      encodeOneParam(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Integer.class, "E", null, null)}), bean.getRecurrencyDeletedOccurence(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // recurrencyEndDate
    if (bean.getEndDate() != null) {
      // getEndDate and getInterval go out under the prefixed keys "recurrencyEndDate" and
      // "recurrencyInterval". Renaming the getters does not change these keys.
      handler.startObjectProperty("recurrencyEndDate");
      encodeOneParam(GenerifiedClass.get(Date.class), bean.getEndDate(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // recurrencyInterval
    if (bean.getInterval() != null) {
      handler.startObjectProperty("recurrencyInterval");
      encodeOneParam(GenerifiedClass.get(Integer.class), bean.getInterval(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // rrule
    if (bean.getRrule() != null) {
      handler.startObjectProperty("rrule");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getRrule(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }
  /**
   * Only accountId, partnerType and premium are required; every other property is optional.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, com.dranero.fiz.api.account.AccountStateBean bean, IStreamableCommandHandler handler) throws IOException,
     FizApiCodecException {
    // accountId is checked first, so a null id throws before anything is written for this bean.
    if (bean.getAccountId() == null) {
      throw new FizApiCodecException("property accountId is null");
    }
    // accountId
    handler.startObjectProperty("accountId");
    encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), bean.getAccountId(), handler, false, false, -1);
    handler.endObjectProperty();
    // credits
    if (bean.getCredits() != null) {
      handler.startObjectProperty("credits");
      encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.billing.ICredit.class, "E", null, null)}), bean.getCredits(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // deviceId
    if (bean.getDeviceId() != null) {
      handler.startObjectProperty("deviceId");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getDeviceId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // locale
    if (bean.getLocale() != null) {
      handler.startObjectProperty("locale");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getLocale(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // orangeState
    if (bean.getOrangeState() != null) {
      handler.startObjectProperty("orangeState");
      encodeOneParam(GenerifiedClass.get(com.dranero.orange.OrangeStateBean.class), bean.getOrangeState(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // By this point accountId and any optional properties before it are already written, so a null
    // partner type aborts mid-object.
    if (bean.getPartnerTypeOfAccount() == null) {
      throw new FizApiCodecException("property partnerType is null");
    }
    // partnerTypeOfAccount
    handler.startObjectProperty("partnerType");
    encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.PartnerTypeEnum.class), bean.getPartnerTypeOfAccount(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getPremium() == null) {
      throw new FizApiCodecException("property premium is null");
    }
    // premium
    handler.startObjectProperty("premium");
    encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.auth.PremiumRightBean.class), bean.getPremium(), handler, false, false, -1);
    handler.endObjectProperty();
    // sourceIpType
    if (bean.getSourceIpType() != null) {
      // sourceIpType uses the same PartnerTypeEnum descriptor as partnerType.
      handler.startObjectProperty("sourceIpType");
      encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.PartnerTypeEnum.class), bean.getSourceIpType(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // timeZone
    if (bean.getTimeZone() != null) {
      handler.startObjectProperty("timeZone");
      encodeOneParam(GenerifiedClass.get(java.util.TimeZone.class), bean.getTimeZone(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }
  /**
   * Every property except isSync needs a non-null value. deletedIds and updatedCreated may be
   * empty lists but not null.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, com.dranero.fiz.api.im.MessageSyncBean bean, IStreamableCommandHandler handler) throws IOException,
     FizApiCodecException {
    if (bean.getDate() == null) {
      throw new FizApiCodecException("property date is null");
    }
    // date
    handler.startObjectProperty("date");
    encodeOneParam(GenerifiedClass.get(Date.class), bean.getDate(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getDeletedIds() == null) {
      throw new FizApiCodecException("property deletedIds is null");
    }
    // deletedIds
    handler.startObjectProperty("deletedIds");
    encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class, "E", null, null)}), bean.getDeletedIds(), handler, false, false, -1);
    handler.endObjectProperty();
    // isSync
    handler.startObjectProperty("isSync");
    encodeOneParam(GenerifiedClass.get(boolean.class), bean.getIsSync(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getSyncToken() == null) {
      throw new FizApiCodecException("property syncToken is null");
    }
    // syncToken
    handler.startObjectProperty("syncToken");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getSyncToken(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getUpdatedCreated() == null) {
      throw new FizApiCodecException("property updatedCreated is null");
    }
    // updatedCreated
    handler.startObjectProperty("updatedCreated");
    encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.im.IIMMessage.class, "E", null, null)}), bean.getUpdatedCreated(), handler, false, false, -1);
    handler.endObjectProperty();
  }
  /**
   * Primitive int and boolean properties are always written, even when 0 or false. The Boolean
   * "diduknow" flags are written only when non-null, so an absent flag and a false flag stay
   * distinct on the wire.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, com.dranero.fiz.api.launchpad.LaunchpadConditionBean bean, IStreamableCommandHandler handler) throws IOException,
     FizApiCodecException {
    // activityCover
    if (bean.getActivityCover() != null) {
      handler.startObjectProperty("activityCover");
      encodeOneParam(GenerifiedClass.get(URI.class), bean.getActivityCover(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // circleCount
    handler.startObjectProperty("circleCount");
    encodeOneParam(GenerifiedClass.get(int.class), bean.getCircleCount(), handler, false, false, -1);
    handler.endObjectProperty();
    // customAvatar
    handler.startObjectProperty("customAvatar");
    encodeOneParam(GenerifiedClass.get(boolean.class), bean.isCustomAvatar(), handler, false, false, -1);
    handler.endObjectProperty();
    // customFamilyCover
    handler.startObjectProperty("customFamilyCover");
    encodeOneParam(GenerifiedClass.get(boolean.class), bean.isCustomFamilyCover(), handler, false, false, -1);
    handler.endObjectProperty();
    // diduknowCoverShowable
    if (bean.isDiduknowCoverShowable() != null) {
      handler.startObjectProperty("diduknowCoverShowable");
      encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isDiduknowCoverShowable(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // diduknowCreateCircleShowable
    if (bean.isDiduknowCreateCircleShowable() != null) {
      handler.startObjectProperty("diduknowCreateCircleShowable");
      encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isDiduknowCreateCircleShowable(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // diduknowGreetingsShowable
    if (bean.isDiduknowGreetingsShowable() != null) {
      handler.startObjectProperty("diduknowGreetingsShowable");
      encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isDiduknowGreetingsShowable(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // diduknowPremiumOrangeShowable
    if (bean.isDiduknowPremiumOrangeShowable() != null) {
      handler.startObjectProperty("diduknowPremiumOrangeShowable");
      encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isDiduknowPremiumOrangeShowable(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // diduknowPremiumOrangeShowableForSubscriber
    if (bean.isDiduknowPremiumOrangeShowableForSubscriber() != null) {
      handler.startObjectProperty("diduknowPremiumOrangeShowableForSubscriber");
      encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isDiduknowPremiumOrangeShowableForSubscriber(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // diduknowPremiumShowable
    if (bean.isDiduknowPremiumShowable() != null) {
      handler.startObjectProperty("diduknowPremiumShowable");
      encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isDiduknowPremiumShowable(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // diduknowProfileShowable
    if (bean.isDiduknowProfileShowable() != null) {
      handler.startObjectProperty("diduknowProfileShowable");
      encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isDiduknowProfileShowable(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // eventDayCount
    handler.startObjectProperty("eventDayCount");
    encodeOneParam(GenerifiedClass.get(int.class), bean.getEventDayCount(), handler, false, false, -1);
    handler.endObjectProperty();
    // eventMonthCount
    handler.startObjectProperty("eventMonthCount");
    encodeOneParam(GenerifiedClass.get(int.class), bean.getEventMonthCount(), handler, false, false, -1);
    handler.endObjectProperty();
    // eventWeekCount
    handler.startObjectProperty("eventWeekCount");
    encodeOneParam(GenerifiedClass.get(int.class), bean.getEventWeekCount(), handler, false, false, -1);
    handler.endObjectProperty();
    // modifiedActivity
    handler.startObjectProperty("modifiedActivity");
    encodeOneParam(GenerifiedClass.get(boolean.class), bean.isModifiedActivity(), handler, false, false, -1);
    handler.endObjectProperty();
    // modifiedActivityThisMonth
    handler.startObjectProperty("modifiedActivityThisMonth");
    encodeOneParam(GenerifiedClass.get(boolean.class), bean.isModifiedActivityThisMonth(), handler, false, false, -1);
    handler.endObjectProperty();
    // modifiedActivityThisWeek
    handler.startObjectProperty("modifiedActivityThisWeek");
    encodeOneParam(GenerifiedClass.get(boolean.class), bean.isModifiedActivityThisWeek(), handler, false, false, -1);
    handler.endObjectProperty();
    // modifiedActivityToday
    handler.startObjectProperty("modifiedActivityToday");
    encodeOneParam(GenerifiedClass.get(boolean.class), bean.isModifiedActivityToday(), handler, false, false, -1);
    handler.endObjectProperty();
    // nbInvite
    handler.startObjectProperty("nbInvite");
    encodeOneParam(GenerifiedClass.get(int.class), bean.getNbInvite(), handler, false, false, -1);
    handler.endObjectProperty();
    // nbMember
    handler.startObjectProperty("nbMember");
    encodeOneParam(GenerifiedClass.get(int.class), bean.getNbMember(), handler, false, false, -1);
    handler.endObjectProperty();
    // newLikesInActivity
    handler.startObjectProperty("newLikesInActivity");
    encodeOneParam(GenerifiedClass.get(boolean.class), bean.isNewLikesInActivity(), handler, false, false, -1);
    handler.endObjectProperty();
    // openingMode is the only required object property of this bean. It is checked after all the
    // counters and flags before it have been written.
    if (bean.getOpeningMode() == null) {
      throw new FizApiCodecException("property openingMode is null");
    }
    // openingMode
    handler.startObjectProperty("openingMode");
    encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.launchpad.LaunchpadOpeningEnum.class), bean.getOpeningMode(), handler, false, false, -1);
    handler.endObjectProperty();
    // upcomingBirthdays
    if (bean.getUpcomingBirthdays() != null) {
      handler.startObjectProperty("upcomingBirthdays");
      encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.launchpad.LaunchpadEvent.class, "E", null, null)}), bean.getUpcomingBirthdays(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // upcomingEvents
    if (bean.getUpcomingEvents() != null) {
      handler.startObjectProperty("upcomingEvents");
      encodeOneParam(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.launchpad.LaunchpadEvent.class, "E", null, null)}), bean.getUpcomingEvents(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // upcomingTimetablesEvents
    if (bean.getUpcomingTimetablesEvents() != null) {
      handler.startObjectProperty("upcomingTimetablesEvents");
      encodeOneParam(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.launchpad.LaunchpadEvent.class, "E", null, null)}), bean.getUpcomingTimetablesEvents(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }
  /**
   * The wire keys are two-letter abbreviations: "ct" is the campaign tracking name, "fh" the
   * feature highlight, "ta" the screen target and "ti" the title. All four are optional, so an
   * empty payload writes no properties.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, com.dranero.fiz.api.push.PromoPushExtraPayload bean, IStreamableCommandHandler handler) throws IOException,
     FizApiCodecException {
    // campaignTrackingName
    if (bean.getCampaignTrackingName() != null) {
      handler.startObjectProperty("ct");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getCampaignTrackingName(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // promoPushFeatureHighlight
    if (bean.getPromoPushFeatureHighlight() != null) {
      handler.startObjectProperty("fh");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getPromoPushFeatureHighlight(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // screenTarget
    if (bean.getScreenTarget() != null) {
      handler.startObjectProperty("ta");
      encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.push.PromoPushScreenTarget.class), bean.getScreenTarget(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // title
    if (bean.getTitle() != null) {
      handler.startObjectProperty("ti");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getTitle(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }
  /**
   * count is a primitive and is always written first. A null name therefore still throws after
   * count has gone out.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, com.dranero.fiz.api.verizon.VerizonAlbum bean, IStreamableCommandHandler handler) throws IOException,
     FizApiCodecException {
    // count
    handler.startObjectProperty("count");
    encodeOneParam(GenerifiedClass.get(int.class), bean.getCount(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getName() == null) {
      throw new FizApiCodecException("property name is null");
    }
    // name
    handler.startObjectProperty("name");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, -1);
    handler.endObjectProperty();
    // pictureUri
    if (bean.getPictureUri() != null) {
      handler.startObjectProperty("pictureUri");
      encodeOneParam(GenerifiedClass.get(URI.class), bean.getPictureUri(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // uid is checked only after count, name and pictureUri have been written.
    if (bean.getUid() == null) {
      throw new FizApiCodecException("property uid is null");
    }
    // uid
    handler.startObjectProperty("uid");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getUid(), handler, false, false, -1);
    handler.endObjectProperty();
  }
}
