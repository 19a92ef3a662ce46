/*
 * Declares what a host supplies to task history views: the calculated tasks, deleting a task,
 * changing its completion, and dish and recipe lookups by MetaId.
 */
package com.draladex.app.task.list;

import com.draladex.backend.event.TaskBeanCalculated;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.task.TaskBean;

import java.util.List;
import java.util.Map;

public interface TaskHistoryCallbacks {

    void itemDelete( TaskBean task );

    void setComplete( TaskBean task, boolean complete, boolean podium );

    List<TaskBeanCalculated> getTaskList();

    Map<MetaId, DishBean> getDishBeanMap();

    Map<MetaId, RecipeBean> getRecipeBeanMap();

}
