/*
 * Encodes Google account and calendar operations into a shared streamable request and hands back a
 * FutureResult for each one. Every method opens a named call with addCall(…, true), writes each
 * required parameter as a start/encode/end property, and closes the call with endCall. Only after
 * that block completes does it create a FutureResult and register it with the request under
 * request.getCallPrefix(). The order matters: if a parameter is null or writing fails, the
 * exception leaves the method before any future is registered. Each call gets a fresh
 * FutureResult, and this instance keeps no state of its own besides the engine and the request.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.google.GoogleCredentialBean;
import com.dranero.fiz.api.google.GoogleTokenType;
import com.dranero.fiz.api.google.IGoogleApiFutured;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.net.URI;
import java.util.Collection;
import java.util.Date;

class IGoogleApiFuturedImplem
implements IGoogleApiFutured
{
    /**
     * Set to true. Every addCall below passes true as well, matching the FutureResult each method
     * returns.
     */
    @SuppressWarnings("hiding") private final boolean futuredMode =  true;
    @SuppressWarnings("hiding") private final String apiname     = "google";

    /**
     * Shared by all methods. The engine encodes values, and the request both receives the calls
     * and holds the registered futures.
     */
    private       AbstractStreamableGeneratedEngine engine;
    private       StreamableRequest<?,?,?> request;

    IGoogleApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?>  request)
    {
        this.engine = engine;
        this.request = request;
    }
 @Override
    public FutureResult<Boolean> login ( String code)
    {
        try {
            // Opens the "googlelogin" call. Its result is typed Boolean, while login2 below sends
            // the same single code property but expects a GoogleCredentialBean.
            PathKeyTrackerStreamableCommandDelegate call= request.addCall( "googlelogin", true );
            DebugStreamableCommandDelegate.wrapThisStreamForDebug( request.getCodecConfiguration(), call );
            // A null code throws FizApiCodecException, which is rethrown as FizRuntimeException,
            // so no future is created for this call.
            if ( code == null) throw new FizApiCodecException( "property code is null");
            call.startObjectProperty( "code" );
            GenerifiedClass<String> codegc = GenerifiedClass.get(String.class );
            engine.encodeOneParam( codegc, code, call, false, false, -1 );
            call.endObjectProperty();
            request.endCall( call );
 } catch (java.io.IOException e)
    {
        // The method declares no checked exceptions, so I/O and codec failures are rethrown
        // wrapped.
        throw new FizRuntimeException( e );
    } catch (FizApiCodecException e)
    {
        throw new FizRuntimeException( e );
    }
        // Created only after the try block has completed without throwing.
        FutureResult<Boolean> result = new FutureResult<Boolean>();
        // The key comes from getCallPrefix() read after endCall, so the future is registered
        // against whatever prefix the request holds once this call has been closed.
        request.addFutureResult( request.getCallPrefix(), result );
        return result;
    }
 @Override
    public FutureResult<GoogleCredentialBean> savetoken2 ( GoogleTokenType tokenType, String accessToken, String refreshToken, Date expiresDate)
    {
        try {
            // Takes the same four required parameters as savetoken, but uses the call name
            // "googlesavetoken2" and a future typed GoogleCredentialBean instead of Boolean.
            PathKeyTrackerStreamableCommandDelegate call= request.addCall( "googlesavetoken2", true );
            DebugStreamableCommandDelegate.wrapThisStreamForDebug( request.getCodecConfiguration(), call );
            // The checks run in parameter order. The first null one stops the call after the
            // earlier properties have already been written.
            if ( tokenType == null) throw new FizApiCodecException( "property tokenType is null");
            call.startObjectProperty( "tokenType" );
            GenerifiedClass<GoogleTokenType> tokenTypegc = GenerifiedClass.get(GoogleTokenType.class );
            engine.encodeOneParam( tokenTypegc, tokenType, call, false, false, -1 );
            call.endObjectProperty();
            if ( accessToken == null) throw new FizApiCodecException( "property accessToken is null");
            call.startObjectProperty( "accessToken" );
            GenerifiedClass<String> accessTokengc = GenerifiedClass.get(String.class );
            engine.encodeOneParam( accessTokengc, accessToken, call, false, false, -1 );
            call.endObjectProperty();
            if ( refreshToken == null) throw new FizApiCodecException( "property refreshToken is null");
            call.startObjectProperty( "refreshToken" );
            GenerifiedClass<String> refreshTokengc = GenerifiedClass.get(String.class );
            engine.encodeOneParam( refreshTokengc, refreshToken, call, false, false, -1 );
            call.endObjectProperty();
            if ( expiresDate == null) throw new FizApiCodecException( "property expiresDate is null");
            call.startObjectProperty( "expiresDate" );
            // The expiry date is described as java.util.Date, so the engine chooses how to encode
            // it from that type.
            GenerifiedClass<Date> expiresDategc = GenerifiedClass.get(Date.class );
            engine.encodeOneParam( expiresDategc, expiresDate, call, false, false, -1 );
            call.endObjectProperty();
            request.endCall( call );
 } catch (java.io.IOException e)
    {
        throw new FizRuntimeException( e );
    } catch (FizApiCodecException e)
    {
        throw new FizRuntimeException( e );
    }
        // Same registration pattern as in every method: the future is keyed by the call prefix
        // read after endCall.
        FutureResult<GoogleCredentialBean> result = new FutureResult<GoogleCredentialBean>();
        request.addFutureResult( request.getCallPrefix(), result );
        return result;
    }
 @Override
    public FutureResult<GoogleCredentialBean> login2 ( String code)
    {
        try {
            // Sends exactly what login sends, a single required "code" property, under the call
            // name "googlelogin2".
            PathKeyTrackerStreamableCommandDelegate call= request.addCall( "googlelogin2", true );
            DebugStreamableCommandDelegate.wrapThisStreamForDebug( request.getCodecConfiguration(), call );
            if ( code == null) throw new FizApiCodecException( "property code is null");
            call.startObjectProperty( "code" );
            GenerifiedClass<String> codegc = GenerifiedClass.get(String.class );
            engine.encodeOneParam( codegc, code, call, false, false, -1 );
            call.endObjectProperty();
            request.endCall( call );
 } catch (java.io.IOException e)
    {
        throw new FizRuntimeException( e );
    } catch (FizApiCodecException e)
    {
        throw new FizRuntimeException( e );
    }
        FutureResult<GoogleCredentialBean> result = new FutureResult<GoogleCredentialBean>();
        request.addFutureResult( request.getCallPrefix(), result );
        return result;
    }
 @Override
    public FutureResult<URI> getAuthUri ()
    {
        try {
            // Takes no parameters, so the call is closed straight after it is opened with no
            // properties. A future is still registered for its URI result.
            PathKeyTrackerStreamableCommandDelegate call= request.addCall( "googleAuthUri", true );
            DebugStreamableCommandDelegate.wrapThisStreamForDebug( request.getCodecConfiguration(), call );
            request.endCall( call );
 } catch (java.io.IOException e)
    {
        throw new FizRuntimeException( e );
    } catch (FizApiCodecException e)
    {
        throw new FizRuntimeException( e );
    }
        FutureResult<URI> result = new FutureResult<URI>();
        request.addFutureResult( request.getCallPrefix(), result );
        return result;
    }
 /**
  * The parameter is a raw Collection, which is why unchecked warnings are suppressed here.
  */
 @SuppressWarnings("unchecked")
    @Override
    public FutureResult<Boolean> selectcalendar ( MetaId credentialId, Collection googleId)
    {
        try {
            PathKeyTrackerStreamableCommandDelegate call= request.addCall( "googleselectcalendar", true );
            DebugStreamableCommandDelegate.wrapThisStreamForDebug( request.getCodecConfiguration(), call );
            // Both parameters are required. An empty collection passes the null check and is still
            // encoded.
            if ( credentialId == null) throw new FizApiCodecException( "property credentialId is null");
            call.startObjectProperty( "credentialId" );
            GenerifiedClass<MetaId> credentialIdgc = GenerifiedClass.get(MetaId.class );
            engine.encodeOneParam( credentialIdgc, credentialId, call, false, false, -1 );
            call.endObjectProperty();
            if ( googleId == null) throw new FizApiCodecException( "property googleId is null");
            call.startObjectProperty( "googleId" );
            // The descriptor tells the engine the raw collection holds String elements, under the
            // type variable name "E". The other two arguments are passed as null.
            GenerifiedClass<Collection> googleIdgc = GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{ GenerifiedClass.get(java.lang.String.class, "E", null, null) });
            engine.encodeOneParam( googleIdgc, googleId, call, false, false, -1 );
            call.endObjectProperty();
            request.endCall( call );
 } catch (java.io.IOException e)
    {
        throw new FizRuntimeException( e );
    } catch (FizApiCodecException e)
    {
        throw new FizRuntimeException( e );
    }
        FutureResult<Boolean> result = new FutureResult<Boolean>();
        request.addFutureResult( request.getCallPrefix(), result );
        return result;
    }
 @Override
    public FutureResult<Boolean> savetoken ( GoogleTokenType tokenType, String accessToken, String refreshToken, Date expiresDate)
    {
        try {
            // Same properties as savetoken2, with the call name "googlesavetoken" and a Boolean
            // future.
            PathKeyTrackerStreamableCommandDelegate call= request.addCall( "googlesavetoken", true );
            DebugStreamableCommandDelegate.wrapThisStreamForDebug( request.getCodecConfiguration(), call );
            if ( tokenType == null) throw new FizApiCodecException( "property tokenType is null");
            call.startObjectProperty( "tokenType" );
            GenerifiedClass<GoogleTokenType> tokenTypegc = GenerifiedClass.get(GoogleTokenType.class );
            engine.encodeOneParam( tokenTypegc, tokenType, call, false, false, -1 );
            call.endObjectProperty();
            if ( accessToken == null) throw new FizApiCodecException( "property accessToken is null");
            call.startObjectProperty( "accessToken" );
            GenerifiedClass<String> accessTokengc = GenerifiedClass.get(String.class );
            engine.encodeOneParam( accessTokengc, accessToken, call, false, false, -1 );
            call.endObjectProperty();
            if ( refreshToken == null) throw new FizApiCodecException( "property refreshToken is null");
            call.startObjectProperty( "refreshToken" );
            GenerifiedClass<String> refreshTokengc = GenerifiedClass.get(String.class );
            engine.encodeOneParam( refreshTokengc, refreshToken, call, false, false, -1 );
            call.endObjectProperty();
            // All four properties must be present, so a null expiresDate fails after the other
            // three have been written.
            if ( expiresDate == null) throw new FizApiCodecException( "property expiresDate is null");
            call.startObjectProperty( "expiresDate" );
            GenerifiedClass<Date> expiresDategc = GenerifiedClass.get(Date.class );
            engine.encodeOneParam( expiresDategc, expiresDate, call, false, false, -1 );
            call.endObjectProperty();
            request.endCall( call );
 } catch (java.io.IOException e)
    {
        throw new FizRuntimeException( e );
    } catch (FizApiCodecException e)
    {
        throw new FizRuntimeException( e );
    }
        FutureResult<Boolean> result = new FutureResult<Boolean>();
        request.addFutureResult( request.getCallPrefix(), result );
        return result;
    }
 @Override
    public FutureResult<GoogleCredentialBean> getcredential ( MetaId credentialId)
    {
        try {
            // A single required MetaId property. The future carries the GoogleCredentialBean.
            PathKeyTrackerStreamableCommandDelegate call= request.addCall( "googlegetcredential", true );
            DebugStreamableCommandDelegate.wrapThisStreamForDebug( request.getCodecConfiguration(), call );
            if ( credentialId == null) throw new FizApiCodecException( "property credentialId is null");
            call.startObjectProperty( "credentialId" );
            GenerifiedClass<MetaId> credentialIdgc = GenerifiedClass.get(MetaId.class );
            engine.encodeOneParam( credentialIdgc, credentialId, call, false, false, -1 );
            call.endObjectProperty();
            request.endCall( call );
 } catch (java.io.IOException e)
    {
        throw new FizRuntimeException( e );
    } catch (FizApiCodecException e)
    {
        throw new FizRuntimeException( e );
    }
        // As elsewhere, this future is registered only when credentialId was non-null and the call
        // was written without an I/O error.
        FutureResult<GoogleCredentialBean> result = new FutureResult<GoogleCredentialBean>();
        request.addFutureResult( request.getCallPrefix(), result );
        return result;
    }
}
