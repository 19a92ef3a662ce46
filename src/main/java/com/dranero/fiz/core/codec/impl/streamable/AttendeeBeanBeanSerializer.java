/*
 * Writes an AttendeeBean to a ByteBuffer and reads it back. The layout is a one-byte null flag,
 * then accountId through the long codec, then the response and status enums as strings.
 * deserialize reads the values in the same order they are written, so a change to one method must
 * be mirrored in the other.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class AttendeeBeanBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.event.AttendeeBean> {

  AttendeeBeanBeanSerializer(AGeneratedSerializer aStreamableSerializer) {
    super(aStreamableSerializer);
  }

  @Override
  public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.event.AttendeeBean> gc, com.dranero.fiz.api.event.AttendeeBean v, ByteBuffer buffer)
      throws IOException, FizApiCodecException {
    com.dranero.fiz.api.event.AttendeeBean realObject = v;
    // A null bean becomes the single byte 0; a present bean is marked with 1.
    if (realObject == null) {
      buffer.put((byte) 0);
      return;
    }
    buffer.put((byte) 1);
    Long fieldValueAccountId;
    fieldValueAccountId = realObject.getAccountId();
    primitiveLongCodec.setToBuffer(buffer, fieldValueAccountId);
    String fieldStringValueAttendeeResponse;
    com.dranero.fiz.api.event.AttendeeResponseEnum fieldValueAttendeeResponse;
    fieldValueAttendeeResponse = realObject.getAttendeeResponse();
    // The enum's toString text is written, or null for a missing value; the read side calls
    // valueOf only on non-null text.
    fieldStringValueAttendeeResponse = fieldValueAttendeeResponse == null ? null : fieldValueAttendeeResponse.toString();
    primitiveStringCodec.setToBuffer(buffer, fieldStringValueAttendeeResponse);
    String fieldStringValueAttendeeStatus;
    com.dranero.fiz.api.event.AttendeeStatusEnum fieldValueAttendeeStatus;
    fieldValueAttendeeStatus = realObject.getAttendeeStatus();
    fieldStringValueAttendeeStatus = fieldValueAttendeeStatus == null ? null : fieldValueAttendeeStatus.toString();
    primitiveStringCodec.setToBuffer(buffer, fieldStringValueAttendeeStatus);
  }

  @Override
  public com.dranero.fiz.api.event.AttendeeBean deserialize(GenerifiedClass<? extends com.dranero.fiz.api.event.AttendeeBean> gc, ByteBuffer buffer) throws IOException,
      FizApiCodecException {
    byte nullFlag = buffer.get();
    // Any nonzero byte is treated as a present bean.
    if (nullFlag == 0) {
      return null;
    }
    // The bean is created empty and filled through setters in write order.
    com.dranero.fiz.api.event.AttendeeBean created = new com.dranero.fiz.api.event.AttendeeBean();
    Long fieldValueAccountId;

    fieldValueAccountId = primitiveLongCodec.getFromBuffer(buffer);
    created.setAccountId(fieldValueAccountId);
    String fieldStringValueAttendeeResponse;

    fieldStringValueAttendeeResponse = primitiveStringCodec.getFromBuffer(buffer);
    // valueOf requires a declared AttendeeResponseEnum constant name; other text throws
    // IllegalArgumentException, which is not a FizApiCodecException.
    created.setAttendeeResponse(fieldStringValueAttendeeResponse == null ? null : com.dranero.fiz.api.event.AttendeeResponseEnum.valueOf(fieldStringValueAttendeeResponse));
    String fieldStringValueAttendeeStatus;

    fieldStringValueAttendeeStatus = primitiveStringCodec.getFromBuffer(buffer);
    created.setAttendeeStatus(fieldStringValueAttendeeStatus == null ? null : com.dranero.fiz.api.event.AttendeeStatusEnum.valueOf(fieldStringValueAttendeeStatus));

    return created;
  }

  @Override
  public Integer getFizClassId() {
    // Fixed identifier reported for this bean type.
    return 2010545395;
  }
}
