package com.ralnodor.app.feature.program.picker

import com.ralnodor.app.data.model.WorkoutCategory

/** What a category tile does when tapped. */
class PickerActions(val onCategory: (WorkoutCategory) -> Unit)
