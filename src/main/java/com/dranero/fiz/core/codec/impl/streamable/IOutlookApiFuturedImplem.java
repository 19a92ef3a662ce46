/*
 * Queues outlook API calls onto a shared streamable request and returns a FutureResult for each
 * call instead of a direct value. Every method follows the same order. First, request.addCall
 * opens a named call stream with the flag true, and the debug helper is given that stream. Each
 * argument is then written as a named object property through engine.encodeOneParam. Finally,
 * request.endCall closes the call, and only after that is a new FutureResult registered with
 * request.addFutureResult under request.getCallPrefix(). The engine and request passed to the
 * constructor are shared by all methods, so successive calls on one instance build up in the same
 * request. Checked IOException and FizApiCodecException are rethrown as the unchecked
 * FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.EventSyncBean;
import com.dranero.fiz.api.google.GoogleTokenType;
import com.dranero.fiz.api.outlook.IOutlookApiFutured;
import com.dranero.fiz.api.outlook.OutlookCredentialBean;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.net.URI;
import java.util.Collection;
import java.util.Date;

class IOutlookApiFuturedImplem implements IOutlookApiFutured
{
    /**
     * Constant true, the same value every method here passes as the second argument of
     * request.addCall.
     */
    private final boolean futuredMode = true;
    private final String apiname = "outlook";
    /**
     * Encoder for single parameter values, set once by the constructor and used by every method
     * for each property it writes.
     */
    private AbstractStreamableGeneratedEngine engine = null;
    /**
     * Request that owns the call streams and the registered futures; calls made through this
     * instance are added to it in the order the methods are invoked.
     */
    private StreamableRequest<?, ?, ?> request = null;
    
    IOutlookApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request)
    {
        this.engine = engine;
        this.request = request;
    }
    
    @SuppressWarnings({"unchecked", "rawtypes"})
    public FutureResult<URI> getAuthUri()
    {
        try
        {
            // Opens the call named "outlookAuthUri"; the returned stream must be passed back to
            // endCall to close the call.
            PathKeyTrackerStreamableCommandDelegate stream = this.request.addCall("outlookAuthUri", true);
            // Runs before any property is written; its return value is not used.
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), stream);
            // no params
            this.request.endCall(stream);
        }
        catch (IOException e)
        {
            // Both catch blocks wrap into FizRuntimeException because the method declares no
            // checked exceptions.
            throw new FizRuntimeException(e);
        }
        catch (FizApiCodecException e)
        {
            throw new FizRuntimeException(e);
        }
        FutureResult<URI> returnValue = new FutureResult<URI>();
        // The future is registered only after endCall has returned, keyed by the prefix the
        // request reports at that point; nothing in this class sets its value.
        this.request.addFutureResult(this.request.getCallPrefix(), returnValue);
        return returnValue;
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public FutureResult<OutlookCredentialBean> savetoken(GoogleTokenType tokenType, String accessToken, String refreshToken, Date expiresDate, String redirectUri, Boolean useSecret)
    {
        try
        {
            // Opens "outlooksavetoken"; the six arguments below are written in a fixed order:
            // tokenType, accessToken, refreshToken, expiresDate, redirectUri, useSecret.
            PathKeyTrackerStreamableCommandDelegate stream = this.request.addCall("outlooksavetoken", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), stream);
            // Each required argument is checked just before its own property, so a null stops
            // encoding partway. For example, with accessToken null, the tokenType property is
            // already on the stream when the exception is thrown, and no future is registered.
            if (tokenType == null)
            {
                throw new FizApiCodecException("property tokenType is null");
            }
            {
                stream.startObjectProperty("tokenType");
                // The GenerifiedClass gives the engine the declared type to encode against; the
                // trailing false, false, -1 are the same for every parameter in this class.
                this.engine.encodeOneParam(GenerifiedClass.get(GoogleTokenType.class), tokenType, stream, false, false, -1);
                stream.endObjectProperty();
            }
            if (accessToken == null)
            {
                throw new FizApiCodecException("property accessToken is null");
            }
            {
                stream.startObjectProperty("accessToken");
                this.engine.encodeOneParam(GenerifiedClass.get(String.class), accessToken, stream, false, false, -1);
                stream.endObjectProperty();
            }
            if (refreshToken == null)
            {
                throw new FizApiCodecException("property refreshToken is null");
            }
            {
                stream.startObjectProperty("refreshToken");
                this.engine.encodeOneParam(GenerifiedClass.get(String.class), refreshToken, stream, false, false, -1);
                stream.endObjectProperty();
            }
            if (expiresDate == null)
            {
                throw new FizApiCodecException("property expiresDate is null");
            }
            {
                stream.startObjectProperty("expiresDate");
                this.engine.encodeOneParam(GenerifiedClass.get(Date.class), expiresDate, stream, false, false, -1);
                stream.endObjectProperty();
            }
            if (redirectUri == null)
            {
                throw new FizApiCodecException("property redirectUri is null");
            }
            {
                stream.startObjectProperty("redirectUri");
                this.engine.encodeOneParam(GenerifiedClass.get(String.class), redirectUri, stream, false, false, -1);
                stream.endObjectProperty();
            }
            if (useSecret == null)
            {
                throw new FizApiCodecException("property useSecret is null");
            }
            {
                stream.startObjectProperty("useSecret");
                // useSecret is a boxed Boolean, so null is possible, and it is rejected like the
                // other arguments rather than read as false.
                this.engine.encodeOneParam(GenerifiedClass.get(Boolean.class), useSecret, stream, false, false, -1);
                stream.endObjectProperty();
            }
            // Reached only when none of the six arguments was null; all six properties are on the
            // stream by then.
            this.request.endCall(stream);
        }
        catch (IOException e)
        {
            throw new FizRuntimeException(e);
        }
        catch (FizApiCodecException e)
        {
            throw new FizRuntimeException(e);
        }
        FutureResult<OutlookCredentialBean> returnValue = new FutureResult<OutlookCredentialBean>();
        this.request.addFutureResult(this.request.getCallPrefix(), returnValue);
        return returnValue;
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public FutureResult<OutlookCredentialBean> getcredential(MetaId credentialId)
    {
        try
        {
            // Single-argument call; the credential id is the only property written.
            PathKeyTrackerStreamableCommandDelegate stream = this.request.addCall("outlookgetcredential", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), stream);
            // A null credentialId aborts before its property is written; the wrapped exception
            // propagates and no FutureResult is created.
            if (credentialId == null)
            {
                throw new FizApiCodecException("property credentialId is null");
            }
            {
                stream.startObjectProperty("credentialId");
                this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), credentialId, stream, false, false, -1);
                stream.endObjectProperty();
            }
            this.request.endCall(stream);
        }
        catch (IOException e)
        {
            throw new FizRuntimeException(e);
        }
        catch (FizApiCodecException e)
        {
            throw new FizRuntimeException(e);
        }
        FutureResult<OutlookCredentialBean> returnValue = new FutureResult<OutlookCredentialBean>();
        this.request.addFutureResult(this.request.getCallPrefix(), returnValue);
        return returnValue;
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public FutureResult<OutlookCredentialBean> login(String code)
    {
        try
        {
            // The login code travels as the single property "code".
            PathKeyTrackerStreamableCommandDelegate stream = this.request.addCall("outlooklogin", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), stream);
            if (code == null)
            {
                throw new FizApiCodecException("property code is null");
            }
            {
                stream.startObjectProperty("code");
                this.engine.encodeOneParam(GenerifiedClass.get(String.class), code, stream, false, false, -1);
                stream.endObjectProperty();
            }
            this.request.endCall(stream);
        }
        catch (IOException e)
        {
            throw new FizRuntimeException(e);
        }
        catch (FizApiCodecException e)
        {
            throw new FizRuntimeException(e);
        }
        FutureResult<OutlookCredentialBean> returnValue = new FutureResult<OutlookCredentialBean>();
        this.request.addFutureResult(this.request.getCallPrefix(), returnValue);
        return returnValue;
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public FutureResult<EventSyncBean> listforSync(MetaId calendarId, String syncToken)
    {
        try
        {
            // The wire name "outlooksync" differs from the method name listforSync, so search by
            // this string when matching the receiving side.
            PathKeyTrackerStreamableCommandDelegate stream = this.request.addCall("outlooksync", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), stream);
            if (calendarId == null)
            {
                throw new FizApiCodecException("property calendarId is null");
            }
            {
                stream.startObjectProperty("calendarId");
                this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), calendarId, stream, false, false, -1);
                stream.endObjectProperty();
            }
            // syncToken is optional: when it is null the property is left out entirely, so
            // listforSync(id, null) writes only calendarId, whereas a null calendarId throws.
            if (syncToken != null)
            {
                stream.startObjectProperty("syncToken");
                this.engine.encodeOneParam(GenerifiedClass.get(String.class), syncToken, stream, false, false, -1);
                stream.endObjectProperty();
            }
            this.request.endCall(stream);
        }
        catch (IOException e)
        {
            throw new FizRuntimeException(e);
        }
        catch (FizApiCodecException e)
        {
            throw new FizRuntimeException(e);
        }
        FutureResult<EventSyncBean> returnValue = new FutureResult<EventSyncBean>();
        this.request.addFutureResult(this.request.getCallPrefix(), returnValue);
        return returnValue;
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public FutureResult<Boolean> selectcalendar(MetaId credentialId, @SuppressWarnings("rawtypes") Collection outlookId)
    {
        try
        {
            // Both arguments are required; credentialId is written first, then outlookId.
            PathKeyTrackerStreamableCommandDelegate stream = this.request.addCall("outlookselectcalendar", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), stream);
            if (credentialId == null)
            {
                throw new FizApiCodecException("property credentialId is null");
            }
            {
                stream.startObjectProperty("credentialId");
                this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), credentialId, stream, false, false, -1);
                stream.endObjectProperty();
            }
            if (outlookId == null)
            {
                throw new FizApiCodecException("property outlookId is null");
            }
            {
                stream.startObjectProperty("outlookId");
                // Describes outlookId as a Collection whose type parameter E is String, so the
                // engine is given String as the element type; the raw Collection's elements are
                // not checked here.
                this.engine.encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(String.class, "E", null, null)}), outlookId, stream, false, false, -1);
                stream.endObjectProperty();
            }
            this.request.endCall(stream);
        }
        catch (IOException e)
        {
            throw new FizRuntimeException(e);
        }
        catch (FizApiCodecException e)
        {
            throw new FizRuntimeException(e);
        }
        // Boolean rather than boolean because a generic type argument must be a reference type.
        FutureResult<Boolean> returnValue = new FutureResult<Boolean>();
        this.request.addFutureResult(this.request.getCallPrefix(), returnValue);
        return returnValue;
    }
}
