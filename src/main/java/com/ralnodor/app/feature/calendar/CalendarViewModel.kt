package com.ralnodor.app.feature.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnodor.app.AppContainer
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.json.JSONObject

class CalendarViewModel : ViewModel() {
    /**
     * Stays null until the first emission; the source is kept alive for 5 seconds after the last
     * collector leaves.
     */
    val events = AppContainer.workouts.observeEvents().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
    val hiddenClientTags = AppContainer.prefs.stateFlow("hiddenClientTags", null as String?)
    val displayedMonth = MutableStateFlow(YearMonth.now())
    val selectedDate = MutableStateFlow(LocalDate.now())
    val viewMode = MutableStateFlow(CalendarMode.Month)
    val selectedItem = MutableStateFlow<CalendarSelection?>(null)
    val searchOpen = MutableStateFlow(false)
    val refreshing = MutableStateFlow(false)
    val calendarSync = UndoHolder(viewModelScope)
    val sourceFilter = MutableStateFlow<SourceChoice>(SourceChoice.All)
    val clientTag = MutableStateFlow<String?>(null)
    val editingClients = MutableStateFlow(false)
    init {
        // A missing hook or any failure it throws is ignored.
        viewModelScope.launch { runCatching { (CalendarState2.refreshHook as (suspend () -> Unit)?)?.invoke() } }
    }

    fun showMonth(month: YearMonth) {
        displayedMonth.value = month
    }

    fun selectDate(date: LocalDate) {
        selectedDate.value = date
    }

    /** Shows today's month with today selected. */
    fun showToday() {
        val today = LocalDate.now()
        displayedMonth.value = YearMonth.from(today)
        selectedDate.value = today
    }

    /** Filters the calendar to the client [tag]; null shows every client. */
    fun selectClientTag(tag: String?) {
        clientTag.value = tag
    }

    /**
     * Hides the client [tag] from the client list, stamped with the time, so a workout created for
     * it later shows it again. [clientsLeft] is the number of clients still listed afterwards.
     */
    fun hideClientTag(tag: String, clientsLeft: Int) {
        val hidden = parseMarkData(hiddenClientTags.value).toMutableMap()
        hidden[tag] = System.currentTimeMillis()
        AppContainer.prefs.putString("hiddenClientTags", hidden.entries.joinToString(",", "{", "}") { "${JSONObject.quote(it.key)}:${it.value}" })
        // The filter can't stay on a client that is no longer listed.
        if (clientTag.value == tag) clientTag.value = null
        // With fewer than two clients left there is nothing to edit.
        if (clientsLeft < 2) editingClients.value = false
    }

    fun refresh() {
        viewModelScope.launch {
            runCatching { (CalendarState2.refreshAction as suspend () -> Unit)() }
            // Reset even when the refresh action fails, because runCatching swallows the error.
            refreshing.value = false
        }
    }

}
