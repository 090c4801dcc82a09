/*
 * Calls the undo_visit Postgres function through Supabase with the visit id, then fetches today's
 * visits again whether or not the undo worked. Cancellation is rethrown and skips that fetch.
 */
package com.ralnodor.app.feature.gym.checkin

import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.gym.GymAccount
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.support.AppHelpers

// Undo today's check-in for one member, then reload today's visits.
internal suspend fun undoVisit(
    visit: TodayVisit, gymId: String, today: MutableState<List<TodayVisit>?>,
    lastAnswer: MutableState<DeskCheckIn?>, problem: MutableState<String?>,
) {
    try {
        GymAccount.instance
        Backend.client.postgrest.rpc("undo_visit", buildJsonObject {
            put("p_visit_id", visit.id)
        })
        // Matches by name, so a shown desk answer for the same person is cleared once the undo has
        // been sent.
        if (lastAnswer.value?.name == visit.name) lastAnswer.value = null
    } catch (e: Exception) {
        if (AppHelpers.isCancellationChain(e)) throw e
        problem.value = AppHelpers.userMessageFor(e)
    }
    // Runs after the try/catch, so the list is fetched again even after an undo error. If the
    // fetch fails, the old list is kept.
    today.value = runCatching { GymAccount.instance; CheckInServer.today(gymId) }.getOrNull()
        ?: today.value
}
