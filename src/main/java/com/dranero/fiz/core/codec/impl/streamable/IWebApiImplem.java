/*
 * Encodes the same "web" API calls as the futured variant but opens each call in non-futured mode
 * and registers no future. Each method writes its arguments as named properties onto the request's
 * call stream and closes the call. It then returns a fixed default of null or false instead of a
 * decoded reply, so these return values never carry a result. A null mandatory argument, or any
 * codec or I/O failure, is reported as an unchecked FizRuntimeException, while a null optional
 * argument is left out of the payload.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.web.FizAdultContentException;
import com.dranero.fiz.api.web.IWebApi;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

@SuppressWarnings({ "unused", "rawtypes", "unchecked" })
class IWebApiImplem implements IWebApi {

    private final boolean futuredMode = false;
    

    // Encoder shared by every method to write argument values onto the call stream.
    private AbstractStreamableGeneratedEngine engine = null;
    // Request that receives each call in the order the methods are invoked.
    private StreamableRequest<?,?,?> request = null;
    
    private final String apiname = "web";
    // Stores both collaborators as given. Every method dereferences them unchecked, so neither may
    // be null.
    IWebApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
        this.engine = engine;
        this.request = request;
    }
    @Override
    public java.lang.String setInSession(java.lang.String var, java.lang.String value) {
        try
        {
            
            // false selects non-futured mode; the call name "webset" is the same one the futured
            // variant sends.
            PathKeyTrackerStreamableCommandDelegate bosc = request.addCall("webset",false);
            
    DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),bosc);
            
    
            // A null var or value stops the call before its property is started, and the catch
            // rethrows it unchecked.
            if (var==null) throw new FizApiCodecException("property var is null");
            bosc.startObjectProperty("var");
            boolean isProperty=false;boolean isReference = false;
            engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), var, bosc, isProperty, isReference,-1);
            bosc.endObjectProperty();

            if (value==null) throw new FizApiCodecException("property value is null");
            bosc.startObjectProperty("value");
            isProperty=false;isReference = false;
            engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), value, bosc, isProperty, isReference,-1);
            bosc.endObjectProperty();

        
            // Closing the call is the last step that touches the request. Nothing in this method
            // reads a reply afterwards.
            request.endCall(bosc);
            
        } catch (java.io.IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // Always returns null whatever was sent, so callers must not treat the result as the
        // stored value.
        return null;
    }

    @Override
    public boolean jsLog(java.lang.String text) {
        try
        {
            
            // Queues "webjslog" with the single mandatory text argument.
            PathKeyTrackerStreamableCommandDelegate bosc = request.addCall("webjslog",false);
            
    DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),bosc);
            
    
            if (text==null) throw new FizApiCodecException("property text is null");
            bosc.startObjectProperty("text");
            boolean isProperty=false;boolean isReference = false;
            engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), text, bosc, isProperty, isReference,-1);
            bosc.endObjectProperty();

        
            request.endCall(bosc);
            
        } catch (java.io.IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // Always returns false, even when encoding succeeded, so this value cannot serve as a
        // success flag.
        return false;
    }

    @Override
    public com.dranero.fiz.api.web.OpenGraphDataBean og(java.lang.String url, java.lang.Boolean refresh) throws FizAdultContentException {
        try
        {
            
            PathKeyTrackerStreamableCommandDelegate bosc = request.addCall("webog",false);
            
    DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),bosc);
            
    
            // url is mandatory, so a null url never reaches the stream.
            if (url==null) throw new FizApiCodecException("property url is null");
            bosc.startObjectProperty("url");
            boolean isProperty=false;boolean isReference = false;
            engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), url, bosc, isProperty, isReference,-1);
            bosc.endObjectProperty();

            // A null refresh is omitted rather than encoded, so the payload then holds url alone.
            if (refresh!=null) {
            bosc.startObjectProperty("refresh");
            isProperty=false;isReference = false;
            engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), refresh, bosc, isProperty, isReference,-1);
            bosc.endObjectProperty();
            }
        
            request.endCall(bosc);
            
        } catch (java.io.IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // Returns null on every path that completes normally; no OpenGraphDataBean is built here.
        return null;
    }

    @Override
    public java.lang.String getExternalWebUrl(com.dranero.fiz.api.account.PartnerTypeEnum pte) {
        try
        {
            
            PathKeyTrackerStreamableCommandDelegate bosc = request.addCall("webgetExternalWebUrl",false);
            
    DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),bosc);
            
    
            // With a null pte the call is sent with no properties. The wire name is partnerType,
            // not pte.
            if (pte!=null) {
            bosc.startObjectProperty("partnerType");
            boolean isProperty=false;boolean isReference = false;
            engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.PartnerTypeEnum.class), pte, bosc, isProperty, isReference,-1);
            bosc.endObjectProperty();
            }
        
            request.endCall(bosc);
            
        } catch (java.io.IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        return null;
    }

    @Override
    public java.lang.String apiurl() {
        try
        {
            
            // Call with no arguments: the stream is opened and closed immediately.
            PathKeyTrackerStreamableCommandDelegate bosc = request.addCall("webapiurl",false);
            
    DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),bosc);
            
    
        
            request.endCall(bosc);
            
        } catch (java.io.IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        return null;
    }

    @Override
    public boolean valididentifier(java.lang.String identifier) {
        try
        {
            
            PathKeyTrackerStreamableCommandDelegate bosc = request.addCall("webvalididentifier",false);
            
    DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),bosc);
            
    
            // identifier is mandatory and is written as a String property of the same name.
            if (identifier==null) throw new FizApiCodecException("property identifier is null");
            bosc.startObjectProperty("identifier");
            boolean isProperty=false;boolean isReference = false;
            engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), identifier, bosc, isProperty, isReference,-1);
            bosc.endObjectProperty();

        
            request.endCall(bosc);
            
        } catch (java.io.IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // Always returns false whatever the call does.
        return false;
    }

    @Override
    public java.lang.String getWebSocketUrl() {
        try
        {
            
            // Call with no arguments, queued under "webgetWebSocketUrl".
            PathKeyTrackerStreamableCommandDelegate bosc = request.addCall("webgetWebSocketUrl",false);
            
    DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),bosc);
            
    
        
            request.endCall(bosc);
            
        } catch (java.io.IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // Returns null unconditionally.
        return null;
    }

    @Override
    public java.lang.String getInSession(java.lang.String var) {
        try
        {
            
            PathKeyTrackerStreamableCommandDelegate bosc = request.addCall("webget",false);
            
    DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),bosc);
            
    
            // A null var aborts the call; otherwise the call carries var under the call name
            // "webget".
            if (var==null) throw new FizApiCodecException("property var is null");
            bosc.startObjectProperty("var");
            boolean isProperty=false;boolean isReference = false;
            engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), var, bosc, isProperty, isReference,-1);
            bosc.endObjectProperty();

        
            request.endCall(bosc);
            
        } catch (java.io.IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        return null;
    }

    @Override
    public java.util.List<com.dranero.fiz.api.web.TimeZoneDescription> getTimeZoneList() {
        try
        {
            
            // The literal call name "webgetTZlist" is what goes on the wire, not the Java method
            // name.
            PathKeyTrackerStreamableCommandDelegate bosc = request.addCall("webgetTZlist",false);
            
    DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),bosc);
            
    
        
            request.endCall(bosc);
            
        } catch (java.io.IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // Returns null rather than an empty list, so a caller that iterates over the result gets a
        // NullPointerException.
        return null;
    }


    
}
