/*
 * Keeps a device-local trash of deleted workouts as a StateFlow list that changes only through
 * update, which holds a mutex, drops expired entries, sorts newest first and writes the result as
 * JSON. store snapshots workouts into entries and merges them in. restore hands one unexpired
 * entry back to the workouts repository and then removes it by id.
 */
package com.ralnodor.app.data.trash

import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.getExerciseName
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app.data2.WorkoutFull as WorkoutWithDetails

/** Device-local trash for deleted workouts. */
object RecentlyDeletedWorkouts {
    private val json = Json { ignoreUnknownKeys = true }
    private val listSerializer = ListSerializer(DeletedWorkout.serializer())
    private val mutex = Mutex()
    private val mutableItems = MutableStateFlow<List<DeletedWorkout>>(emptyList())
    val items: StateFlow<List<DeletedWorkout>> = mutableItems.asStateFlow()

    /**
     * While this is null, persist returns at once, so the trash lives only in memory.
     */
    var storageFile: File? = null

    private fun unexpiredSorted(
        items: List<DeletedWorkout>,
        now: Long
    ) = items.filter { it.expiresAt > now }.sortedByDescending { it.deletedAt }

    private suspend fun update(now: Long, transform: (List<DeletedWorkout>) -> List<DeletedWorkout>) {
        mutex.withLock {
            // The transform runs before filtering, so expired entries are pruned on every change,
            // including changes that only add.
            val next = unexpiredSorted(transform(mutableItems.value), now)
            mutableItems.value = next
            // Write failures are ignored; the in-memory list is already updated.
            withContext(Dispatchers.IO) { runCatching { persist(next) } }
        }
    }

    /** Writes the list to [storageFile] through a temporary file. */
    private fun persist(list: List<DeletedWorkout>) {
        val file = storageFile ?: return
        val temp = File(file.parentFile, "${file.name}.tmp")
        temp.writeText(json.encodeToString(listSerializer, list))
        // If the rename fails, the old file is deleted and the rename is tried once more.
        if (!temp.renameTo(file)) {
            file.delete()
            temp.renameTo(file)
        }
    }

    suspend fun store(list: List<WorkoutWithDetails>) {
        val deletedAt = System.currentTimeMillis()
        // An empty input returns before update, so nothing is pruned or written.
        if (list.isEmpty()) return
        val deleted = list.map { details ->
            DeletedWorkout(
                details.workout,
                details.items.map { it.item },
                details.supersetGroups,
                details.items.associate { it.item.id to it.getExerciseName() },
                deletedAt
            )
        }
        // Re-deleted ids replace their older entries. For example, with trash [A at t1], storing A
        // at t2 leaves [A at t2].
        update(deletedAt, DeletedWorkoutDedupe(deleted))
    }

    suspend fun removeIds(ids: List<String>, now: Long) {
        if (ids.isEmpty()) return
        // Ids are lowercased on both sides, so matching ignores case.
        val idSet = ids.map {
            it.lowercase()
        }.toSet()
        update(now) { list -> list.filterNot { it.id.lowercase() in idSet } }
    }

    suspend fun restore(id: String, now: Long): Boolean {
        // An entry that has expired but is still in the list counts as missing and gives false.
        val deleted = unexpiredSorted(mutableItems.value, now).firstOrNull { it.id.equals(id, ignoreCase = true) }
            ?: return false
        val repository = AppContainer.workouts
        repository.restoreWorkout(deleted.workout, deleted.items, deleted.groups)
        // Removal happens only after restoreWorkout returns, so a throwing restore leaves the
        // entry in the trash.
        removeIds(listOf(deleted.id), now)
        return true
    }
}
