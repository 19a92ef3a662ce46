/*
 * Writes an IAccountIdentifier to a ByteBuffer and reads it back in a fixed binary layout. Both
 * methods start with a presence byte, 0 for null and 1 for a bean, then handle the id, type,
 * validated flag, value and verified partner in the same order through the shared primitive
 * codecs. The two enum fields travel as strings and are turned back into constants on read.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountIdentifierBean;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.IAccountIdentifier;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class IAccountIdentifierBeanSerializer extends ABeanSerializer<IAccountIdentifier> {

	IAccountIdentifierBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	public void serialize(GenerifiedClass<? extends IAccountIdentifier> gc, IAccountIdentifier bean, ByteBuffer buf) throws IOException, FizApiCodecException {
		if (bean == null) {
			buf.put((byte) 0);
			return;
		}
		// The order of the writes below is the wire layout and deserialize reads in exactly this
		// order, so adding or moving a field needs the same change in both methods.
		buf.put((byte) 1);

		Long accountIdentifierId = bean.getAccountIdentifierId();
		primitiveLongCodec.setToBuffer(buf, accountIdentifierId);
		AccountIdentifierTypeEnum typeEnum = bean.getTypeEnum();
		// A null enum is written as a null string; otherwise its String.valueOf form is written,
		// which deserialize converts back with Enum.valueOf, so that form must be a constant name.
		String typeEnum_value = typeEnum == null ? null : String.valueOf(typeEnum);
		primitiveStringCodec.setToBuffer(buf, typeEnum_value);
		Boolean validated = bean.getValidated();
		primitiveBooleanCodec.setToBuffer(buf, validated);
		String value = bean.getValue();
		primitiveStringCodec.setToBuffer(buf, value);
		PartnerTypeEnum verifiedPartner = bean.getVerifiedPartner();
		String verifiedPartner_value = verifiedPartner == null ? null : String.valueOf(verifiedPartner);
		primitiveStringCodec.setToBuffer(buf, verifiedPartner_value);
	}


	public IAccountIdentifier deserialize(GenerifiedClass<? extends IAccountIdentifier> gc, ByteBuffer buf) throws IOException, FizApiCodecException {
		// A 0 here means serialize wrote a null bean and nothing else follows for it.
		byte mustZip = buf.get();
		if (mustZip == 0) {
			return null;
		}

		IAccountIdentifier result = new AccountIdentifierBean();
		result.setAccountIdentifierId(primitiveLongCodec.getFromBuffer(buf));
		String typeEnum_new = primitiveStringCodec.getFromBuffer(buf);
		// Enum.valueOf throws IllegalArgumentException for a name that matches no
		// AccountIdentifierTypeEnum constant.
		result.setTypeEnum(typeEnum_new == null ? null : Enum.valueOf(AccountIdentifierTypeEnum.class, typeEnum_new));
		result.setValidated(primitiveBooleanCodec.getFromBuffer(buf));
		result.setValue(primitiveStringCodec.getFromBuffer(buf));
		String verifiedPartner_new = primitiveStringCodec.getFromBuffer(buf);
		result.setVerifiedPartner(verifiedPartner_new == null ? null : Enum.valueOf(PartnerTypeEnum.class, verifiedPartner_new));
		return result;
	}


	public Integer getFizClassId() {
		return 2040352617;
	}


}
