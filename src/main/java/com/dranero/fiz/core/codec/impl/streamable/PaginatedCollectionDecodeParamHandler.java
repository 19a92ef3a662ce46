/*
 * Rebuilds a PaginatedCollection from decode events. For scalar properties, startObjectProperty
 * records the key and returns the type to decode, and endObjectProperty copies currentValue into
 * the bean. The datas property works differently. It pushes a nested BaseDecodeParamHandler onto
 * decoderStack to decode the collection. That handler's consumer writes the result into
 * currentValue and pops the handler, so endObjectProperty finds the collection ready when datas
 * ends.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.auth.IApiKey;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Collection;

class PaginatedCollectionDecodeParamHandler extends BaseDecodeParamHandler {

	PaginatedCollection baseBean;

	PaginatedCollectionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> gc, boolean isDynamic,
			boolean isIterative, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, gc, isDynamic, isIterative, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer countChilds) throws IOException, FizApiCodecException {
		// In dynamic mode the start is left to the base class and baseBean is not created here.
		if (isDynamic) {
			super.startObject(countChilds);
		} else {
			baseBean = new PaginatedCollection();
		}

	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("count".equals(key)) {
			currentKey = key;
			return Integer.class;
		}
		if ("datas".equals(key)) {
			currentKey = key;
			// Receives the decoded collection. It stores the collection where endObjectProperty
			// reads it and pops the nested handler from decoderStack; without the pop that handler
			// would stay on top of the stack.
			IConsumer<Object> o = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			// The nested handler is created with isDynamic, isIterative and
			// shallStopParsingWhenComplete all false. It uses the same Collection of IApiKey
			// descriptor the serializer builds, combined here with this handler's objectClass.
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(IApiKey.class, "E", "T", null)}).replaceFromParent(objectClass), false, false, o, false);
			decoderStack.push(handler);
			// Null is returned in place of a type because the pushed handler decodes this value.
			return null;
		}
		if ("nextPageId".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("remain".equals(key)) {
			currentKey = key;
			return Integer.class;
		}
		if ("size".equals(key)) {
			currentKey = key;
			return Integer.class;
		}
		if ("start".equals(key)) {
			currentKey = key;
			return Integer.class;
		}
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("count".equals(currentKey)) {
			baseBean.setCount((Integer) currentValue);
		} else if ("datas".equals(currentKey)) {
			baseBean.setDatas((Collection) currentValue);
		} else if ("nextPageId".equals(currentKey)) {
			baseBean.setNextPageId((String) currentValue);
		} else if ("remain".equals(currentKey)) {
			baseBean.setRemain((Integer) currentValue);
		} else if ("size".equals(currentKey)) {
			baseBean.setSize((Integer) currentValue);
		} else if ("start".equals(currentKey)) {
			baseBean.setStart((Integer) currentValue);
		} else {
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}

}
