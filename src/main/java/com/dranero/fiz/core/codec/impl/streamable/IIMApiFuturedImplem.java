/*
 * Queues instant-messaging API calls onto a shared streamable request instead of sending each one
 * immediately. Every method follows the same steps: it opens a named call with request.addCall,
 * writes each argument as a named object property through engine.encodeOneParam, closes the call
 * with request.endCall, and then registers an empty FutureResult under request.getCallPrefix().
 * That future is what the caller gets back, and it is filled in later. The engine and request are
 * shared by all methods, so calls are appended in the order the methods are invoked. Both checked
 * codec failures are rethrown wrapped in FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.common.PaginationRequest;
import com.dranero.fiz.api.common.SimplePaginatedCollection;
import com.dranero.fiz.api.common.SimplePaginationRequest;
import com.dranero.fiz.api.im.IIMApiFutured;
import com.dranero.fiz.api.im.IIMMessage;
import com.dranero.fiz.api.im.IIMThread;
import com.dranero.fiz.api.im.IMMessageTypeEnum;
import com.dranero.fiz.api.im.MessageSyncBean;
import com.dranero.fiz.api.im.SyncRequest;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Implements IIMApiFutured by recording calls instead of running them, so every method returns an
 * unfilled FutureResult rather than a value.
 */
class IIMApiFuturedImplem implements IIMApiFutured {

    /**
     * Passed to every addCall in this class, so each recorded call is flagged as futured; the
     * constant true means this class has no other mode.
     */
    private final boolean futuredMode = true;
    private final String apiname = "im";
    /**
     * Encodes each argument into the open call's stream; shared by all methods and set only by the
     * constructor.
     */
    private AbstractStreamableGeneratedEngine engine;
    /**
     * The batch that collects calls and their futures; each method appends to it and reads its
     * codec configuration and call prefix.
     */
    private StreamableRequest<?, ?, ?> request;

    /**
     * Only stores both references; nothing is validated here, so a null engine or request fails
     * later, on the first method call.
     */
    IIMApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
        this.engine = engine;
        this.request = request;
    }

    /**
     * Required threadId, optional pg. Recorded under the name "immessagelist", while the
     * SimplePaginationRequest overload uses "immessagelist2", so the call name is what tells the
     * two overloads apart.
     */
    public FutureResult<PaginatedCollection<? extends IIMMessage>> messagelist(MetaId threadId, PaginationRequest pg) {
        try {
            // The call is opened before any argument check, so a null required argument throws
            // after addCall but before endCall and before any future is registered.
            final PathKeyTrackerStreamableCommandDelegate __streamable_command = request.addCall("immessagelist", this.futuredMode);
            // Whether the command stream is wrapped for debugging depends on the request's codec
            // configuration; the command object itself keeps being used afterwards.
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), __streamable_command);
            // A null required argument becomes a FizApiCodecException, which the catch below turns
            // into FizRuntimeException, so callers see an unchecked exception.
            if(threadId == null) {
                throw new FizApiCodecException("property threadId is null");
            }
            // Each property is written as start, encode, end; leaving out endObjectProperty would
            // leave the property open when the next one or endCall follows.
            __streamable_command.startObjectProperty("threadId");
            // The GenerifiedClass gives the declared type to encode. The last argument is -1 for
            // every parameter except clientOpId (100), text (5000) and externalId (500).
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), threadId, __streamable_command, false, false, -1);
            __streamable_command.endObjectProperty();

            // Optional arguments that are null are left out entirely, so the property is absent
            // from the call rather than written as null.
            if(pg != null) {
                __streamable_command.startObjectProperty("pg");
                engine.encodeOneParam(GenerifiedClass.get(PaginationRequest.class), pg, __streamable_command, false, false, -1);
                __streamable_command.endObjectProperty();
            }
            // Closes the call only after all properties have been written.
            request.endCall(__streamable_command);
        } catch (IOException ex) {
            throw new FizRuntimeException(ex);
        } catch (FizApiCodecException ex) {
            throw new FizRuntimeException(ex);
        }
        // Created only after encoding succeeded; if anything above threw, no future exists for
        // this call.
        final FutureResult<PaginatedCollection<? extends IIMMessage>> __response = new FutureResult<PaginatedCollection<? extends IIMMessage>>();
        // The future is keyed by whatever getCallPrefix returns after endCall, which links it to
        // the call just recorded.
        request.addFutureResult(request.getCallPrefix(), __response);
        return __response;

    }

    /**
     * The required recipient array dope_param_to is written under the property name "to";
     * clientOpId is optional.
     */
    public FutureResult<IIMThread> newThread(Long[] dope_param_to, String clientOpId) {
        try {
            final PathKeyTrackerStreamableCommandDelegate __streamable_command = request.addCall("imnewthread", this.futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), __streamable_command);
            // Only a null array is rejected here; an empty array is encoded as it is.
            if(dope_param_to == null) {
                throw new FizApiCodecException("property to is null");
            }
            __streamable_command.startObjectProperty("to");
            engine.encodeOneParam(GenerifiedClass.get(Long[] .class), dope_param_to, __streamable_command, false, false, -1);
            __streamable_command.endObjectProperty();

            if(clientOpId != null) {
                __streamable_command.startObjectProperty("clientOpId");
                // clientOpId passes 100 as the last encode argument, unlike the -1 used for
                // threadId and the other non-string parameters.
                engine.encodeOneParam(GenerifiedClass.get(String.class), clientOpId, __streamable_command, false, false, 100);
                __streamable_command.endObjectProperty();
            }
            request.endCall(__streamable_command);
        } catch (IOException ex) {
            throw new FizRuntimeException(ex);
        } catch (FizApiCodecException ex) {
            throw new FizRuntimeException(ex);
        }
        final FutureResult<IIMThread> __response = new FutureResult<IIMThread>();
        request.addFutureResult(request.getCallPrefix(), __response);
        return __response;

    }

    /**
     * Batch form of messagelist, taking an array of thread ids. Note that maxCount goes over the
     * wire under the name "count", not under its parameter name.
     */
    public FutureResult<List<SimplePaginatedCollection<? extends IIMMessage>>> messagelistgroup(MetaId[] threadId, Integer maxCount) {
        try {
            final PathKeyTrackerStreamableCommandDelegate __streamable_command = request.addCall("immessagelistgrp", this.futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), __streamable_command);
            if(threadId == null) {
                throw new FizApiCodecException("property threadId is null");
            }
            __streamable_command.startObjectProperty("threadId");
            engine.encodeOneParam(GenerifiedClass.get(MetaId[] .class), threadId, __streamable_command, false, false, -1);
            __streamable_command.endObjectProperty();

            // When maxCount is null, no "count" property is sent.
            if(maxCount != null) {
                __streamable_command.startObjectProperty("count");
                engine.encodeOneParam(GenerifiedClass.get(Integer.class), maxCount, __streamable_command, false, false, -1);
                __streamable_command.endObjectProperty();
            }
            request.endCall(__streamable_command);
        } catch (IOException ex) {
            throw new FizRuntimeException(ex);
        } catch (FizApiCodecException ex) {
            throw new FizRuntimeException(ex);
        }
        final FutureResult<List<SimplePaginatedCollection<? extends IIMMessage>>> __response = new FutureResult<List<SimplePaginatedCollection<? extends IIMMessage>>>();
        request.addFutureResult(request.getCallPrefix(), __response);
        return __response;

    }

    /**
     * Takes no arguments, so the call is opened and closed at once and carries no properties.
     */
    public FutureResult<PremiumRightBean> getIMPremiumBean() {
        try {
            final PathKeyTrackerStreamableCommandDelegate __streamable_command = request.addCall("imgetpremium", this.futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), __streamable_command);
            request.endCall(__streamable_command);
        } catch (IOException ex) {
            throw new FizRuntimeException(ex);
        } catch (FizApiCodecException ex) {
            throw new FizRuntimeException(ex);
        }
        final FutureResult<PremiumRightBean> __response = new FutureResult<PremiumRightBean>();
        request.addFutureResult(request.getCallPrefix(), __response);
        return __response;

    }

    /**
     * The parameter is named request, which shadows the field, so the field must be reached as
     * this.request throughout. A bare request in this method means the SyncRequest array.
     */
    public FutureResult<List<MessageSyncBean>> messagesyncgroup(SyncRequest[] request) {
        try {
            final PathKeyTrackerStreamableCommandDelegate __streamable_command = this.request.addCall("immessagesyncgrp", this.futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), __streamable_command);
            // Checks the parameter array, not the field; only null is rejected, and an empty array
            // is encoded.
            if(request == null) {
                throw new FizApiCodecException("property request is null");
            }
            __streamable_command.startObjectProperty("request");
            engine.encodeOneParam(GenerifiedClass.get(SyncRequest[] .class), request, __streamable_command, false, false, -1);
            __streamable_command.endObjectProperty();

            this.request.endCall(__streamable_command);
        } catch (IOException ex) {
            throw new FizRuntimeException(ex);
        } catch (FizApiCodecException ex) {
            throw new FizRuntimeException(ex);
        }
        final FutureResult<List<MessageSyncBean>> __response = new FutureResult<List<MessageSyncBean>>();
        this.request.addFutureResult(this.request.getCallPrefix(), __response);
        return __response;

    }

    /**
     * Required threadId and optional clientOpId, encoded exactly as newThread encodes clientOpId.
     */
    public FutureResult<IIMThread> markasread(MetaId threadId, String clientOpId) {
        try {
            final PathKeyTrackerStreamableCommandDelegate __streamable_command = request.addCall("immarkasread", this.futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), __streamable_command);
            if(threadId == null) {
                throw new FizApiCodecException("property threadId is null");
            }
            __streamable_command.startObjectProperty("threadId");
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), threadId, __streamable_command, false, false, -1);
            __streamable_command.endObjectProperty();

            if(clientOpId != null) {
                __streamable_command.startObjectProperty("clientOpId");
                engine.encodeOneParam(GenerifiedClass.get(String.class), clientOpId, __streamable_command, false, false, 100);
                __streamable_command.endObjectProperty();
            }
            request.endCall(__streamable_command);
        } catch (IOException ex) {
            throw new FizRuntimeException(ex);
        } catch (FizApiCodecException ex) {
            throw new FizRuntimeException(ex);
        }
        final FutureResult<IIMThread> __response = new FutureResult<IIMThread>();
        request.addFutureResult(request.getCallPrefix(), __response);
        return __response;

    }

    /**
     * Both arguments are optional, so with two nulls the recorded call has no properties at all.
     * They are sent as "filter" and "isLoggedFamily", which differ from the parameter names.
     */
    public FutureResult<List<? extends IIMThread>> threadlist(MetaId searchFilter, Boolean loggedFamilyOnly) {
        try {
            final PathKeyTrackerStreamableCommandDelegate __streamable_command = request.addCall("imthreadlist", this.futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), __streamable_command);
            if(searchFilter != null) {
                __streamable_command.startObjectProperty("filter");
                engine.encodeOneParam(GenerifiedClass.get(MetaId.class), searchFilter, __streamable_command, false, false, -1);
                __streamable_command.endObjectProperty();
            }

            if(loggedFamilyOnly != null) {
                __streamable_command.startObjectProperty("isLoggedFamily");
                engine.encodeOneParam(GenerifiedClass.get(Boolean.class), loggedFamilyOnly, __streamable_command, false, false, -1);
                __streamable_command.endObjectProperty();
            }
            request.endCall(__streamable_command);
        } catch (IOException ex) {
            throw new FizRuntimeException(ex);
        } catch (FizApiCodecException ex) {
            throw new FizRuntimeException(ex);
        }
        final FutureResult<List<? extends IIMThread>> __response = new FutureResult<List<? extends IIMThread>>();
        request.addFutureResult(request.getCallPrefix(), __response);
        return __response;

    }

    /**
     * Same shape as the PaginationRequest overload, but it is recorded as "immessagelist2" and its
     * future is typed for SimplePaginatedCollection.
     */
    public FutureResult<SimplePaginatedCollection<? extends IIMMessage>> messagelist(MetaId threadId, SimplePaginationRequest pg) {
        try {
            final PathKeyTrackerStreamableCommandDelegate __streamable_command = request.addCall("immessagelist2", this.futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), __streamable_command);
            if(threadId == null) {
                throw new FizApiCodecException("property threadId is null");
            }
            __streamable_command.startObjectProperty("threadId");
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), threadId, __streamable_command, false, false, -1);
            __streamable_command.endObjectProperty();

            if(pg != null) {
                __streamable_command.startObjectProperty("pg");
                engine.encodeOneParam(GenerifiedClass.get(SimplePaginationRequest.class), pg, __streamable_command, false, false, -1);
                __streamable_command.endObjectProperty();
            }
            request.endCall(__streamable_command);
        } catch (IOException ex) {
            throw new FizRuntimeException(ex);
        } catch (FizApiCodecException ex) {
            throw new FizRuntimeException(ex);
        }
        final FutureResult<SimplePaginatedCollection<? extends IIMMessage>> __response = new FutureResult<SimplePaginatedCollection<? extends IIMMessage>>();
        request.addFutureResult(request.getCallPrefix(), __response);
        return __response;

    }

    /**
     * Required threadId; imToken and messageLimit are optional and go out as "syncToken" and
     * "date". Either, both or neither may be present.
     */
    public FutureResult<MessageSyncBean> messagesync(MetaId threadId, String imToken, Date messageLimit) {
        try {
            final PathKeyTrackerStreamableCommandDelegate __streamable_command = request.addCall("immessagesync", this.futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), __streamable_command);
            if(threadId == null) {
                throw new FizApiCodecException("property threadId is null");
            }
            __streamable_command.startObjectProperty("threadId");
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), threadId, __streamable_command, false, false, -1);
            __streamable_command.endObjectProperty();

            if(imToken != null) {
                __streamable_command.startObjectProperty("syncToken");
                // Unlike clientOpId, this String passes -1 as the last encode argument.
                engine.encodeOneParam(GenerifiedClass.get(String.class), imToken, __streamable_command, false, false, -1);
                __streamable_command.endObjectProperty();
            }
            if(messageLimit != null) {
                __streamable_command.startObjectProperty("date");
                engine.encodeOneParam(GenerifiedClass.get(Date.class), messageLimit, __streamable_command, false, false, -1);
                __streamable_command.endObjectProperty();
            }
            request.endCall(__streamable_command);
        } catch (IOException ex) {
            throw new FizRuntimeException(ex);
        } catch (FizApiCodecException ex) {
            throw new FizRuntimeException(ex);
        }
        final FutureResult<MessageSyncBean> __response = new FutureResult<MessageSyncBean>();
        request.addFutureResult(request.getCallPrefix(), __response);
        return __response;

    }

    /**
     * No argument is checked here, so threadId and dope_param_to may both be null, and a call with
     * no properties at all is recorded without error.
     */
    public FutureResult<IIMMessage> send(MetaId threadId, Long[] dope_param_to, String text, FizFile media, IMMessageTypeEnum type, String externalId, String clientOpId) {
        try {
            final PathKeyTrackerStreamableCommandDelegate __streamable_command = request.addCall("imsend", this.futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), __streamable_command);
            // Properties are written in the order they appear in the code: threadId, to, text,
            // media, type, externalId, clientOpId. Each is skipped when null.
            if(threadId != null) {
                __streamable_command.startObjectProperty("threadId");
                engine.encodeOneParam(GenerifiedClass.get(MetaId.class), threadId, __streamable_command, false, false, -1);
                __streamable_command.endObjectProperty();
            }
            if(dope_param_to != null) {
                __streamable_command.startObjectProperty("to");
                engine.encodeOneParam(GenerifiedClass.get(Long[] .class), dope_param_to, __streamable_command, false, false, -1);
                __streamable_command.endObjectProperty();
            }
            if(text != null) {
                __streamable_command.startObjectProperty("text");
                // text passes 5000 as the last encode argument, the largest value used in this
                // class.
                engine.encodeOneParam(GenerifiedClass.get(String.class), text, __streamable_command, false, false, 5000);
                __streamable_command.endObjectProperty();
            }
            if(media != null) {
                __streamable_command.startObjectProperty("media");
                engine.encodeOneParam(GenerifiedClass.get(FizFile.class), media, __streamable_command, false, false, -1);
                __streamable_command.endObjectProperty();
            }
            if(type != null) {
                __streamable_command.startObjectProperty("type");
                engine.encodeOneParam(GenerifiedClass.get(IMMessageTypeEnum.class), type, __streamable_command, false, false, -1);
                __streamable_command.endObjectProperty();
            }
            if(externalId != null) {
                __streamable_command.startObjectProperty("externalId");
                // externalId passes 500, and clientOpId below passes 100.
                engine.encodeOneParam(GenerifiedClass.get(String.class), externalId, __streamable_command, false, false, 500);
                __streamable_command.endObjectProperty();
            }
            if(clientOpId != null) {
                __streamable_command.startObjectProperty("clientOpId");
                engine.encodeOneParam(GenerifiedClass.get(String.class), clientOpId, __streamable_command, false, false, 100);
                __streamable_command.endObjectProperty();
            }
            request.endCall(__streamable_command);
        } catch (IOException ex) {
            throw new FizRuntimeException(ex);
        } catch (FizApiCodecException ex) {
            throw new FizRuntimeException(ex);
        }
        final FutureResult<IIMMessage> __response = new FutureResult<IIMMessage>();
        request.addFutureResult(request.getCallPrefix(), __response);
        return __response;

    }

}
