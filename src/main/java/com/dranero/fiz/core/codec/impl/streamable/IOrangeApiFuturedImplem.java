/*
 * Queues calls to the "orange" API on a shared streamable request instead of running them, and
 * hands back an empty FutureResult for each call. Every method opens a call on the request under a
 * fixed command string and wraps its delegate for debug. It writes each argument as a named object
 * property through the engine, closes the call, and only then registers a new FutureResult under
 * the request's current call prefix. A null required argument throws FizApiCodecException, and an
 * IOException can also occur; both are rethrown as FizRuntimeException before any future is
 * registered. A null optional argument is simply left out of the call.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.orange.IOrangeApiFutured;
import com.dranero.orange.OrangeIntegrationStatusBean;
import com.dranero.orange.OrangeOptionsEnum;

import java.io.IOException;
import java.util.Date;

/**
 * One instance appends every call to the same request, so calls land in the request in the order
 * these methods are invoked, and each returned future is registered in that same order.
 */
class IOrangeApiFuturedImplem implements IOrangeApiFutured {


	private final boolean futuredMode = true;
	private final String apiname = "orange";
	/**
	 * Encodes each argument value, selected by its GenerifiedClass, into the delegate of the call
	 * being built.
	 */
	private AbstractStreamableGeneratedEngine engine;
	/**
	 * Owns the call list and the future registry. Only addCall, endCall, getCodecConfiguration,
	 * getCallPrefix and addFutureResult are used, so the wildcard type parameters never matter
	 * here.
	 */
	private StreamableRequest<?,?,?> request;
	
	/**
	 * The references are stored without checks. A null request fails at the first addCall. A null
	 * engine only fails once an argument is encoded, so enablePremiumDL and getOidcWebviewUrl
	 * would still work.
	 */
	IOrangeApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
		super();
		this.engine = engine;
		this.request = request;
	}
	
	
	@Override
	public FutureResult<OrangeIntegrationStatusBean> enableByOHPImplicit(String euid, OrangeOptionsEnum option) {
		try {

// The string passed here, not the Java method name, names the call. Some are lowercase
// ("orangecreateaccount") while others keep mixed case ("orangeenableByOHPImplicit"), so copy them
// exactly when editing.
PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("orangeenableByOHPImplicit",true);	
// Runs before any property is written, so the debug setting from the codec configuration applies
// to every write that follows on this delegate.
DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
{
		// ##################### enableByOHPImplicit - euid name - 
	//generate param
if(euid != null) {
	// euid is optional: when it is null no property is written, and the call carries only option.
	delegate.startObjectProperty("euid");
// Each property is bracketed by startObjectProperty and endObjectProperty. If encodeOneParam
// throws IOException, the end bracket and endCall are skipped, and the caller gets a
// FizRuntimeException with no future.
engine.encodeOneParam(GenerifiedClass.get(String.class),euid, delegate, false, false, -1);
delegate.endObjectProperty();
}
}

{
// ##################### enableByOHPImplicit - option name - OrangeOptionsEnum
	//generate param
if(option == null) {
	// Thrown inside the try, so callers see it wrapped in FizRuntimeException. If euid was
	// non-null, its property is already written while endCall never runs for this call.
	throw new FizApiCodecException("property option is null");
} else {
	delegate.startObjectProperty("option");
	engine.encodeOneParam(GenerifiedClass.get(OrangeOptionsEnum.class),option, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

			// Must come after the last property. Reaching it means every required argument was
			// present and encoded without error.
			this.request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
		// Created only after the call is closed. A failed encoding therefore leaves no dangling
		// future in the request.
		FutureResult<OrangeIntegrationStatusBean> futureResult = new FutureResult<OrangeIntegrationStatusBean>();
		// The key is read from getCallPrefix after endCall, so it reflects the request's state
		// once this call has been added.
		this.request.addFutureResult(this.request.getCallPrefix(), futureResult);
		return futureResult;
	}

	@Override
	public FutureResult<Boolean> dissociateByISE2(String ISE2) {
		try {

// The single argument is required; on success the caller receives a Boolean future rather than a
// status bean.
PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("orangedissociatebyISE2",true);	
DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
{
// ##################### dissociateByISE2 - ISE2 name - 
	//generate param
if(ISE2 == null) {
	throw new FizApiCodecException("property ISE2 is null");
} else {
	delegate.startObjectProperty("ISE2");
	engine.encodeOneParam(GenerifiedClass.get(String.class),ISE2, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

			this.request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
		FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
		this.request.addFutureResult(this.request.getCallPrefix(), futureResult);
		return futureResult;
	}

	@Override
	public FutureResult<OrangeIntegrationStatusBean> createAccount(String login, String password, String familyname, String firstname, String lastname, Date birthdate, FamilyRoleTypeEnum role, String ISE2, String option) {
		try {

// createAccount writes up to nine properties in parameter order, and only lastname may be null.
// Passing a null birthdate after four valid strings leaves login, password, familyname and
// firstname written before the exception.
PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("orangecreateaccount",true);	
DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
{
// ##################### createAccount - login name - 
	//generate param
if(login == null) {
	// Every required-argument check in this method has the same shape: throw on null, otherwise
	// write one named property.
	throw new FizApiCodecException("property login is null");
} else {
	delegate.startObjectProperty("login");
	engine.encodeOneParam(GenerifiedClass.get(String.class),login, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

{
// ##################### createAccount - password name - 
	//generate param
if(password == null) {
	throw new FizApiCodecException("property password is null");
} else {
	delegate.startObjectProperty("password");
	engine.encodeOneParam(GenerifiedClass.get(String.class),password, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

{
// ##################### createAccount - familyname name - 
	//generate param
if(familyname == null) {
	throw new FizApiCodecException("property familyname is null");
} else {
	delegate.startObjectProperty("familyname");
	engine.encodeOneParam(GenerifiedClass.get(String.class),familyname, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

{
// ##################### createAccount - firstname name - 
	//generate param
if(firstname == null) {
	throw new FizApiCodecException("property firstname is null");
} else {
	delegate.startObjectProperty("firstname");
	engine.encodeOneParam(GenerifiedClass.get(String.class),firstname, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

{
	//generate param
if(lastname != null) {
	// lastname is the optional field here: with lastname null the call carries eight properties
	// instead of nine.
	delegate.startObjectProperty("lastname");
	engine.encodeOneParam(GenerifiedClass.get(String.class),lastname, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

{
// ##################### createAccount - birthdate name - 
	//generate param
if(birthdate == null) {
	throw new FizApiCodecException("property birthdate is null");
} else {
	delegate.startObjectProperty("birthdate");
	// Encoded as java.util.Date through its own GenerifiedClass; how the date is rendered is up to
	// the engine.
	engine.encodeOneParam(GenerifiedClass.get(Date.class),birthdate, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

{
// ##################### createAccount - role name - FamilyRoleTypeEnum
	//generate param
if(role == null) {
	throw new FizApiCodecException("property role is null");
} else {
	delegate.startObjectProperty("role");
	// role is encoded as the FamilyRoleTypeEnum constant, looked up by the enum class.
	engine.encodeOneParam(GenerifiedClass.get(FamilyRoleTypeEnum.class),role, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

{
// ##################### createAccount - ISE2 name - 
	//generate param
if(ISE2 == null) {
	throw new FizApiCodecException("property ISE2 is null");
} else {
	delegate.startObjectProperty("ISE2");
	engine.encodeOneParam(GenerifiedClass.get(String.class),ISE2, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

{
// ##################### createAccount - option name - 
	//generate param
if(option == null) {
	throw new FizApiCodecException("property option is null");
} else {
	delegate.startObjectProperty("option");
	// Here option is a plain String, unlike the OrangeOptionsEnum option of enableByOHPImplicit,
	// so each method's encoding type must be kept as declared.
	engine.encodeOneParam(GenerifiedClass.get(String.class),option, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

			this.request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
		FutureResult<OrangeIntegrationStatusBean> futureResult = new FutureResult<OrangeIntegrationStatusBean>();
		this.request.addFutureResult(this.request.getCallPrefix(), futureResult);
		return futureResult;
	}

	@Override
	public FutureResult<OrangeIntegrationStatusBean> getByISE2(String ISE2) {
		try {

// Unlike reconciliate below, this call rejects a null ISE2.
PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("orangegetByISE2",true);	
DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
{
// ##################### getByISE2 - ISE2 name - 
	//generate param
if(ISE2 == null) {
	throw new FizApiCodecException("property ISE2 is null");
} else {
	delegate.startObjectProperty("ISE2");
	engine.encodeOneParam(GenerifiedClass.get(String.class),ISE2, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

			this.request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
		FutureResult<OrangeIntegrationStatusBean> futureResult = new FutureResult<OrangeIntegrationStatusBean>();
		this.request.addFutureResult(this.request.getCallPrefix(), futureResult);
		return futureResult;
	}

	@Override
	public FutureResult<OrangeIntegrationStatusBean> reconciliate(String ISE2) {
		try {

PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("orangereconciliate",true);	
DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
{
	//generate param
if(ISE2 != null) {
	// In reconciliate ISE2 is optional: a null ISE2 produces a call with no properties at all, yet
	// a future is still registered.
	delegate.startObjectProperty("ISE2");
	engine.encodeOneParam(GenerifiedClass.get(String.class),ISE2, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

			this.request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
		FutureResult<OrangeIntegrationStatusBean> futureResult = new FutureResult<OrangeIntegrationStatusBean>();
		this.request.addFutureResult(this.request.getCallPrefix(), futureResult);
		return futureResult;
	}

	@Override
	public FutureResult<OrangeIntegrationStatusBean> associateById(String draladexAccountId, String ISE2, String option) {
		try {

// All three arguments are required, and a null in any of them aborts the call after the earlier
// ones are written.
PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("orangeassociatebyid",true);	
DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
{
// ##################### associateById - draladexAccountId name - 
	//generate param
if(draladexAccountId == null) {
	throw new FizApiCodecException("property draladexAccountId is null");
} else {
	delegate.startObjectProperty("draladexAccountId");
	engine.encodeOneParam(GenerifiedClass.get(String.class),draladexAccountId, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

{
// ##################### associateById - ISE2 name - 
	//generate param
if(ISE2 == null) {
	throw new FizApiCodecException("property ISE2 is null");
} else {
	delegate.startObjectProperty("ISE2");
	engine.encodeOneParam(GenerifiedClass.get(String.class),ISE2, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

{
// ##################### associateById - option name - 
	//generate param
if(option == null) {
	throw new FizApiCodecException("property option is null");
} else {
	delegate.startObjectProperty("option");
	engine.encodeOneParam(GenerifiedClass.get(String.class),option, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

			this.request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
		FutureResult<OrangeIntegrationStatusBean> futureResult = new FutureResult<OrangeIntegrationStatusBean>();
		this.request.addFutureResult(this.request.getCallPrefix(), futureResult);
		return futureResult;
	}

	@Override
	public FutureResult<OrangeIntegrationStatusBean> enableByOidcAuthorizationCode(String authCode) {
		try {

// authCode is required and is sent as the call's only property.
PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("orangeenablebyoidcauthcode",true);	
DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
{
// ##################### enableByOidcAuthorizationCode - authCode name - 
	//generate param
if(authCode == null) {
	throw new FizApiCodecException("property authCode is null");
} else {
	delegate.startObjectProperty("authCode");
	engine.encodeOneParam(GenerifiedClass.get(String.class),authCode, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

			this.request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
		FutureResult<OrangeIntegrationStatusBean> futureResult = new FutureResult<OrangeIntegrationStatusBean>();
		this.request.addFutureResult(this.request.getCallPrefix(), futureResult);
		return futureResult;
	}

	@Override
	public FutureResult<OrangeIntegrationStatusBean> dissociate(String draladexAccountId, String EUID) {
		try {

PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("orangedissociate",true);	
DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
{
// ##################### dissociate - draladexAccountId name - 
	//generate param
if(draladexAccountId == null) {
	throw new FizApiCodecException("property draladexAccountId is null");
} else {
	// draladexAccountId is required here, whereas getById accepts it as null.
	delegate.startObjectProperty("draladexAccountId");
	engine.encodeOneParam(GenerifiedClass.get(String.class),draladexAccountId, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

{
	//generate param
if(EUID != null) {
	// EUID is optional: dissociate with a null EUID sends only draladexAccountId.
	delegate.startObjectProperty("EUID");
	engine.encodeOneParam(GenerifiedClass.get(String.class),EUID, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

			this.request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
		FutureResult<OrangeIntegrationStatusBean> futureResult = new FutureResult<OrangeIntegrationStatusBean>();
		this.request.addFutureResult(this.request.getCallPrefix(), futureResult);
		return futureResult;
	}

	@Override
	public FutureResult<Boolean> enablePremiumDL() {
		try {

// Takes no arguments, so the call is opened and closed at once, and the engine is never touched.
PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("orangeenablePremiumDL",true);	
DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);

			this.request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
		FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
		this.request.addFutureResult(this.request.getCallPrefix(), futureResult);
		return futureResult;
	}

	@Override
	public FutureResult<String> getOidcWebviewUrl() {
		try {

// Same empty call as enablePremiumDL, but the registered future is typed String.
PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("orangegetoidcwebviewurl",true);	
DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);

			this.request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
		FutureResult<String> futureResult = new FutureResult<String>();
		this.request.addFutureResult(this.request.getCallPrefix(), futureResult);
		return futureResult;
	}

	@Override
	public FutureResult<OrangeIntegrationStatusBean> getById(String draladexAccountId, String EUID) {
		try {

PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("orangegetbyid",true);	
DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
{
	//generate param
if(draladexAccountId != null) {
	// Both arguments of getById are optional, and nothing requires at least one. getById(null,
	// null) sends an empty call and still gets a future.
	delegate.startObjectProperty("draladexAccountId");
	engine.encodeOneParam(GenerifiedClass.get(String.class),draladexAccountId, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

{
	//generate param
if(EUID != null) {
	delegate.startObjectProperty("EUID");
	engine.encodeOneParam(GenerifiedClass.get(String.class),EUID, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

			this.request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
		FutureResult<OrangeIntegrationStatusBean> futureResult = new FutureResult<OrangeIntegrationStatusBean>();
		this.request.addFutureResult(this.request.getCallPrefix(), futureResult);
		return futureResult;
	}

	@Override
	public FutureResult<OrangeIntegrationStatusBean> associateByPassword(String login, String password, String ISE2, String option) {
		try {

// All four arguments are required and are written in the order login, password, ISE2, option.
PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("orangeassociatebypassword",true);	
DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
{
// ##################### associateByPassword - login name - 
	//generate param
if(login == null) {
	throw new FizApiCodecException("property login is null");
} else {
	delegate.startObjectProperty("login");
	engine.encodeOneParam(GenerifiedClass.get(String.class),login, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

{
// ##################### associateByPassword - password name - 
	//generate param
if(password == null) {
	throw new FizApiCodecException("property password is null");
} else {
	delegate.startObjectProperty("password");
	engine.encodeOneParam(GenerifiedClass.get(String.class),password, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

{
// ##################### associateByPassword - ISE2 name - 
	//generate param
if(ISE2 == null) {
	throw new FizApiCodecException("property ISE2 is null");
} else {
	delegate.startObjectProperty("ISE2");
	engine.encodeOneParam(GenerifiedClass.get(String.class),ISE2, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

{
// ##################### associateByPassword - option name - 
	//generate param
if(option == null) {
	throw new FizApiCodecException("property option is null");
} else {
	delegate.startObjectProperty("option");
	engine.encodeOneParam(GenerifiedClass.get(String.class),option, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

			this.request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
		FutureResult<OrangeIntegrationStatusBean> futureResult = new FutureResult<OrangeIntegrationStatusBean>();
		this.request.addFutureResult(this.request.getCallPrefix(), futureResult);
		return futureResult;
	}

	@Override
	public FutureResult<OrangeIntegrationStatusBean> enableByISE2(String ISE2, Boolean noWebViewAndNoneAccount) {
		try {

PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("orangeenableByISE2",true);	
DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
{
// ##################### enableByISE2 - ISE2 name - 
	//generate param
if(ISE2 == null) {
	// ISE2 is required, while the Boolean flag that follows is optional.
	throw new FizApiCodecException("property ISE2 is null");
} else {
	delegate.startObjectProperty("ISE2");
	engine.encodeOneParam(GenerifiedClass.get(String.class),ISE2, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

{
	//generate param
if(noWebViewAndNoneAccount != null) {
	// A null Boolean is left out entirely rather than being encoded as false, so the receiver sees
	// an absent property, not a false value.
	delegate.startObjectProperty("noWebViewAndNoneAccount");
	engine.encodeOneParam(GenerifiedClass.get(Boolean.class),noWebViewAndNoneAccount, delegate, false, false, -1);
	delegate.endObjectProperty();
}
}

			this.request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
		// Registered after endCall, like in every other method, so the future and the call it
		// answers are added together.
		FutureResult<OrangeIntegrationStatusBean> futureResult = new FutureResult<OrangeIntegrationStatusBean>();
		this.request.addFutureResult(this.request.getCallPrefix(), futureResult);
		return futureResult;
	}

}
