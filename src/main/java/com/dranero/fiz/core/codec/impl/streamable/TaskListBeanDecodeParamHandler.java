/*
 * Rebuilds a TaskListBean from an event-driven decoder that reports the start of an object, then a
 * key and a value for each property, then the end of the object. startObject creates the empty
 * bean unless the handler is dynamic. startObjectProperty records the key and either returns the
 * Class of a scalar value or pushes a child handler onto the shared decoder stack for a
 * collection, array or nested bean. endObjectProperty copies currentValue into the matching
 * setter, and endObject hands the finished bean to the result consumer. A child delivers its value
 * through a consumer that stores it in currentValue and pops the child off the stack, leaving this
 * handler on top again.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.task.TaskListTypeEnum;
import com.dranero.fiz.api.task.TaskSortingEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.Set;

@SuppressWarnings("all")
class TaskListBeanDecodeParamHandler extends BaseDecodeParamHandler {

    /**
     * The bean being filled: startObject creates it only in the non-dynamic case, each
     * endObjectProperty writes one property into it, and endObject hands it out.
     */
    com.dranero.fiz.api.task.TaskListBean baseBean;

    /**
     * Every setting goes straight to the base handler. _isDynamic later decides whether
     * startObject builds the bean here or leaves it to the base class, and
     * _shallStopParsingWhenComplete becomes the inverted return value of endObject.
     */
    TaskListBeanDecodeParamHandler(final AbstractStreamableGeneratedEngine engine,
                                    final StackAndStreamableCommandDelegate _decoderStack,
                                    final GenerifiedClass<?> incomingObjectType,
                                    final boolean _isDynamic,
                                    final boolean _shallStopParsingWhenComplete,
                                    final IConsumer<Object> resultConsumer,
                                    final boolean _dynamicConstructor) {
        super(engine,
              _decoderStack,
            incomingObjectType,
              _isDynamic,
              _shallStopParsingWhenComplete,
              resultConsumer, _dynamicConstructor);
    }

    @Override
    public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
        // In dynamic mode the base class handles the start and baseBean is not created here.
        // Otherwise each call replaces baseBean with a fresh bean, so no properties carry over
        // from an earlier object.
        if (this.isDynamic) {
            super.startObject(fizClassId);
        } else {
            this.baseBean = new com.dranero.fiz.api.task.TaskListBean();
        }
    }

    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
        // Each branch stores the key for endObjectProperty and, for a scalar, returns the type to
        // decode the value as; endObjectProperty later casts currentValue to that same type, e.g.
        // "accountId" returns Long.class and is set through (Long) currentValue.
        if ("accountId".equals(key)) {
            this.currentKey = key;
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
        if ("color".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("comments".equals(key)) {
            this.currentKey = key;
            // For a collection the value is decoded by a child handler: its consumer puts the
            // decoded set of comments into this handler's currentValue and pops the child off
            // decoderStack, and the branch returns null instead of a Class because the child
            // decodes the value.
            final IConsumer consumer = new IConsumer<Object>() {
                public void accept(Object value) {
                    currentValue = value;
                    decoderStack.pop();
                }
            };
                // The child shares this handler's engine and stack, is not dynamic, does not stop
                // parsing when complete, and is typed as a SortedSet with E bound to IComment, so
                // its elements decode as comments.
                final BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack,
                    GenerifiedClass.get(java.util.SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.common.IComment.class,"E",null,null)}),
                    false, false, consumer, false);
            decoderStack.push(handler);
            return null;
        }
        if ("completedHidden".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("creationDate".equals(key)) {
            this.currentKey = key;
            return Date.class;
        }
        if ("description".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("emoji".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("familyId".equals(key)) {
            this.currentKey = key;
            return MetaId.class;
        }
        if ("inputFile".equals(key)) {
            this.currentKey = key;
            final IConsumer consumer = new IConsumer<Object>() {
                public void accept(Object value) {
                    currentValue = value;
                    decoderStack.pop();
                }
            };
                // The child is typed as a FizFile array, but endObjectProperty casts its result to
                // Collection before copying it into an array, so the value it delivers must be a
                // Collection.
                final BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack,
                    GenerifiedClass.get(com.dranero.fiz.api.media.FizFile[].class),
                    false, false, consumer, false);
            decoderStack.push(handler);
            return null;
        }
        if ("lastAction".equals(key)) {
            this.currentKey = key;
            // endObjectProperty casts currentValue straight to UserActionEnum, so the value
            // decoded for this type must already be the enum constant, not its name; the same
            // holds for taskListType and taskSorting.
            return UserActionEnum.class;
        }
        if ("lastActionAuthor".equals(key)) {
            this.currentKey = key;
            return Long.class;
        }
        if ("lastActionDate".equals(key)) {
            this.currentKey = key;
            return Date.class;
        }
        if ("medias".equals(key)) {
            this.currentKey = key;
            final IConsumer consumer = new IConsumer<Object>() {
                public void accept(Object value) {
                    currentValue = value;
                    decoderStack.pop();
                }
            };
                final BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack,
                    GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.media.IMedia.class,"E",null,null)}),
                    false, false, consumer, false);
            decoderStack.push(handler);
            return null;
        }
        if ("metaId".equals(key)) {
            this.currentKey = key;
            return MetaId.class;
        }
        if ("moodMap".equals(key)) {
            this.currentKey = key;
            final IConsumer consumer = new IConsumer<Object>() {
                public void accept(Object value) {
                    currentValue = value;
                    decoderStack.pop();
                }
            };
                // The map child is typed two levels deep: keys decode as Long, and values as Sets
                // whose elements are MoodEnum.
                final BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack,
                    GenerifiedClass.get(java.util.Map.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class,"K",null,null), GenerifiedClass.get(Set.class,"V",null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.wall.MoodEnum.class,"E",null,null)})}),
                    false, false, consumer, false);
            decoderStack.push(handler);
            return null;
        }
        if ("moodStarShortcut".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("name".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("remainingTaskNumber".equals(key)) {
            this.currentKey = key;
            return Integer.class;
        }
        if ("rights".equals(key)) {
            this.currentKey = key;
            final IConsumer consumer = new IConsumer<Object>() {
                public void accept(Object value) {
                    currentValue = value;
                    decoderStack.pop();
                }
            };
                // rights is the one nested bean and gets its own FizRightBeanDecodeParamHandler
                // instead of the generic base handler, so its properties are mapped to setters the
                // way this class maps TaskListBean's.
                final BaseDecodeParamHandler handler = new FizRightBeanDecodeParamHandler(engine, decoderStack,
                    GenerifiedClass.get(com.dranero.fiz.api.common.FizRightBean.class),
                    false, false, consumer, false);
            decoderStack.push(handler);
            return null;
        }
        if ("sharedMemberIds".equals(key)) {
            this.currentKey = key;
            final IConsumer consumer = new IConsumer<Object>() {
                public void accept(Object value) {
                    currentValue = value;
                    decoderStack.pop();
                }
            };
                final BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack,
                    GenerifiedClass.get(java.util.Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class,"E",null,null)}),
                    false, false, consumer, false);
            decoderStack.push(handler);
            return null;
        }
        if ("sharedToAll".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("sortingIndex".equals(key)) {
            this.currentKey = key;
            return Long.class;
        }
        if ("suggestedId".equals(key)) {
            this.currentKey = key;
            return Long.class;
        }
        if ("systemId".equals(key)) {
            this.currentKey = key;
            return Long.class;
        }
        if ("taskListType".equals(key)) {
            this.currentKey = key;
            return TaskListTypeEnum.class;
        }
        if ("taskSorting".equals(key)) {
            this.currentKey = key;
            return TaskSortingEnum.class;
        }
        if ("totalTaskNumber".equals(key)) {
            this.currentKey = key;
            return Integer.class;
        }
        // A key not listed above leaves currentKey untouched here and goes to skipProperty, so an
        // unknown property does not fail at this point.
        return skipProperty();
    }

    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        // The setter is chosen by currentKey, and each cast assumes currentValue holds the type
        // announced by startObjectProperty or delivered by a child handler; a mismatch raises
        // ClassCastException.
        if ("accountId".equals(currentKey)) {
            baseBean.setAccountId((Long) currentValue);
        } else if ("bestMoment".equals(currentKey)) {
            baseBean.setBestMoment((Boolean) currentValue);
        } else if ("clientOpId".equals(currentKey)) {
            baseBean.setClientOpId((String) currentValue);
        } else if ("color".equals(currentKey)) {
            baseBean.setColor((String) currentValue);
        } else if ("comments".equals(currentKey)) {
            baseBean.setComments((java.util.SortedSet) currentValue);
        } else if ("completedHidden".equals(currentKey)) {
            baseBean.setCompletedHidden((Boolean) currentValue);
        } else if ("creationDate".equals(currentKey)) {
            baseBean.setCreationDate((Date) currentValue);
        } else if ("description".equals(currentKey)) {
            baseBean.setDescription((String) currentValue);
        } else if ("emoji".equals(currentKey)) {
            // emoji is the only property checked before it is stored: the StringPrimitiveCodec
            // from the engine's object factory validates it with the argument 6, and the setter
            // runs only if validate returns normally.
            this.engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 6);
            baseBean.setEmoji((String) currentValue);
        } else if ("familyId".equals(currentKey)) {
            baseBean.setFamilyId((MetaId) currentValue);
        } else if ("inputFile".equals(currentKey)) {
            // toArray with a zero-length FizFile array lets the collection size the result and
            // fixes its runtime type, e.g. a collection of two files becomes a FizFile[2].
            baseBean.setInputFile((com.dranero.fiz.api.media.FizFile[]) ((Collection) currentValue).toArray(new com.dranero.fiz.api.media.FizFile[0]));
        } else if ("lastAction".equals(currentKey)) {
            baseBean.setLastAction((UserActionEnum) currentValue);
        } else if ("lastActionAuthor".equals(currentKey)) {
            baseBean.setLastActionAuthor((Long) currentValue);
        } else if ("lastActionDate".equals(currentKey)) {
            baseBean.setLastActionDate((Date) currentValue);
        } else if ("medias".equals(currentKey)) {
            baseBean.setMedias((java.util.List) currentValue);
        } else if ("metaId".equals(currentKey)) {
            baseBean.setMetaId((MetaId) currentValue);
        } else if ("moodMap".equals(currentKey)) {
            baseBean.setMoodMap((java.util.Map) currentValue);
        } else if ("moodStarShortcut".equals(currentKey)) {
            baseBean.setMoodStarShortcut((Boolean) currentValue);
        } else if ("name".equals(currentKey)) {
            baseBean.setName((String) currentValue);
        } else if ("remainingTaskNumber".equals(currentKey)) {
            baseBean.setRemainingTaskNumber((Integer) currentValue);
        } else if ("rights".equals(currentKey)) {
            baseBean.setRights((com.dranero.fiz.api.common.FizRightBean) currentValue);
        } else if ("sharedMemberIds".equals(currentKey)) {
            baseBean.setSharedMemberIds((java.util.Set) currentValue);
        } else if ("sharedToAll".equals(currentKey)) {
            baseBean.setSharedToAll((Boolean) currentValue);
        } else if ("sortingIndex".equals(currentKey)) {
            baseBean.setSortingIndex((Long) currentValue);
        } else if ("suggestedId".equals(currentKey)) {
            baseBean.setSuggestedId((Long) currentValue);
        } else if ("systemId".equals(currentKey)) {
            baseBean.setSystemId((Long) currentValue);
        } else if ("taskListType".equals(currentKey)) {
            baseBean.setTaskListType((TaskListTypeEnum) currentValue);
        } else if ("taskSorting".equals(currentKey)) {
            baseBean.setTaskSorting((TaskSortingEnum) currentValue);
        } else if ("totalTaskNumber".equals(currentKey)) {
            baseBean.setTotalTaskNumber((Integer) currentValue);
        } else {
             // A currentKey with no matching setter throws FizApiCodecException naming that key,
             // so the true below is reached only for the 29 known properties.
             throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
        }
        return true;
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
            // The finished bean becomes currentValue and goes to the result consumer. The return
            // value is true unless this handler was built to stop parsing once its object is
            // complete.
            currentValue = this.baseBean;
        resultConsumer.accept(currentValue);
        return !shallStopParsingWhenComplete;
    }
}
