/*
 * Turns billing API invocations into encoded calls on a streamed request instead of running them.
 * Each method opens a call on the shared StreamableRequest and writes its arguments through the
 * shared engine. It then closes the call and returns a fixed null or false, never a decoded
 * response. Because every method shares the one engine and request given at construction, calls
 * are appended to that request in the order they are made. Required arguments are null-checked
 * before they are written, and optional ones are left out when null. Null checks, encoding errors
 * and I/O errors all reach the caller as an unchecked FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.FizApiModelRightException;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.billing.IBillingApi;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.billing.IPromoCode;
import com.dranero.fiz.api.billing.IPromoCodeCampaign;
import com.dranero.fiz.api.billing.IPromoPush;
import com.dranero.fiz.api.billing.IPromoPushCampaign;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.SimplePaginatedCollection;
import com.dranero.fiz.api.common.SimplePaginationRequest;
import com.dranero.fiz.api.push.PromoPushScreenTarget;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

/**
 * Main implementation of the API {@link IBillingApi}
 */
class IBillingApiImplem implements IBillingApi {
	/**
	 * False is also the second argument that every addCall below receives; the futured broadcast
	 * implementation passes true there and registers a FutureResult afterwards.
	 */
	private final boolean futuredMode = false;
	/**
	 * Every call name passed to addCall in this class starts with this prefix; for example,
	 * billing plus getcredits gives billinggetcredits.
	 */
	private final String apiname = "billing";
	/**
	 * Shared encoder that turns each Java argument into stream content on the delegate it is
	 * given.
	 */
	private AbstractStreamableGeneratedEngine engine;
	/**
	 * One request shared by all methods of this object, so each method call adds another call
	 * entry to the same request rather than starting a new one.
	 */
	private StreamableRequest<?,?,?> request;

	/**
	 * Both collaborators are stored as given with no null check, so a null only shows up when the
	 * first method dereferences it.
	 */
	IBillingApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
			this.engine = engine;
			this.request = request;
	}

	/**
	 * Method #1 - listPromoCode.
	 */
	public SimplePaginatedCollection<IPromoCode> listPromoCode(String campaignName, SimplePaginationRequest pg) {
		try {
			// addCall opens a new call entry and returns the delegate that every argument is
			// written through; this happens before any property is written, and endCall closes the
			// same delegate at the end.
			PathKeyTrackerStreamableCommandDelegate callWrapper = request.addCall("billinglistPromoCode", false);
			// The debug hook gets the delegate before anything is written, so all property writes
			// below go through whatever the codec configuration set up.
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callWrapper);

			// first, we manage the required parameters
			if (campaignName==null) {throw new FizApiCodecException("property campaignName is null"); }
			// Each scalar argument sits between startObjectProperty and endObjectProperty under
			// its parameter name, which pairs the name with the value the engine encodes between
			// them.
			callWrapper.startObjectProperty("campaignName");
			engine.encodeOneParam(GenerifiedClass.get(String.class), campaignName, callWrapper, false, false, -1);
			callWrapper.endObjectProperty();


			// then, we manage the eventual optional ones
			if (pg != null) {
				// When pg is null, no pg property is written at all; an explicit null is never
				// encoded.
				callWrapper.startObjectProperty("pg");
				engine.encodeOneParam(GenerifiedClass.get(SimplePaginationRequest.class), pg, callWrapper, false, false, -1);
				callWrapper.endObjectProperty();
			}


			// The call is closed only after every argument has been written. A throw above skips
			// this line, so the call opened by addCall is never closed.
			request.endCall(callWrapper);

			// response management is done in engine
			return null;
		} catch (IOException e) {
			// IOException from the stream and FizApiCodecException from the null checks or the
			// engine are both rethrown as FizRuntimeException, so callers never have to handle a
			// checked exception from this method.
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}


	/**
	 * Method #2 - createPromoCodeCampaign.
	 */
	public IPromoCodeCampaign createPromoCodeCampaign(IPromoCodeCampaign campaign) {
		try {
			PathKeyTrackerStreamableCommandDelegate callWrapper = request.addCall("billingcreatePromoCodeCampaign", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callWrapper);

			// first, we manage the required parameters
			if (campaign==null) {throw new FizApiCodecException("property campaign is null"); }
			// Unlike the named scalar arguments, the campaign is encoded without a surrounding
			// startObjectProperty, and the fifth encodeOneParam flag is true. Every
			// interface-typed model argument in this class (IPromoCodeCampaign, IPromoCode,
			// ICredit, IPromoPushCampaign) is encoded this way.
			engine.encodeOneParam(GenerifiedClass.get(IPromoCodeCampaign.class), campaign, callWrapper, false, true, -1);


			request.endCall(callWrapper);

			// response management is done in engine
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}


	/**
	 * Method #3 - createPromoPush.
	 */
	public IPromoPush createPromoPush(String campaignName, long accountId) {
		try {
			PathKeyTrackerStreamableCommandDelegate callWrapper = request.addCall("billingcreatePromoPush", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callWrapper);

			// first, we manage the required parameters
			if (campaignName==null) {throw new FizApiCodecException("property campaignName is null"); }
			callWrapper.startObjectProperty("campaignName");
			engine.encodeOneParam(GenerifiedClass.get(String.class), campaignName, callWrapper, false, false, -1);
			callWrapper.endObjectProperty();

			callWrapper.startObjectProperty("accountId");
			// accountId is a primitive long, so it cannot be null, needs no check and is always
			// written; it is described to the engine with long.class.
			engine.encodeOneParam(GenerifiedClass.get(long.class), accountId, callWrapper, false, false, -1);
			callWrapper.endObjectProperty();


			request.endCall(callWrapper);

			// response management is done in engine
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}


	/**
	 * Method #4 - listPromoPushCampaign.
	 */
	public List<IPromoPushCampaign> listPromoPushCampaign() {
		try {
			// With no arguments, the call is opened and closed at once, so it adds only its name
			// to the request.
			PathKeyTrackerStreamableCommandDelegate callWrapper = request.addCall("billinglistPromoPushCampaign", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callWrapper);

			request.endCall(callWrapper);

			// response management is done in engine
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}


	/**
	 * Method #5 - getCredits.
	 * @throws FizAccountNotFoundException
	 */
	public List<? extends ICredit> getCredits(Long identifier) throws FizAccountNotFoundException {
		// The body declares FizAccountNotFoundException but never throws it; failures here come
		// out as FizRuntimeException.
		try {
			// After the prefix, this name is all lower case (billinggetcredits), while others such
			// as billinglistPromoCode are camel case. addCall gets exactly this spelling, so a
			// rename must keep it character for character.
			PathKeyTrackerStreamableCommandDelegate callWrapper = request.addCall("billinggetcredits", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callWrapper);

			// first, we manage the required parameters
			if (identifier==null) {throw new FizApiCodecException("property identifier is null"); }
			callWrapper.startObjectProperty("identifier");
			// identifier is a boxed Long, which is why it is null-checked above, and it is
			// described with Long.class, not long.class.
			engine.encodeOneParam(GenerifiedClass.get(Long.class), identifier, callWrapper, false, false, -1);
			callWrapper.endObjectProperty();


			request.endCall(callWrapper);

			// response management is done in engine
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}


	/**
	 * Method #6 - createPromoCode.
	 */
	public List<IPromoCode> createPromoCode(IPromoCode promocode, int number) {
		try {
			PathKeyTrackerStreamableCommandDelegate callWrapper = request.addCall("billingcreatePromoCode", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callWrapper);

			// first, we manage the required parameters
			if (promocode==null) {throw new FizApiCodecException("property promocode is null"); }
			// promocode goes in as an unnamed object and number follows as a named property, so
			// their order in the stream follows the order of this code.
			engine.encodeOneParam(GenerifiedClass.get(IPromoCode.class), promocode, callWrapper, false, true, -1);

			callWrapper.startObjectProperty("number");
			// number is a primitive int with no range check here, so zero or negative values are
			// encoded exactly as passed.
			engine.encodeOneParam(GenerifiedClass.get(int.class), number, callWrapper, false, false, -1);
			callWrapper.endObjectProperty();


			request.endCall(callWrapper);

			// response management is done in engine
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}


	/**
	 * Method #7 - createTestCredit.
	 * @throws FizAccountNotFoundException
	 */
	public ICredit createTestCredit(Long identifier, ICredit credit) throws FizAccountNotFoundException {
		try {
			PathKeyTrackerStreamableCommandDelegate callWrapper = request.addCall("billingcreatetestcredit", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callWrapper);

			// first, we manage the required parameters
			if (identifier==null) {throw new FizApiCodecException("property identifier is null"); }
			// This identifier is written before credit is checked, so the order of the checks
			// matters for what is already in the stream when an exception is thrown.
			callWrapper.startObjectProperty("identifier");
			engine.encodeOneParam(GenerifiedClass.get(Long.class), identifier, callWrapper, false, false, -1);
			callWrapper.endObjectProperty();

			// A null credit is only caught after identifier is already in the open call, and the
			// throw then skips endCall.
			if (credit==null) {throw new FizApiCodecException("property credit is null"); }
			engine.encodeOneParam(GenerifiedClass.get(ICredit.class), credit, callWrapper, false, true, -1);


			request.endCall(callWrapper);

			// response management is done in engine
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}


	/**
	 * Method #8 - updateTestCredit.
	 * @throws FizApiModelRightException
	 * @throws FizApiModelDoesNotExistException
	 * @throws FizAccountNotFoundException
	 */
	public ICredit updateTestCredit(Long identifier, ICredit credit) throws FizApiModelDoesNotExistException, FizApiModelRightException, FizAccountNotFoundException {
		try {
			PathKeyTrackerStreamableCommandDelegate callWrapper = request.addCall("billingupdatetestcredit", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callWrapper);

			// first, we manage the required parameters
			if (identifier==null) {throw new FizApiCodecException("property identifier is null"); }
			callWrapper.startObjectProperty("identifier");
			// Encoded like createTestCredit: a named Long identifier followed by an unnamed credit
			// object; only the call name differs.
			engine.encodeOneParam(GenerifiedClass.get(Long.class), identifier, callWrapper, false, false, -1);
			callWrapper.endObjectProperty();

			if (credit==null) {throw new FizApiCodecException("property credit is null"); }
			engine.encodeOneParam(GenerifiedClass.get(ICredit.class), credit, callWrapper, false, true, -1);


			request.endCall(callWrapper);

			// response management is done in engine
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}


	/**
	 * Method #9 - createPromoPushCampaign.
	 */
	public IPromoPushCampaign createPromoPushCampaign(IPromoPushCampaign campaign) {
		try {
			PathKeyTrackerStreamableCommandDelegate callWrapper = request.addCall("billingcreatePromoPushCampaign", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callWrapper);

			// first, we manage the required parameters
			if (campaign==null) {throw new FizApiCodecException("property campaign is null"); }
			// Encoded the same way as createPromoCodeCampaign, as an unnamed object with the fifth
			// flag true.
			engine.encodeOneParam(GenerifiedClass.get(IPromoPushCampaign.class), campaign, callWrapper, false, true, -1);


			request.endCall(callWrapper);

			// response management is done in engine
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}


	/**
	 * Method #10 - findAccount.
	 * @throws FizApiAccIdentifierInvalidException
	 */
	public IAccount findAccount(String identifier) throws FizApiAccIdentifierInvalidException {
		try {
			// Here identifier is a String described with String.class, unlike the Long identifier
			// of the credit methods.
			PathKeyTrackerStreamableCommandDelegate callWrapper = request.addCall("billingfindaccount", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callWrapper);

			// first, we manage the required parameters
			if (identifier==null) {throw new FizApiCodecException("property identifier is null"); }
			callWrapper.startObjectProperty("identifier");
			engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, callWrapper, false, false, -1);
			callWrapper.endObjectProperty();


			request.endCall(callWrapper);

			// response management is done in engine
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}


	/**
	 * Method #11 - listPromoPush.
	 */
	public SimplePaginatedCollection<IPromoPush> listPromoPush(String campaignName, SimplePaginationRequest pg) {
		try {
			PathKeyTrackerStreamableCommandDelegate callWrapper = request.addCall("billinglistPromoPush", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callWrapper);

			// first, we manage the required parameters
			if (campaignName==null) {throw new FizApiCodecException("property campaignName is null"); }
			callWrapper.startObjectProperty("campaignName");
			engine.encodeOneParam(GenerifiedClass.get(String.class), campaignName, callWrapper, false, false, -1);
			callWrapper.endObjectProperty();


			// then, we manage the eventual optional ones
			if (pg != null) {
				callWrapper.startObjectProperty("pg");
				// When pg is null, no pg property is written, just as in listPromoCode.
				engine.encodeOneParam(GenerifiedClass.get(SimplePaginationRequest.class), pg, callWrapper, false, false, -1);
				callWrapper.endObjectProperty();
			}


			request.endCall(callWrapper);

			// response management is done in engine
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}


	/**
	 * Method #12 - listPromoCodeCampaign.
	 */
	public List<IPromoCodeCampaign> listPromoCodeCampaign() {
		try {
			// Like listPromoPushCampaign, this call has no arguments and only its name goes into
			// the request.
			PathKeyTrackerStreamableCommandDelegate callWrapper = request.addCall("billinglistPromoCodeCampaign", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callWrapper);

			request.endCall(callWrapper);

			// response management is done in engine
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}


	/**
	 * Method #13 - deleteCredit.
	 * @throws FizApiModelRightException
	 * @throws FizApiModelDoesNotExistException
	 * @throws FizAccountNotFoundException
	 */
	public boolean deleteCredit(Long identifier, MetaId creditId) throws FizApiModelDoesNotExistException, FizApiModelRightException, FizAccountNotFoundException {
		try {
			PathKeyTrackerStreamableCommandDelegate callWrapper = request.addCall("billingdeletecredit", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callWrapper);

			// first, we manage the required parameters
			if (identifier==null) {throw new FizApiCodecException("property identifier is null"); }
			callWrapper.startObjectProperty("identifier");
			engine.encodeOneParam(GenerifiedClass.get(Long.class), identifier, callWrapper, false, false, -1);
			callWrapper.endObjectProperty();

			if (creditId==null) {throw new FizApiCodecException("property creditId is null"); }
			// creditId is a MetaId written as a named property with the fifth flag false, unlike
			// the unnamed model objects of the create and update methods.
			callWrapper.startObjectProperty("creditId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), creditId, callWrapper, false, false, -1);
			callWrapper.endObjectProperty();


			// A null creditId is found only after identifier has been written, and endCall is then
			// skipped.
			request.endCall(callWrapper);

			// response management is done in engine
			return false;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}


	/**
	 * Method #14 - sendPromoPushTest.
	 */
	public boolean sendPromoPushTest(Long accountId, String promoMsg, String promoTitle, PromoPushScreenTarget Target, String featureHighlight, String campaignTrackingName) {
		try {
			PathKeyTrackerStreamableCommandDelegate callWrapper = request.addCall("billingsendpromopushtest", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callWrapper);

			// parameters are encoded in declaration order, optional ones only when set
			if (accountId != null) {
				// Unlike the credit methods, where identifier is required, accountId is optional
				// here, and a null value just leaves the property out.
				callWrapper.startObjectProperty("accountId");
				engine.encodeOneParam(GenerifiedClass.get(Long.class), accountId, callWrapper, false, false, -1);
				callWrapper.endObjectProperty();


			}
			// promoMsg is the only required argument. Because accountId may already be written at
			// this point, a null promoMsg throws with the call left open.
			if (promoMsg==null) {throw new FizApiCodecException("property promoMsg is null"); }
			callWrapper.startObjectProperty("promoMsg");
			engine.encodeOneParam(GenerifiedClass.get(String.class), promoMsg, callWrapper, false, false, -1);
			callWrapper.endObjectProperty();

			if (promoTitle != null) {
				callWrapper.startObjectProperty("promoTitle");
				engine.encodeOneParam(GenerifiedClass.get(String.class), promoTitle, callWrapper, false, false, -1);
				callWrapper.endObjectProperty();


			}
			if (Target != null) {
				// The property name Target, with a capital T, copies the parameter name exactly,
				// so renaming one without the other would change what is encoded.
				callWrapper.startObjectProperty("Target");
				engine.encodeOneParam(GenerifiedClass.get(PromoPushScreenTarget.class), Target, callWrapper, false, false, -1);
				callWrapper.endObjectProperty();


			}
			if (featureHighlight != null) {
				callWrapper.startObjectProperty("featureHighlight");
				engine.encodeOneParam(GenerifiedClass.get(String.class), featureHighlight, callWrapper, false, false, -1);
				callWrapper.endObjectProperty();


			}
			// For example, sendPromoPushTest(null, "hi", null, null, null, "c1") writes only
			// promoMsg and then campaignTrackingName.
			if (campaignTrackingName != null) {
				callWrapper.startObjectProperty("campaignTrackingName");
				engine.encodeOneParam(GenerifiedClass.get(String.class), campaignTrackingName, callWrapper, false, false, -1);
				callWrapper.endObjectProperty();


			}

			request.endCall(callWrapper);

			// response management is done in engine
			return false;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}


	/**
	 * Method #15 - updatePromoPushCampaign.
	 */
	public IPromoPushCampaign updatePromoPushCampaign(IPromoPushCampaign campaign) {
		try {
			PathKeyTrackerStreamableCommandDelegate callWrapper = request.addCall("billingupdatePromoPushCampaign", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callWrapper);

			// first, we manage the required parameters
			if (campaign==null) {throw new FizApiCodecException("property campaign is null"); }
			// Encoded exactly like createPromoPushCampaign; only the call name passed to addCall
			// tells the two apart.
			engine.encodeOneParam(GenerifiedClass.get(IPromoPushCampaign.class), campaign, callWrapper, false, true, -1);


			request.endCall(callWrapper);

			// response management is done in engine
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}

}
