/*
 * Encodes each credit API call into a shared StreamableRequest instead of running it. Every method
 * follows the same sequence: addCall opens a call named from apiname plus a suffix, the debug
 * wrapper is applied, each argument is written as a named object property through the engine, and
 * endCall closes the call. Required arguments are checked for null, and a failure throws
 * FizApiCodecException. Optional arguments are simply left out when null. IOException and
 * FizApiCodecException are both rethrown as FizRuntimeException, and every method returns null, so
 * the call is only recorded on the request.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizDeviceIdMismatchException;
import com.dranero.fiz.api.billing.CreditPaymentTypeEnum;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum;
import com.dranero.fiz.api.billing.FizApiPromoCodeExpiredException;
import com.dranero.fiz.api.billing.FizGPlayStoreCannotTalkToGoogleException;
import com.dranero.fiz.api.billing.FizITunesCannotTalkToAppleException;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.billing.ICreditApi;
import com.dranero.fiz.api.billing.IPromoCode;
import com.dranero.fiz.api.billing.SubscriptionTicketBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

/**
 * STREAMABLE
 */
class ICreditApiImplem implements ICreditApi {

	/**
	 * Passed as the second argument of every addCall in this class, so no call here is opened in
	 * futured mode.
	 */
	private final boolean futuredMode = false;

	/**
	 * Prefix of every call name, joined to the suffix with no separator: "credit" + "getfreesku"
	 * gives "creditgetfreesku". Changing it renames every call this class records.
	 */
	private final String apiname = "credit";

	/**
	 * Shared encoder that writes each argument value into the call's stream.
	 */
	private AbstractStreamableGeneratedEngine engine;

	/**
	 * The request that collects the calls; each method adds exactly one call to it, in the order
	 * the methods are invoked.
	 */
	private StreamableRequest<?, ?, ?> request;

	/**
	 * Both collaborators are supplied by the caller and kept for the object's lifetime, so all
	 * calls made through one instance land on the same request.
	 */
	ICreditApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
		this.engine = engine;
		this.request = request;
	}	
			
	public IPromoCode getPromoCode(String value) {
		try {
			// The suffix keeps its mixed case here, unlike the other suffixes, giving
			// "creditgetPromoCode".
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall(apiname + "getPromoCode", futuredMode);
			// Applied before any property is written, so the debug view sees the whole call as it
			// is encoded.
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			// The null check runs after addCall has opened the call. A null value therefore throws
			// while the call is open, and endCall below is not reached.
			if (value == null) {
				throw new FizApiCodecException("property value is null");
			}
			stream.startObjectProperty("value");
			// The declared type comes from GenerifiedClass rather than value.getClass(), so the
			// engine always encodes the value as String.
			engine.encodeOneParam(GenerifiedClass.get(String.class), value, stream, false, false, -1);
			stream.endObjectProperty();

			// Closes the call. Each startObjectProperty above must already be matched by its
			// endObjectProperty at this point.
			request.endCall(stream);
		}
		catch(IOException ioe) {
			throw new FizRuntimeException(ioe);
		}
		catch(FizApiCodecException face) {
			throw new FizRuntimeException(face);
		}
		// Nothing is decoded here; the caller always gets null back, whatever the request later
		// does with the call.
		return null;
	}

	public String getFreeSku(CreditTypeEnum creditType, CreditPaymentTypeEnum paymentType, CreditTypeOfPeriodEnum typeOfPeriod) {
		try {
			// Property order in the stream follows argument order: creditType, then paymentType,
			// then typeOfPeriod when present.
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall(apiname + "getfreesku", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			if (creditType == null) {
				throw new FizApiCodecException("property creditType is null");
			}
			stream.startObjectProperty("creditType");
			engine.encodeOneParam(GenerifiedClass.get(CreditTypeEnum.class), creditType, stream, false, false, -1);
			stream.endObjectProperty();

			if (paymentType == null) {
				throw new FizApiCodecException("property paymentType is null");
			}
			stream.startObjectProperty("paymentType");
			engine.encodeOneParam(GenerifiedClass.get(CreditPaymentTypeEnum.class), paymentType, stream, false, false, -1);
			stream.endObjectProperty();

			// typeOfPeriod is optional. When it is null, no "typeOfPeriod" property is written at
			// all; no explicit null is encoded.
			if (typeOfPeriod != null) {
				stream.startObjectProperty("typeOfPeriod");
				engine.encodeOneParam(GenerifiedClass.get(CreditTypeOfPeriodEnum.class), typeOfPeriod, stream, false, false, -1);
				stream.endObjectProperty();
			}

			request.endCall(stream);
		}
		catch(IOException ioe) {
			throw new FizRuntimeException(ioe);
		}
		catch(FizApiCodecException face) {
			throw new FizRuntimeException(face);
		}
		return null;
	}

	public List<? extends ICredit> getCredits() {
		try {
			// A call with no arguments: only the name "creditget" is recorded, with no properties
			// between addCall and endCall.
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall(apiname + "get", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			request.endCall(stream);
		}
		catch(IOException ioe) {
			throw new FizRuntimeException(ioe);
		}
		catch(FizApiCodecException face) {
			throw new FizRuntimeException(face);
		}
		return null;
	}

	/**
	 * The declared FizMediaQuotaExceededException is never thrown by this body. Only
	 * FizRuntimeException can escape, from the wrapped codec or IO failures.
	 */
	public ICredit switchFamily(MetaId creditId, MetaId existingFamilyId, MetaId newFamilyId) throws FizMediaQuotaExceededException {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall(apiname + "switchfamily", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			// All three ids are required. A null in any one of them stops encoding before the
			// later ids are written.
			if (creditId == null) {
				throw new FizApiCodecException("property creditId is null");
			}
			stream.startObjectProperty("creditId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), creditId, stream, false, false, -1);
			stream.endObjectProperty();

			if (existingFamilyId == null) {
				throw new FizApiCodecException("property existingFamilyId is null");
			}
			stream.startObjectProperty("existingFamilyId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), existingFamilyId, stream, false, false, -1);
			stream.endObjectProperty();

			if (newFamilyId == null) {
				throw new FizApiCodecException("property newFamilyId is null");
			}
			stream.startObjectProperty("newFamilyId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), newFamilyId, stream, false, false, -1);
			stream.endObjectProperty();

			request.endCall(stream);
		}
		catch(IOException ioe) {
			throw new FizRuntimeException(ioe);
		}
		catch(FizApiCodecException face) {
			throw new FizRuntimeException(face);
		}
		return null;
	}

	public SubscriptionTicketBean validateITunesIos7Ticket(String deviceId, String receipt) throws FizDeviceIdMismatchException, FizITunesCannotTalkToAppleException {
		try {
			// Records "credititunesIos7ticket". Its body is identical to validateITunesTicket
			// except for the call name.
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall(apiname + "itunesIos7ticket", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			if (deviceId == null) {
				throw new FizApiCodecException("property deviceId is null");
			}
			stream.startObjectProperty("deviceId");
			engine.encodeOneParam(GenerifiedClass.get(String.class), deviceId, stream, false, false, -1);
			stream.endObjectProperty();

			if (receipt == null) {
				throw new FizApiCodecException("property receipt is null");
			}
			stream.startObjectProperty("receipt");
			engine.encodeOneParam(GenerifiedClass.get(String.class), receipt, stream, false, false, -1);
			stream.endObjectProperty();

			request.endCall(stream);
		}
		catch(IOException ioe) {
			throw new FizRuntimeException(ioe);
		}
		catch(FizApiCodecException face) {
			throw new FizRuntimeException(face);
		}
		return null;
	}

	public SubscriptionTicketBean validateGooglePlayToken(String deviceId, String token, CreditTypeEnum creditType, String sku) throws FizDeviceIdMismatchException, FizGPlayStoreCannotTalkToGoogleException {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall(apiname + "googleplaytoken", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			if (deviceId == null) {
				throw new FizApiCodecException("property deviceId is null");
			}
			stream.startObjectProperty("deviceId");
			engine.encodeOneParam(GenerifiedClass.get(String.class), deviceId, stream, false, false, -1);
			stream.endObjectProperty();

			if (token == null) {
				throw new FizApiCodecException("property token is null");
			}
			stream.startObjectProperty("token");
			engine.encodeOneParam(GenerifiedClass.get(String.class), token, stream, false, false, -1);
			stream.endObjectProperty();

			// The two leading arguments are required and the two trailing ones are optional. For
			// example, sku null with creditType set writes deviceId, token and creditType only.
			if (creditType != null) {
				stream.startObjectProperty("creditType");
				engine.encodeOneParam(GenerifiedClass.get(CreditTypeEnum.class), creditType, stream, false, false, -1);
				stream.endObjectProperty();
			}

			if (sku != null) {
				stream.startObjectProperty("sku");
				engine.encodeOneParam(GenerifiedClass.get(String.class), sku, stream, false, false, -1);
				stream.endObjectProperty();
			}

			request.endCall(stream);
		}
		catch(IOException ioe) {
			throw new FizRuntimeException(ioe);
		}
		catch(FizApiCodecException face) {
			throw new FizRuntimeException(face);
		}
		return null;
	}

	public ICredit usePromoCode(String value) throws FizApiPromoCodeExpiredException {
		try {
			// Uses the same "value" property as getPromoCode, but a lowercase suffix, giving
			// "creditusepromocode".
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall(apiname + "usepromocode", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			if (value == null) {
				throw new FizApiCodecException("property value is null");
			}
			stream.startObjectProperty("value");
			engine.encodeOneParam(GenerifiedClass.get(String.class), value, stream, false, false, -1);
			stream.endObjectProperty();

			request.endCall(stream);
		}
		catch(IOException ioe) {
			throw new FizRuntimeException(ioe);
		}
		catch(FizApiCodecException face) {
			throw new FizRuntimeException(face);
		}
		return null;
	}

	public SubscriptionTicketBean validateITunesTicket(String deviceId, String receipt) throws FizDeviceIdMismatchException, FizITunesCannotTalkToAppleException {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall(apiname + "itunesticket", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			if (deviceId == null) {
				throw new FizApiCodecException("property deviceId is null");
			}
			stream.startObjectProperty("deviceId");
			engine.encodeOneParam(GenerifiedClass.get(String.class), deviceId, stream, false, false, -1);
			stream.endObjectProperty();

			if (receipt == null) {
				throw new FizApiCodecException("property receipt is null");
			}
			stream.startObjectProperty("receipt");
			engine.encodeOneParam(GenerifiedClass.get(String.class), receipt, stream, false, false, -1);
			stream.endObjectProperty();

			request.endCall(stream);
		}
		catch(IOException ioe) {
			throw new FizRuntimeException(ioe);
		}
		catch(FizApiCodecException face) {
			throw new FizRuntimeException(face);
		}
		return null;
	}

	public List<? extends ICredit> listCreditsForAllInFamily() {
		try {
			// Like getCredits, this writes no properties; only the call name "creditlistall"
			// distinguishes the two.
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall(apiname + "listall", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			request.endCall(stream);
		}
		catch(IOException ioe) {
			throw new FizRuntimeException(ioe);
		}
		catch(FizApiCodecException face) {
			throw new FizRuntimeException(face);
		}
		// As everywhere in this class, the returned list is always null.
		return null;
	}


}
