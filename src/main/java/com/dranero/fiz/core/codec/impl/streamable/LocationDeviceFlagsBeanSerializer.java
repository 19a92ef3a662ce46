/*
 * Writes and reads LocationDeviceFlags in a compact ByteBuffer form: a presence byte, then the
 * device id string and the location-service flag, each passed through the inherited primitive
 * codecs. No field names are written, so serialize and deserialize must keep the same field order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class LocationDeviceFlagsBeanSerializer
    extends ABeanSerializer<LocationDeviceFlags>
{
  LocationDeviceFlagsBeanSerializer(final AGeneratedSerializer serializer) {
    super(serializer);
  }

  @Override
  public void serialize(final GenerifiedClass<? extends LocationDeviceFlags> type, final LocationDeviceFlags value, final ByteBuffer output) throws IOException, FizApiCodecException
  {
    if (value == null) {
      // A single 0 byte marks a null object, and nothing follows it.
      output.put((byte)0);
    } else {
      output.put((byte)1);
      final String locationDeviceId = value.getLocationDeviceId();
      primitiveStringCodec.setToBuffer(output, locationDeviceId);
      final Boolean locationServiceActive = value.isLocationServiceActive();
      primitiveBooleanCodec.setToBuffer(output, locationServiceActive);
    }
  }

  @Override
  public LocationDeviceFlags deserialize(final GenerifiedClass<? extends LocationDeviceFlags> type, final ByteBuffer input) throws IOException, FizApiCodecException {
    // Any nonzero byte, not only 1, is taken as a present object.
    final byte objectMode = input.get();
    // Si l'objet doit être null
    if (objectMode == 0) {
      return null;
    }
    // Si l'objet doit être construit
    final LocationDeviceFlags currentInstance = new LocationDeviceFlags();
    
    final String locationDeviceId = primitiveStringCodec.getFromBuffer(input);
    currentInstance.setLocationDeviceId(locationDeviceId);
    // Read after the id to match the write order; swapping these reads would misread the buffer.
    final Boolean locationServiceActive = primitiveBooleanCodec.getFromBuffer(input);
    currentInstance.setLocationServiceActive(locationServiceActive);
    
    return currentInstance; 
  }

  @Override
  public Integer getFizClassId() {
    return 857068247;
  }
}
