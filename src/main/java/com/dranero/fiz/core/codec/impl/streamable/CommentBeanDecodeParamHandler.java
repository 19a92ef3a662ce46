/*
 * Assembles a comment bean from streamed property events. For scalar keys, startObjectProperty
 * records the key and returns the expected value type. For moodMap and rights, it instead pushes a
 * child handler onto decoderStack and returns null. The child's consumer stores the decoded value
 * in this handler's currentValue and pops the child, so later events come back here.
 * endObjectProperty then copies currentValue into the setter selected by currentKey, and endObject
 * passes the finished bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.Set;

class CommentBeanDecodeParamHandler extends BaseDecodeParamHandler {
	com.dranero.fiz.api.common.CommentBean baseBean;

	CommentBeanDecodeParamHandler(AbstractStreamableGeneratedEngine mainDecoder, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> generifiedClass, boolean isDynamic,
			boolean isNullable, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(mainDecoder, decoderStack, generifiedClass, isDynamic, isNullable, resultConsumer, shallStopParsingWhenComplete);
	}
	
	@Override
	public void startObject(Integer incomingFizClassId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(incomingFizClassId);
		}
		else {
			baseBean = new com.dranero.fiz.api.common.CommentBean();
		}
	}
	
	
	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("accountId".equals(key)) {
			currentKey = key;
			return Long.class;
		}
		else if ("bestMoment".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		else if ("clientOpId".equals(key)) {
			currentKey = key;
			return String.class;
		}
		else if ("commentId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		else if ("creationDate".equals(key)) {
			currentKey = key;
			return Date.class;
		}
		else if ("metaId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		else if ("modifDate".equals(key)) {
			currentKey = key;
			return Date.class;
		}
		else if ("mood".equals(key)) {
			currentKey = key;
			return com.dranero.fiz.api.wall.MoodEnum.class;
		}
		else if ("moodMap".equals(key)) {
			currentKey = key;
	
			// This local consumer shadows the resultConsumer field and belongs to the child
			// handler. It writes into this handler's currentValue and pops the stack, so the next
			// events reach this handler again.
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			
			// The child is a generic BaseDecodeParamHandler given the Map<Long, Set<MoodEnum>>
			// type tree. It is created non-dynamic and non-nullable, with
			// shallStopParsingWhenComplete set to false so parsing continues after the map.
			BaseDecodeParamHandler mapParamDecoder = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(java.lang.Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.wall.MoodEnum.class, "E", null, null)})}), false, false, resultConsumer, false);
			decoderStack.push(mapParamDecoder);
			// Unlike the scalar branches, no value type is returned here; the pushed handler
			// decodes the value instead.
			return null;
	
		}
		else if ("moodStarShortcut".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		else if ("rights".equals(key)) {
			currentKey = key;
	
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			
			// rights uses the dedicated FizRightBean handler instead of the generic one, wired to
			// the same kind of consumer.
			FizRightBeanDecodeParamHandler mapParamDecoder = new FizRightBeanDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(FizRightBean.class), false, false, resultConsumer, false);
			decoderStack.push(mapParamDecoder);
			return null;
	
		}
		else if ("text".equals(key)) {
			currentKey = key;
			return String.class;
		}
		else if ("updatedDate".equals(key)) {
			currentKey = key;
			return Date.class;
		}
		else {
			// Unrecognised keys leave currentKey unchanged and are handled by skipProperty.
			return skipProperty();
		}
	}
	
	@Override	
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("accountId".equals(currentKey)) {
			baseBean.setAccountId((Long) currentValue);
		}
		else if ("bestMoment".equals(currentKey)) {
			baseBean.setBestMoment((Boolean) currentValue);
		}
		else if ("clientOpId".equals(currentKey)) {
			baseBean.setClientOpId((String) currentValue);
		}
		else if ("commentId".equals(currentKey)) {
			baseBean.setCommentId((MetaId) currentValue);
		}
		else if ("creationDate".equals(currentKey)) {
			baseBean.setCreationDate((Date) currentValue);
		}
		else if ("metaId".equals(currentKey)) {
			baseBean.setMetaId((MetaId) currentValue);
		}
		else if ("modifDate".equals(currentKey)) {
			// The key modifDate maps to the deprecated creation date setter, matching the field
			// the serializer writes under that local name.
			baseBean.setDeprecatedCreationDate((Date) currentValue);
		}
		else if ("mood".equals(currentKey)) {
			baseBean.setMood((com.dranero.fiz.api.wall.MoodEnum) currentValue);
		}
		else if ("moodMap".equals(currentKey)) {
			// This cast is unchecked, so the key and element types rely on the child handler
			// having decoded according to the type tree it was given.
			baseBean.setMoodMap((Map<java.lang.Long,Set<com.dranero.fiz.api.wall.MoodEnum>>) currentValue);
		}
		else if ("moodStarShortcut".equals(currentKey)) {
			baseBean.setMoodStarShortcut((Boolean) currentValue);
		}
		else if ("rights".equals(currentKey)) {
			baseBean.setRights((FizRightBean) currentValue);
		}
		else if ("text".equals(currentKey)) {
			baseBean.setText((String) currentValue);
		}
		else if ("updatedDate".equals(currentKey)) {
			baseBean.setUpdatedDate((Date) currentValue);
		}
		
		else {
			// Any other current key ends the decode with this exception.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean " );
		}
		
		return true;
	}
	
	@Override	
	public boolean endObject() throws IOException, FizApiCodecException {
		// The completed bean is also left in currentValue before it is delivered to the consumer.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}
}
