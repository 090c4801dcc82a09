/*
 * Checks that, with AppWiring installed, loadWorkoutShare heads the share card with the signed-in
 * member's profile name: the first and last names joined by a space.
 */
package com.ralnodor.app.wiring

import app.gym.model.GymProfileDraft
import com.ralnodor.app.AppContainer
import com.ralnodor.app.AppWiring
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.share.loadWorkoutShare
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.signInFreshUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A shared workout's card is headed with the signed-in member's name from their gym profile. */
@RunWith(RobolectricTestRunner::class)
class ShareHeadlineWiringTest {
    @Test
    fun aSharedWorkoutIsHeadedWithTheMembersProfileName() {
        AppWiring.install()
        val me = signInFreshUser("share")
        onMain { GymAccount.saveProfile(GymProfileDraft(me, "Ana", "Lee", null, null, null, null)) }
        // No id is passed, so the save and the load both take it from this same entity object.
        val workout = WorkoutEntity(title = "Legs", isSaved = true)

        // The pair's first part is unused; the first element of the second part carries the card's
        // athlete name.
        val (_, shared) = onMain {
            AppContainer.workouts.saveFull(workout, emptyList(), emptyList())
            loadWorkoutShare(workout.id, RuntimeEnvironment.getApplication())
        }

        assertEquals("Ana Lee", shared.first.athleteName)
    }
}
