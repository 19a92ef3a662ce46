/*
 * Wraps another comparator and breaks its ties by start date with the arguments swapped, so later
 * start dates come first and null dates last.
 */
package com.draladex.app.premium.info

import com.dranero.fiz.api.billing.ICredit
import java.util.Comparator

private class CreditStartDateComparator<T>(
    private val comparator: Comparator<T>
) : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        val compare = comparator.compare(o, o1)
        if (compare == 0) {
            return compareValues((o1 as ICredit).startDate, (o as ICredit).startDate)
        }
        return compare
    }
}
