package com.ralnodor.app.feature.tools.timer

import androidx.compose.ui.graphics.Color

/** Timer colours outside the clock schemes. */
object TimerColors {
    /** The round counter's chip, in the clock's blue signal colour. */
    val RoundAccent: Color = Color(ClockTheme.blue.toULong())
}
