/*
 * Builds a task list from a sequence of callbacks (object start, property start, property end,
 * object end) into a TaskListBean. For each recognised property name, startObjectProperty records
 * the name in currentKey. For a scalar it then returns the Java class the value should be decoded
 * as; for collections, arrays and the rights bean it pushes a child handler onto decoderStack and
 * returns null instead. The child's consumer stores the decoded result in currentValue and pops
 * the child off the stack. endObjectProperty then casts currentValue and copies it into baseBean
 * according to currentKey, and endObject passes the finished bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.api.task.TaskListBean;
import com.dranero.fiz.api.task.TaskListTypeEnum;
import com.dranero.fiz.api.task.TaskSortingEnum;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

class ITaskListDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * This is the bean under construction. startObject creates it on the non-dynamic path, and
	 * endObjectProperty fills it, so property callbacks must come after startObject.
	 */
	ITaskList baseBean;
	ITaskListDecodeParamHandler(AbstractStreamableGeneratedEngine mainDecoder, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> expectedType, boolean expectSubClass, boolean nullAllowed, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(mainDecoder, decoderStack, expectedType, expectSubClass, nullAllowed, resultConsumer, shallStopParsingWhenComplete);
	}
	@Override
	public void startObject(Integer parseFizClassId) throws IOException, FizApiCodecException {
		// When isDynamic is set, object start is handed to the base class and no TaskListBean is
		// created here.
		if(isDynamic) {
			super.startObject(parseFizClassId);
		} else {
			baseBean = new TaskListBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String propertyName) throws IOException, FizApiCodecException {
		// Unlike the binary serializer, properties are matched by name here, so they may arrive in
		// any order, and absent ones simply keep the bean's defaults.
		if("accountId".equals(propertyName)) {
			currentKey = propertyName;
			// For each scalar property, the returned class is the type that endObjectProperty
			// later casts currentValue to, so the two methods must agree property by property.
			return Long.class;
		} else if("bestMoment".equals(propertyName)) {
			currentKey = propertyName;
			return Boolean.class;
		} else if("clientOpId".equals(propertyName)) {
			currentKey = propertyName;
			return String.class;
		} else if("color".equals(propertyName)) {
			currentKey = propertyName;
			return String.class;
		} else if("comments".equals(propertyName)) {
			currentKey = propertyName;
			// The consumer stores the nested result in this handler's currentValue and pops the
			// child handler off decoderStack once the child delivers its value.
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object input) {
					currentValue = input;
					decoderStack.pop();
				}};
			// The child gets the full generic descriptor and false for expectSubClass, nullAllowed
			// and shallStopParsingWhenComplete.
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(IComment.class, "E", null, null) }), false, false, resultConsumer, false);
			decoderStack.push(handler);
			// Null marks a property whose value is decoded by the pushed child handler rather than
			// as a single scalar class.
			return null;
		} else if("completedHidden".equals(propertyName)) {
			currentKey = propertyName;
			return Boolean.class;
		} else if("creationDate".equals(propertyName)) {
			currentKey = propertyName;
			return Date.class;
		} else if("description".equals(propertyName)) {
			currentKey = propertyName;
			return String.class;
		} else if("emoji".equals(propertyName)) {
			currentKey = propertyName;
			return String.class;
		} else if("familyId".equals(propertyName)) {
			currentKey = propertyName;
			return MetaId.class;
		} else if("inputFile".equals(propertyName)) {
			currentKey = propertyName;
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object input) {
					currentValue = input;
					decoderStack.pop();
				}};
			// The child decodes the FizFile[] descriptor, and endObjectProperty converts its
			// result from a Collection back into an array.
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(FizFile[].class), false, false, resultConsumer, false);
			decoderStack.push(handler);
			return null;
		} else if("lastAction".equals(propertyName)) {
			currentKey = propertyName;
			return UserActionEnum.class;
		} else if("lastActionAuthor".equals(propertyName)) {
			currentKey = propertyName;
			return Long.class;
		} else if("lastActionDate".equals(propertyName)) {
			currentKey = propertyName;
			return Date.class;
		} else if("medias".equals(propertyName)) {
			currentKey = propertyName;
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object input) {
					currentValue = input;
					decoderStack.pop();
				}};
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(IMedia.class, "E", null, null) }), false, false, resultConsumer, false);
			decoderStack.push(handler);
			return null;
		} else if("metaId".equals(propertyName)) {
			currentKey = propertyName;
			return MetaId.class;
		} else if("moodMap".equals(propertyName)) {
			currentKey = propertyName;
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object input) {
					currentValue = input;
					decoderStack.pop();
				}};
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[] { GenerifiedClass.get(MoodEnum.class, "E", null, null) }) }), false, false, resultConsumer, false);
			decoderStack.push(handler);
			return null;
		} else if("moodStarShortcut".equals(propertyName)) {
			currentKey = propertyName;
			return Boolean.class;
		} else if("name".equals(propertyName)) {
			currentKey = propertyName;
			return String.class;
		} else if("remainingTaskNumber".equals(propertyName)) {
			currentKey = propertyName;
			return Integer.class;
		} else if("rights".equals(propertyName)) {
			currentKey = propertyName;
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object input) {
					currentValue = input;
					decoderStack.pop();
				}};
			// rights is the one composite property that uses the dedicated
			// FizRightBeanDecodeParamHandler; comments, inputFile, medias, moodMap and
			// sharedMemberIds all use the generic BaseDecodeParamHandler.
			FizRightBeanDecodeParamHandler handler = new FizRightBeanDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(FizRightBean.class), false, false, resultConsumer, false);
			decoderStack.push(handler);
			return null;
		} else if("sharedMemberIds".equals(propertyName)) {
			currentKey = propertyName;
			IConsumer<Object> resultConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object input) {
					currentValue = input;
					decoderStack.pop();
				}};
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(Long.class, "E", null, null) }), false, false, resultConsumer, false);
			decoderStack.push(handler);
			return null;
		} else if("sharedToAll".equals(propertyName)) {
			currentKey = propertyName;
			return Boolean.class;
		} else if("sortingIndex".equals(propertyName)) {
			currentKey = propertyName;
			return Long.class;
		} else if("suggestedId".equals(propertyName)) {
			currentKey = propertyName;
			return Long.class;
		} else if("systemId".equals(propertyName)) {
			currentKey = propertyName;
			return Long.class;
		} else if("taskListType".equals(propertyName)) {
			currentKey = propertyName;
			return TaskListTypeEnum.class;
		} else if("taskSorting".equals(propertyName)) {
			currentKey = propertyName;
			return TaskSortingEnum.class;
		} else if("totalTaskNumber".equals(propertyName)) {
			currentKey = propertyName;
			return Integer.class;
		} else {
			// Unrecognised names go to skipProperty, and currentKey is left unchanged.
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// Each branch casts currentValue to the type chosen for that key in startObjectProperty. A
		// value of any other type raises ClassCastException, and the bean is left unchanged for
		// that property.
		if("accountId".equals(currentKey)) {
			baseBean.setAccountId((Long)currentValue);
		} else if("bestMoment".equals(currentKey)) {
			baseBean.setBestMoment((Boolean)currentValue);
		} else if("clientOpId".equals(currentKey)) {
			baseBean.setClientOpId((String)currentValue);
		} else if("color".equals(currentKey)) {
			baseBean.setColor((String)currentValue);
		} else if("comments".equals(currentKey)) {
			baseBean.setComments((SortedSet<IComment>)currentValue);
		} else if("completedHidden".equals(currentKey)) {
			baseBean.setCompletedHidden((Boolean)currentValue);
		} else if("creationDate".equals(currentKey)) {
			baseBean.setCreationDate((Date)currentValue);
		} else if("description".equals(currentKey)) {
			baseBean.setDescription((String)currentValue);
		} else if("emoji".equals(currentKey)) {
			// emoji is the only property checked before it is stored. The text goes to the
			// StringPrimitiveCodec obtained from the configured object factory, with the argument
			// 6, and an exception from validate stops the assignment.
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 6);
			baseBean.setEmoji((String)currentValue);
		} else if("familyId".equals(currentKey)) {
			baseBean.setFamilyId((MetaId)currentValue);
		} else if("inputFile".equals(currentKey)) {
			Collection<FizFile> values = (Collection<FizFile>)currentValue;
			// toArray with an empty FizFile array allocates a correctly sized FizFile[], so a
			// collection of 3 files gives an array of length 3.
			FizFile[] array = values.toArray(new FizFile[] {});
			baseBean.setInputFile(array);
		} else if("lastAction".equals(currentKey)) {
			baseBean.setLastAction((UserActionEnum)currentValue);
		} else if("lastActionAuthor".equals(currentKey)) {
			baseBean.setLastActionAuthor((Long)currentValue);
		} else if("lastActionDate".equals(currentKey)) {
			baseBean.setLastActionDate((Date)currentValue);
		} else if("medias".equals(currentKey)) {
			baseBean.setMedias((List<IMedia>)currentValue);
		} else if("metaId".equals(currentKey)) {
			baseBean.setMetaId((MetaId)currentValue);
		} else if("moodMap".equals(currentKey)) {
			baseBean.setMoodMap((Map<Long, Set<MoodEnum>>)currentValue);
		} else if("moodStarShortcut".equals(currentKey)) {
			baseBean.setMoodStarShortcut((Boolean)currentValue);
		} else if("name".equals(currentKey)) {
			baseBean.setName((String)currentValue);
		} else if("remainingTaskNumber".equals(currentKey)) {
			baseBean.setRemainingTaskNumber((Integer)currentValue);
		} else if("rights".equals(currentKey)) {
			baseBean.setRights((FizRightBean)currentValue);
		} else if("sharedMemberIds".equals(currentKey)) {
			baseBean.setSharedMemberIds((Set<Long>)currentValue);
		} else if("sharedToAll".equals(currentKey)) {
			baseBean.setSharedToAll((Boolean)currentValue);
		} else if("sortingIndex".equals(currentKey)) {
			baseBean.setSortingIndex((Long)currentValue);
		} else if("suggestedId".equals(currentKey)) {
			baseBean.setSuggestedId((Long)currentValue);
		} else if("systemId".equals(currentKey)) {
			baseBean.setSystemId((Long)currentValue);
		} else if("taskListType".equals(currentKey)) {
			baseBean.setTaskListType((TaskListTypeEnum)currentValue);
		} else if("taskSorting".equals(currentKey)) {
			baseBean.setTaskSorting((TaskSortingEnum)currentValue);
		} else if("totalTaskNumber".equals(currentKey)) {
			baseBean.setTotalTaskNumber((Integer)currentValue);
		} else {
			// This is reached when currentKey matches none of the properties above, for instance
			// while it is still null because no recognised property has started.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// currentValue is reused to hold the finished bean before it is handed to resultConsumer.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// The method returns false when the handler was built with shallStopParsingWhenComplete
		// set, and true otherwise.
		return !shallStopParsingWhenComplete;
	}

}
