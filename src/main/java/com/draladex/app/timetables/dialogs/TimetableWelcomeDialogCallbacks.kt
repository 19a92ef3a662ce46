/*
 * Two hooks for the welcome dialog's host: one to get started, one to go back.
 */
package com.draladex.app.timetables.dialogs

interface TimetableWelcomeDialogCallbacks {
    fun onGetStarted()
    fun onGoBack()
}
