package com.ralnodor.app.feature.tools.timer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import io.ktor.client.plugins.api.c_2

/**
 * The running clock of [engine] in [scheme]: close key, title ([wod]'s name or the mode) and
 * lamp on top, the time with the round below, and unless [compact] the start/pause and +1 keys
 * at the foot.
 */
@Composable
fun TimerClockSection(engine: GymTimerEngine, wod: TimerWod?, actions: c_2, scheme: ClockScheme, compact: Boolean) {
    val display = TimerDisplay(engine)
    val lamp = when {
        engine.isComplete -> ClockLamp.Work
        else -> when (engine.reading.segment.kind) {
            SegmentKind.Prep -> ClockLamp.Prep
            SegmentKind.Work -> ClockLamp.Work
            SegmentKind.Rest -> ClockLamp.Rest
        }
    }
    val footer: (@Composable () -> Unit)? = if (compact) null else {
        {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                if (!engine.isComplete) {
                    ActionChip(scheme, label = if (engine.isRunning) "Pause" else "Start", onClick = { TimerAction(engine, 0).invoke() })
                }
                if (engine.config.mode.countsRoundsByHand && engine.isInWork && !engine.isComplete) {
                    ActionChip(scheme, label = "+1", contentDescription = "Add a round", onClick = { engine.markRound() })
                }
            }
        }
    }
    val leading: @Composable () -> Unit = { ActionChip(scheme, label = "Close", onClick = actions.a) }
    val density = LocalDensity.current
    BoxWithConstraints(Modifier.fillMaxSize()) {
        clockContent(
            footer,
            if (compact) ClockSizing.Fill else ClockSizing.FixedShape,
            density,
            scheme,
            leading,
            wod?.name ?: engine.config.mode.title,
            lamp,
            null,
            display.formatClock,
            display.formatRounds.trim(),
            Color(display.phaseColor.toULong()),
        ).invoke(this)
    }
}

/** [TimerClockSection] in the form decompiled callers use: arguments, then the composer and its changed bits. */
fun TimerComposables.TimerClockSection(
    engine: GymTimerEngine, wod: TimerWod?, actions: c_2, scheme: ClockScheme, compact: Boolean, composer: Composer, changed: Int,
) = drawComposable(composer, changed) { TimerClockSection(engine, wod, actions, scheme, compact) }

/** The spoken lead of the clock: [wod]'s name, the timer's set-up and whether it runs. */
fun TimerComposables.buildTimerSummary(engine: GymTimerEngine, wod: TimerWod, running: Boolean): String =
    "${wod.name}, ${engine.config.summary}, " + when {
        engine.isComplete -> "done"
        running -> "running"
        else -> "stopped"
    }
