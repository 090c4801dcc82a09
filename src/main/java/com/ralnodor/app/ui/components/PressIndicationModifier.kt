/*
 * Makes a clickable element shrink to 60% while held and spring back on release, with no ripple.
 * The press state is collected from the same interaction source handed to clickable, so the
 * animation follows exactly the gestures clickable sees. A tap gives a light haptic tick unless
 * the element is already selected, then runs onClick.
 */
package com.ralnodor.app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.Role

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
    graphicsLayer {
        // When disabled the layer keeps its default scale of 1.
        if (enabled) {
            scaleX = scale
            scaleY = scale
        }
    }
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            role = role,
            onClick = { if (!selected) haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove); onClick() },
        )
}
