package com.draladex.app.task.category.list

import com.draladex.backend.cache.CacheRequest
import com.draladex.util.log.Log
import java.util.concurrent.ExecutionException

/**
 * Sends the creation of the suggested list off the UI thread; its callback shows the result.
 */
internal class OnPositiveButtonStart(private val cacheRequest: CacheRequest) : Thread() {
    override fun run() {
        try {
            cacheRequest.doItAndGet()
        } catch (e: InterruptedException) {
            Log.e(e, "interrupted")
        } catch (e: ExecutionException) {
            Log.e("api execution error", e)
        }
    }
}
