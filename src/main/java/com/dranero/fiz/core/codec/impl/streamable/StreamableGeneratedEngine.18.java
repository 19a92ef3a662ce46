package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.category.CategoryDescriptor;
import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.task.AssigneeBean;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.task.TaskListTypeEnum;
import com.dranero.fiz.api.task.TaskSortingEnum;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * Encodes task lists and tasks one property at a time, in alphabetical order of property name.
 * Insert new properties at their alphabetical place to keep that order.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

	/**
	 * A null property is left out entirely rather than written as null. On a client, every
	 * server-gated property is omitted even when set, so only fields such as name, color,
	 * description or sharing reach the output.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> theGenerifiedClass, ITaskList oneParam, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// properties; server-only ones are written only when the codec runs on the server
		if (codecConfiguration.isServer() && oneParam.getAccountId() != null) {
			// isServer() is tested first, so on a client the getter of a server-only property is
			// never called.
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), oneParam.getAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getBestMoment() != null) {
			handler.startObjectProperty("bestMoment");
			encodeOneParam(GenerifiedClass.get(Boolean.class), oneParam.getBestMoment(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getClientOpId() != null) {
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), oneParam.getClientOpId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getColor() != null) {
			handler.startObjectProperty("color");
			encodeOneParam(GenerifiedClass.get(String.class), oneParam.getColor(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getComments() != null) {
			handler.startObjectProperty("comments");
			// Comments are described as SortedSet<IComment>. "E" names the collection's element
			// type parameter, the same way every other set or list descriptor here does.
			encodeOneParam(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IComment.class, "E", null, null)}), oneParam.getComments(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.isCompletedHidden() != null) {
			handler.startObjectProperty("completedHidden");
			encodeOneParam(GenerifiedClass.get(Boolean.class), oneParam.isCompletedHidden(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getCreationDate() != null) {
			handler.startObjectProperty("creationDate");
			encodeOneParam(GenerifiedClass.get(Date.class), oneParam.getCreationDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getDescription() != null) {
			handler.startObjectProperty("description");
			encodeOneParam(GenerifiedClass.get(String.class), oneParam.getDescription(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getEmoji() != null) {
			handler.startObjectProperty("emoji");
			// Emoji is the only property that passes 6 instead of -1 as the last argument. Keep
			// that value when moving or copying this block.
			encodeOneParam(GenerifiedClass.get(String.class), oneParam.getEmoji(), handler, false, false, +6);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getFamilyId() != null) {
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), oneParam.getFamilyId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getInputFile() != null) {
			handler.startObjectProperty("inputFile");
			// inputFile is an array of FizFile rather than a List, so it uses an array class with
			// no element descriptor. It is not server-gated, so clients send it too.
			encodeOneParam(GenerifiedClass.get(FizFile[].class), oneParam.getInputFile(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getLastAction() != null) {
			handler.startObjectProperty("lastAction");
			encodeOneParam(GenerifiedClass.get(UserActionEnum.class), oneParam.getLastAction(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getLastActionAuthor() != null) {
			handler.startObjectProperty("lastActionAuthor");
			encodeOneParam(GenerifiedClass.get(Long.class), oneParam.getLastActionAuthor(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getLastActionDate() != null) {
			handler.startObjectProperty("lastActionDate");
			encodeOneParam(GenerifiedClass.get(Date.class), oneParam.getLastActionDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getMedias() != null) {
			handler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), oneParam.getMedias(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), oneParam.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getMoodMap() != null) {
			handler.startObjectProperty("moodMap");
			// moodMap is described as Map<Long, Set<MoodEnum>>. The key is bound to "K", the value
			// to "V", and the nested set's element to "E". For example, an entry 42 -> {a mood}
			// encodes as a Long key with a one-element set.
			encodeOneParam(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{
								GenerifiedClass.get(Long.class, "K", null, null),
								GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[]{
										GenerifiedClass.get(MoodEnum.class, "E", null, null)})}),
					oneParam.getMoodMap(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.isMoodStarShortcut() != null) {
			handler.startObjectProperty("moodStarShortcut");
			encodeOneParam(GenerifiedClass.get(Boolean.class), oneParam.isMoodStarShortcut(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getName() != null) {
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), oneParam.getName(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getRemainingTaskNumber() != null) {
			handler.startObjectProperty("remainingTaskNumber");
			encodeOneParam(GenerifiedClass.get(Integer.class), oneParam.getRemainingTaskNumber(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getRights() != null) {
			handler.startObjectProperty("rights");
			encodeOneParam(GenerifiedClass.get(FizRightBean.class), oneParam.getRights(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getSharedMemberIds() != null) {
			handler.startObjectProperty("sharedMemberIds");
			encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "E", null, null)}), oneParam.getSharedMemberIds(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.isSharedToAll() != null) {
			handler.startObjectProperty("sharedToAll");
			encodeOneParam(GenerifiedClass.get(Boolean.class), oneParam.isSharedToAll(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		// Here sortingIndex is a nullable Long and is skipped when null. TaskBean instead writes
		// it unconditionally as a primitive long.
		if (oneParam.getSortingIndex() != null) {
			handler.startObjectProperty("sortingIndex");
			encodeOneParam(GenerifiedClass.get(Long.class), oneParam.getSortingIndex(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getSuggestedId() != null) {
			handler.startObjectProperty("suggestedId");
			encodeOneParam(GenerifiedClass.get(Long.class), oneParam.getSuggestedId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getSystemId() != null) {
			handler.startObjectProperty("systemId");
			encodeOneParam(GenerifiedClass.get(Long.class), oneParam.getSystemId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getTaskListType() != null) {
			handler.startObjectProperty("taskListType");
			encodeOneParam(GenerifiedClass.get(TaskListTypeEnum.class), oneParam.getTaskListType(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getTaskSorting() != null) {
			handler.startObjectProperty("taskSorting");
			encodeOneParam(GenerifiedClass.get(TaskSortingEnum.class), oneParam.getTaskSorting(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getTotalTaskNumber() != null) {
			handler.startObjectProperty("totalTaskNumber");
			encodeOneParam(GenerifiedClass.get(Integer.class), oneParam.getTotalTaskNumber(), handler, false, false, -1);
			handler.endObjectProperty();
		}

	}

	/**
	 * Same scheme as the task list encoder, with three differences. On the server, familyId and
	 * modifDate are mandatory, sortingIndex is always written, and the recurrency descriptor has
	 * no property name of its own.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> theGenerifiedClass, TaskBean oneParam, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// properties; server-only ones are written only when the codec runs on the server
		if (codecConfiguration.isServer() && oneParam.getAccountId() != null) {
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), oneParam.getAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		// Assignees are described as Set<AssigneeBean>, and categories below as
		// List<CategoryDescriptor>. Both are written on client and server alike.
		if (oneParam.getAssignee() != null) {
			handler.startObjectProperty("assignee");
			encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(AssigneeBean.class, "E", null, null)}), oneParam.getAssignee(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getBestMoment() != null) {
			handler.startObjectProperty("bestMoment");
			encodeOneParam(GenerifiedClass.get(Boolean.class), oneParam.getBestMoment(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getCategories() != null) {
			handler.startObjectProperty("categories");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CategoryDescriptor.class, "E", null, null)}), oneParam.getCategories(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getClientOpId() != null) {
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), oneParam.getClientOpId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getComments() != null) {
			handler.startObjectProperty("comments");
			encodeOneParam(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IComment.class, "E", null, null)}), oneParam.getComments(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getComplete() != null) {
			handler.startObjectProperty("complete");
			encodeOneParam(GenerifiedClass.get(Boolean.class), oneParam.getComplete(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getCompletedDate() != null) {
			handler.startObjectProperty("completedDate");
			encodeOneParam(GenerifiedClass.get(Date.class), oneParam.getCompletedDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getCreationDate() != null) {
			handler.startObjectProperty("creationDate");
			encodeOneParam(GenerifiedClass.get(Date.class), oneParam.getCreationDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getDescription() != null) {
			handler.startObjectProperty("description");
			encodeOneParam(GenerifiedClass.get(String.class), oneParam.getDescription(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getDueDate() != null) {
			handler.startObjectProperty("dueDate");
			encodeOneParam(GenerifiedClass.get(Date.class), oneParam.getDueDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getEditable() != null) {
			handler.startObjectProperty("editable");
			encodeOneParam(GenerifiedClass.get(Boolean.class), oneParam.getEditable(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		// On the server, a task without familyId aborts encoding. The properties before it have
		// already been passed to the handler, so the exception leaves a partly written object
		// behind. On a client, familyId is never written, whether set or not.
		if (codecConfiguration.isServer()) {
			if (oneParam.getFamilyId() == null)
				throw new FizApiCodecException("property familyId is null");
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), oneParam.getFamilyId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getLastAction() != null) {
			handler.startObjectProperty("lastAction");
			encodeOneParam(GenerifiedClass.get(UserActionEnum.class), oneParam.getLastAction(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getLastActionAuthor() != null) {
			handler.startObjectProperty("lastActionAuthor");
			encodeOneParam(GenerifiedClass.get(Long.class), oneParam.getLastActionAuthor(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getLastActionDate() != null) {
			handler.startObjectProperty("lastActionDate");
			encodeOneParam(GenerifiedClass.get(Date.class), oneParam.getLastActionDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getMedias() != null) {
			handler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), oneParam.getMedias(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), oneParam.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		// modifDate follows the same rule as familyId. It is required on the server and fails
		// mid-object when null, and it is never sent from a client.
		if (codecConfiguration.isServer()) {
			if (oneParam.getModifDate() == null)
				throw new FizApiCodecException("property modifDate is null");
			handler.startObjectProperty("modifDate");
			encodeOneParam(GenerifiedClass.get(Date.class), oneParam.getModifDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getMoodMap() != null) {
			handler.startObjectProperty("moodMap");
			encodeOneParam(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{
								GenerifiedClass.get(Long.class, "K", null, null),
								GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[]{
										GenerifiedClass.get(MoodEnum.class, "E", null, null)})}),
					oneParam.getMoodMap(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.isMoodStarShortcut() != null) {
			handler.startObjectProperty("moodStarShortcut");
			encodeOneParam(GenerifiedClass.get(Boolean.class), oneParam.isMoodStarShortcut(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		// the recurrency descriptor is written inline, without its own property name
		if (oneParam.getRecurrencyDescriptor() != null) {
			// This is the only call that passes true as the fifth argument. It is placed between
			// moodStarShortcut and refId, which keeps the alphabetical order.
			encodeOneParam(GenerifiedClass.get(RecurrencyDescriptor.class), oneParam.getRecurrencyDescriptor(), handler, false, true, -1);
		}
		if (oneParam.getRefId() != null) {
			handler.startObjectProperty("refId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), oneParam.getRefId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getReminder() != null) {
			handler.startObjectProperty("reminder");
			encodeOneParam(GenerifiedClass.get(IReminder.class), oneParam.getReminder(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		// There is no null check and no server gate. Every encoded task carries sortingIndex,
		// encoded with the primitive long type.
		handler.startObjectProperty("sortingIndex");
		encodeOneParam(GenerifiedClass.get(long.class), oneParam.getSortingIndex(), handler, false, false, -1);
		handler.endObjectProperty();
		if (oneParam.getTaskListId() != null) {
			handler.startObjectProperty("taskListId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), oneParam.getTaskListId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getText() != null) {
			handler.startObjectProperty("text");
			encodeOneParam(GenerifiedClass.get(String.class), oneParam.getText(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getToAll() != null) {
			handler.startObjectProperty("toAll");
			encodeOneParam(GenerifiedClass.get(Boolean.class), oneParam.getToAll(), handler, false, false, -1);
			handler.endObjectProperty();
		}

	}

}
