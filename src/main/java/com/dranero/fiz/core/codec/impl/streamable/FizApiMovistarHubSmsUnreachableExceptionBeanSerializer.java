/*
 * Encodes and decodes FizApiMovistarHubSmsUnreachableException over a ByteBuffer. The layout is
 * one presence byte, then the debug message through primitiveStringCodec. deserialize must read
 * the fields in exactly the order serialize writes them.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;
import com.dranero.movistar.FizApiMovistarHubSmsUnreachableException;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizApiMovistarHubSmsUnreachableExceptionBeanSerializer extends ABeanSerializer<FizApiMovistarHubSmsUnreachableException> {

    FizApiMovistarHubSmsUnreachableExceptionBeanSerializer(AGeneratedSerializer ags){
        super(ags);
    }

    @Override
    public void serialize(GenerifiedClass<? extends FizApiMovistarHubSmsUnreachableException> fizMainClass,
            FizApiMovistarHubSmsUnreachableException o, ByteBuffer buffer) throws IOException, FizApiCodecException {
        // For null, only the byte 0 is written, and nothing follows it.
        if (o == null) {
            buffer.put((byte) 0);
            return ;
        }
        // The byte 1 marks a present bean, so a string must follow.
        buffer.put((byte) 1);
        String valDebugMessage = o.getDebugMessage();
            primitiveStringCodec.setToBuffer(buffer, valDebugMessage);
    }




    @Override
    public FizApiMovistarHubSmsUnreachableException deserialize(GenerifiedClass<? extends FizApiMovistarHubSmsUnreachableException> fizMainClass,
                                                               ByteBuffer buffer) throws IOException, FizApiCodecException {
        int isUnderlyingObjectNull = buffer.get();
        // Any byte other than 0 is treated as present; for example, a flag of 1 leads to a string
        // read from the next bytes.
        if (isUnderlyingObjectNull == (byte) 0) {
            return null;
        }
        FizApiMovistarHubSmsUnreachableException obj = new FizApiMovistarHubSmsUnreachableException();
            String valdebugMessage = primitiveStringCodec.getFromBuffer(buffer);
            obj.setDebugMessage(valdebugMessage);
        return obj;
    }

    @Override
    public Integer getFizClassId() {
        // A constant; neither method in this class puts it into the buffer.
        return -23006;
    }
}
