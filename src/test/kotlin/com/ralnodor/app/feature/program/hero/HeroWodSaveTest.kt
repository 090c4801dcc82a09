/*
 * Checks the path a hero WOD takes from the catalog into a stored workout. A draft is started for
 * a day, the hero is added, the draft is committed and the stored workout is read back by id.
 * WorkoutDraft keeps its draft between calls, so each test discards it afterwards, and the draft
 * and store calls run on the app's main scope through onMain.
 */
package com.ralnodor.app.feature.program.hero

import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.program.draft.WorkoutDraft
import com.ralnodor.app.feature.program.plans.onMain
import java.time.LocalDate
import kotlinx.coroutines.CompletableDeferred
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HeroWodSaveTest {
    /**
     * Runs after every test so no draft is carried into the next one's startNewDraft.
     */
    @After
    fun clearDraft() = WorkoutDraft.discard()

    @Test
    fun aHeroWodAddedToANewDraftIsSavedOnItsDayWithTheMovementsTheCatalogHas() {
        val cindy = HeroWodRepository.loadHeroes(AppContainer.context).first { it.slug == "cindy" }
        val day = LocalDate.of(2026, 3, 2)
        WorkoutDraft.startNewDraft(day)
        assertTrue(onMain { WorkoutDraft.addHeroWOD(cindy) })

        // The builder's save: the draft is committed and written in the background.
        val id = onMain {
            // commit hands the new id to its callback rather than returning it, so the deferred
            // lets the coroutine wait for the background write; a null id fails at the !! below.
            val saved = CompletableDeferred<String?>()
            assertTrue(WorkoutDraft.commit { saved.complete(it) })
            saved.await()
        }!!
        val full = onMain { AppContainer.workouts.getWorkoutById(id) }!!
        assertTrue(full.workout.isSaved)
        assertEquals(day.toEpochDay(), full.workout.date)
        assertEquals("Cindy", full.workout.title)
        // Items are sorted by their order field first, so the check holds whatever order the store
        // returns them in.
        assertEquals(listOf("Pull-Up", "Push-Up", "Air Squat"), full.items.sortedBy { it.item.order }.map { it.item.exerciseNameSnapshot })
        // All of the hero's movements are expected in a single superset group.
        assertEquals(1, full.supersetGroups.size)
    }
}
