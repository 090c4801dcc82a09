package com.ralnodor.app.feature.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.data.trash.DeletedAccountBatch
import com.ralnodor.app.data.trash.RecentlyDeletedAccount
import com.ralnodor.app.data.trash.RecentlyDeletedWorkouts
import io.github.jan.supabase.exceptions.RestException
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private suspend fun loadBatches(
    signedIn: State<Boolean>,
    accountError: MutableState<String?>,
    batches: MutableState<List<DeletedAccountBatch>?>,
) {
    if (!signedIn.value) return
    // Clears any earlier error; on failure the previous batches stay shown.
    accountError.value = null
    try {
        batches.value = RecentlyDeletedAccount.list()
    } catch (t: Throwable) {
        accountError.value = RecentlyDeletedAccount.errorMessage(t)
    }
}

private suspend fun restoreWorkout(id: String) {
    // False means the id was no longer in the trash.
    if (!RecentlyDeletedWorkouts.restore(id, System.currentTimeMillis())) {
        error("That isn’t in Recently Deleted any more.")
    }
}

private suspend fun removeWorkoutFromTrash(id: String) {
    RecentlyDeletedWorkouts.removeIds(listOf(id), System.currentTimeMillis())
}

private suspend fun restoreAccountBatch(
    batch: DeletedAccountBatch,
    batches: MutableState<List<DeletedAccountBatch>?>,
    id: String,
    notice: MutableState<String?>,
) {
    try {
        RecentlyDeletedAccount.restore(batch)
        batches.value = batches.value?.filterNot { it.id == id }
    } catch (t: Throwable) {
        // Already gone from Recently Deleted: drop the row and say why.
        if (t is RestException && "in Recently Deleted any more" in t.error) {
            batches.value = batches.value?.filterNot { it.id == id }
            notice.value = RecentlyDeletedAccount.errorMessage(t)
        } else {
            // Any other failure is rethrown, keeping the row in the list.
            throw t
        }
    }
}

private suspend fun forgetBatch(id: String, batches: MutableState<List<DeletedAccountBatch>?>) {
    Backend.client.postgrest.rpc("forget_recently_deleted", buildJsonObject { put("p_id", id) })
    // Only reached if the RPC did not throw, so a failed forget keeps the row.
    batches.value = batches.value?.filterNot { it.id == id }
}

private suspend fun runAction(
    id: String,
    work: suspend () -> Unit,
    done: String?,
    notice: MutableState<String?>,
    problems: MutableState<Map<String, String>>,
    busy: MutableState<Set<String>>,
    restoring: MutableState<Set<String>>,
) {
    // Failures never propagate: each is stored under its id in problems, and a null done leaves
    // notice unchanged on success.
    runCatching { work() }
        .onSuccess { done?.let { notice.value = it } }
        .onFailure { problems.value = problems.value + (id to RecentlyDeletedAccount.errorMessage(it)) }
    // Releases the row after either outcome so it can be acted on again.
    busy.value = busy.value - id
    // Clear the restore spinner whether the work succeeded or failed.
    restoring.value = restoring.value - id
}
