/*
 * Gives Google and Outlook linkable calendars one serializable shape. Each constructor copies the
 * provider's own id into externalCalendarId, along with name, color and linked state.
 */
package com.draladex.app.event.browse.rightmenu

import com.dranero.fiz.api.google.GoogleLinkableCalendarBean
import com.dranero.fiz.api.outlook.OutlookLinkableCalendarBean
import java.io.Serializable

class LinkableCalendarBean : Serializable {
    var externalCalendarId: String? = null
    var name: String? = null
    var color: String? = null
    var isLinked: Boolean = false
    /**
     * Both flags start from the provider's isLinked, but isChecked is a separate var that can
     * change while isLinked keeps the original value.
     */
    var isChecked: Boolean

    constructor(googleBean: GoogleLinkableCalendarBean) {
        this.isChecked = googleBean.isLinked
        this.isLinked = googleBean.isLinked
        this.externalCalendarId = googleBean.googleId
        this.name = googleBean.name
        this.color = googleBean.color
    }

    constructor(outlookBean: OutlookLinkableCalendarBean) {
        this.isChecked = outlookBean.isLinked
        this.isLinked = outlookBean.isLinked
        this.externalCalendarId = outlookBean.outlookId
        this.name = outlookBean.name
        this.color = outlookBean.color
    }
}
