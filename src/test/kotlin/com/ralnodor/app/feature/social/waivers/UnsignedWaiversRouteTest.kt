/*
 * Opens the UnsignedWaivers route for a newly joined gym, made current with the account as owner,
 * and checks which names and titles it lists. Two members are seeded and three waivers are
 * published. One waiver is then deactivated, and each member signs a different set. Only Sam, who
 * lacks Still To Sign, should appear. Fully signed waivers, inactive waivers and fully signed
 * members should not.
 */
package com.ralnodor.app.feature.social.waivers

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.ralnodor.app.feature.social.data.SupabaseQueries
import com.ralnodor.app.feature.social.joinFreshGym
import com.ralnodor.app.feature.social.noCurrentGym
import com.ralnodor.app.feature.social.openSocialRoute
import com.ralnodor.app.feature.social.waitForText
import com.ralnodor.app.nav.UnsignedWaivers
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import java.util.UUID
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The unsigned-waivers route (the gym staff's), opened through the social routes the app registers:
 * each active member who isn't the owner, with the active waivers they haven't signed.
 */
@RunWith(RobolectricTestRunner::class)
class UnsignedWaiversRouteTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * The gym was joined with current set, so it is cleared after each test.
     */
    @After fun noGym() = noCurrentGym()

    /**
     * True once any node shows the text. This lets a test check that something is absent, which an
     * assertExists call cannot do.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test fun eachMemberIsListedWithTheActiveWaiversTheyLack() {
        val gym = joinFreshGym("waiver-unsigned", "owner", current = true).gymId
        val (sam, bea) = UUID.randomUUID().toString() to UUID.randomUUID().toString()
        for ((id, first) in listOf(sam to "Sam", bea to "Bea")) {
            seed("gym_members", mapOf("gym_id" to gym, "user_id" to id, "role" to "member", "status" to "active"))
            seed("profiles", mapOf("user_id" to id, "first_name" to first, "last_name" to "Ode"))
        }
        onMain {
            for (title in listOf("Signed One", "Still To Sign", "Taken Down")) {
                SupabaseQueries.rpc("publish_waiver_document", buildJsonObject { put("p_gym_id", gym); put("p_title", title); put("p_version", "1") })
            }
            val docs = WaiverApi.documents(gym).associateBy { it.title }
            // After this, Taken Down is the one inactive waiver, leaving two active waivers.
            setWaiverActive(docs.getValue("Taken Down"))
            // Sam signed one of the two active waivers, Bea both.
            for ((user, title) in listOf(sam to "Signed One", bea to "Signed One", bea to "Still To Sign")) {
                // Signatures are seeded directly with version 1, the version each document was
                // published with.
                seed("waivers", mapOf("id" to UUID.randomUUID().toString(), "gym_id" to gym, "user_id" to user,
                    "document_id" to docs.getValue(title).id, "document_version" to "1"))
            }
        }
        openSocialRoute(UnsignedWaivers(gym))
        // Waits for Sam before checking for absences, so Bea's absence is not just an unloaded
        // list.
        rule.waitForText("Sam Ode")
        assertTrue(shown("Still To Sign"))
        // Signed One is signed by both members, Taken Down is inactive, and Bea has signed both
        // active waivers, so none of these may show.
        assertFalse(shown("Bea Ode") || shown("Signed One") || shown("Taken Down"))
    }
}
