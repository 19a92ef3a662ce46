/*
 * Rebuilds an IComment from a sequence of stream events pushed through a decoder stack.
 * startObject creates the CommentBean; startObjectProperty records the key and returns the class
 * expected for a scalar field, or pushes a child handler for moodMap and rights. endObjectProperty
 * copies currentValue into the matching setter, and endObject passes the finished bean to
 * resultConsumer. The events must arrive in order: startObject first, and each property's start
 * before its end, so that currentKey and currentValue belong to the same field.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.CommentBean;
import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.Set;

class ICommentDecodeParamHandler extends BaseDecodeParamHandler {
    /**
     * Created in non-dynamic startObject and filled field by field in endObjectProperty.
     */
    IComment baseBean ;

  ICommentDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate stack, GenerifiedClass<?> clazz, boolean dynamic,
          boolean wrapInFuture,
          IConsumer<Object> ioobjectproperty,
          boolean shallStopParsingWhenComplete) {
      super( engine, stack, clazz, dynamic, wrapInFuture, ioobjectproperty, shallStopParsingWhenComplete);
  }

  @Override
  public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
      // In dynamic mode the start is handed to BaseDecodeParamHandler, and baseBean is not
      // assigned here.
      if (isDynamic) {
          super.startObject(fizClassId);
      } else {
          baseBean = new CommentBean();
      }
  }

  @Override
  public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
    if ("accountId".equals(key)) {
      this.currentKey = key;
      // For scalar keys the key is remembered for endObjectProperty and the expected value class
      // is returned to the caller.
      return Long.class;
    }
    if ("bestMoment".equals(key)) {
      this.currentKey = key;
      return Boolean.class;
    }
    if ("clientOpId".equals(key)) {
      this.currentKey = key;
      return String.class;
    }
    if ("commentId".equals(key)) {
      this.currentKey = key;
      return MetaId.class;
    }
    if ("creationDate".equals(key)) {
      this.currentKey = key;
      return Date.class;
    }
    // The stream key modifDate holds a Date that ends up in deprecatedCreationDate.
    if ("modifDate".equals(key)) {
      this.currentKey = key;
      return Date.class;
    }
    if ("mood".equals(key)) {
      this.currentKey = key;
      return MoodEnum.class;
    }
    if ("moodMap".equals(key)) {
      this.currentKey = key;
      // When the child handler finishes, this consumer stores its result as currentValue and pops
      // the child, so later events reach this handler again.
      final IConsumer<Object> ioobjectproperty = new IConsumer<Object>() {
          @Override
          public void accept(Object object) {
              currentValue = object;
              decoderStack.pop();
          }
      };
      final GenerifiedClass<?> clazz = GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[] { 
  		GenerifiedClass.get(Long.class, "K", null, null),
    	GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[] { 
  		GenerifiedClass.get(MoodEnum.class, "E", null, null) }) }) ;
      // By the constructor's argument order, the child is non-dynamic, not wrapped in a future,
      // and does not set shallStopParsingWhenComplete.
      BaseDecodeParamHandler param = new BaseDecodeParamHandler(engine,decoderStack,clazz,false, false,ioobjectproperty,false);
      decoderStack.push(param);
      // null means no scalar class applies, because decoding of this value now belongs to the
      // pushed handler.
      return null;
    }
    if ("moodStarShortcut".equals(key)) {
      this.currentKey = key;
      return Boolean.class;
    }
    if ("rights".equals(key)) {
      this.currentKey = key;
      final IConsumer<Object> ioobjectproperty = new IConsumer<Object>() {
          @Override
          public void accept(Object object) {
              currentValue = object;
              decoderStack.pop();
          }
      };
      final GenerifiedClass<?> clazz = GenerifiedClass.get(FizRightBean.class);
      // rights uses the FizRightBean handler, not the generic one used for moodMap.
      FizRightBeanDecodeParamHandler param = new FizRightBeanDecodeParamHandler(engine,decoderStack,clazz,false, false,ioobjectproperty,false);
      decoderStack.push(param);
      return null;
    }
    if ("text".equals(key)) {
      this.currentKey = key;
      return String.class;
    }
    if ("updatedDate".equals(key)) {
      this.currentKey = key;
      return Date.class;
    }

      // Unknown keys go to skipProperty, and currentKey keeps its previous value.
      return skipProperty();
  }

  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
      // Dispatches on the key saved by startObjectProperty; each cast expects currentValue to
      // match the class chosen there, and any other class throws ClassCastException.
      if("accountId".equals(currentKey)) {
       baseBean.setAccountId((Long)currentValue);
      } else if("bestMoment".equals(currentKey)) {
       baseBean.setBestMoment((Boolean)currentValue);
      } else if("clientOpId".equals(currentKey)) {
       baseBean.setClientOpId((String)currentValue);
      } else if("commentId".equals(currentKey)) {
       baseBean.setCommentId((MetaId)currentValue);
      } else if("creationDate".equals(currentKey)) {
       baseBean.setCreationDate((Date)currentValue);
      } else if("modifDate".equals(currentKey)) {
       // the "modifDate" key carries the deprecated creation date
       baseBean.setDeprecatedCreationDate((Date)currentValue);
      } else if("mood".equals(currentKey)) {
       baseBean.setMood((MoodEnum)currentValue);
      } else if("moodMap".equals(currentKey)) {
       baseBean.setMoodMap((Map<Long, Set<MoodEnum>>)currentValue);
      } else if("moodStarShortcut".equals(currentKey)) {
       baseBean.setMoodStarShortcut((Boolean)currentValue);
      } else if("rights".equals(currentKey)) {
       baseBean.setRights((FizRightBean)currentValue);
      } else if("text".equals(currentKey)) {
       baseBean.setText((String)currentValue);
      } else if("updatedDate".equals(currentKey)) {
       baseBean.setUpdatedDate((Date)currentValue);
      } else {
          // A key with no matching setter fails with FizApiCodecException and names that key.
          throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
      }
      return true;
  }

  @Override
  public boolean endObject() throws IOException, FizApiCodecException {
      // The finished bean becomes currentValue before it is handed on, so anything that reads
      // currentValue after endObject sees the complete bean.
      currentValue=baseBean;
      resultConsumer.accept(currentValue);
      // Returns the inverse of shallStopParsingWhenComplete: false when the flag is set, true
      // otherwise.
      return shallStopParsingWhenComplete ? false : true;
  }
}
