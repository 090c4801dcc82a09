/*
 * Seeds a pending announcement request on a gym that a fresh user owns, opens the requests route
 * directly, and waits first for the screen's title and then for the request's body.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import com.ralnodor.stubserver.seedGym
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The announcement requests route, opened through the gym destinations the app registers. */
@RunWith(RobolectricTestRunner::class)
class GymAnnouncementRoutesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun theOwnerSeesACoachsPendingRequestOnTheRequestsRoute() {
        val me = signInFreshUser("annreq")
        val gym = seedGym(me, "owner", "hosting_active" to "true")
        // The request id is built from the gym id, so it is unique for each freshly seeded gym.
        seed(
            "gym_announcement_requests",
            mapOf("id" to "$gym-r1", "gym_id" to gym, "body" to "Bring a towel on Friday", "status" to "pending", "created_at" to "2026-12-01T10:00:00Z"),
        )
        openGymRoute(GymAnnouncementRequestsRoute(gym))
        rule.waitFor { rule.shown("Announcement Requests") }
        rule.waitFor { rule.shown("Bring a towel on Friday") }
    }
}
