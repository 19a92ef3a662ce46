/*
 * Encodes FizApiMsisdnInvalidException into a ByteBuffer and decodes it back. The layout is a
 * presence byte, then the nested AccountIdentifierInfo written by mainSerializer, then the debug
 * message written by primitiveStringCodec. deserialize reads these three parts in exactly that
 * order, so reordering the writes in one method breaks the reads in the other.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountIdentifierInfo;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizApiMsisdnInvalidExceptionBeanSerializer extends ABeanSerializer<FizApiMsisdnInvalidException> {

    FizApiMsisdnInvalidExceptionBeanSerializer(AGeneratedSerializer ags){
        super(ags);
    }

    @Override
    public void serialize(GenerifiedClass<? extends FizApiMsisdnInvalidException> fizMainClass,
            FizApiMsisdnInvalidException o, ByteBuffer buffer) throws IOException, FizApiCodecException {
        // Null becomes the single byte 0, with no nested bean or string after it.
        if (o == null) {
            buffer.put((byte) 0);
            return ;
        }
        buffer.put((byte) 1);
        AccountIdentifierInfo valIdentifierInfo = o.getIdentifierInfo();
            // The bytes of the nested bean come from mainSerializer, not from this class, and
            // false is passed as the last argument both here and when reading.
            mainSerializer.serialize(GenerifiedClass.get(AccountIdentifierInfo.class), valIdentifierInfo, buffer, false);
        String valDebugMessage = o.getDebugMessage();
            primitiveStringCodec.setToBuffer(buffer, valDebugMessage);
    }




    @Override
    public FizApiMsisdnInvalidException deserialize(GenerifiedClass<? extends FizApiMsisdnInvalidException> fizMainClass,
                                                               ByteBuffer buffer) throws IOException, FizApiCodecException {
        int isUnderlyingObjectNull = buffer.get();
        // Only 0 yields null; any other flag value leads to reading the nested bean and then the
        // message.
        if (isUnderlyingObjectNull == (byte) 0) {
            return null;
        }
        FizApiMsisdnInvalidException obj = new FizApiMsisdnInvalidException();
            // The identifier info must be read before the debug message, because serialize writes
            // it first.
            AccountIdentifierInfo validentifierInfo = mainSerializer.deserialize(GenerifiedClass.get(AccountIdentifierInfo.class), buffer, false);
            obj.setIdentifierInfo(validentifierInfo);
            String valdebugMessage = primitiveStringCodec.getFromBuffer(buffer);
            obj.setDebugMessage(valdebugMessage);
        return obj;
    }

    @Override
    public Integer getFizClassId() {
        // Returns 22; neither method writes or reads this number.
        return 22;
    }
}
