/*
 * Orders lists of task beans for display, either by a fixed default order or by name, due date,
 * creation date or recipe name. Each of the by-field sorts builds a comparator that ends in
 * tie-breakers on the client op id with its "coid-" prefix stripped, then on metaId, and hands it
 * to splitByCompletedAndApplyFilter. That function sorts incomplete and completed tasks apart,
 * optionally reverses each group, and puts incomplete tasks first. A null input list gives an
 * empty result.
 */
package com.draladex.util

import com.draladex.backend.event.TaskBeanCalculated
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.common.MetaIdTypeEnum
import com.dranero.fiz.api.mealplanner.DishBean
import com.dranero.fiz.api.mealplanner.RecipeBean
import java.text.Collator
import java.util.Date
import java.util.Locale

/**
 * Orders strings according to the current locale.
 *
 *  From Collator doc: "collation is the process of comparing two strings to decide which one sorts
 *  first according to the conventions and standards of a particular language, region or country".
 */
fun localCollator(): Comparator<in String> {
    val localCollator = Collator.getInstance(Locale.getDefault())
    // TERTIARY strength keeps case and accent differences significant, so "apple" and "Apple" do
    // not compare as equal.
    localCollator.strength = Collator.TERTIARY
    return localCollator
}

fun taskDefaultSorting(list: List<TaskBeanCalculated>?): List<TaskBeanCalculated> {

    val ret = ArrayList<TaskBeanCalculated>()

    // Incomplete tasks put the highest sortingIndex first, then the earliest displayDate, then the
    // newest creation date.
    val tasksIncompleted = list?.filter { !it.isCompleted }?.sortedWith(
        compareByDescending<TaskBeanCalculated> { it.task.sortingIndex }
            .thenBy { it.displayDate }
            .thenByDescending { it.task.creationDate }
            .thenBy { it.task.text }
            .thenBy { it.task.clientOpId?.replace("coid-", "") }
            .thenBy { it.task.metaId }
    ) ?: emptyList()

    // The order is descending, so the nullsLast comparator is applied reversed, and completed
    // tasks with a null completedDate come before those with a date.
    val tasksCompleted = list?.filter { it.isCompleted }?.sortedWith(
        compareByDescending<TaskBeanCalculated, Date?>(nullsLast()) { it.task.completedDate }
            .thenByDescending { it.task.creationDate }
            .thenBy { it.task.text }
            .thenBy { it.task.clientOpId?.replace("coid-", "") }
            .thenBy { it.task.metaId }
        ) ?: emptyList()

    ret.addAll(tasksIncompleted)
    ret.addAll(tasksCompleted)

    return ret
}


/**
 * The lists are joined in argument order into a new list.
 */
fun <T> concatenate(vararg lists: List<T>): List<T> {
    return lists.toList().flatten()
}

/**
 * Order incomplete and complete tasks separately, then
 * if reversed order is requested, reverse incomplete tasks, and reverse completed tasks, then
 * concatenate both lists with incomplete tasks first.
 */
fun splitByCompletedAndApplyFilter(
    list: List<TaskBeanCalculated>?,
    comparator: Comparator<TaskBeanCalculated>,
    reverse: Boolean?,
): List<TaskBeanCalculated> {

    // Sorting incompleted and completed tasks separately...
    var incompletedSorted = list?.filter { !it.isCompleted }?.sortedWith(comparator)?: ArrayList()
    // Each group is reversed on its own, so incomplete tasks stay ahead of completed ones in both
    // directions.
    if (reverse == true) {
        incompletedSorted = incompletedSorted.reversed()
    }
    var completedSorted = list?.filter { it.isCompleted }?.sortedWith(comparator) ?: ArrayList()
    if (reverse == true) {
        completedSorted = completedSorted.reversed()
    }
    return concatenate(incompletedSorted, completedSorted)
}

fun sortTaskListByName(list: List<TaskBeanCalculated>?, reverse: Boolean?): List<TaskBeanCalculated> {
    val localCollator = localCollator()
    // Task text is compared with the locale collator rather than by plain code-point order.
    val filter = compareBy<TaskBeanCalculated, String>(localCollator) { it.task.text }
        .thenBy { it.task.clientOpId?.replace("coid-", "") }
        .thenBy { it.task.metaId }

    return splitByCompletedAndApplyFilter(list, filter, reverse)
}

fun sortTaskListByDueDate(list: List<TaskBeanCalculated>?, reverse: Boolean?): List<TaskBeanCalculated> {
    // The flag is inverted, so a null or false reverse makes splitByCompletedAndApplyFilter
    // reverse each group.
    val updatedAscending = reverse != true

    // nullsFirst ranks a null flag (no displayDate) before false (not yet due) and before true
    // (past). Reversed by default, this gives overdue tasks first, then future tasks, each from
    // the earliest date, then undated tasks.
    val filter = compareBy<TaskBeanCalculated, Boolean?>(nullsFirst()) { it.displayDate?.before(Date()) }
        .thenByDescending(nullsLast<Date>()) { it.displayDate }
        .thenBy { it.task.text.lowercase(Locale.getDefault()) }
        .thenBy { it.task.clientOpId?.replace("coid-", "") }
        .thenBy { it.task.metaId }

    return splitByCompletedAndApplyFilter(list, filter, updatedAscending)
}

fun sortTaskListByCreationDate(list: List<TaskBeanCalculated>?, reverse: Boolean?): List<TaskBeanCalculated> {
    val filter = compareBy<TaskBeanCalculated> { it.task.creationDate }
        .thenBy { it.task.text.lowercase(Locale.getDefault()) }
        .thenBy { it.task.clientOpId?.replace("coid-", "") }
        .thenBy { it.task.metaId }
    return splitByCompletedAndApplyFilter(list, filter, reverse)
}

fun sortTaskListByRecipeName(
    list: List<TaskBeanCalculated>?,
    recipeBeanMap: Map<MetaId, RecipeBean>?,
    dishBeanMap: Map<MetaId, DishBean>,
    reverse: Boolean?,
): List<TaskBeanCalculated> {
    /**
     * @return The name of the recipe if the reference id is a Dish or a Recipe, otherwise null.
     */
    fun getRecipeName(task: TaskBeanCalculated): String? {
        val refId = task.task.refId ?: return null

        return when (refId.type) {
            // A dish reference resolves through the dish's recipeId to the recipe. The name is
            // null if either map lacks the entry or recipeBeanMap is null.
            MetaIdTypeEnum.dish -> recipeBeanMap?.let { recipes ->
                recipes[dishBeanMap[refId]?.recipeId]
            }?.name

            MetaIdTypeEnum.recipe -> recipeBeanMap?.get(refId)?.name
            else -> null
        }
    }

    // Tasks with no recipe name sort after named ones before any reversal.
    val filter = compareBy<TaskBeanCalculated, String?>(nullsLast()) { task -> getRecipeName(task) }
        .thenBy { t -> t.task.text.lowercase(Locale.getDefault()) }
        .thenBy { t -> t.task.clientOpId?.replace("coid-", "") }
        .thenBy { t -> t.task.metaId }
    return splitByCompletedAndApplyFilter(list, filter, reverse)
}
