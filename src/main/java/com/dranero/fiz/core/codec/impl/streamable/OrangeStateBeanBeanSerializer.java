/*
 * Writes and reads OrangeStateBean in a ByteBuffer: a presence byte, then euid, iSE2 and option,
 * all three as strings through the inherited string codec. deserialize reads them back in the same
 * order and turns the option string into the enum. getFizClassId gives the type's fixed id.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;
import com.dranero.orange.OrangeOptionsEnum;
import com.dranero.orange.OrangeStateBean;

import java.io.IOException;
import java.nio.ByteBuffer;

class OrangeStateBeanBeanSerializer  extends ABeanSerializer<OrangeStateBean> {
	OrangeStateBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}
	public void serialize(GenerifiedClass<? extends OrangeStateBean> gc, OrangeStateBean value, ByteBuffer buffer) throws IOException, FizApiCodecException{
		// Null is the single byte 0, and deserialize stops after reading it.
		if(value==null){
			buffer.put((byte)0);
		}else{
			buffer.put((byte)1);
			String euid=value.getEuid();
			primitiveStringCodec.setToBuffer(buffer, euid);
			String iSE2=value.getISE2();
			primitiveStringCodec.setToBuffer(buffer, iSE2);
			OrangeOptionsEnum option=value.getOption();
			// The enum is stored as its String.valueOf text, or as a null string when absent.
			String optionAsString=option==null?null:String.valueOf(option);
			primitiveStringCodec.setToBuffer(buffer, optionAsString);
		}
	}
	public OrangeStateBean deserialize(GenerifiedClass<? extends OrangeStateBean> gc, ByteBuffer buffer) throws IOException, FizApiCodecException{
		Byte b=buffer.get();
		// Any byte other than 0 is read as a present bean.
		if(b==0){
			return null;
		}else{
			OrangeStateBean result=new OrangeStateBean();
			String euid=primitiveStringCodec.getFromBuffer(buffer);
			result.setEuid(euid);
			String iSE2=primitiveStringCodec.getFromBuffer(buffer);
			result.setISE2(iSE2);
			String optionAsString=primitiveStringCodec.getFromBuffer(buffer);
			// Text equal to a constant's name comes back as that constant, while text matching no
			// name makes Enum.valueOf throw IllegalArgumentException.
			OrangeOptionsEnum option=optionAsString==null?null:Enum.valueOf(OrangeOptionsEnum.class,optionAsString);
			result.setOption(option);
			return result;
		}
	}
	public Integer getFizClassId(){
		return 812553708;
	}
}
