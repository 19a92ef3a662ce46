/*
 * Creates a calendar event offline first and then sends it to the server. doPendingOp builds a
 * pending EventBean from the input, stores it in the write-back cache under a client-side key and
 * marks the calendar's event list as pending. getEnqueuedOperation hands a copy of the input to
 * EventCreateEnqueuedOperation. That operation calls the event API, swaps the pending entry for
 * the stored event and clears the list's pending state, or deletes the pending entry on rollback.
 * The companion helpers build cache keys, turn a RecurrencyDescriptor into an RFC 5545 RRULE
 * string and copy input fields onto an event.
 */
package com.draladex.backend.cache.impl2.fwimpl

import com.draladex.backend.cache.impl2.CacheEntry
import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper
import com.draladex.backend.cache.impl2.ICache
import com.draladex.backend.cache.impl2.ICacheEntry
import com.draladex.backend.cache.impl2.ICacheKey
import com.draladex.backend.cache.impl2.ICacheKeyFactory
import com.draladex.backend.cache.impl2.ICacheOperation
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum
import com.draladex.backend.cache.impl2.cacheimpl.WriteBackMedia
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackEnqueuedOperation
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackOperation
import com.draladex.backend.cache.impl2.writeback.AWriteBackPendingOperation
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackEnqueuedOperation
import com.draladex.backend.event.ReminderManager
import com.draladex.util.StringUtil
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.common.MetaIdTypeEnum
import com.dranero.fiz.api.common.UserActionEnum
import com.dranero.fiz.api.event.EventBean
import com.dranero.fiz.api.event.EventInputBean
import com.dranero.fiz.api.event.EventTypeEnum
import com.dranero.fiz.api.event.IEvent
import com.dranero.fiz.api.event.IEventApiFutured
import com.dranero.fiz.api.event.RecurrencyDescriptor
import com.dranero.fiz.api.task.RecurrencyEnum
import com.dranero.fiz.color.ColorBean
import com.dranero.fiz.core.FizRuntimeException
import com.dranero.fiz.core.codec.FutureResult
import com.dranero.fiz.core.codec.impl.types.FizDate

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.TimeZone
import java.util.TreeSet

import org.dmfs.rfc5545.DateTime
import org.dmfs.rfc5545.Weekday
import org.dmfs.rfc5545.recur.Freq
import org.dmfs.rfc5545.recur.RecurrenceRule

/**
 * The constructor's input bean is applied to the pending event and copied for the server call;
 * familyScope fixes both the cache partition and the default calendar.
 */
class EventCreateOperation(
    cacheKeyFactoryReal: CacheKeyFactory,
    private var eventInputBean: EventInputBean,
    private val writeBackMedia: WriteBackMedia?,
    private val familyScope: String,
    private val logguedAccountId: Long
) : ACacheWriteBackOperation<IEvent, CacheResult2MutableWrapper<IEvent>, NetworkCacheRunnableImpl>(
    cacheKeyFactoryReal
) {

    /**
     * Without a calendar in the input, the event goes to the family calendar, which is derived
     * from the owner of familyScope. Kotlin runs initializers in declaration order, so this must
     * stay above the init block that reads it.
     */
    private val calendarId: MetaId = eventInputBean.calendarId?: getFamilyCalendarKey(familyScope)
    init {
        // The client-side key identifies the pending event until the server assigns a real id; the
        // same key is later turned into the clientOpId sent with the request.
        clientModifIdKey = cacheKeyFactoryReal.newClientModifIdKey(familyScope, CacheObjectType.EVENT, MetaIdTypeEnum.event, calendarId.toString())
    }
    private var result: CacheResult2MutableWrapper<IEvent>? = null

    /**
     * Created lazily from the write-back cache for clientModifIdKey, so doPendingOp and any caller
     * share one wrapper that later points at the pending entry.
     */
    override fun getResult(): CacheResult2MutableWrapper<IEvent> {
        if (result == null) {
            result = writeBackCache.newCacheResult(clientModifIdKey)
        }
        return result!!
    }

    /**
     * Only the event list of the target calendar depends on this operation, because that list
     * gains the pending event.
     */
    override fun getDependentKeys(): List<ICacheKey> {
        val res: MutableList<ICacheKey> = ArrayList()
        res.add(getEventListKey(familyScope, calendarId))
        return res
    }

    /**
     * Runs locally before any network call, so the UI sees the new event at once; the fixed
     * defaults below are overwritten by applyInputBean wherever the input carries a value.
     */
    override fun doPendingOp() {
        val now = System.currentTimeMillis()
        val date = Date()

        val eventListKey = getEventListKey(familyScope, calendarId)
        val eventPending = EventBean()
        eventPending.accountId = logguedAccountId
        eventPending.metaId = MetaId.parse(clientModifIdKey.idAsString, false)
        eventPending.calendarId = calendarId
        eventPending.eventMasterId = eventPending.eventId
        eventPending.familyId = MetaId.parse(familyScope, false)
        eventPending.creationDate = date
        eventPending.allDay = false
        eventPending.attendeeIds = HashSet()
        eventPending.color = null
        eventPending.editable = true
        eventPending.eventType = EventTypeEnum.UNKNOWN
        eventPending.isPrivate = false
        eventPending.isToAll = false
        eventPending.comments = TreeSet()
        eventPending.moodMap = HashMap()
        eventPending.clientOpId = cacheKeyFactory.toClientOpId(clientModifIdKey)
        //get color from cache
        val keyColor = CacheKey.newSingletonList(familyScope, CacheObjectType.COLOR)
        // Colors are read from the cache only, so color matching works on whatever the family's
        // color list last held.
        val colorEntry = writeBackCache.getListByKey<ColorBean, List<ColorBean>>(keyColor)
        // A missing color list gives an empty list, and then any colorId or color code in the
        // input resolves to a null colorInfo.
        val colors: List<ColorBean> =if (colorEntry == null) emptyList() else colorEntry.`val` as List<ColorBean>

        // UserActionEnum.CREATED with the logged-in account marks this user as the last actor on
        // the pending event.
        applyInputBean(eventInputBean, eventPending, UserActionEnum.CREATED, logguedAccountId, writeBackMedia, colors)

        // The entry starts in PENDING_CREATE / PENDING state, with no server value yet.
        val entry: ICacheEntry<IEvent> = CacheEntry<IEvent>(
            eventPending,
            clientModifIdKey,
            now,
            null,
            WriteBackCacheStateEnum.PENDING_CREATE,
            WriteBackCacheStatusEnum.PENDING
        )
        // The entry is written and attached to the event list key, so a read of the list includes
        // the pending event.
        writeBackCache.updateByEntry(entry, eventListKey, true)

        //Set result as write back
        getResult().setWrapped(entry)

        // change list as pending
        writeBackCache.updateListWriteBackStatePending(eventListKey, true)

        // ask for checking event
        ReminderManager.get().fireReminderChanged(false)
    }

    /**
     * The enqueued operation is what survives until the server call, so it gets a detached copy of
     * the input rather than the live bean.
     */
    override fun getEnqueuedOperation(): ICacheWriteBackEnqueuedOperation<IEvent, CacheResult2MutableWrapper<IEvent>, NetworkCacheRunnableImpl> {
        // work on a copy of the input bean
        val eventInput = EventInputBean(eventInputBean)
        // The clientOpId ties the server request to the same client key as the pending entry.
        eventInput.clientOpId = cacheKeyFactory.toClientOpId(clientModifIdKey)

        // the picture is not kept in the enqueued copy
        if (eventInput.picture != null && eventInput.picture.isNotEmpty()) {
            eventInput.picture = null
        }
        // calendarId is passed already resolved, so the enqueued copy never has to fall back to
        // the family calendar again.
        return EventCreateEnqueuedOperation(clientModifIdKey, eventInput, calendarId, writeBackMedia, familyScope)
    }

    override fun registerResolvedDependentKeys(keys: List<ICacheKey>) {
        //NOTHING TO DO
    }

    /**
     * Runs later against the server: getServerOp performs the create, and rollbackPendingOp undoes
     * what doPendingOp left in the cache.
     */
    class EventCreateEnqueuedOperation(
        clientModifId: ICacheKey,
        private var eventInputBean: EventInputBean,
        private val calendarId: MetaId,
        private var writeBackMedia: WriteBackMedia?,
        private val familyScope: String
    ) : ACacheWriteBackEnqueuedOperation<IEvent, CacheResult2MutableWrapper<IEvent>, NetworkCacheRunnableImpl>(clientModifId),
        ICacheWriteBackEnqueuedOperation<IEvent, CacheResult2MutableWrapper<IEvent>, NetworkCacheRunnableImpl> {

        override fun getServerOp(
            cache: ICache<NetworkCacheRunnableImpl>,
            dependentKeys: Map<ICacheKey, ICacheKey>
        ): ICacheOperation<IEvent, CacheResult2MutableWrapper<IEvent>, NetworkCacheRunnableImpl> {
            return object :
                AWriteBackPendingOperation<IEvent, NetworkCacheRunnableImpl>(cache, clientModifIdKey, null) {
                /**
                 * Holds the call started in prepareStep so that parseStep, which must run after
                 * it, can read the stored event.
                 */
                var apiFuture: FutureResult<IEvent>? = null
                override fun prepareStep(networkAccessRequest: NetworkCacheRunnableImpl): Boolean {
                    val stub =
                        networkAccessRequest.request.getStub(IEventApiFutured::class.java)
                    // insert picture from file
                    if (writeBackMedia != null) {
                        // The picture stripped from the enqueued copy is attached here, read from
                        // the local file behind writeBackMedia at send time.
                        eventInputBean.picture = arrayOf(writeBackMedia!!.fizFileFromLocal)
                    }
                    apiFuture = stub.create(eventInputBean)
                    return true
                }

                override fun parseStep() {
                    // The stored event comes back from the server, and its metaId builds the final
                    // key under which it replaces the pending entry.
                    val eventStored = apiFuture?.ifCompleted
                    //Replace in event list cache
                    impactCacheWhenCreateOperationIsFinished(
                        eventStored,
                        CacheKey.newInList(
                            clientModifIdKey.partitionId,
                            CacheObjectType.EVENT,
                            eventStored?.metaId.toString(),
                            calendarId.toString()
                        )
                    )

                    // clear pending status
                    clearCacheListPending(cache, getEventListKey(familyScope, calendarId))
                }
            }
        }

        override fun rollbackPendingOp(
            cacheKeyFactory: ICacheKeyFactory,
            cache: ICache<NetworkCacheRunnableImpl>,
            dependentKeys: Map<ICacheKey, ICacheKey>
        ) {
            // remove the pending entry and clear the list pending status
            cache.deleteByKey(clientModifIdKey)
            // The list is cleared of pending state both on success and on rollback, so it never
            // stays marked pending once this create has ended.
            clearCacheListPending(cache, getEventListKey(familyScope, calendarId))
        }

        override fun getPendingCacheKey(
            cacheKeyFactory: ICacheKeyFactory,
            cache: ICache<NetworkCacheRunnableImpl>,
            dependentKeys: Map<ICacheKey, ICacheKey>
        ): ICacheKey {
            // The pending entry always lives under the client key, whatever the dependent keys
            // resolved to.
            return clientModifIdKey
        }

        /**
         * Returning true asks for a UI refresh once this operation completes.
         */
        override fun isBroadcastRefreshToUi(): Boolean {
            return true
        }
    }


    companion object{
        /**
         * A null calendarId falls back to the family calendar, so the same list key comes out as
         * when the calendar is given explicitly.
         */
        fun getEventListKey(familyScope: String, calendarId: MetaId?): ICacheKey {
            return if (calendarId == null) {
                CacheKey.newList(familyScope, CacheObjectType.EVENT, getFamilyCalendarKey(familyScope).toString())
            } else CacheKey.newList(familyScope, CacheObjectType.EVENT, calendarId.toString())
        }

        /**
         * Example: a familyScope parsed as a MetaId with owner 42 gives a calendar-typed MetaId
         * with owner 42.
         */
        fun getFamilyCalendarKey(familyScope: String): MetaId {
            val fmi = MetaId.parse(familyScope, false)
            return MetaId(MetaIdTypeEnum.calendar, fmi.ownerId)
        }

        /**
         * Returns null for no recurrence; otherwise it builds a RecurrenceRule from the frequency,
         * end date, interval and weekdays and returns its string form.
         */
        fun getRrule(recurrence: RecurrencyDescriptor, startDate: Date, userTimeZone: TimeZone, isAllDay: Boolean): String? {
            if (recurrence.recurrency == null || recurrence.recurrency == RecurrencyEnum.NONE) {
                return null
            }

            //UNTIL for endDate
            var endDate: DateTime? = null
            if (recurrence.endDate != null) {
                // An all-day end date is reduced to a date-only value from its UTC calendar
                // fields, while a timed end date keeps its exact instant in UTC.
                if (isAllDay) {
                    val endLocalCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    endLocalCalendar.time = recurrence.endDate
                    endDate = DateTime(DateTime.GREGORIAN_CALENDAR_SCALE, endLocalCalendar
                        .get(Calendar.YEAR), endLocalCalendar.get(Calendar.MONTH), endLocalCalendar
                        .get(Calendar.DAY_OF_MONTH))
                } else {
                    endDate = DateTime(DateTime.GREGORIAN_CALENDAR_SCALE, DateTime.UTC, recurrence.endDate.time)
                }
            }

            // The start date is read in the user's time zone, so the weekday picked below is the
            // local one.
            val startLocalCalendar = Calendar.getInstance(userTimeZone)
            startLocalCalendar.time = startDate

            val rule: RecurrenceRule =  when(recurrence.recurrency) {
                // NONE cannot reach here because of the early return; SOMETHING_ELSE has no RRULE
                // form and throws.
                RecurrencyEnum.NONE -> throw FizRuntimeException("forbidden none")
                RecurrencyEnum.DAILY -> {
                    RecurrenceRule(Freq.DAILY)
                }
                RecurrencyEnum.YEARLY -> {
                    RecurrenceRule(Freq.YEARLY)
                }
                RecurrencyEnum.MONTHLY -> {
                    RecurrenceRule(Freq.MONTHLY)
                }
                RecurrencyEnum.WEEKLY -> {
                    RecurrenceRule(Freq.WEEKLY)
                }
                RecurrencyEnum.DAYWEEK -> {
                    // Week-days mode is a weekly rule limited to Monday through Friday; offset 0
                    // means every such weekday, not the nth one.
                    val monFri = listOf<RecurrenceRule.WeekdayNum>(RecurrenceRule.WeekdayNum( 0, Weekday.MO),
                        RecurrenceRule.WeekdayNum(0, Weekday.TU),
                        RecurrenceRule.WeekdayNum(0, Weekday.WE),
                        RecurrenceRule.WeekdayNum(0, Weekday.TH),
                        RecurrenceRule.WeekdayNum(0, Weekday.FR)
                    )
                    RecurrenceRule(Freq.WEEKLY).apply { byDayPart = monFri }
                }
                RecurrencyEnum.BIWEEKLY -> {
                    // Biweekly maps to a plain weekly frequency, so any every-two-weeks spacing
                    // comes only from recurrence.interval set below.
                    RecurrenceRule(Freq.WEEKLY)
                }
                RecurrencyEnum.SOMETHING_ELSE -> throw FizRuntimeException("forbidden somethingelse")
            }

            // A null endDate leaves UNTIL unset, giving an open-ended rule.
            rule.until = endDate
            rule.interval = recurrence.interval

            // Specific extension
            if (recurrence.recurrency == RecurrencyEnum.WEEKLY || recurrence.recurrency == RecurrencyEnum.BIWEEKLY || recurrence.recurrency == RecurrencyEnum.MONTHLY) {
                if (!StringUtil.isNullOrEmpty(recurrence.byDay)) {
                    // Trailing empty tokens are dropped, so "MO,WE," gives ["MO","WE"].
                    val byDay: Array<String> = recurrence.byDay.split(",").dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    val parsedByDay = Array(byDay.size) { i -> RecurrenceRule.WeekdayNum.valueOf(byDay[i], true) }.asList()

                    rule.byDayPart = parsedByDay
                } else {
                    // No explicit days: repeat on the weekday of the start date
                    if (recurrence.recurrency == RecurrencyEnum.WEEKLY || recurrence.recurrency == RecurrencyEnum.BIWEEKLY) {
                        // Calendar Sunday is 1, Weekday.SU ordinal is 0
                        val endWeek =
                            Weekday.values().toList().firstOrNull { second -> (second.ordinal + 1) == startLocalCalendar.get(Calendar.DAY_OF_WEEK) }
                        // Example: a Wednesday start has DAY_OF_WEEK 4, which matches the Weekday
                        // with ordinal 3, so the rule repeats on WE. A monthly rule with no
                        // explicit days gets no BYDAY here.
                        endWeek?.let {
                            val weekDays = listOf(
                                RecurrenceRule.WeekdayNum(
                                    0,
                                    it
                                )
                            )
                            rule.byDayPart = weekDays
                        }
                    }
                }
            }

            return rule.toString()
        }

        /**
         * Acts as a partial update: a null input field leaves the event untouched, while special
         * empty values clear it. Here it is used for creation, with the CREATED action.
         */
        fun applyInputBean(eventInputBean: EventInputBean, result: EventBean, actionType: UserActionEnum, actionAuthor: Long, writeBackMedia: WriteBackMedia?, colorListFromCache: List<ColorBean>) {
            val nowDate = Date()
            result.modifDate = nowDate
            if (eventInputBean.allDay !=null) {
                result.allDay = eventInputBean.allDay
            }
            if (eventInputBean.attendee != null) {
                result.attendeeIds = HashSet(eventInputBean.attendee.map { it.accountId })
            }
            // A colorId takes priority over a raw color code. An empty colorId clears both fields,
            // and a colorId with no cached match sets both color and colorInfo to null.
            if (eventInputBean.colorId != null) {
                if (eventInputBean.colorId.isEmpty()) {
                    result.color = null
                    result.colorInfo = null
                } else {
                    val colorMatched = colorListFromCache.firstOrNull {
                        (it.getMetaId() == eventInputBean.colorId)
                    }
                    result.colorInfo = colorMatched
                    result.color = result.colorInfo?.cc
                }
            } else if (eventInputBean.color != null) {
                // The sentinel value clears the color; any other code is kept even without a
                // matching cached color, and only colorInfo then stays null.
                if (eventInputBean.color != "\$empty") {
                    result.color = eventInputBean.color
                    result.colorInfo = colorListFromCache.firstOrNull { it.cc == eventInputBean.color }
                } else {
                    result.color = null
                    result.colorInfo = null
                }
            }
            if (eventInputBean.description != null) {
                result.description = eventInputBean.description
            }
            if (eventInputBean.endDate != null) {
                result.endDate = eventInputBean.endDate
            }
            if (eventInputBean.startDate != null) {
                result.startDate = eventInputBean.startDate
            }
            // The private and to-all flags are copied every time, unlike the null-guarded fields.
            result.isPrivate = eventInputBean.`private`

            result.isToAll = eventInputBean.isToAll

            result.lastAction = actionType
            result.lastActionAuthor = actionAuthor
            result.lastActionDate = nowDate

            // A missing descriptor becomes an explicit NONE recurrence, so later readers never
            // meet a null descriptor.
            if (eventInputBean.recurrencyDescriptor == null) {
                result.recurrencyDescriptor = RecurrencyDescriptor()
                result.recurrencyDescriptor.recurrency = RecurrencyEnum.NONE
            } else {
                result.recurrencyDescriptor = eventInputBean.recurrencyDescriptor
                // an empty FizDate end date means no end date
                if (result.recurrencyDescriptor.endDate != null && result.recurrencyDescriptor.endDate is FizDate &&(result.recurrencyDescriptor.endDate as FizDate).isEmptyDate) {
                    result.recurrencyDescriptor.endDate = null
                }
                // Recompute rrule with all info
                result.recurrencyDescriptor.rrule = getRrule(result.recurrencyDescriptor, result.startDate, TimeZone.getDefault(), result.allDay)
            }
            if (eventInputBean.placeId != null) {
                // MetaId.$EMPTY clears the place; any other id replaces it.
                if (eventInputBean.placeId == MetaId.`$EMPTY`) {
                    result.placeId = null
                } else {
                    result.placeId = eventInputBean.placeId
                }
            }
            if (eventInputBean.reminder != null) {
                result.reminder = eventInputBean.reminder
            }
            if (eventInputBean.startDate != null) {
                result.startDate = eventInputBean.startDate
            }
            if (eventInputBean.reminderList != null) {
                result.reminderList = eventInputBean.reminderList
            }
            if (eventInputBean.text != null) {
                result.text = eventInputBean.text
            }
            if (eventInputBean.where != null) {
                result.where = eventInputBean.where
            }
            // A non-empty picture array in the input changes nothing here; the media comes only
            // from writeBackMedia, so with no media and no empty array the pictures stay as they
            // were.
            if (eventInputBean.picture != null && eventInputBean.picture.isEmpty()) {
                // an empty picture array removes the pictures
                result.medias = listOf()
                result.pictureURIs = arrayOf()
            } else if (writeBackMedia != null) {
                // The media bean is keyed by the event's metaId, so on creation that id must
                // already be set on result before this call.
                result.medias = listOf(writeBackMedia.getMediaBean(result.metaId, actionAuthor))
                result.pictureURIs = arrayOf(writeBackMedia.uri)
                result.pictureURI = writeBackMedia.uri
            }
        }
    }
}
