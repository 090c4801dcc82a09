package com.ralnodor.app.feature.program.picker

import com.ralnodor.app.data.model.WorkoutCategory

/** What the category tiles show: one tile per category, in this order. */
data class PickerUiState(val categories: List<WorkoutCategory>)
