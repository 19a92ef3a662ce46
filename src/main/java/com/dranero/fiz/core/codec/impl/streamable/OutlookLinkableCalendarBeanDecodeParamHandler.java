/*
 * Rebuilds an OutlookLinkableCalendarBean from a sequence of decode events. startObject creates
 * the bean. Each startObjectProperty records the key and returns the type the caller should decode
 * for it. endObjectProperty then stores currentValue through the matching setter, and endObject
 * hands the finished bean to resultConsumer. Keys other than the four known fields are passed to
 * skipProperty instead of being recorded.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.outlook.OutlookLinkableCalendarBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class OutlookLinkableCalendarBeanDecodeParamHandler extends BaseDecodeParamHandler {

	OutlookLinkableCalendarBean baseBean;

	OutlookLinkableCalendarBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> gc, boolean isDynamic,
			boolean isIterative, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, gc, isDynamic, isIterative, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer countChilds) throws IOException, FizApiCodecException {
		// In dynamic mode the start is left to the base class and no baseBean is created here.
		if (isDynamic) {
			super.startObject(countChilds);
		} else {
			baseBean = new OutlookLinkableCalendarBean();
		}

	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("color".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("linked".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		if ("name".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("outlookId".equals(key)) {
			currentKey = key;
			return String.class;
		}
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("color".equals(currentKey)) {
			baseBean.setColor((String) currentValue);
		} else if ("linked".equals(currentKey)) {
			baseBean.setLinked((Boolean) currentValue);
		} else if ("name".equals(currentKey)) {
			baseBean.setName((String) currentValue);
		} else if ("outlookId".equals(currentKey)) {
			baseBean.setOutlookId((String) currentValue);
		} else {
			// Reached when currentKey matches none of the four field names that
			// startObjectProperty records.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// True only when shallStopParsingWhenComplete is false.
		return !shallStopParsingWhenComplete;
	}

}
