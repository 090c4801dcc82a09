package com.ralnodor.app.feature.tools.timer

/** What one countable stretch of time is for. */
enum class SegmentKind {
    /**
     * Each kind sets the clock colour in TimerDisplay: Prep amber, Work red, Rest green.
     */
    Prep,
    Work,
    Rest,
}
