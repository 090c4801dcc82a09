package com.ralnodor.app.backend

import android.content.Intent
import androidx.core.content.ContextCompat
import com.ralnodor.app.AppContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The registry of running timers, keyed per timer. Registering a timer starts
 * [RunningTimerService].
 */
object RunningTimers {
    /** The kind of a running timer: the open-ended gym clock or a rest countdown. */
    enum class Kind {
        /**
         * A running Clock is shown in preference to Rest timers and keeps the media-playback type.
         */
        Clock,
        Rest,
    }

    private val entries = MutableStateFlow<Map<String, RunningTimer>>(emptyMap())
    val entriesState: StateFlow<Map<String, RunningTimer>> = entries.asStateFlow()

    /** When false, registering a timer doesn't start the foreground service. */
    @Volatile
    var serviceEnabled: Boolean = true

    fun put(key: String, timer: RunningTimer) {
        // A new map is assigned so the StateFlow sees a new value. Putting an existing key
        // replaces its timer.
        entries.value = entries.value + (key to timer)
        if (!serviceEnabled) return
        // With no context, the entry stays registered but no service is started.
        val ctx = runCatching { AppContainer.context }.getOrNull() ?: return
        // Failures to start the service are ignored; the entry stays registered.
        runCatching {
            ContextCompat.startForegroundService(
                ctx,
                Intent(ctx, RunningTimerService::class.java)
            )
        }
    }

    fun remove(key: String) {
        // The check skips the assignment when the key is absent. Removing the last entry doesn't
        // stop the service from here.
        if (key in entries.value) entries.value = entries.value - key
    }
}
