package com.ralnodor.app.feature.gym.checkin

import androidx.compose.runtime.MutableState
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.feature.program.exercises.ExerciseUi

/**
 * "Use It Anyway" of the video sheet: saves the typed link on the exercise although the video can't
 * play inside the app, then closes the sheet.
 */
class ExerciseLinkAction(
    val exercise: ExerciseEntity,
    val onDismiss: kotlin.jvm.functions.Function0<Unit>,
    val urlState: MutableState<String>,
) : () -> Unit {
    override fun invoke() = ExerciseUi.saveVideoLink(exercise, onDismiss, urlState)
}
