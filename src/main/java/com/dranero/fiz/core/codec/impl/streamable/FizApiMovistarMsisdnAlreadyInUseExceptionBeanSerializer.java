/*
 * Converts FizApiMovistarMsisdnAlreadyInUseException to and from bytes in a ByteBuffer. One
 * presence byte comes first, then the debug message through primitiveStringCodec. deserialize
 * reads the fields in the order serialize writes them and returns a new instance.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;
import com.dranero.movistar.FizApiMovistarMsisdnAlreadyInUseException;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizApiMovistarMsisdnAlreadyInUseExceptionBeanSerializer extends ABeanSerializer<FizApiMovistarMsisdnAlreadyInUseException> {

    FizApiMovistarMsisdnAlreadyInUseExceptionBeanSerializer(AGeneratedSerializer ags){
        super(ags);
    }

    @Override
    public void serialize(GenerifiedClass<? extends FizApiMovistarMsisdnAlreadyInUseException> fizMainClass,
            FizApiMovistarMsisdnAlreadyInUseException o, ByteBuffer buffer) throws IOException, FizApiCodecException {
        // Null writes just the byte 0, and no string follows it.
        if (o == null) {
            buffer.put((byte) 0);
            return ;
        }
        // Byte 1 tells the reader that a debug message follows.
        buffer.put((byte) 1);
        String valDebugMessage = o.getDebugMessage();
            primitiveStringCodec.setToBuffer(buffer, valDebugMessage);
    }




    @Override
    public FizApiMovistarMsisdnAlreadyInUseException deserialize(GenerifiedClass<? extends FizApiMovistarMsisdnAlreadyInUseException> fizMainClass,
                                                               ByteBuffer buffer) throws IOException, FizApiCodecException {
        int isUnderlyingObjectNull = buffer.get();
        // Only 0 is read as null. Any nonzero flag, for example 1, makes the next bytes be read as
        // a string.
        if (isUnderlyingObjectNull == (byte) 0) {
            return null;
        }
        FizApiMovistarMsisdnAlreadyInUseException obj = new FizApiMovistarMsisdnAlreadyInUseException();
            String valdebugMessage = primitiveStringCodec.getFromBuffer(buffer);
            // The decoded message goes onto the fresh instance created just above.
            obj.setDebugMessage(valdebugMessage);
        return obj;
    }

    @Override
    public Integer getFizClassId() {
        // Constant; this class never writes it to the buffer.
        return -23001;
    }
}
