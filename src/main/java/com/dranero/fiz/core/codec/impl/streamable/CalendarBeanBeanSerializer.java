package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Set;

/**
 * Binary layout: one presence byte, then the properties in alphabetical order. Nested values
 * (calendars, rights, sharedMemberIds) are written through the main serializer.
 */
class CalendarBeanBeanSerializer extends ABeanSerializer<CalendarBean> {

  CalendarBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
    super(mainSerializer);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void serialize(GenerifiedClass<? extends CalendarBean> gc,
      CalendarBean bean,
      final ByteBuffer destinationBuffer)
      throws IOException, FizApiCodecException {
    if (bean == null) {
      destinationBuffer.put((byte) 0);
    } else {
      // The field order here is the wire format. deserialize reads the same sequence, so adding,
      // removing or reordering a property here must be mirrored there.
      destinationBuffer.put((byte) 1);
      //Handle property activated of type java.lang.Boolean
      Boolean b = bean.isActivated();
      primitiveBooleanCodec.setToBuffer(destinationBuffer, b);
      //Handle property calendars of type java.util.List<CalendarBean>
      List<CalendarBean> calendars = bean.getCalendars();
      // The element type is passed explicitly because the generic List type is erased at runtime.
      // The element is bound to the type variable name "E".
      mainSerializer.serialize(GenerifiedClass.get(List.class,
          null,
          null,
          new GenerifiedClass[]{GenerifiedClass.get(CalendarBean.class, "E", null, null)}),
          calendars,
          destinationBuffer,
          /*isInline*/false);
      //Handle property color of type java.lang.String
      String color = bean.getColor();
      primitiveStringCodec.setToBuffer(destinationBuffer, color);
      //Handle property familyId of type com.dranero.fiz.api.common.MetaId
      MetaId familyId = bean.getFamilyId();
      primitiveMetaIdCodec.setToBuffer(destinationBuffer, familyId);
      //Handle property location of type java.lang.String
      String location = bean.getLocation();
      primitiveStringCodec.setToBuffer(destinationBuffer, location);
      //Handle property metaId of type com.dranero.fiz.api.common.MetaId
      MetaId metaId = bean.getMetaId();
      primitiveMetaIdCodec.setToBuffer(destinationBuffer, metaId);
      //Handle property mine of type java.lang.Boolean
      Boolean mine = bean.isMine();
      primitiveBooleanCodec.setToBuffer(destinationBuffer, mine);
      //Handle property name of type java.lang.String
      String name = bean.getName();
      primitiveStringCodec.setToBuffer(destinationBuffer, name);
      //Handle property rights of type com.dranero.fiz.api.common.FizRightBean
      FizRightBean rights = bean.getRights();
      mainSerializer.serialize(GenerifiedClass.get(FizRightBean.class),
          rights,
          destinationBuffer,
          /*isInline*/false);
      //Handle property shared of type java.lang.Boolean
      Boolean shared = bean.getShared();
      primitiveBooleanCodec.setToBuffer(destinationBuffer, shared);
      //Handle property sharedByAccountId of type java.lang.Long
      Long sharedByAccountId = bean.getSharedByAccountId();
      primitiveLongCodec.setToBuffer(destinationBuffer, sharedByAccountId);
      //Handle property sharedMemberIds of type java.util.Set<Long>
      Set<Long> sharedMemberIds = bean.getSharedMemberIds();
      // A Set of Long carries its element type in the same way as the calendars list.
      mainSerializer.serialize(GenerifiedClass.get(Set.class,
          null,
          null,
          new GenerifiedClass[]{GenerifiedClass.get(Long.class, "E", null, null)}),
          sharedMemberIds,
          destinationBuffer,
          /*isInline*/false);
      //Handle property sharedToAll of type java.lang.Boolean
      Boolean sharedToAll = bean.isSharedToAll();
      primitiveBooleanCodec.setToBuffer(destinationBuffer, sharedToAll);
      //Handle property subtitle of type java.lang.String
      String subtitle = bean.getSubtitle();
      primitiveStringCodec.setToBuffer(destinationBuffer, subtitle);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public CalendarBean deserialize(GenerifiedClass<? extends CalendarBean> gc, final ByteBuffer sourceBuffer) throws IOException,
      FizApiCodecException {
    // Only 0 means null. Any other byte is read as a present bean.
    byte nonNullObject = sourceBuffer.get();
    if (nonNullObject == 0) {
      return null;
    }
    // Reads follow exactly the write order in serialize, because the buffer holds no field names.
    final CalendarBean bean = new CalendarBean();
    //Handle property activated of type java.lang.Boolean
    bean.setActivated(primitiveBooleanCodec.getFromBuffer(sourceBuffer));
    //Handle property calendars of type java.util.List<CalendarBean>
    bean.setCalendars(mainSerializer.deserialize(GenerifiedClass.get(List.class,
        null,
        null,
        new GenerifiedClass[]{GenerifiedClass.get(CalendarBean.class, "E", null, null)}),
        sourceBuffer,
        /*isInline*/false));
    //Handle property color of type java.lang.String
    bean.setColor(primitiveStringCodec.getFromBuffer(sourceBuffer));
    //Handle property familyId of type com.dranero.fiz.api.common.MetaId
    bean.setFamilyId(primitiveMetaIdCodec.getFromBuffer(sourceBuffer));
    //Handle property location of type java.lang.String
    bean.setLocation(primitiveStringCodec.getFromBuffer(sourceBuffer));
    //Handle property metaId of type com.dranero.fiz.api.common.MetaId
    bean.setMetaId(primitiveMetaIdCodec.getFromBuffer(sourceBuffer));
    //Handle property mine of type java.lang.Boolean
    bean.setMine(primitiveBooleanCodec.getFromBuffer(sourceBuffer));
    //Handle property name of type java.lang.String
    bean.setName(primitiveStringCodec.getFromBuffer(sourceBuffer));
    //Handle property rights of type com.dranero.fiz.api.common.FizRightBean
    bean.setRights(mainSerializer.deserialize(GenerifiedClass.get(FizRightBean.class), sourceBuffer, /*isInline*/false));
    //Handle property shared of type java.lang.Boolean
    bean.setShared(primitiveBooleanCodec.getFromBuffer(sourceBuffer));
    //Handle property sharedByAccountId of type java.lang.Long
    bean.setSharedByAccountId(primitiveLongCodec.getFromBuffer(sourceBuffer));
    //Handle property sharedMemberIds of type java.util.Set<Long>
    bean.setSharedMemberIds(mainSerializer.deserialize(GenerifiedClass.get(Set.class,
        null,
        null,
        new GenerifiedClass[]{GenerifiedClass.get(Long.class, "E", null, null)}),
        sourceBuffer,
        /*isInline*/false));
    //Handle property sharedToAll of type java.lang.Boolean
    bean.setSharedToAll(primitiveBooleanCodec.getFromBuffer(sourceBuffer));
    //Handle property subtitle of type java.lang.String
    bean.setSubtitle(primitiveStringCodec.getFromBuffer(sourceBuffer));
    return bean;
  }

  @Override
  public Integer getFizClassId() {
    // Fixed class id for this bean type. It is the value returned when handlers are looked up by
    // class id.
    return 3100;
  }

}
