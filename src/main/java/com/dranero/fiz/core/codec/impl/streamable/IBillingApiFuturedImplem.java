/*
 * Turns each billing API call into a queued command on a shared streamable request instead of
 * running it, and hands back a future that is filled in later. Every method follows the same path:
 * open a named call on the request, pass the output to the debug hook, write each argument through
 * the engine, close the call, then register a new FutureResult under the request's current call
 * prefix. The engine and request given to the constructor are shared by all methods, so commands
 * are added to the request in the order the methods are invoked. A null required argument or an
 * IOException surfaces as FizRuntimeException, and then no future is registered for that call.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.billing.IBillingApiFutured;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.billing.IPromoCode;
import com.dranero.fiz.api.billing.IPromoCodeCampaign;
import com.dranero.fiz.api.billing.IPromoPush;
import com.dranero.fiz.api.billing.IPromoPushCampaign;
import com.dranero.fiz.api.common.SimplePaginatedCollection;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

/**
 * Package-private, so it can be created only from code in this package; because the request is
 * fixed at construction, one instance feeds one request.
 */
class IBillingApiFuturedImplem implements  IBillingApiFutured
{
private final boolean futuredMode = true;
private final String apiname = "billing";
/**
 * Both references are set once in the constructor and are not reassigned anywhere in this class;
 * the engine encodes every argument and the request collects calls and futures.
 */
private AbstractStreamableGeneratedEngine engine = null;
private StreamableRequest<?, ?, ?> request = null;
/**
 * Stores the references without checks; a null request would make the first method call throw
 * NullPointerException from addCall, which the catch blocks below do not intercept.
 */
IBillingApiFuturedImplem( AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request)
{
 this.engine = engine;
 this.request = request;
}
   
   @Override
   public FutureResult<com.dranero.fiz.api.common.SimplePaginatedCollection<com.dranero.fiz.api.billing.IPromoCode>> listPromoCode(java.lang.String campaignName, com.dranero.fiz.api.common.SimplePaginationRequest pagination)
   {
       try
       {
        // The call name is "billing" followed directly by the operation name with no separator;
        // casing differs between methods (this one is camel case, getCredits uses
        // "billinggetcredits"), so names must be copied exactly when adding or changing a method.
        PathKeyTrackerStreamableCommandDelegate out =  this.request.addCall("billinglistPromoCode", true);
        // The debug hook receives the request's codec configuration and the same delegate; the
        // method keeps writing its arguments to out afterward.
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out);

		// campaignName is required: a null throws FizApiCodecException, which the catch below
		// rewraps, so the caller sees FizRuntimeException and neither endCall nor future
		// registration runs.
		if (campaignName != null)
		{
           out.startObjectProperty("campaignName");
           this.engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), campaignName, out, false, false, -1);
           out.endObjectProperty();

		} else {
			throw new FizApiCodecException("property campaignName is null");

		}
		// pagination is optional: when it is null, no "pg" property is written at all. Note that
		// the property key is "pg", not the parameter name.
		if (pagination != null)
		{
           out.startObjectProperty("pg");
           this.engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.SimplePaginationRequest.class), pagination, out, false, false, -1);
           out.endObjectProperty();

		} 
       // Reached only when every required argument has been encoded, so a call is closed only
       // after it has been fully written.
       request.endCall(out);
       } catch (IOException e) {
       // IOException and FizApiCodecException are wrapped the same way, so callers need to handle
       // only the unchecked FizRuntimeException.
       throw new FizRuntimeException(e);
       } catch (FizApiCodecException e) {
       throw new FizRuntimeException(e);
       }
       // The future is created after the try block, so it exists only when the call was written
       // and closed without error; it is returned unfilled.
       FutureResult<SimplePaginatedCollection<IPromoCode>> future = new FutureResult<SimplePaginatedCollection<IPromoCode>>();
       // The key is whatever getCallPrefix reports after endCall has run, which links this future
       // to the call just closed.
       request.addFutureResult(request.getCallPrefix(), future);
       return future;
   }
   
   @Override
   public FutureResult<com.dranero.fiz.api.billing.IPromoCodeCampaign> createPromoCodeCampaign(com.dranero.fiz.api.billing.IPromoCodeCampaign campaign)
   {
       try
       {
        PathKeyTrackerStreamableCommandDelegate out =  this.request.addCall("billingcreatePromoCodeCampaign", true);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out);

		if (campaign != null)
		{
           // A composite object is handed to the engine without a surrounding
           // startObjectProperty/endObjectProperty pair, and with the fifth argument true, whereas
           // named scalar properties pass false.
           this.engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.billing.IPromoCodeCampaign.class), campaign, out, false, true, -1);		}
		 else {
			throw new FizApiCodecException("property campaign is null");

		}
       request.endCall(out);
       } catch (IOException e) {
       throw new FizRuntimeException(e);
       } catch (FizApiCodecException e) {
       throw new FizRuntimeException(e);
       }
       FutureResult<IPromoCodeCampaign> future = new FutureResult<IPromoCodeCampaign>();
       request.addFutureResult(request.getCallPrefix(), future);
       return future;
   }
   
   @Override
   public FutureResult<com.dranero.fiz.api.billing.IPromoPush> createPromoPush(java.lang.String campaignName, long accountId)
   {
       try
       {
        // Same pattern as listPromoCode, but with one required string and one primitive argument.
        PathKeyTrackerStreamableCommandDelegate out =  this.request.addCall("billingcreatePromoPush", true);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out);

		if (campaignName != null)
		{
           out.startObjectProperty("campaignName");
           this.engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), campaignName, out, false, false, -1);
           out.endObjectProperty();

		} else {
			throw new FizApiCodecException("property campaignName is null");

		}
		
           // A primitive long cannot be null, so accountId is always written without a check; for
           // example, accountId 0 still produces an "accountId" property holding 0.
           out.startObjectProperty("accountId");
           this.engine.encodeOneParam(GenerifiedClass.get(long.class), accountId, out, false, false, -1);
           out.endObjectProperty();
		
       request.endCall(out);
       } catch (IOException e) {
       throw new FizRuntimeException(e);
       } catch (FizApiCodecException e) {
       throw new FizRuntimeException(e);
       }
       FutureResult<IPromoPush> future = new FutureResult<IPromoPush>();
       request.addFutureResult(request.getCallPrefix(), future);
       return future;
   }
   
   @Override
   public FutureResult<java.util.List<com.dranero.fiz.api.billing.IPromoPushCampaign>> listPromoPushCampaign()
   {
       try
       {
        PathKeyTrackerStreamableCommandDelegate out =  this.request.addCall("billinglistPromoPushCampaign", true);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out);

       // No arguments, so the call is opened and closed with nothing written between; a future is
       // still registered.
       request.endCall(out);
       } catch (IOException e) {
       throw new FizRuntimeException(e);
       } catch (FizApiCodecException e) {
       throw new FizRuntimeException(e);
       }
       FutureResult<List<IPromoPushCampaign>> future = new FutureResult<List<IPromoPushCampaign>>();
       request.addFutureResult(request.getCallPrefix(), future);
       return future;
   }
   
   @Override
   public FutureResult<java.util.List<? extends com.dranero.fiz.api.billing.ICredit>> getCredits(java.lang.Long identifier)
   {
       try
       {
        // This name is all lowercase, unlike the camel-case promo call names.
        PathKeyTrackerStreamableCommandDelegate out =  this.request.addCall("billinggetcredits", true);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out);

		// Although identifier is a boxed Long, it is required here; a null is rejected rather than
		// left out.
		if (identifier != null)
		{
           out.startObjectProperty("identifier");
           this.engine.encodeOneParam(GenerifiedClass.get(java.lang.Long.class), identifier, out, false, false, -1);
           out.endObjectProperty();

		} else {
			throw new FizApiCodecException("property identifier is null");

		}
		
       request.endCall(out);
       } catch (IOException e) {
       throw new FizRuntimeException(e);
       } catch (FizApiCodecException e) {
       throw new FizRuntimeException(e);
       }
       FutureResult<List<? extends ICredit>> future = new FutureResult<List<? extends ICredit>>();
       request.addFutureResult(request.getCallPrefix(), future);
       return future;
   }
   
   @Override
   public FutureResult<java.util.List<com.dranero.fiz.api.billing.IPromoCode>> createPromoCode(com.dranero.fiz.api.billing.IPromoCode promocode, int number)
   {
       try
       {
        PathKeyTrackerStreamableCommandDelegate out =  this.request.addCall("billingcreatePromoCode", true);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out);

		if (promocode != null)
		{
           // The promo code object is written unwrapped, like the other composite arguments;
           // number follows as an ordinary named property.
           this.engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.billing.IPromoCode.class), promocode, out, false, true, -1);		}
		 else {
			throw new FizApiCodecException("property promocode is null");

		}
		
           // int is primitive, so number is always written; createPromoCode(code, 5) produces the
           // unwrapped code followed by a "number" property with value 5.
           out.startObjectProperty("number");
           this.engine.encodeOneParam(GenerifiedClass.get(int.class), number, out, false, false, -1);
           out.endObjectProperty();
		
       request.endCall(out);
       } catch (IOException e) {
       throw new FizRuntimeException(e);
       } catch (FizApiCodecException e) {
       throw new FizRuntimeException(e);
       }
       FutureResult<java.util.List<com.dranero.fiz.api.billing.IPromoCode>> future = new FutureResult<java.util.List<com.dranero.fiz.api.billing.IPromoCode>>();
       request.addFutureResult(request.getCallPrefix(), future);
       return future;
   }
   
   @Override
   public FutureResult<com.dranero.fiz.api.billing.ICredit> createTestCredit(java.lang.Long identifier, com.dranero.fiz.api.billing.ICredit credit)
   {
       try
       {
        PathKeyTrackerStreamableCommandDelegate out =  this.request.addCall("billingcreatetestcredit", true);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out);

		// Checks run in parameter order, so a null credit is detected only after identifier has
		// already been written to out, and endCall is then skipped.
		if (identifier != null)
		{
           out.startObjectProperty("identifier");
           this.engine.encodeOneParam(GenerifiedClass.get(java.lang.Long.class), identifier, out, false, false, -1);
           out.endObjectProperty();

		} else {
			throw new FizApiCodecException("property identifier is null");

		}
		// The credit goes in unwrapped with the fifth flag true, matching the other composite
		// arguments.
		if (credit != null)
		{
           this.engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.billing.ICredit.class), credit, out, false, true, -1);		}
		 else {
			throw new FizApiCodecException("property credit is null");

		}
		
       request.endCall(out);
       } catch (IOException e) {
       throw new FizRuntimeException(e);
       } catch (FizApiCodecException e) {
       throw new FizRuntimeException(e);
       }
       FutureResult<ICredit> future = new FutureResult<ICredit>();
       request.addFutureResult(request.getCallPrefix(), future);
       return future;
   }
   
   @Override
   public FutureResult<com.dranero.fiz.api.billing.ICredit> updateTestCredit(java.lang.Long identifier, com.dranero.fiz.api.billing.ICredit credit)
   {
       try
       {
        // Encodes exactly as createTestCredit does; only the call name and the method's purpose
        // differ, so changes to one usually belong in both.
        PathKeyTrackerStreamableCommandDelegate out =  this.request.addCall("billingupdatetestcredit", true);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out);

		if (identifier != null)
		{
           out.startObjectProperty("identifier");
           this.engine.encodeOneParam(GenerifiedClass.get(java.lang.Long.class), identifier, out, false, false, -1);
           out.endObjectProperty();

		} else {
			throw new FizApiCodecException("property identifier is null");

		}
		if (credit != null)
		{
           this.engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.billing.ICredit.class), credit, out, false, true, -1);		}
		 else {
			throw new FizApiCodecException("property credit is null");

		}
		
       request.endCall(out);
       } catch (IOException e) {
       throw new FizRuntimeException(e);
       } catch (FizApiCodecException e) {
       throw new FizRuntimeException(e);
       }
       FutureResult<ICredit> future = new FutureResult<ICredit>();
       request.addFutureResult(request.getCallPrefix(), future);
       return future;
   }
   
   @Override
   public FutureResult<com.dranero.fiz.api.billing.IPromoPushCampaign> createPromoPushCampaign(com.dranero.fiz.api.billing.IPromoPushCampaign campaign)
   {
       try
       {
        // Same single-object encoding as createPromoCodeCampaign, with the push campaign type
        // passed to GenerifiedClass.
        PathKeyTrackerStreamableCommandDelegate out =  this.request.addCall("billingcreatePromoPushCampaign", true);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out);

		if (campaign != null)
		{
           this.engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.billing.IPromoPushCampaign.class), campaign, out, false, true, -1);		}
		 else {
			throw new FizApiCodecException("property campaign is null");

		}
       request.endCall(out);
       } catch (IOException e) {
       throw new FizRuntimeException(e);
       } catch (FizApiCodecException e) {
       throw new FizRuntimeException(e);
       }
       FutureResult<IPromoPushCampaign> future = new FutureResult<IPromoPushCampaign>();
       request.addFutureResult(request.getCallPrefix(), future);
       return future;
   }
   
   @Override
   public FutureResult<com.dranero.fiz.api.account.IAccount> findAccount(java.lang.String identifier)
   {
       try
       {
        // One required string written as the "identifier" property; a call such as
        // findAccount("abc") writes just that property before closing.
        PathKeyTrackerStreamableCommandDelegate out =  this.request.addCall("billingfindaccount", true);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out);

		if (identifier != null)
		{
           out.startObjectProperty("identifier");
           this.engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), identifier, out, false, false, -1);
           out.endObjectProperty();

		} else {
			throw new FizApiCodecException("property identifier is null");

		}
		
       request.endCall(out);
       } catch (IOException e) {
       throw new FizRuntimeException(e);
       } catch (FizApiCodecException e) {
       throw new FizRuntimeException(e);
       }
       FutureResult<IAccount> future = new FutureResult<IAccount>();
       request.addFutureResult(request.getCallPrefix(), future);
       return future;
   }
   
   @Override
   public FutureResult<com.dranero.fiz.api.common.SimplePaginatedCollection<com.dranero.fiz.api.billing.IPromoPush>> listPromoPush(java.lang.String campaignName, com.dranero.fiz.api.common.SimplePaginationRequest pagination)
   {
       try
       {
        // Mirrors listPromoCode, including the optional "pg" pagination property and the required
        // campaignName.
        PathKeyTrackerStreamableCommandDelegate out =  this.request.addCall("billinglistPromoPush", true);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out);

		if (campaignName != null)
		{
           out.startObjectProperty("campaignName");
           this.engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), campaignName, out, false, false, -1);
           out.endObjectProperty();

		} else {
			throw new FizApiCodecException("property campaignName is null");

		}
		if (pagination != null)
		{
           out.startObjectProperty("pg");
           this.engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.SimplePaginationRequest.class), pagination, out, false, false, -1);
           out.endObjectProperty();

		} 
       request.endCall(out);
       } catch (IOException e) {
       throw new FizRuntimeException(e);
       } catch (FizApiCodecException e) {
       throw new FizRuntimeException(e);
       }
       FutureResult<SimplePaginatedCollection<IPromoPush>> future = new FutureResult<SimplePaginatedCollection<IPromoPush>>();
       request.addFutureResult(request.getCallPrefix(), future);
       return future;
   }
   
   @Override
   public FutureResult<java.util.List<com.dranero.fiz.api.billing.IPromoCodeCampaign>> listPromoCodeCampaign()
   {
       try
       {
        // Another argument-free call; the returned future carries a list type but is registered
        // the same way as every other future.
        PathKeyTrackerStreamableCommandDelegate out =  this.request.addCall("billinglistPromoCodeCampaign", true);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out);

       request.endCall(out);
       } catch (IOException e) {
       throw new FizRuntimeException(e);
       } catch (FizApiCodecException e) {
       throw new FizRuntimeException(e);
       }
       FutureResult<List<IPromoCodeCampaign>> future = new FutureResult<List<IPromoCodeCampaign>>();
       request.addFutureResult(request.getCallPrefix(), future);
       return future;
   }
   
   @Override
   public FutureResult<java.lang.Boolean> deleteCredit(java.lang.Long identifier, com.dranero.fiz.api.common.MetaId creditId)
   {
       try
       {
        // Both arguments are required and both are written as named properties.
        PathKeyTrackerStreamableCommandDelegate out =  this.request.addCall("billingdeletecredit", true);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out);

		if (identifier != null)
		{
           out.startObjectProperty("identifier");
           this.engine.encodeOneParam(GenerifiedClass.get(java.lang.Long.class), identifier, out, false, false, -1);
           out.endObjectProperty();

		} else {
			throw new FizApiCodecException("property identifier is null");

		}
		// Unlike ICredit values, the MetaId is wrapped in a named "creditId" property with the
		// fifth flag false.
		if (creditId != null)
		{
           out.startObjectProperty("creditId");
           this.engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), creditId, out, false, false, -1);
           out.endObjectProperty();

		} else {
			throw new FizApiCodecException("property creditId is null");

		}
		
       request.endCall(out);
       } catch (IOException e) {
       throw new FizRuntimeException(e);
       } catch (FizApiCodecException e) {
       throw new FizRuntimeException(e);
       }
       // The Boolean future is keyed and registered exactly like the others; its type only
       // determines what the caller expects.
       FutureResult<Boolean> future = new FutureResult<Boolean>();
       request.addFutureResult(request.getCallPrefix(), future);
       return future;
   }
   
   @Override
   public FutureResult<java.lang.Boolean> sendPromoPushTest(java.lang.Long accountId, java.lang.String promoMsg, java.lang.String promoTitle, com.dranero.fiz.api.push.PromoPushScreenTarget target, java.lang.String featureHighlight, java.lang.String campaignTrackingName)
   {
       try
       {
        // Only promoMsg is required here; the other five arguments are written only when non-null.
        // For example, (null, "Hi", null, null, "x", null) writes just "promoMsg" and
        // "featureHighlight".
        PathKeyTrackerStreamableCommandDelegate out =  this.request.addCall("billingsendpromopushtest", true);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out);

		// Unlike the other billing methods taking a Long, this one treats accountId as optional.
		if (accountId != null)
		{
           out.startObjectProperty("accountId");
           this.engine.encodeOneParam(GenerifiedClass.get(java.lang.Long.class), accountId, out, false, false, -1);
           out.endObjectProperty();

		} 
		if (promoMsg != null)
		{
           out.startObjectProperty("promoMsg");
           this.engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), promoMsg, out, false, false, -1);
           out.endObjectProperty();

		} else {
			throw new FizApiCodecException("property promoMsg is null");

		}
		if (promoTitle != null)
		{
           out.startObjectProperty("promoTitle");
           this.engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), promoTitle, out, false, false, -1);
           out.endObjectProperty();

		} 
		if (target != null)
		{
           // The key is capitalised "Target", unlike the parameter name and the other keys, so it
           // must be kept as written.
           out.startObjectProperty("Target");
           this.engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.push.PromoPushScreenTarget.class), target, out, false, false, -1);
           out.endObjectProperty();

		} 
		if (featureHighlight != null)
		{
           out.startObjectProperty("featureHighlight");
           this.engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), featureHighlight, out, false, false, -1);
           out.endObjectProperty();

		} 
		if (campaignTrackingName != null)
		{
           out.startObjectProperty("campaignTrackingName");
           this.engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), campaignTrackingName, out, false, false, -1);
           out.endObjectProperty();

		} 
       request.endCall(out);
       } catch (IOException e) {
       throw new FizRuntimeException(e);
       } catch (FizApiCodecException e) {
       throw new FizRuntimeException(e);
       }
       FutureResult<Boolean> future = new FutureResult<Boolean>();
       request.addFutureResult(request.getCallPrefix(), future);
       return future;
   }
   
   @Override
   public FutureResult<com.dranero.fiz.api.billing.IPromoPushCampaign> updatePromoPushCampaign(com.dranero.fiz.api.billing.IPromoPushCampaign campaign)
   {
       try
       {
        // Identical to createPromoPushCampaign apart from the call name; both send the whole
        // campaign object unwrapped.
        PathKeyTrackerStreamableCommandDelegate out =  this.request.addCall("billingupdatePromoPushCampaign", true);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out);

		// A null campaign ends the call before endCall, just as in the create methods, so the
		// caller gets FizRuntimeException and no future.
		if (campaign != null)
		{
           this.engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.billing.IPromoPushCampaign.class), campaign, out, false, true, -1);		}
		 else {
			throw new FizApiCodecException("property campaign is null");

		}
       request.endCall(out);
       } catch (IOException e) {
       throw new FizRuntimeException(e);
       } catch (FizApiCodecException e) {
       throw new FizRuntimeException(e);
       }
       FutureResult<IPromoPushCampaign> future = new FutureResult<IPromoPushCampaign>();
       request.addFutureResult(request.getCallPrefix(), future);
       return future;
   }
   
}
