/*
 * Starts billing flows from two entry points, the locked home screen and the billing banner, each
 * in a coroutine on the caller's scope. Both share one pattern: a Boolean state drops a second tap
 * while a request is running. The guard is set before launching and cleared in finally, so an open
 * call that throws still resets it. The same guard and syncRevision state are also passed on to
 * the open functions.
 */
package com.ralnodor.app.feature.gym.billing

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object GymBillingActionHandler {
    fun gymLockedHomeAction(
        scope: CoroutineScope,
        gymId: String,
        onChanged: () -> Unit,
        context: Context,
        syncRevision: MutableState<String?>,
        launchGuard: MutableState<Boolean>,
    ) {
        // Ignore taps while a billing request is already running.
        if (launchGuard.value) return
        // Set synchronously before launch, so a tap that arrives before the coroutine starts
        // already sees true and is dropped.
        launchGuard.value = true
        scope.launch {
            try {
                gymLockedHomeOpen(gymId, onChanged, context, syncRevision, launchGuard)
            } finally {
                launchGuard.value = false
            }
        }
    }

    fun gymBillingBannerAction(
        scope: CoroutineScope,
        gymId: String,
        onChanged: () -> Unit,
        context: Context,
        syncRevision: MutableState<String?>,
        launchGuard: MutableState<Boolean>,
    ) {
        // Ignore taps while a billing request is already running.
        if (launchGuard.value) return
        launchGuard.value = true
        scope.launch {
            try {
                gymBillingBannerOpen(gymId, onChanged, context, syncRevision, launchGuard)
            } finally {
                launchGuard.value = false
            }
        }
    }
}
