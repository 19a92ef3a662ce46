/*
 * Codes Short values under primitive id 9, as decimal text or as a flagged two-byte value in a
 * ByteBuffer.
 */
package com.dranero.fiz.core.codec.impl.types;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;

import java.nio.ByteBuffer;

public class ShortPrimitiveCodec implements IApiPrimitiveCodec<Short> {

    @Override
    public byte getPrimitiveId() {
        return 9;
    }

    @Override
    public Short decode(String s) throws FizApiCodecException {
        try {
            return Short.parseShort(s);
        }
        catch (NumberFormatException e) {
            // Non-numeric or out-of-range text such as "40000" becomes a codec exception that
            // keeps the cause.
            throw new FizApiCodecException("cannot parse short " + s, e);
        }
    }

    @Override
    public String encode(Short o) {
        return String.valueOf(o);
    }

    @Override
    public Class<Short> getEncodingClass() {
        return Short.class;
    }

    @Override
    public void setToBuffer(ByteBuffer buffer, Short value) {
        if (value == null) {
            buffer.put((byte)0);
        }
        else {
            // For example, 5 is written as the flag 1 followed by its two short bytes, three bytes
            // in all, while null takes one byte.
            buffer.put((byte)1);
            buffer.putShort(value);
        }
    }

    @Override
    public Short getFromBuffer(ByteBuffer buffer) {
        byte b = buffer.get();
        if (b == (byte)0) {
            return null;
        }
        // Only a 0 flag means null, so any other flag byte is read as present.
        return Short.valueOf(buffer.getShort());
    }
}
