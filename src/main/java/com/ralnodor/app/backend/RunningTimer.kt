package com.ralnodor.app.backend

/**
 * A running timer registered in [RunningTimers]; [RunningTimerService] is started while entries exist.
 *
 * @param kind        the timer's kind.
 * @param title       the title shown with the timer.
 * @param text        supplies the timer's current label.
 */
class RunningTimer(
    val kind: RunningTimers.Kind,
    val title: String,
    val text: () -> String?
)
