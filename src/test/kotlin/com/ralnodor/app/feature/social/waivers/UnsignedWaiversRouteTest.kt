package com.ralnodor.app.feature.social.waivers

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.ralnodor.app.feature.social.data.SupabaseQueries
import com.ralnodor.app.feature.social.joinFreshGym
import com.ralnodor.app.feature.social.openSocialRoute
import com.ralnodor.app.feature.social.waitForText
import com.ralnodor.app.nav.UnsignedWaivers
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import java.util.UUID
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The waivers-to-sign route, opened through the social routes the app registers: only active ones not yet signed. */
@RunWith(RobolectricTestRunner::class)
class UnsignedWaiversRouteTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test fun onlyTheActiveWaiversNotYetSignedAreListed() {
        val ctx = joinFreshGym("waiver-unsigned", "owner")
        val gym = ctx.gymId
        onMain {
            for (title in listOf("Signed One", "Still To Sign", "Taken Down")) {
                SupabaseQueries.rpc("publish_waiver_document", buildJsonObject { put("p_gym_id", gym); put("p_title", title) })
            }
            val docs = WaiverApi.documents(gym).associateBy { it.title }
            setWaiverActive(docs.getValue("Taken Down"))
            seed("waivers", mapOf("id" to UUID.randomUUID().toString(), "gym_id" to gym, "user_id" to ctx.userId, "document_id" to docs.getValue("Signed One").id))
        }
        openSocialRoute(UnsignedWaivers(gym))
        rule.waitForText("Still To Sign")
        assertTrue(shown("Sign"))
        assertTrue(!shown("Signed One") && !shown("Taken Down"))
    }
}
