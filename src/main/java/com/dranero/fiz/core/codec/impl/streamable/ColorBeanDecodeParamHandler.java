/*
 * Builds a ColorBean from streamed parse events. startObject creates the bean, unless the handler
 * is dynamic, in which case the base class handles it. startObjectProperty stores the key and
 * returns the Java type that the value should be decoded as; it pushes a nested handler for rights
 * and skips unknown keys. endObjectProperty copies the decoded currentValue into the field named
 * by currentKey. endObject passes the finished bean to the result consumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.color.ColorBean;
import com.dranero.fiz.color.ColorSystemEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class ColorBeanDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * The bean being filled, created in startObject on the non-dynamic path and handed to the
	 * consumer in endObject.
	 */
	ColorBean baseBean;

	ColorBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate pilot, GenerifiedClass gc, boolean isDynamic, boolean isNullable, IConsumer<Object> resultConsumer,
			boolean isReturnParam) {
		super(engine, pilot, gc, isDynamic, isNullable, resultConsumer, isReturnParam);
	}

	@Override
	public void startObject(Integer classIdInPacket) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classIdInPacket);
		} else {
			baseBean = new ColorBean();
		}
	}

	@Override
	public Class startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("accountId".equals(key)) {
			currentKey = key;
			return Long.class;
		}

		if ("cc".equals(key)) {
			currentKey = key;
			return String.class;
		}

		if ("colorSystem".equals(key)) {
			currentKey = key;
			return ColorSystemEnum.class;
		}

		if ("metaId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}

		if ("name".equals(key)) {
			currentKey = key;
			return String.class;
		}

		if ("rights".equals(key)) {
			currentKey = key;
			// nested bean: decoded by its own handler, which is popped once the value is received
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {
				public void accept(Object currentValue) {
					ColorBeanDecodeParamHandler.this.currentValue = currentValue;
					decoderStack.pop();
				}
			};
			// The nested handler is created as non-dynamic and non-nullable, and it shares this
			// handler's engine and decoder stack.
			FizRightBeanDecodeParamHandler fizRightBeanDecodeParamHandler = new FizRightBeanDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(FizRightBean.class), false, false, resultConsumer,
					false);
			decoderStack.push(fizRightBeanDecodeParamHandler);
			return null;
		}

		if ("sortingIndex".equals(key)) {
			currentKey = key;
			return Long.class;
		}

		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// Dispatch is on the key stored by startObjectProperty, and a key outside this set raises
		// a FizApiCodecException naming it.
		if ("accountId".equals(currentKey)) {
			baseBean.setAccountId((Long)currentValue);
		} else
			if ("cc".equals(currentKey)) {
				baseBean.setCc((String)currentValue);
			} else
				if ("colorSystem".equals(currentKey)) {
					baseBean.setColorSystem((ColorSystemEnum)currentValue);
				} else
					if ("metaId".equals(currentKey)) {
						baseBean.setMetaId((MetaId)currentValue);
					} else
						if ("name".equals(currentKey)) {
							// The name value is checked with the StringPrimitiveCodec from the
							// configuration's object factory before it is stored.
							StringPrimitiveCodec stringCodec = engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class);
							stringCodec.validate((String)currentValue, 45);
							baseBean.setName((String)currentValue);
						} else
							if ("rights".equals(currentKey)) {
								baseBean.setRights((FizRightBean)currentValue);
							} else
								if ("sortingIndex".equals(currentKey)) {
									baseBean.setSortingIndex((Long)currentValue);
								} else {
									throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
								}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// currentValue is also set to the bean, so it holds the result after the object closes.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// The return value is the negation of shallStopParsingWhenComplete: false when that flag
		// is set, true otherwise.
		return shallStopParsingWhenComplete ? false : true;
	}

}
