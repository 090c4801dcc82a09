/*
 * Makes a clickable element shrink to 60% while held and spring back on release, with no ripple.
 * The press state is collected from the same interaction source the tap detector feeds, so the
 * animation follows exactly the gestures it sees. A tap gives a light haptic tick unless
 * the element is already selected, then runs onClick.
 */
package com.ralnodor.app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

/**
 * Tile press feedback: shrinks while pressed and handles the click
 * without a ripple, observing its own interaction source.
 */
internal fun Modifier.PressIndicationModifier(
    enabled: Boolean,
    role: Role,
    selected: Boolean = false,
    onClick: () -> Unit,
): Modifier = composed {
    // Remembered so the source, and the press state collected from it, survive recomposition; a
    // new source on every pass would drop a press in progress.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    val scale by animateFloatAsState(
        targetValue = if (pressed) 0.6f else 1f,
        label = "press",
    )
    val haptics = LocalHapticFeedback.current
    val click by rememberUpdatedState { if (!selected) haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove); onClick() }
    graphicsLayer {
        // When disabled the layer keeps its default scale of 1.
        if (enabled) {
            scaleX = scale
            scaleY = scale
        }
    }
        .semantics(mergeDescendants = true) {
            this.role = role
            onClick { click(); true }
            if (!enabled) disabled()
        }
        // The tap is read by hand, not with clickable, whose gesture consumes the down: left
        // unconsumed, a long-press detector put on the modifier before this one (the calendar's day
        // card) still sees it. A hold past the long-press timeout is that detector's, not a click.
        .pointerInput(enabled) {
            if (enabled) awaitEachGesture {
                val press = PressInteraction.Press(awaitFirstDown().position)
                interactionSource.tryEmit(press)
                val up = withTimeoutOrNull(viewConfiguration.longPressTimeoutMillis) { waitForUpOrCancellation() }
                interactionSource.tryEmit(if (up != null) PressInteraction.Release(press) else PressInteraction.Cancel(press))
                if (up != null) { up.consume(); click() }
            }
        }
}
