/*
 * Orders credits only by whether their status is ACTIVE, and since false sorts before true, active
 * credits come after all others in ascending order.
 */
package com.draladex.app.premium.info

import com.dranero.fiz.api.billing.CreditStatusEnum
import com.dranero.fiz.api.billing.ICredit
import java.util.Comparator

private class CreditActiveComparator<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        return compareValues(
            (o as ICredit).creditStatus == CreditStatusEnum.ACTIVE,
            (o1 as ICredit).creditStatus == CreditStatusEnum.ACTIVE
        )
    }
}
