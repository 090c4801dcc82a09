/*
 * Runs a workout clock over the configured segments, where elapsed time is the seconds already
 * accumulated plus the live span since the last start, read from SystemClock.elapsedRealtime.
 * start stamps the clock, registers the "gymClock" entry with RunningTimers, ticks once and
 * launches a coroutine that keeps ticking. pause folds the live span into accumulatedSeconds and
 * cancels that job. Each tick rebuilds the reading from config, plays beeps and flashes when the
 * segment or an early round changes, and stops the clock once the reading is finished.
 * lastSegmentIndex and lastRoundNumber carry the previous tick's position so that each change is
 * cued once, and reset clears them along with the round marks.
 */
package com.ralnodor.app.feature.tools.timer

import android.media.AudioTrack
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.backend.RunningTimer
import com.ralnodor.app.backend.RunningTimers
import android.os.SystemClock
import com.ralnodor.app.feature.tools.ViewFlasher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class GymTimerEngine(val config: GymTimerConfig) {
    val elapsedProvider: () -> Any?
    val clock: () -> Long
    /**
     * Built on first use; if the BeepPlayer constructor throws, this stays null and every audio
     * call below is skipped through the safe call.
     */
    val audio: BeepPlayer? by lazy {
        runCatching { BeepPlayer() }.getOrNull()
    }
    val soundEnabled: Boolean = true
    val segments: List<TimerSegment> = config.segments
    /**
     * Null while paused or stopped, so elapsedSeconds adds no live span.
     */
    var lastStartMillis: Long? = null
    var tickJob: Job? = null
    /**
     * Position seen by the previous tick; null means no tick has recorded one since a fresh start
     * or reset.
     */
    var lastSegmentIndex: Int? = null
    var lastRoundNumber: Int? = null

    val readingState: MutableState<TimerReading> = mutableStateOf(config.reading(elapsed = 0.0, segments = segments))

    val runningState: MutableState<Boolean> = mutableStateOf(false)

    /** Null during prep; modes counted by hand report the number of marked rounds. */
    val roundCount: Int?
        get() {
            if (reading.segment.kind == SegmentKind.Prep) return null
            if (config.mode.countsRoundsByHand) return roundMarks.value.size
            return reading.segment.round
        }

    /** How long each hand-counted round took (diffs of `roundMarks`). */
    val roundSplits: List<Double>
        get() {
            // Example: marks [30.0, 75.0] give splits [30.0, 45.0].
            val out = mutableListOf<Double>()
            var prev = 0.0
            for (t in roundMarks.value) {
                out += t - prev
                prev = t
            }
            return out
        }
    val roundMarks: MutableState<List<Double>> = mutableStateOf(emptyList())

    val finished: MutableState<Boolean> = mutableStateOf(false)
    val accumulatedSeconds: MutableState<Double> = mutableStateOf(0.0)
    /**
     * Main.immediate keeps ticks and state writes on the main thread, and SupervisorJob stops one
     * failed child from cancelling the scope.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val isComplete: Boolean get() = reading.isFinished || finished.value

    /** False during the prep segment unless the timer is already complete. */
    val isInWork: Boolean
        get() = reading.segment.kind != SegmentKind.Prep || isComplete

    val isRunning: Boolean get() {
        return runningState.value
    }

    init {
        elapsedProvider = { BeepPlayer() }
        clock = { SystemClock.elapsedRealtime() }
    }
    /** Stamp the current count-up time as a finished round. */
    fun markRound() {
        if (isInWork && !isComplete) {
            // Marks count work time, not total time: with prepSeconds 10 and elapsed 70.5 the mark
            // is 60.5, clamped so it never goes below zero.
            roundMarks.value = roundMarks.value + maxOf(0.0, elapsedSeconds - config.prepSeconds)
            ViewFlasher.flashPrimary()
        }
    }

    fun setRunning(newValue: Boolean) {
        runningState.value = newValue
    }

    fun release() {
        // Each track is stopped and released in its own runCatching, so a failure on one does not
        // block the other.
        tickJob?.cancel()
        tickJob = null
        setRunning(false)
        playClockCue()
        audio?.let { player ->
            listOf(player.shortTrack, player.longTrack).filterNotNull().forEach { track: AudioTrack ->
                runCatching {
                    track.stop()
                    track.release()
                }
            }
            player.shortTrack = null
            player.longTrack = null
        }
    }

    /** Accumulated seconds plus the time since the last start. */
    val elapsedSeconds: Double
        get() {
            val base = accumulatedSeconds.value
            val started = lastStartMillis
            if (started != null) {
                // Example: 12.0 accumulated seconds and a start 5000 ms ago give 17.0.
                val liveSeconds = (clock() - started) / 1000.0
                return base + liveSeconds
            }
            else return base + 0
        }

    /** ForTime result: the cap when time ran out, otherwise the elapsed work time. */
    val forTimeSeconds: Double?
        get() {
            if (config.mode == TimerMode.ForTime && isComplete) {
                val cap = config.segments.lastOrNull()?.duration
                // The cap is returned only when the finished flag is unset; otherwise the result
                // is work time, so prep 10 and elapsed 95.3 give 85.3.
                if (cap != null && !finished.value) return cap.toDouble()
                return maxOf(0.0, elapsedSeconds - config.prepSeconds)
            }
            return null
        }

    fun start() {
        if (isRunning) return
        if (isComplete) return
        audio?.prepareTracks()
        // On a fresh start the cue memory is cleared, so the first tick treats its segment and
        // round as new.
        if (!hasProgress) {
            lastSegmentIndex = null
            lastRoundNumber = null
        }
        // The stamp is set before tick() so that the first reading already includes the live span.
        lastStartMillis = clock()
        setRunning(true)
        ViewFlasher.postToView(3)
        if (soundEnabled) {
            RunningTimers.put(
                "gymClock",
                RunningTimer(
                    kind = RunningTimers.Kind.Clock,
                    title = config.mode.title,
                    text = { TimerAction(this, 7).invoke() as String? }
                )
            )
        }
        // Updates the reading and cues right away instead of waiting for the coroutine's first
        // pass.
        tick()
        tickJob = scope.launch {
            startTicking()
        }
    }

    val hasProgress: Boolean get() = isRunning || accumulatedSeconds.value > 0

    val reading: TimerReading get() = readingState.value

    fun pause() {
        if (!isRunning) return
        // This must run before the stamp is cleared; in the reverse order elapsedSeconds would
        // return only the old base and the live span would be lost.
        accumulatedSeconds.value = elapsedSeconds
        lastStartMillis = null
        setRunning(false)
        tickJob?.cancel()
        tickJob = null
        playClockCue()
        ViewFlasher.postToView(3)
    }

    fun reset() {
        pause()
        accumulatedSeconds.value = 0.0
        roundMarks.value = emptyList()
        finished.value = false
        lastSegmentIndex = null
        lastRoundNumber = null
        readingState.value = config.reading(elapsed = 0.0, segments = segments)
    }

    /** Removes the clock from the running timers. */
    fun playClockCue() {
        if (soundEnabled) RunningTimers.remove("gymClock")
    }

    fun tick() {
        val elapsed = elapsedSeconds
        val newReading = config.reading(elapsed = elapsed, segments = segments)

        // Only write reading when it actually changed
        if (newReading != reading) {
            readingState.value = newReading
        }

        // Cues on finish, on entering a new segment and on rounds 1..3
        val newSegmentIndex = newReading.segmentIndex
        val newRound = newReading.segment.round

        try {
            if (newReading.isFinished) {
                // A timer already past its end on its first tick after a reset stays silent,
                // because no earlier position was recorded.
                if (lastSegmentIndex != null && lastRoundNumber != 0) {
                    // Long beep when the time runs out
                    audio?.playBeep(true)
                    ViewFlasher.flashPrimary()
                }
            } else {
                val segmentChanged = newSegmentIndex != lastSegmentIndex
                // Example: round 2 to 3 gives a short beep, but 3 to 4 gives none.
                val roundChanged = newRound != null && newRound in 1..3 && newRound != lastRoundNumber
                // New segment outside prep
                if (segmentChanged && newReading.segment.kind != SegmentKind.Prep) {
                    audio?.playBeep(true)
                    ViewFlasher.flashSecondary()
                } else if (roundChanged) {
                    audio?.playBeep(false)
                    ViewFlasher.postToView(3)
                }
            }
        } finally {
            // Recorded even if a beep or flash throws, so the same change is not cued again on the
            // next tick.
            lastSegmentIndex = newSegmentIndex
            lastRoundNumber = newRound
        }

        // Auto-stop when workout completes
        if (newReading.isFinished) {
            // Same freeze as pause, so readings after completion stay at the end time.
            accumulatedSeconds.value = elapsedSeconds
            lastStartMillis = null
            setRunning(false)
            tickJob?.cancel()
            tickJob = null
            playClockCue()
        }
    }

    private suspend fun startTicking() {
        // Runs inside tickJob, so cancelling tickJob in pause, release or auto-stop ends it.
        coroutineScope { tickWhileActive(this@GymTimerEngine) }
    }
}
