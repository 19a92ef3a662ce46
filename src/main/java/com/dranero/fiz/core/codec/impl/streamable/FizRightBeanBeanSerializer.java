/*
 * Writes and reads a FizRightBean in a fixed binary layout. The layout is one presence byte
 * followed by canDelete and then canUpdate, both through primitiveBooleanCodec. The buffer carries
 * no field names, so serialize and deserialize must keep the same field order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizRightBeanBeanSerializer extends ABeanSerializer<FizRightBean>{
	
	FizRightBeanBeanSerializer(AGeneratedSerializer generatedSerializer) {
		super(generatedSerializer);
	}	
	
	public void serialize(GenerifiedClass<? extends FizRightBean> clazz, FizRightBean bean, ByteBuffer out) throws IOException, FizApiCodecException {
		if(bean == null){
			// A null bean becomes a single 0 byte. deserialize reads that byte and returns null
			// without consuming anything more.
			out.put((byte) 0);
		} else {
			out.put((byte) 1);	  		
			Boolean canDelete = bean.getCanDelete();
			primitiveBooleanCodec.setToBuffer(out, canDelete);
			Boolean canUpdate = bean.getCanUpdate();
			primitiveBooleanCodec.setToBuffer(out, canUpdate);
		}
	}
	
	public FizRightBean deserialize(GenerifiedClass<? extends FizRightBean> clazz, ByteBuffer in) throws IOException, FizApiCodecException {
		// Any nonzero presence byte counts as a present bean, not only 1.
		if(in.get() == 0){
			return null;
		} else {
			FizRightBean bean = new FizRightBean();
			bean.setCanDelete(primitiveBooleanCodec.getFromBuffer(in));
			bean.setCanUpdate(primitiveBooleanCodec.getFromBuffer(in));
			return bean;
		}
	}
	
	public Integer getFizClassId() {
		// Fixed id reported for this bean type.
		return 1710265848;
	}
}
