/*
 * Builds a WallMessageBean from a stream of object-start, property and object-end callbacks, using
 * a stack of decode handlers. startObject creates a fresh bean. startObjectProperty records the
 * wire name in currentKey and either returns the Java class of a simple value or pushes a child
 * handler for a complex one. Each child reports through a consumer that stores its result in
 * currentValue and pops the decoder stack, handing control back to this handler. endObjectProperty
 * copies currentValue into the setter matching currentKey, and endObject passes the finished bean
 * to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.api.wall.RefObjectActionEnum;
import com.dranero.fiz.api.wall.RefObjectTypeEnum;
import com.dranero.fiz.api.wall.WallMessageBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.FizJSONObject;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * Decode handler for WallMessageBean. Fields such as currentKey, currentValue, decoderStack,
 * engine, isDynamic and resultConsumer are inherited from BaseDecodeParamHandler.
 */
class WallMessageBeanDecodeParamHandler extends BaseDecodeParamHandler {

  /**
   * The bean under construction. Each startObject replaces it, endObject hands it out, and
   * endObjectProperty assumes it has already been created.
   */
  WallMessageBean baseBean;

  /**
   * All arguments go to the base handler unchanged; shallStopParsingWhenComplete later decides
   * what endObject returns.
   */
  WallMessageBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> genericType, boolean isNested, boolean nullable, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
    super(engine, decoderStack, genericType, isNested, nullable, resultConsumer, shallStopParsingWhenComplete);
  }

  @Override
  public void startObject(Integer objectType) throws IOException, FizApiCodecException {
    // In dynamic mode the base handler's startObject runs instead, and no WallMessageBean is
    // created here.
    if (isDynamic) {
      super.startObject(objectType);
      return;
    }
    // A fresh bean per object, so properties from a previous object never carry over.
    baseBean = new WallMessageBean();
  }
  @Override
  public Class<?> startObjectProperty(String propName) throws IOException, FizApiCodecException {
    // Matching uses the wire names, which can differ from the bean's property names. For example
    // "extra" fills extraReferences, and "refAction", "refId" and "refType" fill the refObject
    // fields.
    if ("accountId".equals(propName)) {
      currentKey = propName;
      return Long.class;
    }
    if ("bestMoment".equals(propName)) {
      currentKey = propName;
      return Boolean.class;
    }
    if ("clientOpId".equals(propName)) {
      currentKey = propName;
      return String.class;
    }
    // Complex values get a child handler. Here the child is the generic BaseDecodeParamHandler,
    // typed as SortedSet<IComment>, and it is not nested, not nullable and does not stop parsing
    // when complete.
    if ("comments".equals(propName)) {
      currentKey = propName;
      // When the child finishes, it stores its result in this handler's currentValue and pops
      // itself. The endObjectProperty call that follows then reads that value under the "comments"
      // key.
      IConsumer<Object> objectResultConsumer = new IConsumer<Object>() {
        public void accept(Object obj) {
          currentValue = obj;
          decoderStack.pop();
        };
      };
      @SuppressWarnings("unchecked")
      BaseDecodeParamHandler decodeParamHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(SortedSet.class, null, null, GenerifiedClass.get(IComment.class, "E", null, null)), false, false, objectResultConsumer, false);
      decoderStack.push(decodeParamHandler);
      // Returns null instead of a class, because the pushed handler produces this value.
      return null;
    }
    if ("creationDate".equals(propName)) {
      currentKey = propName;
      return Date.class;
    }
    if ("editable".equals(propName)) {
      currentKey = propName;
      return Boolean.class;
    }
    // "event", "place" and "rights" use dedicated handlers for their types; the other complex
    // fields use the generic base handler.
    if ("event".equals(propName)) {
      currentKey = propName;
      IConsumer<Object> objectResultConsumer = new IConsumer<Object>() {
        public void accept(Object obj) {
          currentValue = obj;
          decoderStack.pop();
        };
      };
      @SuppressWarnings("unchecked")
      IEventDecodeParamHandler decodeParamHandler = new IEventDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(IEvent.class), false, false, objectResultConsumer, false);
      decoderStack.push(decodeParamHandler);
      return null;
    }
    if ("extra".equals(propName)) {
      currentKey = propName;
      return FizJSONObject.class;
    }
    if ("familyId".equals(propName)) {
      currentKey = propName;
      return MetaId.class;
    }
    if ("medias".equals(propName)) {
      currentKey = propName;
      IConsumer<Object> objectResultConsumer = new IConsumer<Object>() {
        public void accept(Object obj) {
          currentValue = obj;
          decoderStack.pop();
        };
      };
      @SuppressWarnings("unchecked")
      BaseDecodeParamHandler decodeParamHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(IMedia.class, "E", null, null)), false, false, objectResultConsumer, false);
      decoderStack.push(decodeParamHandler);
      return null;
    }
    if ("metaId".equals(propName)) {
      currentKey = propName;
      return MetaId.class;
    }
    if ("modifDate".equals(propName)) {
      currentKey = propName;
      return Date.class;
    }
    if ("moodMap".equals(propName)) {
      currentKey = propName;
      IConsumer<Object> objectResultConsumer = new IConsumer<Object>() {
        public void accept(Object obj) {
          currentValue = obj;
          decoderStack.pop();
        };
      };
      // The map descriptor matches the one used by the binary serializer: Long keys and values
      // that are Sets of MoodEnum.
      @SuppressWarnings("unchecked")
      BaseDecodeParamHandler decodeParamHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Map.class, null, null, GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, GenerifiedClass.get(MoodEnum.class, "E", null, null))), false, false, objectResultConsumer, false);
      decoderStack.push(decodeParamHandler);
      return null;
    }
    if ("moodStarShortcut".equals(propName)) {
      currentKey = propName;
      return Boolean.class;
    }
    if ("nested".equals(propName)) {
      currentKey = propName;
      IConsumer<Object> objectResultConsumer = new IConsumer<Object>() {
        public void accept(Object obj) {
          currentValue = obj;
          decoderStack.pop();
        };
      };
      // Only this child is created with isNested set to true, matching the true flag the binary
      // serializer uses for the same field.
      @SuppressWarnings("unchecked")
      BaseDecodeParamHandler decodeParamHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(IHasMetaId.class), true, false, objectResultConsumer, false);
      decoderStack.push(decodeParamHandler);
      return null;
    }
    if ("pictureURIs".equals(propName)) {
      currentKey = propName;
      IConsumer<Object> objectResultConsumer = new IConsumer<Object>() {
        public void accept(Object obj) {
          currentValue = obj;
          decoderStack.pop();
        };
      };
      // The value is described as URI[], but endObjectProperty expects the child to deliver a
      // Collection of URI and converts it to an array.
      @SuppressWarnings("unchecked")
      BaseDecodeParamHandler decodeParamHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(URI[].class), false, false, objectResultConsumer, false);
      decoderStack.push(decodeParamHandler);
      return null;
    }
    if ("place".equals(propName)) {
      currentKey = propName;
      IConsumer<Object> objectResultConsumer = new IConsumer<Object>() {
        public void accept(Object obj) {
          currentValue = obj;
          decoderStack.pop();
        };
      };
      @SuppressWarnings("unchecked")
      IPlaceDecodeParamHandler decodeParamHandler = new IPlaceDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(IPlace.class), false, false, objectResultConsumer, false);
      decoderStack.push(decodeParamHandler);
      return null;
    }
    if ("postAccountId".equals(propName)) {
      currentKey = propName;
      return Long.class;
    }
    // Enum fields are returned as their enum class, so the caller converts the text into the
    // constant before endObjectProperty casts it.
    if ("refAction".equals(propName)) {
      currentKey = propName;
      return RefObjectActionEnum.class;
    }
    if ("refId".equals(propName)) {
      currentKey = propName;
      return MetaId.class;
    }
    if ("refType".equals(propName)) {
      currentKey = propName;
      return RefObjectTypeEnum.class;
    }
    if ("rights".equals(propName)) {
      currentKey = propName;
      IConsumer<Object> objectResultConsumer = new IConsumer<Object>() {
        public void accept(Object obj) {
          currentValue = obj;
          decoderStack.pop();
        };
      };
      @SuppressWarnings("unchecked")
      FizRightBeanDecodeParamHandler decodeParamHandler = new FizRightBeanDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(FizRightBean.class), false, false, objectResultConsumer, false);
      decoderStack.push(decodeParamHandler);
      return null;
    }
    if ("sortingDate".equals(propName)) {
      currentKey = propName;
      return Date.class;
    }
    if ("text".equals(propName)) {
      currentKey = propName;
      return String.class;
    }
    if ("wallMessageId".equals(propName)) {
      currentKey = propName;
      return MetaId.class;
    }
    // Names not listed here go to skipProperty instead of raising an error.
    return skipProperty();
  }

  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
    // Dispatches on the key saved by startObjectProperty and casts currentValue to the setter's
    // type. A value of another type throws ClassCastException, and a key not listed here raises
    // FizApiCodecException.
    if ("accountId".equals(currentKey)) {
      baseBean.setAccountId((Long) currentValue);
    } else if ("bestMoment".equals(currentKey)) {
      baseBean.setBestMoment((Boolean) currentValue);
    } else if ("clientOpId".equals(currentKey)) {
      baseBean.setClientOpId((String) currentValue);
    } else if ("comments".equals(currentKey)) {
      baseBean.setComments((SortedSet<? extends IComment>) currentValue);
    } else if ("creationDate".equals(currentKey)) {
      baseBean.setCreationDate((Date) currentValue);
    } else if ("editable".equals(currentKey)) {
      baseBean.setEditable((Boolean) currentValue);
    } else if ("event".equals(currentKey)) {
      baseBean.setEvent((IEvent) currentValue);
    } else if ("extra".equals(currentKey)) {
      baseBean.setExtraReferences((FizJSONObject) currentValue);
    } else if ("familyId".equals(currentKey)) {
      baseBean.setFamilyId((MetaId) currentValue);
    } else if ("medias".equals(currentKey)) {
      baseBean.setMedias((List<? extends IMedia>) currentValue);
    } else if ("metaId".equals(currentKey)) {
      baseBean.setMetaId((MetaId) currentValue);
    } else if ("modifDate".equals(currentKey)) {
      baseBean.setModifDate((Date) currentValue);
    } else if ("moodMap".equals(currentKey)) {
      baseBean.setMoodMap((Map<Long, Set<MoodEnum>>) currentValue);
    } else if ("moodStarShortcut".equals(currentKey)) {
      baseBean.setMoodStarShortcut((Boolean) currentValue);
    } else if ("nested".equals(currentKey)) {
      baseBean.setNested((IHasMetaId) currentValue);
    } else if ("pictureURIs".equals(currentKey)) {
      // toArray(new URI[0]) produces a correctly typed URI array with one slot per element. An
      // empty collection gives an empty array.
      baseBean.setPictureURIs(((Collection<URI>) currentValue).toArray(new URI[0]));
    } else if ("place".equals(currentKey)) {
      baseBean.setPlace((IPlace) currentValue);
    } else if ("postAccountId".equals(currentKey)) {
      baseBean.setPostAccountId((Long) currentValue);
    } else if ("refAction".equals(currentKey)) {
      baseBean.setRefObjectAction((RefObjectActionEnum) currentValue);
    } else if ("refId".equals(currentKey)) {
      baseBean.setRefObjectId((MetaId) currentValue);
    } else if ("refType".equals(currentKey)) {
      baseBean.setRefObjectType((RefObjectTypeEnum) currentValue);
    } else if ("rights".equals(currentKey)) {
      baseBean.setRights((FizRightBean) currentValue);
    } else if ("sortingDate".equals(currentKey)) {
      baseBean.setSortingDate((Date) currentValue);
    } else if ("text".equals(currentKey)) {
      baseBean.setText((String) currentValue);
    } else if ("wallMessageId".equals(currentKey)) {
      baseBean.setWallMessageId((MetaId) currentValue);
    } else
      throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
    // Always returns true after a known key is stored.
    return true;
  }

  @Override
  public boolean endObject() throws IOException, FizApiCodecException {
    // The finished bean is also left in currentValue before it is handed to resultConsumer.
    currentValue = baseBean;
    resultConsumer.accept(currentValue);
    // Returns false when shallStopParsingWhenComplete is set and true otherwise.
    return !shallStopParsingWhenComplete;
  }
}
