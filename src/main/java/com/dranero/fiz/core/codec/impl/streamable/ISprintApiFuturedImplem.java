/*
 * Encodes each sprint API call into a shared StreamableRequest and returns a FutureResult for its
 * outcome instead of a direct value. Every method follows the same sequence: open a named call
 * with request.addCall, wrap the call's delegate for debug output, write each parameter as an
 * object property through engine.encodeOneParam, and close the call with request.endCall. Required
 * parameters that are null raise FizApiCodecException, and optional ones that are null are left
 * out entirely. IOException and FizApiCodecException are both rethrown as the unchecked
 * FizRuntimeException. Only after encoding succeeds is a new FutureResult created and registered
 * on the request under its current call prefix.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.sprint.ISprintApiFutured;
import com.dranero.fiz.api.sprint.SprintPremiumInfo;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

class ISprintApiFuturedImplem implements ISprintApiFutured {

  /**
   * Passed to every addCall so the request treats each call as futured.
   */
  private final boolean futuredMode = true;
  private final String apiname = "sprint";
  private AbstractStreamableGeneratedEngine engine;
  /**
   * Shared request that accumulates all calls made through this instance; the engine only encodes
   * values into it.
   */
  private StreamableRequest<?, ?, ?> request;

 ISprintApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
        super();
        this.engine = engine;
        this.request = request;
  }

 /**
  * creditId is required; a null value raises FizApiCodecException, which reaches the caller
  * wrapped in FizRuntimeException, and no future is registered.
  */
 public FutureResult<ICredit> unsubscribePremium(MetaId creditId) {
  try {
  	final PathKeyTrackerStreamableCommandDelegate speg = request.addCall("sprintunsubscribepremium", futuredMode);
  	// Called before any property is written, so it applies to the whole call body.
  	DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), speg);
  	if (creditId == null) { throw new FizApiCodecException("property creditId is null"); }
  	speg.startObjectProperty("creditId");
  	// The GenerifiedClass tells the engine to encode the value as a MetaId.
  	engine.encodeOneParam(GenerifiedClass.get(MetaId.class), creditId, speg, false, false, -1);
  	speg.endObjectProperty();
  	// Closes the call opened by addCall; it must come after the last property and before the
  	// future is registered.
  	request.endCall(speg);
  } catch(IOException eio) {
          // Checked I/O errors become unchecked so the interface method needs no throws clause.
          throw new FizRuntimeException(eio);
  } catch(FizApiCodecException eApiError) {
          //incorrect usage of the API
          throw new FizRuntimeException(eApiError);
   }
    // This point is reached only when encoding succeeded, so a future is never registered for a
    // call that failed to encode.
    final FutureResult<ICredit> futureResult = new FutureResult<ICredit>();
    // The key is the prefix the request reports after endCall, which ties this future to the call
    // just encoded.
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

 /**
  * msisdn is required and countryCode is optional; with countryCode null, the call carries only
  * the msisdn property.
  */
 public FutureResult<Boolean> checkptn(String msisdn, String countryCode) {
  try {
  	final PathKeyTrackerStreamableCommandDelegate speg = request.addCall("sprintcheckptn", futuredMode);
  	DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), speg);
  	if (msisdn == null) { throw new FizApiCodecException("property msisdn is null"); }
  	speg.startObjectProperty("msisdn");
  	engine.encodeOneParam(GenerifiedClass.get(String.class), msisdn, speg, false, false, -1);
  	speg.endObjectProperty();
  	if (countryCode != null) {
  		speg.startObjectProperty("countryCode");
  		engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, speg, false, false, -1);
  		speg.endObjectProperty();
  	}
  	request.endCall(speg);
  } catch(IOException eio) {
          throw new FizRuntimeException(eio);
  } catch(FizApiCodecException eApiError) {
          //incorrect usage of the API
          throw new FizRuntimeException(eApiError);
   }
    final FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

 /**
  * No parameters, so the call is opened and closed with an empty body.
  */
 public FutureResult<ICredit> startTrialPeriod() {
  try {
  	final PathKeyTrackerStreamableCommandDelegate speg = request.addCall("sprintstarttrialperiod", futuredMode);
  	DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), speg);
  	request.endCall(speg);
  } catch(IOException eio) {
          throw new FizRuntimeException(eio);
  } catch(FizApiCodecException eApiError) {
          //incorrect usage of the API
          throw new FizRuntimeException(eApiError);
   }
    final FutureResult<ICredit> futureResult = new FutureResult<ICredit>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

 /**
  * type is required; null is rejected before any property is written.
  */
 public FutureResult<ICredit> subscribePremium(CreditTypeEnum type) {
  try {
  	final PathKeyTrackerStreamableCommandDelegate speg = request.addCall("sprintsubscribepremium", futuredMode);
  	DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), speg);
  	if (type == null) { throw new FizApiCodecException("property type is null"); }
  	speg.startObjectProperty("type");
  	engine.encodeOneParam(GenerifiedClass.get(CreditTypeEnum.class), type, speg, false, false, -1);
  	speg.endObjectProperty();
  	request.endCall(speg);
  } catch(IOException eio) {
          throw new FizRuntimeException(eio);
  } catch(FizApiCodecException eApiError) {
          //incorrect usage of the API
          throw new FizRuntimeException(eApiError);
   }
    final FutureResult<ICredit> futureResult = new FutureResult<ICredit>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

 /**
  * Parameterless call whose future is typed as SprintPremiumInfo.
  */
 public FutureResult<SprintPremiumInfo> checkTrialPeriod() {
  try {
  	final PathKeyTrackerStreamableCommandDelegate speg = request.addCall("sprintchecktrialperiod", futuredMode);
  	DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), speg);
  	request.endCall(speg);
  } catch(IOException eio) {
          throw new FizRuntimeException(eio);
  } catch(FizApiCodecException eApiError) {
          //incorrect usage of the API
          throw new FizRuntimeException(eApiError);
   }
    final FutureResult<SprintPremiumInfo> futureResult = new FutureResult<SprintPremiumInfo>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

 /**
  * Parameterless call whose future is typed as Boolean.
  */
 public FutureResult<Boolean> givePremiumPromoYear() {
  try {
  	final PathKeyTrackerStreamableCommandDelegate speg = request.addCall("sprintgivepremiumpromoyear", futuredMode);
  	DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), speg);
  	request.endCall(speg);
  } catch(IOException eio) {
          throw new FizRuntimeException(eio);
  } catch(FizApiCodecException eApiError) {
          //incorrect usage of the API
          throw new FizRuntimeException(eApiError);
   }
    final FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

 /**
  * Encoded under the call name "sprintpremiuminfo"; type is required.
  */
 public FutureResult<SprintPremiumInfo> getPremiumInfo(CreditTypeEnum type) {
  try {
  	final PathKeyTrackerStreamableCommandDelegate speg = request.addCall("sprintpremiuminfo", futuredMode);
  	DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), speg);
  	if (type == null) { throw new FizApiCodecException("property type is null"); }
  	speg.startObjectProperty("type");
  	engine.encodeOneParam(GenerifiedClass.get(CreditTypeEnum.class), type, speg, false, false, -1);
  	speg.endObjectProperty();
  	request.endCall(speg);
  } catch(IOException eio) {
          throw new FizRuntimeException(eio);
  } catch(FizApiCodecException eApiError) {
          //incorrect usage of the API
          throw new FizRuntimeException(eApiError);
   }
    final FutureResult<SprintPremiumInfo> futureResult = new FutureResult<SprintPremiumInfo>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

 /**
  * All three parameters are optional, so calling this with three nulls sends the call with no
  * properties at all.
  */
 public FutureResult<Boolean> autoProvisionningMsisdn(String x_pcs_mdn, String ClientID, String countryCode) {
  try {
  	final PathKeyTrackerStreamableCommandDelegate speg = request.addCall("sprintmsisdnautoprovisionning", futuredMode);
  	DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), speg);
  	if (x_pcs_mdn != null) {
  		// The wire key uses hyphens, which a Java parameter name cannot contain, so the key
  		// differs from the parameter name.
  		speg.startObjectProperty("x-pcs-mdn");
  		engine.encodeOneParam(GenerifiedClass.get(String.class), x_pcs_mdn, speg, false, false, -1);
  		speg.endObjectProperty();
  	}
  	if (ClientID != null) {
  		speg.startObjectProperty("ClientID");
  		engine.encodeOneParam(GenerifiedClass.get(String.class), ClientID, speg, false, false, -1);
  		speg.endObjectProperty();
  	}
  	if (countryCode != null) {
  		speg.startObjectProperty("countryCode");
  		engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, speg, false, false, -1);
  		speg.endObjectProperty();
  	}
  	request.endCall(speg);
  } catch(IOException eio) {
          throw new FizRuntimeException(eio);
  } catch(FizApiCodecException eApiError) {
          //incorrect usage of the API
          throw new FizRuntimeException(eApiError);
   }
    final FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }


}
