package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountIdentifierBean;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.IAccountIdentifier;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.device.DeviceConfigBean;
import com.dranero.fiz.api.device.DeviceModelTypeEnum;
import com.dranero.fiz.api.device.IDeviceConfig;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.google.GoogleCredentialBean;
import com.dranero.fiz.api.google.GoogleLinkableCalendarBean;
import com.dranero.fiz.api.maintenance.CleanResultBean;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.DishSyncBean;
import com.dranero.fiz.api.stripe.StripeBean;
import com.dranero.fiz.api.stub.SmsStubBean;
import com.dranero.fiz.api.task.TaskListTypeEnum;
import com.dranero.fiz.api.task.TaskSuggestionSyncBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Per-bean encoders that write each bean as a sequence of named properties through an
 * IStreamableCommandHandler. Every property is bracketed by startObjectProperty/endObjectProperty,
 * so the handler always sees matched pairs. A required property that is null throws before its
 * start call. Properties already written for the same bean stay with the handler.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine
{
  /**
   * Required: credentialId and linked throw when null. Optional: linkable and name are left out
   * entirely when null, rather than written as a null value.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, GoogleCredentialBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
  {
    // This check runs before any property is written, so a missing credentialId leaves nothing
    // partial for this bean.
    if (bean.getCredentialId() == null)
       throw new FizApiCodecException("property credentialId is null");
    handler.startObjectProperty("credentialId");
    encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getCredentialId(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getLinkable() != null)
    {
      handler.startObjectProperty("linkable");
      // The element type is declared under the type variable name "E", matching Collection<E>, so
      // the element encoder knows each entry is a GoogleLinkableCalendarBean.
      encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(GoogleLinkableCalendarBean.class, "E", null, null)}), bean.getLinkable(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // Reached only after credentialId, and linkable when present, have already been written. A
    // null here aborts with those properties already on the handler.
    if (bean.getLinked() == null)
       throw new FizApiCodecException("property linked is null");
    handler.startObjectProperty("linked");
    encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CalendarBean.class, "E", null, null)}), bean.getLinked(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getName() != null)
    {
      handler.startObjectProperty("name");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }

  /**
   * The body must stay identical to the IAccountIdentifier overload. Java picks this one when the
   * static type is AccountIdentifierBean and the other one when it is the interface, and both must
   * produce the same output.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, AccountIdentifierBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
  {
    // The message uses the wire name "id", not the getter name, so it matches what appears in the
    // encoded output.
    if (bean.getAccountIdentifierId() == null)
       throw new FizApiCodecException("property id is null");
    // The wire name "id" differs from the accessor getAccountIdentifierId. Changing this string
    // changes the encoded format, not just a label.
    handler.startObjectProperty("id");
    encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountIdentifierId(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getTypeEnum() == null)
       throw new FizApiCodecException("property type is null");
    // Written as "type", although the getter is getTypeEnum.
    handler.startObjectProperty("type");
    encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), bean.getTypeEnum(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getValidated() == null)
       throw new FizApiCodecException("property validated is null");
    handler.startObjectProperty("validated");
    encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getValidated(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getValue() == null)
       throw new FizApiCodecException("property value is null");
    handler.startObjectProperty("value");
    // This is the only property in this method with a last argument other than -1. The same value
    // must be kept in the IAccountIdentifier overload.
    encodeOneParam(GenerifiedClass.get(String.class), bean.getValue(), handler, false, false, 250);
    handler.endObjectProperty();
    if (bean.getVerifiedPartner() != null)
    {
      handler.startObjectProperty("verifiedPartner");
      encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class), bean.getVerifiedPartner(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }

  /**
   * Mirror of the AccountIdentifierBean overload, used when the caller's static type is the
   * interface. Any change there must be repeated here.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, IAccountIdentifier bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
  {
    if (bean.getAccountIdentifierId() == null)
       throw new FizApiCodecException("property id is null");
    handler.startObjectProperty("id");
    encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountIdentifierId(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getTypeEnum() == null)
       throw new FizApiCodecException("property type is null");
    handler.startObjectProperty("type");
    encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), bean.getTypeEnum(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getValidated() == null)
       throw new FizApiCodecException("property validated is null");
    handler.startObjectProperty("validated");
    encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getValidated(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getValue() == null)
       throw new FizApiCodecException("property value is null");
    handler.startObjectProperty("value");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getValue(), handler, false, false, 250);
    handler.endObjectProperty();
    if (bean.getVerifiedPartner() != null)
    {
      handler.startObjectProperty("verifiedPartner");
      encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class), bean.getVerifiedPartner(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }

  /**
   * deletedIds, syncToken and updatedCreated are all required, and isSync is always written. The
   * result therefore always carries four properties, or the call throws.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, DishSyncBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
  {
    if (bean.getDeletedIds() == null)
       throw new FizApiCodecException("property deletedIds is null");
    handler.startObjectProperty("deletedIds");
    encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), bean.getDeletedIds(), handler, false, false, -1);
    handler.endObjectProperty();
    // The type is given as primitive boolean and there is no null check, so this property is
    // written for every bean.
    handler.startObjectProperty("isSync");
    encodeOneParam(GenerifiedClass.get(Boolean.TYPE), bean.getIsSync(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getSyncToken() == null)
       throw new FizApiCodecException("property syncToken is null");
    handler.startObjectProperty("syncToken");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getSyncToken(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getUpdatedCreated() == null)
       throw new FizApiCodecException("property updatedCreated is null");
    handler.startObjectProperty("updatedCreated");
    encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(DishBean.class, "E", null, null)}), bean.getUpdatedCreated(), handler, false, false, -1);
    handler.endObjectProperty();
  }

  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, SmsStubBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
  {
    if (bean.getDate() == null)
       throw new FizApiCodecException("property date is null");
    handler.startObjectProperty("date");
    encodeOneParam(GenerifiedClass.get(Date.class), bean.getDate(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getFrom() != null)
    {
      handler.startObjectProperty("from");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getFrom(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getMessage() == null)
       throw new FizApiCodecException("property message is null");
    handler.startObjectProperty("message");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getMessage(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getTo() != null)
    {
      handler.startObjectProperty("to");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getTo(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }

  /**
   * Every property is described as primitive long with no null checks, so all three are always
   * written and this method never throws FizApiCodecException itself.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, CleanResultBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
  {
    handler.startObjectProperty("dbDeleteCount");
    encodeOneParam(GenerifiedClass.get(Long.TYPE), bean.getDbDeleteCount(), handler, false, false, -1);
    handler.endObjectProperty();
    handler.startObjectProperty("deletedCount");
    encodeOneParam(GenerifiedClass.get(Long.TYPE), bean.getDeletedCount(), handler, false, false, -1);
    handler.endObjectProperty();
    handler.startObjectProperty("memoryFree");
    encodeOneParam(GenerifiedClass.get(Long.TYPE), bean.getMemoryFree(), handler, false, false, -1);
    handler.endObjectProperty();
  }

  /**
   * isSync comes first and is always written. A null listType, locale or syncToken then throws
   * with isSync already emitted.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, TaskSuggestionSyncBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
  {
    handler.startObjectProperty("isSync");
    encodeOneParam(GenerifiedClass.get(Boolean.TYPE), bean.getIsSync(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getListType() == null)
       throw new FizApiCodecException("property listType is null");
    handler.startObjectProperty("listType");
    encodeOneParam(GenerifiedClass.get(TaskListTypeEnum.class), bean.getListType(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getLocale() == null)
       throw new FizApiCodecException("property locale is null");
    handler.startObjectProperty("locale");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getLocale(), handler, false, false, -1);
    handler.endObjectProperty();
    // Of the five properties, only suggestions is optional. When it is null it is omitted rather
    // than written as an empty list.
    if (bean.getSuggestions() != null)
    {
      handler.startObjectProperty("suggestions");
      encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(String.class, "E", null, null)}), bean.getSuggestions(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getSyncToken() == null)
       throw new FizApiCodecException("property syncToken is null");
    handler.startObjectProperty("syncToken");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getSyncToken(), handler, false, false, -1);
    handler.endObjectProperty();
  }

  /**
   * All four properties are optional, so a bean with every field null encodes as an object with no
   * properties.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, StripeBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
  {
    if (bean.getCheckoutSessionId() != null)
    {
      handler.startObjectProperty("checkoutSessionId");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getCheckoutSessionId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getCustomerId() != null)
    {
      handler.startObjectProperty("customerId");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getCustomerId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getIntentId() != null)
    {
      handler.startObjectProperty("intentId");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getIntentId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getSubscriptionId() != null)
    {
      handler.startObjectProperty("subscriptionId");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getSubscriptionId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }

  /**
   * Properties are written in character order of their wire names, which puts "MCC" and "MNC"
   * before "applicationVersion" because uppercase sorts first. deviceId is the only required
   * field. The body must stay identical to the IDeviceConfig overload.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, DeviceConfigBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
  {
    if (bean.getMCC() != null)
    {
      handler.startObjectProperty("MCC");
      // MCC and MNC pass 4 as the last argument, applicationVersion and languageSystem pass 45,
      // and systemName and systemVersion pass 500. The same values appear in the IDeviceConfig
      // overload and must stay matched there.
      encodeOneParam(GenerifiedClass.get(String.class), bean.getMCC(), handler, false, false, 4);
      handler.endObjectProperty();
    }
    if (bean.getMNC() != null)
    {
      handler.startObjectProperty("MNC");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getMNC(), handler, false, false, 4);
      handler.endObjectProperty();
    }
    if (bean.getApplicationVersion() != null)
    {
      handler.startObjectProperty("applicationVersion");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getApplicationVersion(), handler, false, false, 45);
      handler.endObjectProperty();
    }
    if (bean.getBuildTimestamp() != null)
    {
      handler.startObjectProperty("buildTimestamp");
      encodeOneParam(GenerifiedClass.get(Long.class), bean.getBuildTimestamp(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // The optional properties before this point may already be written when the check fails.
    if (bean.getDeviceId() == null)
       throw new FizApiCodecException("property deviceId is null");
    handler.startObjectProperty("deviceId");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getDeviceId(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getLanguageSystem() != null)
    {
      handler.startObjectProperty("languageSystem");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getLanguageSystem(), handler, false, false, 45);
      handler.endObjectProperty();
    }
    if (bean.getModelType() != null)
    {
      handler.startObjectProperty("modelType");
      encodeOneParam(GenerifiedClass.get(DeviceModelTypeEnum.class), bean.getModelType(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getNativeAppId() != null)
    {
      handler.startObjectProperty("nativeAppId");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getNativeAppId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getNotificationTokenId() != null)
    {
      handler.startObjectProperty("notificationTokenId");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getNotificationTokenId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getPartnerType() != null)
    {
      handler.startObjectProperty("partnerType");
      encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class), bean.getPartnerType(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getSystemName() != null)
    {
      handler.startObjectProperty("systemName");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getSystemName(), handler, false, false, 500);
      handler.endObjectProperty();
    }
    if (bean.getSystemVersion() != null)
    {
      handler.startObjectProperty("systemVersion");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getSystemVersion(), handler, false, false, 500);
      handler.endObjectProperty();
    }
  }

  /**
   * Mirror of the DeviceConfigBean overload for callers holding the interface type. The property
   * order, required check and last arguments must match that overload exactly.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, IDeviceConfig bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
  {
    if (bean.getMCC() != null)
    {
      handler.startObjectProperty("MCC");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getMCC(), handler, false, false, 4);
      handler.endObjectProperty();
    }
    if (bean.getMNC() != null)
    {
      handler.startObjectProperty("MNC");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getMNC(), handler, false, false, 4);
      handler.endObjectProperty();
    }
    if (bean.getApplicationVersion() != null)
    {
      handler.startObjectProperty("applicationVersion");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getApplicationVersion(), handler, false, false, 45);
      handler.endObjectProperty();
    }
    if (bean.getBuildTimestamp() != null)
    {
      handler.startObjectProperty("buildTimestamp");
      encodeOneParam(GenerifiedClass.get(Long.class), bean.getBuildTimestamp(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getDeviceId() == null)
       throw new FizApiCodecException("property deviceId is null");
    handler.startObjectProperty("deviceId");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getDeviceId(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getLanguageSystem() != null)
    {
      handler.startObjectProperty("languageSystem");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getLanguageSystem(), handler, false, false, 45);
      handler.endObjectProperty();
    }
    if (bean.getModelType() != null)
    {
      handler.startObjectProperty("modelType");
      encodeOneParam(GenerifiedClass.get(DeviceModelTypeEnum.class), bean.getModelType(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getNativeAppId() != null)
    {
      handler.startObjectProperty("nativeAppId");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getNativeAppId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getNotificationTokenId() != null)
    {
      handler.startObjectProperty("notificationTokenId");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getNotificationTokenId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getPartnerType() != null)
    {
      handler.startObjectProperty("partnerType");
      encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class), bean.getPartnerType(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getSystemName() != null)
    {
      handler.startObjectProperty("systemName");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getSystemName(), handler, false, false, 500);
      handler.endObjectProperty();
    }
    if (bean.getSystemVersion() != null)
    {
      handler.startObjectProperty("systemVersion");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getSystemVersion(), handler, false, false, 500);
      handler.endObjectProperty();
    }
  }
}
