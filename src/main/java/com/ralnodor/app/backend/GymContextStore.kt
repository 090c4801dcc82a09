package com.ralnodor.app.backend

import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in user's gym context: null while unknown or without a gym. It is the flow
 * [PendingCallbacks] holds, typed for Kotlin readers.
 */
object GymContextStore {
    @Suppress("UNCHECKED_CAST")
    val current: StateFlow<GymContext?>
        get() = PendingCallbacks.pendingState as StateFlow<GymContext?>
}
