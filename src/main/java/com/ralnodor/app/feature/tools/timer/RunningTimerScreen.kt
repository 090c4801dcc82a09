package com.ralnodor.app.feature.tools.timer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.ktor.client.plugins.api.c_2
import com.ralnodor.app.feature.gym.billing.timerControls
import com.ralnodor.app.feature.tools.TimerSessionAction
import com.ralnodor.app.ui.components.TopBar
import com.ralnodor.app.ui.components.pressable
import theme.AppSpacing
import theme.LocalAppColors

/**
 * The running gym timer of [engine]: its clock face (rounds, time, the lamp of the segment it is
 * in) and its controls ([timerControls]). [wod], when the timer was set up from one, titles the screen.
 */
@Composable
fun TimerScreen(engine: GymTimerEngine, wod: TimerWod?, onClose: () -> Unit) {
    val colors = LocalAppColors.current
    val display = TimerDisplay(engine)
    val lamp = when {
        engine.isComplete -> ClockLamp.Work
        else -> when (engine.reading.segment.kind) {
            SegmentKind.Prep -> ClockLamp.Prep
            SegmentKind.Work -> ClockLamp.Work
            SegmentKind.Rest -> ClockLamp.Rest
        }
    }
    val style: ChipStyle = ClockTheme.DarkScheme
    Column(Modifier.fillMaxSize().background(colors.background)) {
        TopBar(
            title = wod?.let { "Timer · ${it.name}" } ?: "Timer",
            trailing = {
                Text("Close", Modifier.pressable(onClick = onClose).padding(horizontal = 12.dp), color = colors.textSecondary)
            },
        )
        Column(
            Modifier.fillMaxWidth().padding(horizontal = AppSpacing.gutter),
            verticalArrangement = Arrangement.spacedBy(22.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ClockFace(display.formatRounds, display.formatClock, display.phaseColor, lamp, engine.config.summary, style)
            // The first commit's controls (timerControls): Start, Pause or Resume, the rounds kept by
            // hand (take one away, +1 Round), Finish in For Time; once finished, Log Score (a WOD's
            // result opens the Log Performance screen, TimerSessionAction mode 0) and Again.
            val logScore = wod?.let { TimerActionWrapper(TimerSessionAction(false, null, 0), engine, it, 0) }
            // Of the actions holder the controls read only the log-score action.
            timerControls(engine, c_2(onClose, {}, {}, logScore), style, engine.config.mode.countsRoundsByHand, engine.config.mode)()
        }
    }
}
