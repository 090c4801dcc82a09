package com.ralnodor.app.feature.workout

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.FlagFlows
import com.ralnodor.app.backend.RunningTimer
import com.ralnodor.app.backend.RunningTimers
import kotlin.math.ceil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** A single rest countdown that keeps running while the app is backgrounded, backed by a
 * system alarm at its deadline. Never two running at once. */
object RestTimerManager {
    @JvmField
    val mutableState = MutableStateFlow(TimerState())
    private val _state get() = mutableState
    val state = _state.asStateFlow()

    private var timerJob: Job? = null
    private var finishJob: Job? = null

    // Elapsed-realtime deadline of the running countdown; null when none runs.
    @JvmField
    var deadlineMillis: Long? = null
    private var deadline: Long?
        get() = deadlineMillis
        set(value) { deadlineMillis = value }

    /** Starts a countdown of [seconds] for the item [id], replacing any running one. */
    fun start(seconds: Int, id: String) {
        // A non-positive duration is ignored, and any current countdown continues.
        if (seconds <= 0) return
        // Silence any rest still ringing from earlier before the new countdown starts.
        dismissRingingNotification()
        timerJob?.cancel()
        Haptics.click()
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes. The 1000L
        // multiplier keeps the math in Long to avoid Int overflow.
        val end = SystemClock.elapsedRealtime() + seconds * 1000L
        deadline = end
        _state.value = TimerState(remainingSeconds = seconds, activeId = id, isRunning = true)

        // Backstop alert: a system alarm at the deadline.
        scheduleAlarm(end)

        // The "rest" entry is removed again by finish and reset.
        RunningTimers.put("rest", RunningTimer(RunningTimers.Kind.Rest, "Rest") { WorkoutCallbacks(3).invoke() as String? })
        FlagFlows.hasRunningTimer.value = true

        // Ask once for exact-alarm access when it's missing; the countdown works either way.
        val context = runCatching { AppContainer.context }.getOrNull()
        if (context != null) {
            val canExact = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                true
            } else {
                val am = context.getSystemService(AlarmManager::class.java)
                if (am == null) false else runCatching { am.canScheduleExactAlarms() }.getOrDefault(false)
            }
            if (!canExact) {
                val prefs = AppContainer.prefs.sharedPreferences
                // The flag is saved before the prompt shows, so the prompt appears at most once
                // even if the user declines.
                if (!prefs.getBoolean("restTimer.askedForExactAlarms", false)) {
                    prefs.edit().putBoolean("restTimer.askedForExactAlarms", true).apply()
                    ExactAlarmPrompt.isPresented.value = true
                }
            }
        }

        // Each tick recomputes from the deadline, so a late or missed tick never causes drift. The
        // loop ends once finish or reset clears the deadline.
        timerJob = AppContainer.mainScope.launch {
            while (true) {
                delay(250)
                tick()
                if (deadline == null) break
            }
        }
    }

    /**
     * Arm the system alarm that fires at the rest deadline — exact when Android 12+ allows, an
     * inexact window otherwise.
     */
    fun scheduleAlarm(deadline: Long) {
        val context = runCatching { AppContainer.context }.getOrNull() ?: return
        val am = context.getSystemService(AlarmManager::class.java) ?: return
        runCatching {
            // Request code 0 and the same Intent give one shared PendingIntent, so a new alarm
            // replaces the previous one.
            val pending = PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, RestTimerAlarmReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            // canScheduleExactAlarms exists only from Android 12.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms()) {
                // No exact-alarm grant — fall back to an inexact window that still fires in Doze.
                am.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, deadline, pending)
                return@runCatching
            }
            am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, deadline, pending)
        }
    }

    /** Disarm the deadline alarm. */
    fun cancelAlarm() {
        val context = runCatching { AppContainer.context }.getOrNull() ?: return
        val am = context.getSystemService(AlarmManager::class.java) ?: return
        // The PendingIntent must be built the same way as in scheduleAlarm to match the armed
        // alarm.
        runCatching { am.cancel(PendingIntent.getBroadcast(context, 0, Intent(context, RestTimerAlarmReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)) }
    }

    fun tick() {
        val end = deadline ?: return
        // Rounding up keeps 1 on screen until the final second passes. For example, 1200 ms left
        // shows 2, and 0 shows only at or after the deadline.
        val remaining = ceil((end - SystemClock.elapsedRealtime()) / 1000.0).toInt()
        if (remaining <= 0) {
            _state.value = _state.value.copy(remainingSeconds = 0)
            finish()
        } else {
            _state.value = _state.value.copy(remainingSeconds = remaining)
        }
    }

    /** Ends the countdown and starts ringing; posts the rest notification when the app isn't
     * in the foreground. */
    fun finish() {
        // When called from the tick loop, this cancels its own coroutine, which stops at its next
        // delay.
        timerJob?.cancel()
        timerJob = null
        deadline = null
        RunningTimers.remove("rest")

        // The in-process countdown beat the alarm to it — disarm the backstop so it doesn't
        // fire a second alert for a timer that already ended.
        cancelAlarm()

        // isRunning flips false so a new timer can start; isRinging flips true for the ring.
        _state.value = _state.value.copy(remainingSeconds = 0, isRunning = false, isRinging = true)

        Haptics.doubleClick()
        // A notification is posted only when no activity is started. In the foreground, the
        // ringing state alone signals the end.
        if (!ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            RestTimerNotifier.showRestNotification(AppContainer.context)
        }

        // The ring's alarm pulses (finishRestTimer) end it by themselves. Cancelling the earlier
        // job stops a stale one from ending a new ring early.
        finishJob?.cancel()
        finishJob = AppContainer.mainScope.launch { finishRestTimer() }
    }

    fun dismissRingingNotification() {
        finishJob?.cancel()
        finishJob = null
        if (_state.value.isRinging) _state.value = _state.value.copy(isRinging = false)
        // Also clear the rest notification from the tray.
        runCatching { NotificationManagerCompat.from(AppContainer.context).cancel(4207) }
    }

    /**
     * Returns to the default state, with no active id and no ringing.
     */
    fun reset() {
        timerJob?.cancel()
        timerJob = null
        deadline = null
        RunningTimers.remove("rest")
        // Disarm the backstop so a skipped timer doesn't still fire its alarm.
        cancelAlarm()
        dismissRingingNotification()
        _state.value = TimerState()
    }
}
