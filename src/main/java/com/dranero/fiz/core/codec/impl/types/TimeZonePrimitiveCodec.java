/*
 * Codes TimeZone values under primitive id 11 by their ID string. The same ID is used as the text
 * form and in a ByteBuffer, with the flag, length and UTF-16 layout of the other codecs here.
 */
package com.dranero.fiz.core.codec.impl.types;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;

import java.nio.ByteBuffer;
import java.util.TimeZone;

public class TimeZonePrimitiveCodec implements IApiPrimitiveCodec<TimeZone> {

    @Override
    public byte getPrimitiveId() {
        return 11;
    }

    @Override
    public String encode(TimeZone o) {
        return o.getID();
    }

    @Override
    public TimeZone decode(String s) throws FizApiCodecException {
        // TimeZone.getTimeZone does not fail on an unknown ID and returns GMT instead, so
        // unrecognised input decodes to GMT without error.
        return TimeZone.getTimeZone(s);
    }

    @Override
    public Class<TimeZone> getEncodingClass() {
        return TimeZone.class;
    }

    @Override
    public void setToBuffer(ByteBuffer buffer, TimeZone value) {
        // Null is a single 0 byte. Otherwise the codec writes 1, the byte length, then the ID
        // bytes.
        if (value == null) {
            buffer.put((byte)0);
        }
        else {
            buffer.put((byte)1);
            byte[] key = value.getID().getBytes(StringPrimitiveCodec.UTF16);
            buffer.putInt(key.length);
            buffer.put(key);
        }
    }

    @Override
    public TimeZone getFromBuffer(ByteBuffer buffer) {
        byte b = buffer.get();
        if (b == (byte)0) {
            return null;
        }
        int keyLength = buffer.getInt();
        byte[] key = new byte[keyLength];
        buffer.get(key);
        String r = new String(key, StringPrimitiveCodec.UTF16);
        // This is the same lookup as decode, so an unrecognised stored ID also yields GMT.
        return TimeZone.getTimeZone(r);
    }
}
