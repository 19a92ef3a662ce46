/*
 * Encodes an AccountLoginInfo to a ByteBuffer and decodes it back, using the primitive long,
 * string and boolean codecs from ABeanSerializer. After a one-byte presence marker come accountId,
 * then genericAutologinToken, then six Boolean flags in a fixed sequence. All six flags share one
 * codec and type. So swapping two of them in only one method would still decode without error, but
 * would put values into the wrong fields.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountLoginInfo;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class AccountLoginInfoBeanSerializer extends ABeanSerializer<AccountLoginInfo> {

	AccountLoginInfoBeanSerializer(AGeneratedSerializer gs) {
		super(gs);
	}

	@Override
	public void serialize(GenerifiedClass<? extends AccountLoginInfo> gencla, AccountLoginInfo data, ByteBuffer tcpBuffer) throws IOException, FizApiCodecException {
		// Null is written as the lone byte 0; a present object is written as 1 followed by eight
		// fields.
		if (data == null) {
			tcpBuffer.put((byte) 0);
			return;
		}
		tcpBuffer.put((byte) 1);
		Long accountId = data.getAccountId();
		primitiveLongCodec.setToBuffer(tcpBuffer, accountId);
		String genericAutologinToken = data.getGenericAutologinToken();
		primitiveStringCodec.setToBuffer(tcpBuffer, genericAutologinToken);
		Boolean hasFamily = data.getHasFamily();
		primitiveBooleanCodec.setToBuffer(tcpBuffer, hasFamily);
		Boolean termsChecked = data.getTermsChecked();
		primitiveBooleanCodec.setToBuffer(tcpBuffer, termsChecked);
		Boolean termsHtcChecked = data.getTermsHtcChecked();
		primitiveBooleanCodec.setToBuffer(tcpBuffer, termsHtcChecked);
		// From here on, the order of the flags must match the setter order in deserialize one for
		// one.
		Boolean termsOrangeFamilyPlaceChecked = data.getTermsOrangeFamilyPlaceChecked();
		primitiveBooleanCodec.setToBuffer(tcpBuffer, termsOrangeFamilyPlaceChecked);
		Boolean termsProximusFamilyChecked = data.getTermsProximusFamilyChecked();
		primitiveBooleanCodec.setToBuffer(tcpBuffer, termsProximusFamilyChecked);
		Boolean termsSprintChecked = data.getTermsSprintChecked();
		primitiveBooleanCodec.setToBuffer(tcpBuffer, termsSprintChecked);
	}

	@Override
	public AccountLoginInfo deserialize(GenerifiedClass<? extends AccountLoginInfo> gencla, ByteBuffer tcpBuffer) throws IOException, FizApiCodecException {
		byte nullIndicator = tcpBuffer.get();
		// Any byte other than 0 is taken as a present object.
		if (nullIndicator == 0) {
			return null;
		}
		AccountLoginInfo result = new AccountLoginInfo();
		// Reads follow the exact order of the writes in serialize: the long, the string, then the
		// six flags.
		result.setAccountId(primitiveLongCodec.getFromBuffer(tcpBuffer));
		result.setGenericAutologinToken(((String) primitiveStringCodec.getFromBuffer(tcpBuffer)));
		result.setHasFamily(primitiveBooleanCodec.getFromBuffer(tcpBuffer));
		result.setTermsChecked(primitiveBooleanCodec.getFromBuffer(tcpBuffer));
		result.setTermsHtcChecked(primitiveBooleanCodec.getFromBuffer(tcpBuffer));
		result.setTermsOrangeFamilyPlaceChecked(primitiveBooleanCodec.getFromBuffer(tcpBuffer));
		result.setTermsProximusFamilyChecked(primitiveBooleanCodec.getFromBuffer(tcpBuffer));
		result.setTermsSprintChecked(primitiveBooleanCodec.getFromBuffer(tcpBuffer));
		return result;
	}

	@Override
	public Integer getFizClassId() {
		return 573673894;
	}

}
