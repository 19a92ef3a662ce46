/*
 * Turns color API calls into entries on a StreamableRequest and returns an empty FutureResult for
 * each call instead of a value. Each method opens a named call with addCall and the futured flag
 * true, and may wrap the returned command stream for debug output. It then writes its argument
 * through the engine and closes the call with endCall, and only after that creates a future and
 * registers it under request.getCallPrefix(). Checked encoding failures (IOException,
 * FizApiCodecException) are rethrown as FizRuntimeException, so none of these methods declares a
 * checked exception.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.color.ColorBean;
import com.dranero.fiz.color.ColorInputBean;
import com.dranero.fiz.color.IColorApiFutured;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

class IColorApiFuturedImplem implements IColorApiFutured {

    private AbstractStreamableGeneratedEngine engine;
    private StreamableRequest<?,?,?> request;
    private final boolean futuredMode = true;
    private final String apiname = "color";

    IColorApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
        this.engine = engine ;
        this.request = request;
    }

    @Override
    public FutureResult<ColorBean> get(MetaId id)  {
        try {
        // The true argument opens the call in futured mode, and the returned delegate is the
        // stream that receives this call's parameters.
        PathKeyTrackerStreamableCommandDelegate streamableApiCommandStream=request.addCall("colorget",true);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamableApiCommandStream);
        
        // A null id is rejected after addCall has already run, so endCall is skipped and no future
        // is registered; the caller gets the codec exception wrapped in FizRuntimeException.
        if (id == null) throw new FizApiCodecException("property id is null");
        GenerifiedClass<?> id_StructType = GenerifiedClass.get(MetaId.class);

        // begin id : MetaId 
        streamableApiCommandStream.startObjectProperty("id");
        // The id is written between an explicit startObjectProperty("id") and endObjectProperty
        // pair, while put passes true as the fifth argument and writes its bean with no enclosing
        // property.
        engine.encodeOneParam (id_StructType, id, streamableApiCommandStream, false, false,-1);
        streamableApiCommandStream.endObjectProperty(); // end id

        request.endCall(streamableApiCommandStream);
        } catch (IOException e) {
          throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
          throw new FizRuntimeException(e);
        }
        // The future is created only after the call is closed without error, so a failed encoding
        // never leaves a registered future behind.
        FutureResult<ColorBean> fut = new FutureResult<>();
        // The future is keyed by the call prefix as the request reports it after endCall.
        request.addFutureResult(request.getCallPrefix(), fut);
        return fut;

    }

    @Override
    public FutureResult<ColorBean> put(ColorInputBean input)  {
        try {
        PathKeyTrackerStreamableCommandDelegate streamableApiCommandStream=request.addCall("colorput",true);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamableApiCommandStream);
        
        if (input == null) throw new FizApiCodecException("property input is null");
        GenerifiedClass<?> input_StructType = GenerifiedClass.get(ColorInputBean.class);

        // begin input : ColorInputBean 
        engine.encodeOneParam (input_StructType, input, streamableApiCommandStream, false, true,-1);

        request.endCall(streamableApiCommandStream);
        } catch (IOException e) {
          throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
          throw new FizRuntimeException(e);
        }
        FutureResult<ColorBean> fut = new FutureResult<>();
        request.addFutureResult(request.getCallPrefix(), fut);
        return fut;

    }

    @Override
    public FutureResult<Boolean> delete(MetaId[] ids)  {
        try {
        PathKeyTrackerStreamableCommandDelegate streamableApiCommandStream=request.addCall("colordelete",true);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamableApiCommandStream);
        
        // Only a null array is rejected here; an empty array is encoded as it is.
        if (ids == null) throw new FizApiCodecException("property id is null");
        // The array class is the type descriptor, so the whole MetaId[] is encoded as a single
        // value under the id property.
        GenerifiedClass<?> id_StructType = GenerifiedClass.get(MetaId[].class);

        // begin id : MetaId[] 
        streamableApiCommandStream.startObjectProperty("id");
        engine.encodeOneParam (id_StructType, ids, streamableApiCommandStream, false, false,-1);
        streamableApiCommandStream.endObjectProperty(); // end id

        request.endCall(streamableApiCommandStream);
        } catch (IOException e) {
          throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
          throw new FizRuntimeException(e);
        }
        FutureResult<Boolean> fut = new FutureResult<>();
        request.addFutureResult(request.getCallPrefix(), fut);
        return fut;

    }

    @Override
    public FutureResult<List<? extends ColorBean>> list()  {
        try {
        // list has no parameters, so the call is opened and closed with nothing written in
        // between.
        PathKeyTrackerStreamableCommandDelegate streamableApiCommandStream=request.addCall("colorlist",true);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamableApiCommandStream);
        

        request.endCall(streamableApiCommandStream);
        } catch (IOException e) {
          throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
          throw new FizRuntimeException(e);
        }
        FutureResult<List<? extends ColorBean>> fut = new FutureResult<>();
        request.addFutureResult(request.getCallPrefix(), fut);
        return fut;

    }

}
