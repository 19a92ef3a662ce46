/*
 * Writes a CloudAuthentificationError to a ByteBuffer and reads it back. The output is a presence
 * byte, 0 for null or 1 otherwise, then the bean's debug message through primitiveStringCodec.
 * deserialize restores that string with setDebugMessage, in the same position.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.cloud.CloudAuthentificationError;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class CloudAuthentificationErrorBeanSerializer extends ABeanSerializer<CloudAuthentificationError> {
  CloudAuthentificationErrorBeanSerializer(AGeneratedSerializer mainSerializer) {
    super(mainSerializer);
  }

  @Override
  public void serialize(GenerifiedClass<? extends CloudAuthentificationError> serializedClassType, CloudAuthentificationError bean, ByteBuffer buff) throws IOException, FizApiCodecException {
    // A null error becomes the single byte 0, with nothing after it.
    if(bean == null) {
      buff.put((byte) 0);
    } else {
      buff.put((byte) 1);

      //serialize message
      String sPrim_message = bean.getDebugMessage();
      primitiveStringCodec.setToBuffer(buff, sPrim_message);
    }
  }

  @Override
  public CloudAuthentificationError deserialize(GenerifiedClass<? extends CloudAuthentificationError> deserializedClassType, ByteBuffer buff) throws IOException, FizApiCodecException {
    CloudAuthentificationError bean = null;
    // Any nonzero presence byte means exactly one string follows.
    if(buff.get() == 0) {
      return null;
    } else {
      bean = new CloudAuthentificationError();

      //deserialize message
      bean.setDebugMessage(primitiveStringCodec.getFromBuffer(buff));
    }
    return bean;
  }

  @Override
  public Integer getFizClassId() {
    // Fixed class id this serializer reports for CloudAuthentificationError.
    return -401;
  }
}
