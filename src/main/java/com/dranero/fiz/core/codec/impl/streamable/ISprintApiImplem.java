/*
 * Encodes each sprint API call into a shared StreamableRequest in non-futured mode and returns a
 * constant instead of a decoded result. Each method opens a named call with addCall, wraps the
 * delegate for debug output, writes its parameters as object properties through the engine, and
 * closes the call with endCall. Null required parameters raise FizApiCodecException, and null
 * optional parameters are omitted. Both that exception and IOException are rethrown as
 * FizRuntimeException. Call names and parameter rules are the same as in the futured sprint
 * implementation; only the mode flag and the return values differ.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException;
import com.dranero.fiz.api.account.FizApiEmailInvalidException;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.sprint.FizApiSprintPromoNotAvailableException;
import com.dranero.fiz.api.sprint.ISprintApi;
import com.dranero.fiz.api.sprint.SprintPremiumInfo;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

class ISprintApiImplem implements ISprintApi {

  /**
   * Passed to every addCall; false marks calls as non-futured, and no FutureResult is registered
   * anywhere in this class.
   */
  private final boolean futuredMode = false;
  private final String apiname = "sprint";
  private AbstractStreamableGeneratedEngine engine;
  private StreamableRequest<?, ?, ?> request;

 ISprintApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
        super();
        this.engine = engine;
        this.request = request;
  }

 /**
  * creditId is required; the call is encoded as "sprintunsubscribepremium" with one MetaId
  * property.
  */
 public ICredit unsubscribePremium(MetaId creditId) {
  try {
  	final PathKeyTrackerStreamableCommandDelegate speg = request.addCall("sprintunsubscribepremium", futuredMode);
  	DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), speg);
  	if (creditId == null) { throw new FizApiCodecException("property creditId is null"); }
  	speg.startObjectProperty("creditId");
  	engine.encodeOneParam(GenerifiedClass.get(MetaId.class), creditId, speg, false, false, -1);
  	speg.endObjectProperty();
  	request.endCall(speg);
  } catch(IOException eio) {
          throw new FizRuntimeException(eio);
  } catch(FizApiCodecException eApiError) {
          //incorrect usage of the API
          throw new FizRuntimeException(eApiError);
   }
    // After the call is encoded the method returns null; nothing in this body reads a response.
    return null;
  }

 /**
  * The declared checked exceptions are never thrown by this body; only FizRuntimeException can
  * escape it. countryCode is written only when it is non-null.
  */
 public Boolean checkptn(String msisdn, String countryCode)throws FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException {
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
    return null;
  }

 /**
  * Parameterless call with an empty body between addCall and endCall.
  */
 public ICredit startTrialPeriod() {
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
    return null;
  }

 /**
  * type is required and is encoded as a CreditTypeEnum.
  */
 public ICredit subscribePremium(CreditTypeEnum type) {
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
    return null;
  }

 /**
  * Parameterless call; the method returns null after encoding.
  */
 public SprintPremiumInfo checkTrialPeriod() {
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
    return null;
  }

 /**
  * Declared with a primitive boolean, so it returns false where the other methods return null.
  */
 public boolean givePremiumPromoYear()throws FizApiSprintPromoNotAvailableException {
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
    return false;
  }

 /**
  * Encoded under the call name "sprintpremiuminfo"; type is required.
  */
 public SprintPremiumInfo getPremiumInfo(CreditTypeEnum type) {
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
    return null;
  }

 /**
  * Every parameter is optional; each is written only when it is non-null, and x_pcs_mdn is written
  * under the key "x-pcs-mdn".
  */
 public Boolean autoProvisionningMsisdn(String x_pcs_mdn, String ClientID, String countryCode)throws FizApiAccIdentifierInvalidException {
  try {
  	final PathKeyTrackerStreamableCommandDelegate speg = request.addCall("sprintmsisdnautoprovisionning", futuredMode);
  	DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), speg);
  	if (x_pcs_mdn != null) {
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
    return null;
  }


}
