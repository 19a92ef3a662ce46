/*
 * Default-locale month names and the 42-cell month grid size.
 */
@file:JvmName("MonthlyCalendarDayComputerKt")

package com.draladex.app.event.browse.month

import java.text.DateFormatSymbols

internal val MONTHS = DateFormatSymbols().months

internal const val DAYS_CNT = 42
