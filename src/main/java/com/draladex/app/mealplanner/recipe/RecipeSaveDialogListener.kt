/*
 * Handles the buttons of a NewDialogUtil dialog shown from RecipeActivity, and only the
 * no-argument positive button acts. It dismisses the dialog and sends a create-or-update request
 * built from the activity recipe's metaId and name, with isRecipe false, for the current family
 * scope and logged-in account. The request then runs behind a progress dialog that finishes the
 * activity on success. The other positive overloads, the negative button and dismissal do nothing.
 */
package com.draladex.app.mealplanner.recipe

import android.app.Activity

import com.draladex.R
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.preferences.AppPrefsHelper
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.RequestWithDialog
import com.draladex.util.dialog.NewDialogUtil
import com.draladex.util.exception.GlobalExceptionHandler
import com.dranero.fiz.api.mealplanner.RecipeInputBean
import com.dranero.fiz.core.future.IConsumer

class RecipeSaveDialogListener(private val activity: RecipeActivity, private val dialog: NewDialogUtil) : NewDialogUtil.DialogListener {
    override fun onPositiveButtonClick(selectedAvatarURL: String?) {
        // Do nothing
    }

    override fun onPositiveButtonClick(input1: String?, input2: String?) {
        // Do nothing
    }

    override fun onPositiveButtonClick() {
        dialog.dismiss()
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()

        val recipeInputBean = RecipeInputBean()
        recipeInputBean.metaId = activity.recipe.metaId
        recipeInputBean.isRecipe = false
        recipeInputBean.name = activity.recipe.name

        dataAccess.mealPlannerRecipeCreateOrUpdate(
                request,
                MultiFamilyManager.get().familyScope,
                AppPrefsHelper.get(activity.thiz).loggedAccountId,
                recipeInputBean, null
        )
        // Success goes to OnPositiveButtonConsumer, while failures go to GlobalExceptionHandler
        // with the flag false, unlike RecipePlanMealErrorConsumer, which passes true.
        request.addCallback(OnPositiveButtonConsumer(activity),
                IConsumer { e ->
                    GlobalExceptionHandler.get().handleException(activity.thiz, e, false)
                }
        )

        // A loading message shows while the request runs. On success a toast appears and the
        // activity finishes with RESULT_OK.
        RequestWithDialog.getBuilder()
                .finishOnSuccess(true)
                .successResultCode(Activity.RESULT_OK)
                .messageSuccess(R.string.common_successToast)
                .messageOngoing(R.string.common_loading)
                .build()
                .doIt(activity.thiz, request)
    }

    override fun onNegativeButtonClick() {
        // no op
    }

    override fun onDismiss() {
        // no op
    }
}
