/*
 * Each of the five overridden dialog callbacks, including both string-taking positive overloads,
 * returns immediately, so any button press or dismissal is ignored.
 */
package com.draladex.app.premium.info

import com.draladex.util.dialog.NewDialogUtil

private class DataLoadedDialogListener2 : NewDialogUtil.DialogListener {
    override fun onPositiveButtonClick(selectedAvatarURL: String) {}
    override fun onPositiveButtonClick() {}
    override fun onNegativeButtonClick() {}
    override fun onPositiveButtonClick(input1: String, input2: String) {}
    override fun onDismiss() {}
}
