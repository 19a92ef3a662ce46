/*
 * Writes a MediaBean into a ByteBuffer as a presence byte followed by its eighteen properties in a
 * fixed order, and reads it back in that same order. Scalar properties go through the primitive
 * codecs inherited from ABeanSerializer. The mood map goes through mainSerializer together with
 * its full generic type, and the two enum properties travel as nullable strings. No field names
 * are written, so a value is identified only by its position, and serialize and deserialize must
 * list the properties identically.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.MediaBean;
import com.dranero.fiz.api.media.MediaContentState;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Map;
import java.util.Set;

class MediaBeanBeanSerializer extends ABeanSerializer<MediaBean> {
  MediaBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
    super(mainSerializer);
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override
  public void serialize(GenerifiedClass<? extends MediaBean> genericClass, MediaBean bean, ByteBuffer buffer) throws IOException, FizApiCodecException {
    // A null bean is encoded as the single byte 0 with nothing after it, so deserialize can return
    // null after reading one byte.
    if (bean == null) {
      buffer.put((byte) 0); // it means null
    } else {
      buffer.put((byte) 1); // it means there is data

      // From here on the order of writes is the wire layout. Adding, removing or reordering a
      // write needs the same change in deserialize, or every later field is read from the wrong
      // offset.
      Long propValue_accountId = ((bean.getAccountId()));
      primitiveLongCodec.setToBuffer(buffer, propValue_accountId);

      Boolean propValue_bestMoment = ((bean.getBestMoment()));
      primitiveBooleanCodec.setToBuffer(buffer, propValue_bestMoment);

      String propValue_color = ((bean.getColor()));
      primitiveStringCodec.setToBuffer(buffer, propValue_color);

      Date propValue_creationDate = ((bean.getCreationDate()));
      primitiveDateCodec.setToBuffer(buffer, propValue_creationDate);

      Long propValue_dataSize = ((bean.getDataSize()));
      primitiveLongCodec.setToBuffer(buffer, propValue_dataSize);

      String propValue_defaultMediaId = ((bean.getDefaultMediaId()));
      primitiveStringCodec.setToBuffer(buffer, propValue_defaultMediaId);

      MetaId propValue_familyId = ((bean.getFamilyId()));
      primitiveMetaIdCodec.setToBuffer(buffer, propValue_familyId);

      MetaId propValue_mediaId = ((bean.getMediaId()));
      primitiveMetaIdCodec.setToBuffer(buffer, propValue_mediaId);

      MetaId propValue_metaId = ((bean.getMetaId()));
      primitiveMetaIdCodec.setToBuffer(buffer, propValue_metaId);

      String propValue_mimeType = ((bean.getMimeType()));
      primitiveStringCodec.setToBuffer(buffer, propValue_mimeType);

      Map<Long, Set<MoodEnum>> propValue_moodMap = ((bean.getMoodMap()));
      // The type is described as Map with K=Long and V=Set of E=MoodEnum, so mainSerializer knows
      // how to encode both the keys and the nested sets.
      mainSerializer.serialize(GenerifiedClass.get(Map.class, null, null, GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, GenerifiedClass.get(MoodEnum.class, "E", null, null))), propValue_moodMap, buffer, false);

      String propValue_name = ((bean.getName()));
      primitiveStringCodec.setToBuffer(buffer, propValue_name);

      URI propValue_pictureUrl = ((bean.getPictureUrl()));
      primitiveURICodec.setToBuffer(buffer, propValue_pictureUrl);

      MetaId propValue_pointedBy = ((bean.getPointedBy()));
      primitiveMetaIdCodec.setToBuffer(buffer, propValue_pointedBy);

      MetaIdTypeEnum propValue_pointedByWhat = ((bean.getPointedByWhat()));
      // The enum is written as String.valueOf of the constant. A null enum becomes a null string,
      // which deserialize maps back to null instead of calling Enum.valueOf.
      String propValue_pointedByWhat_String = propValue_pointedByWhat == null ? null : String.valueOf(propValue_pointedByWhat);
      primitiveStringCodec.setToBuffer(buffer, propValue_pointedByWhat_String);

      MediaContentState propValue_readyState = ((bean.getReadyState()));
      // Same string encoding for readyState as for pointedByWhat above.
      String propValue_readyState_String = propValue_readyState == null ? null : String.valueOf(propValue_readyState);
      primitiveStringCodec.setToBuffer(buffer, propValue_readyState_String);

      Integer propValue_resolutionX = ((bean.getResolutionX()));
      primitiveIntegerCodec.setToBuffer(buffer, propValue_resolutionX);

      Integer propValue_resolutionY = ((bean.getResolutionY()));
      primitiveIntegerCodec.setToBuffer(buffer, propValue_resolutionY);

    }
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override
  public MediaBean deserialize(GenerifiedClass<? extends MediaBean> genericClass, ByteBuffer buffer) throws IOException, FizApiCodecException {
    // Only the byte 0 means null; any other value is treated as a present bean and the fields are
    // read next.
    byte filledByte = buffer.get();
    if (filledByte == 0) {
      // it means it is null
      return null;
    }

    // The new bean is filled by setters in exactly the order serialize wrote the values.
    MediaBean bean = new MediaBean();

    Long propValue_accountId = ((primitiveLongCodec.<Long> getFromBuffer(buffer)));
    bean.setAccountId(propValue_accountId);

    Boolean propValue_bestMoment = ((primitiveBooleanCodec.<Boolean> getFromBuffer(buffer)));
    bean.setBestMoment(propValue_bestMoment);

    String propValue_color = ((primitiveStringCodec.<String> getFromBuffer(buffer)));
    bean.setColor(propValue_color);

    Date propValue_creationDate = ((primitiveDateCodec.<Date> getFromBuffer(buffer)));
    bean.setCreationDate(propValue_creationDate);

    Long propValue_dataSize = ((primitiveLongCodec.<Long> getFromBuffer(buffer)));
    bean.setDataSize(propValue_dataSize);

    String propValue_defaultMediaId = ((primitiveStringCodec.<String> getFromBuffer(buffer)));
    bean.setDefaultMediaId(propValue_defaultMediaId);

    MetaId propValue_familyId = ((primitiveMetaIdCodec.<MetaId> getFromBuffer(buffer)));
    bean.setFamilyId(propValue_familyId);

    MetaId propValue_mediaId = ((primitiveMetaIdCodec.<MetaId> getFromBuffer(buffer)));
    bean.setMediaId(propValue_mediaId);

    MetaId propValue_metaId = ((primitiveMetaIdCodec.<MetaId> getFromBuffer(buffer)));
    bean.setMetaId(propValue_metaId);

    String propValue_mimeType = ((primitiveStringCodec.<String> getFromBuffer(buffer)));
    bean.setMimeType(propValue_mimeType);

    // Uses the same generic descriptor as serialize; the unchecked cast of the result is covered
    // by this method's suppression.
    Map<Long, Set<MoodEnum>> propValue_moodMap = ((Map<Long, Set<MoodEnum>>) mainSerializer.deserialize(GenerifiedClass.get(Map.class, null, null, GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, GenerifiedClass.get(MoodEnum.class, "E", null, null))), buffer, false));
    bean.setMoodMap(propValue_moodMap);

    String propValue_name = ((primitiveStringCodec.<String> getFromBuffer(buffer)));
    bean.setName(propValue_name);

    URI propValue_pictureUrl = ((primitiveURICodec.<URI> getFromBuffer(buffer)));
    bean.setPictureUrl(propValue_pictureUrl);

    MetaId propValue_pointedBy = ((primitiveMetaIdCodec.<MetaId> getFromBuffer(buffer)));
    bean.setPointedBy(propValue_pointedBy);

    String propValue_pointedByWhat = ((primitiveStringCodec.<String> getFromBuffer(buffer)));
    // Enum.valueOf turns the stored string back into a constant; a string that names no
    // MetaIdTypeEnum constant throws IllegalArgumentException.
    bean.setPointedByWhat(propValue_pointedByWhat == null ? null : Enum.valueOf(MetaIdTypeEnum.class, propValue_pointedByWhat));

    String propValue_readyState = ((primitiveStringCodec.<String> getFromBuffer(buffer)));
    bean.setReadyState(propValue_readyState == null ? null : Enum.valueOf(MediaContentState.class, propValue_readyState));

    Integer propValue_resolutionX = ((primitiveIntegerCodec.<Integer> getFromBuffer(buffer)));
    bean.setResolutionX(propValue_resolutionX);

    Integer propValue_resolutionY = ((primitiveIntegerCodec.<Integer> getFromBuffer(buffer)));
    bean.setResolutionY(propValue_resolutionY);

    return bean;

  }

  @Override
  public Integer getFizClassId() {
    // Constant class identifier that this serializer reports for MediaBean.
    return 883455411;
  }

}
