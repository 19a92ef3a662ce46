// Stand-in of the app's backend server: the list and task calls (ITaskApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.category.CategoryDescriptor;
import com.dranero.fiz.api.category.FizCategoryDoesNotExist;
import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.event.FizApiDistinctOccurenceIntersectException;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.api.task.AssigneeBean;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.task.TaskListBean;
import com.dranero.fiz.api.task.TaskListSettingsBean;
import com.dranero.fiz.api.task.TaskListSortingEnum;
import com.dranero.fiz.api.task.TaskListTypeEnum;
import com.dranero.fiz.api.task.TaskSortingEnum;
import com.dranero.fiz.api.task.TaskSuggestionSyncBean;
import com.dranero.fiz.api.task.TaskSyncBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * The methods of ITaskApi that the app calls. A circle's lists (taskList/...) hold its tasks
 * (task/..., stored under their list); a list shared with some members only is seen by them and
 * its author. Lists and tasks are ordered by their sorting index, highest first.
 */
public class TaskApi {

	private static final long STEP = 1000;

	private final Beans beans;
	private final Store store;
	private final MetaApi meta;

	TaskApi(Beans beans, MetaApi meta) {
		this.beans = beans;
		this.store = beans.store;
		this.meta = meta;
	}

	// ---------------------------------------------------------------------------------- tasks

	public TaskBean create2(String text, String description, Date dueDate, List<String> categories, List<Long> assignee,
			IReminder reminder, MetaId taskListId, MetaId refId, FizFile[] pictures, String clientOpId,
			RecurrencyDescriptor recurrencyDescriptor)
			throws FizCategoryDoesNotExist, FizMediaQuotaExceededException, FizApiDistinctOccurenceIntersectException {
		CallContext context = CallContext.get();
		Store.Account me = context.account();
		TaskListBean list = list(taskListId);
		Store.Family f = context.familyOf(list.getMetaId());
		TaskBean t = new TaskBean();
		t.setMetaId(store.newMetaId(MetaIdTypeEnum.task, f.id));
		t.setAccountId(me.id);
		t.setFamilyId(f.metaId());
		t.setTaskListId(list.getMetaId());
		// a task's category is the name of its list, as the app's own pending copy has it
		t.setCategories(CategoryDescriptor.fromString(Collections.singletonList(list.getName())));
		t.setCreationDate(new Date());
		t.setClientOpId(clientOpId);
		t.setRefId(refId);
		t.setComplete(false);
		t.setComments(new TreeSet<IComment>());
		t.setMedias(new ArrayList<>());
		t.setPictureURIs(new java.net.URI[0]);
		t.setSortingIndex(top(store.children(list.getMetaId(), TaskBean.class)));
		t.setText(text);
		t.setDescription(description);
		t.setDueDate(dueDate);
		t.setReminder(reminder);
		assign(f, t, assignee);
		repeat(me, t, recurrencyDescriptor);
		if (pictures != null) {
			t.setMedias(beans.media(f, t.getMetaId(), pictures, t.getMedias()));
			t.setPictureURIs(Beans.uris(t.getMedias()));
		}
		t.setEditable(true);
		changed(t, UserActionEnum.CREATED);
		store.putMeta(t.getMetaId(), t, f.id, list.getMetaId());
		changed(list, UserActionEnum.UPDATED);
		beans.pushMembers(f, me.id, t.getToAll() ? visibleTo(f, list) : ids(t), PushTypeEnum.New_Task, text, t.getMetaId(),
				new MetaId(MetaIdTypeEnum.account, me.id).toString());
		return t;
	}

	/** Changes what is given (an empty date or description clears it); the list moves the task. */
	public TaskBean update2(MetaId taskId, String text, String description, Date dueDate, List<String> categories, List<Long> assignee,
			IReminder reminder, MetaId taskListId, FizFile[] pictures, String clientOpId, RecurrencyDescriptor recurrencyDescriptor)
			throws FizCategoryDoesNotExist, FizApiModelDoesNotExistException, FizMediaQuotaExceededException,
			FizApiDistinctOccurenceIntersectException {
		CallContext context = CallContext.get();
		TaskBean t = task(taskId);
		Store.Family f = context.familyOf(taskId);
		if (text != null) {
			t.setText(text);
		}
		if (description != null) {
			t.setDescription(description.isEmpty() ? null : description);
		}
		if (dueDate != null) {
			t.setDueDate(com.dranero.fiz.core.codec.impl.types.FizDate.isDateEmpty(dueDate) ? null : dueDate);
		}
		if (assignee != null) {
			assign(f, t, assignee);
		}
		if (reminder != null) {
			t.setReminder(reminder);
		}
		if (recurrencyDescriptor != null) {
			repeat(context.account(), t, recurrencyDescriptor);
		}
		if (pictures != null) {
			t.setMedias(beans.media(f, t.getMetaId(), pictures, t.getMedias()));
			t.setPictureURIs(Beans.uris(t.getMedias()));
		}
		if (taskListId != null && !taskListId.equals(t.getTaskListId())) {
			TaskListBean to = list(taskListId);
			if (!context.familyOf(to.getMetaId()).equals(f)) {
				throw new FizCategoryDoesNotExist("the list " + taskListId + " is in another circle");
			}
			t.setTaskListId(to.getMetaId());
			t.setCategories(CategoryDescriptor.fromString(Collections.singletonList(to.getName())));
			t.setSortingIndex(top(store.children(to.getMetaId(), TaskBean.class)));
			store.metaObjects.get(taskId).parent = to.getMetaId();
		}
		t.setClientOpId(clientOpId);
		changed(t, UserActionEnum.UPDATED);
		changed(listOrNot(t.getTaskListId()), UserActionEnum.UPDATED);
		beans.pushMembers(f, context.account().id, t.getToAll() ? visibleTo(f, listOrNot(t.getTaskListId())) : ids(t), PushTypeEnum.Update_Task,
				t.getText(), t.getMetaId(), new MetaId(MetaIdTypeEnum.account, context.account().id).toString());
		return t;
	}

	/** Marks a task done or to do; a repeating task is done up to its last occurrence when marked. */
	public TaskBean markCompleted(MetaId taskId, Boolean completed, Date therealCompleteDate) throws FizApiModelDoesNotExistException {
		TaskBean t = task(taskId);
		mark(t, Boolean.TRUE.equals(completed), therealCompleteDate);
		if (t.getComplete()) {
			Store.Family f = CallContext.get().familyOf(taskId);
			long me = CallContext.get().account().id;
			beans.pushMembers(f, me, t.getToAll() ? visibleTo(f, listOrNot(t.getTaskListId())) : ids(t), PushTypeEnum.Complete_Task, t.getText(),
					t.getMetaId(), new MetaId(MetaIdTypeEnum.account, me).toString());
		}
		return t;
	}

	/** Marks tasks, or all the tasks of lists, done or to do. */
	public boolean metamark(MetaId[] ids, Boolean completed) throws FizApiModelDoesNotExistException {
		List<TaskBean> tasks = new ArrayList<>();
		for (MetaId id : ids) {
			if (id.getType() == MetaIdTypeEnum.taskList) {
				tasks.addAll(store.children(listOrNot(id).getMetaId(), TaskBean.class));
			} else {
				tasks.add(task(id));
			}
		}
		for (TaskBean t : tasks) {
			if (t.getComplete() != Boolean.TRUE.equals(completed)) {
				mark(t, Boolean.TRUE.equals(completed), null);
			}
		}
		return true;
	}

	private void mark(TaskBean t, boolean completed, Date date) {
		t.setComplete(completed);
		t.setCompletedDate(completed ? (date != null ? date : new Date()) : null);
		changed(t, completed ? UserActionEnum.MARK_COMPLETED : UserActionEnum.UPDATED);
		changed(listOrNot(t.getTaskListId()), UserActionEnum.UPDATED);
	}

	/** The tasks of the scope's circle that the account sees (in its lists): all, or those changed since the token. */
	public TaskSyncBean listforSync(String changeToken, Date maxDate) {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		long me = context.account().id;
		return meta.sync(new TaskSyncBean(), MetaIdTypeEnum.task, f.id, null, changeToken, o -> {
			Store.MetaObject list = store.metaObjects.get(((TaskBean) o).getTaskListId());
			return list != null && visible((ITaskList) list.object, me);
		});
	}

	/** Moves a task after another (at the top without one), in its list or another; returns the new order. */
	public Map<MetaId, Long> move(MetaId taskId, MetaId taskListId, MetaId prevTaskId) throws FizCategoryDoesNotExist,
			FizApiModelDoesNotExistException {
		TaskBean t = task(taskId);
		if (taskListId != null && !taskListId.equals(t.getTaskListId())) {
			TaskListBean to = list(taskListId);
			t.setTaskListId(to.getMetaId());
			t.setCategories(CategoryDescriptor.fromString(Collections.singletonList(to.getName())));
			store.metaObjects.get(taskId).parent = to.getMetaId();
		}
		List<TaskBean> order = store.children(t.getTaskListId(), TaskBean.class);
		Map<MetaId, Long> res = reorder(order, t, prevTaskId == null ? null : task(prevTaskId), TaskBean::getSortingIndex,
				TaskBean::getMetaId, TaskBean::setSortingIndex);
		for (TaskBean each : order) {
			store.touch(each.getMetaId());
		}
		changed(t, UserActionEnum.UPDATED);
		return res;
	}

	// ---------------------------------------------------------------------------------- lists

	public List<ITaskList> getTaskLists() {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		long me = context.account().id;
		List<ITaskList> res = new ArrayList<>();
		for (TaskListBean l : store.objects(f.id, MetaIdTypeEnum.taskList, TaskListBean.class)) {
			if (visible(l, me)) {
				res.add(counted(store, l));
			}
		}
		return res;
	}

	public ITaskList createList(ITaskList input) throws FizMediaQuotaExceededException {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		TaskListBean l = new TaskListBean();
		l.setMetaId(store.newMetaId(MetaIdTypeEnum.taskList, f.id));
		l.setAccountId(context.account().id);
		l.setFamilyId(f.metaId());
		l.setCreationDate(new Date());
		l.setComments(new TreeSet<IComment>());
		l.setMedias(new ArrayList<>());
		l.setPictureURIs(new java.net.URI[0]);
		l.setTaskSorting(TaskSortingEnum.custom);
		l.setCompletedHidden(false);
		l.setSharedToAll(true);
		l.setSortingIndex(top(store.objects(f.id, MetaIdTypeEnum.taskList, TaskListBean.class)));
		apply(f, l, input);
		changed(l, UserActionEnum.CREATED);
		store.putMeta(l.getMetaId(), l, f.id, null);
		beans.pushMembers(f, context.account().id, visibleTo(f, l), PushTypeEnum.TaskListAdded, l.getName(), l.getMetaId(),
				new MetaId(MetaIdTypeEnum.account, context.account().id).toString());
		return counted(store, l);
	}

	public ITaskList updateList(ITaskList input) throws FizMediaQuotaExceededException {
		TaskListBean l = listOrNot(input.getMetaId());
		apply(CallContext.get().familyOf(l.getMetaId()), l, input);
		changed(l, UserActionEnum.UPDATED);
		return counted(store, l);
	}

	private void apply(Store.Family f, TaskListBean l, ITaskList input) throws FizMediaQuotaExceededException {
		if (input.getName() != null) {
			l.setName(input.getName());
		}
		if (input.getEmoji() != null) {
			l.setEmoji(input.getEmoji());
		}
		if (input.getColor() != null) {
			l.setColor("$empty".equals(input.getColor()) ? null : input.getColor());
		}
		if (input.getDescription() != null) {
			l.setDescription(input.getDescription());
		}
		if (input.isCompletedHidden() != null) {
			l.setCompletedHidden(input.isCompletedHidden());
		}
		if (input.getTaskListType() != null) {
			l.setTaskListType(input.getTaskListType());
		}
		if (input.getTaskSorting() != null) {
			l.setTaskSorting(input.getTaskSorting());
		}
		if (input.isSharedToAll() != null) {
			l.setSharedToAll(input.isSharedToAll());
		}
		if (input.getSharedMemberIds() != null) {
			// its author shares it too: the app counts it among the members it is shared with
			Set<Long> shared = input.getSharedMemberIds().stream().filter(f.members::containsKey).collect(Collectors.toCollection(HashSet::new));
			shared.add(l.getAccountId());
			l.setSharedMemberIds(shared);
		}
		l.setClientOpId(input.getClientOpId());
		if (input.getInputFile() != null) {
			l.setMedias(beans.media(f, l.getMetaId(), input.getInputFile(), l.getMedias()));
			l.setPictureURIs(Beans.uris(l.getMedias()));
		}
		FizRightBean rights = new FizRightBean();
		rights.setCanUpdate(true);
		rights.setCanDelete(true);
		l.setRights(rights);
		l.setEditable(true);
	}

	/** Moves a list after another (at the top without one); returns the new order. */
	public Map<MetaId, Long> moveList(MetaId taskListId, MetaId prevId) {
		TaskListBean l = listOrNot(taskListId);
		Store.Family f = CallContext.get().familyOf(taskListId);
		List<TaskListBean> order = store.objects(f.id, MetaIdTypeEnum.taskList, TaskListBean.class);
		Map<MetaId, Long> res = reorder(order, l, prevId == null ? null : listOrNot(prevId), TaskListBean::getSortingIndex,
				TaskListBean::getMetaId, TaskListBean::setSortingIndex);
		for (TaskListBean each : order) {
			store.touch(each.getMetaId());
		}
		return res;
	}

	/**
	 * Done with a round of changes in the circle's lists: the members who see the lists that the
	 * account changed since its last round are told once.
	 */
	public boolean closeList() {
		CallContext context = CallContext.get();
		Store.Account me = context.account();
		Store.Family f = context.family();
		long since = f.listRounds.getOrDefault(me.id, 0L);
		for (TaskListBean l : store.objects(f.id, MetaIdTypeEnum.taskList, TaskListBean.class)) {
			if (store.metaObjects.get(l.getMetaId()).changed > since && Long.valueOf(me.id).equals(l.getLastActionAuthor())) {
				beans.pushMembers(f, me.id, visibleTo(f, l), PushTypeEnum.TaskListContentModified, l.getName(), l.getMetaId(),
						new MetaId(MetaIdTypeEnum.account, me.id).toString());
			}
		}
		f.listRounds.put(me.id, store.changeCounter);
		return true;
	}

	/** How the circle orders its lists: by their sorting index (which movelist sets). */
	public TaskListSettingsBean getSettings() {
		CallContext.get().family();
		TaskListSettingsBean bean = new TaskListSettingsBean();
		bean.setTaskListSorting(TaskListSortingEnum.custom);
		return bean;
	}

	/**
	 * A list that the account has in another of its circles and that this one lacks (by name), as
	 * a suggestion to make here; null when there is none it has not refused.
	 */
	public ITaskList getSuggestedList() {
		CallContext context = CallContext.get();
		Store.Account me = context.account();
		Store.Family f = context.family();
		Set<String> here = store.objects(f.id, MetaIdTypeEnum.taskList, TaskListBean.class).stream().map(TaskListBean::getName)
				.collect(Collectors.toSet());
		for (Store.Family other : store.familiesOf(me.id)) {
			for (TaskListBean l : store.objects(other.id, MetaIdTypeEnum.taskList, TaskListBean.class)) {
				if (other.id != f.id && visible(l, me.id) && l.getName() != null && !here.contains(l.getName())
						&& !me.refusedListSuggestions.contains(l.getMetaId().getObjectId())) {
					TaskListBean suggestion = new TaskListBean();
					suggestion.setSuggestedId(l.getMetaId().getObjectId());
					suggestion.setName(l.getName());
					suggestion.setEmoji(l.getEmoji());
					suggestion.setColor(l.getColor());
					suggestion.setDescription(l.getDescription() != null ? l.getDescription() : other.name);
					suggestion.setTaskListType(l.getTaskListType());
					suggestion.setMedias(l.getMedias());
					suggestion.setFamilyId(f.metaId());
					return suggestion;
				}
			}
		}
		return null;
	}

	/** Makes the suggested list in the circle of the scope (accept), or stops suggesting it. */
	public ITaskList respondToSuggested(Long suggestionId, Boolean accept) throws FizMediaQuotaExceededException {
		CallContext context = CallContext.get();
		Store.Account me = context.account();
		TaskListBean source = null;
		for (Store.Family other : store.familiesOf(me.id)) {
			for (TaskListBean l : store.objects(other.id, MetaIdTypeEnum.taskList, TaskListBean.class)) {
				if (l.getMetaId().getObjectId().equals(suggestionId) && visible(l, me.id)) {
					source = l;
				}
			}
		}
		if (source == null) {
			throw new FizApiInvalidParameterException("no suggested list " + suggestionId);
		}
		if (!Boolean.TRUE.equals(accept)) {
			me.refusedListSuggestions.add(suggestionId);
			return counted(store, source);
		}
		TaskListBean input = new TaskListBean();
		input.setName(source.getName());
		input.setEmoji(source.getEmoji());
		input.setColor(source.getColor());
		input.setDescription(source.getDescription());
		input.setTaskListType(source.getTaskListType());
		ITaskList made = createList(input);
		((TaskListBean) made).setSuggestedId(suggestionId);
		return made;
	}

	/**
	 * What the account may add to a list of this type: the texts of the tasks that its circles'
	 * lists of the type hold, most used first. The token changes when they do.
	 */
	public TaskSuggestionSyncBean getTaskSuggestions(TaskListTypeEnum tasklistType, String cacheToken, String language) {
		Store.Account me = CallContext.get().account();
		Map<String, Integer> uses = new LinkedHashMap<>();
		for (Store.Family f : store.familiesOf(me.id)) {
			for (TaskListBean l : store.objects(f.id, MetaIdTypeEnum.taskList, TaskListBean.class)) {
				if (l.getTaskListType() == tasklistType && visible(l, me.id)) {
					for (TaskBean t : store.children(l.getMetaId(), TaskBean.class)) {
						if (t.getText() != null && !t.getText().isBlank()) {
							uses.merge(t.getText().trim(), 1, Integer::sum);
						}
					}
				}
			}
		}
		List<String> suggestions = uses.entrySet().stream().sorted(Map.Entry.<String, Integer> comparingByValue().reversed())
				.map(Map.Entry::getKey).collect(Collectors.toList());
		String token = Integer.toHexString(suggestions.hashCode());
		TaskSuggestionSyncBean bean = new TaskSuggestionSyncBean();
		bean.setListType(tasklistType);
		bean.setLocale(language != null ? language : me.locale != null ? me.locale : "");
		bean.setSyncToken(token);
		bean.setIsSync(token.equals(cacheToken));
		bean.setSuggestions(bean.getIsSync() ? null : suggestions);
		return bean;
	}

	// -------------------------------------------------------------------------------- helpers

	/** A list shared with some members only is seen by them and its author. */
	static boolean visible(ITaskList l, long accountId) {
		return !Boolean.FALSE.equals(l.isSharedToAll()) || Long.valueOf(accountId).equals(l.getAccountId())
				|| l.getSharedMemberIds() != null && l.getSharedMemberIds().contains(accountId);
	}

	private static Set<Long> visibleTo(Store.Family f, ITaskList l) {
		return f.members.keySet().stream().filter(id -> visible(l, id)).collect(Collectors.toSet());
	}

	private static Set<Long> ids(TaskBean t) {
		return t.getAssignee().stream().map(AssigneeBean::getAccountId).collect(Collectors.toSet());
	}

	/** The list with its counters of tasks (those to do, and all), and the members it is shared with (all for the whole circle). */
	static TaskListBean counted(Store store, TaskListBean l) {
		List<TaskBean> tasks = store.children(l.getMetaId(), TaskBean.class);
		if (!Boolean.FALSE.equals(l.isSharedToAll())) {
			l.setSharedMemberIds(new HashSet<>(store.families.get(l.getFamilyId().getOwnerId()).members.keySet()));
		}
		l.setTotalTaskNumber(tasks.size());
		l.setRemainingTaskNumber((int) tasks.stream().filter(t -> !Boolean.TRUE.equals(t.getComplete())).count());
		return l;
	}

	private void assign(Store.Family f, TaskBean t, List<Long> assignee) {
		Set<AssigneeBean> assignees = new HashSet<>();
		Set<Long> seen = new HashSet<>();
		for (Long id : assignee == null ? new ArrayList<Long>() : assignee) {
			if (id != null && f.members.containsKey(id) && seen.add(id)) {
				AssigneeBean a = new AssigneeBean();
				a.setAccountId(id);
				assignees.add(a);
			}
		}
		t.setAssignee(assignees);
		t.setToAll(assignees.isEmpty());
	}

	/** A repeating task needs a due date, and the premium right to repeat tasks. */
	private void repeat(Store.Account me, TaskBean t, RecurrencyDescriptor rec) throws FizApiDistinctOccurenceIntersectException {
		if (!Recurrence.repeats(rec)) {
			t.setRecurrencyDescriptor(new RecurrencyDescriptor(RecurrencyEnum.NONE));
			return;
		}
		PremiumRightFlagEnum right = beans.premium(me).getRecurringTask();
		if (right != PremiumRightFlagEnum.OK) {
			throw new FizApiPremiumRequiredException(right, "repeating tasks are premium");
		}
		if (t.getDueDate() == null) {
			throw new FizApiInvalidParameterException("a repeating task needs a due date");
		}
		t.setRecurrencyDescriptor(Recurrence.normalize(t, rec, EventApi.timeZone(me)));
	}

	private void changed(TaskBean t, UserActionEnum action) {
		Date now = new Date();
		t.setModifDate(now);
		t.setLastAction(action);
		t.setLastActionDate(now);
		t.setLastActionAuthor(CallContext.get().account().id);
		store.touch(t.getMetaId());
	}

	private void changed(TaskListBean l, UserActionEnum action) {
		Date now = new Date();
		l.setModifDate(now);
		l.setLastAction(action);
		l.setLastActionDate(now);
		l.setLastActionAuthor(CallContext.get().account().id);
		store.touch(l.getMetaId());
	}

	private TaskBean task(MetaId id) throws FizApiModelDoesNotExistException {
		TaskBean t = CallContext.get().object(id, TaskBean.class);
		if (!visible(listOrNot(t.getTaskListId()), CallContext.get().account().id)) {
			throw new FizApiModelDoesNotExistException("no task " + id);
		}
		return t;
	}

	/** A list the account sees; the API's own exception for tasks that name another. */
	private TaskListBean list(MetaId id) throws FizCategoryDoesNotExist {
		try {
			TaskListBean l = CallContext.get().object(id, TaskListBean.class);
			if (visible(l, CallContext.get().account().id)) {
				return l;
			}
		} catch (FizApiModelDoesNotExistException e) {
			// told below
		}
		throw new FizCategoryDoesNotExist("no list " + id);
	}

	private TaskListBean listOrNot(MetaId id) {
		try {
			return list(id);
		} catch (FizCategoryDoesNotExist e) {
			throw new FizApiInvalidParameterException("no list " + id);
		}
	}

	/** A sorting index above all the others: a new item goes on top. */
	private static <T> long top(List<T> items) {
		long max = 0;
		for (T item : items) {
			Long index = item instanceof TaskBean ? (Long) ((TaskBean) item).getSortingIndex() : ((TaskListBean) item).getSortingIndex();
			max = Math.max(max, index == null ? 0 : index);
		}
		return max + STEP;
	}

	/** Puts an item right after another (first without one) and numbers them all again, highest first. */
	private static <T> Map<MetaId, Long> reorder(List<T> items, T moved, T after, java.util.function.Function<T, Long> index,
			java.util.function.Function<T, MetaId> id, java.util.function.BiConsumer<T, Long> setIndex) {
		List<T> order = new ArrayList<>(items);
		order.sort(Comparator.comparing((T t) -> index.apply(t) == null ? 0L : index.apply(t)).reversed());
		order.remove(moved);
		order.add(after == null ? 0 : order.indexOf(after) + 1, moved);
		Map<MetaId, Long> res = new HashMap<>();
		for (int i = 0; i < order.size(); i++) {
			long value = (order.size() - i) * STEP;
			setIndex.accept(order.get(i), value);
			res.put(id.apply(order.get(i)), value);
		}
		return res;
	}
}
