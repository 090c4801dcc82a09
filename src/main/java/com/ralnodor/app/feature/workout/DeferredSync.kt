package com.ralnodor.app.feature.workout

import app.data2.AppHooks
import kotlinx.coroutines.delay

/** Runs the registered deferred work if there is one, else a short pause. */
internal suspend fun deferredSyncOrDelay() {
    val hook = AppHooks.runDeferredWork
    // Hook failures are swallowed; the 400 ms pause applies only without a hook.
    if (hook != null) runCatching { hook() } else delay(400)
}
