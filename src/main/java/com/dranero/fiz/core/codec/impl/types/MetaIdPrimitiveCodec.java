/*
 * Converts MetaId values to and from text and a binary buffer, under primitive id 8. The text form
 * uses toString and MetaId.parse. The buffer form is a presence byte, then the UTF-16 bytes of the
 * same string, prefixed by their length.
 */
package com.dranero.fiz.core.codec.impl.types;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;

import java.nio.ByteBuffer;

public class MetaIdPrimitiveCodec implements IApiPrimitiveCodec<MetaId> {

    ICodecConfiguration codecConfig;

    public MetaIdPrimitiveCodec(ICodecConfiguration codecConfig) {
        this.codecConfig = codecConfig;
    }

    @Override
    public byte getPrimitiveId() {
        return 8;
    }

    @Override
    public String encode(MetaId o) {
        return o.toString();
    }

    @Override
    public MetaId decode(String s) throws FizApiCodecException {
        // Parsing follows the configuration's enum setting, while the buffer read below passes
        // false instead.
        return MetaId.parse(s, codecConfig.isEnumDecodeToSomethingElse());
    }

    @Override
    public Class<MetaId> getEncodingClass() {
        return MetaId.class;
    }

    @Override
    public void setToBuffer(ByteBuffer buffer, MetaId value) {
        // Null is written as a single 0 byte, and any value starts with 1 so the reader can tell
        // the two apart.
        if (value == null) {
            buffer.put((byte)0);
        }
        else {
            buffer.put((byte)1);
            byte[] key = value.toString().getBytes(StringPrimitiveCodec.UTF16);
            // The prefix counts bytes, not characters.
            buffer.putInt(key.length);
            buffer.put(key);
        }
    }

    @Override
    public MetaId getFromBuffer(ByteBuffer buffer) {
        byte b = buffer.get();
        if (b == (byte)0) {
            return null;
        }
        int keyLength = buffer.getInt();
        byte[] key = new byte[keyLength];
        buffer.get(key);
        // The read mirrors setToBuffer: the flag, the int length, then exactly that many bytes.
        return MetaId.parse(new String(key, StringPrimitiveCodec.UTF16), false);
    }
}
