/*
 * Decodes a PromoPushExtraPayload from streamed events that use the short keys ct, fh, ta and ti.
 * endObjectProperty maps these to campaignTrackingName, promoPushFeatureHighlight, screenTarget
 * and title. startObject creates the bean, and startObjectProperty remembers the key and names the
 * value type. endObjectProperty stores the decoded value, and endObject hands the bean to
 * resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.push.PromoPushExtraPayload;
import com.dranero.fiz.api.push.PromoPushScreenTarget;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

/**
 * Decode parameters for the streamable format for the {@link PromoPushExtraPayload} type. 
 */
class PromoPushExtraPayloadDecodeParamHandler extends BaseDecodeParamHandler
{

   /**
    * Shared by all callbacks; startObject creates it only when the handler is not dynamic.
    */
   PromoPushExtraPayload baseBean;
   
   PromoPushExtraPayloadDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> expectedType, boolean dynamic, boolean hasSomeNested, IConsumer<Object> resultConsumer, boolean removeFromStackWhenComplete)
   {
      super(engine, decoderStack, expectedType, dynamic, hasSomeNested, resultConsumer, removeFromStackWhenComplete);
   }

   @SuppressWarnings(
   { "rawtypes", "unchecked" })

   @Override
   public void startObject(Integer classId) throws IOException, FizApiCodecException
   {
      if (isDynamic)
      {
         super.startObject(classId);
      }
      else
      {
         baseBean = new PromoPushExtraPayload();
      }
   }

   @Override
   public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException
   {
      // Keys are compared exactly, so a long-form name such as title is not recognised here and
      // falls through to skipProperty.
      if( "ct".equals(key) )
      {
         currentKey = key;
         return String.class;
      }

      if( "fh".equals(key) )
      {
         currentKey = key;
         return String.class;
      }

      // The ta value is decoded straight to the enum type, not as a string.
      if( "ta".equals(key) )
      {
         currentKey = key;
         return PromoPushScreenTarget.class;
      }

      if( "ti".equals(key) )
      {
         currentKey = key;
         return String.class;
      }

      return skipProperty();
   }

   @Override
   public boolean endObjectProperty() throws IOException, FizApiCodecException
   {
      // Uses the key recorded by startObjectProperty; for key ti, currentValue is cast to String
      // and set as the title, and any other key throws FizApiCodecException.
      if( "ct".equals(currentKey) )
      {
         baseBean.setCampaignTrackingName((String)currentValue);
      }
      else
      if( "fh".equals(currentKey) )
      {
         baseBean.setPromoPushFeatureHighlight((String)currentValue);
      }
      else
      if( "ta".equals(currentKey) )
      {
         baseBean.setScreenTarget((PromoPushScreenTarget)currentValue);
      }
      else
      if( "ti".equals(currentKey) )
      {
         baseBean.setTitle((String)currentValue);
      }
      else
         throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
      return true;
   }


   @Override
   public boolean endObject() throws IOException, FizApiCodecException
   {
      currentValue = baseBean;
      resultConsumer.accept(currentValue);
      // Parsing continues unless shallStopParsingWhenComplete is set.
      return !shallStopParsingWhenComplete;
   }
}
