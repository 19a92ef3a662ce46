/*
 * Serializes an AccessTokenBean to a ByteBuffer as a presence byte followed by seven fields in a
 * fixed order: access token, account id, expiry, login infos, MAC algorithm, MAC key and token
 * type. deserialize reads them back in exactly that order. Strings and the Integer go through
 * primitive codecs, the nested AccountLoginInfo goes through the main serializer, and the enum
 * travels as its string form. Unlike the exception serializers, this one creates the bean with its
 * constructor.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.AccountLoginInfo;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class AccessTokenBeanBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.account.AccessTokenBean> {

	AccessTokenBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.account.AccessTokenBean> gc, com.dranero.fiz.api.account.AccessTokenBean t,
			ByteBuffer buffer) throws IOException, FizApiCodecException {
		if (t == null) {
			buffer.put((byte) 0);
			return;
		}
		buffer.put((byte) 1);
				String accessToken = t.getAccessToken();
			primitiveStringCodec.setToBuffer(buffer, accessToken);
				String accountId = t.getAccountId();
			primitiveStringCodec.setToBuffer(buffer, accountId);
				Integer expireIn = t.getExpireIn();
			primitiveIntegerCodec.setToBuffer(buffer, expireIn);
				AccountLoginInfo loginInfos = t.getLoginInfos();
			// The nested login info is delegated to the main serializer with its declared type, so
			// its bytes sit inline between expireIn and macAlgorithm.
			mainSerializer.serialize(GenerifiedClass.get(com.dranero.fiz.api.account.AccountLoginInfo.class), loginInfos, buffer, false);
				String macAlgorithm = t.getMacAlgorithm();
			primitiveStringCodec.setToBuffer(buffer, macAlgorithm);
				String macKey = t.getMacKey();
			primitiveStringCodec.setToBuffer(buffer, macKey);
				AccessTokenTypeEnum tokenType = t.getTokenType();
		// The enum is written as String.valueOf of the constant, and null is kept as a null
		// string.
		String enum_tokenType = tokenType == null ? null :  String.valueOf(tokenType);
		primitiveStringCodec.setToBuffer(buffer, enum_tokenType);
					}
	@Override
	public com.dranero.fiz.api.account.AccessTokenBean deserialize(GenerifiedClass<? extends com.dranero.fiz.api.account.AccessTokenBean> gc,
			ByteBuffer buffer) throws IOException, FizApiCodecException {
			byte initByte = buffer.get();
		if (initByte == 0) {
			return null;
		}
		
		// Reordering any field here without the same change in serialize shifts every later read.
		com.dranero.fiz.api.account.AccessTokenBean newInstance = new com.dranero.fiz.api.account.AccessTokenBean(); 
				String accessToken = primitiveStringCodec.getFromBuffer(buffer);
		newInstance.setAccessToken(accessToken);
				String accountId = primitiveStringCodec.getFromBuffer(buffer);
		newInstance.setAccountId(accountId);
				Integer _expireIn = primitiveIntegerCodec.getFromBuffer(buffer);
		newInstance.setExpireIn(_expireIn);
				AccountLoginInfo loginInfos = mainSerializer.deserialize(GenerifiedClass.get(com.dranero.fiz.api.account.AccountLoginInfo.class), buffer, false);
		newInstance.setLoginInfos(loginInfos);
				String macAlgorithm = primitiveStringCodec.getFromBuffer(buffer);
		newInstance.setMacAlgorithm(macAlgorithm);
				String macKey = primitiveStringCodec.getFromBuffer(buffer);
		newInstance.setMacKey(macKey);
				String _enumStringtokenType = primitiveStringCodec.getFromBuffer(buffer);
		// A null string restores a null token type. A non-null string must match a constant name,
		// or Enum.valueOf throws IllegalArgumentException.
		AccessTokenTypeEnum tokenType = _enumStringtokenType != null ? Enum.valueOf(AccessTokenTypeEnum.class, _enumStringtokenType) : null;
		newInstance.setTokenType(tokenType);
				return newInstance;
	}

	@Override
	public Integer getFizClassId() {
		return 945288723;
	}
}
