package com.ralnodor.app.feature.tools.timer

import java.util.Locale

/** Formats the engine's state for the clock face. Nothing here parses: it reads the engine. */
class TimerDisplay(
    val engine: GymTimerEngine,
) {
    public val formatClock: String get() {
        val seconds = engine.reading.displaySeconds
        // Minutes are capped at 99 to keep two digits, so 6125 seconds shows 99:05.
        return String.format(Locale.US, "%02d:%02d", minOf(99, seconds / 60), seconds % 60)
    }

    public val formatRounds: String get() {
        // Two spaces keep the rounds field its width when there is no count.
        val rounds = engine.roundCount ?: return "  "
        // Capped at 99, so 120 rounds shows 99.
        return String.format(Locale.US, "%02d", minOf(99, rounds.toInt()))
    }

    public val phaseColor: Long get() = when {
        // A finished clock is red whatever kind its last segment was.
        engine.isComplete -> ClockTheme.red
        else -> when (engine.reading.segment.kind) {
            SegmentKind.Work -> ClockTheme.red
            SegmentKind.Rest -> ClockTheme.green
            SegmentKind.Prep -> ClockTheme.amber
        }
    }

    /** Paused once it has actually been started, not simply not yet begun. */
    public val isPaused: Boolean get() = engine.hasProgress && !engine.isRunning && !engine.isComplete

    /** Whether the engine's clock is running. */
    fun isRunning(): Boolean = engine.isRunning
}
