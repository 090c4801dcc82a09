package com.ralnodor.app.feature.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnodor.app.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import com.ralnodor.app.data.db.ExerciseEntity
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class ExerciseHistoryViewModel(exerciseId: String) : ViewModel() {

        /**
         * Holds null until the first emission. Upstream stays active for 5 s after the last
         * subscriber leaves.
         */
        val exercise: StateFlow<ExerciseEntity?> =
            AppContainer.exercises.observeExercise(exerciseId)
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

        /**
         * Null means not yet loaded, while an empty list means no session contains the exercise.
         * The list is recomputed whenever the saved workouts change.
         */
        val entries: StateFlow<List<HistoryEntry>?> =
            AppContainer.workouts.observeSessions()
                .map { sessions -> buildHistoryEntries(sessions, exerciseId) }
                .flowOn(Dispatchers.Default)
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
}
