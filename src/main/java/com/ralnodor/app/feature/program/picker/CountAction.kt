package com.ralnodor.app.feature.program.picker

import com.ralnodor.app.data.db.ExerciseEntity

/**
 * Binds this controller's countInSection as a plain function value.
 */
fun countAction(controller: PickerController): (ExerciseEntity) -> Int = controller::countInSection
