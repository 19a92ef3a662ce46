/*
 * Maps each sort type to a string resource for its row label and a drawable resource for its row
 * icon, which the sort dialog's adapter uses when it binds a row.
 */
@file:JvmName("TaskListSortDialogKt")

package com.draladex.app.task.list

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.draladex.R
import com.dranero.fiz.api.task.TaskSortingEnum

/**
 * Any value not listed here, including custom, falls to the custom label.
 */
@StringRes
fun TaskSortingEnum.getNameResource(): Int = when (this) {
	TaskSortingEnum.alphabetical -> R.string.task_sorting_alpha
	TaskSortingEnum.creationdate -> R.string.task_sorting_creationdate
	TaskSortingEnum.duedate -> R.string.task_sorting_duedate
	TaskSortingEnum.byrecipe -> R.string.task_sorting_recipe
	else -> R.string.task_sorting_custom
}

/**
 * Values that are not listed here share the custom icon.
 */
@DrawableRes
fun TaskSortingEnum.getIcon(): Int = when (this) {
	TaskSortingEnum.alphabetical -> R.drawable.ic_sorting_alphabetically
	TaskSortingEnum.creationdate -> R.drawable.ic_sorting_creation_date
	TaskSortingEnum.duedate -> R.drawable.ic_sorting_due_date
	TaskSortingEnum.byrecipe -> R.drawable.ic_list_item_recipe_tiny
	else -> R.drawable.ic_sorting_custom
}
