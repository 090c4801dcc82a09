/*
 * Seeds two published workouts addressed to the signed-in member, both marked deleted on the
 * server, and stores a local copy of each, one of them with a start time. It then runs
 * AssignedWorkoutSync on the main thread and reads the local store back: the untouched copy must
 * be gone and the started one kept.
 */
package com.ralnodor.app.feature.gym

import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The assigned-workout sync: a workout the coach took back leaves the member's calendar, unless it was started. */
@RunWith(RobolectricTestRunner::class)
class AssignedWorkoutSyncTest {
    @After
    fun tearDown() = leaveNoGymBehind()

    @Test
    fun aTakenBackWorkoutIsRemovedAndAStartedOneStays() {
        val me = signInFreshUser("sync")
        val gym = seedGym(me, "member", "hosting_active" to "true")
        val untouched = UUID.randomUUID().toString()
        val started = UUID.randomUUID().toString()
        for (id in listOf(untouched, started)) {
            // Both workouts carry the same deleted_at, so the only difference between them is the
            // local startedAt set below.
            publishWorkout(id, gym, "Hill Sprints", "deleted_at" to "2026-12-02T10:00:00Z")
            seed("published_workout_recipients", mapOf("workout_id" to id, "user_id" to me))
        }
        onMain {
            // Local ids are the uppercased server ids, and the assertions look them up in that
            // same form.
            AppContainer.workouts.saveFull(WorkoutEntity(id = untouched.uppercase(), title = "Hill Sprints"), emptyList(), emptyList())
            AppContainer.workouts.saveFull(
                WorkoutEntity(id = started.uppercase(), title = "Hill Sprints", startedAt = System.currentTimeMillis()),
                emptyList(), emptyList(),
            )
            // GymAccount is restored in the same main-thread block, right before the sync runs.
            GymAccount.restore()
            AssignedWorkoutSync.sync()
        }

        assertNull(onMain { AppContainer.workouts.getWorkoutById(untouched.uppercase()) })
        assertNotNull(onMain { AppContainer.workouts.getWorkoutById(started.uppercase()) })
    }
}
