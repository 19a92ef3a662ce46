/*
 * Decodes a streamed profile object into a ProfileBean one property at a time, driven by callbacks
 * from the surrounding decoder. startObject creates the bean. startObjectProperty records the key
 * in currentKey and returns the Java type its value should be decoded as. endObjectProperty then
 * casts currentValue and calls the matching setter. For addresses, devices, medias and pictureURIs
 * it instead pushes a nested handler onto decoderStack, whose consumer writes currentValue and
 * pops the stack. endObject passes the finished bean to resultConsumer, and endObjectProperty
 * relies on currentKey from the preceding startObjectProperty.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.ProfileBean;
import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.profile.IProfile;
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
 * currentKey and currentValue are inherited from BaseDecodeParamHandler, and the anonymous
 * consumers below write into that inherited currentValue.
 */
class IProfileDecodeParamHandler extends BaseDecodeParamHandler { 
	
	/**
	 * Bean being filled; it is created by startObject only in the non-dynamic case and handed out
	 * by endObject.
	 */
	IProfile baseBean;
	
	IProfileDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> gc, boolean isDynamic, boolean isTopLevel, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack,gc,isDynamic, isTopLevel, resultConsumer, shallStopParsingWhenComplete);

	}

	@Override
	public void startObject(Integer typeId) throws IOException, FizApiCodecException {
		// In dynamic mode creation is left to the base handler; otherwise each object starts a new
		// empty ProfileBean, replacing any earlier one.
		if (isDynamic) {
			super.startObject(typeId);
		}else{
			this.baseBean = new ProfileBean();
		}
	}

	/**
	 * Maps each known key to the type of its value: scalar keys return a class, while collection
	 * keys push a nested handler and return null. For example "birthDate" sets currentKey and
	 * returns Date.class.
	 */
	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {

		if ("accountId".equals(key)) {
			currentKey = key;
			return Long.class;
		} else if ("addresses".equals(key)) {
			currentKey = key;

			// the nested handler hands its result back here and removes itself from the stack
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {

				@Override
				public void accept(Object data) {
					currentValue = data;
					decoderStack.pop();
				}
			};
			
			// Describes a Set whose element type variable E is bound to IAddress, so the nested
			// handler decodes a set of addresses.
			@SuppressWarnings("rawtypes")
			GenerifiedClass eltGC = GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(IAddress.class, "E", null, null));

			// The nested handler shares this handler's engine and decoderStack and is created
			// non-dynamic, not top-level and with shallStopParsingWhenComplete false.
			BaseDecodeParamHandler neht = new BaseDecodeParamHandler(engine, decoderStack, eltGC, false, false, resultConsumer, false);
			decoderStack.push(neht);

			// Null instead of a class, because the value for this key reaches currentValue through
			// resultConsumer once the nested handler completes.
			return null;
		} else if ("birthDate".equals(key)) {
			currentKey = key;
			return Date.class;
		} else if ("color".equals(key)) {
			currentKey = key;
			return String.class;
		} else if ("devices".equals(key)) {
			currentKey = key;

			IConsumer<Object> resultConsumer = new IConsumer<Object>() {

				@Override
				public void accept(Object data) {
					currentValue = data;
					decoderStack.pop();
				}
			};
			
			@SuppressWarnings("rawtypes")
			GenerifiedClass eltGC = GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(IDevice.class, "E", null, null));

			BaseDecodeParamHandler neht = new BaseDecodeParamHandler(engine, decoderStack, eltGC, false, false, resultConsumer, false);
			decoderStack.push(neht);

			return null;
		} else if ("firstName".equals(key)) {
			currentKey = key;
			return String.class;
		} else if ("gender".equals(key)) {
			currentKey = key;
			return GenderEnum.class;
		} else if ("isAccountDeleted".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("lastName".equals(key)) {
			currentKey = key;
			return String.class;
		} else if ("locale".equals(key)) {
			currentKey = key;
			return String.class;
		} else if ("medias".equals(key)) {
			currentKey = key;

			IConsumer<Object> resultConsumer = new IConsumer<Object>() {

				@Override
				public void accept(Object data) {
					currentValue = data;
					decoderStack.pop();
				}
			};
			
			@SuppressWarnings("rawtypes")
			GenerifiedClass eltGC = GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IMedia.class, "E", null, null));

			BaseDecodeParamHandler neht = new BaseDecodeParamHandler(engine, decoderStack, eltGC, false, false, resultConsumer, false);
			decoderStack.push(neht);

			return null;
		} else if ("metaId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		} else if ("ownerId".equals(key)) {
			currentKey = key;
			return Long.class;
		} else if ("pictureDefault".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("pictureURI".equals(key)) {
			currentKey = key;
			return URI.class;
		} else if ("pictureURIs".equals(key)) {
			currentKey = key;

			IConsumer<Object> resultConsumer = new IConsumer<Object>() {

				@Override
				public void accept(Object data) {
					currentValue = data;
					decoderStack.pop();
				}
			};
			
			// pictureURIs is described here as a URI array, yet endObjectProperty receives it as a
			// Collection and converts it back into an array.
			@SuppressWarnings("rawtypes")
			GenerifiedClass eltGC = GenerifiedClass.get(URI[].class);

			BaseDecodeParamHandler neht = new BaseDecodeParamHandler(engine, decoderStack, eltGC, false, false, resultConsumer, false);
			decoderStack.push(neht);

			return null;
		} else if ("timeZone".equals(key)) {
			currentKey = key;
			return TimeZone.class;
		} 
		
		// Keys not listed above are handed to skipProperty, and its result is returned as is.
		return skipProperty();
		
	}

	/**
	 * The branch is picked by currentKey from the last startObjectProperty, and currentValue is
	 * cast to that property's type, so a value of another type raises ClassCastException. Returns
	 * true for every known key.
	 */
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		
		if ("accountId".equals(currentKey)) {
			baseBean.setAccountId((Long) currentValue);
		} else if ("addresses".equals(currentKey)) {
			baseBean.setAddresses((Set<IAddress>) currentValue);
		} else if ("birthDate".equals(currentKey)) {
			baseBean.setBirthDate((Date) currentValue);
		} else if ("color".equals(currentKey)) {
			baseBean.setColor((String) currentValue);
		} else if ("devices".equals(currentKey)) {
			baseBean.setDevices((Set<IDevice>) currentValue);
		} else if ("firstName".equals(currentKey)) {
			// firstName and lastName are checked with StringPrimitiveCodec.validate, called with
			// 45, before being set; the other string properties are set unchecked.
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 45);
			baseBean.setFirstName((String) currentValue);
		} else if ("gender".equals(currentKey)) {
			baseBean.setGender((GenderEnum) currentValue);
		} else if ("isAccountDeleted".equals(currentKey)) {
			baseBean.setIsAccountDeleted((Boolean) currentValue);
		} else if ("lastName".equals(currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 45);
			baseBean.setLastName((String) currentValue);
		} else if ("locale".equals(currentKey)) {
			baseBean.setLocale((String) currentValue);
		} else if ("medias".equals(currentKey)) {
			baseBean.setMedias((List<IMedia>) currentValue);
		} else if ("metaId".equals(currentKey)) {
			baseBean.setMetaId((MetaId) currentValue);
		} else if ("ownerId".equals(currentKey)) {
			baseBean.setOwnerId((Long) currentValue);
		} else if ("pictureDefault".equals(currentKey)) {
			baseBean.setPictureDefault((Boolean) currentValue);
		} else if ("pictureURI".equals(currentKey)) {
			baseBean.setPictureURI((URI) currentValue);
		} else if ("pictureURIs".equals(currentKey)) {
			// The collected URIs are copied into a new array; for example a collection of two URIs
			// becomes a URI[2].
			Collection<URI> finalCol = (Collection<URI>) currentValue;
			baseBean.setPictureURIs(finalCol.toArray(new URI[0]));
		} else if ("timeZone".equals(currentKey)) {
			baseBean.setTimeZone((TimeZone) currentValue);
		} else {
			// A currentKey matching none of the branches raises FizApiCodecException naming the
			// key.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}

		return true;

	}

	/**
	 * Publishes the bean through currentValue and resultConsumer; returns the negation of
	 * shallStopParsingWhenComplete, so true when that flag is false.
	 */
	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		
		this.currentValue = baseBean;
		this.resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}
}
