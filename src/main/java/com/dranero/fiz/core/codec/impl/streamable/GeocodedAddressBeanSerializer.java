/*
 * Writes and reads a GeocodedAddress as a presence byte followed by ten fields in a fixed order:
 * one Integer, six Strings, then three Integers. Integers go through primitiveIntegerCodec and
 * strings through primitiveStringCodec. The buffer holds no names or tags, so deserialize depends
 * on reading the fields in exactly the sequence serialize wrote them.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class GeocodedAddressBeanSerializer extends ABeanSerializer<GeocodedAddress>{
	
	GeocodedAddressBeanSerializer(AGeneratedSerializer generatedSerializer) {
		super(generatedSerializer);
	}	
	
	public void serialize(GenerifiedClass<? extends GeocodedAddress> clazz, GeocodedAddress bean, ByteBuffer out) throws IOException, FizApiCodecException {
		if(bean == null){
			// A null address is encoded as one 0 byte with no fields after it.
			out.put((byte) 0);
		} else {
			out.put((byte) 1);	  		
			// accuraccy is always written first. Moving it or any later field on one side only
			// would misalign every field after it when reading.
			Integer accuraccy = bean.getAccuraccy();
			primitiveIntegerCodec.setToBuffer(out, accuraccy);
			String attribute0Country = bean.getAttribute0Country();
			// The five attribute strings are written in their numbered order, 0 through 4,
			// followed by formattedAddress.
			primitiveStringCodec.setToBuffer(out, attribute0Country);
			String attribute1State = bean.getAttribute1State();
			primitiveStringCodec.setToBuffer(out, attribute1State);
			String attribute2Town = bean.getAttribute2Town();
			primitiveStringCodec.setToBuffer(out, attribute2Town);
			String attribute3ZipCode = bean.getAttribute3ZipCode();
			primitiveStringCodec.setToBuffer(out, attribute3ZipCode);
			String attribute4Line = bean.getAttribute4Line();
			primitiveStringCodec.setToBuffer(out, attribute4Line);
			String formattedAddress = bean.getFormattedAddress();
			primitiveStringCodec.setToBuffer(out, formattedAddress);
			// Latitude and longitude are carried as the Integer values the getters return, with no
			// scaling in this class.
			Integer latitudeE6 = bean.getLatitudeE6();
			primitiveIntegerCodec.setToBuffer(out, latitudeE6);
			Integer longitudeE6 = bean.getLongitudeE6();
			primitiveIntegerCodec.setToBuffer(out, longitudeE6);
			Integer radius = bean.getRadius();
			primitiveIntegerCodec.setToBuffer(out, radius);
		}
	}
	
	public GeocodedAddress deserialize(GenerifiedClass<? extends GeocodedAddress> clazz, ByteBuffer in) throws IOException, FizApiCodecException {
		// A 0 byte returns null at once. Any other byte means all ten fields follow.
		if(in.get() == 0){
			return null;
		} else {
			GeocodedAddress bean = new GeocodedAddress();
			// Reads back in serialize's order: accuraccy first, then the six strings, then
			// latitude, longitude and radius.
			bean.setAccuraccy(primitiveIntegerCodec.getFromBuffer(in));
			bean.setAttribute0Country(primitiveStringCodec.getFromBuffer(in));
			bean.setAttribute1State(primitiveStringCodec.getFromBuffer(in));
			bean.setAttribute2Town(primitiveStringCodec.getFromBuffer(in));
			bean.setAttribute3ZipCode(primitiveStringCodec.getFromBuffer(in));
			bean.setAttribute4Line(primitiveStringCodec.getFromBuffer(in));
			bean.setFormattedAddress(primitiveStringCodec.getFromBuffer(in));
			bean.setLatitudeE6(primitiveIntegerCodec.getFromBuffer(in));
			bean.setLongitudeE6(primitiveIntegerCodec.getFromBuffer(in));
			bean.setRadius(primitiveIntegerCodec.getFromBuffer(in));
			return bean;
		}
	}
	
	public Integer getFizClassId() {
		// Fixed id reported for this bean type.
		return 1104443373;
	}
}
