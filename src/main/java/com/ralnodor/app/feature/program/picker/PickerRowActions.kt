package com.ralnodor.app.feature.program.picker

import androidx.compose.ui.focus.FocusManager
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.feature.program.ui.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * For kind 0 the capture must be a CoroutineScope and otherwise a FocusManager. A wrong type throws.
 */
class PickerRowActions(private val capture: Any, private val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // 0: delete the exercise in the background, else: keyboard action on the captured focus object
        when (kind) {
            0 -> {
                val exercise = p1 as ExerciseEntity
                (capture as CoroutineScope).launch { deleteExerciseOrReport(exercise) }
                // This feedback fires at launch, before the delete finishes or fails.
                Haptics.heavy()
            }
            else -> {
                (capture as FocusManager).clearFocus()
            }
        }
    }
}
