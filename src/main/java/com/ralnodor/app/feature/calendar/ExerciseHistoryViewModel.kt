package com.ralnodor.app.feature.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnodor.app.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class ExerciseHistoryViewModel(exerciseId: String) : ViewModel() {

        /**
         * Holds null until the first emission. Upstream stays active for 5 s after the last
         * subscriber leaves.
         */
        val exerciseState: StateFlow<Exercise?> =
            AppContainer.exercises.observeExercise(exerciseId)
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

        /**
         * Null means not yet loaded, while an empty list means no session contains the exercise.
         * The list is recomputed whenever sessions or the exercise change.
         */
        val entries: StateFlow<List<ExerciseSessionEntry>?> =
            AppContainer.workouts.observeSessions()
                .combine(AppContainer.exercises.observeExercise(exerciseId)) { sessions, exercise ->
                val offset = exercise?.progressionOffset ?: 0
                // Only the first matching session exercise per session is used, and sessions
                // without one are dropped. The result is sorted newest first.
                sessions.mapNotNull { ss ->
                    val ss = ss.sessionExercises.firstOrNull { it.exerciseId == exerciseId }
                        ?: return@mapNotNull null
                    ExerciseSessionEntry(
                        sessionId = ss.id,
                        date = ss.date,
                        sets = ss.sets,
                        duration = ss.durationSeconds,
                        wodScheme = ss.wodScheme,
                        rxLevel = ss.rxLevel,
                        sessionTotalSeconds = ss.totalSeconds,
                        stimulus = ss.stimulus,
                        pain = ss.pain,
                        photoCount = ss.photos.size,
                        notes = ss.notes,
                        setTimestamps = ss.setTimestamps,
                        progressionOffset = offset
                    )
                }.sortedByDescending { it.date }
            }
                .flowOn(Dispatchers.Default)
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
}
