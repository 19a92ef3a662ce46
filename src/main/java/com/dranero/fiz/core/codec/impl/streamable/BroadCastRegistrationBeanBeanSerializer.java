/*
 * Writes and reads a BroadCastRegistrationBean in a fixed binary layout: a presence byte of 0 for
 * null or 1 otherwise, then ownerId through the long codec and serverUri through the string codec.
 * deserialize must read the fields in exactly the order serialize writes them, because the buffer
 * carries no field names. Adding or reordering a property means changing both methods together.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.push.BroadCastRegistrationBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class BroadCastRegistrationBeanBeanSerializer extends ABeanSerializer<BroadCastRegistrationBean> {

  BroadCastRegistrationBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
    super(mainSerializer);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void serialize(GenerifiedClass<? extends BroadCastRegistrationBean> gc,
      BroadCastRegistrationBean bean,
      final ByteBuffer destinationBuffer)
      throws IOException, FizApiCodecException {
    if (bean == null) {
      // A null bean is written as the single 0 byte, with no field data after it.
      destinationBuffer.put((byte) 0);
    } else {
      destinationBuffer.put((byte) 1);
      //Handle property ownerId of type java.lang.Long
      Long ownerId = bean.getOwnerId();
      primitiveLongCodec.setToBuffer(destinationBuffer, ownerId);
      //Handle property serverUri of type java.lang.String
      String serverUri = bean.getServerUri();
      primitiveStringCodec.setToBuffer(destinationBuffer, serverUri);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public BroadCastRegistrationBean deserialize(GenerifiedClass<? extends BroadCastRegistrationBean> gc, final ByteBuffer sourceBuffer) throws IOException,
      FizApiCodecException {
    byte nonNullObject = sourceBuffer.get();
    // Only 0 means null; any other byte is read as a present bean.
    if (nonNullObject == 0) {
      return null;
    }
    final BroadCastRegistrationBean bean = new BroadCastRegistrationBean();
    //Handle property ownerId of type java.lang.Long
    bean.setOwnerId(primitiveLongCodec.getFromBuffer(sourceBuffer));
    //Handle property serverUri of type java.lang.String
    bean.setServerUri(primitiveStringCodec.getFromBuffer(sourceBuffer));
    return bean;
  }

  @Override
  public Integer getFizClassId() {
    return -1746892054;
  }

}
