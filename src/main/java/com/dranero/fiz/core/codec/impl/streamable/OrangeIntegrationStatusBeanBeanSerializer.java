/*
 * Serializes OrangeIntegrationStatusBean to and from a ByteBuffer with a leading presence byte,
 * using inherited primitive codecs for the strings and the Boolean. The option enum has no codec
 * of its own: it travels as a string and is rebuilt from that string on read. getFizClassId
 * returns this type's fixed id.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;
import com.dranero.orange.OrangeIntegrationStatusBean;
import com.dranero.orange.OrangeOptionsEnum;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * After the presence byte the layout is ISE2, changed, dralaDexAuthToken, draladexAccountId,
 * then option. deserialize reads the fields in this same order.
 */
class OrangeIntegrationStatusBeanBeanSerializer  extends ABeanSerializer<OrangeIntegrationStatusBean> {
	OrangeIntegrationStatusBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}
	public void serialize(GenerifiedClass<? extends OrangeIntegrationStatusBean> gc, OrangeIntegrationStatusBean value, ByteBuffer buffer) throws IOException, FizApiCodecException{
		// Null becomes the one byte 0, and nothing else is written.
		if(value==null){
			buffer.put((byte)0);
		}else{
			buffer.put((byte)1);
			String iSE2=value.getISE2();
			primitiveStringCodec.setToBuffer(buffer, iSE2);
			Boolean changed=value.getChanged();
			primitiveBooleanCodec.setToBuffer(buffer, changed);
			String dralaDexAuthToken=value.getDralaDexAuthToken();
			primitiveStringCodec.setToBuffer(buffer, dralaDexAuthToken);
			String draladexAccountId=value.getDraladexAccountId();
			primitiveStringCodec.setToBuffer(buffer, draladexAccountId);
			OrangeOptionsEnum option=value.getOption();
			// String.valueOf gives the enum's toString text; a null option is written as a null
			// string.
			String optionAsString=option==null?null:String.valueOf(option);
			primitiveStringCodec.setToBuffer(buffer, optionAsString);
		}
	}
	public OrangeIntegrationStatusBean deserialize(GenerifiedClass<? extends OrangeIntegrationStatusBean> gc, ByteBuffer buffer) throws IOException, FizApiCodecException{
		Byte b=buffer.get();
		// Only 0 means absent; any other byte starts a bean.
		if(b==0){
			return null;
		}else{
			OrangeIntegrationStatusBean result=new OrangeIntegrationStatusBean();
			String iSE2=primitiveStringCodec.getFromBuffer(buffer);
			result.setISE2(iSE2);
			Boolean changed=primitiveBooleanCodec.getFromBuffer(buffer);
			result.setChanged(changed);
			String dralaDexAuthToken=primitiveStringCodec.getFromBuffer(buffer);
			result.setDralaDexAuthToken(dralaDexAuthToken);
			String draladexAccountId=primitiveStringCodec.getFromBuffer(buffer);
			result.setDraladexAccountId(draladexAccountId);
			String optionAsString=primitiveStringCodec.getFromBuffer(buffer);
			// Enum.valueOf matches the text against constant names and throws
			// IllegalArgumentException when none matches, so renaming or removing a constant makes
			// data written earlier fail to decode; a null string yields a null option without
			// calling it.
			OrangeOptionsEnum option=optionAsString==null?null:Enum.valueOf(OrangeOptionsEnum.class,optionAsString);
			result.setOption(option);
			return result;
		}
	}
	public Integer getFizClassId(){
		return 115433442;
	}
}
