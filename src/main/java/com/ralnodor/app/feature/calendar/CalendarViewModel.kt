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
    init {
        // A missing hook or any failure it throws is ignored.
        viewModelScope.launch { runCatching { (CalendarState2.refreshHook as (suspend () -> Unit)?)?.invoke() } }
    }

    fun refresh() {
        viewModelScope.launch {
            runCatching { (CalendarState2.refreshAction as suspend () -> Unit)() }
            // Reset even when the refresh action fails, because runCatching swallows the error.
            refreshing.value = false
        }
    }

}
