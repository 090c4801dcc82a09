package com.ralnodor.app.feature.tools.timer

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import io.ktor.client.plugins.api.c_2

/** The full clock of [engine], turned to [turnDegrees] when [rotate] is set and the space is wide. */
@Composable
fun ClockContent(engine: GymTimerEngine, wod: TimerWod, actions: c_2, turnDegrees: Float, rotate: Boolean) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        TimerLayout(rotate, turnDegrees, engine, wod, actions, DefaultClockScheme, false).invoke(this, currentComposer, 0)
    }
}
