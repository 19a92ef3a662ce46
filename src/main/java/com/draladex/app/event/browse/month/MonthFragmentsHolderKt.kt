/*
 * Holds the default locale's month names from DateFormatSymbols.
 */
@file:JvmName("MonthFragmentsHolderKt")

package com.draladex.app.event.browse.month

import java.text.DateFormatSymbols

private val MONTH_NAMES = DateFormatSymbols().months
