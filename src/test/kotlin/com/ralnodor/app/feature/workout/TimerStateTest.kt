package com.ralnodor.app.feature.workout

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TimerStateTest {

    @Test
    fun onlyTheRunningTimerOfThatItemIsActive() {
        val running = TimerState(remainingSeconds = 30, activeId = "squat", isRunning = true)
        assertTrue(running.isActive("squat"))
        assertFalse(running.isActive("bench"))
        // A finished timer still ringing for the item is no longer active.
        val ringing = running.copy(remainingSeconds = 0, isRunning = false, isRinging = true)
        assertFalse(ringing.isActive("squat"))
    }
}
