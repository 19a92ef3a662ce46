/*
 * Fills a FizInvitationAlreadyExistException from parse events. On the static path startObject
 * allocates the bean. startObjectProperty picks the target type for "invitationId" (MetaId) or
 * "message" (String) and remembers the key in currentKey. endObjectProperty casts currentValue and
 * sets the matching field, and endObject hands the bean to resultConsumer. Because each property
 * is matched by name, the two may arrive in either order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizInvitationAlreadyExistException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizInvitationAlreadyExistExceptionDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Bean under construction, shared by all callbacks for one object.
	 */
	FizInvitationAlreadyExistException baseBean;

	FizInvitationAlreadyExistExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate delegate, GenerifiedClass<?> gc, boolean isDynamic, boolean isCharSequence, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, delegate, gc, isDynamic, isCharSequence, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(fizClassId);
		} else {
			baseBean = new FizInvitationAlreadyExistException();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("invitationId".equals(key)) {
			currentKey = key;
			return com.dranero.fiz.api.common.MetaId.class;
		} else if ("message".equals(key)) {
			currentKey = key;
			return String.class;
		} else {
			// Unrecognised keys go to skipProperty and do not update currentKey.
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("invitationId".equals(currentKey)) {
			baseBean.setInvitationId((com.dranero.fiz.api.common.MetaId) currentValue);
		} else if ("message".equals(currentKey)) {
			baseBean.setDebugMessage((String) currentValue);
		} else {
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns false when shallStopParsingWhenComplete is true, signalling the caller to stop.
		return !shallStopParsingWhenComplete;
	}

}
