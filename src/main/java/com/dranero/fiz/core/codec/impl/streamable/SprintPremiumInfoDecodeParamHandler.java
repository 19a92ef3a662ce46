/*
 * Builds a SprintPremiumInfo from a stream of decode events. startObject creates the bean, or
 * defers to the base class in dynamic mode. startObjectProperty records one of the keys price,
 * purchasePossible or trialPossible and returns the type its value should be decoded as; any other
 * key goes to skipProperty. endObjectProperty casts the decoded currentValue and calls the
 * matching setter, and endObject hands the bean to resultConsumer. baseBean and currentKey are
 * shared between these calls, so they must arrive in that order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.sprint.SprintPremiumInfo;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

/** event handler for streamable decoding */
class SprintPremiumInfoDecodeParamHandler extends BaseDecodeParamHandler {
	@SuppressWarnings("hiding")
	SprintPremiumInfo baseBean;
	
	
	SprintPremiumInfoDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> gc, boolean isDynamic, boolean isNested, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, gc, isDynamic, isNested, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer classId)
			throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classId);
		} else {
			this.baseBean = new SprintPremiumInfo();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key)
			throws IOException, FizApiCodecException {
		if ("price".equals(key)) {
			currentKey = key;
			return java.lang.String.class;
		}
		if ("purchasePossible".equals(key)) {
			currentKey = key;
			// Boolean here must match the cast to Boolean in endObjectProperty for the same key.
			return java.lang.Boolean.class;
		}
		if ("trialPossible".equals(key)) {
			currentKey = key;
			return java.lang.Boolean.class;
		}
		// ignore this property
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty()
			throws IOException, FizApiCodecException {
		// currentKey was set by the last startObjectProperty, and currentValue holds the value
		// decoded for it.
		if ("price".equals(currentKey)) {
			baseBean.setPrice((java.lang.String) currentValue);
		} else
		if ("purchasePossible".equals(currentKey)) {
			baseBean.setPurchasePossible((java.lang.Boolean) currentValue);
		} else
		if ("trialPossible".equals(currentKey)) {
			baseBean.setTrialPossible((java.lang.Boolean) currentValue);
		} else {
			// this should never happen
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject()  throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// The returned flag is the inverse of shallStopParsingWhenComplete: a flag of true yields
		// false.
		return !shallStopParsingWhenComplete;
	}
}
