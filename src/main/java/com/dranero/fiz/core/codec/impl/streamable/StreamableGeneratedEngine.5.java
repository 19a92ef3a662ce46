package com.dranero.fiz.core.codec.impl.streamable;
import com.dranero.fiz.api.account.AccountIdentifierInfo;
import com.dranero.fiz.api.account.FizAccountAlreadyExistsException;
import com.dranero.fiz.api.account.FizAccountAlreadyHasAFirstFamilyException;
import com.dranero.fiz.api.account.FizAccountAlreadyInThisFamilyException;
import com.dranero.fiz.api.account.FizAccountBlockedForPasswordException;
import com.dranero.fiz.api.account.FizAccountIdentifierNotValidatedException;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException;
import com.dranero.fiz.api.account.FizApiAccIdentifierNotvalidatedException;
import com.dranero.fiz.api.account.FizApiEmailInvalidException;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.api.account.FizApplicationVersionIncompatibleException;
import com.dranero.fiz.api.account.FizAutologinTokenExpiredException;
import com.dranero.fiz.api.account.FizCredentialInvalidException;
import com.dranero.fiz.api.account.FizDeviceIdMismatchException;
import com.dranero.fiz.api.account.FizFamilyAlreadyExistWithThisNameException;
import com.dranero.fiz.api.account.FizInvalidTokenException;
import com.dranero.fiz.api.account.FizInvitationAlreadyExistException;
import com.dranero.fiz.api.account.TokenTypeEnum;
import com.dranero.fiz.api.addressbook.FizContactAlreadyExistsException;
import com.dranero.fiz.api.admin.FizNotEnougthRightException;
import com.dranero.fiz.api.auth.FizApiKeyNotFoundException;
import com.dranero.fiz.api.billing.FizApiPromoCodeExpiredException;
import com.dranero.fiz.api.billing.FizGPlayStoreCannotTalkToGoogleException;
import com.dranero.fiz.api.billing.FizITunesCannotTalkToAppleException;
import com.dranero.fiz.api.category.FizCategoryDoesNotExist;
import com.dranero.fiz.api.cloud.CloudAuthentificationError;
import com.dranero.fiz.api.cloud.FizCloudApiException;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.device.FizTokenNeededException;
import com.dranero.fiz.api.event.FizApiDistinctOccurenceIntersectException;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.api.settings.ISettingsPerFamily;
import com.dranero.fiz.api.settings.SettingsPerFamilyBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

/**
 * GENERATED
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

    /**
     * Writes the non-null properties of a family settings bean. A property whose getter returns
     * null is left out entirely rather than written as an explicit null, so a bean with every
     * property null produces no properties. Keys are written in alphabetical order, from accountId
     * through showDishes.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> gc, final SettingsPerFamilyBean object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        // The getter is called a second time to fetch the value, so the null check holds only if
        // the getter returns the same result on both calls.
        if (object.getAccountId() != null) {
            // Each startObjectProperty is paired with an endObjectProperty around exactly one
            // encoded value. Dropping either call would unbalance the stream for every property
            // after it.
            handler.startObjectProperty("accountId");
            // The type token is the property's declared type, fixed in this code, not the runtime
            // class of the value. The last three arguments are the same for every property in this
            // class.
            encodeOneParam(GenerifiedClass.get(Long.class), object.getAccountId(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getCalendarFirstDayOfWeek() != null) {
            handler.startObjectProperty("calendarFirstDayOfWeek");
            encodeOneParam(GenerifiedClass.get(Integer.class), object.getCalendarFirstDayOfWeek(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getCalendarWeekNb() != null) {
            handler.startObjectProperty("calendarWeekNb");
            encodeOneParam(GenerifiedClass.get(Boolean.class), object.getCalendarWeekNb(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getDefaultReminderType() != null) {
            handler.startObjectProperty("defaultReminderType");
            encodeOneParam(GenerifiedClass.get(ReminderTypeEnum.class), object.getDefaultReminderType(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getDefaultReminderUnit() != null) {
            handler.startObjectProperty("defaultReminderUnit");
            encodeOneParam(GenerifiedClass.get(ReminderUnitEnum.class), object.getDefaultReminderUnit(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getDefaultReminderValue() != null) {
            handler.startObjectProperty("defaultReminderValue");
            encodeOneParam(GenerifiedClass.get(Integer.class), object.getDefaultReminderValue(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getEditable() != null) {
            handler.startObjectProperty("editable");
            encodeOneParam(GenerifiedClass.get(Boolean.class), object.getEditable(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getFamilyId() != null) {
            handler.startObjectProperty("familyId");
            // familyId is encoded as a MetaId, while accountId above goes out as a Long.
            encodeOneParam(GenerifiedClass.get(MetaId.class), object.getFamilyId(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getGeolocSharing() != null) {
            handler.startObjectProperty("geolocSharing");
            encodeOneParam(GenerifiedClass.get(GeolocSharingEnum.class), object.getGeolocSharing(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getShowDishes() != null) {
            handler.startObjectProperty("showDishes");
            encodeOneParam(GenerifiedClass.get(Boolean.class), object.getShowDishes(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * Writes the same keys, in the same order and with the same declared types, as the
     * SettingsPerFamilyBean overload. The output is then identical whichever overload Java's
     * compile-time overload resolution picks for an argument. Any change to one of the two needs
     * the same change in the other.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> gc, final ISettingsPerFamily object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getAccountId() != null) {
            handler.startObjectProperty("accountId");
            encodeOneParam(GenerifiedClass.get(Long.class), object.getAccountId(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getCalendarFirstDayOfWeek() != null) {
            handler.startObjectProperty("calendarFirstDayOfWeek");
            encodeOneParam(GenerifiedClass.get(Integer.class), object.getCalendarFirstDayOfWeek(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getCalendarWeekNb() != null) {
            handler.startObjectProperty("calendarWeekNb");
            encodeOneParam(GenerifiedClass.get(Boolean.class), object.getCalendarWeekNb(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getDefaultReminderType() != null) {
            handler.startObjectProperty("defaultReminderType");
            encodeOneParam(GenerifiedClass.get(ReminderTypeEnum.class), object.getDefaultReminderType(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getDefaultReminderUnit() != null) {
            handler.startObjectProperty("defaultReminderUnit");
            encodeOneParam(GenerifiedClass.get(ReminderUnitEnum.class), object.getDefaultReminderUnit(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getDefaultReminderValue() != null) {
            handler.startObjectProperty("defaultReminderValue");
            encodeOneParam(GenerifiedClass.get(Integer.class), object.getDefaultReminderValue(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getEditable() != null) {
            handler.startObjectProperty("editable");
            encodeOneParam(GenerifiedClass.get(Boolean.class), object.getEditable(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getFamilyId() != null) {
            handler.startObjectProperty("familyId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), object.getFamilyId(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getGeolocSharing() != null) {
            handler.startObjectProperty("geolocSharing");
            encodeOneParam(GenerifiedClass.get(GeolocSharingEnum.class), object.getGeolocSharing(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getShowDishes() != null) {
            handler.startObjectProperty("showDishes");
            encodeOneParam(GenerifiedClass.get(Boolean.class), object.getShowDishes(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * Exception encoders write the debug message under the key "message", not "debugMessage". A
     * null debug message writes nothing, so an exception without one produces no properties at
     * all.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizAccountAlreadyExistsException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            // The wire key differs from the getter name, so readers of the stream see "message".
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * Like most exception encoders in this class, this one writes at most the message key and
     * nothing else.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizAccountAlreadyHasAFirstFamilyException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizAccountAlreadyInThisFamilyException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizAccountBlockedForPasswordException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizAccountIdentifierNotValidatedException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizAccountNotFoundException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * identifierInfo is the one required property in this encoder. If it is null, encoding fails
     * with FizApiCodecException instead of skipping the key. It is checked before message, so on
     * failure no property of this object has reached the handler yet.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getIdentifierInfo() != null) {
            handler.startObjectProperty("identifierInfo");
            encodeOneParam(GenerifiedClass.get(AccountIdentifierInfo.class), object.getIdentifierInfo(), handler, false, false, -1);
            handler.endObjectProperty();
        } else {
            // Throwing here ends the encoding, so message is never written for an exception that
            // has no identifier info.
            throw new FizApiCodecException("property identifierInfo is null");
        }
        // message is optional here, as in every exception encoder. It comes after identifierInfo
        // because keys are written in alphabetical order.
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizApiAccIdentifierNotvalidatedException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * Same rules as the account identifier encoder above: identifierInfo is required and checked
     * first, and a null value throws before anything is written. message is optional.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizApiEmailInvalidException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getIdentifierInfo() != null) {
            handler.startObjectProperty("identifierInfo");
            encodeOneParam(GenerifiedClass.get(AccountIdentifierInfo.class), object.getIdentifierInfo(), handler, false, false, -1);
            handler.endObjectProperty();
        } else {
            throw new FizApiCodecException("property identifierInfo is null");
        }
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * Same rules again: a missing identifierInfo fails the encoding, while a missing message only
     * drops that key.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizApiMsisdnInvalidException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getIdentifierInfo() != null) {
            handler.startObjectProperty("identifierInfo");
            encodeOneParam(GenerifiedClass.get(AccountIdentifierInfo.class), object.getIdentifierInfo(), handler, false, false, -1);
            handler.endObjectProperty();
        } else {
            throw new FizApiCodecException("property identifierInfo is null");
        }
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizApplicationVersionIncompatibleException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizAutologinTokenExpiredException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizCredentialInvalidException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizDeviceIdMismatchException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizFamilyAlreadyExistWithThisNameException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * Here message comes before tokenType, which keeps the alphabetical key order. Either property
     * may be absent independently of the other, so this exception can produce zero, one or two
     * keys.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizInvalidTokenException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getTokenType() != null) {
            handler.startObjectProperty("tokenType");
            encodeOneParam(GenerifiedClass.get(TokenTypeEnum.class), object.getTokenType(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * Unlike identifierInfo in the encoders above, invitationId is optional and a null value is
     * silently skipped. It is written before message, following alphabetical order.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizInvitationAlreadyExistException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getInvitationId() != null) {
            handler.startObjectProperty("invitationId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), object.getInvitationId(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.addressbook.FizContactAlreadyExistsException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.admin.FizNotEnougthRightException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.auth.FizApiKeyNotFoundException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.billing.FizApiPromoCodeExpiredException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.billing.FizGPlayStoreCannotTalkToGoogleException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.billing.FizITunesCannotTalkToAppleException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.category.FizCategoryDoesNotExist object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.cloud.CloudAuthentificationError object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final FizCloudApiException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.device.FizTokenNeededException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.event.FizApiDistinctOccurenceIntersectException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

}
