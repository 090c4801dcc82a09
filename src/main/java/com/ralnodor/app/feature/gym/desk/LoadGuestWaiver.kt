package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * waiverLoaded is set even when the load fails, so the screen stops waiting and the waiver stays
 * null.
 */
internal suspend fun loadGuestWaiver(gymId: String, waiver: MutableState<GuestWaiver?>, waiverLoaded: MutableState<Boolean>) {
    // The active waiver, if the gym runs one. A failed load leaves it null.
    val active = runCatching { GymAccount.instance; withContext(Dispatchers.IO) { fetchWaiver(gymId) } }
        .onFailure { if (it is CancellationException) throw it }.getOrNull()
    waiver.value = active
    waiverLoaded.value = true
}
