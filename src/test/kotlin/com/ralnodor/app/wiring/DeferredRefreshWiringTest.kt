package com.ralnodor.app.wiring

import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.GymHooks
import com.ralnodor.app.feature.workout.deferredSyncOrDelay
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The workout screen's deferred sync runs the app's refresh work: the gym account's memberships. */
@RunWith(RobolectricTestRunner::class)
class DeferredRefreshWiringTest {
    @Test
    fun theDeferredSyncReloadsTheMembersGyms() {
        val gym = "gym-${UUID.randomUUID()}"
        val me = signInFreshUser("deferred")
        seed("gyms", mapOf("id" to gym, "name" to "Iron Hall"))
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to "member", "status" to "active"))
        // The gym routes install the gym's hooks when the app's navigation is built.
        GymHooks.install()

        onMain { deferredSyncOrDelay() }

        assertEquals(listOf("Iron Hall"), GymAccount.currentState().memberships.map { it.gym.name })
    }
}
