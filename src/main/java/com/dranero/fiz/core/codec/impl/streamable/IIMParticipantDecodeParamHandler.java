/*
 * Builds an IIMParticipant from a sequence of parse events rather than from a fixed binary layout,
 * so properties are matched by name and unknown ones are skipped. startObject creates the bean.
 * For each property, startObjectProperty records currentKey and names the scalar type to decode,
 * and endObjectProperty then casts currentValue and applies the matching setter. endObject passes
 * the finished bean to resultConsumer. The media list and the picture URI array are decoded by
 * child handlers pushed onto decoderStack, whose consumers put the result into currentValue and
 * pop themselves before endObjectProperty runs.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.im.IIMParticipant;
import com.dranero.fiz.api.im.ParticipantStatusEnum;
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

class IIMParticipantDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * The bean under construction. It is assigned only by startObject when isDynamic is false, and
	 * every setter call in endObjectProperty goes through it.
	 */
	IIMParticipant baseBean;
	
	IIMParticipantDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> defaultGenerifiedClass,
			boolean endInherits, boolean isNullPermitted, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, defaultGenerifiedClass, endInherits, isNullPermitted, resultConsumer, shallStopParsingWhenComplete);
	}
	
	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		// In dynamic mode the base class handles the start, and no bean is created here.
		if (isDynamic) {
			// Force to call implementation of super class
			super.startObject(classId);
		} else {
			baseBean = (IIMParticipant)engine.getCodecConfiguration().getObjectFactory().get("com.dranero.fiz.api.im.IIMParticipant");
		}
	}
	
	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("accountFirstname".equals(key)) {
			currentKey = key;
			return String.class;
		} else if ("accountId".equals(key)) {
			currentKey = key;
			return Long.class;
		} else if ("accountMedias".equals(key)) {
			currentKey = key;
			// Runs when the child handler finishes. It stores the decoded list where
			// endObjectProperty reads it, then pops the child so this handler is back on top of
			// decoderStack.
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			// The child handler expects a List of IMedia, with endInherits, isNullPermitted and
			// shallStopParsingWhenComplete all false.
			BaseDecodeParamHandler decodeParamHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IMedia.class, "E", null, null)), false, false,
				consumer, false);
			decoderStack.push(decodeParamHandler);
			// Returns null instead of a type, because this value arrives through the pushed child
			// handler and its consumer.
			return null;
		} else if ("accountPictureDefault".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("accountPictureURIs".equals(key)) {
			currentKey = key;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler decodeParamHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(URI[].class), false, false,
				consumer, false);
			decoderStack.push(decodeParamHandler);
			return null;
		} else if ("color".equals(key)) {
			currentKey = key;
			return String.class;
		} else if ("isInFamily".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("isLogguedAccount".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("lastReadMessageDate".equals(key)) {
			currentKey = key;
			return Date.class;
		} else if ("lastReceivedMessageDate".equals(key)) {
			currentKey = key;
			return Date.class;
		} else if ("lastSentMessageDate".equals(key)) {
			currentKey = key;
			return Date.class;
		} else if ("participantStatus".equals(key)) {
			currentKey = key;
			return ParticipantStatusEnum.class;
		} else {
			// Unrecognized keys go to skipProperty, and currentKey keeps its previous value.
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("accountFirstname".equals(currentKey)) {
			// The first name is the only property checked here: StringPrimitiveCodec.validate is
			// called with the argument 45 before the value is stored.
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 45);
			baseBean.setAccountFirstname((String)currentValue);
		} else if ("accountId".equals(currentKey)) {
			baseBean.setAccountId((Long)currentValue);
		} else if ("accountMedias".equals(currentKey)) {
			baseBean.setAccountMedias((List<? extends IMedia>)currentValue);
		} else if ("accountPictureDefault".equals(currentKey)) {
			baseBean.setAccountPictureDefault((Boolean)currentValue);
		} else if ("accountPictureURIs".equals(currentKey)) {
			// The child handler delivers the URIs as a Collection, which is copied into a URI
			// array; a null value here throws NullPointerException.
			baseBean.setAccountPictureURIs(((Collection<URI>)currentValue).toArray(new URI[0]));
		} else if ("color".equals(currentKey)) {
			baseBean.setColor((String)currentValue);
		} else if ("isInFamily".equals(currentKey)) {
			baseBean.setIsInFamily((Boolean)currentValue);
		} else if ("isLogguedAccount".equals(currentKey)) {
			baseBean.setIsLogguedAccount((Boolean)currentValue);
		} else if ("lastReadMessageDate".equals(currentKey)) {
			baseBean.setLastReadMessageDate((Date)currentValue);
		} else if ("lastReceivedMessageDate".equals(currentKey)) {
			baseBean.setLastReceivedMessageDate((Date)currentValue);
		} else if ("lastSentMessageDate".equals(currentKey)) {
			baseBean.setLastSentMessageDate((Date)currentValue);
		} else if ("participantStatus".equals(currentKey)) {
			// No conversion is needed, because startObjectProperty asked for ParticipantStatusEnum
			// and the value already has that type.
			baseBean.setParticipantStatus((ParticipantStatusEnum)currentValue);
		} else {
			// A currentKey that matches no branch, including null, raises FizApiCodecException
			// naming that key.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}
	
	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns true to keep parsing unless shallStopParsingWhenComplete is set; when that flag
		// is false, the result is true.
		return !shallStopParsingWhenComplete;
	}
}
