/*
 * Writes a WallMessageBean into a ByteBuffer and reads it back in a fixed binary layout. The
 * layout is a one-byte presence marker followed by every property in alphabetical order of
 * property name. Simple values such as Long, Boolean, String, Date, MetaId and FizJSONObject go
 * through the inherited primitive codecs. Collections, maps, arrays and interface-typed
 * sub-objects are handed to mainSerializer with a GenerifiedClass that describes their generic
 * type. deserialize reads the fields in exactly the same sequence, so adding, removing or
 * reordering a property in one method without doing the same in the other shifts every later
 * field.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.api.wall.RefObjectActionEnum;
import com.dranero.fiz.api.wall.RefObjectTypeEnum;
import com.dranero.fiz.api.wall.WallMessageBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.FizJSONObject;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

class WallMessageBeanBeanSerializer extends ABeanSerializer<WallMessageBean> {

  /**
   * The given AGeneratedSerializer is passed to the superclass, which exposes it as mainSerializer
   * for every non-primitive field below.
   */
  WallMessageBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
    super(mainSerializer);
  }

  @Override
  public void serialize(GenerifiedClass<? extends WallMessageBean> genericType, WallMessageBean value, ByteBuffer sb) throws IOException, FizApiCodecException {
    // A null bean is written as the single byte 0 and nothing else; a present bean gets the byte 1
    // and then all of its fields.
    if (value == null) {
      sb.put((byte) 0);
      return;
    } else {
      sb.put((byte) 1);
    }
    Long result_16378 = value.getAccountId();
    primitiveLongCodec.setToBuffer(sb, result_16378);

    Boolean result_16379 = value.getBestMoment();
    primitiveBooleanCodec.setToBuffer(sb, result_16379);

    String result_16380 = value.getClientOpId();
    primitiveStringCodec.setToBuffer(sb, result_16380);

    // The descriptor is SortedSet with its element parameter "E" bound to IComment, so
    // mainSerializer encodes each element as an IComment.
    SortedSet<? extends IComment> result_16381 = value.getComments();
    mainSerializer.serialize(GenerifiedClass.get(SortedSet.class, null, null, GenerifiedClass.get(IComment.class, "E", null, null)), result_16381, sb, false);
    Date result_16382 = value.getCreationDate();
    primitiveDateCodec.setToBuffer(sb, result_16382);

    Boolean result_16383 = value.getEditable();
    primitiveBooleanCodec.setToBuffer(sb, result_16383);

    IEvent result_16384 = value.getEvent();
    // Interface-typed fields (IEvent here, IPlace and IHasMetaId below) are described only by
    // their interface and left to mainSerializer to encode.
    mainSerializer.serialize(GenerifiedClass.get(IEvent.class), result_16384, sb, false);
    FizJSONObject result_16385 = value.getExtraReferences();
    primitiveFizJSONObjectCodec.setToBuffer(sb, result_16385);

    MetaId result_16386 = value.getFamilyId();
    primitiveMetaIdCodec.setToBuffer(sb, result_16386);

    List<? extends IMedia> result_16387 = value.getMedias();
    mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IMedia.class, "E", null, null)), result_16387, sb, false);
    MetaId result_16388 = value.getMetaId();
    primitiveMetaIdCodec.setToBuffer(sb, result_16388);

    Date result_16389 = value.getModifDate();
    primitiveDateCodec.setToBuffer(sb, result_16389);

    Map<Long, Set<MoodEnum>> result_16390 = value.getMoodMap();
    // The descriptor nests two levels: Map with "K" bound to Long and "V" bound to Set, whose own
    // "E" is MoodEnum, which matches Map<Long, Set<MoodEnum>>.
    mainSerializer.serialize(GenerifiedClass.get(Map.class, null, null, GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, GenerifiedClass.get(MoodEnum.class, "E", null, null))), result_16390, sb, false);
    Boolean result_16391 = value.isMoodStarShortcut();
    primitiveBooleanCodec.setToBuffer(sb, result_16391);

    IHasMetaId result_16392 = value.getNested();
    // Only this field passes true as the last argument, and deserialize passes true at the same
    // position; the two flags must stay the same.
    mainSerializer.serialize(GenerifiedClass.get(IHasMetaId.class), result_16392, sb, true);
    URI[] result_16393 = value.getPictureURIs();
    // Arrays are described by their array class, URI[], and have no type parameters.
    mainSerializer.serialize(GenerifiedClass.get(URI[].class), result_16393, sb, false);
    IPlace result_16394 = value.getPlace();
    mainSerializer.serialize(GenerifiedClass.get(IPlace.class), result_16394, sb, false);
    Long result_16395 = value.getPostAccountId();
    primitiveLongCodec.setToBuffer(sb, result_16395);

    // Enums are stored as their String.valueOf text, or as a null string when absent. deserialize
    // rebuilds them with Enum.valueOf, so that text must match a constant name.
    RefObjectActionEnum result_16396 = value.getRefObjectAction();
    String result_16397 = result_16396 == null ? null : String.valueOf(result_16396);
    primitiveStringCodec.setToBuffer(sb, result_16397);

    MetaId result_16398 = value.getRefObjectId();
    primitiveMetaIdCodec.setToBuffer(sb, result_16398);

    RefObjectTypeEnum result_16399 = value.getRefObjectType();
    String result_16400 = result_16399 == null ? null : String.valueOf(result_16399);
    primitiveStringCodec.setToBuffer(sb, result_16400);

    FizRightBean result_16401 = value.getRights();
    mainSerializer.serialize(GenerifiedClass.get(FizRightBean.class), result_16401, sb, false);
    Date result_16402 = value.getSortingDate();
    primitiveDateCodec.setToBuffer(sb, result_16402);

    String result_16403 = value.getText();
    primitiveStringCodec.setToBuffer(sb, result_16403);

    MetaId result_16404 = value.getWallMessageId();
    primitiveMetaIdCodec.setToBuffer(sb, result_16404);

  }

  @Override
  public WallMessageBean deserialize(GenerifiedClass<? extends WallMessageBean> genericType, ByteBuffer sb) throws IOException, FizApiCodecException {
    // Only the byte 0 means null; any other marker byte is taken as a present bean, and its fields
    // follow.
    if (sb.get() == (byte) 0) {
      return null;
    }
    // Each setter consumes the next field from the buffer, so these calls must keep the write
    // order used in serialize.
    WallMessageBean returnValue = new WallMessageBean();
    returnValue.setAccountId(primitiveLongCodec.getFromBuffer(sb));
    returnValue.setBestMoment(primitiveBooleanCodec.getFromBuffer(sb));
    returnValue.setClientOpId(primitiveStringCodec.getFromBuffer(sb));
    // The casts are unchecked and rely on mainSerializer returning the collection type named in
    // the descriptor.
    returnValue.setComments((SortedSet<IComment>) mainSerializer.deserialize(GenerifiedClass.get(SortedSet.class, null, null, GenerifiedClass.get(IComment.class, "E", null, null)), sb, false));
    returnValue.setCreationDate(primitiveDateCodec.getFromBuffer(sb));
    returnValue.setEditable(primitiveBooleanCodec.getFromBuffer(sb));
    returnValue.setEvent((IEvent) mainSerializer.deserialize(GenerifiedClass.get(IEvent.class), sb, false));
    returnValue.setExtraReferences(primitiveFizJSONObjectCodec.getFromBuffer(sb));
    returnValue.setFamilyId(primitiveMetaIdCodec.getFromBuffer(sb));
    returnValue.setMedias((List<IMedia>) mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IMedia.class, "E", null, null)), sb, false));
    returnValue.setMetaId(primitiveMetaIdCodec.getFromBuffer(sb));
    returnValue.setModifDate(primitiveDateCodec.getFromBuffer(sb));
    returnValue.setMoodMap((Map<Long, Set<MoodEnum>>) mainSerializer.deserialize(GenerifiedClass.get(Map.class, null, null, GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, GenerifiedClass.get(MoodEnum.class, "E", null, null))), sb, false));
    returnValue.setMoodStarShortcut(primitiveBooleanCodec.getFromBuffer(sb));
    returnValue.setNested((IHasMetaId) mainSerializer.deserialize(GenerifiedClass.get(IHasMetaId.class), sb, true));
    returnValue.setPictureURIs((URI[]) mainSerializer.deserialize(GenerifiedClass.get(URI[].class), sb, false));
    returnValue.setPlace((IPlace) mainSerializer.deserialize(GenerifiedClass.get(IPlace.class), sb, false));
    returnValue.setPostAccountId(primitiveLongCodec.getFromBuffer(sb));
    // A null string leaves the enum field null. A string that names no RefObjectActionEnum
    // constant makes Enum.valueOf throw IllegalArgumentException.
    String result_16405 = null;
    result_16405 = primitiveStringCodec.getFromBuffer(sb);
    returnValue.setRefObjectAction(result_16405 == null ? null : Enum.valueOf(RefObjectActionEnum.class, result_16405));

    returnValue.setRefObjectId(primitiveMetaIdCodec.getFromBuffer(sb));
    String result_16406 = null;
    result_16406 = primitiveStringCodec.getFromBuffer(sb);
    returnValue.setRefObjectType(result_16406 == null ? null : Enum.valueOf(RefObjectTypeEnum.class, result_16406));

    returnValue.setRights((FizRightBean) mainSerializer.deserialize(GenerifiedClass.get(FizRightBean.class), sb, false));
    returnValue.setSortingDate(primitiveDateCodec.getFromBuffer(sb));
    returnValue.setText(primitiveStringCodec.getFromBuffer(sb));
    returnValue.setWallMessageId(primitiveMetaIdCodec.getFromBuffer(sb));
    return returnValue;
  }


  /**
   * Returns a fixed class id for WallMessageBean; the method computes nothing.
   */
  @Override
  public Integer getFizClassId() {
    return 443290224;
  }
}
