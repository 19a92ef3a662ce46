/*
 * Client-side stubs for the "credit" API, in futured mode. Each method appends one call to a
 * shared StreamableRequest and returns a FutureResult registered on that request. The steps always
 * run in the same order: addCall opens a delegate named from the API prefix, the delegate is
 * wrapped for debugging, and each argument is written as a named property through the engine.
 * endCall then closes the call, and finally a new future is registered under the request's current
 * call prefix. IOException and FizApiCodecException are rethrown as the unchecked
 * FizRuntimeException, so callers see encoding failures immediately rather than through the
 * future.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.CreditPaymentTypeEnum;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.billing.ICreditApiFutured;
import com.dranero.fiz.api.billing.IPromoCode;
import com.dranero.fiz.api.billing.SubscriptionTicketBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

/**
 * Holds no per-call state beyond the engine and request. Every method appends to the same request
 * object, so calls queue on it in the order the methods are invoked.
 */
class ICreditApiFuturedImplem implements ICreditApiFutured {

    /**
     * Passed to every addCall in this class, so every call is queued in futured mode.
     */
    private final boolean futuredMode = true;
    private AbstractStreamableGeneratedEngine engine;
    /**
     * The API prefix is joined to each method suffix with no separator. For example, getFreeSku
     * adds the call "creditgetfreesku" and getPromoCode adds "creditgetPromoCode".
     */
    private final String apiname =  "credit";
    private StreamableRequest<?, ?, ?> request;
   
    ICreditApiFuturedImplem (AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
    	this.engine = engine;
    	this.request = request;
    }

    /**
     * Encodes the single required "value" property as a String. The returned future is created
     * only after endCall succeeds.
     */
    public FutureResult<IPromoCode> getPromoCode(String value) {
        try {
            PathKeyTrackerStreamableCommandDelegate dc = this.request.addCall(apiname + "getPromoCode", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), dc);

            // A null required argument throws after addCall but before endCall. The catch below
            // turns this into a FizRuntimeException, and no future is registered.
            if (value == null) {
                throw new FizApiCodecException("property value is null");
            }
            dc.startObjectProperty("value");
            String stringifiedParam = value;
            engine.encodeOneParam(GenerifiedClass.get(String.class), stringifiedParam, dc, false, false, -1);
            dc.endObjectProperty();
        
            this.request.endCall(dc);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<IPromoCode> future = new FutureResult<IPromoCode>();
        // The future is keyed by getCallPrefix read after endCall, which ties it to the call just
        // written on this request. Registration therefore has to follow endCall.
        this.request.addFutureResult(this.request.getCallPrefix(), future);
        return future;


    }

    /**
     * creditType and paymentType are required and encoded in that order. typeOfPeriod is optional
     * and is only written when non-null.
     */
    public FutureResult<String> getFreeSku(CreditTypeEnum creditType, CreditPaymentTypeEnum paymentType, CreditTypeOfPeriodEnum typeOfPeriod) {
        try {
            PathKeyTrackerStreamableCommandDelegate dc = this.request.addCall(apiname + "getfreesku", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), dc);

            if (creditType == null) {
                throw new FizApiCodecException("property creditType is null");
            }
            dc.startObjectProperty("creditType");
            engine.encodeOneParam(GenerifiedClass.get(CreditTypeEnum.class), creditType, dc, false, false, -1);
            dc.endObjectProperty();
            if (paymentType == null) {
                throw new FizApiCodecException("property paymentType is null");
            }
            dc.startObjectProperty("paymentType");
            engine.encodeOneParam(GenerifiedClass.get(CreditPaymentTypeEnum.class), paymentType, dc, false, false, -1);
            dc.endObjectProperty();
            // A null typeOfPeriod produces no "typeOfPeriod" property at all, rather than a
            // property with a null value.
            if (typeOfPeriod != null) {
                dc.startObjectProperty("typeOfPeriod");
                engine.encodeOneParam(GenerifiedClass.get(CreditTypeOfPeriodEnum.class), typeOfPeriod, dc, false, false, -1);
                dc.endObjectProperty();
            }
        
            this.request.endCall(dc);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<String> future = new FutureResult<String>();
        this.request.addFutureResult(this.request.getCallPrefix(), future);
        return future;


    }

    /**
     * Takes no arguments, so the call is opened and closed with no properties between addCall and
     * endCall.
     */
    public FutureResult<List<? extends ICredit>> getCredits() {
        try {
            PathKeyTrackerStreamableCommandDelegate dc = this.request.addCall(apiname + "get", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), dc);

            this.request.endCall(dc);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<List<? extends ICredit>> future = new FutureResult<List<? extends ICredit>>();
        this.request.addFutureResult(this.request.getCallPrefix(), future);
        return future;


    }

    /**
     * Each of the three ids is required and encoded as a MetaId. The order of the checks means a
     * null newFamilyId fails only after creditId and existingFamilyId have already been written to
     * the delegate.
     */
    public FutureResult<ICredit> switchFamily(MetaId creditId, MetaId existingFamilyId, MetaId newFamilyId) {
        try {
            PathKeyTrackerStreamableCommandDelegate dc = this.request.addCall(apiname + "switchfamily", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), dc);

            if (creditId == null) {
                throw new FizApiCodecException("property creditId is null");
            }
            dc.startObjectProperty("creditId");
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), creditId, dc, false, false, -1);
            dc.endObjectProperty();
            if (existingFamilyId == null) {
                throw new FizApiCodecException("property existingFamilyId is null");
            }
            dc.startObjectProperty("existingFamilyId");
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), existingFamilyId, dc, false, false, -1);
            dc.endObjectProperty();
            if (newFamilyId == null) {
                throw new FizApiCodecException("property newFamilyId is null");
            }
            dc.startObjectProperty("newFamilyId");
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), newFamilyId, dc, false, false, -1);
            dc.endObjectProperty();
        
            this.request.endCall(dc);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<ICredit> future = new FutureResult<ICredit>();
        this.request.addFutureResult(this.request.getCallPrefix(), future);
        return future;


    }

    /**
     * Sends deviceId and receipt as required String properties under the call suffix
     * "itunesIos7ticket".
     */
    public FutureResult<SubscriptionTicketBean> validateITunesIos7Ticket(String deviceId, String receipt) {
        try {
            PathKeyTrackerStreamableCommandDelegate dc = this.request.addCall(apiname + "itunesIos7ticket", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), dc);

            if (deviceId == null) {
                throw new FizApiCodecException("property deviceId is null");
            }
            dc.startObjectProperty("deviceId");
            engine.encodeOneParam(GenerifiedClass.get(String.class), deviceId, dc, false, false, -1);
            dc.endObjectProperty();
            if (receipt == null) {
                throw new FizApiCodecException("property receipt is null");
            }
            dc.startObjectProperty("receipt");
            engine.encodeOneParam(GenerifiedClass.get(String.class), receipt, dc, false, false, -1);
            dc.endObjectProperty();
        
            this.request.endCall(dc);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<SubscriptionTicketBean> future = new FutureResult<SubscriptionTicketBean>();
        this.request.addFutureResult(this.request.getCallPrefix(), future);
        return future;


    }

    /**
     * deviceId and token are required, while creditType and sku are optional. When both optional
     * arguments are null, only the two required properties are sent.
     */
    public FutureResult<SubscriptionTicketBean> validateGooglePlayToken(String deviceId, String token, CreditTypeEnum creditType, String sku) {
        try {
            PathKeyTrackerStreamableCommandDelegate dc = this.request.addCall(apiname + "googleplaytoken", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), dc);

            if (deviceId == null) {
                throw new FizApiCodecException("property deviceId is null");
            }
            dc.startObjectProperty("deviceId");
            engine.encodeOneParam(GenerifiedClass.get(String.class), deviceId, dc, false, false, -1);
            dc.endObjectProperty();
            if (token == null) {
                throw new FizApiCodecException("property token is null");
            }
            dc.startObjectProperty("token");
            engine.encodeOneParam(GenerifiedClass.get(String.class), token, dc, false, false, -1);
            dc.endObjectProperty();
            if (creditType != null) {
                dc.startObjectProperty("creditType");
                engine.encodeOneParam(GenerifiedClass.get(CreditTypeEnum.class), creditType, dc, false, false, -1);
                dc.endObjectProperty();
            }
            if (sku != null) {
                dc.startObjectProperty("sku");
                engine.encodeOneParam(GenerifiedClass.get(String.class), sku, dc, false, false, -1);
                dc.endObjectProperty();
            }
        
            this.request.endCall(dc);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<SubscriptionTicketBean> future = new FutureResult<SubscriptionTicketBean>();
        this.request.addFutureResult(this.request.getCallPrefix(), future);
        return future;


    }

    /**
     * Sends the same single "value" property as getPromoCode, but under the suffix "usepromocode",
     * and the future is typed for an ICredit.
     */
    public FutureResult<ICredit> usePromoCode(String value) {
        try {
            PathKeyTrackerStreamableCommandDelegate dc = this.request.addCall(apiname + "usepromocode", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), dc);

            if (value == null) {
                throw new FizApiCodecException("property value is null");
            }
            dc.startObjectProperty("value");
            String stringifiedParam = value;
            engine.encodeOneParam(GenerifiedClass.get(String.class), stringifiedParam, dc, false, false, -1);
            dc.endObjectProperty();
        
            this.request.endCall(dc);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<ICredit> future = new FutureResult<ICredit>();
        this.request.addFutureResult(this.request.getCallPrefix(), future);
        return future;


    }

    /**
     * Same two required properties as validateITunesIos7Ticket, under the suffix "itunesticket".
     */
    public FutureResult<SubscriptionTicketBean> validateITunesTicket(String deviceId, String receipt) {
        try {
            PathKeyTrackerStreamableCommandDelegate dc = this.request.addCall(apiname + "itunesticket", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), dc);

            if (deviceId == null) {
                throw new FizApiCodecException("property deviceId is null");
            }
            dc.startObjectProperty("deviceId");
            engine.encodeOneParam(GenerifiedClass.get(String.class), deviceId, dc, false, false, -1);
            dc.endObjectProperty();
            if (receipt == null) {
                throw new FizApiCodecException("property receipt is null");
            }
            dc.startObjectProperty("receipt");
            engine.encodeOneParam(GenerifiedClass.get(String.class), receipt, dc, false, false, -1);
            dc.endObjectProperty();
        
            this.request.endCall(dc);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<SubscriptionTicketBean> future = new FutureResult<SubscriptionTicketBean>();
        this.request.addFutureResult(this.request.getCallPrefix(), future);
        return future;


    }

    /**
     * Sends no properties, like getCredits, but under the suffix "listall". The future is typed
     * for a list of ICredit.
     */
    public FutureResult<List<? extends ICredit>> listCreditsForAllInFamily() {
        try {
            PathKeyTrackerStreamableCommandDelegate dc = this.request.addCall(apiname + "listall", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), dc);

            this.request.endCall(dc);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<List<? extends ICredit>> future = new FutureResult<List<? extends ICredit>>();
        this.request.addFutureResult(this.request.getCallPrefix(), future);
        return future;


    }

}
