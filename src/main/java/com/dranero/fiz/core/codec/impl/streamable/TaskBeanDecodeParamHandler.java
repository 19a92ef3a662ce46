/*
 * Builds a TaskBean from a stream of parser callbacks, one object at a time. startObject creates
 * an empty bean and a separate RecurrencyDescriptor. startObjectProperty records the current key
 * and either returns the scalar class the engine should read, or pushes a child handler onto
 * decoderStack for collection and nested values. That child's consumer stores its result in
 * currentValue and pops itself. endObjectProperty then copies currentValue into the bean or the
 * descriptor according to currentKey, and endObject attaches the descriptor and hands the finished
 * bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.category.CategoryDescriptor;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.task.AssigneeBean;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * Handler state is per object: currentKey and currentValue are overwritten for each property, so
 * properties must be processed strictly one after another.
 */
class TaskBeanDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Task under construction; a new instance is created by each non-dynamic startObject, so
	 * values from a previous object never leak into the next one.
	 */
	TaskBean baseBean;
	/**
	 * Collects the recurrence keys (byDay, endOccurence, exdate, rdate, recurrency,
	 * recurrencyDeletedOccurence, recurrencyEndDate, recurrencyInterval, rrule), which arrive
	 * flattened at the task level; it is attached to baseBean only in endObject.
	 */
	RecurrencyDescriptor baseBeanrecurrencyDescriptor;
	
	/**
	 * All settings are passed to the base handler; shallStopParsingWhenComplete is read back in
	 * endObject to decide the return value.
	 */
	TaskBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> type, boolean dynamic, boolean restrictedType,
			IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, type, dynamic, restrictedType, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer nbFields) throws IOException, FizApiCodecException {		
		// In dynamic mode the base handler builds the object itself, and neither baseBean nor the
		// descriptor is created here.
		if (isDynamic) {
			super.startObject(nbFields);
		} else {
			baseBean = new TaskBean();
			baseBeanrecurrencyDescriptor=new RecurrencyDescriptor();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("accountId".equals(key)) {
			currentKey=key;
			return Long.class;
		}
		if ("assignee".equals(key)) {
			currentKey=key;
			
			// The value must be stored before the pop, so that when control returns to this
			// handler, endObjectProperty finds the decoded collection in currentValue.
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object elt) {
					currentValue=elt;
					decoderStack.pop();
				}
			};
			// Describes Set<AssigneeBean>, with "E" naming the element type variable. The child is
			// non-dynamic and unrestricted, and its stop flag is false, so finishing the set does
			// not end parsing of the enclosing task.
			BaseDecodeParamHandler handler=new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Set.class, null,null, new GenerifiedClass<?>[]{GenerifiedClass.get(AssigneeBean.class, "E",null, null)}), false,false, consumer, false);
			decoderStack.push(handler);
			return null;
		}
		if ("bestMoment".equals(key)) {
			currentKey=key;
			return Boolean.class;
		}
		if ("byDay".equals(key)) {
			currentKey=key;
			return String.class;
		}
		if ("categories".equals(key)) {
			currentKey=key;
			
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object elt) {
					currentValue=elt;
					decoderStack.pop();
				}
			};
			// Same pattern as assignee, but the declared container is a List of
			// CategoryDescriptor, so order and duplicates follow the decoded list.
			BaseDecodeParamHandler handler=new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null,null, new GenerifiedClass<?>[]{GenerifiedClass.get(CategoryDescriptor.class, "E",null, null)}), false,false, consumer, false);
			decoderStack.push(handler);
			return null;
		}
		if ("clientOpId".equals(key)) {
			currentKey=key;
			return String.class;
		}
		if ("comments".equals(key)) {
			currentKey=key;
			
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object elt) {
					currentValue=elt;
					decoderStack.pop();
				}
			};
			// Comments are decoded as a SortedSet of IComment.
			BaseDecodeParamHandler handler=new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(SortedSet.class, null,null, new GenerifiedClass<?>[]{GenerifiedClass.get(IComment.class, "E",null, null)}), false,false, consumer, false);
			decoderStack.push(handler);
			return null;
		}
		if ("complete".equals(key)) {
			currentKey=key;
			return Boolean.class;
		}
		if ("completedDate".equals(key)) {
			currentKey=key;
			return Date.class;
		}
		if ("creationDate".equals(key)) {
			currentKey=key;
			return Date.class;
		}
		if ("description".equals(key)) {
			currentKey=key;
			return String.class;
		}
		if ("dueDate".equals(key)) {
			currentKey=key;
			return Date.class;
		}
		if ("editable".equals(key)) {
			currentKey=key;
			return Boolean.class;
		}
		if ("endOccurence".equals(key)) {
			currentKey=key;
			return Integer.class;
		}
		if ("exdate".equals(key)) {
			currentKey=key;
			
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object elt) {
					currentValue=elt;
					decoderStack.pop();
				}
			};
			// Excluded dates decode to a SortedSet<Date> and later go to the recurrence
			// descriptor, not the bean.
			BaseDecodeParamHandler handler=new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(SortedSet.class, null,null, new GenerifiedClass<?>[]{GenerifiedClass.get(Date.class, "E",null, null)}), false,false, consumer, false);
			decoderStack.push(handler);
			return null;
		}
		if ("familyId".equals(key)) {
			currentKey=key;
			return MetaId.class;
		}
		if ("lastAction".equals(key)) {
			currentKey=key;
			return UserActionEnum.class;
		}
		if ("lastActionAuthor".equals(key)) {
			currentKey=key;
			return Long.class;
		}
		if ("lastActionDate".equals(key)) {
			currentKey=key;
			return Date.class;
		}
		if ("medias".equals(key)) {
			currentKey=key;
			
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object elt) {
					currentValue=elt;
					decoderStack.pop();
				}
			};
			// Media entries are decoded as a List typed by the IMedia interface.
			BaseDecodeParamHandler handler=new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null,null, new GenerifiedClass<?>[]{GenerifiedClass.get(IMedia.class, "E",null, null)}), false,false, consumer, false);
			decoderStack.push(handler);
			return null;
		}
		if ("metaId".equals(key)) {
			currentKey=key;
			return MetaId.class;
		}
		if ("modifDate".equals(key)) {
			currentKey=key;
			return Date.class;
		}
		if ("moodMap".equals(key)) {
			currentKey=key;
			
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object elt) {
					currentValue=elt;
					decoderStack.pop();
				}
			};
			// Nested generic description: "K" is Long and "V" is a Set of MoodEnum, so an entry
			// could map 42L to a set of moods.
			BaseDecodeParamHandler handler=new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Map.class, null,null, new GenerifiedClass<?>[]{GenerifiedClass.get(Long.class, "K",null, null),GenerifiedClass.get(Set.class, "V",null, new GenerifiedClass<?>[]{GenerifiedClass.get(MoodEnum.class, "E",null, null)})}), false,false, consumer, false);
			decoderStack.push(handler);
			return null;
		}
		if ("moodStarShortcut".equals(key)) {
			currentKey=key;
			return Boolean.class;
		}
		if ("rdate".equals(key)) {
			currentKey=key;
			
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object elt) {
					currentValue=elt;
					decoderStack.pop();
				}
			};
			// Same shape as exdate; the resulting set is also routed to the descriptor.
			BaseDecodeParamHandler handler=new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(SortedSet.class, null,null, new GenerifiedClass<?>[]{GenerifiedClass.get(Date.class, "E",null, null)}), false,false, consumer, false);
			decoderStack.push(handler);
			return null;
		}
		if ("recurrency".equals(key)) {
			currentKey=key;
			return RecurrencyEnum.class;
		}
		if ("recurrencyDeletedOccurence".equals(key)) {
			currentKey=key;
			
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object elt) {
					currentValue=elt;
					decoderStack.pop();
				}
			};
			// Deleted occurrences are integers held in a SortedSet, so duplicates in the stream
			// collapse and iteration is ascending.
			BaseDecodeParamHandler handler=new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(SortedSet.class, null,null, new GenerifiedClass<?>[]{GenerifiedClass.get(Integer.class, "E",null, null)}), false,false, consumer, false);
			decoderStack.push(handler);
			return null;
		}
		if ("recurrencyDescriptor".equals(key)) {
			currentKey=key;
			
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object elt) {
					currentValue=elt;
					decoderStack.pop();
				}
			};
			
			// A dedicated handler with restrictedType true decodes the nested descriptor object,
			// but endObjectProperty drops its result.
			RecurrencyDescriptorDecodeParamHandler handler=new RecurrencyDescriptorDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(RecurrencyDescriptor.class), false, true,consumer, false);
			decoderStack.push(handler);
			return null;
		}
		if ("recurrencyEndDate".equals(key)) {
			currentKey=key;
			return Date.class;
		}
		if ("recurrencyInterval".equals(key)) {
			currentKey=key;
			return Integer.class;
		}
		if ("refId".equals(key)) {
			currentKey=key;
			return MetaId.class;
		}
		if ("reminder".equals(key)) {
			currentKey=key;
			
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object elt) {
					currentValue=elt;
					decoderStack.pop();
				}
			};
			
			// The declared type is the IReminder interface; restrictedType is false here, unlike
			// the recurrencyDescriptor branch.
			IReminderDecodeParamHandler handler=new IReminderDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(IReminder.class), false, false,consumer, false);
			decoderStack.push(handler);
			return null;
		}
		if ("rrule".equals(key)) {
			currentKey=key;
			return String.class;
		}
		if ("sortingIndex".equals(key)) {
			currentKey=key;
			return Long.class;
		}
		if ("taskListId".equals(key)) {
			currentKey=key;
			return MetaId.class;
		}
		if ("text".equals(key)) {
			currentKey=key;
			return String.class;
		}
		if ("toAll".equals(key)) {
			currentKey=key;
			return Boolean.class;
		}
		// Keys matched by none of the branches above are delegated to skipProperty, and currentKey
		// is not updated for them.
		return skipProperty();
	}	

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("accountId".equals(currentKey)) {
			baseBean.setAccountId((Long)currentValue);
		} else if ("assignee".equals(currentKey)) {
			baseBean.setAssignee((Set)currentValue);
		} else if ("bestMoment".equals(currentKey)) {
			baseBean.setBestMoment((Boolean)currentValue);
		} else if ("byDay".equals(currentKey)) {
			// byDay is not a bean setter: it goes to the flattened descriptor, like the other
			// recurrence keys below.
			baseBeanrecurrencyDescriptor.setByDay((String)currentValue);
		} else if ("categories".equals(currentKey)) {
			baseBean.setCategories((List)currentValue);
		} else if ("clientOpId".equals(currentKey)) {
			baseBean.setClientOpId((String)currentValue);
		} else if ("comments".equals(currentKey)) {
			baseBean.setComments((SortedSet)currentValue);
		} else if ("complete".equals(currentKey)) {
			baseBean.setComplete((Boolean)currentValue);
		} else if ("completedDate".equals(currentKey)) {
			baseBean.setCompletedDate((Date)currentValue);
		} else if ("creationDate".equals(currentKey)) {
			baseBean.setCreationDate((Date)currentValue);
		} else if ("description".equals(currentKey)) {
			baseBean.setDescription((String)currentValue);
		} else if ("dueDate".equals(currentKey)) {
			baseBean.setDueDate((Date)currentValue);
		} else if ("editable".equals(currentKey)) {
			baseBean.setEditable((Boolean)currentValue);
		} else if ("endOccurence".equals(currentKey)) {
			baseBeanrecurrencyDescriptor.setEndOccurence((Integer)currentValue);
		} else if ("exdate".equals(currentKey)) {
			// exdate, rdate and recurrencyDeletedOccurence all land on the descriptor as raw
			// SortedSets.
			baseBeanrecurrencyDescriptor.setExdate((SortedSet)currentValue);
		} else if ("familyId".equals(currentKey)) {
			baseBean.setFamilyId((MetaId)currentValue);
		} else if ("lastAction".equals(currentKey)) {
			baseBean.setLastAction((UserActionEnum)currentValue);
		} else if ("lastActionAuthor".equals(currentKey)) {
			baseBean.setLastActionAuthor((Long)currentValue);
		} else if ("lastActionDate".equals(currentKey)) {
			baseBean.setLastActionDate((Date)currentValue);
		} else if ("medias".equals(currentKey)) {
			baseBean.setMedias((List)currentValue);
		} else if ("metaId".equals(currentKey)) {
			baseBean.setMetaId((MetaId)currentValue);
		} else if ("modifDate".equals(currentKey)) {
			baseBean.setModifDate((Date)currentValue);
		} else if ("moodMap".equals(currentKey)) {
			baseBean.setMoodMap((Map)currentValue);
		} else if ("moodStarShortcut".equals(currentKey)) {
			baseBean.setMoodStarShortcut((Boolean)currentValue);
		} else if ("rdate".equals(currentKey)) {
			baseBeanrecurrencyDescriptor.setRdate((SortedSet)currentValue);
		} else if ("recurrency".equals(currentKey)) {
			// recurrency sets the enum on the descriptor, so the bean only sees it after endObject
			// attaches the descriptor.
			baseBeanrecurrencyDescriptor.setRecurrency((RecurrencyEnum)currentValue);
		} else if ("recurrencyDeletedOccurence".equals(currentKey)) {
			baseBeanrecurrencyDescriptor.setRecurrencyDeletedOccurence((SortedSet)currentValue);
		} else if ("recurrencyDescriptor".equals(currentKey)) {
			// the decoded descriptor is ignored; the flattened recurrency fields are used instead
		} else if ("recurrencyEndDate".equals(currentKey)) {
			// The key recurrencyEndDate maps to the descriptor's setEndDate, and
			// recurrencyInterval just below maps to setInterval.
			baseBeanrecurrencyDescriptor.setEndDate((Date)currentValue);
		} else if ("recurrencyInterval".equals(currentKey)) {
			baseBeanrecurrencyDescriptor.setInterval((Integer)currentValue);
		} else if ("refId".equals(currentKey)) {
			baseBean.setRefId((MetaId)currentValue);
		} else if ("reminder".equals(currentKey)) {
			baseBean.setReminder((IReminder)currentValue);
		} else if ("rrule".equals(currentKey)) {
			baseBeanrecurrencyDescriptor.setRrule((String)currentValue);
		} else if ("sortingIndex".equals(currentKey)) {
			baseBean.setSortingIndex((Long)currentValue);
		} else if ("taskListId".equals(currentKey)) {
			baseBean.setTaskListId((MetaId)currentValue);
		} else if ("text".equals(currentKey)) {
			baseBean.setText((String)currentValue);
		} else if ("toAll".equals(currentKey)) {
			baseBean.setToAll((Boolean)currentValue);
		} else {
			// Raised when currentKey matches none of the known keys; the message embeds the key
			// text as given.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		// Each successfully routed property reports true.
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// The descriptor is attached even when no recurrence key was seen, so the bean then
		// receives a descriptor holding only the values RecurrencyDescriptor's constructor sets.
		baseBean.setRecurrencyDescriptor(baseBeanrecurrencyDescriptor);
		currentValue= baseBean;
		// currentValue is set to the bean as well, so this handler's final value matches what the
		// consumer receives.
		resultConsumer.accept(currentValue);
		
		// Returns the negation of the stop flag: a handler built with shallStopParsingWhenComplete
		// = true returns false, and one built with false returns true.
		return !shallStopParsingWhenComplete;
	}
}
