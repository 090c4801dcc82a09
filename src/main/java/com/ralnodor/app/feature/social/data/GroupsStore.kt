package com.ralnodor.app.feature.social.data

import app.toUserMessage
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.GymContext
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Process-wide cache that holds social data for one gym at a time, keyed by the gymId stored in
 * the state.
 */
object GroupsStore {
    private val mutex = Mutex()
    @JvmField internal var lastFetchTime = 0L

    @JvmField internal val _state = MutableStateFlow(SocialState())
    val state: StateFlow<SocialState> = _state.asStateFlow()

    @JvmStatic
    fun ensureFresh(context: GymContext, maxAgeMs: Long) {
        val current = _state.value
        // Skip if the data for this gym is still fresh, or if a load is already running
        val isFreshData = current.gymId == context.gymId && current.data != null && System.currentTimeMillis() - lastFetchTime < maxAgeMs
        if (isFreshData || current.isLoading) return
        AppContainer.mainScope.launch {
            refresh(context)
        }
    }

    fun ensure(context: GymContext) {
        ensureFresh(context, 30_000)
    }

    /**
     * The mutex serializes refreshes; a caller that arrives mid-load waits, then loads again.
     */
    suspend fun refresh(context: GymContext) = mutex.withLock {
        // Changing gym replaces the whole state, so the previous gym's data or error never shows
        // under the new gymId.
        _state.update { cur ->
            if (cur.gymId == context.gymId) {
                cur.copy(isLoading = true, error = null)
            } else {
                SocialState(gymId = context.gymId, isLoading = true)
            }
        }
        try {
            val data = GroupsApi.load(context.gymId, context.userId, with(SocialFeedUtils) { context.isActiveOrApproved() })
            // Set only on success, so a failed load never counts as fresh in ensureFresh.
            lastFetchTime = System.currentTimeMillis()
            _state.value = SocialState(
                gymId = context.gymId,
                data = data,
                isLoading = false,
            )
        } catch (t: Throwable) {
            // Rethrow cancellation so the coroutine stops rather than showing it as an error; the
            // load has ended, so the state stops counting it as running (ensureFresh skips while it does).
            if (t is CancellationException) {
                _state.update { it.copy(isLoading = false) }
                throw t
            }
            _state.update { it.copy(error = t.toUserMessage(), isLoading = false) }
        }
    }
}
