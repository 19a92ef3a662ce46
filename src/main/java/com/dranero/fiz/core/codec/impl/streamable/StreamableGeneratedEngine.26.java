package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.IPromoCode;
import com.dranero.fiz.api.billing.IPromoCodeCampaign;
import com.dranero.fiz.api.billing.IPromoPush;
import com.dranero.fiz.api.billing.IPromoPushCampaign;
import com.dranero.fiz.api.billing.PromoCodeBean;
import com.dranero.fiz.api.billing.PromoPushBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.SimplePaginationRequest;
import com.dranero.fiz.api.event.AttendeeBean;
import com.dranero.fiz.api.event.AttendeeResponseEnum;
import com.dranero.fiz.api.event.AttendeeStatusEnum;
import com.dranero.fiz.api.event.EventSyncBean;
import com.dranero.fiz.api.event.IAttendee;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.ReminderBean;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;
import com.dranero.fiz.api.push.BroadCastRegistrationBean;
import com.dranero.fiz.api.status.StatusBean;
import com.dranero.fiz.api.status.StatusServerEnum;
import com.dranero.fiz.api.web.OpenGraphMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.movistar.MovistarQuotaBean;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Writes the properties of each supported bean type as named object properties on the command
 * handler. One overload exists per type. Every property is bracketed by startObjectProperty and
 * endObjectProperty, and the pair must stay balanced. A null optional property is left out
 * entirely, with no key and no value. A null mandatory property throws FizApiCodecException.
 * Nothing is rolled back, so properties written before the throw stay on the handler.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

    public void encodeBeanProperties(final GenerifiedClass<?> type, final OpenGraphMedia fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (fromData.getAutoplay() != null) {
            streamableCommandHandler.startObjectProperty("autoplay");
            this.encodeOneParam(GenerifiedClass.get(Boolean.class), fromData.getAutoplay(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getFrom() != null) {
            streamableCommandHandler.startObjectProperty("from");
            this.encodeOneParam(GenerifiedClass.get(String.class), fromData.getFrom(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getHeight() != null) {
            streamableCommandHandler.startObjectProperty("height");
            this.encodeOneParam(GenerifiedClass.get(Integer.class), fromData.getHeight(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getSecureUrl() != null) {
            streamableCommandHandler.startObjectProperty("secureUrl");
            this.encodeOneParam(GenerifiedClass.get(String.class), fromData.getSecureUrl(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getType() != null) {
            streamableCommandHandler.startObjectProperty("type");
            this.encodeOneParam(GenerifiedClass.get(String.class), fromData.getType(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getUrl() != null) {
            streamableCommandHandler.startObjectProperty("url");
            this.encodeOneParam(GenerifiedClass.get(String.class), fromData.getUrl(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getWidth() != null) {
            streamableCommandHandler.startObjectProperty("width");
            this.encodeOneParam(GenerifiedClass.get(Integer.class), fromData.getWidth(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * accountNumbers, startTime and statusOfServer are mandatory, and errorMessage is optional.
     * Checks run in write order, so a null startTime throws only after accountNumbers, and
     * errorMessage if present, have already been written.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final StatusBean fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (/* mandatory */fromData.getAccountNumbers() == null) {
            throw new FizApiCodecException("property accountNumbers is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("accountNumbers");
            // Encoded as a single Long value, not as a collection.
            this.encodeOneParam(GenerifiedClass.get(Long.class), fromData.getAccountNumbers(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getErrorMessage() != null) {
            streamableCommandHandler.startObjectProperty("errorMessage");
            this.encodeOneParam(GenerifiedClass.get(String.class), fromData.getErrorMessage(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        // Reaching this check means earlier properties are already on the handler. A caller
        // catching the exception must not assume the output is empty.
        if (/* mandatory */fromData.getStartTime() == null) {
            throw new FizApiCodecException("property startTime is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("startTime");
            this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getStartTime(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getStatusOfServer() == null) {
            throw new FizApiCodecException("property statusOfServer is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("statusOfServer");
            this.encodeOneParam(GenerifiedClass.get(StatusServerEnum.class), fromData.getStatusOfServer(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * The three quota counts are written first and unconditionally. The familyId and usedByOwner
     * checks come after them. If either is null, the three counts have already been written when
     * the exception is thrown.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final MovistarQuotaBean fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        // There is no null check on these three, so a count of 0 is still written as a property.
        streamableCommandHandler.startObjectProperty("familyQuota");
        this.encodeOneParam(GenerifiedClass.get(long.class), fromData.getFamilyQuota(), streamableCommandHandler, false,false, -1);
        streamableCommandHandler.endObjectProperty();
        streamableCommandHandler.startObjectProperty("familyRemain");
        this.encodeOneParam(GenerifiedClass.get(long.class), fromData.getFamilyRemain(), streamableCommandHandler, false,false, -1);
        streamableCommandHandler.endObjectProperty();
        streamableCommandHandler.startObjectProperty("familyUsed");
        this.encodeOneParam(GenerifiedClass.get(long.class), fromData.getFamilyUsed(), streamableCommandHandler, false,false, -1);
        streamableCommandHandler.endObjectProperty();
        // The key on the wire is "family_id", not the getter-derived "familyId". The exception
        // message uses the same key. Renaming either changes what readers of the output see.
        if (/* mandatory */fromData.getFamilyId() == null) {
            throw new FizApiCodecException("property family_id is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("family_id");
            this.encodeOneParam(GenerifiedClass.get(MetaId.class), fromData.getFamilyId(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getUsedByOwner() == null) {
            throw new FizApiCodecException("property usedByOwner is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("usedByOwner");
            // The type descriptor names its parameters "K" and "V", matching the type variables of
            // java.util.Map. Keys are described as String and values as Long. Only a null map is
            // rejected, so an empty map is still written.
            this.encodeOneParam(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(String.class, "K", null, null), GenerifiedClass.get(Long.class, "V", null, null)}), fromData.getUsedByOwner(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * Both properties are optional. Only null suppresses a property, so a count of 0 or any
     * non-null pageId is still written.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final SimplePaginationRequest fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (fromData.getCount() != null) {
            streamableCommandHandler.startObjectProperty("count");
            this.encodeOneParam(GenerifiedClass.get(Integer.class), fromData.getCount(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getPageId() != null) {
            streamableCommandHandler.startObjectProperty("pageId");
            this.encodeOneParam(GenerifiedClass.get(String.class), fromData.getPageId(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * accountId is mandatory and checked first, so a null accountId throws before anything is
     * written for this bean. Response and status are optional enums.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final AttendeeBean fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (/* mandatory */fromData.getAccountId() == null) {
            throw new FizApiCodecException("property accountId is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("accountId");
            this.encodeOneParam(GenerifiedClass.get(Long.class), fromData.getAccountId(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getAttendeeResponse() != null) {
            streamableCommandHandler.startObjectProperty("attendeeResponse");
            this.encodeOneParam(GenerifiedClass.get(AttendeeResponseEnum.class), fromData.getAttendeeResponse(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getAttendeeStatus() != null) {
            streamableCommandHandler.startObjectProperty("attendeeStatus");
            this.encodeOneParam(GenerifiedClass.get(AttendeeStatusEnum.class), fromData.getAttendeeStatus(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * Writes the same keys, in the same order, with the same checks as the AttendeeBean overload.
     * Java picks between the two at compile time by the argument's static type, so both must be
     * changed together to keep the output identical.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final IAttendee fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (/* mandatory */fromData.getAccountId() == null) {
            throw new FizApiCodecException("property accountId is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("accountId");
            this.encodeOneParam(GenerifiedClass.get(Long.class), fromData.getAccountId(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getAttendeeResponse() != null) {
            streamableCommandHandler.startObjectProperty("attendeeResponse");
            this.encodeOneParam(GenerifiedClass.get(AttendeeResponseEnum.class), fromData.getAttendeeResponse(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getAttendeeStatus() != null) {
            streamableCommandHandler.startObjectProperty("attendeeStatus");
            this.encodeOneParam(GenerifiedClass.get(AttendeeStatusEnum.class), fromData.getAttendeeStatus(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * Both properties are mandatory. A null ownerId throws before anything is written. A null
     * serverUri throws after ownerId has been written.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final BroadCastRegistrationBean fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (/* mandatory */fromData.getOwnerId() == null) {
            throw new FizApiCodecException("property ownerId is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("ownerId");
            this.encodeOneParam(GenerifiedClass.get(Long.class), fromData.getOwnerId(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getServerUri() == null) {
            throw new FizApiCodecException("property serverUri is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("serverUri");
            this.encodeOneParam(GenerifiedClass.get(String.class), fromData.getServerUri(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * Every property is optional. A reminder with all four values null produces an object with no
     * properties.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final ReminderBean fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (fromData.getLocalId() != null) {
            streamableCommandHandler.startObjectProperty("localId");
            this.encodeOneParam(GenerifiedClass.get(Integer.class), fromData.getLocalId(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getReminderType() != null) {
            streamableCommandHandler.startObjectProperty("reminderType");
            this.encodeOneParam(GenerifiedClass.get(ReminderTypeEnum.class), fromData.getReminderType(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getReminderUnit() != null) {
            streamableCommandHandler.startObjectProperty("reminderUnit");
            this.encodeOneParam(GenerifiedClass.get(ReminderUnitEnum.class), fromData.getReminderUnit(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getReminderValue() != null) {
            streamableCommandHandler.startObjectProperty("reminderValue");
            this.encodeOneParam(GenerifiedClass.get(Integer.class), fromData.getReminderValue(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * Mirrors the ReminderBean overload key for key. Keep the two in step so output does not
     * depend on the static type used at the call site.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final IReminder fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (fromData.getLocalId() != null) {
            streamableCommandHandler.startObjectProperty("localId");
            this.encodeOneParam(GenerifiedClass.get(Integer.class), fromData.getLocalId(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getReminderType() != null) {
            streamableCommandHandler.startObjectProperty("reminderType");
            this.encodeOneParam(GenerifiedClass.get(ReminderTypeEnum.class), fromData.getReminderType(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getReminderUnit() != null) {
            streamableCommandHandler.startObjectProperty("reminderUnit");
            this.encodeOneParam(GenerifiedClass.get(ReminderUnitEnum.class), fromData.getReminderUnit(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getReminderValue() != null) {
            streamableCommandHandler.startObjectProperty("reminderValue");
            this.encodeOneParam(GenerifiedClass.get(Integer.class), fromData.getReminderValue(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * accountId, creationDate and promoPushCampaign are mandatory, and sendDate is optional. A
     * failure on a later mandatory property leaves the earlier ones already written.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final PromoPushBean fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (/* mandatory */fromData.getAccountId() == null) {
            throw new FizApiCodecException("property accountId is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("accountId");
            this.encodeOneParam(GenerifiedClass.get(Long.class), fromData.getAccountId(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getCreationDate() == null) {
            throw new FizApiCodecException("property creationDate is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("creationDate");
            this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getCreationDate(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getPromoPushCampaign() == null) {
            throw new FizApiCodecException("property promoPushCampaign is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("promoPushCampaign");
            // The campaign is encoded under its interface type IPromoPushCampaign, not under the
            // runtime class of the value.
            this.encodeOneParam(GenerifiedClass.get(IPromoPushCampaign.class), fromData.getPromoPushCampaign(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getSendDate() != null) {
            streamableCommandHandler.startObjectProperty("sendDate");
            this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getSendDate(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * Mirrors the PromoPushBean overload. Both must write the same keys and apply the same
     * mandatory checks.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final IPromoPush fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (/* mandatory */fromData.getAccountId() == null) {
            throw new FizApiCodecException("property accountId is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("accountId");
            this.encodeOneParam(GenerifiedClass.get(Long.class), fromData.getAccountId(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getCreationDate() == null) {
            throw new FizApiCodecException("property creationDate is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("creationDate");
            this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getCreationDate(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getPromoPushCampaign() == null) {
            throw new FizApiCodecException("property promoPushCampaign is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("promoPushCampaign");
            this.encodeOneParam(GenerifiedClass.get(IPromoPushCampaign.class), fromData.getPromoPushCampaign(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getSendDate() != null) {
            streamableCommandHandler.startObjectProperty("sendDate");
            this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getSendDate(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * Some properties are written only when codecConfiguration.isServer() is true. Their mandatory
     * checks are skipped along with them, so client-mode output never contains creationDate,
     * lastUsageDate or usageNumber.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final PromoCodeBean fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        // server-only properties are written only when running as server
        if (codecConfiguration.isServer()) {
            // creationDate is mandatory only in server mode. In client mode a null creationDate
            // does not throw.
            if (/* mandatory */fromData.getCreationDate() == null) {
                throw new FizApiCodecException("property creationDate is null");
            }
            else {
                streamableCommandHandler.startObjectProperty("creationDate");
                this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getCreationDate(), streamableCommandHandler, false,false, -1);
                streamableCommandHandler.endObjectProperty();
            }
        }
        // expirationDate is mandatory in both modes. This check runs regardless of isServer().
        if (/* mandatory */fromData.getExpirationDate() == null) {
            throw new FizApiCodecException("property expirationDate is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("expirationDate");
            this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getExpirationDate(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (codecConfiguration.isServer()) {
            // Both server mode and a non-null value are needed for lastUsageDate to appear. A null
            // value in server mode is silently omitted.
            if (fromData.getLastUsageDate() != null) {
                streamableCommandHandler.startObjectProperty("lastUsageDate");
                this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getLastUsageDate(), streamableCommandHandler, false,false, -1);
                streamableCommandHandler.endObjectProperty();
            }
        }
        // Written unconditionally as an int in both modes, with no null check.
        streamableCommandHandler.startObjectProperty("maxUsageNumber");
        this.encodeOneParam(GenerifiedClass.get(int.class), fromData.getMaxUsageNumber(), streamableCommandHandler, false,false, -1);
        streamableCommandHandler.endObjectProperty();
        if (/* mandatory */fromData.getPromoCodeCampaign() == null) {
            throw new FizApiCodecException("property promoCodeCampaign is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("promoCodeCampaign");
            this.encodeOneParam(GenerifiedClass.get(IPromoCodeCampaign.class), fromData.getPromoCodeCampaign(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (codecConfiguration.isServer()) {
            // In server mode usageNumber is always written, even when 0. In client mode it is
            // never written.
            streamableCommandHandler.startObjectProperty("usageNumber");
            this.encodeOneParam(GenerifiedClass.get(int.class), fromData.getUsageNumber(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        // Only null is rejected here. Any non-null string is written as-is.
        if (/* mandatory */fromData.getValue() == null) {
            throw new FizApiCodecException("property value is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("value");
            this.encodeOneParam(GenerifiedClass.get(String.class), fromData.getValue(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * Mirrors the PromoCodeBean overload, including the server-only gating. A change to one gate
     * or check must be made in both.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final IPromoCode fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        // server-only properties are written only when running as server
        if (codecConfiguration.isServer()) {
            if (/* mandatory */fromData.getCreationDate() == null) {
                throw new FizApiCodecException("property creationDate is null");
            }
            else {
                streamableCommandHandler.startObjectProperty("creationDate");
                this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getCreationDate(), streamableCommandHandler, false,false, -1);
                streamableCommandHandler.endObjectProperty();
            }
        }
        if (/* mandatory */fromData.getExpirationDate() == null) {
            throw new FizApiCodecException("property expirationDate is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("expirationDate");
            this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getExpirationDate(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (codecConfiguration.isServer()) {
            if (fromData.getLastUsageDate() != null) {
                streamableCommandHandler.startObjectProperty("lastUsageDate");
                this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getLastUsageDate(), streamableCommandHandler, false,false, -1);
                streamableCommandHandler.endObjectProperty();
            }
        }
        streamableCommandHandler.startObjectProperty("maxUsageNumber");
        this.encodeOneParam(GenerifiedClass.get(int.class), fromData.getMaxUsageNumber(), streamableCommandHandler, false,false, -1);
        streamableCommandHandler.endObjectProperty();
        if (/* mandatory */fromData.getPromoCodeCampaign() == null) {
            throw new FizApiCodecException("property promoCodeCampaign is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("promoCodeCampaign");
            this.encodeOneParam(GenerifiedClass.get(IPromoCodeCampaign.class), fromData.getPromoCodeCampaign(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (codecConfiguration.isServer()) {
            streamableCommandHandler.startObjectProperty("usageNumber");
            this.encodeOneParam(GenerifiedClass.get(int.class), fromData.getUsageNumber(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getValue() == null) {
            throw new FizApiCodecException("property value is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("value");
            this.encodeOneParam(GenerifiedClass.get(String.class), fromData.getValue(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * calendarId is optional. date, deletedIds, syncToken and updatedCreated are mandatory, and
     * isSync is always written. A failure on a later mandatory property leaves the earlier
     * properties already written.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final EventSyncBean fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (fromData.getCalendarId() != null) {
            streamableCommandHandler.startObjectProperty("calendarId");
            this.encodeOneParam(GenerifiedClass.get(MetaId.class), fromData.getCalendarId(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getDate() == null) {
            throw new FizApiCodecException("property date is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("date");
            this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getDate(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getDeletedIds() == null) {
            throw new FizApiCodecException("property deletedIds is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("deletedIds");
            // The element descriptor is named "E", matching the type variable of java.util.List,
            // with MetaId elements. Only a null list is rejected, so an empty list is written as
            // an empty value.
            this.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), fromData.getDeletedIds(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        // Written unconditionally as a primitive boolean, so false is still present in the output.
        streamableCommandHandler.startObjectProperty("isSync");
        this.encodeOneParam(GenerifiedClass.get(boolean.class), fromData.getIsSync(), streamableCommandHandler, false,false, -1);
        streamableCommandHandler.endObjectProperty();
        if (/* mandatory */fromData.getSyncToken() == null) {
            throw new FizApiCodecException("property syncToken is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("syncToken");
            this.encodeOneParam(GenerifiedClass.get(String.class), fromData.getSyncToken(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getUpdatedCreated() == null) {
            throw new FizApiCodecException("property updatedCreated is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("updatedCreated");
            // Elements are described by the interface type IEvent. As with deletedIds, only a null
            // list throws, and an empty list is still written.
            this.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IEvent.class, "E", null, null)}), fromData.getUpdatedCreated(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

}
