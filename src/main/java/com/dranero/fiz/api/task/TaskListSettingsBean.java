/*
 * Wraps one optional choice of task-list ordering in an encodable bean; the setter is marked
 * nullable and the getter returns null when nothing was set.
 */
package com.dranero.fiz.api.task;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 38)
public class TaskListSettingsBean
{
    private TaskListSortingEnum taskListSorting;

    /**
     * @return may be null
     */
    public TaskListSortingEnum getTaskListSorting()
    {
        return taskListSorting;
    }

    @Encodable(isNullable = true)
    public void setTaskListSorting(TaskListSortingEnum taskListSorting)
    {
        this.taskListSorting = taskListSorting;
    }
}
