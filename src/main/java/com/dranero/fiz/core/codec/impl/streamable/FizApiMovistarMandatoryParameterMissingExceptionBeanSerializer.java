/*
 * Writes and reads FizApiMovistarMandatoryParameterMissingException as raw bytes. serialize emits
 * a presence byte, then the debug message via primitiveStringCodec. deserialize consumes the same
 * two parts in the same order and builds a fresh instance.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;
import com.dranero.movistar.FizApiMovistarMandatoryParameterMissingException;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizApiMovistarMandatoryParameterMissingExceptionBeanSerializer extends ABeanSerializer<FizApiMovistarMandatoryParameterMissingException> {

    FizApiMovistarMandatoryParameterMissingExceptionBeanSerializer(AGeneratedSerializer ags){
        super(ags);
    }

    @Override
    public void serialize(GenerifiedClass<? extends FizApiMovistarMandatoryParameterMissingException> fizMainClass,
            FizApiMovistarMandatoryParameterMissingException o, ByteBuffer buffer) throws IOException, FizApiCodecException {
        // A null input writes the byte 0 alone, so deserialize can return null after reading one
        // byte.
        if (o == null) {
            buffer.put((byte) 0);
            return ;
        }
        buffer.put((byte) 1);
        String valDebugMessage = o.getDebugMessage();
            // The string codec decides how the message, including a null one, is laid out after
            // the flag.
            primitiveStringCodec.setToBuffer(buffer, valDebugMessage);
    }




    @Override
    public FizApiMovistarMandatoryParameterMissingException deserialize(GenerifiedClass<? extends FizApiMovistarMandatoryParameterMissingException> fizMainClass,
                                                               ByteBuffer buffer) throws IOException, FizApiCodecException {
        int isUnderlyingObjectNull = buffer.get();
        // Only the value 0 yields null; a flag of 1, or any other nonzero value, leads to decoding
        // a message.
        if (isUnderlyingObjectNull == (byte) 0) {
            return null;
        }
        FizApiMovistarMandatoryParameterMissingException obj = new FizApiMovistarMandatoryParameterMissingException();
            // Must come right after the flag, matching the write order in serialize.
            String valdebugMessage = primitiveStringCodec.getFromBuffer(buffer);
            obj.setDebugMessage(valdebugMessage);
        return obj;
    }

    @Override
    public Integer getFizClassId() {
        // Fixed value; not written into the buffer by this class.
        return -23003;
    }
}
