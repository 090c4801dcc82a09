package com.ralnodor.app.feature.tools.timer

/** @property duration Seconds this segment counts, up to (not countsDown) or down from (countsDown). */
data class TimerSegment(
    val kind: SegmentKind,
    val duration: Int?,
    val round: Int? = null,
    val countsDown: Boolean = true,
)
