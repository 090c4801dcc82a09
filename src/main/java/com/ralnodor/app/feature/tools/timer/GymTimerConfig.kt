package com.ralnodor.app.feature.tools.timer

import com.ralnodor.app.backend.Backend
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlinx.serialization.Serializable

/**
 * Settings for every timer mode, as the wheel pickers hold them; [encoded]
 * gives its JSON form and [Companion.decode] reads it back.
 */
@Serializable
data class GymTimerConfig(
    val mode: TimerMode = TimerMode.ForTime,
    /** 0 = no cap */
    val capMinutes: Int = 0,
    val amrapMinutes: Int = 20,
    val emomIntervalSeconds: Int = 60,
    val emomRounds: Int = 10,
    val workSeconds: Int = 20,
    val restSeconds: Int = 10,
    val intervalRounds: Int = 8,
    val countdownSeconds: Int = 300,
    val prepSeconds: Int = 10,
) {
    val encoded: String get() = Backend.json.encodeToString(serializer(), this)

    /** The run split into timed segments, prep first. */
    val segments: List<TimerSegment>
        get() = buildList {
            if (prepSeconds > 0) add(TimerSegment(SegmentKind.Prep, prepSeconds))
            when (mode) {
                // A null duration makes this segment count up with no end.
                TimerMode.ForTime ->
                    add(TimerSegment(SegmentKind.Work, if (capMinutes > 0) capMinutes * 60 else null, countsDown = false))
                TimerMode.Amrap ->
                    add(TimerSegment(SegmentKind.Work, max(1, amrapMinutes) * 60))
                TimerMode.Emom -> repeat(max(1, emomRounds)) { round ->
                    add(TimerSegment(SegmentKind.Work, max(1, emomIntervalSeconds), round = round + 1))
                }
                TimerMode.Intervals -> {
                    val rounds = max(1, intervalRounds)
                    repeat(rounds) { round ->
                        add(TimerSegment(SegmentKind.Work, max(1, workSeconds), round = round + 1))
                        // The last round gets no rest, and zero rest adds no segment.
                        if (round < rounds - 1 && restSeconds > 0) {
                            add(TimerSegment(SegmentKind.Rest, restSeconds, round = round + 1))
                        }
                    }
                }
                TimerMode.Countdown ->
                    add(TimerSegment(SegmentKind.Work, max(1, countdownSeconds)))
            }
        }

    /** Each field clamped or snapped to the nearest value its picker offers. */
    val snappedToWheels: GymTimerConfig
        get() {
            // Work and rest wheels stop at 10 minutes.
            val workDurations = durationChoices.filter { it <= 600 }
            return copy(
                capMinutes = capMinutes.coerceIn(0, 99),
                amrapMinutes = amrapMinutes.coerceIn(1, 99),
                emomIntervalSeconds = durationChoices.filter { it in 15..600 }.snap(emomIntervalSeconds),
                emomRounds = emomRounds.coerceIn(1, 99),
                workSeconds = workDurations.snap(workSeconds),
                restSeconds = if (restSeconds == 0) 0 else workDurations.snap(restSeconds),
                intervalRounds = intervalRounds.coerceIn(1, 99),
                countdownSeconds = durationChoices.filter { it >= 10 }.snap(countdownSeconds),
                prepSeconds = if (prepSeconds in listOf(0, 3, 5, 10)) prepSeconds else 10,
            )
        }

    /** A one-line description of the configured timer. */
    val summary: String
        get() = when (mode) {
            TimerMode.ForTime ->
                if (capMinutes > 0) "For time, $capMinutes-min cap" else "For time"
            TimerMode.Amrap -> "$amrapMinutes-min AMRAP"
            // For example, 60 seconds and 10 rounds reads "Every 1:00 × 10".
            TimerMode.Emom -> "Every ${formatTime(emomIntervalSeconds)} × $emomRounds"
            TimerMode.Intervals ->
                "${formatTime(workSeconds)} on, ${formatTime(restSeconds)} off × $intervalRounds"
            TimerMode.Countdown -> "${formatTime(countdownSeconds)} countdown"
        }

    val totalSeconds: Int?
        get() {
            val work = when (mode) {
                TimerMode.ForTime -> if (capMinutes > 0) capMinutes * 60 else null
                TimerMode.Amrap -> amrapMinutes * 60
                TimerMode.Emom -> emomIntervalSeconds * emomRounds
                // Rest falls only between rounds, so Tabata is 8 × 20 + 7 × 10 = 230 seconds, or
                // 240 with the 10 s prep.
                TimerMode.Intervals -> intervalRounds * workSeconds + (max(0, intervalRounds - 1) * restSeconds)
                TimerMode.Countdown -> countdownSeconds
            }
            // Prep is added only when the work length is known; an uncapped for-time run stays
            // null.
            return work?.plus(prepSeconds)
        }

    /**
     * Where [elapsed] lands in the run [segments] describe: the active
     * segment's index, the segment, its displayed seconds and the ceiled
     * seconds remaining in it. Past the last segment the reading is done.
     */
    fun reading(elapsed: Double, segments: List<TimerSegment>): TimerReading {
        var segmentStart = 0.0
        for ((index, segment) in segments.withIndex()) {
            val duration = segment.duration
            // Any segments after an open-ended one are never reached.
            if (duration == null) { // open-ended cap: count up
                return TimerReading(
                    index,
                    segment,
                    displaySeconds = max(0.0, elapsed - segmentStart).toInt(),
                    secondsLeft = null,
                    isFinished = false,
                )
            }
            // Strict less-than means a reading exactly at a segment's end already belongs to the
            // next segment.
            if (elapsed < segmentStart + duration) {
                // Negative elapsed is treated as the segment's start.
                val into = max(0.0, elapsed - segmentStart)
                // Ceiling keeps a partial second showing until it has fully passed: a 20 s segment
                // at 0.3 s in gives 19.7, shown as 20.
                val remaining = ceil(duration - into).toInt()
                return TimerReading(
                    index,
                    segment,
                    displaySeconds = if (segment.countsDown) remaining else into.toInt(),
                    secondsLeft = remaining,
                    isFinished = false,
                )
            }
            segmentStart += duration
        }
        // An empty list throws NoSuchElementException here.
        val last = segments.last()
        return TimerReading(
            segments.size - 1,
            last,
            displaySeconds = if (last.countsDown) 0 else last.duration ?: 0,
            secondsLeft = 0,
            isFinished = true,
        )
    }

    companion object {
        const val STORAGE_KEY = "gymTimerConfig"
        const val RECENTS_KEY = "gymTimerRecents"
        const val RECENTS_LIMIT = 5

        /** The stock Tabata: eight rounds of 20 on / 10 off. */
        val tabata = GymTimerConfig(mode = TimerMode.Intervals)

        /** Seconds the duration wheels offer: finer steps for short durations, coarser for long ones. */
        val durationChoices: List<Int> =
            (5..60 step 5).toList() + (75..600 step 15) + (630..1800 step 30) + (1860..5940 step 60)

        /** Formats seconds as m:ss. */
        fun formatTime(seconds: Int): String =
            String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)

        /** Decode a stored config; null for empty input or anything that doesn't parse. */
        fun decode(stored: String?): GymTimerConfig? =
            if (stored.isNullOrEmpty()) {
                null
            } else {
                // Fields absent from the stored JSON take their declared defaults.
                runCatching { Backend.json.decodeFromString(serializer(), stored) }.getOrNull()
            }

        /** The configuration a saved WOD runs as. */
        fun fromWod(wod: TimerWod): GymTimerConfig {
            // EMOM takes the WOD's minutes as its round count at the default 60-second interval;
            // any other format runs as uncapped for-time.
            val base = when (wod.format) {
                "amrap" -> GymTimerConfig(mode = TimerMode.Amrap, amrapMinutes = wod.minutes)
                "emom" -> GymTimerConfig(mode = TimerMode.Emom, emomRounds = wod.minutes)
                else -> GymTimerConfig(mode = TimerMode.ForTime)
            }
            // Tabata's fixed interval set wins over its format default.
            return if ("tabata" in wod.name) {
                // This slug repeats the eight rounds once per movement, with at least eight in
                // total.
                if (wod.slug == "tabata_something_else") {
                    tabata.copy(intervalRounds = max(1, wod.movementCount) * 8)
                } else {
                    tabata
                }
            } else {
                base
            }
        }

        /**
         * Ties go to the earlier, smaller choice (645 snaps to 630), and an empty list keeps the
         * value unchanged.
         */
        private fun List<Int>.snap(value: Int): Int = minByOrNull { abs(it - value) } ?: value
    }
}
