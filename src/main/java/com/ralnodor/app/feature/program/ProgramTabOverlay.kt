package com.ralnodor.app.feature.program

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralnodor.app.feature.program.ui.ProgramOverlays
import com.ralnodor.app.feature.program.ui.dismissProgramOverlays

/**
 * Drawn above the Program tab's screens while that tab is shown: the exercise video dialog, when
 * one is open. Leaving the tab keeps the video open for the next visit.
 */
@Composable
fun ProgramTabOverlay() {
    val video by ProgramOverlays.video.collectAsStateWithLifecycle()
    video?.let { ExerciseVideoDialogSlot(it.url, it.exerciseName) { dismissProgramOverlays() } }
}
