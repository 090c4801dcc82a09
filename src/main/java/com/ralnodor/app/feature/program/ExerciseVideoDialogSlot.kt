/*
 * Exposes the exercise video player as a composable value that takes a URL, a name and a dismiss
 * callback.
 */
package com.ralnodor.app.feature.program

import androidx.compose.runtime.Composable
import com.ralnodor.app.feature.program.exercises.ExerciseVideoPlayer

val ExerciseVideoDialogSlot: @Composable (String, String, () -> Unit) -> Unit =
  { url, name, onDismiss -> ExerciseVideoPlayer(url, name, onDismiss) }
