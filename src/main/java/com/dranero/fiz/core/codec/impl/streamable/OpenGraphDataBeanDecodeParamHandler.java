/*
 * Decodes an OpenGraphDataBean from parse events. startObjectProperty records the key in
 * currentKey and, for scalar values, returns the expected Java type. For icons, images, videos and
 * recipe it instead pushes a nested handler onto decoderStack and returns null; that handler's
 * consumer later stores its result in currentValue and pops the stack. endObjectProperty then
 * copies currentValue into the setter chosen by currentKey, and endObject passes the completed
 * bean to resultConsumer. Because currentKey and currentValue each hold a single property, start
 * and end calls must pair up for one property at a time.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.mealplanner.RecipeInputBean;
import com.dranero.fiz.api.web.OpenGraphDataBean;
import com.dranero.fiz.api.web.OpenGraphMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;
import java.util.List;

class OpenGraphDataBeanDecodeParamHandler extends BaseDecodeParamHandler {
		
	OpenGraphDataBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> expectedGenerifiedClass,
			boolean subObject,
			boolean foundIdInStream,
			IConsumer<Object> resultConsumer,
			boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, expectedGenerifiedClass, subObject, foundIdInStream, resultConsumer, shallStopParsingWhenComplete);
	}

	/**
	 * Receives every decoded property, but only the non-dynamic branch of startObject assigns it.
	 */
	OpenGraphDataBean baseBean;
	@Override
	public void startObject(Integer id) throws IOException, FizApiCodecException {
		// When isDynamic is set, the inherited startObject handles the object instead.
		if(isDynamic) {
            super.startObject(id);
        }
		else
			baseBean = new OpenGraphDataBean();
	}
	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("adultContent".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		if ("description".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("icons".equals(key)) {
			currentKey = key;
			// Stores the list produced by the delegate where endObjectProperty reads it, then pops
			// decoderStack to undo the push below.
			IConsumer<Object> varConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			// List properties use a plain BaseDecodeParamHandler given a List-of-OpenGraphMedia
			// descriptor with the element variable "E". It is built with subObject,
			// foundIdInStream and shallStopParsingWhenComplete all false, and images and videos
			// repeat the same pattern.
			BaseDecodeParamHandler delegate = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(OpenGraphMedia.class, "E", null, null)}), false, false, varConsumer, false);
			decoderStack.push(delegate);
			return null;
		}
		if ("images".equals(key)) {
			currentKey = key;
			IConsumer<Object> varConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler delegate = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(OpenGraphMedia.class, "E", null, null)}), false, false, varConsumer, false);
			decoderStack.push(delegate);
			return null;
		}
		if ("isError".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		if ("pollDate".equals(key)) {
			currentKey = key;
			// pollDate is the only property typed as Date.
			return Date.class;
		}
		if ("recipe".equals(key)) {
			currentKey = key;
			IConsumer<Object> varConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			// The recipe uses the dedicated RecipeInputBeanDecodeParamHandler rather than the
			// generic base handler, with the same three false flags.
			RecipeInputBeanDecodeParamHandler delegate = new RecipeInputBeanDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(RecipeInputBean.class), false, false, varConsumer, false);
			decoderStack.push(delegate);
			return null;
		}
		if ("refUrl".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("siteName".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("title".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("type".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("url".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("videos".equals(key)) {
			currentKey = key;
			IConsumer<Object> varConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler delegate = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(OpenGraphMedia.class, "E", null, null)}), false, false, varConsumer, false);
			decoderStack.push(delegate);
			return null;
		}
		// Unlisted keys go to the inherited skipProperty, and this method does not set currentKey
		// for them.
		return skipProperty();
	}
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("adultContent".equals(currentKey)) {
			baseBean.setAdultContent((java.lang.Boolean)currentValue);
		}
		else if ("description".equals(currentKey)) {
			baseBean.setDescription((java.lang.String)currentValue);
		}
		else if ("icons".equals(currentKey)) {
			// For the three list properties and recipe, currentValue is the object the nested
			// handler passed to its consumer.
			baseBean.setIcons((java.util.List)currentValue);
		}
		else if ("images".equals(currentKey)) {
			baseBean.setImages((java.util.List)currentValue);
		}
		else if ("isError".equals(currentKey)) {
			baseBean.setIsError((java.lang.Boolean)currentValue);
		}
		else if ("pollDate".equals(currentKey)) {
			baseBean.setPollDate((java.util.Date)currentValue);
		}
		else if ("recipe".equals(currentKey)) {
			baseBean.setRecipe((com.dranero.fiz.api.mealplanner.RecipeInputBean)currentValue);
		}
		else if ("refUrl".equals(currentKey)) {
			baseBean.setRefUrl((java.lang.String)currentValue);
		}
		else if ("siteName".equals(currentKey)) {
			baseBean.setSiteName((java.lang.String)currentValue);
		}
		else if ("title".equals(currentKey)) {
			baseBean.setTitle((java.lang.String)currentValue);
		}
		else if ("type".equals(currentKey)) {
			baseBean.setType((java.lang.String)currentValue);
		}
		else if ("url".equals(currentKey)) {
			baseBean.setUrl((java.lang.String)currentValue);
		}
		else if ("videos".equals(currentKey)) {
			baseBean.setVideos((java.util.List)currentValue);
		}
		else {
			// Reached when currentKey matches none of the thirteen keys.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns false when the handler was built with shallStopParsingWhenComplete, and true
		// otherwise.
		return ! this.shallStopParsingWhenComplete;
	}
}
