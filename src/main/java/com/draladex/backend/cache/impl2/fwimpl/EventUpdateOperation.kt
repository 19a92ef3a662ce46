/*
 * Applies an event edit to the local write-back cache right away, then produces a queued operation
 * that later sends the same edit to the server. doPendingOp finds the cached event, keeps it, and
 * builds an updated copy from the input bean. It then stores that copy and marks the calendar's
 * event list as pending. getEnqueuedOperation must run after doPendingOp: it reads the saved
 * original and the not-found flag. The queued EventUpdateEnqueuedOperation either pushes the edit
 * through the event API or, on rollback, puts the saved original back into the cache.
 */
package com.draladex.backend.cache.impl2.fwimpl

import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper
import com.draladex.backend.cache.impl2.ICache
import com.draladex.backend.cache.impl2.ICacheKey
import com.draladex.backend.cache.impl2.ICacheKeyFactory
import com.draladex.backend.cache.impl2.ICacheOperation
import com.draladex.backend.cache.impl2.cacheimpl.WriteBackMedia
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackEnqueuedOperation
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackOperation
import com.draladex.backend.cache.impl2.writeback.AWriteBackPendingOperation
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackEnqueuedOperation
import com.draladex.backend.event.ReminderManager
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.common.MetaIdTypeEnum
import com.dranero.fiz.api.common.UserActionEnum
import com.dranero.fiz.api.event.EventBean
import com.dranero.fiz.api.event.EventInputBean
import com.dranero.fiz.api.event.IEvent
import com.dranero.fiz.api.event.IEventApiFutured
import com.dranero.fiz.color.ColorBean
import com.dranero.fiz.core.codec.FutureResult

import java.util.concurrent.ExecutionException

/**
 * Every cache key here is scoped by familyScope, and logguedAccountId is passed to applyInputBean
 * as the acting account; writeBackMedia may be null when the edit carries no local picture.
 */
class EventUpdateOperation(cacheKeyFactoryReal: CacheKeyFactory, private var eventInputBean: EventInputBean, private val writeBackMedia: WriteBackMedia?, private val familyScope: String, private val logguedAccountId: Long) :
        ACacheWriteBackOperation<IEvent, CacheResult2MutableWrapper<IEvent>, NetworkCacheRunnableImpl>(cacheKeyFactoryReal) {

    /**
     * Created on first getResult call, so doPendingOp and callers share one wrapper keyed on
     * clientModifIdKey.
     */
    private var result: CacheResult2MutableWrapper<IEvent>? = null
    /**
     * Set only when doPendingOp finds no cached event; getEnqueuedOperation then returns null, so
     * nothing is queued for the server.
     */
    private var cancelledBecauseNotFound = false
    /**
     * Kept untouched so a rollback can restore it; doPendingOp never edits this bean and writes
     * the changes to a copy instead.
     */
    private var originalEvent: EventBean? = null
    /**
     * Starts as a key built from the input's metaId and is replaced by the resolved key in
     * registerResolvedDependentKeys.
     */
    private var targetKey: ICacheKey
    private var calendarId: MetaId

    init {
        targetKey = CacheKey.newClientModifId(familyScope, CacheObjectType.EVENT, eventInputBean.metaId, EventCreateOperation.getFamilyCalendarKey(familyScope).toString())
        // An input with no calendarId falls back to the family calendar key, and that calendar
        // then picks both the event list key and clientModifIdKey.
        calendarId = if (eventInputBean.calendarId == null) EventCreateOperation.getFamilyCalendarKey(familyScope) else eventInputBean.calendarId!!
        clientModifIdKey = cacheKeyFactoryReal.newClientModifIdKey(familyScope, CacheObjectType.EVENT, MetaIdTypeEnum.event, calendarId.toString())
    }

    override fun getResult(): CacheResult2MutableWrapper<IEvent> {
        if (result == null) {
            result = writeBackCache.newCacheResult(clientModifIdKey)
        }
        return result!!
    }

    override fun getDependentKeys(): List<ICacheKey> {
        val res = ArrayList<ICacheKey>()
        // The target key must stay first: registerResolvedDependentKeys takes the first resolved
        // key as the new targetKey.
        res.add(targetKey)
        res.add(EventCreateOperation.getEventListKey(familyScope, calendarId)) // yes we also want the list !
        return res
    }

    override fun registerResolvedDependentKeys(keys: MutableList<ICacheKey>) {
        // Relies on the resolved list keeping the order of getDependentKeys, so element 0 is the
        // event's key and the event list key is ignored.
        targetKey = keys.iterator().next()
    }

    override fun doPendingOp() {
        val eventListKey = EventCreateOperation.getEventListKey(familyScope, calendarId)
        val cacheEntry = writeBackCache.getByKey<IEvent>(targetKey)
        // A missing entry is not an error: the operation just does nothing locally and queues
        // nothing.
        if (cacheEntry == null) {
            cancelledBecauseNotFound = true
            return // ok, nothing to work
        }
        val event = cacheEntry.`val` as EventBean

        // save original

        originalEvent = event

        // apply changes

        val clonedEvent = EventBean()
        // Copying onto a new bean leaves the cached original intact for rollback; collection and
        // object fields are shared references, not deep copies.
        clonedEvent.accountId = event.accountId
        clonedEvent.metaId = event.metaId
        clonedEvent.eventMasterId = event.eventMasterId

        // apply publicly visible properties
        clonedEvent.familyId = event.familyId
        clonedEvent.creationDate = event.creationDate

        clonedEvent.allDay = event.allDay
        clonedEvent.attendeeIds = event.attendeeIds
        clonedEvent.calendarId = event.calendarId
        clonedEvent.color = event.color
        clonedEvent.colorInfo = event.colorInfo
        clonedEvent.editable = event.editable
        clonedEvent.eventType = event.eventType
        clonedEvent.isPrivate = event.isPrivate
        clonedEvent.isToAll = event.isToAll
        clonedEvent.comments = event.comments
        clonedEvent.moodMap = event.moodMap

        // update scalars
        clonedEvent.calendarId = event.calendarId
        clonedEvent.colorInfo = event.colorInfo

        // update client op id (as we're working on a new bean)
        clonedEvent.clientOpId = cacheKeyFactory.toClientOpId(clientModifIdKey)

        // MAIN UPDATE PROCESS
        val colorsCacheEntry = writeBackCache.getListByKey<ColorBean, List<ColorBean>>(CacheKey.newSingletonList(familyScope, CacheObjectType.COLOR))
        // With no cached color list, applyInputBean gets an empty list instead of null.
        val colors = if (colorsCacheEntry == null) emptyList<ColorBean>() else colorsCacheEntry.`val`

        // Writes the input's changes onto the copy as an UPDATED user action, using the known
        // colors and any local media.
        EventCreateOperation.applyInputBean(eventInputBean, clonedEvent, UserActionEnum.UPDATED, logguedAccountId, writeBackMedia, colors)
        // Replaces the cached event with the copy and links it to the calendar's event list; the
        // pending flag set next is cleared only by parseStep or rollbackPendingOp.
        val newCacheEntry = writeBackCache.updateByEntry(cacheEntry, clonedEvent, eventListKey, true)
        writeBackCache.updateListWriteBackStatePending(eventListKey, true)

        getResult().wrapped = newCacheEntry
        // Reminders are told about the change because an edit can move an event's timing.
        ReminderManager.get().fireReminderChanged(false)
    }

    override fun getEnqueuedOperation(): ICacheWriteBackEnqueuedOperation<IEvent, CacheResult2MutableWrapper<IEvent>, NetworkCacheRunnableImpl>? {
        if (cancelledBecauseNotFound) {
            return null
        }
        // The queued input is a copy, so the later metaId and picture changes in getServerOp do
        // not touch this operation's bean.
        val restableInputBeanClone = EventInputBean(eventInputBean)
        restableInputBeanClone.clientOpId = cacheKeyFactory.toClientOpId(clientModifIdKey) // thus enqueued remove will match
        if (restableInputBeanClone.picture != null && restableInputBeanClone.picture!!.size != 0)
        // drop the picture: the server operation sets it again from writeBackMedia
            restableInputBeanClone.picture = null

        // originalEvent is non-null here only because doPendingOp ran first and did not cancel.
        return EventUpdateEnqueuedOperation(
                clientModifIdKey,
                originalEvent!!,
                targetKey,
                restableInputBeanClone, writeBackMedia, familyScope, calendarId
        )
    }

    /**
     * Holds everything the server call and the rollback need, so it no longer depends on the
     * EventUpdateOperation that created it.
     */
    class EventUpdateEnqueuedOperation(
            clientModifId: ICacheKey,
            private val originalEvent: EventBean,
            private val targetKey: ICacheKey,
            internal var eventInputBean: EventInputBean,
            internal var writeBackMedia: WriteBackMedia?,
            internal val familyScope: String,
            internal val calendarId: MetaId)
        : ACacheWriteBackEnqueuedOperation<IEvent, CacheResult2MutableWrapper<IEvent>, NetworkCacheRunnableImpl>(clientModifId), ICacheWriteBackEnqueuedOperation<IEvent, CacheResult2MutableWrapper<IEvent>, NetworkCacheRunnableImpl> {

        override fun getServerOp(cache: ICache<NetworkCacheRunnableImpl>, dependentKeys: Map<ICacheKey, ICacheKey>): ICacheOperation<IEvent, CacheResult2MutableWrapper<IEvent>, NetworkCacheRunnableImpl> {
            // The map must hold a resolved key for targetKey; a missing entry throws here.
            val key = dependentKeys[targetKey]!!
            val metaId = MetaId.parse(key.idAsString, false)
            // The server call must target the event's resolved id, not the client-side id the edit
            // was queued with.
            eventInputBean.metaId = metaId
            return object : AWriteBackPendingOperation<IEvent,NetworkCacheRunnableImpl>(cache, key, null) {
                private var apiFuture: FutureResult<IEvent>? = null

                override fun prepareStep(networkAccessRequest: NetworkCacheRunnableImpl?): Boolean {
                    val request = networkAccessRequest!!.request

                    // The picture dropped when the operation was queued is rebuilt here from the
                    // local media file just before the request.
                    if (writeBackMedia != null)
                        eventInputBean.picture = arrayOf(writeBackMedia!!.fizFileFromLocal)
                    apiFuture = request.getStub(IEventApiFutured::class.java).update(null, eventInputBean)
                    return true
                }

                @Throws(ExecutionException::class)
                override fun parseStep() {
                    // If prepareStep never made a request, null is passed on as the server result.
                    val serverResult = if (apiFuture != null) apiFuture!!.ifCompleted else null
                    impactCacheWhenUpdateOperationIsFinished(serverResult)
                    // Clears the list pending flag set in doPendingOp once the server result has
                    // been applied.
                    this@EventUpdateEnqueuedOperation.clearCacheListPending(cache, EventCreateOperation.getEventListKey(familyScope, calendarId))
                }
            }
        }

        override fun rollbackPendingOp(cacheKeyFactory: ICacheKeyFactory, cache: ICache<NetworkCacheRunnableImpl>, dependentKeys: Map<ICacheKey, ICacheKey>) {
            // If the target key was never resolved there is nothing to restore, so the rollback
            // stops here.
            val targetKey = dependentKeys[targetKey] ?: return
            val cacheEntry = cache.getByKey<IEvent>(targetKey)
            val eventListKey = EventCreateOperation.getEventListKey(familyScope, calendarId)
            // put the original event back
            cache.updateByEntry(cacheEntry, originalEvent, eventListKey, false)
            clearCacheListPending(cache, eventListKey)
        }

        override fun getPendingCacheKey(cacheKeyFactory: ICacheKeyFactory, cache: ICache<NetworkCacheRunnableImpl>, dependentKeys: Map<ICacheKey, ICacheKey>): ICacheKey? {
            // The pending cache entry is the event's own resolved key, or null if it is not in the
            // map.
            return dependentKeys[targetKey]
        }

        override fun isBroadcastRefreshToUi(): Boolean {
            return true
        }

    }
}
