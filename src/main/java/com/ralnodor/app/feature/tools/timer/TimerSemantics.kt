/*
 * Builds accessibility semantics for the gym timer in one of two modes, chosen by which public
 * constructor is used. Both modes read displaySeconds from the engine reading, split it into
 * minutes and seconds, and add the round from roundCount when it is not null. The pause state
 * object decides whether the wording is for a running or paused timer.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.ui.semantics.SemanticsConfiguration
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.social.ui.DefaultValueSupplier
import com.ralnodor.app.feature.social.ui.ResetStateCallback

/** Accessibility semantics for the gym timer. Mode 0 sets a content description made of the
 *  timer summary, the displayed minutes and seconds and the round. Mode 1 describes the timer
 *  as one control: a state description with the time, round and pause state, a click action
 *  that opens the full clock, and a further action bound to the given state. */
class TimerSemantics private constructor(
    private val mode: Int,
    private val timer: GymTimerEngine,
    private val pauseState: TimerDisplay,
    private val extra: Any,
) : Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, Unit> {
    /**
     * The private primary constructor keeps mode and extra paired: mode 1 always gets a
     * MutableState and mode 0 always gets a TimerWod, which the casts in invoke rely on.
     */
    constructor(timer: GymTimerEngine, pauseState: TimerDisplay, state: androidx.compose.runtime.MutableState<Any?>) :
        this(1, timer, pauseState, state)

    constructor(timer: GymTimerEngine, wod: TimerWod, pauseState: TimerDisplay) :
        this(0, timer, pauseState, wod)

    override fun invoke(receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        when (mode) {
            0 -> {
                val running = pauseState.isRunning()

                val seconds = timer.reading.displaySeconds

                // Example: 125 seconds gives "2 minutes 5 seconds".
                val words =
                    mutableListOf(
                        TimerComposables.buildTimerSummary(timer, extra as TimerWod, running),
                        "${seconds / 60} minutes ${seconds % 60} seconds",
                    )
                // Unlike the label in TimerAction, a zero round count is not filtered here, so 0
                // still adds a round phrase; modes that count rounds by hand get the
                // concatIntString form with " rounds".
                timer.roundCount?.toInt()?.let { rounds ->
                    words.add(
                        if (timer.config.mode.countsRoundsByHand) {
                            CalendarUtils.concatIntString(
                                rounds,
                                " rounds",
                            )
                        } else {
                            "round $rounds"
                        },
                    )
                }
                androidx.compose.ui.semantics.s_2.g(
                    receiver,
                    words.joinToString(", "),
                )
            }

            else -> {
                androidx.compose.ui
                    .semantics.s_2
                    .g(receiver, "Gym timer")

                val seconds = timer.reading.displaySeconds

                // Example: 65 seconds, round 2 and paused give "1 minutes 5 seconds, round 2,
                // paused".
                var words = "${seconds / 60} minutes ${seconds % 60} seconds"
                timer.roundCount?.toInt()?.let { rounds -> words += ", round $rounds" }
                androidx.compose.ui
                    .semantics.s_2
                    .l(receiver, if (pauseState.isPaused) "$words, paused" else words)
                androidx.compose.ui
                    .semantics.s_2
                    .j(
                        receiver,
                        0,
                    )
                androidx.compose.ui
                    .semantics.s_2
                    .f(receiver, "open the full clock", DefaultValueSupplier(18))

                // The state-bound callback is stored under the OnLongClick action key; the cast
                // below requires the receiver to be a SemanticsConfiguration.
                val callback = ResetStateCallback(extra as androidx.compose.runtime.MutableState<Any?>, 22)
                val key = androidx.compose.ui.semantics.SemanticsActions.OnLongClick
                val value = androidx.compose.ui.semantics.a_2(null, callback)
                (receiver as SemanticsConfiguration).set(key, value)
            }
        }
    }
}
