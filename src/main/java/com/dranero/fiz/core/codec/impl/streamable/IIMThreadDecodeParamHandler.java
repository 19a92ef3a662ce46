/*
 * Event-driven decoder for IIMThread. startObject creates the bean from the object factory. Each
 * startObjectProperty records currentKey and returns the type to decode, and endObjectProperty
 * casts currentValue and calls the matching setter. endObject hands the finished bean to
 * resultConsumer. The participants list is decoded by a child handler pushed onto decoderStack,
 * whose consumer stores the list in currentValue and pops itself. Properties are matched by name,
 * so their order in the input does not matter.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.im.IIMParticipant;
import com.dranero.fiz.api.im.IIMThread;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;
import java.util.List;

class IIMThreadDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Filled in by endObjectProperty; it is assigned only in the non-dynamic branch of
	 * startObject.
	 */
	IIMThread baseBean;
	
	IIMThreadDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> defaultGenerifiedClass,
			boolean endInherits, boolean isNullPermitted, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, defaultGenerifiedClass, endInherits, isNullPermitted, resultConsumer, shallStopParsingWhenComplete);
	}
	
	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		// Dynamic handlers defer to the base class start and create no bean here.
		if (isDynamic) {
			// Force to call implementation of super class
			super.startObject(classId);
		} else {
			baseBean = (IIMThread)engine.getCodecConfiguration().getObjectFactory().get("com.dranero.fiz.api.im.IIMThread");
		}
	}
	
	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("clientOpId".equals(key)) {
			currentKey = key;
			return String.class;
		} else if ("isMultiFamily".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("messageCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("messageListModifDate".equals(key)) {
			currentKey = key;
			return Date.class;
		} else if ("metaId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		} else if ("participants".equals(key)) {
			currentKey = key;
			// Called once the participant list is decoded; pop returns control to this handler
			// before endObjectProperty reads currentValue.
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			// The child handler expects a List of IIMParticipant, with endInherits,
			// isNullPermitted and shallStopParsingWhenComplete all false.
			BaseDecodeParamHandler decodeParamHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IIMParticipant.class, "E", null, null)), false, false,
				consumer, false);
			decoderStack.push(decodeParamHandler);
			return null;
		} else if ("sortingDate".equals(key)) {
			currentKey = key;
			return Date.class;
		} else if ("unreadCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else {
			// Unknown keys are skipped, and currentKey keeps whatever key came before.
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("clientOpId".equals(currentKey)) {
			baseBean.setClientOpId((String)currentValue);
		} else if ("isMultiFamily".equals(currentKey)) {
			baseBean.setIsMultiFamily((Boolean)currentValue);
		} else if ("messageCount".equals(currentKey)) {
			baseBean.setMessageCount((Integer)currentValue);
		} else if ("messageListModifDate".equals(currentKey)) {
			baseBean.setMessageListModifDate((Date)currentValue);
		} else if ("metaId".equals(currentKey)) {
			baseBean.setMetaId((MetaId)currentValue);
		} else if ("participants".equals(currentKey)) {
			// This is an unchecked cast, so the list's element type is not verified here.
			baseBean.setParticipants((List<? extends IIMParticipant>)currentValue);
		} else if ("sortingDate".equals(currentKey)) {
			baseBean.setSortingDate((Date)currentValue);
		} else if ("unreadCount".equals(currentKey)) {
			baseBean.setUnreadCount((Integer)currentValue);
		} else {
			// Throws for a currentKey that matches no property, including null.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}
	
	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// True means keep parsing; the result is false only when shallStopParsingWhenComplete is
		// set.
		return !shallStopParsingWhenComplete;
	}
}
