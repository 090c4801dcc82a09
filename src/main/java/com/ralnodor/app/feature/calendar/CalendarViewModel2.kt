package com.ralnodor.app.feature.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnodor.app.AppContainer
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class CalendarViewModel2 : ViewModel() {
    /**
     * The saved workouts that All Workouts groups by month. The upstream stays active five
     * seconds after the last collector leaves; the state is null until the first value.
     */
    val uiState = AppContainer.workouts.observeAll().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )
    val store = UndoHolder(viewModelScope)
}
