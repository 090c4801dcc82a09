package com.ralnodor.app.feature.workout

/** Rest timer state. [isRinging] is true from the timer's natural finish until silenced. */
data class TimerState(
    val remainingSeconds: Int = 0,
    val activeId: String? = null,
    val isRunning: Boolean = false,
    val isRinging: Boolean = false,
) {
    /**
     * A finished, ringing timer is not active, because isRunning is already false.
     */
    fun isActive(id: String): Boolean = isRunning && activeId == id

    override fun toString(): String =
        "State(remainingSeconds=$remainingSeconds, activeId=$activeId, isRunning=$isRunning, isRinging=$isRinging)"
}
