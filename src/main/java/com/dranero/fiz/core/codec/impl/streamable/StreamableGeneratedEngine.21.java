package com.dranero.fiz.core.codec.impl.streamable;
import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.FizAccountDoesNotExistException;
import com.dranero.fiz.api.FizAccountNotFoundInSessionException;
import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.api.FizApiKeyInsufficientRightsException;
import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.FizApiModelRightException;
import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.FizApiStringTooLongException;
import com.dranero.fiz.api.FizApiUnattendedExceptionDefaultImpl;
import com.dranero.fiz.api.FizFamilyDoesNotExistException;
import com.dranero.fiz.api.FizPersistenceOptimisticLockException;
import com.dranero.fiz.api.FizSecurityException;
import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.FizApiUserBlockedException;
import com.dranero.fiz.api.category.FizCategoryLimitExceeded;
import com.dranero.fiz.api.common.FizApiClientSideOperationAlreadyPerformed;
import com.dranero.fiz.api.common.TokenUrlBean;
import com.dranero.fiz.api.launchpad.LaunchpadEvent;
import com.dranero.fiz.api.media.FizMediaCorruptedException;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.task.TaskSyncBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.movistar.FizApiMovistarHubSmsUnreachableException;
import com.dranero.movistar.FizApiMovistarMigrationException;

import java.io.IOException;

/**
 * Writes the properties of beans and exceptions to a streamable command handler.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

	/**
	 * Every overload in this class writes its keys in alphabetical order of the key, and a new
	 * property should go where that order puts it. A null optional property is left out entirely
	 * rather than written as null. A null required property throws FizApiCodecException before
	 * startObjectProperty, so no property is left opened without its end. Properties written
	 * earlier in the same call have already reached the handler by then.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, TokenUrlBean tokenUrlBean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (tokenUrlBean.getExpirationDate() != null) {
			handler.startObjectProperty("expirationDate");
			this.encodeOneParam(GenerifiedClass.get(java.util.Date.class), tokenUrlBean.getExpirationDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		// link is required. When it is null the call fails after expirationDate, if present, has
		// already been written.
		if (tokenUrlBean.getLink() == null) {
			throw new FizApiCodecException("property link is null");
		}
		handler.startObjectProperty("link");
		this.encodeOneParam(GenerifiedClass.get(java.net.URI.class), tokenUrlBean.getLink(), handler, false, false, -1);
		handler.endObjectProperty();
	}
	
	/**
	 * eventId and startDate are required and firstname is optional. A null startDate throws only
	 * after eventId, and firstname if present, have been written.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, LaunchpadEvent launchpadEvent, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (launchpadEvent.getEventId() == null) {
			throw new FizApiCodecException("property eventId is null");
		}
		handler.startObjectProperty("eventId");
		this.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), launchpadEvent.getEventId(), handler, false, false, -1);
		handler.endObjectProperty();
		if (launchpadEvent.getFirstname() != null) {
			handler.startObjectProperty("firstname");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), launchpadEvent.getFirstname(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (launchpadEvent.getStartDate() == null) {
			throw new FizApiCodecException("property startDate is null");
		}
		handler.startObjectProperty("startDate");
		this.encodeOneParam(GenerifiedClass.get(java.util.Date.class), launchpadEvent.getStartDate(), handler, false, false, -1);
		handler.endObjectProperty();
	}
	
	/**
	 * Every GeocodedAddress property is optional. A bean with all fields null yields an object
	 * with no properties and never throws here.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, GeocodedAddress geocodedAddress, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// The getter is spelled getAccuraccy but the key written is "accuracy". The two spellings
		// are independent, so renaming either one leaves the other as it is.
		if (geocodedAddress.getAccuraccy() != null) {
			handler.startObjectProperty("accuracy");
			this.encodeOneParam(GenerifiedClass.get(java.lang.Integer.class), geocodedAddress.getAccuraccy(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (geocodedAddress.getAttribute0Country() != null) {
			handler.startObjectProperty("attribute0Country");
			// The last argument of encodeOneParam is 45 for attribute0Country, attribute1State,
			// attribute2Town and attribute3ZipCode, 100 for attribute4Line and 500 for
			// formattedAddress. Every other property in this class passes -1, so keep each value
			// with its field if these blocks are moved or copied.
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), geocodedAddress.getAttribute0Country(), handler, false, false, 45);
			handler.endObjectProperty();
		}
		if (geocodedAddress.getAttribute1State() != null) {
			handler.startObjectProperty("attribute1State");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), geocodedAddress.getAttribute1State(), handler, false, false, 45);
			handler.endObjectProperty();
		}
		if (geocodedAddress.getAttribute2Town() != null) {
			handler.startObjectProperty("attribute2Town");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), geocodedAddress.getAttribute2Town(), handler, false, false, 45);
			handler.endObjectProperty();
		}
		if (geocodedAddress.getAttribute3ZipCode() != null) {
			handler.startObjectProperty("attribute3ZipCode");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), geocodedAddress.getAttribute3ZipCode(), handler, false, false, 45);
			handler.endObjectProperty();
		}
		if (geocodedAddress.getAttribute4Line() != null) {
			handler.startObjectProperty("attribute4Line");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), geocodedAddress.getAttribute4Line(), handler, false, false, 100);
			handler.endObjectProperty();
		}
		if (geocodedAddress.getFormattedAddress() != null) {
			handler.startObjectProperty("formattedAddress");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), geocodedAddress.getFormattedAddress(), handler, false, false, 500);
			handler.endObjectProperty();
		}
		// latitudeE6 and longitudeE6 are checked separately, so one can be written without the
		// other.
		if (geocodedAddress.getLatitudeE6() != null) {
			handler.startObjectProperty("latitudeE6");
			this.encodeOneParam(GenerifiedClass.get(java.lang.Integer.class), geocodedAddress.getLatitudeE6(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (geocodedAddress.getLongitudeE6() != null) {
			handler.startObjectProperty("longitudeE6");
			this.encodeOneParam(GenerifiedClass.get(java.lang.Integer.class), geocodedAddress.getLongitudeE6(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (geocodedAddress.getRadius() != null) {
			handler.startObjectProperty("radius");
			this.encodeOneParam(GenerifiedClass.get(java.lang.Integer.class), geocodedAddress.getRadius(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	/**
	 * The debug message goes out under the key "message", not "debugMessage". It is optional and
	 * is left out when null. Every exception overload below follows this same rule.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizAccountDoesNotExistException fizAccountDoesNotExistException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizAccountDoesNotExistException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizAccountDoesNotExistException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizAccountNotFoundInSessionException fizAccountNotFoundInSessionException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizAccountNotFoundInSessionException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizAccountNotFoundInSessionException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiInvalidParameterException fizApiInvalidParameterException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizApiInvalidParameterException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiInvalidParameterException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiKeyInsufficientRightsException fizApiKeyInsufficientRightsException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizApiKeyInsufficientRightsException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiKeyInsufficientRightsException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiModelDoesNotExistException fizApiModelDoesNotExistException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizApiModelDoesNotExistException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiModelDoesNotExistException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiModelRightException fizApiModelRightException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizApiModelRightException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiModelRightException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiPremiumRequiredException fizApiPremiumRequiredException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizApiPremiumRequiredException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiPremiumRequiredException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		// Unlike message, rightFlag is required. A null rightFlag throws after message may already
		// have been written.
		if (fizApiPremiumRequiredException.getRightFlag() == null) {
			throw new FizApiCodecException("property rightFlag is null");
		}
		handler.startObjectProperty("rightFlag");
		this.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.auth.PremiumRightFlagEnum.class), fizApiPremiumRequiredException.getRightFlag(), handler, false, false, -1);
		handler.endObjectProperty();
	}
	
	/**
	 * maxlength is encoded as int.class and has no null check. It is therefore always written, and
	 * always first, since it sorts before message.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiStringTooLongException fizApiStringTooLongException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		handler.startObjectProperty("maxlength");
		this.encodeOneParam(GenerifiedClass.get(int.class), fizApiStringTooLongException.getMaxlength(), handler, false, false, -1);
		handler.endObjectProperty();
		if (fizApiStringTooLongException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiStringTooLongException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (fizApiStringTooLongException.getParamName() != null) {
			handler.startObjectProperty("paramName");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiStringTooLongException.getParamName(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (fizApiStringTooLongException.getTruncatedProposal() != null) {
			handler.startObjectProperty("truncatedProposal");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiStringTooLongException.getTruncatedProposal(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiUnattendedExceptionDefaultImpl fizApiUnattendedExceptionDefaultImpl, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizApiUnattendedExceptionDefaultImpl.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiUnattendedExceptionDefaultImpl.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizFamilyDoesNotExistException fizFamilyDoesNotExistException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizFamilyDoesNotExistException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizFamilyDoesNotExistException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizPersistenceOptimisticLockException fizPersistenceOptimisticLockException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizPersistenceOptimisticLockException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizPersistenceOptimisticLockException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizSecurityException fizSecurityException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizSecurityException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizSecurityException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiUserBlockedException fizApiUserBlockedException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizApiUserBlockedException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiUserBlockedException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizCategoryLimitExceeded fizCategoryLimitExceeded, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizCategoryLimitExceeded.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizCategoryLimitExceeded.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiClientSideOperationAlreadyPerformed fizApiClientSideOperationAlreadyPerformed, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizApiClientSideOperationAlreadyPerformed.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiClientSideOperationAlreadyPerformed.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizMediaCorruptedException fizMediaCorruptedException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizMediaCorruptedException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizMediaCorruptedException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiMovistarHubSmsUnreachableException fizApiMovistarHubSmsUnreachableException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizApiMovistarHubSmsUnreachableException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiMovistarHubSmsUnreachableException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiMovistarMigrationException fizApiMovistarMigrationException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizApiMovistarMigrationException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiMovistarMigrationException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	/**
	 * Java picks an overload from the argument's declared type at compile time. A caller holding
	 * only this type therefore reaches this method even when the object's runtime class has its
	 * own overload above, and then only the message is written.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, AFizApiUnattendedException aFizApiUnattendedException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (aFizApiUnattendedException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), aFizApiUnattendedException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	/**
	 * Every property here except isSync is required. An empty deletedIds or updatedCreated list
	 * passes the check; only null fails. Because the checks run in key order, a null syncToken is
	 * reported only after date, deletedIds and isSync have been written.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, TaskSyncBean taskSyncBean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (taskSyncBean.getDate() == null) {
			throw new FizApiCodecException("property date is null");
		}
		handler.startObjectProperty("date");
		this.encodeOneParam(GenerifiedClass.get(java.util.Date.class), taskSyncBean.getDate(), handler, false, false, -1);
		handler.endObjectProperty();
		if (taskSyncBean.getDeletedIds() == null) {
			throw new FizApiCodecException("property deletedIds is null");
		}
		handler.startObjectProperty("deletedIds");
		// The list is described with MetaId bound to the type variable "E", so each element is
		// encoded as a MetaId rather than as an untyped object.
		this.encodeOneParam(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class, "E", null, null)}), taskSyncBean.getDeletedIds(), handler, false, false, -1);
		handler.endObjectProperty();
		// isSync is encoded as boolean.class and has no null check, so it is always written.
		handler.startObjectProperty("isSync");
		this.encodeOneParam(GenerifiedClass.get(boolean.class), taskSyncBean.getIsSync(), handler, false, false, -1);
		handler.endObjectProperty();
		if (taskSyncBean.getSyncToken() == null) {
			throw new FizApiCodecException("property syncToken is null");
		}
		handler.startObjectProperty("syncToken");
		this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), taskSyncBean.getSyncToken(), handler, false, false, -1);
		handler.endObjectProperty();
		if (taskSyncBean.getUpdatedCreated() == null) {
			throw new FizApiCodecException("property updatedCreated is null");
		}
		handler.startObjectProperty("updatedCreated");
		// The elements are described as TaskBean. The ItemTrackerSyncBean overload writes the same
		// keys in the same order and differs only in this element type.
		this.encodeOneParam(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.task.TaskBean.class, "E", null, null)}), taskSyncBean.getUpdatedCreated(), handler, false, false, -1);
		handler.endObjectProperty();
	}
	
	/**
	 * Several keys use underscores while the getters are camel case, for example getExpireIn is
	 * written as "expires_in". access_token, accountId, loginInfos and token_type are required,
	 * the two mac properties are optional, and expires_in is always written.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, AccessTokenBean accessTokenBean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (accessTokenBean.getAccessToken() == null) {
			throw new FizApiCodecException("property access_token is null");
		}
		handler.startObjectProperty("access_token");
		this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), accessTokenBean.getAccessToken(), handler, false, false, -1);
		handler.endObjectProperty();
		if (accessTokenBean.getAccountId() == null) {
			throw new FizApiCodecException("property accountId is null");
		}
		handler.startObjectProperty("accountId");
		this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), accessTokenBean.getAccountId(), handler, false, false, -1);
		handler.endObjectProperty();
		// expires_in is encoded as int.class and has no null check, so it is always present.
		handler.startObjectProperty("expires_in");
		this.encodeOneParam(GenerifiedClass.get(int.class), accessTokenBean.getExpireIn(), handler, false, false, -1);
		handler.endObjectProperty();
		if (accessTokenBean.getLoginInfos() == null) {
			throw new FizApiCodecException("property loginInfos is null");
		}
		handler.startObjectProperty("loginInfos");
		this.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.AccountLoginInfo.class), accessTokenBean.getLoginInfos(), handler, false, false, -1);
		handler.endObjectProperty();
		// mac_algorithm and mac_key are checked separately, so either one can appear without the
		// other.
		if (accessTokenBean.getMacAlgorithm() != null) {
			handler.startObjectProperty("mac_algorithm");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), accessTokenBean.getMacAlgorithm(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (accessTokenBean.getMacKey() != null) {
			handler.startObjectProperty("mac_key");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), accessTokenBean.getMacKey(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		// token_type is checked last. A null value therefore fails after every other property of
		// the bean has already been written.
		if (accessTokenBean.getTokenType() == null) {
			throw new FizApiCodecException("property token_type is null");
		}
		handler.startObjectProperty("token_type");
		this.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.AccessTokenTypeEnum.class), accessTokenBean.getTokenType(), handler, false, false, -1);
		handler.endObjectProperty();
	}

	/**
	 * Encodes the properties of
	 * {@link com.dranero.fiz.api.itemtracker.ItemTrackerSyncBean}
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.itemtracker.ItemTrackerSyncBean itemTrackerSyncBean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// The null checks and their order match TaskSyncBean. A null date fails before anything is
		// written, while a later null field fails after the earlier keys have been sent.
		if (itemTrackerSyncBean.getDate() == null) {
			throw new FizApiCodecException("property date is null");
		}
		handler.startObjectProperty("date");
		this.encodeOneParam(GenerifiedClass.get(java.util.Date.class), itemTrackerSyncBean.getDate(), handler, false, false, -1);
		handler.endObjectProperty();
		if (itemTrackerSyncBean.getDeletedIds() == null) {
			throw new FizApiCodecException("property deletedIds is null");
		}
		handler.startObjectProperty("deletedIds");
		this.encodeOneParam(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class, "E", null, null)}), itemTrackerSyncBean.getDeletedIds(), handler, false, false, -1);
		handler.endObjectProperty();
		handler.startObjectProperty("isSync");
		this.encodeOneParam(GenerifiedClass.get(boolean.class), itemTrackerSyncBean.getIsSync(), handler, false, false, -1);
		handler.endObjectProperty();
		if (itemTrackerSyncBean.getSyncToken() == null) {
			throw new FizApiCodecException("property syncToken is null");
		}
		handler.startObjectProperty("syncToken");
		this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), itemTrackerSyncBean.getSyncToken(), handler, false, false, -1);
		handler.endObjectProperty();
		if (itemTrackerSyncBean.getUpdatedCreated() == null) {
			throw new FizApiCodecException("property updatedCreated is null");
		}
		handler.startObjectProperty("updatedCreated");
		// The elements are described as IItemTracker. Apart from this element type, the keys,
		// order and null rules match the TaskSyncBean overload.
		this.encodeOneParam(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.itemtracker.IItemTracker.class, "E", null, null)}), itemTrackerSyncBean.getUpdatedCreated(), handler, false, false, -1);
		handler.endObjectProperty();
	}
	
}
