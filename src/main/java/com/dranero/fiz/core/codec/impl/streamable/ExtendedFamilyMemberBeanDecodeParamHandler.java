/*
 * Decodes a streamed object into an ExtendedFamilyMemberBean one property at a time, acting as a
 * handler on a shared decoder stack. Calls are expected in this order: startObject creates the
 * bean, then each property gets startObjectProperty followed by endObjectProperty, and endObject
 * delivers the finished bean. For plain values startObjectProperty returns the class to decode.
 * For nested objects and collections it instead pushes a child handler, whose consumer writes the
 * result into currentValue and pops the stack. endObjectProperty then copies currentValue into the
 * bean setter chosen by currentKey, so those two inherited fields carry the state between the
 * paired calls.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.ExtendedFamilyMemberBean;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountIdentifier;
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
 * Keys are matched by exact, case-sensitive string comparison. A new key must be added to both
 * startObjectProperty and endObjectProperty: if it is only in endObjectProperty,
 * startObjectProperty skips it, and if it is only in startObjectProperty, endObjectProperty
 * throws.
 */
class ExtendedFamilyMemberBeanDecodeParamHandler extends BaseDecodeParamHandler {
   
    /**
     * All arguments go straight to the base handler. The child handlers created below all pass
     * false for dynamic, keepTrack and parseOnce.
     */
    ExtendedFamilyMemberBeanDecodeParamHandler(AbstractStreamableGeneratedEngine decoderEngine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> exp, boolean dynamic, boolean keepTrack, IConsumer<Object> consumer, boolean parseOnce) {
      super(decoderEngine, decoderStack, exp, dynamic, keepTrack, consumer, parseOnce);
    }

    /**
     * The bean under construction. Only the non-dynamic path of startObject creates it;
     * endObjectProperty fills it and endObject hands it on.
     */
    ExtendedFamilyMemberBean baseBean;

    @Override
    public void startObject(Integer expectedClassType) throws IOException, FizApiCodecException {
      // In dynamic mode the base class handles the object, and no bean is created here.
      if (isDynamic) {  super.startObject(expectedClassType); return; }
      // Replacing the bean for each object keeps fields from an earlier object out of this one.
      baseBean = new  ExtendedFamilyMemberBean();;
    }
    
    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
      // Each branch records currentKey first, because endObjectProperty dispatches on it after the
      // value has been decoded.
      if ("account".equals(key)) {
        currentKey = key;
        // Runs when the child handler finishes: it stores the decoded account as this property's
        // value and pops the stack, so this handler is on top again before endObjectProperty.
        IConsumer<Object> c = new IConsumer<Object>() {
          @Override
          public void accept(Object result) {
            currentValue = result;
            decoderStack.pop();
          }
        };      
        // A typed IAccount handler decodes the nested object. Returning null below means the value
        // comes from this child, not from the caller decoding a returned class.
        BaseDecodeParamHandler nextHander = new IAccountDecodeParamHandler( engine, decoderStack, GenerifiedClass.get(IAccount.class),   false, false, c, false );
        decoderStack.push(nextHander);
        return null;
      } 
      // Plain values return their class. For example, accountId returns Long.class, and
      // endObjectProperty later expects a Long in currentValue and casts it.
      if ("accountId".equals(key)) {
        currentKey = key;
        // basic property
        return Long.class;  
      } 
      if ("addresses".equals(key)) {
        currentKey = key;
        IConsumer<Object> c = new IConsumer<Object>() {
          @Override
          public void accept(Object result) {
            currentValue = result;
            decoderStack.pop();
          }
        };      
        // Collections use the generic base handler, typed through GenerifiedClass as a Set whose
        // type parameter E is IAddress. devices and identifiers follow the same pattern with
        // IDevice and IAccountIdentifier.
        BaseDecodeParamHandler nextHander = new BaseDecodeParamHandler( engine, decoderStack, GenerifiedClass.get(Set.class,null,null, new GenerifiedClass<?>[] { GenerifiedClass.get(IAddress.class,"E", null, null) }),   false, false, c, false );
        decoderStack.push(nextHander);
        return null;
      } 
      if ("birthDate".equals(key)) {
        currentKey = key;
        // basic property
        return Date.class;  
      } 
      // Strings return String.class like the other plain values. Only firstName and lastName get
      // an extra check later, in endObjectProperty.
      if ("color".equals(key)) {
        currentKey = key;
        return String.class;  
      } 
      if ("creationDate".equals(key)) {
        currentKey = key;
        // basic property
        return Date.class;  
      } 
      if ("customRole".equals(key)) {
        currentKey = key;
        return String.class;  
      } 
      if ("deleted".equals(key)) {
        currentKey = key;
        // basic property
        return Boolean.class;  
      } 
      if ("devices".equals(key)) {
        currentKey = key;
        IConsumer<Object> c = new IConsumer<Object>() {
          @Override
          public void accept(Object result) {
            currentValue = result;
            decoderStack.pop();
          }
        };      
        BaseDecodeParamHandler nextHander = new BaseDecodeParamHandler( engine, decoderStack, GenerifiedClass.get(Set.class,null,null, new GenerifiedClass<?>[] { GenerifiedClass.get(IDevice.class,"E", null, null) }),   false, false, c, false );
        decoderStack.push(nextHander);
        return null;
      } 
      if ("fWPremiumMemberSubscriber".equals(key)) {
        currentKey = key;
        // basic property
        return Boolean.class;  
      } 
      if ("familyId".equals(key)) {
        currentKey = key;
        // basic property
        return MetaId.class;  
      } 
      if ("firstName".equals(key)) {
        currentKey = key;
        return String.class;  
      } 
      if ("gender".equals(key)) {
        currentKey = key;
        // basic property
        return GenderEnum.class;  
      } 
      if ("identifiers".equals(key)) {
        currentKey = key;
        IConsumer<Object> c = new IConsumer<Object>() {
          @Override
          public void accept(Object result) {
            currentValue = result;
            decoderStack.pop();
          }
        };      
        BaseDecodeParamHandler nextHander = new BaseDecodeParamHandler( engine, decoderStack, GenerifiedClass.get(Set.class,null,null, new GenerifiedClass<?>[] { GenerifiedClass.get(IAccountIdentifier.class,"E", null, null) }),   false, false, c, false );
        decoderStack.push(nextHander);
        return null;
      } 
      if ("isAccountDeleted".equals(key)) {
        currentKey = key;
        // basic property
        return Boolean.class;  
      } 
      if ("isFirstFamily".equals(key)) {
        currentKey = key;
        // basic property
        return Boolean.class;  
      } 
      if ("isloggedaccount".equals(key)) {
        currentKey = key;
        // basic property
        return Boolean.class;  
      } 
      if ("joinDate".equals(key)) {
        currentKey = key;
        // basic property
        return Date.class;  
      } 
      if ("lastLoginDate".equals(key)) {
        currentKey = key;
        // basic property
        return Date.class;  
      } 
      if ("lastName".equals(key)) {
        currentKey = key;
        return String.class;  
      } 
      if ("locale".equals(key)) {
        currentKey = key;
        return String.class;  
      } 
      if ("location".equals(key)) {
        currentKey = key;
        IConsumer<Object> c = new IConsumer<Object>() {
          @Override
          public void accept(Object result) {
            currentValue = result;
            decoderStack.pop();
          }
        };      
        // Location gets its own typed handler, the same way account does, rather than the generic
        // base handler.
        BaseDecodeParamHandler nextHander = new ILocationDecodeParamHandler( engine, decoderStack, GenerifiedClass.get(ILocation.class),   false, false, c, false );
        decoderStack.push(nextHander);
        return null;
      } 
      if ("medias".equals(key)) {
        currentKey = key;
        IConsumer<Object> c = new IConsumer<Object>() {
          @Override
          public void accept(Object result) {
            currentValue = result;
            decoderStack.pop();
          }
        };      
        // medias is described as a List, unlike the Set-typed addresses, devices and identifiers,
        // and endObjectProperty casts it to List to match.
        BaseDecodeParamHandler nextHander = new BaseDecodeParamHandler( engine, decoderStack, GenerifiedClass.get(List.class,null,null, new GenerifiedClass<?>[] { GenerifiedClass.get(IMedia.class,"E", null, null) }),   false, false, c, false );
        decoderStack.push(nextHander);
        return null;
      } 
      if ("metaId".equals(key)) {
        currentKey = key;
        // basic property
        return MetaId.class;  
      } 
      if ("name".equals(key)) {
        currentKey = key;
        return String.class;  
      } 
      if ("ownerId".equals(key)) {
        currentKey = key;
        // basic property
        return Long.class;  
      } 
      if ("panicButtonActivated".equals(key)) {
        currentKey = key;
        // basic property
        return Boolean.class;  
      } 
      if ("pictureDefault".equals(key)) {
        currentKey = key;
        // basic property
        return Boolean.class;  
      } 
      if ("pictureURI".equals(key)) {
        currentKey = key;
        // basic property
        return URI.class;  
      } 
      if ("pictureURIs".equals(key)) {
        currentKey = key;
        IConsumer<Object> c = new IConsumer<Object>() {
          @Override
          public void accept(Object result) {
            currentValue = result;
            decoderStack.pop();
          }
        };      
        // pictureURIs is described as a URI array. endObjectProperty reads the delivered result as
        // a Collection of URI and copies it into an array.
        BaseDecodeParamHandler nextHander = new BaseDecodeParamHandler( engine, decoderStack, GenerifiedClass.get(URI[].class),   false, false, c, false );
        decoderStack.push(nextHander);
        return null;
      } 
      if ("right".equals(key)) {
        currentKey = key;
        // basic property
        return FamilyAdminRightEnum.class;  
      } 
      if ("role".equals(key)) {
        currentKey = key;
        // basic property
        return FamilyRoleTypeEnum.class;  
      } 
      if ("termsChecked".equals(key)) {
        currentKey = key;
        // basic property
        return Boolean.class;  
      } 
      if ("termsHtcChecked".equals(key)) {
        currentKey = key;
        // basic property
        return Boolean.class;  
      } 
      if ("termsOrangeFamilyPlaceChecked".equals(key)) {
        currentKey = key;
        // basic property
        return Boolean.class;  
      } 
      if ("termsProximusFamilyChecked".equals(key)) {
        currentKey = key;
        // basic property
        return Boolean.class;  
      } 
      if ("termsSprintChecked".equals(key)) {
        currentKey = key;
        // basic property
        return Boolean.class;  
      } 
      if ("timeZone".equals(key)) {
        currentKey = key;
        // basic property
        return TimeZone.class;  
      } 
      // Any key not listed above goes to skipProperty, and currentKey keeps its previous value.
      return skipProperty();
    }

    /**
     * Casts currentValue to the type of the setter chosen by currentKey. A value of another type
     * makes the cast throw ClassCastException, while null passes every cast.
     */
    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
      // Key names and setter names differ in several places: account maps to setNullAccount,
      // customRole to setCustomFamilyRole, identifiers to setAccountIdentifiers, isloggedaccount
      // to setLoggedAccount, location to setCurrentLocation, right to setAdminRight and role to
      // setFamilyRole.
      if ("account".equals(currentKey)) {
        baseBean.setNullAccount( (IAccount) currentValue);
      } else   if ("accountId".equals(currentKey)) {
        baseBean.setAccountId( (Long) currentValue);
      } else   if ("addresses".equals(currentKey)) {
        baseBean.setAddresses( (Set<IAddress>) currentValue);
      } else   if ("birthDate".equals(currentKey)) {
        baseBean.setBirthDate( (Date) currentValue);
      } else   if ("color".equals(currentKey)) {
        baseBean.setColor( (String) currentValue);
      } else   if ("creationDate".equals(currentKey)) {
        baseBean.setCreationDate( (Date) currentValue);
      } else   if ("customRole".equals(currentKey)) {
        baseBean.setCustomFamilyRole( (String) currentValue);
      } else   if ("deleted".equals(currentKey)) {
        baseBean.setDeleted( (Boolean) currentValue);
      } else   if ("devices".equals(currentKey)) {
        baseBean.setDevices( (Set<IDevice>) currentValue);
      } else   if ("fWPremiumMemberSubscriber".equals(currentKey)) {
        baseBean.setFWPremiumMemberSubscriber( (Boolean) currentValue);
      } else   if ("familyId".equals(currentKey)) {
        baseBean.setFamilyId( (MetaId) currentValue);
      } else   if ("firstName".equals(currentKey)) {
        // Before storing, firstName and lastName go through validate on the StringPrimitiveCodec
        // from the configured object factory, with the argument 45. The setter runs only if
        // validate returns normally.
        engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) currentValue, 45);
        baseBean.setFirstName( (String) currentValue);
      } else   if ("gender".equals(currentKey)) {
        baseBean.setGender( (GenderEnum) currentValue);
      } else   if ("identifiers".equals(currentKey)) {
        baseBean.setAccountIdentifiers( (Set<IAccountIdentifier>) currentValue);
      } else   if ("isAccountDeleted".equals(currentKey)) {
        baseBean.setIsAccountDeleted( (Boolean) currentValue);
      } else   if ("isFirstFamily".equals(currentKey)) {
        baseBean.setIsFirstFamily( (Boolean) currentValue);
      } else   if ("isloggedaccount".equals(currentKey)) {
        baseBean.setLoggedAccount( (Boolean) currentValue);
      } else   if ("joinDate".equals(currentKey)) {
        baseBean.setJoinDate( (Date) currentValue);
      } else   if ("lastLoginDate".equals(currentKey)) {
        baseBean.setLastLoginDate( (Date) currentValue);
      } else   if ("lastName".equals(currentKey)) {
        engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) currentValue, 45);
        baseBean.setLastName( (String) currentValue);
      } else   if ("locale".equals(currentKey)) {
        baseBean.setLocale( (String) currentValue);
      } else   if ("location".equals(currentKey)) {
        baseBean.setCurrentLocation( (ILocation) currentValue);
      } else   if ("medias".equals(currentKey)) {
        baseBean.setMedias( (List<IMedia>) currentValue);
      } else   if ("metaId".equals(currentKey)) {
        baseBean.setMetaId( (MetaId) currentValue);
      } else   if ("name".equals(currentKey)) {
        baseBean.setName( (String) currentValue);
      } else   if ("ownerId".equals(currentKey)) {
        baseBean.setOwnerId( (Long) currentValue);
      } else   if ("panicButtonActivated".equals(currentKey)) {
        baseBean.setPanicButtonActivated( (Boolean) currentValue);
      } else   if ("pictureDefault".equals(currentKey)) {
        baseBean.setPictureDefault( (Boolean) currentValue);
      } else   if ("pictureURI".equals(currentKey)) {
        baseBean.setPictureURI( (URI) currentValue);
      } else   if ("pictureURIs".equals(currentKey)) {
        // The collection is converted with toArray, so a null currentValue here throws
        // NullPointerException instead of storing null.
        baseBean.setPictureURIs( ((Collection<URI>) currentValue).toArray( new URI[0]) );
      } else   if ("right".equals(currentKey)) {
        baseBean.setAdminRight( (FamilyAdminRightEnum) currentValue);
      } else   if ("role".equals(currentKey)) {
        baseBean.setFamilyRole( (FamilyRoleTypeEnum) currentValue);
      } else   if ("termsChecked".equals(currentKey)) {
        baseBean.setTermsChecked( (Boolean) currentValue);
      } else   if ("termsHtcChecked".equals(currentKey)) {
        baseBean.setTermsHtcChecked( (Boolean) currentValue);
      } else   if ("termsOrangeFamilyPlaceChecked".equals(currentKey)) {
        baseBean.setTermsOrangeFamilyPlaceChecked( (Boolean) currentValue);
      } else   if ("termsProximusFamilyChecked".equals(currentKey)) {
        baseBean.setTermsProximusFamilyChecked( (Boolean) currentValue);
      } else   if ("termsSprintChecked".equals(currentKey)) {
        baseBean.setTermsSprintChecked( (Boolean) currentValue);
      } else   if ("timeZone".equals(currentKey)) {
        baseBean.setTimeZone( (TimeZone) currentValue);
      } else {
        // Reached when currentKey matches none of the handled names, so the property is rejected
        // with an exception instead of being ignored.
        throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
      }
      return true;
    }
    

    /**
     * Completes the object by making the bean the current value and passing it to resultConsumer.
     */
    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
      currentValue = baseBean;
      resultConsumer.accept(currentValue);
      // Returns the negation of shallStopParsingWhenComplete, so when that flag is set the caller
      // gets false once this object is done.
      return !shallStopParsingWhenComplete;
    }
    
  }
