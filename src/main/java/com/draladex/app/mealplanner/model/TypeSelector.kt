/*
 * Holds a display name, a color and an optional icon together as one value.
 */
package com.draladex.app.mealplanner.model

import android.graphics.drawable.Drawable

data class TypeSelector(val cleanName: String, val color: Int, val icon: Drawable?)
