/*
 * Encodes an AddressBean as a presence byte and four fields in the fixed order addressId,
 * geocodedAddress, metaId, placeType, and decodes the same sequence back into a new bean. MetaId
 * values go through the inherited primitive codec. The nested GeocodedAddress goes through
 * mainSerializer, and the PlaceTypeEnum travels as a nullable string.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.addressbook.AddressBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class AddressBeanBeanSerializer extends ABeanSerializer<AddressBean> {

  AddressBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
    super(mainSerializer);
  }

  @Override
  public void serialize(GenerifiedClass<? extends AddressBean> expectedGenerifiedClass,
      AddressBean bean, ByteBuffer targetBuffer) throws IOException, FizApiCodecException {
    // Null writes only the 0 byte; a present bean writes 1 and then its fields.
    if (bean == null) {
      targetBuffer.put((byte) 0);
      return;
    } else {
      targetBuffer.put((byte) 1);
    }

    // The order must match deserialize exactly, because fields carry no names on the wire.
    MetaId value0 = bean.getAddressId();
    this.primitiveMetaIdCodec.setToBuffer(targetBuffer, value0);

    GeocodedAddress value1 = bean.getGeocodedAddress();

    // mainSerializer handles the nested GeocodedAddress, with its concrete class as the
    // descriptor.
    this.mainSerializer.serialize(GenerifiedClass.<GeocodedAddress> get(GeocodedAddress.class), value1, targetBuffer,
        false);

    MetaId value2 = bean.getMetaId();
    this.primitiveMetaIdCodec.setToBuffer(targetBuffer, value2);

    PlaceTypeEnum value3 = bean.getPlaceType();
    String value3AsString = (value3 == null ? null : String.valueOf(value3));
    this.primitiveStringCodec.setToBuffer(targetBuffer, value3AsString);

  }

  @Override
  public AddressBean deserialize(
      GenerifiedClass<? extends AddressBean> expectedGenerifiedClass, ByteBuffer sourceBuffer)
      throws IOException, FizApiCodecException {
    // A 0 marker yields null; any other byte is read as present.
    byte isNotNull = sourceBuffer.get();
    if (isNotNull == 0) {
      return null;
    }
    AddressBean bean = new AddressBean();

    MetaId value0 = this.primitiveMetaIdCodec.getFromBuffer(sourceBuffer);
    bean.setAddressId(value0);

    GeocodedAddress value1 = this.mainSerializer.deserialize(GenerifiedClass.<GeocodedAddress> get(
        GeocodedAddress.class), sourceBuffer, false);
    bean.setGeocodedAddress(value1);

    MetaId value2 = this.primitiveMetaIdCodec.getFromBuffer(sourceBuffer);
    bean.setMetaId(value2);

    String value3AsString = this.primitiveStringCodec.getFromBuffer(sourceBuffer);
    // A string that is not a PlaceTypeEnum constant name makes Enum.valueOf throw
    // IllegalArgumentException; null stays null.
    PlaceTypeEnum value3 = (value3AsString != null ? Enum.valueOf(PlaceTypeEnum.class, value3AsString) : null);
    bean.setPlaceType(value3);

    return bean;
  }

  @Override
  public Integer getFizClassId() {
    return 5395829;
  }
}
