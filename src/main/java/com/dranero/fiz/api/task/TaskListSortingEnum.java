/*
 * Enumerates three task-list orderings; declaration order fixes each constant's ordinal.
 */
package com.dranero.fiz.api.task;

public enum TaskListSortingEnum
{
    modif_date, custom, SOMETHING_ELSE
}
