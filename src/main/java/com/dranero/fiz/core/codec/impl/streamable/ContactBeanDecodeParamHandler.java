/*
 * Decodes a streamed ContactBean one property at a time, as a handler that sits on the decoder
 * stack and reacts to start and end events. startObject creates the bean. startObjectProperty
 * records which key is being read, then either names the scalar type to decode or pushes a nested
 * handler for a collection. endObjectProperty stores the decoded value through the matching
 * setter, and endObject hands the finished bean to the result consumer. The inherited currentKey
 * and currentValue fields carry state between these calls, so each property's start must be
 * matched by its end before the next key begins.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.addressbook.ContactBean;
import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.addressbook.IAddress;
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

class ContactBeanDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * The bean under construction. It is assigned only in the non-dynamic branch of startObject
	 * and is filled in by endObjectProperty.
	 */
	ContactBean baseBean;

	ContactBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> clazz, boolean isDynamic, boolean isNested, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, clazz, isDynamic, isNested, resultConsumer, shallStopParsingWhenComplete);
	}

	/**
	 * In dynamic mode the start event goes to the base class. Otherwise a new ContactBean is
	 * created, so each object start replaces any bean left from an earlier object.
	 */
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classId);
		}
		else {
			baseBean = new ContactBean();
		}
	}

	/**
	 * For scalar keys, returns the class the caller should decode the value as. For the
	 * collection-valued keys, it pushes a nested handler and returns null instead. For example,
	 * "birthDate" sets currentKey and returns Date.class, while "addresses" pushes a handler typed
	 * Set of IAddress.
	 */
	public Class<?> startObjectProperty(final String key) throws IOException, FizApiCodecException {
		if ("accountId".equals(key)) {
			currentKey = key;
			return Long.class;
		}
		else if ("addresses".equals(key)) {
			currentKey = key;
			// When the nested handler delivers its result, that result becomes this handler's
			// currentValue and the nested handler is popped. Control then returns here, so
			// endObjectProperty can store the collection.
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {

				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			// The nested handler is built as neither dynamic nor nested, and it does not stop
			// parsing when complete. The element type parameter is named E.
			BaseDecodeParamHandler baseDecodeParamHandler = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(IAddress.class, "E", null, null)), false, false, resultConsumer, false);
			decoderStack.push(baseDecodeParamHandler);
			return null;
		}
		else if ("birthDate".equals(key)) {
			currentKey = key;
			return Date.class;
		}
		else if ("comments".equals(key)) {
			currentKey = key;
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {

				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			// Comments decode into a SortedSet, which matches the SortedSet cast in
			// endObjectProperty.
			BaseDecodeParamHandler baseDecodeParamHandler = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(SortedSet.class, null, null, GenerifiedClass.get(IComment.class, "E", null, null)), false, false, resultConsumer, false);
			decoderStack.push(baseDecodeParamHandler);
			return null;
		}
		else if ("contactId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		else if ("devices".equals(key)) {
			currentKey = key;
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {

				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler baseDecodeParamHandler = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(IDevice.class, "E", null, null)), false, false, resultConsumer, false);
			decoderStack.push(baseDecodeParamHandler);
			return null;
		}
		else if ("editable".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		else if ("familyId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		else if ("firstName".equals(key)) {
			currentKey = key;
			return String.class;
		}
		else if ("function".equals(key)) {
			currentKey = key;
			return String.class;
		}
		else if ("gender".equals(key)) {
			currentKey = key;
			return GenderEnum.class;
		}
		else if ("lastName".equals(key)) {
			currentKey = key;
			return String.class;
		}
		else if ("medias".equals(key)) {
			currentKey = key;
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {

				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			// Medias decode as a List of IMedia, which matches the List passed to setMedias.
			BaseDecodeParamHandler baseDecodeParamHandler = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IMedia.class, "E", null, null)), false, false, resultConsumer, false);
			decoderStack.push(baseDecodeParamHandler);
			return null;
		}
		else if ("metaId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		else if ("note".equals(key)) {
			currentKey = key;
			return String.class;
		}
		else if ("pictureDefault".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		else if ("pictureURIs".equals(key)) {
			currentKey = key;
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {

				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			// The handler is typed as an array of URI, but endObjectProperty treats its result as
			// a Collection of URI and copies it into an array.
			BaseDecodeParamHandler baseDecodeParamHandler = new BaseDecodeParamHandler(engine, decoderStack,
					GenerifiedClass.get(URI[].class), false, false, resultConsumer, false);
			decoderStack.push(baseDecodeParamHandler);
			return null;
		}

		// Any key not matched above falls through to skipProperty, and its result is returned
		// unchanged.
		return skipProperty();
	}

	@Override
	@SuppressWarnings({ "unchecked" })
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("accountId".equals(currentKey)) {
			baseBean.setAccountId((Long) currentValue);
		}
		else if ("addresses".equals(currentKey)) {
			baseBean.setAddresses((Set<IAddress>) currentValue);
		}
		else if ("birthDate".equals(currentKey)) {
			baseBean.setBirthDate((Date) currentValue);
		}
		else if ("comments".equals(currentKey)) {
			baseBean.setComments((SortedSet<IComment>) currentValue);
		}
		else if ("contactId".equals(currentKey)) {
			baseBean.setContactId((MetaId) currentValue);
		}
		else if ("devices".equals(currentKey)) {
			baseBean.setDevices((Set<IDevice>) currentValue);
		}
		else if ("editable".equals(currentKey)) {
			baseBean.setEditable((Boolean) currentValue);
		}
		else if ("familyId".equals(currentKey)) {
			baseBean.setFamilyId((MetaId) currentValue);
		}
		else if ("firstName".equals(currentKey)) {
			// firstName, function and lastName are each passed, with the argument 45, to the
			// StringPrimitiveCodec taken from the configuration's object factory before being set.
			// note is set without this check.
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) currentValue, 45);
			baseBean.setFirstName((String) currentValue);
		}
		else if ("function".equals(currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) currentValue, 45);
			baseBean.setFunction((String) currentValue);
		}
		else if ("gender".equals(currentKey)) {
			baseBean.setGender((GenderEnum) currentValue);
		}
		else if ("lastName".equals(currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) currentValue, 45);
			baseBean.setLastName((String) currentValue);
		}
		else if ("medias".equals(currentKey)) {
			baseBean.setMedias((List<IMedia>) currentValue);
		}
		else if ("metaId".equals(currentKey)) {
			baseBean.setMetaId((MetaId) currentValue);
		}
		else if ("note".equals(currentKey)) {
			baseBean.setNote((String) currentValue);
		}
		else if ("pictureDefault".equals(currentKey)) {
			baseBean.setPictureDefault((Boolean) currentValue);
		}
		else if ("pictureURIs".equals(currentKey)) {
			// toArray with an empty URI array returns a URI array sized to the collection; for
			// example, two decoded URIs give a two-element array.
			baseBean.setPictureURIs((URI[]) ((Collection<URI>) currentValue).toArray(new URI[0]));
		}
		else {
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// The finished bean is also left in currentValue before being handed to the consumer.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns false when this handler was built to stop parsing once its object completes, and
		// true otherwise.
		return (!shallStopParsingWhenComplete);
	}

}
