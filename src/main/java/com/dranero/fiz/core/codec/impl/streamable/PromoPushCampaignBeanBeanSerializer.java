/*
 * Writes a PromoPushCampaignBean to a ByteBuffer as a fixed sequence of fields and reads it back
 * in the same sequence. A leading byte marks presence: 0 for a null bean, 1 otherwise. Each field
 * goes through a shared primitive codec, and the two enum fields travel as strings. Nothing in the
 * stream names the fields, so serialize and deserialize must visit them in the same order. A field
 * added, removed or moved in one method must be changed identically in the other.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.billing.PromoPushCampaignBean;
import com.dranero.fiz.api.push.PromoPushScreenTarget;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;

/**
 * Implementation of the CODEC related to objects {@link PromoPushCampaignBean}.
 */
class PromoPushCampaignBeanBeanSerializer extends ABeanSerializer<PromoPushCampaignBean>
{
   /**
    * Constructor
    * 
    * @param fizSerializer
    *          The main serializer.
    */
   PromoPushCampaignBeanBeanSerializer(AGeneratedSerializer fizSerializer)
   {
      super(fizSerializer);
   }

   @SuppressWarnings(
   { "unused", "boxing" })
   @Override
   public void serialize(GenerifiedClass<? extends PromoPushCampaignBean> expectedType, PromoPushCampaignBean bean, ByteBuffer bb) throws IOException, FizApiCodecException
   {
      // A null bean takes one byte, 0, and no field data follows.
      if( bean == null )
      {
         bb.put((byte)0);
         return;
      }
      // Fields follow in alphabetical name order: active, android, creationDate, name,
      // partnerType, pushPremiumFeatureHighlight, pushScreenTarget, pushText, pushTitle,
      // trackingName.
      bb.put((byte)1);
      Boolean active = bean.isActive();
      primitiveBooleanCodec.setToBuffer(bb, active);

      Boolean android = bean.isAndroid();
      primitiveBooleanCodec.setToBuffer(bb, android);

      Date creationDate = bean.getCreationDate();
      primitiveDateCodec.setToBuffer(bb, creationDate);

      String name = bean.getName();
      primitiveStringCodec.setToBuffer(bb, name);

      PartnerTypeEnum partnerType = bean.getPartnerType();
      // The enum is carried as its String.valueOf text, and a null enum becomes a null string so
      // deserialize can map it back to null.
      String strpartnerType = partnerType == null ? null : String.valueOf(partnerType);
      primitiveStringCodec.setToBuffer(bb, strpartnerType);

      String pushPremiumFeatureHighlight = bean.getPushPremiumFeatureHighlight();
      primitiveStringCodec.setToBuffer(bb, pushPremiumFeatureHighlight);

      PromoPushScreenTarget pushScreenTarget = bean.getPushScreenTarget();
      String strpushScreenTarget = pushScreenTarget == null ? null : String.valueOf(pushScreenTarget);
      primitiveStringCodec.setToBuffer(bb, strpushScreenTarget);

      String pushText = bean.getPushText();
      primitiveStringCodec.setToBuffer(bb, pushText);

      String pushTitle = bean.getPushTitle();
      primitiveStringCodec.setToBuffer(bb, pushTitle);

      String trackingName = bean.getTrackingName();
      primitiveStringCodec.setToBuffer(bb, trackingName);

   }

   @SuppressWarnings(
   { "unused", "boxing" })
   @Override
   public PromoPushCampaignBean deserialize(GenerifiedClass<? extends PromoPushCampaignBean> expectedType, ByteBuffer bb) throws IOException, FizApiCodecException
   {
      byte isNull = bb.get();
      // Only a 0 byte yields null; any other value is treated as present and the ten fields are
      // read.
      if( isNull == 0 ) return null;

      PromoPushCampaignBean bean = new PromoPushCampaignBean();
      Boolean active = primitiveBooleanCodec.getFromBuffer(bb);
      bean.setActive(active);

      Boolean android = primitiveBooleanCodec.getFromBuffer(bb);
      bean.setAndroid(android);

      Date creationDate = primitiveDateCodec.getFromBuffer(bb);
      bean.setCreationDate(creationDate);

      String name = primitiveStringCodec.getFromBuffer(bb);
      bean.setName(name);

      String strpartnerType = primitiveStringCodec.getFromBuffer(bb);
      // Enum.valueOf throws IllegalArgumentException when the string names no PartnerTypeEnum
      // constant, so an unknown value fails the whole decode.
      PartnerTypeEnum partnerType = strpartnerType == null ? null : Enum.valueOf(PartnerTypeEnum.class, strpartnerType);
      bean.setPartnerType(partnerType);

      String pushPremiumFeatureHighlight = primitiveStringCodec.getFromBuffer(bb);
      bean.setPushPremiumFeatureHighlight(pushPremiumFeatureHighlight);

      String strpushScreenTarget = primitiveStringCodec.getFromBuffer(bb);
      // Same string-to-enum step as partnerType, with the same exception for a name that is not a
      // PromoPushScreenTarget constant.
      PromoPushScreenTarget pushScreenTarget = strpushScreenTarget == null ? null : Enum.valueOf(PromoPushScreenTarget.class, strpushScreenTarget);
      bean.setPushScreenTarget(pushScreenTarget);

      String pushText = primitiveStringCodec.getFromBuffer(bb);
      bean.setPushText(pushText);

      String pushTitle = primitiveStringCodec.getFromBuffer(bb);
      bean.setPushTitle(pushTitle);

      String trackingName = primitiveStringCodec.getFromBuffer(bb);
      bean.setTrackingName(trackingName);

      return bean;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Integer getFizClassId()
   {
      // Constant id returned for this bean type, not computed from its fields.
      return 413218476;
   }

}
