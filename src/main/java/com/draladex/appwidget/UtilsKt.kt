package com.draladex.appwidget

//prefix key use for all control
private const val PREF_PREFIX_KEY = "appwidget_"
//store counter (and global key id)
private const val PREFS_CIRCLES = "appwidget_circles_counter"
//keep family selected (and globalkey id)
private const val PREFS_FAMILY_ID = "com.draladex.appwidget.CalendarWidgetProvider"

/**
 * Suffixes that tell apart the values stored for one widget, so each must stay unique among the
 * others.
 */
private const val PREF_FAMILY_SUFIX = "_fam"
private const val PREF_NBWEEKS = "_nbweeks"
private const val PREF_DATE = "_date"
private const val PREF_LIST_NAME = "_list_name"
private const val PREF_LIST_ID = "_list"
