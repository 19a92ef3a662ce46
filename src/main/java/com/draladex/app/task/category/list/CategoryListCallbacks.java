package com.draladex.app.task.category.list;

import com.dranero.fiz.api.task.ITaskList;

/**
 * What the list of task lists asks of its host: open a list, create one.
 */
public interface CategoryListCallbacks {

    void onCategorySelected(ITaskList category);

    void onAdd();
}
