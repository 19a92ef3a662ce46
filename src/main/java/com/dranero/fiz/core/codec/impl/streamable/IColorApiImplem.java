/*
 * Blocking form of the color API: each method writes its call into the StreamableRequest with the
 * futured flag false and then returns a fixed value. get, put and list return null and delete
 * returns false, and none of them reads a response. Checked encoding failures are rethrown as
 * FizRuntimeException. get and delete declare FizApiModelDoesNotExistException, but the code shown
 * here never throws it.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.color.ColorBean;
import com.dranero.fiz.color.ColorInputBean;
import com.dranero.fiz.color.IColorApi;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

class IColorApiImplem implements IColorApi {

    private AbstractStreamableGeneratedEngine engine;
    private StreamableRequest<?,?,?> request;
    private final boolean futuredMode = false;
    private final String apiname = "color";

    IColorApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
        this.engine = engine ;
        this.request = request;
    }

    @Override
    public ColorBean get(MetaId id) throws FizApiModelDoesNotExistException {
        try {
        // false opens the call in non-futured mode, and no FutureResult is registered for it.
        PathKeyTrackerStreamableCommandDelegate streamableApiCommandStream=request.addCall("colorget",false);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamableApiCommandStream);
        
        // The null check runs after addCall, so a null id leaves the call opened without endCall
        // and surfaces as FizRuntimeException.
        if (id == null) throw new FizApiCodecException("property id is null");
        GenerifiedClass<?> id_StructType = GenerifiedClass.get(MetaId.class);

        // begin id : MetaId 
        streamableApiCommandStream.startObjectProperty("id");
        engine.encodeOneParam (id_StructType, id, streamableApiCommandStream, false, false,-1);
        streamableApiCommandStream.endObjectProperty(); // end id

        request.endCall(streamableApiCommandStream);
        // The call is only recorded, so the method returns null even when endCall succeeds.
        return null;
        } catch (IOException e) {
          throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
          throw new FizRuntimeException(e);
        }

    }

    @Override
    public ColorBean put(ColorInputBean input) {
        try {
        PathKeyTrackerStreamableCommandDelegate streamableApiCommandStream=request.addCall("colorput",false);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamableApiCommandStream);
        
        if (input == null) throw new FizApiCodecException("property input is null");
        GenerifiedClass<?> input_StructType = GenerifiedClass.get(ColorInputBean.class);

        // begin input : ColorInputBean 
        engine.encodeOneParam (input_StructType, input, streamableApiCommandStream, false, true,-1);

        request.endCall(streamableApiCommandStream);
        return null;
        } catch (IOException e) {
          throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
          throw new FizRuntimeException(e);
        }

    }

    @Override
    public boolean delete(MetaId[] ids) throws FizApiModelDoesNotExistException {
        try {
        PathKeyTrackerStreamableCommandDelegate streamableApiCommandStream=request.addCall("colordelete",false);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamableApiCommandStream);
        
        // Only null is rejected here; an empty ids array passes and is encoded.
        if (ids == null) throw new FizApiCodecException("property id is null");
        GenerifiedClass<?> id_StructType = GenerifiedClass.get(MetaId[].class);

        // begin id : MetaId[] 
        streamableApiCommandStream.startObjectProperty("id");
        engine.encodeOneParam (id_StructType, ids, streamableApiCommandStream, false, false,-1);
        streamableApiCommandStream.endObjectProperty(); // end id

        request.endCall(streamableApiCommandStream);
        // false is returned whenever encoding succeeds, whatever the request later produces.
        return false;
        } catch (IOException e) {
          throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
          throw new FizRuntimeException(e);
        }

    }

    @Override
    public List<? extends ColorBean> list() {
        try {
        PathKeyTrackerStreamableCommandDelegate streamableApiCommandStream=request.addCall("colorlist",false);
        DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), streamableApiCommandStream);
        

        // With no parameters, only the call boundaries are written.
        request.endCall(streamableApiCommandStream);
        return null;
        } catch (IOException e) {
          throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
          throw new FizRuntimeException(e);
        }

    }

}
