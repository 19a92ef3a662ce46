package com.draladex.app.task.category.list

import com.draladex.backend.cache.CacheRequest
import com.draladex.util.log.Log
import java.util.concurrent.ExecutionException

/**
 * Sends the refusal of the suggested list off the UI thread; the screen doesn't change.
 */
internal class OnNegativeButtonStart(private val cacheRequest: CacheRequest) : Thread() {
    override fun run() {
        try {
            cacheRequest.doItAndGet()
        } catch (e: InterruptedException) {
            Log.e(e, "interrupt error")
        } catch (e: ExecutionException) {
            Log.e("api execution error", e)
        }
    }
}
