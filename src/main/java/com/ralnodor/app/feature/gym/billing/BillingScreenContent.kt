/*
 * Builds composable content lambdas for two screens: a billing banner body and a row of timer
 * controls. Each function returns a @Composable lambda instead of emitting UI itself, so the
 * caller decides where it goes. The banner reads only its arguments. The timer row reads
 * GymTimerEngine state while composing, and each button press builds a TimerAction bound to that
 * engine and invokes it at once.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.reports.ContractLine
import com.ralnodor.app.feature.tools.timer.ActionChip
import com.ralnodor.app.feature.tools.timer.ChipStyle
import com.ralnodor.app.feature.tools.timer.GymTimerEngine
import com.ralnodor.app.feature.tools.timer.TimerAction
import com.ralnodor.app.feature.tools.timer.TimerColors
import com.ralnodor.app.feature.tools.timer.TimerMode
import flags.FlagIcons
import io.ktor.client.plugins.api.c_2
import media.MediaIcons
import palette.PaletteLocals
import playback.PlaybackIcons
import restart.RestartIcons
import rounds.RoundIcons

// Banner body: an optional action button (shown as loading while the payment page opens)
// followed by an optional contract line.
internal fun bannerActions(
    actionLabel: String?,
    phase: BillingPhase,
    busy: Boolean,
    onAction: () -> Unit,
    line: String?,
): @Composable () -> Unit = {
    if (actionLabel != null) {
        // The second argument is true only during BillingPhase.Opening, and the third is the
        // inverse of busy.
        BillingActionButton(actionLabel, phase == BillingPhase.Opening, !busy, onAction)
    }
    if (line != null) {
        ContractLine(line)
    }
}

// Controls under the clock: once finished, log/again; otherwise rounds, start/pause and finish.
internal fun timerControls(
    engine: GymTimerEngine,
    callbacks: c_2,
    style: ChipStyle,
    showRounds: Boolean,
    mode: TimerMode,
): @Composable () -> Unit = {
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        if (engine.isComplete) {
            // The score chip appears only when callbacks.d is non-null, and that same value is
            // passed straight in as the click handler.
            if (callbacks.d != null) {
                ActionChip(
                    style,
                    label = "Log Score",
                    icon = PlaybackIcons.scoreIcon(),
                    containerColor = PaletteLocals.LocalPalette.current.accent,
                    contentColor = PaletteLocals.LocalPalette.current.onAccent,
                    onClick = callbacks.d,
                )
            }
            // Again is shown in every completed state, with or without the score chip.
            ActionChip(
                style,
                label = "Again",
                icon = RestartIcons.replayIcon(),
                onClick = { TimerAction(engine, 2)() },
            )
        } else {
            if (showRounds) {
                // With no round marks this chip is both disabled and drawn at 35% opacity: size 0
                // gives enabled false and alpha 0.35f, while size 2 gives true and 1f.
                ActionChip(
                    style,
                    icon = RoundIcons.removeIcon(),
                    contentDescription = "Take away a round",
                    enabled = engine.roundMarks.value.size > 0,
                    modifier = Modifier.alpha(if (engine.roundMarks.value.size > 0) 1f else 0.35f),
                    onClick = { TimerAction(engine, 3)() },
                )
            }
            // Running wins over progress: a running engine gives Pause, a stopped one with
            // progress gives Resume, and a fresh one gives Start.
            val label = if (engine.isRunning) "Pause" else if (engine.hasProgress) "Resume" else "Start"
            ActionChip(
                style,
                label = label,
                icon = if (engine.isRunning) PlaybackIcons.pauseIcon() else MediaIcons.playIcon(),
                containerColor = PaletteLocals.LocalPalette.current.accent,
                contentColor = PaletteLocals.LocalPalette.current.onAccent,
                onClick = { TimerAction(engine, 0)() },
            )
            if (showRounds) {
                ActionChip(
                    style,
                    label = "+1 Round",
                    containerColor = TimerColors.RoundAccent,
                    contentColor = Color.White,
                    contentDescription = "Add a round",
                    onClick = { TimerAction(engine, 5)() },
                )
            }
            // Finish is offered only in ForTime mode, and only once the engine has progress, so it
            // never shows on an unstarted clock.
            if (mode == TimerMode.ForTime && engine.hasProgress) {
                ActionChip(
                    style,
                    label = "Finish",
                    icon = FlagIcons.finishIcon(),
                    onClick = { TimerAction(engine, 6)() },
                )
            }
        }
    }
}
