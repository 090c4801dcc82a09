package com.ralnodor.app.feature.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.ExerciseEntity
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Settings' own state: the custom exercises it lists, and deleting them. */
class SettingsViewModel : ViewModel() {
    /** Custom movements only, name-sorted, as [CustomExercisesViewModel] lists them. */
    val hiddenExercises: StateFlow<List<ExerciseEntity>> = AppContainer.exercises.observeAll()
        .map { catalog -> catalog.filter { it.isCustom }.sortedBy { it.name } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    fun delete(items: List<ExerciseEntity>) {
        viewModelScope.launch { deleteExercises(items) }
    }

    fun deleteExercise(exercise: ExerciseEntity) = delete(listOf(exercise))
}
