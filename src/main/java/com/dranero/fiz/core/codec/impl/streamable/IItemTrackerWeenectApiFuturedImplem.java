/*
 * Queues the trkweenectcreate and trkweenectlist calls on a shared StreamableRequest and returns a
 * FutureResult for each, to be filled in later rather than decoded here. Each method opens a call
 * with addCall(name, true) and wraps the returned delegate for debug output. It writes its
 * arguments as named properties by pairing startObjectProperty and endObjectProperty around
 * engine.encodeOneParam, and closes the call with endCall. Once the call is closed, a new
 * FutureResult is registered under request.getCallPrefix() and returned. Writing errors become
 * FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.itemtracker.IItemTrackerWeenectApiFutured;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

class IItemTrackerWeenectApiFuturedImplem implements IItemTrackerWeenectApiFutured {

    /**
     * Constant true: the first branch of each if below is the only one that runs, so every call is
     * added in futured form.
     */
    private final boolean futuredMode = true;

    private final String apiname = "trkweenect";

    private AbstractStreamableGeneratedEngine engine;
    /**
     * Request owned by the caller. It receives one call per successful method invocation, in
     * invocation order.
     */
    private StreamableRequest<?,?,?> request;

    IItemTrackerWeenectApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
      this.engine = engine;
      this.request = request;
    }


    @Override
    public FutureResult<com.dranero.fiz.api.itemtracker.IItemTracker> create(java.lang.String login, java.lang.String password, java.lang.String id, java.lang.String name, java.lang.Long trackedMemberId, com.dranero.fiz.api.media.FizFile[] imageFiles) {
        try
        {
          PathKeyTrackerStreamableCommandDelegate delegate;

          if(futuredMode) {
              delegate = request.addCall("trkweenectcreate", true);
          } else {
              delegate = request.addCall("trkweenectcreate", false);
          }

          // The delegate is wrapped before the first property, so debug handling sees every
          // property of this call.
          DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);

          // Each required argument is checked just before it is written. For example, a null
          // trackedMemberId throws after login, password, id and name have been written. The error
          // is wrapped in FizRuntimeException and the method returns no future.
          if(login == null) { throw new FizApiCodecException("property login is null"); }
          delegate.startObjectProperty("login");
          engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), login, delegate, false, false, -1);
          delegate.endObjectProperty();
          if(password == null) { throw new FizApiCodecException("property password is null"); }
          delegate.startObjectProperty("password");
          engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), password, delegate, false, false, -1);
          delegate.endObjectProperty();
          if(id == null) { throw new FizApiCodecException("property id is null"); }
          delegate.startObjectProperty("id");
          engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), id, delegate, false, false, -1);
          delegate.endObjectProperty();
          if(name == null) { throw new FizApiCodecException("property name is null"); }
          delegate.startObjectProperty("name");
          engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), name, delegate, false, false, -1);
          delegate.endObjectProperty();
          if(trackedMemberId == null) { throw new FizApiCodecException("property trackedMemberId is null"); }
          delegate.startObjectProperty("trackedMemberId");
          engine.encodeOneParam(GenerifiedClass.get(java.lang.Long.class), trackedMemberId, delegate, false, false, -1);
          delegate.endObjectProperty();
          // A null imageFiles skips the "medias" property entirely, while a non-null array, even
          // an empty one, is encoded under that key.
          if(imageFiles != null) {
              delegate.startObjectProperty("medias");
              engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile[].class), imageFiles, delegate, false, false, -1);
              delegate.endObjectProperty();
          }
          request.endCall(delegate);
      }
      catch(IOException e) { throw new FizRuntimeException(e); }
      catch(FizApiCodecException e) { throw new FizRuntimeException(e); }

      // Created only after endCall has returned normally, and registered under the prefix the
      // request reports at that point.
      FutureResult<com.dranero.fiz.api.itemtracker.IItemTracker> res = new FutureResult<>();
      request.addFutureResult(request.getCallPrefix(), res);
      return res;
    }
    /**
     * Same sequence as create for the two required arguments, login then password. The future it
     * registers is typed as a map from String to String.
     */
    @Override
    public FutureResult<java.util.Map<java.lang.String,java.lang.String>> list(java.lang.String login, java.lang.String password) {
        try
        {
          PathKeyTrackerStreamableCommandDelegate delegate;

          if(futuredMode) {
              delegate = request.addCall("trkweenectlist", true);
          } else {
              delegate = request.addCall("trkweenectlist", false);
          }

          DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);

          if(login == null) { throw new FizApiCodecException("property login is null"); }
          delegate.startObjectProperty("login");
          engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), login, delegate, false, false, -1);
          delegate.endObjectProperty();
          if(password == null) { throw new FizApiCodecException("property password is null"); }
          delegate.startObjectProperty("password");
          engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), password, delegate, false, false, -1);
          delegate.endObjectProperty();
          request.endCall(delegate);
      }
      catch(IOException e) { throw new FizRuntimeException(e); }
      catch(FizApiCodecException e) { throw new FizRuntimeException(e); }

      // Reached only when both arguments were written and the call was closed without an
      // exception.
      FutureResult<java.util.Map<java.lang.String,java.lang.String>> res = new FutureResult<>();
      request.addFutureResult(request.getCallPrefix(), res);
      return res;
    }

}
