/*
 * Decodes a SubscriptionTicketBean from streaming property events. receiptValid is a plain
 * Boolean. accountState is a nested bean, so a child AccountStateBeanDecodeParamHandler is pushed
 * on the decoder stack and takes the following events until its object ends. endObjectProperty
 * then copies the value into the bean, and endObject passes the finished bean to the result
 * consumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.billing.SubscriptionTicketBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class SubscriptionTicketBeanDecodeParamHandler extends BaseDecodeParamHandler {
	SubscriptionTicketBean baseBean;

	SubscriptionTicketBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> g, boolean isDynamic, boolean isNullable, IConsumer<Object> currentObjectConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, g, isDynamic,isNullable, currentObjectConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
		
		if (isDynamic) {
			super.startObject(fizClassId);
		} else {
			baseBean = new SubscriptionTicketBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {

		if ("accountState".equals(key)) {
			currentKey = key;


			// When the child finishes, this stores its bean in currentValue and pops the child off
			// the stack, so later events reach this handler again and endObjectProperty can use
			// the value.
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();

				}
			};
			// The child gets false for stopping, so parsing continues past the nested object and
			// this handler sees the rest of the ticket.
			AccountStateBeanDecodeParamHandler handler = new AccountStateBeanDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(AccountStateBean.class),false, false, consumer, false);

			decoderStack.push(handler);
			// the pushed handler decodes the value
			return null;
		}
	
		if ("receiptValid".equals(key)) {
			currentKey = key;
			// No child handler is needed here; Boolean.class tells the caller how to decode the
			// value.
			return Boolean.class;
		}
	
	return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// For accountState, currentValue was set by the child's consumer; for receiptValid it
		// holds the decoded Boolean.
		if ("accountState".equals(currentKey)) {
			baseBean.setAccountState((AccountStateBean)currentValue);
		} else 
		if ("receiptValid".equals(currentKey)) {
			baseBean.setReceiptValid((java.lang.Boolean)currentValue);
		} else{
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// True keeps the parser running after the ticket; false stops it when the caller asked for
		// that.
		return !shallStopParsingWhenComplete;
	}

}
