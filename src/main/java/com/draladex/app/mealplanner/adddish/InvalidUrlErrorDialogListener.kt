package com.draladex.app.mealplanner.adddish

import com.draladex.util.dialog.NewDialogUtil

/**
 * Every callback is empty, so no button press or dismissal of the attached dialog runs any code
 * here.
 */
class InvalidUrlErrorDialogListener() : NewDialogUtil.DialogListener {

    override fun onPositiveButtonClick(input1: String?, input2: String?) {

    }

    override fun onDismiss() {

    }

    override fun onPositiveButtonClick() {
    }

    override fun onPositiveButtonClick(selectedAvatarURL: String?) {
    }

    override fun onNegativeButtonClick() {
    }
}
