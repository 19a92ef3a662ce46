/*
 * Builds an IDeviceConfig from a stream of parser callbacks. startObject creates the bean, and
 * each startObjectProperty records the key about to be read and returns the Java type its value
 * should decode to. endObjectProperty then stores the decoded value held in currentValue on the
 * bean, and endObject hands the finished bean to the result consumer. The key kept in currentKey
 * links each start-property call to its matching end-property call.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.device.DeviceModelTypeEnum;
import com.dranero.fiz.api.device.IDeviceConfig;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

/**
 * Decode param handler for IDeviceConfig beans
 */
class IDeviceConfigDecodeParamHandler extends BaseDecodeParamHandler {
	/**
	 * This is the bean filled by endObjectProperty, and startObject creates it only on the
	 * non-dynamic path.
	 */
	IDeviceConfig baseBean;

	IDeviceConfigDecodeParamHandler(final AbstractStreamableGeneratedEngine engine, final StackAndStreamableCommandDelegate commandDelegate, final GenerifiedClass<?> generifiedParamType, final boolean isDynamicCall, final boolean shallStopParsingWhenComplete, final IConsumer<Object> resultConsumer, final boolean autoComplete) {
		super(engine, commandDelegate, generifiedParamType, isDynamicCall, shallStopParsingWhenComplete, resultConsumer, autoComplete);
	}

	@Override
	public void startObject(final Integer initObjectId) throws IOException, FizApiCodecException {
		// In a dynamic call the base class handles object start, and baseBean is not assigned
		// here.
		if (this.isDynamic) {
			super.startObject(initObjectId);
		} else {
			this.baseBean = (IDeviceConfig) this.engine.getCodecConfiguration().getObjectFactory().get("com.dranero.fiz.api.device.IDeviceConfig");
		}
	}

	/**
	 * A recognised key is stored in currentKey and the method returns the class its value should
	 * be decoded as. For example, buildTimestamp gives Long and modelType gives
	 * DeviceModelTypeEnum. Matching is case-sensitive, so "mcc" is not MCC.
	 */
	@Override
	public Class<?> startObjectProperty(final String key) throws IOException, FizApiCodecException {
		if ("MCC".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else if ("MNC".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else if ("applicationVersion".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else if ("buildTimestamp".equals(key)) {
			this.currentKey = key;
			return Long.class;
		} else if ("deviceId".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else if ("languageSystem".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else if ("modelType".equals(key)) {
			this.currentKey = key;
			return DeviceModelTypeEnum.class;
		} else if ("nativeAppId".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else if ("notificationTokenId".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else if ("partnerType".equals(key)) {
			this.currentKey = key;
			return PartnerTypeEnum.class;
		} else if ("systemName".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else if ("systemVersion".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else {
			// An unrecognised key is handed to skipProperty and leaves currentKey as it was.
			return this.skipProperty();
		}
	}

	/**
	 * Dispatches on the key recorded by startObjectProperty and casts currentValue to the type
	 * that call returned. The two if-chains must therefore list the same keys with matching types,
	 * and a key present only in startObjectProperty ends in the exception below.
	 */
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("MCC".equals(this.currentKey)) {
			// MCC and MNC are passed to StringPrimitiveCodec.validate with the argument 4,
			// applicationVersion and languageSystem with 45, and systemName and systemVersion with
			// 500. The other strings are set without validation, and each validate call runs
			// before its setter.
			this.engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) this.currentValue, 4);
			this.baseBean.setMCC((String) this.currentValue);
		} else if ("MNC".equals(this.currentKey)) {
			this.engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) this.currentValue, 4);
			this.baseBean.setMNC((String) this.currentValue);
		} else if ("applicationVersion".equals(this.currentKey)) {
			this.engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) this.currentValue, 45);
			this.baseBean.setApplicationVersion((String) this.currentValue);
		} else if ("buildTimestamp".equals(this.currentKey)) {
			this.baseBean.setBuildTimestamp((Long) this.currentValue);
		} else if ("deviceId".equals(this.currentKey)) {
			this.baseBean.setDeviceId((String) this.currentValue);
		} else if ("languageSystem".equals(this.currentKey)) {
			this.engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) this.currentValue, 45);
			this.baseBean.setLanguageSystem((String) this.currentValue);
		} else if ("modelType".equals(this.currentKey)) {
			this.baseBean.setModelType((DeviceModelTypeEnum) this.currentValue);
		} else if ("nativeAppId".equals(this.currentKey)) {
			this.baseBean.setNativeAppId((String) this.currentValue);
		} else if ("notificationTokenId".equals(this.currentKey)) {
			this.baseBean.setNotificationTokenId((String) this.currentValue);
		} else if ("partnerType".equals(this.currentKey)) {
			this.baseBean.setPartnerType((PartnerTypeEnum) this.currentValue);
		} else if ("systemName".equals(this.currentKey)) {
			this.engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) this.currentValue, 500);
			this.baseBean.setSystemName((String) this.currentValue);
		} else if ("systemVersion".equals(this.currentKey)) {
			this.engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) this.currentValue, 500);
			this.baseBean.setSystemVersion((String) this.currentValue);
		} else {
			// Reached when currentKey matches no handled property, and it stops decoding with a
			// codec exception.
			throw new FizApiCodecException("The " + this.currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	/**
	 * Publishes the bean through currentValue and the result consumer. It returns false when the
	 * handler was built to stop parsing once complete, and true otherwise.
	 */
	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		this.currentValue = this.baseBean;
		this.resultConsumer.accept(this.currentValue);
		return !this.shallStopParsingWhenComplete;
	}
}
