/*
 * Declares what a host supplies to task list views: the calculated tasks, completion changes, the
 * account filter, add-button visibility, the current list view, sorting, reloads, item clicks,
 * task suggestions, quick add, and dish and recipe lookups by MetaId.
 */
package com.draladex.app.task.list;

import android.widget.AbsListView;

import com.draladex.backend.event.TaskBeanCalculated;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.api.task.TaskBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface TaskCallbacks {

    List<TaskBeanCalculated> getTaskList();

    void setComplete( TaskBean taskBean, boolean complete, boolean podium );

    Long getFilterAccountId();

    void showAddButton(boolean show);

    void setCurrentVisibleListView( AbsListView lv );

    void askSortingOrder();

    Boolean getShowEveryTasks();

    void saveSortingOrder( ITaskList category );

    void reloadTaskList();

    void itemTextClicked( TaskBeanCalculated item );

    ArrayList<String> getTaskSuggestionsList();

    void quickAdd();

    Map<MetaId, DishBean> getDishBeanMap();

    Map<MetaId, RecipeBean> getRecipeBeanMap();
}
