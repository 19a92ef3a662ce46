/*
 * Builds a PromoPushBean from streamed decode events. startObject creates the bean. Each
 * startObjectProperty records the key and tells the caller which value type to read, and
 * endObjectProperty stores the decoded currentValue through the matching setter. endObject then
 * hands the finished bean to resultConsumer. The promoPushCampaign property is decoded by a nested
 * handler pushed onto the shared decoder stack, and that handler's consumer writes its result back
 * into currentValue. Calls must come as startObject, then one start/end pair per property, then
 * endObject, because baseBean, currentKey and currentValue carry state between them.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.IPromoPushCampaign;
import com.dranero.fiz.api.billing.PromoPushBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;

/**
 * Decode parameters for the streamable format for the {@link PromoPushBean} type. 
 */
class PromoPushBeanDecodeParamHandler extends BaseDecodeParamHandler
{

   /**
    * Bean being filled; it is set only by the non-dynamic branch of startObject and read by every
    * later callback.
    */
   PromoPushBean baseBean;
   
   PromoPushBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> expectedType, boolean dynamic, boolean hasSomeNested, IConsumer<Object> resultConsumer, boolean removeFromStackWhenComplete)
   {
      super(engine, decoderStack, expectedType, dynamic, hasSomeNested, resultConsumer, removeFromStackWhenComplete);
   }

   @SuppressWarnings(
   { "rawtypes", "unchecked" })

   @Override
   public void startObject(Integer classId) throws IOException, FizApiCodecException
   {
      // In dynamic mode the base class handles the start and no bean is created here.
      if (isDynamic)
      {
         super.startObject(classId);
      }
      else
      {
         baseBean = new PromoPushBean();
      }
   }

   @Override
   public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException
   {
      if( "accountId".equals(key) )
      {
         currentKey = key;
         return Long.class;
      }

      if( "creationDate".equals(key) )
      {
         currentKey = key;
         return Date.class;
      }

      if( "promoPushCampaign".equals(key) )
      {
         currentKey = key;
         // Stores the nested handler's result as this property's value and pops the decoder stack,
         // so later events reach this handler again before endObjectProperty runs.
         IConsumer<Object> popConsumer = new IConsumer<Object>()
         {

            @Override
            public void accept(Object v)
            {
               currentValue = v;
               decoderStack.pop();
            }
         };
         // Built with removeFromStackWhenComplete false, so the pop in popConsumer is what takes
         // it off the stack.
         IPromoPushCampaignDecodeParamHandler promoPushCampaignHandler = new IPromoPushCampaignDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(IPromoPushCampaign.class), false, false, popConsumer, false);
         decoderStack.push(promoPushCampaignHandler);
         // Null rather than a value type, because the value arrives through popConsumer instead.
         return null;
      }

      if( "sendDate".equals(key) )
      {
         currentKey = key;
         return Date.class;
      }

      return skipProperty();
   }

   @Override
   public boolean endObjectProperty() throws IOException, FizApiCodecException
   {
      // Casts currentValue according to the key last recorded by startObjectProperty; a key
      // matching none of the four throws FizApiCodecException.
      if( "accountId".equals(currentKey) )
      {
         baseBean.setAccountId((Long)currentValue);
      }
      else
      if( "creationDate".equals(currentKey) )
      {
         baseBean.setCreationDate((Date)currentValue);
      }
      else
      if( "promoPushCampaign".equals(currentKey) )
      {
         baseBean.setPromoPushCampaign((IPromoPushCampaign)currentValue);
      }
      else
      if( "sendDate".equals(currentKey) )
      {
         baseBean.setSendDate((Date)currentValue);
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
      // Returns true to keep parsing unless shallStopParsingWhenComplete is set.
      return !shallStopParsingWhenComplete;
   }
}
