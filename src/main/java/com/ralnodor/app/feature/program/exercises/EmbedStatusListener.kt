package com.ralnodor.app.feature.program.exercises

import androidx.compose.runtime.MutableState

import com.ralnodor.app.data.db.ExerciseEntity

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * Receives status strings from the hidden player page and settles an embed check for exercise.
 */
class EmbedStatusListener(
    val embedState: MutableState<EmbedCheck>,
    val exercise: ExerciseEntity,
    val onDismiss: Function0<Unit>,
    val urlState: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(code: String) {
        // Codes arriving after the state has left Checking are dropped, so a late or repeated
        // report cannot overwrite an already settled result.
        if (embedState.value !== EmbedCheck.Checking) return

        // "slow" (the player script has not arrived yet) and "loaded" (it arrived late) settle
        // nothing. Any code not listed, including unlisted errors, saves the link.
        when (code) {
            "ready" -> ExerciseUi.saveVideoLink(exercise, onDismiss, urlState)
            // Player error codes that mark the video as not embeddable
            "101", "150", "152" -> embedState.value = EmbedCheck.NotEmbeddable
            "slow", "loaded" -> Unit
            else -> ExerciseUi.saveVideoLink(exercise, onDismiss, urlState)
        }
    }
}
