/*
 * Turns each provisioning operation into an encoded call on a shared streamable request instead of
 * running it locally. Every method follows the same sequence: open a named call with
 * request.addCall, pass the returned delegate to the debug wrapper, write each argument as a named
 * property through the engine, then close the call with request.endCall. The engine and request
 * are shared by all methods, so calls made one after another are appended to the same request in
 * the order they are invoked. No method reads a response; each returns null or false once the call
 * has been written.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizFamilyDoesNotExistException;
import com.dranero.fiz.api.FizSecurityException;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FizAccountAlreadyExistsException;
import com.dranero.fiz.api.account.FizAccountAlreadyInThisFamilyException;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException;
import com.dranero.fiz.api.account.FizApiEmailInvalidException;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.admin.IProvisionningApi;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

/**
 * Package-private, so instances are only built inside this package, which must provide both the
 * engine and the request. Every interface method only encodes its arguments and never performs the
 * operation itself.
 */
class IProvisionningApiImplem implements IProvisionningApi
{
	/**
	 * Passed as the second argument of every addCall in this class; because it is final and false,
	 * every call is registered in the same non-future mode.
	 */
	private final boolean futuredMode = false;
	private final String apiname = "prov";
	
	
	/**
	 * Serializes each argument value into the delegate through encodeOneParam; it is shared by all
	 * calls made through this instance.
	 */
	private AbstractStreamableGeneratedEngine engine;
	
	
	/**
	 * Receives every call this class opens and closes; the wildcard type parameters are never
	 * narrowed here, since only addCall, getCodecConfiguration and endCall are used.
	 */
	private StreamableRequest<?, ?, ?> request;
	
	/**
	 * Stores both collaborators as given without checking them; a null engine or request only
	 * fails later, when the first API method dereferences it.
	 */
	IProvisionningApiImplem(	AbstractStreamableGeneratedEngine engine,
		StreamableRequest<?, ?, ?> request)
    {
        		super();
        this.engine = engine;
        		this.request = request;
    }





	/**
	 * Encodes a single required accountId as a call named "provgetpremiuminfos". The returned list
	 * is always null, because this method only writes the call and never decodes a result.
	 */
	public List<? extends ICredit> getPremiumInfos( final Long accountId ) throws FizSecurityException, FizAccountNotFoundException

    {
        			try {
              			// Opens the call first so that the delegate it returns is the stream every
              			// later property of this call is written into.
              			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("provgetpremiuminfos", futuredMode);
              			// Runs before any property is written, so whatever debug handling the
              			// codec configuration enables covers the whole body of this call.
              			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
              			            		// A null accountId raises FizApiCodecException, which
              			            		// the catch below wraps in FizRuntimeException, so
              			            		// callers get an unchecked exception rather than a
              			            		// call without its id.
              			            		if (accountId == null) {
                			throw new FizApiCodecException("property accountId is null");
            		}
            		// Each value is bracketed by startObjectProperty and endObjectProperty with
            		// the property name; encodeOneParam is told the static type through
            		// GenerifiedClass so it can pick the encoding for Long.
            		delegate.startObjectProperty("accountId");
            		engine.encodeOneParam(GenerifiedClass.get(Long.class), accountId, delegate, false, false, -1);
            		delegate.endObjectProperty();


                        			// Closing the call is the last step; it is only reached when
                        			// every required argument was present and no IOException
                        			// occurred.
                        			request.endCall(delegate);
                        			return null;
        		} catch (IOException ioe) {
            			throw new FizRuntimeException(ioe);
        		}
        		catch( FizApiCodecException  fizApiCodecException ) {
          			throw new FizRuntimeException(fizApiCodecException);
        		}
    }

	/**
	 * Writes two required properties, accountId then creditId, into a "provremovepremium" call.
	 * Returns null for the Boolean result, so callers should not read it as success or failure.
	 */
	public Boolean removePremium( final Long accountId, final MetaId creditId ) throws FizSecurityException, FizAccountNotFoundException

    {
        			try {
              			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("provremovepremium", futuredMode);
              			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
              			            		if (accountId == null) {
                			throw new FizApiCodecException("property accountId is null");
            		}
            		delegate.startObjectProperty("accountId");
            		engine.encodeOneParam(GenerifiedClass.get(Long.class), accountId, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		            		// The second argument is checked only after accountId has
            		            		// already been written, so a null creditId fails partway
            		            		// through building the call.
            		            		if (creditId == null) {
                			throw new FizApiCodecException("property creditId is null");
            		}
            		delegate.startObjectProperty("creditId");
            		engine.encodeOneParam(GenerifiedClass.get(MetaId.class), creditId, delegate, false, false, -1);
            		delegate.endObjectProperty();


                        			request.endCall(delegate);
                        			return null;
        		} catch (IOException ioe) {
            			throw new FizRuntimeException(ioe);
        		}
        		catch( FizApiCodecException  fizApiCodecException ) {
          			throw new FizRuntimeException(fizApiCodecException);
        		}
    }

	/**
	 * Encodes accountId and creditType as required properties and familyIds as an optional list
	 * under "provaddpremium". The raw List parameter is described to the engine as a list of
	 * MetaId, so its elements are expected to be MetaId values.
	 */
	public ICredit addPremium( final Long accountId, final CreditTypeEnum creditType, final List familyIds ) throws FizSecurityException, FizAccountNotFoundException

    {
        			try {
              			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("provaddpremium", futuredMode);
              			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
              			            		if (accountId == null) {
                			throw new FizApiCodecException("property accountId is null");
            		}
            		delegate.startObjectProperty("accountId");
            		engine.encodeOneParam(GenerifiedClass.get(Long.class), accountId, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		            		if (creditType == null) {
                			throw new FizApiCodecException("property creditType is null");
            		}
            		delegate.startObjectProperty("creditType");
            		engine.encodeOneParam(GenerifiedClass.get(CreditTypeEnum.class), creditType, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		            		// When familyIds is null the "familyIds" property is left
            		            		// out altogether rather than written as null; an empty
            		            		// list is still written.
            		            		if (familyIds != null) {
                			            		delegate.startObjectProperty("familyIds");
            		// The generic descriptor gives List one type argument, MetaId, named "E",
            		// which lets the engine encode each element as a MetaId instead of treating
            		// the list as untyped.
            		engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), familyIds, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		}


                        			request.endCall(delegate);
                        			return null;
        		} catch (IOException ioe) {
            			throw new FizRuntimeException(ioe);
        		}
        		catch( FizApiCodecException  fizApiCodecException ) {
          			throw new FizRuntimeException(fizApiCodecException);
        		}
    }

	/**
	 * Writes an optional type and a required identifier as a "provsearch" call. Returns null in
	 * place of the account id, since no response is read here.
	 */
	public Long search( final AccountIdentifierTypeEnum type, final String identifier ) throws FizSecurityException, FizAccountNotFoundException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException

    {
        			try {
              			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("provsearch", futuredMode);
              			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
              			            		// type is optional here: with type null only the
              			            		// "identifier" property is written, so the encoded
              			            		// call then has one property instead of two.
              			            		if (type != null) {
                			            		delegate.startObjectProperty("type");
            		engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), type, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		}
            		            		if (identifier == null) {
                			throw new FizApiCodecException("property identifier is null");
            		}
            		delegate.startObjectProperty("identifier");
            		engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, delegate, false, false, -1);
            		delegate.endObjectProperty();


                        			request.endCall(delegate);
                        			return null;
        		} catch (IOException ioe) {
            			throw new FizRuntimeException(ioe);
        		}
        		catch( FizApiCodecException  fizApiCodecException ) {
          			throw new FizRuntimeException(fizApiCodecException);
        		}
    }

	/**
	 * The method parameter is named id, but it is written under the property name "familyId",
	 * which is the name the error message also uses; renaming the parameter does not change what
	 * is encoded.
	 */
	public IExtendedFamily getExtendedFamily( final MetaId id ) throws FizFamilyDoesNotExistException, FizSecurityException

    {
        			try {
              			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("provgetfamily", futuredMode);
              			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
              			            		// A null id stops the call before any property is
              			            		// written, so the "provgetfamily" call carries no
              			            		// properties at that point.
              			            		if (id == null) {
                			throw new FizApiCodecException("property familyId is null");
            		}
            		delegate.startObjectProperty("familyId");
            		engine.encodeOneParam(GenerifiedClass.get(MetaId.class), id, delegate, false, false, -1);
            		delegate.endObjectProperty();


                        			request.endCall(delegate);
                        			return null;
        		} catch (IOException ioe) {
            			throw new FizRuntimeException(ioe);
        		}
        		catch( FizApiCodecException  fizApiCodecException ) {
          			throw new FizRuntimeException(fizApiCodecException);
        		}
    }

	/**
	 * Builds a "provfoundfamily" call with up to eight properties in a fixed order: familyName,
	 * familyImage, type, identifier, password, firstname, locale, picture. familyName, identifier,
	 * password and firstname are required; familyImage, type, locale and picture are written only
	 * when non-null. For example, a call with no image, no type and no locale writes five
	 * properties.
	 */
	public IFamily foundFamily( final String familyName, final FizFile familyImage, final AccountIdentifierTypeEnum type, final String identifier, final String password, final String firstname, final String locale, final FizFile picture ) throws FizAccountAlreadyExistsException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException

    {
        			try {
              			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("provfoundfamily", futuredMode);
              			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
              			            		if (familyName == null) {
                			throw new FizApiCodecException("property familyName is null");
            		}
            		delegate.startObjectProperty("familyName");
            		engine.encodeOneParam(GenerifiedClass.get(String.class), familyName, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		            		// Optional FizFile values are skipped entirely when null,
            		            		// so the encoded call never contains a familyImage or
            		            		// picture property with an empty value.
            		            		if (familyImage != null) {
                			            		delegate.startObjectProperty("familyImage");
            		engine.encodeOneParam(GenerifiedClass.get(FizFile.class), familyImage, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		}
            		            		if (type != null) {
                			            		delegate.startObjectProperty("type");
            		engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), type, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		}
            		            		// Required checks are interleaved with writing, so a null
            		            		// identifier is only detected after familyName and any
            		            		// optional image and type have been written.
            		            		if (identifier == null) {
                			throw new FizApiCodecException("property identifier is null");
            		}
            		delegate.startObjectProperty("identifier");
            		engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		            		if (password == null) {
                			throw new FizApiCodecException("property password is null");
            		}
            		delegate.startObjectProperty("password");
            		engine.encodeOneParam(GenerifiedClass.get(String.class), password, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		            		if (firstname == null) {
                			throw new FizApiCodecException("property firstname is null");
            		}
            		delegate.startObjectProperty("firstname");
            		engine.encodeOneParam(GenerifiedClass.get(String.class), firstname, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		            		if (locale != null) {
                			            		delegate.startObjectProperty("locale");
            		engine.encodeOneParam(GenerifiedClass.get(String.class), locale, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		}
            		            		if (picture != null) {
                			            		delegate.startObjectProperty("picture");
            		engine.encodeOneParam(GenerifiedClass.get(FizFile.class), picture, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		}


                        			request.endCall(delegate);
                        			return null;
        		} catch (IOException ioe) {
            			throw new FizRuntimeException(ioe);
        		}
        		catch( FizApiCodecException  fizApiCodecException ) {
          			throw new FizRuntimeException(fizApiCodecException);
        		}
    }

	/**
	 * Encodes familyName, an optional familyImage and a required founderId as a "provcreatefamily"
	 * call; unlike foundFamily it takes an existing account id instead of the new account's
	 * credentials.
	 */
	public IFamily createFamily( final String familyName, final FizFile familyImage, final Long founderId ) throws FizSecurityException, FizAccountNotFoundException

    {
        			try {
              			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("provcreatefamily", futuredMode);
              			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
              			            		if (familyName == null) {
                			throw new FizApiCodecException("property familyName is null");
            		}
            		delegate.startObjectProperty("familyName");
            		engine.encodeOneParam(GenerifiedClass.get(String.class), familyName, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		            		if (familyImage != null) {
                			            		delegate.startObjectProperty("familyImage");
            		engine.encodeOneParam(GenerifiedClass.get(FizFile.class), familyImage, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		}
            		            		// founderId is checked after the family fields are
            		            		// written, which keeps the property order familyName,
            		            		// familyImage, founderId in the encoded call.
            		            		if (founderId == null) {
                			throw new FizApiCodecException("property founderId is null");
            		}
            		delegate.startObjectProperty("founderId");
            		engine.encodeOneParam(GenerifiedClass.get(Long.class), founderId, delegate, false, false, -1);
            		delegate.endObjectProperty();


                        			request.endCall(delegate);
                        			return null;
        		} catch (IOException ioe) {
            			throw new FizRuntimeException(ioe);
        		}
        		catch( FizApiCodecException  fizApiCodecException ) {
          			throw new FizRuntimeException(fizApiCodecException);
        		}
    }

	/**
	 * Only familyId is required; familyName and familyImage are each written only when non-null,
	 * so a call with both null carries just the family id.
	 */
	public IFamily updateFamily( final MetaId id, final String familyName, final FizFile familyImage ) throws FizFamilyDoesNotExistException, FizSecurityException

    {
        			try {
              			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("provupdatefamily", futuredMode);
              			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
              			            		if (id == null) {
                			throw new FizApiCodecException("property familyId is null");
            		}
            		delegate.startObjectProperty("familyId");
            		engine.encodeOneParam(GenerifiedClass.get(MetaId.class), id, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		            		// Leaving familyName null omits the property, which is
            		            		// different from sending an empty name: an empty string is
            		            		// non-null and is written.
            		            		if (familyName != null) {
                			            		delegate.startObjectProperty("familyName");
            		engine.encodeOneParam(GenerifiedClass.get(String.class), familyName, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		}
            		            		if (familyImage != null) {
                			            		delegate.startObjectProperty("familyImage");
            		engine.encodeOneParam(GenerifiedClass.get(FizFile.class), familyImage, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		}


                        			request.endCall(delegate);
                        			return null;
        		} catch (IOException ioe) {
            			throw new FizRuntimeException(ioe);
        		}
        		catch( FizApiCodecException  fizApiCodecException ) {
          			throw new FizRuntimeException(fizApiCodecException);
        		}
    }

	/**
	 * Writes the required family id under "familyId" in a "provdeletefamily" call and returns
	 * false in every normal path, since the outcome is not read back here.
	 */
	public boolean deleteFamily( final MetaId id ) throws FizFamilyDoesNotExistException, FizSecurityException

    {
        			try {
              			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("provdeletefamily", futuredMode);
              			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
              			            		if (id == null) {
                			throw new FizApiCodecException("property familyId is null");
            		}
            		delegate.startObjectProperty("familyId");
            		engine.encodeOneParam(GenerifiedClass.get(MetaId.class), id, delegate, false, false, -1);
            		delegate.endObjectProperty();


                        			request.endCall(delegate);
                        			// false is a fixed value, returned whether or not the family
                        			// exists or the deletion succeeds.
                        			return false;
        		} catch (IOException ioe) {
            			throw new FizRuntimeException(ioe);
        		}
        		catch( FizApiCodecException  fizApiCodecException ) {
          			throw new FizRuntimeException(fizApiCodecException);
        		}
    }

	/**
	 * Encodes a "provcreateaccount" call for an account inside the family given by id, written as
	 * "familyId". Only type and picture are optional; locale and accountType are required here,
	 * unlike foundFamily where locale may be omitted.
	 */
	public IAccount createAccount( final MetaId id, final AccountIdentifierTypeEnum type, final String identifier, final String password, final String firstname, final String locale, final FamilyAdminRightEnum accountType, final FizFile picture ) throws FizFamilyDoesNotExistException, FizSecurityException, FizAccountAlreadyExistsException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException

    {
        			try {
              			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("provcreateaccount", futuredMode);
              			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
              			            		if (id == null) {
                			throw new FizApiCodecException("property familyId is null");
            		}
            		delegate.startObjectProperty("familyId");
            		engine.encodeOneParam(GenerifiedClass.get(MetaId.class), id, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		            		// With type null the call goes straight from "familyId" to
            		            		// "identifier", so the identifier's kind is not part of
            		            		// the encoded call.
            		            		if (type != null) {
                			            		delegate.startObjectProperty("type");
            		engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), type, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		}
            		            		if (identifier == null) {
                			throw new FizApiCodecException("property identifier is null");
            		}
            		delegate.startObjectProperty("identifier");
            		engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		            		if (password == null) {
                			throw new FizApiCodecException("property password is null");
            		}
            		delegate.startObjectProperty("password");
            		engine.encodeOneParam(GenerifiedClass.get(String.class), password, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		            		if (firstname == null) {
                			throw new FizApiCodecException("property firstname is null");
            		}
            		delegate.startObjectProperty("firstname");
            		engine.encodeOneParam(GenerifiedClass.get(String.class), firstname, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		            		// A null locale aborts this method, while foundFamily and
            		            		// updateAccount simply omit the locale property when it is
            		            		// null.
            		            		if (locale == null) {
                			throw new FizApiCodecException("property locale is null");
            		}
            		delegate.startObjectProperty("locale");
            		engine.encodeOneParam(GenerifiedClass.get(String.class), locale, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		            		if (accountType == null) {
                			throw new FizApiCodecException("property accountType is null");
            		}
            		delegate.startObjectProperty("accountType");
            		engine.encodeOneParam(GenerifiedClass.get(FamilyAdminRightEnum.class), accountType, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		            		if (picture != null) {
                			            		delegate.startObjectProperty("picture");
            		engine.encodeOneParam(GenerifiedClass.get(FizFile.class), picture, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		}


                        			request.endCall(delegate);
                        			return null;
        		} catch (IOException ioe) {
            			throw new FizRuntimeException(ioe);
        		}
        		catch( FizApiCodecException  fizApiCodecException ) {
          			throw new FizRuntimeException(fizApiCodecException);
        		}
    }

	/**
	 * Encodes a single required accountId into a "provgetaccount" call and returns null instead of
	 * an IAccount.
	 */
	public IAccount getAccount( final Long accountId ) throws FizSecurityException, FizAccountNotFoundException

    {
        			try {
              			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("provgetaccount", futuredMode);
              			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
              			            		if (accountId == null) {
                			throw new FizApiCodecException("property accountId is null");
            		}
            		delegate.startObjectProperty("accountId");
            		engine.encodeOneParam(GenerifiedClass.get(Long.class), accountId, delegate, false, false, -1);
            		delegate.endObjectProperty();


                        			request.endCall(delegate);
                        			return null;
        		} catch (IOException ioe) {
            			throw new FizRuntimeException(ioe);
        		}
        		catch( FizApiCodecException  fizApiCodecException ) {
          			throw new FizRuntimeException(fizApiCodecException);
        		}
    }

	/**
	 * Only accountId is required; firstname, locale and picture are each written only when
	 * non-null, so any subset of them can be sent, including none.
	 */
	public IAccount updateAccount( final Long accountId, final String firstname, final String locale, final FizFile picture ) throws FizSecurityException, FizAccountNotFoundException

    {
        			try {
              			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("provupdateaccount", futuredMode);
              			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
              			            		if (accountId == null) {
                			throw new FizApiCodecException("property accountId is null");
            		}
            		delegate.startObjectProperty("accountId");
            		engine.encodeOneParam(GenerifiedClass.get(Long.class), accountId, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		            		// Optional fields are written in the order firstname,
            		            		// locale, picture, with absent ones skipped and the order
            		            		// of the rest kept.
            		            		if (firstname != null) {
                			            		delegate.startObjectProperty("firstname");
            		engine.encodeOneParam(GenerifiedClass.get(String.class), firstname, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		}
            		            		if (locale != null) {
                			            		delegate.startObjectProperty("locale");
            		engine.encodeOneParam(GenerifiedClass.get(String.class), locale, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		}
            		            		if (picture != null) {
                			            		delegate.startObjectProperty("picture");
            		engine.encodeOneParam(GenerifiedClass.get(FizFile.class), picture, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		}


                        			request.endCall(delegate);
                        			return null;
        		} catch (IOException ioe) {
            			throw new FizRuntimeException(ioe);
        		}
        		catch( FizApiCodecException  fizApiCodecException ) {
          			throw new FizRuntimeException(fizApiCodecException);
        		}
    }

	/**
	 * Encodes the required accountId into a "provdeleteaccount" call; the boolean result is always
	 * false because no response is read.
	 */
	public boolean deleteAccount( final Long accountId ) throws FizSecurityException, FizAccountNotFoundException

    {
        			try {
              			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("provdeleteaccount", futuredMode);
              			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
              			            		if (accountId == null) {
                			throw new FizApiCodecException("property accountId is null");
            		}
            		delegate.startObjectProperty("accountId");
            		engine.encodeOneParam(GenerifiedClass.get(Long.class), accountId, delegate, false, false, -1);
            		delegate.endObjectProperty();


                        			request.endCall(delegate);
                        			// Returned after endCall in every normal path, independent of
                        			// whether the account was found.
                        			return false;
        		} catch (IOException ioe) {
            			throw new FizRuntimeException(ioe);
        		}
        		catch( FizApiCodecException  fizApiCodecException ) {
          			throw new FizRuntimeException(fizApiCodecException);
        		}
    }

	/**
	 * Writes accountId then password, both required, into a "provchangepassword" call and always
	 * returns false once the call is closed.
	 */
	public boolean changePassword( final Long accountId, final String password ) throws FizSecurityException, FizAccountNotFoundException

    {
        			try {
              			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("provchangepassword", futuredMode);
              			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
              			            		if (accountId == null) {
                			throw new FizApiCodecException("property accountId is null");
            		}
            		delegate.startObjectProperty("accountId");
            		engine.encodeOneParam(GenerifiedClass.get(Long.class), accountId, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		            		if (password == null) {
                			throw new FizApiCodecException("property password is null");
            		}
            		delegate.startObjectProperty("password");
            		engine.encodeOneParam(GenerifiedClass.get(String.class), password, delegate, false, false, -1);
            		delegate.endObjectProperty();


                        			request.endCall(delegate);
                        			return false;
        		} catch (IOException ioe) {
            			throw new FizRuntimeException(ioe);
        		}
        		catch( FizApiCodecException  fizApiCodecException ) {
          			throw new FizRuntimeException(fizApiCodecException);
        		}
    }

	/**
	 * Links an account to a family by writing accountId, familyId and accountType, all required
	 * and in that order, into a "provaddaccount2family" call. Any null stops the method with an
	 * unchecked exception, and a normal return is always false.
	 */
	public boolean addAccount2Family( final Long accountId, final MetaId familyId, final FamilyAdminRightEnum accountType ) throws FizFamilyDoesNotExistException, FizSecurityException, FizAccountAlreadyInThisFamilyException, FizAccountNotFoundException

    {
        			try {
              			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("provaddaccount2family", futuredMode);
              			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
              			            		if (accountId == null) {
                			throw new FizApiCodecException("property accountId is null");
            		}
            		delegate.startObjectProperty("accountId");
            		engine.encodeOneParam(GenerifiedClass.get(Long.class), accountId, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		            		if (familyId == null) {
                			throw new FizApiCodecException("property familyId is null");
            		}
            		delegate.startObjectProperty("familyId");
            		engine.encodeOneParam(GenerifiedClass.get(MetaId.class), familyId, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		            		if (accountType == null) {
                			throw new FizApiCodecException("property accountType is null");
            		}
            		delegate.startObjectProperty("accountType");
            		engine.encodeOneParam(GenerifiedClass.get(FamilyAdminRightEnum.class), accountType, delegate, false, false, -1);
            		delegate.endObjectProperty();


                        			request.endCall(delegate);
                        			return false;
        		} catch (IOException ioe) {
            			throw new FizRuntimeException(ioe);
        		}
        		catch( FizApiCodecException  fizApiCodecException ) {
          			throw new FizRuntimeException(fizApiCodecException);
        		}
    }

	/**
	 * Writes the required accountId and familyId into a "provremoveaccount2family" call; unlike
	 * addAccount2Family no accountType is sent, and the method always returns false after endCall.
	 */
	public boolean removeAccount2Family( final Long accountId, final MetaId familyId ) throws FizFamilyDoesNotExistException, FizSecurityException, FizAccountNotFoundException

    {
        			try {
              			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("provremoveaccount2family", futuredMode);
              			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
              			            		if (accountId == null) {
                			throw new FizApiCodecException("property accountId is null");
            		}
            		delegate.startObjectProperty("accountId");
            		engine.encodeOneParam(GenerifiedClass.get(Long.class), accountId, delegate, false, false, -1);
            		delegate.endObjectProperty();
            		            		if (familyId == null) {
                			throw new FizApiCodecException("property familyId is null");
            		}
            		delegate.startObjectProperty("familyId");
            		engine.encodeOneParam(GenerifiedClass.get(MetaId.class), familyId, delegate, false, false, -1);
            		delegate.endObjectProperty();


                        			request.endCall(delegate);
                        			return false;
        		} catch (IOException ioe) {
            			throw new FizRuntimeException(ioe);
        		}
        		catch( FizApiCodecException  fizApiCodecException ) {
          			throw new FizRuntimeException(fizApiCodecException);
        		}
    }

}
