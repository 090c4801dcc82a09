/*
 * Exercises TutorialDemoData without any UI. Picking exercises by name through TutorialActions
 * code 0 grows a draft, and buildDraft turns the draft into an unsaved workout. findExercise falls
 * back to a tour entity, and the seeded history is checked. Code 1 on a rest-timer key records the
 * key as lastSaved and moves elapsedMillis ahead. Each test builds its own TutorialDemoData, and
 * @Before points AppContainer.context at the application first.
 */
package com.ralnodor.app.feature.tutorial

import androidx.test.core.app.ApplicationProvider
import com.ralnodor.app.AppContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TutorialDemoDataTest {
    @Before
    fun wire() {
        AppContainer.context = ApplicationProvider.getApplicationContext()
    }

    @Test
    fun thePracticeRunPicksExercisesIntoADraftAndBuildsItAsAnUnsavedWorkout() {
        val demo = TutorialDemoData()
        // The first pick starts the draft.
        TutorialActions(demo, demo.benchPressName, 0).invoke()
        TutorialActions(demo, demo.cableFlyName, 0).invoke()
        val draft = demo.currentDraft!!
        assertEquals("tour-workout", draft.id)
        // Items take ids tour-item-1 and tour-item-2 in the order they were picked.
        assertEquals(listOf("tour-item-1", "tour-item-2"), draft.items.map { it.id })

        draft.workoutName.value = "Push Day"
        draft.items[0].sets.intValue = 4
        draft.items[0].weight.value = 60
        // Edits to the draft's mutable states carry into the build: the title, 4 sets and a weight
        // of 60 read back as 60.0. Item order follows list position, giving 0 and 1.
        val built = demo.buildDraft()!!
        assertEquals("Push Day", built.workout.title)
        assertFalse(built.workout.isSaved)
        assertEquals(listOf(0, 1), built.items.map { it.item.order })
        assertEquals(4, built.items[0].item.sets)
        assertEquals(60.0, built.items[0].item.weight!!, 0.0)
        assertEquals(demo.cableFlyName, demo.findItem("tour-item-2")?.exercise?.name)
    }

    @Test
    fun anExerciseTheCatalogLacksStillResolvesToATourEntity() {
        val demo = TutorialDemoData()
        val missing = demo.findExercise("No Such Lift")
        // An unknown name becomes an entity whose id is tour- followed by the name.
        assertEquals("tour-No Such Lift", missing.id)
        assertEquals("No Such Lift", missing.name)
    }

    @Test
    fun theHistoryHoldsThreeSavedBenchSessionsOfFourSetsOfEight() {
        val demo = TutorialDemoData()
        // The three sessions are 14, 9 and 4 days back, oldest first. Each holds one item of four
        // sets of eight, and the first is dated today minus 14 days as an epoch day.
        assertEquals(listOf("tour-history-14", "tour-history-9", "tour-history-4"), demo.pastWorkouts.map { it.workout.id })
        for (past in demo.pastWorkouts) {
            assertTrue(past.workout.isSaved)
            val item = past.items.single().item
            assertEquals(4, item.sets)
            assertEquals(listOf(8, 8, 8, 8), item.completedReps)
        }
        assertEquals(demo.today.minusDays(14).toEpochDay(), demo.pastWorkouts[0].workout.date)
    }

    @Test
    fun draftsAfterACompletedWorkoutAreNumberedAndStartWithNoTimer() {
        val demo = TutorialDemoData()
        demo.completedWorkout.value = TutorialWorkoutDraft("tour-workout")
        TutorialActions(demo, "restTimer-tour-item-1-0", 1).invoke()
        assertEquals("restTimer-tour-item-1-0", demo.lastSaved.value)
        // After code 1, elapsedMillis lies more than 50 s ahead of the wall clock.
        assertTrue(demo.elapsedMillis.value > System.currentTimeMillis() + 50_000L)

        demo.startDraft()
        // startDraft numbers drafts from 1 and clears lastSaved, and a second call moves on to 2.
        assertEquals("tour-draft-1", demo.currentDraft?.id)
        assertNull(demo.lastSaved.value)
        demo.startDraft()
        assertEquals("tour-draft-2", demo.currentDraft?.id)
    }
}
