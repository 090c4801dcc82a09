/*
 * Drives the gym check-ins screen end to end for a signed-in owner. It seeds an active member with
 * a profile name, searches for them, checks them in, then undoes the check-in through a confirm
 * dialog. Each step waits on either the screen text or the gym_visits rows on the shared server,
 * so both the UI and the stored visit are checked.
 */
package com.ralnodor.app.feature.gym.checkin

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.GymCheckInsRoute
import com.ralnodor.app.feature.gym.leaveNoGymBehind
import com.ralnodor.app.feature.gym.openGymRoute
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The front desk finds a member by name and checks them in, then undoes that check-in. */
@RunWith(RobolectricTestRunner::class)
class DeskCheckInTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = leaveNoGymBehind()

    private fun shown(text: String) = rule.shown(text, substring = true)

    /**
     * Counts gym_visits rows for this gym and user by reading the server's rows directly and
     * comparing the JSON string contents of gym_id and user_id.
     */
    private fun visitsOf(gym: String, user: String) = SharedStubServer.server.rows.select("gym_visits", emptyList())
        .count { (it["gym_id"] as? JsonPrimitive)?.content == gym && (it["user_id"] as? JsonPrimitive)?.content == user }

    @Test
    fun aMemberFoundByNameIsCheckedInAtTheDeskAndTheCheckInCanBeUndone() {
        val me = signInFreshUser("desk")
        val gym = seedGym(me, "owner", "hosting_active" to "true", "check_in_enabled" to "true")
        val member = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to member, "role" to "member", "status" to "active"))
        seed("profiles", mapOf("user_id" to member, "first_name" to "Rhea", "last_name" to "Stone"))
        // Restores the account and loads this gym's roster before the route opens, so the seeded
        // member is loaded before the screen needs them.
        onMain { GymAccount.restore(); GymAccount.loadRoster(gym) }
        openGymRoute(GymCheckInsRoute(gym))

        rule.waitFor { shown("Check someone in") }
        // The fragments are partial and in reverse order, so the search is expected to match each
        // fragment against the start of some part of the name.
        rule.onNode(hasSetTextAction()).performTextInput("st rh")
        rule.waitFor { shown("Rhea Stone") }
        rule.onNodeWithText("Check In").performClick()

        rule.waitFor { visitsOf(gym, member) == 1 }
        rule.waitFor { shown("CHECKED IN") && shown("Today (1)") }

        rule.onNodeWithText("Undo").performClick()
        rule.waitFor { shown("Undo Rhea Stone's check-in?") }
        // Takes the second Undo node, the confirm dialog's button, because the row's own Undo is
        // still on screen.
        rule.onAllNodesWithText("Undo")[1].performClick()
        rule.waitFor { visitsOf(gym, member) == 0 && shown("Today (0)") }
    }
}
