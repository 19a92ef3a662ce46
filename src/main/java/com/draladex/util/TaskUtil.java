package com.draladex.util;

import com.draladex.backend.event.TaskBeanCalculated;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.task.AssigneeBean;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.api.task.TaskBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TaskUtil {

	/**
	 * Open tasks come first, ordered by higher sorting index, then earliest due date, with no due
	 * date after any date, then newest creation. Completed tasks come last, newest completion
	 * first. Creation dates must be non-null.
	 */
	private static final Comparator<TaskBeanCalculated> COMPARATOR = (taskCal1, taskCal2) -> {
		final TaskBean t1 = taskCal1.getTask();
		final TaskBean t2 = taskCal2.getTask();
		int result;
		if (taskCal1.isCompleted() && taskCal2.isCompleted()) {
			if (t2.getCompletedDate() != null && t1.getCompletedDate() != null) {
				result = t2.getCompletedDate().compareTo(t1.getCompletedDate());
			} else {
				// If one date is null, order by creation date instead
				result = t2.getCreationDate().compareTo(t1.getCreationDate());
			}
		} else if (taskCal1.isCompleted()) {
			// First one is completed
			result = 1;
		} else if (taskCal2.isCompleted()) {
			// Second one is completed
			result = -1;
		} else if (t1.getSortingIndex() > t2.getSortingIndex()) {
			// First is prioritized
			result = -1;
		} else if (t1.getSortingIndex() < t2.getSortingIndex()) {
			// Second is prioritized
			result = 1;
		} else if (t1.getDueDate() != null) {
			// first one has due date
			if (t2.getDueDate() != null) {
				// Both have dates, sort by due date
				result = t1.getDueDate().compareTo(t2.getDueDate());
			} else {
				// Only first one has a due date
				result = -1;
			}
		} else {
			if (t2.getDueDate() != null) {
				// Only second one has a due date
				result = 1;
			} else {
				// First and second no have due date
				// Order by creation date
				result = t2.getCreationDate().compareTo(t1.getCreationDate());
			}
		}
		return result;
	};

	/**
	 * @param userIdFilter
	 *            the userId to match against assignees, or null to accept any task
	 * @return boolean
	 */
	private static Boolean isAssignedTo(final TaskBean task, final Long userIdFilter) {
		// A null filter accepts every task. Otherwise the assignee list and each account id must
		// be non-null.
		Boolean ok = true;

		if (userIdFilter != null) {
			ok = false;

			for (final AssigneeBean assignee : task.getAssignee()) {
				if (assignee.getAccountId().equals(userIdFilter)) {
					ok = true;
					break;
				}

			}
		}

		return ok;
	}

	/**
	 * @param category
	 *            the ancestor of this task, or null for always true
	 * @return boolean
	 */
	private static boolean belongsToCategory(final TaskBean task, final ITaskList category) {
		// A null category accepts every task. Otherwise the category's MetaId must equal the
		// task's list id.
		boolean ok = true;

		if (category != null) {
			final MetaId currentTaskListId = task.getTaskListId();
			{
				final MetaId categoryTaskListId = category.getMetaId();
				ok = categoryTaskListId.equals(currentTaskListId);
			}

		}

		return ok;
	}

	/**
	 * @param completed
	 *            true: get only completed task, false: only not completed task
	 * @param userIdFilter
	 *            the userId to match against assignees, or null to accept any task
	 */
	public static List<TaskBeanCalculated> getFiltered(final List<TaskBeanCalculated> list, final ITaskList category, final boolean completed,
			final Long userIdFilter) {


		final List<TaskBeanCalculated> result = new ArrayList<>();
		// All three conditions must hold. Input order is kept.
		for (final TaskBeanCalculated item : list) {
			if (item.isCompleted() == completed && belongsToCategory(item.getTask(), category)
					&& isAssignedTo(item.getTask(), userIdFilter)) {
				result.add(item);
			}

		}

		return result;
	}

	/**
	 * Returns the filtered list of all tasks (whether completed or not) based on the passed constraints
	 *
	 * @param userIdFilter
	 *            use this id to match task's assignees, or null for all tasks regardless of assignees
	 *
	 * @return the filtered list of tasks, in the order of the given list
	 */
	public static List<TaskBeanCalculated> getFilteredAllTask(final List<TaskBeanCalculated> list, final ITaskList category,
			final Long userIdFilter) {

		final List<TaskBeanCalculated> result = new ArrayList<>();
		for (final TaskBeanCalculated item : list) {
			if (belongsToCategory(item.getTask(), category)
					&& isAssignedTo(item.getTask(), userIdFilter)) {
				result.add(item);
			}

		}

		return result;

	}

	/**
	 * Returns the tasks (whether completed or not) belonging to the given category
	 *
	 * @return the filtered list of tasks, in the order of the given list
	 */
	public static List<TaskBean> getFilteredAllTaskOfCategory(final List<TaskBean> list, final ITaskList category) {

		final List<TaskBean> result = new ArrayList<>();

		for (final TaskBean item : list) {
			if (belongsToCategory(item, category)) {
				result.add(item);
			}

		}

		return result;
	}

	/**
	 * Mutates each task's text in place. The returned list holds the same objects, and null input
	 * returns null.
	 */
	public static List<TaskBeanCalculated> capitalizedFirstLetterTaskList(final List<TaskBeanCalculated> taskList) {

		List<TaskBeanCalculated> result;
		if (taskList == null) {
			result = null;
		} else {
			result = new ArrayList<>();
			for (final TaskBeanCalculated taskCal : taskList) {
				final TaskBean task = taskCal.getTask();
				task.setText(StringUtil.capitalizeFirstLetter(task.getText()));
				result.add(taskCal);
			}
		}

		return result;
	}

	/**
	 * Sorts in place: not completed tasks first (by sorting index desc, then due date, then creation date desc), completed tasks
	 * last (by completion date desc)
	 *
	 * @param calculatedTasks
	 */
	public static void sort(final List<TaskBeanCalculated> calculatedTasks) {
		Collections.sort(calculatedTasks, TaskUtil.COMPARATOR);
	}

}
