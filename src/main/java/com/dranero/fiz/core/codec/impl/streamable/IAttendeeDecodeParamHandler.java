/*
 * Turns streamed decode events into an attendee bean. startObject creates the bean, and
 * startObjectProperty maps each of the three known keys to its value type and records it as
 * currentKey. endObjectProperty casts currentValue and calls the matching setter, and endObject
 * passes the bean to the result consumer. Any other key goes to skipProperty.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.event.AttendeeBean;
import com.dranero.fiz.api.event.AttendeeResponseEnum;
import com.dranero.fiz.api.event.AttendeeStatusEnum;
import com.dranero.fiz.api.event.IAttendee;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class IAttendeeDecodeParamHandler extends BaseDecodeParamHandler {


	/**
	 * Bean under construction; startObject assigns it only when the handler is not dynamic.
	 */
	IAttendee baseBean;

	IAttendeeDecodeParamHandler(AbstractStreamableGeneratedEngine codecEngine, StackAndStreamableCommandDelegate streamableDelegate,
			GenerifiedClass<?> runtimeClass, boolean hasFullMapSupport, boolean hasFullArraySupport,
			IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {

		super(codecEngine, streamableDelegate, runtimeClass, hasFullMapSupport, hasFullArraySupport, resultConsumer,
				shallStopParsingWhenComplete);

	}




	@Override
	public Class<?> startObjectProperty(String currentKey) throws FizApiCodecException , IOException {

		if ("accountId".equals(currentKey)) {
			 this.currentKey = currentKey;
			return Long.class;
		}
		if ("attendeeResponse".equals(currentKey)) {
			 this.currentKey = currentKey;
			return AttendeeResponseEnum.class;
		}
		if ("attendeeStatus".equals(currentKey)) {
			 this.currentKey = currentKey;
			return AttendeeStatusEnum.class;
		}
		return skipProperty();
	}


	/**
	 * Casts follow the types returned by startObjectProperty: for example, accountId is decoded as
	 * Long and stored with setAccountId. An unmatched currentKey throws FizApiCodecException.
	 */
	@Override
	public boolean endObjectProperty() throws FizApiCodecException, IOException {

		if ("accountId".equals(currentKey)) {
			baseBean.setAccountId((Long) currentValue);
		} else if ("attendeeResponse".equals(currentKey)) {
			baseBean.setAttendeeResponse((AttendeeResponseEnum) currentValue);
		} else if ("attendeeStatus".equals(currentKey)) {
			baseBean.setAttendeeStatus((AttendeeStatusEnum) currentValue);
		} else {
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		return true;
	}

	/**
	 * A dynamic handler defers to the parent and leaves baseBean unassigned here.
	 */
	@Override
	public void startObject(Integer startPos) throws FizApiCodecException, IOException {
		// call the parent to process dynamic beans
		if (isDynamic) {
			super.startObject(startPos);
		} else {
			baseBean = new AttendeeBean();
		}
	}


	/**
	 * Hands the bean to the consumer, then returns true unless shallStopParsingWhenComplete is
	 * set.
	 */
	@Override
	public boolean endObject() throws FizApiCodecException, IOException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);

		return !shallStopParsingWhenComplete;
	}

}
