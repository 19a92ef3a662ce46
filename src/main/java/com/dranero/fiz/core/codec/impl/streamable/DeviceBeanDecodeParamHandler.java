/*
 * Decodes a DeviceBean from parse events. startObject creates the bean, startObjectProperty
 * records one of three keys and returns the type to decode, and endObjectProperty stores the
 * decoded currentValue through the matching setter. Unknown keys are skipped at start, and
 * endObject gives the bean to resultConsumer. The value string is checked by the
 * StringPrimitiveCodec from the engine's object factory before it is stored.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.addressbook.DeviceBean;
import com.dranero.fiz.api.addressbook.DeviceTypeEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class DeviceBeanDecodeParamHandler extends BaseDecodeParamHandler {
    DeviceBean baseBean;

    DeviceBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack,
                                   GenerifiedClass<?> rootGenerifiedClass,
                                   boolean isDynamic, boolean isNullable, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
        super(engine, decoderStack, rootGenerifiedClass, isDynamic, isNullable, resultConsumer, shallStopParsingWhenComplete);
    }

    @Override
    public void startObject(Integer classId) throws IOException, FizApiCodecException {
        // Dynamic handlers defer to the base class; otherwise each object gets a new DeviceBean.
        if (this.isDynamic) {
            super.startObject(classId);
        } else {
            this.baseBean = new DeviceBean();
        }
    }

    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
        if ("deviceId".equals(key)) {
            this.currentKey = key;
            return MetaId.class;
        }
        if ("deviceType".equals(key)) {
            this.currentKey = key;
            return DeviceTypeEnum.class;
        }
        if ("value".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        // Unrecognized keys are skipped and leave currentKey unchanged.
        return super.skipProperty();
    }

    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        if ("deviceId".equals(currentKey)) {
            this.baseBean.setDeviceId((MetaId) this.currentValue);
        } else  if ("deviceType".equals(currentKey)) {
            this.baseBean.setDeviceType((DeviceTypeEnum) this.currentValue);
        } else  if ("value".equals(currentKey)) {
            // Validation runs before the setter, so if validate throws, the bean keeps its
            // previous value.
            super.engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) this.currentValue, 45);
            this.baseBean.setValue((String) this.currentValue);
        } else {
            // Reached when currentKey matches none of the three keys.
            throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
        }
        return true;
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
        this.currentValue = this.baseBean;
        this.resultConsumer.accept(this.currentValue);
        // Returns false when built with shallStopParsingWhenComplete, true otherwise.
        return !this.shallStopParsingWhenComplete;
    }
}
