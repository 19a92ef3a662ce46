/*
 * Builds a PromoPushCampaignBean from streamed decode events in three steps. startObject creates
 * the bean. Each startObjectProperty records the key in currentKey and returns the Java type the
 * caller should decode its value as, and endObjectProperty casts currentValue by that key into the
 * matching setter. endObject then passes the finished bean to resultConsumer. The ten keys
 * recognised in startObjectProperty and the ten handled in endObjectProperty must be kept
 * matching, since both methods dispatch on the same strings.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.billing.PromoPushCampaignBean;
import com.dranero.fiz.api.push.PromoPushScreenTarget;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;

/**
 * Decode parameters for the streamable format for the {@link PromoPushCampaignBean} type. 
 */
class PromoPushCampaignBeanDecodeParamHandler extends BaseDecodeParamHandler
{

   /**
    * Bean under construction, shared by all callbacks; it is created only in the non-dynamic
    * branch of startObject.
    */
   PromoPushCampaignBean baseBean;
   
   PromoPushCampaignBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> expectedType, boolean dynamic, boolean hasSomeNested, IConsumer<Object> resultConsumer, boolean removeFromStackWhenComplete)
   {
      super(engine, decoderStack, expectedType, dynamic, hasSomeNested, resultConsumer, removeFromStackWhenComplete);
   }

   @SuppressWarnings(
   { "rawtypes", "unchecked" })

   @Override
   public void startObject(Integer classId) throws IOException, FizApiCodecException
   {
      // Dynamic handlers defer to the base class instead of creating a bean here.
      if (isDynamic)
      {
         super.startObject(classId);
      }
      else
      {
         baseBean = new PromoPushCampaignBean();
      }
   }

   @Override
   public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException
   {
      // Each recognised key stores itself in currentKey, which endObjectProperty later reads, and
      // returns the type its value is decoded as; the two enum fields ask for their enum class
      // directly rather than a string.
      if( "active".equals(key) )
      {
         currentKey = key;
         return Boolean.class;
      }

      if( "android".equals(key) )
      {
         currentKey = key;
         return Boolean.class;
      }

      if( "creationDate".equals(key) )
      {
         currentKey = key;
         return Date.class;
      }

      if( "name".equals(key) )
      {
         currentKey = key;
         return String.class;
      }

      if( "partnerType".equals(key) )
      {
         currentKey = key;
         return PartnerTypeEnum.class;
      }

      if( "pushPremiumFeatureHighlight".equals(key) )
      {
         currentKey = key;
         return String.class;
      }

      if( "pushScreenTarget".equals(key) )
      {
         currentKey = key;
         return PromoPushScreenTarget.class;
      }

      if( "pushText".equals(key) )
      {
         currentKey = key;
         return String.class;
      }

      if( "pushTitle".equals(key) )
      {
         currentKey = key;
         return String.class;
      }

      if( "trackingName".equals(key) )
      {
         currentKey = key;
         return String.class;
      }

      // Keys not listed above go to skipProperty.
      return skipProperty();
   }

   @Override
   public boolean endObjectProperty() throws IOException, FizApiCodecException
   {
      // Dispatches on currentKey, not on a parameter, so it depends on startObjectProperty having
      // just run for the same property; for example, after key name, currentValue is cast to
      // String and passed to setName.
      if( "active".equals(currentKey) )
      {
         baseBean.setActive((Boolean)currentValue);
      }
      else
      if( "android".equals(currentKey) )
      {
         baseBean.setAndroid((Boolean)currentValue);
      }
      else
      if( "creationDate".equals(currentKey) )
      {
         baseBean.setCreationDate((Date)currentValue);
      }
      else
      if( "name".equals(currentKey) )
      {
         baseBean.setName((String)currentValue);
      }
      else
      if( "partnerType".equals(currentKey) )
      {
         baseBean.setPartnerType((PartnerTypeEnum)currentValue);
      }
      else
      if( "pushPremiumFeatureHighlight".equals(currentKey) )
      {
         baseBean.setPushPremiumFeatureHighlight((String)currentValue);
      }
      else
      if( "pushScreenTarget".equals(currentKey) )
      {
         baseBean.setPushScreenTarget((PromoPushScreenTarget)currentValue);
      }
      else
      if( "pushText".equals(currentKey) )
      {
         baseBean.setPushText((String)currentValue);
      }
      else
      if( "pushTitle".equals(currentKey) )
      {
         baseBean.setPushTitle((String)currentValue);
      }
      else
      if( "trackingName".equals(currentKey) )
      {
         baseBean.setTrackingName((String)currentValue);
      }
      else
         throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
      // Reached only after one setter has run; an unmatched currentKey throws FizApiCodecException
      // instead.
      return true;
   }


   @Override
   public boolean endObject() throws IOException, FizApiCodecException
   {
      currentValue = baseBean;
      resultConsumer.accept(currentValue);
      // True means parsing continues; it becomes false when shallStopParsingWhenComplete is set.
      return !shallStopParsingWhenComplete;
   }
}
