/*
 * Writes and reads a FizAccountAlreadyExistsException as a presence byte followed by its debug
 * message string. deserialize consumes the same two parts in the same order and creates a new
 * exception instance to hold the message.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizAccountAlreadyExistsException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizAccountAlreadyExistsExceptionBeanSerializer extends ABeanSerializer<FizAccountAlreadyExistsException> {

  FizAccountAlreadyExistsExceptionBeanSerializer(AGeneratedSerializer mainSerializer)
  {
    super(mainSerializer);
  }

  @Override
  public void serialize(GenerifiedClass<? extends FizAccountAlreadyExistsException> expectedClass, FizAccountAlreadyExistsException e, ByteBuffer buffer)
      throws IOException, FizApiCodecException
  {
    // A null exception is written as the single byte 0, with no message after it.
    if (e == null)
    {
      buffer.put((byte) 0);
      return;
    }
    else
      buffer.put((byte) 1);

    // debugMessage
    String debugMessage = e.getDebugMessage();
    primitiveStringCodec.setToBuffer(buffer, debugMessage);

  }

  @Override
  public FizAccountAlreadyExistsException deserialize(GenerifiedClass<? extends FizAccountAlreadyExistsException> expectedClass, ByteBuffer buffer) throws IOException,
      FizApiCodecException
  {
    // Only the value 0 means absent. Any other byte leads to reading the message string.
    byte beanSerialType = buffer.get();
    if (beanSerialType == 0)
      return null;

    // The no-argument constructor is used, and the message is attached afterwards through
    // setDebugMessage.
    FizAccountAlreadyExistsException e = new FizAccountAlreadyExistsException();

    // debugMessage
    String debugMessage = primitiveStringCodec.getFromBuffer(buffer);
    e.setDebugMessage(debugMessage);

    return e;
  }

  @Override
  public Integer getFizClassId() {
		// Class identifier this serializer reports for this exception type through getFizClassId.
		return 2;
	}


}
