/*
 * Writes the trkmykicreate and trkmykilist calls into a shared StreamableRequest, using the same
 * property layout as the futured variant. Each call is opened with addCall(name, false), and no
 * FutureResult is registered. Each method checks its required arguments and writes each one as
 * startObjectProperty, encodeOneParam and endObjectProperty on the delegate returned by addCall.
 * It then closes the call with endCall. IOException and FizApiCodecException raised while writing
 * are rethrown as the unchecked FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.itemtracker.IItemTrackerMykiApi;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

class IItemTrackerMykiApiImplem implements IItemTrackerMykiApi {

    /**
     * Constant false, so the else branch runs in every method and addCall always receives false.
     */
    private final boolean futuredMode = false;

    private final String apiname = "trkmyki";

    private AbstractStreamableGeneratedEngine engine;
    /**
     * Request owned by the caller. Each method appends exactly one call to it on success.
     */
    private StreamableRequest<?,?,?> request;

    IItemTrackerMykiApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
      this.engine = engine;
      this.request = request;
    }


    @Override
    public com.dranero.fiz.api.itemtracker.IItemTracker create(java.lang.String login, java.lang.String password, java.lang.String id, java.lang.String name, java.lang.Long trackedMemberId, com.dranero.fiz.api.media.FizFile[] imageFiles) throws com.dranero.fiz.api.itemtracker.FizApiItemTrackerDuplicateMemberException,com.dranero.fiz.api.itemtracker.FizApiItemTrackerInvalidCredentialException,com.dranero.fiz.api.media.FizMediaQuotaExceededException {
        try
        {
          PathKeyTrackerStreamableCommandDelegate delegate;

          if(futuredMode) {
              delegate = request.addCall("trkmykicreate", true);
          } else {
              delegate = request.addCall("trkmykicreate", false);
          }

          // The delegate is wrapped for debug output before the first property is written, so the
          // wrapping covers every property of the call.
          DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);

          // Null checks run in argument order, each just before its own write. If id is null, for
          // example, login and password have already been written to the open call when the
          // exception is thrown, and it surfaces as FizRuntimeException.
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
          // Only imageFiles may be null: in that case the "medias" property is omitted, while an
          // empty array is still encoded under that key.
          if(imageFiles != null) {
              delegate.startObjectProperty("medias");
              engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile[].class), imageFiles, delegate, false, false, -1);
              delegate.endObjectProperty();
          }
          // Closing the call is the last write on the delegate. The catch blocks below wrap any
          // error from here or from the writes above.
          request.endCall(delegate);
      }
      catch(IOException e) { throw new FizRuntimeException(e); }
      catch(FizApiCodecException e) { throw new FizRuntimeException(e); }

      return null;
    }
    /**
     * Follows the same steps as create with two arguments, login and password, both required and
     * written in that order, and no optional property.
     */
    @Override
    public java.util.Map<java.lang.String,java.lang.String> list(java.lang.String login, java.lang.String password) throws com.dranero.fiz.api.itemtracker.FizApiItemTrackerInvalidCredentialException {
        try
        {
          PathKeyTrackerStreamableCommandDelegate delegate;

          if(futuredMode) {
              delegate = request.addCall("trkmykilist", true);
          } else {
              delegate = request.addCall("trkmykilist", false);
          }

          DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);

          // A null login throws before anything is written. A null password throws after login has
          // been written.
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

      return null;
    }

}
