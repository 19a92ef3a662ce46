/*
 * Builds a contact bean from a stream of decoding events, one property at a time, and hands the
 * finished bean to a result consumer. startObject creates the bean. startObjectProperty records
 * the current key and tells the caller which class to decode the value as. For collection-valued
 * keys it instead pushes a nested decoder onto the shared decoder stack, and that decoder's
 * consumer stores its result in currentValue. endObjectProperty then copies currentValue into the
 * bean through the setter matching currentKey. endObject passes the bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.addressbook.ContactBean;
import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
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
import java.util.SortedSet;

class IContactDecodeParamHandler extends BaseDecodeParamHandler {
	/**
	 * Bean being filled. startObject assigns it on the non-dynamic path, and every setter call in
	 * endObjectProperty writes into it.
	 */
	IContact baseBean;

    IContactDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass gc, boolean stopParsingWhenComplete, boolean readOnly, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
        super( engine, decoderStack, gc, stopParsingWhenComplete, readOnly, resultConsumer, shallStopParsingWhenComplete);
    }
    

    /**
     * On the dynamic path the base class handles the object. Otherwise a fresh ContactBean is
     * created for each object, so values from an earlier object are not carried over.
     */
    public void startObject(Integer objId) throws IOException, FizApiCodecException {
    	if (isDynamic) {
    		super.startObject(objId);
    	}
    	else {
    		baseBean = new ContactBean();
    	}
    }

    /**
     * Scalar keys return the expected value class after setting currentKey. Collection keys return
     * null because a nested decoder now on the stack consumes the value. Any key not listed here
     * is skipped.
     */
    public Class<?> startObjectProperty( final String k) throws IOException, FizApiCodecException {
        if ("accountId".equals(k)) {
            currentKey = k;
            return Long.class;
        }
        else  if ("addresses".equals(k)) {
        	currentKey = k;
            // The nested decoder's consumer stores the decoded set in this handler's currentValue
            // and pops the nested decoder off the stack. Parsing then returns to this handler,
            // whose endObjectProperty reads that value.
            IConsumer<Object> resultConsumer = new IConsumer<Object>() {
            	@Override
				public void accept(Object param) {
            		currentValue = param;
            		decoderStack.pop();
				}
            };
            // The element type is declared through a GenerifiedClass for Set with one type
            // argument, IAddress bound to "E". The three flags are passed as false, so the nested
            // decoder does not stop parsing when it completes and is not read-only.
            BaseDecodeParamHandler decoder = new BaseDecodeParamHandler( engine,  decoderStack,  GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IAddress.class, "E", null, null)}),  false, false, resultConsumer, false);
            decoderStack.push(decoder);
            // Returning null tells the caller that the value is already delegated to the nested
            // decoder pushed just above.
            return null;

        }
        else  if ("birthDate".equals(k)) {
            currentKey = k;
            return Date.class;
        }
        else  if ("comments".equals(k)) {
        	currentKey = k;
            IConsumer<Object> resultConsumer = new IConsumer<Object>() {
            	@Override
				public void accept(Object param) {
                    currentValue = param;
                    decoderStack.pop();
				}
            };
            // Same pattern as addresses, but the nested decoder is built for a SortedSet of
            // IComment.
            BaseDecodeParamHandler decoder = new BaseDecodeParamHandler( engine,  decoderStack,  GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IComment.class, "E", null, null)}),  false, false, resultConsumer, false);
            decoderStack.push(decoder);
            return null;

        }
        else  if ("contactId".equals(k)) {
            currentKey = k;
            return MetaId.class;
        }
        else  if ("devices".equals(k)) {
        	currentKey = k;
            IConsumer<Object> resultConsumer = new IConsumer<Object>() {
            	@Override
				public void accept(Object param) {
            		currentValue = param;
            		decoderStack.pop();
				}
            };
            BaseDecodeParamHandler decoder = new BaseDecodeParamHandler( engine,  decoderStack,  GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IDevice.class, "E", null, null)}),  false, false, resultConsumer, false);
            decoderStack.push(decoder);
            return null;

        }
        else  if ("editable".equals(k)) {
            currentKey = k;
            return Boolean.class;
        }
        else  if ("familyId".equals(k)) {
            currentKey = k;
            return MetaId.class;
        }
        else  if ("firstName".equals(k)) {
            currentKey = k;
            return String.class;
        }
        else  if ("function".equals(k)) {
            currentKey = k;
            return String.class;
        }
        else  if ("gender".equals(k)) {
            currentKey = k;
            return GenderEnum.class;
        }
        else  if ("lastName".equals(k)) {
            currentKey = k;
            return String.class;
        }
        else  if ("medias".equals(k)) {
        	currentKey = k;
            IConsumer<Object> resultConsumer = new IConsumer<Object>() {
            	@Override
				public void accept(Object param) {
            		currentValue = param;
            		decoderStack.pop();
				}
            };
            // Medias are decoded as a List of IMedia rather than a Set, so the setter below
            // receives a List.
            BaseDecodeParamHandler decoder = new BaseDecodeParamHandler( engine,  decoderStack,  GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}),  false, false, resultConsumer, false);
            decoderStack.push(decoder);
            return null;

        }
        else  if ("metaId".equals(k)) {
            currentKey = k;
            return MetaId.class;
        }
        else  if ("note".equals(k)) {
            currentKey = k;
            return String.class;
        }
        else  if ("pictureDefault".equals(k)) {
            currentKey = k;
            return Boolean.class;
        }
        else  if ("pictureURIs".equals(k)) {
        	currentKey = k;
            IConsumer<Object> resultConsumer = new IConsumer<Object>() {
            	@Override
				public void accept(Object param) {
            		currentValue = param;
            		decoderStack.pop();
				}
            };
            // The nested decoder is typed as a URI array, and endObjectProperty converts its
            // result into the array the bean expects.
            BaseDecodeParamHandler decoder = new BaseDecodeParamHandler( engine,  decoderStack,  GenerifiedClass.get(URI[].class),  false, false, resultConsumer, false);
            decoderStack.push(decoder);
            return null;

        }
        else  {
            // Unknown keys leave currentKey unchanged and let the base class consume the value.
            return skipProperty();
        }
    }

    /**
     * Dispatches on the key saved by startObjectProperty and casts currentValue to that property's
     * type. A value of the wrong type fails with ClassCastException. A key with no branch throws
     * FizApiCodecException. Every handled key returns true.
     */
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
                if ("accountId".equals(currentKey)) {
                    baseBean.setAccountId((Long) currentValue);
        }
        else  if ("addresses".equals(currentKey)) {
                    baseBean.setAddresses((Set<IAddress>) currentValue);
        }
        else  if ("birthDate".equals(currentKey)) {
                    baseBean.setBirthDate((Date) currentValue);
        }
        else  if ("comments".equals(currentKey)) {
                    baseBean.setComments((SortedSet<IComment>) currentValue);
        }
        else  if ("contactId".equals(currentKey)) {
                    baseBean.setContactId((MetaId) currentValue);
        }
        else  if ("devices".equals(currentKey)) {
                    baseBean.setDevices((Set<IDevice>) currentValue);
        }
        else  if ("editable".equals(currentKey)) {
                    baseBean.setEditable((Boolean) currentValue);
        }
        else  if ("familyId".equals(currentKey)) {
                    baseBean.setFamilyId((MetaId) currentValue);
        }
        else  if ("firstName".equals(currentKey)) {
            	// firstName, function and lastName are checked by the configured
            	// StringPrimitiveCodec's validate, with 45 as the second argument, before being
            	// set. A failing check propagates out of this method and the field is left unset.
            	this.engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 45);
            	baseBean.setFirstName((String) currentValue);
        }
        else  if ("function".equals(currentKey)) {
            	this.engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 45);
            	baseBean.setFunction((String) currentValue);
        }
        else  if ("gender".equals(currentKey)) {
                    baseBean.setGender((GenderEnum) currentValue);
        }
        else  if ("lastName".equals(currentKey)) {
            	this.engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 45);
            	baseBean.setLastName((String) currentValue);
        }
        else  if ("medias".equals(currentKey)) {
                    baseBean.setMedias((List<IMedia>) currentValue);
        }
        else  if ("metaId".equals(currentKey)) {
                    baseBean.setMetaId((MetaId) currentValue);
        }
        else  if ("note".equals(currentKey)) {
                    // Unlike the name fields, note is set without calling validate.
                    baseBean.setNote((String) currentValue);
        }
        else  if ("pictureDefault".equals(currentKey)) {
                    baseBean.setPictureDefault((Boolean) currentValue);
        }
        else  if ("pictureURIs".equals(currentKey)) {
                    // The decoded value is treated as a Collection of URI and copied into a new
                    // array. A collection of two URIs, for example, becomes a URI[2] in the same
                    // iteration order.
                    baseBean.setPictureURIs( ((Collection<URI>)currentValue).toArray(new URI[0]));
        }
        else {
        	throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
        }
        return true;
    }
    
    public boolean endObject() throws IOException, FizApiCodecException {
    	currentValue = baseBean;
    	// Publishes the bean through the consumer given at construction, the same mechanism the
    	// nested decoders above use to report back to this handler.
    	resultConsumer.accept(this.currentValue);
    	// Returns false when the handler was built to stop parsing once the object completes, and
    	// true otherwise.
    	return !shallStopParsingWhenComplete;
    }
    
}
