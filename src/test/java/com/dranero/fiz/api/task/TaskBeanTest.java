/*
 * Expects getAssigneeBean to return null for account 1 when the task's assignee was set to null.
 */
package com.dranero.fiz.api.task;

import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * A task's assignees.
 */
public class TaskBeanTest {

	@Test
	public void aTaskWithoutAssigneesHasNoAssigneeForAnAccount() {
		TaskBean task = new TaskBean();
		task.setAssignee(null);

		assertNull(task.getAssigneeBean(1L));
	}
}
