/*
 * Receives taps from CircleChooserListAdapter: a family row or the share footer.
 */
package com.draladex.app.mealplanner.recipe

import com.dranero.fiz.api.account.IExtendedFamily

interface OnCircleChooserEvents {
    fun onFamilySelected(family: IExtendedFamily)
    fun onStandardShare()
}
