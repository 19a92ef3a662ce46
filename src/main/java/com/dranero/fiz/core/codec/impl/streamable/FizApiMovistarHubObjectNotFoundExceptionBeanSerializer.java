/*
 * Converts a FizApiMovistarHubObjectNotFoundException to and from a ByteBuffer. serialize writes a
 * one-byte presence flag and then the debug message, and deserialize reads them back in the same
 * order onto a new instance. Because of this shared layout, the two methods must change together.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;
import com.dranero.movistar.FizApiMovistarHubObjectNotFoundException;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizApiMovistarHubObjectNotFoundExceptionBeanSerializer extends ABeanSerializer<FizApiMovistarHubObjectNotFoundException> {

    FizApiMovistarHubObjectNotFoundExceptionBeanSerializer(AGeneratedSerializer ags){
        super(ags);
    }

    @Override
    public void serialize(GenerifiedClass<? extends FizApiMovistarHubObjectNotFoundException> fizMainClass,
            FizApiMovistarHubObjectNotFoundException o, ByteBuffer buffer) throws IOException, FizApiCodecException {
        // A null bean is written as the single byte 0 with nothing after it, so the reader stops
        // after one byte.
        if (o == null) {
            buffer.put((byte) 0);
            return ;
        }
        buffer.put((byte) 1);
        String valDebugMessage = o.getDebugMessage();
            // The debug message is the only field this method writes.
            primitiveStringCodec.setToBuffer(buffer, valDebugMessage);
    }




    @Override
    public FizApiMovistarHubObjectNotFoundException deserialize(GenerifiedClass<? extends FizApiMovistarHubObjectNotFoundException> fizMainClass,
                                                               ByteBuffer buffer) throws IOException, FizApiCodecException {
        int isUnderlyingObjectNull = buffer.get();
        // Only 0 means null. Any other flag value, not just 1, makes the method go on and read a
        // string.
        if (isUnderlyingObjectNull == (byte) 0) {
            return null;
        }
        FizApiMovistarHubObjectNotFoundException obj = new FizApiMovistarHubObjectNotFoundException();
            String valdebugMessage = primitiveStringCodec.getFromBuffer(buffer);
            obj.setDebugMessage(valdebugMessage);
        return obj;
    }

    @Override
    public Integer getFizClassId() {
        // Neither serialize nor deserialize writes or reads this number.
        return -23008;
    }
}
