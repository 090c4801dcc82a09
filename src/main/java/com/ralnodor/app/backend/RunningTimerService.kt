package com.ralnodor.app.backend

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.ralnodor.app.AppContainer
import com.ralnodor.app.R
import com.ralnodor.app.backend.RunningTimers.Kind
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Foreground service that shows the running gym clock or rest timer in an ongoing notification
 * and refreshes it every second while [RunningTimers] holds any timer.
 */
class RunningTimerService : Service() {

    /** Snapshot of the last posted notification content — re-posted only when it changes. */
    private var lastNotifiedState: Pair<String?, String?>? = null

    /**
     * Tracks which foreground-service type the service is currently running with (set on
     * foreground promotion, checked in the loop, re-promoted if it changes).
     */
    private var foregroundType: Int? = null

    /** Three-hour partial wake lock held while the service runs. */
    private var wakeLock: PowerManager.WakeLock? = null

    /** The start id passed to onStartCommand, used by stopSelfResult(). */
    private var startId: Int = 0
    private var timerJob: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Kept so that stopSelfResult() stops the service only if no newer start request has
        // arrived since.
        this.startId = startId
        // Promote to the foreground before anything else.
        if (!startForegroundSafely()) {
            stopSelf()
            return START_NOT_STICKY
        }
        // Later start requests reuse the running loop; only the first start, or the first after
        // stopTimer(), launches a new one.
        if (timerJob == null) {
            timerJob = AppContainer.mainScope.launch {
                while (isActive) {
                    // The loop ends itself once no timers remain; stopTimer() cancels this same
                    // job, so it returns right away.
                    if (RunningTimers.entriesState.value.entries.isEmpty()) {
                        stopTimer(stopSelfNow = false)
                        return@launch
                    }
                    // The needed type changes when a gym clock starts or ends (on API 34+), so the
                    // service is promoted again with the new type.
                    val needType = getForegroundServiceType()
                    if (foregroundType == null || needType != foregroundType) {
                        if (!startForegroundSafely()) {
                            stopTimer(stopSelfNow = false)
                            return@launch
                        }
                    }
                    val primary = findPrimaryTimer()
                    if (primary != null) {
                        val text = primary.text()
                        val state = Pair(primary.title, text)
                        // Compares title and text so notify() runs only when the shown content
                        // changes, not on every tick.
                        if (state != lastNotifiedState) {
                            lastNotifiedState = state
                            buildNotification()?.let { notif ->
                                try {
                                    getSystemService(
                                        android.app.NotificationManager::class.java,
                                    )?.notify(NOTIFICATION_ID, notif)
                                } catch (e: Throwable) {
                                    // Posting may fail; keep the service running.
                                }
                            }
                        }
                    }
                    delay(1000)
                }
            }
        }
        return START_NOT_STICKY
    }

    /**
     * Promotes this service to the foreground with the current notification; returns false if
     * that fails.
     */
    private fun startForegroundSafely(): Boolean {
        val type = getForegroundServiceType()
        val notification = buildNotification() ?: return false
        return try {
            ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, type)
            foregroundType = type
            acquireWakeLock()
            true
        } catch (e: Throwable) {
            // Promotion can be refused (missing permission, background start restrictions).
            false
        }
    }

    /**
     * Partial `WakeLock`, three-hour timeout, not reference-counted. Acquired only after a
     * successful foreground promotion and released in `stopTimer()`.
     */
    private fun acquireWakeLock() {
        // Skips a second acquire while one is held, so the handle is not replaced by a new lock.
        if (wakeLock?.isHeld == true) return
        val pm = getSystemService(PowerManager::class.java) ?: return
        wakeLock = try {
            @Suppress("WakelockTimeout")
            pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "RalnoDor:RunningTimer").apply {
                setReferenceCounted(false)
                // 3 h × 60 min × 60 s × 1000 = 10,800,000 ms.
                acquire(3L * 60L * 60L * 1000L)
            }
        } catch (e: Throwable) {
            // Wake-lock acquisition can fail; carry on without it.
            null
        }
    }

    override fun onDestroy() {
        // Cancels the loop first so it cannot post again after the wake lock is released.
        timerJob?.cancel()
        timerJob = null
        releaseWakeLock()
        super.onDestroy()
    }

    /**
     * Called when the system time limit for the foreground service runs out. Rest timers are
     * removed and the service stops at once.
     */
    override fun onTimeout(startId: Int) {
        dismissRestTimers()
    }

    /**
     * This overload, with the service type, does the same as the one above.
     */
    override fun onTimeout(startId: Int, foregroundServiceType: Int) {
        dismissRestTimers()
    }

    private fun dismissRestTimers() {
        val restIds = RunningTimers.entriesState.value
            .filterValues { it.kind == Kind.Rest }
            .keys
        restIds.forEach { RunningTimers.remove(it) }
        // Uses stopSelf() rather than stopSelfResult(), so the stop does not depend on the stored
        // start id.
        stopTimer(stopSelfNow = true)
    }

    /** Releases the `WakeLock` guarded by an `isHeld` check so double-release is harmless. */
    private fun releaseWakeLock() {
        try {
            wakeLock?.let {
                if (it.isHeld) it.release()
            }
        } catch (e: Throwable) {
            // already released by system
        }
        wakeLock = null
    }

    /**
     * Clears foregroundType and lastNotifiedState so the next start promotes again and posts the
     * notification again. Called from the loop, the cancel hits the calling coroutine, so callers
     * return right after.
     */
    private fun stopTimer(stopSelfNow: Boolean) {
        timerJob?.cancel()
        timerJob = null
        foregroundType = null
        lastNotifiedState = null
        releaseWakeLock()
        try {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } catch (e: Throwable) {
            // already detached
        }
        if (stopSelfNow) {
            stopSelf()
        } else {
            // Stops only if startId is the latest start id. A start that arrived meanwhile keeps
            // the service alive.
            stopSelfResult(startId)
        }
    }

    private fun findPrimaryTimer(): RunningTimer? {
        val running = RunningTimers.entriesState.value
        // The gym clock takes priority. Otherwise the first timer in the map's iteration order is
        // shown.
        return running.values.firstOrNull { it.kind == Kind.Clock } ?: running.values.firstOrNull()
    }

    private fun buildNotification(): Notification? {
        // Create the notification channel idempotently (LOW importance, silent).
        val nm = getSystemService(NotificationManager::class.java)
        // Creates the channel only when it is missing, so it is not rebuilt on every notification
        // build.
        if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
            try {
                nm.createNotificationChannel(
                    NotificationChannel(
                        CHANNEL_ID,
                        "Running timers",
                        NotificationManager.IMPORTANCE_LOW,
                    ).apply {
                        description =
                            "Shows a gym clock or rest timer while it runs, so it keeps going with the screen off"
                        setSound(null, null)
                        enableVibration(false)
                        setShowBadge(false)
                    },
                )
            } catch (e: Throwable) {
                // skip silently
            }
        }

        val text = findPrimaryTimer()
        // Tap opens the app.
        val openIntent = Intent(Intent.ACTION_MAIN).apply {
            setClassName(packageName, "com.ralnodor.app.MainActivity")
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP,
            )
        }
        // FLAG_IMMUTABLE is required for PendingIntents on API 31+. FLAG_UPDATE_CURRENT refreshes
        // the extras of an existing intent with this request code.
        val pendingOpen = PendingIntent.getActivity(
            this,
            NOTIFICATION_ID,
            openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_timer)
            .setContentTitle(text?.title ?: "Timer")
            .setContentText(text?.text?.invoke().orEmpty())
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setSilent(true)
            .setShowWhen(false)
            .setCategory("stopwatch")
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentIntent(pendingOpen)
            .build()
    }

    companion object {
        private const val CHANNEL_ID = "running_timers"

        private const val NOTIFICATION_ID = 0x1070

        /**
         * Media-playback type while a gym clock runs (and always below API 34); on API 34+ a
         * service holding only rest timers runs as a short service.
         */
        fun getForegroundServiceType(): Int {
            val hasGymTimer = RunningTimers.entriesState.value.values.any { it.kind == Kind.Clock }
            return when {
                // Foreground service types exist only from API 29. Example: API 33 with only rest
                // timers gives media playback; API 34 gives short service.
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> 0
                Build.VERSION.SDK_INT < 34 -> ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                hasGymTimer -> ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                else -> ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE
            }
        }
    }
}
