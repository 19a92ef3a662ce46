/*
 * Decodes one streamed object into an ExtendedFamilyMemberBean, driven by callbacks from the
 * streamable decoder: startObject creates the bean, each property goes through startObjectProperty
 * and then endObjectProperty, and endObject passes the finished bean to the result consumer. For
 * scalar properties, startObjectProperty returns the Java type the value is decoded as. Nested
 * objects and collections are instead decoded by a child handler pushed onto decoderStack, whose
 * consumer stores the result in currentValue and pops the child. The two property callbacks share
 * state through currentKey and currentValue: the first records which key is open, and the second
 * casts the value to that key's type and calls the matching setter.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.ExtendedFamilyMemberBean;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountIdentifier;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * Property handler for IExtendedFamilyMember values; the inherited engine, decoderStack,
 * isDynamic, resultConsumer and shallStopParsingWhenComplete come from the constructor arguments
 * passed to the base class.
 */
class IExtendedFamilyMemberDecodeParamHandler extends BaseDecodeParamHandler
{
/**
 * Bean being filled for the current object; startObject creates it in the non-dynamic case, and
 * endObject hands it on.
 */
IExtendedFamilyMember baseBean;

/**
 * All arguments go unchanged to BaseDecodeParamHandler, which holds the shared decoding state this
 * subclass reads.
 */
IExtendedFamilyMemberDecodeParamHandler(AbstractStreamableGeneratedEngine engine,
                                        StackAndStreamableCommandDelegate decoderStack,
                                        GenerifiedClass<?> configuredGenericClass,
                                        boolean isPartial,
                                        boolean isDynamic,
                                        IConsumer<Object> outputConsumer,
                                        boolean shallStopParsingWhenComplete)
   {
   super(engine, decoderStack, configuredGenericClass, isPartial, isDynamic, outputConsumer, shallStopParsingWhenComplete);
   }

/**
 * Prepares the target of a new object before any of its properties arrive.
 */
@Override
public void startObject(Integer dynamicId) throws IOException, FizApiCodecException
   {
   // In dynamic mode the base class handles the object start, and no bean is created here.
   if (isDynamic)
      super.startObject(dynamicId);
   else
      {
      baseBean=new ExtendedFamilyMemberBean();
      }
   }


/**
 * Returns the type to decode for a scalar key, or null after pushing a child handler for a
 * structured key; currentKey is set before returning in every branch except the skip, so
 * endObjectProperty knows which setter to call.
 */
@Override
public Class<?> startObjectProperty(String key1) throws IOException, FizApiCodecException
   {
   if ("account".equals(key1))
      {
      currentKey=key1;
      // Called once the child handler has decoded the nested account; it saves the result where
      // endObjectProperty will read it.
      IConsumer<Object> c1=new IConsumer<Object>()
         {

         @Override
         public void accept(Object theParam1)
            {
            currentValue=theParam1;
            // Popping removes the child handler so that later properties of this object reach this
            // handler again.
            decoderStack.pop();
            }
         };
      // The child handler is built as non-partial, non-dynamic, and not stopping the parse when
      // complete, so decoding continues into this object's remaining properties.
      IAccountDecodeParamHandler handler=new IAccountDecodeParamHandler(engine, decoderStack,GenerifiedClass.get(IAccount.class),false,false,c1,false);
      decoderStack.push(handler);
      // Null tells the caller that no scalar is expected, because the pushed handler now consumes
      // the value.
      return null;
      }
   // Scalar branches only record the key; endObjectProperty casts currentValue to the same type
   // returned here, so the two must stay in step.
   if ("accountId".equals(key1))
      {      currentKey=key1;
      return Long.class;
      }
   if ("addresses".equals(key1))
      {
      currentKey=key1;
      IConsumer<Object> c1=new IConsumer<Object>()
         {

         @Override
         public void accept(Object theParam1)
            {
            currentValue=theParam1;
            decoderStack.pop();
            }
         };
      // A generic BaseDecodeParamHandler decodes the collection, described as a Set whose type
      // parameter E is IAddress, so its elements are decoded as addresses.
      BaseDecodeParamHandler handler=new BaseDecodeParamHandler(engine, decoderStack,GenerifiedClass.get(Set.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IAddress.class,"E",null,null)}),false,false,c1,false);
      decoderStack.push(handler);
      return null;
      }
   if ("birthDate".equals(key1))
      {      currentKey=key1;
      return Date.class;
      }
   if ("color".equals(key1))
      {      currentKey=key1;
      return String.class;
      }
   if ("creationDate".equals(key1))
      {      currentKey=key1;
      return Date.class;
      }
   if ("customRole".equals(key1))
      {      currentKey=key1;
      return String.class;
      }
   if ("deleted".equals(key1))
      {      currentKey=key1;
      return Boolean.class;
      }
   if ("devices".equals(key1))
      {
      currentKey=key1;
      IConsumer<Object> c1=new IConsumer<Object>()
         {

         @Override
         public void accept(Object theParam1)
            {
            currentValue=theParam1;
            decoderStack.pop();
            }
         };
      BaseDecodeParamHandler handler=new BaseDecodeParamHandler(engine, decoderStack,GenerifiedClass.get(Set.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IDevice.class,"E",null,null)}),false,false,c1,false);
      decoderStack.push(handler);
      return null;
      }
   if ("fWPremiumMemberSubscriber".equals(key1))
      {      currentKey=key1;
      return Boolean.class;
      }
   if ("familyId".equals(key1))
      {      currentKey=key1;
      return MetaId.class;
      }
   if ("firstName".equals(key1))
      {      currentKey=key1;
      return String.class;
      }
   // Enum-typed keys such as gender return the enum class so the value is decoded directly as that
   // constant.
   if ("gender".equals(key1))
      {
      currentKey=key1;
      return GenderEnum.class;
      }
   if ("identifiers".equals(key1))
      {
      currentKey=key1;
      IConsumer<Object> c1=new IConsumer<Object>()
         {

         @Override
         public void accept(Object theParam1)
            {
            currentValue=theParam1;
            decoderStack.pop();
            }
         };
      BaseDecodeParamHandler handler=new BaseDecodeParamHandler(engine, decoderStack,GenerifiedClass.get(Set.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IAccountIdentifier.class,"E",null,null)}),false,false,c1,false);
      decoderStack.push(handler);
      return null;
      }
   if ("isAccountDeleted".equals(key1))
      {      currentKey=key1;
      return Boolean.class;
      }
   if ("isFirstFamily".equals(key1))
      {      currentKey=key1;
      return Boolean.class;
      }
   if ("isloggedaccount".equals(key1))
      {      currentKey=key1;
      return Boolean.class;
      }
   if ("joinDate".equals(key1))
      {      currentKey=key1;
      return Date.class;
      }
   if ("lastLoginDate".equals(key1))
      {      currentKey=key1;
      return Date.class;
      }
   if ("lastName".equals(key1))
      {      currentKey=key1;
      return String.class;
      }
   if ("locale".equals(key1))
      {      currentKey=key1;
      return String.class;
      }
   if ("location".equals(key1))
      {
      currentKey=key1;
      IConsumer<Object> c1=new IConsumer<Object>()
         {

         @Override
         public void accept(Object theParam1)
            {
            currentValue=theParam1;
            decoderStack.pop();
            }
         };
      ILocationDecodeParamHandler handler=new ILocationDecodeParamHandler(engine, decoderStack,GenerifiedClass.get(ILocation.class),false,false,c1,false);
      decoderStack.push(handler);
      return null;
      }
   if ("medias".equals(key1))
      {
      currentKey=key1;
      IConsumer<Object> c1=new IConsumer<Object>()
         {

         @Override
         public void accept(Object theParam1)
            {
            currentValue=theParam1;
            decoderStack.pop();
            }
         };
      // The media key is described as a List rather than a Set, matching the List cast in
      // endObjectProperty.
      BaseDecodeParamHandler handler=new BaseDecodeParamHandler(engine, decoderStack,GenerifiedClass.get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IMedia.class,"E",null,null)}),false,false,c1,false);
      decoderStack.push(handler);
      return null;
      }
   if ("metaId".equals(key1))
      {      currentKey=key1;
      return MetaId.class;
      }
   if ("name".equals(key1))
      {      currentKey=key1;
      return String.class;
      }
   if ("ownerId".equals(key1))
      {      currentKey=key1;
      return Long.class;
      }
   if ("panicButtonActivated".equals(key1))
      {      currentKey=key1;
      return Boolean.class;
      }
   if ("pictureDefault".equals(key1))
      {      currentKey=key1;
      return Boolean.class;
      }
   if ("pictureURI".equals(key1))
      {      currentKey=key1;
      return URI.class;
      }
   if ("pictureURIs".equals(key1))
      {
      currentKey=key1;
      IConsumer<Object> c1=new IConsumer<Object>()
         {

         @Override
         public void accept(Object theParam1)
            {
            currentValue=theParam1;
            decoderStack.pop();
            }
         };
      // The picture URIs are described to the child as a URI array, but endObjectProperty treats
      // the delivered value as a Collection of URI.
      BaseDecodeParamHandler handler=new BaseDecodeParamHandler(engine, decoderStack,GenerifiedClass.get(URI[].class),false,false,c1,false);
      decoderStack.push(handler);
      return null;
      }
   if ("right".equals(key1))
      {      currentKey=key1;
      return FamilyAdminRightEnum.class;
      }
   if ("role".equals(key1))
      {      currentKey=key1;
      return FamilyRoleTypeEnum.class;
      }
   if ("termsChecked".equals(key1))
      {      currentKey=key1;
      return Boolean.class;
      }
   if ("termsHtcChecked".equals(key1))
      {      currentKey=key1;
      return Boolean.class;
      }
   if ("termsOrangeFamilyPlaceChecked".equals(key1))
      {      currentKey=key1;
      return Boolean.class;
      }
   if ("termsProximusFamilyChecked".equals(key1))
      {      currentKey=key1;
      return Boolean.class;
      }
   if ("termsSprintChecked".equals(key1))
      {      currentKey=key1;
      return Boolean.class;
      }
   if ("timeZone".equals(key1))
      {      currentKey=key1;
      return TimeZone.class;
      }
   // Any key not matched above is handed to skipProperty, and its result is returned in place of a
   // type.
   return skipProperty();
   }

/**
 * Stores the value of the property that just ended into the bean; it relies on currentKey from
 * startObjectProperty and on currentValue, and a value of the wrong runtime type fails the cast
 * with ClassCastException.
 */
@Override
public boolean endObjectProperty() throws IOException, FizApiCodecException 
   {
   if ("account".equals(currentKey))
      {
      // The account key maps to setNullAccount, not to a setter named after the key.
      baseBean.setNullAccount((IAccount) currentValue);
      } 
   else if ("accountId".equals(currentKey))
      {
      baseBean.setAccountId((Long) currentValue);
      } 
   else if ("addresses".equals(currentKey))
      {
      baseBean.setAddresses((Set<IAddress>) currentValue);
      } 
   else if ("birthDate".equals(currentKey))
      {
      baseBean.setBirthDate((Date) currentValue);
      } 
   else if ("color".equals(currentKey))
      {
      baseBean.setColor((String) currentValue);
      } 
   else if ("creationDate".equals(currentKey))
      {
      baseBean.setCreationDate((Date) currentValue);
      } 
   else if ("customRole".equals(currentKey))
      {
      // Several keys map to setters with different names, for example customRole to
      // setCustomFamilyRole; the key string is the wire name.
      baseBean.setCustomFamilyRole((String) currentValue);
      } 
   else if ("deleted".equals(currentKey))
      {
      baseBean.setDeleted((Boolean) currentValue);
      } 
   else if ("devices".equals(currentKey))
      {
      baseBean.setDevices((Set<IDevice>) currentValue);
      } 
   else if ("fWPremiumMemberSubscriber".equals(currentKey))
      {
      baseBean.setFWPremiumMemberSubscriber((Boolean) currentValue);
      } 
   else if ("familyId".equals(currentKey))
      {
      baseBean.setFamilyId((MetaId) currentValue);
      } 
   else if ("firstName".equals(currentKey))
      {
      // The first name is run through the StringPrimitiveCodec validate call with argument 45
      // before it is stored, so a failed check stops the setter from running.
      engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 45);

      baseBean.setFirstName((String) currentValue);
      } 
   else if ("gender".equals(currentKey))
      {
      baseBean.setGender((GenderEnum) currentValue);
      } 
   else if ("identifiers".equals(currentKey))
      {
      // The identifiers key fills setAccountIdentifiers with the set decoded by the child handler.
      baseBean.setAccountIdentifiers((Set<IAccountIdentifier>) currentValue);
      } 
   else if ("isAccountDeleted".equals(currentKey))
      {
      baseBean.setIsAccountDeleted((Boolean) currentValue);
      } 
   else if ("isFirstFamily".equals(currentKey))
      {
      baseBean.setIsFirstFamily((Boolean) currentValue);
      } 
   else if ("isloggedaccount".equals(currentKey))
      {
      // The wire key is all lower case, isloggedaccount, and it feeds setLoggedAccount.
      baseBean.setLoggedAccount((Boolean) currentValue);
      } 
   else if ("joinDate".equals(currentKey))
      {
      baseBean.setJoinDate((Date) currentValue);
      } 
   else if ("lastLoginDate".equals(currentKey))
      {
      baseBean.setLastLoginDate((Date) currentValue);
      } 
   else if ("lastName".equals(currentKey))
      {
      // The last name passes through the same validate call with argument 45 as the first name.
      engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 45);

      baseBean.setLastName((String) currentValue);
      } 
   else if ("locale".equals(currentKey))
      {
      baseBean.setLocale((String) currentValue);
      } 
   else if ("location".equals(currentKey))
      {
      // The location key sets the current location from the object built by
      // ILocationDecodeParamHandler.
      baseBean.setCurrentLocation((ILocation) currentValue);
      } 
   else if ("medias".equals(currentKey))
      {
      baseBean.setMedias((List<IMedia>) currentValue);
      } 
   else if ("metaId".equals(currentKey))
      {
      baseBean.setMetaId((MetaId) currentValue);
      } 
   else if ("name".equals(currentKey))
      {
      baseBean.setName((String) currentValue);
      } 
   else if ("ownerId".equals(currentKey))
      {
      baseBean.setOwnerId((Long) currentValue);
      } 
   else if ("panicButtonActivated".equals(currentKey))
      {
      baseBean.setPanicButtonActivated((Boolean) currentValue);
      } 
   else if ("pictureDefault".equals(currentKey))
      {
      baseBean.setPictureDefault((Boolean) currentValue);
      } 
   else if ("pictureURI".equals(currentKey))
      {
      baseBean.setPictureURI((URI) currentValue);
      } 
   else if ("pictureURIs".equals(currentKey))
      {
      // The delivered collection is copied into an array; for example, a collection of two URIs
      // becomes a URI array of length 2. This needs a non-null collection, since calling toArray
      // on null throws NullPointerException.
      baseBean.setPictureURIs(((Collection<URI>)currentValue).toArray(new URI[0]));
      } 
   else if ("right".equals(currentKey))
      {
      // The right key fills setAdminRight, and the role key just below fills setFamilyRole.
      baseBean.setAdminRight((FamilyAdminRightEnum) currentValue);
      } 
   else if ("role".equals(currentKey))
      {
      baseBean.setFamilyRole((FamilyRoleTypeEnum) currentValue);
      } 
   else if ("termsChecked".equals(currentKey))
      {
      baseBean.setTermsChecked((Boolean) currentValue);
      } 
   else if ("termsHtcChecked".equals(currentKey))
      {
      baseBean.setTermsHtcChecked((Boolean) currentValue);
      } 
   else if ("termsOrangeFamilyPlaceChecked".equals(currentKey))
      {
      baseBean.setTermsOrangeFamilyPlaceChecked((Boolean) currentValue);
      } 
   else if ("termsProximusFamilyChecked".equals(currentKey))
      {
      baseBean.setTermsProximusFamilyChecked((Boolean) currentValue);
      } 
   else if ("termsSprintChecked".equals(currentKey))
      {
      baseBean.setTermsSprintChecked((Boolean) currentValue);
      } 
   else if ("timeZone".equals(currentKey))
      {
      baseBean.setTimeZone((TimeZone) currentValue);
      } 
   else
      throw new FizApiCodecException("The "+currentKey+ " key is unknown in the bean ");
   // True is returned after every successful store.
   return true;
   }

/**
 * Publishes the decoded bean once all of its properties have been handled.
 */
@Override
public boolean endObject() throws IOException, FizApiCodecException
   {
   // The bean is also left in currentValue, so it is still there after the consumer has been
   // called.
   currentValue=baseBean;
   resultConsumer.accept(currentValue);
   // Returning false when shallStopParsingWhenComplete is set tells the decoder to stop after this
   // object; otherwise, parsing continues.
   return !shallStopParsingWhenComplete;
   }


}
