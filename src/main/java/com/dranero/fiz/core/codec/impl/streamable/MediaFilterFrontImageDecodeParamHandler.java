/*
 * Decodes a streamed object into a MediaFilterFrontImage bean, one property at a time. startObject
 * creates the bean. startObjectProperty records the current key and reports the expected value
 * type. endObjectProperty casts the value held in currentValue and stores it through the matching
 * setter, and endObject hands the finished bean to resultConsumer. The frontMedia property is
 * nested: a separate handler is pushed onto the shared decoder stack, and its consumer writes the
 * result back into currentValue and pops that handler. Calls therefore come as startObject, then
 * pairs of startObjectProperty and endObjectProperty, then endObject.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.media.MediaFilterFrontImage;
import com.dranero.fiz.api.media.MediaFilterTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;

class MediaFilterFrontImageDecodeParamHandler
		extends BaseDecodeParamHandler {
	/**
	 * The bean being filled; the non-dynamic startObject makes a new instance for each object, so
	 * values from a previous object are not carried over.
	 */
	MediaFilterFrontImage baseBean;

	MediaFilterFrontImageDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> objectClass, boolean isProperty, boolean generifiedSuperClass, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, objectClass, isProperty, generifiedSuperClass, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classId);
		} else {
			baseBean = new MediaFilterFrontImage();
		}
	}

	@Override
	public Class<?> startObjectProperty(String currentKey) throws IOException, FizApiCodecException {
		if ("accountId".equals(currentKey)) {
			// The key is kept because endObjectProperty takes no argument and uses currentKey to
			// choose the setter.
			this.currentKey = currentKey;
			return Long.class;
		} else if ("familyId".equals(currentKey)) {
			this.currentKey = currentKey;
			return MetaId.class;
		} else if ("frontMedia".equals(currentKey)) {
			this.currentKey = currentKey;
			IConsumer consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object currentValue) {
					// The nested handler's result becomes this handler's currentValue, and popping
					// the nested handler puts this one back on top of the stack for the following
					// calls.
					MediaFilterFrontImageDecodeParamHandler.this.currentValue = currentValue;
					MediaFilterFrontImageDecodeParamHandler.this.decoderStack.pop();
				}
			};			
			// IMedia is given as the declared type, and the handler is built not to stop parsing
			// when it completes, so the outer object keeps going.
			IMediaDecodeParamHandler handler = new IMediaDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(IMedia.class), false, false, consumer, false);
			decoderStack.push(handler);
			// No type is returned because the pushed handler supplies this property's value
			// through the consumer.
			return null;
		} else if ("metaId".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		} else if ("number".equals(currentKey)) {
			this.currentKey = currentKey;
			return Integer.class;
		} else if ("numberPictures".equals(currentKey)) {
			this.currentKey = currentKey;
			return Integer.class;
		} else if ("numberVideos".equals(currentKey)) {
			this.currentKey = currentKey;
			return Integer.class;
		} else if ("pictureUrl".equals(currentKey)) {
			this.currentKey = currentKey;
			return URI.class;
		} else if ("type".equals(currentKey)) {
			this.currentKey = currentKey;
			return MediaFilterTypeEnum.class;
		} else {
			// Keys not listed here go to skipProperty, and currentKey is left unchanged.
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("accountId".equals(currentKey)) {
			baseBean.setAccountId((Long) currentValue);
		} else if ("familyId".equals(currentKey)) {
			baseBean.setFamilyId((MetaId) currentValue);
		} else if ("frontMedia".equals(currentKey)) {
			baseBean.setFrontMedia((IMedia) currentValue);
		} else if ("metaId".equals(currentKey)) {
			baseBean.setMetaId((String) currentValue);
		} else if ("number".equals(currentKey)) {
			baseBean.setNumber((Integer) currentValue);
		} else if ("numberPictures".equals(currentKey)) {
			baseBean.setNumberPictures((Integer) currentValue);
		} else if ("numberVideos".equals(currentKey)) {
			baseBean.setNumberVideos((Integer) currentValue);
		} else if ("pictureUrl".equals(currentKey)) {
			baseBean.setPictureUrl((URI) currentValue);
		} else if ("type".equals(currentKey)) {
			baseBean.setType((MediaFilterTypeEnum) currentValue);
		} else {
			// Reached when currentKey matches none of the keys above; for example, a null
			// currentKey gives the message "The null key is unknown in the bean ".
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// When shallStopParsingWhenComplete is false, as for every nested handler created in this
		// file, this returns true; a handler built with true returns false.
		return !shallStopParsingWhenComplete;
	}
}
