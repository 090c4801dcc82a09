package com.ralnodor.app.feature.tools.timer

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.min

/** The clock's standard scheme, the one the gym timer opens with. */
val DefaultClockScheme: ClockScheme get() = ClockTheme.DarkScheme

/** The clock's print: [size] and [letterSpacing] are dp, turned to sp through [density]. */
fun clockTextStyle(size: Float, weight: FontWeight, letterSpacing: Float, color: Color, density: Density): TextStyle =
    with(density) { TextStyle(color = color, fontSize = size.dp.toSp(), fontWeight = weight, letterSpacing = letterSpacing.dp.toSp()) }

/** One line of clock print that shrinks to the width it gets, down to [minScale]. */
@Composable
fun ClockText(text: String, style: TextStyle, align: TextAlign, modifier: Modifier, minScale: Float = 0.7f) {
    val measurer = rememberTextMeasurer()
    BoxWithConstraints(modifier) {
        // ScaledTimerText takes the align as TextAlign's raw value, which is its hash code.
        ScaledTimerText(measurer, text, style, minScale, align.hashCode()).invoke(this, currentComposer, 0)
    }
}

/** The three signal lamps [size] dp wide: the one of [lamp] lit and glowing, the others off. */
@Composable
fun ClockLampIndicator(size: Float, lamp: ClockLamp, palette: ClockScheme) {
    val density = LocalDensity.current
    Row(horizontalArrangement = Arrangement.spacedBy((size * 0.4f).dp), verticalAlignment = Alignment.CenterVertically) {
        ClockLamp.entries.forEach { each ->
            val lit = each == lamp
            Box(
                Modifier
                    .size(size.dp)
                    .drawBehind(ClockLampDrawer(lit, each, size / 4f, density))
                    .clip(CircleShape)
                    .background(if (lit) each.color else Color(palette.lampOff.toULong())),
            )
        }
    }
}

/**
 * The readout [width] by [height] dp: [caption] in seven-segment digits of [captionColor], as tall
 * as fits the width, and [detail] in clock print below it when there is one.
 */
@Composable
@JvmName("TimerLabel")
fun ClockDisplay(caption: String, detail: String, captionColor: Color, width: Float, height: Float) {
    val density = LocalDensity.current
    // A digit takes 0.64 of the digit height, a colon 0.24 (see SevenSegmentText).
    val units = caption.sumOf { if (it == ':') 0.24 else 0.64 }.toFloat()
    val detailHeight = if (detail.isEmpty()) 0f else height * 0.18f
    val digitHeight = if (units > 0f) min(height - detailHeight, width / units) else height - detailHeight
    Column(Modifier.width(width.dp).height(height.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Canvas(
            Modifier.width((digitHeight * units).dp).height(digitHeight.dp),
            SevenSegmentText(caption, captionColor, digitHeight * 0.04f * density.density),
        )
        if (detail.isNotEmpty()) {
            ClockText(
                detail,
                clockTextStyle(detailHeight * 0.7f, FontWeight.W700, detailHeight * 0.05f, captionColor, density),
                TextAlign.Center,
                Modifier.fillMaxWidth().height(detailHeight.dp),
            )
        }
    }
}
