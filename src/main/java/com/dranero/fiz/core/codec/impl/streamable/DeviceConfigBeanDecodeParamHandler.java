/*
 * Decodes a streamed object into a DeviceConfigBean, one property event at a time. The decoder
 * calls startObject first. Then, for each key, startObjectProperty records the key and returns the
 * Java type the value should be read as, and endObjectProperty casts the value left in
 * currentValue and stores it on the bean. Finally endObject passes the bean to resultConsumer.
 * currentKey, currentValue and baseBean are shared between these calls, so the calls must come in
 * that order and each property's end must follow its start.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.device.DeviceConfigBean;
import com.dranero.fiz.api.device.DeviceModelTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class DeviceConfigBeanDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Bean being filled: startObject creates it in the non-dynamic case, endObjectProperty sets
	 * its fields and endObject hands it on.
	 */
	DeviceConfigBean baseBean;

	DeviceConfigBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine,
			StackAndStreamableCommandDelegate decoderStack,
			GenerifiedClass<?> gc,
			boolean isDynamic,
			boolean isNested, IConsumer<Object> resultConsumer,
			boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, gc, isDynamic, isNested, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		// In dynamic mode the work goes to the base handler and no bean is created here; otherwise
		// each call starts a fresh bean, replacing any earlier one.
		if(this.isDynamic) {
			super.startObject(classId);
		}
		else {
			this.baseBean = new com.dranero.fiz.api.device.DeviceConfigBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String currentKey) throws IOException, FizApiCodecException {
		// Each known key is stored so that endObjectProperty knows which setter gets the value.
		// buildTimestamp is read as Long, modelType and partnerType as their enums, and every
		// other key here as String.
		if("MCC".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		}
		if("MNC".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		}
		if("applicationVersion".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		}
		if("buildTimestamp".equals(currentKey)) {
			this.currentKey = currentKey;
			return Long.class;
		}
		if("deviceId".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		}
		if("languageSystem".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		}
		if("modelType".equals(currentKey)) {
			this.currentKey = currentKey;
			return DeviceModelTypeEnum.class;
		}
		if("nativeAppId".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		}
		if("notificationTokenId".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		}
		if("partnerType".equals(currentKey)) {
			this.currentKey = currentKey;
			return PartnerTypeEnum.class;
		}
		if("systemName".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		}
		if("systemVersion".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		}
		// Unknown keys leave currentKey unchanged and go to skipProperty, whose result is returned
		// instead of a type.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// Example: after startObjectProperty("MCC") returned String.class and the value was read
		// into currentValue, this branch passes it to StringPrimitiveCodec.validate with 4 before
		// setMCC. validate gets 45 for applicationVersion and languageSystem and 500 for
		// systemName and systemVersion, while deviceId, nativeAppId and notificationTokenId are
		// stored without a call to validate.
		if("MCC".equals(currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 4);
			baseBean.setMCC((String)currentValue);
		}
		else if("MNC".equals(currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 4);
			baseBean.setMNC((String)currentValue);
		}
		else if("applicationVersion".equals(currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 45);
			baseBean.setApplicationVersion((String)currentValue);
		}
		else if("buildTimestamp".equals(currentKey)) {
			// Each cast relies on currentValue holding the type returned for this key in
			// startObjectProperty; any other type throws ClassCastException.
			baseBean.setBuildTimestamp((Long)currentValue);
		}
		else if("deviceId".equals(currentKey)) {
			baseBean.setDeviceId((String)currentValue);
		}
		else if("languageSystem".equals(currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 45);
			baseBean.setLanguageSystem((String)currentValue);
		}
		else if("modelType".equals(currentKey)) {
			baseBean.setModelType((DeviceModelTypeEnum)currentValue);
		}
		else if("nativeAppId".equals(currentKey)) {
			baseBean.setNativeAppId((String)currentValue);
		}
		else if("notificationTokenId".equals(currentKey)) {
			baseBean.setNotificationTokenId((String)currentValue);
		}
		else if("partnerType".equals(currentKey)) {
			baseBean.setPartnerType((PartnerTypeEnum)currentValue);
		}
		else if("systemName".equals(currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 500);
			baseBean.setSystemName((String)currentValue);
		}
		else if("systemVersion".equals(currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 500);
			baseBean.setSystemVersion((String)currentValue);
		}
		else {
			// Reached only when currentKey matches none of the keys above.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns true, asking the caller to keep parsing past this object, only when
		// shallStopParsingWhenComplete is false.
		return !shallStopParsingWhenComplete;
	}
}
