/*
 * Hosts the fist bump burst for a pending selection held in SelectionStore, and defines the shared
 * easing helpers and phase constants. Elements report their bounds through anchoredModifier. While
 * a selection is pending, the host covers the viewport, gives a haptic, plays a 2600 ms progress
 * animation, and then clears the selection. It feeds that progress to FistBumpIconContent.
 */
@file:JvmName("FistBumpBurstKt")
@file:JvmMultifileClass

package com.ralnodor.app.ui.components

import android.provider.Settings
import android.view.HapticFeedbackConstants
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import theme.SwatchStyleLocal

internal val easeIn = CubicBezierEasing(0.55f, 0.0f, 0.85f, 0.35f)
internal val easeOut = CubicBezierEasing(0.42f, 0.0f, 1.0f, 1.0f)
internal fun lerp(a: Float, b: Float, fraction: Float): Float = a + (b - a) * fraction

/**
 * Maps progress into the start..end window, clamps it to 0..1, then eases it. For start 0.34, end
 * 0.68 and progress 0.51 the raw fraction is 0.5, and any progress before start gives 0.
 */
internal fun easedFraction(progress: Float, start: Float, end: Float, easing: Easing): Float {
    val raw = ((progress - start) / (end - start)).coerceIn(0f, 1f)
    return easing.transform(raw)
}

/**
 * Full-viewport host for the fist bump burst. Renders nothing while no
 * selection is pending and clears the selection right away when
 * animations are turned off.
 */
@Composable
fun FistBumpBurstHost() {
    val pending = SelectionStore.selection.value ?: return
    val context = LocalContext.current
    // Read once while the host stays composed. An animator duration scale of 0 means animations
    // are off, and a failed read counts as scale 1.
    val reduceMotion = remember {
        runCatching {
            Settings.Global.getFloat(
                context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f
            )
        }.getOrDefault(1f) == 0f
    }
    if (reduceMotion) {
        SelectionStore.selection.value = null
        return
    }
    val view = LocalView.current
    val iconColor = SwatchStyleLocal.current.color
    // Keyed on the selection's first value, so each new selection gets a fresh animation from 0
    // and a fresh played flag.
    val progressAnim = remember(pending.first) { Animatable(0f) }
    val hostOffset = remember { mutableStateOf(Offset.Zero) }
    val played = remember(pending.first) { mutableStateOf(false) }
    LaunchedEffect(pending.first) {
        if (!played.value) {
            played.value = true
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            progressAnim.animateTo(1f, tween(2600))
        }
        // Clears only the selection it played, so a selection set during playback is left for its
        // own burst.
        if (SelectionStore.selection.value == pending) {
            SelectionStore.selection.value = null
        }
    }
    BoxWithConstraints(
        Modifier
            .fillMaxSize()
            .onGloballyPositioned(
                remember { { coordinates: LayoutCoordinates -> hostOffset.value = coordinates.positionInWindow() } }
            )
    ) {
        FistBumpIconContent(pending, progressAnim, iconColor, hostOffset)
    }
}

/**
 * Reports the bounds of the modified element to [anchor].
 */
fun Modifier.anchoredModifier(anchor: PendingSelection): Modifier = composed {
    onGloballyPositioned { anchor.update(it.boundsInWindow()) }
}

/**
 * Phase boundaries are fractions of the 2600 ms run: the jab ends near 884 ms, the hold near 1768
 * ms, and the ring is gone by 2340 ms.
 */
internal const val BURST_JAB_END = 0.34f
internal const val BURST_HOLD_END = 0.68f
internal const val BURST_IMPLOSION_END = 0.9f
internal const val GLOW_MAX = 0.42f
internal const val JAB_JUMP_PX = 16f
internal const val MIN_BURN_SCALE = 1.0f
internal const val JUMP_PEAK = 1.1f
internal const val BURST_SCALE = 1.9f
