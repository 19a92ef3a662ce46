package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.PaginationRequest;
import com.dranero.fiz.api.media.IMediaAlbumAPiFutured;
import com.dranero.fiz.api.media.MediaFilterFrontImage;
import com.dranero.fiz.api.media.MediaListBean;
import com.dranero.fiz.api.media.MediaQuota;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

/**
 * Writes album API calls into one shared streamed request. Each method adds a named call, writes
 * only its non-null arguments as properties, closes the call, then registers a FutureResult under
 * the request's current call prefix. The matching response is later bound to that future.
 */
class IMediaAlbumAPiFuturedImplem implements IMediaAlbumAPiFutured {
    private final boolean futuredMode = true;
    private final String apiname = "album";
    private AbstractStreamableGeneratedEngine engine; // The engine that is used to write to the stream and generate future objects
    private StreamableRequest<?,?,?> request;  // This is the unique stream request

    IMediaAlbumAPiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
        this.engine = engine;
        this.request = request;
    }

    @Override
    public FutureResult<MediaListBean> all(Long longAccountId, Boolean boolBestMoment, MoodEnum paramMood, PaginationRequest pgPaginationRequest) {
        try {
            // "albumall" is the call name written to the stream.
            PathKeyTrackerStreamableCommandDelegate streamCodec = request.addCall("albumall", true);
            // Debug wrapping is decided by the request's codec configuration.
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamCodec);
            // A null argument is left out entirely rather than encoded as null, so the receiver
            // sees it as absent.
            if (longAccountId != null) {
                streamCodec.startObjectProperty("accountId");
                engine.encodeOneParam(GenerifiedClass.get(Long.class), longAccountId, streamCodec, false, false, -1);
                streamCodec.endObjectProperty();
            }
            if (boolBestMoment != null) {
                streamCodec.startObjectProperty("bestMoment");
                engine.encodeOneParam(GenerifiedClass.get(Boolean.class), boolBestMoment, streamCodec, false, false, -1);
                streamCodec.endObjectProperty();
            }
            if (paramMood != null) {
                streamCodec.startObjectProperty("mood");
                engine.encodeOneParam(GenerifiedClass.get(MoodEnum.class), paramMood, streamCodec, false, false, -1);
                streamCodec.endObjectProperty();
            }
            if (pgPaginationRequest != null) {
                streamCodec.startObjectProperty("pg");
                engine.encodeOneParam(GenerifiedClass.get(PaginationRequest.class), pgPaginationRequest, streamCodec, false, false, -1);
                streamCodec.endObjectProperty();
            }
            request.endCall(streamCodec); // This is the end of that call
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // Once the command has been written to the stream, we store the result object for the parser to find it and return it to listen for results
        FutureResult<MediaListBean> futureResult = new FutureResult<MediaListBean>();  // This is the result API
        // The future is registered only after the call has been written completely. If writing
        // throws, no future is added for this call.
        request.addFutureResult(request.getCallPrefix(), futureResult);  // This is where we store to find the future result again when it will be bound to a response
        return futureResult;
    }

    @Override
    public FutureResult<MediaQuota> getQuota() {
        try {
            // This call takes no arguments, so it is opened and closed with no properties.
            PathKeyTrackerStreamableCommandDelegate streamCodec = request.addCall("albumquota", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamCodec);
            request.endCall(streamCodec); // This is the end of that call
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // Once the command has been written to the stream, we store the result object for the parser to find it and return it to listen for results
        FutureResult<MediaQuota> futureResult = new FutureResult<MediaQuota>();  // This is the result API
        request.addFutureResult(request.getCallPrefix(), futureResult);  // This is where we store to find the future result again when it will be bound to a response
        return futureResult;
    }

    @Override
    public FutureResult<List<MediaFilterFrontImage>> getFrontImageByCreator() {
        try {
            // Same pattern as getQuota, with no properties written. The result type is a list of
            // front images.
            PathKeyTrackerStreamableCommandDelegate streamCodec = request.addCall("albumfrontbycreator", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamCodec);
            request.endCall(streamCodec); // This is the end of that call
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // Once the command has been written to the stream, we store the result object for the parser to find it and return it to listen for results
        FutureResult<List<MediaFilterFrontImage>> futureResult = new FutureResult<List<MediaFilterFrontImage>>();  // This is the result API
        request.addFutureResult(request.getCallPrefix(), futureResult);  // This is where we store to find the future result again when it will be bound to a response
        return futureResult;
    }

}
