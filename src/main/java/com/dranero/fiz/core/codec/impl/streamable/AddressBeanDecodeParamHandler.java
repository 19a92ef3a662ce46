/*
 * Fills an AddressBean from streamed parser events through the shared decoderStack. For simple
 * keys, startObjectProperty returns MetaId or PlaceTypeEnum as the type to decode next. For
 * geocodedAddress it pushes a GeocodedAddressDecodeParamHandler, whose consumer stores the result
 * in currentValue and pops the handler. endObjectProperty moves currentValue into the setter named
 * by the stored key, and endObject passes the complete bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.addressbook.AddressBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class AddressBeanDecodeParamHandler extends BaseDecodeParamHandler {

  /**
   * Bean under construction: created in startObject and written by endObjectProperty.
   */
  AddressBean baseBean;

  AddressBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack,
      GenerifiedClass<?> gc, boolean isDynamic, boolean isNullable, IConsumer<Object> resultConsumer,
      boolean shallStopParsingWhenComplete) {
    super(engine, decoderStack, gc, isDynamic, isNullable, resultConsumer, shallStopParsingWhenComplete);
  }

  @Override
  public void startObject(Integer fizId) throws IOException, FizApiCodecException {
    // Dynamic decoding goes to the base class; static decoding starts a fresh bean.
    if (this.isDynamic) {
      super.startObject(fizId);
    } else {
      this.baseBean = new AddressBean();
    }
  }

  @Override
  public Class<?> startObjectProperty(String currentKey) throws IOException, FizApiCodecException {
    if ("addressId".equals(currentKey)) {
      this.currentKey = currentKey;
      return MetaId.class;
    }
    // The nested handler is non-dynamic and non-nullable and does not stop parsing on completion.
    // Its consumer hands the address back and pops the handler, so later events reach this handler
    // again.
    if ("geocodedAddress".equals(currentKey)) {
      this.currentKey = currentKey;
      IConsumer<Object> itemConsumer = new IConsumer<Object>() {
        @Override
        public void accept(Object r) {
          AddressBeanDecodeParamHandler.this.currentValue = r;
          AddressBeanDecodeParamHandler.this.decoderStack.pop();
        }
      };
      GeocodedAddressDecodeParamHandler itemDecoder =
          new GeocodedAddressDecodeParamHandler(
              AddressBeanDecodeParamHandler.this.engine,
              AddressBeanDecodeParamHandler.this.decoderStack,
              GenerifiedClass.<GeocodedAddress> get(GeocodedAddress.class),
              false,// isDynamic
              false,// isNullable
              itemConsumer,
              false);
      this.decoderStack.push(itemDecoder);
      // Null signals that the pushed handler consumes this value.
      return null;
    }
    if ("metaId".equals(currentKey)) {
      this.currentKey = currentKey;
      return MetaId.class;
    }
    if ("placeType".equals(currentKey)) {
      this.currentKey = currentKey;
      return PlaceTypeEnum.class;
    }
    
    // Any other key is skipped by the base class.
    return super.skipProperty();
  }

  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
    // The key saved in startObjectProperty picks the setter. The casts assume currentValue has the
    // type announced for that key.
    if ("addressId".equals(this.currentKey)) {
      this.baseBean.setAddressId((MetaId) this.currentValue);
    } else if ("geocodedAddress".equals(this.currentKey)) {
      this.baseBean.setGeocodedAddress((GeocodedAddress) this.currentValue);
    } else if ("metaId".equals(this.currentKey)) {
      this.baseBean.setMetaId((MetaId) this.currentValue);
    } else if ("placeType".equals(this.currentKey)) {
      this.baseBean.setPlaceType((PlaceTypeEnum) this.currentValue);
    } else { 
      // An unmatched key here raises FizApiCodecException.
      throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
    }
    return true;
  }

  @Override
  public boolean endObject() throws IOException, FizApiCodecException {
    this.currentValue = this.baseBean;
    this.resultConsumer.accept(this.currentValue);
    // Returns false only when shallStopParsingWhenComplete is set.
    return this.shallStopParsingWhenComplete ? false : true;
  }

}
