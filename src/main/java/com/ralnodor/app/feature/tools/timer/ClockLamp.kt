package com.ralnodor.app.feature.tools.timer

import androidx.compose.ui.graphics.Color

/** The clock's signal lamp, lit in the colour of the stretch it stands for: Prep amber, Work red, Rest green. */
enum class ClockLamp(val color: Color) {
    Prep(Color(ClockTheme.amber.toULong())),
    Work(Color(ClockTheme.red.toULong())),
    Rest(Color(ClockTheme.green.toULong())),
}
