package com.ralnodor.app.data.trash

import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import kotlinx.serialization.Serializable

/**
 * One workout parked in the trash, together with its item rows, superset
 * groups and names, stored as a serializable snapshot.
 */
@Serializable
data class DeletedWorkout(
    val workout: WorkoutEntity,
    val items: List<WorkoutItemEntity>,
    val groups: List<SupersetGroupEntity>,
    val names: Map<String, String> = emptyMap(),
    /** Millis at which the workout was parked in the trash. */
    val deletedAt: Long,
) {
    /** Id of the deleted workout. */
    val id: String get() = workout.id

    /** Millis at which the trashed workout expires: 30 days after [deletedAt]. */
    val expiresAt: Long get() = deletedAt + 30 * DAY_MS

    /**
     * DAY_MS is a Long so 30 * DAY_MS stays in Long: 2_592_000_000 ms is above Int.MAX_VALUE
     * (2_147_483_647) and would overflow if computed as Int.
     */
    companion object {
        /** One day in milliseconds. */
        const val DAY_MS: Long = 86_400_000L
    }
}
