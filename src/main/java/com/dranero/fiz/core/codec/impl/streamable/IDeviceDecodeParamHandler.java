/*
 * Builds an IDevice from parser callbacks. startObject creates a DeviceBean on the non-dynamic
 * path, and startObjectProperty records one of three keys and returns its value type.
 * endObjectProperty copies currentValue onto the bean, and endObject passes the bean to the result
 * consumer. Only the value string goes through StringPrimitiveCodec.validate, with the argument
 * 45.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.addressbook.DeviceBean;
import com.dranero.fiz.api.addressbook.DeviceTypeEnum;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

/**
 * Decode param handler for IDevice beans
 */
class IDeviceDecodeParamHandler extends BaseDecodeParamHandler {
	IDevice baseBean;

	IDeviceDecodeParamHandler(final AbstractStreamableGeneratedEngine engine, final StackAndStreamableCommandDelegate commandDelegate, final GenerifiedClass<?> generifiedParamType, final boolean isDynamicCall, final boolean shallStopParsingWhenComplete, final IConsumer<Object> resultConsumer, final boolean autoComplete) {
		super(engine, commandDelegate, generifiedParamType, isDynamicCall, shallStopParsingWhenComplete, resultConsumer, autoComplete);
	}

	@Override
	public void startObject(final Integer initObjectId) throws IOException, FizApiCodecException {
		if (this.isDynamic) {
			super.startObject(initObjectId);
		} else {
			// Unlike the device-config handler, this creates the concrete DeviceBean directly
			// rather than through the object factory.
			this.baseBean = new DeviceBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(final String key) throws IOException, FizApiCodecException {
		if ("deviceId".equals(key)) {
			this.currentKey = key;
			return MetaId.class;
		} else if ("deviceType".equals(key)) {
			this.currentKey = key;
			return DeviceTypeEnum.class;
		} else if ("value".equals(key)) {
			this.currentKey = key;
			return String.class;
		} else {
			// Keys other than deviceId, deviceType and value go to skipProperty without touching
			// currentKey.
			return this.skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("deviceId".equals(this.currentKey)) {
			this.baseBean.setDeviceId((MetaId) this.currentValue);
		} else if ("deviceType".equals(this.currentKey)) {
			this.baseBean.setDeviceType((DeviceTypeEnum) this.currentValue);
		} else if ("value".equals(this.currentKey)) {
			this.engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) this.currentValue, 45);
			this.baseBean.setValue((String) this.currentValue);
		} else {
			// A currentKey outside the three handled keys aborts decoding with a codec exception.
			throw new FizApiCodecException("The " + this.currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		this.currentValue = this.baseBean;
		this.resultConsumer.accept(this.currentValue);
		// Returning false tells the caller to stop parsing when shallStopParsingWhenComplete is
		// set.
		return !this.shallStopParsingWhenComplete;
	}
}
