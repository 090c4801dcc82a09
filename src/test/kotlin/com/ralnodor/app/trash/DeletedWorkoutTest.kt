/*
 * Checks the trash entry model without Android: its expiry time, how DeletedWorkoutDedupe folds
 * new entries into an existing list, and a JSON round trip.
 */
package com.ralnodor.app.trash

import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.trash.DeletedWorkout
import com.ralnodor.app.data.trash.DeletedWorkoutDedupe
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class DeletedWorkoutTest {
    /**
     * Builds an entry with one item, whose id is the workout id plus -i, a name map giving that
     * item Row, and the deletion time at.
     */
    private fun deleted(id: String, at: Long, title: String = id) =
        DeletedWorkout(WorkoutEntity(id = id, title = title), listOf(WorkoutItemEntity(id = "$id-i", workoutId = id)), emptyList(), mapOf("$id-i" to "Row"), at)

    @Test
    fun aTrashedWorkoutExpiresThirtyDaysAfterDeletion() {
        // Expiry is 30 days of 86,400,000 ms after the deletion time: 1,000 + 2,592,000,000 =
        // 2,592,001,000.
        assertEquals(1_000L + 30L * 86_400_000L, deleted("w1", 1_000L).expiresAt)
    }

    @Test
    fun deletingAgainReplacesTheOlderEntry() {
        val current = listOf(deleted("a", 1, "old a"), deleted("b", 2))
        val next = DeletedWorkoutDedupe(listOf(deleted("a", 3, "new a")))(current)
        assertEquals(listOf("a" to "new a", "b" to "b"), next.map { it.id to it.workout.title })
        // Ids are compared exactly, so a differently-cased id is a separate entry.
        assertEquals(3, DeletedWorkoutDedupe(listOf(deleted("A", 4)))(current).size)
    }

    @Test
    fun aTrashEntryRoundTripsThroughJson() {
        val json = Json { ignoreUnknownKeys = true }
        val list = listOf(deleted("w1", 5))
        val text = json.encodeToString(ListSerializer(DeletedWorkout.serializer()), list)
        // assertEquals compares with equals, so every field of each entry must come back unchanged
        // after encoding and decoding.
        assertEquals(list, json.decodeFromString(ListSerializer(DeletedWorkout.serializer()), text))
    }
}
