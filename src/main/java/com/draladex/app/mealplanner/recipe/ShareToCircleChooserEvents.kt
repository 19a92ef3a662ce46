/*
 * The two choices the share sheet reports back to its caller.
 */
package com.draladex.app.mealplanner.recipe

import com.dranero.fiz.api.account.IExtendedFamily

interface ShareToCircleChooserEvents {
    fun onStandardShare()

    fun onFamilySelected(family: IExtendedFamily)
}
