/*
 * A Runnable whose run method does nothing.
 */
package com.draladex.app.timetables

internal object NoOpRunnable : Runnable {
    override fun run() {
        // nothing
    }
}
