package com.ralnodor.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme.LocalWaiverFormState

// The tap modifiers screens use. The pressed-scale ones hand on to PressIndicationModifier; the
// plain ones are clickable with or without a ripple. Each hand-called form takes
// (modifier, onClick, flag, defaults) as the decompiled screens pass it: bit 2 of defaults leaves
// the flag at its default.

fun Modifier.pressable(onClick: () -> Unit, enabled: Boolean = true, scaleOnPress: Boolean = true): Modifier =
    if (scaleOnPress) PressIndicationModifier(enabled = enabled, role = Role.Button, onClick = onClick)
    else clickable(enabled = enabled, role = Role.Button, onClick = onClick)

fun Modifier.tappable(onClick: () -> Unit, enabled: Boolean = true): Modifier =
    PressIndicationModifier(enabled = enabled, role = Role.Button, onClick = onClick)

fun Modifier.pressClickable(onClick: () -> Unit, enabled: Boolean = true, ripple: Boolean = true): Modifier =
    if (ripple) clickable(enabled = enabled, role = Role.Button, onClick = onClick)
    else PressIndicationModifier(enabled = enabled, role = Role.Button, onClick = onClick)

fun Modifier.wodPress(onClick: () -> Unit, enabled: Boolean = true): Modifier = pressable(onClick, enabled)
fun Modifier.weightliftingInteractive(onClick: () -> Unit, enabled: Boolean = true): Modifier = pressable(onClick, enabled)
fun Modifier.tapTarget(onClick: () -> Unit, enabled: Boolean = true): Modifier = pressable(onClick, enabled)
fun Modifier.softClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = pressable(onClick, enabled)
fun Modifier.pitClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = pressable(onClick, enabled)
/** The same with only the action, given in parentheses or as a trailing lambda. */
fun Modifier.pitClickable(onClick: () -> Unit): Modifier = pressable(onClick, true)

fun Modifier.appClickable(onClick: () -> Unit, enabled: Boolean = true): Modifier =
    clickable(enabled = enabled, role = Role.Button, onClick = onClick)
fun Modifier.clickableIf(onClick: (() -> Unit)?, enabled: Boolean = true): Modifier =
    if (onClick == null) this else clickable(enabled = enabled, role = Role.Button, onClick = onClick)
fun Modifier.clickableSurface(onClick: () -> Unit, enabled: Boolean = true): Modifier = appClickable(onClick, enabled)
fun Modifier.clickableItem(onClick: () -> Unit, enabled: Boolean = true): Modifier = appClickable(onClick, enabled)
fun Modifier.clickableCard(onClick: () -> Unit, enabled: Boolean = true): Modifier = appClickable(onClick, enabled)
fun Modifier.clickableWithFeedback(onClick: () -> Unit, enabled: Boolean = true): Modifier = appClickable(onClick, enabled)
fun Modifier.tapClickable(onClick: () -> Unit, enabled: Boolean = true): Modifier = appClickable(onClick, enabled)
/** The same with only the action, given in parentheses or as a trailing lambda. */
fun Modifier.tapClickable(onClick: () -> Unit): Modifier = appClickable(onClick, true)
fun Modifier.gymClickable(onClick: () -> Unit, enabled: Boolean = true): Modifier = appClickable(onClick, enabled)
fun Modifier.dtClick(onClick: () -> Unit, enabled: Boolean = true): Modifier = appClickable(onClick, enabled)
fun Modifier.plainClickable(onClick: () -> Unit, enabled: Boolean = true): Modifier = appClickable(onClick, enabled)
fun Modifier.roundedModifier(onClick: () -> Unit, enabled: Boolean = true): Modifier =
    clip(RoundedCornerShape(12.dp)).appClickable(onClick, enabled)
fun Modifier.accessibleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = appClickable(onClick, enabled)

/** Clickable with no ripple or press feedback at all. */
fun Modifier.noRippleClickable(onClick: () -> Unit, enabled: Boolean = true): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClick = onClick,
    )
}
fun Modifier.clickableNoRipple(onClick: () -> Unit, enabled: Boolean = true): Modifier = noRippleClickable(onClick, enabled)

/** A card's background: the theme's surface under 16 dp corners. */
fun Modifier.cardSurface(): Modifier = composed {
    clip(RoundedCornerShape(16.dp)).background(LocalWaiverFormState.current.surface)
}
fun Modifier.panel(): Modifier = cardSurface()
fun Modifier.listItemPadding(): Modifier = padding(horizontal = 16.dp, vertical = 12.dp)

/** The hand-called form: (modifier, onClick, flag, defaults); the flag is `enabled`. */
internal fun handTap(modifier: Modifier?, onClick: Any?, enabled: Boolean, defaults: Int, pressed: Boolean): Modifier {
    val base = modifier ?: Modifier
    if (onClick == null) return base
    val on = if (defaults and 4 != 0) true else enabled
    val action = run0(onClick)
    return if (pressed) base.pressable(action, on) else base.appClickable(action, on)
}
