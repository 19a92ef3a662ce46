package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountSecurityBean;
import com.dranero.fiz.api.account.ForgotPasswordResponseBean;
import com.dranero.fiz.api.addressbook.DeviceBean;
import com.dranero.fiz.api.addressbook.DeviceTypeEnum;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.IPromoCodeCampaign;
import com.dranero.fiz.api.billing.PromoCodeCampaignBean;
import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.CalendarTimetableBean;
import com.dranero.fiz.api.event.TimetableBean;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.mealplanner.RecipeSyncBean;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.media.MediaListBean;
import com.dranero.fiz.api.outlook.OutlookCredentialBean;
import com.dranero.fiz.api.outlook.OutlookLinkableCalendarBean;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.PlaceNearbyResult;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Writes each bean's properties as named entries, each between startObjectProperty and
 * endObjectProperty, in alphabetical order of property name. A null optional property is left out
 * entirely. A null required property throws FizApiCodecException, and by then the handler has
 * already received every property before it, so the output is left partly written.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine
{
/**
 * Encodes a calendar together with its timetable. Apart from the required timetable at the end, it
 * writes the same properties under the same rules as the CalendarBean overload, so a change to one
 * should be made in the other.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, CalendarTimetableBean object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
// A primitive boolean cannot be null, so this property is always written, false included.
handler.startObjectProperty("activated");
encodeOneParam(GenerifiedClass.get(boolean.class), (object.isActivated()), handler, false, false, -1);
handler.endObjectProperty();
// Only a server-side configuration writes nested calendars. A client-side encoder drops them even
// when the list is set.
if (codecConfiguration.isServer() && object.getCalendars() != null)
{
handler.startObjectProperty("calendars");
// Each element goes through the CalendarBean encoding, so nested calendars are written to their
// full depth. "E" is the element type variable that List declares.
encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CalendarBean.class, "E", null, null)}), (object.getCalendars()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getColor() != null)
{
handler.startObjectProperty("color");
encodeOneParam(GenerifiedClass.get(String.class), (object.getColor()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getFamilyId() != null)
{
handler.startObjectProperty("familyId");
encodeOneParam(GenerifiedClass.get(MetaId.class), (object.getFamilyId()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getLocation() != null)
{
handler.startObjectProperty("location");
encodeOneParam(GenerifiedClass.get(String.class), (object.getLocation()), handler, false, false, -1);
handler.endObjectProperty();
}
// metaId must be present. The properties before it have already reached the handler by the time
// this check throws.
if (object.getMetaId() == null)
{
throw new FizApiCodecException("property metaId is null");
}
handler.startObjectProperty("metaId");
encodeOneParam(GenerifiedClass.get(MetaId.class), (object.getMetaId()), handler, false, false, -1);
handler.endObjectProperty();
// This is a boxed Boolean: null leaves the property out, while false is still written. shared and
// sharedToAll follow the same rule.
if (object.isMine() != null)
{
handler.startObjectProperty("mine");
encodeOneParam(GenerifiedClass.get(Boolean.class), (object.isMine()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getName() != null)
{
handler.startObjectProperty("name");
encodeOneParam(GenerifiedClass.get(String.class), (object.getName()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getRights() != null)
{
handler.startObjectProperty("rights");
encodeOneParam(GenerifiedClass.get(FizRightBean.class), (object.getRights()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getShared() != null)
{
handler.startObjectProperty("shared");
encodeOneParam(GenerifiedClass.get(Boolean.class), (object.getShared()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getSharedByAccountId() != null)
{
handler.startObjectProperty("sharedByAccountId");
encodeOneParam(GenerifiedClass.get(Long.class), (object.getSharedByAccountId()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getSharedMemberIds() != null)
{
handler.startObjectProperty("sharedMemberIds");
// "E" is also Set's element type variable. An empty set is still written; only null is skipped.
encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "E", null, null)}), (object.getSharedMemberIds()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.isSharedToAll() != null)
{
handler.startObjectProperty("sharedToAll");
encodeOneParam(GenerifiedClass.get(Boolean.class), (object.isSharedToAll()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getSubtitle() != null)
{
handler.startObjectProperty("subtitle");
encodeOneParam(GenerifiedClass.get(String.class), (object.getSubtitle()), handler, false, false, -1);
handler.endObjectProperty();
}
// A null timetable throws only after all the other properties have been written.
if (object.getTimetable() == null)
{
throw new FizApiCodecException("property timetable is null");
}
handler.startObjectProperty("timetable");
encodeOneParam(GenerifiedClass.get(TimetableBean.class), (object.getTimetable()), handler, false, false, -1);
handler.endObjectProperty();
}
/**
 * Same properties and checks as the CalendarTimetableBean overload, without timetable. metaId is
 * the only required property here.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, CalendarBean object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
handler.startObjectProperty("activated");
encodeOneParam(GenerifiedClass.get(boolean.class), (object.isActivated()), handler, false, false, -1);
handler.endObjectProperty();
if (codecConfiguration.isServer() && object.getCalendars() != null)
{
handler.startObjectProperty("calendars");
encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CalendarBean.class, "E", null, null)}), (object.getCalendars()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getColor() != null)
{
handler.startObjectProperty("color");
encodeOneParam(GenerifiedClass.get(String.class), (object.getColor()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getFamilyId() != null)
{
handler.startObjectProperty("familyId");
encodeOneParam(GenerifiedClass.get(MetaId.class), (object.getFamilyId()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getLocation() != null)
{
handler.startObjectProperty("location");
encodeOneParam(GenerifiedClass.get(String.class), (object.getLocation()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getMetaId() == null)
{
throw new FizApiCodecException("property metaId is null");
}
handler.startObjectProperty("metaId");
encodeOneParam(GenerifiedClass.get(MetaId.class), (object.getMetaId()), handler, false, false, -1);
handler.endObjectProperty();
if (object.isMine() != null)
{
handler.startObjectProperty("mine");
encodeOneParam(GenerifiedClass.get(Boolean.class), (object.isMine()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getName() != null)
{
handler.startObjectProperty("name");
encodeOneParam(GenerifiedClass.get(String.class), (object.getName()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getRights() != null)
{
handler.startObjectProperty("rights");
encodeOneParam(GenerifiedClass.get(FizRightBean.class), (object.getRights()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getShared() != null)
{
handler.startObjectProperty("shared");
encodeOneParam(GenerifiedClass.get(Boolean.class), (object.getShared()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getSharedByAccountId() != null)
{
handler.startObjectProperty("sharedByAccountId");
encodeOneParam(GenerifiedClass.get(Long.class), (object.getSharedByAccountId()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getSharedMemberIds() != null)
{
handler.startObjectProperty("sharedMemberIds");
encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "E", null, null)}), (object.getSharedMemberIds()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.isSharedToAll() != null)
{
handler.startObjectProperty("sharedToAll");
encodeOneParam(GenerifiedClass.get(Boolean.class), (object.isSharedToAll()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getSubtitle() != null)
{
handler.startObjectProperty("subtitle");
encodeOneParam(GenerifiedClass.get(String.class), (object.getSubtitle()), handler, false, false, -1);
handler.endObjectProperty();
}
}
/**
 * accountId and familyId are optional. mediaList is required and comes last.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, MediaListBean object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
if (object.getAccountId() != null)
{
handler.startObjectProperty("accountId");
encodeOneParam(GenerifiedClass.get(Long.class), (object.getAccountId()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getFamilyId() != null)
{
handler.startObjectProperty("familyId");
encodeOneParam(GenerifiedClass.get(MetaId.class), (object.getFamilyId()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getMediaList() == null)
{
throw new FizApiCodecException("property mediaList is null");
}
// the paginated media list is written without its own property wrapper
encodeOneParam(GenerifiedClass.get(PaginatedCollection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "T", null, null)}), (object.getMediaList()), handler, false, true, -1);
}
/**
 * Has a single property, which is always written because it is a primitive boolean.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, AccountSecurityBean object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
handler.startObjectProperty("hasPassword");
encodeOneParam(GenerifiedClass.get(boolean.class), (object.isHasPassword()), handler, false, false, -1);
handler.endObjectProperty();
}
/**
 * Writes the same properties under the same rules as the IPromoCodeCampaign overload, so the
 * output does not depend on which overload is chosen. Keep the two in step.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, PromoCodeCampaignBean object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
// creationDate is required only on the server. A client never writes it, and a null value does not
// fail there either.
if (codecConfiguration.isServer())
{
if (object.getCreationDate() == null)
{
throw new FizApiCodecException("property creationDate is null");
}
handler.startObjectProperty("creationDate");
encodeOneParam(GenerifiedClass.get(Date.class), (object.getCreationDate()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getCreditDurationInDays() != null)
{
handler.startObjectProperty("creditDurationInDays");
encodeOneParam(GenerifiedClass.get(Integer.class), (object.getCreditDurationInDays()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getCreditType() != null)
{
handler.startObjectProperty("creditType");
encodeOneParam(GenerifiedClass.get(CreditTypeEnum.class), (object.getCreditType()), handler, false, false, -1);
handler.endObjectProperty();
}
// name is required in both server and client configurations.
if (object.getName() == null)
{
throw new FizApiCodecException("property name is null");
}
handler.startObjectProperty("name");
encodeOneParam(GenerifiedClass.get(String.class), (object.getName()), handler, false, false, -1);
handler.endObjectProperty();
}
/**
 * Mirrors the PromoCodeCampaignBean overload property for property.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, IPromoCodeCampaign object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
if (codecConfiguration.isServer())
{
if (object.getCreationDate() == null)
{
throw new FizApiCodecException("property creationDate is null");
}
handler.startObjectProperty("creationDate");
encodeOneParam(GenerifiedClass.get(Date.class), (object.getCreationDate()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getCreditDurationInDays() != null)
{
handler.startObjectProperty("creditDurationInDays");
encodeOneParam(GenerifiedClass.get(Integer.class), (object.getCreditDurationInDays()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getCreditType() != null)
{
handler.startObjectProperty("creditType");
encodeOneParam(GenerifiedClass.get(CreditTypeEnum.class), (object.getCreditType()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getName() == null)
{
throw new FizApiCodecException("property name is null");
}
handler.startObjectProperty("name");
encodeOneParam(GenerifiedClass.get(String.class), (object.getName()), handler, false, false, -1);
handler.endObjectProperty();
}
public void encodeBeanProperties(GenerifiedClass<?> gc, PlaceNearbyResult object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
// Both lists are required, but an empty list passes; only null fails.
if (object.getNearbyPlaces() == null)
{
throw new FizApiCodecException("property nearbyPlaces is null");
}
handler.startObjectProperty("nearbyPlaces");
encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IPlace.class, "E", null, null)}), (object.getNearbyPlaces()), handler, false, false, -1);
handler.endObjectProperty();
// A null otherPlaces throws after nearbyPlaces has already been written.
if (object.getOtherPlaces() == null)
{
throw new FizApiCodecException("property otherPlaces is null");
}
handler.startObjectProperty("otherPlaces");
encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IPlace.class, "E", null, null)}), (object.getOtherPlaces()), handler, false, false, -1);
handler.endObjectProperty();
}
/**
 * Writes the same properties under the same rules as the IDevice overload. deviceId is optional,
 * while deviceType and value are required.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, DeviceBean object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
if (object.getDeviceId() != null)
{
handler.startObjectProperty("deviceId");
encodeOneParam(GenerifiedClass.get(MetaId.class), (object.getDeviceId()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getDeviceType() == null)
{
throw new FizApiCodecException("property deviceType is null");
}
handler.startObjectProperty("deviceType");
encodeOneParam(GenerifiedClass.get(DeviceTypeEnum.class), (object.getDeviceType()), handler, false, false, -1);
handler.endObjectProperty();
if (object.getValue() == null)
{
throw new FizApiCodecException("property value is null");
}
handler.startObjectProperty("value");
// value is the only property in this class passed 45 as the last argument; every other property
// passes -1. The IDevice overload passes the same 45.
encodeOneParam(GenerifiedClass.get(String.class), (object.getValue()), handler, false, false, 45);
handler.endObjectProperty();
}
/**
 * Mirrors the DeviceBean overload, including the 45 passed for value.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, IDevice object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
if (object.getDeviceId() != null)
{
handler.startObjectProperty("deviceId");
encodeOneParam(GenerifiedClass.get(MetaId.class), (object.getDeviceId()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getDeviceType() == null)
{
throw new FizApiCodecException("property deviceType is null");
}
handler.startObjectProperty("deviceType");
encodeOneParam(GenerifiedClass.get(DeviceTypeEnum.class), (object.getDeviceType()), handler, false, false, -1);
handler.endObjectProperty();
if (object.getValue() == null)
{
throw new FizApiCodecException("property value is null");
}
handler.startObjectProperty("value");
encodeOneParam(GenerifiedClass.get(String.class), (object.getValue()), handler, false, false, 45);
handler.endObjectProperty();
}
/**
 * infoSentTo is optional and goes through the IProfile encoding. requestedIdentifier is required.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, ForgotPasswordResponseBean object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
if (object.getInfoSentTo() != null)
{
handler.startObjectProperty("infoSentTo");
encodeOneParam(GenerifiedClass.get(IProfile.class), (object.getInfoSentTo()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getRequestedIdentifier() == null)
{
throw new FizApiCodecException("property requestedIdentifier is null");
}
handler.startObjectProperty("requestedIdentifier");
encodeOneParam(GenerifiedClass.get(String.class), (object.getRequestedIdentifier()), handler, false, false, -1);
handler.endObjectProperty();
}
/**
 * credentialId and linked are required, while linkable and name may be absent.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, OutlookCredentialBean object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
if (object.getCredentialId() == null)
{
throw new FizApiCodecException("property credentialId is null");
}
handler.startObjectProperty("credentialId");
encodeOneParam(GenerifiedClass.get(MetaId.class), (object.getCredentialId()), handler, false, false, -1);
handler.endObjectProperty();
if (object.getLinkable() != null)
{
handler.startObjectProperty("linkable");
// "E" is the element type variable that Collection declares. The elements go through the
// OutlookLinkableCalendarBean encoding.
encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(OutlookLinkableCalendarBean.class, "E", null, null)}), (object.getLinkable()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getLinked() == null)
{
throw new FizApiCodecException("property linked is null");
}
handler.startObjectProperty("linked");
// Linked calendars use the CalendarBean encoding. Its server-only nested calendars therefore
// appear only in a server configuration.
encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CalendarBean.class, "E", null, null)}), (object.getLinked()), handler, false, false, -1);
handler.endObjectProperty();
if (object.getName() != null)
{
handler.startObjectProperty("name");
encodeOneParam(GenerifiedClass.get(String.class), (object.getName()), handler, false, false, -1);
handler.endObjectProperty();
}
}
/**
 * Every property is required. The three object properties throw on null, an empty list is
 * accepted, and isSync is always written.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, RecipeSyncBean object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
if (object.getDeletedIds() == null)
{
throw new FizApiCodecException("property deletedIds is null");
}
handler.startObjectProperty("deletedIds");
encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), (object.getDeletedIds()), handler, false, false, -1);
handler.endObjectProperty();
// The property name keeps the "is" prefix because the getter is getIsSync. By contrast, the getter
// isActivated produces "activated".
handler.startObjectProperty("isSync");
encodeOneParam(GenerifiedClass.get(boolean.class), (object.getIsSync()), handler, false, false, -1);
handler.endObjectProperty();
if (object.getSyncToken() == null)
{
throw new FizApiCodecException("property syncToken is null");
}
handler.startObjectProperty("syncToken");
encodeOneParam(GenerifiedClass.get(String.class), (object.getSyncToken()), handler, false, false, -1);
handler.endObjectProperty();
if (object.getUpdatedCreated() == null)
{
throw new FizApiCodecException("property updatedCreated is null");
}
handler.startObjectProperty("updatedCreated");
encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(RecipeBean.class, "E", null, null)}), (object.getUpdatedCreated()), handler, false, false, -1);
handler.endObjectProperty();
}
}
