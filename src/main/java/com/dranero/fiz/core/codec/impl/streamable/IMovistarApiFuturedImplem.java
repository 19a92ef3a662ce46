/*
 * Client-side stub that turns each movistar API method into an encoded call on a shared streamable
 * request and returns a FutureResult that is filled in later. Every method follows the same steps:
 * it opens a named call with request.addCall and passes the returned stream to the debug wrapper.
 * It then writes each non-null argument as a named object property through engine.encodeOneParam
 * and closes the call with request.endCall. Only after that does it create a FutureResult and
 * register it under request.getCallPrefix(). A null required argument raises FizApiCodecException,
 * which, like IOException, is rethrown as the unchecked FizRuntimeException, so no future is
 * registered for that call. The engine and request are set once in the constructor and shared by
 * all methods, so successive calls on one instance all go to the same request.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.movistar.IMovistarApiFutured;
import com.dranero.movistar.MovistarLoginHubBean;
import com.dranero.movistar.MovistarProvAcceptEnum;
import com.dranero.movistar.MovistarQuotaBean;
import com.dranero.movistar.MovistarSubscriptionBean;
import com.dranero.movistar.MovistarWebLoginHubBean;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/** Le stub <b>client</b> pour l'api <b>movistar</b>.
 *<br>il étend l'API IMovistarApi avec des signatures de methodes en mode Futuré.
*/
class IMovistarApiFuturedImplem implements IMovistarApiFutured {
	private final boolean futuredMode = true;
	private final String apiname = "movistar";
	
	/**
	 * Does all per-value encoding through encodeOneParam; the stub itself only chooses property
	 * names, the class token and which values to send.
	 */
	private AbstractStreamableGeneratedEngine engine;
	/**
	 * Receives every call and every future from this stub; the order in which methods are invoked
	 * is the order in which addCall and addFutureResult reach it.
	 */
	private StreamableRequest<?,?,?> request;
	
	/**
	 * Stores both references as given, with no checks; a null request would only show up as a
	 * NullPointerException on the first stub method call.
	 */
	IMovistarApiFuturedImplem(AbstractStreamableGeneratedEngine _engine, StreamableRequest<?,?,?> _r) {
		engine = _engine;
		request = _r;
	}
	
	//-----------------------------------------------------------------------------------------------
	/** Le stub <b>client</b> de la methode <b>movistarupdatehuboffer</b> vers le serveur qui répond au futur setté dans la réponse.
	 */
	@Override
	public FutureResult<ICredit> updateHubOffer() {
			try {
								// The string passed to addCall names the remote method, not the
								// Java method, so renaming updateHubOffer leaves the wire call
								// "movistarupdatehuboffer" unchanged. Every method in this class
								// passes true as the second argument.
								PathKeyTrackerStreamableCommandDelegate streamObject = request.addCall("movistarupdatehuboffer", true);
							// Called right after addCall and before any property is written, so
							// the helper gets the stream while the call is still empty.
							DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamObject);
							
							// With no arguments to send, the call is closed at once with no
							// properties.
							request.endCall(streamObject);
							} catch (IOException e) {
								throw new FizRuntimeException(e);
							} catch (FizApiCodecException e) {
								throw new FizRuntimeException(e);
							}
							
							// The future is only created once endCall has returned; if encoding
							// threw, the method has already left through the exception and nothing
							// is registered.
							FutureResult<ICredit> returnFutured = new FutureResult<>();
							// The key comes from getCallPrefix() read after endCall, so the future
							// is tied to the request state at that point; the returned future
							// holds no value yet when the method returns.
							request.addFutureResult(request.getCallPrefix(), returnFutured);
							
							return returnFutured;
		}
	
	/** Le stub <b>client</b> de la methode <b>movistarloginForWebByHub</b> vers le serveur qui répond au futur setté dans la réponse.
	 */
	@Override
	public FutureResult<MovistarWebLoginHubBean> loginWebByHub(String hubAuthorizationCode, Boolean generateAutologinToken, String clientId, String clientSecret ) {
			try {
								PathKeyTrackerStreamableCommandDelegate streamObject = request.addCall("movistarloginForWebByHub", true);
							DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamObject);
							
								// All four arguments are optional, and a null one is left out
								// rather than sent as null. For example, loginWebByHub("abc",
								// null, null, null) writes only the hubAuthorizationCode property.
								if(hubAuthorizationCode != null ){
									 // Each value sits between startObjectProperty and
									 // endObjectProperty, and every start is closed before the
									 // next property opens.
									 streamObject.startObjectProperty("hubAuthorizationCode");
									engine.encodeOneParam(GenerifiedClass.get(String.class), hubAuthorizationCode,streamObject, false,false, 200);
									streamObject.endObjectProperty();
								 }
			
								if(generateAutologinToken != null ){
									 streamObject.startObjectProperty("generateAutologinToken");
									engine.encodeOneParam(GenerifiedClass.get(Boolean.class), generateAutologinToken,streamObject, false,false, -1);
									streamObject.endObjectProperty();
								 }
			
								if(clientId != null ){
									 streamObject.startObjectProperty("clientId");
									engine.encodeOneParam(GenerifiedClass.get(String.class), clientId,streamObject, false,false, -1);
									streamObject.endObjectProperty();
								 }
			
								if(clientSecret != null ){
									 streamObject.startObjectProperty("clientSecret");
									engine.encodeOneParam(GenerifiedClass.get(String.class), clientSecret,streamObject, false,false, -1);
									streamObject.endObjectProperty();
								 }
			
							// Runs only after every optional property has been handled, whether or
							// not it was written.
							request.endCall(streamObject);
							} catch (IOException e) {
								throw new FizRuntimeException(e);
							} catch (FizApiCodecException e) {
								throw new FizRuntimeException(e);
							}
							
							// The future type matches the method's declared result,
							// MovistarWebLoginHubBean, so the response for this call must decode
							// to that type.
							FutureResult<MovistarWebLoginHubBean> returnFutured = new FutureResult<>();
							request.addFutureResult(request.getCallPrefix(), returnFutured);
							
							return returnFutured;
		}
	
	/** Le stub <b>client</b> de la methode <b>movistarprovgeoloc</b> vers le serveur qui répond au futur setté dans la réponse.
	 */
	@Override
	public FutureResult<MovistarSubscriptionBean> provisionGeoloc(String sub, String phoneNumber, MetaId familyId, String email, String name, String familyName, String locale, TimeZone timezone, String creditType ) {
			try {
								PathKeyTrackerStreamableCommandDelegate streamObject = request.addCall("movistarprovgeoloc", true);
							DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamObject);
							
								// sub is the only required argument, and it is checked first, so a
								// null sub fails before any property is written; the other eight
								// may each be null and are then omitted.
								if(sub == null){
									throw new FizApiCodecException("property sub is null");
								}
			
								if(sub != null ){
									 streamObject.startObjectProperty("sub");
									engine.encodeOneParam(GenerifiedClass.get(String.class), sub,streamObject, false,false, 200);
									streamObject.endObjectProperty();
								 }
			
								if(phoneNumber != null ){
									 // The wire names here differ from the Java parameter names
									 // (phone_number, family_id, family_name, credittype), so
									 // renaming a parameter does not change the encoded format,
									 // but changing the string does.
									 streamObject.startObjectProperty("phone_number");
									engine.encodeOneParam(GenerifiedClass.get(String.class), phoneNumber,streamObject, false,false, 20);
									streamObject.endObjectProperty();
								 }
			
								if(familyId != null ){
									 streamObject.startObjectProperty("family_id");
									// The class token given to GenerifiedClass.get is the declared
									// type the engine is asked to encode, MetaId here and TimeZone
									// below, not a String form of the value.
									engine.encodeOneParam(GenerifiedClass.get(MetaId.class), familyId,streamObject, false,false, -1);
									streamObject.endObjectProperty();
								 }
			
								if(email != null ){
									 streamObject.startObjectProperty("email");
									engine.encodeOneParam(GenerifiedClass.get(String.class), email,streamObject, false,false, 250);
									streamObject.endObjectProperty();
								 }
			
								if(name != null ){
									 streamObject.startObjectProperty("name");
									engine.encodeOneParam(GenerifiedClass.get(String.class), name,streamObject, false,false, 45);
									streamObject.endObjectProperty();
								 }
			
								if(familyName != null ){
									 streamObject.startObjectProperty("family_name");
									engine.encodeOneParam(GenerifiedClass.get(String.class), familyName,streamObject, false,false, 380);
									streamObject.endObjectProperty();
								 }
			
								if(locale != null ){
									 streamObject.startObjectProperty("locale");
									engine.encodeOneParam(GenerifiedClass.get(String.class), locale,streamObject, false,false, 10);
									streamObject.endObjectProperty();
								 }
			
								if(timezone != null ){
									 streamObject.startObjectProperty("timezone");
									engine.encodeOneParam(GenerifiedClass.get(TimeZone.class), timezone,streamObject, false,false, -1);
									streamObject.endObjectProperty();
								 }
			
								if(creditType != null ){
									 streamObject.startObjectProperty("credittype");
									engine.encodeOneParam(GenerifiedClass.get(String.class), creditType,streamObject, false,false, -1);
									streamObject.endObjectProperty();
								 }
			
							// Reached only when sub was non-null; the nine properties are written
							// in parameter order, skipping nulls.
							request.endCall(streamObject);
							} catch (IOException e) {
								throw new FizRuntimeException(e);
							} catch (FizApiCodecException e) {
								throw new FizRuntimeException(e);
							}
							
							FutureResult<MovistarSubscriptionBean> returnFutured = new FutureResult<>();
							request.addFutureResult(request.getCallPrefix(), returnFutured);
							
							return returnFutured;
		}
	
	/** Le stub <b>client</b> de la methode <b>movistargetclientid</b> vers le serveur qui répond au futur setté dans la réponse.
	 */
	@Override
	public FutureResult<String> getClientId() {
			try {
								// Like updateHubOffer, this call carries no properties; only the
								// method name is sent.
								PathKeyTrackerStreamableCommandDelegate streamObject = request.addCall("movistargetclientid", true);
							DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamObject);
							
							request.endCall(streamObject);
							} catch (IOException e) {
								throw new FizRuntimeException(e);
							} catch (FizApiCodecException e) {
								throw new FizRuntimeException(e);
							}
							
							// The result is typed String, so the response to this call must decode
							// to a String for the future.
							FutureResult<String> returnFutured = new FutureResult<>();
							request.addFutureResult(request.getCallPrefix(), returnFutured);
							
							return returnFutured;
		}
	
	/** Le stub <b>client</b> de la methode <b>movistaracceptinviteandprov</b> vers le serveur qui répond au futur setté dans la réponse.
	 */
	@Override
	public FutureResult<Boolean> acceptInviteAndProv(MetaId inviteId, String value, String password, String email ) {
			try {
								PathKeyTrackerStreamableCommandDelegate streamObject = request.addCall("movistaracceptinviteandprov", true);
							DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamObject);
							
								// inviteId is sent as "iid" and value as "v", and both are
								// required. If inviteId is non-null and value is null, iid has
								// already been written when the exception is thrown, endCall is
								// not reached, and the caller gets a FizRuntimeException.
								if(inviteId == null){
									throw new FizApiCodecException("property iid is null");
								}
			
								if(inviteId != null ){
									 streamObject.startObjectProperty("iid");
									engine.encodeOneParam(GenerifiedClass.get(MetaId.class), inviteId,streamObject, false,false, -1);
									streamObject.endObjectProperty();
								 }
			
								if(value == null){
									throw new FizApiCodecException("property v is null");
								}
			
								if(value != null ){
									 streamObject.startObjectProperty("v");
									engine.encodeOneParam(GenerifiedClass.get(String.class), value,streamObject, false,false, -1);
									streamObject.endObjectProperty();
								 }
			
								// password and email are optional and are omitted when null, after
								// both required properties have been written.
								if(password != null ){
									 streamObject.startObjectProperty("password");
									engine.encodeOneParam(GenerifiedClass.get(String.class), password,streamObject, false,false, -1);
									streamObject.endObjectProperty();
								 }
			
								if(email != null ){
									 streamObject.startObjectProperty("email");
									engine.encodeOneParam(GenerifiedClass.get(String.class), email,streamObject, false,false, -1);
									streamObject.endObjectProperty();
								 }
			
							request.endCall(streamObject);
							} catch (IOException e) {
								throw new FizRuntimeException(e);
							} catch (FizApiCodecException e) {
								// This catch also receives the FizApiCodecException from the null
								// checks above, so a missing required argument reaches the caller
								// unchecked, with the property name in its message.
								throw new FizRuntimeException(e);
							}
							
							FutureResult<Boolean> returnFutured = new FutureResult<>();
							request.addFutureResult(request.getCallPrefix(), returnFutured);
							
							return returnFutured;
		}
	
	/** Le stub <b>client</b> de la methode <b>movistarcreatefamily</b> vers le serveur qui répond au futur setté dans la réponse.
	 */
	@Override
	public FutureResult<Long> createFamily(String name, FamilyRoleTypeEnum role, String customFamilyRole, FizFile file, FizFile cover, Boolean multifamily ) {
			try {
								PathKeyTrackerStreamableCommandDelegate streamObject = request.addCall("movistarcreatefamily", true);
							DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamObject);
							
								// Only name is required. A null name fails before anything is
								// written, and the other five arguments are each omitted when
								// null.
								if(name == null){
									throw new FizApiCodecException("property name is null");
								}
			
								if(name != null ){
									 streamObject.startObjectProperty("name");
									engine.encodeOneParam(GenerifiedClass.get(String.class), name,streamObject, false,false, 380);
									streamObject.endObjectProperty();
								 }
			
								if(role != null ){
									 streamObject.startObjectProperty("role");
									// The role enum is encoded with its own class token; a null
									// role is simply left out rather than replaced by a default.
									engine.encodeOneParam(GenerifiedClass.get(FamilyRoleTypeEnum.class), role,streamObject, false,false, -1);
									streamObject.endObjectProperty();
								 }
			
								if(customFamilyRole != null ){
									 streamObject.startObjectProperty("customFamilyRole");
									engine.encodeOneParam(GenerifiedClass.get(String.class), customFamilyRole,streamObject, false,false, 255);
									streamObject.endObjectProperty();
								 }
			
								if(file != null ){
									 streamObject.startObjectProperty("file");
									// file and cover are both encoded as FizFile, each under its
									// own property name, and either can be sent without the other.
									engine.encodeOneParam(GenerifiedClass.get(FizFile.class), file,streamObject, false,false, -1);
									streamObject.endObjectProperty();
								 }
			
								if(cover != null ){
									 streamObject.startObjectProperty("cover");
									engine.encodeOneParam(GenerifiedClass.get(FizFile.class), cover,streamObject, false,false, -1);
									streamObject.endObjectProperty();
								 }
			
								// Because multifamily is a boxed Boolean, null leaves the property
								// out, which differs on the wire from sending false.
								if(multifamily != null ){
									 streamObject.startObjectProperty("multifamily");
									engine.encodeOneParam(GenerifiedClass.get(Boolean.class), multifamily,streamObject, false,false, -1);
									streamObject.endObjectProperty();
								 }
			
							request.endCall(streamObject);
							} catch (IOException e) {
								throw new FizRuntimeException(e);
							} catch (FizApiCodecException e) {
								throw new FizRuntimeException(e);
							}
							
							// The result is typed Long, so the response for this call must decode
							// to a Long.
							FutureResult<Long> returnFutured = new FutureResult<>();
							request.addFutureResult(request.getCallPrefix(), returnFutured);
							
							return returnFutured;
		}
	
	/** Le stub <b>client</b> de la methode <b>movistarunprovgeoloc</b> vers le serveur qui répond au futur setté dans la réponse.
	 */
	@Override
	public FutureResult<MovistarSubscriptionBean> unprovisionGeoloc(String sub ) {
			try {
								PathKeyTrackerStreamableCommandDelegate streamObject = request.addCall("movistarunprovgeoloc", true);
							DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamObject);
							
								// The single argument is required, so a null sub throws with
								// nothing written and no future registered.
								if(sub == null){
									throw new FizApiCodecException("property sub is null");
								}
			
								if(sub != null ){
									 streamObject.startObjectProperty("sub");
									engine.encodeOneParam(GenerifiedClass.get(String.class), sub,streamObject, false,false, 200);
									streamObject.endObjectProperty();
								 }
			
							request.endCall(streamObject);
							} catch (IOException e) {
								throw new FizRuntimeException(e);
							} catch (FizApiCodecException e) {
								throw new FizRuntimeException(e);
							}
							
							// Same result type as provisionGeoloc and changeOffer,
							// MovistarSubscriptionBean.
							FutureResult<MovistarSubscriptionBean> returnFutured = new FutureResult<>();
							request.addFutureResult(request.getCallPrefix(), returnFutured);
							
							return returnFutured;
		}
	
	/** Le stub <b>client</b> de la methode <b>movistaracceptinviteifexist</b> vers le serveur qui répond au futur setté dans la réponse.
	 */
	@Override
	public FutureResult<MovistarProvAcceptEnum> acceptInviteIfAccountExist(MetaId inviteId, String value ) {
			try {
								PathKeyTrackerStreamableCommandDelegate streamObject = request.addCall("movistaracceptinviteifexist", true);
							DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamObject);
							
								// Takes the same two required inputs as acceptInviteAndProv, under
								// the same wire names "iid" and "v", but sends neither password
								// nor email and returns a MovistarProvAcceptEnum.
								if(inviteId == null){
									throw new FizApiCodecException("property iid is null");
								}
			
								if(inviteId != null ){
									 streamObject.startObjectProperty("iid");
									engine.encodeOneParam(GenerifiedClass.get(MetaId.class), inviteId,streamObject, false,false, -1);
									streamObject.endObjectProperty();
								 }
			
								// Checked only after iid has been written, so a null value fails
								// with one property already in the stream.
								if(value == null){
									throw new FizApiCodecException("property v is null");
								}
			
								if(value != null ){
									 streamObject.startObjectProperty("v");
									engine.encodeOneParam(GenerifiedClass.get(String.class), value,streamObject, false,false, -1);
									streamObject.endObjectProperty();
								 }
			
							request.endCall(streamObject);
							} catch (IOException e) {
								throw new FizRuntimeException(e);
							} catch (FizApiCodecException e) {
								throw new FizRuntimeException(e);
							}
							
							FutureResult<MovistarProvAcceptEnum> returnFutured = new FutureResult<>();
							request.addFutureResult(request.getCallPrefix(), returnFutured);
							
							return returnFutured;
		}
	
	/** Le stub <b>client</b> de la methode <b>movistarchangeoffer</b> vers le serveur qui répond au futur setté dans la réponse.
	 */
	@Override
	public FutureResult<MovistarSubscriptionBean> changeOffer(String sub, String creditType) {
			try {
								PathKeyTrackerStreamableCommandDelegate streamObject = request.addCall("movistarchangeoffer", true);
							DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamObject);
							
								// Both arguments are required and are checked in order. With sub
								// "s1" and a null creditType, sub is written and then "property
								// credittype is null" is thrown.
								if(sub == null){
									throw new FizApiCodecException("property sub is null");
								}
			
								if(sub != null ){
									 streamObject.startObjectProperty("sub");
									engine.encodeOneParam(GenerifiedClass.get(String.class), sub,streamObject, false,false, 200);
									streamObject.endObjectProperty();
								 }
			
								if(creditType == null){
									throw new FizApiCodecException("property credittype is null");
								}
			
								if(creditType != null ){
									 // Sent as "credittype", the same wire name provisionGeoloc
									 // uses for its optional creditType.
									 streamObject.startObjectProperty("credittype");
									engine.encodeOneParam(GenerifiedClass.get(String.class), creditType,streamObject, false,false, -1);
									streamObject.endObjectProperty();
								 }
			
							request.endCall(streamObject);
							} catch (IOException e) {
								throw new FizRuntimeException(e);
							} catch (FizApiCodecException e) {
								throw new FizRuntimeException(e);
							}
							
							FutureResult<MovistarSubscriptionBean> returnFutured = new FutureResult<>();
							request.addFutureResult(request.getCallPrefix(), returnFutured);
							
							return returnFutured;
		}
	
	/** Le stub <b>client</b> de la methode <b>movistargenerateAccessTokenByHub</b> vers le serveur qui répond au futur setté dans la réponse.
	 */
	@Override
	public FutureResult<MovistarLoginHubBean> generateAccessTokenByHub(String hubAuthorizationCode, String refreshToken, AccessTokenTypeEnum tokenType, String deviceId ) {
			try {
								PathKeyTrackerStreamableCommandDelegate streamObject = request.addCall("movistargenerateAccessTokenByHub", true);
							DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamObject);
							
								// hubAuthorizationCode and refreshToken are both optional and
								// nothing here requires either one, so a call with both null still
								// encodes without error.
								if(hubAuthorizationCode != null ){
									 streamObject.startObjectProperty("hubAuthorizationCode");
									engine.encodeOneParam(GenerifiedClass.get(String.class), hubAuthorizationCode,streamObject, false,false, 200);
									streamObject.endObjectProperty();
								 }
			
								if(refreshToken != null ){
									 streamObject.startObjectProperty("refreshToken");
									engine.encodeOneParam(GenerifiedClass.get(String.class), refreshToken,streamObject, false,false, 200);
									streamObject.endObjectProperty();
								 }
			
								// tokenType and deviceId are required. With a null tokenType, any
								// non-null code or refresh token has already been written when the
								// exception is thrown.
								if(tokenType == null){
									throw new FizApiCodecException("property tokentype is null");
								}
			
								if(tokenType != null ){
									 streamObject.startObjectProperty("tokentype");
									// The AccessTokenTypeEnum value goes out under the wire name
									// "tokentype", in lower case unlike the Java parameter.
									engine.encodeOneParam(GenerifiedClass.get(AccessTokenTypeEnum.class), tokenType,streamObject, false,false, -1);
									streamObject.endObjectProperty();
								 }
			
								// The last check; when it passes, every required property of this
								// call has been written.
								if(deviceId == null){
									throw new FizApiCodecException("property deviceId is null");
								}
			
								if(deviceId != null ){
									 streamObject.startObjectProperty("deviceId");
									engine.encodeOneParam(GenerifiedClass.get(String.class), deviceId,streamObject, false,false, -1);
									streamObject.endObjectProperty();
								 }
			
							request.endCall(streamObject);
							} catch (IOException e) {
								throw new FizRuntimeException(e);
							} catch (FizApiCodecException e) {
								throw new FizRuntimeException(e);
							}
							
							// Registered only when both required arguments were present and
							// endCall succeeded.
							FutureResult<MovistarLoginHubBean> returnFutured = new FutureResult<>();
							request.addFutureResult(request.getCallPrefix(), returnFutured);
							
							return returnFutured;
		}
	
	/** Le stub <b>client</b> de la methode <b>movistargetquota</b> vers le serveur qui répond au futur setté dans la réponse.
	 */
	@Override
	public FutureResult<List<MovistarQuotaBean>> getMediaQuota(String sub, MetaId familyId) {
			try {
								PathKeyTrackerStreamableCommandDelegate streamObject = request.addCall("movistargetquota", true);
							DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamObject);
							
								// Both filters are optional, so getMediaQuota(null, null) sends
								// the call with no properties at all.
								if(sub != null ){
									 streamObject.startObjectProperty("sub");
									engine.encodeOneParam(GenerifiedClass.get(String.class), sub,streamObject, false,false, 200);
									streamObject.endObjectProperty();
								 }
			
								if(familyId != null ){
									 streamObject.startObjectProperty("family_id");
									engine.encodeOneParam(GenerifiedClass.get(MetaId.class), familyId,streamObject, false,false, -1);
									streamObject.endObjectProperty();
								 }
			
							request.endCall(streamObject);
							} catch (IOException e) {
								throw new FizRuntimeException(e);
							} catch (FizApiCodecException e) {
								throw new FizRuntimeException(e);
							}
							
							// The future is typed as a List of MovistarQuotaBean, so one call
							// yields the whole list.
							FutureResult<List<MovistarQuotaBean>> returnFutured = new FutureResult<>();
							request.addFutureResult(request.getCallPrefix(), returnFutured);
							
							return returnFutured;
		}
	
	/** Le stub <b>client</b> de la methode <b>movistarsmsinbound</b> vers le serveur qui répond au futur setté dans la réponse.
	 */
	@Override
	public FutureResult<Boolean> receiveSmsInbound(String id, String from, String to, String message, Date timestamp ) {
			try {
								PathKeyTrackerStreamableCommandDelegate streamObject = request.addCall("movistarsmsinbound", true);
							DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamObject);
							
								// id is optional, while from, to, message and timestamp are
								// required and are checked in that order. Only the first null one
								// is named in the exception.
								if(id != null ){
									 streamObject.startObjectProperty("id");
									engine.encodeOneParam(GenerifiedClass.get(String.class), id,streamObject, false,false, 200);
									streamObject.endObjectProperty();
								 }
			
								if(from == null){
									throw new FizApiCodecException("property from is null");
								}
			
								if(from != null ){
									 streamObject.startObjectProperty("from");
									engine.encodeOneParam(GenerifiedClass.get(String.class), from,streamObject, false,false, 45);
									streamObject.endObjectProperty();
								 }
			
								// Example trace: with from "a", to null and the rest set, id (if
								// given) and from are written, then "property to is null" is
								// thrown and endCall is skipped.
								if(to == null){
									throw new FizApiCodecException("property to is null");
								}
			
								if(to != null ){
									 streamObject.startObjectProperty("to");
									engine.encodeOneParam(GenerifiedClass.get(String.class), to,streamObject, false,false, 45);
									streamObject.endObjectProperty();
								 }
			
								if(message == null){
									throw new FizApiCodecException("property message is null");
								}
			
								// message is checked and written after from and to, so a null
								// message leaves those two properties already in the stream.
								if(message != null ){
									 streamObject.startObjectProperty("message");
									engine.encodeOneParam(GenerifiedClass.get(String.class), message,streamObject, false,false, 400);
									streamObject.endObjectProperty();
								 }
			
								if(timestamp == null){
									throw new FizApiCodecException("property timestamp is null");
								}
			
								if(timestamp != null ){
									 streamObject.startObjectProperty("timestamp");
									// The Date is passed with the Date class token, so its
									// encoding is left to the engine rather than formatted here.
									engine.encodeOneParam(GenerifiedClass.get(Date.class), timestamp,streamObject, false,false, -1);
									streamObject.endObjectProperty();
								 }
			
							request.endCall(streamObject);
							} catch (IOException e) {
								throw new FizRuntimeException(e);
							} catch (FizApiCodecException e) {
								throw new FizRuntimeException(e);
							}
							
							// Created only after all four required properties were written and the
							// call was closed.
							FutureResult<Boolean> returnFutured = new FutureResult<>();
							request.addFutureResult(request.getCallPrefix(), returnFutured);
							
							return returnFutured;
		}
	
}
