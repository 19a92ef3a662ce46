/*
 * Builds and ranks event suggestions for the event editor. getSuggestions keeps only family,
 * Google and Outlook calendar events, drops duplicates, and makes an EventSuggestionModel for each
 * event with a subtitle and a computed color. getMatchinSuggestions then picks up to three models
 * whose titleLower contains the typed text, with prefix matches first and word-start matches next.
 */
package com.draladex.app.event.edit

import android.content.Context
import com.draladex.R
import com.draladex.app.timetables.TimetableEventEditActivity
import com.draladex.util.DateTimeUtil
import com.draladex.util.EventUtil
import com.draladex.util.normalize
import com.dranero.fiz.api.account.IExtendedFamily
import com.dranero.fiz.api.common.MetaIdTypeEnum
import com.dranero.fiz.api.event.CalendarBean
import com.dranero.fiz.api.event.IEvent
import java.util.Locale
import java.util.regex.Pattern

/**
 * This function will get all events and returns at most three of those whose title includes [toSearch],
 * sorted by how closely the title matches.
 * @receiver events
 * @param toSearch The text that the events title should include
 * @return List of events that include [toSearch] in their title
 */
fun ArrayList<TimetableEventEditActivity.EventSuggestionModel>?.getMatchinSuggestions(toSearch: String): List<TimetableEventEditActivity.EventSuggestionModel> {
    // Quoting makes regex characters in toSearch match literally inside the word-boundary pattern.
    val quoteToRegex = Pattern.quote(toSearch)

    this ?: return ArrayList()
    // toSearch is compared unchanged, so it must already be in the same case as titleLower. Models
    // with a null titleLower are dropped here.
    return this.filter {
        // Example for "art": "art class" is a prefix match and comes first, "modern art" is a
        // word-start match and comes next, and "party" comes last. Under descending order, true
        // sorts before false.
        it.titleLower?.contains(toSearch) ?: false
    }.sortedWith(
            compareByDescending<TimetableEventEditActivity.EventSuggestionModel, Boolean?>(nullsLast()) { eventSuggestionModel ->
                eventSuggestionModel.titleLower?.startsWith(toSearch)
            }.thenByDescending(nullsLast()) { eventSuggestionModel ->
                eventSuggestionModel.titleLower?.let { eventTitle ->
                    ".*\\b$quoteToRegex.*".toRegex().matches(eventTitle)
                }
            }.thenBy(nullsLast()) { eventSuggestionModel ->
                eventSuggestionModel.titleLower?.contains(toSearch)
            }
    )
            .take(3)
}

/**
 * This function keeps the events of family, Google and Outlook calendars,
 * removes duplicates and builds a suggestion for each remaining event.
 */
fun List<IEvent>?.getSuggestions(context: Context, family: IExtendedFamily, calendarList: ArrayList<CalendarBean>) : ArrayList<TimetableEventEditActivity.EventSuggestionModel>{
    val events = ArrayList<TimetableEventEditActivity.EventSuggestionModel>()
    // Calendars are looked up by metaId. An event whose calendarId matches no calendar passes null
    // to the color calculation.
    val calendars = calendarList.associateBy { it.metaId }
    if (this != null) {
        val filteredEvents = this.filter {
            it.calendarId.type == MetaIdTypeEnum.calendar ||
                    it.calendarId.type == MetaIdTypeEnum.extCalendarGoogle ||
                    it.calendarId.type == MetaIdTypeEnum.extCalendarOutlook
        }.distinctBy {
            // Events with the same normalized lowercase text, description, place and color count
            // as duplicates, and only the first is kept. A null text is keyed as empty, so it
            // collides with an empty title.
            listOf(
                    it.text?.lowercase(Locale.getDefault())?.normalize() ?: "",
                    it.description?.lowercase(Locale.getDefault())?.normalize(),
                    it.where?.lowercase(Locale.getDefault())?.normalize(),
                    it.color
            )
        }
        filteredEvents.forEach { event ->
            val subtitles = ArrayList<String>()
            // The subtitle starts with the all-day label or the formatted time, then adds the
            // place and the description when they are non-empty, joined with " | ". For example,
            // an all-day event at Gym with no description gives the label followed by " | Gym".
            if (event.allDay) {
                subtitles.add(context.getString(R.string.event_edit_all_day))
            } else {
                subtitles.add(DateTimeUtil.formatTimeForEventOnWall(context, event))
            }
            if (!event.where.isNullOrEmpty()) {
                subtitles.add(event.where!!)
            }
            if (!event.description.isNullOrEmpty()) {
                subtitles.add(event.description!!)
            }
            val attendeeIds = ArrayList<Long>()
            attendeeIds.addAll(event.attendeeIds)

            events.add(TimetableEventEditActivity.EventSuggestionModel(
                    event,
                    event.text,
                    subtitles.joinToString(" | "),
                    EventUtil.getInstance().calculateEventColor(
                            context,
                            event,
                            attendeeIds,
                            family,
                            calendars[event.calendarId],
                            false
                    )
            ))
        }
    }
    return events
}
