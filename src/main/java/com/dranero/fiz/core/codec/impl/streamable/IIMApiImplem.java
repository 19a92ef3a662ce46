/*
 * Records instant-messaging API calls into a streamable request instead of running them. Each
 * interface method opens a named call on the shared request and passes its parameter stream to the
 * debug wrapper. It then writes each argument as a named object property encoded by the engine,
 * and closes the call. A null required argument, or any encoding or I/O failure, surfaces as a
 * FizRuntimeException wrapping the original exception. No method produces a result here: every one
 * returns null once its call has been written.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.common.PaginationRequest;
import com.dranero.fiz.api.common.SimplePaginatedCollection;
import com.dranero.fiz.api.common.SimplePaginationRequest;
import com.dranero.fiz.api.im.IIMApi;
import com.dranero.fiz.api.im.IIMMessage;
import com.dranero.fiz.api.im.IIMThread;
import com.dranero.fiz.api.im.IMMessageTypeEnum;
import com.dranero.fiz.api.im.MessageSyncBean;
import com.dranero.fiz.api.im.SyncRequest;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Implements IIMApi by encoding rather than executing, so every call made on one instance is
 * written into the single request supplied at construction.
 */
class IIMApiImplem implements IIMApi {
    
    private final boolean futuredMode = false;
    
    /**
     * Receives every call: addCall opens a call and returns its parameter stream, endCall closes
     * it, and getCodecConfiguration feeds the debug wrapper.
     */
    private StreamableRequest<?, ?, ?> request;
    
    /**
     * Encodes each argument; it is given the argument's GenerifiedClass so the value is written by
     * its declared type, including the array types Long[], MetaId[] and SyncRequest[].
     */
    private AbstractStreamableGeneratedEngine engine;
    
    private final String apiname = "im";
    
    /**
     * Both collaborators are stored as given with no null check, so a null request would fail with
     * a NullPointerException on the first method call.
     */
    IIMApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
        this.engine = engine;
        this.request = request;
    }
    
    /**
     * Encodes the paged message listing as call immessagelist. threadId is required; pg is written
     * only when non-null, so a null page request just leaves the pg property out of the call.
     */
    @Override
    public PaginatedCollection<? extends IIMMessage> messagelist(MetaId _RMI_threadId, PaginationRequest _RMI_pg) {
        
        try {
            PathKeyTrackerStreamableCommandDelegate paramStream = request.addCall("immessagelist", false);
            {
                // Every method in this class does this right after opening the call and before
                // writing any property.
                DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), paramStream);
            }
            // A required argument is checked before anything is written for it. The
            // FizApiCodecException thrown here is caught below and rethrown as
            // FizRuntimeException, so messagelist(null, pg) fails with the runtime type and pg is
            // never written.
            if (_RMI_threadId == null) {
                throw new FizApiCodecException("property threadId is null");
            }
            // Each property is bracketed by startObjectProperty and endObjectProperty, with the
            // engine writing the value in between; the property name is the interface parameter
            // name.
            paramStream.startObjectProperty("threadId");
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), _RMI_threadId, paramStream, false, false, -1);
            paramStream.endObjectProperty();
            if (_RMI_pg != null) {
                paramStream.startObjectProperty("pg");
                engine.encodeOneParam(GenerifiedClass.get(PaginationRequest.class), _RMI_pg, paramStream, false, false, -1);
                paramStream.endObjectProperty();
            }
            // Reached only when every required argument was present and all encoding succeeded.
            this.request.endCall(paramStream);
            // No result is computed here; callers of this implementation always receive null.
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }
    
    /**
     * Encodes creation of a thread addressed to the given ids as call imnewthread; to is required
     * and clientOpId is optional.
     */
    @Override
    public IIMThread newThread(Long[] _RMI_to, String _RMI_clientOpId) {
        
        try {
            PathKeyTrackerStreamableCommandDelegate paramStream = request.addCall("imnewthread", false);
            {
                DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), paramStream);
            }
            if (_RMI_to == null) {
                throw new FizApiCodecException("property to is null");
            }
            paramStream.startObjectProperty("to");
            // The whole array is one property of type Long[]; an empty array passes the null check
            // and is written as it is.
            engine.encodeOneParam(GenerifiedClass.get(Long[].class), _RMI_to, paramStream, false, false, -1);
            paramStream.endObjectProperty();
            if (_RMI_clientOpId != null) {
                paramStream.startObjectProperty("clientOpId");
                // clientOpId passes 100 as the last encodeOneParam argument, while non-string
                // arguments pass -1; markasread and send pass the same 100 for clientOpId.
                engine.encodeOneParam(GenerifiedClass.get(String.class), _RMI_clientOpId, paramStream, false, false, 100);
                paramStream.endObjectProperty();
            }
            this.request.endCall(paramStream);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }
    
    /**
     * Batch form of messagelist under call immessagelistgrp, taking a required array of thread ids
     * and an optional count.
     */
    @Override
    public List<SimplePaginatedCollection<? extends IIMMessage>> messagelistgroup(MetaId[] _RMI_threadId, Integer _RMI_count) {
        
        try {
            PathKeyTrackerStreamableCommandDelegate paramStream = request.addCall("immessagelistgrp", false);
            {
                DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), paramStream);
            }
            if (_RMI_threadId == null) {
                throw new FizApiCodecException("property threadId is null");
            }
            paramStream.startObjectProperty("threadId");
            engine.encodeOneParam(GenerifiedClass.get(MetaId[].class), _RMI_threadId, paramStream, false, false, -1);
            paramStream.endObjectProperty();
            if (_RMI_count != null) {
                paramStream.startObjectProperty("count");
                engine.encodeOneParam(GenerifiedClass.get(Integer.class), _RMI_count, paramStream, false, false, -1);
                paramStream.endObjectProperty();
            }
            this.request.endCall(paramStream);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }
    
    /**
     * Encodes the parameterless call imgetpremium: the call is opened and closed at once, so it
     * carries no properties.
     */
    @Override
    public PremiumRightBean getIMPremiumBean() {
        
        try {
            PathKeyTrackerStreamableCommandDelegate paramStream = this.request.addCall("imgetpremium", false);
            {
                DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), paramStream);
            }
            request.endCall(paramStream);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }
    
    /**
     * Encodes immessagesyncgrp with a single required array of sync requests, written as property
     * request; unlike the other methods that take arguments, it has no optional one.
     */
    @Override
    public List<MessageSyncBean> messagesyncgroup(SyncRequest[] _RMI_request) {
        
        try {
            PathKeyTrackerStreamableCommandDelegate paramStream = this.request.addCall("immessagesyncgrp", false);
            {
                DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), paramStream);
            }
            if (_RMI_request == null) {
                throw new FizApiCodecException("property request is null");
            }
            paramStream.startObjectProperty("request");
            engine.encodeOneParam(GenerifiedClass.get(SyncRequest[].class), _RMI_request, paramStream, false, false, -1);
            paramStream.endObjectProperty();
            request.endCall(paramStream);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }
    
    /**
     * Encodes immarkasread for one required thread id plus an optional clientOpId, which is
     * written exactly as newThread writes it.
     */
    @Override
    public IIMThread markasread(MetaId _RMI_threadId, String _RMI_clientOpId) {
        
        try {
            PathKeyTrackerStreamableCommandDelegate paramStream = request.addCall("immarkasread", false);
            {
                DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), paramStream);
            }
            if (_RMI_threadId == null) {
                throw new FizApiCodecException("property threadId is null");
            }
            paramStream.startObjectProperty("threadId");
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), _RMI_threadId, paramStream, false, false, -1);
            paramStream.endObjectProperty();
            if (_RMI_clientOpId != null) {
                paramStream.startObjectProperty("clientOpId");
                engine.encodeOneParam(GenerifiedClass.get(String.class), _RMI_clientOpId, paramStream, false, false, 100);
                paramStream.endObjectProperty();
            }
            this.request.endCall(paramStream);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }
    
    /**
     * Encodes imthreadlist where both arguments are optional; with both null, the call is written
     * with no properties, just as getIMPremiumBean is.
     */
    @Override
    public List<? extends IIMThread> threadlist(MetaId _RMI_filter, Boolean _RMI_isLoggedFamily) {
        
        try {
            PathKeyTrackerStreamableCommandDelegate paramStream = request.addCall("imthreadlist", false);
            {
                DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), paramStream);
            }
            if (_RMI_filter != null) {
                paramStream.startObjectProperty("filter");
                engine.encodeOneParam(GenerifiedClass.get(MetaId.class), _RMI_filter, paramStream, false, false, -1);
                paramStream.endObjectProperty();
            }
            if (_RMI_isLoggedFamily != null) {
                paramStream.startObjectProperty("isLoggedFamily");
                engine.encodeOneParam(GenerifiedClass.get(Boolean.class), _RMI_isLoggedFamily, paramStream, false, false, -1);
                paramStream.endObjectProperty();
            }
            this.request.endCall(paramStream);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }
    
    /**
     * Overload of messagelist taking a SimplePaginationRequest. Both overloads write properties
     * threadId and pg, so the distinct call name immessagelist2 is the only thing that separates
     * this one on the stream.
     */
    @Override
    public SimplePaginatedCollection<? extends IIMMessage> messagelist(MetaId _RMI_threadId, SimplePaginationRequest _RMI_pg) {
        
        try {
            PathKeyTrackerStreamableCommandDelegate paramStream = request.addCall("immessagelist2", false);
            {
                DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), paramStream);
            }
            if (_RMI_threadId == null) {
                throw new FizApiCodecException("property threadId is null");
            }
            paramStream.startObjectProperty("threadId");
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), _RMI_threadId, paramStream, false, false, -1);
            paramStream.endObjectProperty();
            if (_RMI_pg != null) {
                paramStream.startObjectProperty("pg");
                engine.encodeOneParam(GenerifiedClass.get(SimplePaginationRequest.class), _RMI_pg, paramStream, false, false, -1);
                paramStream.endObjectProperty();
            }
            this.request.endCall(paramStream);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }
    
    /**
     * Encodes immessagesync with a required thread id and two optional sync markers; syncToken and
     * date are each written only when non-null, so any combination of them may be sent.
     */
    @Override
    public MessageSyncBean messagesync(MetaId _RMI_threadId, String _RMI_syncToken, Date _RMI_date) {
        
        try {
            PathKeyTrackerStreamableCommandDelegate paramStream = request.addCall("immessagesync", false);
            {
                DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), paramStream);
            }
            if (_RMI_threadId == null) {
                throw new FizApiCodecException("property threadId is null");
            }
            paramStream.startObjectProperty("threadId");
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), _RMI_threadId, paramStream, false, false, -1);
            paramStream.endObjectProperty();
            if (_RMI_syncToken != null) {
                paramStream.startObjectProperty("syncToken");
                // Unlike clientOpId, this string passes -1 as the last argument.
                engine.encodeOneParam(GenerifiedClass.get(String.class), _RMI_syncToken, paramStream, false, false, -1);
                paramStream.endObjectProperty();
            }
            if (_RMI_date != null) {
                paramStream.startObjectProperty("date");
                engine.encodeOneParam(GenerifiedClass.get(Date.class), _RMI_date, paramStream, false, false, -1);
                paramStream.endObjectProperty();
            }
            request.endCall(paramStream);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }
    
    /**
     * Encodes imsend with every argument optional, so no null check can fail and a call with all
     * arguments null is written with no properties. The declared premium and quota exceptions are
     * never thrown on this encoding path.
     */
    @Override
    public IIMMessage send(MetaId _RMI_threadId, Long[] _RMI_to, String _RMI_text, FizFile _RMI_media, IMMessageTypeEnum _RMI_type, String _RMI_externalId, String _RMI_clientOpId) throws FizApiPremiumRequiredException, FizMediaQuotaExceededException {
        
        try {
            PathKeyTrackerStreamableCommandDelegate paramStream = request.addCall("imsend", false);
            {
                DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), paramStream);
            }
            if (_RMI_threadId != null) {
                paramStream.startObjectProperty("threadId");
                engine.encodeOneParam(GenerifiedClass.get(MetaId.class), _RMI_threadId, paramStream, false, false, -1);
                paramStream.endObjectProperty();
            }
            if (_RMI_to != null) {
                paramStream.startObjectProperty("to");
                engine.encodeOneParam(GenerifiedClass.get(Long[].class), _RMI_to, paramStream, false, false, -1);
                paramStream.endObjectProperty();
            }
            if (_RMI_text != null) {
                paramStream.startObjectProperty("text");
                // text passes 5000 and externalId passes 500 as the last argument; no other
                // property here passes these values.
                engine.encodeOneParam(GenerifiedClass.get(String.class), _RMI_text, paramStream, false, false, 5000);
                paramStream.endObjectProperty();
            }
            if (_RMI_media != null) {
                paramStream.startObjectProperty("media");
                engine.encodeOneParam(GenerifiedClass.get(FizFile.class), _RMI_media, paramStream, false, false, -1);
                paramStream.endObjectProperty();
            }
            if (_RMI_type != null) {
                paramStream.startObjectProperty("type");
                // The enum is handed to the engine with its own class rather than converted to a
                // string here.
                engine.encodeOneParam(GenerifiedClass.get(IMMessageTypeEnum.class), _RMI_type, paramStream, false, false, -1);
                paramStream.endObjectProperty();
            }
            if (_RMI_externalId != null) {
                paramStream.startObjectProperty("externalId");
                engine.encodeOneParam(GenerifiedClass.get(String.class), _RMI_externalId, paramStream, false, false, 500);
                paramStream.endObjectProperty();
            }
            if (_RMI_clientOpId != null) {
                paramStream.startObjectProperty("clientOpId");
                engine.encodeOneParam(GenerifiedClass.get(String.class), _RMI_clientOpId, paramStream, false, false, 100);
                paramStream.endObjectProperty();
            }
            request.endCall(paramStream);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }
}
