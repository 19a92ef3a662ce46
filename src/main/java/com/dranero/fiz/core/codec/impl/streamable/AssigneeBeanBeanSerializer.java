/*
 * Writes an AssigneeBean to a ByteBuffer as a one-byte null flag followed by its accountId through
 * the long codec, and reads it back in the same order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class AssigneeBeanBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.task.AssigneeBean> {

  AssigneeBeanBeanSerializer(AGeneratedSerializer aStreamableSerializer) {
    super(aStreamableSerializer);
  }

  @Override
  public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.task.AssigneeBean> gc, com.dranero.fiz.api.task.AssigneeBean v, ByteBuffer buffer)
      throws IOException, FizApiCodecException {
    com.dranero.fiz.api.task.AssigneeBean realObject = v;
    // A null bean is written as byte 0 with no body; deserialize maps 0 back to null.
    if (realObject == null) {
      buffer.put((byte) 0);
      return;
    }
    buffer.put((byte) 1);
    Long fieldValueAccountId;
    // accountId is a Long, and a null value is passed to the long codec as is.
    fieldValueAccountId = realObject.getAccountId();
    primitiveLongCodec.setToBuffer(buffer, fieldValueAccountId);
  }

  @Override
  public com.dranero.fiz.api.task.AssigneeBean deserialize(GenerifiedClass<? extends com.dranero.fiz.api.task.AssigneeBean> gc, ByteBuffer buffer) throws IOException,
      FizApiCodecException {
    byte nullFlag = buffer.get();
    // Any nonzero flag means a body follows, so one long is read next.
    if (nullFlag == 0) {
      return null;
    }
    com.dranero.fiz.api.task.AssigneeBean created = new com.dranero.fiz.api.task.AssigneeBean();
    Long fieldValueAccountId;

    fieldValueAccountId = primitiveLongCodec.getFromBuffer(buffer);
    created.setAccountId(fieldValueAccountId);

    return created;
  }

  @Override
  public Integer getFizClassId() {
    // Fixed identifier reported for this bean type.
    return 1848289347;
  }
}
