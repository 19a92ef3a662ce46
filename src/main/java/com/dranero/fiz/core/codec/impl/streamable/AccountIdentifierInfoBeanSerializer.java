/*
 * Writes an AccountIdentifierInfo into a ByteBuffer and reads it back. The layout is a presence
 * byte, then countryCode, originalValue, the type enum as a string, and value, all through the
 * inherited string codec. The two methods must agree on this field order, because nothing on the
 * wire names the fields.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountIdentifierInfo;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class AccountIdentifierInfoBeanSerializer extends ABeanSerializer<AccountIdentifierInfo> {

	AccountIdentifierInfoBeanSerializer(AGeneratedSerializer gs) {
		super(gs);
	}

	@Override
	public void serialize(GenerifiedClass<? extends AccountIdentifierInfo> gencla, AccountIdentifierInfo data, ByteBuffer tcpBuffer) throws IOException, FizApiCodecException {
		// Null writes only the byte 0; a present object writes 1 followed by four string fields.
		if (data == null) {
			tcpBuffer.put((byte) 0);
			return;
		}
		tcpBuffer.put((byte) 1);
		String countryCode = data.getCountryCode();
		primitiveStringCodec.setToBuffer(tcpBuffer, countryCode);
		String originalValue = data.getOriginalValue();
		primitiveStringCodec.setToBuffer(tcpBuffer, originalValue);
		AccountIdentifierTypeEnum type = data.getType();
		// The enum is sent through String.valueOf, that is toString, and parsed back with
		// Enum.valueOf. Enum.valueOf needs the exact constant name and throws
		// IllegalArgumentException otherwise.
		String typeName = type == null ? null : String.valueOf(type);
		primitiveStringCodec.setToBuffer(tcpBuffer, typeName);
		String value = data.getValue();
		primitiveStringCodec.setToBuffer(tcpBuffer, value);
	}

	@Override
	public AccountIdentifierInfo deserialize(GenerifiedClass<? extends AccountIdentifierInfo> gencla, ByteBuffer tcpBuffer) throws IOException, FizApiCodecException {
		byte nullIndicator = tcpBuffer.get();
		// Any nonzero marker is treated as a present object.
		if (nullIndicator == 0) {
			return null;
		}
		AccountIdentifierInfo result = new AccountIdentifierInfo();
		result.setCountryCode(((String) primitiveStringCodec.getFromBuffer(tcpBuffer)));
		result.setOriginalValue(((String) primitiveStringCodec.getFromBuffer(tcpBuffer)));
		String typeName = (String) primitiveStringCodec.getFromBuffer(tcpBuffer);
		result.setType(typeName == null ? null
				: (Enum.valueOf(AccountIdentifierTypeEnum.class, typeName)));
		result.setValue(((String) primitiveStringCodec.getFromBuffer(tcpBuffer)));
		return result;
	}

	@Override
	public Integer getFizClassId() {
		return 1105423942;
	}

}
