/*
 * Rebuilds an IMedia bean from a stream of parse events. startObject creates the MediaBean, and
 * each startObjectProperty records the key in currentKey and tells the caller which Java type to
 * decode next. endObjectProperty then copies currentValue into the matching setter, and endObject
 * passes the finished bean to resultConsumer. The mood map is the only property decoded by a
 * nested handler pushed onto the shared decoder stack, and that handler hands its result back
 * through a callback.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.media.MediaContentState;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class IMediaDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Bean being filled; created in startObject and handed on in endObject.
	 */
	IMedia baseBean;
	IMediaDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> gc, boolean isCompleteObjectClassInTheGenerifiedClass, boolean isDynamic, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
	super(engine, decoderStack, gc, isCompleteObjectClassInTheGenerifiedClass, isDynamic, resultConsumer, shallStopParsingWhenComplete);
	}
	public void startObject(Integer dynamicClassId) throws IOException, FizApiCodecException {
		// In dynamic mode, object creation is left to the base handler instead of building a
		// MediaBean here.
		if(isDynamic)
			super.startObject(dynamicClassId);
		else
			baseBean = new com.dranero.fiz.api.media.MediaBean();
	}
	/**
	 * Keys are compared with case-sensitive String.equals. The returned class names the type the
	 * value must be decoded as; for example, key mimeType yields String.class.
	 */
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if("accountId".equals(key))
		{
			currentKey = key;
			return Long.class;
		}
		else if("bestMoment".equals(key))
		{
			currentKey = key;
			return Boolean.class;
		}
		else if("color".equals(key))
		{
			currentKey = key;
			return String.class;
		}
		else if("creationDate".equals(key))
		{
			currentKey = key;
			return java.util.Date.class;
		}
		else if("datasize".equals(key))
		{
			currentKey = key;
			return Long.class;
		}
		else if("defaultMediaId".equals(key))
		{
			currentKey = key;
			return String.class;
		}
		else if("familyId".equals(key))
		{
			currentKey = key;
			return MetaId.class;
		}
		else if("mediaId".equals(key))
		{
			currentKey = key;
			return MetaId.class;
		}
		else if("metaId".equals(key))
		{
			currentKey = key;
			return MetaId.class;
		}
		else if("mimeType".equals(key))
		{
			currentKey = key;
			return String.class;
		}
		else if("moodMap".equals(key))
		{
			currentKey = key;
			// The nested handler's callback stores the finished map as this handler's currentValue
			// and pops the nested handler, so the events that follow come back to this handler.
			com.dranero.fiz.core.future.IConsumer<Object> transmitterForUnrecursion = new com.dranero.fiz.core.future.IConsumer<Object>(){

				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler newHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(java.util.Map.class, null, null, GenerifiedClass.get(Long.class, "K", null, null),GenerifiedClass.get(java.util.Set.class, "V", null, GenerifiedClass.get(MoodEnum.class, "E", null, null))), false, false, transmitterForUnrecursion, false);
			decoderStack.push(newHandler);
			// Returns null rather than a class, because the pushed handler decodes the map.
			return null;
		}
		else if("name".equals(key))
		{
			currentKey = key;
			return String.class;
		}
		else if("pictureUrl".equals(key))
		{
			currentKey = key;
			return java.net.URI.class;
		}
		else if("pointedBy".equals(key))
		{
			currentKey = key;
			return MetaId.class;
		}
		else if("pointedByWhat".equals(key))
		{
			currentKey = key;
			return MetaIdTypeEnum.class;
		}
		else if("readystate".equals(key))
		{
			currentKey = key;
			return MediaContentState.class;
		}
		else if("resolutionX".equals(key))
		{
			currentKey = key;
			return Integer.class;
		}
		else if("resolutionY".equals(key))
		{
			currentKey = key;
			return Integer.class;
		}
		// Any unrecognized key is handed to skipProperty, and currentKey is left as it was.
		return skipProperty();
	}
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// Dispatches on the key saved by startObjectProperty and casts currentValue to that
		// property's type. A key with no branch throws FizApiCodecException.
		if("accountId".equals(currentKey))
			baseBean.setAccountId((Long) currentValue);
		else if("bestMoment".equals(currentKey))
			baseBean.setBestMoment((Boolean) currentValue);
		else if("color".equals(currentKey))
			baseBean.setColor((String) currentValue);
		else if("creationDate".equals(currentKey))
			baseBean.setCreationDate((java.util.Date) currentValue);
		else if("datasize".equals(currentKey))
			baseBean.setDataSize((Long) currentValue);
		else if("defaultMediaId".equals(currentKey))
			baseBean.setDefaultMediaId((String) currentValue);
		else if("familyId".equals(currentKey))
			baseBean.setFamilyId((MetaId) currentValue);
		else if("mediaId".equals(currentKey))
			baseBean.setMediaId((MetaId) currentValue);
		else if("metaId".equals(currentKey))
			baseBean.setMetaId((MetaId) currentValue);
		else if("mimeType".equals(currentKey))
			baseBean.setMimeType((String) currentValue);
		else if("moodMap".equals(currentKey))
			baseBean.setMoodMap((java.util.Map<Long, java.util.Set<MoodEnum>>) currentValue);
		else if("name".equals(currentKey))
			baseBean.setName((String) currentValue);
		else if("pictureUrl".equals(currentKey))
			baseBean.setPictureUrl((java.net.URI) currentValue);
		else if("pointedBy".equals(currentKey))
			baseBean.setPointedBy((MetaId) currentValue);
		else if("pointedByWhat".equals(currentKey))
			baseBean.setPointedByWhat((MetaIdTypeEnum) currentValue);
		else if("readystate".equals(currentKey))
			baseBean.setReadyState((MediaContentState) currentValue);
		else if("resolutionX".equals(currentKey))
			baseBean.setResolutionX((Integer) currentValue);
		else if("resolutionY".equals(currentKey))
			baseBean.setResolutionY((Integer) currentValue);
		else
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// The finished bean also becomes currentValue before it is passed to the consumer.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns false when shallStopParsingWhenComplete is set and true otherwise.
		return !shallStopParsingWhenComplete;
	}
}
