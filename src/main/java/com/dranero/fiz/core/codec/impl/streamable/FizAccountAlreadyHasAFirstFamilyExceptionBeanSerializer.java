/*
 * Writes and reads a FizAccountAlreadyHasAFirstFamilyException as a presence byte followed by its
 * debug message string. deserialize reads the two parts back in the same order, so a change to one
 * method needs the matching change in the other.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizAccountAlreadyHasAFirstFamilyException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizAccountAlreadyHasAFirstFamilyExceptionBeanSerializer extends ABeanSerializer<FizAccountAlreadyHasAFirstFamilyException> {

  FizAccountAlreadyHasAFirstFamilyExceptionBeanSerializer(AGeneratedSerializer mainSerializer)
  {
    super(mainSerializer);
  }

  @Override
  public void serialize(GenerifiedClass<? extends FizAccountAlreadyHasAFirstFamilyException> expectedClass, FizAccountAlreadyHasAFirstFamilyException e, ByteBuffer buffer)
      throws IOException, FizApiCodecException
  {
    // A null exception is written as the single byte 0, and nothing else follows.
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
  public FizAccountAlreadyHasAFirstFamilyException deserialize(GenerifiedClass<? extends FizAccountAlreadyHasAFirstFamilyException> expectedClass, ByteBuffer buffer) throws IOException,
      FizApiCodecException
  {
    // Any byte other than 0 is treated as a present exception, and the debug message is read next.
    byte beanSerialType = buffer.get();
    if (beanSerialType == 0)
      return null;

    // A new instance is created with no arguments, and the message is set afterwards.
    FizAccountAlreadyHasAFirstFamilyException e = new FizAccountAlreadyHasAFirstFamilyException();

    // debugMessage
    String debugMessage = primitiveStringCodec.getFromBuffer(buffer);
    e.setDebugMessage(debugMessage);

    return e;
  }

  @Override
  public Integer getFizClassId() {
		// Class identifier this serializer reports for this exception type through getFizClassId.
		return 11;
	}


}
