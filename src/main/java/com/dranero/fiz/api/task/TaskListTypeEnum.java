/*
 * Enumerates two task-list types; declaration order fixes each constant's ordinal.
 */
package com.dranero.fiz.api.task;

public enum TaskListTypeEnum
{
    SHOPPING_LIST, SOMETHING_ELSE
}
