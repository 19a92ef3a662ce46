/*
 * Callback that RestartDialogFragment calls when the user confirms the restart.
 */
package com.draladex.app.settings.language

interface RestartDialogCallback {
    fun onRestartSelected()
}
