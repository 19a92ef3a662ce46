package com.dranero.fiz.api.task;

import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.category.FizCategoryDoesNotExist;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.FizApiDistinctOccurenceIntersectException;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * This API may raise {@link FizAccessNotGrantedException}
 * 
 */
@ApiInterface(name = "task")
public interface ITaskApi {

	/**
	 * Create task. In case of sharing, the tasks is visible to the group
	 * attached to the task, else it's a private task, only to be seen by the task
	 * creator. Only tasks with {@link TaskBean#getTaskListId()} == null can be
	 * gathered in group in order to create sharing.
	 * 
	 * @param desc
	 *           description.
	 * @param dueDate
	 *           optional due date (if any).
	 * @param categories
	 *           optional task categories.
	 * @param assignee
	 *           only exist if task is shared
	 * @param reminder
	 *           note : must be null if task is in a task list.
	 * @return newly created task bean.
	 * @throws FizCategoryDoesNotExist
	 * @api.example value : "Put garbage bag into the bins"
	 */
	@ApiMethod(name = "create")
	TaskBean create(
			@Encodable(value = "text", maxUTF8length = 5000) String desc,
			@Encodable(value = "dueDate", isNullable = true) Date dueDate,
			@Encodable(value = "category", isNullable = true) List<String> categories,
			@Encodable(value = "assignee", isNullable = true) List<Long> assignee,
			@Encodable(value = "reminder", isNullable = true) IReminder reminder)
			throws FizCategoryDoesNotExist;

	/**
	 * @param recurrencyDescriptor
	 *           optionnal {@link RecurrencyDescriptor} bean, _if_ the current task is part of a task list, it has to be the same as the task list's
	 *           {@link RecurrencyDescriptor} (if existing, meanwhile).
	 * @param text
	 *           short description (like title)
	 * @param description
	 *           free description
	 * @param dueDate
	 *           optional due date (if any)
	 * @param categories
	 *           optional task categories
	 * @param assignee
	 *           only exist if task is shared
	 * @param reminder
	 *           note : must be null if task is in a task list,
	 *           if one reminder exists for current task list (Shared with a group), this one is concat.
	 * @param taskListId
	 *           unique ID for tasklist, null if task not in a tasklist;
	 *           if a task list is defined before task creation, current call has to be requested with this ID setted.
	 * @param refId
	 *           parent request ID for taskSuggestion(alreadyApplied). set only if at least one suggested date is filled.
	 * @param pictures
	 *           optionnal picture(s) for the current task
	 * @param clientOpId
	 *           The operation Identifier for Service. Example : this ID will be used to persist pictures in the DB with opId
	 * @return
	 * @throws FizCategoryDoesNotExist
	 * @throws FizMediaQuotaExceededException
	 * @throws FizApiDistinctOccurenceIntersectException
	 * @api.example values text : "Todo" description : "This is a todo" dueDate : new Date() categories : null assignee : null reminder : null
	 *              taskListId : [15] refId : [null]
	 */
	@ApiMethod(name = "create2")
	TaskBean create2(
			@Encodable(value = "text", maxUTF8length = 5000) String text,
			@Encodable(isNullable = true, value = "description", maxUTF8length = 5000) String description,
			@Encodable(value = "dueDate", isNullable = true) Date dueDate,
			@Encodable(value = "category", isNullable = true) List<String> categories,
			@Encodable(value = "assignee", isNullable = true) List<Long> assignee,
			@Encodable(value = "reminder", isNullable = true) IReminder reminder,
			@Encodable(value = "taskListId", isNullable = true) MetaId taskListId,
			@Encodable(value = "refId", isNullable = true) MetaId refId,
			@Encodable(value = "picture", isNullable = true) FizFile[] pictures,
			@Encodable(value = "clientOpId", isNullable = true, maxUTF8length = 100) String clientOpId,
			@Encodable(value = "recurrencyDescriptor", isNullable = true, isInlined = true) RecurrencyDescriptor recurrencyDescriptor)
			throws FizCategoryDoesNotExist, FizMediaQuotaExceededException, FizApiDistinctOccurenceIntersectException;

	/**
	 * Retrieve all the tasks having the returned contacts within the family as assignees. Takes into account optional category and task list
	 * filters.
	 * 
	 * @param listId
	 *           optional target task list
	 * @param category
	 *           optional target category to look for
	 * @return
	 * @throws FizCategoryDoesNotExist
	 * @api.example category : null listId : null
	 */
	@ApiMethod(name = "list")
	List<? extends TaskBean> list(
			@Encodable(value = "category", isNullable = true) String category,
			@Encodable(value = "listId", isNullable = true) MetaId listId)
			throws FizCategoryDoesNotExist;

	/**
	 * Mark task as complete or not (set completed attribute)
	 * 
	 * @param taskId
	 *           id of the task we want modify.
	 * @param completed
	 *           boolean to mark task as complete or not.
	 * @return modified task bean.
	 * @throws FizApiModelDoesNotExistException
	 * @api.example values id : [3] complete : true
	 */
	@ApiMethod(name = "mark")
	TaskBean markCompleted(
			@Encodable(value = "taskId") MetaId taskId,
			@Encodable(value = "complete") Boolean completed,
			@Encodable(value = "completedDateForTesting", isNullable = true) Date therealCompleteDate)
			throws FizApiModelDoesNotExistException;

	/*
	 * @api.transient not doc
	 */
	@ApiMethod(name = "metamark")
	boolean metamark(
			@Encodable(value = "id") MetaId[] taskId,
			@Encodable(value = "complete") Boolean completed) throws FizApiModelDoesNotExistException;

	/**
	 * Delete task.
	 * 
	 * @param taskId
	 *           to delete.
	 * @return true if delete correctly done, false if nothing has been deleted.
	 * @throws FizApiModelDoesNotExistException
	 *            if task ID does not exist.
	 * @api.example id : [3]
	 */
	@ApiMethod(name = "delete")
	boolean delete(@Encodable(value = "taskId") MetaId taskId)
			throws FizApiModelDoesNotExistException;

	/**
	 * Get task's details.
	 * 
	 * @param taskId
	 *           requested task's ID.
	 * @return task we want to retrieve.
	 * @throws FizApiModelDoesNotExistException
	 * @api.example id : [3]
	 */
	@ApiMethod(name = "get")
	TaskBean get(@Encodable(value = "taskId") MetaId taskId)
			throws FizApiModelDoesNotExistException;

	/**
	 * Update a task
	 * 
	 * @param taskId
	 *           id of the task we want to modify.
	 * @param description
	 *           task description.
	 * @param dueDate
	 *           relative date to this task or null if not due.
	 * @param categories
	 *           of this task (or null if not set).
	 * @param assignee
	 *           only exist if task is shared
	 * @param reminder
	 *           note : must be null if task is in a task list.
	 * @return modified task bean.
	 * @throws FizCategoryDoesNotExist
	 * @throws FizApiModelDoesNotExistException
	 * @throws FizApiDistinctOccurenceIntersectException
	 * @api.example values id : [3] text : "buy potatos" dueDate : null
	 *              category : null
	 * 
	 */
	@ApiMethod(name = "update")
	TaskBean update(
			@Encodable(value = "taskId") MetaId taskId,
			@Encodable(value = "text", isNullable = true, maxUTF8length = 5000) String desc,
			@Encodable(value = "dueDate", isNullable = true) Date dueDate,
			@Encodable(value = "category", isNullable = true) List<String> categories,
			@Encodable(value = "assignee", isNullable = true) List<Long> assignee,
			@Encodable(value = "reminder", isNullable = true) IReminder reminder)
			throws FizCategoryDoesNotExist, FizApiModelDoesNotExistException,
			FizApiDistinctOccurenceIntersectException;

	/**
	 * 
	 * Note : by default, the {@link FizRightTypeEnum#CREATE_UPDATE} is required
	 * <BR>
	 * Modify recurring task : this all the concerned task bean. This modification
	 * is spread to all task which is, in time, recurrent of the given task.
	 * 
	 * 
	 * @param taskId
	 *           id of the recurring task we want to modify.
	 * @param text
	 *           short description (like title), can be null to keep it
	 *           unchanged
	 * @param description
	 *           free description, can be null to keep it unchanged
	 * @param dueDate
	 *           optional due date (if any)
	 * @param categories
	 *           optional task categories
	 * @param assignee
	 *           only exist if task is shared, can be null to keep it unchanged
	 * @param reminder
	 *           note : must be null if task is in a task list,
	 *           if one reminder exists for current task list (Shared with a group), this one is concat., can be null to keep it unchanged
	 * @param taskListId
	 *           unique ID for tasklist, null if task not in a tasklist;
	 *           if a task list is defined before task creation, current call has to be requested with this ID setted.
	 * @param pictures
	 *           optionnal picture(s) for the current task
	 * @param recurrencyDescriptor
	 *           optional recurrency descriptor
	 * 
	 * @param clientOpId
	 *           The operation Identifiant for pictures
	 * @return updated task
	 * @throws FizCategoryDoesNotExist
	 * @throws FizApiModelDoesNotExistException
	 * @throws FizMediaQuotaExceededException
	 * @throws FizApiDistinctOccurenceIntersectException
	 * @api.example values id : [3] text : "Todo" description : "This is a todo" dueDate : new Date() categories : null assignee : null reminder :
	 *              null taskListId : [15] pictures : null opId : null
	 */
	@ApiMethod(name = "update2")
	TaskBean update2(
			@Encodable(value = "taskId") MetaId taskId,
			@Encodable(value = "text", isNullable = true, maxUTF8length = 5000) String text,
			@Encodable(isNullable = true, value = "description", maxUTF8length = 5000) String description,
			@Encodable(value = "dueDate", isNullable = true) Date dueDate,
			@Encodable(value = "category", isNullable = true) List<String> categories,
			@Encodable(value = "assignee", isNullable = true) List<Long> assignee,
			@Encodable(value = "reminder", isNullable = true) IReminder reminder,
			@Encodable(value = "taskListId", isNullable = true) MetaId taskListId,
			@Encodable(value = "picture", isNullable = true) FizFile[] pictures,
			@Encodable(value = "clientOpId", isNullable = true, maxUTF8length = 100) String clientOpId,
			@Encodable(value = "recurrencyDescriptor", isNullable = true, isInlined = true) RecurrencyDescriptor recurrencyDescriptor)
			throws FizCategoryDoesNotExist, FizApiModelDoesNotExistException,
			FizMediaQuotaExceededException,
			FizApiDistinctOccurenceIntersectException;

	/**
	 * @param tasklistType
	 * @param language
	 * @param cacheToken
	 *           If present, return only change and/ or delete token client side
	 *           must keep.
	 * @return
	 */
	@ApiMethod(name = "gettasksuggestions")
	TaskSuggestionSyncBean getTaskSuggestions(
			@Encodable(value = "tasklistType", isNullable = false) TaskListTypeEnum tasklistType,
			@Encodable(value = "syncToken", isNullable = true) String cacheToken,
			@Encodable(value = "locale", isNullable = true) String language);

	/**
	 * {@link TaskListTypeEnum#ONETIME_SHARED} are excluded. There is a dedicated method to sync such kind of spec. Note they can be sent within
	 * syncChnage method to.
	 * <p>
	 * There is no user right check to ease the total manual sync of a family. But
	 * this has to be limited in our API implementation to {@link TaskBean} that
	 * are part of a {@link TaskListTypeEnum.SHARED} tasklist.
	 * 
	 * @param changeToken
	 *           can be null to start change sync by the beginning. if not null,
	 *           return only changes (update, creation) and deleted tasks IDs
	 *           after changeToken request (changeToken corresponds to last retry
	 *           date less 10 minutes for boundaries security)
	 * @param maxDate
	 *           till when retrieve tasks. Can be null is changeToken is
	 *           specified. Only creation date is considered
	 * @return TaskSyncBean for sync update
	 */
	@ApiMethod(name = "sync")
	TaskSyncBean listforSync(
			@Encodable(value = "syncToken", isNullable = true) String changeToken,
			@Encodable(value = "date", isNullable = true) Date maxDate);

	// -- TaskList CRUD

	@ApiMethod(name = "gettasklists")
	List<ITaskList> getTaskLists();

	/**
	 * Only list-level fields are sent here; tasks are placed into a list through create2, update2
	 * or move with a taskListId. The media quota exception is declared because ITaskList carries
	 * modifiable media through IHasMediaModifiable.
	 */
	@ApiMethod(name = "createlist")
	ITaskList createList(@Encodable(value = "tasklist", isInlined = true) ITaskList taskList)
			throws FizMediaQuotaExceededException;

	/**
	 * Takes the same inlined ITaskList shape and declares the same quota exception as createList.
	 * Counts, rights, account and creation date have setters marked serverinput = false. TaskBean
	 * uses that same marking for its fields documented read-only.
	 */
	@ApiMethod(name = "updatelist")
	ITaskList updateList(@Encodable(value = "tasklist", isInlined = true) ITaskList taskList)
			throws FizMediaQuotaExceededException;

	/**
	 * Unlike delete, which takes "taskId" and returns a primitive, this takes the list ID under
	 * the wire name "id" and returns a boxed Boolean. It declares no checked exception for an
	 * unknown ID, where delete declares FizApiModelDoesNotExistException.
	 */
	@ApiMethod(name = "deletelist")
	Boolean deleteList(@Encodable("id") MetaId id);

	/**
	 * Returns one suggested list, not a collection. Its ITaskList.getSuggestedId is documented as
	 * server side only, and its type matches the Long that respondToSuggested expects.
	 */
	@ApiMethod(name = "getsuggestedlist")
	ITaskList getSuggestedList();

	/**
	 * suggestionId is a plain Long rather than a MetaId, unlike every other identifier in this
	 * API. Neither parameter is marked nullable.
	 */
	@ApiMethod(name = "respondsuggested")
	ITaskList respondToSuggested(@Encodable("id") Long suggestionId,
			@Encodable("accept") Boolean accept);

	/**
	 * taskId is required, while taskListId and prevTaskId may be null. As documented on create2, a
	 * null taskListId stands for a task outside any task list. The result maps MetaId keys to Long
	 * values, the same type as ITaskList's sorting index.
	 */
	@ApiMethod(name = "move")
	Map<MetaId, Long> move(
			@Encodable("taskId") MetaId taskId,
			@Encodable(value = "taskListId", isNullable = true) MetaId taskListId,
			@Encodable(value = "prevTaskId", isNullable = true) MetaId prevTaskId)
			throws FizCategoryDoesNotExist, FizApiModelDoesNotExistException;

	/**
	 * The wire names are "id" and "prevId", and the futured variant calls the second parameter
	 * prevTaskListId. Only prevId may be null. Returns the same MetaId-to-Long map shape as move
	 * and declares no checked exceptions.
	 */
	@ApiMethod(name = "movelist")
	Map<MetaId, Long> moveList(
			@Encodable("id") MetaId taskListId,
			@Encodable(value = "prevId", isNullable = true) MetaId prevId);

	/**
	 * Executable method, no need for an UI call.
	 *
	 * @return
	 */
	@ApiMethod(name = "closelist")
	boolean closeList();

	/**
	 * Takes no parameters and declares no checked exceptions.
	 */
	@ApiMethod(name = "getsettings")
	TaskListSettingsBean getSettings();

}
