/*
 * Writes a PushMessageBean to a ByteBuffer and reads it back, field by field in a fixed order
 * behind a presence byte. Scalar fields use the shared primitive codecs for Long, URI, String and
 * MetaId, and the two PushTypeEnum fields travel as strings. The nested GeocodedAddress is handed
 * to mainSerializer, which writes it into the same buffer at that point. serialize and deserialize
 * must visit the thirteen fields in the same sequence, because a reader that falls out of step
 * decodes every later field from the wrong bytes.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;

/**
 * Implementation of the CODEC related to objects {@link PushMessageBean}.
 */
class PushMessageBeanBeanSerializer extends ABeanSerializer<PushMessageBean>
{
   /**
    * Constructor
    * 
    * @param fizSerializer
    *          The main serializer.
    */
   PushMessageBeanBeanSerializer(AGeneratedSerializer fizSerializer)
   {
      super(fizSerializer);
   }

   @SuppressWarnings(
   { "unused", "boxing" })
   @Override
   public void serialize(GenerifiedClass<? extends PushMessageBean> expectedType, PushMessageBean bean, ByteBuffer bb) throws IOException, FizApiCodecException
   {
      // A null bean is written as the single byte 0.
      if( bean == null )
      {
         bb.put((byte)0);
         return;
      }
      // Fields follow in alphabetical order of their names, from accountId to title.
      bb.put((byte)1);
      Long accountId = bean.getAccountId();
      primitiveLongCodec.setToBuffer(bb, accountId);

      URI authorIcon = bean.getAuthorIcon();
      primitiveURICodec.setToBuffer(bb, authorIcon);

      String deviceId = bean.getDeviceId();
      primitiveStringCodec.setToBuffer(bb, deviceId);

      String extraInfo = bean.getExtraInfo();
      primitiveStringCodec.setToBuffer(bb, extraInfo);

      MetaId familyId = bean.getFamilyId();
      primitiveMetaIdCodec.setToBuffer(bb, familyId);

      GeocodedAddress geocodedAddress = bean.getGeocodedAddress();
      // Delegates the nested address to the main serializer at this exact position; deserialize
      // reads it back at the same point, between familyId and image.
      mainSerializer.serialize(GenerifiedClass.get(GeocodedAddress.class), geocodedAddress, bb, false);

      URI image = bean.getImage();
      primitiveURICodec.setToBuffer(bb, image);

      String message = bean.getMessage();
      primitiveStringCodec.setToBuffer(bb, message);

      PushTypeEnum messageType = bean.getMessageType();
      // messageType and shadowMessageType are both stored as String.valueOf text, with null kept
      // as null.
      String strmessageType = messageType == null ? null : String.valueOf(messageType);
      primitiveStringCodec.setToBuffer(bb, strmessageType);

      MetaId metaId = bean.getMetaId();
      primitiveMetaIdCodec.setToBuffer(bb, metaId);

      PushTypeEnum shadowMessageType = bean.getShadowMessageType();
      String strshadowMessageType = shadowMessageType == null ? null : String.valueOf(shadowMessageType);
      primitiveStringCodec.setToBuffer(bb, strshadowMessageType);

      MetaId targetId = bean.getTargetId();
      primitiveMetaIdCodec.setToBuffer(bb, targetId);

      String title = bean.getTitle();
      primitiveStringCodec.setToBuffer(bb, title);

   }

   @SuppressWarnings(
   { "unused", "boxing" })
   @Override
   public PushMessageBean deserialize(GenerifiedClass<? extends PushMessageBean> expectedType, ByteBuffer bb) throws IOException, FizApiCodecException
   {
      byte isNull = bb.get();
      // Only 0 means a null bean; any other byte is taken as present.
      if( isNull == 0 ) return null;

      PushMessageBean bean = new PushMessageBean();
      Long accountId = primitiveLongCodec.getFromBuffer(bb);
      bean.setAccountId(accountId);

      URI authorIcon = primitiveURICodec.getFromBuffer(bb);
      bean.setAuthorIcon(authorIcon);

      String deviceId = primitiveStringCodec.getFromBuffer(bb);
      bean.setDeviceId(deviceId);

      String extraInfo = primitiveStringCodec.getFromBuffer(bb);
      bean.setExtraInfo(extraInfo);

      MetaId familyId = primitiveMetaIdCodec.getFromBuffer(bb);
      bean.setFamilyId(familyId);

      GeocodedAddress geocodedAddress = mainSerializer.deserialize(GenerifiedClass.get(GeocodedAddress.class), bb, false);
      bean.setGeocodedAddress(geocodedAddress);

      URI image = primitiveURICodec.getFromBuffer(bb);
      bean.setImage(image);

      String message = primitiveStringCodec.getFromBuffer(bb);
      bean.setMessage(message);

      String strmessageType = primitiveStringCodec.getFromBuffer(bb);
      // Enum.valueOf throws IllegalArgumentException if the stored text names no PushTypeEnum
      // constant; shadowMessageType below is decoded the same way.
      PushTypeEnum messageType = strmessageType == null ? null : Enum.valueOf(PushTypeEnum.class, strmessageType);
      bean.setMessageType(messageType);

      MetaId metaId = primitiveMetaIdCodec.getFromBuffer(bb);
      bean.setMetaId(metaId);

      String strshadowMessageType = primitiveStringCodec.getFromBuffer(bb);
      PushTypeEnum shadowMessageType = strshadowMessageType == null ? null : Enum.valueOf(PushTypeEnum.class, strshadowMessageType);
      bean.setShadowMessageType(shadowMessageType);

      MetaId targetId = primitiveMetaIdCodec.getFromBuffer(bb);
      bean.setTargetId(targetId);

      String title = primitiveStringCodec.getFromBuffer(bb);
      bean.setTitle(title);

      return bean;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Integer getFizClassId()
   {
      // Constant id returned for this bean type.
      return -1018410819;
   }

}
