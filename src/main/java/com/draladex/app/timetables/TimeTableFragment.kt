/*
 * Shows one week of a timetable as a vertical list of date headers and event rows, and lets the
 * user drag an event under another day's header. The week's start day and page position come in
 * through the arguments; the rows and the matching week come from the host callbacks. While a drag
 * runs, the touch callback tracks where the row landed. When it is dropped, the event is given
 * that header's day, put back in time-of-day order and saved with an event create-or-update
 * request, after which a calendar sync is asked for.
 */
package com.draladex.app.timetables

import android.graphics.Canvas
import android.os.Bundle
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.app.common.base.BaseActivity
import com.draladex.app.common.base.BaseFragment
import com.draladex.app.mealplanner.LockableLinearLayoutManager
import com.draladex.app.mealplanner.model.DateItem
import com.draladex.app.timetables.model.DateItemTimeTable
import com.draladex.app.timetables.model.TimeTableModel
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.event.TimetableWithEvents
import com.draladex.backend.preferences.AppPrefsHelper
import com.draladex.databinding.FragmentMealplannerBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.sync.SyncAdapter
import com.draladex.util.SerializationUtil
import com.draladex.util.exception.GlobalExceptionHandler
import com.draladex.view.extensions.applyElevation
import com.dranero.fiz.api.event.EventInputBean
import com.dranero.fiz.core.future.IConsumer
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The host actions behind callbacks supply the week's rows and flags and receive clicks, so a
 * fragment is only useful attached to a host providing TimeTableActions.
 */
class TimeTableFragment : BaseFragment<TimeTableActions>() {

    /**
     * Formats in the device's default time zone; the yyyy-MM-dd text is what getWeekindexForDate
     * receives.
     */
    private val formater = SimpleDateFormat("yyyy-MM-dd")
    lateinit var mBinding: FragmentMealplannerBinding
    private lateinit var itemList: ArrayList<Any>
    /**
     * Page position from the arguments; -1 when none is given, and it is passed as is to
     * getEventsForPosition.
     */
    private var position = -1
    /**
     * Null until onCreateView resolves it, and it may stay null; click handlers pass it on as is,
     * and requestDeleteWeek does nothing while it is null.
     */
    private var timetableWeek: TimetableWithEvents.TimetableWeek? = null
    private lateinit var mAdapter: TimeTableAdapter
    private lateinit var firstDate: String
    private lateinit var secondDate: String
    lateinit var firstDay: Calendar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mealplanner, container, false)
        // Click handlers read timetableWeek when clicked, not now, so they see the week resolved
        // further down in this method.
        mAdapter = TimeTableAdapter(
            ArrayList(),
            onEventClick = {
                callbacks.onEventClick(it.event, timetableWeek)
            },
            onDateClick = {
                callbacks.onDateClick(it.occurenceDay.toCalendar(), timetableWeek)
            }
        )
        // The transparent drawable keeps the decorator's spacing without drawing a visible line.
        val mainDecorator = TimeTableItemDecorator(context!!, LinearLayoutManager.VERTICAL)
        val d = ContextCompat.getDrawable(context!!, R.drawable.transparent)
        if (d != null) mainDecorator.setDrawable(d)
        mBinding.recycler.apply {
            setLayoutManager(LockableLinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false))
            addItemDecoration(mainDecorator)
            ViewCompat.setNestedScrollingEnabled(this, true)
            ItemTouchHelper(_ithCallback).attachToRecyclerView(this)
            adapter = mAdapter
        }
        // Only onCreateView reads this argument, so a calendar stored later by onResume(calendar)
        // matters once the view is built again.
        val cl: Calendar = arguments?.getSerializable(ARG_CALENDAR) as Calendar
        position = arguments?.getInt(ARG_POSITION) ?: -1
        firstDate = formater.format(cl.time)
        Log.d("firstday", firstDate)
        // A deep copy through serialization, so adding seven days leaves cl and firstDate
        // untouched; secondDate is the same weekday one week later.
        val secondaryCopy = SerializationUtil.deserialize(SerializationUtil.serialize(cl)) as Calendar
        secondaryCopy.add(Calendar.DATE, 7)
        secondDate = formater.format(secondaryCopy.time)

        itemList = callbacks.getEventsForPosition(position)
        // The week is found through the index of the week holding firstDate.
        timetableWeek = callbacks.getTimetableWeekForWeekIndex(callbacks.getWeekindexForDate(firstDate))
        mAdapter.setItems(itemList)
        // The adapter keeps its own calendar when the host has none.
        callbacks.getCurrentTimetableCalendar()?.apply {
            mAdapter.setTimetableCalendar(this)
        }
        return mBinding.root
    }


    companion object {
        private const val ARG_CALENDAR = "CALENDAR"
        private const val ARG_POSITION = "POSITION"

        /**
         * Use this instead of the constructor so the start day and position survive in the
         * argument bundle.
         */
        fun newInstance(day: Calendar, position: Int): TimeTableFragment {
            val args = Bundle()
            args.putSerializable(ARG_CALENDAR, day)
            args.putInt(ARG_POSITION, position)
            val fragment = TimeTableFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Resets the week by its index through the host; does nothing when no week was resolved.
     */
    fun requestDeleteWeek() {
        timetableWeek?.apply {
            callbacks.resetWeek(weekIndex)
        }
    }

    /**
     * Stores the new start day in the arguments before running the usual onResume.
     */
    fun onResume(calendar: Calendar) {
        arguments?.putSerializable(ARG_CALENDAR, calendar)
        onResume()
    }

    /**
     * Copies privacy, audience, calendar id, meta id and the already rewritten start and end dates
     * from the model into a fresh input bean, so these must be updated on the model first. Privacy
     * defaults to false and audience to all when the model has no event.
     */
    private fun sendMoveToServer(timeTableModel: TimeTableModel, toDate: DateItemTimeTable, callback: () -> Unit = {}) {
        MultiFamilyManager.get()
                .familyScope
                .apply {
                    val apiClient = ApiClientRequestFactory.newRequest(this)
                    val request = DataAccessFactory.newCacheRequest(apiClient)

                    val dataAccess = DataAccessFactory.getDataAccess()

                    val eventToUpdate = EventInputBean().apply {
                        setPrivate(timeTableModel.event?.isPrivate ?: false)
                        isToAll = timeTableModel.event?.isToAll ?: true
                        calendarId = timeTableModel.event?.calendarId
                        metaId = timeTableModel.event?.originalMetaId
                        startDate = timeTableModel.event?.startDate
                        endDate = timeTableModel.event?.endDate
                    }
                    dataAccess.eventCreateOrUpdate(
                            request,
                            eventToUpdate,
                            AppPrefsHelper.get(context).loggedAccountId,
                            null,
                            null
                    )
                    // Both consumers are registered before doIt is called. On success a calendar
                    // sync is requested for the current family scope and then the caller's
                    // callback runs; on failure the exception goes to the global handler only
                    // while an activity is attached, which must be a BaseActivity.
                    request
                            .addCallback(
                                    IConsumer<Boolean> {
                                        SyncAdapter.requestCalendarSync(context, MultiFamilyManager.get().getFamilyScope(), false)
                                        callback.invoke()

                                    },
                                    IConsumer<Exception> {
                                        activity?.apply {
                                            GlobalExceptionHandler.get().handleException(this as BaseActivity, it, false)
                                        }
                                    }
                            )
                    request.doIt()


                }
    }

    /**
     * Drag handling for the list. onMoved records where the row landed, onChildDraw marks that a
     * drag is under way, and clearView uses both when the row is let go.
     */
    private val _ithCallback: ItemTouchHelper.Callback = object : ItemTouchHelper.Callback() {

        // Set when a swipe touch ends, so convertToAbsoluteDirection can return 0 once and let the
        // row settle back instead of swiping away.
        internal var swipeBack = false
        // Resting elevation of the row's card, read in getMovementFlags and used to lift and then
        // restore the row.
        private var oldElevation = 0f
        // Latest drop target from onMoved; reset to -1 when a drag starts, so clearView does
        // nothing for a drag that never moved.
        var posLastMove = -1
        var fromLasMove = -1
        // Set during an active drag draw and cleared by clearView, so the drop runs once per drag.
        var moving = false

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                posLastMove = -1
            }
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                // After any drag or swipe ends, every row that is not a DateItem is rebound on the
                // next frame so its elevation and separator show their resting state again.
                for (i in 0 until mAdapter.items.size) {
                    val o = mAdapter.items[i]
                    if (o !is DateItem) {
                        mBinding.recycler.post {
                            mAdapter.notifyItemChanged(i)
                        }
                    }
                }
            }
        }

        var buttonShowedState = ButtonsState.GONE

        // Converts using the current resources density; at density 2, 300dp gives 600px.
        fun dpToPx(dp: Float): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
        }


        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            // While the finger is down, the row's group is raised to five times the card's resting
            // elevation, for example 2 becomes 10, and the raised separator is shown.
            if (isCurrentlyActive) {
                val anim: Float = oldElevation * 5f
                val view = viewHolder.itemView.findViewById<Group>(R.id.group2)
                view?.applyElevation(anim)
                val sv = viewHolder.itemView.findViewById<View>(R.id.simple_separatorelevated)
                sv?.visibility = View.VISIBLE
                val displaymetrics = DisplayMetrics()
                val activity = this@TimeTableFragment.activity
                if (activity != null) {
                    activity.windowManager.defaultDisplay.getMetrics(displaymetrics)
                    val mActionBarSize = intArrayOf(android.R.attr.actionBarSize)
                    val aTypedArray = activity.theme.obtainStyledAttributes(mActionBarSize)
                    aTypedArray.recycle()
                    val aboveItem = viewHolder.itemView.y
                    val dragedItem = viewHolder.itemView.y
                    val fromAbove = recyclerView.y
                    val fromBottom = activity.window.decorView.height - recyclerView.y
                    Log.d("viw", dragedItem.toString() + " " + fromAbove + " " + fromBottom + " " + aboveItem)
                }
                // Marks the drag for clearView; a touch that never draws as active leaves this
                // false.
                moving = true
            } else {
                // On release the elevation goes back to the stored value and the raised separator
                // is hidden.
                val group = viewHolder.itemView.findViewById<Group>(R.id.group2)
                group.applyElevation(oldElevation)
                viewHolder.itemView.findViewById<View>(R.id.simple_separatorelevated).visibility = View.GONE
            }
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // calling setTouchListener to bind touch event with recycler layout item
                setTouchListener(recyclerView, dX)
            }


        }


        // Replaces the list's touch listener on each swipe frame, with dX from that frame. An up
        // or cancel sets swipeBack; a drag past 300dp to the left also shows the buttons.
        private fun setTouchListener(recyclerView: RecyclerView, dX: Float) {
            recyclerView.setOnTouchListener { _, event ->
                swipeBack = event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
                if (swipeBack) {
                    if (dX < -dpToPx(300f)) {
                        buttonShowedState = ButtonsState.VISIBLE
                    }
                    if (buttonShowedState != ButtonsState.GONE) {
                        true
                    }
                }
                false
            }
        }

        // Runs when the row is let go. The event is moved under the nearest header at or above its
        // drop position, its start and end keep their time of day but take the header's day, and
        // the change is then sent to the server.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            if (posLastMove < 0) {
                return
            }
            if (!moving) {
                return
            }
            moving = false

            val datePos = getPosFirstDate()
            // A dropped header, or any row that is not an event, is left where it is.
            if (mAdapter.items[posLastMove] !is TimeTableModel) {
                return
            }
            val event = mAdapter.items[posLastMove] as TimeTableModel
            val dateTracked = mAdapter.items[datePos] as DateItemTimeTable
            val dateChanged = event.date
            event.date = dateTracked


            // A row dropped last keeps its new date value but is not reordered, has its times left
            // unchanged and is not sent.
            if (posLastMove < 0 || posLastMove == mAdapter.items.size - 1) {
                return
            }
            val calendarStart = Calendar.getInstance()
            val calendarEnd = Calendar.getInstance()
            event.event?.startDate?.let { calendarStart.timeInMillis = it.time }
            event.event?.endDate?.let { calendarEnd.timeInMillis = it.time }

            // Only year, month and day are replaced, so the hour and minute taken from the event
            // remain.
            calendarStart.set(dateTracked.occurenceDay.year, dateTracked.occurenceDay.month, dateTracked.occurenceDay.day)
            // Reading timeInMillis makes Calendar recompute the time from the fields just set.
            calendarStart.timeInMillis

            calendarEnd.set(dateTracked.occurenceDay.year, dateTracked.occurenceDay.month, dateTracked.occurenceDay.day)
            calendarEnd.timeInMillis
            event.event?.startDate?.time = calendarStart.timeInMillis
            event.event?.endDate?.time = calendarEnd.timeInMillis

            // With no start date this is 0, so the row is placed by that value's time of day.
            val dateTime = event.event?.startDate?.time ?: 0

            // The event is taken out and put back after the header. It goes before the first event
            // of that day whose start time of day is later, or else just before the next date
            // header. Only the time of day counts: the dropped event now has the header's date,
            // while the other rows keep their own.
            val timeOfDay = { t: Long -> Calendar.getInstance().apply { timeInMillis = t }.let { it[Calendar.HOUR_OF_DAY] * 60 + it[Calendar.MINUTE] } }
            mAdapter.items.removeAt(posLastMove)

            var i = datePos + 1

            // Example: rows are header H1, header H2, A at 9:00, B at 8:00, C at 10:00, header H3
            // and A was dropped at index 2. datePos is 1, A is removed, B at 8:00 is passed, and A
            // goes in at index 3 before C at 10:00.
            while (i < mAdapter.items.size) {
                val tabItem = mAdapter.items[i]
                val dateTimeItem = tabItem is TimeTableModel
                var dateItemTime = (tabItem as? TimeTableModel)?.event?.startDate?.time ?: 0

                var d = DateUtils.formatDateTime(
                    context /* Context */,
                    dateTime /* long */,
                    DateUtils.FORMAT_SHOW_TIME /* int */
                )

                val dT = DateUtils.formatDateTime(
                    context /* Context */,
                    dateItemTime /* long */,
                    DateUtils.FORMAT_SHOW_TIME /* int */
                )

                // Reaching the next header ends the day, so the event goes last in its new day.
                if (tabItem is DateItemTimeTable) {
                    mAdapter.items.add(i, event)
                    mAdapter.notifyItemMoved(posLastMove, i)
                    break

                } else if (dateTimeItem && timeOfDay(dateItemTime) > timeOfDay(dateTime)) {
                    mAdapter.items.add(i, event)
                    mAdapter.notifyItemMoved(posLastMove, i)
                    break

                }
                i++

            }
            // Past the final row with no header or later event, the event is appended at the end.
            if (i == mAdapter.items.size) {
                mAdapter.items.add(event)
                mAdapter.notifyItemMoved(posLastMove, i)
            }


            sendMoveToServer(event, dateTracked)
        }


        // Records each move so clearView knows the final position once the drag ends.
        override fun onMoved(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            fromPos: Int,
            target: RecyclerView.ViewHolder,
            toPos: Int,
            x: Int,
            y: Int
        ) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
            posLastMove = toPos
            fromLasMove = fromPos
        }

        // A row may only swap places with a date header, never with the first or last row, so a
        // drag hops over day boundaries one header at a time and events within a day are not
        // reordered here.
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            if (target.adapterPosition == 0) {
                return false
            }
            val curentDate = mAdapter.items[viewHolder.adapterPosition]
            if (mAdapter.items[target.adapterPosition] !is DateItemTimeTable || target.adapterPosition == mAdapter.items.size - 1) {
                return false
            }

            // The list is updated before notifying so the adapter's data already matches the move
            // it reports.
            mAdapter.items.removeAt(viewHolder.adapterPosition)
            mAdapter.items.add(target.adapterPosition, curentDate)
            mAdapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
            return true
        }

        // Also records the card's resting elevation, read when a drag or swipe starts on this row.
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {

            if (viewHolder.itemView.findViewById<View>(R.id.cardView3) != null) {
                oldElevation =
                    ViewCompat.getElevation(viewHolder.itemView.findViewById<View>(R.id.cardView3))

            }
            // Rows no longer bound to an adapter position get no flags and cannot be moved.
            return when (viewHolder.adapterPosition < 0) {
                true -> 0
                else -> {
                    when (mAdapter.items[viewHolder.adapterPosition] is DateItemTimeTable) {
                        // makeFlag with no directions gives 0, so headers cannot be dragged or
                        // swiped.
                        true -> makeFlag(
                            ItemTouchHelper.ACTION_STATE_DRAG,
                            0
                        )
                        else -> {
                            // Events drag in the directions the host allows; swiping is never
                            // enabled here.
                            makeMovementFlags(callbacks.getDragFlags(), 0)
                        }
                    }

                }
            }

        }


        // Returning 0 once after a swipe touch ends tells ItemTouchHelper there is no swipe
        // direction, so the row springs back.
        override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
            if (swipeBack) {
                swipeBack = false
                return 0
            }
            return super.convertToAbsoluteDirection(flags, layoutDirection)
        }

        // Walks up from posLastMove and returns the first header found, the day the dropped row
        // now falls under; -1 when no header is above it.
        fun getPosFirstDate(): Int {
            for (k in posLastMove downTo 0) {
                val trackedItem = mAdapter.items[k]
                if (trackedItem is DateItemTimeTable) {
                    return k
                }
            }
            return -1
        }
    }

    /**
     * Whether the swipe buttons are shown; it becomes VISIBLE after a swipe beyond 300dp to the
     * left.
     */
    enum class ButtonsState {
        GONE,
        VISIBLE
    }
}
