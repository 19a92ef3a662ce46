/*
 * Finishes setting up a month calendar widget once the user picks a family. It stores the family
 * id and name for the widget, records two install analytics events, and redraws the widget through
 * CalendarMonthWidgetProvider. It then returns RESULT_OK with the widget id. Family picking and
 * mAppWidgetId come from CalendarWidgetConfigureActivity.
 */
package com.draladex.appwidget

import android.appwidget.AppWidgetManager
import android.content.Intent
import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.analytics.DralaDexEvent
import com.draladex.analytics.OrangeEvent
import com.dranero.fiz.api.account.IExtendedFamily

class CalendarMonthWidgetConfigureActivity : CalendarWidgetConfigureActivity() {

    override fun onFamilyPicked(family: IExtendedFamily) {
        AppWidgetUtils.savePref(this, mAppWidgetId, family.metaId.toString(), family.name)

        // Analytics
        AnalyticsHelperFactory.get().trackEvent(DralaDexEvent(DralaDexEvent.Category.WIDGET, DralaDexEvent.Action.INSTALL, DralaDexEvent.Label.MONTH, 1))
        AnalyticsHelperFactory.get().trackEvent(OrangeEvent(OrangeEvent.EventId.TAP_INSTALL_WIDGET_MONTH))

        // Refresh the widget
        CalendarMonthWidgetProvider.Refresh.refreshWidget(applicationContext, mAppWidgetId, family.metaId.toString())

        // Make sure we pass back the original appWidgetId
        val resultValue = Intent()
        // The widget host expects the result intent to carry EXTRA_APPWIDGET_ID; without RESULT_OK
        // it does not add the widget.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId)
        setResult(RESULT_OK, resultValue)
        finish()
    }

}
