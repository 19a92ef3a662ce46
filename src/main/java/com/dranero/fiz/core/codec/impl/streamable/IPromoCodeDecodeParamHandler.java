/*
 * Decodes a streamed promo code into a PromoCodeBean through the decoder's callbacks. Scalar keys
 * get their value type from startObjectProperty and are applied in endObjectProperty by casting
 * currentValue. The promoCodeCampaign key instead pushes an IPromoCodeCampaignDecodeParamHandler
 * onto decoderStack. When that handler's endObject runs, it hands its bean to the consumer defined
 * here, which stores it in currentValue and pops the stack before endObjectProperty sets it.
 * endObject then passes the finished bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.IPromoCode;
import com.dranero.fiz.api.billing.IPromoCodeCampaign;
import com.dranero.fiz.api.billing.PromoCodeBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;

class IPromoCodeDecodeParamHandler extends BaseDecodeParamHandler { 
	
	IPromoCode baseBean;
	
	IPromoCodeDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> gc, boolean isDynamic, boolean isTopLevel, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack,gc,isDynamic, isTopLevel, resultConsumer, shallStopParsingWhenComplete);

	}

	@Override
	public void startObject(Integer typeId) throws IOException, FizApiCodecException {
		// Dynamic mode defers to the base handler; otherwise a new PromoCodeBean is started.
		if (isDynamic) {
			super.startObject(typeId);
		}else{
			this.baseBean = new PromoCodeBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {

		// Three keys share Date.class (creationDate, expirationDate and lastUsageDate), and only
		// currentKey tells them apart later.
		if ("creationDate".equals(key)) {
			currentKey = key;
			return Date.class;
		} else if ("expirationDate".equals(key)) {
			currentKey = key;
			return Date.class;
		} else if ("lastUsageDate".equals(key)) {
			currentKey = key;
			return Date.class;
		} else if ("maxUsageNumber".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("promoCodeCampaign".equals(key)) {
			currentKey = key;

			// the nested campaign handler hands its bean back here and removes itself from the stack
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {

				@Override
				public void accept(Object data) {
					currentValue = data;
					decoderStack.pop();
				}
			};
			
			GenerifiedClass<?> eltGC = GenerifiedClass.get(IPromoCodeCampaign.class);

			// The nested handler is the campaign-specific one and is created non-dynamic, not
			// top-level and with shallStopParsingWhenComplete false, so its endObject returns
			// true.
			IPromoCodeCampaignDecodeParamHandler neht = new IPromoCodeCampaignDecodeParamHandler(engine, decoderStack, eltGC, false, false, resultConsumer, false);
			decoderStack.push(neht);

			// Null rather than a type, since the campaign arrives through resultConsumer.
			return null;
		} else if ("usageNumber".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("value".equals(key)) {
			currentKey = key;
			return String.class;
		} 
		
		return skipProperty();
		
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		
		if ("creationDate".equals(currentKey)) {
			baseBean.setCreationDate((Date) currentValue);
		} else if ("expirationDate".equals(currentKey)) {
			baseBean.setExpirationDate((Date) currentValue);
		} else if ("lastUsageDate".equals(currentKey)) {
			baseBean.setLastUsageDate((Date) currentValue);
		} else if ("maxUsageNumber".equals(currentKey)) {
			baseBean.setMaxUsageNumber((Integer) currentValue);
		} else if ("promoCodeCampaign".equals(currentKey)) {
			baseBean.setPromoCodeCampaign((IPromoCodeCampaign) currentValue);
		} else if ("usageNumber".equals(currentKey)) {
			baseBean.setUsageNumber((Integer) currentValue);
		} else if ("value".equals(currentKey)) {
			baseBean.setValue((String) currentValue);
		} else {
			// An unmatched currentKey raises FizApiCodecException.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}

		return true;

	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		
		this.currentValue = baseBean;
		this.resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}
}
