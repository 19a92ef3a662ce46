/*
 * Writes a CleanResultBean to a ByteBuffer and reads it back. The output is a presence byte, 0 for
 * null or 1 otherwise, followed by dbDeleteCount, deletedCount and memoryFree through
 * primitiveLongCodec. deserialize reads the same fields in the same order, so the two methods must
 * change together.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.maintenance.CleanResultBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class CleanResultBeanBeanSerializer extends ABeanSerializer<CleanResultBean> {
  CleanResultBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
    super(mainSerializer);
  }

  @Override
  public void serialize(GenerifiedClass<? extends CleanResultBean> serializedClassType, CleanResultBean bean, ByteBuffer buff) throws IOException, FizApiCodecException {
    // A null bean takes exactly one byte, 0, with no fields after it; a non-null bean takes the
    // byte 1 plus whatever the long codec writes for each of the three counts.
    if(bean == null) {
      buff.put((byte) 0);
    } else {
      buff.put((byte) 1);

      //serialize dbDeleteCount
      Long sPrim_dbDeleteCount = bean.getDbDeleteCount();
      primitiveLongCodec.setToBuffer(buff, sPrim_dbDeleteCount);
      //serialize deletedCount
      Long sPrim_deletedCount = bean.getDeletedCount();
      primitiveLongCodec.setToBuffer(buff, sPrim_deletedCount);
      //serialize memoryFree
      Long sPrim_memoryFree = bean.getMemoryFree();
      primitiveLongCodec.setToBuffer(buff, sPrim_memoryFree);
    }
  }

  @Override
  public CleanResultBean deserialize(GenerifiedClass<? extends CleanResultBean> deserializedClassType, ByteBuffer buff) throws IOException, FizApiCodecException {
    CleanResultBean bean = null;
    // Any presence byte other than 0 is treated as a bean, so the three long reads that follow
    // must match the order written by serialize.
    if(buff.get() == 0) {
      return null;
    } else {
      bean = new CleanResultBean();

      //deserialize dbDeleteCount
      bean.setDbDeleteCount(primitiveLongCodec.getFromBuffer(buff).longValue());
      //deserialize deletedCount
      bean.setDeletedCount(primitiveLongCodec.getFromBuffer(buff).longValue());
      //deserialize memoryFree
      bean.setMemoryFree(primitiveLongCodec.getFromBuffer(buff).longValue());
    }
    return bean;
  }

  @Override
  public Integer getFizClassId() {
    // Fixed class id this serializer reports for CleanResultBean.
    return 215082566;
  }
}
