/*
 * Maps enum constants to their text form and back by constant name, and can fall back to a
 * SOMETHING_ELSE constant for unknown text. Binary buffer transfer is not supported for enums.
 */
package com.dranero.fiz.core.codec.impl.types;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;

import java.nio.ByteBuffer;

public class EnumPrimitiveCodec<E extends Enum<E>> implements IApiPrimitiveCodec<E> {

	Class<E> enumClass;
	ICodecConfiguration codecConfig;

	public EnumPrimitiveCodec(Class<E> enumClass, ICodecConfiguration codecConfig) {
		this.enumClass = enumClass;
		this.codecConfig = codecConfig;
	}

	@Override
	public String encode(E val) {
		// Decoding matches by name, so this text decodes back only when toString returns the
		// constant's name.
		return val.toString();
	}

	@Override
	public E decode(String val) throws FizApiCodecException {
		try {
			return Enum.valueOf(enumClass, val);
		}catch (IllegalArgumentException e) {
			// With the fallback on, an enum without SOMETHING_ELSE makes this valueOf throw
			// IllegalArgumentException from inside the catch block, and nothing here catches it.
			if(codecConfig.isEnumDecodeToSomethingElse()){
				return Enum.valueOf(enumClass, "SOMETHING_ELSE");
			}
			throw new FizApiCodecException("Value "+val+" cannot be decoded for enum "+enumClass, e);
		}
	}

	@Override
	public Class<E> getEncodingClass() {
		return enumClass;
	}

	@Override
	public void setToBuffer(ByteBuffer buffer, E value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public E getFromBuffer(ByteBuffer buffer) {
		throw new UnsupportedOperationException();
	}

	@Override
	public byte getPrimitiveId() {
		return 0x02;
	}

}
