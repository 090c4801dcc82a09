/*
 * Narrows the observed exercise catalog to custom movements sorted by name. The view model maps
 * each catalog and keeps the latest result, starting as an empty list. The collector class filters
 * and sorts each list before forwarding it downstream.
 */
package com.ralnodor.app.feature.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.ExerciseEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Upstream observation stays active for 5 seconds after the last subscriber leaves, then stops
 * until a new subscriber arrives.
 */
class CustomExercisesViewModel : ViewModel() {
    /** Custom movements only, name-sorted. */
    val uiState: StateFlow<List<ExerciseEntity>> = AppContainer.exercises.observeAll()
        .map { catalog -> catalog.filter { it.isCustom }.sortedBy { it.name } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
}

/** The collector behind uiState's map: each catalog reaches [downstream] as custom movements only, name-sorted. */
class CustomExerciseCollector(private val downstream: FlowCollector<List<ExerciseEntity>>) : FlowCollector<List<ExerciseEntity>> {
    override suspend fun emit(value: List<ExerciseEntity>) {
        downstream.emit(value.filter { it.isCustom }.sortedBy { it.name })
    }
}
