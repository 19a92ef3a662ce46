/*
 * Extends EventBean with two extra mutable references, a TaskBean and a TaskBeanCalculated. Each
 * is stored and returned as given and is null until set. Nothing here links them to the event's
 * own fields.
 */
package com.draladex.backend.event;

import com.dranero.fiz.api.event.EventBean;
import com.dranero.fiz.api.task.TaskBean;

public class EventWithTask extends EventBean {
    private TaskBean taskBean;

    private TaskBeanCalculated taskBeanCalculated;

    public TaskBean getTaskBean() {
        return taskBean;
    }

    public void setTaskBean(TaskBean pTaskBean) {
        taskBean = pTaskBean;
    }

    public TaskBeanCalculated getTaskBeanCalculated() {
        return taskBeanCalculated;
    }

    public void setTaskBeanCalculated(TaskBeanCalculated pTaskBeanCalculated) {
        taskBeanCalculated = pTaskBeanCalculated;
    }
}
