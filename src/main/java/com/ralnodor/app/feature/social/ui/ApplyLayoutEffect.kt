/*
 * Saves a new layout for one connected TV through GroupsApi and reconciles the shared TV list with
 * the outcome. On success the TV's entry takes the layout the server returned. On failure the
 * entry is swapped back to the before snapshot and a user message is shown. The savingLayout
 * marker is cleared either way.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableState
import app.toUserMessage
import com.ralnodor.app.feature.social.data.ConnectedTV
import com.ralnodor.app.feature.social.data.GroupsApi
import com.ralnodor.app.feature.social.data.TVLayout
import java.util.concurrent.CancellationException

internal class ApplyLayoutEffect(
    private val tv: ConnectedTV,
    private val next: TVLayout,
    private val tvs: MutableState<List<ConnectedTV>?>,
    private val before: ConnectedTV,
    private val error: MutableState<String>,
    private val savingLayout: MutableState<String?>,
) {
    suspend operator fun invoke() {
        try {
            try {
                val saved = GroupsApi.setTVLayout(tv.id, next)
                // A null result from the save keeps the entry's current layout, and a null list
                // stays null.
                tvs.value = tvs.value?.map { if (it.id == tv.id) it.copy(layout = saved ?: it.layout) else it }
            } catch (e: Throwable) {
                // Cancellation is rethrown so a stopped coroutine neither rolls the entry back nor
                // reports an error.
                if (e is CancellationException) throw e
                // Put the previous entry back
                tvs.value = tvs.value?.map { if (it.id == tv.id) before else it }
                error.value = e.toUserMessage()
            }
        } finally {
            savingLayout.value = null
        }
    }
}
