/*
 * Queues deferred calls to the "web" API. Each method opens one futured call on the shared
 * StreamableRequest and writes its arguments onto the call stream as named object properties
 * through the engine. It then closes the call and returns an empty FutureResult registered on the
 * request under its call prefix. Nothing is sent or awaited here: the caller can add several calls
 * to one request and read each future after that request has been run. A null mandatory argument
 * aborts the call, a null optional argument is left out, and any codec or I/O failure surfaces as
 * an unchecked FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.web.IWebApiFutured;
import com.dranero.fiz.api.web.OpenGraphDataBean;
import com.dranero.fiz.api.web.TimeZoneDescription;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

@SuppressWarnings({ "unused", "rawtypes", "unchecked" })
class IWebApiFuturedImplem implements IWebApiFutured {

    private final boolean futuredMode = true;
    

    // Encoder that turns each argument into its wire form on the call stream. It is set once by
    // the constructor and shared by every method.
    private AbstractStreamableGeneratedEngine engine = null;
    // Request shared by every method. Each successful invocation appends one call and then one
    // future to it.
    private StreamableRequest<?,?,?> request = null;
    
    private final String apiname = "web";
    // Both collaborators are stored as given and are dereferenced by every method without a null
    // check, so neither may be null.
    IWebApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
        this.engine = engine;
        this.request = request;
    }
    @Override
    public FutureResult<String> setInSession(String var, String value) {
        try
        {
            
            // The call name is a literal string, here "webset" for setInSession, and true selects
            // futured mode. The returned delegate is the stream that the arguments are written
            // into until endCall.
            PathKeyTrackerStreamableCommandDelegate bosc = request.addCall("webset",true);
            
    // The debug helper receives the codec configuration and the call stream before any argument is
    // written.
    DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),bosc);
            
    
            // var and value are both mandatory. A null aborts the call with a codec exception
            // before its property is started, and the catch below rethrows it as
            // FizRuntimeException.
            if (var==null) throw new FizApiCodecException("property var is null");
            bosc.startObjectProperty("var");
            // Both flags are false for every argument in this file and are reset before each
            // further encodeOneParam call in the same method.
            boolean isProperty=false;boolean isReference = false;
            engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), var, bosc, isProperty, isReference,-1);
            bosc.endObjectProperty();

            if (value==null) throw new FizApiCodecException("property value is null");
            bosc.startObjectProperty("value");
            isProperty=false;isReference = false;
            engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), value, bosc, isProperty, isReference,-1);
            bosc.endObjectProperty();

        
            // The call is closed first, and only afterwards is the future created and registered.
            request.endCall(bosc);
            
        } catch (java.io.IOException e) {
            // I/O and codec failures are rethrown unchecked. Because the method exits here, no
            // future is registered for a call that failed during encoding.
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // The future starts empty. The key comes from getCallPrefix(), which is read after
        // endCall.
        FutureResult<String> futuredResult = new FutureResult<String>();
        request.addFutureResult(request.getCallPrefix(), futuredResult);
        
        return futuredResult;
    }

    @Override
    public FutureResult<Boolean> jsLog(String text) {
        try
        {
            
            // Same steps as setInSession, with one mandatory text argument under the call name
            // "webjslog".
            PathKeyTrackerStreamableCommandDelegate bosc = request.addCall("webjslog",true);
            
    DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),bosc);
            
    
            // A null text aborts the call before the property is opened.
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
        FutureResult<Boolean> futuredResult = new FutureResult<Boolean>();
        request.addFutureResult(request.getCallPrefix(), futuredResult);
        
        return futuredResult;
    }

    @Override
    public FutureResult<OpenGraphDataBean> og(String url, Boolean refresh) {
        try
        {
            
            PathKeyTrackerStreamableCommandDelegate bosc = request.addCall("webog",true);
            
    DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),bosc);
            
    
            // url is mandatory, so a null url aborts the call before anything is written for it.
            if (url==null) throw new FizApiCodecException("property url is null");
            bosc.startObjectProperty("url");
            boolean isProperty=false;boolean isReference = false;
            engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), url, bosc, isProperty, isReference,-1);
            bosc.endObjectProperty();

            // refresh is optional. When it is null the property is left out entirely rather than
            // encoded as null, so the call carries only url.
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
        FutureResult<OpenGraphDataBean> futuredResult = new FutureResult<OpenGraphDataBean>();
        request.addFutureResult(request.getCallPrefix(), futuredResult);
        
        return futuredResult;
    }

    @Override
    public FutureResult<String> getExternalWebUrl(PartnerTypeEnum pte) {
        try
        {
            
            // The call name "webgetExternalWebUrl" matches the method name, unlike most calls in
            // this file.
            PathKeyTrackerStreamableCommandDelegate bosc = request.addCall("webgetExternalWebUrl",true);
            
    DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),bosc);
            
    
            // The only argument is optional, so with a null pte the call carries no properties.
            // The wire name partnerType differs from the Java parameter name.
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
        FutureResult<String> futuredResult = new FutureResult<String>();
        request.addFutureResult(request.getCallPrefix(), futuredResult);
        
        return futuredResult;
    }

    @Override
    public FutureResult<String> apiurl() {
        try
        {
            
            // Call with no arguments: the stream is opened and closed with nothing written in
            // between, yet the call still gets its own future.
            PathKeyTrackerStreamableCommandDelegate bosc = request.addCall("webapiurl",true);
            
    DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),bosc);
            
    
        
            request.endCall(bosc);
            
        } catch (java.io.IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<String> futuredResult = new FutureResult<String>();
        request.addFutureResult(request.getCallPrefix(), futuredResult);
        
        return futuredResult;
    }

    @Override
    public FutureResult<Boolean> valididentifier(String identifier) {
        try
        {
            
            PathKeyTrackerStreamableCommandDelegate bosc = request.addCall("webvalididentifier",true);
            
    DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),bosc);
            
    
            // identifier is mandatory and is encoded as a plain String under the property name
            // "identifier".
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
        FutureResult<Boolean> futuredResult = new FutureResult<Boolean>();
        request.addFutureResult(request.getCallPrefix(), futuredResult);
        
        return futuredResult;
    }

    @Override
    public FutureResult<String> getWebSocketUrl() {
        try
        {
            
            // Call with no arguments, queued under "webgetWebSocketUrl".
            PathKeyTrackerStreamableCommandDelegate bosc = request.addCall("webgetWebSocketUrl",true);
            
    DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),bosc);
            
    
        
            request.endCall(bosc);
            
        } catch (java.io.IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<String> futuredResult = new FutureResult<String>();
        request.addFutureResult(request.getCallPrefix(), futuredResult);
        
        return futuredResult;
    }

    @Override
    public FutureResult<String> getInSession(String var) {
        try
        {
            
            // Read counterpart of setInSession: it sends "webget" with only the mandatory var.
            PathKeyTrackerStreamableCommandDelegate bosc = request.addCall("webget",true);
            
    DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),bosc);
            
    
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
        FutureResult<String> futuredResult = new FutureResult<String>();
        request.addFutureResult(request.getCallPrefix(), futuredResult);
        
        return futuredResult;
    }

    @Override
    public FutureResult<java.util.List<TimeZoneDescription>> getTimeZoneList() {
        try
        {
            
            // The call name "webgetTZlist" is not derived from the method name. Renaming the
            // method leaves it unchanged, and changing the literal changes what the request
            // carries.
            PathKeyTrackerStreamableCommandDelegate bosc = request.addCall("webgetTZlist",true);
            
    DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(),bosc);
            
    
        
            request.endCall(bosc);
            
        } catch (java.io.IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // The list element type is set only by this generic declaration; nothing is checked here
        // when the future is later filled.
        FutureResult<java.util.List<TimeZoneDescription>> futuredResult = new FutureResult<java.util.List<TimeZoneDescription>>();
        request.addFutureResult(request.getCallPrefix(), futuredResult);
        
        return futuredResult;
    }


    
}
