/*
 * Builds a user-created exercise from form values held in Compose state and saves it in the
 * background when invoked as a plain callback. The save is launched on the app's main scope, so
 * haptic feedback and dismissal happen at once without waiting for storage. Failures other than
 * cancellation go to the app's save-error reporter instead of being thrown.
 */
package com.ralnodor.app.feature.program.exercises

import androidx.compose.runtime.MutableState
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.Equipment
import com.ralnodor.app.data.model.ExerciseCategory
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.feature.program.ui.Haptics
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

private class AddCustomExerciseContentAction(
    private val presetBodyPart: BodyPart?,
    private val mode: PickerMode,
    private val onDismiss: () -> Unit,
    private val selected: MutableState<BodyPart>,
    private val videoLink: MutableState<String>,
    private val name: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // A preset body part overrides the picker, so the selection state is ignored whenever one
        // was supplied.
        val part = presetBodyPart ?: selected.value
        // A blank or whitespace-only link is stored as null rather than as an empty string.
        val reference = videoLink.value.trim().ifEmpty { null }
        val custom = ExerciseEntity(
            name = name.value.trim(),
            bodyParts = listOf(part),
            equipment = Equipment.Other,
            category = ExerciseCategory.Compound,
            kind = mode.exerciseKind,
            thumbnailSystemImage = ExerciseUi.iconName(part),
            defaultSets = 3,
            defaultReps = 10,
            defaultWeight = null,
            isCustom = true,
            videoURLString = reference,
        )
        AppContainer.mainScope.launch {
            runCatching { AppContainer.exercises.save(custom) }
                .onFailure {
                    // Rethrowing cancellation lets the coroutine stop normally instead of showing
                    // a spurious save error.
                    if (it is CancellationException) throw it
                    AppContainer.reportSaveError("Couldn't save your new exercise. Your last change may be lost.")
                }
        }
        Haptics.tap()
        onDismiss()
    }
}
