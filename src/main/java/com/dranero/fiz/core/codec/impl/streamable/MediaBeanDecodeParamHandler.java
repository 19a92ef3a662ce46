/*
 * Decodes a MediaBean from a sequence of parse events. startObject creates the bean.
 * startObjectProperty saves the property name in currentKey and returns the class the scalar value
 * should be read as, endObjectProperty routes currentValue to the setter matching currentKey, and
 * endObject hands the bean to resultConsumer. moodMap is the only property that needs a nested
 * handler; it is pushed on decoderStack and is popped by its own callback once the map is built.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.MediaBean;
import com.dranero.fiz.api.media.MediaContentState;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.Map;
import java.util.Set;

class MediaBeanDecodeParamHandler extends BaseDecodeParamHandler {
  /**
   * Bean filled between startObject and endObject; it is created only on the non-dynamic path.
   */
  MediaBean baseBean;
  MediaBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> genericClass, boolean isDynamic, boolean isPrimitive, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
  	super(engine, decoderStack, genericClass, isDynamic, isPrimitive, resultConsumer, shallStopParsingWhenComplete);
  }

  @Override
  public void startObject(Integer classId) throws IOException, FizApiCodecException {
    // With isDynamic set, the start is handled by the base class and baseBean is not created here.
    if (isDynamic) {
      super.startObject(classId);
    }
    else {
      baseBean = new MediaBean();
    }
  }
  
	@Override
  @SuppressWarnings({ "rawtypes", "unchecked" })
  public Class<?> startObjectProperty(final String propertyName) throws IOException, FizApiCodecException {		
		// Each recognised name sets currentKey first, because endObjectProperty later uses it to
		// choose the setter.
		if ("accountId".equals(propertyName)) {
      currentKey = propertyName;
      return Long.class;
		}
    else if ("bestMoment".equals(propertyName)) {
      currentKey = propertyName;
      return Boolean.class;
    }
    else if ("color".equals(propertyName)) {
      currentKey = propertyName;
      return String.class;
    }
    else if ("creationDate".equals(propertyName)) {
      currentKey = propertyName;
      return Date.class;
    }
    else if ("datasize".equals(propertyName)) {
      currentKey = propertyName;
      return Long.class;
    }
    else if ("defaultMediaId".equals(propertyName)) {
      currentKey = propertyName;
      return String.class;
    }
    else if ("familyId".equals(propertyName)) {
      currentKey = propertyName;
      return MetaId.class;
    }
    else if ("mediaId".equals(propertyName)) {
      currentKey = propertyName;
      return MetaId.class;
    }
    else if ("metaId".equals(propertyName)) {
      currentKey = propertyName;
      return MetaId.class;
    }
    else if ("mimeType".equals(propertyName)) {
      currentKey = propertyName;
      return String.class;
    }
    else if ("moodMap".equals(propertyName)) {
      currentKey = propertyName;
      // Stores the decoded map in currentValue and pops the nested handler, so that following
      // events return to this handler.
      IConsumer<Object> listenerForAll = new IConsumer<Object>() {
        @Override
        public void accept(Object value) {
          currentValue = value;
          decoderStack.pop();
        }
      };
      // Nested handler for Map with K=Long and V=Set of E=MoodEnum, the same type descriptor that
      // MediaBeanBeanSerializer uses for this field.
      BaseDecodeParamHandler eventHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Map.class, null, null, GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, GenerifiedClass.get(MoodEnum.class, "E", null, null))), false, false, listenerForAll, false);
      decoderStack.push(eventHandler);
      // Returns null because the map is built by the pushed handler, not read as a single scalar
      // class.
      return null;
		}
    else if ("name".equals(propertyName)) {
      currentKey = propertyName;
      return String.class;
    }
    else if ("pictureUrl".equals(propertyName)) {
      currentKey = propertyName;
      return URI.class;
    }
    else if ("pointedBy".equals(propertyName)) {
      currentKey = propertyName;
      return MetaId.class;
    }
    else if ("pointedByWhat".equals(propertyName)) {
      currentKey = propertyName;
      // The enum class itself is returned here, and endObjectProperty casts currentValue straight
      // to MetaIdTypeEnum, whereas the binary serializer carries enums as strings.
      return MetaIdTypeEnum.class;
    }
    else if ("readystate".equals(propertyName)) {
      currentKey = propertyName;
      return MediaContentState.class;
    }
    else if ("resolutionX".equals(propertyName)) {
      currentKey = propertyName;
      return Integer.class;
    }
    else if ("resolutionY".equals(propertyName)) {
      currentKey = propertyName;
      return Integer.class;
    }
    else {
      return skipProperty();
    }
	}
	
  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
    // Dispatches on the key saved by the latest startObjectProperty; each cast assumes
    // currentValue already has that property's type.
    if ("accountId".equals(currentKey)) {
      baseBean.setAccountId((Long)currentValue);
    }
    else if ("bestMoment".equals(currentKey)) {
      baseBean.setBestMoment((Boolean)currentValue);
    }
    else if ("color".equals(currentKey)) {
      baseBean.setColor((String)currentValue);
    }
    else if ("creationDate".equals(currentKey)) {
      baseBean.setCreationDate((Date)currentValue);
    }
    else if ("datasize".equals(currentKey)) {
      baseBean.setDataSize((Long)currentValue);
    }
    else if ("defaultMediaId".equals(currentKey)) {
      baseBean.setDefaultMediaId((String)currentValue);
    }
    else if ("familyId".equals(currentKey)) {
      baseBean.setFamilyId((MetaId)currentValue);
    }
    else if ("mediaId".equals(currentKey)) {
      baseBean.setMediaId((MetaId)currentValue);
    }
    else if ("metaId".equals(currentKey)) {
      baseBean.setMetaId((MetaId)currentValue);
    }
    else if ("mimeType".equals(currentKey)) {
      baseBean.setMimeType((String)currentValue);
    }
    else if ("moodMap".equals(currentKey)) {
      baseBean.setMoodMap((Map<Long,Set<MoodEnum>>)currentValue);
    }
    else if ("name".equals(currentKey)) {
      baseBean.setName((String)currentValue);
    }
    else if ("pictureUrl".equals(currentKey)) {
      baseBean.setPictureUrl((URI)currentValue);
    }
    else if ("pointedBy".equals(currentKey)) {
      baseBean.setPointedBy((MetaId)currentValue);
    }
    else if ("pointedByWhat".equals(currentKey)) {
      baseBean.setPointedByWhat((MetaIdTypeEnum)currentValue);
    }
    else if ("readystate".equals(currentKey)) {
      baseBean.setReadyState((MediaContentState)currentValue);
    }
    else if ("resolutionX".equals(currentKey)) {
      baseBean.setResolutionX((Integer)currentValue);
    }
    else if ("resolutionY".equals(currentKey)) {
      baseBean.setResolutionY((Integer)currentValue);
    }
    else {
      // A key that matches no field stops decoding with an exception that names the key.
      throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
    }
    return true;
  }

  @Override
  public boolean endObject() throws IOException, FizApiCodecException {
    currentValue = baseBean;
    resultConsumer.accept(currentValue);
    // Returns false when this handler was built to stop once its object is complete, and true
    // otherwise.
    return !shallStopParsingWhenComplete;
  }
}
