/*
 * Encodes outlook API calls onto a shared streamable request in direct style. Each method opens a
 * call with request.addCall(name, false), writes its arguments as named object properties via
 * engine.encodeOneParam, closes the call with request.endCall and returns at once. No reply is
 * read here: the object-returning methods return null and selectcalendar returns false once the
 * call is encoded. Call names, argument order and null checks match IOutlookApiFuturedImplem,
 * which passes true instead and registers a FutureResult after each call. I/O and encoding errors
 * are rethrown as the unchecked FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.outlook.IOutlookApi;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;

class IOutlookApiImplem implements IOutlookApi
{
    /**
     * Constant false, matching the false every method passes to request.addCall; the futured class
     * uses true in both places.
     */
    private final boolean futuredMode = false;
    private final String apiname = "outlook";
    /**
     * Encoder shared by all methods for writing each parameter value; assigned only in the
     * constructor.
     */
    private AbstractStreamableGeneratedEngine engine = null;
    /**
     * Request that receives every call opened through this instance, in invocation order.
     */
    private StreamableRequest<?, ?, ?> request = null;
    
    IOutlookApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request)
    {
        this.engine = engine;
        this.request = request;
    }
    
    @SuppressWarnings({"unchecked", "rawtypes"})
    public java.net.URI getAuthUri()
    {
        try
        {
            // Opened with false, and unlike the futured variant no FutureResult is registered for
            // the call.
            PathKeyTrackerStreamableCommandDelegate stream = this.request.addCall("outlookAuthUri", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), stream);
            // no params
            this.request.endCall(stream);
            // The value handed back is the constant null, not anything read from the request.
            return null;
        }
        catch (IOException e)
        {
            // Both catch blocks turn checked failures into FizRuntimeException, since the
            // interface method declares none.
            throw new FizRuntimeException(e);
        }
        catch (FizApiCodecException e)
        {
            throw new FizRuntimeException(e);
        }
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public com.dranero.fiz.api.outlook.OutlookCredentialBean savetoken(com.dranero.fiz.api.google.GoogleTokenType tokenType, String accessToken, String refreshToken, Date expiresDate, String redirectUri, Boolean useSecret)
    {
        try
        {
            // Argument order is the same as in the futured class; keep the two aligned when adding
            // or moving a parameter.
            PathKeyTrackerStreamableCommandDelegate stream = this.request.addCall("outlooksavetoken", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), stream);
            // A null argument stops encoding partway. For example, if redirectUri is null,
            // tokenType through expiresDate are already written and endCall is never reached.
            if (tokenType == null)
            {
                throw new FizApiCodecException("property tokenType is null");
            }
            {
                stream.startObjectProperty("tokenType");
                // Uses the fully qualified name because GoogleTokenType is not imported in this
                // file.
                this.engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.google.GoogleTokenType.class), tokenType, stream, false, false, -1);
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
                // Boxed Boolean, so a null is rejected above rather than treated as false.
                this.engine.encodeOneParam(GenerifiedClass.get(Boolean.class), useSecret, stream, false, false, -1);
                stream.endObjectProperty();
            }
            this.request.endCall(stream);
            // Returns null whatever was encoded.
            return null;
        }
        catch (IOException e)
        {
            throw new FizRuntimeException(e);
        }
        catch (FizApiCodecException e)
        {
            throw new FizRuntimeException(e);
        }
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public com.dranero.fiz.api.outlook.OutlookCredentialBean getcredential(MetaId credentialId)
    {
        try
        {
            // The credential id is the only property written for this call.
            PathKeyTrackerStreamableCommandDelegate stream = this.request.addCall("outlookgetcredential", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), stream);
            if (credentialId == null)
            {
                // Thrown before the property is started, then wrapped as FizRuntimeException by
                // the catch below.
                throw new FizApiCodecException("property credentialId is null");
            }
            {
                stream.startObjectProperty("credentialId");
                this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), credentialId, stream, false, false, -1);
                stream.endObjectProperty();
            }
            this.request.endCall(stream);
            return null;
        }
        catch (IOException e)
        {
            throw new FizRuntimeException(e);
        }
        catch (FizApiCodecException e)
        {
            throw new FizRuntimeException(e);
        }
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public com.dranero.fiz.api.outlook.OutlookCredentialBean login(String code)
    {
        try
        {
            // The login code travels as the single property "code".
            PathKeyTrackerStreamableCommandDelegate stream = this.request.addCall("outlooklogin", false);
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
            return null;
        }
        catch (IOException e)
        {
            throw new FizRuntimeException(e);
        }
        catch (FizApiCodecException e)
        {
            throw new FizRuntimeException(e);
        }
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public com.dranero.fiz.api.event.EventSyncBean listforSync(MetaId calendarId, String syncToken)
    {
        try
        {
            PathKeyTrackerStreamableCommandDelegate stream = this.request.addCall("outlooksync", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), stream);
            if (calendarId == null)
            {
                // calendarId is required, while syncToken below is optional.
                throw new FizApiCodecException("property calendarId is null");
            }
            {
                stream.startObjectProperty("calendarId");
                this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), calendarId, stream, false, false, -1);
                stream.endObjectProperty();
            }
            // A null syncToken is omitted from the stream rather than rejected, so listforSync(id,
            // null) writes only calendarId.
            if (syncToken != null)
            {
                stream.startObjectProperty("syncToken");
                this.engine.encodeOneParam(GenerifiedClass.get(String.class), syncToken, stream, false, false, -1);
                stream.endObjectProperty();
            }
            this.request.endCall(stream);
            return null;
        }
        catch (IOException e)
        {
            throw new FizRuntimeException(e);
        }
        catch (FizApiCodecException e)
        {
            throw new FizRuntimeException(e);
        }
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean selectcalendar(MetaId credentialId, @SuppressWarnings("rawtypes") Collection outlookId)
    {
        try
        {
            // Both arguments are required; credentialId is written before outlookId.
            PathKeyTrackerStreamableCommandDelegate stream = this.request.addCall("outlookselectcalendar", false);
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
                // Declares the raw Collection as having String for its type parameter E, so the
                // engine gets String as the element type; elements are not checked here.
                this.engine.encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(String.class, "E", null, null)}), outlookId, stream, false, false, -1);
                stream.endObjectProperty();
            }
            this.request.endCall(stream);
            // The boolean result is the constant false after encoding, not a reply from the
            // request.
            return false;
        }
        catch (IOException e)
        {
            throw new FizRuntimeException(e);
        }
        catch (FizApiCodecException e)
        {
            throw new FizRuntimeException(e);
        }
    }
}
