package com.ralnodor.app.feature.workout

import com.ralnodor.app.AppContainer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The one exercise timer of the session screen: a rest countdown or a work count-up, for one
 * exercise at a time. [Timers.seconds] is the rest left or the work done so far.
 */
object ExerciseTimerStore {
    data class Timers(
        val activeId: String? = null,
        val restRunning: Boolean = false,
        val workRunning: Boolean = false,
        val seconds: Int = 0,
    ) {
        fun isRunning(id: String): Boolean = (restRunning || workRunning) && activeId == id
    }

    private val _timers = MutableStateFlow(Timers())
    val timers = _timers.asStateFlow()

    private var job: Job? = null

    /** Counts [restSeconds] down for [id], replacing any running timer; ends with a pulse. */
    fun startRest(id: String, restSeconds: Int) {
        if (restSeconds <= 0) return
        job?.cancel()
        Haptics.click()
        _timers.value = Timers(activeId = id, restRunning = true, seconds = restSeconds)
        job = AppContainer.mainScope.launch {
            var left = restSeconds
            while (left > 0) {
                delay(1000)
                left -= 1
                _timers.value = _timers.value.copy(seconds = left)
            }
            _timers.value = Timers()
            Haptics.doubleClick()
        }
    }

    /** Counts up for [id], replacing any running timer; stops by itself at [workSeconds] when set. */
    fun startWork(id: String, workSeconds: Int) {
        job?.cancel()
        Haptics.click()
        _timers.value = Timers(activeId = id, workRunning = true, seconds = 0)
        job = AppContainer.mainScope.launch {
            var done = 0
            while (workSeconds <= 0 || done < workSeconds) {
                delay(1000)
                done += 1
                _timers.value = _timers.value.copy(seconds = done)
            }
            _timers.value = Timers()
            Haptics.doubleClick()
        }
    }

    fun stop() {
        job?.cancel()
        job = null
        _timers.value = Timers()
    }
}
