/*
 * Converts an item tracker bean to and from a ByteBuffer in a fixed field order. serialize writes
 * a presence byte and then each property through the inherited primitive codecs, handing the
 * nested address and media list to the main serializer. deserialize reads the same positions back,
 * in the same order, into an instance obtained from the configured object factory. The two methods
 * form one layout: a field added, removed or moved in one must change at the same position in the
 * other. Enum properties travel as strings.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.itemtracker.ItemTrackerHardwareTypeEnum;
import com.dranero.fiz.api.itemtracker.ItemTrackerLocationStatusEnum;
import com.dranero.fiz.api.itemtracker.ItemTrackerTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

class IItemTrackerBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.itemtracker.IItemTracker> {
  
  IItemTrackerBeanSerializer(AGeneratedSerializer mainSerializer){
    super(mainSerializer);
  }

  @Override
  public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.itemtracker.IItemTracker> generic,com.dranero.fiz.api.itemtracker.IItemTracker object, ByteBuffer buffer) throws IOException, FizApiCodecException{
  // A null bean is written as a single 0 byte; otherwise a 1 byte precedes the fields, and
  // deserialize checks this byte first.
  if(object == null) {buffer.put((byte)0);return;}
  buffer.put((byte)1);
    Long accountId = object.getAccountId();
  primitiveLongCodec.setToBuffer(buffer, accountId);
    com.dranero.fiz.api.place.GeocodedAddress geocodedAddress = object.getGeocodedAddress();
  // The nested address is delegated to the main serializer with the flag false, the same flag used
  // when it is read back.
  mainSerializer.serialize(GenerifiedClass.get(com.dranero.fiz.api.place.GeocodedAddress.class), geocodedAddress, buffer, false);
    Date creationdate = object.getCreationdate();
  primitiveDateCodec.setToBuffer(buffer, creationdate);
    MetaId familyId = object.getFamilyId();
  primitiveMetaIdCodec.setToBuffer(buffer, familyId);
    String hardwareAddr = object.getHardwareAddr();
  primitiveStringCodec.setToBuffer(buffer, hardwareAddr);
    Long hardwareIntegrationId = object.getHardwareIntegrationId();
  primitiveLongCodec.setToBuffer(buffer, hardwareIntegrationId);
    ItemTrackerHardwareTypeEnum hardwareType = object.getHardwareType();
  // Enums are written with String.valueOf, which calls toString, and read back with Enum.valueOf,
  // which matches on the constant name; the round trip holds only while toString returns that
  // name.
  primitiveStringCodec.setToBuffer(buffer, hardwareType == null?null:String.valueOf(hardwareType));
    Long itemTrackerId = object.getItemTrackerId();
  primitiveLongCodec.setToBuffer(buffer, itemTrackerId);
    Long lastLocationAccountId = object.getLastLocationAccountId();
  primitiveLongCodec.setToBuffer(buffer, lastLocationAccountId);
    Date lastPositionUpdateDate = object.getLastPositionUpdateDate();
  primitiveDateCodec.setToBuffer(buffer, lastPositionUpdateDate);
    Date lastRefreshRequestSentDate = object.getLastRefreshRequestSentDate();
  primitiveDateCodec.setToBuffer(buffer, lastRefreshRequestSentDate);
    ItemTrackerLocationStatusEnum locationStatus = object.getLocationStatus();
  primitiveStringCodec.setToBuffer(buffer, locationStatus == null?null:String.valueOf(locationStatus));
    Boolean lostMode = object.isLostMode();
  primitiveBooleanCodec.setToBuffer(buffer, lostMode);
    List medias = object.getMedias();
  // The list is described as a List whose element type is IMedia under the type variable E, so the
  // main serializer handles each element as an IMedia; the raw List variable carries no element
  // type itself.
  mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.media.IMedia.class, "E", null, null)}), medias, buffer, false);
    MetaId metaId = object.getMetaId();
  primitiveMetaIdCodec.setToBuffer(buffer, metaId);
    String name = object.getName();
  primitiveStringCodec.setToBuffer(buffer, name);
    Long ownerId = object.getOwnerId();
  primitiveLongCodec.setToBuffer(buffer, ownerId);
    Long trackedMemberId = object.getTrackedMemberId();
  primitiveLongCodec.setToBuffer(buffer, trackedMemberId);
    ItemTrackerTypeEnum type = object.getType();
  primitiveStringCodec.setToBuffer(buffer, type == null?null:String.valueOf(type));
  }

  @Override
  public com.dranero.fiz.api.itemtracker.IItemTracker deserialize(GenerifiedClass<? extends com.dranero.fiz.api.itemtracker.IItemTracker> generic, ByteBuffer buffer) throws IOException, FizApiCodecException{
  // Any non-zero first byte counts as present; only 0 yields null, and in that case no fields are
  // read.
  if(buffer.get() == 0) return null;
  // The instance comes from the object factory, looked up by the interface's fully qualified name,
  // so that name must be registered there.
  com.dranero.fiz.api.itemtracker.IItemTracker object = (com.dranero.fiz.api.itemtracker.IItemTracker) mainSerializer.getCodecConfiguration().getObjectFactory().get("com.dranero.fiz.api.itemtracker.IItemTracker");
  object.setAccountId(primitiveLongCodec.getFromBuffer(buffer));
  object.setGeocodedAddress((com.dranero.fiz.api.place.GeocodedAddress) mainSerializer.deserialize(GenerifiedClass.get(com.dranero.fiz.api.place.GeocodedAddress.class), buffer, false));
  object.setCreationdate(primitiveDateCodec.getFromBuffer(buffer));
  object.setFamilyId(primitiveMetaIdCodec.getFromBuffer(buffer));
  object.setHardwareAddr(primitiveStringCodec.getFromBuffer(buffer));
  object.setHardwareIntegrationId(primitiveLongCodec.getFromBuffer(buffer));
  String hardwareTypeName = primitiveStringCodec.getFromBuffer(buffer);
  // Enum.valueOf throws IllegalArgumentException when the name has no matching constant.
  object.setHardwareType(hardwareTypeName == null?null:Enum.valueOf(ItemTrackerHardwareTypeEnum.class, hardwareTypeName));
  object.setItemTrackerId(primitiveLongCodec.getFromBuffer(buffer));
  object.setLastLocationAccountId(primitiveLongCodec.getFromBuffer(buffer));
  object.setLastPositionUpdateDate(primitiveDateCodec.getFromBuffer(buffer));
  object.setLastRefreshRequestSentDate(primitiveDateCodec.getFromBuffer(buffer));
  String locationStatusName = primitiveStringCodec.getFromBuffer(buffer);
  object.setLocationStatus(locationStatusName == null?null:Enum.valueOf(ItemTrackerLocationStatusEnum.class, locationStatusName));
  object.setLostMode(primitiveBooleanCodec.getFromBuffer(buffer));
  // Uses the same generic description as serialize, so the list is read with the layout it was
  // written with.
  object.setMedias((List) mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.media.IMedia.class, "E", null, null)}), buffer, false));
  object.setMetaId(primitiveMetaIdCodec.getFromBuffer(buffer));
  object.setName(primitiveStringCodec.getFromBuffer(buffer));
  object.setOwnerId(primitiveLongCodec.getFromBuffer(buffer));
  object.setTrackedMemberId(primitiveLongCodec.getFromBuffer(buffer));
  String typeName = primitiveStringCodec.getFromBuffer(buffer);
  object.setType(typeName == null?null:Enum.valueOf(ItemTrackerTypeEnum.class, typeName));
  return object;
  }

  /**
   * A constant id, the same on every call.
   */
  @Override
  public Integer getFizClassId() {
    return 37887172;
  }
}
