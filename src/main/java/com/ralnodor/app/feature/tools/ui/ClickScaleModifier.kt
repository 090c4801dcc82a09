/*
 * Makes an element clickable, and long-clickable when a handler is given, and shrinks it to
 * pressScale while a press lasts. One remembered interaction source feeds both the click modifier
 * and the press tracking, so the animation follows the same presses that fire the clicks.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.semantics.Role

/** Scales the element down while it is pressed and makes it clickable. */
fun Modifier.clickScaleModifier(onClick: () -> Unit, enabled: Boolean, onLongClick: (() -> Unit)?, pressScale: Float): Modifier = composed {
    // remember keeps the same source across recompositions, so the pressed state is not lost in
    // the middle of a press.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // A damping ratio below 1 lets the size bounce a little before it settles. For example, with
    // pressScale 0.9 the element eases to 0.9 on press and back to 1 on release.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) pressScale else 1f,
        label = "pressScale",
        animationSpec = spring(
            dampingRatio = 0.6f,
            stiffness = 987f
        )
    )
    // indication is null, so the scale is the only press feedback.
    this.scale(scale)
        .then(
            if (onLongClick != null) Modifier.combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onLongClick = onLongClick,
                onClick = onClick
            ) else Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            )
        )
}
