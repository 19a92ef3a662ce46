/*
 * Builds an InvitationSendingBean from parse events. startObject creates the bean when the handler
 * is not dynamic. The link is decoded directly as a URI. The invitation is decoded by a pushed
 * IInvitationDecodeParamHandler whose consumer stores the result in currentValue and pops itself
 * from decoderStack. endObjectProperty copies either value into the bean, and endObject hands the
 * bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.InvitationSendingBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;

class InvitationSendingBeanDecodeParamHandler extends BaseDecodeParamHandler {
	/**
	 * Bean under construction; it is null unless startObject ran with isDynamic false.
	 */
	InvitationSendingBean baseBean;

	InvitationSendingBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate methodDecoder,
			GenerifiedClass<?> generifiedClass, boolean isDynamic, boolean isOptional, IConsumer<Object> resultConsumer,
			boolean shallStopParsingWhenComplete) {
		super(engine, methodDecoder, generifiedClass, isDynamic, isOptional, resultConsumer, shallStopParsingWhenComplete);
	}

	/**
	 * Dynamic mode hands the start to the base class and creates no bean here.
	 */
	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classId);
		} else
			baseBean = new InvitationSendingBean();
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("invitation".equals(key)) {
			currentKey = key;
			// Called by the child handler when the invitation is complete: it stores the
			// invitation and pops the child so this handler receives the next events.
			IConsumer<Object> resConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object object) {
					currentValue = object;
					decoderStack.pop();
				}
			};
			// The child is non-dynamic and non-optional, and its own completion does not stop
			// parsing.
			IInvitationDecodeParamHandler paramHandler = new IInvitationDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(IInvitation.class),
					false, false, resConsumer, false);
			decoderStack.push(paramHandler);
			return null;
		} else if ("invitationLink".equals(key)) {
			currentKey = key;
			return URI.class;
		} else
			return skipProperty();

	}

	/**
	 * Only the two known keys are stored; any other currentKey throws FizApiCodecException. The
	 * method returns true after a store.
	 */
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("invitation".equals(currentKey)) {
			baseBean.setInvitation((IInvitation) (currentValue));
		} else if ("invitationLink".equals(currentKey)) {
			baseBean.setInvitationLink((URI) (currentValue));
		} else
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		return true;
	}

	/**
	 * Publishes the bean, and returns false only when shallStopParsingWhenComplete is set.
	 */
	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}

}
