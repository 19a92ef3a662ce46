/*
 * Builds a LaunchpadActivityBean from a sequence of parse events: startObject creates the bean,
 * each property is opened by startObjectProperty and closed by endObjectProperty, and endObject
 * passes the bean to the result consumer. startObjectProperty records the key in currentKey and
 * returns the Java type the value should be decoded as. endObjectProperty then casts currentValue
 * to that type and calls the matching setter. The calls must come in that order, since baseBean
 * only exists after a non-dynamic startObject and each assignment uses the key stored by the call
 * before it.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.launchpad.CallToActionIconEnum;
import com.dranero.fiz.api.launchpad.CallToActionTypeEnum;
import com.dranero.fiz.api.launchpad.LaunchpadActivityBean;
import com.dranero.fiz.api.launchpad.ScreenSeenKeyEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;

class LaunchpadActivityBeanDecodeParamHandler extends BaseDecodeParamHandler {
	/**
	 * Bean being filled for the current object. It is replaced by a new instance on each
	 * non-dynamic startObject.
	 */
	LaunchpadActivityBean baseBean;

	LaunchpadActivityBeanDecodeParamHandler(
			AbstractStreamableGeneratedEngine generatedEngine,
			StackAndStreamableCommandDelegate stack,
			GenerifiedClass<?> generifiedClass, boolean enableDynamicFields,
			boolean partialData,
			IConsumer<Object> resultConsumer,
			boolean shallStopParsingWhenComplete) {
		super(generatedEngine, stack, generifiedClass, enableDynamicFields,
				partialData, resultConsumer,
				shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer nextClassId) throws IOException,
			FizApiCodecException {
		// With dynamic fields the base class handles the object and no bean is created here.
		// Otherwise a fresh bean is started, dropping any earlier one.
		if (isDynamic) {
			super.startObject(nextClassId);
		} else {
			baseBean = new LaunchpadActivityBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException,
			FizApiCodecException {
		// Keys are matched case-sensitively against property names. The returned class tells the
		// caller how to decode the value; for example, "cover" yields URI.class and later leads to
		// a setCover call.
		if ("action".equals(key)) {
			this.currentKey = key;
			return CallToActionTypeEnum.class;
		} else if ("actionBackgroundColor".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else if ("actionIcon".equals(key)) {
			this.currentKey = key;
			return CallToActionIconEnum.class;
		} else if ("actionMetaId".equals(key)) {
			this.currentKey = key;
			return MetaId.class;
		} else if ("actionText".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else if ("color".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else if ("cover".equals(key)) {
			this.currentKey = key;
			return URI.class;
		} else if ("darkenCover".equals(key)) {
			this.currentKey = key;
			return Boolean.class;
		} else if ("screenSeenKeyEnum".equals(key)) {
			this.currentKey = key;
			return ScreenSeenKeyEnum.class;
		} else if ("text".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else if ("title".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else {
			// Any other key is handed to skipProperty, whose result is returned, and currentKey
			// keeps its previous value.
			return skipProperty();
		}

	}

	@Override
	public boolean endObjectProperty() throws IOException,
			FizApiCodecException {
		// Each cast must agree with the class returned for the same key in startObjectProperty; a
		// value of another type raises ClassCastException.
		if ("action".equals(currentKey)) {
			baseBean.setAction((CallToActionTypeEnum) currentValue);
		} else if ("actionBackgroundColor".equals(currentKey)) {
			baseBean.setActionBackgroundColor((String) currentValue);
		} else if ("actionIcon".equals(currentKey)) {
			baseBean.setActionIcon((CallToActionIconEnum) currentValue);
		} else if ("actionMetaId".equals(currentKey)) {
			baseBean.setActionMetaId((MetaId) currentValue);
		} else if ("actionText".equals(currentKey)) {
			baseBean.setActionText((String) currentValue);
		} else if ("color".equals(currentKey)) {
			baseBean.setColor((String) currentValue);
		} else if ("cover".equals(currentKey)) {
			baseBean.setCover((URI) currentValue);
		} else if ("darkenCover".equals(currentKey)) {
			baseBean.setDarkenCover((Boolean) currentValue);
		} else if ("screenSeenKeyEnum".equals(currentKey)) {
			baseBean.setScreenSeenKeyEnum((ScreenSeenKeyEnum) currentValue);
		} else if ("text".equals(currentKey)) {
			baseBean.setText((String) currentValue);
		} else if ("title".equals(currentKey)) {
			baseBean.setTitle((String) currentValue);
		} else {
			// A key with no setter ends decoding with FizApiCodecException. This includes a null
			// currentKey, since "x".equals(null) is false for every branch.
			throw new FizApiCodecException("The " + currentKey
					+ " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// The finished bean is also left in currentValue. The return is the inverse of
		// shallStopParsingWhenComplete, for example false when that flag is true.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}

}
