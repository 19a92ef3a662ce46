/*
 * Encodes client calls on the item tracker API into a streamable request instead of running them.
 * Each interface method asks the shared request for a command stream under a fixed command name
 * via addCall and applies the debug wrapping step. It then writes each argument as a named object
 * property through the engine and closes the call with endCall. Mandatory arguments are checked
 * for null before being written, and optional ones are left out when null. IO and codec failures
 * are rethrown as FizRuntimeException, and no method reads a reply: each returns null, or false
 * for delete.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.common.PaginationRequest;
import com.dranero.fiz.api.itemtracker.IItemTracker;
import com.dranero.fiz.api.itemtracker.IItemTrackerApi;
import com.dranero.fiz.api.itemtracker.ItemTrackerSyncBean;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

class IItemTrackerApiImplem implements IItemTrackerApi {
  
  /**
   * Passed as the second argument to every addCall; since it is a final false, every call here is
   * added with that flag off.
   */
  private final boolean futuredMode = false;
  private final String apiname = "trk";

  /**
   * Used by every method to encode argument values onto the command stream that the request hands
   * out.
   */
  private AbstractStreamableGeneratedEngine engine;
  /**
   * Each method opens one call on this request with addCall and closes it with endCall, and also
   * reads its codec configuration for the debug wrapping step.
   */
  private StreamableRequest<?, ?, ?> request;
  
  IItemTrackerApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
    this.engine = engine;
    this.request = request;
  }

  /**
   * Records a trkdelete call carrying the array of ids under the key itemTrackerId; the array must
   * be non-null, and the false returned is fixed rather than read from any reply.
   */
  @Override
  public boolean delete(MetaId[] itemTrackerId)  {
    try {
      // The cast assumes addCall hands back a PathKeyTrackerStreamableCommandDelegate; any other
      // stream type fails here with ClassCastException, which neither catch block handles.
      PathKeyTrackerStreamableCommandDelegate directoutstream = (PathKeyTrackerStreamableCommandDelegate) request.addCall("trkdelete", futuredMode);
      // Debug wrapping is applied to the fresh stream before any property is written.
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), directoutstream);
     //mandatory
      if(itemTrackerId == null)
        throw new FizApiCodecException("property itemTrackerId is null");
      // Every argument is framed the same way: startObjectProperty opens a key named after the
      // parameter, encodeOneParam writes the value with its declared type, and endObjectProperty
      // closes it, so each start is matched by exactly one end.
      directoutstream.startObjectProperty("itemTrackerId");engine.encodeOneParam(GenerifiedClass.get(MetaId[].class), itemTrackerId, directoutstream, false, false, -1);directoutstream.endObjectProperty();
     
      // Reached only when every property was written; a null mandatory argument or an encoding
      // error leaves through the catch blocks after addCall has already run.
      request.endCall(directoutstream);
      return false;
    } catch (IOException e) {
      throw new FizRuntimeException(e);
    } catch (FizApiCodecException e) {
      throw new FizRuntimeException(e);
    }
  }
  
  /**
   * Records trkcreate with properties in parameter order; type, hardwareType, hardwareAddr and
   * geocodedAddress are required, while medias and name are dropped when null. For example
   * create(t, h, "a", null, null, g) writes only type, hardwareType, hardwareAddr and
   * geocodedAddress.
   */
  @Override
  public IItemTracker create(com.dranero.fiz.api.itemtracker.ItemTrackerTypeEnum type,com.dranero.fiz.api.itemtracker.ItemTrackerHardwareTypeEnum hardwareType,String hardwareAddr,com.dranero.fiz.api.media.FizFile[] medias,String name,com.dranero.fiz.api.place.GeocodedAddress geocodedAddress) throws com.dranero.fiz.api.itemtracker.FizApiItemTrackerDuplicateMemberException,com.dranero.fiz.api.media.FizMediaQuotaExceededException {
    try {
      PathKeyTrackerStreamableCommandDelegate directoutstream = (PathKeyTrackerStreamableCommandDelegate) request.addCall("trkcreate", futuredMode);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), directoutstream);
     //mandatory
      if(type == null)
        throw new FizApiCodecException("property type is null");
      directoutstream.startObjectProperty("type");engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.itemtracker.ItemTrackerTypeEnum.class), type, directoutstream, false, false, -1);directoutstream.endObjectProperty();
     //mandatory
      if(hardwareType == null)
        throw new FizApiCodecException("property hardwareType is null");
      directoutstream.startObjectProperty("hardwareType");engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.itemtracker.ItemTrackerHardwareTypeEnum.class), hardwareType, directoutstream, false, false, -1);directoutstream.endObjectProperty();
     //mandatory
      if(hardwareAddr == null)
        throw new FizApiCodecException("property hardwareAddr is null");
      directoutstream.startObjectProperty("hardwareAddr");engine.encodeOneParam(GenerifiedClass.get(String.class), hardwareAddr, directoutstream, false, false, -1);directoutstream.endObjectProperty();
     //optional
      if(medias != null) {
        directoutstream.startObjectProperty("medias");engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile[].class), medias, directoutstream, false, false, -1);directoutstream.endObjectProperty();
      }
     //optional
      if(name != null) {
        directoutstream.startObjectProperty("name");engine.encodeOneParam(GenerifiedClass.get(String.class), name, directoutstream, false, false, -1);directoutstream.endObjectProperty();
      }
     //mandatory
      if(geocodedAddress == null)
        throw new FizApiCodecException("property geocodedAddress is null");
      directoutstream.startObjectProperty("geocodedAddress");engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.place.GeocodedAddress.class), geocodedAddress, directoutstream, false, false, -1);directoutstream.endObjectProperty();
     
      request.endCall(directoutstream);
      // No tracker is built here; the call is only recorded on the request.
      return null;
    } catch (IOException e) {
      throw new FizRuntimeException(e);
    } catch (FizApiCodecException e) {
      throw new FizRuntimeException(e);
    }
  }
  
  /**
   * Records trkget with the single required itemTrackerId; unlike delete, it encodes one MetaId
   * rather than an array.
   */
  @Override
  public IItemTracker get(MetaId itemTrackerId)  {
    try {
      PathKeyTrackerStreamableCommandDelegate directoutstream = (PathKeyTrackerStreamableCommandDelegate) request.addCall("trkget", futuredMode);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), directoutstream);
     //mandatory
      if(itemTrackerId == null)
        throw new FizApiCodecException("property itemTrackerId is null");
      directoutstream.startObjectProperty("itemTrackerId");engine.encodeOneParam(GenerifiedClass.get(MetaId.class), itemTrackerId, directoutstream, false, false, -1);directoutstream.endObjectProperty();
     
      request.endCall(directoutstream);
      return null;
    } catch (IOException e) {
      throw new FizRuntimeException(e);
    } catch (FizApiCodecException e) {
      throw new FizRuntimeException(e);
    }
  }
  
  /**
   * Records trkupdate; only itemTrackerId is required, and every other argument is written only
   * when non-null. For example update(id, null, null, null, null, "n", null) sends just
   * itemTrackerId and name. A null value therefore can never be written for any of these fields.
   */
  @Override
  public IItemTracker update(MetaId itemTrackerId,com.dranero.fiz.api.itemtracker.ItemTrackerTypeEnum type,com.dranero.fiz.api.itemtracker.ItemTrackerHardwareTypeEnum hardwareType,String hardwareAddr,com.dranero.fiz.api.media.FizFile[] medias,String name,Long trackedMemberId) throws com.dranero.fiz.api.itemtracker.FizApiItemTrackerDuplicateMemberException,com.dranero.fiz.api.media.FizMediaQuotaExceededException {
    try {
      PathKeyTrackerStreamableCommandDelegate directoutstream = (PathKeyTrackerStreamableCommandDelegate) request.addCall("trkupdate", futuredMode);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), directoutstream);
     //mandatory
      if(itemTrackerId == null)
        throw new FizApiCodecException("property itemTrackerId is null");
      directoutstream.startObjectProperty("itemTrackerId");engine.encodeOneParam(GenerifiedClass.get(MetaId.class), itemTrackerId, directoutstream, false, false, -1);directoutstream.endObjectProperty();
     //optional
      if(type != null) {
        directoutstream.startObjectProperty("type");engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.itemtracker.ItemTrackerTypeEnum.class), type, directoutstream, false, false, -1);directoutstream.endObjectProperty();
      }
     //optional
      if(hardwareType != null) {
        directoutstream.startObjectProperty("hardwareType");engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.itemtracker.ItemTrackerHardwareTypeEnum.class), hardwareType, directoutstream, false, false, -1);directoutstream.endObjectProperty();
      }
     //optional
      if(hardwareAddr != null) {
        directoutstream.startObjectProperty("hardwareAddr");engine.encodeOneParam(GenerifiedClass.get(String.class), hardwareAddr, directoutstream, false, false, -1);directoutstream.endObjectProperty();
      }
     //optional
      if(medias != null) {
        directoutstream.startObjectProperty("medias");engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile[].class), medias, directoutstream, false, false, -1);directoutstream.endObjectProperty();
      }
     //optional
      if(name != null) {
        directoutstream.startObjectProperty("name");engine.encodeOneParam(GenerifiedClass.get(String.class), name, directoutstream, false, false, -1);directoutstream.endObjectProperty();
      }
     //optional
      if(trackedMemberId != null) {
        // trackedMemberId is a boxed Long and is encoded with Long.class, unlike the MetaId used
        // for the tracker id.
        directoutstream.startObjectProperty("trackedMemberId");engine.encodeOneParam(GenerifiedClass.get(Long.class), trackedMemberId, directoutstream, false, false, -1);directoutstream.endObjectProperty();
      }
     
      request.endCall(directoutstream);
      return null;
    } catch (IOException e) {
      throw new FizRuntimeException(e);
    } catch (FizApiCodecException e) {
      throw new FizRuntimeException(e);
    }
  }
  
  /**
   * Records trkupdateposition; itemTrackerId and geocodedAddress are required, and locationstatus
   * is optional, written under the all-lowercase key that matches the parameter name.
   */
  @Override
  public IItemTracker updatePosition(MetaId itemTrackerId,com.dranero.fiz.api.place.GeocodedAddress geocodedAddress,com.dranero.fiz.api.itemtracker.ItemTrackerLocationStatusEnum locationstatus)  {
    try {
      PathKeyTrackerStreamableCommandDelegate directoutstream = (PathKeyTrackerStreamableCommandDelegate) request.addCall("trkupdateposition", futuredMode);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), directoutstream);
     //mandatory
      if(itemTrackerId == null)
        throw new FizApiCodecException("property itemTrackerId is null");
      directoutstream.startObjectProperty("itemTrackerId");engine.encodeOneParam(GenerifiedClass.get(MetaId.class), itemTrackerId, directoutstream, false, false, -1);directoutstream.endObjectProperty();
     //mandatory
      if(geocodedAddress == null)
        throw new FizApiCodecException("property geocodedAddress is null");
      directoutstream.startObjectProperty("geocodedAddress");engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.place.GeocodedAddress.class), geocodedAddress, directoutstream, false, false, -1);directoutstream.endObjectProperty();
     //optional
      if(locationstatus != null) {
        directoutstream.startObjectProperty("locationstatus");engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.itemtracker.ItemTrackerLocationStatusEnum.class), locationstatus, directoutstream, false, false, -1);directoutstream.endObjectProperty();
      }
     
      request.endCall(directoutstream);
      return null;
    } catch (IOException e) {
      throw new FizRuntimeException(e);
    } catch (FizApiCodecException e) {
      throw new FizRuntimeException(e);
    }
  }
  
  /**
   * Records trklist; pg is optional, so list(null) produces a call with no properties at all.
   */
  @Override
  public PaginatedCollection<? extends IItemTracker> list(PaginationRequest pg)  {
    try {
      PathKeyTrackerStreamableCommandDelegate directoutstream = (PathKeyTrackerStreamableCommandDelegate) request.addCall("trklist", futuredMode);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), directoutstream);
     //optional
      if(pg != null) {
        directoutstream.startObjectProperty("pg");engine.encodeOneParam(GenerifiedClass.get(PaginationRequest.class), pg, directoutstream, false, false, -1);directoutstream.endObjectProperty();
      }
     
      request.endCall(directoutstream);
      return null;
    } catch (IOException e) {
      throw new FizRuntimeException(e);
    } catch (FizApiCodecException e) {
      throw new FizRuntimeException(e);
    }
  }
  
  /**
   * Records trkitemfound with the required itemTrackerId; it has the same shape as get and
   * itemlost, and only the command name differs.
   */
  @Override
  public IItemTracker itemfound(MetaId itemTrackerId)  {
    try {
      PathKeyTrackerStreamableCommandDelegate directoutstream = (PathKeyTrackerStreamableCommandDelegate) request.addCall("trkitemfound", futuredMode);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), directoutstream);
     //mandatory
      if(itemTrackerId == null)
        throw new FizApiCodecException("property itemTrackerId is null");
      directoutstream.startObjectProperty("itemTrackerId");engine.encodeOneParam(GenerifiedClass.get(MetaId.class), itemTrackerId, directoutstream, false, false, -1);directoutstream.endObjectProperty();
     
      request.endCall(directoutstream);
      return null;
    } catch (IOException e) {
      throw new FizRuntimeException(e);
    } catch (FizApiCodecException e) {
      throw new FizRuntimeException(e);
    }
  }
  
  /**
   * Records the command trksync, a name not derived from the method name; both syncToken and date
   * are optional, so all four null and non-null combinations are accepted.
   */
  @Override
  public ItemTrackerSyncBean listforSync(String syncToken,java.util.Date date)  {
    try {
      PathKeyTrackerStreamableCommandDelegate directoutstream = (PathKeyTrackerStreamableCommandDelegate) request.addCall("trksync", futuredMode);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), directoutstream);
     //optional
      if(syncToken != null) {
        directoutstream.startObjectProperty("syncToken");engine.encodeOneParam(GenerifiedClass.get(String.class), syncToken, directoutstream, false, false, -1);directoutstream.endObjectProperty();
      }
     //optional
      if(date != null) {
        // The date is encoded through the engine as java.util.Date.
        directoutstream.startObjectProperty("date");engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class), date, directoutstream, false, false, -1);directoutstream.endObjectProperty();
      }
     
      request.endCall(directoutstream);
      return null;
    } catch (IOException e) {
      throw new FizRuntimeException(e);
    } catch (FizApiCodecException e) {
      throw new FizRuntimeException(e);
    }
  }
  
  /**
   * Records trkitemlost, the counterpart of itemfound, with the same single required id.
   */
  @Override
  public IItemTracker itemlost(MetaId itemTrackerId)  {
    try {
      PathKeyTrackerStreamableCommandDelegate directoutstream = (PathKeyTrackerStreamableCommandDelegate) request.addCall("trkitemlost", futuredMode);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), directoutstream);
     //mandatory
      if(itemTrackerId == null)
        throw new FizApiCodecException("property itemTrackerId is null");
      directoutstream.startObjectProperty("itemTrackerId");engine.encodeOneParam(GenerifiedClass.get(MetaId.class), itemTrackerId, directoutstream, false, false, -1);directoutstream.endObjectProperty();
     
      request.endCall(directoutstream);
      return null;
    } catch (IOException e) {
      throw new FizRuntimeException(e);
    } catch (FizApiCodecException e) {
      throw new FizRuntimeException(e);
    }
  }
  
}
