/*
 * Implements the family API in deferred mode by queuing calls on one shared request instead of
 * returning values at once. Each method opens a named call on the request and wraps its delegate
 * for debugging. It then writes each non-null argument as a named property through the engine and
 * closes the call. Finally it registers a new, unresolved FutureResult with the request under the
 * call prefix read after the call is closed, and returns that future. A null required id, or any
 * IOException or FizApiCodecException, surfaces as FizRuntimeException, and no future is
 * registered.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.account.IFamilyApiFutured;
import com.dranero.fiz.api.account.InvitationReceivedBean;
import com.dranero.fiz.api.account.InvitationSendingBean;
import com.dranero.fiz.api.common.TokenUrlBean;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

/**
 * Every method appends to the same request, so the calls land in the order the methods are
 * invoked, each followed by its future registration; the engine is only used to encode argument
 * values onto the delegate of the current call.
 */
class IFamilyApiFuturedImplem implements IFamilyApiFutured {

	private final boolean futuredMode = true;
	private final String apiname = "fam";
	private AbstractStreamableGeneratedEngine engine;
	private StreamableRequest<?,?,?> request;
	/**
	 * Both references are stored as given and used by every method; neither is checked, and a null
	 * request would throw NullPointerException at the first addCall, which the catch blocks below
	 * do not intercept.
	 */
	IFamilyApiFuturedImplem(final AbstractStreamableGeneratedEngine engine, final StreamableRequest<?,?,?> request) {
		super();
		this.engine = engine;
		this.request = request;
	}
	@Override
	public FutureResult<TokenUrlBean > getinvitationlinkbean(){ 
		try {
			// Takes no arguments, so the call is opened, debug-wrapped and closed with no
			// properties written between addCall and endCall.
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("famgetinvitationlinkbean", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// Closing the call comes before the future is created, so getCallPrefix below is read
			// once this call has been fully written.
			request.endCall(delegate); 
		} catch (IOException e) {
			throw new FizRuntimeException(e);
}	catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
}
		// Reached only when the whole try block completed; on any failure above, no future is
		// created or registered.
		FutureResult<TokenUrlBean > future = new FutureResult  <TokenUrlBean >();
request.addFutureResult(request.getCallPrefix(), future);
return future;
	}
	@Override
	public FutureResult<InvitationReceivedBean > getInvitation(com.dranero.fiz.api.common.MetaId iid,
		String v){ 
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("famgetinvitation", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// iid is required: a null value throws FizApiCodecException inside the try, which the
			// catch at the end turns into FizRuntimeException, so getInvitation(null, "x") fails
			// before endCall is reached.
			if (iid != null)
			{
		delegate.startObjectProperty("iid");
		engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),iid,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}else {
			throw new FizApiCodecException("property iid is null");
		}
			// Optional arguments that are null are left out entirely rather than written as a null
			// property; getInvitation(id, null) produces a call with only the iid property.
			if (v != null)
			{
		delegate.startObjectProperty("v");
		engine.encodeOneParam(GenerifiedClass.get(String.class),v,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}
			request.endCall(delegate); 
		} catch (IOException e) {
			throw new FizRuntimeException(e);
}	catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
}
		FutureResult<InvitationReceivedBean > future = new FutureResult  <InvitationReceivedBean >();
request.addFutureResult(request.getCallPrefix(), future);
return future;
	}
	@Override
	public FutureResult<InvitationSendingBean > resendInvitation(com.dranero.fiz.api.common.MetaId iid,
		Boolean deviceComposerUsed){ 
		try {
			// Same shape as getInvitation: iid is required, while deviceComposerUsed is written
			// only when it is non-null.
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("famresendinvite", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			if (iid != null)
			{
		delegate.startObjectProperty("iid");
		engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),iid,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}else {
			throw new FizApiCodecException("property iid is null");
		}
			if (deviceComposerUsed != null)
			{
		delegate.startObjectProperty("deviceComposerUsed");
		engine.encodeOneParam(GenerifiedClass.get(Boolean.class),deviceComposerUsed,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}
			request.endCall(delegate); 
		} catch (IOException e) {
			throw new FizRuntimeException(e);
}	catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
}
		FutureResult<InvitationSendingBean > future = new FutureResult  <InvitationSendingBean >();
request.addFutureResult(request.getCallPrefix(), future);
return future;
	}
	@Override
	public FutureResult<java.util.List<? extends com.dranero.fiz.api.account.IInvitation>> listInvite(com.dranero.fiz.api.common.PaginationRequest pg){ 
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("famlistinvite", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// A null pg writes no pagination property at all, so the call is sent with no
			// properties.
			if (pg != null)
			{
		delegate.startObjectProperty("pg");
		engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.PaginationRequest.class),pg,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}
			request.endCall(delegate); 
		} catch (IOException e) {
			throw new FizRuntimeException(e);
}	catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
}
		FutureResult<java.util.List<? extends com.dranero.fiz.api.account.IInvitation>> future = new FutureResult <java.util.List<? extends com.dranero.fiz.api.account.IInvitation>>();
request.addFutureResult(request.getCallPrefix(), future);
return future;
	}
	@Override
	public FutureResult<IFamily > logToFamily(com.dranero.fiz.api.common.MetaId familyId){ 
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("famlogfamily", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// familyId is required here and in setFirstFamily; null is rejected before endCall.
			if (familyId != null)
			{
		delegate.startObjectProperty("familyId");
		engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),familyId,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}else {
			throw new FizApiCodecException("property familyId is null");
		}
			request.endCall(delegate); 
		} catch (IOException e) {
			throw new FizRuntimeException(e);
}	catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
}
		FutureResult<IFamily > future = new FutureResult  <IFamily >();
request.addFutureResult(request.getCallPrefix(), future);
return future;
	}
	@Override
	public FutureResult<InvitationSendingBean > sendNewInvitation(String email,
		String phone,
		Long inviteeid,
		FamilyRoleTypeEnum role,
		FamilyAdminRightEnum adminRight,
		String customFamilyRole,
		String firstname,
		FizFile picture,
		Boolean deviceComposerUsed,
		Boolean test){ 
		try {
			// None of the ten arguments is required, so each is checked on its own; calling with
			// only email and role set writes exactly two properties, email then role, in the order
			// of these blocks.
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("famsendinvite", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			if (email != null)
			{
		delegate.startObjectProperty("email");
		engine.encodeOneParam(GenerifiedClass.get(String.class),email,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}
			if (phone != null)
			{
		delegate.startObjectProperty("phone");
		// phone is passed 100 as the last encodeOneParam argument where most parameters pass -1;
		// the same value is used for phone in updateInvitation.
		engine.encodeOneParam(GenerifiedClass.get(String.class),phone,delegate,false,false,100);
		delegate.endObjectProperty();;
			
		}
			if (inviteeid != null)
			{
		delegate.startObjectProperty("inviteeid");
		engine.encodeOneParam(GenerifiedClass.get(Long.class),inviteeid,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}
			if (role != null)
			{
		delegate.startObjectProperty("role");
		engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.FamilyRoleTypeEnum.class),role,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}
			if (adminRight != null)
			{
		delegate.startObjectProperty("adminRight");
		engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.FamilyAdminRightEnum.class),adminRight,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}
			if (customFamilyRole != null)
			{
		delegate.startObjectProperty("customFamilyRole");
		// customFamilyRole passes 255 and firstname passes 45 for that last argument; only phone,
		// customFamilyRole and firstname pass a value other than -1 in this file.
		engine.encodeOneParam(GenerifiedClass.get(String.class),customFamilyRole,delegate,false,false,255);
		delegate.endObjectProperty();;
			
		}
			if (firstname != null)
			{
		delegate.startObjectProperty("firstname");
		engine.encodeOneParam(GenerifiedClass.get(String.class),firstname,delegate,false,false,45);
		delegate.endObjectProperty();;
			
		}
			if (picture != null)
			{
		// The FizFile picture goes through encodeOneParam like every other argument, with no
		// special handling at this level.
		delegate.startObjectProperty("picture");
		engine.encodeOneParam(GenerifiedClass.get(FizFile.class),picture,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}
			if (deviceComposerUsed != null)
			{
		delegate.startObjectProperty("deviceComposerUsed");
		engine.encodeOneParam(GenerifiedClass.get(Boolean.class),deviceComposerUsed,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}
			if (test != null)
			{
		delegate.startObjectProperty("test");
		engine.encodeOneParam(GenerifiedClass.get(Boolean.class),test,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}
			request.endCall(delegate); 
		} catch (IOException e) {
			throw new FizRuntimeException(e);
}	catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
}
		FutureResult<InvitationSendingBean > future = new FutureResult  <InvitationSendingBean >();
request.addFutureResult(request.getCallPrefix(), future);
return future;
	}
	@Override
	public FutureResult<Boolean > setFirstFamily(com.dranero.fiz.api.common.MetaId familyId){ 
		try {
			// Returns a future of Boolean; apart from the call name and result type, it encodes
			// exactly like logToFamily.
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("famsetfirst", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			if (familyId != null)
			{
		delegate.startObjectProperty("familyId");
		engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),familyId,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}else {
			throw new FizApiCodecException("property familyId is null");
		}
			request.endCall(delegate); 
		} catch (IOException e) {
			throw new FizRuntimeException(e);
}	catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
}
		FutureResult<Boolean > future = new FutureResult  <Boolean >();
request.addFutureResult(request.getCallPrefix(), future);
return future;
	}
	@Override
	public FutureResult<com.dranero.fiz.api.account.IInvitation > updateInvitation(com.dranero.fiz.api.common.MetaId iid,
		String email,
		String phone,
		FamilyRoleTypeEnum role,
		FamilyAdminRightEnum adminRight,
		String customFamilyRole,
		String firstname,
		FizFile picture){ 
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("famupdateinvitation", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// Only iid is required; every other field is written only when non-null, so
			// updateInvitation(id, null, null, null, null, null, "Ana", null) writes just iid and
			// firstname.
			if (iid != null)
			{
		delegate.startObjectProperty("iid");
		engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),iid,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}else {
			throw new FizApiCodecException("property iid is null");
		}
			if (email != null)
			{
		delegate.startObjectProperty("email");
		engine.encodeOneParam(GenerifiedClass.get(String.class),email,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}
			if (phone != null)
			{
		delegate.startObjectProperty("phone");
		engine.encodeOneParam(GenerifiedClass.get(String.class),phone,delegate,false,false,100);
		delegate.endObjectProperty();;
			
		}
			if (role != null)
			{
		delegate.startObjectProperty("role");
		engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.FamilyRoleTypeEnum.class),role,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}
			if (adminRight != null)
			{
		delegate.startObjectProperty("adminRight");
		engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.FamilyAdminRightEnum.class),adminRight,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}
			if (customFamilyRole != null)
			{
		delegate.startObjectProperty("customFamilyRole");
		engine.encodeOneParam(GenerifiedClass.get(String.class),customFamilyRole,delegate,false,false,255);
		delegate.endObjectProperty();;
			
		}
			if (firstname != null)
			{
		delegate.startObjectProperty("firstname");
		engine.encodeOneParam(GenerifiedClass.get(String.class),firstname,delegate,false,false,45);
		delegate.endObjectProperty();;
			
		}
			if (picture != null)
			{
		delegate.startObjectProperty("picture");
		engine.encodeOneParam(GenerifiedClass.get(FizFile.class),picture,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}
			request.endCall(delegate); 
		} catch (IOException e) {
			throw new FizRuntimeException(e);
}	catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
}
		FutureResult<com.dranero.fiz.api.account.IInvitation > future = new FutureResult  <com.dranero.fiz.api.account.IInvitation >();
request.addFutureResult(request.getCallPrefix(), future);
return future;
	}
	@Override
	public FutureResult<java.net.URI > getinvitationlink(){ 
		try {
			// Differs from getinvitationlinkbean only in the call name and the future's type, URI
			// instead of TokenUrlBean.
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("famgetinvitationlink", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			request.endCall(delegate); 
		} catch (IOException e) {
			throw new FizRuntimeException(e);
}	catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
}
		FutureResult<java.net.URI > future = new FutureResult  <java.net.URI >();
request.addFutureResult(request.getCallPrefix(), future);
return future;
	}
	@Override
	public FutureResult<java.util.List<? extends com.dranero.fiz.api.account.IExtendedFamily>> listFamily(Boolean withStateBean){ 
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("famlistfamily", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// withStateBean is optional; when it is null, the call carries no properties.
			if (withStateBean != null)
			{
		delegate.startObjectProperty("withStateBean");
		engine.encodeOneParam(GenerifiedClass.get(Boolean.class),withStateBean,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}
			request.endCall(delegate); 
		} catch (IOException e) {
			throw new FizRuntimeException(e);
}	catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
}
		FutureResult<java.util.List<? extends com.dranero.fiz.api.account.IExtendedFamily>> future = new FutureResult <java.util.List<? extends com.dranero.fiz.api.account.IExtendedFamily>>();
request.addFutureResult(request.getCallPrefix(), future);
return future;
	}
	@Override
	public FutureResult<Boolean > acceptInvitation(com.dranero.fiz.api.common.MetaId iid,
		String v){ 
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("famacceptinvitation", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// Same argument rules as getInvitation: iid is required and v is optional.
			if (iid != null)
			{
		delegate.startObjectProperty("iid");
		engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),iid,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}else {
			throw new FizApiCodecException("property iid is null");
		}
			if (v != null)
			{
		delegate.startObjectProperty("v");
		engine.encodeOneParam(GenerifiedClass.get(String.class),v,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}
			request.endCall(delegate); 
		} catch (IOException e) {
			throw new FizRuntimeException(e);
}	catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
}
		FutureResult<Boolean > future = new FutureResult  <Boolean >();
request.addFutureResult(request.getCallPrefix(), future);
return future;
	}
	@Override
	public FutureResult<InvitationReceivedBean > blockInvitation(com.dranero.fiz.api.common.MetaId iid,
		String v,
		boolean block){ 
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("famblockinvite", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			if (iid != null)
			{
		delegate.startObjectProperty("iid");
		engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),iid,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}else {
			throw new FizApiCodecException("property iid is null");
		}
			if (v != null)
			{
		delegate.startObjectProperty("v");
		engine.encodeOneParam(GenerifiedClass.get(String.class),v,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}
		// block is a primitive, so it has no null check and is always written; false is sent
		// explicitly rather than omitted.
		delegate.startObjectProperty("block");
		// Encoded with boolean.class, not Boolean.class, matching the primitive parameter type.
		engine.encodeOneParam(GenerifiedClass.get(boolean.class),block,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
			request.endCall(delegate); 
		} catch (IOException e) {
			throw new FizRuntimeException(e);
}	catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
}
		FutureResult<InvitationReceivedBean > future = new FutureResult  <InvitationReceivedBean >();
request.addFutureResult(request.getCallPrefix(), future);
return future;
	}
	@Override
	public FutureResult<java.util.List<InvitationReceivedBean>> showIncomingInvite(com.dranero.fiz.api.common.PaginationRequest pg){ 
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("famshowincominginvite", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// pg follows the same optional rule as in listInvite.
			if (pg != null)
			{
		delegate.startObjectProperty("pg");
		engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.PaginationRequest.class),pg,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}
			request.endCall(delegate); 
		} catch (IOException e) {
			throw new FizRuntimeException(e);
}	catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
}
		FutureResult<java.util.List<InvitationReceivedBean>> future = new FutureResult <java.util.List<InvitationReceivedBean>>();
request.addFutureResult(request.getCallPrefix(), future);
return future;
	}
	@Override
	public FutureResult<Boolean > cancelInvitation(com.dranero.fiz.api.common.MetaId invitationId,
		String v){ 
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("famcancelinvite", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// The required id is written under the property name invitationId here, unlike the iid
			// used by the other invitation calls; null is rejected the same way.
			if (invitationId != null)
			{
		delegate.startObjectProperty("invitationId");
		engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),invitationId,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}else {
			throw new FizApiCodecException("property invitationId is null");
		}
			// v stays optional, as in acceptInvitation and blockInvitation.
			if (v != null)
			{
		delegate.startObjectProperty("v");
		engine.encodeOneParam(GenerifiedClass.get(String.class),v,delegate,false,false,-1);
		delegate.endObjectProperty();;
			
		}
			request.endCall(delegate); 
		} catch (IOException e) {
			throw new FizRuntimeException(e);
}	catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
}
		// As in every method, the future is registered under the prefix read after endCall and
		// returned unresolved.
		FutureResult<Boolean > future = new FutureResult  <Boolean >();
request.addFutureResult(request.getCallPrefix(), future);
return future;
	}
}
