/*
 * Writes an AccountIdentifierBean into a ByteBuffer and reads it back in the same field order.
 * Each record starts with a one-byte presence marker. The fields follow in this order: the id as a
 * Long, the type enum as a string, the validated flag, the value string, and the partner enum as a
 * string. Each field goes through the primitive codecs inherited from ABeanSerializer. deserialize
 * must read fields in exactly the order serialize writes them, so a field added or moved in one
 * method must be mirrored in the other.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountIdentifierBean;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class AccountIdentifierBeanBeanSerializer extends ABeanSerializer<AccountIdentifierBean> {

	AccountIdentifierBeanBeanSerializer(AGeneratedSerializer gs) {
		super(gs);
	}

	@Override
	public void serialize(GenerifiedClass<? extends AccountIdentifierBean> gencla, AccountIdentifierBean data, ByteBuffer tcpBuffer) throws IOException, FizApiCodecException {
		// A null bean is encoded as the single byte 0 with nothing after it, so the whole record
		// is one byte long.
		if (data == null) {
			tcpBuffer.put((byte) 0);
			return;
		}
		tcpBuffer.put((byte) 1);
		Long accountIdentifierId = data.getAccountIdentifierId();
		primitiveLongCodec.setToBuffer(tcpBuffer, accountIdentifierId);
		AccountIdentifierTypeEnum typeEnum = data.getTypeEnum();
		// Enums travel as strings through String.valueOf, which calls toString, and are read back
		// with Enum.valueOf, so the round trip holds only while toString yields the constant name.
		String typeEnumName = typeEnum == null ? null : String.valueOf(typeEnum);
		primitiveStringCodec.setToBuffer(tcpBuffer, typeEnumName);
		Boolean validated = data.getValidated();
		primitiveBooleanCodec.setToBuffer(tcpBuffer, validated);
		String value = data.getValue();
		primitiveStringCodec.setToBuffer(tcpBuffer, value);
		PartnerTypeEnum verifiedPartner = data.getVerifiedPartner();
		String verifiedPartnerName = verifiedPartner == null ? null : String.valueOf(verifiedPartner);
		primitiveStringCodec.setToBuffer(tcpBuffer, verifiedPartnerName);
	}

	@Override
	public AccountIdentifierBean deserialize(GenerifiedClass<? extends AccountIdentifierBean> gencla, ByteBuffer tcpBuffer) throws IOException, FizApiCodecException {
		byte nullIndicator = tcpBuffer.get();
		// Only 0 means null; any other byte, not just 1, is read as a present bean.
		if (nullIndicator == 0) {
			return null;
		}
		AccountIdentifierBean result = new AccountIdentifierBean();
		result.setAccountIdentifierId(primitiveLongCodec.getFromBuffer(tcpBuffer));
		String typeEnumName = (String) primitiveStringCodec.getFromBuffer(tcpBuffer);
		// Enum.valueOf throws IllegalArgumentException when the received name matches no
		// AccountIdentifierTypeEnum constant.
		result.setTypeEnum(typeEnumName == null ? null
				: (Enum.valueOf(AccountIdentifierTypeEnum.class, typeEnumName)));
		result.setValidated(primitiveBooleanCodec.getFromBuffer(tcpBuffer));
		result.setValue(primitiveStringCodec.getFromBuffer(tcpBuffer));
		String verifiedPartnerName = (String) primitiveStringCodec.getFromBuffer(tcpBuffer);
		result.setVerifiedPartner(verifiedPartnerName == null ? null
				: (Enum.valueOf(PartnerTypeEnum.class, verifiedPartnerName)));
		return result;
	}

	@Override
	public Integer getFizClassId() {
		return 1109113497;
	}

}
