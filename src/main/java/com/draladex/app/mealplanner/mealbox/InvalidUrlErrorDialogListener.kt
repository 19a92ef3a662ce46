/*
 * Implements each NewDialogUtil.DialogListener callback it overrides as an empty body, so clicks
 * and dismissal in the invalid-URL dialog trigger nothing further.
 */
package com.draladex.app.mealplanner.mealbox

import com.draladex.util.dialog.NewDialogUtil

class InvalidUrlErrorDialogListener : NewDialogUtil.DialogListener {
    override fun onPositiveButtonClick() {}
    override fun onNegativeButtonClick() {}
    override fun onPositiveButtonClick(selectedAvatarURL: String?) {}
    override fun onPositiveButtonClick(input1: String?, input2: String?) {}
    override fun onDismiss() {}
}
