package com.ralnodor.app.feature.social.waivers

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.ralnodor.app.feature.social.data.SupabaseQueries
import com.ralnodor.app.feature.social.install
import com.ralnodor.app.nav.UnsignedWaivers
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The waivers-to-sign route, opened through the social routes the app registers: only active ones not yet signed. */
@RunWith(RobolectricTestRunner::class)
class UnsignedWaiversRouteTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test fun onlyTheActiveWaiversNotYetSignedAreListed() {
        val me = signInFreshUser("waiver-unsigned")
        val gym = "gym-${UUID.randomUUID()}"
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to me, "role" to "owner", "status" to "active"))
        onMain {
            for (title in listOf("Signed One", "Still To Sign", "Taken Down")) {
                SupabaseQueries.rpc("publish_waiver_document", buildJsonObject { put("p_gym_id", gym); put("p_title", title) })
            }
            val docs = WaiverApi.documents(gym).associateBy { it.title }
            setWaiverActive(docs.getValue("Taken Down"))
            seed("waivers", mapOf("id" to UUID.randomUUID().toString(), "gym_id" to gym, "user_id" to me, "document_id" to docs.getValue("Signed One").id))
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = UnsignedWaivers(gym)) { install(nav) }
        }
        rule.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idle()
            shown("Still To Sign")
        }
        assertTrue(shown("Sign"))
        assertTrue(!shown("Signed One") && !shown("Taken Down"))
    }
}
