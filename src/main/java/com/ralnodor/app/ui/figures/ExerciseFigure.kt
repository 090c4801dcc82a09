/*
 * Draws an exercise clip on a Canvas and keeps the frame shown in Compose state. The clip is taken
 * straight from ExercisePackStore when the pack is already installed, else loaded on the IO
 * dispatcher. A looping clip with no fixed frame and animation on is advanced on every display
 * frame; otherwise the frame is the requested index or the clip's default, clamped. The short
 * overload reads the theme's colours and draws nothing for a null name.
 */
package com.ralnodor.app.ui.figures

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
internal fun ExerciseFigure(
    exerciseName: String,
    figureColor: Color,
    loadColor: Color,
    gearColor: Color,
    modifier: Modifier = Modifier,
    frameIndex: Int? = null,
    animate: Boolean = true,
    onClip: ((ExerciseClip) -> Unit)? = null,
) {
    val context = LocalContext.current
    val clip = rememberExerciseClip(context, exerciseName)

    // Runs once per clip instance, so the callback fires again only when a new clip arrives.
    LaunchedEffect(clip) {
        clip?.let { onClip?.invoke(it) }
    }

    // Keyed on the clip, so a newly loaded clip starts from its own initial frame.
    var frame by remember(clip) {
        mutableIntStateOf(
            when {
                clip == null -> 0
                frameIndex != null -> frameIndex.coerceIn(0, clip.frames.lastIndex)
                else -> clip.defaultFrameIndex()
            },
        )
    }

    if (frameIndex == null && animate && clip != null && clip.looping) {
        // Advance the frame on every display frame, timed from the first one.
        LaunchedEffect(clip) {
            // Zero marks that no frame time is known yet; time counts from the first display
            // frame, so playback starts at t = 0.
            var start = 0L
            while (true) {
                withFrameNanos { nanos ->
                    if (start == 0L) start = nanos
                    val t = (nanos - start) / 1_000_000_000.0
                    frame = clip.frameAt(t)
                }
            }
        }
    } else if (clip != null) {
        // Keyed on frameIndex as well, so a changed request moves the frame without reloading.
        LaunchedEffect(clip, frameIndex) {
            frame = (frameIndex ?: clip.defaultFrameIndex()).coerceIn(0, clip.frames.lastIndex)
        }
    }

    if (clip != null) {
        val shown = frame
        Canvas(modifier) {
            drawClip(clip, shown, figureColor, loadColor, gearColor)
        }
    }
}

@Composable
private fun rememberExerciseClip(
    context: Context,
    exerciseName: String,
): ExerciseClip? {
    // A synchronous lookup lets an already installed pack draw on the first composition; an empty
    // name is passed as null and yields nothing.
    val clip = ExercisePackStore.loadClip(exerciseName.takeIf { it.isNotEmpty() })
    // The produced value starts as the synchronous clip and is replaced once the IO load finishes.
    val loaded by produceState(clip, exerciseName, context) {
        value = withContext(Dispatchers.IO) {
            ExercisePackStore.ensureLoaded(context.applicationContext)
            ExercisePackStore.loadClip(exerciseName)
        }
    }
    // The synchronous clip wins when present; otherwise the loaded one, which stays null until the
    // pack and record are read.
    return clip ?: loaded
}

/** The exercise's figure in the theme's colours: the figure in the accent, its load and gear muted. */
@Composable
internal fun ExerciseFigure(name: String?, modifier: Modifier = Modifier, animate: Boolean = true) {
    val colors = app.theme.LocalWaiverFormState.current
    // The load and gear share the muted accent.
    ExerciseFigure(name ?: return, colors.accent, colors.accentMuted, colors.accentMuted, modifier, animate = animate)
}
