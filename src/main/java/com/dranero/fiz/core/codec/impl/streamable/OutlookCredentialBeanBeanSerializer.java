/*
 * Writes and reads OutlookCredentialBean in a ByteBuffer. After the presence byte it writes the
 * credential id through the MetaId codec, the linkable and linked collections through
 * mainSerializer, and the name as a string. deserialize reads the same four fields in the same
 * order. The collections go through the main serializer with a GenerifiedClass that binds the
 * element type variable E to the bean class.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.outlook.OutlookCredentialBean;
import com.dranero.fiz.api.outlook.OutlookLinkableCalendarBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collection;

class OutlookCredentialBeanBeanSerializer  extends ABeanSerializer<OutlookCredentialBean> {
	OutlookCredentialBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}
	public void serialize(GenerifiedClass<? extends OutlookCredentialBean> gc, OutlookCredentialBean value, ByteBuffer buffer) throws IOException, FizApiCodecException{
		if(value==null){
			// Null becomes the single byte 0, and no fields follow.
			buffer.put((byte)0);
		}else{
			buffer.put((byte)1);
			MetaId credentialId=value.getCredentialId();
			primitiveMetaIdCodec.setToBuffer(buffer, credentialId);
			Collection<OutlookLinkableCalendarBean> linkable=value.getLinkable();
			// deserialize passes the same GenerifiedClass, so the write and the read describe the
			// collection the same way.
			mainSerializer.serialize(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(OutlookLinkableCalendarBean.class, "E",null,null)}) , linkable, buffer,false);
			Collection<CalendarBean> linked=value.getLinked();
			// linked uses CalendarBean as its element type, unlike linkable above.
			mainSerializer.serialize(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CalendarBean.class, "E",null,null)}) , linked, buffer,false);
			String name=value.getName();
			primitiveStringCodec.setToBuffer(buffer, name);
		}
	}
	public OutlookCredentialBean deserialize(GenerifiedClass<? extends OutlookCredentialBean> gc, ByteBuffer buffer) throws IOException, FizApiCodecException{
		Byte b=buffer.get();
		// Any nonzero byte means a bean follows.
		if(b==0){
			return null;
		}else{
			OutlookCredentialBean result=new OutlookCredentialBean();
			MetaId credentialId=primitiveMetaIdCodec.getFromBuffer(buffer);
			result.setCredentialId(credentialId);
			// The collection reads advance the same buffer, so the name is read only after both
			// collections have been fully consumed.
			Collection<OutlookLinkableCalendarBean> linkable=mainSerializer.deserialize(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(OutlookLinkableCalendarBean.class, "E",null,null)}), buffer,false);
			result.setLinkable(linkable);
			Collection<CalendarBean> linked=mainSerializer.deserialize(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CalendarBean.class, "E",null,null)}), buffer,false);
			result.setLinked(linked);
			String name=primitiveStringCodec.getFromBuffer(buffer);
			result.setName(name);
			return result;
		}
	}
	public Integer getFizClassId(){
		return 1473981203;
	}
}
