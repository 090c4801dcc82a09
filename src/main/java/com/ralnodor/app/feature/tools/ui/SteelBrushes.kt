package com.ralnodor.app.feature.tools.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import palette.rgb

/** Brushed-steel shading for bar sleeves, collars and steel plates: light at the top, dark at the bottom. */
internal val steelColorStops: List<Pair<Float, Color>> = listOf(
    0f to rgb(0xE4E6E9),
    0.35f to rgb(0xB8BCC2),
    0.65f to rgb(0x8D9299),
    1f to rgb(0x5E6269),
)

/** [steelColorStops] laid from [top] to [bottom]. */
internal fun steelGradient(top: Float, bottom: Float): Brush =
    Brush.verticalGradient(*steelColorStops.toTypedArray(), startY = top, endY = bottom)

/** Turned-steel hub colours for a sweep around a centre; the first and last match so the seam hides. */
internal val steelSweepColors: List<Color> = listOf(
    rgb(0xD8DBDF),
    rgb(0x9A9FA6),
    rgb(0xE8EAED),
    rgb(0x8A8F96),
    rgb(0xD8DBDF),
)

/** A chrome ring of [radius] around [center]: clear inside, a bright band near the edge, darker at the rim. */
internal fun chromeRingBrush(radius: Float, center: Offset): Brush =
    Brush.radialGradient(
        0f to Color.Transparent,
        0.82f to Color.Transparent,
        0.92f to Color.White.copy(alpha = 0.6f),
        1f to Color.Black.copy(alpha = 0.3f),
        center = center,
        radius = radius,
    )
