/*
 * Sets up a tasks widget in two steps. After the user picks a family, it saves the family id and
 * name, then opens CategorySelectorActivity to choose a list. When that activity returns RESULT_OK
 * with a list MetaId, the list id is saved, install analytics are sent, the widget is redrawn and
 * the widget id is returned with RESULT_OK. A successful LOGIN_FIRST result instead restarts the
 * family choice through chooseFamily.
 */
package com.draladex.appwidget

import android.appwidget.AppWidgetManager
import android.content.Intent
import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.analytics.DralaDexEvent
import com.draladex.analytics.OrangeEvent
import com.draladex.app.task.category.selector.CategorySelectorActivity
import com.dranero.fiz.api.account.IExtendedFamily
import com.dranero.fiz.api.common.MetaId

class TasksWidgetConfigureActivity : CalendarWidgetConfigureActivity() {

    override fun onFamilyPicked(family: IExtendedFamily) {
        mFamMetaId = family.metaId.toString()
        AppWidgetUtils.savePref(this, mAppWidgetId, mFamMetaId, family.name)

        // Let's manage the categList now
        val categManagerIntent = Intent(thiz, CategorySelectorActivity::class.java)
        categManagerIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId)
        // The request code must differ from LOGIN_FIRST so onActivityResult can tell the two
        // results apart.
        startActivityForResult(categManagerIntent, ACTION_SHOPPINGLIST_MANAGER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // After a successful login, the family picker is shown again.
            LOGIN_FIRST ->
                if (resultCode == RESULT_OK) {
                    chooseFamily()
                }
            ACTION_SHOPPINGLIST_MANAGER ->
                if (resultCode == RESULT_OK) {

                    // Save the chosen list
                    val categMetaid = data!!.getSerializableExtra(CategorySelectorActivity.EXTRA_CATEGORY_ID) as MetaId
                    AppWidgetUtils.saveListPref(this, mAppWidgetId, categMetaid.toString())

                    // Analytics
                    AnalyticsHelperFactory.get().trackEvent(DralaDexEvent(DralaDexEvent.Category.WIDGET, DralaDexEvent.Action.INSTALL, DralaDexEvent.Label.LIST, 1))
                    AnalyticsHelperFactory.get().trackEvent(OrangeEvent(OrangeEvent.EventId.TAP_INSTALL_WIDGET_LIST))

                    // Refresh the widget
                    if (mFamMetaId == null) {
                        // If mFamMetaId is null in this instance, it falls back to the id that
                        // savePref stored in onFamilyPicked.
                        mFamMetaId = AppWidgetUtils.loadPref(getApplicationContext(), mAppWidgetId, false)
                    }
                    TasksWidgetProvider.Refresh.refreshWidget(getApplicationContext(), mAppWidgetId, mFamMetaId)

                    // Make sure we pass back the original appWidgetId
                    val resultValue = Intent()
                    resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId)
                    setResult(RESULT_OK, resultValue)
                    finish()
                }
        }
        // The superclass is called for every request code, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Request code for the list selector started in onFamilyPicked.
         */
        private val ACTION_SHOPPINGLIST_MANAGER = 2
    }
}
