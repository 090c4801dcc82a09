/*
 * Composable lambdas for the workout screen, each reading Compose's changed bit flags and skipping
 * when nothing relevant changed. One lists records as stat lines, one draws a dated hero score
 * section, one fills a tools row from WorkoutTools callbacks, and one shows a reminder button
 * whose click clears the shared timer's ringing flag.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.ralnodor.app.data.model.getDate
import com.ralnodor.app.feature.calendar.CalendarUtils
import app.workout.report.HeroRef
import java.util.Locale

class WorkoutContentLambda2(
    val toggleTimer: SummaryUi,
) : (FlowRowScope, Composer, Int) -> Unit {
    override fun invoke(flowRow: FlowRowScope, composer: Composer, changed: Int) {
        // Bits 0 and 4 decide this. With changed 16 the mask gives 16, so the body is skipped if
        // the composer may skip; with changed 17 it gives 17 and the body runs.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Each record yields one StatLine keyed by its reps joined with "RM"; describe() supplies
        // the value unless it returns null.
        for (pr in toggleTimer.records) {
            val key = CalendarUtils.concatIntString(pr.reps, "RM")
            var value = pr.describe()
            if (value == null) {
                val weight = pr.weight
                // Whole weights print without decimals, others with one; non-finite ones as "0".
                val weightText = if (!weight.isInfinite() && !weight.isNaN()) {
                    // The 1E15 bound keeps toLong exact. So 100.0 prints "100", and 62.5 prints
                    // "62.5" with a dot, since Locale.US fixes the separator.
                    if (weight == Math.floor(weight) && Math.abs(weight) < 1E15) {
                        weight.toLong().toString()
                    } else {
                        String.format(Locale.US, "%.1f", weight)
                    }
                } else {
                    "0"
                }
                value = "$weightText ${pr.unit}"
            }
            StatLine(
                key = key,
                value = value,
                composer = composer,
                changed = 0,
            )
        }
    }
}

class WorkoutContentLambda2_1(
    val scope: SummaryUi,
) : (HeroRef, Composer, Int) -> Unit {
    override fun invoke(hero: HeroRef, composer: Composer, changed: Int) {
        var dirty = changed
        // Record whether the hero argument changed since the last composition.
        if ((dirty and 6) == 0) {
            // Bit 8 picks changedInstance over changed. The answer adds 4 for changed or 2 for
            // same, so bits 1–2 then hold the hero's state.
            dirty = dirty or if (if ((dirty and 8) == 0) composer.changed(hero) else composer.changedInstance(hero)) 4 else 2
        }
        // With changed 16 and an unchanged hero, dirty is 18 and the body may be skipped. A
        // changed hero gives 20, and 20 and 0x13 is 16, so it draws.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Only the hero's bits 1–3 are forwarded; the date comes from scope.full.workout.
        dateScoreSection(ref = hero, date = getDate(scope.full.workout), null, composer = composer, changed = dirty and 0xE)
    }
}

class WorkoutContentLambda2_2(
    val tools: WorkoutTools,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(navBar: RowScope, composer: Composer, changed: Int) {
        var dirty = changed
        // Record whether the receiver changed since the last composition.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(navBar)) 4 else 2
        }
        // This is the same test as for the hero: an unchanged navBar with changed 16 yields 18 and
        // may skip.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        toolsSection(
            navBar,
            setGoal = tools.onViewMetcon,
            setMax = tools.onViewStrength,
            toggle = tools.onSaveWeights,
            composer = composer,
            changed = dirty and 0xE,
        )
    }
}

class WorkoutContentLambda2_3(
    val timerState: MutableState<TimerState>,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(visibility: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val state = timerState.value
        val isRinging = state.isRinging
        val seconds = state.remainingSeconds

        // Remembered click handler, recreated when the timer state object changes.
        composer.startReplaceGroup(-1807020808)
        val stateChanged = composer.changed(timerState)
        var onClick = composer.rememberedValue()
        // Composer.Empty marks the first composition, when nothing has been remembered yet.
        if (stateChanged || onClick == Composer.Empty) {
            onClick = {
                timerState.value = timerState.value.copy(isRinging = false)
            }
            composer.updateRememberedValue(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val function = onClick as () -> Unit
        composer.endReplaceGroup()

        ReminderButton(seconds, 0, composer, function, isRinging)
    }
}
