/*
 * Encodes a ForgotPasswordResponseBean as a presence byte, then its infoSentTo profile, then
 * requestedIdentifier. The profile goes through mainSerializer with IProfile as the declared type,
 * and the identifier goes through primitiveStringCodec. deserialize reads the parts in this same
 * order, because a change on one side shifts every later byte on the other.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.ForgotPasswordResponseBean;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class ForgotPasswordResponseBeanBeanSerializer extends ABeanSerializer<ForgotPasswordResponseBean>{
	
	ForgotPasswordResponseBeanBeanSerializer(AGeneratedSerializer generatedSerializer) {
		super(generatedSerializer);
	}	
	
	public void serialize(GenerifiedClass<? extends ForgotPasswordResponseBean> clazz, ForgotPasswordResponseBean bean, ByteBuffer out) throws IOException, FizApiCodecException {
		if(bean == null){
			// A null bean is a single 0 byte.
			out.put((byte) 0);
		} else {
			out.put((byte) 1);	  		
			IProfile infoSentTo = bean.getInfoSentTo();
			// The profile is delegated with type IProfile and a false flag, and deserialize passes
			// the same type and flag so both sides use the same nested encoding.
			mainSerializer.serialize(GenerifiedClass.get(IProfile.class), infoSentTo, out, false);
			String requestedIdentifier = bean.getRequestedIdentifier();
			primitiveStringCodec.setToBuffer(out, requestedIdentifier);
		}
	}
	
	public ForgotPasswordResponseBean deserialize(GenerifiedClass<? extends ForgotPasswordResponseBean> clazz, ByteBuffer in) throws IOException, FizApiCodecException {
		// A 0 byte yields null and nothing more is read. Otherwise the profile comes before the
		// string, matching serialize.
		if(in.get() == 0){
			return null;
		} else {
			ForgotPasswordResponseBean bean = new ForgotPasswordResponseBean();
			bean.setInfoSentTo(mainSerializer.deserialize(GenerifiedClass.get(IProfile.class), in, false));
			bean.setRequestedIdentifier(primitiveStringCodec.getFromBuffer(in));
			return bean;
		}
	}
	
	public Integer getFizClassId() {
		// Fixed id reported for this bean type.
		return 1008315045;
	}
}
