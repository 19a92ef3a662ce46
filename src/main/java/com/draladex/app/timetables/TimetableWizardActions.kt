/*
 * Actions a timetable wizard host offers its steps: moving between steps, toggling the emoji
 * keyboard, and sharing input, settings and the emoji value.
 */
package com.draladex.app.timetables

import androidx.lifecycle.MutableLiveData

import com.dranero.fiz.api.event.TimetableInputBean
import com.dranero.fiz.api.settings.ISettingsPerFamily

interface TimetableWizardActions {
    fun showHideEmojiKeyBoard(show: Boolean)
    fun goNext()
    fun goBack()
    val calendarSettings: ISettingsPerFamily?
    val timetableInput: TimetableInputBean
    val emojiLiveData: MutableLiveData<String>
}
