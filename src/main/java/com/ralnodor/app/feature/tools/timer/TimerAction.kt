/*
 * Runs one timer command, or builds one value, chosen by the integer action code and applied to a
 * shared GymTimerEngine. Codes 0 to 6 and any unknown code change the engine and return Unit. Code
 * 7 returns a status label string, and code 8 returns the result of the engine's elapsedProvider.
 */
package com.ralnodor.app.feature.tools.timer

import com.ralnodor.app.feature.tools.ViewFlasher

/** Timer controls and labels, selected by [action]. */
class TimerAction(
    private val timer: GymTimerEngine,
    private val action: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val engine = timer
        return when (action) {
            // Play/pause toggle that does nothing once the engine is complete, unlike code 4.
            0 -> {
                if (!engine.isComplete) {
                    if (engine.isRunning) {
                        engine.pause()
                    } else {
                        engine.start()
                    }
                }
                Unit
            }

            1 -> {
                engine.reset()
                Unit
            }

            // Reset runs before start, so the new run begins from the reset state.
            2 -> {
                engine.reset()
                engine.start()
                Unit
            }

            3 -> {
                val marks = engine.roundMarks
                // Removes only the newest round mark and flashes only when a mark was removed; an
                // empty list is left unchanged.
                if (marks.value.isNotEmpty()) {
                    marks.value = marks.value.dropLast(1)
                    ViewFlasher.flash(3)
                }
                Unit
            }

            4 -> {
                if (engine.isRunning) {
                    engine.pause()
                } else {
                    engine.start()
                }
                Unit
            }

            5 -> {
                engine.markRound()
                Unit
            }

            6 -> {
                // Finishes the timer while a work segment is in progress
                if (engine.hasProgress && !engine.isComplete && engine.isInWork) {
                    // accumulatedSeconds is set first because the new reading is computed from it.
                    engine.accumulatedSeconds.value = engine.elapsedSeconds
                    engine.readingState.value =
                        engine.config.reading(
                            engine.accumulatedSeconds.value,
                            engine.segments,
                        )
                    engine.lastStartMillis = null
                    engine.setRunning(false)
                    // The tick job is cancelled and cleared so no ticks arrive after finishing;
                    // playBeep is skipped when audio is null.
                    engine.tickJob?.cancel()
                    engine.tickJob = null
                    engine.playClockCue()
                    engine.finished.value = true
                    engine.audio?.playBeep(true)
                    ViewFlasher.flashPrimary()
                }
                Unit
            }

            7 -> {
                val seconds = engine.reading.displaySeconds
                val label = GymTimerConfig.formatTime(seconds)
                when (engine.reading.segment.kind) {
                    SegmentKind.Prep -> {
                        "Get ready: " + label
                    }

                    SegmentKind.Rest -> {
                        "Rest: " + label
                    }

                    // Example: roundCount 3 gives "<label>, round 3"; a null or zero count gives
                    // the bare label.
                    SegmentKind.Work -> {
                        engine
                            .roundCount
                            ?.toInt()
                            ?.takeIf { rounds -> rounds > 0 }
                            ?.let { rounds -> label + ", round " + rounds }
                            ?: label
                    }
                }
            }

            8 -> {
                // Null when no elapsedProvider is set; otherwise its result is cast to
                // BeepPlayer?.
                engine.elapsedProvider?.invoke() as BeepPlayer?
            }

            else -> {
                engine.markRound()
                Unit
            }
        }
    }
}
