/*
 * Checks that WorkoutSession.saveScore merges one block's score into workout "w-fran"'s stored
 * block-score JSON and keeps the entries already there. Each test first seeds the workout through
 * AppContainer.workouts on the main thread. It then calls saveScore and reads the result back with
 * scoresOnceStored, which polls because the test does not count on the score being stored when
 * saveScore returns.
 */
package com.ralnodor.app.feature.workout

import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.data.model.parseBlockScores
import com.ralnodor.app.feature.program.plans.onMain
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A block's score logged on the Workout tab is stored on its workout, beside the other blocks' scores. */
@RunWith(RobolectricTestRunner::class)
class BlockScoreSaveTest {
    /**
     * Reads the workout every 10 ms until the given block id parses out of its scores, then
     * returns the whole parsed map; it has no time limit of its own.
     */
    private fun scoresOnceStored(blockId: String) = onMain {
        while (parseBlockScores(AppContainer.workouts.getWorkoutById("w-fran")!!.workout)[blockId] == null) delay(10)
        parseBlockScores(AppContainer.workouts.getWorkoutById("w-fran")!!.workout)
    }

    @Test
    fun aSavedScoreKeepsItsKindAndTheOtherBlocksScores() {
        onMain { AppContainer.workouts.saveWorkout(WorkoutEntity(id = "w-fran", title = "Fran", isSaved = true)) }
        // The test waits for b1 to be stored before saving b2, so the second save starts from a
        // map that already holds b1 and the later b1 check tests the merge.
        WorkoutSession.saveScore("w-fran", "b1", BlockScore(BlockScoreKind.Time, 245.0))
        scoresOnceStored("b1")
        WorkoutSession.saveScore("w-fran", "b2", BlockScore(BlockScoreKind.RoundsReps, 5.0, extra = 12))
        val scores = scoresOnceStored("b2")
        assertEquals(245.0, scores.getValue("b1").primary, 0.0)
        // A RoundsReps score keeps its extra beside its primary: 5 rounds plus 12 reps come back
        // as kind RoundsReps with extra 12.
        assertEquals(BlockScoreKind.RoundsReps to 12, scores.getValue("b2").let { it.kind to it.extra })
    }

    @Test
    fun aSavedScoreKeepsAStoredScoreOfAKindThisVersionCantRead() {
        // b9's kind "distance" is the kind the test name calls unreadable; b1 is an ordinary time
        // score.
        val stored = """{"b1":{"kind":"time","primary":245.0},"b9":{"kind":"distance","primary":5000.0}}"""
        onMain { AppContainer.workouts.saveWorkout(WorkoutEntity(id = "w-fran", title = "Fran", isSaved = true, blockScoresJSON = stored)) }
        WorkoutSession.saveScore("w-fran", "b2", BlockScore(BlockScoreKind.Reps, 30.0))
        assertEquals(245.0, scoresOnceStored("b2").getValue("b1").primary, 0.0)
        // This is checked on the raw JSON text, so the b9 entry must survive the rewrite made by
        // saving b2 whether or not the parsed map shows it.
        assertTrue(onMain { AppContainer.workouts.getWorkoutById("w-fran")!!.workout.blockScoresJSON }.contains("\"b9\":{\"kind\":\"distance\""))
    }
}
