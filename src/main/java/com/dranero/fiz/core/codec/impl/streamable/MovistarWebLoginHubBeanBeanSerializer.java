/*
 * Writes a MovistarWebLoginHubBean to a ByteBuffer and reads it back. The layout is a presence
 * byte, then existingEmail, logInfo, needFamilyCreation and subscriptionOk in that fixed order,
 * with logInfo handed to mainSerializer as an AccountLoginInfo. No property names are written, so
 * deserialize must read the properties in exactly the order and with the same codecs that
 * serialize writes them.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountLoginInfo;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;
import com.dranero.movistar.MovistarWebLoginHubBean;

import java.io.IOException;
import java.nio.ByteBuffer;

class MovistarWebLoginHubBeanBeanSerializer extends ABeanSerializer<MovistarWebLoginHubBean> {
	MovistarWebLoginHubBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}
	
	@Override
	public void serialize(GenerifiedClass<? extends MovistarWebLoginHubBean> gl, MovistarWebLoginHubBean beanInstance, ByteBuffer dest)
			throws IOException, FizApiCodecException {
		// A null bean is written as the single byte 0 and nothing else; any other bean starts with
		// 1.
		if(beanInstance==null) {
			dest.put((byte)0);
			return;
		}
		dest.put((byte)1);
		{
			String value = beanInstance.getExistingEmail();
			primitiveStringCodec.setToBuffer(dest, value);
		}
		{
			AccountLoginInfo value = beanInstance.getLogInfo();
			mainSerializer.serialize(GenerifiedClass.get(AccountLoginInfo.class), value, dest, false);
		}
		{
			java.lang.Boolean value = beanInstance.isNeedFamilyCreation();
			primitiveBooleanCodec.setToBuffer(dest, value);
		}
		{
			java.lang.Boolean value = beanInstance.isSubscriptionOk();
			primitiveBooleanCodec.setToBuffer(dest, value);
		}
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public MovistarWebLoginHubBean deserialize(GenerifiedClass<? extends MovistarWebLoginHubBean> gl, ByteBuffer src)
			throws IOException, FizApiCodecException {
		// Reads the presence byte. A 0 yields null without consuming further bytes; any other
		// value goes on to read the four properties.
		if(src.get()==0) return null;
		MovistarWebLoginHubBean beanInstance = new MovistarWebLoginHubBean();
		
		{
			java.lang.String value = primitiveStringCodec.getFromBuffer(src);
			 beanInstance.setExistingEmail( value);
		}
		{
			AccountLoginInfo value = (AccountLoginInfo) mainSerializer.deserialize(GenerifiedClass.get(AccountLoginInfo.class), src, false);
			 beanInstance.setLogInfo( value);
		}
		{
			java.lang.Boolean value = primitiveBooleanCodec.getFromBuffer(src);
			 beanInstance.setNeedFamilyCreation( value);
		}
		{
			java.lang.Boolean value = primitiveBooleanCodec.getFromBuffer(src);
			 beanInstance.setSubscriptionOk( value);
		}
		return beanInstance;
	}
	
	@Override
	public Integer getFizClassId() {
		// Fixed class id constant, returned unchanged on every call.
		return 1667305539;
	}
}
