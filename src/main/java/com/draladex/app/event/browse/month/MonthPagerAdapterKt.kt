/*
 * Bundle keys used for the month pages' arguments.
 */
@file:JvmName("MonthPagerAdapterKt")

package com.draladex.app.event.browse.month

const val DAY_CODE = "day_code"
const val FILTER_ID = "filter_id"
