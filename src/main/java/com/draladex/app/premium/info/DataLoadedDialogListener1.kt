/*
 * Implements every DialogListener callback with an empty body, so positive clicks, text-input
 * clicks, negative clicks and dismissal all cause no action here.
 */
package com.draladex.app.premium.info

import com.draladex.util.dialog.NewDialogUtil

private class DataLoadedDialogListener1 : NewDialogUtil.DialogListener {
    override fun onPositiveButtonClick(selectedAvatarURL: String) {}
    override fun onPositiveButtonClick() {}
    override fun onNegativeButtonClick() {}
    override fun onPositiveButtonClick(input1: String, input2: String) {}
    override fun onDismiss() {}
}
