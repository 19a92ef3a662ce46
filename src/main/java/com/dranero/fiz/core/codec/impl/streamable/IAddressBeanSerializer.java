/*
 * Writes an IAddress to a ByteBuffer and reads it back. After a presence byte, 0 for null and 1
 * for a bean, it handles addressId, geocoded address, metaId and place type in that fixed order.
 * The two MetaId fields use the primitive MetaId codec, the geocoded address is delegated to
 * mainSerializer as a nested bean, and the place type travels as its string form.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.addressbook.AddressBean;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class IAddressBeanSerializer extends ABeanSerializer<IAddress> {

	IAddressBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	public void serialize(GenerifiedClass<? extends IAddress> gc, IAddress bean, ByteBuffer buf) throws IOException, FizApiCodecException {
		if (bean == null) {
			buf.put((byte) 0);
			return;
		}
		buf.put((byte) 1);

		MetaId addressId = bean.getAddressId();
		primitiveMetaIdCodec.setToBuffer(buf, addressId);
		GeocodedAddress geocodedAddress = bean.getGeocodedAddress();
		// The nested address is written inline between the two MetaIds, so deserialize must read
		// it at the same point for the later fields to line up.
		mainSerializer.serialize(GenerifiedClass.get(GeocodedAddress.class), geocodedAddress, buf, false);
		MetaId metaId = bean.getMetaId();
		primitiveMetaIdCodec.setToBuffer(buf, metaId);
		PlaceTypeEnum placeType = bean.getPlaceType();
		String placeType_value = placeType == null ? null : String.valueOf(placeType);
		primitiveStringCodec.setToBuffer(buf, placeType_value);
	}


	public IAddress deserialize(GenerifiedClass<? extends IAddress> gc, ByteBuffer buf) throws IOException, FizApiCodecException {
		byte mustZip = buf.get();
		if (mustZip == 0) {
			return null;
		}

		IAddress result = new AddressBean();
		result.setAddressId(primitiveMetaIdCodec.getFromBuffer(buf));
		result.setGeocodedAddress(mainSerializer.deserialize(GenerifiedClass.get(GeocodedAddress.class), buf, false));
		result.setMetaId(primitiveMetaIdCodec.getFromBuffer(buf));
		String placeType_new = primitiveStringCodec.getFromBuffer(buf);
		// A null string means no place type; any other string must name a PlaceTypeEnum constant
		// or Enum.valueOf throws IllegalArgumentException.
		result.setPlaceType(placeType_new == null ? null : Enum.valueOf(PlaceTypeEnum.class, placeType_new));
		return result;
	}


	public Integer getFizClassId() {
		return -1106903189;
	}


}
