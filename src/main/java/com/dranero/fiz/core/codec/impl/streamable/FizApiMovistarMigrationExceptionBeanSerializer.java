/*
 * Serializes FizApiMovistarMigrationException into a ByteBuffer and back. The layout is a presence
 * byte followed by the debug message. Reading and writing share that order, so editing one method
 * requires the same edit to the other.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;
import com.dranero.movistar.FizApiMovistarMigrationException;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizApiMovistarMigrationExceptionBeanSerializer extends ABeanSerializer<FizApiMovistarMigrationException> {

    FizApiMovistarMigrationExceptionBeanSerializer(AGeneratedSerializer ags){
        super(ags);
    }

    @Override
    public void serialize(GenerifiedClass<? extends FizApiMovistarMigrationException> fizMainClass,
            FizApiMovistarMigrationException o, ByteBuffer buffer) throws IOException, FizApiCodecException {
        // Null is encoded as the lone byte 0.
        if (o == null) {
            buffer.put((byte) 0);
            return ;
        }
        buffer.put((byte) 1);
        String valDebugMessage = o.getDebugMessage();
            // Written through primitiveStringCodec, whose format must match getFromBuffer in
            // deserialize.
            primitiveStringCodec.setToBuffer(buffer, valDebugMessage);
    }




    @Override
    public FizApiMovistarMigrationException deserialize(GenerifiedClass<? extends FizApiMovistarMigrationException> fizMainClass,
                                                               ByteBuffer buffer) throws IOException, FizApiCodecException {
        int isUnderlyingObjectNull = buffer.get();
        // Only 0 returns null; other flag values fall through to build the bean.
        if (isUnderlyingObjectNull == (byte) 0) {
            return null;
        }
        FizApiMovistarMigrationException obj = new FizApiMovistarMigrationException();
            // Reads the same string that serialize wrote after the flag.
            String valdebugMessage = primitiveStringCodec.getFromBuffer(buffer);
            obj.setDebugMessage(valdebugMessage);
        return obj;
    }

    @Override
    public Integer getFizClassId() {
        // Constant that neither method here places into or reads from the buffer.
        return -23007;
    }
}
