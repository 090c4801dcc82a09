/*
 * Replays a squash-and-bounce on pop whenever the row's highlighted flag flips, but not when the
 * row first appears.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.ralnodor.app.feature.social.data.WhiteboardRow

/** Drives the bump animation whenever the row's highlight changes. */
@Composable
internal fun WhiteboardBump(
    row: WhiteboardRow,
    pop: Animatable<Float, *>,
) {
    // Starts equal to the current flag, so the effect's first run returns without animating.
    var seen by remember { mutableStateOf(row.highlighted) }
    LaunchedEffect(row.highlighted) {
        // Only animate once per change of the highlight.
        if (seen == row.highlighted) return@LaunchedEffect
        seen = row.highlighted
        // Snaps to 0.75, then springs to 1 with damping 0.35, overshooting before it settles;
        // another flip cancels this and restarts.
        pop.snapTo(0.75f)
        pop.animateTo(1f, spring(dampingRatio = 0.35f, stiffness = Spring.StiffnessMedium))
    }
}
