/*
 * Restores a deleted account batch when called with its id, which lets it serve as a (String) ->
 * Unit callback. It finds the batch in the loaded list and the matching account line for a
 * confirmation message. It then passes the scope, the three set and map states, cmd, the id and
 * that message to markItemDeleted, with restoreAccountBatch as the work to run.
 */
package com.ralnodor.app.feature.settings

import androidx.compose.runtime.MutableState
import com.ralnodor.app.data.trash.DeletedAccountBatch
import kotlinx.coroutines.CoroutineScope

class RestoreBatchHandler(
    val state: RecentlyDeletedState,
    val batches: MutableState<List<DeletedAccountBatch>?>,
    val cmd: MutableState<String?>,
    val cloud: CoroutineScope,
    val tab: MutableState<Set<String>>,
    val hover: MutableState<Set<String>>,
    val burst: MutableState<Map<String, String>>
) : (String) -> Unit {
    override fun invoke(id: String) {
        // Does nothing while batches are unloaded (null) or when no batch has this id.
        val s = batches.value ?: return
        val batch = s.firstOrNull { b: DeletedAccountBatch -> b.id == id } ?: return
        val line = state.account?.firstOrNull { l: DeletedLineUi ->
            l.id == id
        }
        // Null when no account line matches or its title is null; a title of Legs gives Restored
        // “Legs”.
        val busyName = line?.title?.let { t: String ->
            "Restored “$t”."
        }
        markItemDeleted(
            cloud, tab, hover, burst, cmd, id,
            busyName, true,
            { restoreAccountBatch(batch, batches, id, cmd) }
        )
    }
}
