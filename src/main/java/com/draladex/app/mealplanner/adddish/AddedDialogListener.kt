/*
 * Handles the buttons of a bottom-sheet dialog in AddDishActivity for a recipe page fetched by
 * URL. The negative button turns the fetched og title and url into a RecipeBean. With a non-empty
 * title it saves the recipe and reloads the recipe list, dish list and launchpad on one cache
 * request, run under a progress dialog that reports to AddedRecipeCallback. Without a title it
 * opens EditRecipeActivity for manual entry. The no-argument positive click and dismissal only
 * clear the dialog's editText, and the other positive overloads do nothing.
 */
package com.draladex.app.mealplanner.adddish

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.draladex.R
import com.draladex.app.mealplanner.recipe.EditRecipeActivity
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.preferences.AppPrefsHelper
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.RequestWithDialog
import com.draladex.util.dialog.NewDialogUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.mealplanner.RecipePuByUrlResultBean

/**
 * recipeBeanOrOg may be null; then the title reads as null and the negative button takes the
 * editor branch.
 */
class AddedDialogListener(val activity: AddDishActivity, val dialogView: View, val dialog: BottomSheetDialog, val recipeBeanOrOg: RecipePuByUrlResultBean?) : NewDialogUtil.DialogListener {

    override fun onPositiveButtonClick(input1: String?, input2: String?) {

    }

    override fun onDismiss() {
        // Clears the text field so the dialog view holds no leftover input after dismissal.
        dialogView.findViewById<EditText>(R.id.editText).setText("")
    }

    override fun onPositiveButtonClick() {
        dialogView.findViewById<EditText>(R.id.editText).setText("")
    }

    override fun onPositiveButtonClick(selectedAvatarURL: String?) {
    }

    override fun onNegativeButtonClick() {
        // The dialog is closed before any saving or navigation starts.
        dialog.dismiss()
        val bean = RecipeBean()
        bean.name = recipeBeanOrOg?.og?.title
        bean.url = recipeBeanOrOg?.og?.url
        // The title chain is nullable, so "== true" sends both a null title and an empty title to
        // the editor branch.
        if (recipeBeanOrOg?.og?.title?.isNotEmpty() == true) {
            // One cacheRequest collects the save and the three reloads, and the same object is
            // then handed to RequestWithDialog.doIt.
            val cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
            val dataAccess = DataAccessFactory.getDataAccess()
            // The returned handle is kept for AddedRecipeCallback, which casts it to CacheResult
            // and reads its current value as the saved RecipeBean.
            val newRecipe = dataAccess.mealPlannerRecipeCreateOrUpdate(cacheRequest, MultiFamilyManager.get().familyScope,
                    AppPrefsHelper.get(activity.thiz).loggedAccountId, bean,
                    null)
            // The reloads use CacheControl.NETWORK and the same family scope as the save.
            dataAccess.getMealPlannerRecipeList(
                    cacheRequest,
                    CacheControl.NETWORK,
                    MultiFamilyManager.get().familyScope)
            dataAccess.getMealPlannerDishList(
                    cacheRequest,
                    CacheControl.NETWORK,
                    MultiFamilyManager.get().familyScope)
            dataAccess.getLaunchpad(cacheRequest, null, CacheControl.NETWORK, false)
            // AddedRecipeCallback sends the new recipe's name, isRecipe flag and metaId back to
            // the caller and finishes the activity.
            RequestWithDialog.getBuilder().messageOngoing().callback(AddedRecipeCallback(this, newRecipe, bean), true).build().doIt(activity.thiz, cacheRequest)
        } else {
            val i = Intent(activity.thiz, EditRecipeActivity::class.java)
            // The fetched URL is dropped before the bean is handed to the editor.
            bean.url = ""
            i.putExtra("recipe", bean)
            // The editor's result comes back to AddDishActivity under REQUEST_EDIT_RECIPE.
            activity.startActivityForResult(i, AddDishActivity.REQUEST_EDIT_RECIPE)
        }
    }

}
