/*
 * Tests buildHistoryEntries, which turns a list of workouts into one exercise's history entries.
 * The `workout` helper wraps items in a WorkoutFull whose id is its title and rewrites each item's
 * workoutId to match. The cases cover which items qualify, date ordering, the one-rep-max
 * estimate, the fallback for an unrecognised weight unit, and the block score paired with its
 * block's title.
 */
package com.ralnodor.app.feature.calendar

import app.data2.WorkoutFull
import app.data2.WorkoutItemFull
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.data.model.WorkoutBlock
import com.ralnodor.app.data.model.withBlockScore
import com.ralnodor.app.data.model.withBlocks
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HistoryEntriesTest {

    /**
     * The edit hook changes the entity, for example by adding blocks and scores, before the items
     * are attached.
     */
    private fun workout(day: LocalDate, title: String, vararg items: WorkoutItemEntity, edit: (WorkoutEntity) -> WorkoutEntity = { it }): WorkoutFull {
        val w = edit(WorkoutEntity(id = title, date = day.toEpochDay(), title = title))
        // Each item is copied with its workoutId set to the workout's id, so the items given may
        // use any placeholder id.
        return WorkoutFull(w, items.map { WorkoutItemFull(it.copy(workoutId = w.id), null) }, emptyList())
    }

    @Test
    fun historyListsCompletedSetsOfTheExerciseOldestFirst() {
        // The workoutId is left blank because the helper overwrites it.
        val squat = WorkoutItemEntity(workoutId = "", exerciseId = "squat", sets = 1, isCompleted = true,
            completedWeights = listOf(100.0), completedReps = listOf(5))
        val later = workout(LocalDate.of(2026, 3, 2), "Later", squat)
        val earlier = workout(LocalDate.of(2026, 3, 1), "Earlier", squat.copy(completedWeights = listOf(90.0), completedReps = listOf(1)))
        // Neither an unfinished squat nor another exercise joins the history.
        val other = workout(LocalDate.of(2026, 3, 3), "Other", squat.copy(isCompleted = false),
            squat.copy(exerciseId = "bench"))

        // The input order is later, other, earlier, so the expected order must come from the dates
        // and not from the list order.
        val entries = buildHistoryEntries(listOf(later, other, earlier), "squat")

        // Other is left out: its squat is not completed, and its second item is another exercise.
        assertEquals(listOf("Earlier", "Later"), entries.map { it.workoutTitle })
        assertEquals(LocalDate.of(2026, 3, 1), entries[0].date)
        // One rep gives the load itself; 100 for 5 reps estimates 100 × (1 + 5/30).
        assertEquals(90.0, entries[0].oneRepMax!!, 1e-9)
        // 100 × (1 + 5/30) = 100 × 1.1667 ≈ 116.67.
        assertEquals(100.0 * (1 + 5 / 30.0), entries[1].oneRepMax!!, 1e-9)
    }

    @Test
    fun anUnsupportedUnitShowsTheHeaviestLoggedLoad() {
        // Three completed sets in an unrecognised unit, with loads 2, 0 and 4.
        val sled = WorkoutItemEntity(workoutId = "", exerciseId = "sled", sets = 3, isCompleted = true,
            weightUnit = "plates", completedWeights = listOf(2.0, 0.0, 4.0), completedReps = listOf(1, 1, 1))
        val entries = buildHistoryEntries(listOf(workout(LocalDate.of(2026, 1, 5), "Sled", sled)), "sled")
        // The single entry shows the heaviest of 2, 0 and 4.
        assertEquals(4.0, entries.single().oneRepMax!!, 1e-9)
    }

    @Test
    fun theBlockScoreComesWithTheItemsBlockTitle() {
        val score = BlockScore(BlockScoreKind.Reps, 42.0)
        val item = WorkoutItemEntity(workoutId = "", exerciseId = "pullup", sets = 1, isCompleted = true,
            blockID = "b1", completedReps = listOf(10))
        // Adds block b1 with a reps score kind, then stores the score under b1.
        val full = workout(LocalDate.of(2026, 2, 1), "Blocks", item) {
            it.withBlocks(listOf(WorkoutBlock(blockId = "b1", name = "", scoreKind = BlockScoreKind.Reps)))
                .withBlockScore(score, "b1")
        }
        // The item's blockID b1 ties it to that block and its score.
        val entry = buildHistoryEntries(listOf(full), "pullup").single()
        // An unnamed block is titled by its position.
        assertEquals("Block 1" to score, entry.blockScore)

        // The same item in a workout with no blocks or score gets no block score.
        val unscored = buildHistoryEntries(listOf(workout(LocalDate.of(2026, 2, 1), "None", item)), "pullup").single()
        assertNull(unscored.blockScore)
    }
}
