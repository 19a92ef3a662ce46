package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.account.AccountBean;
import com.dranero.fiz.api.account.IAccountIdentifier;
import com.dranero.fiz.api.itemtracker.FizApiItemTrackerDuplicateMemberException;
import com.dranero.fiz.api.itemtracker.FizApiItemTrackerInvalidCredentialException;
import com.dranero.fiz.api.mealplanner.MealSettingsColumnBean;
import com.dranero.fiz.api.mealplanner.MealTypeEnum;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.place.FizApiAddressNotGeocodableException;
import com.dranero.fiz.api.place.FizGeofenceForThisPlaceDisabledException;
import com.dranero.fiz.api.place.FizGeolocDisabledException;
import com.dranero.fiz.api.place.FizGeolocSettingsDisabledException;
import com.dranero.fiz.api.sprint.FizApiSprintPromoNotAvailableException;
import com.dranero.fiz.api.web.FizAdultContentException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.movistar.FizApiMovistarEmailAlreadyInUseException;
import com.dranero.movistar.FizApiMovistarHubHttpAuthenException;
import com.dranero.movistar.FizApiMovistarHubHttpException;
import com.dranero.movistar.FizApiMovistarHubObjectNotFoundException;
import com.dranero.movistar.FizApiMovistarMandatoryParameterMissingException;
import com.dranero.movistar.FizApiMovistarMsisdnAlreadyInUseException;
import com.dranero.orange.FizOrangeApiDraladexIdAlreadyAssociatedException;
import com.dranero.orange.FizOrangeApiInvalidISE2Exception;
import com.dranero.orange.FizOrangeApiOrangeIdAlreadyAssociatedException;

import java.io.IOException;
import java.util.Date;
import java.util.Set;

/**
 * Bean encoders for exception types, MealSettingsColumnBean and AccountBean. Each writes one
 * bean's properties through the handler as startObjectProperty, value, endObjectProperty triples.
 * Properties are written in alphabetical order of their wire names, so new ones should keep that
 * order to leave the output sequence predictable.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

	/**
	 * Every exception overload below has the same body. The only property sent is the debug
	 * message, under the wire name "message".
	 */
	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizApiItemTrackerDuplicateMemberException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        // A null debug message means the "message" property is left out entirely rather than
        // written as null. An exception with no message therefore encodes as an empty object.
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	// If encodeOneParam throws, endObjectProperty is not reached and the handler is left
        	// inside an open property.
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizApiItemTrackerInvalidCredentialException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizMediaQuotaExceededException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizApiAddressNotGeocodableException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizGeofenceForThisPlaceDisabledException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizGeolocDisabledException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizGeolocSettingsDisabledException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizApiSprintPromoNotAvailableException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizAdultContentException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizApiMovistarEmailAlreadyInUseException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizApiMovistarHubHttpAuthenException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizApiMovistarHubObjectNotFoundException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizApiMovistarHubHttpException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizApiMovistarMandatoryParameterMissingException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizApiMovistarMsisdnAlreadyInUseException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizOrangeApiDraladexIdAlreadyAssociatedException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizOrangeApiInvalidISE2Exception obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizOrangeApiOrangeIdAlreadyAssociatedException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	/**
	 * Overload selection uses the compile-time type of the argument. An exception that reaches
	 * this call typed only as AFizApiException is encoded here, even when its runtime class has
	 * its own overload above. Because all bodies are identical, the output is the same either way.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> rootGc, AFizApiException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	/**
	 * Properties are written in the order display, name, timeSlot, type. Only type is mandatory.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> rootGc, MealSettingsColumnBean obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        // display is a primitive boolean, so it is always written with no null check.
        handler.startObjectProperty("display");
    	encodeOneParam(GenerifiedClass.get(boolean.class), obj.isDisplay(), handler, false,  false, -1);
    	handler.endObjectProperty();
    	// name and timeSlot are optional. When null they are skipped, not sent as null.
    	if (obj.getName() != null) {
        	handler.startObjectProperty("name");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getName(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    	if (obj.getTimeSlot() != null) {
        	handler.startObjectProperty("timeSlot");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getTimeSlot(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    	// type is checked last. By the time a null type throws, display and any present name and
    	// timeSlot have already been sent to the handler. A caller catching FizApiCodecException
    	// must discard the partial output.
    	if (obj.getType() != null) {
        	handler.startObjectProperty("type");
        	encodeOneParam(GenerifiedClass.get(MealTypeEnum.class), obj.getType(), handler, false,  false, -1);
        	handler.endObjectProperty();
        } else {
        	throw new FizApiCodecException("property type is null");
        }
    }
	

	/**
	 * Three properties are mandatory: accountId, identifiers and name. A null in any of them
	 * throws FizApiCodecException. The primitive booleans are always written, and the remaining
	 * object properties are skipped when null.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> rootGc, AccountBean obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        // accountId comes first alphabetically, so a missing id fails before anything is written
        // for this bean.
        if (obj.getAccountId() != null) {
        	handler.startObjectProperty("accountId");
        	encodeOneParam(GenerifiedClass.get(Long.class), obj.getAccountId(), handler, false,  false, -1);
        	handler.endObjectProperty();
        } else {
        	throw new FizApiCodecException("property accountId is null");
        }
    	if (obj.getCreationDate() != null) {
        	handler.startObjectProperty("creationDate");
        	encodeOneParam(GenerifiedClass.get(Date.class), obj.getCreationDate(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    	// deleted is a primitive boolean and is always present in the output.
    	handler.startObjectProperty("deleted");
    	encodeOneParam(GenerifiedClass.get(boolean.class), obj.isDeleted(), handler, false,  false, -1);
    	handler.endObjectProperty();
    	// The wire name "identifiers" differs from the getter getAccountIdentifiers. Renaming the
    	// getter does not change the output, but renaming the string does. The value is encoded as
    	// a Set whose element type is IAccountIdentifier, bound to the type variable "E".
    	if (obj.getAccountIdentifiers() != null) {
        	handler.startObjectProperty("identifiers");
        	encodeOneParam(GenerifiedClass.get(Set.class,  null, null, new GenerifiedClass[]{GenerifiedClass.get(IAccountIdentifier.class, "E", null, null)}), obj.getAccountIdentifiers(), handler, false,  false, -1);
        	handler.endObjectProperty();
        } else {
        	// This throw happens after accountId, deleted and any present creationDate have
        	// already been written.
        	throw new FizApiCodecException("property identifiers is null");
        }
    	if (obj.getLastLoginDate() != null) {
        	handler.startObjectProperty("lastLoginDate");
        	encodeOneParam(GenerifiedClass.get(Date.class), obj.getLastLoginDate(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    	if (obj.getName() != null) {
        	handler.startObjectProperty("name");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getName(), handler, false,  false, -1);
        	handler.endObjectProperty();
        } else {
        	// A null name throws after everything up to lastLoginDate has already been emitted.
        	throw new FizApiCodecException("property name is null");
        }
    	// termsChecked, termsOrangeFamilyPlaceChecked and termsSprintChecked are primitive
    	// booleans, so they are always written.
    	handler.startObjectProperty("termsChecked");
    	encodeOneParam(GenerifiedClass.get(boolean.class), obj.getTermsChecked(), handler, false,  false, -1);
    	handler.endObjectProperty();
    	// This flag and termsProximusFamilyChecked are boxed Booleans. A null value omits the
    	// property, while false is written explicitly, so null and false stay distinguishable.
    	if (obj.getTermsHtcChecked() != null) {
        	handler.startObjectProperty("termsHtcChecked");
        	encodeOneParam(GenerifiedClass.get(Boolean.class), obj.getTermsHtcChecked(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    	handler.startObjectProperty("termsOrangeFamilyPlaceChecked");
    	encodeOneParam(GenerifiedClass.get(boolean.class), obj.getTermsOrangeFamilyPlaceChecked(), handler, false,  false, -1);
    	handler.endObjectProperty();
    	if (obj.getTermsProximusFamilyChecked() != null) {
        	handler.startObjectProperty("termsProximusFamilyChecked");
        	encodeOneParam(GenerifiedClass.get(Boolean.class), obj.getTermsProximusFamilyChecked(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    	handler.startObjectProperty("termsSprintChecked");
    	encodeOneParam(GenerifiedClass.get(boolean.class), obj.getTermsSprintChecked(), handler, false,  false, -1);
    	handler.endObjectProperty();
    }
	
}
