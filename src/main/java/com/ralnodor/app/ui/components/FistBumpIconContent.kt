/*
 * Computes every visual of the fist bump burst from a single progress value in 0..1 and draws it
 * over the host. Progress runs through three phases split by BURST_JAB_END and BURST_HOLD_END.
 * First the fist jabs from its start point to the burst centre, then it settles in place, then it
 * grows and fades. The backdrop veil and expanding ring come from a ProgressArcDrawer rebuilt from
 * these values, and the fist is an Image that graphicsLayer places and scales.
 */
package com.ralnodor.app.ui.components

import androidx.compose.ui.geometry.Rect
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Burst content: the fist travels from the tapped element to the burst centre,
 * holds, then grows and fades while a ring expands behind it.
 */
@Composable
internal fun BoxWithConstraintsScope.FistBumpIconContent(
    pulseStyle: Pair<Int, Rect>,
    progressAnimation: Animatable<Float, AnimationVector1D>,
    iconColor: Color,
    hostOffset: MutableState<Offset>,
) {
    val dp = LocalDensity.current
    val maxW = constraints.maxWidth.toFloat()
    val maxH = constraints.maxHeight.toFloat()
    // The fist box is 70% of the shorter side. With 1000 x 2000 px constraints, W is 700 and
    // burstCenter is (500, 900).
    val W = min(maxW, maxH) * 0.7f
    val burstCenter = Offset(maxW / 2, maxH * 0.45f)
    // Subtracting the host's window offset puts the start point in the host's own coordinates,
    // where fistCenter and burstCenter are measured.
    val startCenter = pulseStyle.second.center - hostOffset.value
    // The starting scale maps a size of at least 12 px onto W, so the fist begins tiny; with a
    // value of 12 and W of 700 it is about 0.017.
    val maxScale = max(pulseStyle.second.minDimension, 12f) / W
    val progress = progressAnimation.value
    val pushP = easedFraction(progress, 0f, BURST_JAB_END, easeIn)
    val fistCenter = if (progress < BURST_JAB_END) {
        Offset(lerp(startCenter.x, burstCenter.x, pushP), lerp(startCenter.y, burstCenter.y, pushP))
    } else {
        burstCenter
    }
    // Scale climbs to JUMP_PEAK during the jab, eases down to MIN_BURN_SCALE in the hold, then
    // swells to BURST_SCALE.
    val jumpScale = when {
        progress < BURST_JAB_END -> lerp(maxScale, JUMP_PEAK, pushP)
        progress < BURST_HOLD_END -> lerp(
            JUMP_PEAK,
            MIN_BURN_SCALE,
            easedFraction(progress, BURST_JAB_END, BURST_HOLD_END, FastOutSlowInEasing)
        )

        else -> lerp(
            MIN_BURN_SCALE,
            BURST_SCALE,
            easedFraction(progress, BURST_HOLD_END, 1f, easeOut)
        )
    }
    val jabJump = if (progress < BURST_JAB_END) {
        lerp(-JAB_JUMP_PX, 0f, pushP)
    } else {
        0f
    }
    val burnAlpha = if (progress < BURST_HOLD_END) {
        1f
    } else {
        1f - easedFraction(progress, BURST_HOLD_END, 1f, easeOut)
    }

    val glowSize = when {
        // Veil opacity ramps linearly up to GLOW_MAX, so at progress 0.17 it is 0.21. It holds
        // there, then falls linearly back to 0 at progress 1.
        progress < BURST_JAB_END -> progress / BURST_JAB_END * GLOW_MAX
        progress < BURST_HOLD_END -> GLOW_MAX
        else -> (1f - (progress - BURST_HOLD_END) / (1f - BURST_HOLD_END)) * GLOW_MAX
    }

    val glowPp = easedFraction(progress, BURST_JAB_END, BURST_IMPLOSION_END, FastOutSlowInEasing)
    val glowOuter = if (progress < BURST_JAB_END) {
        0.7f
    } else {
        lerp(0.7f, 2.1f, glowPp)
    }
    // The ring shows only between the jab end and BURST_IMPLOSION_END. Over that span it grows
    // from 0.7 to 2.1 times the half-size, fades, and its stroke thins from 16 to 1.5 dp.
    val glowAlpha = if (progress < BURST_JAB_END || progress >= BURST_IMPLOSION_END) {
        0f
    } else {
        (1f - glowPp) * 0.95f
    }
    val strokeWidth = lerp(16f, 1.5f, glowPp).dp
    Canvas(
        Modifier.fillMaxSize(),
        remember(glowSize, glowAlpha, dp, strokeWidth, iconColor, W, glowOuter, burstCenter) {
            ProgressArcDrawer(
                trackAlpha = glowSize,
                progressAlpha = glowAlpha,
                density = dp,
                progressColor = iconColor,
                canvasSize = W,
                startFraction = glowOuter,
                ringCenter = burstCenter,
                strokeWidthDp = strokeWidth.value,
            )
        },
    )
    val fistSize = with(dp) { W.toDp() }
    val icon = rememberVectorIcon("ralnodor.fistbump")
    Image(
        imageVector = icon,
        contentDescription = null,
        modifier = Modifier
            .offset {
                // Offsetting by half of W centres the box on fistCenter. graphicsLayer scales
                // about the box centre by default, so scale changes do not shift it.
                IntOffset((fistCenter.x - W / 2f).roundToInt(), (fistCenter.y - W / 2f).roundToInt())
            }
            .size(fistSize)
            .graphicsLayer {
                scaleX = jumpScale
                scaleY = jumpScale
                translationY = jabJump.dp.toPx()
                alpha = burnAlpha
            },
        colorFilter = ColorFilter.tint(iconColor),
    )
}
