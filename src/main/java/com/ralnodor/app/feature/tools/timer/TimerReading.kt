package com.ralnodor.app.feature.tools.timer

/** One instant's worth of clock state. */
data class TimerReading(
    val segmentIndex: Int,
    val segment: TimerSegment,
    /** Seconds shown for this segment: counting up from zero, or down to zero. */
    val displaySeconds: Int,
    val secondsLeft: Int?,
    val isFinished: Boolean,
)
