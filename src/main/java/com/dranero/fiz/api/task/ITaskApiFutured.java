/*
 * Declares a FutureResult-returning counterpart for each task API operation, with the same names,
 * parameter order and result types as ITaskApi, but with each result wrapped in FutureResult. None
 * of these methods declares a checked exception, so the category, quota, missing-model and
 * occurrence-intersect exceptions of ITaskApi do not appear in these signatures.
 */
package com.dranero.fiz.api.task;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ITaskApiFutured {
	FutureResult<Boolean> closeList();

	public FutureResult<TaskBean> create(String desc, Date dueDate, List<String> categories, List<Long> assignee, IReminder reminder);

	public FutureResult<TaskBean> create2(String text, String description, Date dueDate, List<String> categories, List<Long> assignee,
			IReminder reminder, MetaId taskListId, MetaId refId, FizFile[] pictures, String clientOpId,
			RecurrencyDescriptor recurrencyDescriptor);

	public FutureResult<TaskBean> get(MetaId taskId);

	public FutureResult<TaskSyncBean> listforSync(String changeToken, Date maxDate);

	/**
	 * therealCompleteDate corresponds to the API's nullable completedDateForTesting argument.
	 */
	public FutureResult<TaskBean> markCompleted(MetaId taskId, Boolean completed,
			Date therealCompleteDate);

	public FutureResult<Boolean> metamark(MetaId[] taskId, Boolean completed);

	public FutureResult<List<ITaskList>> getTaskLists();

	/**
	 * The wildcard stays inside the future, so callers can read elements as TaskBean but cannot
	 * add to the list.
	 */
	public FutureResult<List<? extends TaskBean>> list(String category, MetaId listId);

	public FutureResult<ITaskList> createList(ITaskList list);

	public FutureResult<ITaskList> updateList(ITaskList list);

	public FutureResult<Boolean> deleteList(MetaId taskListId);

	public FutureResult<ITaskList> getSuggestedList();

	public FutureResult<ITaskList> respondToSuggested(Long suggestionId, Boolean accept);

	public FutureResult<Map<MetaId, Long>> move(MetaId taskId, MetaId taskListId, MetaId prevTaskId);

	/**
	 * prevTaskListId corresponds to the API's nullable prevId argument.
	 */
	public FutureResult<Map<MetaId, Long>> moveList(MetaId taskListId, MetaId prevTaskListId);

	public FutureResult<Boolean> delete(MetaId taskId);

	public FutureResult<TaskBean> update(MetaId taskId, String text, Date dueDate, List<String> categories, List<Long> assignee,
			IReminder reminder);

	public FutureResult<TaskBean> update2(MetaId taskId, String text, String description, Date dueDate, List<String> categories,
			List<Long> assignee, IReminder reminder, MetaId taskListId, FizFile[] pictures, String clientOpId,
			RecurrencyDescriptor recurrencyDescriptor);

	/**
	 * Arguments follow the ITaskApi order: list type first, then the sync token, then the locale
	 * string.
	 */
	public FutureResult<TaskSuggestionSyncBean> getTaskSuggestions(TaskListTypeEnum taskListType, String syncToken, String language);

	FutureResult<TaskListSettingsBean> getSettings();

}
