/*
 * Decodes a PromoCodeCampaignBean from streamed object events. startObject creates the bean, each
 * property start records the name and returns the value class, and each property end casts
 * currentValue by that name and sets the field. endObject delivers the bean to resultConsumer. All
 * four properties are scalars, so no nested handlers are pushed.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.PromoCodeCampaignBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class PromoCodeCampaignBeanDecodeParamHandler extends BaseDecodeParamHandler {
	

	PromoCodeCampaignBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> param, boolean isDynamic, boolean isCollectionElement, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, param, isDynamic, isCollectionElement, resultConsumer, shallStopParsingWhenComplete);
	}
			

	@Override
	public void startObject(Integer size) throws IOException, FizApiCodecException {
		// A dynamic handler defers to the base class, so baseBean is created only on the
		// non-dynamic path.
		if (isDynamic) {
			super.startObject(size);
		} else {
			baseBean = new PromoCodeCampaignBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String name) throws IOException, FizApiCodecException {
		if ("creationDate".equals(name)) {
			this.currentKey = name;
			return java.util.Date.class;
		} else if ("creditDurationInDays".equals(name)) {
			this.currentKey = name;
			return java.lang.Integer.class;
		} else if ("creditType".equals(name)) {
			this.currentKey = name;
			// creditType is requested as the enum class itself, so currentValue is expected to
			// hold a CreditTypeEnum when endObjectProperty casts it.
			return com.dranero.fiz.api.billing.CreditTypeEnum.class;
		} else if ("name".equals(name)) {
			this.currentKey = name;
			return java.lang.String.class;
		} else {
			// Names not listed here go to the base class's skipProperty, and currentKey is left
			// unchanged.
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("creationDate".equals(currentKey)) {
			baseBean.setCreationDate((java.util.Date) currentValue);
		} else if ("creditDurationInDays".equals(currentKey)) {
			baseBean.setCreditDurationInDays((java.lang.Integer) currentValue);
		} else if ("creditType".equals(currentKey)) {
			baseBean.setCreditType((com.dranero.fiz.api.billing.CreditTypeEnum) currentValue);
		} else if ("name".equals(currentKey)) {
			baseBean.setName((java.lang.String) currentValue);
		} else {
			// A currentKey that matches none of the four names fails decoding with a
			// FizApiCodecException.
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns false when shallStopParsingWhenComplete is set and true otherwise.
		return !shallStopParsingWhenComplete;
	}

	/**
	 * The bean being filled, created by the non-dynamic startObject.
	 */
	com.dranero.fiz.api.billing.PromoCodeCampaignBean baseBean;
}
