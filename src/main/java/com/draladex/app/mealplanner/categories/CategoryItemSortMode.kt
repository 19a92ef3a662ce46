/*
 * Item order for a category: normal, or newest creation first.
 */
package com.draladex.app.mealplanner.categories

enum class CategoryItemSortMode {
MODE_NORMAL,
MODE_CREATION_DESCENDING
}
