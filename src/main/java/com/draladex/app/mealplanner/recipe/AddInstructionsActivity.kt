/*
 * Lets the user write a recipe's instructions and hands them back to the caller. The recipe
 * arrives serialized in the "recipe" extra, and each text change is copied into it and marks it as
 * modified. On leaving, a modified recipe's instructions are returned in the "instructions" extra
 * with RESULT_OK. When the "save" extra was true, the recipe is also sent to the backend first.
 */
package com.draladex.app.mealplanner.recipe

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.draladex.R
import com.draladex.app.common.data.DataActivity
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.preferences.AppPrefsHelper
import com.draladex.databinding.ActivityAddInstructionsBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.KeyboardUtil
import com.draladex.util.exception.GlobalExceptionHandler
import com.dranero.fiz.api.mealplanner.RecipeBean

class AddInstructionsActivity : DataActivity() {
    
    private lateinit var mBinding: ActivityAddInstructionsBinding

    lateinit var recipeBean : RecipeBean

    private var hasModified = false

    private var shouldSaveImediatly = false

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)


        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_instructions)


        recipeBean = intent.getSerializableExtra("recipe") as RecipeBean
        shouldSaveImediatly = intent.getBooleanExtra("save", false)

        // The text is set before the watcher is attached, so filling in the existing instructions
        // does not count as a change.
        mBinding.editInstructions.setText(recipeBean!!.instructions)

        mBinding.editInstructions.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                recipeBean.setInstructions(s.toString())
                hasModified = true
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // After a 500 ms delay the field is made focusable and the keyboard is opened for it.
        mBinding.editInstructions.postDelayed({
            mBinding.editInstructions.isFocusableInTouchMode = true
            mBinding.editInstructions.isFocusable = true
            KeyboardUtil.showKeyboard(mBinding.editInstructions)
        }, 500)

    }

    /**
     * Marks the recipe as a recipe only when it has non-empty instructions. It then sends a
     * create-or-update for the current family scope and logged-in account. On success the returned
     * bean replaces recipeBean on the UI thread, and errors go to the global exception handler.
     */
    private fun save(){
        recipeBean.instructions?.let {
            if (it.isNotEmpty()) {
                this.recipeBean.setIsRecipe(true)
            }
        }

        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()
        var subscription = dataAccess.mealPlannerRecipeCreateOrUpdate(request, MultiFamilyManager.get().familyScope, AppPrefsHelper.get(this).loggedAccountId, this.recipeBean, null)
        request.addCallback({
            runOnUiThread {
                recipeBean = subscription.current as RecipeBean
            }
        }, { exception -> GlobalExceptionHandler.get().handleException(this@AddInstructionsActivity, exception, true) })

        request.doIt()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The toolbar home button goes through onBackPressed, so it follows the same
            // save-and-return path.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Tints the up arrow black before setting it as the home indicator.
        val icon = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_mtrl_am_alpha)
        icon?.setColorFilter(ResourcesCompat.getColor(resources, R.color.black_100, null),
                PorterDuff.Mode.SRC_ATOP)
        supportActionBar!!.setHomeAsUpIndicator(icon)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onLoadData(cacheControl: CacheControl?) {

        // Nothing is fetched here. Reporting completion at once leads to onDataLoaded, which
        // rebuilds the menu.
        notifyDataLoaded()
    }

    override fun onBackPressed() {

        // An unmodified screen falls back to the default back handling and sets no result here.
        if (hasModified) {

        if (shouldSaveImediatly){
            save()
        }

        val intent  = Intent()
        intent.putExtra("instructions",recipeBean.instructions)
        setResult(Activity.RESULT_OK,intent)
        finish()
        } else{
            super.onBackPressed()
        }


    }

    override fun onDataLoaded() {
        invalidateOptionsMenu()
    }

    override fun isHomeDrawer(): Boolean {
        return true
    }

}
