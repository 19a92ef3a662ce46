/*
 * Writes a MediaFilterFrontImage into a ByteBuffer as a presence byte followed by its fields in a
 * fixed order, and reads them back in that same order. Scalars use the inherited primitive codecs.
 * The front media is declared only as the IMedia interface and goes through mainSerializer, and
 * the type enum is carried as a nullable string.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.media.MediaFilterFrontImage;
import com.dranero.fiz.api.media.MediaFilterTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;

class MediaFilterFrontImageBeanSerializer extends ABeanSerializer<MediaFilterFrontImage> {
  MediaFilterFrontImageBeanSerializer(AGeneratedSerializer mainSerializer) {
    super(mainSerializer);
  }

  @Override
  public void serialize(GenerifiedClass<? extends MediaFilterFrontImage> genericClass, MediaFilterFrontImage bean, ByteBuffer buffer) throws IOException, FizApiCodecException {
    // A null bean is encoded as the single byte 0 with nothing after it.
    if (bean == null) {
      buffer.put((byte) 0); // it means null
    } else {
      buffer.put((byte) 1); // it means there is data

      // From here the order of writes is the wire layout, and deserialize reads the fields back in
      // the same order; any change must be made in both places.
      Long propValue_accountId = ((bean.getAccountId()));
      primitiveLongCodec.setToBuffer(buffer, propValue_accountId);

      MetaId propValue_familyId = ((bean.getFamilyId()));
      primitiveMetaIdCodec.setToBuffer(buffer, propValue_familyId);

      IMedia propValue_frontMedia = ((bean.getFrontMedia()));
      // The front media is passed with the IMedia descriptor rather than a concrete bean class,
      // which leaves the choice of encoding to mainSerializer.
      mainSerializer.serialize(GenerifiedClass.get(IMedia.class), propValue_frontMedia, buffer, false);

      // metaId is a String in this bean, so it uses the string codec rather than
      // primitiveMetaIdCodec.
      String propValue_metaId = ((bean.getMetaId()));
      primitiveStringCodec.setToBuffer(buffer, propValue_metaId);

      Integer propValue_number = ((bean.getNumber()));
      primitiveIntegerCodec.setToBuffer(buffer, propValue_number);

      Integer propValue_numberPictures = ((bean.getNumberPictures()));
      primitiveIntegerCodec.setToBuffer(buffer, propValue_numberPictures);

      Integer propValue_numberVideos = ((bean.getNumberVideos()));
      primitiveIntegerCodec.setToBuffer(buffer, propValue_numberVideos);

      URI propValue_pictureUrl = ((bean.getPictureUrl()));
      primitiveURICodec.setToBuffer(buffer, propValue_pictureUrl);

      MediaFilterTypeEnum propValue_type = ((bean.getType()));
      // A null type becomes a null string, which deserialize maps back to null.
      String propValue_type_String = propValue_type == null ? null : String.valueOf(propValue_type);
      primitiveStringCodec.setToBuffer(buffer, propValue_type_String);

    }
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override
  public MediaFilterFrontImage deserialize(GenerifiedClass<? extends MediaFilterFrontImage> genericClass, ByteBuffer buffer) throws IOException, FizApiCodecException {
    // Only the byte 0 means null; any other value leads to reading the fields.
    byte filledByte = buffer.get();
    if (filledByte == 0) {
      // it means it is null
      return null;
    }

    MediaFilterFrontImage bean = new MediaFilterFrontImage();

    Long propValue_accountId = ((primitiveLongCodec.<Long> getFromBuffer(buffer)));
    bean.setAccountId(propValue_accountId);

    MetaId propValue_familyId = ((primitiveMetaIdCodec.<MetaId> getFromBuffer(buffer)));
    bean.setFamilyId(propValue_familyId);

    // Read with the same IMedia descriptor that serialize used, then cast to the interface.
    IMedia propValue_frontMedia = ((IMedia) mainSerializer.deserialize(GenerifiedClass.get(IMedia.class), buffer, false));
    bean.setFrontMedia(propValue_frontMedia);

    String propValue_metaId = ((primitiveStringCodec.<String> getFromBuffer(buffer)));
    bean.setMetaId(propValue_metaId);

    Integer propValue_number = ((primitiveIntegerCodec.<Integer> getFromBuffer(buffer)));
    bean.setNumber(propValue_number);

    Integer propValue_numberPictures = ((primitiveIntegerCodec.<Integer> getFromBuffer(buffer)));
    bean.setNumberPictures(propValue_numberPictures);

    Integer propValue_numberVideos = ((primitiveIntegerCodec.<Integer> getFromBuffer(buffer)));
    bean.setNumberVideos(propValue_numberVideos);

    URI propValue_pictureUrl = ((primitiveURICodec.<URI> getFromBuffer(buffer)));
    bean.setPictureUrl(propValue_pictureUrl);

    String propValue_type = ((primitiveStringCodec.<String> getFromBuffer(buffer)));
    // A stored string that names no MediaFilterTypeEnum constant makes Enum.valueOf throw
    // IllegalArgumentException.
    bean.setType(propValue_type == null ? null : Enum.valueOf(MediaFilterTypeEnum.class, propValue_type));

    return bean;

  }

  @Override
  public Integer getFizClassId() {
    // Constant class identifier that this serializer reports for MediaFilterFrontImage.
    return 1601687801;
  }

}
