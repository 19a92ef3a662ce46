/*
 * Writes a PromoPushExtraPayload as a presence byte followed by four string fields, and reads the
 * same layout back. The screen target enum is stored as its string form. Null fields and a null
 * bean both come back as null. The write order in serialize and the read order in deserialize must
 * stay identical, since the stream holds no field names.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.push.PromoPushExtraPayload;
import com.dranero.fiz.api.push.PromoPushScreenTarget;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Implementation of the CODEC related to objects {@link PromoPushExtraPayload}.
 */
class PromoPushExtraPayloadBeanSerializer extends ABeanSerializer<PromoPushExtraPayload>
{
   /**
    * Constructor
    * 
    * @param fizSerializer
    *          The main serializer.
    */
   PromoPushExtraPayloadBeanSerializer(AGeneratedSerializer fizSerializer)
   {
      super(fizSerializer);
   }

   @SuppressWarnings(
   { "unused", "boxing" })
   @Override
   public void serialize(GenerifiedClass<? extends PromoPushExtraPayload> expectedType, PromoPushExtraPayload bean, ByteBuffer bb) throws IOException, FizApiCodecException
   {
      // A null bean is written as a single 0 byte and nothing more.
      if( bean == null )
      {
         bb.put((byte)0);
         return;
      }
      bb.put((byte)1);
      String campaignTrackingName = bean.getCampaignTrackingName();
      primitiveStringCodec.setToBuffer(bb, campaignTrackingName);

      String promoPushFeatureHighlight = bean.getPromoPushFeatureHighlight();
      primitiveStringCodec.setToBuffer(bb, promoPushFeatureHighlight);

      PromoPushScreenTarget screenTarget = bean.getScreenTarget();
      // A null enum becomes a null string, which deserialize maps back to null.
      String strscreenTarget = screenTarget == null ? null : String.valueOf(screenTarget);
      primitiveStringCodec.setToBuffer(bb, strscreenTarget);

      String title = bean.getTitle();
      primitiveStringCodec.setToBuffer(bb, title);

   }

   @SuppressWarnings(
   { "unused", "boxing" })
   @Override
   public PromoPushExtraPayload deserialize(GenerifiedClass<? extends PromoPushExtraPayload> expectedType, ByteBuffer bb) throws IOException, FizApiCodecException
   {
      byte isNull = bb.get();
      // Only a 0 byte means null; any other value goes on to read the four fields.
      if( isNull == 0 ) return null;

      PromoPushExtraPayload bean = new PromoPushExtraPayload();
      String campaignTrackingName = primitiveStringCodec.getFromBuffer(bb);
      bean.setCampaignTrackingName(campaignTrackingName);

      String promoPushFeatureHighlight = primitiveStringCodec.getFromBuffer(bb);
      bean.setPromoPushFeatureHighlight(promoPushFeatureHighlight);

      String strscreenTarget = primitiveStringCodec.getFromBuffer(bb);
      // Enum.valueOf throws IllegalArgumentException for a string that is not a
      // PromoPushScreenTarget constant name.
      PromoPushScreenTarget screenTarget = strscreenTarget == null ? null : Enum.valueOf(PromoPushScreenTarget.class, strscreenTarget);
      bean.setScreenTarget(screenTarget);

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
      // Constant id this serializer returns for the type.
      return 43;
   }

}
