package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.InvitationSendingBean;
import com.dranero.fiz.api.auth.MovistarMemberStatusEnum;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.cloud.CloudSettingsFamily;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.RecipeExternalBean;
import com.dranero.fiz.api.mealplanner.RecipeExternalSyncBean;
import com.dranero.fiz.api.mealplanner.RecipeInputBean;
import com.dranero.fiz.api.web.OpenGraphDataBean;
import com.dranero.fiz.api.web.OpenGraphMedia;
import com.dranero.fiz.api.web.TimeZoneDescription;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.orange.OrangeOptionsEnum;

import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Each overload writes one bean's properties to the handler as startObjectProperty /
 * encodeOneParam / endObjectProperty triples. Within every bean the keys go out in case-sensitive
 * name order, so uppercase sorts before lowercase. Nullable reference properties are left out when
 * null. Required ones throw FizApiCodecException. Primitive ones are always written.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine
{

   /**
    * Both properties are optional, so a bean with neither set adds no properties at all.
    */
   public void encodeBeanProperties(final GenerifiedClass<?> genericClass, final InvitationSendingBean bean, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException
   {
      // The same -1 is passed as the last argument of every encodeOneParam call in this class. The
      // null checks around each call decide on their own whether a property is written.
      final Integer DONT_WRITE_ON_NULL = -1;
      final IInvitation invitation = bean.getInvitation();
      if (invitation != null)
      {
         handler.startObjectProperty("invitation");
         // The type token names the interface IInvitation, not the runtime class of the value.
         encodeOneParam(GenerifiedClass.get(IInvitation.class), bean.getInvitation(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      if (bean.getInvitationLink() != null)
      {
         handler.startObjectProperty("invitationLink");
         encodeOneParam(GenerifiedClass.get(URI.class), bean.getInvitationLink(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
   }

   /**
    * icons, images and videos are required and the rest are optional. A null required list aborts
    * the encode. An empty list is not null, so it passes and is written.
    */
   public void encodeBeanProperties(final GenerifiedClass<?> genericClass, final OpenGraphDataBean bean, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException
   {
      final Integer DONT_WRITE_ON_NULL = -1;
      final Boolean adultContent = bean.getAdultContent();
      if (adultContent != null)
      {
         handler.startObjectProperty("adultContent");
         encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getAdultContent(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      // The getter is read once for the check and again for encoding. The check therefore relies
      // on it returning the same value on both calls.
      if (bean.getDescription() != null)
      {
         handler.startObjectProperty("description");
         encodeOneParam(GenerifiedClass.get(String.class), bean.getDescription(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      // The check runs before startObjectProperty, so a failure never leaves this property open.
      // adultContent and description may already have been written to the handler when the
      // exception is thrown.
      if (bean.getIcons() == null)
      {
         throw new FizApiCodecException("property icons is null");
      }
      handler.startObjectProperty("icons");
      // The list token pairs List with its element class under the type variable name "E", which
      // is the name java.util.List declares for its parameter. This is how the encoder gets the
      // element type that erasure drops.
      encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(OpenGraphMedia.class, "E", null, null)}), bean.getIcons(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getImages() == null)
      {
         throw new FizApiCodecException("property images is null");
      }
      handler.startObjectProperty("images");
      encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(OpenGraphMedia.class, "E", null, null)}), bean.getImages(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object isError = bean.getIsError();
      if (isError != null)
      {
         handler.startObjectProperty("isError");
         encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getIsError(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object pollDate = bean.getPollDate();
      if (pollDate != null)
      {
         handler.startObjectProperty("pollDate");
         encodeOneParam(GenerifiedClass.get(Date.class), bean.getPollDate(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object recipe = bean.getRecipe();
      if (recipe != null)
      {
         handler.startObjectProperty("recipe");
         encodeOneParam(GenerifiedClass.get(RecipeInputBean.class), bean.getRecipe(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object refUrl = bean.getRefUrl();
      if (refUrl != null)
      {
         handler.startObjectProperty("refUrl");
         encodeOneParam(GenerifiedClass.get(String.class), bean.getRefUrl(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object siteName = bean.getSiteName();
      if (siteName != null)
      {
         handler.startObjectProperty("siteName");
         encodeOneParam(GenerifiedClass.get(String.class), bean.getSiteName(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object title = bean.getTitle();
      if (title != null)
      {
         handler.startObjectProperty("title");
         encodeOneParam(GenerifiedClass.get(String.class), bean.getTitle(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object type = bean.getType();
      if (type != null)
      {
         handler.startObjectProperty("type");
         encodeOneParam(GenerifiedClass.get(String.class), bean.getType(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object url = bean.getUrl();
      if (url != null)
      {
         handler.startObjectProperty("url");
         encodeOneParam(GenerifiedClass.get(String.class), bean.getUrl(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      if (bean.getVideos() == null)
      {
         throw new FizApiCodecException("property videos is null");
      }
      handler.startObjectProperty("videos");
      encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(OpenGraphMedia.class, "E", null, null)}), bean.getVideos(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
   }

   /**
    * This bean mixes three kinds of property. Optional wrappers and enums are omitted when null.
    * Required PremiumRightFlagEnum flags and creditIds throw when null. Primitives such as audio,
    * familyQuota and the technical limits are always written. Because the required checks are
    * spread through the method, a throw can come after many properties have already been sent to
    * the handler.
    */
   public void encodeBeanProperties(final GenerifiedClass<?> genericClass, final PremiumRightBean bean, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException
   {
      final Integer DONT_WRITE_ON_NULL = -1;
      final Long accountIdOfPremiumProvider = bean.getAccountIdOfPremiumProvider();
      if (accountIdOfPremiumProvider != null)
      {
         handler.startObjectProperty("accountIdOfPremiumProvider");
         encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountIdOfPremiumProvider(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }

      // The token is boolean.class because isAudio yields a primitive. It is boxed for the call
      // and can never be null, so there is no check.
      handler.startObjectProperty("audio");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.isAudio(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object canAcceptInvitation = bean.getCanAcceptInvitation();
      if (canAcceptInvitation != null)
      {
         handler.startObjectProperty("canAcceptInvitation");
         encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getCanAcceptInvitation(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object canActivatePanicButton = bean.getCanActivatePanicButton();
      if (canActivatePanicButton != null)
      {
         handler.startObjectProperty("canActivatePanicButton");
         encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getCanActivatePanicButton(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      // From here on, every required flag is checked just before its own property, so no property
      // is ever left open when one is missing.
      if (bean.getCanCreatePlace() == null)
      {
         throw new FizApiCodecException("property canCreatePlace is null");
      }
      handler.startObjectProperty("canCreatePlace");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getCanCreatePlace(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getCanFoundFamily() == null)
      {
         throw new FizApiCodecException("property canFoundFamily is null");
      }
      handler.startObjectProperty("canFoundFamily");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getCanFoundFamily(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getCanInvite() == null)
      {
         throw new FizApiCodecException("property canInvite is null");
      }
      handler.startObjectProperty("canInvite");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getCanInvite(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getCanLinkExternalCalendar() == null)
      {
         throw new FizApiCodecException("property canLinkExternalCalendar is null");
      }
      handler.startObjectProperty("canLinkExternalCalendar");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getCanLinkExternalCalendar(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getCanLinkGoogleCalendar() == null)
      {
         throw new FizApiCodecException("property canLinkGoogleCalendar is null");
      }
      handler.startObjectProperty("canLinkGoogleCalendar");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getCanLinkGoogleCalendar(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getCanLinkOutlookCalendar() == null)
      {
         throw new FizApiCodecException("property canLinkOutlookCalendar is null");
      }
      handler.startObjectProperty("canLinkOutlookCalendar");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getCanLinkOutlookCalendar(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getCanLinkiOSCalendar() == null)
      {
         throw new FizApiCodecException("property canLinkiOSCalendar is null");
      }
      handler.startObjectProperty("canLinkiOSCalendar");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getCanLinkiOSCalendar(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object creditIds = bean.getCreditIds();
      // Only null is rejected. An empty creditIds list is written as an empty list.
      if (creditIds == null)
      {
         throw new FizApiCodecException("property creditIds is null");
      }
      handler.startObjectProperty("creditIds");
      encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), bean.getCreditIds(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      // fWPremiumMemberSubscriber and fWPremiumPopup come before familyQuota because 'W' sorts
      // before 'a'. A new key must follow that same case-sensitive order to keep the sequence.
      handler.startObjectProperty("fWPremiumMemberSubscriber");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.isFWPremiumMemberSubscriber(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      handler.startObjectProperty("fWPremiumPopup");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.isFWPremiumPopup(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      handler.startObjectProperty("familyQuota");
      // familyQuota is a primitive long, so a zero quota is still written rather than omitted.
      encodeOneParam(GenerifiedClass.get(long.class), bean.getFamilyQuota(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object geoFencingActivated = bean.getGeoFencingActivated();
      if (geoFencingActivated != null)
      {
         handler.startObjectProperty("geoFencingActivated");
         encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getGeoFencingActivated(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object geoFencingAvailable = bean.isGeoFencingAvailable();
      if (geoFencingAvailable != null)
      {
         handler.startObjectProperty("geoFencingAvailable");
         encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isGeoFencingAvailable(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object geoLocAutotrackActivated = bean.isGeoLocAutotrackActivated();
      if (geoLocAutotrackActivated != null)
      {
         handler.startObjectProperty("geoLocAutotrackActivated");
         encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isGeoLocAutotrackActivated(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      handler.startObjectProperty("geoLocAvailable");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.isGeoLocAvailable(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object glympse = bean.isGlympse();
      if (glympse != null)
      {
         handler.startObjectProperty("glympse");
         encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isGlympse(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object isDTelecom = bean.getIsDTelecom();
      if (isDTelecom != null)
      {
         handler.startObjectProperty("isDTelecom");
         encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getIsDTelecom(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      // isDTelecomPremium is written as a primitive boolean with no null check, unlike the
      // optional isDTelecom just above it.
      handler.startObjectProperty("isDTelecomPremium");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.getIsDTelecomPremium(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      handler.startObjectProperty("itemTrackerAvailable");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.getItemTrackerAvailable(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getLaunchpadOrderedTiles() == null)
      {
         throw new FizApiCodecException("property launchpadOrderedTiles is null");
      }
      // The key launchpadOrderedTiles is encoded with the PremiumRightFlagEnum token, the same as
      // the flags around it.
      handler.startObjectProperty("launchpadOrderedTiles");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getLaunchpadOrderedTiles(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getMealPlannerFlag() == null)
      {
         throw new FizApiCodecException("property mealPlannerFlag is null");
      }
      handler.startObjectProperty("mealPlannerFlag");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getMealPlannerFlag(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object movistarCreditState = bean.getMovistarCreditState();
      if (movistarCreditState != null)
      {
         handler.startObjectProperty("movistarCreditState");
         encodeOneParam(GenerifiedClass.get(CreditTypeEnum.class), bean.getMovistarCreditState(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object movistarFounderCreditState = bean.getMovistarFounderCreditState();
      if (movistarFounderCreditState != null)
      {
         handler.startObjectProperty("movistarFounderCreditState");
         encodeOneParam(GenerifiedClass.get(CreditTypeEnum.class), bean.getMovistarFounderCreditState(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object movistarMemberStatus = bean.getMovistarMemberStatus();
      if (movistarMemberStatus != null)
      {
         handler.startObjectProperty("movistarMemberStatus");
         encodeOneParam(GenerifiedClass.get(MovistarMemberStatusEnum.class), bean.getMovistarMemberStatus(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object nameOfPremiumProvider = bean.getNameOfPremiumProvider();
      if (nameOfPremiumProvider != null)
      {
         handler.startObjectProperty("nameOfPremiumProvider");
         encodeOneParam(GenerifiedClass.get(String.class), bean.getNameOfPremiumProvider(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      // orangePremiumPopup is always written. Its companion orangePremiumPopupType is written only
      // when non-null, so the flag can appear without a type.
      handler.startObjectProperty("orangePremiumPopup");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.isOrangePremiumPopup(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object orangePremiumPopupType = bean.getOrangePremiumPopupType();
      if (orangePremiumPopupType != null)
      {
         handler.startObjectProperty("orangePremiumPopupType");
         encodeOneParam(GenerifiedClass.get(OrangeOptionsEnum.class), bean.getOrangePremiumPopupType(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      handler.startObjectProperty("photoHD");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.isPhotoHD(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getRecipeBoxFlag() == null)
      {
         throw new FizApiCodecException("property recipeBoxFlag is null");
      }
      handler.startObjectProperty("recipeBoxFlag");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getRecipeBoxFlag(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getRecipeCustomCategoriesFlag() == null)
      {
         throw new FizApiCodecException("property recipeCustomCategoriesFlag is null");
      }
      handler.startObjectProperty("recipeCustomCategoriesFlag");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getRecipeCustomCategoriesFlag(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getRecipeExportToShoppingListFlag() == null)
      {
         throw new FizApiCodecException("property recipeExportToShoppingListFlag is null");
      }
      handler.startObjectProperty("recipeExportToShoppingListFlag");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getRecipeExportToShoppingListFlag(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getRecipePlanInMealPlanner() == null)
      {
         throw new FizApiCodecException("property recipePlanInMealPlanner is null");
      }
      handler.startObjectProperty("recipePlanInMealPlanner");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getRecipePlanInMealPlanner(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getRecurringTask() == null)
      {
         throw new FizApiCodecException("property recurringTask is null");
      }
      handler.startObjectProperty("recurringTask");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getRecurringTask(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object tasksAvailable = bean.isTasksAvailable();
      if (tasksAvailable != null)
      {
         handler.startObjectProperty("tasksAvailable");
         encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isTasksAvailable(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      // The key is emitted exactly as "technicalLimiFamilies". Renaming it changes the output.
      // Both limits are ints and are written even when zero.
      handler.startObjectProperty("technicalLimiFamilies");
      encodeOneParam(GenerifiedClass.get(int.class), bean.getTechnicalLimiFamilies(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      handler.startObjectProperty("technicalLimitMembers");
      encodeOneParam(GenerifiedClass.get(int.class), bean.getTechnicalLimitMembers(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getTimetable() == null)
      {
         throw new FizApiCodecException("property timetable is null");
      }
      handler.startObjectProperty("timetable");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getTimetable(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      // videoAvailable is primitive and always written, while vivoPremium below it is optional.
      handler.startObjectProperty("videoAvailable");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.isVideoAvailable(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object vivoPremium = bean.isVivoPremium();
      if (vivoPremium != null)
      {
         handler.startObjectProperty("vivoPremium");
         encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isVivoPremium(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object yourCreditId = bean.getYourCreditId();
      if (yourCreditId != null)
      {
         handler.startObjectProperty("yourCreditId");
         encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getYourCreditId(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
   }

   /**
    * deletedIds, syncToken and updatedCreated are all required, and isSync is a primitive that is
    * always written. A null syncToken throws only after deletedIds and isSync have been written. A
    * null updatedCreated throws after the other three have been written.
    */
   public void encodeBeanProperties(final GenerifiedClass<?> genericClass, final RecipeExternalSyncBean bean, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException
   {
      final Integer DONT_WRITE_ON_NULL = -1;
      final Object deletedIds = bean.getDeletedIds();
      if (deletedIds == null)
      {
         throw new FizApiCodecException("property deletedIds is null");
      }
      handler.startObjectProperty("deletedIds");
      // The element type MetaId is bound to List's "E", as in the other list tokens.
      encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), bean.getDeletedIds(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      handler.startObjectProperty("isSync");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.getIsSync(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object syncToken = bean.getSyncToken();
      if (syncToken == null)
      {
         throw new FizApiCodecException("property syncToken is null");
      }
      handler.startObjectProperty("syncToken");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getSyncToken(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object updatedCreated = bean.getUpdatedCreated();
      if (updatedCreated == null)
      {
         throw new FizApiCodecException("property updatedCreated is null");
      }
      handler.startObjectProperty("updatedCreated");
      // The element token here is RecipeExternalBean, so each entry is encoded as that bean type.
      encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(RecipeExternalBean.class, "E", null, null)}), bean.getUpdatedCreated(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
   }

   /**
    * The wire key "id" is fed from getTimeZone(), not from a getter named id. The exception
    * message also uses the wire name. All three keys are always present in a successful encode.
    */
   public void encodeBeanProperties(final GenerifiedClass<?> genericClass, final TimeZoneDescription bean, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException
   {
      final Integer DONT_WRITE_ON_NULL = -1;
      final Object id = bean.getTimeZone();
      if (id == null)
      {
         throw new FizApiCodecException("property id is null");
      }
      handler.startObjectProperty("id");
      // The value is encoded through the java.util.TimeZone token, not as a plain string.
      encodeOneParam(GenerifiedClass.get(TimeZone.class), bean.getTimeZone(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      handler.startObjectProperty("offset");
      // offset is a primitive int and is written even when zero. Only id and text can be null, and
      // both are required.
      encodeOneParam(GenerifiedClass.get(int.class), bean.getOffset(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object text = bean.getText();
      if (text == null)
      {
         throw new FizApiCodecException("property text is null");
      }
      handler.startObjectProperty("text");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getText(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
   }

   /**
    * autoUpload is always written. familyId is omitted when null, so the smallest output is the
    * single autoUpload property.
    */
   public void encodeBeanProperties(final GenerifiedClass<?> genericClass, final CloudSettingsFamily bean, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException
   {
      final Integer DONT_WRITE_ON_NULL = -1;
      handler.startObjectProperty("autoUpload");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.getAutoUpload(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object familyId = bean.getFamilyId();
      if (familyId != null)
      {
         handler.startObjectProperty("familyId");
         encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
   }

}
