/*
 * Writes an AccountSecurityBean as a presence byte followed by its hasPassword flag, and reads the
 * same two items back. For example, a bean whose flag is true produces the byte 1 followed by the
 * boolean codec's encoding of true. A null bean produces the single byte 0.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountSecurityBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class AccountSecurityBeanBeanSerializer extends ABeanSerializer<AccountSecurityBean> {

	AccountSecurityBeanBeanSerializer(AGeneratedSerializer gs) {
		super(gs);
	}

	@Override
	public void serialize(GenerifiedClass<? extends AccountSecurityBean> gencla, AccountSecurityBean data, ByteBuffer tcpBuffer) throws IOException, FizApiCodecException {
		if (data == null) {
			tcpBuffer.put((byte) 0);
			return;
		}
		tcpBuffer.put((byte) 1);
		Boolean hasPassword = data.isHasPassword();
		primitiveBooleanCodec.setToBuffer(tcpBuffer, hasPassword);
	}

	@Override
	public AccountSecurityBean deserialize(GenerifiedClass<? extends AccountSecurityBean> gencla, ByteBuffer tcpBuffer) throws IOException, FizApiCodecException {
		byte nullIndicator = tcpBuffer.get();
		// Any nonzero marker means a bean and its flag follow.
		if (nullIndicator == 0) {
			return null;
		}
		AccountSecurityBean result = new AccountSecurityBean();
		result.setHasPassword(primitiveBooleanCodec.getFromBuffer(tcpBuffer));
		return result;
	}

	@Override
	public Integer getFizClassId() {
		return 1778629809;
	}

}
