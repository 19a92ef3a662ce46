/*
 * Decodes a ProfileBean from a stream of object and property events that arrive through the
 * decoder stack. startObject creates the empty bean, unless the handler is dynamic, in which case
 * the base class handles it. startObjectProperty stores the property name in currentKey. For most
 * properties it returns the class to decode the value as; for collection properties it pushes a
 * nested handler instead. endObjectProperty casts currentValue according to currentKey and calls
 * the matching setter, and endObject passes the finished bean to resultConsumer. Calls must come
 * in this order, because one property's start and end share currentKey and currentValue.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.ProfileBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class ProfileBeanDecodeParamHandler extends BaseDecodeParamHandler {
	

	ProfileBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> param, boolean isDynamic, boolean isCollectionElement, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, param, isDynamic, isCollectionElement, resultConsumer, shallStopParsingWhenComplete);
	}
			

	@Override
	public void startObject(Integer size) throws IOException, FizApiCodecException {
		// A dynamic handler leaves construction to the base class, so baseBean is created only on
		// the non-dynamic path.
		if (isDynamic) {
			super.startObject(size);
		} else {
			baseBean = new ProfileBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String name) throws IOException, FizApiCodecException {
		// Each scalar property only records its name and returns the expected value class. For
		// example, "accountId" yields Long.class, and endObjectProperty later casts currentValue
		// to Long.
		if ("accountId".equals(name)) {
			this.currentKey = name;
			return java.lang.Long.class;
		} else if ("addresses".equals(name)) {
			this.currentKey = name;
			// The consumer receives the decoded collection, stores it in currentValue and pops the
			// stack. This removes the nested handler, so the following events come back to this
			// handler before endObjectProperty reads the value.
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			// A generic handler for a Set of IAddress elements is pushed on top of this one. It
			// returns null rather than a class, because the value arrives through the consumer
			// above, not through a returned type.
			BaseDecodeParamHandler fizApiHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(java.util.Set.class, null, null, new GenerifiedClass[] {GenerifiedClass.get(com.dranero.fiz.api.addressbook.IAddress.class, "E", null, null)}), false, false, consumer, false);
			decoderStack.push(fizApiHandler);
			return null;
		} else if ("birthDate".equals(name)) {
			this.currentKey = name;
			return java.util.Date.class;
		} else if ("color".equals(name)) {
			this.currentKey = name;
			return java.lang.String.class;
		} else if ("devices".equals(name)) {
			this.currentKey = name;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			// devices uses the same push-and-pop pattern as addresses, with IDevice as the element
			// type.
			BaseDecodeParamHandler fizApiHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(java.util.Set.class, null, null, new GenerifiedClass[] {GenerifiedClass.get(com.dranero.fiz.api.addressbook.IDevice.class, "E", null, null)}), false, false, consumer, false);
			decoderStack.push(fizApiHandler);
			return null;
		} else if ("firstName".equals(name)) {
			this.currentKey = name;
			return java.lang.String.class;
		} else if ("gender".equals(name)) {
			this.currentKey = name;
			return com.dranero.fiz.api.addressbook.GenderEnum.class;
		} else if ("isAccountDeleted".equals(name)) {
			this.currentKey = name;
			return java.lang.Boolean.class;
		} else if ("lastName".equals(name)) {
			this.currentKey = name;
			return java.lang.String.class;
		} else if ("locale".equals(name)) {
			this.currentKey = name;
			return java.lang.String.class;
		} else if ("medias".equals(name)) {
			this.currentKey = name;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			// medias is typed as a List of IMedia, not a Set, which matches the List cast in
			// endObjectProperty.
			BaseDecodeParamHandler fizApiHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass[] {GenerifiedClass.get(com.dranero.fiz.api.media.IMedia.class, "E", null, null)}), false, false, consumer, false);
			decoderStack.push(fizApiHandler);
			return null;
		} else if ("metaId".equals(name)) {
			this.currentKey = name;
			return com.dranero.fiz.api.common.MetaId.class;
		} else if ("ownerId".equals(name)) {
			this.currentKey = name;
			return java.lang.Long.class;
		} else if ("pictureDefault".equals(name)) {
			this.currentKey = name;
			return java.lang.Boolean.class;
		} else if ("pictureURI".equals(name)) {
			this.currentKey = name;
			return java.net.URI.class;
		} else if ("pictureURIs".equals(name)) {
			this.currentKey = name;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			// pictureURIs is decoded by a handler typed as URI[]. endObjectProperty then converts
			// the Collection that this handler produces into the array that the setter takes.
			BaseDecodeParamHandler fizApiHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(java.net.URI[].class), false, false, consumer, false);
			decoderStack.push(fizApiHandler);
			return null;
		} else if ("timeZone".equals(name)) {
			this.currentKey = name;
			return java.util.TimeZone.class;
		} else {
			// Any other name goes to the base class's skipProperty, and its result is returned.
			// currentKey is left untouched.
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("accountId".equals(currentKey)) {
			baseBean.setAccountId((java.lang.Long) currentValue);
		} else if ("addresses".equals(currentKey)) {
			baseBean.setAddresses((java.util.Set) currentValue);
		} else if ("birthDate".equals(currentKey)) {
			baseBean.setBirthDate((java.util.Date) currentValue);
		} else if ("color".equals(currentKey)) {
			baseBean.setColor((java.lang.String) currentValue);
		} else if ("devices".equals(currentKey)) {
			baseBean.setDevices((java.util.Set) currentValue);
		} else if ("firstName".equals(currentKey)) {
			// firstName, and lastName below, is passed to validate on the StringPrimitiveCodec
			// from the object factory, with the argument 45, before it is set on the bean.
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) currentValue, 45);
			baseBean.setFirstName((java.lang.String) currentValue);
		} else if ("gender".equals(currentKey)) {
			baseBean.setGender((com.dranero.fiz.api.addressbook.GenderEnum) currentValue);
		} else if ("isAccountDeleted".equals(currentKey)) {
			baseBean.setIsAccountDeleted((java.lang.Boolean) currentValue);
		} else if ("lastName".equals(currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) currentValue, 45);
			baseBean.setLastName((java.lang.String) currentValue);
		} else if ("locale".equals(currentKey)) {
			baseBean.setLocale((java.lang.String) currentValue);
		} else if ("medias".equals(currentKey)) {
			baseBean.setMedias((java.util.List) currentValue);
		} else if ("metaId".equals(currentKey)) {
			baseBean.setMetaId((com.dranero.fiz.api.common.MetaId) currentValue);
		} else if ("ownerId".equals(currentKey)) {
			baseBean.setOwnerId((java.lang.Long) currentValue);
		} else if ("pictureDefault".equals(currentKey)) {
			baseBean.setPictureDefault((java.lang.Boolean) currentValue);
		} else if ("pictureURI".equals(currentKey)) {
			baseBean.setPictureURI((java.net.URI) currentValue);
		} else if ("pictureURIs".equals(currentKey)) {
			// The nested result is treated as a Collection and copied into a URI array. For
			// example, a collection holding two URIs becomes a URI[2] in the collection's
			// iteration order.
			baseBean.setPictureURIs((java.net.URI[]) ((java.util.Collection) currentValue).toArray(new java.net.URI[] {}));
		} else if ("timeZone".equals(currentKey)) {
			baseBean.setTimeZone((java.util.TimeZone) currentValue);
		} else {
			// A currentKey that matches none of the known names fails decoding with a
			// FizApiCodecException naming that key.
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// The completed bean also becomes currentValue before it is passed to resultConsumer.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns false when shallStopParsingWhenComplete is set and true otherwise.
		return !shallStopParsingWhenComplete;
	}

	/**
	 * The bean under construction. It is created by the non-dynamic startObject and filled one
	 * property at a time by endObjectProperty.
	 */
	com.dranero.fiz.api.account.ProfileBean baseBean;
}
