/*
 * Declares a callback that takes a RecipeInputBean and does nothing.
 */
package com.draladex.app.mealplanner.recipe

import com.dranero.fiz.api.mealplanner.RecipeInputBean

val RecipeShowAddedCallback = { recipe: RecipeInputBean -> }
